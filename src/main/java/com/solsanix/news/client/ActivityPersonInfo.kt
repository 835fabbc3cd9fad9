/*
 * Shows a user profile screen for either the signed-in user or another user, chosen by the
 * "startFrom" intent extra that initView reads first. initView wires the click handlers and builds
 * a three-page ViewPager of comments, articles and image posts. It then starts two asynchronous
 * loads: loadUserInfo fills the header through setUserData and, on another user's profile, chains
 * a follow-state query; loadCommentCount rewrites two of the tab titles. The follow button goes
 * through followUser, whose callback updates the button and the shared isFollowed flag. Two nested
 * popups behind the "more" icon send signed requests: one reads and sets the user's own
 * comment-visibility switches, and the other reads and toggles blocking of the viewed user.
 */
package com.solsanix.news.client

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.solsanix.news.client.activityUser.ActivityMyFans
import com.solsanix.news.client.activityUser.ActivityMyFollow
import com.solsanix.news.client.activityUser.userinfoeditor.ActivityMyInfoEditor
import com.solsanix.news.client.adapter.viewpager.AdapterTopPager
import com.solsanix.news.client.callback.CallBackMyComments
import com.solsanix.news.client.comment.fragment.FragmentUserComments
import com.solsanix.news.client.database.SettingDBHelper
import com.solsanix.news.client.database.UserInfoDBHelper
import com.solsanix.news.client.fragment.FragmentUserArticle
import com.solsanix.news.client.fragment.FragmentUserContributeArticle
import com.solsanix.news.client.http.MyCommentsHelper
import com.solsanix.news.client.http.UserFansFollowHelper
import com.solsanix.news.client.http.UserInfoEditorHelper
import com.solsanix.news.client.login.ActivityUserIcon
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.model.ImageItem
import com.solsanix.news.client.model.bean.UserInfo
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.util.encrypt.MD5Util
import com.solsanix.news.client.util.image.GlideUtil
import com.solsanix.news.client.view.CircleImageView
import com.solsanix.news.client.view.ToastUtil
import com.solsanix.news.client.view.dialog.CustomPopupGift
import com.solsanix.news.client.view.pagetransformer.AccordionTransformer
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.PostRequest
import java.io.File
import java.util.TreeMap
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements the BaseActivity hooks getLayoutId, initView, initData and initEvent. initView must
 * run before any network callback touches mAdapterTopPager or _FragmentUserComments, because it is
 * the only place those lateinit fields are assigned.
 */
class ActivityPersonInfo : BaseActivity(), CallBackMyComments {
    // 0: own profile, 1: another user's profile
    var startFrom = 0
    /**
     * Assigned only by loadUserInfo on a 200 response and null until then. Before that load
     * finishes, showMorePopup on another user's profile returns without a popup, and the gift
     * popups and follow calls receive null.
     */
    private var userName: String? = null
    /**
     * For the own profile this comes from UserInfoDBHelper. Otherwise it comes from the "user_id"
     * extra, which falls back to 1 when the extra is absent.
     */
    var user_id = 0
    /**
     * Mirrors the follow button. It is written only in followUser's success callback and read by
     * toggleFollow to choose unfollow (5) or follow (4). It starts false, so a tap that lands
     * before the state query (6) answers sends a follow request.
     */
    internal var isFollowed = false

    internal var images: ArrayList<ImageItem>? = null
    /**
     * Kept as a field and also added first to fragments, so it is the page at index 0.
     */
    internal lateinit var _FragmentUserComments:FragmentUserComments
    /**
     * Page order here must match the titles list and the indices used with setPageTitle: 0
     * comments, 1 articles, 2 contributed image posts.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * Assigned in initView before loadUserInfo and loadCommentCount start, so their callbacks can
     * rename tabs through it.
     */
    lateinit var mAdapterTopPager: AdapterTopPager
    /**
     * Set only when the user-info request returns 200. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var mUserInfo: UserInfo
    /**
     * One helper instance is reused for every follow, unfollow and follow-state request from this
     * screen.
     */
    private val fansFollowHelper = UserFansFollowHelper()
    /**
     * Reused by loadUserInfo. It is never replaced, so each call goes through this same helper.
     */
    private val userInfoEditorHelper = UserInfoEditorHelper()

