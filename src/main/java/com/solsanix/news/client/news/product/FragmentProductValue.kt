/*
 * Shows a product's score radar and a paged list of user comments for one tag. onCreate reads
 * tagid and tagname from the arguments that newInstance builds. initView then calls initData,
 * which starts the score request and, through initRecyclerView, inflates the header that holds
 * both radar views and the score button, and schedules the first comment page. Each successful
 * score response fills mProductData, strJson and mIsScore, which the header button forwards to
 * ActivityProductScore. refreshData repeats the score request for another type, and loadComment
 * shares mPage, isLoading and commentList with the adapter's load-more listener.
 */
package com.solsanix.news.client.news.product

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solsanix.news.client.FragmentBase0
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.FragmentProductValueBinding
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.bean.ProductComment
import com.solsanix.news.client.model.bean.ProductData
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.news.adapter.AdapterProductComment
import com.solsanix.news.client.user.ActivityPersonInfo
import com.solsanix.news.client.util.DeviceInfoUtils
import com.solsanix.news.client.view.radarView.RadarData
import com.solsanix.news.client.view.radarView.RadarView
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.GetRequest
import org.json.JSONObject
import java.lang.reflect.Type
import java.net.URLEncoder

class FragmentProductValue : FragmentBase0<FragmentProductValueBinding>() {

    /**
     * Set only by a successful score response, so it must not be read before the first one
     * arrives.
     */
    private lateinit var mProductData: ProductData
    /**
     * Assigned from the header in initRecyclerView; radar_map shows type 0 with descore in the
     * centre, radar_map1 shows every other type with ownerscore.
     */
    lateinit var radar_map: RadarView
    lateinit var radar_map1: RadarView
    lateinit var fab_post : TextView
    lateinit var arrow_icon: ImageView
    lateinit var layout_user_comment : LinearLayout
    var mType : Int = 0         // 0 网友 1 机主
    var mTagid :String = ""
    var mTagName :String = ""
    /**
     * 1 when the last score response had isIsscore true, otherwise 0; it picks the button label
     * and is sent as the "isscore" extra.
     */
    var mIsScore : Int = 0
    /**
     * Raw JSON of the last successful response's data object, passed whole to the score page; it
     * stays empty until a response succeeds.
     */
    var strJson :String = ""

    /**
     * One-based comment page; load-more raises it before requesting, and a failed request lowers
     * it again so the next attempt asks for the same page.
     */
    var mPage = 1
    val commentList: MutableList<ProductComment> = mutableListOf()
    /**
     * Keeps the load-more listener from starting a second request while one is in flight;
     * loadComment's callbacks clear it.
     */
    var isLoading: Boolean = false
    lateinit var mAdapter: AdapterProductComment


    /**
     * Builds one RadarData per attribute in server order from its classname, state and score as a
     * Double, so a score of 7 becomes 7.0; no attributes gives an empty list.
     */
    private fun getData(): List<RadarData> {
        val list: MutableList<RadarData> = ArrayList()
        for (i in mProductData.attribute.indices) {
            list.add(
                RadarData(
                    mProductData.attribute[i].classname,
                    mProductData.attribute[i].state,
                    mProductData.attribute[i].score.toDouble()
                )
            )
        }
        return list
    }

