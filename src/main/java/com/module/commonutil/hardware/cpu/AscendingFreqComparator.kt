/*
 * Sorts numeric strings smallest first by their parsed long values; null or non-numeric input
 * throws NumberFormatException.
 */
package com.module.commonutil.hardware.cpu

import java.util.Comparator

internal class AscendingFreqComparator : Comparator<String?> {
    override fun compare(o: String?, o1: String?): Int {
        val f1 = java.lang.Long.parseLong(o)
        val f2 = java.lang.Long.parseLong(o1)

        return f1.compareTo(f2)
    }
}
