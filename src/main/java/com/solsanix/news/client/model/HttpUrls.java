/*
 * Holds the network addresses the client calls as string constants, plus static helpers that build
 * per-user or per-article addresses and one that tests whether an address belongs to the app's
 * hosts. Most constants join one of four host constants to a path, so editing a host moves every
 * endpoint built from it; a few spell the whole address inline and do not follow such edits. These
 * static final Strings are built only from literals and other such constants, which makes them
 * compile-time constants that Java copies into each calling class, so callers must be recompiled
 * after a change. isAppUrl reads the same four hosts, so adding a host means updating it too.
 */
package com.solsanix.news.client.model;

/**
 * 链接管理类
 */
public class HttpUrls {

    /**
     * baseURL
     */
    public static final String BASE_URL = "https://api.newsapp.example";
    /**
     * BASEURL2 to BASEURL4, like BASE_URL, end without a slash and every path joined to them
     * starts with one, so each concatenation yields exactly one separator; isAppUrl depends on
     * this by appending "/" to each host before matching.
     */
    public static final String BASEURL2 = "https://passport.newsapp.example";
    public static final String BASEURL3 = "https://blog.newsapp.example";
    public static final String BASEURL4 = "https://m.newsapp.example";
    /**
     * A charset name rather than an address, in the standard form Java's charset and URL-encoding
     * methods accept.
     */
    public static final String ENCODE_UTF8 = "UTF-8";
    /**
     * app下载地址
     */
    public static final String APP_DOWNLOAD = "https://app.newsapp.example/download/newsapp.apk";
    /**
     * Points at a host outside the four base constants, so isAppUrl returns false for it and for
     * YJGG_MY_INFO below.
     */
    public static final String YJGG_APK_DOWNLOAD = "https://file6.newsapp.example/app/yjgg.apk";
    public static final String YJGG_MY_INFO = "https://yjggapi.newsapp.example/app/mobile/myinfo_v2.ashx";

    /**
     * 默认头像
     */
    public static final String DEFAULT_AVATAR = "https://icons.newsapp.example/browser/app/tel_Android.png";

    /**
     * 获取设备ID
     */
    public static final String GET_DEVICE_ID_URL = BASE_URL + "/api2/devices/gen_device_id.ashx";

    /**
     * 获取配置文件
     */
    public static final String GET_CONFIGURATION_URL = BASE_URL
            + "/api/2/devices/configuration";

    /**
     * Shares the "/api/2/devices" prefix of GET_CONFIGURATION_URL on BASE_URL, ending in "/splash"
     * instead.
     */
    public static final String GET_STARIMAGET_URL = BASE_URL
            + "/api/2/devices/splash";
    /**
     * Differs from GET_DEVICE_ID_URL only in its version segment, "api3" against "api2", so the
     * two are separate endpoints despite the same file name.
     */
    public static final String GET_FEEDBACK_DEVICE_ID_URL = BASE_URL
            + "/api3/devices/gen_device_id.ashx";

    /**
     * Written as a full literal whose host matches BASE_URL but is not built from it, so changing
     * BASE_URL leaves this address, and the others spelled this way further down, on the old host.
     */
    public static final String GET_ARTICLE_RELY_LIST = "https://api.newsapp.example/api5/comments/commentsreplylist.ashx";

    public static final String GET_POST_ARTICLE = BASEURL2
            + "/app/getusernews.aspx";

    /**
     * Same file name as GET_POST_ARTICLE but under the "/V2" folder, so the two reach different
     * handlers.
     */
    public static final String GET_USER_POST_ARTICLE = BASEURL2
            + "/V2/app/getusernews.aspx";
    /**
     * 我的发表
     */
    public static final String GET_MY_POST_ARTICLE = BASE_URL
            + "/api/2/user/myarticle.ashx";
    public static final String GET_RELATED_NEWS_URL = BASE_URL
            + "/api/contents/related.ashx";

    public static final String GET_ISUER_ARTICLE = BASEURL2
            + "/V2/appfaxian/getIsuerArticle.ashx";

    public static final String GET_ARTICLE_SHARE_INFO = BASEURL2
            + "/v2/app/getlist.aspx";

