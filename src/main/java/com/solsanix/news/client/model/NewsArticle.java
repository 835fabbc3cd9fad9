package com.solsanix.news.client.model;

/**
 * 新闻文章，与 model.bean.NewsArticle 是同一个类
 */
public class NewsArticle extends com.solsanix.news.client.model.bean.NewsArticle {
}
