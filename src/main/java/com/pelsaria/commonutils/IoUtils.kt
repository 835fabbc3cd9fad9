/*
 * IoUtils is a stateless set of static helpers that read text files line by line into an Int, a
 * Long, a String or a list, and write bytes, int arrays or strings to files. Each reader checks
 * isFileExist first, opens a FileInputStream wrapped in an InputStreamReader and a BufferedReader,
 * swallows failures, and returns whatever it had gathered; closeStream releases the streams in
 * finally. Writers report success as a Boolean and log IOExceptions through MLog under logTag, the
 * only shared state. Most writers create missing parent directories first.
 */
package com.pelsaria.commonutils

import com.pelsaria.commonutils.log.MLog
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.PrintWriter
import java.io.RandomAccessFile
import java.io.Reader
import java.io.Writer

object IoUtils {
    /**
     * Resolves to "IoUtils" and is the tag for every MLog.d call below.
     */
    private val logTag = IoUtils::class.java.simpleName

    /**
     * 关闭所有流
     */
    @JvmStatic
    fun closeStream(
        pInputStream: InputStream?,
        pWriter: Writer?,
        pOutputStream: OutputStream?,
        pReader: Reader?
    ) {
        // One try covers all four steps, so an exception from an earlier close skips the later
        // ones and is discarded; callers needing every stream closed split them across separate
        // calls.
        try {
            pInputStream?.close()
            // Writers and output streams are flushed before closing so buffered data reaches the
            // target.
            pWriter?.run { flush(); close() }
            pOutputStream?.run { flush(); close() }
            pReader?.close()
        } catch (e: Exception) {
        }
    }

    /**
     * 逐行读取文件并解析为 Int，返回最后一次解析成功的值；读取或解析失败时返回已得到的值
     */
    @JvmStatic
    fun readFileAsInt(
        filename: String,
        defValue: Int
    ): Int {
        // Each line that parses overwrites ret, so the result is the last line's value: "3\n 7 \n"
        // gives 7, while "3\nabc\n5" gives 3 because the failed parse ends the loop. A missing
        // file gives defValue.
        var ret = defValue
        if (isFileExist(filename)) {
            var inputStream: FileInputStream? = null
            var inputStreamReader: InputStreamReader? = null
            var reader: BufferedReader? = null
            try {
                inputStream = FileInputStream(filename)
                inputStreamReader = InputStreamReader(inputStream)
                reader = BufferedReader(inputStreamReader)
                var line: String? = null
                while (reader.readLine().also { line = it } != null) {
                    // The trim predicate drops spaces and control characters; an empty line makes
                    // toInt throw and stops reading.
                    ret = line!!.trim { it <= ' ' }.toInt()
                }
            } catch (ex: Exception) {
                // 失败时保留已读到的值
            } finally {
                // The BufferedReader is closed in a second call so a failure in the first call
                // cannot skip it.
                closeStream(inputStream, null, null, inputStreamReader)
                closeStream(null, null, null, reader)
            }
        }
        return ret
    }

    /**
     * 逐行读取文件并解析为 Long，返回最后一次解析成功的值；读取或解析失败时返回已得到的值
     */
    @JvmStatic
    fun readFileAsLong(
        filename: String,
        defValue: Long
    ): Long {
        // Same flow as readFileAsInt, parsing each trimmed line with toLong instead.
        var ret = defValue
        if (isFileExist(filename)) {
            var inputStream: FileInputStream? = null
            var inputStreamReader: InputStreamReader? = null
            var reader: BufferedReader? = null
            try {
                inputStream = FileInputStream(filename)
                inputStreamReader = InputStreamReader(inputStream)
                reader = BufferedReader(inputStreamReader)
                var line: String? = null
                while (reader.readLine().also { line = it } != null) {
                    ret = line!!.trim { it <= ' ' }.toLong()
                }
            } catch (ex: Exception) {
                // 失败时保留已读到的值
            } finally {
                closeStream(inputStream, null, null, inputStreamReader)
                closeStream(null, null, null, reader)
            }
        }
        return ret
    }

