package com.solsanix.news.client.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
* 聊天列表 实体类
*/
public class ChatListModel implements Parcelable {

    String last_time;
    int sender_id;
    String sender_head_icon;
    String sender_name;
    String sender_user_level;//用户等级
    String message_content;
    int unread_number;
    int type;
    int tid;
    int id;


    /**
     * Empty constructor, so an instance can be built and filled by setters.
     */
    public ChatListModel() {
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in the Parcel constructor exactly. Values are read
     * back by position, so swapping two writes of the same type silently swaps the values, and a
     * type mismatch corrupts every later field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.last_time);
        parcel.writeInt(this.sender_id);
        parcel.writeString(this.sender_head_icon);
        parcel.writeString(this.sender_name);
        parcel.writeString(this.message_content);
        parcel.writeInt(this.unread_number);
        parcel.writeInt(this.type);
        parcel.writeInt(this.tid);
        parcel.writeInt(this.id);

    }

    /**
     * Reads the fields in the same order and with the same types that writeToParcel wrote them.
     */
    protected ChatListModel(Parcel in) {
        this.last_time = in.readString();
        this.sender_id = in.readInt();
        this.sender_head_icon = in.readString();
        this.sender_name = in.readString();
        this.message_content = in.readString();
        this.unread_number = in.readInt();
        this.type = in.readInt();
        this.tid = in.readInt();
        this.id = in.readInt();
    }

    /**
     * Android looks up this public static final field by the name CREATOR. Renaming or removing it
     * breaks unparcelling.
     */
    public static final Parcelable.Creator<ChatListModel> CREATOR = new Parcelable.Creator<ChatListModel>() {
        @Override
        public ChatListModel createFromParcel(Parcel source) {
            return new ChatListModel(source);
        }

        @Override
        public ChatListModel[] newArray(int size) {
            return new ChatListModel[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getLast_time() {
        return last_time;
    }

    public String getMessage_content() {
        return message_content;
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

    public String getSender_user_level() {
        return sender_user_level;
    }

    public int getTid() {
        return tid;
    }

    public int getType() {
        return type;
    }

    public int getUnread_number() {
        return unread_number;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    public void setMessage_content(String message_content) {
        this.message_content = message_content;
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

    public void setSender_user_level(String sender_user_level) {
        this.sender_user_level = sender_user_level;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnread_number(int unread_number) {
        this.unread_number = unread_number;
    }
}
