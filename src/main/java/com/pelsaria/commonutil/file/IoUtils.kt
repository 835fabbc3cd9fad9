/*
 * Static helpers that read small text files as an int, a long, a string, a list of lines or the
 * first line, and that write bytes, ints or strings to files. Each line reader checks isFileExist
 * first, then wraps a FileInputStream in an InputStreamReader and a BufferedReader and reads until
 * readLine returns null. In finally it hands those layers to closeStream. Read failures are
 * swallowed, so callers get what was parsed before the failure or the default. The writers open a
 * FileOutputStream, RandomAccessFile or PrintWriter in append or truncate mode, can add a line
 * break, and report a caught IOException by returning false.
 */
package com.pelsaria.commonutil.file

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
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
    private val TAG = IoUtils::class.java.simpleName

    /**
     * Closes the non-null arguments in the order input stream, writer, output stream, reader.
     * Writers and output streams are flushed before they are closed. Everything runs in a single
     * try, so an exception from one close skips the closes after it, and the exception is
     * discarded.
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
            pWriter?.also {
                it.flush()
                it.close()
            }
            pOutputStream?.also {
                it.flush()
                it.close()
            }

            pReader?.close()
        } catch (e: Exception) {
        }
    }


    /**
     * Each line overwrites value, so the result comes from the last line. For lines "5" and "7"
     * the result is 7. A line that does not parse stops the loop and keeps the earlier value. For
     * "5", "x", "9" the result is 5, and a trailing blank line is treated the same way.
     */
    @JvmStatic fun readFileAsInt(filename: String, defValue: Int): Int {
        var value = defValue

        if (!isFileExist(filename))
            return value
        var fis: FileInputStream? = null
        var isr: InputStreamReader? = null
        var reader: BufferedReader? = null
        try {
            fis = FileInputStream(filename)
            isr = InputStreamReader(fis)
            reader = BufferedReader(isr)
            while (true) {
                val line = reader.readLine() ?: break
                // The trim predicate strips spaces and all control characters, such as tabs and
                // carriage returns, from both ends.
                value = line.trim { it <= ' ' }.toInt()
            }
        } catch (e: Exception) {

        } finally {
            // The byte stream is closed before its reader, and the BufferedReader is closed by a
            // second call.
            closeStream(fis, null, null, isr)
            closeStream(null, null, null, reader)
        }

        return value
    }


    /**
     * Same last-parsable-line rule as readFileAsInt, using toLong.
     */
    @JvmStatic fun readFileAsLong(filename: String, defValue: Long): Long {
        var value = defValue
        if (!isFileExist(filename))
            return value
        var fis: FileInputStream? = null
        var isr: InputStreamReader? = null
        var reader: BufferedReader? = null
        try {
            fis = FileInputStream(filename)
            isr = InputStreamReader(fis)
            reader = BufferedReader(isr)
            var line: String?
            while (true) {
                line = reader.readLine() ?: break
                value = line.trim { it <= ' ' }.toLong()
            }
        } catch (e: Exception) {

        } finally {
            closeStream(fis, null, null, isr)
            closeStream(null, null, null, reader)
        }
        return value
    }

    /**
     * With lineBreak, every line, including the last, gets "\n" appended. Without it, the lines
     * are joined with nothing between them. A missing file gives "". A read error returns the text
     * gathered up to that point.
     */
    @JvmStatic fun readFileAsString(filename: String, lineBreak: Boolean): String {
        val sb = StringBuilder()
        if (!isFileExist(filename))
            return ""
        var fis: FileInputStream? = null
        var isr: InputStreamReader? = null
        var reader: BufferedReader? = null
        try {
            fis = FileInputStream(filename)
            isr = InputStreamReader(fis)
            reader = BufferedReader(isr)
            while (true) {
                val line = reader.readLine() ?: break

                if (lineBreak)
                    sb.append(line + "\n")
                else
                    sb.append(line)
            }
        } catch (e: Exception) {

        } finally {
            closeStream(fis, null, null, isr)
            closeStream(null, null, null, reader)
        }
        return sb.toString()
    }


    /**
     * Lines are stored without their terminators. A missing file or a read error gives an empty or
     * partial list, never an exception.
     */
    @JvmStatic fun readFileAsStringList(filename: String): List<String> {
        val list = ArrayList<String>()
        if (!isFileExist(filename))
            return list

        var fis: FileInputStream? = null
        var isr: InputStreamReader? = null
        var reader: BufferedReader? = null
        try {
            fis = FileInputStream(filename)
            isr = InputStreamReader(fis)
            reader = BufferedReader(isr)
            while (true) {
                val line = reader.readLine() ?: break
                list.add(line)
            }
        } catch (e: Exception) {

        } finally {
            closeStream(fis, null, null, isr)
            closeStream(null, null, null, reader)
        }

        return list

    }


    @JvmStatic
    fun readFileAtFirstLine(filename: String): String {
        if (!isFileExist(filename))
            return ""
        var fis: FileInputStream? = null
        var isr: InputStreamReader? = null
        var reader: BufferedReader? = null
        // Stays "" if the file cannot be opened or is empty.
        var line = ""
        try {
            fis = FileInputStream(filename)
            isr = InputStreamReader(fis)
            reader = BufferedReader(isr)
            // Only the first line is read and trimmed, or "" for an empty file.
            while (true) {
                line = reader.readLine() ?: break
                line = line.trim { it <= ' ' }
                break
            }
        } catch (e: Exception) {

        } finally {
            closeStream(fis, null, null, isr)
            closeStream(null, null, null, reader)
        }

        return line
    }



    /**
     * Returns false when File.exists throws, as well as when the path is absent.
     */
    fun isFileExist(filename: String): Boolean {
        var isExist = false
        try {
            val file = File(filename)
            isExist = file.exists()
        } catch (e: Exception) {
        }
        return isExist
    }


    /**
     * The seek offset is absolute from the start of the file, and exactly byteArray.size bytes are
     * read into it. The caller owns the RandomAccessFile and must close it; IO errors propagate.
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
     * 将字节数组写入文件
     **/
    fun writeByteArrayToFile(
        filePath: String,
        content: ByteArray,
        append: Boolean = true,
        isLine: Boolean = true
    ): Boolean {
        // Only an IOException turns the result to false. Any other exception leaves the method
        // with no result.
        var isSuc = true
        var fos: FileOutputStream? = null
        try {
            val tempFile = File(filePath)

            val parentFile = tempFile.parentFile
            if (parentFile != null && !parentFile.exists())
                // The result of mkdirs is not checked. If the parent directory cannot be created,
                // opening the stream fails, and that IOException makes the method return false.
                parentFile.mkdirs()
            fos = FileOutputStream(filePath, append)
            fos.write(content)
            if (isLine) {
                // The line break is always CRLF, whatever the platform.
                fos.write("\r\n".toByteArray())
            }
        } catch (e: IOException) {
            isSuc = false
        } finally {
            closeStream(null, null, fos, null)
        }

        return isSuc
    }


    /**
     * Missing parent directories are not created here, so a path in an absent directory fails to
     * open and the method returns false.
     */
    fun writeIntArrayToFile(
        filePath: String,
        intArray: IntArray,
        append: Boolean = true,
        isLine: Boolean = true
    ): Boolean {
        var isSuc = true
        var raf: RandomAccessFile? = null
        try {
            // "rw" creates the file but never truncates it. Without append, the file is emptied
            // and writing starts at offset 0.
            raf = RandomAccessFile(filePath, "rw")
            if (append) {
                raf.seek(raf.length())
            } else {
                raf.setLength(0)
            }

            // each int is written as its low byte
            val byteArray = ByteArray(intArray.size)

            var index = 0;
            for (each in intArray) {
                // toByte keeps only the low 8 bits, so 300 becomes 44 and -1 becomes the byte
                // 0xFF.
                byteArray[index] = each.toByte()
                index++
            }



            raf.write(byteArray)
            if (isLine) {
                // The line break goes at the current end of file, right after the bytes just
                // written.
                raf.seek(raf.length())
                raf.write("\r\n".toByteArray())
            }
        } catch (e: IOException) {
            isSuc = false
        } finally {
            if (raf != null)
                raf.close()
        }


        return isSuc
    }




    /**
     * Does the same conversion as writeIntArrayToFile, but through a FileOutputStream: append adds
     * to the end, otherwise the file is truncated. As with writeIntArrayToFile, parent directories
     * are not created.
     */
    fun writeIntArrayToFile2(
        filePath: String,
        intArray: IntArray,
        append: Boolean = true,
        isLine: Boolean = true
    ): Boolean {
        var isSuc = true
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(filePath, append)



            // each int is written as its low byte
            val byteArray = ByteArray(intArray.size)

            var index = 0;
            for (each in intArray) {
                byteArray[index] = each.toByte()
                index++
            }



            fos.write(byteArray)
            if (isLine) {
                fos.write("\r\n".toByteArray())
            }
        } catch (e: IOException) {
            isSuc = false
        } finally {
            closeStream(null, null, fos, null)
        }
        return isSuc
    }




    fun writeStringToFile(
        filePath: String,
        content: String,
        append: Boolean = true,
        isLine: Boolean = true
    ): Boolean {
        var isSuc = true
        var fos: FileOutputStream? = null
        try {
            val tempFile = File(filePath)

            val parentFile = tempFile.parentFile
            if (parentFile != null && !parentFile.exists())
                parentFile.mkdirs()
            fos = FileOutputStream(filePath, append)
            // toByteArray with no argument encodes the text as UTF-8.
            fos.write(content.toByteArray())
            if (isLine) {
                fos.write("\r\n".toByteArray())
            }
        } catch (e: IOException) {
            isSuc = false
        } finally {
            closeStream(null, null, fos, null)
        }
        return isSuc
    }


    /**
     * Unlike writeStringToFile, this version appends the platform line separator after the
     * content, and FileWriter encodes the text with the platform default charset. PrintWriter
     * reports write errors through checkError instead of throwing, so false here comes from
     * failing to open the file.
     */
    fun writeStringToFile2(filePath: String, content: String, append: Boolean = true): Boolean {
        var isSuc = true
        var pw: PrintWriter? = null
        try {
            val tempFile = File(filePath)

            val parentFile = tempFile.parentFile
            if (parentFile != null && !parentFile.exists())
                parentFile.mkdirs()

            pw = PrintWriter(FileWriter(filePath, append), true)
            pw.println(content)
        } catch (e: IOException) {
            isSuc = false
        } finally {
            closeStream(null, pw, null, null)
        }
        return isSuc
    }

    /**
     * Looks through the trimmed lines for "chargeField: N" or "dischargeField: N" and returns the
     * first non-zero number it finds. A charge value is returned as is. A discharge value is
     * always made negative. With fields C and D and the lines "C: 0" then "D: 120", the first line
     * sets the value to 0 and scanning continues, so the result is -120.
     */
    @JvmStatic fun readFileAsLong(filename: String, dischargeField: String, chargeField: String, defValue: Long): Long {

        if (!isFileExist(filename))
            return defValue

        val positiveStr = chargeField + ": "
        val negtiveStr = dischargeField + ": "
        var value = defValue
        var fis: FileInputStream? = null
        var isr: InputStreamReader? = null
        var reader: BufferedReader? = null
        try {
            fis = FileInputStream(filename)
            isr = InputStreamReader(fis)
            reader = BufferedReader(isr)
            var line: String?
            while (true) {
                line = reader.readLine() ?: break
                line = line.trim { it <= ' ' }


                var content = line
                // The same line is also checked for the discharge field when its charge value is
                // zero or does not parse.
                if (content.contains(chargeField)) {
                    try {
                        var pos = content.indexOf(positiveStr) + positiveStr.length
                        val positiveValue = content.substring(pos).toLong()
                        value = positiveValue
                        if (value != 0L) {
                            return value
                        }
                    } catch (e: NumberFormatException) {
                    }

                }

                if (content.contains(dischargeField)) {
                    try {
                        var pos = content.indexOf(negtiveStr) + negtiveStr.length
                        // Taking the absolute value and negating it makes "D: 250" and "D: -250"
                        // both give -250.
                        val posNegValue = -1 * Math.abs(content.substring(pos).toLong())
                        value = posNegValue
                        if (value != 0L) {
                            return value
                        }
                    } catch (e: NumberFormatException) {
                    }

                }
            }
            // Reached when no non-zero value was found. It returns the last value parsed, which
            // may be 0, or defValue if nothing matched. The finally block still closes the streams
            // on this path and on the early returns.
            return value
        } catch (e: Exception) {

        } finally {
            closeStream(fis, null, null, isr)
            closeStream(null, null, null, reader)
        }
        // Reached only when an exception other than NumberFormatException leaves the loop. Any
        // value parsed before it is discarded.
        return defValue
    }
}