    /**
     * Built on BASEURL2 even though its "/api8/contents" path resembles BASE_URL endpoints such as
     * GET_VIDEO below; moving it to another host changes the server it reaches.
     */
    public static final String GET_PRODUCT = BASEURL2
            + "/api8/contents/taglistv2.ashx";

    public static final String GET_VIDEO = BASE_URL
            + "/api8/contents/getVideo.ashx";

    /**
     * 新闻文章列表
     */
    public static final String GET_NEWSARTICLE_LIST_URL = BASE_URL + "/api/2/contents";

    public static final String GET_SINGLE_INFORM_LIST = BASEURL2
            + "/v3/app/getSingleInformList.ashx";

    /**
     * 文章内容
     */
    public static final String GET_NEWSARTICLE_CONTENT_LIST_URL = BASE_URL
            + "/api/contents/details.ashx";

    public static final String GET_DETAILS2 = BASE_URL
            + "/api/contents/detailes2.ashx";

    /**
     * 文章拍拍拍
     */
    public static final String POST_POSURE = BASE_URL + "/api/Posure.ashx";

    /**
     * 文章详情
     */
    public static final String GET_NEWSARTICLE_INFO_URL1 = BASE_URL
            + "/api8/contents/info.ashx";

    /**
     * 快评文章内容
     */
    public static final String GET_QUICK_NEWSARTICLE_INFO_URL1 = BASE_URL
            + "/api8/contents/info_AI.ashx";

    /**
     * 产品评论
     */
    public static final String GET_PRODUCT_NEWS_COMMENTS = BASE_URL
            + "/api9/comments/newscomments.ashx";

    /**
     * 获取产品分数
     */
    public static final String GET_PRODUCT_SCORE = BASE_URL
            + "/api9/comments/getscore.ashx";

    /**
     * 我的产品分数
     */
    public static final String GET_MY_PRODUCT_SCORE = BASE_URL
            + "/api9/comments/getmyscore.ashx";

    /**
     * POST_ACTION_URL, POST_AI_DIGG_URL and POST_DIGG_URL all sit in BASE_URL's "/api6/contents"
     * folder, so which handler a request reaches depends solely on the file name.
     */
    public static final String POST_ACTION_URL = BASE_URL + "/api6/contents/action.ashx";

    /**
     * 用户点击快评对文章赞踩
     */
    public static final String POST_AI_DIGG_URL = BASE_URL + "/api6/contents/Aiaction.ashx";

    /**
     * 用户点击赞踩
     */
    public static final String POST_DIGG_URL = BASE_URL + "/api6/contents/action2.ashx";

    /**
     * Unlike POST_DIGG_URL, which ends in "action2.ashx" under "/api6", this uses the
     * extension-less "/api/2/contents/action2" route.
     */
    public static final String GET_NEWSARTICLE_ACTION_URL = BASE_URL
            + "/api/2/contents/action2";

    /**
     * Already carries a query string, so callers adding parameters must join them with "&", not
     * "?"; GET_LIVE_DATA2 differs only in videotype, 1 here against 2.
     */
    public static final String GET_LIVE_DATA = BASEURL3
            + "/app/getzhiboifr.aspx?ver=1&videotype=1";

    public static final String GET_LIVE_DATA2 = BASEURL3
            + "/app/getzhiboifr.aspx?ver=1&videotype=2";

    public static final String GET_LIVE_LIST = BASE_URL
            + "/api/contents/zhibolist.ashx";

    /**
     * BASEURL4 is referenced only here and by AI_CONTENT_DETAIL; the share and article helpers
     * further down write the same host as literals instead.
     */
    public static final String GET_LIVE_CONTENT = BASEURL4
            + "/m/zhibo.ashx";

    /**
     * 用户对此信息进行评论
     */
    public static final String USER_POSTCOMMENT = BASE_URL
            + "/api/comments/postcommentsv3.ashx";

    public static final String GET_USER_COLLECT = BASEURL2
            + "/V3/app/getuserfav.ashx";

