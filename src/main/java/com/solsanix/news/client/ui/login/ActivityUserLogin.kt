package com.solsanix.news.client.ui.login

import com.solsanix.news.client.login.ActivityUserLoginUserPwd

/**
 * 登录页：账号密码登录页面
 */
class ActivityUserLogin : ActivityUserLoginUserPwd()