    /**
     * Requests comment counts for user i; the 0L and the "getusercommentscount" string are passed
     * through unchanged. A failure or a non-200 status leaves the plain tab titles from initView
     * in place.
     */
    private fun loadCommentCount(i: Int) {
        MyCommentsHelper().getUserCommentCount(
            i,
            0L,
            "getusercommentscount",
            object : MyCommentsHelper.GetUserCommentsCount {
                override fun onSuccess(
                    pStatusCode: Int,
                    mycount: Int,
                    myReplyCount: Int,
                    i: Int,
                    tushangCount: Int,
                    infocount: Int
                ) {
                    // Any status other than 200 is ignored, so the tab titles keep their bare
                    // labels.
                    if (pStatusCode == 200) {
                        // Caches counts only on the own profile, so viewing someone else never
                        // overwrites the signed-in user's stored review and reply counts.
                        if (startFrom == 0) {
                            UserInfoDBHelper.saveUserReviewCount(mycount)
                            UserInfoDBHelper.saveUserReplyReviewCount(myReplyCount)
                        }
                        // Index 0 is the comments page and index 2 the image page. For example,
                        // mycount 12 puts 12 in full-width parentheses after the comments label.
                        // The article tab (index 1) is renamed in setUserData instead.
                        mAdapterTopPager.setPageTitle(0, "评论（" + mycount + "）")
                        mAdapterTopPager.setPageTitle(2, "图赏（" + tushangCount + "）")
                    }
                }

                override fun onFailure(pStatusCode: Int) {
                }
            })
    }

    /**
     * The value i is the AppBarLayout offset: 0 when fully expanded and negative while collapsing.
     * The name appears once the bar has moved at least half of head_layout's height. For example,
     * with a 400 px head the threshold is -200: an offset of -250 shows the name and -150 clears
     * it. While userName is null the title stays empty either way.
     */
    private fun updateTitleOnScroll(info: ActivityPersonInfo, layout: AppBarLayout, i: Int) {
        if (i <= -(info.findViewById(R.id.head_layout) as LinearLayout).height / 2) {
            (info.findViewById(R.id.tv_title) as TextView).setText(info.userName)
        } else {
            (info.findViewById(R.id.tv_title) as TextView).setText("")
        }
    }

    /**
     * Does nothing on another user's profile. Request code 1 is the code onActivityResult checks
     * before loading the picked image.
     */
    private fun openIconPicker(info: ActivityPersonInfo, view: View) {
        if (info.startFrom == 0) {
            val intent = Intent(info, ActivityUserIcon::class.java)
            info.startActivityForResult(intent, 1)
        }
    }

    /**
     * On the own profile it passes the signed-in id from UserInfoDBHelper with startfrom 0;
     * otherwise it passes the viewed user_id with startfrom 1. The extra keys are lowercase here,
     * unlike the "startFrom" and "user_id" keys this activity reads.
     */
    private fun openFansList(info: ActivityPersonInfo, view: View) {
        val intent = Intent(info, ActivityMyFans::class.java)
        if (info.startFrom == 0) {
            intent.putExtra("userid", UserInfoDBHelper.getUser().getUser_id())
            intent.putExtra("startfrom", 0)
            info.startActivity(intent)
        } else {
            intent.putExtra("userid", info.user_id)
            intent.putExtra("startfrom", 1)
            info.startActivity(intent)
        }
    }

    /**
     * Bound to finish_icon in initEvent. It simply closes this screen.
     */
    private fun closeActivity(info: ActivityPersonInfo, view: View) {
        info.finish()
    }

    /**
     * Only on another user's profile. It opens CustomPopupGift with code 4, the viewed id, the
     * name (null before loadUserInfo succeeds) and 0L, the same arguments showFlowerGift passes.
     */
    private fun showEggGift(info: ActivityPersonInfo, view: View) {
        if (info.startFrom == 1) {
            XPopup.Builder(info)
                .hasShadowBg(true)
                .isLightStatusBar(true)
                .asCustom(
                    CustomPopupGift(
                        info,
                        4,
                        info.user_id,
                        info.userName,
                        0L
                    )
                )
                .show()
        }
    }

    /**
     * Both branches send info.user_id, which on the own profile already equals the signed-in id
     * set in initView; only startfrom differs. A startFrom other than 0 or 1 starts nothing.
     */
    private fun openFollowList(info: ActivityPersonInfo, view: View) {
        val startFrom: Int = info.startFrom
        if (startFrom == 0) {
            val intent = Intent(info, ActivityMyFollow::class.java)
            intent.putExtra("userid", info.user_id)
            intent.putExtra("startfrom", 0)
            info.startActivity(intent)
        } else if (startFrom == 1) {
            val intent = Intent(info, ActivityMyFollow::class.java)
            intent.putExtra("userid", info.user_id)
            intent.putExtra("startfrom", 1)
            info.startActivity(intent)
        }
    }

    /**
     * Reachable only on the own profile, because initView hides edit_info otherwise. The "from"
     * extra is always 1 from here.
     */
    private fun openInfoEditor(info: ActivityPersonInfo, view: View) {
        val intent = Intent(info, ActivityMyInfoEditor::class.java)
        intent.putExtra("from", 1)
        info.startActivity(intent)
    }

    /**
     * Sends the opposite of the current isFollowed state. The button does not change here; it
     * changes only in followUser's callback after the server answers with status 1.
     */
    private fun toggleFollow(info: ActivityPersonInfo, view: View) {
        if (info.isFollowed) {
            info.followUser(5, info.userName)
        } else {
            info.followUser(4, info.userName)
        }
    }

