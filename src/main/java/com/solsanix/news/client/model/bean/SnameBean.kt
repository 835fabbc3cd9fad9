package com.solsanix.news.client.model.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 排行榜分类下的一项（名称、id、链接）；itemType 1 为分组标题，0 为条目
 */
class SnameBean(
    var name: String = "",
    var type: String = "",
    var id: Int = 0,
    var url: String = "",
    override var itemType: Int = 0
) : MultiItemEntity {
    /** 完整名称，排行页的标题用 */
    var longname: String = ""
}
