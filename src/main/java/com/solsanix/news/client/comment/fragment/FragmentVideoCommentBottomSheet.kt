/*
 * Shows a video article's comments in a bottom sheet that is fixed at 65% of the screen height,
 * with the list itself hosted as a child FragmentNewsCommentsVideoW. The title first shows the
 * article's review_count. For a logged-in user, CommentsViewModel then fetches the user's count,
 * which replaces the title text and is stored through SPUtils under "review_count" plus the
 * article id. The sheet is registered on EventBus from onAttach to onDetach, so MessageComment
 * codes 55 and 65 repeat that fetch. The listener hears onShow on each onStart and onDismiss when
 * the view is destroyed, and activity results are passed on to the child list.
 */
package com.solsanix.news.client.comment.fragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solsanix.news.client.R
import com.solsanix.news.client.comment.logic.NewCommentHelper
import com.solsanix.news.client.comment.viewmodel.CommentsViewModel
import com.solsanix.news.client.comment.vo.Resource
import com.solsanix.news.client.model.bean.MessageComment
import com.solsanix.news.client.model.bean.MyCommentCount
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.util.SPUtils
import com.pelsaria.cutomwiget.goodview.GoodView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 新闻内容页面 视频新闻评论 BottomSheet
 */
class FragmentVideoCommentBottomSheet() : BottomSheetDialogFragment() {

    /**
     * The article goes into the arguments, so the fragment manager can make the sheet again with
     * the no-argument constructor after a rotation or a process restore.
     */
    constructor(newsArticle: NewsArticle) : this() {
        arguments = Bundle().apply { putParcelable("article", newsArticle) }
    }

    /**
     * Read lazily, so it must not be touched before arguments exist; `!!` throws if the "article"
     * entry is missing.
     */
    private val mNewsArticle: NewsArticle by lazy { requireArguments().getParcelable<NewsArticle>("article")!! }

    /**
     * onShow is called from onStart and onDismiss from onDestroyView, so both can fire again when
     * the view is recreated, not only when the user opens or closes the sheet.
     */
    interface CommentBottomSheetListener {
        fun onDismiss()
        fun onShow()
    }

    /**
     * Assigned in onCreateView before initView runs; any read before inflation throws.
     */
    private lateinit var rootView: View

    private var mNewCommentHelper: NewCommentHelper? = null
    private var mGoodView: GoodView? = null
    /**
     * Kept after the transaction so onActivityResult can reach the child list.
     */
    private var mFragmentNewsComments1: FragmentNewsCommentsVideoW? = null

    /**
     * Held only in memory, so a sheet that the fragment manager makes again has no listener until
     * the caller sets one.
     */
    var listener: CommentBottomSheetListener? = null
    private var icFinish: RelativeLayout? = null
    private var commentsEditBtn: TextView? = null
    private var comment_title_text: TextView? = null

    /**
     * Scoped to this sheet fragment, so the count request and its LiveData outlive a view
     * recreation of the sheet.
     */
    private val mCommentsViewModel: CommentsViewModel by lazy {
        ViewModelProvider(this)[CommentsViewModel::class.java]
    }


    /**
     * Must run after rootView is inflated, because every lookup and the child container depend on
     * it.
     */
    private fun initView() {

        icFinish = rootView.findViewById(R.id.ic_finish)
        commentsEditBtn = rootView.findViewById(R.id.comments_edit_btn)
        comment_title_text = rootView.findViewById(R.id.comment_title_text)

        mNewCommentHelper = NewCommentHelper(requireActivity())
        mGoodView = GoodView(requireActivity())
        this.mFragmentNewsComments1 = FragmentNewsCommentsVideoW.newInstance(mNewsArticle, 1)

        // Runs synchronously, so the child list is attached before onCreateView returns, and it
        // does not throw if state was already saved.
        childFragmentManager.beginTransaction()
            .replace(R.id.comment_fragment_container, this.mFragmentNewsComments1!!)
            .commitNowAllowingStateLoss()

        icFinish?.setOnClickListener { dismiss() }

        //标题显示评论数
        setUpTabBadge1(mNewsArticle.review_count)

        // When the user is not logged in, the title keeps the article's review_count.
        if (UserInfoDBHelper.isLogined()) {

            mCommentsViewModel.getMyCommentsNum(
                mNewsArticle.article_id,
                UserInfoDBHelper.getUser().user_id
            )

            // Bound to viewLifecycleOwner, so the observer is removed when the sheet's view is
            // destroyed.
            mCommentsViewModel.myCommentsCount.observe(viewLifecycleOwner) {
                if (it is Resource.Success) {
                    // For example, a newCommentCount of 12 is saved for this article and the title
                    // becomes "12条评论".
                    val data = (it as Resource.Success).data as MyCommentCount
                    SPUtils.put(
                        requireContext(),
                        "review_count" + mNewsArticle.article_id,
                        data.newCommentCount
                    )
                    setUpTabBadge1(data.newCommentCount)
                }

            }
        }

    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.getDefault().register(this)
    }

