package com.solsanix.news.client.user.adapter.message

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.InfoModel
import com.solsanix.news.client.model.database.SettingDBHelper
import com.pelsaria.cutomwiget.CircleImageView

class AdapterUserNotifcationList(layoutid:Int,list:MutableList<InfoModel>) :BaseQuickAdapter<InfoModel,BaseViewHolder>(layoutid,list),
    LoadMoreModule {
     internal var list:List<InfoModel> = list

    fun unicodetoString(unicode: String?): String? {
        unicode?.let {
            if ("" == it) return null
            val result = StringBuilder()
            var i = 0
            var pos: Int
            while (it.indexOf("\\u", i).also { pos = it } != -1) {
                result.append(unicode.substring(i, pos))
                if (pos + 5 < unicode.length) {
                    i = pos + 6
                    val decodedChar =  unicode.substring(pos + 2, i).toInt(16).toChar()
                    result.append(decodedChar)
                } else {
                    i = pos
                    break
                }
            }
            result.append(unicode.substring(i))
            return result.toString()
        }
        return null
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(helper: BaseViewHolder, item: InfoModel) {

        // Both branches set alpha because view holders are reused, so a row must not keep the
        // alpha from its previous bind.
        if (SettingDBHelper.getIsNightTheme()){

            helper.getView<CircleImageView>(R.id.user_icon).setAlpa(200)
        }else{

            helper.getView<CircleImageView>(R.id.user_icon).setAlpa(255)
        }

        helper.setText(R.id.last_time,item.getTimes())
        helper.setText(R.id.uinfo_content, unicodetoString(item.getContent()))

    }


}
