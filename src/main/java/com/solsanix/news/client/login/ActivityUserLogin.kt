package com.solsanix.news.client.login

/**
 * 登录页：账号密码登录页面
 */
class ActivityUserLogin : ActivityUserLoginUserPwd()
