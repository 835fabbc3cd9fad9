package com.module.commonutil.encrupt

/**
 * 格式化转换
 */
object FormatUtil {
    /**
     * Convert from hex string to hex byte array.
     *
     * @param pHexString a string of hex digits
     * @return a hex byte array
     */
    @JvmStatic
    fun toByte(pHexString: String): ByteArray {
        // Length is halved, so a trailing odd digit is ignored. "0aff" gives [0x0a, -1]: "ff"
        // parses to 255, which toByte wraps to -1. A non-hex pair throws NumberFormatException.
        val lArray = ByteArray(pHexString.length / 2)
        var i = 0
        while (i < lArray.size) {
            val lSubString = pHexString.substring(i * 2, i * 2 + 2)
            lArray[i] = Integer.valueOf(lSubString, 16).toByte()
            i++
        }
        return lArray
    }

    private val HEX_DIGITS = charArrayOf(
        '0', '1', '2', '3', '4', '5', '6', '7',
        '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    )

    /**
     * Lookup table implementation for turning bytes into their hexadecimal
     * form.  Nibble by nibble.
     */
    @JvmStatic
    fun toHex(pBytes: ByteArray?): String {
        var lReturnValue: String? = null
        if (pBytes != null) {
            val lSb = StringBuilder(pBytes.size * 2)
            // This parses as (b and 0xf0) shr 4, and the mask drops sign extension, so byte -1
            // gives "ff" and 0x0a gives "0a".
            for (b in pBytes) {
                //look up high nibble char
                lSb.append(HEX_DIGITS[b.toInt() and 0xf0 shr 4])

                //look up low nibble char
                lSb.append(HEX_DIGITS[b.toInt() and 0x0f])
            }
            lReturnValue = lSb.toString()
        }
        // A null input yields "", not null. The same holds for toHexMedium and toHexSlow, which
        // give identical lowercase output.
        return lReturnValue ?: ""
    }

    /**
     * Implementation for turning bytes into their hexadecimal
     * form using Integer.toHexString.
     */
    @JvmStatic
    fun toHexMedium(pBytes: ByteArray?): String {
        var lReturnValue: String? = null
        if (pBytes != null) {
            val lSb = StringBuilder()
            for (b in pBytes) {
                // Without the 0xFF mask a negative byte would print as "ffffffxx". Single digits
                // are padded, so 0x0a becomes "a" and then "0a".
                val lS = Integer.toHexString(b.toInt() and 0x00FF)
                lSb.append(if (lS.length == 1) "0$lS" else lS)
            }
            lReturnValue = lSb.toString()
        }
        return lReturnValue ?: ""
    }

    /**
     * Most compact implementation for turning bytes into their hexadecimal
     * form.   It uses String.format and does not require
     * a lookup table.
     */
    @JvmStatic
    fun toHexSlow(pBytes: ByteArray?): String {
        var lReturnValue: String? = null
        if (pBytes != null) {
            val builder = StringBuilder()
            for (b in pBytes) {
                val i = b.toInt()
                val unsignedByte = i and 0x00FF
                builder.append(String.format("%1\$02x", unsignedByte))
            }
            lReturnValue = builder.toString()
        }
        return lReturnValue ?: ""
    }
}
