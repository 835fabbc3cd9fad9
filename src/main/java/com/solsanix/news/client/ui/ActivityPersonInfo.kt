/*
 * Shows a user's profile page, either the signed-in user's own (startFrom 0) or another user's
 * (startFrom 1), with a header of counts and a two-tab pager of that user's comments and articles.
 * initView reads the intent, builds the pager, then starts two independent requests, user info and
 * comment count, whose callbacks fill the header and rename the tabs. For another user's page, the
 * follow state is queried only after the info callback has stored userName, and later clicks on
 * the follow button toggle it through the same userFollow path. startFrom, user_id, userName and
 * isFollowed are shared between these callbacks and the click handlers. A status of -1 from the
 * info or follow requests logs the user out and opens the login screen.
 */
package com.solsanix.news.client.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.Button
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
import com.solsanix.news.client.R
import com.solsanix.news.client.db.SettingDBHelper
import com.solsanix.news.client.db.UserInfoDBHelper
import com.solsanix.news.client.logic.MyCommentsHelper
import com.solsanix.news.client.logic.UserActionHelper
import com.solsanix.news.client.logic.UserFansFollowHelper
import com.solsanix.news.client.logic.UserInfoEditorHelper
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.model.ImageItem
import com.solsanix.news.client.model.bean.UserInfo
import com.solsanix.news.client.ui.activityUser.ActivityMyFans
import com.solsanix.news.client.ui.activityUser.ActivityMyFollow
import com.solsanix.news.client.ui.activityUser.userinfoeditor.ActivityMyInfoEditor
import com.solsanix.news.client.ui.adapter.viewpager.AdapterTopPager
import com.solsanix.news.client.ui.callback.CallBackMyComments
import com.solsanix.news.client.ui.fragment.FragmentUserArticle
import com.solsanix.news.client.ui.fragment.comment.FragmentUserComments
import com.solsanix.news.client.ui.login.ActivityUserIcon
import com.solsanix.news.client.ui.login.ActivityUserLogin
import com.solsanix.news.client.util.image.GlideUtil
import com.solsanix.news.client.view.CircleImageView
import com.solsanix.news.client.view.pagetransformer.AccordionTransformer
import java.io.File

/**
 * Implements CallBackMyComments, but its only callback, onGetCommentsReviewId, is left empty here.
 */
class ActivityPersonInfo : BaseActivity1(), CallBackMyComments {
    /**
     * 0 means the signed-in user's own profile and 1 another user's. It decides button visibility,
     * the follow query, the user id source and the footer code, and any other value skips those
     * startFrom-specific branches.
     */
    var startFrom: Int = 0

    var user_id: Int = 0
    private var userName: String? = null
    /**
     * Written only by userFollow responses, and read by the follow button to choose between follow
     * (4) and unfollow (5). Until the query answers it stays false, so an early click sends 4.
     */
    internal var isFollowed: Boolean = false
    internal var images: ArrayList<ImageItem>? = null

    /**
     * Assigned in initView before either request starts, because both callbacks call setPageTitle
     * on it.
     */
    lateinit var mAdapterTopPager: AdapterTopPager
    private val fragments = ArrayList<Fragment>()
    /**
     * Assigned only when the info request returns 200. Reading it before that throws, as it is
     * lateinit.
     */
    internal lateinit var mUserInfo: UserInfo
    private val userFansFollowHelper = UserFansFollowHelper()
    private val userInfoEditorHelper = UserInfoEditorHelper()

    /**
     * 加载用户信息
     */
    private fun loadUserInfo(user_id: Int) {
        userInfoEditorHelper.getUserInfo(user_id, object : UserInfoEditorHelper.GetUserInFo {
            override fun onSuccess(pStatusCode: Int, pUserInfo: UserInfo) {
                // -1 is treated as an expired login: the local user is logged out and the login
                // screen is opened on top, while this page stays in the back stack.
                if (pStatusCode == -1) {
                    UserInfoDBHelper.logout2()
                    showToast("您的登录已过期，请重新登录!")
                    startActivity(Intent(this@ActivityPersonInfo, ActivityUserLogin::class.java))
                } else if (pStatusCode == 200) {
                    userName = pUserInfo.user_Name
                    mUserInfo = pUserInfo //更新本地用户数据

                    // For the own profile, the fresh name is also set on the object returned by
                    // UserInfoDBHelper.getUser().
                    if (startFrom == 0) UserInfoDBHelper.getUser().user_Name = userName
                    setUserData(pUserInfo) //更新页面

                    // The follow query sends userName as the target, so it must run after userName
                    // is set here. It is skipped for the own profile, where the follow button is
                    // hidden.
                    if (startFrom == 1) userFollow(6, userName) //加载用户信息成功后再执行查询是否已被关注的操作
                }

            }

            // Failures are ignored, so the header keeps whatever the layout showed.
            override fun onFailure(pStatusCode: Int) {

            }
        })
    }

