/*
 * Sorts numeric strings largest first, parsing each as a base-10 long.
 */
package com.module.commonutil.hardware.cpu

import java.util.Comparator

internal class DescendingFreqComparator : Comparator<String?> {
    override fun compare(o: String?, o1: String?): Int {
        // The operands are swapped, so compare("200", "100") yields 100.compareTo(200), a negative
        // number, and "200" comes first.
        val f1: Long = java.lang.Long.parseLong(o1)
        val f2: Long = java.lang.Long.parseLong(o)

        return f1.compareTo(f2)
    }
}
