/*
 * Holds one chat message for a list that shows more than one row layout: the message and sender
 * ids, the sender's name and head icon, the text, and the send time as a string. It also carries
 * the row's view type.
 */
package com.solsanix.news.client.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 功能描述：msg_id  sender_id    sender_head_icon sender_name message_content  sendTime
 */
public class ChatModel implements MultiItemEntity {
    /**
     * The multi-item adapter from the same library reads this through getItemType to pick the row
     * layout. It stays 0 until setItemType runs.
     */
    private int itemType;
    private int msg_id;
    private int sender_id;
    private String sender_head_icon;
    private String sender_name;
    private String message_content;
    private String sendTime;

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getMessage_content() {
        return message_content;
    }

    public int getMsg_id() {
        return msg_id;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getSender_head_icon() {
        return sender_head_icon;
    }

    public int getSender_id() {
        return sender_id;
    }

    public String getSender_name() {
        return sender_name;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMessage_content(String message_content) {
        this.message_content = message_content;
    }

    public void setMsg_id(int msg_id) {
        this.msg_id = msg_id;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setSender_head_icon(String sender_head_icon) {
        this.sender_head_icon = sender_head_icon;
    }

    public void setSender_id(int sender_id) {
        this.sender_id = sender_id;
    }

    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }
}
