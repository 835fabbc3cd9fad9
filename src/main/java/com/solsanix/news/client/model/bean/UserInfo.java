/*
 * Holds 56 values about one user as a mutable bean and lets Android move it between components
 * through the Parcelable contract. writeToParcel flattens every field, and the protected Parcel
 * constructor rebuilds them; CREATOR calls that constructor. The two must use the same types in
 * the same sequence, and that sequence is not the order in which the fields are declared. Strings
 * and ints are stored as themselves, while the two booleans are stored as single bytes. Getters
 * and setters pass values through unchanged and check nothing.
 */
package com.solsanix.news.client.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implements Parcelable so an instance can ride in an Intent or Bundle. The no-arg constructor
 * plus setters builds one by hand, and the Parcel constructor builds a copy from marshalled data.
 */
public class UserInfo implements Parcelable {

    /**
     * Where a field sits in this list has no effect on the stream. A new field needs a write in
     * writeToParcel and a read in the Parcel constructor at the same position.
     */
    private int user_id;// 用户id
    private String user_Name;// 用户名
    private String user_account;//用户账号
    private String user_NickName;// 昵称
    private String user_Real_Name;
    private String user_Pwd;
    private String user_AvatarURL;// 头像
    private String user_ProfileURL;
    private String user_Email;
    private int user_Gender;
    private int user_Platform_Id;
    private String user_Platform_Name;
    private String user_Platform_UUID;
    private String user_Platform_AccessToken;
    private String user_UUID;
    private String user_level;// 用户等级
    private int user_score;//用户积分
    private int user_flower;// 用户鲜花
    private int user_egg;// 用户鸡蛋
    private String user_signature;
    private String show_pwd;
    private String platform_name;
    private String user_true_name;
    private String user_address;
    private String user_birthday;
    private String user_location;//地点
    private int user_fans;// 粉丝
    private int user_follow;//关注
    private String user_phone_number;//电话号码
    private String user_token;
    private String author_level;
    private int user_day;//天数
    private int user_articleCount;// 文章数目
    private int user_supportCount;// 点赞数目
    private int reviewCount;// 评论数目
    private int replyReviewCount;// 回复数目
    private int user_isbdWechat;// 是否绑定微信
    private int user_isbdQQ;// 是否绑定QQ
    private int user_isbdWeiBo;// 是否绑定微博
    private int user_goldcoin;// 金币
    private int user_totalscore;// 总积分
    private int user_age;// 年龄
    private String user_device_token;
    private String user_ipaddress;
    private int Have_Flowers;
    private int Have_Eggs;
    /**
     * Declared between Have_Eggs and uid, but it travels near the end of the parcel, between
     * updateProfile and isprivate.
     */
    private int isavatarOrnickname;
    private String uid;
    private String unionid;
    private String openid;
    /**
     * Declared before info, but the parcel stores info first and then perfect.
     */
    private int perfect;
    private   String info;
    /**
     * Declared with the other profile fields, yet it is the very last value written to and read
     * from the parcel.
     */
    private int isprivate;

    /**
     * Written just after the two boolean bytes, and read back from that same position.
     */
    private int updateProfile;
    /**
     * Stored in the parcel as one byte, 1 for true and 0 for false. On reading, any nonzero byte
     * counts as true. A new instance starts false.
     */
    private boolean isChecked;
    /**
     * Written right after isChecked with the same byte encoding. Swapping the two reads would
     * silently exchange their values, because both have the same type.
     */
    private boolean isCheckedUserCount;

    /**
     * All the plain accessors below store and return the field as given. No setter rejects a
     * negative count, a null string or an unexpected flag value.
     */
    public int getIsavatarOrnickname() {
        return isavatarOrnickname;
    }

    public void setIsavatarOrnickname(int isavatarOrnickname) {
        this.isavatarOrnickname = isavatarOrnickname;
    }

    public int getUpdateProfile() {
        return updateProfile;
    }

    public void setUpdateProfile(int updateProfile) {
        this.updateProfile = updateProfile;
    }

    public int getIsprivate() {
        return isprivate;
    }

