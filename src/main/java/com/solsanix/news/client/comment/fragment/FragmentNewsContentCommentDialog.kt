/*
 * Shows an article's comments in a bottom sheet with three tabs, each a FragmentNewsComments page
 * built for the same article with type 1, 2 or 3. onCreate reads the arguments set by newInstance,
 * and onCreateView binds the views. onViewCreated then wires the clicks, builds the pager and
 * tabs, and registers for EventBus. Each tab label carries a count that updateTabView redraws from
 * the article's review count, from a CommentsHelper request for the logged-in user, or from
 * MessageComment events. onStart stretches the sheet to full height and, in a posted callback,
 * sets its peek height and background.
 */
package com.solsanix.news.client.comment.fragment

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.hjq.toast.ToastUtils
import com.solsanix.news.client.R
import com.solsanix.news.client.app.NewsApplication
import com.solsanix.news.client.comment.DialogCommentInput
import com.solsanix.news.client.comment.logic.NewCommentHelper
import com.solsanix.news.client.http.CommentsHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.bean.MessageComment
import com.solsanix.news.client.model.bean.MyCommentCount
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.ranktop.adapter.AdapterTopPagerComment
import com.solsanix.news.client.util.AppUtil
import com.solsanix.news.client.view.dialog.CommentBottomSheetDialog
import com.solsanix.news.client.view.goodview.GoodView
import com.solsanix.news.client.view.pagetransformer.AccordionTransformer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Must be created through newInstance, because onCreate asserts that a "newsarticle" parcelable
 * argument is present.
 */
class FragmentNewsContentCommentDialog : BottomSheetDialogFragment() {
    var mRootView: View? = null
    var icFinish: ImageView? = null
    var tablayout: TabLayout? = null
    var mNewCommentHelper: NewCommentHelper? = null
    var mContentCommentEditBtn: ImageView? = null
    var linearLayoutManager: LinearLayoutManager? = null
    var tv_comment_num: TextView? = null
    var replyCount = 0
    var mGoodView: GoodView? = null
    private var articleid: Long = 0
    private lateinit var mAdapterTopPager: AdapterTopPagerComment
    private lateinit var mFragmentNewsComments2: FragmentNewsComments
    private lateinit var mFragmentNewsComments1: FragmentNewsComments
    private lateinit var mFragmentNewsComments3: FragmentNewsComments
    private lateinit var mCommentsHelper: CommentsHelper
    /**
     * Index of the selected tab, kept current by the listener set in initFragments.
     */
    var mSelectPostion = 0
    /**
     * Count shown on the third tab by the code-55 event branch; it starts at 0 and rises by one
     * per such event.
     */
    var myNum = 0
    lateinit var mNewsArticle: NewsArticle

    /**
     * Filled only by initFragments, in tab order, and handed to the pager adapter.
     */
    private val fragments: MutableList<Fragment> = ArrayList()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Swaps the custom view of tab postion for a fresh adapter view showing num. The old view is
     * first detached from its parent. Afterwards the selected tab's custom view is marked selected
     * again, because the rebuilt view does not carry that state. Requires tablayout and
     * mAdapterTopPager to be set, so it only works once initFragments has built the adapter and
     * tabs; otherwise the !! or the lateinit access throws.
     */
    private fun updateTabView(postion: Int, num: Int) {
        val tv_tab_item0 = tablayout!!.getTabAt(postion)!!
        val ronView = tv_tab_item0.customView
        if (ronView != null) {
            val vParent = ronView.parent
            if (vParent != null) {
                (vParent as ViewGroup).removeView(ronView)
            }
        }
        tv_tab_item0.customView = mAdapterTopPager.getTabItemView(postion, num)
        val selectTabAt = tablayout!!.getTabAt(tablayout!!.selectedTabPosition)
        if (selectTabAt != null) {
            selectTabAt.customView?.setSelected(true)
        }
    }

