/*
 * Shows one product tag's page: a header with follow, discussion, article and question counts, an
 * up-to-five-row rating breakdown, a follow button, and a tabbed pager of content pages. initView
 * reads the tag id and name from the launching Intent and wires the clicks. initData then fetches
 * the score endpoint once, fills the header and builds the pager with four pages, or five when the
 * product has ratings enabled. onResume and the rating menu call refreshData, which fetches the
 * same endpoint and updates only the header, the follow state and the rating flags. The shared
 * fields scoreType, isFollowed and mProductData link these paths, and mProductData is set only by
 * a successful response.
 */
package com.solsanix.news.client.news

import android.content.Intent
import android.content.res.Resources
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityProductNewslistBinding
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.bean.MessageWrap
import com.solsanix.news.client.model.bean.ProductData
import com.solsanix.news.client.model.bean.ScoreItem
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.news.fragment.FragmentProductNews
import com.solsanix.news.client.news.product.FragmentProductAskW
import com.solsanix.news.client.news.product.FragmentProductCommentsW
import com.solsanix.news.client.news.product.FragmentProductValue
import com.solsanix.news.client.ranktop.adapter.AdapterTopPager
import com.solsanix.news.client.util.DeviceInfoUtils
import com.solsanix.news.client.view.dialog.CustomPopWindow
import com.pelsaria.cutomwiget.pagetransformer.AccordionTransformer
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.net.URLEncoder

class ActivityProductNews : ActivityBase<ActivityProductNewslistBinding>() {
    /**
     * These fragments and mProductData are assigned only inside a successful score response, so
     * reading them earlier throws UninitializedPropertyAccessException; mFragmentProductValue is
     * assigned only when the product's isIskoubei flag is set.
     */
    lateinit var mFragmentProductAskW: FragmentProductAskW
    lateinit var mFragmentProductCommentsW: FragmentProductCommentsW
    lateinit var mFragmentProductNews0: FragmentProductNews
    lateinit var mFragmentProductNews1: FragmentProductNews
    lateinit var mFragmentProductValue: FragmentProductValue
    lateinit var mProductData: ProductData
    /**
     * Mirrors the follow button: it is set from isIsmyself on each score response and flipped by
     * toggleFollow, where it picks "cancel" or "success" for the request.
     */
    var isFollowed = false
    /**
     * Has commas stripped in initView and is sent as tagid with every request here and to every
     * page fragment.
     */
    var mTagid = ""
    var mTagName = ""
    /**
     * Index of the current pager page: 4 or 1 after the pager is built, then updated by
     * onPageSelected.
     */
    var mSelectPosition = 0
    /**
     * Text of the last "data" object received, overwritten by both initData and refreshData.
     */
    var strJson = ""
    /**
     * Sent as the sign parameter; refreshData shows descore for 0 and ownerscore otherwise, and
     * the rating menu switches it between 0 and 1.
     */
    var scoreType = 0

    /**
     * Replaced in initData so that its length and order match fragments; the adapter pairs them by
     * index.
     */
    private var titles: MutableList<String> = mutableListOf("讨论", "文章", "视频", "提问", "评分")
    /**
     * Filled by initData in tab order: discussion, the two FragmentProductNews pages, questions,
     * then the rating page when present.
     */
    private val fragments = ArrayList<Fragment>()

    /**
     * Set only by refreshData, as 1 when isIsscore is true and 0 otherwise.
     */
    var mIsScore = 0    //是否评分过
    var mIsMachineowner:Boolean = false //是否机主

    private fun onBackClick(view: View) {
        finish()
    }

    // 讨论页与提问页底部输入框点击时通知对应页面
    private fun onBottomCommentClick(position: Int, view: View) {
        // Only pages 0 and 3 show the bottom bar, so only they post an event; any other position
        // posts nothing.
        if (position == 0) {
            EventBus.getDefault().post(MessageWrap.getInstance(10001, ""))
        } else if (position == 3) {
            EventBus.getDefault().post(MessageWrap.getInstance(10003, ""))
        }
    }

