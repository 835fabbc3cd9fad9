/*
 * Plain mutable holder for one video entry, with its id, user name and image, title, video path
 * and poster image; init copies each constructor argument into its property.
 */
package com.solsanix.news.client.util.titok

class VideoBean(
    id: Int,
    user_name: String,
    user_image: String,
    video_title: String,
    video_path: String,
    video_image: String
) {
    var id: Int
    var user_name: String
    var user_image: String
    var video_title: String
    var video_path: String
    var video_image: String

    init {
        this.id = id
        this.user_name = user_name
        this.user_image = user_image
        this.video_title = video_title
        this.video_path = video_path
        this.video_image = video_image
    }
}
