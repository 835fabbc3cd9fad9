/*
 * Binds VideoBean0 items into short-video pages: counters and like state are set right away, and
 * the video path is then resolved asynchronously through VideoUtils.checkVideo. Before the
 * request, the row's itemView is tagged with its item, and both callbacks compare that tag by
 * identity, so a recycled row ignores answers meant for an earlier item. On success, Glide loads
 * the poster, setPlay hands the resolved URL to the player and starts playback after 500 ms, and
 * the comment and like handlers are installed. Likes are posted through UserActionHelper only for
 * logged-in users; otherwise the login screen opens and the button is put back.
 */
package com.solsanix.news.client.util.titok

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.solsanix.news.client.view.tikplayer.jzvd.Jzvd
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.ActivityMain
import com.solsanix.news.client.R
import com.solsanix.news.client.comment.ActivityNewComments
import com.solsanix.news.client.http.UserActionHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.model.bean.VideoBean0
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.util.VideoUtils
import com.solsanix.news.client.view.like.LikeButton
import com.solsanix.news.client.view.like.OnLikeListener
import com.solsanix.news.client.view.video.JzvdTikTok

/**
 * activity serves only as Glide's scope; screens are started from the adapter's context.
 */
class VideoAdapter(var activity: Activity) :
    BaseQuickAdapter<VideoBean0, BaseViewHolder>(R.layout.item_tiktok_video) {
    public fun setPlay(jzvdStdTikTok: JzvdTikTok, path: String) {
        // These are static Jzvd settings, so every player in the process stops saving progress and
        // treats the Wi-Fi tip as already shown.
        Jzvd.SAVE_PROGRESS = false
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true
        jzvdStdTikTok.setUp(path, "", 1)
        jzvdStdTikTok.backButton.visibility = View.GONE
        // y is in pixels relative to the parent, so the bar sits 30 px from the player's top.
        jzvdStdTikTok.progressBar.y = 30F
        // 延迟自动播放
        jzvdStdTikTok.postDelayed({
            // Posted on the player view, so the start runs on the main thread about 500 ms after
            // setUp.
            playPreloadedVideo(jzvdStdTikTok)
        }, 500)
    }

    /**
     * Counters are shown at once. Title, poster, player and click handlers are set only when
     * checkVideo reports success. onFailure shows the title, empties the player and clears the
     * handlers.
     */
    override fun convert(holder: BaseViewHolder, item: VideoBean0) {
        // Counters come straight from the item; a liked value that is not true shows as not liked.
        holder.setText(R.id.like_num_tv, item.digg_count.toString())
        holder.getView<LikeButton>(R.id.likebtn).isLiked = item.liked == true
        holder.setText(R.id.msg_num_tv, item.review_count.toString())
        holder.setText(R.id.share_num_tv, item.sharecount.toString())

        // The tag must be set before getUrl so the callbacks can tell whether this row still shows
        // this item.
        holder.itemView.setTag(R.id.jz_video, item)
        getUrl(item.video_path, holder, item)


    }

    /**
     * Description:手动开始播放
     */
    private fun playPreloadedVideo(jzvdStdTikTok: JzvdTikTok) {
        jzvdStdTikTok.startVideoAfterPreloading()
    }

    fun getUrl(path: String, holder: BaseViewHolder, item: VideoBean0) {
        // Each bind creates its own VideoUtils and starts its own request, even for a path checked
        // before.
        val videoUtils = VideoUtils();
        videoUtils.checkVideo(path, object : VideoUtils.GetString {
            override fun onSuccess(pStatusCode: Int, videoUrl: String?, pageUrl: String?) {
                // Identity check: a row rebound to another item while the request ran keeps its
                // new content.
                if (holder.itemView.getTag(R.id.jz_video) !== item) return
                holder.setText(R.id.usertitle_tv, item.title)
                Glide.with(activity)
                    .load(pageUrl)
                    .into((holder.getView(R.id.jz_video) as JzvdTikTok).posterImageView)


                if (videoUrl != null) {
                    // A null videoUrl leaves the player without a source, while the poster, title
                    // and handlers are still set.
                    setPlay((holder.getView(R.id.jz_video) as JzvdTikTok), videoUrl)
                }

                //评论
                holder.getView<ImageView>(R.id.msg_layout).setOnClickListener {
                    openComments(this@VideoAdapter, item, it)
                }
                //喜欢
                holder.getView<LikeButton>(R.id.likebtn).setOnLikeListener(object : OnLikeListener {
                    override fun liked(likeButton: LikeButton?) {
                        // Every failure path in this branch sets the button back to not liked.
                        if (UserInfoDBHelper.isLogined()) {
                            //当前账号已经登录
                            var helper = UserActionHelper()
                            helper.postDiggAction(
                                item.article_id,
                                object : UserActionHelper.PostTAction {
                                    override fun onSuccess(
                                        pStatusCode: Int,
                                        pRequestString: String
                                    ) {
                                        // Only status 200 counts; the label and the item are both
                                        // raised, so a digg_count of 7 shows 8 and becomes 8.
                                        if (pStatusCode == 200) {
                                            //操作成功
                                            holder.setText(
                                                R.id.like_num_tv,
                                                (item.digg_count + 1).toString()
                                            )
                                            item.digg_count++
                                            item.liked = true
                                        } else {
                                            //操作失败
                                            holder.getView<LikeButton>(R.id.likebtn).setLiked(false);
                                        }
                                    }

                                    override fun onFailure(pStatusCode: Int) {
                                        holder.getView<LikeButton>(R.id.likebtn).setLiked(false);
                                    }
                                }
                            )
                        } else {
                            // Without a login, the like is undone before the login screen opens.
                            holder.getView<LikeButton>(R.id.likebtn)
                                .setLiked(false);
                            //还未登录
                            context.startActivity(
                                Intent(context, ActivityUserLogin::class.java)
                            )
                        }
                    }

                    override fun unLiked(likeButton: LikeButton?) {
                        if (UserInfoDBHelper.isLogined()) {
                            //当前账号已经登录
                            var helper = UserActionHelper()
                            // Unliking posts the same digg action with the article id as liking
                            // does.
                            helper.postDiggAction(
                                item.article_id, object : UserActionHelper.PostTAction {
                                    override fun onSuccess(
                                        pStatusCode: Int,
                                        pRequestString: String
                                    ) {
                                        // The count is lowered only while above zero (3 becomes 2,
                                        // and 0 stays 0), and liked becomes false either way.
                                        if (pStatusCode == 200) {
                                            //操作成功
                                            if (item.digg_count > 0) {
                                                holder.setText(
                                                    R.id.like_num_tv,
                                                    (item.digg_count - 1).toString()
                                                )

                                                item.digg_count--
                                            }
                                            item.liked = false
                                            holder.getView<LikeButton>(R.id.likebtn)
                                                .setLiked(false);
                                        } else {
                                            //操作失败,恢复状态
                                            holder.getView<LikeButton>(R.id.likebtn)
                                                .setLiked(true);

                                        }
                                    }

                                    // On a network failure the button goes back to liked, which
                                    // matches the unchanged item.
                                    override fun onFailure(pStatusCode: Int) {
                                        //操作失败,恢复状态
                                        holder.getView<LikeButton>(R.id.likebtn)
                                            .setLiked(true);
                                    }

                                }
                            )

                        } else {
                            // The login screen opens first, then the button returns to liked.
                            context.startActivity(
                                Intent(
                                    context,
                                    ActivityUserLogin::class.java
                                )
                            )
                            //还未登录
                            holder.getView<LikeButton>(R.id.likebtn)
                                .setLiked(true);

                        }
                    }
                })


            }

            override fun onFailure(pStatusCode: Int, pErrorDes: String?) {
                // Same identity check as onSuccess before the row is cleared.
                if (holder.itemView.getTag(R.id.jz_video) !== item) return
                holder.setText(R.id.usertitle_tv, item.title)
                val player = holder.getView(R.id.jz_video) as JzvdTikTok
                // reset and a null jzDataSource leave the recycled player with nothing to play,
                // and clearing the poster cancels any Glide load still aimed at it.
                player.reset()
                player.jzDataSource = null
                Glide.with(activity).clear(player.posterImageView)
                // Removing both handlers keeps taps on this row from acting on an earlier item.
                holder.getView<ImageView>(R.id.msg_layout).setOnClickListener(null)
                holder.getView<LikeButton>(R.id.likebtn).setOnLikeListener(null as OnLikeListener?)
            }

            // Builds a NewsArticle that carries a fixed title and this item's article_id, and
            // passes it to the comments screen under ActivityMain.KEY_NEWSARTICLE.
            private fun openComments(adapter: VideoAdapter, item: VideoBean0, it: View) {
                //打开评论活动
                var commentsIntent = Intent(adapter.context, ActivityNewComments::class.java)

                val displayNewsArticle = NewsArticle()
                displayNewsArticle.display_title = ("示例新闻示例新闻")
                displayNewsArticle.article_id = item.article_id
                commentsIntent.putExtra(ActivityMain.KEY_NEWSARTICLE, displayNewsArticle)
                adapter.context.startActivity(commentsIntent)


            }
        })

    }

}