    /**
     * The sheet container only exists once the dialog is shown, so the background change waits for
     * the show listener.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        (dialog as BottomSheetDialog).setOnShowListener { shownDialog: DialogInterface ->
            val sheetDialog = shownDialog as BottomSheetDialog
            val bottomSheet =
                sheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundColor(Color.TRANSPARENT) // 去掉内部阴影
        }
        dialog.window?.setDimAmount(0f) // 去除半透明黑色背景
        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_item_video_comment_list, container, false)
        initView()
        return rootView
    }

    /**
     * Fires on any view teardown, including one caused by recreation.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        listener?.onDismiss()
    }

    /**
     * Matches the register call in onAttach, so the subscription lasts for the whole time the
     * fragment is attached.
     */
    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sticky: a MessageComment posted before register() is delivered at registration, which
     * happens in onAttach. The handler reads viewLifecycleOwner, so it does nothing while there
     * is no view. Codes 55 and 65 both refetch the user's count.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: MessageComment) {

        when (message.code) {
            55, 65 -> { //刷新评论数量
                if (view == null) return

                mCommentsViewModel.getMyCommentsNum(
                    mNewsArticle.article_id,
                    UserInfoDBHelper.getUser().user_id
                )

                // Handled the same way as in initView: the new count is saved and the title is
                // updated.
                mCommentsViewModel.myCommentsCount.observe(viewLifecycleOwner) {
                    if (it is Resource.Success) {
                        val data = (it as Resource.Success).data as MyCommentCount
                        SPUtils.put(
                            requireContext(),
                            "review_count" + mNewsArticle.article_id,
                            data.newCommentCount
                        )
                        setUpTabBadge1(data.newCommentCount)
                    }

                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        listener?.onShow()

        // If the dialog is not a BottomSheetDialog this gives null, and the sizing and behaviour
        // setup below is skipped.
        val dialog = dialog as? BottomSheetDialog
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.let {
            //设置底部弹出布局的BottomSheetBehavior
            val behavior = BottomSheetBehavior.from(it)
            // These system metrics cover the whole display, not only the app window.
            val displayMetrics = Resources.getSystem().displayMetrics
            // For example, a display 2000 px high gives a sheet 1300 px high.
            val height = (displayMetrics.heightPixels * 0.65f).toInt()


            val params = it.layoutParams
            params.height = height // 固定高度

            // 重要！强制重新请求布局生效
            it.requestLayout()

            //默认展开
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Together with isDraggable false, the user cannot drag the sheet shut; it closes
            // through ic_finish or dismiss().
            behavior.skipCollapsed = true
            //拖动隐藏是true 则下拉可以关闭，不能下拉 则下拉后还原展开状态
            behavior.isDraggable = false
        }

        // 设置 DialogFragment 宽度为全屏（强制修改宽度）
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置 Dialog 显示在底部
        dialog?.window?.setGravity(Gravity.BOTTOM)
        // The window is neither resized nor panned when the soft keyboard opens.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

    }

    /**
     * Sets the title to the count followed by "条评论"; nothing happens before initView has found the
     * view.
     */
    private fun setUpTabBadge1(num: Int) {
        comment_title_text?.text = "${num}条评论"
    }


    /**
     * The result is handed only to the child list, with no call to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (mFragmentNewsComments1 != null) {
            mFragmentNewsComments1!!.onActivityResult(requestCode, resultCode, data)
        }
    }

}
