/*
 * Receives the result of the open-platform SDK's authorization flow. onCreate creates the API
 * client and passes it the launching intent, with this activity as the event handler. Only
 * authorization responses are acted on: success stores the auth code in preferences under
 * authCode, failure shows the granted permissions in a toast, and either way the activity closes.
 */
package com.solsanix.news.client.douyinapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.solsanix.news.client.util.SPUtils;

public class DouYinEntryActivity extends Activity implements IApiEventHandler {
    DouYinOpenApi openApi;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openApi = DouYinOpenApiFactory.create(this);
        openApi.handleIntent(this.getIntent(),this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only type 2 is handled, and the cast below requires that response to be an
        // Authorization.Response. Responses of other types leave the activity open.
        if (baseResp.getType() == 2){
            Authorization.Response response = (Authorization.Response)baseResp;
            if (baseResp.isSuccess()){
                Toast.makeText(this, "授权成功", Toast.LENGTH_LONG).show();
                SPUtils.put(getApplicationContext(), "authCode", response.authCode);
            }else {
                Toast.makeText(this, "授权失败" + response.grantedPermissions, Toast.LENGTH_LONG).show();
            }
            finish();
        }
    }

    @Override
    public void onErrorIntent(@Nullable Intent intent) {
        Toast.makeText(this, "intent出错啦", Toast.LENGTH_LONG).show();
        finish();
    }
}
