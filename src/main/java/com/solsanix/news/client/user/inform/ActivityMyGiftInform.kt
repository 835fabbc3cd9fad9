/*
 * Shows a gift notification list that loads pages of five items from UserHelper.getMyCorrectReply.
 * lastFid works as a paging cursor. The first load, pull-to-refresh and a result for request code
 * 100 all reset the cursor and replace the list. Scrolling to the last row appends the next page.
 * The scroll listener reads layoutManager, so initView must have set it before any scroll happens.
 * A status of -1 logs the user out and opens the login screen.
 */
package com.solsanix.news.client.user.inform

import android.content.Intent
import android.os.Handler
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.ActivityMain
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityMyCorrectReplyBinding
import com.solsanix.news.client.http.UserHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.bean.BeanNotifactionDetail
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.news.ActivityArticleContent
import com.solsanix.news.client.user.adapter.message.AdapterMyNotifcationDetailList

class ActivityMyGiftInform : ActivityBase<ActivityMyCorrectReplyBinding?>() {

  private var layoutManager: LinearLayoutManager? = null

  /**
   * Refreshed on every scroll event; an idle state reads it to decide whether to load more.
   */
  private var lastVisiblePosition = 0

  private var firstVisiblePosition = 0

  /**
   * Holds the fid of the last loaded item and is sent as the start point of the next page; 0 asks
   * for the first page.
   */
  var lastFid = 0
  internal var id = 0
  internal lateinit var mAdapter: AdapterMyNotifcationDetailList
  internal lateinit var helper: UserHelper
  /**
   * A no-argument Handler binds to the looper of the thread that creates the activity, so its
   * delayed loads run on the main thread.
   */
  private val handler = Handler()

  /**
   * The adapter shows whatever list it was last given, so a full reload hands it the new list
   * through setNewInstance.
   */
  var notifications: MutableList<BeanNotifactionDetail> = ArrayList()

  override fun initData() {
    helper = UserHelper()
    loadData(0)
  }

  override fun initEvent() {
    binding!!.userMySetting.setOnClickListener {
      val intent = Intent(this@ActivityMyGiftInform, ActivityMyInformSetting::class.java)
      intent.putExtra("type", 1);
      startActivity(intent)
    }
    binding!!.icBack?.setOnClickListener { finish() }
    mAdapter = AdapterMyNotifcationDetailList(R.layout.item_my_notifcation_gift, notifications)
    binding!!.ryCorrect.setAdapter(mAdapter)
    binding!!.wlCorrect?.setOnRefreshListener {
      // The refresh indicator is cleared as soon as the request is sent, not when the response
      // arrives.
      handler.postDelayed({
        lastFid = 0
        loadData(0)
        binding!!.wlCorrect?.isRefreshing = false
      }, 500)
    }
    binding!!.ryCorrect?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition()
          firstVisiblePosition = layoutManager!!.findFirstVisibleItemPosition()
          // With a single row the last row is always visible, so no extra page is requested.
          if (layoutManager!!.itemCount == 1) {
            return
          }
          // With 5 rows, a last visible position of 4 gives 4 + 1 == 5 and requests the page after
          // lastFid.
          if (lastVisiblePosition + 1 == layoutManager!!.itemCount) {
            val handler = Handler()
            handler.postDelayed({ loadData(2) }, 300)
          }
        }
      }

      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition()
        firstVisiblePosition = layoutManager!!.findFirstVisibleItemPosition()
      }
    })
  }

  override fun initView() {
    super.initView()
    binding!!.toolbarTitle.text = "礼物通知"
    binding!!.wlCorrect?.setColorSchemeColors(resources.getColor(R.color.color_primary_day_yellow))
    layoutManager = LinearLayoutManager(this)
    binding!!.ryCorrect?.also{
      it.layoutManager = layoutManager
      (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Reloads from the first page with the indicator showing; style 1 replaces the list like style
    // 0.
    if (requestCode == 100) {
      binding!!.wlCorrect!!.isRefreshing = true
      lastFid = 0
      loadData(1)
    }
  }

  override fun initBinding(): ActivityMyCorrectReplyBinding {
    return ActivityMyCorrectReplyBinding.inflate(layoutInflater)
  }


  // style: 0 and 1 replace the list, 2 appends the next page
  private fun loadData(style: Int) {
    helper.getMyCorrectReply(lastFid, 5, object : UserHelper.GetMyNotifcationReply {

      override fun onSuccess(pStatusCode: Int, list: MutableList<BeanNotifactionDetail>?) {
        when (pStatusCode) {
          200 -> {
            when (style) {
              0, 1 -> if (list != null) {
                // Taking the returned list as the backing list makes later appends go into the
                // list the adapter now holds.
                notifications = list
                mAdapter!!.setNewInstance(notifications)
                if (list.isNotEmpty()) {
                  // An empty first page leaves the cursor where it was.
                  lastFid = list[list.size - 1].fid
                }
                // The item click listener is set again after each full load.
                onItemClick()
              }
              2 -> if (list != null) {
                notifications.addAll(list)
                mAdapter!!.notifyDataSetChanged()
                // The cursor comes from the last item of the combined list, so an empty page
                // leaves it unchanged.
                lastFid = notifications[notifications.size - 1].fid
              }
            }
          }
          -1 -> {
            // A -1 status counts as an expired login: local user data is cleared, a toast is shown
            // and the login screen opens.
            UserInfoDBHelper.logout2()
            showToast("您的登录已过期，请重新登录")
            val intent = Intent(this@ActivityMyGiftInform, ActivityUserLogin::class.java)
            startActivity(intent)
          }
          else -> {
          }
        }
      }

      override fun onFailure() {
        binding!!.wlCorrect?.isRefreshing = false
        showToast("加载失败，请稍后重试")
      }
    })
  }

  /**
   * A click opens the article whose id is the notification's tid and tells the article screen it
   * was started from Search.
   */
  fun onItemClick() {
    mAdapter!!.setOnItemClickListener { adapter, view, position ->
      val article = NewsArticle()
      article.article_id = (adapter.getItem(position) as BeanNotifactionDetail).tid.toLong()
      val newsDetailIntent = Intent(this, ActivityArticleContent::class.java)
      newsDetailIntent.putExtra(ActivityMain.KEY_NEWSARTICLE, article)
      newsDetailIntent.putExtra("START_FROM", ActivityArticleContent.StartFrom.Search.code)
      startActivity(newsDetailIntent)
    }
  }



}
