/*
 * Shows a centered report popup for a reply: it fills in the user's name and avatar, lets the user
 * pick one of the fixed reasons from an attached dropdown, and sends the report to the server.
 * selectedReasonIndex is the state the methods share. The dropdown callback onReasonSelected
 * writes it, updateOtherReasonVisibility reads it to show a free-text field for the last option,
 * and validateAndSubmit reads it to choose the reason text. Submission runs postReport on a new
 * thread, and each outcome is posted back to the main looper before any toast or dismiss touches
 * the UI.
 */
package com.solsanix.news.client.view.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.solsanix.news.client.R;
import com.solsanix.news.client.model.HttpUrls;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.model.http.RetrofitUtils;
import com.solsanix.news.client.util.DeviceInfoUtils;
import com.solsanix.news.client.view.ToastUtil;
import com.pelsaria.commonutils.encrypt.EscapeUnescape;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

public class CustomPopupReportDialog extends CenterPopupView {

    private Context context;
    private long topicId;
    private long replyId;
    private int userId;
    private String userName;
    private String avatarUrl;


    /**
     * Index into reasonOptions. It starts at 0 to agree with the label set in onCreate, and stays
     * in range as long as the dropdown passes back positions from the same array.
     */
    private int selectedReasonIndex = 0; // 默认选中第一项

    public CustomPopupReportDialog(@NonNull Context context, long topicId, long replyId, int userId, String userName) {
        super(context);
        this.context = context;
        this.topicId = topicId;
        this.replyId = replyId;
        this.userId = userId;
        this.userName = userName;
        // This constructor derives the avatar from the user id. The other one takes an explicit
        // URL, which may be empty so that the default image is shown.
        this.avatarUrl = HttpUrls.getUserIconUrl(userId);
    }

    public CustomPopupReportDialog(@NonNull Context context, long topicId, long replyId, int userId, String userName, String avatarUrl) {
        super(context);
        this.context = context;
        this.topicId = topicId;
        this.replyId = replyId;
        this.userId = userId;
        this.userName = userName;
        this.avatarUrl = avatarUrl;
    }

    // 定义举报原因数组
    private static final String[] reasonOptions = new String[] {
            "垃圾广告、营销引流",
            "色情低俗、不雅内容",
            "人身攻击、辱骂引战",
            "造谣传谣、不实信息",
            "违法违规、敏感内容",
            "其他问题"
    };

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_report_comment;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化视图和事件

        // 设置用户名
        TextView tvUserName = findViewById(R.id.tv_user_name);
        if (tvUserName != null) {
            tvUserName.setText(userName);
        }
        
        // 加载用户头像
        if (!TextUtils.isEmpty(avatarUrl)) {
            // A null or empty URL skips the network load and shows the default drawable directly;
            // both paths crop the image to a circle.
            Glide.with(context)
                    .load(avatarUrl)
                    .placeholder(R.drawable.user_head_default).circleCrop()
                    .into((ImageView) findViewById(R.id.iv_user_avatar));
        } else {
            Glide.with(context)
                    .load(R.drawable.user_head_default).circleCrop()
                    .into((ImageView) findViewById(R.id.iv_user_avatar));
        }

        // 关闭按钮点击事件
        ImageView ivClose = findViewById(R.id.iv_close);
        if (ivClose != null) {
            ivClose.setOnClickListener(this::onCloseClick);
        }

        // 原因下拉框点击事件
        RelativeLayout rlReasonSpinner = findViewById(R.id.rl_reason_spinner);
        TextView tvReasonSelected = findViewById(R.id.tv_reason_selected);
        if (rlReasonSpinner != null && tvReasonSelected != null) {
            // Shows option 0 so that the label matches the initial selectedReasonIndex before any
            // choice is made.
            tvReasonSelected.setText(reasonOptions[0]); // 默认选中第一项
            rlReasonSpinner.setOnClickListener(this::onReasonClick);
        }