    /**
     * Only on another user's profile. The popup is built with code 4, the viewed id and the name,
     * exactly as in showEggGift.
     */
    private fun showFlowerGift(info: ActivityPersonInfo, view: View) {
        if (info.startFrom == 1) {
            XPopup.Builder(info)
                .hasShadowBg(true)
                .isLightStatusBar(true)
                .asCustom(
                    CustomPopupGift(
                        info,
                        4,
                        info.user_id,
                        info.userName,
                        0L
                    )
                )
                .show()
        }
    }

    /**
     * Covers four cases. On another user's profile it shows UserPermissionCustomPopup; on the own
     * profile it shows MyPermissionCustomPopup. The night theme passes false to isLightStatusBar
     * and the day theme passes true. Every case anchors at ic_more with no shadow.
     */
    private fun showMorePopup(info: ActivityPersonInfo, view: View) {
        if (info.startFrom == 1) {
            if (SettingDBHelper.getIsNightTheme()) {
                val builder = XPopup.Builder(info)
                builder.hasShadowBg(false)
                builder.isLightStatusBar(false)
                builder.atView(info.findViewById(R.id.ic_more))
                // Leaves without showing anything while the name is still null, which means before
                // loadUserInfo has succeeded.
                val userName = info.userName ?: return
                builder.asCustom(
                    if (userName != null) UserPermissionCustomPopup(
                        info,
                        info.user_id,
                        userName
                    ) else null
                ).show()
            } else {
                val builder = XPopup.Builder(info)
                builder.hasShadowBg(false)
                builder.isLightStatusBar(true)
                builder.atView(info.findViewById(R.id.ic_more))
                // Same early return as the night-theme branch: no popup until a name has been
                // loaded.
                val userName = info.userName ?: return
                builder.asCustom(
                    if (userName != null) UserPermissionCustomPopup(
                        info,
                        info.user_id,
                        userName
                    ) else null
                ).show()
            }
        } else if (SettingDBHelper.getIsNightTheme()) {
            // Own-profile branch. The popup needs no name because it acts on the signed-in user's
            // own settings.
            val builder = XPopup.Builder(info)
            builder.hasShadowBg(false)
            builder.isLightStatusBar(false)
            builder.atView(info.findViewById(R.id.ic_more))
            builder.asCustom(MyPermissionCustomPopup(info)).show()
        } else {
            val builder = XPopup.Builder(info)
            builder.hasShadowBg(false)
            builder.isLightStatusBar(true)
            builder.atView(info.findViewById(R.id.ic_more))
            builder.asCustom(MyPermissionCustomPopup(info)).show()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_person_info
    }

    /**
     * Colors the status bar and pushes the toolbar below it. Font is dark in the day theme and
     * light in the night theme so the icons stay readable.
     */
    override fun initData() {
        if (SettingDBHelper.getIsNightTheme()) {
            ImmersionBar.with(this)
                .statusBarColor(R.color.color_primary)
                .titleBarMarginTop(findViewById<RelativeLayout>(R.id.toolbar))
                .statusBarDarkFont(false)
                .init()
        } else {
            ImmersionBar.with(this)
                .statusBarColor(R.color.color_primary)
                .titleBarMarginTop(findViewById<RelativeLayout>(R.id.toolbar))
                .statusBarDarkFont(true)
                .init()
        }
    }

    /**
     * Binds the six header controls. The flower, egg and more listeners are set in initView
     * instead.
     */
    override fun initEvent() {
        val info: ActivityPersonInfo = this
        findViewById<View>(R.id.finish_icon).setOnClickListener { view: View ->
            closeActivity(
                info,
                view
            )
        }
        findViewById<View>(R.id.edit_info).setOnClickListener { view: View ->
            openInfoEditor(info, view)
        }
        findViewById<View>(R.id.user_follow).setOnClickListener { view: View ->
            openFollowList(
                info,
                view
            )
        }
        findViewById<View>(R.id.follow_ta).setOnClickListener { view: View ->
            toggleFollow(
                info,
                view
            )
        }
        findViewById<View>(R.id.user_icon).setOnClickListener { view: View ->
            openIconPicker(
                info,
                view
            )
        }
        findViewById<View>(R.id.user_fans).setOnClickListener { view: View ->
            openFansList(
                info,
                view
            )
        }
    }

    /**
     * Reads the extras first because user_id, button visibility and every fragment depend on them.
     * It builds the pager before starting the two loads whose callbacks rename its tabs.
     */
    override fun initView() {
        val intent = intent
        // The default of 1 means a missing extra opens the screen as another user's profile.
        startFrom = intent.getIntExtra("startFrom", 1)
        // On the own profile any "user_id" extra is ignored in favour of the stored signed-in id.
        user_id = if (startFrom == 0) {
            UserInfoDBHelper.getUser().getUser_id()
        } else {
            intent.getIntExtra("user_id", 1)
        }
        val info: ActivityPersonInfo = this
        (findViewById<View>(R.id.flower_layout) as RelativeLayout).setOnClickListener { view: View ->
            showFlowerGift(
                info,
                view
            )
        }
        (findViewById<View>(R.id.egg_layout) as RelativeLayout).setOnClickListener { view: View ->
            showEggGift(
                info,
                view
            )
        }
        (findViewById<View>(R.id.ic_more) as ImageView).setOnClickListener { view: View ->
            showMorePopup(
                info,
                view
            )
        }
        // Follow is shown only for others and edit only for oneself. Any other startFrom value
        // leaves both views as the layout defines them.
        if (startFrom == 0) {
            (findViewById<View>(R.id.follow_ta) as TextView).visibility = View.GONE
            (findViewById<View>(R.id.edit_info) as Button).visibility = View.VISIBLE
        } else if (startFrom == 1) {
            (findViewById<View>(R.id.follow_ta) as TextView).visibility = View.VISIBLE
            (findViewById<View>(R.id.edit_info) as Button).visibility = View.GONE
        }

        // Every page is created for the same user_id. The two integer arguments given to the
        // article fragments (0 and 1) are passed as is.
        _FragmentUserComments = FragmentUserComments.newInstance(user_id)
        fragments.add(_FragmentUserComments)
        fragments.add(FragmentUserArticle.newInstance(0, user_id))
        fragments.add(FragmentUserContributeArticle.newInstance(1, user_id))
        (findViewById<View>(R.id.view_pager) as ViewPager).setPageTransformer(true, AccordionTransformer())
        // Plain labels, in the same order as fragments. Counts are appended later by setPageTitle.
        val titles = mutableListOf<String>("评论", "文章","图赏")
        mAdapterTopPager = AdapterTopPager(supportFragmentManager, fragments, titles)
        (findViewById<View>(R.id.view_pager) as ViewPager).adapter = mAdapterTopPager
        (findViewById<View>(R.id.view_pager) as ViewPager).currentItem = 0
        (findViewById<View>(R.id.tablayout) as TabLayout).setupWithViewPager(
            findViewById<View>(R.id.view_pager) as ViewPager
        )
        // The two requests run independently and may finish in either order. They rename different
        // tabs, so the order does not matter.
        loadUserInfo(user_id)
        loadCommentCount(user_id)
        (findViewById<View>(R.id.appbarlayout) as AppBarLayout).addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { layout, i -> updateTitleOnScroll(info, layout, i) })
    }

