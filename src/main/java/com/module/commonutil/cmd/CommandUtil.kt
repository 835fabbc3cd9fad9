/*
 * Runs a command as a child process and turns its standard output into an Int, a Long, one joined
 * String, a list of lines or just the first line; a separate path feeds a command to su. Each
 * reader method puts /system/bin/ in front of the command name unless it is already there, execs
 * it with the given arguments and reads stdout through a 1024-character buffered reader. It then
 * closes the reader, and most of the methods also destroy the process. Errors are logged and the
 * value collected so far, or the default, is returned instead of thrown.
 */
package com.module.commonutil.cmd

import com.module.commonutil.MLog
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.InputStreamReader

object CommandUtil {
    private val logTag: String = CommandUtil::class.java.simpleName

    /**
     * Only a leading "/system/bin/" is checked, so "cat" becomes "/system/bin/cat" and
     * "/system/bin/ls" is left as is.
     */
    private fun withSystemBinPrefix(command: String) = if (!command.startsWith("/system/bin/")) "/system/bin/$command" else command

    /**
     * Each output line is trimmed and parsed, and a later line overwrites an earlier one, so
     * output "3\n7" gives 7. A line that is not an integer, including a blank line, throws
     * NumberFormatException. The catch below then returns the last value parsed before it, or
     * defValue if none was parsed. No output at all gives defValue.
     */
    @JvmStatic
    fun commandAsInt(command: String = "cat", args: Array<String>, defValue: Int = 0): Int {
        var r: BufferedReader? = null
        var process: Process? = null
        var ret = defValue
        try {
            // Both branches give the same array shape: the prefixed command first, then the
            // arguments in order.
            val commandArray = if (args.isEmpty())
                arrayOf(withSystemBinPrefix(command))
            else
                arrayOf(withSystemBinPrefix(command)) + args
            val runtime = Runtime.getRuntime().exec(commandArray)
            process = runtime
            r = BufferedReader(InputStreamReader(runtime.inputStream), 1024)
            var line: String? = null
            // The lambda assigns the read line and yields it, so the loop stops at end of stream
            // and line is non-null inside the body.
            while (({ line = r?.readLine(); line }()) != null) {

                // The last line of the output wins.
                ret = if (line != null) {
                    line!!.trim { it <= ' ' }.toInt()
                } else {
                    defValue
                }
            }
        } catch (e: Exception) {
            MLog.e(logTag, "Unable to ${withSystemBinPrefix(command)} $args", e)
            runCatching { r?.close() }
            process?.destroy()
            // At this point ret still holds whatever was parsed before the failure.
            return ret
        }
        // A failure to close the reader is only logged and does not change the result.
        try {
            r?.close()
        } catch (e: Exception) {
            MLog.e(logTag, "Exception while closing InputStream", e)
        }
        process?.destroy()
        return ret
    }

    /**
     * Parses output the same way as commandAsInt but as Long. It keeps no Process reference, so it
     * closes the reader and does not destroy the process.
     */
    @JvmStatic
    fun commandAsLong(command: String = "cat", args: Array<String>, defValue: Long = 0): Long {
        var r: BufferedReader? = null
        var ret = defValue
        try {
            val commandArray = if (args.isEmpty())
                arrayOf(withSystemBinPrefix(command))
            else
                arrayOf(withSystemBinPrefix(command)) + args


            val runtime = Runtime.getRuntime().exec(commandArray)
            r = BufferedReader(InputStreamReader(runtime.inputStream), 1024)
            var line: String? = null
            while (({ line = r?.readLine(); line }()) != null) {

                ret = if (line != null) {
                    line!!.trim { it <= ' ' }.toLong()
                } else {
                    defValue
                }
            }
        } catch (e: Exception) {
            MLog.e(logTag, "Unable to ${withSystemBinPrefix(command)} $args", e)
            runCatching { r?.close() }
            return ret
        }
        try {
            r?.close()
        } catch (e: Exception) {
            MLog.e(logTag, "Exception while closing InputStream", e)
        }
        return ret
    }

