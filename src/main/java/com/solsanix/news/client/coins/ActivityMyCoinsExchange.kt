/*
 * Shows the current user's account name and, when the exchange button is pressed, opens a centered
 * popup with the exchange-success layout. The toolbar gets a back button and a visible title. When
 * the screen is destroyed, every pending OkGo request is cancelled.
 */
package com.solsanix.news.client.coins

import android.content.Context
import android.view.View

import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityMyCoinsExchangeBinding
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lzy.okgo.OkGo

class ActivityMyCoinsExchange : ActivityBase<ActivityMyCoinsExchangeBinding>() {
    override fun initBinding(): ActivityMyCoinsExchangeBinding {
        return ActivityMyCoinsExchangeBinding.inflate(layoutInflater) ;
    }

    override fun initEvent() {
        binding.toolbar.icBack.setOnClickListener { finish() }
        binding.toolbar.centerTitle.visibility = View.VISIBLE
        binding.toolbar.centerTitle.text = "金币兑换"
    }

    override fun initView() {
        super.initView()
        setStatusColor(R.color.color_primary)
        binding.userName.text ="你的账户："+ UserInfoDBHelper.getUser().user_Name
        binding.btExchange .setOnClickListener {
            // Each tap builds and shows a new popup, with no shadow background and a light status
            // bar.
            XPopup.Builder(this)
                .hasShadowBg(false)
                .isLightStatusBar(true)
               .asCustom(CustomPopup(this))
                .show()
        }

    }
    override fun initData() {
    }
    override fun onDestroy() {
        super.onDestroy()
        // This cancels all requests in the shared OkGo client, not only those started by this
        // screen.
        OkGo.getInstance().cancelAll()
    }
      /**
       * The popup supplies only its layout, and onCreate adds nothing beyond the base class.
       */
      class CustomPopup(context: Context ): CenterPopupView(context) {
        override fun getImplLayoutId(): Int {
            return R.layout.pop_coins_exchange_success
        }

        override fun onCreate() {
            super.onCreate()
        }
    }

}
