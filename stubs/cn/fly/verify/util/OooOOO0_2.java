// Stand-in for the FlyVerify one-click login SDK (cn.fly.verify, not served by any registry): the
// helper the login adapters call to let the page draw into the display cutout.
package cn.fly.verify.util;

import android.view.WindowManager;

public class OooOOO0_2 {
    public static void OooO00o(WindowManager.LayoutParams attributes, int cutoutMode) {
        attributes.layoutInDisplayCutoutMode = cutoutMode;
    }
}