    public static final String GET_USER_HISTORY = BASEURL2
            + "/V3/app/getuserbrowserecords.ashx";

    public static final String GET_USER_FOLLOW = BASEURL2
            + "/V2/app/getuserfollow.aspx";

    /**
     * 检查更新
     */
    public static final String UPDATE_URL0 = BASEURL3
            + "/app/getlastversion.aspx?from=0";
    /**
     * 检查更新
     */
    public static final String UPDATE_URL1 = BASEURL3
            + "/app/getlastversion.aspx?from=1";
    /**
     * 用户对此信息投票
     */
    public static final String USER_POSTVOTE = BASE_URL
            + "/api/comments/postvotev3.ashx";
    /**
     * 用户榜投票
     */
    public static final String USER_POSTVOTE_TAG = BASE_URL
            + "/api/comments/rankpostvotev4.ashx";
    /**
     * 用户对此信息评论举报
     */
    public static final String USER_POSTREPORT = BASE_URL
            + "/V2/app/useroperation.aspx?fr=2";
    /**
     * The suffix 0 separates it from USER_POSTREPORT, which targets another path with a fixed fr=2
     * query.
     */
    public static final String USER_POSTREPORT0 = BASE_URL
            + "/api/comments/userreport.ashx";
    /**
     * 获取新闻评论
     */
    public static final String GET_NEWS_COMMENTS3 = BASE_URL
            + "/api/comments/newscomments_my.ashx";
    /**
     * 获取新闻评论
     */
    public static final String GET_NEWS_COMMENTS2 = BASE_URL
            + "/api8/comments/newscomments.ashx";
    /**
     * 获取热门评论
     */
    public static final String GET_NEWS_HOT = BASE_URL
            + "/api/comments/hotcomments.ashx";

    /**
     * 获取评论常用语
     */
    public static final String GET_COMMON_WORDS = BASE_URL
            + "/api/comments/getcommonwords.ashx";

    /**
     * 获取我的评论数
     */
    public static final String GET_MY_COMMENT_NUM = BASE_URL
            + "/api6/comments/commentscount.ashx";
    /**
     * 获取我的内容
     */
    public static final String GET_MY_COMMENTS_ACT_GETMYCOMMENTS = "getmycomments";
    /**
     * 获取我被回复的内容
     */
    public static final String GET_MY_COMMENTS_ACT_GETMYREPLYCOMMENTS = "getmyreplycomments";
    /**
     * 重置我的内容
     */
    public static final String GET_MY_COMMENTS_ACT_RESETCOMMENTSREPLYNUMS = "resetcommentsreplynums";
    /**
     * 获取未处理我的内容个数
     */
    public static final String GET_MY_COMMENTS_ACT_GETCOMMENTSREPLYNUMS = "getcommentsreplynums";
    /**
     * 获取我的评论表
     */
    public static final String GET_MY_COMMENTS = BASE_URL
            + "/api/4/comments/mycomments";


    /**
     * 图说列表
     */
    public static final String GET_TU_SHANG_LIST = BASE_URL
            + "/api/contents/listTuShang.ashx";
    /**
     * 图库列表
     */
    public static final String GET_TUKU_LIST = BASEURL2
            + "/V2/app/gettukulist.aspx";
    /**
     * 抽奖网页
     */
    public static final String CHOUJIANG_PAGE = BASEURL2
            + "/choujiang/HtmlPage1.html";
    /**
     * 更改密码
     */
    public static final String CHANGING_PWD = BASEURL2
            + "/v3/action/changingPwd.ashx";
    public static final String RESET_USER_INFORM = BASEURL2
            + "/v3/action/resetuserinform.ashx";
    /**
     * Holds the same text as POST_USER_ACTION further down, so both names reach one endpoint.
     */
    public static final String USER_FOLLOW = BASEURL2
            + "/V2/app/action.aspx";
    /**
     * 判断是否允许修改用户昵称
     */
    public static final String IS_PERMITTED_CHANGE_NAME = BASEURL2
            + "/V2/app/getuserpersonaldata.ashx";

