package com.solsanix.news.client.view.titok

/**
 * Holds one video entry: id, user name and image, title, video path and video image, all mutable.
 */
class VideoBean(
    id:Int,
    user_name:String,
    user_image:String,
    video_title:String,
    video_path:String,
    video_image:String
) {
    var id=id
    var user_name=user_name
    var user_image=user_image
    var video_title=video_title
    var video_path=video_path
    var video_image=video_image
}
