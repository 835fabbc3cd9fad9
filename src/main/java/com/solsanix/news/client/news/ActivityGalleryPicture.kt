/*
 * Shows a two-column grid of server pictures that can be filtered by category, by hot or new order
 * and by keyword, and returns the URL of the chosen picture to the caller. Every load goes through
 * getImg, which sends a signed request. Its callback either replaces the grid or appends a page,
 * depending on loadMode. minId is the paging cursor shared by all loads: resetting it to 0 starts
 * from the first page. The saved "cid" and "key" preferences let refresh, paging and the hot/new
 * switch repeat the last category or search.
 */
package com.solsanix.news.client.news

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.contributions.adapter.Adapterimgpicker
import com.solsanix.news.client.databinding.ActivityPicturePickerBinding
import com.solsanix.news.client.model.bean.Img
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.util.SPUtils
import com.solsanix.news.client.util.ScreenUtils
import com.solsanix.news.client.util.StringUtil
import com.pelsaria.commonutils.encrypt.MD5Util
import com.pelsaria.commonutils.input.KeyboardUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.PostRequest
import org.json.JSONException
import org.json.JSONObject
import java.util.TreeMap

/**
 * 图库图片选择页
 * （选择要插入文章内容中的图片）
 */
class ActivityGalleryPicture :
    ActivityBase<ActivityPicturePickerBinding>() {


    private var picUrl: String? = null
    /**
     * Sent as "minid": 0 asks for the first page, otherwise the id of the last item shown; after a
     * page with ids 50, 48, 45 it is 45.
     */
    private var minId = 0
    /**
     * Scroll paging runs only while this is true; it is cleared when a load-more is scheduled. An
     * empty load-more reply leaves it false, so paging stops until a later load returns items.
     */
    private var canLoadMore = true
    /**
     * True only while a search checks the "all" button, so the category listener clears the
     * keyword but starts no load of its own.
     */
    private var skipCategoryLoad = false
    private val params = HashMap<String, String>()
    private var pictures: MutableList<Img>? = null
    /**
     * Modes 0 and 1 make a reply replace the list (refresh sets 1), and 2 makes it append;
     * onSuccess and resetLoadMore put 2 back to 0.
     */
    private var loadMode: Int = 0
    /**
     * 1 asks for hot pictures and 0 for new ones; the hot/new radio group switches it.
     */
    var ishot: Int = 1

    private var layoutManager: GridLayoutManager? = null
    private var lastVisiblePosition: Int = 0  //最后一个可见条目的位置
    private var pictureAdapter: Adapterimgpicker? = null
    private var firstVisiblePosition: Int = 0


    /**
     * The first load asks for page one of all categories, with no keyword and the default ishot of
     * 1; it ignores any saved cid and key.
     */
    override fun initData() {
        minId=0
        getImg(0, "")
    }

    /** Loads with the category and keyword that the last category pick or search saved. */
    private fun getImgOfSavedQuery() {
        // The defaults 0 and "" mean all categories and no keyword when nothing has been saved
        // yet.
        getImg(SPUtils.get(this, "cid", 0) as Int, SPUtils.get(this, "key", "") as String)
    }

    /*加载图片列表*/
    private fun getImg(cid: Int, mykey: String) {
        val sessionUser = UserInfoDBHelper.getUser()

        // Unix time in seconds.
        val timestamp: String = (System.currentTimeMillis() / 1000).toString()
        val nonce = StringUtil.getRadomString()
        // Holds the same values as the request parameters, ordered by key, for createSign. A
        // parameter added to the request must also be added here, or the signed set and the sent
        // set differ.
        val map = TreeMap<String, String>()
        map["uid"] = sessionUser.user_id.toString()
        map["nonce"] = nonce
        map["timestamp"] = timestamp
        map["token"] = sessionUser.user_token
        map["minid"] = minId.toString()
        map["cid"] = cid.toString()
        map["mykey"] = mykey
        map["ishot"] = ishot.toString()


        val request: PostRequest<String> =
            OkGo.post("https://passport.newsclient.example/V2/app/gettukulist.aspx")

        request.removeAllParams()
        request.params("uid", sessionUser.user_id.toString())
            .params("nonce", nonce)
            .params("timestamp", timestamp)
            .params("token", sessionUser.user_token)
            .params("minid", minId.toString())
            .params("cid", cid.toString())
            .params("mykey", mykey)
            .params("ishot", ishot.toString())
            .params("usersign", MD5Util.createSign(map))
            .execute(object : StringCallback() {


                override fun onSuccess(response: Response<String>?) {

                    // A body that isn't a JSON object with a "data" array ends the callback here;
                    // resetLoadMore lets a failed load-more be retried.
                    val jsonArray = try {
                        JSONObject(response?.body()).getJSONArray("data")
                    } catch (e: JSONException) {
                        resetLoadMore()
                        return
                    }
                    val piclist = Gson().fromJson<MutableList<Img>>(
                        jsonArray.toString(),
                        object : TypeToken<ArrayList<Img>>() {}.type
                    )
                    if (piclist != null && piclist.isNotEmpty()) {
                        // The last item's id becomes the cursor, so the next load-more continues
                        // after it.
                        minId = piclist[piclist.size - 1].id
                        // Modes 0 and 1 replace the list and mode 2 appends; each re-arms paging.
                        when (loadMode) {
                            0, 1 -> {
                                pictures = piclist
                                pictureAdapter?.setNewInstance(pictures)
                                canLoadMore = true
                            }
                            2 -> {
                                pictures?.addAll(piclist);
                                pictureAdapter?.notifyDataSetChanged()
                                loadMode = 0
                                canLoadMore = true
                            }
                        }
                    } else if (loadMode == 2) {
                        // An empty load-more page marks the end of the list.
                        loadMode = 0
                    } else {
                        // An empty first or refresh page still replaces the grid, so a category or
                        // search with no results shows nothing instead of the old pictures.
                        pictures = piclist
                        pictureAdapter?.setNewInstance(pictures)
                    }
                }

                // A failed request keeps the grid as it was and only re-arms paging.
                override fun onError(response: Response<String>?) {
                    super.onError(response)
                    resetLoadMore()
                }

                override fun onFinish() {
                    // Runs after either outcome, so the pull-to-refresh spinner stops.
                    binding.refreshLayout.isRefreshing = false
                }
            })


    }

    /**
     * Only load-more mode needs undoing: loadMode goes back to 0, and the next scroll to the
     * bottom can try again.
     */
    private fun resetLoadMore() {
        if (loadMode == 2) {
            loadMode = 0
            canLoadMore = true
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initEvent() {
        super.initEvent()
        // Hot is the starting order, matching ishot's initial value of 1.
        binding.isHot.isChecked = true

        binding.radioHot.setOnCheckedChangeListener { group, checkedId ->

            minId = 0
            when (checkedId) {
                R.id.is_new -> {
                    binding.isNew.isChecked = true
                    ishot = 0
                    getImgOfSavedQuery()
                }

                R.id.is_hot -> {
                    binding.isHot.isChecked = true
                    ishot = 1
                    getImgOfSavedQuery()
                }
                else -> {

                }
            }

        }

        //返回
        binding.finish.setOnClickListener {
            finish()
        }

        //进行搜索  并清空原来的分类选择
        binding.searchImg.setOnClickListener {
            // A search always runs over all categories, so the saved category is reset to 0.
            val v: View = this.window.peekDecorView()
            KeyboardUtils.hideKeyboard(v)
            SPUtils.put(this, "cid", 0);

            // If this changes the selection, the radio group listener runs at once, clearing "key";
            // its own load is skipped here. "key" is therefore stored after this call so the search
            // text survives.
            skipCategoryLoad = true
            binding.radioGroup.check(R.id.all_pic) //设置全部分类被选中
            skipCategoryLoad = false
            SPUtils.put(this, "key", binding.editSearch.text.toString());
            minId = 0
            getImg(0, binding.editSearch.text.toString());
        }
        /*初始化下拉刷新数据*/
        val handler = Handler()
        binding.refreshLayout.setOnRefreshListener {
            // The reload starts 300 ms after the pull gesture.
            handler.postDelayed({
                minId = 0
                // A refresh reloads the saved cid and key.
                loadMode=1
                getImgOfSavedQuery()
            }, 300)
        }
        /*监听分页加载的回调*/
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Nothing is checked until initView has set layoutManager.
                if (layoutManager != null) {
                    //获得 RecyclerView 布局中最后一个列表项的位置
                    lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition()
                    //获取 RecylerView 布局中第一个条目的位置
                    firstVisiblePosition = layoutManager!!.findFirstVisibleItemPosition();
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //获得 RecyclerView 布局中最后一个列表项的位置
                        lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition();
                        //获取 RecylerView 布局中第一个条目的位置
                        firstVisiblePosition = layoutManager!!.findFirstVisibleItemPosition();
                        val layoutManager = layoutManager!!
                        // A list holding a single item never schedules a load-more.
                        if (layoutManager.getItemCount() == 1) { // LayoutManager 上的列表项的数量 == 1
                            return;
                        }
                        //判断是否滚动到底部
                        if (lastVisiblePosition + 1 == layoutManager.getItemCount()) {
                            if (canLoadMore) { // 处于可进行分页状态
                                // Cleared before the delay, so further idle events at the bottom
                                // cannot schedule a second request.
                                canLoadMore = false; // 正在分页
                                Handler().postDelayed(
                                    {
                                        // Set inside the delayed task, so the reply to this
                                        // request appends instead of replacing.
                                        loadMode=2
                                        //加载下一页数据
                                        getImgOfSavedQuery()
                                    }, 300  //延迟0.3秒再加载下一页
                                );
                            }
                        }
                    }
                }
            }
        })

        //切换分类
        binding.radioGroup?.setOnCheckedChangeListener { group, checkedId ->
            SPUtils.put(this, "key", "")
            // Each category change drops the saved keyword and restarts paging. This happens even
            // when a search skips the load, so a search stores its keyword only after calling
            // check().
            minId = 0
            if (skipCategoryLoad) return@setOnCheckedChangeListener
            // Each button loads its category id, from 0 (all) to 9, and saves it so refresh,
            // paging and the hot/new switch reuse it. getImg takes the id as an argument, so
            // saving it afterwards doesn't affect this load.
            when (checkedId) {
                R.id.all_pic -> {
                    getImg(0, "")
                    SPUtils.put(this, "cid", 0)
                }
                R.id.pc_hard_pic -> {
                    getImg(1, "")
                    SPUtils.put(this, "cid", 1)
                }
                R.id.phone_pic -> {
                    getImg(2, "")
                    SPUtils.put(this, "cid", 2)
                }
                R.id.camera_pic -> {
                    getImg(3, "")
                    SPUtils.put(this, "cid", 3)
                }
                R.id.jiadian_pic -> {
                    getImg(4, "")
                    SPUtils.put(this, "cid", 4)
                }
                R.id.internet_company_pic -> {
                    getImg(5, "")
                    SPUtils.put(this, "cid", 5)
                }
                R.id.soft_pic -> {
                    getImg(6, "")
                    SPUtils.put(this, "cid", 6)
                }
                R.id.game_pic -> {
                    getImg(7, "")
                    SPUtils.put(this, "cid", 7)
                }
                R.id.car_pic -> {
                    minId = 0
                    getImg(8, "")
                    SPUtils.put(this, "cid", 8)
                }
                R.id.science_pic -> {
                    minId = 0
                    getImg(9, "")
                    SPUtils.put(this, "cid", 9)
                }
            }
        }


        // 点击图标插入图片弹窗
        pictureAdapter?.addChildClickViewIds(R.id.img)
        // Both calls are null-safe, so child clicks are wired only if initView has already built
        // pictureAdapter.
        pictureAdapter?.setOnItemChildClickListener { adapter, view, position ->
            run {
                // Asks before inserting; confirming looks up the tapped item and finishes with its
                // pic_url.
                val builder = AlertDialog.Builder(this)
                    .setTitle(R.string.left_slider_alertdialog_title)
                    .setMessage("是否插入该图片？")
                    .setPositiveButton(R.string.left_slider_alertdialog_ok) { dialog, which ->
                        val img = pictureAdapter?.getItem(position) as Img?
                        picUrl = img?.pic_url
                        finishWithUrl(picUrl)
                    }
                    .setNegativeButton(R.string.left_slider_alertdialog_cancel) { dialog, which ->
                        dismissDialog(
                            dialog,
                            which
                        )
                    }
                    .create()
                builder.show()
                // The dialog is sized to 300 by 200 dp and centred once it is shown.
                val window = builder.window
                window?.setLayout(ScreenUtils.dp2px(this, 300f), ScreenUtils.dp2px(this, 200f))
                builder.window?.setGravity(Gravity.CENTER)
            }
        }


        //监听搜索框，回车进行搜索
        binding.editSearch?.setOnKeyListener { view, keyCode, keyEvent ->
            run {
                // Only the release of Enter runs the search, so one key press triggers one search.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (keyEvent.action == KeyEvent.ACTION_UP) {
                        // 隐藏键盘
                        val imm:InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(
                            currentFocus!!.windowToken,
                            InputMethodManager.HIDE_NOT_ALWAYS
                        )
                        // An empty keyword is refused with a toast here, while the search button
                        // sends whatever text is in the box.
                        if (TextUtils.isEmpty(binding.editSearch.text.toString())) { //若无搜索条件
                            showToast("不能为空哦！")
                        } else {
                            //进行搜索
                            val v: View = window.peekDecorView()
                            KeyboardUtils.hideKeyboard(v)
                            // Same steps as the search button: save category 0, check "all"
                            // without its load, save the keyword, then fetch the first page.
                            SPUtils.put(this, "cid", 0)
                            skipCategoryLoad = true
                            binding.radioGroup.check(R.id.all_pic)
                            skipCategoryLoad = false
                            SPUtils.put(this, "key", binding.editSearch.text.toString())
                            minId = 0
                            getImg(0, binding.editSearch.text.toString())
                        }
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // it.
                false
            }

        }

    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    //准备确定插入图片的回调
    private fun finishWithUrl(picUrl: String?) {
        // Returns the chosen URL under the extra "url" with result code 200, then closes the
        // picker.
        val intent = Intent()
        intent.putExtra("url", picUrl)
        setResult(200, intent)
        finish()
    }

    override fun initView() {
        super.initView()

        //弹出软键盘
        val editSearch = binding.editSearch
        if (editSearch != null) {
            KeyboardUtils.showKeyboard(editSearch)
        }
        val allPic = binding.allPic
        allPic?.isChecked = true
        // Two-column grid; the scroll listener reads the visible positions from this manager.
        val manager = GridLayoutManager(this, 2)
        layoutManager = manager
        val recyclerView = binding.recyclerView
        recyclerView?.layoutManager = layoutManager
        recyclerView?.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        // pictures stays null until the first page arrives.
        pictureAdapter = Adapterimgpicker(
            R.layout.item_pic, pictures
        )
        binding.recyclerView.adapter = pictureAdapter

        binding.refreshLayout.setColorSchemeColors(resources.getColor(R.color.color_primary_day_yellow))

    }


    override fun initBinding(): ActivityPicturePickerBinding {
      return   ActivityPicturePickerBinding.inflate(this@ActivityGalleryPicture.layoutInflater)
    }

}
