package com.solsanix.news.client.news.product;

import com.solsanix.news.client.ActivityBase;
import com.solsanix.news.client.databinding.ActivityProductAskDetailwBinding;

/**
 * 问题详情：产品问答页里点开的一个问题，和问答列表用同一个页面，带上问题的 rid
 */
public class ActivityProductAskDetail extends ActivityBase<ActivityProductAskDetailwBinding> {

    @Override
    protected ActivityProductAskDetailwBinding initBinding() {
        return ActivityProductAskDetailwBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        super.initView();
        binding.ImageButtonBack.setOnClickListener(v -> finish());
        binding.commentWebView.getSettings().setJavaScriptEnabled(true);
        binding.commentWebView.loadUrl("file:///android_asset/dist/index.html#/qa/?tag_id=" + getIntent().getStringExtra("tagid")
                + "&rid=" + getIntent().getStringExtra("rid") + "&needHideTitle=1");
    }
}
