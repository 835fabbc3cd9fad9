/*
 * Copies the verification status and the avatar-or-nickname flag from a successful status query
 * onto the user object returned by UserInfoDBHelper. A failure leaves everything unchanged.
 */
package com.solsanix.news.client.user.userinfoeditor

import com.solsanix.news.client.http.UserHelper
import com.solsanix.news.client.model.database.UserInfoDBHelper

internal class UserVerifyStatusListener : UserHelper.GetUserVerifyStaus {
    override fun onSuccess(pStatusCode: Int, userverify: Int, isNanmeHead: Int) {
        val user = UserInfoDBHelper.getUser()
        user.updateProfile = userverify
        user.isavatarOrnickname = isNanmeHead
    }

    override fun onFailure() {}
}