    /**
     * 文件整行读取，读取失败时返回已读到的内容
     *
     * @param lineBreak 为 true 时每行后追加 "\n"
     */
    @JvmStatic
    fun readFileAsString(
        filename: String,
        lineBreak: Boolean
    ): String {
        // readLine strips \n, \r or \r\n, so with lineBreak false "a\r\nb" becomes "ab", and with
        // true it becomes "a\nb\n".
        val sb = StringBuilder()
        if (isFileExist(filename)) {
            var inputStream: FileInputStream? = null
            var inputStreamReader: InputStreamReader? = null
            var reader: BufferedReader? = null
            try {
                inputStream = FileInputStream(filename)
                inputStreamReader = InputStreamReader(inputStream)
                reader = BufferedReader(inputStreamReader)
                var line: String? = null
                while (reader.readLine().also { line = it } != null) {
                    if (lineBreak) sb.append("$line\n")
                    else {
                        sb.append(line)
                    }
                }
            } catch (ex: Exception) {
                // 失败时返回已读到的内容
            } finally {
                closeStream(inputStream, null, null, inputStreamReader)
                closeStream(null, null, null, reader)
            }
        }
        return sb.toString()
    }

    /**
     * 逐行读取文件为列表，读取失败时返回已读到的行
     */
    @JvmStatic
    fun readFileAsStringList(
        filename: String,
    ): List<String> {
        // A missing file gives an empty list; a read failure keeps the lines collected before it.
        val sb = mutableListOf<String>()
        if (isFileExist(filename)) {
            var inputStream: FileInputStream? = null
            var inputStreamReader: InputStreamReader? = null
            var reader: BufferedReader? = null
            try {
                inputStream = FileInputStream(filename)
                inputStreamReader = InputStreamReader(inputStream)
                reader = BufferedReader(inputStreamReader)
                var line: String? = null
                while (reader.readLine().also { line = it } != null) {
                    sb.add(line.toString())
                }
            } catch (ex: Exception) {
                // 失败时返回已读到的行
            } finally {
                closeStream(inputStream, null, null, inputStreamReader)
                closeStream(null, null, null, reader)
            }
        }
        return sb
    }

    /**
     * 读取文件，返回第一行去除首尾空白后的内容；读取失败时返回已读到的内容
     */
    @JvmStatic
    fun readFileAtFirstLine(
        filename: String,
    ): String {
        // A missing file or a read failure leaves the empty string.
        var string = ""
        if (isFileExist(filename)) {
            var inputStream: FileInputStream? = null
            var inputStreamReader: InputStreamReader? = null
            var reader: BufferedReader? = null
            try {
                inputStream = FileInputStream(filename)
                inputStreamReader = InputStreamReader(inputStream)
                reader = BufferedReader(inputStreamReader)
                var line: String? = null
                // Only the first line is read and trimmed; an empty file gives an empty string.
                if (reader.readLine().also { line = it } != null) {
                    string = line!!.trim { it <= ' ' }
                }
            } catch (ex: Exception) {
                // 失败时返回已读到的内容
            } finally {
                closeStream(inputStream, null, null, inputStreamReader)
                closeStream(null, null, null, reader)
            }
        }
        return string
    }

    /**
     * 验证文件的存在性
     */
    fun isFileExist(filename: String): Boolean {
        // A missing path gives false, and so does any exception thrown while checking.
        var result = false
        try {
            result = File(filename).exists()
        } catch (ex: Exception) {
        }
        return result
    }

    /**
     * The seek offset is absolute from the start of the file, and the file pointer is left just
     * after the bytes read; IOException reaches the caller.
     */
    @Throws(IOException::class)
    fun randomReadFileOfByteArray(randomAccessFile: RandomAccessFile, seek: Long, byteArray: ByteArray) {
        // byteArray is filled completely; an EOFException is thrown if fewer bytes remain.
        randomAccessFile.seek(seek)
        randomAccessFile.readFully(byteArray)
    }

    /**
     * 写入文件 结尾自动换行
     * @param filePath String 文件路径
     * @param content ByteArray 内容
     * @param append Boolean 是否追加  覆盖后再写入 或实时写入
     * @param isLine Boolean 是否在结尾换行
     */
    fun writeByteArrayToFile(filePath: String, content: ByteArray, append: Boolean = true, isLine:Boolean =true): Boolean {
        // append true writes at the end of an existing file, false truncates it first. Only
        // IOException is caught, so other exceptions propagate after finally closes the stream;
        // true means every write returned normally.
        var outputStream: FileOutputStream? = null
        try {
            val file = File(filePath)
            val pathDir = file.parentFile
            // parentFile is null for a bare name, which needs no directory. A failed mkdirs is
            // not checked; FileOutputStream then throws and false is returned.
            if (pathDir != null && !pathDir.exists()) {
                pathDir.mkdirs()
            }
            //覆盖后再写入 或实时写入
            outputStream = FileOutputStream(filePath, append)
            //写入
            outputStream.write(content)
            // The line ending is always \r\n here, whatever the platform.
            if (isLine) {
                //换行
                outputStream.write("\r\n".toByteArray())
            }
        } catch (e: IOException) {
            MLog.d(logTag, "writeStringToFile ", e)
            return false
        } finally {
            closeStream(null, null, outputStream, null)
        }
        return true
    }

