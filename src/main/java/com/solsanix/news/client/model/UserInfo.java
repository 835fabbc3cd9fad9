package com.solsanix.news.client.model;

/**
 * 用户信息，与 model.bean.UserInfo 是同一个类
 */
public class UserInfo extends com.solsanix.news.client.model.bean.UserInfo {
}
