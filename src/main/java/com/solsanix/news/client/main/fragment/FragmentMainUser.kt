/*
 * Drives the user's profile tab: it inflates the profile layout, wires each entry on it to a
 * target screen, and keeps the avatar, counters and reminder dots in step with the stored user
 * record and the server. Most taps first call UserInfoDBHelper.isLogined() and send a signed-out
 * user to ActivityUserLogin instead. refreshUserInfo runs on every resume and every hidden change.
 * It paints the stored user and, when a level is stored, starts three server requests whose
 * callbacks update views, save fresh values through UserInfoDBHelper and toggle the host's remind
 * icon through CallBackUser. Reply counts are shared with other screens through
 * NewsApplication.mReplyMyCommentsNum and mReplyMyMessageNum, and a camera scan runs a two-step
 * login confirmation with the server.
 */
package com.solsanix.news.client.main.fragment

import android.Manifest
import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import com.solsanix.news.client.ActivityFeedback
import com.solsanix.news.client.ActivityPersonInfo
import com.solsanix.news.client.ActivitySetting
import com.solsanix.news.client.R
import com.solsanix.news.client.activityUser.ActivityMyBlackUser
import com.solsanix.news.client.activityUser.ActivityMyCollectNews
import com.solsanix.news.client.activityUser.ActivityMyComments
import com.solsanix.news.client.activityUser.ActivityMyFans
import com.solsanix.news.client.activityUser.ActivityMyFollow
import com.solsanix.news.client.activityUser.ActivityMyGift
import com.solsanix.news.client.activityUser.ActivityMyHistoryNews
import com.solsanix.news.client.activityUser.ActivityMyLevel
import com.solsanix.news.client.activityUser.ActivityMyMessage
import com.solsanix.news.client.activityUser.userinfoeditor.ActivityMyInfoEditor
import com.solsanix.news.client.app.NewsApplication
import com.solsanix.news.client.callback.CallBackUser
import com.solsanix.news.client.coins.ActivityCoinsMain
import com.solsanix.news.client.contributions.activity.ActivityMyArticle
import com.solsanix.news.client.database.SettingDBHelper
import com.solsanix.news.client.database.UserInfoDBHelper
import com.solsanix.news.client.fragment.FragmentBase
import com.solsanix.news.client.http.MyCommentsHelper
import com.solsanix.news.client.http.UserHelper
import com.solsanix.news.client.http.UserInfoEditorHelper
import com.solsanix.news.client.login.ActivityUserCountChange
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.main.ActivityMain
import com.solsanix.news.client.model.bean.UserInfo
import com.solsanix.news.client.util.SPUtils
import com.solsanix.news.client.util.image.GlideUtil
import com.solsanix.news.client.view.CircleImageView
import com.solsanix.news.client.view.ToastUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.umeng.analytics.MobclickAgent
import com.yzq.zxinglibrary.android.CaptureActivity

/**
 * Acts as the View.OnClickListener for the eight views that initEvent registers with this, and
 * onClick dispatches on their ids; all other views get their own lambdas. It relies on
 * FragmentBase for mRootView, mActivity and showToast, and on the host activity implementing
 * CallBackUser.
 */
class FragmentMainUser : FragmentBase(), View.OnClickListener {