    /**
     * 使用者登录
     */
    public static final String USER_LOGIN_URL = BASEURL2 + "/v3/login/account.ashx";
    //其它账号绑定
    public static final String OTHER_BIND = BASEURL2 + "/v3/app/otherBind.ashx";
    public static final String OTHER_REG_V2 = BASEURL2 + "/v3/app/otherRegv2.ashx";

    /**
     * 手机号登录
     */
    public static final String USER_PHONE_LOGIN_URL = BASEURL2 + "/v3/login/indexv2.ashx";

    /**
     * 友盟登录绑定
     */
    public static final String USER_LOGIN_BIND = BASEURL2 + "/V2/action/userlogin_bind.aspx";

    /**
     * 友盟登录
     */
    public static final String USER_LOGIN_UMENG_URL = BASEURL2 + "/V4/otherlogin_app.ashx";

    public static final String USER_HUAWEI_LOGIN_UMENG_URL = BASEURL2 + "/v3/huaweilogin_app.ashx";

    public static final String GET_NEWS_LIVE_LIST = BASE_URL + "/api/3/contents/zhibolist";

    public static final String GET_ORDER_NEWS_LIVE_LIST = BASEURL2 + "/V2/app/getliveyuyue.ashx";
    /**
     * 使用者操作
     */
    public static final String USER_OPERATION = BASEURL2
            + "/V2/app/useroperation.aspx?fr=2";

    /**
     * Differs from USER_FOLLOW and POST_USER_ACTION in both version folder, "/V3", and extension,
     * ".ashx".
     */
    public static final String USER_ACTION = BASEURL2
            + "/V3/app/action.ashx";

    /**
     * 获取经手机验证的信息
     */
    public static final String GET_STATE = BASEURL2
            + "/V2/app/getState.ashx";

    /**
     * 修改用户昵称
     */
    public static final String SET_USER_NAME = BASEURL2
            + "/V2/app/setUName.ashx";
    /**
     * 绑定手机
     */
    public static final String USER_BIND_PHONE = BASEURL2
            + "/V4/bindphone.ashx";

    /**
     * 发送验证验证码
     */

    public static final String SEND_TEL = BASEURL2
            + "/V2/action/sendtel.aspx";
    /**
     * 获取验证验证码获得用户信息
     */
    public static final String USER_GET_USER_BRIEF = BASEURL2
            + "/V4/getuserbrief.ashx";
    /**
     * 解决绑定冲突
     */
    public static final String USER_RESOLVE_CONFLICT = BASEURL2
            + "/V4/resolvebindconflict.ashx";
    /**
     * 发送绑定验证码
     */
    public static final String USER_SEND_BIND_CODE = BASEURL2
            + "/V4/sendbindcode.ashx";
    /**
     * 验证验证码
     */
    public static final String SAVE_TEL = BASEURL2
            + "/V2/action/savetel.aspx";
    /**
     * 获取用户信息
     */
    public static final String GET_USER_INFO = BASEURL2
            + "/V2/app/getusercenter.ashx";

    /**
     * Identical to GET_USER_INFO above; changing one without the other would split callers across
     * two endpoints.
     */
    public static final String GET_USER_CENTER = BASEURL2
            + "/V2/app/getusercenter.ashx";
    /**
     * 修改用户头像
     */
    public static final String UP_Head_PIC = USER_OPERATION;
    /**
     * 用户头像地址，附加随机参数避免缓存
     *
     * @param uid 使用者ID
     * @return 头像地址
     */
    public static String getUserIconUrl(int uid) {
        // The uid is printed in decimal and Math.random() appends a double in [0, 1), so for uid
        // 42 the result ends "uid=42&size=medium&i=0.73..." with a fresh fraction on each call;
        // two calls never give equal strings, so the result cannot serve as a cache key or be
        // compared.
        return BASEURL2 + "/comments/getusertouxiang.aspx?uid="
                + uid + "&size=medium&i=" + Math.random();
    }

    /**
     * 上传图片
     */
    public static final String UPLOAD_IMG = BASEURL2 + "/V2/app/uploadimg.ashx";

    /**
     * 提交反馈
     */
    public static final String UP_FEEDBACKINFO = BASE_URL + "/api3/user/feedback.ashx";

