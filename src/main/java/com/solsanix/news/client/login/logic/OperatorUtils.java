/*
 * Maps the SIM's operator code to a small number. The system telephony service supplies the code,
 * which is compared exactly against fixed strings. A missing service, an empty code or any
 * unlisted code gives 0.
 */
package com.solsanix.news.client.login.logic;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.solsanix.news.client.app.NewsApplication;

/**
 * 取 SIM 卡运营商：1 中国移动，2 中国联通，3 中国电信，0 无卡或其它
 */
public class OperatorUtils {

    public static int getCellularOperatorType() {
        TelephonyManager tm = (TelephonyManager) NewsApplication.sAppContext.getSystemService(Context.TELEPHONY_SERVICE);
        // With no telephony service, for example on a device without telephony, the answer is 0.
        if (tm == null) {
            return 0;
        }
        // MCC + MNC，如 46000
        String operator = tm.getSimOperator();
        // getSimOperator returns an empty string when no SIM is ready, so that case gives 0.
        if (TextUtils.isEmpty(operator)) {
            return 0;
        }
        // The match is exact on the whole string: 46001 gives 2, and any other country code falls
        // to default and gives 0.
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return 1;
            case "46001":
            case "46006":
            case "46009":
                return 2;
            case "46003":
            case "46005":
            case "46011":
                return 3;
            default:
                return 0;
        }
    }
}