    /**
     * Acts only on request code 1 together with result code 1, which is not RESULT_OK (-1). It
     * shows the picked local file from the "result" extra at once. setUserData, by contrast, loads
     * the icon from the server URL.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == 1) {
            val imgUrl = data!!.getStringExtra("result")
            val file = File(imgUrl!!)
            Glide.with(this@ActivityPersonInfo).load(file).into(
                findViewById<View>(R.id.user_icon) as CircleImageView
            )
        }
    }

    /**
     * Does nothing for null. Numbers are turned into text with toString() plus an empty string,
     * and the age, join-days and like counts get fixed suffixes or prefixes.
     */
    @SuppressLint("SetTextI18n")
    fun setUserData(_UserInfo: UserInfo?) {
        if (_UserInfo != null) {
            (findViewById<View>(R.id.user_name) as TextView).text = _UserInfo.getUser_Name()
            // The URL is built from the activity's user_id rather than from a field of _UserInfo.
            GlideUtil.loadUserhead(
                this,
                HttpUrls.getUserIconUrl(user_id),
                findViewById<View>(R.id.user_icon) as CircleImageView
            )
            // An alpha of 200 out of 255 dims the icon in the night theme; the day theme restores
            // full opacity.
            if (SettingDBHelper.getIsNightTheme()) {
                val userIcon = findViewById<View>(R.id.user_icon) as CircleImageView?
                if (userIcon != null) {
                    userIcon.setAlpa(200)
                }
            } else {
                val userIcon = findViewById<View>(R.id.user_icon) as CircleImageView?
                if (userIcon != null) {
                    userIcon.setAlpa(255)
                }
            }
            (findViewById<View>(R.id.user_fans_tv) as TextView).text =
                _UserInfo.getUser_fans().toString() + ""
            (findViewById<View>(R.id.user_follow_tv) as TextView).text =
                _UserInfo.getUser_follow().toString() + ""
            (findViewById<View>(R.id.user_article_count) as TextView).text =
                _UserInfo.getUser_articleCount().toString() + ""
            (findViewById<View>(R.id.user_info) as TextView).text =
                _UserInfo.getUser_signature()
            (findViewById<View>(R.id.user_age) as TextView).text =
                _UserInfo.getUser_age().toString() + "岁"
            (findViewById<View>(R.id.user_flower) as TextView).text =
                _UserInfo.getUser_flower().toString() + ""
            (findViewById<View>(R.id.user_egg) as TextView).text =
                _UserInfo.getUser_egg().toString() + ""
            (findViewById<View>(R.id.user_address) as TextView).text =
                _UserInfo.getUser_ipaddress()
            (findViewById<View>(R.id.user_platform_day) as TextView).text =
                "加入星河资讯" + _UserInfo.getUser_day() + "天"
            (findViewById<View>(R.id.user_digg_num) as TextView).text =
                "获赞" + _UserInfo.getUser_supportCount() + "个"
            // Index 1 is the articles page, so this fills the one tab title loadCommentCount does
            // not set.
            mAdapterTopPager.setPageTitle(
                1,
                "文章（" + _UserInfo.getUser_articleCount() + "）"
            )
        }
    }

