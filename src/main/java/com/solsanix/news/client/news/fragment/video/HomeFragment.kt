/*
 * Hosts the video pager: onViewCreated builds a HomeViewPagerAdapter over urlList, attaches it,
 * and registers a page callback that grows that same list so paging keeps going. The lifecycle
 * callbacks forward pause and resume to GSYVideoManager, so playback pauses with the fragment, and
 * all videos are released once the fragment is destroyed.
 */
package com.solsanix.news.client.news.fragment.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.solsanix.news.client.R
import com.solsanix.news.client.news.adapter.HomeViewPagerAdapter
import com.shuyu.gsyvideoplayer.GSYVideoManager

class HomeFragment : Fragment() {

    companion object {

        @JvmStatic
        fun getNewInstance(): HomeFragment {
            return HomeFragment()
        }

    }

    /**
     * The adapter holds this same list by reference, and the list only ever grows: one entry is
     * added each time the last page is selected.
     */
    private val urlList: MutableList<String> = mutableListOf(
            "https://vfx.mtime.cn/Video/2019/02/04/mp4/190204084208765161.mp4",
            "https://vfx.mtime.cn/Video/2019/02/04/mp4/190204084208765161.mp4",
            "https://vfx.mtime.cn/Video/2019/02/04/mp4/190204084208765161.mp4",
            "https://vfx.mtime.cn/Video/2019/02/04/mp4/190204084208765161.mp4",
            "https://media.example/video.mp4"
    )
    private lateinit var mPagerAdapter: HomeViewPagerAdapter

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()

    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPagerAdapter = HomeViewPagerAdapter(this, urlList)
        requireView().findViewById<ViewPager2>(R.id.viewPager).adapter = mPagerAdapter
        requireView().findViewById<ViewPager2>(R.id.viewPager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Append the first video again when the last page is reached, so paging never ends
                if (position == urlList.size - 1) {
                    // Example: with 5 entries, selecting position 4 appends entry 0, giving 6
                    // pages, so position 5 becomes the new last page.
                    urlList.add(urlList[0])
                    // Without this notify, the adapter's item count stays stale and the appended
                    // page would not appear.
                    mPagerAdapter.notifyDataSetChanged()
                }
            }
        })
    }

}