    /**
     * 获取搜索列表
     */
    public static final String SEARCH_NEWS = BASE_URL + "/api5/contents/search.ashx";

    /**
     * 搜索日历
     */
    public static final String SEARCH_NEWS_CALEDER = BASE_URL + "/api8/contents/searchCalendar.ashx";

    /**
     * 搜索热词
     */
    public static final String SEARCH_NEWS_KEY = "https://www.newsapp.example/incutf8/www_resouci_json_2023_V1.htm";

    /**
     * 搜索视频列表
     */
    public static final String SEARCH_VIDEO_LIST = BASE_URL + "/api5/contents/searchvideolist.ashx";

    /**
     * 获取搜索关键字列表
     */
    public static final String SEARCH_SUG = BASE_URL + "/api5/contents/searchsug.ashx";

    public static final String USER_COMMENT_SETTING = BASEURL2 + "/V2/app/UserCommentSetting.ashx";

    public static final String TAG_SENSITIVE = BASEURL2 + "/V2/app/tagsensitive.ashx";

    /**
     * USER_PRIVACY and the "/about" pages after it are static HTML on BASEURL2, unlike the handler
     * endpoints around them.
     */
    public static final String USER_PRIVACY = BASEURL2 + "/about/private.html";
    //用户协议
    public static final String USER_LICENCENCE = BASEURL2 + "/about/userlicence.html";

    //使用者号码认证
    public static final String USER_AUTHENTICATION = BASEURL2 + "/about/user_authentication.html";

    //使用者等级说明
    public static final String USER_LEVEL_INTRODUCE = BASEURL2 + "/about/userlevel.html";

    //使用者金币说明
    public static final String USER_COINS_INTRODUCE = BASEURL2 + "/about/usergoldcoins.html";
    //使用者注销说明
    public static final String USER_ZHUXIAO = BASEURL2 + "/about/userzhuxiao.html";
    //使用者权属保障协议
    public static final String ABOUT_LICENSE = BASEURL2 + "/about/license.html";
    //加入我们
    public static final String ABOUT_JOIN_US = BASEURL2 + "/about/mjoinus.html";
    //关于我们
    public static final String ABOUT_INTRODUCTION = BASEURL2 + "/about/mintroduction.html";
    /**
     * Posts to "/api9/comments/postcomments.ashx", beside POST_PRODUCT_SCORE's "postscore.ashx" in
     * the same folder.
     */
    public static final String USER_POST_PRODUCT_COMMENT = BASE_URL + "/api9/comments/postcomments.ashx";

    public static final String GET_MESSAGE_LIST = BASEURL2 + "/v3/app/getMessageList.ashx";

    /**
     * Same text as GET_PRODUCT_NEWS_COMMENTS above, so both constants reach one endpoint.
     */
    public static final String PRODUCT_COMMENTS = BASE_URL + "/api9/comments/newscomments.ashx";

    public static final String PRODUCT_ATTENTION = BASE_URL + "/api9/comments/tagattention.ashx";

    /**
     * Plain http on a host outside the four bases, so isAppUrl returns false for it.
     */
    public static final String COUNT_APP_PV = "http://api.oa.newsapp-cn.example//Dailyactivity/SyncActivity1.ashx";

    public static final String COUNT_ARTICLE_PV = BASE_URL + "/api/PV.ashx";

    public static final String USER_BAN_COMMENT = BASEURL2 + "/v3/app/userBanCommentMessage.ashx";

    public static final String USER_MY_INFO_MESSAGE = BASEURL2 + "/v3/app/getMessageListTop2.ashx";

    public static final String GET_MY_BAN_COMMENT = BASEURL2 + "/v3/app/getMyBanCommentMessage.ashx";

    public static final String GET_ICONS_DATA = BASEURL2 + "/V2/app/geticonsdata.ashx";

    public static final String TOP_MOBILE = BASEURL3 + "/app/getpaihangbang.aspx";

    public static final String MY_COMMENT_OPERATION = BASEURL2 + "/v3/app/myCommentOpertion.ashx";

