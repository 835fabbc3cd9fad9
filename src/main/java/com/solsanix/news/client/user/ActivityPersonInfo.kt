/*
 * Shows a user profile screen in one of two modes, chosen by the startFrom extra: 0 is the
 * signed-in user's own profile, and any other value (1 by default) is another user's profile.
 * initView reads the mode and target id, builds three tabbed fragments, and then starts
 * loadUserInfo and loadCommentCount; their callbacks fill the header through setUserData and
 * retitle tabs through mAdapterTopPager, so the adapter is created before either request goes out.
 * For another user, a successful profile load chains into followUser with type 6 to style the
 * follow button, and later taps send type 4 or 5 depending on isFollowed. The overflow button
 * opens one of two attached popups: one reads and changes the block and article-shield state of
 * the viewed user through signed POST requests, the other reads and sets the signed-in user's
 * comment visibility switches. onResume reloads the profile while logged in and closes the screen
 * otherwise.
 */
package com.solsanix.news.client.user

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.callback.CallBackMyComments
import com.solsanix.news.client.comment.fragment.FragmentUserComments
import com.solsanix.news.client.contributions.FragmentUserContributeArticle
import com.solsanix.news.client.databinding.ActivityPersonInfoBinding
import com.solsanix.news.client.http.MyCommentsHelper
import com.solsanix.news.client.http.UserFansFollowHelper
import com.solsanix.news.client.http.UserHelper
import com.solsanix.news.client.http.UserInfoEditorHelper
import com.solsanix.news.client.login.ActivityUserIcon
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.model.ImageItem
import com.solsanix.news.client.model.bean.UserInfo
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.news.fragment.FragmentUserArticle
import com.solsanix.news.client.ranktop.adapter.AdapterTopPager
import com.solsanix.news.client.user.userinfoeditor.ActivityMyInfoEditor
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.view.dialog.CustomPopupGift
import com.solsanix.news.client.view.image.GlideUtil
import com.pelsaria.commonutils.encrypt.MD5Util
import com.pelsaria.cutomwiget.pagetransformer.AccordionTransformer
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import java.io.File
import java.util.TreeMap
import org.json.JSONException
import org.json.JSONObject

/**
 * CallBackMyComments is implemented only by an empty onGetCommentsReviewId. The screen state lives
 * in the fields below, and initView fills it before any network callback reads it.
 */
class ActivityPersonInfo : ActivityBase<ActivityPersonInfoBinding>(), CallBackMyComments {


    /**
     * Backs the pager in a fixed order: index 0 comments, 1 articles, 2 contributions.
     * refreshArticles and the setPageTitle calls address tabs by these indices.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * Created in initView; setUserData and loadCommentCount call setPageTitle on it, so neither
     * may run before initView has assigned it.
     */
    lateinit var mAdapterTopPager: AdapterTopPager
    private lateinit var commentsFragment: FragmentUserComments
    internal var images: ArrayList<ImageItem>? = null
    /**
     * 0 means the signed-in user's own profile and 1 (the default when the extra is absent)
     * another user's; most branches below test exactly these two values.
     */
    var startFrom: Int = 0
    /**
     * Id of the profile shown: taken from the local user record when startFrom is 0, otherwise
     * from the user_id extra, defaulting to 1.
     */
    var user_id: Int = 0
    /**
     * Set only by a loadUserInfo reply with status 200; until then the collapsed title stays empty
     * and the other-user overflow menu does not open.
     */
    private var userName: String? = null
    private var fansFollowHelper = UserFansFollowHelper()
    private var userInfoEditorHelper = UserInfoEditorHelper()
    /**
     * Decides whether a follow button tap sends type 5 or 4; only followUser's callback writes it,
     * so it stays false until the type-6 query answers.
     */
    internal var isFollowed: Boolean = false
    /**
     * Assigned on a 200 profile reply; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var mUserInfo: UserInfo


    /**
     * Sets the status bar through ImmersionBar and keeps the toolbar below it. Only the font
     * darkness differs: light font in the night theme, dark font otherwise, on the same primary
     * color.
     */
    override fun initData() {
        if (SettingDBHelper.getIsNightTheme()) {
            ImmersionBar.with(this)
                .statusBarColor(R.color.color_primary)
                .titleBarMarginTop(binding.toolbar)
                .statusBarDarkFont(false)
                .init()
        } else {
            ImmersionBar.with(this)
                .statusBarColor(R.color.color_primary)
                .titleBarMarginTop(binding.toolbar)
                .statusBarDarkFont(true)
                .init()
        }
    }