    /**
     * Settings popup for the own profile, with two checkboxes: comments visible only to me, and
     * comments visible only to fans. It loads the current state with "get" when created, then
     * posts "set" on each box click.
     */
    class MyPermissionCustomPopup(context: Context) : AttachPopupView(context) {
        override fun getImplLayoutId(): Int {
            return R.layout.pop_my_permission
        }

        override fun onCreate() {
            super.onCreate()
            // The rows are the larger tap targets; the checkboxes hold the state.
            val permit_me_box = findViewById<RelativeLayout>(R.id.rl_permit_me)
            val permit_fans_box = findViewById<RelativeLayout>(R.id.rl_permit_fans)
            val permit_me_box1 = findViewById<CheckBox>(R.id.icon_permit_turn)
            val permit_fans_box1 = findViewById<CheckBox>(R.id.icon_permit_fans_turn)
            // Tapping a row calls performClick on its checkbox. That toggles the box and runs the
            // box's click listener below, so row and box share one path.
            permit_me_box.setOnClickListener({ v: View ->
                toggleMeBox(
                    permit_me_box1,
                    v
                )
            })
            permit_fans_box.setOnClickListener({ v: View ->
                toggleFansBox(
                    permit_fans_box1,
                    v
                )
            })
            // For "get", postPermission omits type and values, so the empty string and 0 here are
            // never sent.
            postPermission(
                "get",
                "",
                0,
                permit_me_box1,
                permit_fans_box1
            )
            val popup: MyPermissionCustomPopup = this
            // setChecked from the "get" response does not fire an OnClickListener, so loading the
            // current state never posts a "set" back.
            permit_me_box1.setOnClickListener({ v: View ->
                onMeBoxChanged(
                    permit_me_box1,
                    popup,
                    permit_fans_box1,
                    v
                )
            })
            permit_fans_box1.setOnClickListener({ v: View ->
                onFansBoxChanged(
                    permit_fans_box1,
                    popup,
                    permit_me_box1,
                    v
                )
            })
        }

        /**
         * By the time the click listener runs, the CheckBox has already toggled, so isChecked is
         * the new state: checked sends 1 and unchecked sends 0.
         */
        private fun onFansBoxChanged(
            permit_fans_box: CheckBox,
            popup: MyPermissionCustomPopup,
            permit_me_box: CheckBox,
            view: View
        ) {
            if (permit_fans_box.isChecked()) {
                popup.postPermission(
                    "set",
                    "myCommentOnlyFans",
                    1,
                    permit_me_box,
                    permit_fans_box
                )
            } else {
                popup.postPermission(
                    "set",
                    "myCommentOnlyFans",
                    0,
                    permit_me_box,
                    permit_fans_box
                )
            }
        }

        /**
         * Same pattern for the "only me" switch: the new checked state becomes a value of 1 or 0
         * under type myCommentOnly.
         */
        private fun onMeBoxChanged(
            permit_me_box: CheckBox,
            popup: MyPermissionCustomPopup,
            permit_fans_box: CheckBox,
            view: View
        ) {
            if (permit_me_box.isChecked()) {
                popup.postPermission(
                    "set",
                    "myCommentOnly",
                    1,
                    permit_me_box,
                    permit_fans_box
                )
            } else {
                popup.postPermission(
                    "set",
                    "myCommentOnly",
                    0,
                    permit_me_box,
                    permit_fans_box
                )
            }
        }