    /**
     * Runs the first score request and, only on code 1, builds the whole pager; any other code
     * leaves the header untouched and the pager empty.
     */
    override fun initData() {
        // URLEncoder turns spaces into '+', which the replace changes to "%20", so a tag name
        // "Phone X" is sent as "Phone%20X".
        var request=OkGo.get<String>("https://api.productnews.example/api9/comments/getscore.ashx?tagid=" + mTagid + "&uid=" + UserInfoDBHelper.getUser().user_id)
                .params("sign", "$scoreType")
                .params("tagename", URLEncoder.encode(mTagName, "UTF-8").replace("+", "%20"))
            .apply { DeviceInfoUtils.postPhoneModel(this) }

        request.execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    // org.json throws JSONException if the body is not JSON or lacks "code" or
                    // "msg", and nothing here catches it.
                    val json = JSONObject(response.body())
                    val code = json.getInt("code")
                    val msg = json.getString("msg")
                    Log.d("UploadParamsString", response.body())
                    if (code == 1) {
                        val jsonObject = json.getJSONObject("data")
                        strJson = jsonObject.toString()
                        // Gson maps the data object onto ProductData, and the header text below
                        // joins four of its counts into one line.
                        var productsData: ProductData = Gson().fromJson<ProductData>(jsonObject.toString(), ProductData::class.java)
                        binding.tvProductScanInfo.text =
                                productsData.allfollow.toString() + " 人关注 · " + productsData.taolun + "讨论 ·" + productsData.contentcount + " 文章 ·" + productsData.tiwen + "提问 "
                        mProductData = productsData
                        binding.tvProductScore.text = productsData.descore.toString()
                        binding.scoreNum.text = productsData.allprosen.toString() + "位用户评分"
                        val jsonArray = jsonObject.getJSONArray("attribute")
                        val list =
                                Gson().fromJson<List<ScoreItem>>(jsonArray.toString(), object : TypeToken<List<ScoreItem?>?>() {}.type) as List<ScoreItem>
                        // A non-empty attribute array fills up to five rows, one per star, label
                        // and progress bar; rows past its last item are left blank. Items past the
                        // fifth are ignored, and an empty array leaves all five rows unchanged.
                        if (list.size > 0) {
                            // Row 1 reads list[0] directly, which the size check makes safe; rows
                            // 2–5 fall back to 0 stars when the list is shorter.
                            binding.star1.setMark(list[0].score.toFloat())
                            binding.star2.setMark(list.getOrNull(1)?.score?.toFloat() ?: 0f)
                            binding.star3.setMark(list.getOrNull(2)?.score?.toFloat() ?: 0f)
                            binding.star4.setMark(list.getOrNull(3)?.score?.toFloat() ?: 0f)
                            binding.star5.setMark(list.getOrNull(4)?.score?.toFloat() ?: 0f)
                            // For missing items, getOrNull gives null and setText(null) shows an
                            // empty label.
                            binding.tvScore1.setText(list[0].classname)
                            binding.tvScore2.setText(list.getOrNull(1)?.classname)
                            binding.tvScore3.setText(list.getOrNull(2)?.classname)
                            binding.tvScore4.setText(list.getOrNull(3)?.classname)
                            binding.tvScore5.setText(list.getOrNull(4)?.classname)
                            // When allprosen is 0 every bar is zeroed, even if the attribute items
                            // carry scores.
                            if (productsData.allprosen > 0) {
                                // Progress is the score truncated to a whole number, so a score of
                                // 4.5 gives a bar value of 4 and 0.9 gives 0.
                                binding.progressbar1.setProgress(list[0].score.toFloat().toInt())
                                binding.progressbar2.setProgress(list.getOrNull(1)?.score?.toFloat()?.toInt() ?: 0)
                                binding.progressbar3.setProgress(list.getOrNull(2)?.score?.toFloat()?.toInt() ?: 0)
                                binding.progressbar4.setProgress(list.getOrNull(3)?.score?.toFloat()?.toInt() ?: 0)
                                binding.progressbar5.setProgress(list.getOrNull(4)?.score?.toFloat()?.toInt() ?: 0)
                            } else {
                                binding.progressbar1.setProgress(0)
                                binding.progressbar2.setProgress(0)
                                binding.progressbar3.setProgress(0)
                                binding.progressbar4.setProgress(0)
                                binding.progressbar5.setProgress(0)
                            }
                        }
                        // The button's text and drawable here match the ones toggleFollow sets,
                        // keeping isFollowed and the view in step.
                        if (productsData.isIsmyself) {
                            isFollowed = true
                            binding.followTa.setText("已关注")
                            binding.followTa.setBackground(resources.getDrawable(R.drawable.shape_product_followed))
                        } else {
                            isFollowed = false
                            binding.followTa.setText("关注+")
                            binding.followTa.setBackground(resources.getDrawable(R.drawable.shape_product_follow))
                        }

                        // The fragments are created from the current mTagid; the two
                        // FragmentProductNews pages differ only by their first argument, 0 or 1.
                        mFragmentProductCommentsW = FragmentProductCommentsW.newInstance(mTagid, 1)

                        mFragmentProductNews0 = FragmentProductNews.newInstance(0, mTagid)
                        mFragmentProductNews1 = FragmentProductNews.newInstance(1, mTagid)
                        mFragmentProductAskW = FragmentProductAskW.newInstance(mTagid,1)

                        // Insertion order is tab order, matching the first four titles.
                        fragments.add(mFragmentProductCommentsW)
                        fragments.add(mFragmentProductNews0)
                        fragments.add(mFragmentProductNews1)
                        fragments.add(mFragmentProductAskW)

                        // With isIskoubei set, the rating section is shown and a fifth page is
                        // added, so titles gets five entries; otherwise it keeps four.
                        if (productsData.isIskoubei) {
                            binding.scoreLayout.visibility = View.VISIBLE
                            binding.tvUser.visibility = View.VISIBLE
                            titles = mutableListOf("讨论", "文章", "视频", "提问", "评分")
                            mFragmentProductValue = FragmentProductValue.newInstance(mTagid, mTagName)
                            fragments.add(mFragmentProductValue)
                        } else {
                            binding.scoreLayout.visibility = View.GONE
                            binding.scoreLayout.visibility = View.GONE
                            titles = mutableListOf("讨论", "文章", "视频", "提问")
                        }
                        // The adapter gets the same fragments and titles lists, so their sizes
                        // must agree before this line.
                        val adapter = AdapterTopPager(supportFragmentManager, fragments, titles)

                        binding.vpProduct.adapter = adapter
                        // A rated product opens on the rating page at index 4; otherwise the pager
                        // opens on index 1, the first FragmentProductNews page.
                        if (productsData.isIskoubei) {
                            binding.vpProduct.currentItem = 4
                            mSelectPosition = 4
                        } else {
                            binding.vpProduct.currentItem = 1
                            mSelectPosition = 1
                        }
                        // Keeps three pages on each side of the current one alive, which with five
                        // pages covers all of them from the middle page.
                        binding.vpProduct.offscreenPageLimit = 3
                        // Tab labels come from the adapter's titles, so this must follow setting
                        // the adapter.
                        binding.tlProduct.setupWithViewPager(binding.vpProduct)
                        // On the rating page the pager gets 20dp of bottom padding; at a density
                        // of 3.0 that is 60 px.
                        if (mSelectPosition == 4) {
                            val px = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    20f,
                                    binding.vpProduct.resources.displayMetrics
                            ).toInt()
                            binding.vpProduct.setPadding(
                                    binding.vpProduct.paddingLeft,
                                    binding.vpProduct.paddingTop,
                                    binding.vpProduct.paddingRight,
                                    px
                            )
                        }
                        // Only onPageSelected does anything; the other two callbacks are empty.
                        binding.vpProduct.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                            override fun onPageScrollStateChanged(position: Int) {}
                            override fun onPageScrolled(
                                position: Int,
                                positionOffset: Float,
                                positionOffsetPixels: Int
                            ) {
                            }

                            override fun onPageSelected(position: Int) {
                                mSelectPosition = position
                                // The bottom comment bar is visible, with its own hint, only on
                                // page 0 and page 3; pages 1, 2 and 4 hide it.
                                when (position) {
                                    0 -> {
                                        binding.bottomComment.visibility = View.VISIBLE
                                        binding.commentsEditBtn.text = "说一点好听的吧"
                                    }
                                    1 -> {
                                        binding.bottomComment.visibility = View.GONE
                                    }
                                    2 -> {
                                        binding.bottomComment.visibility = View.GONE
                                    }
                                    3 -> {
                                        binding.bottomComment.visibility = View.VISIBLE
                                        binding.commentsEditBtn.text = "大声说出你的问题"
                                    }
                                    4 -> {
                                        binding.bottomComment.visibility = View.GONE
                                    }
                                }
                                // The click listener is rebound on each selection so that it
                                // carries the newly selected position into onBottomCommentClick.
                                binding.bottomComment.setOnClickListener { view -> onBottomCommentClick(position, view) }
                                // The same 20dp bottom padding as the initial setup is applied on
                                // the rating page and removed on all other pages.
                                if (position == 4) {
                                    val px = TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_DIP,
                                            20f,
                                            binding.vpProduct.resources.displayMetrics
                                    ).toInt()
                                    binding.vpProduct.setPadding(
                                            binding.vpProduct.paddingLeft,
                                            binding.vpProduct.paddingTop,
                                            binding.vpProduct.paddingRight,
                                            px
                                    )
                                } else {
                                    binding.vpProduct.setPadding(
                                            binding.vpProduct.paddingLeft,
                                            binding.vpProduct.paddingTop,
                                            binding.vpProduct.paddingRight,
                                            0
                                    )
                                }
                            }
                        })
                    }
                }

            })
    }

    /**
     * Sets up the look and reads the Intent; the views filled by the requests are left as they are
     * here.
     */
    override fun initView() {
        setTheme()
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(false)
            .fitsSystemWindows(false)
            .init()
        // If either extra is missing, getStringExtra returns null and toString() turns it into the
        // text "null", which is then sent as the tag.
        mTagid = intent.getStringExtra("tagId").toString().replace(",","")
        mTagName = intent.getStringExtra("tagName").toString()
        binding.tagName.setText(mTagName)
        // The transformer takes effect on page swipes once initData has attached the adapter.
        binding.vpProduct.setPageTransformer(true, AccordionTransformer())
        binding.followTa.setOnClickListener { view -> onFollowClick(view) }
        binding.icBack.setOnClickListener { view -> onBackClick(view) }
        binding.tvUser.setOnClickListener { view -> onScoreMenuClick(view) }
    }

    /**
     * The background color depends on the stored night-theme setting; a missing color resource is
     * only logged and leaves the background as it was.
     */
    private fun setTheme() {
        try {
            if (SettingDBHelper.getIsNightTheme()) {
                binding.mRootView.setBackgroundColor(resources.getColor(R.color.window_background_night))
            } else {
                binding.mRootView.setBackgroundColor(resources.getColor(R.color.color_primary_app))
            }
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Each resume fetches the score data again, so the header and follow state catch up after
     * another screen has changed them.
     */
    override fun onResume() {
        super.onResume()
        refreshData()
        // If the rating page was never created, the lateinit access throws and the catch skips the
        // rest of the block; otherwise the page reloads from page 1 with the current scoreType.
        try {
            mFragmentProductValue.refreshData(scoreType)
            mFragmentProductValue.mPage = 1
            mFragmentProductValue.loadComment()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Users who are not logged in are sent to the login screen, and no request is made.
     */
    private fun onFollowClick(view: View) {
        if (UserInfoDBHelper.isLogined()) {
            toggleFollow()
        } else {
            startActivity(Intent(this, ActivityUserLogin::class.java))
        }
    }

    /**
     * The "ac" action comes from isFollowed at the moment of the click, so it asks to cancel when
     * already followed and to follow otherwise.
     */
    private fun toggleFollow() {
        OkGo.post<String>("https://api.productnews.example/api9/comments/tagattention.ashx")
            .params("tagid", mTagid)
            .params("tagename", mTagName)
            .params("uid", UserInfoDBHelper.getUser().user_id)
            .params("username", UserInfoDBHelper.getUser().user_Name)
            .params("usertoken", UserInfoDBHelper.getUser().user_token)
            .params(
                "ac", if (isFollowed) {
                    "cancel"
                } else {
                    "success"
                }
            ).execute(object : StringCallback() {
                // Both outcomes show the server's msg; only code 1 flips isFollowed and swaps the
                // button's text and drawable.
                override fun onSuccess(response: Response<String>) {
                    val json = JSONObject(response.body())
                    val code = json.getInt("code")
                    val msg = json.getString("msg")
                    if (code == 1) {
                        showToast(msg)
                        if (isFollowed) {
                            isFollowed = false
                            binding.followTa.text = "关注+"
                            binding.followTa.setBackground(resources.getDrawable(R.drawable.shape_product_follow))
                        } else {
                            isFollowed = true
                            binding.followTa.text = "已关注"
                            binding.followTa.setBackground(resources.getDrawable(R.drawable.shape_product_followed))
                        }
                    } else {
                        showToast(msg)
                    }
                }
            })
    }

    /**
     * Uses the same endpoint and parameters as initData, but on code 1 it only updates the header,
     * ratings, follow state, mIsScore and mIsMachineowner, and never touches the pager.
     */
    fun refreshData() {
        val request =
            OkGo.get<String>("https://api.productnews.example/api9/comments/getscore.ashx?tagid=" + mTagid + "&uid=" + UserInfoDBHelper.getUser().user_id)
                .params("sign", "$scoreType")
                .params("tagename", URLEncoder.encode(mTagName, "UTF-8").replace("+", "%20"))

        // The phone-model parameters are added before the dump below, so they appear in it.
        DeviceInfoUtils.postPhoneModel(request)
        // Logs every URL parameter as key=value followed by '&', for example
        // "sign=0&tagename=Phone%20X&", with a trailing '&'.
        val sb = java.lang.StringBuilder()
        for ((key, values) in request.params.urlParamsMap) {
            for (value in values) {
                sb.append("$key=$value&")
            }
        }
        Log.e("UploadParamsString", "paramString===$sb")
        request.execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    val json = JSONObject(response.body())
                    val code = json.getInt("code")
                    Log.d("UploadParamsString", response.body())
                    if (code == 1) {
                        val jsonObject = json.getJSONObject("data")
                        strJson = jsonObject.toString()
                        val productsData: ProductData = Gson().fromJson<ProductData>(jsonObject.toString(), ProductData::class.java)
                        mProductData = productsData
                        binding.tvProductScanInfo.text =
                                productsData.allfollow.toString() + " 人关注 · " + productsData.taolun + "讨论 ·" + productsData.contentcount + " 文章 ·" + productsData.tiwen + "提问 "
                        // The big score shows descore for type 0 and ownerscore for any other
                        // type.
                        if (scoreType ==0){
                            binding.tvProductScore.text = productsData.descore.toString()
                        }else{
                            binding.tvProductScore.text = productsData.ownerscore.toString()
                        }
                        binding.scoreNum.text = productsData.allprosen.toString() + "位用户评分"
                        val jsonArray = jsonObject.getJSONArray("attribute")
                        val list =
                            Gson().fromJson<List<ScoreItem>>(jsonArray.toString(), object : TypeToken<List<ScoreItem?>?>() {}.type) as List<ScoreItem>
                        if (list.size > 0) {
                            binding.star1.setMark(list[0].score.toFloat())
                            binding.star2.setMark(list.getOrNull(1)?.score?.toFloat() ?: 0f)
                            binding.star3.setMark(list.getOrNull(2)?.score?.toFloat() ?: 0f)
                            binding.star4.setMark(list.getOrNull(3)?.score?.toFloat() ?: 0f)
                            binding.star5.setMark(list.getOrNull(4)?.score?.toFloat() ?: 0f)
                            binding.tvScore1.setText(list[0].classname)
                            binding.tvScore2.setText(list.getOrNull(1)?.classname)
                            binding.tvScore3.setText(list.getOrNull(2)?.classname)
                            binding.tvScore4.setText(list.getOrNull(3)?.classname)
                            binding.tvScore5.setText(list.getOrNull(4)?.classname)
                            if (productsData.allprosen > 0) {
                                binding.progressbar1.setProgress(list[0].score.toFloat().toInt())
                                binding.progressbar2.setProgress(list.getOrNull(1)?.score?.toFloat()?.toInt() ?: 0)
                                binding.progressbar3.setProgress(list.getOrNull(2)?.score?.toFloat()?.toInt() ?: 0)
                                binding.progressbar4.setProgress(list.getOrNull(3)?.score?.toFloat()?.toInt() ?: 0)
                                binding.progressbar5.setProgress(list.getOrNull(4)?.score?.toFloat()?.toInt() ?: 0)
                            } else {
                                binding.progressbar1.setProgress(0)
                                binding.progressbar2.setProgress(0)
                                binding.progressbar3.setProgress(0)
                                binding.progressbar4.setProgress(0)
                                binding.progressbar5.setProgress(0)
                            }
                        }
                        if (productsData.isIsmyself) {
                            isFollowed = true
                            binding.followTa.setText("已关注")
                            binding.followTa.setBackground(resources.getDrawable(R.drawable.shape_product_followed))
                        } else {
                            isFollowed = false
                            binding.followTa.setText("关注+")
                            binding.followTa.setBackground(resources.getDrawable(R.drawable.shape_product_follow))
                        }

                        // These two flags come only from this method, so they keep their defaults
                        // until the first refresh succeeds.
                        mIsScore = if (productsData.isIsscore) 1 else 0
                        mIsMachineowner = mProductData.isMachineowner
                    }
                }
            })
    }

    private fun onScoreMenuClick(view: View) {
        showScoreMenu()
    }

    /**
     * Opens a drop-down under tvUser with two choices: all users' ratings or owners' ratings.
     */
    private fun showScoreMenu() {
        val contentView = LayoutInflater.from(this).inflate(R.layout.pop_user_choose_menu, null)

        // A size of -2 by -2 is Android's WRAP_CONTENT in both directions, so the popup sizes
        // itself to the inflated layout.
        val instance = CustomPopWindow.PopupWindowBuilder(this)
            .setView(contentView)
            .size(-2, -2)
            .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
            .setBgDarkAlpha(0.9f)
            .enableOutsideTouchableDissmiss(true)
            .create()
            .showAsDropDown(binding.tvUser, -30, 10, 0)
        //处理弹窗内容点击
        val userScoreView = contentView.findViewById<TextView>(R.id.uer_score)
        // The safe calls skip wiring a choice whose view is not found in the popup layout.
        userScoreView?.setOnClickListener { selectUserScore(instance,it) }
        val ownerScoreView = contentView.findViewById<TextView>(R.id.my_score)
        ownerScoreView?.setOnClickListener { selectOwnerScore(instance,it) }
    }

    /**
     * The cached descore is shown at once, and scoreType is set before refreshData because the
     * request reads it when it is built; the popup is closed last.
     */
    private fun selectUserScore(popWindow: CustomPopWindow, view: View){
        binding.tvUser.text = "全部评分"
        binding.tvType.text = "全部评分"
        binding.tvProductScore.text = mProductData.descore.toString()
        mFragmentProductValue.refreshData(0)
        scoreType = 0
        refreshData()
        popWindow.dissmiss()
    }

    /**
     * Shows the cached ownerscore at once, then reloads the rating page and the header with type 1
     * in the same order as selectUserScore.
     */
    private fun selectOwnerScore(popWindow: CustomPopWindow, view: View){
        binding.tvUser.text = "机主评分"
        binding.tvType.text = "机主评分"
        binding.tvProductScore.text = "机主评分"
        binding.tvProductScore.text = mProductData.ownerscore.toString()
        mFragmentProductValue.refreshData(1)
        scoreType = 1
        refreshData()
        popWindow.dissmiss()
    }

    /**
     * The base class gets the binding from here, and every view reference in this class goes
     * through that binding.
     */
    override fun initBinding(): ActivityProductNewslistBinding {
        return ActivityProductNewslistBinding.inflate(layoutInflater)
    }
}