    /**
     * 请求网络，获取用户评论数
     */
    private fun loadCommentCount(user_id: Int) {
        MyCommentsHelper().getUserCommentCount(user_id, 0L, "getusercommentscount", object : MyCommentsHelper.GetUserCommentsCount {
            override fun onSuccess(pStatusCode: Int, mycount: Int, myReplyCount: Int, unreadCount: Int) {
                // Only mycount goes into the tab title. Both counts are written to local storage
                // for the own profile only.
                if (pStatusCode == 200) {
                    // Only mycount goes into the tab title. Both counts are written to local
                    // storage for the own profile only.
                    if (startFrom == 0) {
                        UserInfoDBHelper.saveUserReviewCount(mycount) //用户评论的文章评论数
                        UserInfoDBHelper.saveUserReplyReviewCount(myReplyCount) //用户评论被回复数
                    }
                    //更新评论数
                    mAdapterTopPager.setPageTitle(0, "评论（$mycount）")
                }
            }

            override fun onFailure(pStatusCode: Int) {

            }
        })
    }

    /**
     * 关注用户
     *
     * @param typeid     4:关注，5:取消关注，6:查询是否关注
     * @param tousername 被关注者的用户名
     */
    private fun userFollow(typeid: Int, tousername: String?) {
        userFansFollowHelper.followUser(typeid, user_id, tousername, object : UserFansFollowHelper.FollowUser {
            override fun onSuccess(pStatusCode: Int) {
                // Query mode (6) sets the button from the status: 1 shows it as followed, any
                // other status as not followed. The status checks below still run, so a -1 here
                // also logs out, while a 1 matches neither the follow nor the unfollow branch.
                if (typeid == 6) {
                    if (pStatusCode == 1) {
                        findViewById<TextView>(R.id.follow_ta).setText("已关注")
                        isFollowed = true
                    } else {//未关注
                        isFollowed = false
                        findViewById<TextView>(R.id.follow_ta).setText("+ 关注")
                    }
                }
                // For follow (4) and unfollow (5), only status 1 changes the button and the flag.
                // Any other status apart from -1 leaves both unchanged and shows no message.
                if (pStatusCode == 1) {
                    if (typeid == 4) {//以前没有关注，点击后关注成功
                        findViewById<TextView>(R.id.follow_ta).setText("已关注")
                        isFollowed = true
                        showToast("关注成功了")
                    } else if (typeid == 5) {//以前已关注，点击后取消关注
                        isFollowed = false
                        findViewById<TextView>(R.id.follow_ta).setText("+ 关注")
                        showToast("取消关注了")
                    }
                } else if (pStatusCode == -1) {//账号过期，需要重新登录
                    UserInfoDBHelper.logout2()
                    showToast("您的登录已过期，请重新登录！")
                    startActivity(Intent(this@ActivityPersonInfo, ActivityUserLogin::class.java))
                }
            }

            override fun onFailure(pStatusCode: Int) {}
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_person_info
    }

    override fun initData() {
        val isNightTheme = SettingDBHelper.getIsNightTheme()
        // Night theme uses light status-bar icons and day theme dark ones. Both pad the toolbar
        // below the status bar.
        if (isNightTheme) ImmersionBar.with(this).statusBarColor(R.color.color_primary)
                .titleBarMarginTop(findViewById<RelativeLayout>(R.id.toolbar)).statusBarDarkFont(false).init()
        else ImmersionBar.with(this).statusBarColor(R.color.color_primary)
                .titleBarMarginTop(findViewById<RelativeLayout>(R.id.toolbar)).statusBarDarkFont(true).init()
    }

    override fun initEvent() {
        //关闭按钮
        findViewById<ImageView>(R.id.finish_icon).setOnClickListener { finish() }

        //编辑资料
        findViewById<Button>(R.id.edit_info).setOnClickListener {
            val intent = Intent(this, ActivityMyInfoEditor::class.java)
            // Opens the editor with "from" set to 1.
            intent.putExtra("from", 1)
            startActivity(intent)
        }

        //关注
        findViewById<LinearLayout>(R.id.user_follow).setOnClickListener {
            // Both branches open the follow list for user_id and differ only in the "startfrom"
            // extra. Any other startFrom value makes the click do nothing.
            if (startFrom == 0) {
                //从个人TAB页进入
                val intent = Intent(this, ActivityMyFollow::class.java)
                intent.putExtra("userid", user_id)
                intent.putExtra("startfrom", 0)
                startActivity(intent)
            } else if (startFrom == 1) {
                //从其他地方进入
                val intent = Intent(this, ActivityMyFollow::class.java)
                intent.putExtra("userid", user_id)
                intent.putExtra("startfrom", 1)
                startActivity(intent)
            }
        }

        //关注Ta
        findViewById<TextView>(R.id.follow_ta).setOnClickListener {
            // The flag comes from the last follow response. For example, after the query returned
            // 1, isFollowed is true and a click sends 5 to unfollow.
            if (isFollowed) userFollow(5, userName) else userFollow(4, userName)
        }

        //更换头像
        findViewById<CircleImageView>(R.id.user_icon).setOnClickListener {
            // Only the own profile can change the icon. Request code 1 is the one onActivityResult
            // checks for.
            if (startFrom == 0) {
                val intent = Intent(this, ActivityUserIcon::class.java)
                startActivityForResult(intent, 1)
            }
        }

        //粉丝
        findViewById<LinearLayout>(R.id.user_fans).setOnClickListener {
            val intent = Intent(this@ActivityPersonInfo, ActivityMyFans::class.java)
            // The own profile takes the id again from UserInfoDBHelper; other profiles use the id
            // from the intent.
            if (startFrom == 0) {
                //从个人TAB页进入
                intent.putExtra("userid", UserInfoDBHelper.getUser().user_id)
                intent.putExtra("startfrom", 0)
                startActivity(intent)
            } else {
                //从其他地方进入
                intent.putExtra("userid", user_id)
                intent.putExtra("startfrom", 1)
                startActivity(intent)
            }
        }

    }

    override fun initView() {
        val intent = intent
        // A missing "startFrom" extra defaults to 1, so the page then treats the user as someone
        // else. A missing "user_id" defaults to 1.
        startFrom = intent.getIntExtra("startFrom", 1)

        user_id = if (startFrom == 0) {
            //从个人TAB页进入
            UserInfoDBHelper.getUser().user_id
        } else {
            //从其他页进入
            intent.getIntExtra("user_id", 1)
        }

        if (startFrom == 0) {
            // The own profile shows the edit button and hides the follow button; other profiles
            // get the reverse.
            findViewById<TextView>(R.id.follow_ta).visibility = View.GONE
            findViewById<Button>(R.id.edit_info).visibility = View.VISIBLE
        } else if (startFrom == 1) {
            findViewById<TextView>(R.id.follow_ta).visibility = View.VISIBLE
            findViewById<Button>(R.id.edit_info).visibility = View.GONE
        }

        // The order of adds fixes the tab indices: comments at 0 and articles at 1, which the
        // setPageTitle calls rely on.
        fragments.add(FragmentUserComments.newInstance(user_id))
        fragments.add(FragmentUserArticle.newInstance(0, user_id))

        findViewById<ViewPager>(R.id.view_pager).setPageTransformer(true, AccordionTransformer())
        val pageTitleList = mutableListOf("评论", "文章")
        // The titles start without counts and are replaced by the count callbacks, e.g. "评论（12）"
        // once mycount is 12.
        mAdapterTopPager = AdapterTopPager(supportFragmentManager, fragments, pageTitleList)
        findViewById<ViewPager>(R.id.view_pager).adapter = mAdapterTopPager
        findViewById<ViewPager>(R.id.view_pager).currentItem = 0
        findViewById<TabLayout>(R.id.tablayout).setupWithViewPager(findViewById<ViewPager>(R.id.view_pager))

        // Both requests start together and may answer in either order. Each one updates only its
        // own tab title, so the order does not matter.
        loadUserInfo(user_id)
        loadCommentCount(user_id)

        findViewById<AppBarLayout>(R.id.appbarlayout).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (verticalOffset <= -findViewById<LinearLayout>(R.id.head_layout).height / 2) {
                findViewById<TextView>(R.id.tv_title).text = userName
            } else {
                findViewById<TextView>(R.id.tv_title).text = ""
            }
        })
        //统计用户足迹
        if (startFrom == 0) {
            // The footer count uses code 102 for the own profile and 103 for another user's.
            UserActionHelper().countUserFooter(this, 102L)
        } else if (startFrom == 1) {
            UserActionHelper().countUserFooter(this, 103L)
        }
    }

