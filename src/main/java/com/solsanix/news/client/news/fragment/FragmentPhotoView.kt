/*
 * Full-screen image viewer. newInstance stores the image URL in the fragment arguments, and
 * initView reads it back and passes it, with the binding's photo view and a placeholder drawable,
 * to GlideUtil.loadPhotoView.
 */
package com.solsanix.news.client.news.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.solsanix.news.client.FragmentBase0
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.FragmentPhotoViewBinding
import com.solsanix.news.client.util.image.GlideUtil

/**
 * 功能:大图查看界面的 Fragment
 */
class FragmentPhotoView : FragmentBase0<FragmentPhotoViewBinding>() {

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPhotoViewBinding {
        return FragmentPhotoViewBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // The URL is read from the arguments, so it survives the fragment being recreated.
        val url = arguments?.getString(BUNDLE_KEY_IMAGE_URL_STRING)
        GlideUtil.loadPhotoView(activity, url, binding.photoView, R.drawable.ic_place_holder)
    }

    companion object {
        const val BUNDLE_KEY_IMAGE_URL_STRING = "ImageUrl"

        /**
         * A null pImageUrl is stored as is and reaches the loader as null. The URL goes in the
         * arguments rather than a constructor parameter because the platform restores only the
         * arguments when it rebuilds a fragment.
         */
        fun newInstance(pImageUrl: String?): FragmentPhotoView {
            val fragmentPhotoView = FragmentPhotoView()
            val bundle = Bundle()
            bundle.putString(BUNDLE_KEY_IMAGE_URL_STRING, pImageUrl)
            fragmentPhotoView.arguments = bundle
            return fragmentPhotoView
        }
    }
}
