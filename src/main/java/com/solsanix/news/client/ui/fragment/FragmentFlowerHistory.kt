/*
 * Shows a user's flower history in a RecyclerView with pull-to-refresh and load-more paging. Every
 * request goes through loadData: type 0 replaces the adapter contents and type 1 appends to them,
 * and both move the minid cursor to the id of the last item returned. The swipe-refresh listener
 * resets minid and hasMore and reloads from the start, while the adapter's load-more listener
 * waits 300 ms and then asks for the next page. initView must run before the first load, because
 * the network callback writes into the adapter it creates.
 */
package com.solsanix.news.client.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solsanix.news.client.R
import com.solsanix.news.client.logic.UserHelper
import com.solsanix.news.client.model.bean.EggFlowerHistory
import com.solsanix.news.client.ui.adapter.AdapterFlowerHistory
import com.lzy.okgo.OkGo

class FragmentFlowerHistory : FragmentBase() {
  private var adapter: AdapterFlowerHistory? = null
  private var layoutManager: LinearLayoutManager? = null
  /**
   * Paging cursor sent with each request; after a page whose last item has id 57, the next
   * load-more sends 57, and a refresh puts it back to 0.
   */
  internal var minid: Int = 0
  var userid: Int = 0
  val list: MutableList<EggFlowerHistory> = mutableListOf()
  /**
   * Checked by requestLoadMore before it schedules another page.
   */
  private var hasMore: Boolean = true
  private val userHelper = UserHelper()
 /**
  * loadType 0 is a first load or a refresh, and 1 is a load-more; the two differ in how a returned
  * list is applied and in what an empty result does.
  */
 private  fun  loadData(loadType: Int) {
      userHelper.getUserflowerInfo(1, userid, minid, object : UserHelper.GetUserFlowerInfo {
    override fun onSuccess(pStatusCode: Int, lists: MutableList<EggFlowerHistory>?) {
       if(pStatusCode ==200){
          if(lists!=null){
            // Set before the branch, so both refresh and load-more leave the cursor at the end of
            // the page just received.
            minid= lists[lists.size-1].id
            when(loadType){
              0->{
                view?.findViewById<LinearLayout>(R.id.hsitory_no_flower)?.visibility =View.GONE
                adapter?.setNewData(lists)
              }
             1->{
               hasMore = true
               adapter?.addData(lists)
               adapter?.loadMoreModule?.loadMoreComplete()
             }
            }
            
          }else{
             // A null list means no data: a first load shows the empty-state layout, and a
             // load-more ends the load-more footer.
             if(loadType ==0){
                view?.findViewById<LinearLayout>(R.id.hsitory_no_flower)?.visibility =View.VISIBLE
             }else{
                 adapter?.loadMoreModule?.loadMoreEnd()
             }
          }
       }
      // Also reached for a status other than 200, which changes no data but still stops the
      // spinner.
      view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing =false
    }

    override fun onFailure() {
      if(loadType ==1){
        // Only a load-more marks the footer as failed; a refresh failure just stops the spinner
        // below.
        adapter?.loadMoreModule?.loadMoreFail()
      }
      view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing =false
    }

  })

}
fun initView(){
  view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.setColorSchemeColors(resources.getColor(R.color.color_primary_day_blue))
  layoutManager = LinearLayoutManager(activity)
  layoutManager!!.orientation= LinearLayoutManager.VERTICAL
  adapter = AdapterFlowerHistory(true,R.layout.item_flower,list)
  view?.findViewById<RecyclerView>(R.id.ry_eggFlowerHistory)?.run{
    layoutManager = this@FragmentFlowerHistory.layoutManager
    // Posted so the spinner is switched on once the RecyclerView is attached, showing progress for
    // the loadData(0) call made in onActivityCreated.
    post {
      startRefreshing(this@FragmentFlowerHistory)
    }
    (itemAnimator as SimpleItemAnimator?)!!.setSupportsChangeAnimations(false)
    addItemDecoration(DividerItemDecoration(activity,DividerItemDecoration.VERTICAL))
    setAdapter(this@FragmentFlowerHistory.adapter)
  }
  adapter?.loadMoreModule?.setOnLoadMoreListener {
    requestLoadMore(this@FragmentFlowerHistory )
  }
  view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.setOnRefreshListener {
    refreshData(this@FragmentFlowerHistory)
  }
  
}

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // initView comes first, since loadData's callbacks use the adapter and views that initView
    // sets up.
    initView()
    loadData(0)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (arguments != null) {
      // userid stays 0 when no arguments were given.
      userid = requireArguments().getInt("userid")
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
   mRootView = inflater.inflate(R.layout.fragment_normal_history,container,false)
    return mRootView
  }

  override fun onDestroy() {
  super.onDestroy()
  // cancelAll stops every request held by the OkGo instance, not only the ones this fragment
  // started.
  OkGo.getInstance().cancelAll()
  }
  companion object{
    fun newInstance(userid: Int):FragmentFlowerHistory{
      val fragmentflowerhistory =  FragmentFlowerHistory()
      val bundle = Bundle()
      bundle.putInt("userid", userid)
      fragmentflowerhistory.arguments =bundle
      return fragmentflowerhistory
    }
    private fun  startRefreshing( fragment :FragmentFlowerHistory){
      fragment.view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = true
    }
    
    private  fun requestLoadMore(fragment: FragmentFlowerHistory){
      if(fragment.hasMore){
        // Handler() uses the calling thread's Looper, and the next-page request runs there after
        // 300 ms.
        Handler().postDelayed({
               loadMoreData(fragment)
        },300)
      }
    }
    private fun loadMoreData(fragment: FragmentFlowerHistory){
              fragment.loadData(1)
    }
    private fun refreshData(fragment: FragmentFlowerHistory){
       // With the cursor at 0, loadData(0) fetches from the start and its result replaces the
       // whole list.
       fragment.minid=0
      fragment.hasMore=true
      fragment.loadData(0)
    }
  }
}