    /**
     * Shared by getUserInfo and isNameError. It is created with the fragment object, so it exists
     * before any lifecycle callback runs.
     */
    private var mUserInfoEditorHelper: UserInfoEditorHelper = UserInfoEditorHelper()
    /**
     * Holds the latest messageCount from getCommentNum. isNameError reads it to set the host
     * remind icon, so the value it sees there depends on whether the comment-count response
     * arrived first.
     */
    var mMessageCount: Int = 0
    /**
     * Set in onAttach from the host activity. Every call goes through ?., so calls are skipped
     * while it is still null.
     */
    private var mCallBackUser: CallBackUser? = null
    /**
     * Built in onCreate and used only by the comments tap to reset reply counts; getCommentNum
     * makes its own helper for each request.
     */
    private var mMyCommentsHelper: MyCommentsHelper? = null//查询我的评论信息

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Stored in mRootView because every other method looks up views from it with !!. None of
        // them may run before this inflation.
        mRootView = inflater.inflate(R.layout.fragment_main_user, container, false)
        return mRootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Listeners are wired here because onCreateView has already set mRootView by this point;
        // doing it in onCreate would dereference a null root.
        initEvent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mMyCommentsHelper = MyCommentsHelper()
    }

    /**
     * Attaches a click handler to each entry on the profile layout and sets the scan icon's
     * visibility. Most handlers repeat one pattern: if the login check passes, start the target
     * screen, otherwise open ActivityUserLogin. Lookups written with ?. tolerate a layout without
     * that view, while those without ?. throw if the id is missing. It also asks the server
     * whether to prompt for a new nickname, but only when the user is logged in at the moment this
     * method runs.
     */
    private fun initEvent() {
        mRootView!!.findViewById<RelativeLayout>(R.id.user_info).setOnClickListener {
                if (UserInfoDBHelper.isLogined()) {
                    // user_icon is passed as a shared element under the name "shared element". The
                    // avatar animates across only if ActivityPersonInfo gives one of its views the
                    // same transition name.
                    var intent = Intent(mActivity, ActivityPersonInfo::class.java)
                    intent.putExtra("startFrom", 0)
                    startActivity(
                        intent, ActivityOptions.makeSceneTransitionAnimation(
                            mActivity,
                            mRootView!!.findViewById<CircleImageView>(R.id.user_icon), "shared element"
                        ).toBundle()
                    )

                } else {
                    startActivity(Intent(mActivity, ActivityUserLogin::class.java))

                }
            }
            mRootView!!.findViewById<LinearLayout>(R.id.user_collect_view).setOnClickListener {

                if (UserInfoDBHelper.isLogined()) {
                    startActivity(Intent(mActivity, ActivityMyCollectNews::class.java))
                } else {
                    startActivity(Intent(mActivity, ActivityUserLogin::class.java))
                }

            }

            // These eight views route to onClick, which chooses the action by view id. A view
            // added here without a matching branch there does nothing when tapped.
            mRootView!!.findViewById<RelativeLayout>(R.id.user_comments_view).setOnClickListener(this)
            mRootView!!.findViewById<RelativeLayout>(R.id.user_my_contribute).setOnClickListener(this)
            mRootView!!.findViewById<RelativeLayout>(R.id.user_my_article).setOnClickListener(this)
            mRootView!!.findViewById<LinearLayout>(R.id.user_brower_history).setOnClickListener(this)
            mRootView!!.findViewById<LinearLayout>(R.id.user_gift)?.setOnClickListener(this)
            mRootView!!.findViewById<LinearLayout>(R.id.user_fan)?.setOnClickListener(this)
            mRootView!!.findViewById<ImageView>(R.id.user_my_setting)?.setOnClickListener(this)
            mRootView!!.findViewById<LinearLayout>(R.id.user_follow)?.setOnClickListener (this)


            mRootView!!.findViewById<LinearLayout>(R.id.user_feedback)?.setOnClickListener {

                if (UserInfoDBHelper.isLogined()) {
                    startActivity(Intent(mActivity, ActivityFeedback::class.java))
                } else {
                    startActivity(Intent(activity, ActivityUserLogin::class.java))
                }
            }
            // Does the same as tapping the user_info block: it opens person info with startFrom 0
            // and the avatar transition, or the login screen.
            mRootView!!.findViewById<LinearLayout>(R.id.user_to_user)?.setOnClickListener {

                if (UserInfoDBHelper.isLogined()) {
                    var intent = Intent(mActivity, ActivityPersonInfo::class.java)
                    intent.putExtra("startFrom", 0)
                    startActivity(
                        intent, ActivityOptions.makeSceneTransitionAnimation(
                            mActivity,
                            mRootView!!.findViewById<CircleImageView>(R.id.user_icon), "shared element"
                        ).toBundle()
                    )
                } else {
                    startActivity(Intent(mActivity, ActivityUserLogin::class.java))
                }
            }

            //未登录时跳转至登录界面
            mRootView!!.findViewById<LinearLayout>(R.id.user_login)?.setOnClickListener {
                startActivity(Intent(mActivity, ActivityUserLogin::class.java))
            }
            //跳转至金币界面
            mRootView!!.findViewById<LinearLayout>(R.id.user_my_coins)?.setOnClickListener {
                if (UserInfoDBHelper.isLogined()) {
                    startActivity(Intent(mActivity, ActivityCoinsMain::class.java))
                } else {
                    startActivity(Intent(mActivity, ActivityUserLogin::class.java))
                }
            }
            //跳转至金币界面
            mRootView!!.findViewById<LinearLayout>(R.id.user_my_coins_view)?.setOnClickListener {
                if (UserInfoDBHelper.isLogined()) {
                    startActivity(Intent(mActivity, ActivityCoinsMain::class.java))
                } else {
                    startActivity(Intent(mActivity, ActivityUserLogin::class.java))
                }
            }
            // The experience row opens the level screen under the same login check.
            mRootView!!.findViewById<RelativeLayout>(R.id.user_exprenice_to)?.setOnClickListener {
                if (UserInfoDBHelper.isLogined()) {
                    startActivity(Intent(mActivity, ActivityMyLevel::class.java))
                } else {
                    startActivity(Intent(mActivity, ActivityUserLogin::class.java))
                }
            }
            // 点击发帖子
            mRootView!!.findViewById<LinearLayout>(R.id.user_tiezi)?.setOnClickListener {
                // Only shows a toast and checks no login state.
                showToast("暂未开通，敬请期待！")

            }
            // This tip is made visible by isNameError when the server flags the nickname. Tapping
            // it opens the profile editor with from=0, and unlike most entries it has no login
            // check.
            mRootView!!.findViewById<LinearLayout>(R.id.name_error_tip)?.setOnClickListener{

                var intent = Intent(mActivity, ActivityMyInfoEditor::class.java).apply {
                    putExtra("from",0)
                }
                startActivity(intent)

            }
            //点击头条号
            mRootView!!.findViewById<LinearLayout>(R.id.user_article)?.setOnClickListener {
                if (UserInfoDBHelper.isLogined()) {
                    startActivity(Intent(activity, ActivityMyArticle::class.java))
                } else {
                    startActivity(Intent(mActivity, ActivityUserLogin::class.java))
                }
            }
            //点击我的消息
            mRootView!!.findViewById<ImageView>(R.id.user_my_message).setOnClickListener {
                // Clears reminders before opening the message list. The host's icon is hidden only
                // when both shared reply counters are already zero, while the local
                // message_remind_icon is hidden whenever it is visible. For example, with
                // mReplyMyCommentsNum at 2 the host icon stays, but the local dot is still hidden.
                if (UserInfoDBHelper.isLogined()) {
                    var replyNums = NewsApplication.mReplyMyCommentsNum
                    if (replyNums == 0 && NewsApplication.mReplyMyMessageNum == 0)
                        mCallBackUser?.hideRemindIcon(true)

                    if (mRootView!!.findViewById<ImageView>(R.id.message_remind_icon) != null && mRootView!!.findViewById<ImageView>(
                            R.id.message_remind_icon).visibility == View.VISIBLE
                    )
                        mRootView!!.findViewById<ImageView>(R.id.message_remind_icon).visibility = View.GONE

                    startActivity(Intent(activity, ActivityMyMessage::class.java))
                } else {
                    startActivity(Intent(mActivity, ActivityUserLogin::class.java))
                }
            }
            mRootView!!.findViewById<LinearLayout>(R.id.user_black_house).setOnClickListener {
                if (UserInfoDBHelper.isLogined()) {
                    startActivity(Intent(activity, ActivityMyBlackUser::class.java))
                } else {
                    startActivity(Intent(mActivity, ActivityUserLogin::class.java))
                }
            }
            // This if has no braces, so it guards only the userNickNameTips call. A status of 1
            // opens the nickname-change popup; any other status, or a failure, does nothing.
            if(UserInfoDBHelper.isLogined())
            UserHelper().userNickNameTips(object : UserHelper.PostFeedMsg {
                override fun onSuccess(pStatusCode: Int, time: String?) {
                    if (pStatusCode == 1) {
                        XPopup.Builder(getContext())
                            .hasShadowBg(true)
                            .isLightStatusBar(true)
                            .asCustom(context?.let { CustomPopupNoCoin(it) })
                            .show()

                    }
                }

                override fun onFailure(msg: String?) {

                }
            })

        // Switching accounts is offered without a login check.
        mRootView!!.findViewById<ImageView>(R.id.change_user_account).setOnClickListener {
            startActivity(Intent(activity, ActivityUserCountChange::class.java))
        }

        // The scan icon is shown only to a logged-in user. onResume repeats this check so the icon
        // follows login changes made on other screens.
        if (UserInfoDBHelper.isLogined()) {
            mRootView!!.findViewById<ImageView>(R.id.user_zxing).visibility = View.VISIBLE
        } else {
            mRootView!!.findViewById<ImageView>(R.id.user_zxing).visibility = View.GONE
        }
        // Tapping the scan icon goes through the camera permission check before the scanner opens.
        mRootView!!.findViewById<ImageView>(R.id.user_zxing).setOnClickListener {
            getCameraPermission()
        }
    }

    /**
     * A centered XPopup dialog inflated from pop_change_name that sends the typed name to the
     * server through changeUseName. The dialog dismisses itself right after starting the request,
     * without waiting for the response. The status-1 toast therefore appears after the dialog is
     * gone, and failures show nothing.
     */
    class CustomPopupNoCoin(context: Context) : CenterPopupView(context) {
        override fun getImplLayoutId(): Int {
            return R.layout.pop_change_name
        }

        override fun onCreate() {
            super.onCreate()
            // The field is read when bt_submit is tapped, so whatever text it holds at that moment
            // is what gets sent.
            var text = findViewById<EditText>(R.id.edit_user)
            findViewById<TextView>(R.id.bt_submit).setOnClickListener {
                UserHelper().changeUseName(
                    text.text.toString(),
                    object : UserHelper.PostFeedMsg {
                        override fun onSuccess(pStatusCode: Int, msg: String?) {
                            if (pStatusCode == 1) {
                                ToastUtil.showToast(context, "已提交，审核通过后修改成功",500)
                            }
                        }

                        override fun onFailure(msg: String?) {

                        }
                    })




                dismiss()
            }
            findViewById<TextView>(R.id.bt_cancle).setOnClickListener {
                dismiss()
            }
        }

    }

    /**
     * Runs on both hide and show because hidden is not checked. Every tab switch repaints the
     * header and, for a logged-in user with a level, queries the server again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
            refreshUserInfo()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The host activity has to implement CallBackUser; otherwise this cast throws and
        // attaching fails.
        mCallBackUser = mActivity as CallBackUser
    }

    /**
     * Each time the tab comes back it refreshes profile data, reapplies the day or night card
     * backgrounds and resets the scan icon. This way, theme or login changes made on other screens
     * show up here.
     */
    override fun onResume() {
        super.onResume()
        // Reports this page to Umeng analytics under the class's simple name.
        MobclickAgent.onPageStart(FragmentMainUser::class.java.simpleName)
            refreshUserInfo()
        //设置夜间模式
        if (SettingDBHelper.getIsNightTheme()) {
            // card_list and card_list_more get the same night or day shape. The null checks let a
            // layout without these cards skip them.
            if (mRootView!!.findViewById<LinearLayout>(R.id.card_list) != null)
                mRootView!!.findViewById<LinearLayout>(R.id.card_list).background = resources
                    .getDrawable(R.drawable.shape_card_pic_night)
        } else {
            if (mRootView!!.findViewById<LinearLayout>(R.id.card_list) != null)
                mRootView!!.findViewById<LinearLayout>(R.id.card_list).background =
                    resources.getDrawable(R.drawable.shape_card_pic_day)
        }

        //设置夜间模式
        if (SettingDBHelper.getIsNightTheme()) {
            if (mRootView!!.findViewById<LinearLayout>(R.id.card_list_more) != null)
                mRootView!!.findViewById<LinearLayout>(R.id.card_list_more).background = resources
                    .getDrawable(R.drawable.shape_card_pic_night)
        } else {
            if (mRootView!!.findViewById<LinearLayout>(R.id.card_list_more) != null)
                mRootView!!.findViewById<LinearLayout>(R.id.card_list_more).background =
                    resources.getDrawable(R.drawable.shape_card_pic_day)
        }

        // Repeats the check from initEvent, because the login state may have changed while another
        // screen was in front.
        if (UserInfoDBHelper.isLogined()) {
            mRootView!!.findViewById<ImageView>(R.id.user_zxing).visibility = View.VISIBLE
        } else {
            mRootView!!.findViewById<ImageView>(R.id.user_zxing).visibility = View.GONE
        }

    }

    /**
     * Requests comment counts with the action "getusercommentscount". On status 200 it saves the
     * user's own review and reply counts, then decides the red dots. The combined test reads the
     * shared mReplyMyCommentsNum before it is overwritten with messageCount, so a count left over
     * from an earlier call still lights the dot once. For example, with the shared value 0,
     * messageCount 3 and infocount 0, the dot and host icon are shown, the shared value becomes 3,
     * and comment_remind_icon is shown. Failures change nothing.
     */
    private fun getCommentNum(user_id: Int) {
        var mCommentsHelper = MyCommentsHelper()
        mCommentsHelper.getUserCommentCount(user_id, 0, "getusercommentscount", object : MyCommentsHelper.GetUserCommentsCount {
                override fun onSuccess(
                    pStatusCode: Int,
                    mycount: Int,
                    myReplyCount: Int,
                    messageCount: Int,
                    tushang: Int,
                    infocount: Int
                ) {
                    if (pStatusCode == 200) {
                        UserInfoDBHelper.saveUserReviewCount(mycount)
                        UserInfoDBHelper.saveUserReplyReviewCount(myReplyCount)

                        if (NewsApplication.mReplyMyCommentsNum > 0 || messageCount > 0||infocount>0) {
                            //获得回复数量显示
                            showRedPoint(true)
                            mCallBackUser?.hideRemindIcon(false)
                        } else {
                            //没有回复可以获得数量为0隐藏
                            showRedPoint(false)
                            mCallBackUser?.hideRemindIcon(true)
                        }
                        // From here on, the shared counter equals messageCount, which the message
                        // and comment taps read later.
                        NewsApplication.mReplyMyCommentsNum = messageCount

                        mMessageCount=messageCount

                        // Reads the value just assigned, so comment_remind_icon follows
                        // messageCount alone.
                        if (NewsApplication.mReplyMyCommentsNum > 0) {
                            mRootView!!.findViewById<ImageView>(R.id.comment_remind_icon)?.visibility = View.VISIBLE
                        } else {
                            mRootView!!.findViewById<ImageView>(R.id.comment_remind_icon)?.visibility = View.GONE
                        }
                    }
                }

                override fun onFailure(pStatusCode: Int) {
                }
            })
    }

    /**
     * 获取个人信息
     * 经验值，金币，用户昵称，
     */
    private fun getUserInfo(user_id: Int) {

        // On status 200 it fills age, location, experience, coins and fans on screen. It also
        // saves the profile fields through UserInfoDBHelper, so the next refreshUserInfo starts
        // from them. A failure code of -1 is handled as an expired login: the local login is
        // cleared, the header is repainted for the new login state, and a toast asks the user to
        // log in again. Other failure codes are ignored.
        mUserInfoEditorHelper.getUserInfo(user_id, object : UserInfoEditorHelper.GetUserInFo {
                override fun onFailure(pStatusCode: Int) {
                    if (pStatusCode == -1) {

                        UserInfoDBHelper.logout2()
                        refreshUserInfo()
                        showToast("你的登录时间已过期，请重新登录")
                    }
                }

                override fun onSuccess(pStatusCode: Int, pUserInfo: UserInfo) {
                    if (pStatusCode == 200) {
                        // The age gets the 岁 suffix, so 25 is shown as "25岁".
                        mRootView!!.findViewById<TextView>(R.id.user_age)?.setText(pUserInfo.getUser_age().toString() + "岁")
                        mRootView!!.findViewById<TextView>(R.id.user_ipaddress)?.setText(pUserInfo.getUser_ipaddress())
                        mRootView!!.findViewById<TextView>(R.id.user_exprenice)?.setText(pUserInfo.getUser_totalscore().toString())
                        mRootView!!.findViewById<TextView>(R.id.user_my_coins_num)?.setText(pUserInfo.getUser_goldcoin().toString())
                        mRootView!!.findViewById<TextView>(R.id.user_fans_num)?.setText(pUserInfo.getUser_fans().toString())

                        //保存用户的详细信息
                        UserInfoDBHelper.saveUserArticleCount(pUserInfo.getUser_articleCount())
                        UserInfoDBHelper.saveUserRealName(pUserInfo.getUser_Real_Name())
                        UserInfoDBHelper.saveUserNickName(pUserInfo.getUser_NickName())
                        UserInfoDBHelper.saveUserName(pUserInfo.getUser_Name())
                        UserInfoDBHelper.saveUserTotalScore(pUserInfo.getUser_totalscore())
                        UserInfoDBHelper.saveUserCoins(pUserInfo.getUser_goldcoin())
                        UserInfoDBHelper.saveUserFlower(pUserInfo.getHave_Flowers())
                        UserInfoDBHelper.saveUserEgg(pUserInfo.getHave_Eggs())

                    }
                }
            })
    }

    /**
     * Toggles only the login prompt and the user_info block by login state. refreshUserInfo does
     * the same and also loads data.
     */
    fun initView() {
        if (UserInfoDBHelper.isLogined()) {

            mRootView!!.findViewById<LinearLayout>(R.id.user_login)?.visibility = View.GONE
            mRootView!!.findViewById<RelativeLayout>(R.id.user_info)?.visibility = View.VISIBLE
        } else {
            mRootView!!.findViewById<LinearLayout>(R.id.user_login)?.visibility = View.VISIBLE
            mRootView!!.findViewById<RelativeLayout>(R.id.user_info)?.visibility = View.GONE
        }

    }

    /**
     * Shows or hides message_remind_icon, but a true "inform_setting" flag in SPUtils keeps it
     * hidden whatever isShow says. When the fragment has no activity, for example when a network
     * callback arrives after detaching, it returns without touching any view.
     */
    fun showRedPoint(isShow: Boolean) {
        val fragmentActivity = activity ?: return
        var spShow = SPUtils.get(fragmentActivity, "inform_setting", false)
        if (spShow as Boolean) {
            if (mRootView!!.findViewById<ImageView>(R.id.message_remind_icon) != null)
            mRootView!!.findViewById<ImageView>(R.id.message_remind_icon).visibility = View.GONE
            return
        }
        if (isShow) {
            if (mRootView!!.findViewById<ImageView>(R.id.message_remind_icon) != null)
            mRootView!!.findViewById<ImageView>(R.id.message_remind_icon).visibility = View.VISIBLE
        } else {
            if (mRootView!!.findViewById<ImageView>(R.id.message_remind_icon) != null)
            mRootView!!.findViewById<ImageView>(R.id.message_remind_icon).visibility = View.GONE
        }
    }

    /**
     * Branches that pass a user id read it from UserInfoDBHelper.getUser() at tap time, so the id
     * always matches the user stored at that moment.
     */
    override fun onClick(v: View) {

        when (v.id) {
            R.id.user_follow->{
                if (UserInfoDBHelper.isLogined()) {
                    var intent = Intent(activity, ActivityMyFollow::class.java)
                    intent.putExtra("userid", UserInfoDBHelper.getUser().getUser_id())
                    intent.putExtra("startfrom", 0)
                    startActivity(intent)
                } else {
                    startActivity(Intent(mActivity, ActivityUserLogin::class.java))
                }
            }
            R.id.user_comments_view -> {
                if (UserInfoDBHelper.isLogined()) {
                    if (NewsApplication.mReplyMyMessageNum == 0 && NewsApplication.mReplyMyMessageNum == 0) {
                        mCallBackUser?.hideRemindIcon(true)
                        mRootView!!.findViewById<ImageView>(R.id.comment_remind_icon)?.visibility = View.GONE
                    }

                    // The reset request runs in the background while ActivityMyComments opens
                    // straight away. The shared reply counter is set to zero only when the server
                    // reports success; on failure it keeps its value.
                    if (mMyCommentsHelper != null)
                        mMyCommentsHelper!!.resetCommentsReplyNums(object :
                            MyCommentsHelper.GetMyComments {
                            override fun onSuccess(pStatusCode: Int, pRequestString: String) {
                                NewsApplication.mReplyMyCommentsNum = 0
                            }

                            override fun onFailure(pStatusCode: Int) {

                            }

                        })
                    var intent = Intent(mActivity, ActivityMyComments::class.java)
                    intent.putExtra("type", 0)
                    startActivity(intent)
                } else {
                    startActivity(Intent(mActivity, ActivityUserLogin::class.java))
                }
            }
            R.id.user_brower_history -> {
                if (UserInfoDBHelper.isLogined()) {
                    startActivity(Intent(activity, ActivityMyHistoryNews::class.java))
                } else {
                    startActivity(Intent(mActivity, ActivityUserLogin::class.java))
                }
            }
            R.id.user_fan -> {
                if (UserInfoDBHelper.isLogined()) {
                    var intent = Intent(context, ActivityMyFans::class.java)
                    intent.putExtra("userid", UserInfoDBHelper.getUser().getUser_id())
                    startActivity(intent)
                } else {
                    startActivity(Intent(mActivity, ActivityUserLogin::class.java))
                }
            }
            R.id.user_gift -> {
                if (UserInfoDBHelper.isLogined()) {
                    var intent = Intent(activity, ActivityMyGift::class.java)
                    intent.putExtra("my_gift", 0)
                    intent.putExtra("startfrom", 0)
                    intent.putExtra("userid", UserInfoDBHelper.getUser().getUser_id())
                    startActivity(intent)
                } else {
                    startActivity(Intent(mActivity, ActivityUserLogin::class.java))
                }
            }
            // This branch opens the ActivityMyArticle in the activityUser package and names it in
            // full. The import binds the short name to the contributions screen, which
            // user_my_contribute and user_article use.
            R.id.user_my_article -> {
                if (UserInfoDBHelper.isLogined()) {
                    startActivity(
                        Intent(
                            activity,
                            com.solsanix.news.client.activityUser.ActivityMyArticle::class.java
                        )
                    )
                } else {
                    startActivity(Intent(mActivity, ActivityUserLogin::class.java))
                }
            }
            R.id.user_my_contribute -> {
                if (UserInfoDBHelper.isLogined()) {
                    startActivity(Intent(activity, ActivityMyArticle::class.java))
                } else {
                    startActivity(Intent(mActivity, ActivityUserLogin::class.java))
                }
            }
            // Started from the host activity, not the fragment. The result, with
            // REQUESTCODE_ACTIVITYSETTING, therefore goes to the host's onActivityResult and not
            // to this fragment's.
            R.id.user_my_setting -> {
                var intent = Intent(mActivity, ActivitySetting::class.java)
                mActivity.startActivityForResult(intent, ActivityMain.REQUESTCODE_ACTIVITYSETTING)
            }
        }

    }

    /**
     * Paints the profile header from the stored user. When logged in, it shows the info block,
     * loads the avatar with GlideUtil, and fills article count, fans and name. If user_level is
     * not empty, it also starts getUserInfo, getCommentNum and isNameError; an empty level hides
     * the age field and skips all three requests. When logged out, it shows the login prompt and
     * sets the four counters to "0".
     */
    private fun refreshUserInfo() {

        if (UserInfoDBHelper.isLogined()) {

            mRootView!!.findViewById<LinearLayout>(R.id.user_login)?.visibility = View.GONE

            mRootView!!.findViewById<RelativeLayout>(R.id.user_info)?.visibility = View.VISIBLE

            val user = UserInfoDBHelper.getUser()
            GlideUtil
                .loadUserhead(activity, user.user_AvatarURL, mRootView!!.findViewById<CircleImageView>(R.id.user_icon))
            mRootView!!.findViewById<TextView>(R.id.user_my_article_num)
                .setText(user.user_articleCount.toString())
            mRootView!!.findViewById<TextView>(R.id.user_fans_num).setText(user.user_fans.toString())
            // Made visible first and hidden again below when there is no level. The age field thus
            // ends up visible only for users with a stored level.
            mRootView!!.findViewById<TextView>(R.id.user_age)?.setVisibility(View.VISIBLE)

            mRootView!!.findViewById<TextView>(R.id.user_name).setText(user.user_Name.toString())




            if (TextUtils.isEmpty(user.user_level)) {
                mRootView!!.findViewById<TextView>(R.id.user_age)?.setVisibility(View.GONE)
            } else {
                // These three requests run side by side, and their callbacks may arrive in any
                // order. Each callback looks up views through mRootView!! when it returns.
                getUserInfo(user.user_id)
                getCommentNum(user.user_id)
                isNameError()
            }


        } else {
            mRootView!!.findViewById<LinearLayout>(R.id.user_login)?.visibility = View.VISIBLE
            mRootView!!.findViewById<RelativeLayout>(R.id.user_info)?.visibility = View.GONE

            // These four counters are looked up without ?., so the layout must contain all of
            // them.
            mRootView!!.findViewById<TextView>(R.id.user_my_article_num).setText("0")
            mRootView!!.findViewById<TextView>(R.id.user_fans_num).setText("0")
            mRootView!!.findViewById<TextView>(R.id.user_my_coins_num).setText("0")
            mRootView!!.findViewById<TextView>(R.id.user_exprenice).setText("0")
        }
    }

    /**
     * Asks the server whether the nickname is acceptable. On status 200, a user_NickNameIsNormal
     * of 0 saves isNameError as true and shows name_error_tip; any other value saves false and
     * hides the tip. It then sets the host remind icon from the shared reply counter and
     * mMessageCount. Any exception in this block is caught and ignored, so the steps after the
     * throwing line are skipped.
     */
    private fun isNameError() {
        mUserInfoEditorHelper.getIsChangeName(object : UserInfoEditorHelper.GetIsChangeName {
            override fun onFailure(pStatusCode: Int) {

            }

            override fun onSuccess(
                pStatusCode: Int,
                user_NickNameState: Int,
                user_RemainingNumber: Int,
                userNickname: String,
                user_NickNameIsNormal: Int
            ) {
                if (pStatusCode == 200) {
                    try {
                        if (user_NickNameIsNormal == 0) {
                            SPUtils.put(activity, "isNameError", true)
                            mRootView!!.findViewById<LinearLayout>(R.id.name_error_tip)?.visibility = View.VISIBLE
                        } else {
                            SPUtils.put(activity, "isNameError", false)
                            mRootView!!.findViewById<LinearLayout>(R.id.name_error_tip)?.visibility = View.GONE
                        }


                        if (NewsApplication.mReplyMyCommentsNum > 0 || mMessageCount > 0) {
                            //获得回复数量显示
                            mCallBackUser?.hideRemindIcon(false)
                        } else {
                            //没有回复可以获得数量为0隐藏
                            mCallBackUser?.hideRemindIcon(true)
                        }
                    } catch (E: java.lang.Exception) {

                    }


                }
            }

        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * If the camera permission is already held, the zxing CaptureActivity opens at once with
     * request code 100. Otherwise XXPermissions requests it, and the scanner opens only when isAll
     * is true. A refusal shows a toast pointing the user to the settings screen. The code 100 has
     * to match the check in onActivityResult.
     */
    private fun getCameraPermission() {
        if (XXPermissions.isHasPermission(activity, Manifest.permission.CAMERA)) {
            startActivityForResult(Intent(activity, CaptureActivity::class.java), 100)
        } else {
            XXPermissions.with(activity)
                .permission(Manifest.permission.CAMERA)
                .request(object : OnPermission {
                    override fun hasPermission(granted: MutableList<String>, isAll: Boolean) {
                        if (isAll) {
                            val intent = Intent(activity, CaptureActivity::class.java)
                            startActivityForResult(intent, 100)
                        }
                    }

                    override fun noPermission(denied: MutableList<String>, quick: Boolean) {
                        showToast("扫码需要您授予相机权限哦，请前往设置界面授予")
                    }

                })
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {

                    val content: String? = data.getStringExtra("codedContent")
                    if (content != null) {
                        if (content.contains("checkkkjlogin://key=")) {

                            Log.e("content", content.substringAfter("="))
                            UserHelper().userSaoMa(
                                "checkkey",
                                content.substringAfter("="),
                                object : UserHelper.PostFeedMsg {
                                    // The second step, called from the confirm dialog. It lives on
                                    // the callback object, so it receives the scanned text and the
                                    // fragment as parameters and extracts the key after the first
                                    // = again. Status 1 or a failure shows the server's message;
                                    // other statuses show nothing.
                                    fun confirmLogin(content: String, fragment: FragmentMainUser) {
                                        UserHelper().userSaoMa(
                                            "loginok",
                                            content.substringAfter("="),
                                            object : UserHelper.PostFeedMsg {
                                                override fun onSuccess(
                                                    pStatusCode: Int,
                                                    msg: String?
                                                ) {
                                                    if (pStatusCode == 1) {
                                                        fragment.showToast(msg)
                                                    }
                                                }

                                                override fun onFailure(msg: String?) {
                                                    fragment.showToast(msg)
                                                }

                                            }
                                        )


                                    }

                                    override fun onSuccess(pStatusCode: Int, msg: String?) {
                                        if (pStatusCode == 1) {
                                            // The dialog is built from the fragment's context.
                                            // Cancelling it sends nothing, so that scan's login is
                                            // never confirmed.
                                            XPopup.Builder(getContext())
                                                .asConfirm("提示", "允许蓝鲸资讯网站PC版登录账号?",
                                                    { confirmLogin(content, this@FragmentMainUser) })
                                                .show()
                                        } else {
                                            showToast(msg)
                                        }

                                    }

                                    override fun onFailure(msg: String?) {
                                        showToast(msg)
                                    }

                                }
                            )
                        } else {
                            showToast("请扫描蓝鲸资讯官方二维码登录哦！")
                        }
                    }
                }
            }
        }
    }

    companion object {
        private val path = "/sdcard/myHead/"

        /**
         * Takes no arguments and sets no bundle; it is the same as calling the constructor.
         */
        @JvmStatic
        fun newInstance(): FragmentMainUser {
            return FragmentMainUser()
        }
    }

}
