/*
 * Shows a pager of video pages built by HomeViewPagerAdapter from a list of URLs, and ties the
 * shared GSYVideoManager to this fragment's lifecycle: it pauses on pause, resumes on resume and
 * releases all videos on destroy. The adapter is created in onViewCreated and handed urlList. A
 * page-change callback then grows that same list whenever the last page is selected, so paging can
 * keep going.
 */
package com.solsanix.news.client.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.solsanix.news.client.R
import com.solsanix.news.client.adapter.HomeViewPagerAdapter
import com.shuyu.gsyvideoplayer.GSYVideoManager

class HomeFragment : Fragment() {

    /**
     * Page source list. It starts with five entries and gains one copy of its first entry each
     * time the last page is selected.
     */
    private val urlList: MutableList<String> = mutableListOf(
        "https://vfx.mtime.cn/Video/2019/02/04/mp4/190204084208765161.mp4",
        "https://vfx.mtime.cn/Video/2019/02/04/mp4/190204084208765161.mp4",
        "https://vfx.mtime.cn/Video/2019/02/04/mp4/190204084208765161.mp4",
        "https://vfx.mtime.cn/Video/2019/02/04/mp4/190204084208765161.mp4",
        "https://media-bucket.example/sample-video.mp4"
    )
    /**
     * Assigned in onViewCreated before the page callback that reads it is registered.
     */
    private lateinit var mPagerAdapter: HomeViewPagerAdapter

    companion object {
        @JvmStatic
        fun getNewInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every video held by the shared manager, not only those of one page.
        GSYVideoManager.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume();
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.mPagerAdapter = HomeViewPagerAdapter(
            this,
            urlList
        )

        requireView().findViewById<ViewPager2>(R.id.viewPager).adapter = this.mPagerAdapter
        requireView().findViewById<ViewPager2>(R.id.viewPager)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // For example, with five URLs, selecting position 4 appends urlList[0], so the
                    // size becomes 6. Selecting position 5 then appends another copy, and so on.
                    if (position == urlList.size - 1) {
                        urlList.add(urlList[0])
                        this@HomeFragment.mPagerAdapter.notifyDataSetChanged()
                    }
                }
            })
    }
}
