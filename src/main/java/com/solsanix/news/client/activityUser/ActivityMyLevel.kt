/*
 * Shows the signed-in user's level screen: a header with avatar, name, level badge, experience
 * figures and a progress bar, above a paged list of level-detail entries. On start, initView
 * issues two requests through MyCommentsHelper: loadLevelInfo fills the header and loadData fills
 * the list. Both requests carry the id field as a cursor, and each list response moves it to the
 * last entry's id. Scrolling to the end triggers loadData(2), which appends the next page after
 * that cursor. Views are looked up by id each time they are touched rather than kept in fields.
 */
package com.solsanix.news.client.activityUser

import android.content.Intent
import android.graphics.Rect
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solsanix.news.client.ActivityWebView
import com.solsanix.news.client.BaseActivity
import com.solsanix.news.client.R
import com.solsanix.news.client.adapter.AdapterMyLevel
import com.solsanix.news.client.database.SettingDBHelper
import com.solsanix.news.client.database.UserInfoDBHelper
import com.solsanix.news.client.http.MyCommentsHelper
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.model.bean.MyCoin
import com.solsanix.news.client.model.bean.MyLevelNum
import com.solsanix.news.client.util.image.GlideUtil
import com.solsanix.news.client.view.CircleImageView
import com.solsanix.news.client.view.seekbar.SaundProgressBar
import com.lzy.okgo.OkGo

/**
 * Experience list adapter and level header share one MyCommentsHelper, created in initView before
 * either request is sent.
 */
class ActivityMyLevel : BaseActivity() {
    private lateinit var myCommentsHelper: MyCommentsHelper
    private var layoutManager: LinearLayoutManager? = null
    private var levelAdapter: AdapterMyLevel? = null
    /**
     * Checked and toggled by the load-more listener before it posts the next-page request.
     */
    private var loadMoreEnabled = true
    /**
     * Paging cursor sent with both requests; loadData overwrites it with the id of the last entry
     * in each successful response.
     */
    internal var id: Int = 0
    /**
     * List backing the adapter: type 0 and 1 loads replace this reference, and type 2 loads append
     * to whatever list it holds at that moment.
     */
    private var myCoins: MutableList<MyCoin> = ArrayList()

    override fun getLayoutId(): Int = R.layout.activity_my_level

    override fun initView() {
        super.initView()
        setStatusColor(R.color.color_primary_app)
        myCommentsHelper = MyCommentsHelper()
        layoutManager = LinearLayoutManager(this)
        // The RecyclerView gets its layout manager here, and its adapter only after both requests
        // are issued.
        val recyclerView = findViewById<View>(R.id.recycleview) as RecyclerView
        recyclerView.layoutManager = layoutManager
        // Both requests are sent with id as it stands, 0 on a fresh screen, and their callbacks
        // reach the adapter only through null-safe calls.
        loadData(0)
        loadLevelInfo()
        // Built from the myCoins list held at this point; a later type 0 or 1 load passes its new
        // list to the adapter through setNewData.
        levelAdapter = AdapterMyLevel(R.layout.item_my_coins, myCoins)
        (findViewById<View>(R.id.recycleview) as RecyclerView).adapter = levelAdapter
        (findViewById<View>(R.id.recycleview) as RecyclerView).setHasFixedSize(true)
        (findViewById<View>(R.id.recycleview) as RecyclerView).isNestedScrollingEnabled = false

        // 夜间模式下调整头像透明度
        if (SettingDBHelper.getIsNightTheme()) {
            (findViewById<View>(R.id.user_icon) as CircleImageView).setAlpa(200)
        } else {
            (findViewById<View>(R.id.user_icon) as CircleImageView).setAlpa(255)
        }

        // 上拉加载事件
        levelAdapter?.loadMoreModule?.setOnLoadMoreListener{
            if (loadMoreEnabled) {
                loadMoreEnabled = false
                // The next page (type 2) is requested 100 ms later, using the cursor id left by
                // the previous response.
                Handler().postDelayed({ loadData(2) }, 100)
                loadMoreEnabled = true
            }
        }
    }

    override fun initData() {

    }

