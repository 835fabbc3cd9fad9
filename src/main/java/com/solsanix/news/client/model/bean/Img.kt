/*
 * Picture entry with an id, a URL, a tag and a checked flag, rebuilt from a Parcel through the
 * CREATOR companion, which calls the Parcel constructor.
 */
package com.solsanix.news.client.model.bean

import android.os.Parcel
import android.os.Parcelable

class Img() : Parcelable {
    var id: Int = 0
    var pic_url: String? = null
    var tag: String? = null
    var isChecked = false


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        TODO("Not yet implemented")
    }

    override fun describeContents(): Int {
        TODO("Not yet implemented")
    }

    /**
     * Reads id, pic_url and tag in that fixed order, then one byte where any non-zero value means
     * checked.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        pic_url = parcel.readString()
        tag = parcel.readString()
        isChecked = parcel.readByte() != 0.toByte()
    }

    companion object CREATOR : Parcelable.Creator<Img> {
        override fun createFromParcel(parcel: Parcel): Img {
            return Img(parcel)
        }

        /**
         * Returns an all-null array of the requested size.
         */
        override fun newArray(size: Int): Array<Img?> {
            return arrayOfNulls(size)
        }
    }
}
