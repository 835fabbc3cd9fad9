package com.pelsaria.cutomwiget.webview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

public class WebAppInterface {
    Context context;

    /** Instantiate the interface and set the context. */
    WebAppInterface(Context context) {
        this.context = context;
    }

    /** Sets the Text to Clipboard. */
    @JavascriptInterface
    public void getText( String text) {
        // Callable from page JavaScript through the annotation. Besides copying, it echoes text in
        // a short toast. Returns nothing despite its name.
        ClipboardManager clipboard = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData clip = ClipData.newPlainText("simple text",text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
