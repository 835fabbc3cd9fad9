/*
 * One message in a feedback chat. The itemType field, which the adapter uses to choose a view
 * type, is stored as a plain mutable property that defaults to 0.
 */
package com.solsanix.news.client.model.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 反馈对话中的一条消息；itemType 1 为自己发的，0 为对方发的
 */
class ChatModelList : MultiItemEntity {
    var msg_id: Int = 0
    var content: String? = null
    var time: String? = null
    var sender_id: Int = 0
    var sender_name: String? = null
    override var itemType: Int = 0
}
