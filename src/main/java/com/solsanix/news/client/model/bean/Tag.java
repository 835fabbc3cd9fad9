/*
 * Parcelable tag with two constructor uses: one fills ID and CName, the other fills type and
 * mTypeName, and the remaining fields keep their defaults. writeToParcel and the Parcel
 * constructor share one field order (ID, CName, isCreate, desc, type, mTypeName) and must change
 * together. CREATOR hands that constructor to the platform.
 */
package com.solsanix.news.client.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Tag implements Parcelable {

    /**
     * These fields are package-private, so classes in this package can read or set them without
     * the accessors.
     */
    String CName;
    int ID;
    boolean isCreate;
    String desc;
    int type;
    String mTypeName;

    public Tag() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ID);
        dest.writeString(this.CName);
        // The boolean travels as one byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.isCreate ? (byte) 1 : (byte) 0);
        dest.writeString(this.desc);
        dest.writeInt(this.type);
        dest.writeString(this.mTypeName);
    }

    public Tag(String typeName, int type) {
        this.type = type;
        mTypeName = typeName;
    }

    public Tag(int ID, String CName) {
        this.CName = CName;
        this.ID = ID;
    }

    /**
     * Protected, so outside this package only subclasses can call it directly, while CREATOR uses
     * it to rebuild tags from a parcel.
     */
    protected Tag(Parcel in) {
        this.ID = in.readInt();
        this.CName = in.readString();
        this.isCreate = in.readByte() != 0;
        this.desc = in.readString();
        this.type = in.readInt();
        this.mTypeName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Tag> CREATOR = new Parcelable.Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel source) {
            return new Tag(source);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };

    public String getCName() {
        return CName;
    }

    public String getDesc() {
        return desc;
    }

    public int getID() {
        return ID;
    }

    public int getType() {
        return type;
    }

    /**
     * The accessor names keep the m prefix of the field.
     */
    public String getmTypeName() {
        return mTypeName;
    }

    public boolean isCreate() {
        return isCreate;
    }

    public void setCName(String CName) {
        this.CName = CName;
    }

    public void setCreate(boolean create) {
        isCreate = create;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setmTypeName(String mTypeName) {
        this.mTypeName = mTypeName;
    }

}