    /**
     * Lines are joined in order. With lineBreak false the separators are dropped, so output "a\nb"
     * gives "ab". With true each line gets a trailing "\n", giving "a\nb\n". On failure the text
     * gathered so far is returned.
     */
    @JvmStatic
    fun commandAsString(command: String = "cat", args: Array<String>, lineBreak: Boolean = false): String {
        val sb = StringBuilder()
        var r: BufferedReader? = null
        var process: Process? = null
        try {

            val commandArray = if (args.isEmpty())
                arrayOf(withSystemBinPrefix(command))
            else
                arrayOf(withSystemBinPrefix(command)) + args

            val runtime = Runtime.getRuntime().exec(commandArray)
            process = runtime
            r = BufferedReader(InputStreamReader(runtime.inputStream), 1024)
            var line: String? = null
            while (({ line = r?.readLine(); line }()) != null) {

                if (line != null)
                    if (lineBreak) {
                        sb.append(line + "\n")
                    } else {
                        sb.append(line)
                    }
            }
        } catch (e: Exception) {
            MLog.e(logTag, "Unable to ${withSystemBinPrefix(command)} $args", e)
            runCatching { r?.close() }
            process?.destroy()
            return sb.toString()
        }
        try {
            r?.close()
        } catch (e: Exception) {
            MLog.e(logTag, "Exception while closing InputStream", e)
        }
        process?.destroy()
        return sb.toString()
    }

    /**
     * The vararg arguments are spread straight after the command. Lines are kept raw, without
     * trimming. The list is empty when there is no output or exec fails, and partial if reading
     * fails.
     */
    @JvmStatic
    fun commandAsStringList(command: String = "cat", vararg args: String): ArrayList<String> {
        val sb = ArrayList<String>()
        var r: BufferedReader? = null
        var process: Process? = null
        try {

            val commandArray = arrayOf(withSystemBinPrefix(command), *args)

            val runtime = Runtime.getRuntime().exec(commandArray)
            process = runtime
            r = BufferedReader(InputStreamReader(runtime.inputStream), 1024)
            var line: String? = null
            while (({ line = r?.readLine(); line }()) != null) {

                if (line != null)
                    sb.add(line!!)
            }
        } catch (e: Exception) {
            MLog.e(logTag, "Unable to ${withSystemBinPrefix(command)} $args", e)
            runCatching { r?.close() }
            process?.destroy()
            return sb
        }
        try {
            r?.close()
        } catch (e: Exception) {
            MLog.e(logTag, "Exception while closing InputStream", e)
        }
        process?.destroy()
        return sb
    }


    /**
     * Only one line is read, and the process is then destroyed without reading the rest. An empty
     * first line returns "" rather than defValue. No output at all returns defValue.
     */
    @JvmStatic
    fun commandFirstLineAsString(command: String = "cat", args: Array<String>, defValue: String = ""): String {
        var ret = defValue
        var r: BufferedReader? = null
        var process: Process? = null
        try {

            val commandArray = if (args.isEmpty())
                arrayOf(withSystemBinPrefix(command))
            else
                arrayOf(withSystemBinPrefix(command)) + args

            val runtime = Runtime.getRuntime().exec(commandArray)
            process = runtime
            r = BufferedReader(InputStreamReader(runtime.inputStream), 1024)
            val line: String? = r.readLine()
            if (null != line) {
                ret = line
            }
        } catch (e: Exception) {
            MLog.e(logTag, "Unable to ${withSystemBinPrefix(command)} $args", e)
            runCatching { r?.close() }
            process?.destroy()
            return ret
        }
        try {
            r?.close()
        } catch (e: Exception) {
            MLog.e(logTag, "Exception while closing InputStream", e)
        }
        process?.destroy()
        return ret
    }


    /**
     * Runs [command] as root through su and waits for it to finish.
     *
     * @return false if the command could not be run, root was refused or the command failed
     */
    @JvmStatic
    fun rootCommand(command: String): Boolean {
        var process: Process? = null
        var os: DataOutputStream? = null
        try {
            // su starts with no arguments and reads the command and "exit" from its stdin. The
            // flush pushes them through before waitFor blocks.
            process = Runtime.getRuntime().exec("/system/bin/su")
            os = DataOutputStream(process!!.outputStream)
            os.writeBytes(command + "\n")
            os.writeBytes("exit\n")
            os.flush()
            // su exits with the command's status, or non-zero when root is refused, so only 0 is
            // success.
            if (process.waitFor() != 0) {
                return false
            }
        } catch (e: Exception) {
            // Any exception from exec, writing or an interrupted waitFor counts as failure.
            MLog.d("*** DEBUG ***", "ROOT REE" + e.message)
            return false
        } finally {
            // This cleanup runs on every path, including the early return false, and errors raised
            // in it are ignored.
            try {
                if (os != null) {
                    os.close()
                }
                // When exec itself failed, process is null, and the NullPointerException thrown
                // here is swallowed by the empty catch.
                process!!.destroy()
            } catch (e: Exception) {
            }

        }
        MLog.d("*** DEBUG ***", "Root SUC ")
        return true
    }
}