    /**
     * 写入文件 结尾自动换行
     * @param filePath String 文件路径
     * @param intArray IntArray 内容，每个元素按一个字节写入
     * @param append Boolean 是否追加  覆盖后再写入 或实时写入
     * @param isLine Boolean 是否在结尾换行
     */
    @Throws(IOException::class)
    fun writeIntArrayToFile(filePath: String, intArray: IntArray, append: Boolean = true, isLine:Boolean =true): Boolean {
        // Unlike the string and byte writers, no parent directories are created, so a missing
        // directory makes RandomAccessFile throw and false is returned.
        var outputStream: RandomAccessFile? = null
        try {
            // Mode rw does not truncate, so with append false the file is emptied before writing.
            outputStream = RandomAccessFile(filePath, "rw");
            if (!append) {
                outputStream.setLength(0)
            }
            //覆盖后再写入 或实时写入
            if (append) {
                // Without this seek the pointer would sit at offset 0 and overwrite the file's
                // start.
                outputStream.seek(outputStream.length())
            }
            //写入

            val byteArray = ByteArray(intArray.size)
            for (i in intArray.indices) {
                // toByte keeps only the low 8 bits: 300 (0x12C) becomes 44, and 255 becomes the
                // byte -1.
                byteArray[i] = intArray[i].toByte()
            }

            outputStream.write(byteArray)

            //换行
            if (isLine) {
                // Seeking to the end again places the \r\n right after the new bytes.
                outputStream.seek(outputStream.length())
                outputStream.write("\r\n".toByteArray())
            }
        } catch (e: IOException) {
            MLog.d(logTag, "writeStringToFile ", e)
            // A close that throws here escapes the method, which is why it declares IOException.
            outputStream?.close()
            return false
        }
        outputStream?.close()
        return true
    }

    /**
     * 写入文件 结尾自动换行
     * @param filePath String 文件路径
     * @param intArray IntArray 内容，每个元素按一个字节写入
     * @param append Boolean 是否追加  覆盖后再写入 或实时写入
     * @param isLine Boolean 是否在结尾换行
     */
    fun writeIntArrayToFile2(filePath: String, intArray: IntArray, append: Boolean = true, isLine:Boolean =true): Boolean {
        // Same output as writeIntArrayToFile, through FileOutputStream; append false truncates on
        // open, and a missing parent directory gives FileNotFoundException, so false.
        var outputStream: FileOutputStream? = null
        try {
            //覆盖后再写入 或实时写入
            outputStream = FileOutputStream(filePath, append)
            //写入

            val byteArray = ByteArray(intArray.size)
            for (i in intArray.indices) {
                byteArray[i] = intArray[i].toByte()
            }

            outputStream.write(byteArray)

            //换行
            if (isLine) {
                outputStream.write("\r\n".toByteArray())
            }
        } catch (e: IOException) {
            MLog.d(logTag, "writeStringToFile ", e)
            return false
        } finally {
            closeStream(null, null, outputStream, null)
        }
        return true
    }

    /**
     * 写入文件 结尾自动换行
     * @param filePath String 文件路径
     * @param content String 内容
     * @param append Boolean 是否追加  覆盖后再写入 或实时写入
     * @param isLine Boolean 是否在结尾换行
     */
    fun writeStringToFile(filePath: String, content: String, append: Boolean = true, isLine:Boolean =true): Boolean {
        // Kotlin's toByteArray encodes the content as UTF-8; the flow otherwise matches
        // writeByteArrayToFile.
        var outputStream: FileOutputStream? = null
        try {
            val file = File(filePath)
            val pathDir = file.parentFile
            if (pathDir != null && !pathDir.exists()) {
                pathDir.mkdirs()
            }
            //覆盖后再写入 或实时写入
            outputStream = FileOutputStream(filePath, append)
            //写入
            outputStream.write(content.toByteArray())
            if (isLine) {
                //换行
                outputStream.write("\r\n".toByteArray())
            }
        } catch (e: IOException) {
            MLog.d(logTag, "writeStringToFile ", e)
            return false
        } finally {
            closeStream(null, null, outputStream, null)
        }
        return true
    }

