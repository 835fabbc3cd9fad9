/*
 * Lets the user browse a two-column grid of pictures fetched page by page from a server and pick
 * one, which is handed back to the calling activity as a url. Every fetch goes through getImg,
 * which signs the query and then, depending on load_mode, either replaces the grid or appends to
 * it, while minid carries the paging cursor between calls. The hot/new toggle, the category
 * buttons, keyword search and pull-to-refresh reset minid and then fetch, while scrolling to the
 * bottom reuses it to get the next page. The chosen category and keyword are kept in SPUtils under
 * "cid" and "key", so refresh, load-more and the hot/new toggle repeat the same query. canLoadMore
 * and skipCategoryLoad are flags that stop these triggers from sending duplicate requests.
 */
package com.solsanix.news.client

import android.app.AlertDialog
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solsanix.news.client.adapter.Adapterimgpicker
import com.solsanix.news.client.database.UserInfoDBHelper
import com.solsanix.news.client.model.bean.Img
import com.solsanix.news.client.util.KeyboardUtilss
import com.solsanix.news.client.util.SPUtils
import com.solsanix.news.client.util.ScreenUtils
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.util.encrypt.MD5Util
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import java.util.TreeMap

import org.json.JSONException
import org.json.JSONObject

class ActivityGalleryPicture : BaseActivity() {
    /**
     * Holds the current pages; fresh loads replace it and load-more grows it in place, so it has
     * to stay the list the adapter was last given.
     */
    private var imgList: MutableList<Img>? = null
    private var adapter: Adapterimgpicker? = null
    private var layoutManager: GridLayoutManager? = null
    /**
     * Url of the picture confirmed in the dialog, passed back through finishWithUrl.
     */
    private var pic_url: String? = null

    /**
     * Reset to 0 before every fresh query so the server starts from the first page; after a
     * non-empty reply it holds the last item's id.
     */
    private var minid = 0//返回信息的最小id值
    private val params: HashMap<String, String> = HashMap()
    private var load_mode = 0//0无刷新，1下拉刷新，2上拉刷新
    /**
     * 1 asks for hot pictures and 0 for the newest; set by the radio_hot toggle and sent both as a
     * parameter and inside the signature.
     */
    private var ishot = 1
    /**
     * Both positions are refreshed by the scroll listener; only lastVisiblePos decides whether the
     * bottom has been reached.
     */
    private var firstVisiblePos = 0
    private var lastVisiblePos = 0
    /**
     * Gate for load-more: cleared when a load-more is scheduled, set again after a non-empty
     * replace or append or after a failed load-more. An empty load-more page leaves it false, so
     * bottom scrolls stop asking until a fresh query returns items.
     */
    private var canLoadMore = true
    /**
     * True only while the search code checks the all-pictures button itself, so the category
     * listener skips its own request.
     */
    private var skipCategoryLoad = false
    /** Loads with the category and keyword that the last category pick or search saved. */
    private fun getImgOfSavedQuery() {
        // With nothing stored yet, the defaults 0 and "" give the same query as the all-pictures
        // button.
        getImg(SPUtils.get(this, "cid", 0) as Int, SPUtils.get(this, "key", "") as String)
    }