    /**
     * Lives in BASEURL2's "/V2/app/phb" folder, while the CPU, GPU and photo rankings further down
     * use "/V3/app/phb".
     */
    public static final String TOP_BEV_MILEAGE = BASEURL2 + "/V2/app/phb/data.ashx";

    public static final String GET_LIVE_COUNT = BASEURL2 + "/v2/app/getlivecount.ashx";

    public static final String SCAN_QRCODE_LOGIN = BASEURL2 + "/v3/scanqrcodelogin.ashx";

    public static final String CHECK_WECHAT = BASEURL2 + "/V3/checkWeChat.ashx";

    public static final String DELETE_COMMENT = BASE_URL + "/api8/comments/action.ashx";

    public static final String GET_USER_FLOWER_EGGS = BASEURL2 + "/V2/app/getuserflowerseggsv2.aspx";

    public static final String UP_COMMENT_PIC = BASE_URL + "/api/comments/uploadimg.ashx";

    /**
     * Another full literal on BASE_URL's host, like LIVE_COMMENTS below; neither follows edits to
     * BASE_URL.
     */
    public static final String GET_COMMENT_REPLY = "https://api.newsapp.example/api5/comments/hclist.ashx";

    public static final String LIVE_COMMENTS = "https://api.newsapp.example/api8/comments/Livecomments.ashx";

    public static final String GET_MOBILE_INFO = BASE_URL + "/api/getMobileInfo.ashx";

    /**
     * PIC_UPLOAD_IMG and TABLE_TO_IMG spell out BASEURL3's host instead of concatenating BASEURL3,
     * so they stay fixed if that constant changes; isAppUrl accepts them only while the texts
     * still match.
     */
    public static final String PIC_UPLOAD_IMG = "https://blog.newsapp.example/piclist/appUploadimg.ashx";

    public static final String TABLE_TO_IMG = "https://blog.newsapp.example/news/tableToImg.ashx";

    /**
     * 分享图片地址
     */
    public static String getShareImgUrl(long newsID) {
        // newsID is printed in decimal with no padding, so 123456 gives a file named "123456.png"
        // under "/share".
        return "https://m.newsapp.example/share/" + newsID + ".png";
    }

    /**
     * Same pattern as getShareImgUrl but under the "/aishare" folder.
     */
    public static String getAIShareImgUrl(long newsID) {
        return "https://m.newsapp.example/aishare/" + newsID + ".png";
    }

    /**
     * 用于用户支付宝
     */
    public static final String PAY_ANDROID_ALI = "https://passport.newsapp.example/pay/app/androidAli.ashx";

    /**
     * Written literally on BASEURL2's host, like PAY_ANDROID_ALI above, so it does not follow
     * changes to BASEURL2.
     */
    public static final String PAY_ANDROID_WX = "https://passport.newsapp.example/pay/app/androidWx.ashx";

    /**
     * 获取排行榜列表
     */
    public static final String TOP_NORMAL_DATA = BASE_URL + "/api/rank/data2.ashx";

    /**
     * A host outside the four bases, so isAppUrl returns false for it.
     */
    public static final String RANK_UPDATE_HITS = "https://rank.newsapp-cn.example/UpdateHitsUTF8.aspx";

    public static final String RANK_FIRST_DATA = BASE_URL + "/api/rank/for_frist_data2.ashx";

    /**
     * 上传个人log信息
     */
    public static final String UP_LOG = BASEURL2 + "/v3/app/uplog.ashx";

    /**
     * The five ranking endpoints share BASEURL2's "/V3/app/phb" folder; CPU and GPU each have a
     * mobile handler with its own file name and a "data.ashx" handler in the "cpu" or "gpu"
     * subfolder.
     */
    public static final String TOP_PHONE_MOBILE_CPU = BASEURL2 + "/V3/app/phb/cpu/mobilecpu.ashx";
    public static final String TOP_PHONE_MOBILE_Grap = BASEURL2 + "/V3/app/phb/gpu/mobilegpu.ashx";
    public static final String TOP_PHONE_DESK_CPU = BASEURL2 + "/V3/app/phb/cpu/data.ashx";
    public static final String TOP_PHONE_DESK_Grap = BASEURL2 + "/V3/app/phb/gpu/data.ashx";
    public static final String TOP_PHONE_TAKE_PHOTO = BASEURL2 + "/V3/app/phb/tel/data.ashx";


