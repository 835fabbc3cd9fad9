/*
 * Renders the user's profile panel and routes taps on it to the user's sub-screens, sending users
 * who are not logged in to the login screen instead. Each resume, and each hide or show change,
 * runs updateLoginState. It reads the stored user from UserInfoDBHelper and fills the avatar and
 * counts. When the stored level is non-empty, it also starts three server refreshes: profile
 * details, comment and message counts, and nickname state. The count and nickname callbacks share
 * NewsApplication.mReplyMyCommentsNum and mMessageCount to decide, through the CallBackUser host,
 * whether the host's remind icon is hidden. Click listeners are attached in onActivityCreated,
 * after onCreateView has inflated the layout that the synthetic view references resolve against.
 */
package com.solsanix.news.client.ui.fragment.main

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import com.solsanix.news.client.R
import com.solsanix.news.client.app.NewsApplication
import com.solsanix.news.client.db.UserInfoDBHelper
import com.solsanix.news.client.logic.MyCommentsHelper
import com.solsanix.news.client.logic.UserInfoEditorHelper
import com.solsanix.news.client.model.bean.UserInfo
import com.solsanix.news.client.ui.ActivityFeedback
import com.solsanix.news.client.ui.ActivityMain
import com.solsanix.news.client.ui.ActivityPersonInfo
import com.solsanix.news.client.ui.ActivitySetting
import com.solsanix.news.client.ui.activityUser.ActivityMyArticle
import com.solsanix.news.client.ui.activityUser.ActivityMyCoins
import com.solsanix.news.client.ui.activityUser.ActivityMyCollectNews
import com.solsanix.news.client.ui.activityUser.ActivityMyComments
import com.solsanix.news.client.ui.activityUser.ActivityMyContributions
import com.solsanix.news.client.ui.activityUser.ActivityMyFans
import com.solsanix.news.client.ui.activityUser.ActivityMyFollow
import com.solsanix.news.client.ui.activityUser.ActivityMyGift
import com.solsanix.news.client.ui.activityUser.ActivityMyHistoryNews
import com.solsanix.news.client.ui.activityUser.ActivityMyLevel
import com.solsanix.news.client.ui.activityUser.ActivityPaperMsg
import com.solsanix.news.client.ui.activityUser.userinfoeditor.ActivityMyInfoEditor
import com.solsanix.news.client.ui.callback.CallBackUser
import com.solsanix.news.client.ui.fragment.FragmentBase
import com.solsanix.news.client.ui.login.ActivityUserLogin
import com.solsanix.news.client.util.SPUtils
import com.solsanix.news.client.util.image.GlideUtil
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.fragment_main_user.*

class FragmentMainUser : FragmentBase(), View.OnClickListener{

    // Latest message count from a 200 count response. It starts at 0 and is compared with 0 here
    // and in loadNameChangeState to decide the host remind icon.
    var mMessageCount: Int = 0
    // Host activity, cast in onAttach, which receives hideRemindIcon calls. Until it is set, the
    // ?. calls on it do nothing.
    private var callBack: CallBackUser? = null
    // Created in onCreate and used only by the comments tap, to reset the reply count on the
    // server.
    private var commentsHelper : MyCommentsHelper? = null

    // Shared by the profile refresh and the nickname-state query.
    private var userInfoEditorHelper = UserInfoEditorHelper()


