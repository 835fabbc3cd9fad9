/*
 * Shows the signed-in user's level screen: a header with avatar, name, level badge, experience
 * figures and a progress bar, and below it a paged list of MyCoin entries. initView creates the
 * MyCommentsHelper first because both loadData and loadLevelInfo call it, then starts the first
 * page request and the level request, both keyed by the stored user id and the id cursor. Level
 * data fills the header once. The list grows through the adapter's load-more callback, which
 * appends pages requested with the id of the last item received. Leaving the screen cancels OkGo's
 * pending requests.
 */
package com.solsanix.news.client.user

import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.ActivityWebView
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityMyLevelBinding
import com.solsanix.news.client.http.MyCommentsHelper
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.model.bean.MyCoin
import com.solsanix.news.client.model.bean.MyLevelNum
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.user.adapter.AdapterMyLevel
import com.solsanix.news.client.view.image.GlideUtil
import com.lzy.okgo.OkGo

class ActivityMyLevel : ActivityBase<ActivityMyLevelBinding>() {
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: AdapterMyLevel? = null
    /**
     * Paging cursor sent with both requests; it starts at 0, and after every 200 reply to loadData
     * it becomes the id of the last MyCoin in that page, so the next load-more asks for entries
     * after it.
     */
    internal var id = 0
    /**
     * Assigned at the top of initView, and any request made before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var mMyCommentsHelper: MyCommentsHelper
    private var canLoadMore = true
    /**
     * Backing list for the adapter; the first page replaces it and later pages are appended to it
     * in place.
     */
    private var coins: MutableList<MyCoin> = ArrayList()