    public void setIsprivate(int isprivate) {
        this.isprivate = isprivate;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getPerfect() {
        return perfect;
    }

    public void setPerfect(int perfect) {
        this.perfect = perfect;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isCheckedUserCount() {
        return isCheckedUserCount;
    }

    /**
     * Paired with isCheckedUserCount, so JavaBean tools see a boolean property named
     * checkedUserCount. The parameter name differs from the field, so the bare assignment reaches
     * the field.
     */
    public void setCheckedUserCount(boolean checkedUserCount) {
        isCheckedUserCount = checkedUserCount;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Together with isChecked, this forms the boolean property checked. The parameter name differs
     * from the field name, so no this prefix is needed.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getHave_Eggs() {
        return Have_Eggs;
    }

    /**
     * The parameter differs from the field only in letter case, which Java treats as a different
     * name, so the bare assignment writes the field.
     */
    public void setHave_Eggs(int have_Eggs) {
        Have_Eggs = have_Eggs;
    }

    public int getHave_Flowers() {
        return Have_Flowers;
    }

    public void setHave_Flowers(int have_Flowers) {
        Have_Flowers = have_Flowers;
    }

    public String getUser_ipaddress() {
        return user_ipaddress;
    }

    public void setUser_ipaddress(String user_ipaddress) {
        this.user_ipaddress = user_ipaddress;
    }

    public String getUser_device_token() {
        return user_device_token;
    }

    public void setUser_device_token(String user_device_token) {
        this.user_device_token = user_device_token;
    }

    public int getUser_age() {
        return user_age;
    }

    public void setUser_age(int user_age) {
        this.user_age = user_age;
    }

    public int getUser_totalscore() {
        return user_totalscore;
    }

    public void setUser_totalscore(int user_totalscore) {
        this.user_totalscore = user_totalscore;
    }

    public int getUser_goldcoin() {
        return user_goldcoin;
    }

    public void setUser_goldcoin(int user_goldcoin) {
        this.user_goldcoin = user_goldcoin;
    }

    public int getUser_id() {
        return user_id;
    }

    /**
     * A new instance already holds 0 here, the same value as an explicitly stored id of 0.
     */
    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_Name() {
        return user_Name;
    }

    public void setUser_Name(String user_Name) {
        this.user_Name = user_Name;
    }

    public String getUser_NickName() {
        return user_NickName;
    }

    public void setUser_NickName(String user_NickName) {
        this.user_NickName = user_NickName;
    }

    public String getUser_Real_Name() {
        return user_Real_Name;
    }

    public void setUser_Real_Name(String user_Real_Name) {
        this.user_Real_Name = user_Real_Name;
    }

    public String getUser_Pwd() {
        return user_Pwd;
    }

    public void setUser_Pwd(String user_Pwd) {
        this.user_Pwd = user_Pwd;
    }

    public String getUser_AvatarURL() {
        return user_AvatarURL;
    }

    public void setUser_AvatarURL(String user_AvatarURL) {
        this.user_AvatarURL = user_AvatarURL;
    }

    public String getUser_ProfileURL() {
        return user_ProfileURL;
    }

    public void setUser_ProfileURL(String user_ProfileURL) {
        this.user_ProfileURL = user_ProfileURL;
    }

    public String getUser_Email() {
        return user_Email;
    }

    public void setUser_Email(String user_Email) {
        this.user_Email = user_Email;
    }

    public int getUser_Gender() {
        return user_Gender;
    }

    public void setUser_Gender(int user_Gender) {
        this.user_Gender = user_Gender;
    }

    public int getUser_Platform_Id() {
        return user_Platform_Id;
    }

    public void setUser_Platform_Id(int user_Platform_Id) {
        this.user_Platform_Id = user_Platform_Id;
    }

    public String getUser_Platform_Name() {
        return user_Platform_Name;
    }

    public void setUser_Platform_Name(String user_Platform_Name) {
        this.user_Platform_Name = user_Platform_Name;
    }

    public String getUser_Platform_UUID() {
        return user_Platform_UUID;
    }

    public void setUser_Platform_UUID(String user_Platform_UUID) {
        this.user_Platform_UUID = user_Platform_UUID;
    }

    public String getUser_Platform_AccessToken() {
        return user_Platform_AccessToken;
    }

    public void setUser_Platform_AccessToken(
            String user_Platform_AccessToken) {
        this.user_Platform_AccessToken = user_Platform_AccessToken;
    }

    public String getUser_UUID() {
        return user_UUID;
    }

    public void setUser_UUID(String user_UUID) {
        this.user_UUID = user_UUID;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public int getUser_score() {
        return user_score;
    }

    public void setUser_score(int user_score) {
        this.user_score = user_score;
    }

    public int getUser_flower() {
        return user_flower;
    }

    public void setUser_flower(int user_flower) {
        this.user_flower = user_flower;
    }

    public int getUser_egg() {
        return user_egg;
    }

    public void setUser_egg(int user_egg) {
        this.user_egg = user_egg;
    }

    public int getUser_fans() {
        return user_fans;
    }

    /**
     * The setter for reviewCount sits here among the user_fans accessors; its getter is further
     * down, next to getUser_account.
     */
    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    public void setUser_fans(int user_fans) {
        this.user_fans = user_fans;
    }

    public String getAuthor_level() {
        return author_level;
    }

    public void setAuthor_level(String author_level) {
        this.author_level = author_level;
    }

    public String getUser_signature() {
        return user_signature;
    }

    public void setUser_signature(String user_signature) {
        this.user_signature = user_signature;
    }

    public String getShow_pwd() {
        return show_pwd;
    }

    public void setShow_pwd(String show_pwd) {
        this.show_pwd = show_pwd;
    }

    public String getPlatform_name() {
        return platform_name;
    }

    public void setPlatform_name(String platform_name) {
        this.platform_name = platform_name;
    }

    public String getUser_birthday() {
        return user_birthday;
    }

    public void setUser_birthday(String user_birthday) {
        this.user_birthday = user_birthday;
    }

    public String getUser_true_name() {
        return user_true_name;
    }

    public void setUser_true_name(String user_true_name) {
        this.user_true_name = user_true_name;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public String getUser_location() {
        return user_location;
    }

    public void setUser_location(String user_location) {
        this.user_location = user_location;
    }

    public int getUser_articleCount() {
        return user_articleCount;
    }

    public void setUser_articleCount(int user_articleCount) {
        this.user_articleCount = user_articleCount;
    }

    public int getUser_supportCount() {
        return user_supportCount;
    }

    public void setUser_supportCount(int user_supportCount) {
        this.user_supportCount = user_supportCount;
    }



    public int getReplyReviewCount() {
        return replyReviewCount;
    }

    public void setReplyReviewCount(int replyReviewCount) {
        this.replyReviewCount = replyReviewCount;
    }

    public int getUser_isbdWechat() {
        return user_isbdWechat;
    }

    public void setUser_isbdWechat(int user_isbdWechat) {
        this.user_isbdWechat = user_isbdWechat;
    }

    public int getUser_isbdQQ() {
        return user_isbdQQ;
    }

    public void setUser_isbdQQ(int user_isbdQQ) {
        this.user_isbdQQ = user_isbdQQ;
    }

    public int getUser_isbdWeiBo() {
        return user_isbdWeiBo;
    }

    public void setUser_isbdWeiBo(int user_isbdWeiBo) {
        this.user_isbdWeiBo = user_isbdWeiBo;
    }

    public int getUser_follow() {
        return user_follow;
    }

    public void setUser_follow(int user_follow) {
        this.user_follow = user_follow;
    }

    public String getUser_phone_number() {
        return user_phone_number;
    }

    public void setUser_phone_number(String user_phone_number) {
        this.user_phone_number = user_phone_number;
    }

    public String getUser_address() {
        return user_address;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
    }

    public int getUser_day() {
        return user_day;
    }

    public void setUser_day(int user_day) {
        this.user_day = user_day;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public String getUser_account() {
        return user_account;
    }

    public void setUser_account(String user_account) {
        this.user_account = user_account;
    }

    /**
     * Rebuilds an instance by reading each value back with the same type and in the same position
     * that writeToParcel used. For example, the first readInt yields user_id, and the readString
     * after it yields user_Name. A parcel carries no field names, so one read of the wrong type or
     * in the wrong place shifts every value after it. Because the constructor is protected, code
     * outside the package and its subclasses gets instances through CREATOR.
     */
    protected UserInfo(Parcel in) {
        user_id = in.readInt();
        user_Name = in.readString();
        user_account = in.readString();
        user_NickName = in.readString();
        user_Real_Name = in.readString();
        user_Pwd = in.readString();
        user_AvatarURL = in.readString();
        user_ProfileURL = in.readString();
        user_Email = in.readString();
        user_Gender = in.readInt();
        user_Platform_Id = in.readInt();
        user_Platform_Name = in.readString();
        user_Platform_UUID = in.readString();
        user_Platform_AccessToken = in.readString();
        user_UUID = in.readString();
        user_level = in.readString();
        user_score = in.readInt();
        user_flower = in.readInt();
        user_egg = in.readInt();
        user_signature = in.readString();
        show_pwd = in.readString();
        platform_name = in.readString();
        user_true_name = in.readString();
        user_address = in.readString();
        user_birthday = in.readString();
        user_location = in.readString();
        user_fans = in.readInt();
        user_follow = in.readInt();
        user_phone_number = in.readString();
        user_token = in.readString();
        author_level = in.readString();
        user_day = in.readInt();
        user_articleCount = in.readInt();
        user_supportCount = in.readInt();
        reviewCount = in.readInt();
        replyReviewCount = in.readInt();
        user_isbdWechat = in.readInt();
        user_isbdQQ = in.readInt();
        user_isbdWeiBo = in.readInt();
        user_goldcoin = in.readInt();
        user_totalscore = in.readInt();
        user_age = in.readInt();
        user_device_token = in.readString();
        user_ipaddress = in.readString();
        Have_Flowers = in.readInt();
        Have_Eggs = in.readInt();
        uid = in.readString();
        unionid = in.readString();
        openid = in.readString();
        // info is read before perfect, matching the write side, even though the fields are
        // declared the other way round.
        info = in.readString();
        perfect = in.readInt();
        isChecked = in.readByte() != 0;
        isCheckedUserCount = in.readByte() != 0;
        // These ints come last in the stream. Reading them before the boolean bytes would
        // misalign them.
        updateProfile = in.readInt();
        isavatarOrnickname = in.readInt();
        isprivate = in.readInt();

    }

    /**
     * Flattens every field into dest in the fixed sequence the Parcel constructor reads.
     * writeString handles the strings and also carries null, writeInt handles the ints, and each
     * boolean goes out as a single byte. The flags argument is never consulted, so the output does
     * not depend on it. Appending a new value at the end of both methods leaves the positions of
     * all earlier values unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(user_id);
        dest.writeString(user_Name);
        dest.writeString(user_account);
        dest.writeString(user_NickName);
        dest.writeString(user_Real_Name);
        dest.writeString(user_Pwd);
        dest.writeString(user_AvatarURL);
        dest.writeString(user_ProfileURL);
        dest.writeString(user_Email);
        dest.writeInt(user_Gender);
        dest.writeInt(user_Platform_Id);
        dest.writeString(user_Platform_Name);
        dest.writeString(user_Platform_UUID);
        dest.writeString(user_Platform_AccessToken);
        dest.writeString(user_UUID);
        dest.writeString(user_level);
        dest.writeInt(user_score);
        dest.writeInt(user_flower);
        dest.writeInt(user_egg);
        dest.writeString(user_signature);
        dest.writeString(show_pwd);
        dest.writeString(platform_name);
        dest.writeString(user_true_name);
        dest.writeString(user_address);
        dest.writeString(user_birthday);
        dest.writeString(user_location);
        dest.writeInt(user_fans);
        dest.writeInt(user_follow);
        dest.writeString(user_phone_number);
        dest.writeString(user_token);
        dest.writeString(author_level);
        dest.writeInt(user_day);
        dest.writeInt(user_articleCount);
        dest.writeInt(user_supportCount);
        dest.writeInt(reviewCount);
        dest.writeInt(replyReviewCount);
        dest.writeInt(user_isbdWechat);
        dest.writeInt(user_isbdQQ);
        dest.writeInt(user_isbdWeiBo);
        dest.writeInt(user_goldcoin);
        dest.writeInt(user_totalscore);
        dest.writeInt(user_age);
        dest.writeString(user_device_token);
        dest.writeString(user_ipaddress);
        dest.writeInt(Have_Flowers);
        dest.writeInt(Have_Eggs);
        dest.writeString(uid);
        dest.writeString(unionid);
        dest.writeString(openid);
        dest.writeString(info);
        dest.writeInt(perfect);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeByte((byte) (isCheckedUserCount ? 1 : 0));
        // These three ints come after the boolean bytes and close the stream.
        dest.writeInt(updateProfile);
        dest.writeInt(isavatarOrnickname);
        dest.writeInt(isprivate);
    }

    /**
     * Returns 0 because no field holds a file descriptor or any other object that would need a
     * content flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static final field by the name CREATOR when it unmarshals a
     * UserInfo, so its name and modifiers must stay as they are.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    /**
     * Leaves every int at 0, every String null and both booleans false until setters fill them.
     * The explicit super() call does nothing beyond what the implicit call would do.
     */
    public UserInfo() {
        super();
    }


}