    override fun initEvent() {
        binding.finishIcon.setOnClickListener { finish() }
        // The editor receives from=1; when the user returns, onResume reloads the profile so the
        // edits appear.
        binding.editInfo.setOnClickListener {
            val intent = Intent(this, ActivityMyInfoEditor::class.java)
            intent.putExtra("from", 1)
            startActivity(intent)
        }
        // Only modes 0 and 1 open the follow list, each passing the same mode under the lowercase
        // startfrom key; any other mode makes the tap do nothing.
        binding.userFollow.setOnClickListener {
            when (startFrom) {
                0 -> {
                    val intent = Intent(this, ActivityMyFollow::class.java)
                    intent.putExtra("userid", user_id)
                    intent.putExtra("startfrom", 0)
                    startActivity(intent)
                }
                1 -> {
                    val intent = Intent(this, ActivityMyFollow::class.java)
                    intent.putExtra("userid", user_id)
                    intent.putExtra("startfrom", 1)
                    startActivity(intent)
                }
            }
        }
        // Example: while isFollowed is true the tap sends type 5; a reply with status 1 flips
        // isFollowed to false, so the next tap sends type 4.
        binding.followTa.setOnClickListener {
            if (isFollowed) {
                followUser(5, userName)
            } else {
                followUser(4, userName)
            }
        }
        // Only the own profile opens the icon picker, with request code 1, which onActivityResult
        // matches.
        binding.userIcon.setOnClickListener {
            when (startFrom) {
                0 -> {
                    val intent = Intent(this, ActivityUserIcon::class.java)
                    startActivityForResult(intent, 1)
                }
            }
        }
        // The own profile takes the id from the local user record; in mode 0 this is the same
        // value initView copied into user_id.
        binding.userFans.setOnClickListener {
            val intent = Intent(this, ActivityMyFans::class.java)
            when (startFrom) {
                0 -> {
                    intent.putExtra("userid", UserInfoDBHelper.getUser().user_id)
                    intent.putExtra("startfrom", 0)
                    startActivity(intent)
                }
                else -> {
                    intent.putExtra("userid", user_id)
                    intent.putExtra("startfrom", 1)
                    startActivity(intent)
                }
            }
        }
    }

