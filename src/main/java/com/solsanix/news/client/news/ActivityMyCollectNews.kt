/*
 * Shows a paged list of the user's saved items in six tabs and lets the user badge, search, edit
 * and delete them. initView builds six child fragments in a fixed order, binds them to the pager
 * and tab bar, then asks the server for per-tab counts to show as tab badges. The edit icon
 * toggles a selection mode in four of the fragments, using the `isChecked` and `editNum` fields.
 * The search popup stores a keyword in `mTitle`, which both the badge query and every fragment's
 * refresh then use.
 */
package com.solsanix.news.client.news

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.callback.CallBackCollect
import com.solsanix.news.client.databinding.ActivityMyArticleCollectBinding
import com.solsanix.news.client.http.UserActionHelper
import com.solsanix.news.client.model.bean.RedNum
import com.solsanix.news.client.news.fragment.FragmentMyCollect
import com.solsanix.news.client.news.fragment.FragmentMyContributeArticleCollect
import com.solsanix.news.client.news.fragment.FragmentMyNewsLive
import com.solsanix.news.client.news.fragment.FragmentQuickCollect
import com.solsanix.news.client.ranktop.adapter.AdapterTopPager
import com.pelsaria.cutomwiget.pagetransformer.AccordionTransformer
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/**
 * Is the host for the fragments and also receives their `CallBackCollect` events (edit state and
 * selected count). Those events feed back into the toolbar icons and the selection label.
 */
class ActivityMyCollectNews : ActivityBase<ActivityMyArticleCollectBinding>(),CallBackCollect {
    private lateinit var collectFragmentType0: FragmentMyCollect
    private lateinit var collectFragmentType1: FragmentMyCollect
    private lateinit var collectFragmentType2: FragmentMyCollect
    private lateinit var contributeArticleFragment: FragmentMyContributeArticleCollect
    private lateinit var quickCollectFragment:FragmentQuickCollect
    private lateinit var newsLiveFragment: FragmentMyNewsLive
    /**
     * Fragments are added in the same order as the tab titles. Position n in both lists is the
     * same tab, and the tab listener and setTabBadge use those same positions (0–5).
     */
    private var fragments = ArrayList<Fragment>()

    /**
     * Tracks whether edit mode is on. onEditClick flips it, and onDeleteCancel sets it back to
     * true.
     */
    var isChecked = false
    /**
     * Holds the last count reported by the `editNum` callback while editing. A non-zero value
     * makes leaving edit mode ask for confirmation first.
     */
    var editNum = 0

    private var tabTitles : MutableList<String> = ArrayList()

    /**
     * Holds the current search keyword. It is sent to the badge-count request, so the counts match
     * the active search.
     */
    var mTitle = ""



    /**
     * Must run before anything reads the lateinit fragment fields. Otherwise initView's adapter
     * and listener, setEditMode and the search popup would throw on uninitialized properties.
     */
    private fun initFragments() {
        collectFragmentType0 = FragmentMyCollect.newInstance(0)
        collectFragmentType1 = FragmentMyCollect.newInstance(1)
        collectFragmentType2 = FragmentMyCollect.newInstance(2)
        newsLiveFragment = FragmentMyNewsLive.newInstance()
        contributeArticleFragment = FragmentMyContributeArticleCollect.newInstance(0)
        quickCollectFragment = FragmentQuickCollect.newInstance()

        fragments.add(collectFragmentType0)
        fragments.add(collectFragmentType1)
        fragments.add(collectFragmentType2)
        fragments.add(newsLiveFragment)
        fragments.add(contributeArticleFragment)
        fragments.add(quickCollectFragment)
    }


