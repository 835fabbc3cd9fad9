/*
 * Lets a signed-in user give star ratings to a product's attributes and write three text sections
 * (advantages, disadvantages, overall), then posts them to the server. It reads a ProductData JSON
 * and tag details from the launching Intent, sets every attribute score to "0", and hands the
 * attributes to a star adapter. When the "isscore" extra is 1, it first fetches the user's earlier
 * score, swaps in the returned attributes, fills the text fields and keeps the review id. On
 * submit it checks the text fields, turns each row's Star mark into a "classid|value," string and
 * posts it with the comments, asking for confirmation first when nothing differs from the loaded
 * review. Requests are tagged with the activity so onDestroy can cancel them.
 */
package com.solsanix.news.client.news.product

import android.annotation.SuppressLint
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityProductScoreBinding
import com.solsanix.news.client.http.AppConfig
import com.solsanix.news.client.model.bean.ProductData
import com.solsanix.news.client.model.bean.UserInfo
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.news.adapter.AdapterProductStar
import com.solsanix.news.client.util.DeviceInfoUtils
import com.solsanix.news.client.view.Star
import com.lxj.xpopup.XPopup
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.GetRequest
import com.lzy.okgo.request.PostRequest
import org.json.JSONObject
import java.net.URLEncoder

class ActivityProductScore : ActivityBase<ActivityProductScoreBinding>() {
    /**
     * Set from the "isscore" extra and passed to the adapter; the value 1 also triggers
     * loadMyScore.
     */
    private var isScore = 0
    private var layoutManager: LinearLayoutManager? = null
    private var isMachineOwner = false
    private var tagId = ""
    private var tagName = ""
    /**
     * Stays empty until loadMyScore succeeds; once set, submitScore sends it as "reviewid" so the
     * post refers to the existing review.
     */
    private var reviewId = ""

    private lateinit var mProductData: ProductData
    private lateinit var mAdapterProductStar: AdapterProductStar
    override fun initBinding(): ActivityProductScoreBinding {
        return ActivityProductScoreBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        binding.icBack.setOnClickListener { v: View -> onBackClick(v) }
        val strJson = intent.getStringExtra("strJson")
        // Calling toString on a missing extra gives the text "null", not an empty string, so the
        // tag id and name are never null.
        tagId = intent.getStringExtra("tagid").toString()
        tagName = intent.getStringExtra("tagname").toString()
        isScore = intent.getIntExtra("isscore", 0)
        isMachineOwner = intent.getBooleanExtra("mIsMachineowner", false)
        mProductData =
            Gson().fromJson(strJson, ProductData::class.java)
        binding.tagName.text = tagName
        binding.isModelUser.visibility = if (isMachineOwner) View.VISIBLE else View.GONE
        // Zeroing the scores makes the unchanged-check baseline in submitScore all zeros unless
        // loadMyScore later replaces the attributes with the server's values.
        for (dto in mProductData.attribute) {
            dto.score = "0"
        }
        layoutManager = LinearLayoutManager(this)
        binding.ryScore.layoutManager = layoutManager
        mAdapterProductStar = AdapterProductStar(
            isScore,
            R.layout.item_start,
            mProductData.attribute
        )
        binding.ryScore.adapter = mAdapterProductStar
        if (isScore == 1) {
            loadMyScore()
        }
    }