    // Needed because the avatar and user-info taps build a scene transition with
    // ActivityOptions.makeSceneTransitionAnimation, which needs API 21. Views registered with this
    // go to onClick, which dispatches by view id. The rest get lambdas that pass the fragment and
    // the tapped view to their own handler.
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun initEvent() {

        user_icon.setOnClickListener { v -> onAvatarClick(this@FragmentMainUser, v) }

        //收藏
        user_collect_view.setOnClickListener {
            v -> onCollectClick(this@FragmentMainUser, v)
        }

        // These eight views share onClick. A new view registered this way also needs a branch
        // there, or taps on it do nothing.
        user_comments_view.setOnClickListener(this)
        user_my_contribute.setOnClickListener(this)
        user_my_article.setOnClickListener(this)
        user_brower_history.setOnClickListener(this)
        // Where ?. is used, a view the synthetic lookup cannot find is skipped instead of
        // throwing.
        user_gift?.setOnClickListener(this)
        user_fan?.setOnClickListener(this)
        user_my_setting?.setOnClickListener(this)
        user_follow?.setOnClickListener(this)
        user_feedback.setOnClickListener { v -> onFeedbackClick(this@FragmentMainUser, v) }
        user_to_user?.setOnClickListener { v -> onUserInfoClick(this@FragmentMainUser, v) }
        user_login?.setOnClickListener { v -> onLoginClick(this@FragmentMainUser, v) }
        user_my_coins.setOnClickListener { v -> onCoinsClick(this@FragmentMainUser, v) }
        user_my_coins_view.setOnClickListener { v -> onCoinsViewClick(this@FragmentMainUser, v) }

        user_exprenice_to?.setOnClickListener { v -> onExperienceClick(this@FragmentMainUser, v) }


        //帖子
        user_tiezi?.setOnClickListener { v -> onPostClick(this@FragmentMainUser, v) }

        name_error_tip.setOnClickListener { v -> onNameErrorClick(this@FragmentMainUser, v) }

        //站内信
        user_my_message.setOnClickListener { v -> onMessageClick(this@FragmentMainUser, v) }

    }

    // Re-renders the panel from the stored login state. Logged in, it shows the info block, loads
    // the avatar through GlideUtil, and fills the article count, fan count and stored name. Logged
    // out, it shows the login block and sets the article, fan, coin and experience counts to 0. In
    // both cases the remind dots keep whatever state they had.
    private fun updateLoginState() {
        if (UserInfoDBHelper.isLogined()) {
            user_login.setVisibility(View.GONE)
            user_info.setVisibility(View.VISIBLE)

            val user = UserInfoDBHelper.getUser()
            GlideUtil.loadUserhead(activity, user.user_AvatarURL, user_icon)
            user_my_article_num.setText(user.user_articleCount.toString())
            user_fans_num.setText(user.user_fans.toString())
            user_level?.setVisibility(View.VISIBLE)

            user_name.setText(user.user_Name.toString()) //加载默认用户名

            // The three server refreshes run only when the stored user has a non-empty level.
            // Otherwise the level icon is hidden and coins and experience keep their last shown
            // values.
            if (!TextUtils.isEmpty(user.user_level)) {
                loadUserInfo(user.user_id)
                loadCommentCounts(user.user_id)
                loadNameChangeState()
            }else{
                user_level?.setVisibility(View.GONE)
            }

        } else {
            user_login?.setVisibility(View.VISIBLE)
            user_info?.setVisibility(View.GONE)
            user_my_article_num.setText("0")
            user_fans_num.setText("0")
            user_my_coins_num.setText("0")
            user_exprenice.setText("0")
        }
    }