    /**
     * 写入文件 结尾自动换行
     * @param filePath String 文件路径
     * @param content String 内容
     * @param append Boolean 是否追加  覆盖后再写入 或实时写入
     */
    fun writeStringToFile2(filePath: String, content: String, append: Boolean = true): Boolean {
        // PrintWriter does not throw on write errors, so the catch only sees failures from opening
        // the FileWriter. println ends the line with the platform line separator rather than \r\n,
        // and FileWriter encodes with the default charset.
        var out: PrintWriter? = null
        try {
            val file = File(filePath)
            val pathDir = file.parentFile
            if (pathDir != null && !pathDir.exists()) {
                pathDir.mkdirs()
            }
            //覆盖后再写入 或实时写入
            out = PrintWriter(FileWriter(filePath, append), true)
            //写入
            out.println(content)
        } catch (e: IOException) {
            MLog.d(logTag, "writeStringToFile ", e)
            return false
        } finally {
            // Flushing and closing the PrintWriter also closes the FileWriter it wraps.
            closeStream(null, out, null, null)
        }
        return true
    }

    /**
     * 读取文件中充电或放电字段的电流值，放电值以负数返回；
     * 读到文件末尾时返回最后解析出的值，读取失败返回默认值
     *
     * @param dischargeField 电流放电字段
     * @param chargeField 电流充电字段
     * @param defValue 默认返回值
     */
    @JvmStatic
    fun readFileAsLong(
        filename: String,
        dischargeField: String,
        chargeField: String,
        defValue: Long
    ): Long {
        // Trimmed lines are scanned in order and the first non-zero value found is returned at
        // once. With fields "IN" and "OUT", the line "OUT: 120" or "OUT: -120" returns -120, and
        // "IN: 0" sets ret to 0 but reading goes on. A line containing both fields is tried as
        // charge first.
        var ret = defValue
        if (isFileExist(filename)) {
            // The prefix adds ": " so the number is taken from the text after it.
            var chargePrefix = "$chargeField: "
            var dischargePrefix = "$dischargeField: "
            var inputStream: FileInputStream? = null
            var inputStreamReader: InputStreamReader? = null
            var reader: BufferedReader? = null
            try {
                inputStream = FileInputStream(filename)
                inputStreamReader = InputStreamReader(inputStream)
                reader = BufferedReader(inputStreamReader)
                var line: String? = null
                while (reader.readLine().also { line = it } != null) {
                    line = line!!.trim { it <= ' ' }
                    if (line!!.contains(chargeField)) {
                        try {
                            // When the field appears without its prefix, indexOf gives -1 and the
                            // cut starts at prefix length minus one: for prefix "IN: " the line
                            // "XIN=5" yields "=5", which fails to parse and is skipped, but a line
                            // as short as "IN" throws StringIndexOutOfBoundsException, which ends
                            // the scan and returns defValue.
                            val chargeValue: String = line!!.substring(
                                line!!.indexOf(chargePrefix) + chargePrefix.length
                            )
                            ret = chargeValue.toLong()
                            if (ret != 0L) {
                                return ret
                            }
                        } catch (nfe: NumberFormatException) {
                            MLog.d(logTag, nfe.message!!, nfe)
                        }
                    }
                    if (line!!.contains(dischargeField)) {
                        try {
                            val dischargeValue: String = line!!.substring(
                                line!!.indexOf(dischargePrefix) + dischargePrefix.length
                            )
                            // Taking abs before negating makes every discharge value non-positive
                            // regardless of its sign in the file.
                            ret = -1L * Math.abs(dischargeValue.toLong())
                            if (ret != 0L) {
                                return ret
                            }
                        } catch (nfe: NumberFormatException) {
                            MLog.d(logTag, nfe.message!!, nfe)
                        }
                    }
                }
                // Reached at end of file: gives the last parsed value, which is 0 if only zeros
                // were seen, or defValue if no line matched. The return inside try still runs
                // finally.
                return ret
            } catch (fnfe: FileNotFoundException) {
            } catch (e: Exception) {
                // Any exception other than FileNotFoundException is logged, then control falls
                // through to return defValue.
                MLog.d(logTag, "readFileAsLong ", e)
            } finally {
                closeStream(inputStream, null, null, inputStreamReader)
                closeStream(null, null, null, reader)
            }
        }
        // Reached on a missing file or any failure, discarding values parsed earlier, unlike the
        // other readers, which keep what they read.
        return defValue
    }
}
