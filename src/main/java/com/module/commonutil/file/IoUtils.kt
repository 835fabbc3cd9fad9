/*
 * Reads small text files into an Int, a Long, a String or a list of lines, and writes bytes,
 * narrowed ints or strings to files. Each reader first checks the path with isFileExist, then
 * wraps a FileInputStream in an InputStreamReader and a BufferedReader and loops on readLine. In
 * its finally block it releases them through closeStream. Most methods turn I/O failures into a
 * default value or a false result. The writers open the file in append or truncate mode and can
 * end the output with a line break.
 */
package com.module.commonutil.file

import android.text.TextUtils
import com.module.commonutil.MLog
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

/**
 * Holds no mutable state; logTag is the only field.
 */
object IoUtils {

    /**
     * Evaluates to "IoUtils" and tags every MLog.d call in this object.
     */
    private val logTag: String = IoUtils::class.java.simpleName

    /**
     * Closes whichever arguments are non-null, in this order: input stream, writer, output stream,
     * reader. Writers and output streams are flushed before closing. One try covers all four
     * closes, so an exception stops the remaining closes; it is logged and not rethrown.
     */
    @JvmStatic
    fun closeStream(
        pInputStream: InputStream?,
        pWriter: Writer?,
        pOutputStream: OutputStream?,
        pReader: Reader?
    ) {
        try {
            pInputStream?.close()
            pWriter?.run {
                flush()
                close()
            }
            pOutputStream?.run {
                flush()
                close()
            }
            pReader?.close()
        } catch (e: Exception) {
            MLog.d(logTag, "close Stream ", e)
        }
    }

    /**
     * Parses every line, trimmed, as an Int and keeps the last one. A line that does not parse,
     * including an empty line, throws into the silent catch and ends the loop. Example: lines "5",
     * "7" give 7; lines "5", "x", "9" give 5; a missing file gives defValue.
     */
    @JvmStatic
    fun readFileAsInt(filename: String, defValue: Int): Int {
        var value = defValue
        if (isFileExist(filename)) {
            var inputStream: FileInputStream? = null
            var inputStreamReader: InputStreamReader? = null
            var bufferedReader: BufferedReader? = null
            try {
                val stream = FileInputStream(filename)
                inputStream = stream
                val reader = InputStreamReader(inputStream)
                inputStreamReader = reader
                val buf = BufferedReader(reader)
                bufferedReader = buf
                var line: String?
                while (true) {
                    line = buf.readLine()
                    if (line == null) {
                        break
                    }
                    value = line.trim { it <= ' ' }.toInt()
                }
            } catch (ignored: Exception) {
            } finally {
                // A variable stays null if its constructor failed, and closeStream skips nulls, so
                // a failed open closes only what was created.
                closeStream(inputStream, null, null, inputStreamReader)
                closeStream(null, null, null, bufferedReader)
            }
        }
        return value
    }

    /**
     * Works like readFileAsInt but parses Long. Example: lines "10", "20" give 20; a first line
     * "abc" leaves defValue.
     */
    @JvmStatic
    fun readFileAsLong(filename: String, defValue: Long): Long {
        var value = defValue
        if (isFileExist(filename)) {
            var inputStream: FileInputStream? = null
            var inputStreamReader: InputStreamReader? = null
            var bufferedReader: BufferedReader? = null
            try {
                val stream = FileInputStream(filename)
                inputStream = stream
                val reader = InputStreamReader(inputStream)
                inputStreamReader = reader
                val buf = BufferedReader(reader)
                bufferedReader = buf
                var line: String?
                while (true) {
                    line = buf.readLine()
                    if (line == null) {
                        break
                    }
                    value = line.trim { it <= ' ' }.toLong()
                }
            } catch (ignored: Exception) {
            } finally {
                closeStream(inputStream, null, null, inputStreamReader)
                closeStream(null, null, null, bufferedReader)
            }
        }
        return value
    }