    /**
     * Empty implementation: this page does nothing with a selected comment.
     */
    override fun onGetCommentsReviewId(pArticleId: Int, pRid: Int) {

    }


    /**
     * 请求头像
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Matches request code 1 from the icon click. The icon screen must finish with result code
        // 1 and put the image path under "result".
        if (requestCode == 1 && resultCode == 1) {
            val imagePath = data?.getStringExtra("result")
            val file = File(imagePath)
            // Shows the picked local file directly in the header icon, without waiting for a new
            // icon URL.
            Glide.with(this).load(file).into(findViewById<CircleImageView>(R.id.user_icon))
        }
    }

    @SuppressLint("SetTextI18n")
    fun setUserData(_UserInfo: UserInfo?) {
        // A null argument returns before any view or tab title changes.
        if (_UserInfo == null) {
            return
        }
        //用户昵称
        findViewById<TextView>(R.id.user_name).setText(_UserInfo.user_Name)

        //用户图标
        val userIconUrl = HttpUrls.getUserIconUrl(user_id)
        GlideUtil.loadUserhead(this, userIconUrl, findViewById<CircleImageView>(R.id.user_icon))
        // At night the icon gets 200 and by day 255, so switching themes is reflected the next
        // time this runs.
        val isTheme = SettingDBHelper.getIsNightTheme()
        //白天 夜间
        if (isTheme) {
            val userIcon = findViewById<CircleImageView>(R.id.user_icon)
            if (userIcon != null) {
                userIcon.setAlpa(200)
            }
        } else {
            val userIcon = findViewById<CircleImageView>(R.id.user_icon)
            if (userIcon != null) {
                userIcon.setAlpa(255)
            }
        }
        //粉丝数量
        findViewById<TextView>(R.id.user_fans_tv).setText(_UserInfo.user_fans.toString())

        //关注数量
        findViewById<TextView>(R.id.user_follow_tv).setText(_UserInfo.user_follow.toString())

        //用户等级
        if (findViewById<ImageView>(R.id.user_level) != null) {
            // The level string is trimmed, then matched exactly against four series of nine steps
            // plus two single labels. An unmatched string takes the empty else branch, so the
            // image keeps whatever it showed before.
            when (_UserInfo.user_level.trim()) {
                "大师-1" -> {
                    findViewById<ImageView>(R.id.user_level).setImageResource(R.drawable.level4_1)
                }
                "大师-2" -> {
                    findViewById<ImageView>(R.id.user_level).setImageResource(R.drawable.level4_2)
                }
                "大师-3" -> {
                    findViewById<ImageView>(R.id.user_level).setImageResource(R.drawable.level4_3)
                }
                "大师-4" -> {
                    findViewById<ImageView>(R.id.user_level).setImageResource(R.drawable.level4_4)
                }
                "大师-5" -> {
                    findViewById<ImageView>(R.id.user_level).setImageResource(R.drawable.level4_5)
                }
                "大师-6" -> {
                    findViewById<ImageView>(R.id.user_level).setImageResource(R.drawable.level4_6)
                }
                "大师-7" -> {
                    findViewById<ImageView>(R.id.user_level).setImageResource(R.drawable.level4_7)
                }
                "大师-8" -> {
                    findViewById<ImageView>(R.id.user_level).setImageResource(R.drawable.level4_8)
                }
                "大师-9" -> {
                    findViewById<ImageView>(R.id.user_level).setImageResource(R.drawable.level4_9)
                }
                "老鸟-1" -> {
                    findViewById<ImageView>(R.id.user_level).setImageResource(R.drawable.level2_1)
                }
                "老鸟-2" -> {
                    findViewById<ImageView>(R.id.user_level).setImageResource(R.drawable.level2_2)
                }
                "老鸟-3" -> {
                    findViewById<ImageView>(R.id.user_level).setImageResource(R.drawable.level2_3)
                }
                "老鸟-4" -> {
                    findViewById<ImageView>(R.id.user_level).setImageResource(R.drawable.level2_4)
                }
                "老鸟-5" -> {
                    findViewById<ImageView>(R.id.user_level).setImageResource(R.drawable.level2_5)
                }
                "老鸟-6" -> {
                    findViewById<ImageView>(R.id.user_level).setImageResource(R.drawable.level2_6)
                }
                "老鸟-7" -> {
                    findViewById<ImageView>(R.id.user_level).setImageResource(R.drawable.level2_7)
                }
                "老鸟-8" -> {
                    findViewById<ImageView>(R.id.user_level).setImageResource(R.drawable.level2_8)
                }
                "老鸟-9" -> {
                    findViewById<ImageView>(R.id.user_level).setImageResource(R.drawable.level2_9)
                }
                "菜鸟-1" -> {
                    findViewById<ImageView>(R.id.user_level).setImageResource(R.drawable.level_1)
                }
                "菜鸟-2" -> {
                    findViewById<ImageView>(R.id.user_level).setImageResource(R.drawable.level_2)
                }
                "菜鸟-3" -> {
                    findViewById<ImageView>(R.id.user_level).setImageResource(R.drawable.level_3)
                }
                "菜鸟-4" -> {
                    findViewById<ImageView>(R.id.user_level).setImageResource(R.drawable.level_4)
                }
                "菜鸟-5" -> {
                    findViewById<ImageView>(R.id.user_level).setImageResource(R.drawable.level_5)
                }
                "菜鸟-6" -> {
                    findViewById<ImageView>(R.id.user_level).setImageResource(R.drawable.level_6)
                }
                "菜鸟-7" -> {
                    findViewById<ImageView>(R.id.user_level).setImageResource(R.drawable.level_7)
                }
                "菜鸟-8" -> {
                    findViewById<ImageView>(R.id.user_level).setImageResource(R.drawable.level_8)
                }
                "菜鸟-9" -> {
                    findViewById<ImageView>(R.id.user_level).setImageResource(R.drawable.level_9)
                }
                "骨灰-1" -> {
                    findViewById<ImageView>(R.id.user_level).setImageResource(R.drawable.level3_1)
                }
                "骨灰-2" -> {
                    findViewById<ImageView>(R.id.user_level).setImageResource(R.drawable.level3_2)
                }
                "骨灰-3" -> {
                    findViewById<ImageView>(R.id.user_level).setImageResource(R.drawable.level3_3)
                }
                "骨灰-4" -> {
                    findViewById<ImageView>(R.id.user_level).setImageResource(R.drawable.level3_4)
                }
                "骨灰-5" -> {
                    findViewById<ImageView>(R.id.user_level).setImageResource(R.drawable.level3_5)
                }
                "骨灰-6" -> {
                    findViewById<ImageView>(R.id.user_level).setImageResource(R.drawable.level3_6)
                }
                "骨灰-7" -> {
                    findViewById<ImageView>(R.id.user_level).setImageResource(R.drawable.level3_7)
                }
                "骨灰-8" -> {
                    findViewById<ImageView>(R.id.user_level).setImageResource(R.drawable.level3_8)
                }
                "骨灰-9" -> {
                    findViewById<ImageView>(R.id.user_level).setImageResource(R.drawable.level3_9)
                }
                "超白金" -> {
                    findViewById<ImageView>(R.id.user_level).setImageResource(R.drawable.level_super)
                }
                "新人" -> {
                    findViewById<ImageView>(R.id.user_level).setImageResource(R.drawable.level_new)
                }
                else -> {

                }
            }
        }

        //文章数量
        findViewById<TextView>(R.id.user_article_count).setText(_UserInfo.user_articleCount.toString())

        // Only an empty string hides the label. A null value takes the visible branch.
        if (_UserInfo?.author_level != "") {
            //文章熟练度
            findViewById<TextView>(R.id.user_author_level).visibility = View.VISIBLE
            findViewById<TextView>(R.id.user_author_level).setText(_UserInfo?.author_level)
        } else {
            findViewById<TextView>(R.id.user_author_level).visibility = View.GONE
        }
        //注册天数
        if (_UserInfo.user_articleCount > 0)
            findViewById<TextView>(R.id.user_info).setText("已加入快科技" + _UserInfo.user_day + "天  | 发布文章" + _UserInfo.user_articleCount + "篇 | 获得 " + _UserInfo.user_supportCount + "个赞  | 来自" +
                    _UserInfo.user_location)
        else
            findViewById<TextView>(R.id.user_info).setText("已加入快科技" + _UserInfo.user_day + "天  | 获得 " + _UserInfo.user_supportCount + "个赞  | 来自" +
                    _UserInfo.user_location)
        //更新文章数
        mAdapterTopPager.setPageTitle(1, "文章（" + _UserInfo.user_articleCount + "）")
    }

}
