/*
 * Callbacks passing a tag string with its Tag list, and an article content object.
 */
package com.solsanix.news.client.callback

import com.solsanix.news.client.model.bean.NewsArticleContent
import com.solsanix.news.client.model.bean.Tag

interface CallBackTag {
    fun sendTagID( tag:String,   tagList:List<Tag>);
    fun sendSource(articleContent: NewsArticleContent);
}