    /**
     * A missing "newsarticle" argument throws through the !!, while a missing articleid leaves 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mCommentsHelper = CommentsHelper()
        mNewCommentHelper = NewCommentHelper(context, mCommentsHelper)
        mGoodView = GoodView(context)
        val bundle = arguments
        mNewsArticle = bundle?.getParcelable<NewsArticle>("newsarticle")!!
        articleid = bundle?.getLong("articleid") ?: 0
        mCommentsHelper = CommentsHelper()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // initView reads mRootView, so the layout must be inflated before it is called.
        mRootView = inflater.inflate(R.layout.fragment_item_comment_list, container, false)
        initView()
        linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager!!.orientation = LinearLayoutManager.VERTICAL
        linearLayoutManager!!.reverseLayout = false
        return mRootView
    }

    private fun onCommentEditClick(dialog: FragmentNewsContentCommentDialog, view: View) {
        dialog.showCommentInput()
    }

    private fun onCloseClick(dialog: FragmentNewsContentCommentDialog, view: View) {
        dialog.dismiss()
    }


    /**
     * Relies on initView having bound both views, which happens in onCreateView before
     * onViewCreated calls this.
     */
    fun initEvent() {
        mContentCommentEditBtn!!.setOnClickListener { view ->
            onCommentEditClick(
                this, view
            )
        }
        icFinish!!.setOnClickListener { view -> onCloseClick(this, view) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return CommentBottomSheetDialog(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Changes the soft input mode of the host activity's window, not of this dialog's window.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        initEvent()
        initFragments()
        // The guard avoids registering twice if the view is recreated, since onDestroy unregisters
        // only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun initFragments() {
        mFragmentNewsComments1 = FragmentNewsComments.newInstance(mNewsArticle, 1)
        mFragmentNewsComments2 = FragmentNewsComments.newInstance(mNewsArticle, 2)
        mFragmentNewsComments3 = FragmentNewsComments.newInstance(mNewsArticle, 3)
        fragments.add(mFragmentNewsComments1)
        fragments.add(mFragmentNewsComments2)
        fragments.add(mFragmentNewsComments3)
        // Titles are in the same order as fragments: latest comments, hot comments, my comments.
        val titles = mutableListOf<String>("最新评论", "热门评论", "我的评论")
        mAdapterTopPager =
            AdapterTopPagerComment(requireContext(), childFragmentManager, fragments, titles)
        val mViewPager = requireView().findViewById<ViewPager>(R.id.view_pager)
        if (mViewPager != null) {
            mViewPager.setPageTransformer(true, AccordionTransformer())
            mViewPager.adapter = mAdapterTopPager
            mViewPager.currentItem = 0
            // A limit of 3 keeps every one of the three pages alive while the user swipes between
            // them.
            mViewPager.offscreenPageLimit = 3
        }
        if (tablayout != null) {
            // setupWithViewPager creates the tabs from the adapter, so it must run before
            // updateTabView, whose getTabAt!! would otherwise find no tab.
            tablayout!!.setupWithViewPager(requireView().findViewById(R.id.view_pager))
        }
        updateTabView(0, mNewsArticle.getReview_count())
        // The hot tab is capped at 5. For example, a review count of 12 shows 12 on tab 0 and 5 on
        // tab 1, while a count of 3 shows 3 on both.
        if (mNewsArticle.getReview_count() > 5) {
            updateTabView(1, 5)
        } else {
            updateTabView(1, mNewsArticle.getReview_count())
        }
        // For a logged-in user, the server counts overwrite all three tabs, but only on status
        // 200; any other status or a failure keeps the counts set above. A logged-out user sees 0
        // on the third tab.
        if (UserInfoDBHelper.isLogined()) {
            mCommentsHelper.getMyCommentsNum(
                articleid,
                UserInfoDBHelper.getUser().getUser_id(),
                object : CommentsHelper.GetMyComments {
                    override fun onSuccess(
                        pStatusCode: Int,
                        mMyCommentCount: MyCommentCount
                    ) {
                        if (pStatusCode == 200) {
                            updateTabView(0, mMyCommentCount.newCommentCount)
                            updateTabView(1, mMyCommentCount.hotCommentCountV2)
                            updateTabView(2, mMyCommentCount.mycount)
                        }
                    }

                    override fun onFailure(pStatusCode: Int) {
                    }
                })
        } else {
            updateTabView(2, 0)
        }
        if (tablayout != null) {
            // Only records the selected position; unselect and reselect are ignored.
            tablayout!!.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    mSelectPostion = tab.position
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
        }
    }


    // Peek at the content's full height and give the sheet a white background
    private fun adjustBottomSheet(view: View) {
        // Assumes the sheet's parent lives in a CoordinatorLayout with a BottomSheetBehavior,
        // otherwise these casts throw. measuredHeight is only meaningful after measuring, which is
        // why onStart posts this call.
        val parent = (view.parent) as View
        val params = (parent.layoutParams as CoordinatorLayout.LayoutParams)
        val behavior = (params.behavior as BottomSheetBehavior<*>)
        behavior.peekHeight = view.measuredHeight
        parent.setBackgroundColor(Color.WHITE)
    }

    fun initView() {
        icFinish = mRootView!!.findViewById(R.id.ic_finish)
        mContentCommentEditBtn = mRootView!!.findViewById(R.id.comments_edit_btn)
        tablayout = mRootView!!.findViewById(R.id.tablayout)
    }

    /**
     * A logged-out user is sent to the login screen and no input dialog opens.
     */
    private fun showCommentInput() {
        if (!UserInfoDBHelper.isLogined()) {
            startActivity(Intent(context, ActivityUserLogin::class.java))
        } else {
            val mDialogCommentInput: Dialog = DialogCommentInput(
                requireActivity(),
                "",
                "",
                object : DialogCommentInput.onBtnCommentClickListener {
                    override fun sendComment(edittext: String?, url: String?) {
                        // Empty or null text shows a toast and stops there.
                        if (TextUtils.isEmpty(edittext)) {
                            showToast(NewsApplication.sAppContext.resources.getString(R.string.comments_send_noword))
                            return
                        }
                        AppUtil.isSingle()
                    }

                    override fun showEmoji() {}
                })
            val win = mDialogCommentInput.window
            // Makes the input dialog span the full window width.
            win!!.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            mDialogCommentInput.show()
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // Gives the sheet container a full-height layout before adjustBottomSheet sets how
            // much of it shows when collapsed.
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        val view = requireView()
        // Posting defers the adjustment until after the pending layout pass, so the view has a
        // measured height.
        view.post { adjustBottomSheet(view) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    fun showToast(text: String?) {
        // Sets the ToastUtils layout and gravity before each show: centered and offset 200 pixels
        // down.
        ToastUtils.setView(R.layout.toast_custom_view)
        ToastUtils.setGravity(Gravity.CENTER, 0, 200)
        ToastUtils.show(text)
    }

    /**
     * Because the subscription is sticky, the last MessageComment posted before registration is
     * delivered as soon as onViewCreated registers. Every event of this type also reaches
     * onMessageEvent.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent111(mMessageComment: MessageComment) {
        when (mMessageComment.code) {
            // Adds one to the article's review count and redraws all three tabs. For example, a
            // count of 5 becomes 6: tab 0 shows 6, tab 1 stays capped at 5, and myNum goes from 0
            // to 1.
            55 -> {
                val mNewsArticle = mNewsArticle
                if (mNewsArticle != null) {
                    //更新评论个数
                    mNewsArticle.setReview_count(mNewsArticle.getReview_count() + 1)
                    updateTabView(0, this.mNewsArticle.getReview_count())
                    if (mNewsArticle.getReview_count() > 5) {
                        updateTabView(1, 5)
                    } else {
                        updateTabView(1, mNewsArticle.getReview_count())
                    }
                    myNum++
                    updateTabView(2, myNum)
                }
        //有新评论
            }
            // Re-requests the counts for the stored user and redraws all three tabs, but only when
            // the status is 200.
            66 -> {
                mCommentsHelper.getMyCommentsNum(
                    articleid,
                    UserInfoDBHelper.getUser().getUser_id(),
                    object : CommentsHelper.GetMyComments {
                        override fun onSuccess(
                            pStatusCode: Int,
                            mMyCommentCount: MyCommentCount
                        ) {
                            if (pStatusCode == 200) {
                                updateTabView(0, mMyCommentCount.newCommentCount)
                                updateTabView(1, mMyCommentCount.hotCommentCountV2)
                                updateTabView(2, mMyCommentCount.mycount)
                            }
                        }

                        override fun onFailure(pStatusCode: Int) {
                        }
                    })
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(mMessageComment: MessageComment) {
        val code = mMessageComment.code
    }

    /**
     * Builds the bundle that onCreate reads: the article under "newsarticle" and its id under
     * "articleid".
     */
    companion object {
        @JvmStatic
        fun  newInstance(
            newsArticle: NewsArticle, articleid: Long, replyCount: Int, userid: Int
        ): FragmentNewsContentCommentDialog {
            val fd = FragmentNewsContentCommentDialog()
            val bundle = Bundle()
            bundle.putParcelable("newsarticle", newsArticle)
            bundle.putLong("articleid", articleid)
            bundle.putSerializable("userid", userid)
            fd.setArguments(bundle)
            return fd
        }
    }
}
