/*
 * Binds each video item into a full-screen player row showing counts, author, avatar and title,
 * and starts playback shortly after binding. convert fills the static fields from the item, then
 * hands off to getUrl, which sets up the player through setPlay and attaches the like button
 * handler. That handler keeps the item's digg_count and liked flag in step with the server's
 * answer. When the request fails, the user is not logged in or the status is not 200, the handler
 * puts the button back to its earlier state so the view matches the item.
 */
package com.solsanix.news.client.news.adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.http.UserActionHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.model.bean.VideoBean0
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.view.tikplayer.jzvd.JZUtils
import com.solsanix.news.client.view.tikplayer.jzvd.Jzvd
import com.solsanix.news.client.view.video.JzvdTikTok
import com.pelsaria.cutomwiget.like.LikeButton
import com.pelsaria.cutomwiget.like.OnLikeListener

/**
 * Each row uses the item_tiktok_video layout, and the adapter starts with no data.
 */
class VideoAdapterM(
    var activity: Activity,
    var newArticle: NewsArticle
) : BaseQuickAdapter<VideoBean0, BaseViewHolder>(
    R.layout.item_tiktok_video, null
) {

    /**
     * Playback begins through the player's preloading path and not through a direct start.
     */
    private fun startVideo(jzvdStdTikTok: JzvdTikTok) {
        jzvdStdTikTok.startVideoAfterPreloading()
    }

    /**
     * The poster is loaded before setPlay runs, so the poster view is set even when setPlay
     * returns early on a bad path.
     */
    fun getUrl(path: String, holder: BaseViewHolder, item: VideoBean0) {
        holder.setText(R.id.usertitle_tv,item.title)
        Glide.with(activity).load("").into(holder.getView<JzvdTikTok>(R.id.jz_video).posterImageView)
        setPlay(holder.getView(R.id.jz_video),path)
        val likeBtn = holder.getView<LikeButton>(R.id.image_digg)
        likeBtn.setOnLikeListener(object : OnLikeListener {
            override fun liked(likeButton: LikeButton?) {
                // The server is called only for a logged-in user; otherwise the button is reset
                // and the login screen opens.
                if (UserInfoDBHelper.isLogined()) {
                    //喜欢
                    UserActionHelper().postDiggAction(item.article_id, object : UserActionHelper.PostTAction {
                        override fun onSuccess(pStatusCode: Int, pRequestString: String) {
                            if (pStatusCode === 200) { //喜欢成功
                                // The text is set from the old count plus one before the field is
                                // incremented, so a count of 5 shows 6 and then stores 6.
                                holder.setText(R.id.image_digg_tv, (item.digg_count + 1).toString())
                                ++item.digg_count
                                item.liked = true
                            } else {
                                // Any status other than 200 undoes the optimistic tap and leaves
                                // the count unchanged.
                                holder.getView<LikeButton>(R.id.image_digg).isLiked = false
                            }
                        }

                        override fun onFailure(pStatusCode: Int) {
                            holder.getView<LikeButton>(R.id.image_digg).isLiked = false
                        }
                    })
                } else {
                    //如果没有登录
                    holder.getView<LikeButton>(R.id.image_digg).isLiked = false
                    // The adapter's context starts the login screen, and the click on the button
                    // is undone just above.
                    context.startActivity(Intent(context, ActivityUserLogin::class.java))

                }
            }

            // Unliking sends the same digg request as liking, and the count and flag change only
            // on a 200 reply.
            override fun unLiked(likeButton: LikeButton?) {
                //取消喜欢
                if (UserInfoDBHelper.isLogined()) {

                    UserActionHelper().postDiggAction(item.article_id, object : UserActionHelper.PostTAction {
                        override fun onSuccess(pStatusCode: Int, pRequestString: String) {
                            if (pStatusCode === 200) {
                                // The count never goes below zero: at 0 the text and field stay at
                                // 0, but the liked flag is still cleared.
                                if (item.digg_count > 0) {
                                    holder.setText(R.id.image_digg_tv, (item.digg_count - 1).toString())
                                    --item.digg_count
                                }
                                item.liked = false
                                holder.getView<LikeButton>(R.id.image_digg).isLiked = false
                            } else {
                                // A failed unlike sets the button back to liked so it matches
                                // item.liked.
                                holder.getView<LikeButton>(R.id.image_digg).isLiked = true
                            }
                        }

                        override fun onFailure(pStatusCode: Int) {
                            holder.getView<LikeButton>(R.id.image_digg).isLiked = true
                        }
                    })
                } else {
                    //如果没有登录
                    context.startActivity(Intent(context, ActivityUserLogin::class.java))
                    holder.getView<LikeButton>(R.id.image_digg).isLiked = true
                }
            }
        })
    }

    /**
     * The WiFi tip flag is set and saved progress is cleared before the path check, so both happen
     * even for a rejected path.
     */
    fun setPlay(jzvd:JzvdTikTok,path: String){
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true
        JZUtils.clearSavedProgress(activity, path)
        // An empty path or one without "http" leaves the player unconfigured and nothing is
        // scheduled.
        if (path == "" || !path.contains("http")) return
        jzvd.setUp(
          path , "",
            1
        )
        jzvd.backButton.visibility= View.GONE
        // The 400 ms delay runs after setUp, and the player view posts the start once this binding
        // is done.
        jzvd.postDelayed({
            startVideo(
                jzvd
            )
        }, 400)
    }

    /**
     * Counts and the liked state are set from the item on every bind, so a recycled row shows this
     * item's values and not the last one's.
     */
    override fun convert(holder: BaseViewHolder, item: VideoBean0) {
        holder.setText(R.id.image_digg_tv,item.digg_count.toString())
        holder.getView<LikeButton>(R.id.image_digg).isLiked = item.liked == true
        holder.setText(R.id.image_comment_tv,item.review_count.toString())
        holder.setText(R.id.image_share_tv,item.sharecount.toString())
        holder.setText(R.id.author_name,item.author)
        val url: String = HttpUrls.getUserIconUrl(item.author_id)
        Glide.with(activity)
            .load(url)
            .into(holder.getView<ImageView>(R.id.image_usericon))
        // An exception during video binding is only printed, and the fields set above stay on
        // screen.
        try {
            val video_path: String = item.video_path
            getUrl(video_path,holder,item)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
