/*
 * Shows the signed-in user's level page: a header with avatar, level badge, experience figures and
 * a progress bar, above a paged list of coin records in a RecyclerView. initView builds the list
 * and header and starts two requests through MyCommentsHelper: loadMyLevel fills the header, and
 * loadCoins fills or extends the list. The field id is shared by both requests, and loadCoins
 * moves it to the last record received, so each later page request carries the position reached.
 * initEvent attaches click handlers to header views that initView binds, so it depends on initView
 * having run first.
 */
package com.solsanix.news.client.ui.activityUser

import android.content.Intent
import android.graphics.Rect
import android.os.Handler
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.solsanix.news.client.R
import com.solsanix.news.client.db.UserInfoDBHelper
import com.solsanix.news.client.logic.MyCommentsHelper
import com.solsanix.news.client.logic.UserActionHelper
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.model.bean.MyCoin
import com.solsanix.news.client.model.bean.MyLevelNum
import com.solsanix.news.client.ui.ActivityWebView
import com.solsanix.news.client.ui.BaseActivity1
import com.solsanix.news.client.ui.adapter.AdapterMyLevel
import com.solsanix.news.client.util.image.GlideUtil
import com.solsanix.news.client.view.seekbar.SaundProgressBar
import com.lzy.okgo.OkGo
import kotlinx.android.synthetic.main.activity_my_level.*

class ActivityMyLevel : BaseActivity1() {
    // Null until initView creates it; every later use goes through ?. so calls made before then do
    // nothing.
    private var adapter: AdapterMyLevel? = null
    private var layoutManager: LinearLayoutManager? = null

    // These header views are found in the inflated item_header_my_level layout inside initView;
    // because they are lateinit, reading any of them before that throws.
    lateinit var ic_back: ImageView
    lateinit var user_icon: ImageView
    lateinit var user_level: ImageView
    lateinit var user_name: TextView
    lateinit var user_level_introduce: TextView
    lateinit var tv_my_level_number: TextView
    lateinit var user_rank: TextView
    lateinit var user_current_level: TextView
    lateinit var user_next_level: TextView
    lateinit var user_current_level_number: TextView
    lateinit var user_next_level_number: TextView
    lateinit var regularprogressbar: SaundProgressBar

    // Holds the coin records shown by the adapter: the first page replaces it, and later pages are
    // appended to it in place.
    private var coins: MutableList<MyCoin> = mutableListOf()

    private var canLoadMore = true
    // Paging cursor sent with both requests; it starts at 0 and, after each successful coin page,
    // becomes the ID of that page's last record.
    internal var id: Int = 0

    private lateinit var mMyCommentsHelper: MyCommentsHelper

    override fun getLayoutId(): Int {
        return R.layout.activity_my_level
    }

