/*
 * Receives WeChat payment results. onCreate creates the IWXAPI and passes the launching intent to
 * handleIntent, which calls back onReq or onResp. onNewIntent does the same for later intents
 * while the activity is alive. onResp shows a toast for success, error or user cancel and then
 * closes the screen, and the finish button closes it too.
 */
package com.solsanix.news.client.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.solsanix.news.client.R
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private var wxApi: IWXAPI? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wx_pay)
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        wxApi?.handleIntent(intent, this)
        findViewById<View>(R.id.finish).setOnClickListener { v: View? -> finish() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Updates getIntent so later reads see the new intent rather than the first one.
        setIntent(intent)
        wxApi?.handleIntent(intent, this)
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    override fun onReq(baseReq: BaseReq) {}

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    override fun onResp(baseResp: BaseResp) {
        val resp = baseResp as PayResp
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> Toast.makeText(this, "支付完成，金币稍后到账；如未到账请联系客服", Toast.LENGTH_SHORT).show()
            BaseResp.ErrCode.ERR_COMM -> Toast.makeText(this, "支付错误", Toast.LENGTH_SHORT).show()
            BaseResp.ErrCode.ERR_USER_CANCEL -> Toast.makeText(this, "你取消了充值", Toast.LENGTH_SHORT).show()
        }
        // Runs for every response code, including ones that show no toast.
        finish()
    }
}
