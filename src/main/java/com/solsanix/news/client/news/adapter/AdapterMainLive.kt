/*
 * Shows live events as half-screen-width cards and keeps a per-event countdown to each start time.
 * convert styles the card by m_fabuhui_state: state 0 starts a timer through startCountdown, while
 * states 1 and 2 cancel any timer for that id. Timers live in countdownTimers, keyed by live id.
 * Each tick writes only into a TextView whose tag still equals that id, so a recycled view now
 * showing another event is not overwritten. cancelAll stops and forgets every timer.
 */
package com.solsanix.news.client.news.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.CountDownTimer
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.NewsLive
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.view.image.GlideUtil
import java.time.Duration
import java.time.Instant
import java.util.HashMap

class AdapterMainLive(layoutId: Int, datas: MutableList<NewsLive>) : BaseQuickAdapter<NewsLive, BaseViewHolder>(layoutId, datas), LoadMoreModule {
    /**
     * Zero means not yet measured; convert fills it on the first bind and reuses it afterwards.
     */
    private var screenWidth = 0;
    /**
     * startCountdown cancels before storing, so each id holds at most one running timer.
     */
    val countdownTimers = HashMap<Int, CountDownTimer>() // 跟踪每个直播ID对应的计时器
    /**
     * targetTimestampInSeconds is epoch seconds. Example: a target 90 seconds ahead gives 90000 ms
     * and a timer ticking each second. A target already passed writes "直播中" at once and starts no
     * timer.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    private fun startCountdown(liveId: Int, countdownTextView: TextView?, targetTimestampInSeconds: Long) {
        // 首先取消可能存在的先前计时器
        cancelCountdown(liveId)

        // 计算当前时间和目标时间之间的倒计时时长
        val durationInMillis = Duration.between(Instant.now(), Instant.ofEpochSecond(targetTimestampInSeconds)).toMillis()

        // 如果直播已经开始，则不需要开始新的倒计时
        if (durationInMillis <= 0L) {
            countdownTextView?.text = "直播中"
            return
        }

        // 创建并开始新的计时器
        val timer = object : CountDownTimer(durationInMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // 使用传入的TextView控件
                if (countdownTextView == null || !countdownTextView.isAttachedToWindow || countdownTextView.tag != liveId) {
                    // While the TextView is detached or bound to another live, the tick writes
                    // nothing. The timer keeps running until it is cancelled or finishes.
                    return
                }

                // 计算剩余的天、小时、分钟、秒数
                val days = millisUntilFinished / (1000 * 60 * 60 * 24)
                val hours = (millisUntilFinished % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)
                val minutes = (millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60)
                val seconds = (millisUntilFinished % (1000 * 60)) / 1000

                // 格式化倒计时字符串
                val countdownText =  String.format("%02d : %02d : %02d ",hours,minutes,seconds)
                val countdownTextWithDays =  String.format("%02d 天 %02d:%02d:%02d",days,hours,minutes,seconds)

                // 更新前端界面
                if (days.toInt() == 0){
                    countdownTextView?.text = countdownText
                }else{
                    countdownTextView?.text = countdownTextWithDays
                }

            }

            // Finishing removes its own entry, so the map holds only timers that have not finished
            // or been cancelled by id.
            override fun onFinish() {
                // 倒计时结束时的逻辑
                if (countdownTextView?.tag == liveId) {
                    countdownTextView?.text = "倒计时结束"
                }
                countdownTimers.remove(liveId)
            }
        }
        countdownTimers[liveId] = timer // 记录计时器
        timer.start() // 启动计时器
    }

    // 取消所有倒计时
    fun cancelAll() {
        // Removing through the iterator lets entries be deleted while walking the map. Each timer
        // is cancelled before its entry goes, and any throwable from cancel is ignored so the loop
        // reaches every entry.
        val iterator = countdownTimers.values.iterator()
        while (iterator.hasNext()) {
            try {
                iterator.next().cancel() // 尝试取消计时器
            } catch (e: Throwable) {
                // 忽略取消计时器过程中可能出现的任何异常
            }
            iterator.remove()
        }
    }

    /**
     * Reads the full display width in pixels from the default display's metrics.
     */
    fun getScreenWidth(context: Context): Int {
        val windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        return dm.widthPixels
    }

