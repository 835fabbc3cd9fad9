/*
 * Plays one video URL in a StandardGSYVideoPlayer. The URL comes from the "url" argument that
 * getNewInstance sets, with a default used otherwise. onViewCreated hides the player's chrome and
 * prepares the URL without starting it. onResume then either resumes from the position saved in
 * onPause or, when none was saved, starts playback after 200 ms. onDestroyView releases the
 * player.
 */
package com.solsanix.news.client.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.solsanix.news.client.R
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class VideoFragment : Fragment() {

    /**
     * Default used when the arguments carry no "url" string.
     */
    private var url: String =
        "https://vfx.mtime.cn/Video/2019/02/04/mp4/190204084208765161.mp4"
    /**
     * Playback position taken in onPause. A value of 0 makes onResume start playback fresh instead
     * of resuming.
     */
    private var mCurrentPosition: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key "url" must match the one written by getNewInstance.
        arguments?.getString("url")?.let { url = it }
    }

    override fun onDestroyView() {
        // Called before super.onDestroyView, while the fragment's view can still be reached.
        view?.findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer)?.release()
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A newly created view has not played yet, so the saved position is cleared and the next
        // onResume starts playback.
        mCurrentPosition = 0
        return inflater.inflate(R.layout.fragment_video, container, false)
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer)?.onVideoPause()
        // Falls back to 0 when the player or its manager is missing, which leads to a fresh start
        // on the next resume.
        mCurrentPosition =
            requireView().findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer)?.gsyVideoManager?.currentPosition
                ?: 0L
    }

    override fun onResume() {
        super.onResume()
        // For example, pausing at 12000 ms stores 12000, so the next resume continues the video. A
        // stored 0 takes the delayed start branch instead.
        if (mCurrentPosition > 0) {
            requireView().findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer)
                ?.onVideoResume(false)
        } else {
            // Posts the start on the player's own queue with a 200 ms delay. The runnable looks
            // the player up again when it runs.
            requireView().findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer)
                ?.postDelayed(Runnable {
                    requireView().findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer)
                        ?.startPlayLogic()
                }, 200)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hides the back, title and fullscreen controls, turns off the Wi-Fi prompt and looping,
        // and sets the control dismiss time to 0.
        requireView().findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer)?.apply {
            getBackButton().visibility = View.GONE
            getTitleTextView().visibility = View.GONE
            getFullscreenButton().visibility = View.GONE
            setNeedShowWifiTip(false)
            setLooping(false)
            setDismissControlTime(0)
        }
        // Lazy setup only stores the URL without caching and with an empty title. Playback begins
        // from onResume.
        requireView().findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer)
            .setUpLazy(url, false, null, null, "")

        //设置文字
        requireView().findViewById<TextView>(R.id.image_digg_tv).setText("0")
        requireView().findViewById<TextView>(R.id.image_comment_tv).setText("0")
        requireView().findViewById<TextView>(R.id.image_share_tv).setText("0")
        //设置监听
        requireView().findViewById<ImageView>(R.id.image_comment).setOnClickListener { }
        requireView().findViewById<ImageView>(R.id.image_share).setOnClickListener { }
    }

    companion object {
        @JvmStatic
        fun getNewInstance(url: String): VideoFragment {
            val videoFragment = VideoFragment()
            val args = Bundle()
            args.putString("url", url)
            videoFragment.arguments = args
            return videoFragment
        }
    }
}