    /**
     * 获取图片
     */
    private fun getImg(id: Int, mykey: String) {
        val userInfo = UserInfoDBHelper.getUser()
        // Unix time in seconds.
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        val nonce = StringUtil.getRadomString()
        // The TreeMap keeps the eight signed fields in sorted key order for MD5Util.createSign;
        // each value here must match the form parameter of the same name below, or usersign will
        // not fit the request.
        val signParams = TreeMap<String, String>()
        signParams["uid"] = userInfo.user_id.toString()
        signParams["nonce"] = nonce
        signParams["timestamp"] = timestamp
        signParams["token"] = userInfo.user_token
        signParams["minid"] = minid.toString()
        signParams["cid"] = id.toString()
        signParams["mykey"] = mykey
        signParams["ishot"] = ishot.toString()
        // removeAllParams clears the builder's parameters before the nine fields, usersign
        // included, are added.
        OkGo.post<String>("https://passport.picturenews.example/V2/app/gettukulist.aspx")
                .removeAllParams()
                .params("uid", userInfo.user_id.toString())
                .params("nonce", nonce)
                .params("timestamp", timestamp)
                .params("token", userInfo.user_token)
                .params("minid", minid.toString())
                .params("cid", id.toString())
                .params("mykey", mykey)
                .params("ishot", ishot.toString())
                .params("usersign", MD5Util.createSign(signParams))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        // A body that is not a JSON object with a "data" array ends the reply
                        // here; resetLoadMore re-arms load-more only if this was a load-more
                        // request.
                        val data = try {
                            JSONObject(response?.body()).getJSONArray("data")
                        } catch (e: JSONException) {
                            resetLoadMore()
                            return
                        }
                        // Gson builds an ArrayList, which is why the casts to MutableList below
                        // hold and why mode 2 can later append to imgList.
                        val piclist: List<Img>? = Gson().fromJson(data.toString(), object : TypeToken<ArrayList<Img>>() {}.type)
                        if (piclist != null) {
                            if (!piclist.isEmpty()) {
                                // The id of the last item becomes the minid cursor for the next
                                // page request. It changes only when a page has items, so an empty
                                // reply leaves the cursor untouched.
                                minid = piclist[piclist.size - 1].id
                                when (load_mode) {
                                    0 -> {//首次加载以及根据新关键词进行搜索
                                        // The reply replaces the grid and re-arms load-more;
                                        // load_mode stays 0.
                                        imgList = piclist as MutableList<Img>?

                                        adapter?.setNewInstance(imgList)
                                        canLoadMore = true
                                    }
                                    1 -> {//下拉刷新
                                        //获取第一页数据之后，使用setNewInstance的方法更新列表，该方法内部调用notifyDataSetChanged，因此不需要我们自行操作
                                        imgList = piclist as MutableList<Img>?

                                        adapter?.setNewInstance(imgList)
                                        // load_mode is left at 1; since modes 0 and 1 both replace
                                        // the list, later fresh queries behave the same until a
                                        // load-more sets 2.
                                        canLoadMore = true
                                    }
                                    2 -> {//上拉加载

                                        // Appends to imgList, the list last passed to
                                        // setNewInstance, and redraws the whole grid. Example: 20
                                        // shown items plus a page of 20 gives 40, and minid
                                        // already holds the 40th item's id.
                                        imgList?.addAll(piclist)

                                        adapter?.notifyDataSetChanged()

                                        // After a non-empty page has been appended, go back to
                                        // mode 0 and re-arm canLoadMore.
                                        load_mode = 0
                                        canLoadMore = true

                                    }
                                }
                            } else if (load_mode == 2) {
                                // An empty load-more page marks the end of the list.
                                load_mode = 0
                            } else {
                                // A fresh query or refresh with no results clears the grid, such
                                // as a search that matches nothing; canLoadMore is left as it was.
                                imgList = piclist as MutableList<Img>?
                                adapter?.setNewInstance(imgList)
                            }
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        super.onError(response)
                        // A failed load-more returns to mode 0 and lets the next bottom scroll
                        // retry with the same minid.
                        resetLoadMore()
                    }

                    override fun onFinish() {
                        // Runs once the request has ended, after success or error, so the
                        // pull-to-refresh spinner stops either way.
                        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    }
                })
    }


    /**
     * Only undoes a pending load-more; modes 0 and 1 are left unchanged.
     */
    private fun resetLoadMore() {
        if (load_mode == 2) {
            load_mode = 0
            canLoadMore = true
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_picture_picker
    }

    fun getIshot(): Int {
        return ishot
    }

    /**
     * Changes only the stored value; nothing is requested here, the next getImg sends it.
     */
    fun setIshot(ishot: Int) {
        this.ishot = ishot
    }

    override fun initData() {

        // First page of all categories with no keyword, in mode 0 so the reply replaces the list;
        // the saved cid and key are not read here.
        minid = 0
        getImg(0, "")
    }

    override fun initView() {
        super.initView()
        KeyboardUtilss.showKeyboard(findViewById<EditText>(R.id.edit_search))
        //默认选中 全部分类
        val rbAllPicture = findViewById<RadioButton>(R.id.all_pic)
        rbAllPicture?.isChecked = true
        // Two columns, so each row holds two pictures.
        layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recyclerView)?.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        // The adapter gets imgList's value at this moment; later replies swap data in through
        // setNewInstance.
        adapter = Adapterimgpicker(R.layout.item_pic, imgList)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setColorSchemeColors(resources.getColor(R.color.color_primary_day_yellow))
    }

    override fun initEvent() {
        super.initEvent()

        // Checked before the listener below is attached, so this default sends no request; it
        // matches ishot's starting value of 1.
        findViewById<RadioButton>(R.id.is_hot).isChecked = true
        findViewById<RadioGroup>(R.id.radio_hot).setOnCheckedChangeListener { radioGroup, i ->
            minid = 0
            // Switching hot/new restarts from minid 0 and repeats the saved category and keyword.
            when (i) {
                R.id.is_hot -> {
                    findViewById<RadioButton>(R.id.is_hot).isChecked = true
                    ishot = 1
                    getImgOfSavedQuery()
                }
                R.id.is_new -> {
                    findViewById<RadioButton>(R.id.is_new).isChecked = true
                    ishot = 0
                    getImgOfSavedQuery()
                }
            }
        }


        //返回按钮
        findViewById<ImageView>(R.id.finish).setOnClickListener { finish() }

        //搜索功能
        findViewById<ImageView>(R.id.search_img).setOnClickListener {
            // Unlike the Enter handler, the button makes no emptiness check; an empty box sends
            // cid 0 with an empty keyword, the same query as the all-pictures button.
            KeyboardUtilss.hideKeyboard(window.peekDecorView())
            // A search always covers all categories, so cid 0 is saved before the keyword.
            SPUtils.put(this, "cid", 0)
            // When the selection changes, the radio_group listener also runs, clearing "key"; its
            // own request is skipped here. The keyword is stored after this call so that the
            // clearing does not wipe it.
            skipCategoryLoad = true
            findViewById<RadioGroup>(R.id.radio_group).check(R.id.all_pic)
            skipCategoryLoad = false
            SPUtils.put(this, "key", findViewById<EditText>(R.id.edit_search).text.toString())
            minid = 0
            getImg(0, findViewById<EditText>(R.id.edit_search).text.toString())


        }

        val handler = Handler()

        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // Refresh waits 300 ms, then restarts from minid 0 in mode 1, so the reply replaces
            // the list. It asks for the stored cid and keyword.
            handler.postDelayed({ //下拉刷新时初始化minid=0，loadmode=1
                minid = 0
                load_mode = 1
                getImgOfSavedQuery()
            }, 300)
        }
        findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                //获得 GridLayoutManager
                if (layoutManager != null) {
                    //获得  最后显示的 position
                    lastVisiblePos = layoutManager!!.findLastVisibleItemPosition()
                    //获得 第一个显示的 position
                    firstVisiblePos = layoutManager!!.findFirstVisibleItemPosition()
                    // The bottom check runs only once scrolling has stopped. Example: with 20
                    // items and last visible position 19, 19 + 1 equals 20, so a load-more is due.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        lastVisiblePos = layoutManager!!.findLastVisibleItemPosition() //获得  最后显示的 position
                        firstVisiblePos = layoutManager!!.findFirstVisibleItemPosition() //获得 第一个显示的 position
                        //如果  包含的 数据总数 == 1 时，直接 return
                        if (layoutManager!!.itemCount == 1) {
                            return
                        }
                        val itemCount = lastVisiblePos + 1
                        if (itemCount == layoutManager!!.itemCount) { //最后显示的 position + 1 = item的总数，即已滑到底部
                            if (canLoadMore) {
                                // Cleared at once, so further idle events during the 300 ms wait
                                // or while the request is running schedule nothing more.
                                canLoadMore = false
                                val handler = Handler()
                                handler.postDelayed({ //上拉加载时loadmode=2
                                    // Mode 2 makes the reply append; minid still holds the last
                                    // item's id from the previous page, so the request continues
                                    // after it.
                                    load_mode = 2
                                    getImgOfSavedQuery()
                                }, 300)
                            }
                        }
                    }
                }
            }
        })

        // Clears the saved keyword and the cursor on every selection change, even when
        // skipCategoryLoad is set; that is why the search code stores its keyword only after
        // calling check.
        findViewById<RadioGroup>(R.id.radio_group)?.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId ->

            SPUtils.put(this, "key", "")
            minid = 0
            if (skipCategoryLoad) return@OnCheckedChangeListener
            // Each button sends its category number, 0 for all up to 9, and saves it as cid so
            // refresh, load-more and the hot/new toggle repeat it. The request takes the number
            // passed in, so saving it after the call does not change this request.
            when (checkedId) {
                //全部图片
                R.id.all_pic -> {

                    getImg(0, "")
                    SPUtils.put(this, "cid", 0)
                }
                //电脑硬件
                R.id.pc_hard_pic -> {
                    getImg(1, "")
                    SPUtils.put(this, "cid", 1)
                }
                //手机图赏
                R.id.phone_pic -> {
                    getImg(2, "")
                    SPUtils.put(this, "cid", 2)
                }
                //摄影摄像
                R.id.camera_pic -> {
                    getImg(3, "")
                    SPUtils.put(this, "cid", 3)
                }
                //家电数码
                R.id.jiadian_pic -> {
                    getImg(4, "")
                    SPUtils.put(this, "cid", 4)
                }
                //网游时评
                R.id.internet_company_pic -> {
                    getImg(5, "")
                    SPUtils.put(this, "cid", 5)
                }
                //软件应用
                R.id.soft_pic -> {
                    getImg(6, "")
                    SPUtils.put(this, "cid", 6)
                }
                //单机游戏
                R.id.game_pic -> {
                    getImg(7, "")
                    SPUtils.put(this, "cid", 7)
                }
                //汽车图文
                R.id.car_pic -> {
                    minid = 0
                    getImg(8, "")
                    SPUtils.put(this, "cid", 8)
                }
                //科技新知
                R.id.science_pic -> {
                    minid = 0
                    getImg(9, "")
                    SPUtils.put(this, "cid", 9)
                }
            }
        })

        adapter?.addChildClickViewIds(R.id.img)
        // Tapping the img view inside an item opens a confirmation dialog; only the positive
        // button returns a url.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val builder = AlertDialog.Builder(this@ActivityGalleryPicture)
                    .setTitle(R.string.left_slider_alertdialog_title)
                    .setMessage("是否插入该图片？")
                    .setPositiveButton(R.string.left_slider_alertdialog_ok) { dialog, which ->
                        pic_url = this@ActivityGalleryPicture.adapter?.getItem(position)?.pic_url
                        // The url is read from the adapter's item at the tapped position when the
                        // button is pressed.
                        finishWithUrl(pic_url)
                    }
                    .setNegativeButton(R.string.left_slider_alertdialog_cancel) { dialog, which -> dialog.dismiss() }
            val dialog = builder.create()
            dialog.show()
            val dialogWindow = dialog.window
            if (dialogWindow != null) {
                // A fixed 300 by 200 dp size, converted to pixels for this screen, centered below.
                dialogWindow.setLayout(ScreenUtils.dp2px(this@ActivityGalleryPicture, 300f), ScreenUtils.dp2px(this@ActivityGalleryPicture, 200f))
            }
            dialog.window?.setGravity(Gravity.CENTER)
        }

        findViewById<EditText>(R.id.edit_search)?.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->

            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                //隐藏软键盘
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                // An empty box only shows a toast; otherwise the steps match the search button:
                // cid 0, all_pic checked with the category request skipped, keyword saved, then a
                // fresh request from minid 0.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.edit_search).text.toString())) {
                    showToast("不能为空哦！")
                } else {
                    KeyboardUtilss.hideKeyboard(window.peekDecorView())
                    SPUtils.put(this, "cid", 0)
                    skipCategoryLoad = true
                    findViewById<RadioGroup>(R.id.radio_group).check(R.id.all_pic)
                    skipCategoryLoad = false
                    SPUtils.put(this, "key", findViewById<EditText>(R.id.edit_search).text.toString())
                    minid = 0
                    getImg(0, findViewById<EditText>(R.id.edit_search).text.toString())
                }
            }
            // Returning false leaves the key event unconsumed, so the EditText still handles it.
            false
        })

    }

    private fun finishWithUrl(url: String?) {
        val intent = Intent()
        intent.putExtra("url", url)
        // Result code 200, not Activity.RESULT_OK, with the url under the "url" extra, so the
        // caller must check for 200; the url is null when the item had none.
        setResult(200, intent)
        finish()
    }
}