    /**
     * Fetches the header data for the current user and, on a 200 response with a body, fills every
     * header view; any other result leaves the layout's defaults in place.
     */
    private fun loadLevelInfo() {
        myCommentsHelper.getMyLevelNum(UserInfoDBHelper.getUser().user_id, id, "getuserlevelinfo", object : MyCommentsHelper.GetMyLevelNumm {
            override fun onSuccess(statusCode: Int, myLevelNum: MyLevelNum?) {
                if (statusCode == 200 && myLevelNum != null) {
                    GlideUtil.loadImg(this@ActivityMyLevel, HttpUrls.getUserIconUrl(myLevelNum.id),
                            this@ActivityMyLevel.findViewById<View>(R.id.user_icon) as CircleImageView)
                    (this@ActivityMyLevel.findViewById<View>(R.id.user_name) as TextView).text = UserInfoDBHelper.getUserInfoName()
                    // Chooses the badge drawable by exact match on the level string from the
                    // server; a string matching no branch leaves the badge image as it was.
                    when (myLevelNum.currentlevel) {
                        "新人" -> (this@ActivityMyLevel.findViewById<View>(R.id.user_level) as ImageView).setImageResource(R.drawable.level_new)
                        "超白金" -> (this@ActivityMyLevel.findViewById<View>(R.id.user_level) as ImageView).setImageResource(R.drawable.level_super)
                        "菜鸟-1" -> (this@ActivityMyLevel.findViewById<View>(R.id.user_level) as ImageView).setImageResource(R.drawable.level_1)
                        "菜鸟-2" -> (this@ActivityMyLevel.findViewById<View>(R.id.user_level) as ImageView).setImageResource(R.drawable.level_2)
                        "菜鸟-3" -> (this@ActivityMyLevel.findViewById<View>(R.id.user_level) as ImageView).setImageResource(R.drawable.level_3)
                        "菜鸟-4" -> (this@ActivityMyLevel.findViewById<View>(R.id.user_level) as ImageView).setImageResource(R.drawable.level_4)
                        "菜鸟-5" -> (this@ActivityMyLevel.findViewById<View>(R.id.user_level) as ImageView).setImageResource(R.drawable.level_5)
                        "菜鸟-6" -> (this@ActivityMyLevel.findViewById<View>(R.id.user_level) as ImageView).setImageResource(R.drawable.level_6)
                        "菜鸟-7" -> (this@ActivityMyLevel.findViewById<View>(R.id.user_level) as ImageView).setImageResource(R.drawable.level_7)
                        "菜鸟-8" -> (this@ActivityMyLevel.findViewById<View>(R.id.user_level) as ImageView).setImageResource(R.drawable.level_8)
                        "菜鸟-9" -> (this@ActivityMyLevel.findViewById<View>(R.id.user_level) as ImageView).setImageResource(R.drawable.level_9)
                        "老鸟-1" -> (this@ActivityMyLevel.findViewById<View>(R.id.user_level) as ImageView).setImageResource(R.drawable.level2_1)
                        "老鸟-2" -> (this@ActivityMyLevel.findViewById<View>(R.id.user_level) as ImageView).setImageResource(R.drawable.level2_2)
                        "老鸟-3" -> (this@ActivityMyLevel.findViewById<View>(R.id.user_level) as ImageView).setImageResource(R.drawable.level2_3)
                        "老鸟-4" -> (this@ActivityMyLevel.findViewById<View>(R.id.user_level) as ImageView).setImageResource(R.drawable.level2_4)
                        "老鸟-5" -> (this@ActivityMyLevel.findViewById<View>(R.id.user_level) as ImageView).setImageResource(R.drawable.level2_5)
                        "老鸟-6" -> (this@ActivityMyLevel.findViewById<View>(R.id.user_level) as ImageView).setImageResource(R.drawable.level2_6)
                        "老鸟-7" -> (this@ActivityMyLevel.findViewById<View>(R.id.user_level) as ImageView).setImageResource(R.drawable.level2_7)
                        "老鸟-8" -> (this@ActivityMyLevel.findViewById<View>(R.id.user_level) as ImageView).setImageResource(R.drawable.level2_8)
                        "老鸟-9" -> (this@ActivityMyLevel.findViewById<View>(R.id.user_level) as ImageView).setImageResource(R.drawable.level2_9)
                        "骨灰-1" -> (this@ActivityMyLevel.findViewById<View>(R.id.user_level) as ImageView).setImageResource(R.drawable.level3_1)
                        "骨灰-2" -> (this@ActivityMyLevel.findViewById<View>(R.id.user_level) as ImageView).setImageResource(R.drawable.level3_2)
                        "骨灰-3" -> (this@ActivityMyLevel.findViewById<View>(R.id.user_level) as ImageView).setImageResource(R.drawable.level3_3)
                        "骨灰-4" -> (this@ActivityMyLevel.findViewById<View>(R.id.user_level) as ImageView).setImageResource(R.drawable.level3_4)
                        "骨灰-5" -> (this@ActivityMyLevel.findViewById<View>(R.id.user_level) as ImageView).setImageResource(R.drawable.level3_5)
                        "骨灰-6" -> (this@ActivityMyLevel.findViewById<View>(R.id.user_level) as ImageView).setImageResource(R.drawable.level3_6)
                        "骨灰-7" -> (this@ActivityMyLevel.findViewById<View>(R.id.user_level) as ImageView).setImageResource(R.drawable.level3_7)
                        "骨灰-8" -> (this@ActivityMyLevel.findViewById<View>(R.id.user_level) as ImageView).setImageResource(R.drawable.level3_8)
                        "骨灰-9" -> (this@ActivityMyLevel.findViewById<View>(R.id.user_level) as ImageView).setImageResource(R.drawable.level3_9)
                        "大师-1" -> (this@ActivityMyLevel.findViewById<View>(R.id.user_level) as ImageView).setImageResource(R.drawable.level4_1)
                        "大师-2" -> (this@ActivityMyLevel.findViewById<View>(R.id.user_level) as ImageView).setImageResource(R.drawable.level4_2)
                        "大师-3" -> (this@ActivityMyLevel.findViewById<View>(R.id.user_level) as ImageView).setImageResource(R.drawable.level4_3)
                        "大师-4" -> (this@ActivityMyLevel.findViewById<View>(R.id.user_level) as ImageView).setImageResource(R.drawable.level4_4)
                        "大师-5" -> (this@ActivityMyLevel.findViewById<View>(R.id.user_level) as ImageView).setImageResource(R.drawable.level4_5)
                        "大师-6" -> (this@ActivityMyLevel.findViewById<View>(R.id.user_level) as ImageView).setImageResource(R.drawable.level4_6)
                        "大师-7" -> (this@ActivityMyLevel.findViewById<View>(R.id.user_level) as ImageView).setImageResource(R.drawable.level4_7)
                        "大师-8" -> (this@ActivityMyLevel.findViewById<View>(R.id.user_level) as ImageView).setImageResource(R.drawable.level4_8)
                        "大师-9" -> (this@ActivityMyLevel.findViewById<View>(R.id.user_level) as ImageView).setImageResource(R.drawable.level4_9)
                    }
                    (this@ActivityMyLevel.findViewById<View>(R.id.tv_my_level_number) as TextView).text = "我的经验值为：" + myLevelNum.xperience
                    (this@ActivityMyLevel.findViewById<View>(R.id.user_rank) as TextView).text = "你的等级超过" + myLevelNum.ranking + "的用户"

                    (this@ActivityMyLevel.findViewById<View>(R.id.user_current_level) as TextView).text = myLevelNum.currentlevel
                    (this@ActivityMyLevel.findViewById<View>(R.id.user_next_level) as TextView).text = myLevelNum.nextlevel
                    (this@ActivityMyLevel.findViewById<View>(R.id.user_current_level_number) as TextView).text = myLevelNum.currentxperience.toString()
                    (this@ActivityMyLevel.findViewById<View>(R.id.user_next_level_number) as TextView).text = myLevelNum.nextxperience.toString()

                    (this@ActivityMyLevel.findViewById<View>(R.id.regularprogressbar) as SaundProgressBar).max = 100
                    (this@ActivityMyLevel.findViewById<View>(R.id.regularprogressbar) as SaundProgressBar).setText(myLevelNum.xperience.toString())

                    // The indicator is drawn larger than its intrinsic size, 7/3 wider and 5/3
                    // taller: a 30x30 drawable gets bounds of 70x50. After that, progress is the
                    // experience as a share of the next level's threshold on a 0 to 100 scale;
                    // with xperience 150 and nextxperience 200, 150 / 200f * 100 gives 75.
                    val d = this@ActivityMyLevel.resources.getDrawable(R.drawable.progress_indicator)
                   d.bounds = Rect(0, 0, d.intrinsicWidth * 7 / 3, d.intrinsicHeight * 5 / 3)
                    (this@ActivityMyLevel.findViewById<View>(R.id.regularprogressbar) as SaundProgressBar).setProgressIndicator(d)
                    //百分比
                    (this@ActivityMyLevel.findViewById<View>(R.id.regularprogressbar) as SaundProgressBar).progress = (myLevelNum.xperience / myLevelNum.nextxperience.toFloat() * 100).toInt()

                }
            }

            // Header failures are ignored, so the views keep whatever they showed before.
            override fun onFailure(statusCode: Int) {

            }
        })
    }