    /**
     * 加载评论数量
     * @param userid
     */
    private fun loadCommentCounts(userid: Int) {
        MyCommentsHelper().getUserCommentCount(userid,0L,"getusercommentscount",
            object : MyCommentsHelper.GetUserCommentsCount{
                override fun onSuccess(
                    pStatusCode: Int,
                    mycount: Int,
                    myReplyCount: Int,
                    messageCount: Int
                ) {
                    // Non-200 responses leave the dots, the counters and the stored counts
                    // unchanged.
                    if (pStatusCode == 200){
                        // The user's own comment count and reply count are cached in the local
                        // user store before the dots are updated.
                        UserInfoDBHelper.saveUserReviewCount(mycount)
                        UserInfoDBHelper.saveUserReplyReviewCount(myReplyCount)

                        // The comment dot reflects the reply count from this response.
                        val mCurrentCommentsCount = myReplyCount

                        //设置跟帖小红点
                        if (mCurrentCommentsCount > 0) {
                            comment_remind_icon?.setVisibility(View.VISIBLE)
                        } else {
                            comment_remind_icon?.setVisibility(View.GONE)
                        }

                        //设置站内信小红点
                        NewsApplication.mReplyMyCommentsNum = myReplyCount
                        // Example: a reply count of 0 and a message count of 3 hide the comment
                        // dot, show the message dot, and below lead to hideRemindIcon(false).
                        if (messageCount > 0) {
                            message_remind_icon?.setVisibility(View.VISIBLE)
                        } else {
                            message_remind_icon?.setVisibility(View.GONE)
                        }
                        // Stored so that loadNameChangeState can fold it into its own remind-icon
                        // decision.
                        mMessageCount = messageCount


                        // The first term is the reply count and the second the message count. The
                        // icon is hidden only when both are 0.
                        if (NewsApplication.mReplyMyCommentsNum <= 0 && mMessageCount <= 0) {
                            callBack?.hideRemindIcon(true)
                        } else {
                            callBack?.hideRemindIcon(false)
                        }


                    }
                }

                // Failures are ignored, so the previous dots and counters stay.
                override fun onFailure(pStatusCode: Int) {

                }

            })
    }