        /**
         * Sends a signed POST. The same fields go both into the request and into the TreeMap that
         * MD5Util.createSign receives: uid, nonce, timestamp, token, action, and for "set" also
         * type and values.
         */
        private fun postPermission(
            s: String,
            what: String,
            status: Int,
            permit_me_box: CheckBox,
            permit_fans_box: CheckBox
        ) {
            val userInfo = UserInfoDBHelper.getUser()
            // The timestamp is in seconds, for example 1000000000000 ms becomes "1000000000".
            val timestamp = (System.currentTimeMillis() / 1000).toString()
            val nonce = StringUtil.getRadomString()
            // TreeMap iterates its keys in sorted order, so the signature input has a fixed key
            // order whatever order put is called in.
            val map = TreeMap<String, String>()
            map.put("uid", userInfo.getUser_id().toString())
            map.put("nonce", nonce)
            map.put("timestamp", timestamp)
            map.put("token", userInfo.getUser_token().toString())
            // The map and the request must carry the same optional fields; "get" leaves type and
            // values out of both.
            if(s!="get") {
                map.put("type", what)
                map.put("values", status.toString())
            }
            map.put("action", s)
            val request: PostRequest<String> =
                OkGo.post<String>("https://passport.news-portal.example/v3/app/myCommentOpertion.ashx").params("action", s)
            if (s != "get") {
                request.params("type", what).params("values", status.toString())
            }
            request.params(
                "uid",
                userInfo.getUser_id().toString()
            )
                .params("nonce", nonce)
                .params("timestamp", timestamp)
                .params("token", userInfo.getUser_token())
                .params("usersign", MD5Util.createSign(map))
                .execute(object : StringCallback() {
                    // An empty body, a code other than 1, or malformed JSON (printed) leaves the
                    // boxes as they are. After a rejected "set", the box stays where the user left
                    // it.
                    override fun onSuccess(response: Response<String>) {
                        try {
                            if (response.body() != "") {
                                val jsonObject = JSONObject(response.body())
                                if (jsonObject.getInt("code") == 1) {
                                    // Sets both boxes from the server's flags, with 1 meaning
                                    // checked.
                                    if(s == "get") {
                                        val data = jsonObject.getJSONObject("data")
                                        val meStatus: Int = data.getInt("commentOnlyMyVisible")
                                        val fansStatus: Int = data.getInt("commentOnlyFansVisible")
                                        permit_me_box.setChecked(meStatus == 1)
                                        permit_fans_box.setChecked(fansStatus == 1)
                                    }else if(what=="myCommentOnly"){
                                        if(status == 1){
                                            permit_fans_box.setChecked(false)
                                        }
                                    }else if(what == "myCommentOnlyFans"){
                                        if(status == 1){
                                            permit_me_box.setChecked(false)
                                        }
                                    }
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                })
        }

        /**
         * Clicks the checkbox so it toggles and sends its own request.
         */
        private fun toggleMeBox(permit_me_box: CheckBox, view: View) {
            permit_me_box.performClick()
        }

        /**
         * Same as toggleMeBox, for the fans-only switch.
         */
        private fun toggleFansBox(permit_fans_box: CheckBox, view: View) {
            permit_fans_box.performClick()
        }
    }


    // what: 4 follow, 5 unfollow, 6 query the current follow state
    private fun followUser(what: Int, targetUserName: String?) {
        // The status checks below run one after another, not as alternatives. For 6, status 1 or
        // anything else sets the button; for 4 and 5, only status 1 changes it. Status -1 logs the
        // user out for any request kind.
        fansFollowHelper.followUser(what, user_id, targetUserName, object :
            UserFansFollowHelper.FollowUser {
            override fun onSuccess(pStatusCode: Int) {
                // A query result of 1 means already followed. Every other status, including -1,
                // shows the unfollowed style.
                if (what == 6) {
                    if (pStatusCode == 1) {
                        (findViewById<View>(R.id.follow_ta) as TextView).text = "已关注"
                        (findViewById<View>(R.id.follow_ta) as TextView).setTextColor(
                            resources.getColor(
                                R.color.news_list_title_color
                            )
                        )
                        (findViewById<View>(R.id.follow_ta) as TextView).setBackgroundResource(R.drawable.shape_bg_followed)
                        isFollowed = true
                    } else {
                        isFollowed = false
                        (findViewById<View>(R.id.follow_ta) as TextView).text = "+ 关注"
                        (findViewById<View>(R.id.follow_ta) as TextView).setTextColor(
                            resources.getColor(
                                R.color.color_primary_day_white
                            )
                        )
                        (findViewById<View>(R.id.follow_ta) as TextView).setBackgroundResource(R.drawable.shape_bg_follow)
                    }
                }
                // For a query (6), neither inner branch matches, so this block changes nothing and
                // only the -1 check can still act.
                if (pStatusCode == 1) {
                    if (what == 4) {
                        (findViewById<View>(R.id.follow_ta) as TextView).text = "已关注"
                        (findViewById<View>(R.id.follow_ta) as TextView).setTextColor(
                            resources.getColor(
                                R.color.news_list_title_color
                            )
                        )
                        (findViewById<View>(R.id.follow_ta) as TextView).setBackgroundResource(R.drawable.shape_bg_followed)
                        isFollowed = true
                        showToast("关注成功了")
                    } else if (what == 5) {
                        isFollowed = false
                        (findViewById<View>(R.id.follow_ta) as TextView).text = "+ 关注"
                        (findViewById<View>(R.id.follow_ta) as TextView).setTextColor(
                            resources.getColor(
                                R.color.color_primary_day_white
                            )
                        )
                        (findViewById<View>(R.id.follow_ta) as TextView).setBackgroundResource(R.drawable.shape_bg_follow)
                        showToast("取消关注了")
                    }
                }
                // Clears the login via logout2, shows a toast and opens the login screen on top of
                // this one.
                if (pStatusCode == -1) {
                    UserInfoDBHelper.logout2()
                    showToast("您的登录已过期，请重新登录！")
                    startActivity(Intent(this@ActivityPersonInfo, ActivityUserLogin::class.java))
                }
            }

            override fun onFailure(pStatusCode: Int) {
            }
        })
    }

    /**
     * A -1 status sends the user to log in. On 200 the name and info are stored and the header is
     * filled; any other status and onFailure leave the screen as it is.
     */
    private fun loadUserInfo(uid: Int) {
        userInfoEditorHelper.getUserInfo(uid, object : UserInfoEditorHelper.GetUserInFo {
            override fun onSuccess(pStatusCode: Int, pUserInfo: UserInfo) {
                if (pStatusCode == -1) {
                    UserInfoDBHelper.logout2()
                    showToast("您的登录已过期，请重新登录!")
                    startActivity(Intent(this@ActivityPersonInfo, ActivityUserLogin::class.java))
                } else if (pStatusCode == 200) {
                    userName = pUserInfo.getUser_Name()
                    mUserInfo = pUserInfo
                    if (startFrom == 0) {
                        // Runs only on the own profile, so another user's name is never written
                        // onto the signed-in user's record.
                        UserInfoDBHelper.getUser().setUser_Name(userName)
                    }
                    setUserData(pUserInfo)
                    if (startFrom == 1) {
                        // The follow-state query is chained after the name is known and only for
                        // others, because follow_ta is hidden on one's own profile.
                        followUser(6, userName)
                    }
                }
            }

            override fun onFailure(pStatusCode: Int) {
            }
        })
    }

    /**
     * Popup for another user's profile, with block-comments and block-messages labels plus two
     * gift rows. The block labels get click listeners only after the initial "get" succeeds, so
     * until then tapping them does nothing.
     */
    class UserPermissionCustomPopup(context: Context,mUserid: Int,username: String) : AttachPopupView(context) {
        override fun getImplLayoutId(): Int {
            return R.layout.pop_user_permission
        }
        /**
         * Kept as fields so the gift popups and later ban requests can reach them after onCreate
         * returns.
         */
        var _Userid:Int = mUserid;
        var _Username:String = username;

        /**
         * Local copy of the ban state. It is set from "get" and flipped after each successful add
         * or del, and the toggle handlers read it to choose "add" or "del".
         */
        var mMessage = false;
        var mComments = false;

        override fun onCreate() {
            super.onCreate()
            val rl_permit_comment = findViewById<RelativeLayout>(R.id.rl_permit_comment)
            val rl_permit_message = findViewById<RelativeLayout>(R.id.rl_permit_message)
            val comment_gift = findViewById<RelativeLayout>(R.id.comment_gift);
            val message_gift = findViewById<RelativeLayout>(R.id.message_gift);
            val permit_message = findViewById<TextView>(R.id.permit_message)
            val permit_comment = findViewById<TextView>(R.id.permit_comment)
            val popup:UserPermissionCustomPopup = this;
            comment_gift.setOnClickListener({ v: View -> showCommentGift(popup,v);})
            message_gift.setOnClickListener({ v: View -> showMessageGift(popup,v);})
            // The 0 is ignored for "get", since type is sent only for add or del.
            postUserBan("get", 0,_Userid,permit_message,permit_comment)

        }

        /**
         * Dismisses this popup before opening the gift popup, using code 5 here and 4 in
         * showCommentGift.
         */
        private fun showMessageGift(popup: UserPermissionCustomPopup,view: View) {
            popup.dismiss();
            XPopup.Builder(popup.context)
                    .hasShadowBg(true)
                    .isLightStatusBar(true)
                    .asCustom(CustomPopupGift(popup.context, 5, popup._Userid, popup._Username, 0L))
                    .show();
        }

        private fun showCommentGift(popup: UserPermissionCustomPopup,view: View) {
            popup.dismiss();
            XPopup.Builder(popup.context)
                .hasShadowBg(true)
                .isLightStatusBar(true)
                .asCustom(CustomPopupGift(popup.context, 4, popup._Userid, popup._Username, 0L))
                .show();
        }

        /**
         * The value of what selects the target: 1 for comments and 2 for messages, as the toggle
         * handlers pass. "touid" names the user being blocked and is part of both the signature
         * map and the request.
         */
        fun postUserBan(action:String, what:Int, userid:Int,permit_message: TextView,permit_comment: TextView) {
            val popup = this;
            val userInfo = UserInfoDBHelper.getUser()
            val timestamp = (System.currentTimeMillis() / 1000).toString()
            val nonce = StringUtil.getRadomString()
            val map = TreeMap<String, String>()
            map.put("uid", userInfo.getUser_id().toString())
            map.put("nonce", nonce)
            map.put("timestamp", timestamp)
            map.put("token", userInfo.getUser_token().toString())
            // The map must mirror the request fields, so type is added to both only for add or
            // del.
            if(action!="get") {
                map.put("type", what.toString())

            }
            map.put("action", action)
            map.put("touid", userid.toString());
            val request: PostRequest<String> =
                    OkGo.post<String>("https://passport.news-portal.example/v3/app/userBanCommentMessage.ashx").params("action", action)
            if (action != "get") {
                request.params("type", what.toString())
            }
            request.params(
                    "uid",userInfo.getUser_id().toString()
            )
                .params("nonce", nonce)
                .params("timestamp", timestamp)
                .params("token", userInfo.getUser_token())
                    .params("touid",userid.toString())
                .params("usersign", MD5Util.createSign(map))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        try {
                            if (response.body() != "") {
                                val jsonObject = JSONObject(response.body())
                                // getString throws if "msg" is missing; the catch below then drops
                                // the whole reply.
                                val msg = jsonObject.getString("msg");
                                if (jsonObject.getInt("code") == 1) {
                                    // A "get" response sets both flags and labels from the server,
                                    // then attaches the toggle listeners. Each later "get"
                                    // replaces them.
                                    if(action == "get") {
                                        val data = jsonObject.getJSONObject("data")
                                        val isBlockComment = data.getBoolean("comments");
                                        val isBlockMessage = data.getBoolean("message")
                                        popup.mComments = isBlockComment
                                        popup.mMessage = isBlockMessage;
                                        if (isBlockMessage) {
                                            permit_message.setText("解除拉黑")
                                        } else {
                                            permit_message.setText("拉黑")
                                        }
                                        if (isBlockComment) {
                                            permit_comment.setText("解除屏蔽")
                                        } else {
                                            permit_comment.setText("屏蔽")
                                        }
                                        permit_message.setOnClickListener(View.OnClickListener { view:View -> toggleMessageBan(popup,userid,permit_message,permit_comment,view)})
                                        permit_comment.setOnClickListener(View.OnClickListener { view:View-> toggleCommentBlock(popup,userid,permit_message,permit_comment,view)})
                                    }else{
                                        // Any what other than 1 is treated as the messages case.
                                        if(what == 1) {
                                            // Flips the local flag instead of rereading the
                                            // server. For example, mComments false plus a
                                            // successful "add" gives true and the unblock label.
                                            popup.mComments = !popup.mComments;
                                            if(popup.mComments) {
                                                permit_comment.setText("解除屏蔽");
                                                ToastUtil.showToast(popup.context,"屏蔽成功，你将看不到他的评论了",500);
                                            }else{
                                                permit_comment.setText("屏蔽")
                                                ToastUtil.showToast(popup.context,"解除屏蔽成功",500);
                                            }

                                        }else{
                                            popup.mMessage = !popup.mMessage;
                                            if(popup.mMessage) {
                                                permit_message.setText("解除拉黑");
                                                ToastUtil.showToast(popup.context,"拉黑了，他不能再私信你啦",500);
                                            }else{
                                                permit_message.setText("拉黑")
                                                ToastUtil.showToast(popup.context,"解除拉黑了，你们又可以一起愉快的私信啦",500);
                                            }
                                        }
                                    }

                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                })
        }

        /**
         * Sends "del" when comments are currently blocked and "add" otherwise, always with what 1.
         */
        private fun toggleCommentBlock(popup: UserPermissionCustomPopup,userid:Int,permit_message: TextView,permit_comment: TextView,view: View) {
            if(popup.mComments) {
                popup.postUserBan("del", 1,userid,permit_message,permit_comment)
            }else{
                popup.postUserBan("add", 1,userid,permit_message,permit_comment)
            }
        }

        /**
         * Same choice for messages, always with what 2.
         */
        private fun toggleMessageBan(popup: UserPermissionCustomPopup,userid:Int,permit_message: TextView,permit_comment: TextView,view: View) {
            if(popup.mMessage) {
                popup.postUserBan("del", 2,userid, permit_message,permit_comment)
            }else{
                popup.postUserBan("add", 2,userid, permit_message,permit_comment)
            }
        }
    }

    /**
     * Required by CallBackMyComments; this screen takes no action on the event.
     */
    override fun onGetCommentsReviewId(pArticleId: Int, pRid: Int) {
    }
}