        // 确定按钮点击事件
        TextView btSubmit = findViewById(R.id.bt_submit);
        if (btSubmit != null) {
            btSubmit.setOnClickListener(this::onSubmitClick);
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onSubmitClick(View view) {
        validateAndSubmit();
    }

    private void onReasonClick(View view) {
        showReasonSpinner();
    }

    /**
     * Only the last option needs typed text. If the trimmed input is empty, a toast is shown and
     * nothing is sent. If the EditText is absent from the layout, the last option's own label is
     * sent instead. The network call is started on a new plain thread because postReport blocks.
     */
    private void validateAndSubmit() {
        // 获取选中的原因
        String selectedReason = reasonOptions[selectedReasonIndex];
        
        // 如果是"其他问题"选项，需要获取输入框内容
        if (selectedReasonIndex == reasonOptions.length - 1) { // 最后一项是"其他问题"
            EditText etOtherReason = findViewById(R.id.et_other_reason);
            if (etOtherReason != null) {
                String otherReason = etOtherReason.getText().toString().trim();
                // For example, input of three spaces trims to "", so the report is blocked.
                if (TextUtils.isEmpty(otherReason)) {
                    ToastUtil.showToast(context, "请输入具体举报原因", 200);
                    return;
                }
                selectedReason = otherReason; // 使用输入的原因
            }
        }

        // 构建完整的举报原因
        String finalReason = selectedReason;
        
        // 提交举报
        new Thread(() -> postReport(finalReason)).start();
    }

    private void showReasonSpinner() {
        RelativeLayout rlReasonSpinner = findViewById(R.id.rl_reason_spinner);
        // Posting to the anchor's message queue runs showReasonPopup on the UI thread after the
        // current click event has finished.
        rlReasonSpinner.post(() -> showReasonPopup(rlReasonSpinner));
    }

    private void showReasonPopup(RelativeLayout anchorView) {
        // The anchor's width and the current index are handed to the attached popup, so the list
        // is as wide as the dropdown row.
        int width = anchorView.getWidth(); // 与下拉框等宽
        CustomPopupReportDialog dialog = this;
        new XPopup.Builder(context)
                .hasShadowBg(false)
                .atView(anchorView)
                .isCenterHorizontal(false)
                .asCustom(new ReportReasonAttachPopup(context, reasonOptions, selectedReasonIndex, width, (position, title) -> {
                    dialog.onReasonSelected(position, title);
                }))
                .show();
    }

    /**
     * Called from the attached popup's listener. It stores the chosen index, shows its title, and
     * re-runs the visibility logic so the text field follows the choice.
     */
    private void onReasonSelected(int position, String reason) {
        selectedReasonIndex = position;
        TextView tvReasonSelected = findViewById(R.id.tv_reason_selected);
        if (tvReasonSelected != null) {
            tvReasonSelected.setText(reason);
        }
        
        // 根据选择的原因显示或隐藏自定义输入框
        updateOtherReasonVisibility();
    }

    private void updateOtherReasonVisibility() {
        EditText etOtherReason = findViewById(R.id.et_other_reason);
        RelativeLayout rlReasonSpin = findViewById(R.id.rl_reason_spin);
        
        if (etOtherReason != null && rlReasonSpin != null) {
            if (selectedReasonIndex == reasonOptions.length - 1) { // 最后一项是"其他问题"
                // 显示自定义输入框
                etOtherReason.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlReasonSpin.getLayoutParams();
                // Placing rl_reason_spin below the now-visible text field keeps the two from
                // overlapping. addRule replaces any earlier BELOW anchor, so switching options
                // back and forth does not stack rules.
                layoutParams.addRule(RelativeLayout.BELOW, R.id.et_other_reason);
                rlReasonSpin.setLayoutParams(layoutParams);
            } else {
                // 隐藏自定义输入框
                etOtherReason.setVisibility(View.GONE);
                // Clearing the field on hide means text typed for the last option is lost if the
                // user picks another reason.
                etOtherReason.setText(""); // 清空输入内容
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlReasonSpin.getLayoutParams();
                layoutParams.addRule(RelativeLayout.BELOW, R.id.rl_reason_spinner);
                rlReasonSpin.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Runs on the worker thread, so execute() blocks here and not on the UI thread. The form
     * carries the escaped device model, the app version code, the platform, the topic and reply
     * ids, the logged-in user's id and the reason.
     */
    private void postReport(String reason) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("model", EscapeUnescape.escape(DeviceInfoUtils.getPhoneModel()));
            map.put("version", DeviceInfoUtils.getAppVersionCode() + "");
            map.put("cfrom", "android");
            map.put("tid", topicId + "");
            map.put("rid", replyId + "");
            map.put("uid", UserInfoDBHelper.getUser().getUser_id() + "");
            map.put("report_reason", reason);

            Response<ResponseBody> response = RetrofitUtils.apis.postRaw("https://api.news.example/api/comments/userreport.ashx", map).execute();
            if (response.isSuccessful() && response.body() != null) {
                String res = response.body().string();
                JSONObject jsonObject = new JSONObject(res);
                // Falls back to a default success text when the JSON has no "msg". A body that is
                // not JSON throws, and the catch below reports it as a network error.
                String causeMsg = jsonObject.optString("msg", "举报成功");
                
                // Toasts and dismiss must run on the main thread, so the result is handed to the
                // main looper.
                new Handler(Looper.getMainLooper()).post(() -> {
                    onReportSuccess(causeMsg);
                });
            } else {
                // Reached for a non-2xx status or a missing body.
                new Handler(Looper.getMainLooper()).post(() -> {
                    showNetworkError();
                });
            }
        } catch (Exception e) {
            new Handler(Looper.getMainLooper()).post(() -> {
                showNetworkError();
            });
        }
    }

    private void onReportSuccess(String msg) {
        ToastUtil.showToast(context, msg, 200);
        // Only success closes the dialog; on error it stays open so the user can submit again.
        dismiss();
    }

    private void showNetworkError(){
        ToastUtil.showToast(context, "网络异常，请稍后重试", 200);
    }
}