    // Fetches the full profile, then maps the level text to a drawable and shows experience, coins
    // and fans. It writes the profile fields back to UserInfoDBHelper so the next updateLoginState
    // starts from them, and shows or hides the author level label.
    private fun loadUserInfo(userId : Int) {
        userInfoEditorHelper.getUserInfo(userId, object :UserInfoEditorHelper.GetUserInFo{
            override fun onSuccess(pStatusCode: Int, pUserInfo: UserInfo) {

                // Only a 200 status updates anything. Other statuses leave the panel as it was.
                if (pStatusCode == 200){
                    // The null check means a missing level view skips only the icon. The level
                    // text is trimmed; each listed text picks its own drawable, and any other text
                    // leaves the icon as it was.
                    if (user_level != null){

                        //设置用户等级
                        when (pUserInfo.user_level.trim()) {
                            "超白金" -> user_level.setImageResource(R.drawable.level_super)
                            "新人" -> user_level.setImageResource(R.drawable.level_new)
                            "菜鸟-9" -> user_level.setImageResource(R.drawable.level_9)
                            "菜鸟-8" -> user_level.setImageResource(R.drawable.level_8)
                            "菜鸟-7" -> user_level.setImageResource(R.drawable.level_7)
                            "菜鸟-6" -> user_level.setImageResource(R.drawable.level_6)
                            "菜鸟-5" -> user_level.setImageResource(R.drawable.level_5)
                            "菜鸟-4" -> user_level.setImageResource(R.drawable.level_4)
                            "菜鸟-3" -> user_level.setImageResource(R.drawable.level_3)
                            "菜鸟-2" -> user_level.setImageResource(R.drawable.level_2)
                            "菜鸟-1" -> user_level.setImageResource(R.drawable.level_1)
                            "老鸟-9" -> user_level.setImageResource(R.drawable.level2_9)
                            "老鸟-8" -> user_level.setImageResource(R.drawable.level2_8)
                            "老鸟-7" -> user_level.setImageResource(R.drawable.level2_7)
                            "老鸟-6" -> user_level.setImageResource(R.drawable.level2_6)
                            "老鸟-5" -> user_level.setImageResource(R.drawable.level2_5)
                            "老鸟-4" -> user_level.setImageResource(R.drawable.level2_4)
                            "老鸟-3" -> user_level.setImageResource(R.drawable.level2_3)
                            "老鸟-2" -> user_level.setImageResource(R.drawable.level2_2)
                            "老鸟-1" -> user_level.setImageResource(R.drawable.level2_1)
                            "骨灰-9" -> user_level.setImageResource(R.drawable.level3_9)
                            "骨灰-8" -> user_level.setImageResource(R.drawable.level3_8)
                            "骨灰-7" -> user_level.setImageResource(R.drawable.level3_7)
                            "骨灰-6" -> user_level.setImageResource(R.drawable.level3_6)
                            "骨灰-5" -> user_level.setImageResource(R.drawable.level3_5)
                            "骨灰-4" -> user_level.setImageResource(R.drawable.level3_4)
                            "骨灰-3" -> user_level.setImageResource(R.drawable.level3_3)
                            "骨灰-2" -> user_level.setImageResource(R.drawable.level3_2)
                            "骨灰-1" -> user_level.setImageResource(R.drawable.level3_1)
                            "大师-9" -> user_level.setImageResource(R.drawable.level4_9)
                            "大师-8" -> user_level.setImageResource(R.drawable.level4_8)
                            "大师-7" -> user_level.setImageResource(R.drawable.level4_7)
                            "大师-6" -> user_level.setImageResource(R.drawable.level4_6)
                            "大师-5" -> user_level.setImageResource(R.drawable.level4_5)
                            "大师-4" -> user_level.setImageResource(R.drawable.level4_4)
                            "大师-3" -> user_level.setImageResource(R.drawable.level4_3)
                            "大师-2" -> user_level.setImageResource(R.drawable.level4_2)
                            "大师-1" -> user_level.setImageResource(R.drawable.level4_1)
                            else -> {
                            }
                        }
                    }

                    // These values come from the fresh profile. The fan count here replaces the
                    // one updateLoginState filled from the store.
                    user_exprenice?.setText(pUserInfo.user_totalscore.toString())
                    user_my_coins_num?.setText(pUserInfo.user_goldcoin.toString())
                    user_fans_num?.setText(pUserInfo.user_fans.toString())
                    //更新数据库的数据
                    UserInfoDBHelper.saveUserArticleCount(pUserInfo.getUser_articleCount())
                    // Written after the views are set, so the next render from the store matches
                    // what is on screen now.
                    UserInfoDBHelper.saveUserRealName(pUserInfo.getUser_Real_Name())
                    UserInfoDBHelper.saveUserNickName(pUserInfo.getUser_NickName())
                    UserInfoDBHelper.saveUserName(pUserInfo.getUser_Name())
                    UserInfoDBHelper.saveUserTotalScore(pUserInfo.getUser_totalscore())
                    UserInfoDBHelper.saveUserCoins(pUserInfo.getUser_goldcoin())
                    // Any author level other than the empty string shows the label with that text.
                    // The empty string hides the label.
                    if (pUserInfo.getAuthor_level() != "") {
                        user_author_level?.setVisibility(View.VISIBLE)
                        user_author_level?.setText(pUserInfo.getAuthor_level())
                    } else {
                        user_author_level?.setVisibility(View.GONE)
                    }
                }
            }

            // Status -1 calls logout2, re-renders the panel so it reflects the store afterwards,
            // and shows a toast. Other failure codes are ignored.
            override fun onFailure(pStatusCode: Int) {
                if (pStatusCode == -1) {
                    UserInfoDBHelper.logout2()
                    updateLoginState()
                    showToast("你的登录时间已过期，请重新登录")
                }
            }

        })

    }

    // Queries the nickname state. A user_NickNameIsNormal of 0 marks the name as needing
    // attention: this is saved as isNameError through SPUtils and shown through name_error_tip.
    // The other returned fields are not used here.
    private fun loadNameChangeState() {
        userInfoEditorHelper.getIsChangeName(object :UserInfoEditorHelper.GetIsChangeName{
            override fun onSuccess(
                pStatusCode: Int,
                user_NickNameState: Int,
                user_RemainingNumber: Int,
                userNickname: String,
                user_NickNameIsNormal: Int
            ) {
                //判断数据是否正常
                if (pStatusCode == 200){
                    // Any exception from the preference write or the view updates is swallowed. It
                    // also skips the remind-icon decision below.
                    try {
                        if (user_NickNameIsNormal == 0){
                            SPUtils.put(activity, "isNameError", true)
                            name_error_tip.setVisibility(View.VISIBLE)
                        }else{
                            SPUtils.put(activity, "isNameError", false)
                            name_error_tip.setVisibility(View.GONE)
                        }

                        // Unlike in loadCommentCounts, an abnormal name also keeps the remind
                        // icon. The reply count and mMessageCount are read as loadCommentCounts
                        // last stored them, so the outcome depends on which callback ran last.
                        // Example: counts 0 and 0 with flag 1 hide the icon; the same counts with
                        // flag 0 keep it.
                        if (NewsApplication.mReplyMyCommentsNum <= 0 && mMessageCount <= 0 && user_NickNameIsNormal != 0) {
                            callBack?.hideRemindIcon(true)
                        } else {
                            callBack?.hideRemindIcon(false)
                        }
                    }catch (e : java.lang.Exception){

                    }
                }
            }

            // Failures leave the tip and the remind icon as they are.
            override fun onFailure(pStatusCode: Int) {

            }

        })

    }

