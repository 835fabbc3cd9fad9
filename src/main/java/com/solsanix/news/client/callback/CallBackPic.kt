/*
 * Single callback handing a list of Img beans to the implementer.
 */
package com.solsanix.news.client.callback

import com.solsanix.news.client.model.bean.Img

interface CallBackPic {
    fun sendImgTop(mlist:List<Img>);
}
