/*
 * Shows a full-screen popup after a failed login that offers two ways forward: the
 * password-recovery screen or the account-appeal screen. Each of these starts its activity from
 * the stored context and then closes the popup. The popup library inflates the layout named by
 * getImplLayoutId before it calls onCreate, and onCreate then looks up the views and wires their
 * taps. Tapping the area around the content, or the cancel label, only dismisses.
 */
package com.solsanix.news.client.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solsanix.news.client.R;
import com.solsanix.news.client.login.ActivityUserAppeal;
import com.solsanix.news.client.login.ActivityUserPsdFind;
import com.lxj.xpopup.impl.FullScreenPopupView;

public class DialogLoginFail extends FullScreenPopupView {
    TextView btCancel;
    Context mContext;
    TextView forget_pwd;
    TextView change_phone;

    public DialogLoginFail(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Clears the popup's own background so its look comes entirely from the inflated layout.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View popupRoot = findViewById(R.id.popup_root);
        View bottomContainer = findViewById(R.id.bottom_container);

        if (popupRoot != null) {
            popupRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        if (bottomContainer != null) {
            // The empty listener makes the content area consume its own taps, so a tap inside it
            // never reaches the root listener and does not dismiss the popup.
            bottomContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        btCancel = (TextView) findViewById(R.id.btCancel);
        forget_pwd = (TextView) findViewById(R.id.forget_pwd);
        change_phone = (TextView) findViewById(R.id.change_phone);

        // The three lookups above expect the layout to define these ids; if one is missing the
        // field stays null and this call throws.
        forget_pwd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started before dismiss, so the popup is gone once the new screen
                // is on top.
                mContext.startActivity(new Intent(mContext,ActivityUserPsdFind.class));
                dismiss();
            }
        });
        btCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        change_phone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                mContext.startActivity(new Intent(mContext, ActivityUserAppeal.class));
                dismiss();

            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_login_fail_change_bottom_popup;
    }
}
