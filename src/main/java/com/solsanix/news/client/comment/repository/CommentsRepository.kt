/*
 * Wraps the app's comment HTTP endpoints as suspend functions, using two bridging styles. Raw
 * Retrofit calls go through awaitString and are then parsed with JSONObject. Rx observables are
 * subscribed with a pair of consumers that resume the coroutine, and they are disposed if it is
 * cancelled. The posting methods start from the identity map and add device, user, location and
 * uuid entries from the private helpers. Every helper reads login, user and setting state from the
 * database helpers at call time, and the object itself keeps no state.
 */
package com.solsanix.news.client.comment.repository

import com.google.gson.Gson
import com.solsanix.news.client.http.AppConfig
import com.solsanix.news.client.model.bean.Bean
import com.solsanix.news.client.model.bean.MyCommentCount
import com.solsanix.news.client.model.bean.NewComment
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.model.http.RetrofitUtils
import com.solsanix.news.client.util.DeviceInfoUtils
import com.pelsaria.commonutils.encrypt.EscapeUnescape
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 评论相关数据访问类
 */
object CommentsRepository {

    /**
     * Suspends until the enqueued callback fires, so the caller gets the whole body as a String. A
     * failed transport rethrows its Throwable. A non-2xx reply, for example 404, throws
     * IOException("HTTP 404"), and a 2xx reply with a null body throws IOException too.
     */
    private suspend fun Call<ResponseBody>.awaitString(): String = suspendCancellableCoroutine { cont ->
        cont.invokeOnCancellation { this.cancel() }
        this.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                cont.resumeWithException(t)
            }
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        cont.resume(body.string())
                    } else {
                        cont.resumeWithException(java.io.IOException("Empty response body"))
                    }
                } else {
                    cont.resumeWithException(java.io.IOException("HTTP ${response.code()}"))
                }
            }
        })
    }

    /**
     * Base map for the three post methods, which extend it with apply. It holds only the device id
     * and the sign, and each post method adds its own request fields to it.
     */
    private fun getIdentityParams(): HashMap<String, String> {
        return hashMapOf(
                "xaid" to DeviceInfoUtils.getDevId(),
                "sign" to AppConfig.getSign().toString())
    }

    /**
     * Brand and model are escaped, but version is the numeric version code here.
     * getArticleCommentsReplyList instead sends the escaped version name under the same key.
     */
    private fun getDeviceParams(): HashMap<String, String> {
        return hashMapOf(
                "brand" to EscapeUnescape.escape(DeviceInfoUtils.getBrand()),
                "model" to EscapeUnescape.escape(DeviceInfoUtils.getPhoneModel()),
                "version" to DeviceInfoUtils.getAppVersionCode().toString(),
                "sdk" to DeviceInfoUtils.getSDKVersionNumber().toString(),
                "action" to "android",
                "cfrom" to "android")
    }

    /**
     * Returns the trimmed model. Only when getHideTail() is true does it probe the system property
     * by reflection. If the flag reads "true", " HarmonyOS" is appended, turning "X1" into "X1
     * HarmonyOS". Any reflection exception is swallowed and the trimmed model is returned
     * unchanged.
     */
    private fun getDeviceModel(): String {
        var model = DeviceInfoUtils.getPhoneModel().trim()
        if (!SettingDBHelper.getHideTail()) return model
        // 鸿蒙系统时在机型后追加标识
        try {
            val sp = Class.forName("android.os.SystemProperties")
            val method = sp.getDeclaredMethod("get", String::class.java)
            // get is invoked reflectively with sp as the receiver. A null or non-String result
            // becomes "", which never matches "true".
            val flag = method.invoke(sp, "hw_sc.build.os.enable") as? String ?: ""
            if (flag == "true") model += " HarmonyOS"
        } catch (e: Exception) {}
        return model
    }

    /**
     * Reads the stored user without checking isLogined first. ausername is always sent empty and
     * only username is escaped.
     */
    private fun getUserParams(): HashMap<String, String> {
        val user = UserInfoDBHelper.getUser()
        return hashMapOf(
                "ausername" to "",
                "username" to EscapeUnescape.escape(user.user_Name),
                "type" to user.user_Platform_Name,
                "usertoken" to user.user_token,
                "uid" to user.user_id.toString())
    }

    /**
     * For the "weixin" platform, a uuid containing "|" is replaced by its second segment, so
     * "a|b|c" is sent as "b". Other platforms send the stored value unchanged.
     */
    private fun getUuidParam(): Pair<String, String> {
        val user = UserInfoDBHelper.getUser()
        var uuid = user.user_UUID
        if (user.user_Platform_Name == "weixin" && uuid.contains("|")) {
            val parts = uuid.split("|")
            if (parts.size > 1) uuid = parts[1]
        }
        return "uuid" to uuid
    }

    private fun getLocationParam(): Pair<String, String> {
        // Encodes the show-location setting as "1" or "0".
        return "location" to if (SettingDBHelper.getShowLocation()) "1" else "0"
    }

    /**
     * 发表评论检查权限
     */
    suspend fun checkPermit(type: Int, userid: Int): PermitResult {
        // Sends the target user and type with action "add". The reply is read only for code and
        // msg.
        val params = hashMapOf(
                "action" to "add",
                "touid" to userid.toString(),
                "type" to type.toString())
        val body = RetrofitUtils.apis.postRaw("https://passport.newsapp.example/v3/app/userBanCommentMessage.ashx", params).awaitString()
        val jo = JSONObject(body)
        // optInt gives 0 and optString gives "" when a key is missing. A body that is not a JSON
        // object makes the JSONObject constructor throw JSONException to the caller.
        return PermitResult(jo.optInt("code"), jo.optString("msg"))
    }

    /**
     * Succeeds only when code is 1 and data is non-null. Any other reply fails the coroutine with
     * an IOException carrying the server msg.
     */
    private class MyCommentCountConsumer(private val continuation: CancellableContinuation<MyCommentCount>) : Consumer<Bean<MyCommentCount>> {
        override fun accept(t: Bean<MyCommentCount>) {
            if (t.code == 1 && t.data != null) {
                continuation.resume(t.data!!)
            } else {
                continuation.resumeWithException(java.io.IOException("getMyCommentsNum failed: ${t.msg}"))
            }
        }
    }
    /**
     * Forwards stream errors, such as network failures, straight to the suspended caller.
     */
    private class MyCommentCountErrorConsumer(private val continuation: CancellableContinuation<MyCommentCount>) : Consumer<Throwable> {
        override fun accept(t: Throwable) { continuation.resumeWithException(t) }
    }

    /**
     * Unlike HotCommentConsumer, a code-1 reply with null data resolves to an empty list instead
     * of failing.
     */
    private class CommentsListConsumer(private val continuation: CancellableContinuation<List<NewComment>>) : Consumer<Bean<List<NewComment>>> {
        override fun accept(t: Bean<List<NewComment>>) {
            if (t.code == 1) {
                continuation.resume(t.data ?: emptyList())
            } else {
                continuation.resumeWithException(java.io.IOException("getArticleCommentsReplyList failed: ${t.msg}"))
            }
        }
    }
    private class ReplyListErrorConsumer(private val continuation: CancellableContinuation<List<NewComment>>) : Consumer<Throwable> {
        override fun accept(t: Throwable) { continuation.resumeWithException(t) }
    }

    /**
     * 获取评论列表（楼中楼）
     */
    suspend fun getArticleCommentsReplyList(articleId: Long, minid: Long, rid: Long): List<NewComment> = suspendCancellableCoroutine { cont ->
        var userId = 0L
        // Logged-out callers still send uid "0" and an empty usertoken.
        var userToken = ""
        if (UserInfoDBHelper.isLogined()) {
            val user = UserInfoDBHelper.getUser()
            userId = user.user_id.toLong()
            userToken = user.user_token
        }
        // This request sends both xaid and udid along with sign, the escaped version name, and the
        // paging values minid and rid.
        val params = hashMapOf(
                "xaid" to DeviceInfoUtils.getDevId(),
                "udid" to AppConfig.getUdid().toString(),
                "sign" to AppConfig.getSign().toString(),
                "version" to EscapeUnescape.escape(DeviceInfoUtils.getAppVersionName()),
                "brand" to EscapeUnescape.escape(DeviceInfoUtils.getBrand()),
                "model" to EscapeUnescape.escape(DeviceInfoUtils.getPhoneModel()),
                "sdk" to DeviceInfoUtils.getSDKVersionNumber().toString(),
                "rid" to rid.toString(),
                "minid" to minid.toString(),
                "uid" to userId.toString(),
                "usertoken" to userToken,
                "tid" to articleId.toString())
        // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread) means
        // the consumers resume the coroutine on the main thread.
        val dis = RetrofitUtils.apis.getCommentReplyList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CommentsListConsumer(cont), ReplyListErrorConsumer(cont))
        // Disposing the subscription on cancellation stops the consumers from resuming a
        // continuation that has already been cancelled.
        cont.invokeOnCancellation { dis.dispose() }
    }

    /**
     * 获取热评
     */
    suspend fun getHotComment(type: Int): List<NewComment> = suspendCancellableCoroutine { cont ->
        var userId = 0L
        var userToken = ""
        if (UserInfoDBHelper.isLogined()) {
            val user = UserInfoDBHelper.getUser()
            userId = user.user_id.toLong()
            userToken = user.user_token
        }
        // uid is always present, as "0" when logged out, while usertoken is added only for a
        // logged-in user.
        val params = hashMapOf(
                "day" to type.toString(),
                "uid" to userId.toString())
        // isLogined is queried a second time here, apart from the earlier check that filled
        // userToken.
        if (UserInfoDBHelper.isLogined()) {
            params["usertoken"] = userToken
        }
        val dis = RetrofitUtils.apis.getHotCommentList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HotCommentConsumer(cont), HotCommentErrorConsumer(cont))
        cont.invokeOnCancellation { dis.dispose() }
    }

    /**
     * 获取我的评论数
     */
    suspend fun getMyCommentsNum(articleId: Long, userid: Int): MyCommentCount = suspendCancellableCoroutine { cont ->
        val params = hashMapOf(
                "article_id" to articleId.toString(),
                "userid" to userid.toString())
        // The same Rx bridge as the reply list, with MyCommentCount consumers that require code 1
        // and non-null data.
        val dis = RetrofitUtils.apis.getMyCommentCount(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MyCommentCountConsumer(cont), MyCommentCountErrorConsumer(cont))
        cont.invokeOnCancellation { dis.dispose() }
    }

    /**
     * 发表评论（文章）
     */
    suspend fun postComment(articleId: Long, rid: Long, content: String): PostCommentResult {
        // The article fields are put first, then the device, dev and user entries are merged in.
        // None of the keys shown overlap, so putAll overwrites nothing here.
        val params = getIdentityParams().apply {
            put("article_id", articleId.toString())
            put("rid", rid.toString())
            put("content", content)
            putAll(getDeviceParams())
            put("dev", getDeviceModel())
            putAll(getUserParams())
            // getLocationParam and getUuidParam are each called twice per line, so each of those
            // settings or user reads happens twice.
            put(getLocationParam().first, getLocationParam().second)
            put(getUuidParam().first, getUuidParam().second)
        }
        val body = RetrofitUtils.apis.postRaw("https://api.newsapp.example/api/comments/postcommentsv3.ashx", params).awaitString()
        val jo = JSONObject(body)
        val code = jo.optInt("code")
        val msg = jo.optString("msg")
        var comment: NewComment? = null
        // A comment is built only on code 1 with an object-valued data. A reply like
        // {"code":1,"data":[]} returns a null comment with the code and msg intact.
        if (code == 1 && jo.has("data") && jo.get("data") is JSONObject) {
            comment = Gson().fromJson(jo.getJSONObject("data").toString(), NewComment::class.java)
        }
        // The raw body is returned along with the parsed fields, so callers can inspect anything
        // the parse skipped.
        return PostCommentResult(code, msg, comment, body)
    }

    /**
     * 发表带图片的评论（文章）
     */
    suspend fun postCommentWithImage(articleId: Long, rid: Long, content: String, picUrl: String): PostCommentResult {
        val params = getIdentityParams().apply {
            put("article_id", articleId.toString())
            put("rid", rid.toString())
            put("content", content)
            putAll(getDeviceParams())
            put("dev", getDeviceModel())
            putAll(getUserParams())
            put(getLocationParam().first, getLocationParam().second)
            put(getUuidParam().first, getUuidParam().second)
            // Identical to postComment apart from this piclist entry, and it posts to the same
            // endpoint.
            put("piclist", picUrl)
        }
        val body = RetrofitUtils.apis.postRaw("https://api.newsapp.example/api/comments/postcommentsv3.ashx", params).awaitString()
        val jo = JSONObject(body)
        val code = jo.optInt("code")
        val msg = jo.optString("msg")
        var comment: NewComment? = null
        if (code == 1 && jo.has("data") && jo.get("data") is JSONObject) {
            comment = Gson().fromJson(jo.getJSONObject("data").toString(), NewComment::class.java)
        }
        return PostCommentResult(code, msg, comment, body)
    }

    /**
     * 发表商品评论
     */
    suspend fun postProductComments(cid: Int, tagId: Long, rid: Long, content: String): PostCommentResult {
        // Targets a tag instead of an article and sends the id under the key "Cid", with a capital
        // C.
        val params = getIdentityParams().apply {
            put("tagid", tagId.toString())
            put("rid", rid.toString())
            put("Cid", cid.toString())
            put("content", content)
            putAll(getDeviceParams())
            put("dev", getDeviceModel())
            putAll(getUserParams())
            put(getLocationParam().first, getLocationParam().second)
            put(getUuidParam().first, getUuidParam().second)
        }
        val body = RetrofitUtils.apis.postRaw("https://api.newsapp.example/api9/comments/postcomments.ashx", params).awaitString()
        val jo = JSONObject(body)
        val code = jo.optInt("code")
        val msg = jo.optString("msg")
        var comment: NewComment? = null
        // There is no code == 1 check here, so an object-valued data is parsed into a comment even
        // when code reports failure.
        if (jo.has("data") && jo.get("data") is JSONObject) {
            comment = Gson().fromJson(jo.getJSONObject("data").toString(), NewComment::class.java)
        }
        return PostCommentResult(code, msg, comment, body)
    }

    /**
     * 举报评论
     */
    suspend fun postUserReport(articleId: Long, commentId: Long, reportReason: String): PermitResult {
        // The report carries no xaid or sign. uid comes from the stored user without a login
        // check.
        val params = hashMapOf(
                "model" to EscapeUnescape.escape(DeviceInfoUtils.getPhoneModel()),
                "version" to DeviceInfoUtils.getAppVersionCode().toString(),
                "cfrom" to "android",
                "tid" to articleId.toString(),
                "rid" to commentId.toString(),
                "uid" to UserInfoDBHelper.getUser().user_id.toString(),
                "report_reason" to reportReason)
        val body = RetrofitUtils.apis.postRaw("https://api.newsapp.example/api/comments/userreport.ashx", params).awaitString()
        val jo = JSONObject(body)
        // Reuses PermitResult, so the reply is reduced to code and msg just as in checkPermit.
        return PermitResult(jo.optInt("code"), jo.optString("msg"))
    }

    /**
     * 评论投票
     */
    suspend fun postVote(articleId: Long, commentId: Long, voteContent: String): VoteResult {
        // Logged-out votes are sent with uid "0" and an empty usertoken instead of being rejected
        // on the client.
        var userId = 0L
        var userToken = ""
        if (UserInfoDBHelper.isLogined()) {
            val user = UserInfoDBHelper.getUser()
            userId = user.user_id.toLong()
            userToken = user.user_token
        }
        val params = hashMapOf(
                "xaid" to DeviceInfoUtils.getDevId(),
                "udid" to AppConfig.getUdid().toString(),
                "sign" to AppConfig.getSign().toString(),
                "article_id" to articleId.toString(),
                "rid" to commentId.toString(),
                "act" to voteContent,
                "cfrom" to "android",
                "uid" to userId.toString(),
                "usertoken" to userToken)
        // Only code and msg are kept, and both default to 0 and "" when the keys are missing.
        val body = RetrofitUtils.apis.postRaw("https://api.newsapp.example/api/comments/postvotev3.ashx", params).awaitString()
        val jo = JSONObject(body)
        return VoteResult(jo.optInt("code"), jo.optString("msg"))
    }

    /**
     * 榜单话题评论投票
     */
    suspend fun postVoteTag(tagId: Long, commentId: Long, voteContent: String): VoteResult {
        var userId = 0L
        var userToken = ""
        if (UserInfoDBHelper.isLogined()) {
            val user = UserInfoDBHelper.getUser()
            userId = user.user_id.toLong()
            userToken = user.user_token
        }
        // Same shape as postVote, but keyed by tagid and sent to the ranking vote endpoint.
        val params = hashMapOf(
                "xaid" to DeviceInfoUtils.getDevId(),
                "udid" to AppConfig.getUdid().toString(),
                "sign" to AppConfig.getSign().toString(),
                "tagid" to tagId.toString(),
                "rid" to commentId.toString(),
                "act" to voteContent,
                "cfrom" to "android",
                "uid" to userId.toString(),
                "usertoken" to userToken)
        val body = RetrofitUtils.apis.postRaw("https://api.newsapp.example/api/comments/rankpostvotev4.ashx", params).awaitString()
        val jo = JSONObject(body)
        return VoteResult(jo.optInt("code"), jo.optString("msg"))
    }

    /**
     * Stricter than CommentsListConsumer: a code-1 reply with null data fails with an IOException
     * instead of giving an empty list.
     */
    private class HotCommentConsumer(private val continuation: CancellableContinuation<List<NewComment>>) : Consumer<Bean<List<NewComment>>> {
        override fun accept(t: Bean<List<NewComment>>) {
            if (t.code == 1 && t.data != null) {
                continuation.resume(t.data!!)
            } else {
                continuation.resumeWithException(java.io.IOException("getHotComment failed: ${t.msg}"))
            }
        }
    }
    /**
     * Forwards hot-comment stream errors unchanged to the suspended getHotComment caller.
     */
    private class HotCommentErrorConsumer(private val continuation: CancellableContinuation<List<NewComment>>) : Consumer<Throwable> {
        override fun accept(t: Throwable) { continuation.resumeWithException(t) }
    }
}