    override fun initView() {
        /**
         * 添加子 Fragment
         */
        initFragments()
        tabTitles.add("全部")
        tabTitles.add("资讯")
        tabTitles.add("评测")
        tabTitles.add("发布会")
        tabTitles.add("体验")
        tabTitles.add("快报")

        // The adapter receives the fragment list and the title list just built, so both must
        // already hold six entries here.
        val adapter = AdapterTopPager(supportFragmentManager, fragments,tabTitles)

        binding.viewpager?.setPageTransformer(true, AccordionTransformer())
        binding.viewpager?.adapter = adapter
        binding.viewpager?.currentItem = 0
        // A limit equal to the page count keeps all six fragments alive off-screen. Edit and
        // search calls can then reach pages the user is not viewing.
        binding.viewpager?.offscreenPageLimit = fragments.size


        // Tabs are created from the pager adapter here. Badges must be set after this line,
        // because getTabAt returns null before tabs exist.
        binding.tablayout?.setupWithViewPager(binding.viewpager)

        setBage()


        //返回
        binding.finishIcon?.setOnClickListener { view: View -> onBackClick(this,view)}
        //编辑
        binding.editCollect?.setOnClickListener { view: View -> onEditClick(this,view)}
        // 搜索
        binding.ivSearch.setOnClickListener {
                view: View -> onSearchClick(this,view)
        }
        // Only tabs 0, 1, 2 and 5 reload page 1 when selected. Tabs 3 and 4 fall into the empty
        // else and keep whatever they already loaded.
        binding.tablayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> collectFragmentType0.loadData(1)

                    1 -> collectFragmentType1.loadData(1)

                    2 -> collectFragmentType2.loadData(1)
                    5 -> quickCollectFragment.loadData(1)
                    else -> {
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    override fun initData() {

    }

    /**
     * A callback override. It switches only the icons, without touching fragment edit state or
     * `isChecked`, unlike setEditMode.
     */
    override fun editButton(isedit: Boolean) {
        if (isedit) {
           binding.ivSearch.visibility = View.GONE
            binding.editCollect.setImageResource(R.drawable.ic_action_button_del_day)
        } else {
            binding.editCollect.setImageResource(R.drawable.editor_collect)
            binding.ivSearch.visibility = View.VISIBLE
        }
    }
    /**
     * A callback override. For example, isedit=true with num=3 shows "[选择3]" and stores 3 in
     * `editNum`. isedit=false only hides the label and leaves `editNum` unchanged.
     */
    override fun editNum(isedit: Boolean, num: Int) {
        if (isedit) {
            if(binding.editNum!=null) {
                binding.editNum.visibility = View.VISIBLE
                binding.editNum.text = "[选择$num]"
                editNum = num
            }

        } else {
            if(binding.editNum!=null) {
                binding.editNum.visibility = View.GONE
            }
        }
    }

    private fun onBackClick(news: ActivityMyCollectNews, view: View){
         news.finish()
    }
    /**
     * Flips the edit state. Turning it on enters edit mode. Turning it off with `editNum` at 0
     * exits directly. Otherwise a confirm dialog decides between deleting and staying in edit
     * mode.
     */
    private fun onEditClick(news: ActivityMyCollectNews, view: View){
         news.isChecked = !news.isChecked
            if (news.isChecked) {
                news.setEditMode(true)
            }  else  {
                if(news.editNum == 0){
                    news.setEditMode(false)
                }else{
                    // Empty title. The confirm action goes to onDeleteConfirm and the cancel
                    // action to onDeleteCancel.
                    XPopup.Builder(news).asConfirm(
                        "",
                        "删除后不可恢复，确认要将选中内容从你的收藏中删除么？",
                        {news.onDeleteConfirm(news)}, { news.onDeleteCancel(news)}
                    ).show()
                }
            }
    }
    /**
     * Cancel puts back the state that onEditClick had just flipped off, so the user stays in
     * selection mode with selections intact.
     */
    private fun onDeleteCancel(news: ActivityMyCollectNews){
        news.isChecked = true
        news.setEditMode(true)
    }
    /**
     * The deletion itself happens inside setEditMode(false), through each fragment's
     * deleCollectNews.
     */
    private fun onDeleteConfirm(news: ActivityMyCollectNews){
        news.showToast("确认删除")
        news.setEditMode(false)
    }
    /**
     * Opens the search dialog. Submission and reset are handled inside CustomPopup.
     */
    private fun onSearchClick(news:ActivityMyCollectNews,view:View){
        XPopup.Builder(news).asCustom(news.CustomPopup(news)).show()
    }

    /**
     * Only the three FragmentMyCollect pages and the quick page take part in edit mode. The live
     * and contribute pages are not touched.
     */
    private fun setEditMode(isEditor: Boolean) {
        if (isEditor) {
            binding.ivSearch.visibility = View.GONE
            binding.editCollect.setImageResource(R.drawable.ic_action_button_del_day)
            collectFragmentType0.editNews(true)
            collectFragmentType1.editNews(true)
            collectFragmentType2.editNews(true)
            quickCollectFragment.editNews(true)
        } else {
            binding.ivSearch.visibility = View.VISIBLE
            binding.editCollect.setImageResource(R.drawable.editor_collect)
            collectFragmentType0.editNews(false)
            collectFragmentType1.editNews(false)
            collectFragmentType2.editNews(false)
            quickCollectFragment.editNews(false)
            // Runs after editNews(false) on every exit from edit mode. That includes the direct
            // exit from onEditClick when `editNum` is 0, not only the confirmed delete.
            collectFragmentType0.deleCollectNews()
            collectFragmentType1.deleCollectNews()
            collectFragmentType2.deleCollectNews()
            quickCollectFragment.deleCollectNews()
            if(binding.editNum!=null) {
                binding.editNum.visibility = View.GONE
            }
        }
    }

    /**
     * Fetches counts filtered by `mTitle` and writes them as tab badges. It is called at start-up,
     * after a search and after clearing a search.
     */
    fun setBage() {
        /**
         * 获取各分类收藏数量并显示在标签上
         */
        UserActionHelper().getCollectNewsNum(mTitle, 0, 0, object : UserActionHelper.GetCollectNum {
            override fun onSuccess(pStatusCode: Int, redNum: RedNum) {
                // Response fields map to tabs 0–4 in the tab-title order. Tab 5 is always passed
                // 0, so its badge stays hidden.
                setTabBadge(0, redNum.allnum.toInt())
                setTabBadge(1, redNum.zixun.toInt())
                setTabBadge(2, redNum.pingce.toInt())
                setTabBadge(3, redNum.fabuhui.toInt())
                setTabBadge(4, redNum.tiyan.toInt())
                setTabBadge(5, 0)
            }

            // On failure the badges keep whatever they showed before.
            override fun onFailure(pStatusCode: Int) {

            }
        })
    }

    /**
     * A zero count hides an existing badge without creating one. Any other count creates the badge
     * if needed and shows the number, for example num=12 shows a red badge reading 12.
     */
    private fun setTabBadge(postion: Int, num: Int) {
        binding.run {
            val tab  = binding.tablayout?.getTabAt(postion)
            if (num == 0) {
                tab?.badge.run {
                    tab?.badge?.setVisible(false)
                }
            } else {
                tab?.badge?.setVisible(true)
                val badge = tab?.getOrCreateBadge()
                badge?.backgroundColor = Color.parseColor("#f34b4b") // 背景颜色
                badge?.number = num
                // -1 as an ARGB int is opaque white.
                badge?.badgeTextColor = -1  // 字体颜色
                tab?.getOrCreateBadge()?.horizontalOffset = -10 // 水平偏移
            }
        }
    }

    /**
     * An inner class, so its handlers can reach the activity's binding, fragments and `mTitle`.
     */
    inner class CustomPopup(pcontext: Context) : CenterPopupView(pcontext) {
        override fun getImplLayoutId(): Int {
            return R.layout.dialog_search
        }

        override fun onCreate() {
            super.onCreate()
            val btCancle = findViewById<TextView>(R.id.bt_cancle)
            val btSure = findViewById<TextView>(R.id.bt_sure)
            findViewById<TextView>(R.id.title).text = "收藏内容搜索"
            val edittext = findViewById<EditText>(R.id.mEditText_search)
            edittext.hint = "搜索收藏文章内容"
            btCancle.setOnClickListener { view: View -> onPopupCancel(this,view) }
            // Passes the EditText, the popup and the outer activity explicitly, so the handler can
            // read the text, close the dialog and update the page.
            btSure.setOnClickListener { view: View -> onSearchSubmit(edittext,this,this@ActivityMyCollectNews,view)}
        }
        private fun onPopupCancel(popup: CustomPopup,view: View){
             popup.dismiss()
        }
        private fun onSearchSubmit(text:EditText,popup: CustomPopup,news:ActivityMyCollectNews,view: View){
            // An empty keyword returns early and leaves the dialog open, so nothing is refreshed.
            if (text.text.toString() == "") {
                return
            }
            popup.dismiss()
            news.binding.run {
                fragmentnewsSearch.visibility = View.VISIBLE
                ivSearch.visibility = View.GONE
                // `mTitle` is set before setBage below, so the badge request already uses the new
                // keyword.
                news.mTitle = text.text.toString()
                searchKey.text = news.mTitle
                // The quit listener is attached on each submit. It calls resetSearch, which undoes
                // this block's visibility changes.
                quitSearch.setOnClickListener {
                    view -> resetSearch(news,view)
                }
            }
            news.setBage()
            news.collectFragmentType0.RefreshSearchData(text.text.toString())
            news.collectFragmentType1.RefreshSearchData(text.text.toString())
            news.collectFragmentType2.RefreshSearchData(text.text.toString())
            news.contributeArticleFragment.RefreshSearchData(text.text.toString())
            news.newsLiveFragment.refreshSearchData(text.text.toString())
            // All six fragments refresh with the same keyword. The live fragment's method is
            // spelled in lowercase.
            news.quickCollectFragment.RefreshSearchData(text.text.toString())
        }
        /**
         * Clears `mTitle` before setBage so the counts are requested without the previous keyword.
         * Then it refreshes all six fragments with the cleared key.
         */
        private fun resetSearch(news: ActivityMyCollectNews,view:View){
            news.binding.run {
                fragmentnewsSearch.visibility = View.GONE
                ivSearch.visibility = View.VISIBLE
                news.mTitle = ""
            }
            news.setBage()
            news.collectFragmentType0.RefreshSearchData("")
            news.collectFragmentType1.RefreshSearchData("")
            news.collectFragmentType2.RefreshSearchData("")
            news.contributeArticleFragment.RefreshSearchData("")
            news.newsLiveFragment.refreshSearchData("")
            news.quickCollectFragment.RefreshSearchData("")
        }
    }
    /**
     * Inflates the view binding for ActivityBase, which every `binding` access in this class
     * relies on.
     */
    override fun initBinding(): ActivityMyArticleCollectBinding {
        return ActivityMyArticleCollectBinding.inflate(layoutInflater)
    }
}