    /**
     * Returns an Int taken from the second field of lines containing key. A zero keeps the scan
     * going and the first nonzero value ends it. Example with splitter ",": lines "a,0" then
     * "a,12" and key "a" give 12. A null filename throws before the try, and an empty key returns
     * defValue at once.
     */
    fun readFileAsLongBySplit(
        filename: String?,
        key: String?,
        splitter: String = ",",
        defValue: Int = 0
    ): Int {
        var value = defValue
        if (!isFileExist(filename!!) || TextUtils.isEmpty(key)) {
            return value
        }
        var inputStream: FileInputStream? = null
        var inputStreamReader: InputStreamReader? = null
        var bufferedReader: BufferedReader? = null
        try {
            val stream = FileInputStream(filename)
            inputStream = stream
            val reader = InputStreamReader(inputStream)
            inputStreamReader = reader
            val buf = BufferedReader(reader)
            bufferedReader = buf
            var line: String?
            while (true) {
                line = buf.readLine()
                if (line == null) {
                    break
                }
                if (line.contains(key!!)) {
                    // regex metacharacters have to be escaped before splitting
                    val escapedSplitter = when (splitter) {
                        "*" -> "\\*"
                        "+" -> "\\+"
                        "|" -> "\\|"
                        ".", "?", "^", "\$", "(", ")", "[", "{" -> "\\$splitter"
                        "\\" -> "\\\\"
                        else -> splitter
                    }
                    // Only the piece after the first split point is used, so "k,3,4" yields 3.
                    // Multi-character splitters are used as a regex as given.
                    val array = line.split(escapedSplitter!!.toRegex()).toTypedArray()
                    if (array.size > 1) {
                        try {
                            // A value that does not parse is logged by the catch below, value
                            // keeps its earlier content, and the scan moves on to the next line.
                            value = array[1].trim { it <= ' ' }.toInt()
                            if (value != 0) {
                                break
                            }
                        } catch (e: NumberFormatException) {
                            MLog.d(logTag, e.message!!, e)
                        }
                    }
                }
            }
        } catch (ignored: FileNotFoundException) {
        } catch (exception: Exception) {
            // Exceptions reaching here end the scan, and the method returns whatever value was
            // last parsed.
            MLog.d(logTag, "readFileAsLong ", exception)
        } finally {
            closeStream(inputStream, null, null, inputStreamReader)
            closeStream(null, null, null, bufferedReader)
        }
        return value
    }

    /**
     * Joins the lines of the file. readLine strips "\n" and "\r\n", so with lineBreak every line,
     * the last included, ends in "\n": "a\r\nb" becomes "a\nb\n". Without lineBreak it becomes
     * "ab". A read error returns the text gathered so far.
     */
    @JvmStatic
    fun readFileAsString(filename: String, lineBreak: Boolean): String {
        val builder = StringBuilder()
        if (isFileExist(filename)) {
            var inputStream: FileInputStream? = null
            var inputStreamReader: InputStreamReader? = null
            var bufferedReader: BufferedReader? = null
            try {
                val stream = FileInputStream(filename)
                inputStream = stream
                val reader = InputStreamReader(inputStream)
                inputStreamReader = reader
                val buf = BufferedReader(reader)
                bufferedReader = buf
                var line: String?
                while (true) {
                    line = buf.readLine()
                    if (line == null) {
                        break
                    }
                    if (lineBreak) {
                        builder.append(line).append("\n")
                    } else {
                        builder.append(line)
                    }
                }
            } catch (ignored: Exception) {
            } finally {
                closeStream(inputStream, null, null, inputStreamReader)
                closeStream(null, null, null, bufferedReader)
            }
        }
        return builder.toString()
    }

    /**
     * 读取文件内容到String列表
     */
    @JvmStatic
    fun readFileAsStringList(filename: String): MutableList<String> {
        // Returns a new list: empty for a missing file, and holding the lines read so far if
        // reading fails.
        val builder = ArrayList<String>()
        if (isFileExist(filename)) {
            var inputStream: FileInputStream? = null
            var inputStreamReader: InputStreamReader? = null
            var bufferedReader: BufferedReader? = null
            try {
                val stream = FileInputStream(filename)
                inputStream = stream
                val reader = InputStreamReader(inputStream)
                inputStreamReader = reader
                val buf = BufferedReader(reader)
                bufferedReader = buf
                var line: String?
                while (true) {
                    line = buf.readLine()
                    if (line == null) {
                        break
                    }
                    builder.add(line)
                }
            } catch (ignored: Exception) {
            } finally {
                closeStream(inputStream, null, null, inputStreamReader)
                closeStream(null, null, null, bufferedReader)
            }
        }
        return builder
    }

    /**
     * The loop body always ends in break, so at most one line is read. An empty file also yields
     * "".
     */
    @JvmStatic
    fun readFileAtFirstLine(filename: String): String {
        var defValue = ""
        if (isFileExist(filename)) {
            var inputStream: FileInputStream? = null
            var inputStreamReader: InputStreamReader? = null
            var bufferedReader: BufferedReader? = null
            try {
                val stream = FileInputStream(filename)
                inputStream = stream
                val reader = InputStreamReader(inputStream)
                inputStreamReader = reader
                val buf = BufferedReader(reader)
                bufferedReader = buf
                var line: String?
                while (true) {
                    line = buf.readLine()
                    if (line == null) {
                        break
                    }
                    // The result is the first line, trimmed; it is
                    // empty when the file is missing or cannot be read.
                    defValue = line.trim { it <= ' ' }
                    break
                }
            } catch (ignored: Exception) {
            } finally {
                closeStream(inputStream, null, null, inputStreamReader)
                closeStream(null, null, null, bufferedReader)
            }
        }
        return defValue
    }