    // The parameter is nullable but dereferenced with !!, so a null argument throws. The caller in
    // initEvent passes this.
    private fun onFeedbackClick(fragmentMainUser: FragmentMainUser?, v: View?) {

        if (UserInfoDBHelper.isLogined()) {
            fragmentMainUser!!.startActivity(Intent(mActivity, ActivityFeedback::class.java))
        } else {
            fragmentMainUser!!.startActivity(Intent(activity, ActivityUserLogin::class.java))
        }

    }

    // Before opening the message screen, this hides the host remind icon only when both
    // application-wide counters are 0, and clears the local message dot. mMessageCount is not
    // reset, so the next count response decides the dot again.
    private fun onMessageClick(fragmentMainUser: FragmentMainUser, v: View) {

        if (UserInfoDBHelper.isLogined()) {

            //隐藏提示图标
            if (NewsApplication.mReplyMyCommentsNum == 0 && NewsApplication.mReplyMyMessageNum == 0) {
                fragmentMainUser.callBack?.hideRemindIcon(true)
            }
            //如果当前红点出现，则消失
            if (fragmentMainUser.message_remind_icon.getVisibility() == View.VISIBLE) {
                fragmentMainUser.message_remind_icon.setVisibility(View.GONE)
            }
            fragmentMainUser.startActivity(Intent(activity, ActivityPaperMsg::class.java))
        } else {
            fragmentMainUser.startActivity(Intent(mActivity, ActivityUserLogin::class.java))
        }



    }