    fun initData(type : Int) {
        // Type 0 sends sign "0" and any other value sends "1", so type 2 is queried like type 1.
        var sign = 0
        if (type == 0) sign = 0 else sign = 1
        Log.d("UploadParamsString",
            "https://news-api.example/api9/comments/getscore.ashx" + "?tagid="+ mTagid + "&uid=" + UserInfoDBHelper.getUser().user_id)
        // URLEncoder writes a space as "+", which is swapped for "%20", so "Pro Max" becomes
        // "Pro%20Max"; a literal plus is already "%2B" and stays unchanged.
        val mReqeust: GetRequest<String> =
            OkGo.get<String>(
                "https://news-api.example/api9/comments/getscore.ashx" + "?tagid="+ mTagid + "&uid=" + UserInfoDBHelper.getUser().user_id
            )
                .params("sign", sign.toString())
                .params("tagename", URLEncoder.encode(mTagName, "UTF-8").replace("+", "%20"))
        // Called before execute, so whatever it adds to the request is sent with it.
        DeviceInfoUtils.postPhoneModel(mReqeust)
        // The callback runs only once the response arrives, after initRecyclerView below has
        // already assigned radar_map, radar_map1 and fab_post, which the success branch writes.
        mReqeust.execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                val jsonStr: String = response!!.body()
                val jsonObject = JSONObject(jsonStr)
                val code = jsonObject.getInt("code")
                // Only code 1 changes state; any other code leaves the earlier data and views as
                // they were.
                if (code == 1) {
                    val dataJson: String = jsonObject.getJSONObject("data").toString()
                    strJson = dataJson
                    mProductData = Gson().fromJson(dataJson, ProductData::class.java)
                    mIsScore = if (mProductData.isIsscore) 1 else 0
                    updateScoreLabel()
                    // The axis count of 5 is set only here, and refreshData relies on it for later
                    // redraws.
                    radar_map!!.setNum(5)
                    radar_map1!!.setNum(5)

                    if (type == 0 ) {
                        radar_map1!!.visibility = View.GONE
                        radar_map!!.visibility = View.VISIBLE
                        radar_map!!.setData(getData(), 110.0)
                        radar_map!!.setCenterText(mProductData?.descore.toString())
                    } else {
                        radar_map!!.visibility = View.GONE
                        radar_map1!!.visibility = View.VISIBLE
                        radar_map1!!.setData(getData(), 110.0)
                        radar_map1!!.setCenterText(mProductData.ownerscore.toString())
                    }
                }
            }
        })
        // Every initData call builds a new adapter and header and schedules another first-page
        // load.
        initRecyclerView()
    }


    private fun updateScoreLabel() {
        fab_post.text = if (mIsScore == 0) "我要打分" else "我的打分"
    }

    fun initRecyclerView() {
        mAdapter = AdapterProductComment(commentList)
        // Page advance and request happen only when no load is running, so repeated triggers while
        // loading are dropped.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            if (!isLoading) {
                isLoading = true
                mPage++
                loadComment()
            }
        }

        val mInflater = LayoutInflater.from(requireActivity())
        // The parent is passed only so the header's layout params resolve; attachToRoot is false
        // because addHeaderView attaches it to the list.
        val root = binding.commentRecyclerView.parent as ViewGroup
        val headView: View = mInflater.inflate(
            R.layout.header_product_post_score,
            root,
            false
        )
        radar_map = headView.findViewById(R.id.radar_map) as RadarView
        radar_map1 = headView.findViewById(R.id.radar_map1) as RadarView
        fab_post = headView.findViewById(R.id.fab_post) as TextView
        arrow_icon = headView.findViewById(R.id.arrow_icon) as ImageView
        layout_user_comment = headView.findViewById(R.id.layout_user_comment) as LinearLayout

        // The label is picked from mIsScore as it stands 500 ms after setup; each score response
        // in initData or refreshData sets it again.
        Handler().postDelayed(Runnable {
            if (mIsScore == 0) {
                // 未评分
                fab_post.text = "我要打分"
            } else {
                fab_post.text = "我的打分"
            }
        }, 500)
        // The arrow forwards its tap to fab_post, so both share one login check and launch path.
        arrow_icon.setOnClickListener(View.OnClickListener {
            fab_post.performClick()
        })
        fab_post.setOnClickListener {
            // Logged-out users go to the login page, and no score extras are built.
            if (UserInfoDBHelper.isLogined()) {
                val intent : Intent = Intent(requireActivity(), ActivityProductScore::class.java)
                intent.putExtra("isscore", mIsScore)
                intent.putExtra("strJson", strJson)
                intent.putExtra("tagid",mTagid)
                intent.putExtra("tagname",mTagName)
                // The score page needs the loaded mProductData, so taps before it arrives are ignored.
                if (!::mProductData.isInitialized) return@setOnClickListener
                intent.putExtra("mIsMachineowner",mProductData.isMachineowner)
                startActivity(intent)
            } else {
                var loginIntent = Intent(requireActivity(), ActivityUserLogin::class.java);
                startActivity(loginIntent)
            }
        }

        mAdapter.addHeaderView(headView)
        binding.commentRecyclerView?.layoutManager = LinearLayoutManager(requireActivity())
        binding.commentRecyclerView?.adapter = mAdapter
        // Only the avatar is registered, so it is the only child view that reaches the listener
        // below.
        mAdapter.addChildClickViewIds(R.id.img_avatar)
        //add on click listener
        mAdapter.setOnItemChildClickListener { adapter, view, clickPosition ->
            when (view?.id) {
                R.id.img_avatar -> if (UserInfoDBHelper.isLogined()) {

                    // startFrom is 0 when the tapped comment belongs to the logged-in user and 1
                    // for anyone else.
                    val startFrom : Int = if (UserInfoDBHelper.getUser().user_id == commentList.get(clickPosition).userid) 0 else 1
                    // A userid of 0 marks a comment with no user profile, so a toast is shown
                    // instead of opening ActivityPersonInfo.
                    if (commentList.get(clickPosition).userid != 0) {
                        val intent = Intent(requireActivity(), ActivityPersonInfo::class.java)
                        intent.putExtra("startFrom", startFrom)
                        intent.putExtra("user_id", commentList.get(clickPosition).userid)
                        startActivity(intent)
                    } else {
                        showToast("该用户不存在")
                    }
                }
            }
        }

        // The first comment load runs 500 ms after setup on the main looper and uses whatever
        // value mPage holds at that moment.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(Runnable { loadComment() }, 500)
    }

    /**
     * The view always opens on type 0, the descore radar.
     */
    override fun initView() {
        super.initView()
        mType = 0
        initData(mType)
    }

    /**
     * Requests page mPage with fixed type=1 and cid=4, plus the logged-in user's id and token.
     */
    fun loadComment() {
        Log.d("UploadParamsString", "https://news-api.example/api9/comments/newscomments.ashx" +
                "?tagid=" + mTagid +
                "&page=" + mPage +"&type=1&cid=4"
                + "&userid=" + UserInfoDBHelper.getUser().getUser_id());

        OkGo.get<String>("https://news-api.example/api9/comments/newscomments.ashx" +
                "?tagid=" + mTagid +
                "&page=" + mPage +"&type=1" +"&cid=4"
                + "&userid=" + UserInfoDBHelper.getUser().getUser_id()
                + "&usertoken=" + UserInfoDBHelper.getUser().getUser_token())
            .execute(object : StringCallback() {
                // On a network error the page is rolled back and load-more is marked failed, so a
                // retry asks for the same page.
                override fun onError(response: Response<String?>?) {
                    super.onError(response)
                    mPage--
                    mAdapter!!.loadMoreModule.loadMoreFail()
                    isLoading = false
                }

                override fun onSuccess(response: Response<String?>?) {
                    val body = response?.body() ?: return
                    val jsonStr = JSONObject(body)
                    val code = jsonStr.getInt("code")
                    Log.d("UploadParamsString" , "jsonStr: " + body);
                    if (code == 1) {
                        val data = jsonStr.getJSONArray("data")
                        val gson = Gson()
                        val type: Type =
                            object : TypeToken<ArrayList<ProductComment>>() {}.type
                        val mTempComment: List<ProductComment> =
                            gson.fromJson(data.toString(), type)
                        // Page 1 replaces the list; every later page is appended.
                        if (mPage == 1) {
                            // An empty first page hides the comment section and leaves commentList
                            // untouched.
                            if (mTempComment.size == 0) {
                                layout_user_comment.visibility = View.GONE
                            } else {
                                layout_user_comment.visibility = View.VISIBLE
                                commentList.clear()
                                commentList.addAll(mTempComment)
                                mAdapter!!.setList(commentList)
                            }
                        } else {
                            // commentList and the adapter both get the new items, so avatar clicks
                            // can index commentList by position.
                            commentList.addAll(mTempComment)
                            mAdapter!!.addData(mTempComment)
                        }
                        // An empty page ends load-more, for example page 3 with no rows; false
                        // keeps the end footer visible.
                        if (mTempComment.isEmpty()) {
                            mAdapter!!.loadMoreModule.loadMoreEnd(false)
                        } else {
                            mAdapter!!.loadMoreModule.loadMoreComplete()
                        }
                    } else {
                        // A reply with a code other than 1 is handled like a network error: the
                        // page is rolled back and load-more is marked failed.
                        mPage--
                        mAdapter!!.loadMoreModule.loadMoreFail()
                    }
                    isLoading = false
                }
            })
    }

    /**
     * An absent argument key turns into the text "null", because a null String? gives "null"
     * through toString.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val taginfo = arguments
        if (taginfo != null) {
            mTagid = taginfo.getString("tagid").toString()
            mTagName= taginfo.getString("tagname").toString()
        }
    }



    /**
     * Packs tagid and tagname into the arguments that onCreate reads back.
     */
    companion object {
        @JvmStatic
        fun newInstance(tagid: String, tagName: String): FragmentProductValue =
            FragmentProductValue().apply {
                arguments = Bundle().apply {
                    putString("tagid", tagid)
                    putString("tagname", tagName)
                }
            }
    }


    /**
     * Switches between the two score views; initRecyclerView must already have run, because the
     * header views are written first.
     */
    fun refreshData(type: Int) {
        mType = type;
        var sign : Int = 0;
        if (type == 0) sign = 0;
        else sign = 1

        // Type 0 always shows the score button; other types show it only when the last loaded
        // mProductData says isMachineowner.
        if (type == 0) {
            fab_post.visibility = View.VISIBLE;
            arrow_icon.visibility = View.VISIBLE;
        } else {
            if (mProductData.isMachineowner) {
                fab_post.visibility = View.VISIBLE;
                arrow_icon.visibility = View.VISIBLE;
            } else {
                fab_post.visibility = View.GONE;
                arrow_icon.visibility = View.GONE;
            }
        }

        val mReqeust: GetRequest<String> =
            OkGo.get<String>(
                "https://news-api.example/api9/comments/getscore.ashx" + "?tagid="+ mTagid + "&uid=" + UserInfoDBHelper.getUser().user_id)
                .params("sign", sign.toString())
                .params("tagename", URLEncoder.encode(mTagName, "UTF-8").replace("+", "%20"))
        DeviceInfoUtils.postPhoneModel(mReqeust)

        // Writes every URL parameter, each value of a key separately, as "key=value&" for the log
        // line below.
        val sb = StringBuilder()
        for ((key, values) in mReqeust.params.urlParamsMap) {
            for (value in values) {
                sb.append(key + "=" + value + "&")
            }
        }
        Log.e("UploadParamsString", "https://news-api.example/api9/comments/getscore.ashx" + "?tagid="+ mTagid + "&uid=" + UserInfoDBHelper.getUser().user_id + "&" + sb);

        // Same success handling as initData, except that setNum is not called again.
        mReqeust.execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                val jsonStr: String = response!!.body()
                val jsonObject = JSONObject(jsonStr)
                val code = jsonObject.getInt("code")
                if (code == 1) {
                    val dataJson: String = jsonObject.getJSONObject("data").toString()
                    strJson = dataJson
                    mProductData = Gson().fromJson(dataJson, ProductData::class.java)
                    mIsScore = if (mProductData.isIsscore) 1 else 0
                    updateScoreLabel()

                    if (type == 0 ) {
                        radar_map1!!.visibility = View.GONE
                        radar_map!!.visibility = View.VISIBLE
                        radar_map!!.setData(getData(), 110.0)
                        radar_map!!.setCenterText(mProductData?.descore.toString())
                    } else {
                        radar_map!!.visibility = View.GONE
                        radar_map1!!.visibility = View.VISIBLE
                        radar_map1!!.setData(getData(), 110.0)
                        radar_map1!!.setCenterText(mProductData.ownerscore.toString())
                    }
                }
            }
        })

    }

    /**
     * Inflates the fragment's binding without attaching it to the container.
     */
    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProductValueBinding {
        return FragmentProductValueBinding.inflate(inflater, container, false)
    }



    override fun onResume() {
        super.onResume()
    }


}
