/*
 * Runs programs from /system/bin, or a command through su, as child processes and turns their
 * standard output into an Int, Long, String, list of lines or success flag. Each reading method
 * builds an argv array with toSystemBinCommand, starts it with Runtime.exec, reads output line by
 * line through a buffered reader, then destroys the process in finally. No method rethrows:
 * failures fall back to a default or to what was read before the error. The methods share no
 * mutable state, so call order does not matter.
 */
package com.solsanix.news.client.util.device.cmd

import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.InputStreamReader

object CommandUtil{

    private val className = CommandUtil::class.java.simpleName

    /**
     * Only the exact /system/bin/ prefix is detected: "cat" becomes "/system/bin/cat",
     * "/system/bin/getprop" stays as is, and any other path, absolute or not, still gets the
     * prefix.
     */
    private fun toSystemBinCommand(command: String): String = when {
        command.startsWith("/system/bin/") -> command
        else -> "/system/bin/$command"
    }

    /**
     * 运行 system/bin 命令，返回Int类型运行结果
     *
     * 适用于简单的系统属性查询
     *
     * @param command 需要运行的命令 （简单情况下如：cat），不会自动补全参数之间的空格
     * @param args 多个参数，将自动补全参数之间的空格
     * @param defValue 命令执行失败后的默认返回值
     *
     */
    @JvmStatic
    fun commandAsInt(command: String = "cat", args: Array<String>, defValue: Int = 0): Int{
        var retValue: Int = defValue
        var process: Process? = null
        try {
            val results = when{
                // Runtime.exec with an array runs the program without a shell, so each element
                // reaches it as one argument and no quoting, piping or globbing applies.
                args.isEmpty() -> arrayOf(toSystemBinCommand(command))
                else -> arrayOf(toSystemBinCommand(command),*args)
            }
            process = Runtime.getRuntime().exec(results)
            val reader = BufferedReader(InputStreamReader(process.inputStream),1024)
            do{
                val data = reader.readLine() ?: break
                // Each line overwrites the result, so the last numeric line wins, and the trim
                // drops spaces and control characters. A line that fails toInt lands in the catch
                // with the last parsed value: output "12" then "abc" gives 12, and no output gives
                // defValue.
                retValue = data.trim { it <= ' ' }.toInt()
            } while (true)
            try {
                reader.close()
            } catch (e: Exception) {
            }
        }catch (e: Exception){
            return retValue
        } finally {
            // destroy also closes the process streams, so the reader is released on failure too.
            process?.destroy()
        }
        return retValue
    }

    /**
     * 运行 system/bin 命令，返回Long类型运行结果
     *
     * 适用于简单的系统属性查询
     *
     * @param command 需要运行的命令 （简单情况下如：cat），不会自动补全参数之间的空格
     * @param args 多个参数，将自动补全参数之间的空格
     * @param defValue 命令执行失败后的默认返回值
     *
     */
    @JvmStatic
    fun commandAsLong(command: String = "cat", args: Array<String>, defValue: Long = 0L): Long{
        var retValue: Long = defValue
        var process: Process? = null
        try {
            val results = when{
                args.isEmpty() -> arrayOf(toSystemBinCommand(command))
                else -> arrayOf(toSystemBinCommand(command),*args)
            }
            process = Runtime.getRuntime().exec(results)
            val reader = BufferedReader(InputStreamReader(process.inputStream),1024)
            do{
                val data = reader.readLine() ?: break
                // Same parsing as commandAsInt: the last line wins, and a non-numeric line stops
                // reading with the value parsed so far.
                retValue = data.trim { it <= ' ' }.toLong()
            } while (true)
            try {
                reader.close()
            } catch (e: Exception) {
            }
        }catch (e: Exception){
            return retValue
        } finally {
            process?.destroy()
        }
        return retValue
    }