    override fun initView() {
        super.initView()
        setStatusColor(R.color.color_primary_app)
        // The helper must exist before loadCoins and loadMyLevel run, since both call it through
        // this lateinit field.
        mMyCommentsHelper = MyCommentsHelper()
        layoutManager = LinearLayoutManager(this)
        recycleview.layoutManager = layoutManager
        // Mode 0 means the result replaces the list contents rather than being appended.
        loadCoins(0)
        loadMyLevel()
        // The header is inflated with no parent and is later handed to the adapter, which shows it
        // as the first row above the coin items.
        val headerView = LayoutInflater.from(this).inflate(R.layout.item_header_my_level, null)
        user_icon = headerView.findViewById(R.id.user_icon)
        user_level = headerView.findViewById(R.id.user_level)
        ic_back = headerView.findViewById(R.id.ic_back)
        user_name = headerView.findViewById(R.id.user_name)
        user_level_introduce = headerView.findViewById(R.id.user_level_introduce)
        tv_my_level_number = headerView.findViewById(R.id.tv_my_level_number)
        user_rank = headerView.findViewById(R.id.user_rank)
        user_current_level = headerView.findViewById(R.id.user_current_level)
        user_next_level = headerView.findViewById(R.id.user_next_level)
        user_current_level_number = headerView.findViewById(R.id.user_current_level_number)
        user_next_level_number = headerView.findViewById(R.id.user_next_level_number)
        regularprogressbar = headerView.findViewById(R.id.regularprogressbar)
        // Mode 2 of loadCoins appends to coins and then only calls notifyDataSetChanged, so it
        // relies on the adapter still reading this same list object.
        adapter = AdapterMyLevel(R.layout.item_my_coins, coins)
        recycleview.adapter = adapter
        adapter?.addHeaderView(headerView)
        recycleview.setHasFixedSize(true)
        recycleview.setNestedScrollingEnabled(false)
        // When the load-more module asks for another page, the next page request is posted to the
        // Handler and runs 100 ms later in mode 2, appending to the list.
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            if (canLoadMore) {
                canLoadMore = false
                Handler().postDelayed(
                    Runnable { loadCoins(2) },
                    100.toLong()
                )
                canLoadMore = true
            }
        }
    }

    override fun initEvent() {
        super.initEvent()
        ic_back.setOnClickListener { finish() }
        // Opens ActivityWebView and passes it the page address and title as the "url" and "title"
        // extras.
        user_level_introduce.setOnClickListener {
            val intent = Intent(this, ActivityWebView::class.java)
            intent.putExtra("url", "https://passport.news-app.example/about/userlevel.html")
            intent.putExtra("title", "等级说明")
            startActivity(intent)
        }
    }

    // Requests "getuserlevelinfo" for the stored user and the current id; the header is filled
    // only on status 200 with a non-null result, and any other outcome leaves it unchanged.
    private fun loadMyLevel() {
        mMyCommentsHelper.getMyLevelNum(
            UserInfoDBHelper.getUser().user_id, id, "getuserlevelinfo",
            object : MyCommentsHelper.GetMyLevelNumm {
                override fun onSuccess(pStatusCode: Int, myLevelNum: MyLevelNum?) {
                    if (pStatusCode == 200 && myLevelNum != null) {
                        GlideUtil.loadImg(this@ActivityMyLevel, HttpUrls.getUserIconUrl(myLevelNum.id), user_icon)
                        user_name.text =
                            UserInfoDBHelper.getUserInfoName()
                        // Maps the level name from the server to a badge drawable; the when has no
                        // else branch, so a name not listed leaves the badge image as it was.
                        when (myLevelNum.currentlevel) {
                            "菜鸟-1" -> user_level.setImageResource(R.drawable.level_1)
                            "菜鸟-2" -> user_level.setImageResource(R.drawable.level_2)
                            "菜鸟-3" -> user_level.setImageResource(R.drawable.level_3)
                            "菜鸟-4" -> user_level.setImageResource(R.drawable.level_4)
                            "菜鸟-5" -> user_level.setImageResource(R.drawable.level_5)
                            "菜鸟-6" -> user_level.setImageResource(R.drawable.level_6)
                            "菜鸟-7" -> user_level.setImageResource(R.drawable.level_7)
                            "菜鸟-8" -> user_level.setImageResource(R.drawable.level_8)
                            "菜鸟-9" -> user_level.setImageResource(R.drawable.level_9)
                            "新人" -> user_level.setImageResource(R.drawable.level_new)
                            "大师-1" -> user_level.setImageResource(R.drawable.level4_1)
                            "大师-2" -> user_level.setImageResource(R.drawable.level4_2)
                            "大师-3" -> user_level.setImageResource(R.drawable.level4_3)
                            "大师-4" -> user_level.setImageResource(R.drawable.level4_4)
                            "大师-5" -> user_level.setImageResource(R.drawable.level4_5)
                            "大师-6" -> user_level.setImageResource(R.drawable.level4_6)
                            "大师-7" -> user_level.setImageResource(R.drawable.level4_7)
                            "大师-8" -> user_level.setImageResource(R.drawable.level4_8)
                            "大师-9" -> user_level.setImageResource(R.drawable.level4_9)
                            "老鸟-1" -> user_level.setImageResource(R.drawable.level2_1)
                            "老鸟-2" -> user_level.setImageResource(R.drawable.level2_2)
                            "老鸟-3" -> user_level.setImageResource(R.drawable.level2_3)
                            "老鸟-4" -> user_level.setImageResource(R.drawable.level2_4)
                            "老鸟-5" -> user_level.setImageResource(R.drawable.level2_5)
                            "老鸟-6" -> user_level.setImageResource(R.drawable.level2_6)
                            "老鸟-7" -> user_level.setImageResource(R.drawable.level2_7)
                            "老鸟-8" -> user_level.setImageResource(R.drawable.level2_8)
                            "老鸟-9" -> user_level.setImageResource(R.drawable.level2_9)
                            "骨灰-1" -> user_level.setImageResource(R.drawable.level3_1)
                            "骨灰-2" -> user_level.setImageResource(R.drawable.level3_2)
                            "骨灰-3" -> user_level.setImageResource(R.drawable.level3_3)
                            "骨灰-4" -> user_level.setImageResource(R.drawable.level3_4)
                            "骨灰-5" -> user_level.setImageResource(R.drawable.level3_5)
                            "骨灰-6" -> user_level.setImageResource(R.drawable.level3_6)
                            "骨灰-7" -> user_level.setImageResource(R.drawable.level3_7)
                            "骨灰-8" -> user_level.setImageResource(R.drawable.level3_8)
                            "骨灰-9" -> user_level.setImageResource(R.drawable.level3_9)
                            "超白金" -> user_level.setImageResource(R.drawable.level_super)
                        }
                        // The ranking value is inserted into the text exactly as received, with
                        // nothing appended to it.
                        tv_my_level_number.text = "我的经验值为：" + myLevelNum.xperience
                        user_rank.text = "你的等级超过" + myLevelNum.ranking + "的用户"
                        user_current_level.text = myLevelNum.currentlevel
                        user_next_level.text = myLevelNum.nextlevel
                        user_current_level_number.text = myLevelNum.currentxperience.toString()
                        user_next_level_number.text = myLevelNum.nextxperience.toString()


                        regularprogressbar.max = 100
                        // The label drawn on the bar is the total experience, while the bar's
                        // position is set further down from the ratio to the next level.
                        regularprogressbar.text = myLevelNum.xperience.toString()
                        // The indicator is enlarged by integer arithmetic; for example, an
                        // intrinsic size of 30 by 24 gives bounds of 70 by 40, because 30*7/3 is
                        // 70 and 24*5/3 is 40.
                        val progressIndicator = resources.getDrawable(R.drawable.progress_indicator)
                        progressIndicator.setBounds(
                            Rect(
                                0, 0, progressIndicator.intrinsicWidth * 7 / 3,
                                progressIndicator.intrinsicHeight * 5 / 3
                            )
                        )
                        regularprogressbar.setProgressIndicator(progressIndicator)


                        // Progress is the integer part of the experience as a percentage of the next level's
                        // Example: xperience 150 and nextxperience 400 give 37.5, so the bar shows
                        // 37: the progress is truncated rather than rounded, and with max at 100
                        // this value reads as a percentage.
                        regularprogressbar.progress = (myLevelNum.xperience.toFloat() / myLevelNum.nextxperience * 100).toInt()


                    }
                }

                override fun onFailure(pStatusCode: Int) {

                }
            })
    }

    // Requests "getuserleveldetail" from the cursor in id; mode decides whether the page replaces
    // the list (0 or 1) or is appended (2).
    private fun loadCoins(mode: Int) {
        mMyCommentsHelper.getMycoins(UserInfoDBHelper.getUser().user_id, id, "getuserleveldetail", object : MyCommentsHelper.GetMycoins {
            override fun onSuccess(pStatusCode: Int, list: MutableList<MyCoin>) {

                if (pStatusCode == 200) {
                    // The cursor is advanced before the mode is checked, so the next request
                    // starts after this page's last record whichever branch runs.
                    id = list[list.size - 1].getID()
                    //其中mode定义为0代表初始化 1代表下拉刷新 2代表上拉刷新;
                    if (mode == 0 || mode == 1) {
                        // The coins field is pointed at the new page, and setNewData gives that
                        // same list to the adapter, so later appends in mode 2 go into it.
                        coins = list
                        adapter?.setNewData(coins)
                    } else if (mode == 2) {
                        coins.addAll(list)
                        adapter?.notifyDataSetChanged()
                        // Tells the load-more module this page has arrived, so it can ask for the
                        // next one.
                        adapter?.loadMoreModule?.loadMoreComplete()
                    }
                } else {
                    // Any status other than 200 completes the current load and then marks the end
                    // of the data, so the module stops asking for more pages.
                    adapter?.loadMoreModule?.loadMoreComplete()
                    adapter?.loadMoreModule?.loadMoreEnd()
                }
            }

            override fun onFailure(pStatusCode: Int) {
                // Only a load-more request reports failure to the module; a failed initial load in
                // mode 0 changes nothing, and the list stays empty.
                if (mode == 2) {
                    adapter?.loadMoreModule?.loadMoreFail()
                }
            }
        })
    }

    override fun initData() {
        // Passes this activity and the value 105 to countUserFooter once the screen's data setup
        // runs.
        UserActionHelper()
            .countUserFooter(this@ActivityMyLevel, (105).toLong())
    }

    override fun onDestroy() {
        super.onDestroy()
        // cancelAll acts on the shared OkGo instance, so it cancels every pending OkGo request,
        // not only those started by this screen.
        OkGo.getInstance().cancelAll()
    }

}