    /**
     * 判断文件是否存在
     */
    fun isFileExist(filename: String): Boolean {
        // exists() is true for directories as well as files. An exception from the check, such as
        // a SecurityException, counts as not existing.
        return try {
            File(filename).exists()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Seeks to an absolute offset and reads exactly byteArray.size bytes; seek 100 with a 16-byte
     * array reads bytes 100 to 115. The caller opens and closes the RandomAccessFile, and
     * IOExceptions propagate.
     */
    @Throws(IOException::class)
    fun randomReadFileOfByteArray(
        randomAccessFile: RandomAccessFile,
        seek: Long,
        byteArray: ByteArray
    ) {
        randomAccessFile.seek(seek)
        // byteArray is filled completely; an EOFException is thrown if fewer bytes remain.
        randomAccessFile.readFully(byteArray)
    }

    /**
     * Creates missing parent directories, then appends when append is true or truncates when it is
     * false. If mkdirs fails, opening the stream throws FileNotFoundException and the method
     * returns false. With isLine, 3 content bytes become 5 written bytes. A failure inside
     * closeStream is logged and true is still returned.
     */
    fun writeByteArrayToFile(
        filePath: String,
        content: ByteArray,
        append: Boolean = true,
        isLine: Boolean = true
    ): Boolean {
        var outputStream: FileOutputStream? = null
        try {
            val parentFile = File(filePath).parentFile
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs()
            }
            outputStream = FileOutputStream(filePath, append)
            outputStream.write(content)
            if (isLine) {
                // Kotlin's toByteArray encodes as UTF-8, so this yields the two bytes CR and LF.
                val lineBreak = "\r\n".toByteArray()
                outputStream.write(lineBreak)
            }
        } catch (ignored: IOException) {
            MLog.d(logTag, "writeStringToFile ", ignored)
            closeStream(null, null, outputStream, null)
            return false
        }
        closeStream(null, null, outputStream, null)
        return true
    }

    /**
     * RandomAccessFile in "rw" mode creates the file if it is absent but not its parent
     * directories. IOExceptions inside the try are logged and return false. The close after the
     * try is outside it, so an exception from that close reaches the caller.
     */
    @Throws(IOException::class)
    fun writeIntArrayToFile(
        filePath: String,
        intArray: IntArray,
        append: Boolean = true,
        isLine: Boolean = true
    ): Boolean {
        var raf: RandomAccessFile? = null
        try {
            val randomAccessFile = RandomAccessFile(filePath, "rw")
            raf = randomAccessFile
            // Append moves to the end first; otherwise the file is emptied and writing starts at
            // offset 0.
            if (append) {
                raf.seek(raf.length())
            } else {
                raf.setLength(0)
            }
            // toByte keeps only the low 8 bits of each int: 300 becomes 44 and 255 becomes -1. An
            // empty array writes no content, but isLine still adds the line break.
            val content = ByteArray(intArray.size)
            for (i in intArray.indices) {
                content[i] = intArray[i].toByte()
            }
            raf.write(content)
            if (isLine) {
                // The file ends with the content, so this seek puts the line break right after it.
                raf.seek(raf.length())
                val lineBreak = "\r\n".toByteArray()
                raf.write(lineBreak)
            }
        } catch (ignored: IOException) {
            MLog.d(logTag, "writeStringToFile ", ignored)
            // runCatching drops any close failure, so the method returns false for the write
            // error.
            runCatching { raf?.close() }
            return false
        }
        raf?.close()
        return true
    }

    /**
     * Writes the same bytes as writeIntArrayToFile but through a FileOutputStream. It creates no
     * parent directories, so a missing parent makes the constructor throw FileNotFoundException
     * and the method returns false.
     */
    fun writeIntArrayToFile2(
        filePath: String,
        intArray: IntArray,
        append: Boolean = true,
        isLine: Boolean = true
    ): Boolean {
        var outputStream: FileOutputStream? = null
        try {
            outputStream = FileOutputStream(filePath, append)
            val content = ByteArray(intArray.size)
            for (i in intArray.indices) {
                content[i] = intArray[i].toByte()
            }
            outputStream.write(content)
            if (isLine) {
                val lineBreak = "\r\n".toByteArray()
                outputStream.write(lineBreak)
            }
        } catch (ignored: IOException) {
            MLog.d(logTag, "writeStringToFile ", ignored)
            closeStream(null, null, outputStream, null)
            return false
        }
        closeStream(null, null, outputStream, null)
        return true
    }

    /**
     * Creates missing parents like writeByteArrayToFile. The string is encoded as UTF-8, so "é"
     * takes two bytes before the optional "\r\n".
     */
    fun writeStringToFile(
        filePath: String,
        content: String,
        append: Boolean = true,
        isLine: Boolean = true
    ): Boolean {
        var outputStream: FileOutputStream? = null
        try {
            val parentFile = File(filePath).parentFile
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs()
            }
            outputStream = FileOutputStream(filePath, append)
            val contents = content.toByteArray()
            outputStream.write(contents)
            if (isLine) {
                val lineBreak = "\r\n".toByteArray()
                outputStream.write(lineBreak)
            }
        } catch (e: IOException) {
            MLog.d(logTag, "writeStringToFile ", e)
            closeStream(null, null, outputStream, null)
            return false
        }
        closeStream(null, null, outputStream, null)
        return true
    }