    /**
     * 获取金币列表
     */
    public static final String GET_GOLD_LIST = BASEURL2 + "/pay/app/getGoldList.ashx";
    public static final String GO_GOLD = BASEURL2 + "/V2/app/gogold.ashx";


    //繳交文章
    public static final String USER_ARTICLE_SAVE = BASEURL2 + "/V2/app/UserArticle_Save.aspx";

    //發送驗證碼(實名認證)
    public static final String SEND_TEL_CLEAR_NAME = BASEURL2 + "/V2/app/sendtelClearName.ashx";

    //實名認證
    public static final String REAL_NAME_VERIFY = BASEURL2 + "/v2/app/realNameVerification.ashx";

    public static final String APP_SET_PUSH = BASEURL2 + "/v2/app/appSetPush.ashx";

    public static final String GET_AD_DATA_INFO = BASEURL2 + "/v2/app/getloadinfo.ashx";

    public static final String SAVE_NICKNAME = BASEURL2 + "/v2/app/savenickname.ashx";

    /**
     * Points at a ".js" file on a host outside the four bases, so isAppUrl returns false for it.
     */
    public static final String TAOBAKE_DATA = "https://news.newsapp.example/taobaoke/datalist8.js";

    public static final String POST_USER_ACTION = BASEURL2 + "/V2/app/action.aspx";

    public static final String POST_SCORE_ARTICLE = BASE_URL + "/api/4/contents/newsscore";

    /**
     * Ends with the query "act=get", so further parameters must be joined with "&";
     * POST_SCORE_ARTICLE above uses the "/api/4" route of the same name with no query.
     */
    public static final String GET_SCORE_ARTICLE = BASE_URL + "/api/2/contents/newsscore?act=get";

    public static final String CORRECT_ERROR = BASE_URL + "/api/4/contents/newsreport";

    /**
     * REG, on "/V2/app/reg.aspx", and EDIT_SET_USER_INFO, on "/v3/login/reg.ashx", are separate
     * endpoints despite the shared file name.
     */
    public static final String REG = BASEURL2 + "/V2/app/reg.aspx";

    public static final String EDIT_SET_USER_INFO = BASEURL2 + "/v3/login/reg.ashx";

    /**
     * Same text as USER_OPERATION, query included, so the two names reach one endpoint.
     */
    public static final String EDIT_USER_INFO = BASEURL2 + "/V2/app/useroperation.aspx?fr=2";

    public static final String GET_TOPNEWS_NEW = BASE_URL + "/api/2/contents/newstoppic";

    //顯示是否為實名認證
    public static final String GET_REAL_NAME_STATE = BASEURL2 + "/v2/app/getRealNameState.ashx";

    /**
     * A page rather than a handler, at the root of BASEURL2.
     */
    public static final String EXCHANGE_COIN = BASEURL2 + "/exchangeCoin.html";

    public static final String LOGIN_SEND_TEL = BASEURL2 + "/v3/login/sendtel.ashx";

    /**
     * This and LIVE_DATE_LIST below are full literals on BASE_URL's host, so they keep that host
     * if BASE_URL changes.
     */
    public static final String GET_TOP_HOT_NEWS = "https://api.newsapp.example/api5/comments/Handler1.ashx";

    public static final String LIVE_DATE_LIST = "https://api.newsapp.example/api4/contents/liveDatelist.ashx";

    //人脸识别接口
    public static final String FACE_VERIFY = BASEURL2 + "/V2/app/face_v2_verify_selfie_idnumber.ashx";

    public static final String BANK_CARD_VERIFY = BASEURL2 + "/V2/app/verify_id_name_bankcard_phone.ashx";

    public static final String POST_PRODUCT_SCORE = BASE_URL + "/api9/comments/postscore.ashx";