    /**
     * LoadType picks how a page is applied: 0 and 1 replace the list, and 2 appends to it and
     * closes the adapter's load-more state.
     */
    private fun loadData(LoadType: Int) {
        myCommentsHelper.getMycoins(UserInfoDBHelper.getUser().user_id, id, "getuserleveldetail", object : MyCommentsHelper.GetMycoins {
            override fun onSuccess(statusCode: Int, mycoins: MutableList<MyCoin>) {
                if (statusCode == 200) {
                    // The cursor moves to the last entry of this page whatever the load type, so
                    // the next type 2 call continues after it.
                    id = mycoins[mycoins.size - 1].id
                    when (LoadType) {
                        0 -> {
                            // The field is pointed at the response list, so later appends go into
                            // this same list.
                            myCoins = mycoins
                            levelAdapter?.setNewData(myCoins)
                        }
                        1 -> {
                            myCoins = mycoins
                            levelAdapter?.setNewData(myCoins)
                        }
                        2 -> {
                            // Appends in place and redraws the whole list, which keeps rows
                            // correct only while the adapter still holds this same myCoins list.
                            myCoins.addAll(mycoins)
                            levelAdapter?.notifyDataSetChanged()
                            // Lets the load-more footer trigger again on the next scroll to the
                            // end.
                            levelAdapter?.loadMoreModule?.loadMoreComplete()
                        }
                    }
                } else {
                    // Any non-200 answer, for any load type, is treated as the end of the data, so
                    // the footer stops asking for more pages.
                    levelAdapter?.loadMoreModule?.loadMoreComplete()
                    levelAdapter?.loadMoreModule?.loadMoreEnd()
                }
            }

            override fun onFailure(statusCode: Int) {
                // Only a failed next-page load is shown in the footer; a failed first load leaves
                // the list as it was.
                if (LoadType == 2) {
                    levelAdapter?.loadMoreModule?.loadMoreFail()
                }
            }
        })
    }

    /**
     * Wires the back button to close the screen, sets the title, and makes the level-description
     * link open the in-app web view.
     */
    override fun initEvent() {
        super.initEvent()

        (findViewById<View>(R.id.ic_back) as ImageView).setOnClickListener { finish() }
        (findViewById<View>(R.id.center_title) as TextView).text = "我的等级"
        (findViewById<View>(R.id.user_level_introduce) as TextView).setOnClickListener {
            // ActivityWebView gets the page address and its title through the "url" and "title"
            // extras.
            val intent = Intent(this@ActivityMyLevel, ActivityWebView::class.java)
            intent.putExtra("url", "https://passport.portal.example/about/userlevel.html")
            intent.putExtra("title", "等级说明")
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every request OkGo is tracking, so callbacks still pending from this screen do
        // not run against views that are gone.
        OkGo.getInstance().cancelAll()
    }
}
