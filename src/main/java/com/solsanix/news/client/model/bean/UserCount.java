/*
 * UserCount is a user record that ObjectBox stores and that Android can pass between components as
 * a Parcelable. It holds an id, a name, an account, a phone number, a token and two check flags.
 * UserCountCursor reads each field through the getters and setters below. The parcel form carries
 * only user_id, user_Name, both flags and user_token, so writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package com.solsanix.news.client.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class UserCount implements Parcelable {
    /**
     * Because the id is assignable, ObjectBox stores the value the application puts here instead
     * of generating one.
     */
    @Id(assignable = true) private long user_id;
    private String user_Name;
    private String user_account;
    private String user_phone_number;
    private boolean isChecked;
    private boolean isCheckedUserCount;
    private String user_token;

    /**
     * The reads must follow the exact order of writeToParcel: long, string, byte, byte, string.
     * Otherwise each value lands in the wrong field.
     */
    protected UserCount(Parcel in) {
        user_id = in.readLong();
        user_Name = in.readString();
        // A boolean travels as one byte, and any non-zero byte reads back as true.
        isChecked = in.readByte() != 0;
        isCheckedUserCount = in.readByte() != 0;
        user_token = in.readString();
    }

    public static final Creator<UserCount> CREATOR = new Creator<UserCount>() {
        @Override public UserCount createFromParcel(Parcel in) {
            return new UserCount(in);
        }

        @Override public UserCount[] newArray(int size) {
            return new UserCount[size];
        }
    };

    public boolean isCheckedUserCount() {
        return isCheckedUserCount;
    }

    public void setCheckedUserCount(boolean checkedUserCount) {
        isCheckedUserCount = checkedUserCount;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Booleans are written as 1 or 0 bytes. user_account and user_phone_number are not written
     * here, so a parcelled copy comes back with those fields null.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(user_id);
        dest.writeString(user_Name);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeByte((byte) (isCheckedUserCount ? 1 : 0));
        dest.writeString(user_token);
    }

    public UserCount() {
    }

    public String getUser_Name() {
        return user_Name;
    }

    public void setUser_Name(String user_Name) {
        this.user_Name = user_Name;
    }

    public String getUser_account() {
        return user_account;
    }

    public void setUser_account(String user_account) {
        this.user_account = user_account;
    }

    public String getUser_phone_number() {
        return user_phone_number;
    }

    public void setUser_phone_number(String user_phone_number) {
        this.user_phone_number = user_phone_number;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }
}