    // The avatar is passed as a shared element named "shared element". The target screen must give
    // a view the same transition name for the animation to pair them. startFrom 0 is passed as
    // given.
    private fun onAvatarClick(fragmentMainUser: FragmentMainUser, v: View) {

        if (UserInfoDBHelper.isLogined()) {
            val intent = Intent(mActivity, ActivityPersonInfo::class.java)
            intent.putExtra("startFrom", 0)
            fragmentMainUser.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(mActivity, user_icon, "shared element").toBundle())
        } else {
            fragmentMainUser.startActivity(Intent(mActivity, ActivityUserLogin::class.java))
        }

    }

    // Only shows a toast. No screen is opened, whatever the login state.
    private fun onPostClick(fragmentMainUser: FragmentMainUser, view: View) {
        showToast("暂未开通，敬请期待！")
    }

    // Opens the same coins screen, with the same login check, as onCoinsClick.
    private fun onCoinsViewClick(fragmentMainUser: FragmentMainUser, view: View) {
        if (UserInfoDBHelper.isLogined()) {
            fragmentMainUser.startActivity(Intent(mActivity, ActivityMyCoins::class.java))
        } else {
            fragmentMainUser.startActivity(Intent(mActivity, ActivityUserLogin::class.java))
        }
    }

    // The experience entry leads to the level screen when logged in.
    private fun onExperienceClick(fragmentMainUser: FragmentMainUser, view: View) {
        if (UserInfoDBHelper.isLogined()) {
            fragmentMainUser.startActivity(Intent(mActivity, ActivityMyLevel::class.java))
        } else {
            fragmentMainUser.startActivity(Intent(mActivity, ActivityUserLogin::class.java))
        }
    }

    // Behaves the same as onAvatarClick, including the shared-element transition from user_icon.
    private fun onUserInfoClick(fragmentMainUser: FragmentMainUser, v: View) {

        if (UserInfoDBHelper.isLogined()) {
            val intent = Intent(mActivity, ActivityPersonInfo::class.java)
            intent.putExtra("startFrom", 0)
            fragmentMainUser.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(mActivity, user_icon, "shared element").toBundle())
        } else {
            fragmentMainUser.startActivity(Intent(mActivity, ActivityUserLogin::class.java))
        }


    }

    // No login check is needed, because updateLoginState and initView show this view only when
    // logged out.
    private fun onLoginClick(fragmentMainUser: FragmentMainUser, v: View) {
        fragmentMainUser.startActivity(Intent(mActivity, ActivityUserLogin::class.java))
    }

    private fun onCoinsClick(fragmentMainUser: FragmentMainUser, v: View) {
        //跳转我的金币
        if (UserInfoDBHelper.isLogined()) {
            fragmentMainUser.startActivity(Intent(mActivity, ActivityMyCoins::class.java))
        } else {
            fragmentMainUser.startActivity(Intent(mActivity, ActivityUserLogin::class.java))
        }
    }

    private fun onCollectClick(fragmentMainUser: FragmentMainUser, v: View) {
        //跳转到收藏页面
        if (UserInfoDBHelper.isLogined()) {
            fragmentMainUser.startActivity(Intent(mActivity, ActivityMyCollectNews::class.java))
        } else {
            fragmentMainUser.startActivity(Intent(mActivity, ActivityUserLogin::class.java))
        }
    }

    // Opens the info editor with no login check; from 0 is passed as given. The tip becomes
    // visible only through loadNameChangeState, which runs for logged-in users.
    private fun onNameErrorClick(fragmentMainUser: FragmentMainUser, v: View) {
        val intent = Intent(mActivity, ActivityMyInfoEditor::class.java)
        intent.putExtra("from", 0)
        fragmentMainUser.startActivity(intent)
    }

    // Toggles only the login and info blocks. Unlike updateLoginState, it loads no data and
    // touches no counts.
    fun initView(){
        val isLogined = UserInfoDBHelper.isLogined()
        if (isLogined){
            user_login.setVisibility(View.GONE)
            user_info.setVisibility(View.VISIBLE)
        }else{
            user_login.setVisibility(View.VISIBLE)
            user_info.setVisibility(View.GONE)
        }
    }

    companion object {
        private const val avatarDirectory = "/sdcard/myHead/"


        /**
         * Creates the fragment with no arguments. All data comes from the stored user and the
         * server calls made on resume.
         */
        @JvmStatic
        fun newInstance(): FragmentMainUser{
            return FragmentMainUser()
        }
    }



    // Runs after onCreateView, so the synthetic view lookups in initEvent find the inflated
    // layout.
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initEvent()
    }
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The host must implement CallBackUser, or this cast throws ClassCastException at attach.
        callBack = mActivity as CallBackUser
    }





    // Handles the eight views registered with this in initEvent. Most branches open their screen
    // when logged in and the login screen otherwise; settings opens with no login check. Unmatched
    // ids do nothing.
    override fun onClick(v: View) {

        when(v.id){
            //已阅读
            R.id.user_brower_history -> {
                if (UserInfoDBHelper.isLogined()){
                    startActivity(Intent(activity, ActivityMyHistoryNews::class.java))
                }else{
                    startActivity(Intent(mActivity, ActivityUserLogin::class.java))
                }
            }
            //评论
            R.id.user_comments_view -> {

                if (UserInfoDBHelper.isLogined()){
                    val mReplyMyMessageNum = NewsApplication.mReplyMyMessageNum

                    //隐藏提示图标
                    if (mReplyMyMessageNum == 0 && mReplyMyMessageNum == 0) {
                        // This decision reads only the application-wide message counter.
                        callBack?.hideRemindIcon(true)
                    }

                    //如果当前红点出现，则消失
                    if (comment_remind_icon.getVisibility() == View.VISIBLE) {
                        comment_remind_icon.setVisibility(View.GONE)
                    }

                    // The server reset is sent while the screen opens. Only a successful response
                    // zeroes the shared reply count; a failure keeps it.
                    if (commentsHelper != null){
                        commentsHelper!!.resetCommentsReplyNums(object : MyCommentsHelper.GetMyComments{
                            override fun onSuccess(pStatusCode: Int, pRequestString: String) {
                                NewsApplication.mReplyMyCommentsNum = 0
                            }

                            override fun onFailure(pStatusCode: Int) {

                            }
                        })
                    }

                    // Started without waiting for the reset response.
                    startActivity(Intent(mActivity, ActivityMyComments::class.java))
                }else{
                    startActivity(Intent(mActivity, ActivityUserLogin::class.java))
                }
            }
            //我的文章
            R.id.user_my_article -> {
                if (UserInfoDBHelper.isLogined()){
                    startActivity(Intent(activity, ActivityMyArticle::class.java))
                }else{
                    startActivity(Intent(mActivity, ActivityUserLogin::class.java))
                }
            }
            //礼物
            R.id.user_gift -> {
                if (UserInfoDBHelper.isLogined()){
                    // my_gift and startfrom are both 0, and userid is the stored user's id, passed
                    // as given.
                    val intent = Intent(activity, ActivityMyGift::class.java)
                    intent.putExtra("my_gift", 0)
                    intent.putExtra("startfrom", 0)
                    intent.putExtra("userid", UserInfoDBHelper.getUser().user_id)
                    startActivity(intent)
                }else{
                    startActivity(Intent(mActivity, ActivityUserLogin::class.java))
                }
            }
            //投稿
            R.id.user_my_contribute -> {
                if (UserInfoDBHelper.isLogined()){
                    startActivity(Intent(activity, ActivityMyContributions::class.java))
                }else{
                    startActivity(Intent(mActivity, ActivityUserLogin::class.java))
                }
            }
            //设置
            R.id.user_my_setting -> {
                val intent = Intent(mActivity, ActivitySetting::class.java)
                // Started through the host activity, so the result goes to the host's
                // onActivityResult with REQUESTCODE_ACTIVITYSETTING rather than to this fragment.
                mActivity.startActivityForResult(intent, ActivityMain.REQUESTCODE_ACTIVITYSETTING)
            }
            //关注
            R.id.user_follow -> {
                if (UserInfoDBHelper.isLogined()){
                    val intent = Intent(activity, ActivityMyFollow::class.java)
                    // Passes the stored user's id and startfrom 0, as the gift branch does.
                    intent.putExtra("userid", UserInfoDBHelper.getUser().user_id)
                    intent.putExtra("startfrom", 0)
                    startActivity(intent)
                }else{
                    startActivity(Intent(mActivity, ActivityUserLogin::class.java))
                }
            }
            //粉丝
            R.id.user_fan -> {
                if (UserInfoDBHelper.isLogined()){
                    val intent = Intent(context, ActivityMyFans::class.java)
                    intent.putExtra("userid", UserInfoDBHelper.getUser().user_id)
                    startActivity(intent)
                }else{
                    startActivity(Intent(mActivity, ActivityUserLogin::class.java))
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here, before initEvent attaches the listeners, so the comments branch normally finds
        // it non-null.
        commentsHelper = MyCommentsHelper()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        mRootView = inflater.inflate(R.layout.fragment_main_user, container, false)
        return mRootView
    }

    // Runs on both hiding and showing, so each time the fragment is shown again it refreshes from
    // the store and, when logged in, from the server.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        updateLoginState()
    }

    override fun onResume() {
        super.onResume()
        // Records the page start with the analytics agent under the class's simple name. The
        // refresh after it relies on views that exist by resume.
        MobclickAgent.onPageStart(FragmentMainUser::class.java.getSimpleName())
        updateLoginState()
    }


}
