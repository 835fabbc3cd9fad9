/*
 * Provides small helpers: adding a value to a list only when it is absent, parsing trimmed text to
 * Int or Float with a default, and building a random string. Both parsers first strip leading and
 * trailing characters at or below ' ', then lowercase the text. They return the given default for
 * null, empty or unparseable input instead of throwing.
 */
package com.module.commonutil.string

import java.util.ArrayList
import java.util.Locale
import java.util.UUID
import kotlin.jvm.JvmStatic

object StringHelper {
    @JvmStatic
    fun addIntegerItem(list: ArrayList<Int>?, target: Int) {
        if (list == null) {
            return
        }
        // This empty-list branch gives the same outcome as the contains check below, so adding 3
        // to [1, 3] leaves the list unchanged.
        if (list.size == 0) {
            list.add(target)
            return
        }
        if (!list.contains(target)) {
            list.add(target)
        }
    }

    @JvmStatic
    fun addStringItem(list: ArrayList<String>?, target: String) {
        if (list == null) {
            return
        }
        if (list.size == 0) {
            list.add(target)
            return
        }
        // contains compares with equals, so an equal string counts as a duplicate even when it is
        // a different object.
        if (!list.contains(target)) {
            list.add(target)
        }
    }

    @JvmStatic
    fun stringTo(string: String?, defValue: Int): Int {
        var result: Int? = null
        if (string != null) {
            if (string.isNotEmpty()) {
                var start = 0
                var end = string.length - 1
                var side = 0
                // Strips characters up to ' ' from the front, then from the back. An all-blank
                // string leaves start past end and gives an empty result.
                while (start <= end) {
                    val edge = if (side == 0) string[start] else string[end]
                    val space = edge <= ' '
                    if (side == 0) {
                        if (!space) side = 1 else start++
                    } else {
                        if (!space) break
                        end--
                    }
                }
                // The end index is exclusive, hence end + 1. For "  42 ", start becomes 2 and end
                // becomes 3, which gives "42".
                val trimString = string.subSequence(start, end + 1)
                        .toString()
                val tempString = trimString.lowercase(
                        Locale.ENGLISH)
                try {
                    var radix: Int
                    // Lowercasing lets "0X1F" match, and it parses as 31. A sign before the
                    // prefix, as in "-0x1", falls to base 10, fails and gives defValue.
                    if (tempString.startsWith("0x")) {
                        radix = 16
                        result = tempString.substring(2)
                                .toInt(radix)
                    } else {
                        radix = 10
                        result = tempString.toInt(radix)
                    }
                } catch (e: NumberFormatException) {
                    result = defValue
                }

            } else {
                result = defValue
            }
        }
        // result stays null only for null input, so null input also yields defValue.
        return result ?: defValue
    }

    @JvmStatic
    fun stringTo(string: String?, defValue: Float): Float {
        if (string == null || string.isEmpty()) {
            return defValue
        }
        var start = 0
        var end = string.length - 1
        var side = 0
        // The trimming here is the same as in the Int overload.
        while (start <= end) {
            val edge = if (side == 0) string[start] else string[end]
            val space = edge <= ' '
            if (side == 0) {
                if (!space) side = 1 else start++
            } else {
                if (!space) break
                end--
            }
        }
        val trimString = string.subSequence(start, end + 1)
                .toString()
                .lowercase(Locale.ENGLISH)
        return try {
            // Parsing follows Java float syntax, so "1e3" gives 1000.0. Any exception returns
            // defValue.
            trimString.toFloat()
        } catch (e: Exception) {
            defValue
        }

    }

    /**
     * Joins the 32 hex characters of a UUID without hyphens to a double in [0, 1), so the result
     * always contains a dot. It is never null despite the nullable return type.
     */
    fun getRadomString(): String? {
        return UUID.randomUUID()
                .toString()
                .replace("-", "") + Math.random()
    }
}
