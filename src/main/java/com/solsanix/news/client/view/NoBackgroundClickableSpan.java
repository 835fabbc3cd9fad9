/*
 * A clickable span drawn in the paint's link colour with no underline and no background, whose
 * click does nothing.
 */
package com.solsanix.news.client.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class NoBackgroundClickableSpan extends ClickableSpan {

    public NoBackgroundClickableSpan() {

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);

        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
        // A fully transparent background, so no highlight box is drawn behind the span.
        ds.bgColor = 0x00000000;
    }

    @Override
    public void onClick(View widget) {

    }
}
