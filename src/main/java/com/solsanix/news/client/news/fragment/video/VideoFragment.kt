/*
 * Plays one video URL in a StandardGSYVideoPlayer page. getNewInstance stores the URL in the
 * arguments, onCreate copies it into url, and onViewCreated hides the back, title and fullscreen
 * controls and sets the player up lazily with that URL. mCurrentPosition links onPause and
 * onResume: pausing records the playback position, and resuming continues from it if it is
 * positive, or otherwise starts playback after a short delay. The player is released when the view
 * is destroyed.
 */
package com.solsanix.news.client.news.fragment.video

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
     * This value is kept when the arguments carry no "url" string.
     */
    private var url: String = "https://vfx.mtime.cn/Video/2019/02/04/mp4/190204084208765161.mp4"

    companion object {
        @JvmStatic
        fun getNewInstance(url: String): VideoFragment {
            val fragment = VideoFragment()
            val bundle = Bundle()
            bundle.putString("url", url)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mCurrentPosition: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString("url")?.let { url = it }
    }

    override fun onDestroyView() {
        view?.findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer)?.release()
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reset for each new view, so a recreated page starts from the beginning rather than
        // resuming a stale position.
        mCurrentPosition = 0
        return inflater.inflate(R.layout.fragment_video, container, false)
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer)?.onVideoPause()
        // Becomes 0 when the player or its manager is missing, which makes the next onResume start
        // playback instead of resuming.
        mCurrentPosition = requireView().findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer)?.gsyVideoManager?.currentPosition
                ?: 0
    }


    override fun onResume() {
        super.onResume()
        if (mCurrentPosition > 0) {

            requireView().findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer)?.onVideoResume(false)

        } else {
            // Example: the first resume after creation sees mCurrentPosition 0, so startPlayLogic
            // runs 200 ms later. The view is looked up again inside the delayed block because the
            // fragment's view may be gone by then.
            requireView().findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer)?.postDelayed({
                view?.findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer)?.startPlayLogic()
            }, 200)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer)?.let {
            it.backButton.visibility = View.GONE
            it.titleTextView.visibility = View.GONE;
            it.fullscreenButton.visibility = View.GONE
            it.setNeedShowWifiTip(false)
            it.setLooping(false)
            it.setDismissControlTime(0)
        }
        requireView().findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).setUpLazy(url, false, null, null, "")
        requireView().findViewById<TextView>(R.id.image_digg_tv).text = "0"
        requireView().findViewById<TextView>(R.id.image_comment_tv).text = "0"
        requireView().findViewById<TextView>(R.id.image_share_tv).text = "0"

        requireView().findViewById<ImageView>(R.id.image_comment).setOnClickListener {

        }

        requireView().findViewById<ImageView>(R.id.image_share).setOnClickListener {

        }
    }
}