    @SuppressLint("ResourceAsColor")
    @RequiresApi(Build.VERSION_CODES.S)
    override fun convert(helper: BaseViewHolder, item: NewsLive) {
        if(screenWidth==0){
            screenWidth = getScreenWidth(context)
        }

        // Half the screen width, so two cards fit across one row.
        val itemWidth = screenWidth / 2;

        val imageView: View = helper.getView<RelativeLayout>(R.id.item_news_list);
        val rl: ViewGroup.LayoutParams = imageView.getLayoutParams()
        // Layout params are reassigned only when the width differs, which avoids a new layout pass
        // on rows that already have that width.
        if (rl.width != itemWidth) {
            rl.width = itemWidth
            imageView.setLayoutParams(rl)
        }

        helper.setText(R.id.news_title, item.title)
        helper.setText(R.id.news_editor_date, item.fabuhui_start_format)
        GlideUtil.loadImg(context, item.pic1, helper.getView(R.id.news_live_pic))
        var titleTextView = helper.getView<TextView>(R.id.news_title)
        var listTextSize = SettingDBHelper.getListTextSize()

        // parseInt throws if the stored value is not numeric. A value outside 0–4 leaves the title
        // at whatever size the view already had.
        when (Integer.parseInt(listTextSize)) {
            0 ->                 //小
                titleTextView.setTextSize(12f)

            1 ->                 //中小
                titleTextView.setTextSize(14f)

            2 ->                 //中
                titleTextView.setTextSize(15f)

            3 ->                 //中大
                titleTextView.setTextSize(16f)

            4 ->                 //大
                titleTextView.setTextSize(18f)
        }

        // The tag ties this TextView to the bound item's id. It must be set before startCountdown
        // so the timer's tag checks match this item.
        helper.getView<TextView>(R.id.time_se).tag = item.id
        when(item.m_fabuhui_state){
            0->{
                // isliveyuyue 0 shows the not-yet-booked button style; any other value shows the
                // booked style.
                if(item.isliveyuyue==0){
                    helper.getView<TextView>(R.id.order_live_button).setTextColor(context.resources.getColor(R.color.color_order_live_text_color))
                    helper.getView<TextView>(R.id.order_live_button).setBackgroundResource(R.drawable.bg_order_live_button)
                    helper.getView<TextView>(R.id.order_live_button).setText("预约直播")
                    helper.getView<ImageView>(R.id.living_icon).visibility = View.GONE

                }else{
                    helper.getView<TextView>(R.id.order_live_button).setTextColor(context.resources.getColor(R.color.white))
                    helper.getView<TextView>(R.id.order_live_button).setBackgroundResource(R.drawable.bg_ordered_live_button)
                    helper.getView<ImageView>(R.id.living_icon).visibility = View.GONE
                    helper.getView<TextView>(R.id.order_live_button).setText("预约成功")
                }
                helper.getView<TextView>(R.id.time_se_title).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.time_se).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.order_live_button).visibility = View.VISIBLE
                // fabuhui_start_ts is converted to Long, and startCountdown reads it as epoch
                // seconds.
                startCountdown(item.id, helper.getView<TextView>(R.id.time_se), item.fabuhui_start_ts.toLong())
            }
            1->{
                // A card that has left state 0 no longer needs its countdown, so its timer is
                // stopped and dropped from the map.
                cancelCountdown(item.id)
                helper.getView<TextView>(R.id.time_se_title).visibility = View.GONE
                helper.setVisible(R.id.living_icon,true)
                Glide.with(context)
                    .load(R.drawable.zhibo_living)
                    .into(helper.getView<ImageView>(R.id.living_icon))
                helper.setText(R.id.time_se,"直播中")
                helper.setTextColor(R.id.time_se,context.resources.getColor(R.color.color_order_liveing_text_color))
                helper.getView<TextView>(R.id.order_live_button).setText("点击观看")
                helper.getView<TextView>(R.id.order_live_button).setTextColor(context.resources.getColor(R.color.white))
                helper.getView<TextView>(R.id.order_live_button).setBackgroundResource(R.drawable.bg_ordered_live_button)

            }
            2->{

                cancelCountdown(item.id)
                helper.setVisible(R.id.time_se,false)
                helper.setText(R.id.time_se_title,"直播已结束")
                // The button stays visible only when playbackurlready is 1; otherwise it is
                // hidden.
                if(item.playbackurlready==1){
                    helper.getView<TextView>(R.id.order_live_button).visibility =View.VISIBLE
                    helper.getView<TextView>(R.id.order_live_button).text ="查看回放"
                }else{
                    helper.getView<TextView>(R.id.order_live_button).visibility =View.GONE
                }
                helper.getView<ImageView>(R.id.living_icon).visibility = View.GONE
                helper.getView<TextView>(R.id.order_live_button).setBackgroundResource(R.drawable.bg_order_lived_button)
                helper.getView<TextView>(R.id.order_live_button).setTextColor(context.resources.getColor(R.color.text_color_gray999))

                if(item.playbackurlready==1){

                }else{

                }

            }
        }
    }

    // 取消倒计时
    private fun cancelCountdown(liveId: Int) {
        // remove returns null when no timer is stored for the id, and cancel is then skipped.
        val timer = countdownTimers.remove(liveId)
        timer?.cancel()
    }
}