    override fun initBinding(): ActivityMyLevelBinding {

        return ActivityMyLevelBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        setStatusColor(R.color.color_primary_app)
        mMyCommentsHelper = MyCommentsHelper()
        layoutManager = LinearLayoutManager(this)
        binding.recycleview.setLayoutManager(layoutManager)

        // Type 0 is a fresh load that replaces the list rather than appending; see loadData.
        loadData(0)

        loadLevelInfo()
        // The adapter wraps coins, the same list object that type-2 pages are added to before
        // notifyDataSetChanged.
        adapter = AdapterMyLevel(R.layout.item_my_coins, coins)
        binding.recycleview.setAdapter(adapter)
        binding.recycleview.setHasFixedSize(true)
        binding.recycleview.setNestedScrollingEnabled(false)
        // The user icon gets alpha 200 in night theme and 255 otherwise.
        if (SettingDBHelper.getIsNightTheme()) {
            binding.userIcon.setAlpa(200)
        } else {
            binding.userIcon.setAlpa(255)
        }
        // Fired by the adapter's load-more module when the list end is reached; the page request
        // is posted 100 ms later through a Handler on this thread's looper, as type 2 so results
        // are appended.
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            if (canLoadMore) {
                canLoadMore = false
                Handler().postDelayed(
                    { loadData(2) }, 100
                )
                canLoadMore = true
            }
        }
    }

    override fun initData() {
    }

    override fun initEvent() {
        super.initEvent()
        binding.icBack.setOnClickListener(View.OnClickListener { v: View? -> finish() })
        binding.centerTitle.setText("我的等级")
        binding.userLevelIntroduce.setOnClickListener { v: View? ->
            val intent = Intent(
                this@ActivityMyLevel,
                ActivityWebView::class.java
            )
            intent.putExtra("url", "https://passport.news-site.example/about/userlevel.html")
            intent.putExtra("title", "等级说明")
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // cancelAll cancels every pending OkGo request, not only those started here, so the level
        // and page requests of this screen do not complete after it is gone.
        OkGo.getInstance().cancelAll()
    }

    /**
     * Requests the user's level summary; only a 200 status with a non-null body fills the header
     * views, while other statuses and failures leave the header as laid out.
     */
    private fun loadLevelInfo() {
        // Sends the user id from the local user store along with the current id cursor.
        mMyCommentsHelper.getMyLevelNum(
            UserInfoDBHelper.getUser().user_id,
            id.toLong(), "getuserlevelinfo", object : MyCommentsHelper.GetMyLevelNumm {
                override fun onSuccess(statusCode: Int, myLevelNum: MyLevelNum?) {
                    if (statusCode == 200 && myLevelNum != null) {
                        GlideUtil.loadImg(
                            this@ActivityMyLevel,
                            HttpUrls.getUserIconUrl(myLevelNum.id),
                            binding.userIcon
                        )
                        binding.userName.setText(UserInfoDBHelper.getUserInfoName())
                        // Maps the level label to a badge: four named tiers with steps 1 to 9 each
                        // pick their own drawable, and two standalone labels pick level_new and
                        // level_super; a label matching none of these 38 branches leaves the badge
                        // image unchanged.
                        when (myLevelNum.currentlevel) {
                            "菜鸟-1" -> binding.userLevel.setImageResource(R.drawable.level_1)
                            "菜鸟-2" -> binding.userLevel.setImageResource(R.drawable.level_2)
                            "菜鸟-3" -> binding.userLevel.setImageResource(R.drawable.level_3)
                            "菜鸟-4" -> binding.userLevel.setImageResource(R.drawable.level_4)
                            "菜鸟-5" -> binding.userLevel.setImageResource(R.drawable.level_5)
                            "菜鸟-6" -> binding.userLevel.setImageResource(R.drawable.level_6)
                            "菜鸟-7" -> binding.userLevel.setImageResource(R.drawable.level_7)
                            "菜鸟-8" -> binding.userLevel.setImageResource(R.drawable.level_8)
                            "菜鸟-9" -> binding.userLevel.setImageResource(R.drawable.level_9)
                            "老鸟-1" -> binding.userLevel.setImageResource(R.drawable.level2_1)
                            "老鸟-2" -> binding.userLevel.setImageResource(R.drawable.level2_2)
                            "老鸟-3" -> binding.userLevel.setImageResource(R.drawable.level2_3)
                            "老鸟-4" -> binding.userLevel.setImageResource(R.drawable.level2_4)
                            "老鸟-5" -> binding.userLevel.setImageResource(R.drawable.level2_5)
                            "老鸟-6" -> binding.userLevel.setImageResource(R.drawable.level2_6)
                            "老鸟-7" -> binding.userLevel.setImageResource(R.drawable.level2_7)
                            "老鸟-8" -> binding.userLevel.setImageResource(R.drawable.level2_8)
                            "老鸟-9" -> binding.userLevel.setImageResource(R.drawable.level2_9)
                            "骨灰-1" -> binding.userLevel.setImageResource(R.drawable.level3_1)
                            "骨灰-2" -> binding.userLevel.setImageResource(R.drawable.level3_2)
                            "骨灰-3" -> binding.userLevel.setImageResource(R.drawable.level3_3)
                            "骨灰-4" -> binding.userLevel.setImageResource(R.drawable.level3_4)
                            "骨灰-5" -> binding.userLevel.setImageResource(R.drawable.level3_5)
                            "骨灰-6" -> binding.userLevel.setImageResource(R.drawable.level3_6)
                            "骨灰-7" -> binding.userLevel.setImageResource(R.drawable.level3_7)
                            "骨灰-8" -> binding.userLevel.setImageResource(R.drawable.level3_8)
                            "骨灰-9" -> binding.userLevel.setImageResource(R.drawable.level3_9)
                            "大师-1" -> binding.userLevel.setImageResource(R.drawable.level4_1)
                            "大师-2" -> binding.userLevel.setImageResource(R.drawable.level4_2)
                            "大师-3" -> binding.userLevel.setImageResource(R.drawable.level4_3)
                            "大师-4" -> binding.userLevel.setImageResource(R.drawable.level4_4)
                            "大师-5" -> binding.userLevel.setImageResource(R.drawable.level4_5)
                            "大师-6" -> binding.userLevel.setImageResource(R.drawable.level4_6)
                            "大师-7" -> binding.userLevel.setImageResource(R.drawable.level4_7)
                            "大师-8" -> binding.userLevel.setImageResource(R.drawable.level4_8)
                            "大师-9" -> binding.userLevel.setImageResource(R.drawable.level4_9)
                            "新人" -> binding.userLevel.setImageResource(R.drawable.level_new)
                            "超白金" -> binding.userLevel.setImageResource(R.drawable.level_super)
                        }
                        binding.tvMyLevelNumber.setText("我的经验值为：" + myLevelNum.xperience)
                        binding.userRank.setText("你的等级超过" + myLevelNum.ranking + "的用户")
                        binding.userCurrentLevel.setText(myLevelNum.currentlevel)
                        binding.userNextLevel.setText(myLevelNum.nextlevel)
                        binding.userCurrentLevelNumber.setText(myLevelNum.currentxperience.toString())
                        binding.userNextLevelNumber.setText(myLevelNum.nextxperience.toString())
                        // Max is 100 so the value set below acts as a percentage, while the bar's
                        // text shows the raw experience total instead.
                        binding.regularprogressbar.setMax(100)
                        binding.regularprogressbar.setText(myLevelNum.xperience.toString())
                        val drawable: Drawable =
                            getResources().getDrawable(R.drawable.progress_indicator)

                        // enlarge the indicator drawable
                        drawable.setBounds(
                            Rect(
                                0, 0, drawable.intrinsicWidth * 7 / 3,
                                (drawable.intrinsicHeight * 5 / 3)
                            )
                        )

                        // The bounds set above use integer arithmetic, e.g. a 30×30 indicator
                        // becomes 30*7/3 = 70 wide and 30*5/3 = 50 high before it is handed to the
                        // bar.
                        binding.regularprogressbar.setProgressIndicator(drawable)

                        // Only the integer part of the percentage becomes the progress. Example:
                        // xperience 333, nextxperience 1000 gives 33.3, so progress is 33.
                        binding.regularprogressbar.setProgress((myLevelNum.xperience.toFloat() / myLevelNum.nextxperience.toFloat() * 100.toFloat()).toInt())
                    }
                }

                // Failures are ignored here, so the header keeps its layout defaults.
                override fun onFailure(statusCode: Int) {}
            })
    }

    /**
     * type 0 or 1 replaces the list with the page, and 2 appends it and completes the load-more;
     * any other value only updates the id cursor.
     */
    private fun loadData(type: Int) {
        mMyCommentsHelper.getMycoins(
            UserInfoDBHelper.getUser().user_id,
            id.toLong(), "getuserleveldetail",
            object : MyCommentsHelper.GetMycoins {
                override fun onSuccess(statusCode: Int, list: MutableList<MyCoin>) {
                    if (statusCode == 200) {
                        // The cursor is updated before the type dispatch, so it moves on every
                        // successful page whatever the type.
                        id = list.get(list.size - 1).id
                        when (type) {
                            0, 1 -> {
                                coins = list
                                adapter?.setNewData(coins)
                            }


                            2 -> {
                                coins.addAll(list)
                                adapter?.notifyDataSetChanged()
                                adapter?.loadMoreModule?.loadMoreComplete()
                            }
                        }
                    } else {
                        // On a non-200 reply the load-more module is completed and marked ended,
                        // so the adapter stops offering further pages.
                        adapter?.loadMoreModule?.loadMoreComplete()
                        adapter?.loadMoreModule?.loadMoreEnd()
                    }
                }

                // Only an append (type 2) reports failure to the load-more module, which lets the
                // user retry; a failed first load leaves the list as it was.
                override fun onFailure(statusCode: Int) {
                    if (type == 2) {
                        adapter?.loadMoreModule?.loadMoreFail()
                    }
                }
            })
    }
}
