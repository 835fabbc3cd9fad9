package com.module.commonutil.hardware

import android.os.Parcel
import android.util.Range
import kotlinx.parcelize.Parceler

/**
 * Writes a Range as its two bounds, since Range is neither Parcelable nor Serializable. Used by the
 * camera and codec info classes.
 */
internal object IntRangeParceler : Parceler<Range<Int>> {
    override fun create(parcel: Parcel): Range<Int> = Range(parcel.readInt(), parcel.readInt())

    override fun Range<Int>.write(parcel: Parcel, flags: Int) {
        parcel.writeInt(lower)
        parcel.writeInt(upper)
    }
}

internal object LongRangeParceler : Parceler<Range<Long>> {
    override fun create(parcel: Parcel): Range<Long> = Range(parcel.readLong(), parcel.readLong())

    override fun Range<Long>.write(parcel: Parcel, flags: Int) {
        parcel.writeLong(lower)
        parcel.writeLong(upper)
    }
}