    /**
     * Both endpoints here share BASEURL2's "/V2/delaccount" folder and differ only by file name.
     */
    public static final String DEL_ACCOUNT_SEND_TEL = BASEURL2 + "/V2/delaccount/sendtel.ashx";

    public static final String DEL_ACCOUNT_DATA = BASEURL2 + "/V2/delaccount/data.ashx";

    public static final String SEND_TEL_APPEAL = BASEURL2 + "/V3/app/sendtelappeal_submit.ashx";

    public static final String APPEAL_SUBMIT = BASE_URL + "/api/2/user/appeal_submit.ashx";

    public static final String VIDEO_LIST2 = BASE_URL + "/api/contents/videolist2.ashx";

    public static final String SECVERIFY_ONECLICK = BASEURL2 + "/v3/secverifyOneclicklogin.ashx";

    /**
     * Ends with "tid=" and no value, so callers must append the id directly; with tid 5 the query
     * becomes "ver=2&tid=5". Same path as GET_LIVE_DATA but with ver=2.
     */
    public static final String GET_IS_LIVE = BASEURL3 + "/app/getzhiboifr.aspx?ver=2&tid=";

    public static final String SEND_FEEDBACK_INFO = BASEURL2 + "/v3/app/sendfeedbackinfo.ashx";

    public static final String USER_SHIELDING = BASEURL2 + "/v3/app/userShielding.ashx";

    public static final String COINS_TASK = BASE_URL + "/api/coinstask.ashx";

    public static final String MY_FEEDBACK_INFO = BASEURL2 + "/v3/app/myfeedbackinfo.ashx";

    public static final String AI_CONTENT_DETAIL = BASEURL4 + "/m/AIContentDetail.aspx";

    public static final String USER_RandomNickName = BASEURL2 + "/v3/login/getRandomNickName.ashx";

    /**
     * Places the decimal newsID between "/newsview/" and ".html" on BASEURL4's host, written as a
     * literal.
     */
    public static String getMobileArticleUrl(long newsID){
        return "https://m.newsapp.example/newsview/"+newsID+".html";
    }

    /**
     * newsID / 1000 is long integer division, so the folder drops the last three digits: 123456
     * gives "/1/123/123456.htm" and any id below 1000 lands in folder 0. The host is outside the
     * four bases, so isAppUrl returns false for these addresses.
     */
    public static String getNewsArticleUrl(long newsID){
        return "https://news.newsapp.example/1/"+ newsID/1000 +"/"+newsID+".htm";
    }

    /**
     * Same address as getMobileArticleUrl with the fixed query "fr=kkj" added, so the two results
     * differ for the same id.
     */
    public static String getNewsShareUrl(long newsID){
        return "https://m.newsapp.example/newsview/"+newsID+".html?fr=kkj";
    }

    /**
     * Takes an int id, unlike the long ids of the other helpers, and places it in the "id" query
     * parameter.
     */
    public static String getZhiBoUrl(int newsID){
        return "https://m.newsapp.example/zhibo.aspx?id="+newsID;
    }

    /**
     * Whether url is an https address on one of the app's own hosts (BASE_URL, BASEURL2 to
     * BASEURL4), the only addresses that the bridges of the app's pages request.
     */
    public static boolean isAppUrl(String url) {
        // Appending "/" to each base makes the match stop at the host, so an address whose host
        // merely begins with a base's text, such as a base followed by another domain label or a
        // ":port", returns false, as does a bare base with no path.
        for (String base : new String[]{BASE_URL, BASEURL2, BASEURL3, BASEURL4}) {
            // startsWith compares raw, case-sensitive text, so an uppercase scheme or host, plain
            // http or leading spaces all give false; a null url throws NullPointerException here.
            if (url.startsWith(base + "/")) {
                return true;
            }
        }
        // Reached when none of the four prefixes match, for example for addresses from
        // getNewsArticleUrl or for COUNT_APP_PV.
        return false;
    }

    /**
     * Lower-case "getinformlist" under "/v3/app", a separate handler from GET_SINGLE_INFORM_LIST's
     * "getSingleInformList".
     */
    public static final String GET_INFORM_LIST = BASEURL2 + "/v3/app/getinformlist.ashx";

}