    override fun initView() {
        val mIntent = intent
        // A missing extra falls back to 1, so a bare intent shows another user's profile, and that
        // user's id also falls back to 1.
        startFrom = mIntent.getIntExtra("startFrom", 1)
        user_id = when (startFrom) {
            0 -> {
                UserInfoDBHelper.getUser().user_id
            }
            else -> {
                mIntent.getIntExtra("user_id", 1)
            }
        }
        // Gifts can be sent only from another user's profile. On confirm, the shown counter is
        // raised locally by one without a reload, for example 12 becomes 13.
        binding.flowerLayout.setOnClickListener {
            if (startFrom == 1) {
                XPopup.Builder(this)
                    .hasShadowBg(true)
                    .isLightStatusBar(true)
                    .asCustom(
                        CustomPopupGift(this@ActivityPersonInfo, 4, user_id, userName, 0, object :
                            CustomPopupGift.onBtnClickListener {
                            override fun onSure() {
                                binding.userFlower.text =
                                    ((binding.userFlower.text.toString().toInt()) + 1).toString()
                            }

                            override fun onExit() {
                            }
                        })
                    )
                    .show()
            } else {
                showToast("不能送鲜花/鸡蛋给自己哦")
            }
        }
        // Same flow as the flower layout, but with gift type 5 and the egg counter.
        binding.eggLayout.setOnClickListener {
            if (startFrom == 1) {
                XPopup.Builder(this)
                    .hasShadowBg(true)
                    .isLightStatusBar(true)
                    .asCustom(
                        CustomPopupGift(this, 5, user_id, userName, 0, object : CustomPopupGift.onBtnClickListener {
                            override fun onSure() {
                                binding.userEgg.text =
                                    ((binding.userEgg.text.toString().toInt()) + 1).toString()
                            }

                            override fun onExit() {
                            }
                        })
                    )
                    .show()
            } else {
                showToast("不能送鲜花/鸡蛋给自己哦")
            }
        }
        // For another user the menu needs userName, so taps before a 200 profile reply do nothing;
        // the own profile always opens the settings popup. In the night theme the light status bar
        // is turned off while the popup shows.
        binding.icMore.setOnClickListener {
            if (startFrom == 1) {
                userName?.let {
                    if (SettingDBHelper.getIsNightTheme()) {
                        XPopup.Builder(this)
                            .hasShadowBg(false)
                            .isLightStatusBar(false)
                            .atView(binding.icMore)
                            .asCustom(UserPermissionCustomPopup(this@ActivityPersonInfo, user_id, it))
                            .show()
                    } else {
                        XPopup.Builder(this)
                            .hasShadowBg(false)
                            .isLightStatusBar(true)
                            .atView(binding.icMore)
                            .asCustom(UserPermissionCustomPopup(this@ActivityPersonInfo, user_id, it))
                            .show()
                    }
                }
            } else {
                if (SettingDBHelper.getIsNightTheme()) {
                    XPopup.Builder(this)
                        .hasShadowBg(false)
                        .isLightStatusBar(false)
                        .atView(binding.icMore)
                        .asCustom(MyPermissionCustomPopup(this))
                        .show()
                } else {
                    XPopup.Builder(this)
                        .hasShadowBg(false)
                        .isLightStatusBar(true)
                        .atView(binding.icMore)
                        .asCustom(MyPermissionCustomPopup(this))
                        .show()
                }

            }

        }
        // Only 0 and 1 change these views. Note that setUserData later shows followTa in its
        // non-private branch, except on the own profile.
        when (startFrom) {
            0 -> {
                binding.followTa.visibility = View.GONE
                binding.editInfo.visibility = View.VISIBLE
            }
            1 -> {
                binding.followTa.visibility = View.VISIBLE
                binding.editInfo.visibility = View.GONE
            }
        }
        // Added in the order the title list expects; refreshArticles reads index 1 as the article
        // fragment.
        commentsFragment = FragmentUserComments.newInstance(user_id)
        commentsFragment.let { fragments.add(it) }
        val userArticles = FragmentUserArticle.newInstance(0, user_id)
        fragments.add(userArticles)
        val userDraft = FragmentUserContributeArticle.newInstance(1, user_id)
        fragments.add(userDraft)
        binding.viewPager.setPageTransformer(true, AccordionTransformer())
        // Titles match fragments by index; loadCommentCount and setUserData later replace titles
        // 0, 1 and 2 with versions that carry counts.
        var mTitles = mutableListOf<String>("评论", "文章", "图赏")
        mAdapterTopPager = AdapterTopPager(supportFragmentManager, fragments, mTitles)
        binding.viewPager.adapter = mAdapterTopPager
        binding.viewPager.currentItem = 0
        binding.tablayout.setupWithViewPager(binding.viewPager)
        // Both loads are asynchronous, and their callbacks write to mAdapterTopPager, which exists
        // by this point.
        loadUserInfo(user_id)
        loadCommentCount(user_id)
        // verticalOffset is 0 when the bar is expanded and turns negative while it collapses. For
        // example, with a 400 px head layout the username appears once the offset reaches -200 and
        // clears again above that.
        binding.appbarlayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (verticalOffset <= -(binding.headLayout.height / 2)) {
                binding.tvTitle.text = userName
            } else {
                binding.tvTitle.text = ""
            }
        })
    }


    /**
     * Handles the icon picker started with request code 1. Result code 1 carries the chosen image
     * path in the result extra, and Glide shows it at once, before any profile reload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (resultCode == 1) {
                val file = File(data?.getStringExtra("result"))
                Glide.with(this).load(file).into(binding.userIcon)
            }
        }
    }

    /**
     * Reloads the profile every time the screen returns to the foreground; a logged-out user
     * closes the screen instead.
     */
    override fun onResume() {
        super.onResume()
        if (UserInfoDBHelper.isLogined()) {
            loadUserInfo(user_id)
        } else {
            finish()
        }
    }


    @SuppressLint("SetTextI18n")
    fun setUserData(userInfo: UserInfo?) {
        userInfo?.let {
            binding.userName.text = it.user_Name
            GlideUtil.loadUserhead(this, HttpUrls.getUserIconUrl(user_id), binding.userIcon)
            if (SettingDBHelper.getIsNightTheme()) {
                binding.userIcon.setAlpa(200)
            } else {
                binding.userIcon.setAlpa(255)
            }
            binding.userArticleCount.text = it.user_articleCount.toString()
            binding.userFansTv.text = it.user_fans.toString()
            binding.userFollowTv.text = it.user_follow.toString()
            // A private profile hides its content only when someone else views it; the owner
            // always sees the full layout.
            if (it.isprivate == 1 && startFrom == 1) {
                binding.tablayout.visibility = View.GONE
                binding.viewPager.visibility = View.GONE
                binding.divider2.visibility = View.GONE
                binding.userPrivateView.visibility = View.VISIBLE
                binding.followTa.visibility = View.GONE
                binding.userInfo2.visibility = View.GONE
                binding.userInfo1.visibility = View.GONE
                binding.userSignature.visibility = View.GONE
            } else {
                // The follow button stays hidden on the own profile, which matches the initial
                // visibility set in initView.
                if (startFrom != 0) {
                    binding.followTa.visibility = View.VISIBLE
                }
                binding.tablayout.visibility = View.VISIBLE
                binding.viewPager.visibility = View.VISIBLE
                binding.divider2.visibility = View.VISIBLE
                binding.userPrivateView.visibility = View.GONE
                binding.userInfo2.visibility = View.VISIBLE
                binding.userInfo1.visibility = View.VISIBLE
                binding.userSignature.visibility = View.VISIBLE
                // Example: user_articleCount 7 gives the second tab the article title followed by
                // (7).
                mAdapterTopPager.setPageTitle(1, "文章（${it.user_articleCount}）")
                binding.userAge.text = it.user_age.toString() + "岁"
                binding.userFlower.text = it.user_flower.toString()
                binding.userEgg.text = it.user_egg.toString()
                binding.userAddress.text = it.user_ipaddress
                binding.userPlatformDay.text = "加入星河资讯${it.user_day}天"
                binding.userDiggNum.text = "获赞" + it.user_supportCount + "个"
                // The owner's signature comes from the local record; other users get a placeholder
                // when theirs is null or empty.
                when (startFrom) {
                    0 -> {
                        binding.userSignature.text = UserInfoDBHelper.getUser().user_signature
                    }
                    else -> {
                        binding.userSignature.text = if (it.user_signature.isNullOrEmpty()) {
                            "ta什么也没有留下~"
                        } else {
                            it.user_signature
                        }
                    }
                }
            }
        }
    }

    /**
     * Left empty, so comment callbacks have no effect on this screen.
     */
    override fun onGetCommentsReviewId(pArticleId: Int, pRid: Int) {

    }

    override fun initBinding(): ActivityPersonInfoBinding {
        return ActivityPersonInfoBinding.inflate(layoutInflater)
    }

    /**
     * Passes 0 and the getusercommentscount action string to MyCommentsHelper unchanged; the
     * counts arrive in the callback below.
     */
    private fun loadCommentCount(userId: Int) {
        MyCommentsHelper().getUserCommentCount(
            userId,
            0,
            "getusercommentscount",
            object : MyCommentsHelper.GetUserCommentsCount {
                override fun onSuccess(
                    pStatusCode: Int,
                    mycount: Int,
                    myReplyCount: Int,
                    pIndex: Int,
                    tushangCount: Int,
                    pInfoCount: Int
                ) {
                    // On 200, both counts are cached in the local user record (own profile only)
                    // and two tab titles are updated. Other statuses and failures leave the
                    // default titles.
                    when (pStatusCode) {
                        200 -> {
                            if (startFrom == 0) {
                                UserInfoDBHelper.saveUserReviewCount(mycount)
                                UserInfoDBHelper.saveUserReplyReviewCount(myReplyCount)
                            }
                            // Example: mycount 3 and tushangCount 5 give the first and third tabs
                            // the titles with (3) and (5); pIndex and pInfoCount are not
                            // displayed.
                            mAdapterTopPager.setPageTitle(0, "评论（${mycount}）")
                            mAdapterTopPager.setPageTitle(2, "图赏（${tushangCount}）")

                        }
                        else -> {

                        }
                    }
                }

                override fun onFailure(pStatusCode: Int) {

                }
            })
    }

    /**
     * Fetches the profile for userId. Status -1 means the session expired, so the local login is
     * cleared and the login screen opened; 200 fills the screen; any other status or failure is
     * ignored.
     */
    private fun loadUserInfo(userId: Int) {
        userInfoEditorHelper.getUserInfo(this, userId, object : UserInfoEditorHelper.GetUserInFo {
            override fun onSuccess(pStatusCode: Int, pUserInfo: UserInfo) {
                when (pStatusCode) {
                    -1 -> {
                        UserInfoDBHelper.logout2()
                        showToast("您的登录已过期，请重新登录!")
                        startActivity(Intent(this@ActivityPersonInfo, ActivityUserLogin::class.java))
                    }
                    200 -> {
                        userName = pUserInfo.user_Name
                        mUserInfo = pUserInfo
                        if (startFrom == 0) {
                            // Updates the name on the object returned by getUser, only when
                            // viewing the own profile.
                            UserInfoDBHelper.getUser().user_Name = userName
                        }
                        setUserData(pUserInfo)
                        // The follow state is queried only after userName is known, because
                        // followUser sends it as tousername.
                        if (startFrom == 1) {
                            followUser(6, userName)
                        }
                    }
                }
            }

            override fun onFailure(pStatusCode: Int) {

            }
        })
    }

    // typeid 4 follows, 5 unfollows, 6 only reads the current follow state
    private fun followUser(typeid: Int, tousername: String?) {
        // All three types share one callback, and its checks below run one after another, not as
        // alternatives.
        fansFollowHelper.followUser(
            typeid,
            user_id,
            tousername,
            object : UserFansFollowHelper.FollowUser {
                override fun onSuccess(pStatusCode: Int) {

                    // Type 6 only syncs the button: status 1 styles it as followed and any other
                    // status as not followed.
                    if (typeid == 6) {
                        if (pStatusCode == 1) {
                            binding.followTa.text = "已关注"
                            binding.followTa.setTextColor(resources.getColor(R.color.news_list_title_color))
                            binding.followTa.setBackgroundResource(R.drawable.shape_bg_followed)
                            isFollowed = true
                        } else {
                            isFollowed = false
                            binding.followTa.text = "+ 关注"
                            binding.followTa.setTextColor(resources.getColor(R.color.color_primary_day_white))
                            binding.followTa.setBackgroundResource(R.drawable.shape_bg_follow)
                        }
                    }

                    // Example: type 6 with status 1 also enters this block but matches neither 4
                    // nor 5, so only the sync above takes effect.
                    if (pStatusCode == 1) {
                        if (typeid == 4) {
                            //关注用户成功
                            binding.followTa.text = "已关注"
                            binding.followTa.setTextColor(resources.getColor(R.color.news_list_title_color))
                            binding.followTa.setBackgroundResource(R.drawable.shape_bg_followed)
                            isFollowed = true
                            showToast("关注成功了")
                        } else if (typeid == 5) {
                            isFollowed = false
                            binding.followTa.text = "+ 关注"
                            binding.followTa.setTextColor(resources.getColor(R.color.color_primary_day_white))
                            binding.followTa.setBackgroundResource(R.drawable.shape_bg_follow)
                            showToast("取消关注了")

                        }
                    }
                    // Status -1 logs out for any type, even after the type-6 branch has already
                    // restyled the button.
                    if (pStatusCode == -1) {
                        UserInfoDBHelper.logout2()
                        showToast("您的登录已过期，请重新登录！")
                        startActivity(Intent(this@ActivityPersonInfo, ActivityUserLogin::class.java))
                    }
                }

                override fun onFailure(pStatusCode: Int) {

                }
            }
        )
    }

    /**
     * Declared as an inner class, so its handlers can call the activity's loadUserInfo, showToast
     * and refreshArticles. It keeps two flags, misShielding for the block state and articleBanned
     * for the article shield state; the get requests in onCreate fill each one, and the add or del
     * replies later flip them.
     */
    inner class UserPermissionCustomPopup(context: Context, mUserid: Int, username: String) :
        AttachPopupView(context) {
        var misShielding: Boolean = false
        private var articleBanned: Boolean = false
        /**
         * Copies of the constructor arguments, used by the gift popups and the shield requests.
         */
        var _Userid = mUserid
        var _Username = username
        override fun getImplLayoutId(): Int {
            return R.layout.pop_user_permission
        }

        /**
         * The _Userid parameter shadows the field of the same name. Actions other than get go
         * through UserHelper.checkPermit, while get builds its own signed request.
         */
        fun updatePermit(action: String, type: Int, _Userid: Int, tvBanUser: TextView) {
            if (action != "get") {

                UserHelper().checkPermit(action, _Userid.toLong(), object : UserHelper.GetStaus {
                    // The label and misShielding follow the action name; pStatusCode and staus are
                    // not read here.
                    override fun onSuccess(pStatusCode: Int, staus: Int) {
                        when (action) {
                            "add" -> {
                                showToast("拉黑成功")
                                tvBanUser.text = "解除拉黑"
                                misShielding = true
                            }
                            "del" -> {
                                showToast("解除拉黑成功")
                                tvBanUser.text = "拉黑"
                                misShielding = false
                            }
                        }

                    }

                    override fun onFailure() {

                    }

                })

            } else {
                // The signing map holds every sent parameter except usersign. TreeMap keeps the
                // keys sorted, so createSign sees them in a fixed order regardless of insertion
                // order.
                val user = UserInfoDBHelper.getUser()
                val timestamp = (System.currentTimeMillis() / 1000).toString()
                var nonce = StringUtil.getRadomString()
                val params: MutableMap<String, String> = TreeMap()
                params["uid"] = user.user_id.toString()
                params["nonce"] = nonce
                params["timestamp"] = timestamp
                params["token"] = user.user_token
                if (action != "get") {
                    params["type"] = type.toString()
                }
                params["action"] = action
                params["touid"] = _Userid.toString()
                val request = OkGo.post<String>("https://passport.newsportal.example/v3/app/userBanCommentMessage.ashx")
                    .params("action", action)
                if (action != "get") {
                    request.params("type", type.toString())
                }
                request
                    .params("uid", user.user_id.toString())
                    .params("nonce", nonce)
                    .params("timestamp", timestamp)
                    .params("token", user.user_token)
                    .params("touid", _Userid.toString())
                    .params("usersign", MD5Util.createSign(params))
                request.execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            response!!.body().let {
                                if (it != "") {
                                    val jsonObject = JSONObject(it)
                                    val mcode = jsonObject.getInt("code")
                                    // Only code 1 together with action get changes anything. The
                                    // toggle listener is attached here, so through this code,
                                    // tapping the label does nothing until the block state has
                                    // loaded.
                                    if (mcode == 1) {
                                        if (action == "get") {
                                            val mdata = jsonObject.getJSONObject("data")
                                            misShielding = mdata.getBoolean("isShielding")
                                            // Each tap reads misShielding at that moment, so once
                                            // an add reply has set it true, the next tap sends
                                            // del.
                                            tvBanUser.setOnClickListener {
                                                if (misShielding) {
                                                    updatePermit("del", 0, _Userid, tvBanUser)
                                                } else {
                                                    updatePermit("add", 0, _Userid, tvBanUser)

                                                }
                                            }
                                            if (misShielding) {
                                                tvBanUser.text = "解除拉黑"
                                            } else {
                                                tvBanUser.text = "拉黑"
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
        }

        /**
         * Reads the article shield state with the same signed request shape as the block query,
         * plus scene article; a missing article field in data counts as not shielded.
         */
        private fun loadArticleBanState(targetUserId: Int, tvShieldUser: TextView) {
            val user = UserInfoDBHelper.getUser()
            val timestamp = (System.currentTimeMillis() / 1000).toString()
            val nonce = StringUtil.getRadomString()
            val params: MutableMap<String, String> = TreeMap()
            params["uid"] = user.user_id.toString()
            params["nonce"] = nonce
            params["timestamp"] = timestamp
            params["token"] = user.user_token
            params["action"] = "get"
            params["touid"] = targetUserId.toString()
            params["scene"] = "article"
            OkGo.post<String>("https://passport.newsportal.example/v3/app/userBanCommentMessage.ashx")
                .params("action", "get")
                .params("scene", "article")
                .params("uid", user.user_id.toString())
                .params("nonce", nonce)
                .params("timestamp", timestamp)
                .params("token", user.user_token)
                .params("touid", targetUserId.toString())
                .params("usersign", MD5Util.createSign(params))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            response!!.body().let {
                                if (it != "") {
                                    val jsonObject = JSONObject(it)
                                    if (jsonObject.getInt("code") == 1) {
                                        val data = jsonObject.getJSONObject("data")
                                        articleBanned = data.optBoolean("article", false)
                                        tvShieldUser.text = if (articleBanned) "取消屏蔽" else "屏蔽"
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
         * Sends a shield change for the viewed user under scene article. On code 1, a del reply
         * clears articleBanned and shows a toast, and every code-1 reply reloads the article tab
         * through refreshArticles.
         */
        private fun sendShieldAction(action: String) {
            val user = UserInfoDBHelper.getUser()
            val timestamp = (System.currentTimeMillis() / 1000).toString()
            val nonce = StringUtil.getRadomString()
            val params: MutableMap<String, String> = TreeMap()
            params["uid"] = user.user_id.toString()
            params["nonce"] = nonce
            params["timestamp"] = timestamp
            params["token"] = user.user_token
            params["action"] = action
            params["touid"] = _Userid.toString()
            params["scene"] = "article"
            OkGo.post<String>("https://passport.newsportal.example/v3/app/userBanCommentMessage.ashx")
                .params("action", action)
                .params("scene", "article")
                .params("uid", user.user_id.toString())
                .params("nonce", nonce)
                .params("timestamp", timestamp)
                .params("token", user.user_token)
                .params("touid", _Userid.toString())
                .params("usersign", MD5Util.createSign(params))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            response?.body()?.let {
                                if (it != "") {
                                    val jsonObject = JSONObject(it)
                                    if (jsonObject.getInt("code") == 1) {
                                        if (action == "del") {
                                            articleBanned = false
                                            showToast("已取消屏蔽")
                                        }
                                        refreshArticles()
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
         * Wires the menu rows and then starts both state queries; until they answer, articleBanned
         * and misShielding keep their false defaults.
         */
        override fun onCreate() {
            super.onCreate()
            val rlBanUser = findViewById<RelativeLayout>(R.id.rl_ban_user)
            val rlFlower = findViewById<RelativeLayout>(R.id.flower_layout)
            val rlEgg = findViewById<RelativeLayout>(R.id.egg_layout)
            val tvBanUser = findViewById<TextView>(R.id.tv_ban_user)
            val rlShieldUser = findViewById<RelativeLayout>(R.id.rl_shield_user)
            val tvShieldUser = findViewById<TextView>(R.id.tv_shield_user)

            // Dismisses the menu before opening the gift popup. Confirming reloads the whole
            // profile so the server counts replace the shown ones, unlike the header gift buttons,
            // which add one locally.
            rlFlower.setOnClickListener {
                dismiss()
                XPopup.Builder(context)
                    .hasShadowBg(true)
                    .isLightStatusBar(true)
                    .asCustom(
                        CustomPopupGift(context, 4, _Userid, _Username, 0, object : CustomPopupGift.onBtnClickListener {
                            override fun onSure() {
                                loadUserInfo(user_id)
                            }

                            override fun onExit() {
                            }
                        })
                    )
                    .show()
            }

            rlEgg.setOnClickListener {
                dismiss()
                XPopup.Builder(context)
                    .hasShadowBg(true)
                    .isLightStatusBar(true)
                    .asCustom(
                        CustomPopupGift(context, 5, _Userid, _Username, 0, object : CustomPopupGift.onBtnClickListener {
                            override fun onSure() {
                                loadUserInfo(user_id)
                            }

                            override fun onExit() {
                            }
                        })
                    )
                    .show()
            }

            // With articleBanned true the tap removes the shield at once; otherwise a confirmation
            // dialog sends the add request and runs the lambda only on code 1.
            rlShieldUser.setOnClickListener {
                dismiss()
                if (articleBanned) {
                    sendShieldAction("del")
                } else {
                    XPopup.Builder(context)
                        .hasShadowBg(true)
                        .isLightStatusBar(true)
                        .asCustom(
                            CustomPopupShieldConfirm(context, _Userid, _Username) {
                                showToast("屏蔽成功")
                                articleBanned = true
                                refreshArticles()
                            }
                        )
                        .show()
                }
            }
            updatePermit("get", 0, _Userid, tvBanUser)
            loadArticleBanState(_Userid, tvShieldUser)
        }
    }

    /**
     * Declared as a nested class, not an inner one, so it holds no reference to the activity. It
     * loads the signed-in user's two comment visibility switches and sends each change as a signed
     * request.
     */
    class MyPermissionCustomPopup(context: Context) : AttachPopupView(context) {
        override fun getImplLayoutId(): Int {
            return R.layout.pop_my_permission
        }

        /**
         * Action get sends no type or values; any other action sends type and sends isOpen as
         * values. Both also go into the signing map, so the signature covers exactly the sent
         * fields except usersign.
         */
        private fun submitPermission(
            action: String,
            type: String,
            isOpen: Int,
            cbPermitTurn: CheckBox,
            cbPermitFansTurn: CheckBox
        ) {
            val user = UserInfoDBHelper.getUser()
            val timestamp = (System.currentTimeMillis() / 1000).toString()
            var nonce = StringUtil.getRadomString()
            val params: MutableMap<String, String> = TreeMap()
            params["uid"] = user.user_id.toString()
            params["nonce"] = nonce
            params["timestamp"] = timestamp
            params["token"] = user.user_token
            if (action != "get") {
                params["type"] = type
                params["values"] = isOpen.toString()
            }
            params["action"] = action
            val request =
                OkGo.post<String>("https://passport.newsportal.example/v3/app/myCommentOpertion.ashx").params("action", action)
            if (action != "get") {
                request.params("type", type)
                    .params("values", isOpen.toString())
            }
            request.params("uid", user.user_id.toString())
                .params("nonce", nonce)
                .params("timestamp", timestamp)
                .params("token", user.user_token)
                .params("usersign", MD5Util.createSign(params))
            request.execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        response!!.body().let {
                            if (it != "") {
                                val jsonObject = JSONObject(it)
                                val mcode = jsonObject.getInt("code")
                                // Failures and codes other than 1 leave the checkboxes as the user
                                // left them.
                                if (mcode == 1) {
                                    if (action == "get") {
                                        val mdata = jsonObject.getJSONObject("data")
                                        val commentOnlyMy = mdata.getInt("commentOnlyMyVisible")
                                        val commentOnlyFans = mdata.getInt("commentOnlyFansVisible")
                                        cbPermitTurn.isChecked = commentOnlyMy == 1
                                        cbPermitFansTurn.isChecked = commentOnlyFans == 1
                                    } else {
                                        // Turning one switch on clears the other locally. For
                                        // example, setting myCommentOnly to 1 unchecks the fans
                                        // switch; turning a switch off leaves the other unchanged.
                                        if (type == "myCommentOnly") {
                                            if (isOpen == 1) {
                                                cbPermitFansTurn.isChecked = false
                                            }
                                        } else if (type == "myCommentOnlyFans") {
                                            if (isOpen == 1) {
                                                cbPermitTurn.isChecked = false
                                            }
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
         * The rows forward taps to their checkboxes with performClick, so tapping a row or its
         * checkbox reaches the same listener.
         */
        @SuppressLint("SuspiciousIndentation")
        override fun onCreate() {
            super.onCreate()
            val rl_permit_me = findViewById<RelativeLayout>(R.id.rl_permit_me)
            val rl_permit_fans = findViewById<RelativeLayout>(R.id.rl_permit_fans)
            val cbPermitTurn = findViewById<CheckBox>(R.id.icon_permit_turn)
            val cbPermitFansTurn = findViewById<CheckBox>(R.id.icon_permit_fans_turn)
            rl_permit_me.setOnClickListener {
                cbPermitTurn.performClick()
            }
            rl_permit_fans.setOnClickListener {
                cbPermitFansTurn.performClick()
            }
            // The get reply sets isChecked in code, which does not fire the click listeners below,
            // so loading the state sends no set request.
            submitPermission("get", "", 0, cbPermitTurn, cbPermitFansTurn)
            // The listener runs after the checkbox has toggled, so isChecked already holds the new
            // state: checked sends 1 and unchecked sends 0.
            cbPermitTurn.setOnClickListener {
                if (cbPermitTurn.isChecked) {
                    submitPermission("set", "myCommentOnly", 1, cbPermitTurn, cbPermitFansTurn)
                } else {
                    submitPermission("set", "myCommentOnly", 0, cbPermitTurn, cbPermitFansTurn)
                }
            }
            cbPermitFansTurn.setOnClickListener {
                if (cbPermitFansTurn.isChecked) {
                    submitPermission("set", "myCommentOnlyFans", 1, cbPermitTurn, cbPermitFansTurn)
                } else {
                    submitPermission("set", "myCommentOnlyFans", 0, cbPermitTurn, cbPermitFansTurn)
                }

            }

        }
    }

    /**
     * Calls loadData(0) on the article tab when index 1 holds a FragmentUserArticle; otherwise it
     * does nothing.
     */
    fun refreshArticles() {
        val fragment = fragments.getOrNull(1)
        if (fragment is FragmentUserArticle) {
            fragment.loadData(0)
        }
    }

    /**
     * Confirmation dialog for shielding. It sends the add request itself and reports success
     * through onShieldSuccess, which the caller uses to set articleBanned and refresh the
     * articles.
     */
    inner class CustomPopupShieldConfirm(
        context: Context,
        private val userId: Int,
        private val userName: String,
        private val onShieldSuccess: () -> Unit
    ) : CenterPopupView(context) {

        override fun getImplLayoutId(): Int {
            return R.layout.dialog_shield_confirm
        }

        override fun onCreate() {
            super.onCreate()
            val tvTitle = findViewById<TextView>(R.id.tv_shield_title)
            val tvMessage = findViewById<TextView>(R.id.tv_shield_message)
            val tvCancel = findViewById<TextView>(R.id.tv_shield_cancel)
            val tvConfirm = findViewById<TextView>(R.id.tv_shield_confirm)
            tvTitle.text = "屏蔽"
            tvMessage.text = "屏蔽对方后，你和 TA 将互相不可见对方的所有文章，首页信息流也不会推荐该作者的内容。"
            tvCancel.setOnClickListener { dismiss() }
            // The dialog closes right after sending, so the reply arrives after it is gone;
            // onShieldSuccess still runs because it is the caller's lambda.
            tvConfirm.setOnClickListener {
                sendShieldRequest("add")
                dismiss()
            }
        }

        /**
         * Uses the same signed shape as the other article-scene requests. Only a non-empty body
         * with code 1 triggers onShieldSuccess; any other reply is dropped.
         */
        private fun sendShieldRequest(action: String) {
            val user = UserInfoDBHelper.getUser()
            val timestamp = (System.currentTimeMillis() / 1000).toString()
            val nonce = StringUtil.getRadomString()
            val params: MutableMap<String, String> = TreeMap()
            params["uid"] = user.user_id.toString()
            params["nonce"] = nonce
            params["timestamp"] = timestamp
            params["token"] = user.user_token
            params["action"] = action
            params["touid"] = userId.toString()
            params["scene"] = "article"
            OkGo.post<String>("https://passport.newsportal.example/v3/app/userBanCommentMessage.ashx")
                .params("action", action)
                .params("scene", "article")
                .params("uid", user.user_id.toString())
                .params("nonce", nonce)
                .params("timestamp", timestamp)
                .params("token", user.user_token)
                .params("touid", userId.toString())
                .params("usersign", MD5Util.createSign(params))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        try {
                            response!!.body().let {
                                if (it != "" && JSONObject(it).getInt("code") == 1) {
                                    onShieldSuccess()
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }

}
