/*
 * Shows one image full size. onCreate reads the URL from the arguments bundle, onCreateView
 * inflates the layout, and onActivityCreated hands the URL and the photoView ImageView to
 * GlideUtil.
 */
package com.solsanix.news.client.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.solsanix.news.client.FragmentBase
import com.solsanix.news.client.R
import com.solsanix.news.client.util.image.GlideUtil

/**
 * 功能:大图查看界面的 Fragment
 */
class  FragmentPhotoView : FragmentBase() {
  /**
   * Set only in onCreate and read only in onActivityCreated.
   */
  private var   imageUrl: String? =null
  override fun onActivityCreated(savedInstanceState: Bundle?) {
     super.onActivityCreated(savedInstanceState)
     // imageUrl is null when the fragment was created without arguments. ic_place_holder is passed
     // to GlideUtil as the placeholder.
     GlideUtil.loadPhotoView(activity, imageUrl, view?.findViewById<View>(R.id.photoView) as ImageView, R.drawable.ic_place_holder)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
     super.onCreate(savedInstanceState)
     // Reads the same key that newInstance writes, so both must keep using
     // BUNDLE_KEY_IMAGE_URL_STRING.
     imageUrl = if (arguments !=null)getArguments()?.getString(BUNDLE_KEY_IMAGE_URL_STRING) else null
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_photo_view,container,false)
  }

  companion object{
     /**
      * Argument key shared by newInstance and onCreate.
      */
     const val BUNDLE_KEY_IMAGE_URL_STRING = "ImageUrl"
     fun newInstance(pImageUrl: String?):FragmentPhotoView{
       val  fragmentPhotoView = FragmentPhotoView()
       val  bundle = Bundle()
       bundle.putString(BUNDLE_KEY_IMAGE_URL_STRING,pImageUrl)
       fragmentPhotoView.arguments = bundle
       return  fragmentPhotoView
     }
  }
}
