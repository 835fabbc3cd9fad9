// Stand-in for Umeng Share (com.umeng.socialize, not served by any registry): the share platforms
// the app names. No share or sign-in succeeds through this stand-in.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA,
    TENCENT,
    RENREN,
    LINE,
    MORE,
    GENERIC,
    SMS,
    DROPBOX,
    VKONTAKTE
}
