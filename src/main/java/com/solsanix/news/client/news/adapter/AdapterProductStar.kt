/*
 * Binds product attribute rows, each with a name, a Star rating widget and a text label for the
 * score. mIsScore chooses the mode: at 0 every star starts empty, and otherwise the stored 0–100
 * score is turned into a star count and a matching label. In both modes a listener on the Star
 * updates the label whenever the widget reports a new level.
 */
package com.solsanix.news.client.news.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.ProductData
import com.solsanix.news.client.view.Star

/**
 * mIsScore is a var, so changing it only affects rows bound after the change.
 */
class AdapterProductStar(var mIsScore: Int,layoutResId: Int,data: MutableList<ProductData.AttributeDTO>):BaseQuickAdapter<ProductData.AttributeDTO, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: ProductData.AttributeDTO) {
        helper.setText(R.id.item_name, item.classname)
        // In this mode score_value is not written here, so it keeps whatever text it last held
        // until the listener fires.
        if (mIsScore == 0) {
            val star = helper.getView<Star>(R.id.star)
            star.setMark(0.0f)
        } else {
            val star = helper.getView<Star>(R.id.star)
             // The score string is parsed as a number and truncated, so "80.0" becomes 80, and 80/20
             // gives 4 stars. Integer division floors, so 99 also gives 4. Any decimal part
             // is dropped.
             star.setMark((item.score.toDouble().toInt()/20).toFloat())
           // Same star count as the mark above. For example, 100 gives 5 and "优秀", and 19 gives 0,
           // which shares "差劲" with 1. A score of 120 or more gives 6 or higher, and a negative
           // score gives a negative count; neither matches a branch, so the label is left
           // unchanged.
           val stars= item.score.toDouble().toInt()/20
            when (stars) {
                1 -> {
                    helper.setText(R.id.score_value,"差劲")
                }
                2 -> {
                    helper.setText(R.id.score_value,"较差")
                }
                3 -> {
                    helper.setText(R.id.score_value,"中等")
                }
                4 -> {
                    helper.setText(R.id.score_value,"良好")
                }
                5 -> {
                    helper.setText(R.id.score_value,"优秀")
                }
                0 -> {
                    helper.setText(R.id.score_value,"差劲")
                }
            }
        }
       // Registered on every bind, tied to this row's helper. Checks run from highest to lowest,
       // so 5 matches first, and a level below 0 sets no text.
       helper.getView<Star>(R.id.star).setStarChangeLister { StarLevel ->
           when {
               StarLevel == 5 -> {
                   helper.setText(R.id.score_value,"优秀")
               }
               StarLevel >= 4 -> {
                   helper.setText(R.id.score_value,"良好")
               }
               StarLevel >= 3 -> {
                   helper.setText(R.id.score_value,"中等")
               }
               StarLevel >= 2 -> {
                   helper.setText(R.id.score_value,"较差")
               }
               StarLevel >= 0 -> {
                   helper.setText(R.id.score_value,"差劲")
               }
           }
       }
    }
}