    private fun loadMyScore() {
        val user = UserInfoDBHelper.getUser()
        val getRequest: GetRequest<String> =
            OkGo.get<String>("https://api.example/api9/comments/getmyscore.ashx")
                .tag(this)
                .params("tagid", tagId)
                .params("tagename", tagName)
                .params("uid", user.user_id)
                .params("cfrom", "android")
        DeviceInfoUtils.postPhoneModel(getRequest)
        getRequest.execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                val responseObj = JSONObject(response.body())
                Log.e("UploadParamsString", "response===" + response.body())
                val code = responseObj.getInt("code")
                // Only code 1 updates the screen; any other code keeps the zeroed attributes and
                // empty text fields.
                if (code == 1) {
                    val dataObj = responseObj.getJSONObject("data")
                    mProductData =
                        Gson().fromJson(dataObj.toString(), ProductData::class.java)
                    mAdapterProductStar.setNewInstance(mProductData.attribute)
                    // Only the first commentData entry is read; its three texts also become the
                    // baseline that submitScore compares against.
                    reviewId = mProductData.commentData[0].reviewid
                    binding.etGoodComment.setText(mProductData.commentData[0].advantage)
                    binding.etBadComment.setText(mProductData.commentData[0].disadvantage)
                    binding.etBothComment.setText(mProductData.commentData[0].overallEvaluation)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // cancelTag stops this screen's pending OkGo requests, so no callback reaches the binding after the
        // screen is gone.
        OkGo.getInstance().cancelTag(this)
    }

    override fun initData() {}
    override fun initEvent() {
        binding.centerTitle.text = "发布评分"
        binding.btSubmit.setOnClickListener { v: View -> onSubmitClick(v) }
    }

    /**
     * Each field is trimmed and checked in order, and the first empty one shows its toast and
     * stops. Exceptions from submitScore are printed and swallowed, so a failure leaves the screen
     * open with no message.
     */
    private fun onSubmitClick(v: View) {
        val goodComment = binding.etGoodComment.text.toString().trim()
        if (goodComment.isEmpty()) {
            showToast(getString(R.string.product_good_comment_validate))
            return
        }
        val badComment = binding.etBadComment.text.toString().trim()
        if (badComment.isEmpty()) {
            showToast(getString(R.string.product_bad_comment_validate))
            return
        }
        val bothComment = binding.etBothComment.text.toString().trim()
        if (bothComment.isEmpty()) {
            showToast(getString(R.string.product_both_comment_validate))
            return
        }
        try {
            submitScore()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onBackClick(v: View) {
        finish()
    }

    @SuppressLint("SuspiciousIndentation")
    private fun submitScore() {
        var scoreParam = ""
        try {
            // Each row's Star view is looked up by position; a zero mark aborts with a toast. If a
            // row has no view, the cast throws, the catch below ends submission silently. Example:
            // classids 3 and 7 with marks 4 and 5 give "3|80,7|100,", since mark times 20 maps 5
            // stars to 100.
            for (i in mProductData.attribute.indices) {
                val startRatingBar =
                    mAdapterProductStar.getViewByPosition(i, R.id.star) as Star
                if (startRatingBar.mark == 0) {
                    showToast("评分不能为空哦")
                    return
                } else {
                    scoreParam =
                        (scoreParam + mProductData.attribute[i].classid
                                + "|" + (startRatingBar.mark * 20) + ",")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        // Builds the same "classid|score," format from the stored attribute scores. This is the
        // baseline for detecting an unchanged rating, so both strings keep their trailing comma
        // when compared.
        var postScoreparam = ""
        for (i in mProductData.attribute.indices) {
            postScoreparam =
                (postScoreparam+mProductData.attribute[i].classid + "|" + mProductData.attribute[i].score
                        + ",")
        }
        val goodComment = binding.etGoodComment.text.toString()
        val badComment = binding.etBadComment.text.toString()
        val bothComment = binding.etBothComment.text.toString()
        val user: UserInfo = UserInfoDBHelper.getUser()
        // The trailing comma is dropped only in the sent "score" value. The tag name is
        // URL-encoded with spaces turned from '+' into "%20".
        val postRequest: PostRequest<String> =
            OkGo.post<String>("https://api.example/api9/comments/postscore.ashx")
                .params("Cid", "4")
                .tag(this)
                .params("tagid", tagId)
                .params("uid", user.user_id)
                .params("usertoken", user.user_token)
                .params("score", scoreParam.dropLast(1))
                .params("username", user.user_Name)
                .params("piclist", "")
                .params("udid", AppConfig.getUdid())
                .params(
                    "content",
                    "优点：" + goodComment + "\r\n缺点：" + badComment + "\r\n综合评价：" + bothComment
                )
                .params("cfrom", "android")
                .params("tagename", URLEncoder.encode(tagName, "UTF-8").replace("+", "%20"))
        if (reviewId.isNotEmpty()) {
            postRequest.params("reviewid", reviewId)
        }
        DeviceInfoUtils.postPhoneModel1(postRequest)
        // Compares the untrimmed field text with the loaded review. When everything matches, the
        // post is sent only if the user confirms the dialog; otherwise it goes straight out.
        if (scoreParam == postScoreparam && mProductData.commentData[0].advantage == goodComment && mProductData.commentData[0].disadvantage == badComment && mProductData.commentData[0].overallEvaluation == bothComment) {
            XPopup.Builder(this).asConfirm(
                "提示", "您的评分没有修改哦，确定提交吗？"
            ) { postScore(postRequest) }
                .show()
        } else {
            postScore(postRequest)
        }
    }

    private fun postScore(postRequest: PostRequest<String>) {
        // Builds a log-only query string from the request's URL params, leaving out uid and
        // usertoken; this text is never sent.
        val keyValues = StringBuilder()
        //获取url参数
        val params = postRequest.params.urlParamsMap
        for ((key, value) in params) {
            if (key == "uid" || key == "usertoken") continue
            for (v in value) {
                keyValues.append(key).append("=").append(v).append("&")
            }
        }
        // The emptiness guard keeps setLength from getting a negative length when no params were
        // collected.
        if (keyValues.isNotEmpty()) //这里删除掉最后一个&字符
            keyValues.setLength(keyValues.length - 1)
        Log.e("UploadParamsString", "postscoreparamString===$keyValues")
        // The version code is added after the log string is built, so it is sent but not logged.
        val stringRequest: PostRequest<String> =
            postRequest.params("version", DeviceInfoUtils.getAppVersionCode().toString())
        stringRequest.execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                val responseObj = JSONObject(response.body())
                val status = responseObj.getInt("code")
                val msg = responseObj.getString("msg")
                showToast(msg)
                // The server's message is shown whatever the code; the screen closes only when the
                // code is 1.
                if (status == 1) {
                    finish()
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