    /**
     * 运行 system/bin 命令，返回String类型运行结果
     *
     * 适用于简单的系统属性查询
     *
     * @param command 需要运行的命令 （简单情况下如：cat），不会自动补全参数之间的空格
     * @param args 多个参数，将自动补全参数之间的空格
     * @param lineBreak 是否在每行结果后追加换行符
     *
     */
    @JvmStatic
    fun commandAsString(command: String = "cat", args: Array<String>, lineBreak: Boolean = false): String {
        var retValue: StringBuilder = StringBuilder()
        var process: Process? = null
        try {
            val results = when{
                args.isEmpty() -> arrayOf(toSystemBinCommand(command))
                else -> arrayOf(toSystemBinCommand(command),*args)
            }
            process = Runtime.getRuntime().exec(results)
            val reader = BufferedReader(InputStreamReader(process.inputStream),1024)
            do{
                val data = reader.readLine() ?: break
                // readLine strips line terminators, so with lineBreak false output "a" and "b"
                // becomes "ab", and with true it becomes "a\nb\n".
                if(lineBreak) retValue.appendLine(data)
                else retValue.append(data)
            } while (true)
            try {
                reader.close()
            } catch (e: Exception) {
            }
        }catch (e: Exception){
        } finally {
            process?.destroy()
        }
        // Errors are swallowed, so an empty string can mean either no output or a failed start,
        // and text read before an error is still returned.
        return retValue.toString()
    }

    /**
     * 运行 system/bin 命令，返回按行分隔的String列表
     *
     * 适用于简单的系统属性查询
     *
     * @param command 需要运行的命令 （简单情况下如：cat），不会自动补全参数之间的空格
     * @param args 多个参数，将自动补全参数之间的空格
     *
     */
    @JvmStatic
    fun commandAsStringList(command: String = "cat", vararg args: String): ArrayList<String> {
        val retList = ArrayList<String>()
        var process: Process? = null
        try {
            // An empty vararg spreads to nothing, so this single form covers the no-argument case
            // the other methods branch on.
            val results = arrayOf(toSystemBinCommand(command),*args)
            process = Runtime.getRuntime().exec(results)
            val reader = BufferedReader(InputStreamReader(process.inputStream),1024)
            do{
                val data = reader.readLine() ?: break
                retList.add(data)
            } while (true)
            try {
                reader.close()
            } catch (e: Exception) {
            }
        }catch (e: Exception){
            return retList
        } finally {
            process?.destroy()
        }
        return retList
    }

    @JvmStatic
    fun commandFirstLineAsString(command: String = "cat", args: Array<String>, defValue: String = ""): String {
        var retValue: String = defValue
        var process: Process? = null
        try {
            val results = when{
                args.isEmpty() -> arrayOf(toSystemBinCommand(command))
                else -> arrayOf(toSystemBinCommand(command),*args)
            }
            process = Runtime.getRuntime().exec(results)
            val reader = BufferedReader(InputStreamReader(process.inputStream),1024)
            // Only the first line is read, and defValue stays when there is none. The destroy in
            // finally then ends the process even if it is still writing.
            reader.readLine()?.let { data ->
                retValue = data
            }
            try {
                reader.close()
            } catch (e: Exception) {
            }
        }catch (e: Exception){
            // Any failure returns defValue, never a partial value.
            return defValue
        } finally {
            process?.destroy()
        }
        return retValue
    }



    @JvmStatic
    fun rootCommand(command: String): Boolean {
        var process: Process? = null
        var os: DataOutputStream? = null
        var exitValue = -1
        try {
            // su gets no arguments and reads the command from its standard input. The trailing
            // exit line ends the su shell so that waitFor can return.
            process = Runtime.getRuntime().exec("/system/bin/su")
            val stream = DataOutputStream(process.outputStream)
            stream.writeBytes("""$command
""")
            stream.writeBytes("""exit
""")
            stream.flush()
            os = stream
            // su exits with the command's status, or non-zero when root is refused, so only 0 is
            // success.
            exitValue = process.waitFor()
        } catch (e: Exception) {
            // Any failure, including an interrupted waitFor, destroys the process and reports
            // false.
            try {
                process?.destroy()
            } catch (e2: Exception) {
            }
            return false
        } finally {
            try {
                os?.close()
            } catch (e: Exception) {
            }
        }
        try {
            process?.destroy()
        } catch (e: Exception) {
        }
        return exitValue == 0
    }
}
