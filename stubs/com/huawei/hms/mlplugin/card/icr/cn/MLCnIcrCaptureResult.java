// Stand-in for Huawei HMS ML Kit card capture (com.huawei.hms.mlplugin.card.icr.cn, not served by
// any registry): what a card capture reads. The stand-in never reads a card, so it never makes one.
package com.huawei.hms.mlplugin.card.icr.cn;

import android.graphics.Bitmap;

public class MLCnIcrCaptureResult {
    public String name;
    public String idNum;
    public Bitmap cardBitmap;
}