    /**
     * FileWriter encodes with the platform default charset, unlike writeStringToFile's UTF-8. The
     * constructor's true turns on autoflush for println. Success is judged by checkError before
     * closeStream flushes and closes the writer.
     */
    fun writeStringToFile2(
        filePath: String,
        content: String,
        append: Boolean = true
    ): Boolean {
        return try {
            val parentFile = File(filePath).parentFile
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs()
            }
            // PrintWriter does not throw on write errors, so they are read with checkError before
            // closing; println ends the text with the platform line separator, not "\r\n".
            val writer = PrintWriter(FileWriter(filePath, append), true)
            writer.println(content)
            val failed = writer.checkError()
            closeStream(null, writer, null, null)
            !failed
        } catch (e: IOException) {
            MLog.d(logTag, "writeStringToFile ", e)
            // writer is declared inside the try, so nothing opened there can be passed here, and
            // all four arguments are null.
            closeStream(null, null, null, null)
            false
        }
    }

    /**
     * Reads lines of the form "<field>: <number>". A charge field value is returned with its sign,
     * while a discharge field value is forced negative with -abs. Zeros keep the scan going and
     * the first nonzero value ends it. Example with charge "charge" and discharge "discharge":
     * "discharge: 250" gives -250, while "charge: 120" gives 120.
     */
    @JvmStatic
    fun readFileAsLong(
        filename: String,
        dischargeField: String,
        chargeField: String,
        defValue: Long
    ): Long {
        if (isFileExist(filename)) {
            val chargePrefix = "$chargeField: "
            val dischargePrefix = "$dischargeField: "
            var value = defValue
            var inputStream: FileInputStream? = null
            var inputStreamReader: InputStreamReader? = null
            var bufferedReader: BufferedReader? = null
            try {
                val stream = FileInputStream(filename)
                inputStream = stream
                val reader = InputStreamReader(inputStream)
                inputStreamReader = reader
                val buf = BufferedReader(reader)
                bufferedReader = buf
                var line: String?
                while (true) {
                    line = buf.readLine()
                    if (line == null) {
                        break
                    }
                    val trimmedLine = line.trim { it <= ' ' }
                    // A line containing both field names goes through the charge branch first,
                    // unless the discharge field name contains the charge field name; a nonzero
                    // value there ends the loop before the discharge branch runs.
                    if (trimmedLine.contains(chargeField) &&
                        !(dischargeField.contains(chargeField) && trimmedLine.contains(dischargeField))
                    ) {
                        try {
                            // The number must run from just after "<field>: " to the end of the
                            // line. Trailing text makes toLong fail, which is logged, and the next
                            // line is tried.
                            value = trimmedLine
                                .substring(
                                    trimmedLine.indexOf(chargePrefix) +
                                            chargePrefix!!.length
                                ).toLong()
                            if (value != 0L) {
                                break
                            }
                        } catch (e: NumberFormatException) {
                            MLog.d(logTag, e.message!!, e)
                        }
                    }
                    if (trimmedLine.contains(dischargeField)) {
                        try {
                            value = -1 *
                                    Math.abs(
                                        trimmedLine.substring(
                                            trimmedLine.indexOf(dischargePrefix) +
                                                    dischargePrefix.length
                                        ).toLong()
                                    )
                            if (value != 0L) {
                                break
                            }
                        } catch (e: NumberFormatException) {
                            MLog.d(logTag, e.message!!, e)
                        }
                    }
                }
                // Returning from inside the try still runs the finally block, so the readers are
                // closed.
                return value
            } catch (ignored: FileNotFoundException) {
            } catch (ignored: Exception) {
                // Exceptions other than NumberFormatException, for example from substring, land
                // here. The method then returns defValue, dropping any value parsed so far.
                MLog.d(logTag, "readFileAsLong ", ignored)
            } finally {
                closeStream(inputStream, null, null, inputStreamReader)
                closeStream(null, null, null, bufferedReader)
            }
            return defValue
        } else {
            return defValue
        }
    }
}
