/*
 * Fills the live calendar's day-label and day-color maps from a JSON reply and hands both maps to
 * the fragment's innerPainter. The reply's data.current array holds one match count per day, index
 * 0 being day 1. Days that the month of live.month0 does not have are left out. Each day's label
 * is the count followed by 场, and days with a count above zero also get a color entry. A
 * JSONException is printed, and the maps are passed on only after the loop ends.
 */
package com.solsanix.news.client.fragment;

import android.graphics.Color;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LiveCalendarCallback extends StringCallback {

    final FragmentNewsLive live;

    LiveCalendarCallback(FragmentNewsLive fragmentNewsLive) {
        this.live = fragmentNewsLive;
    }

    @Override
    public void onSuccess(Response<String> response) {
        if (response != null)
            try {
                JSONObject jsonObject = new JSONObject(response.body());
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                JSONArray jsonArray = jsonObject1.getJSONArray("current");
                for (int i = 0; i < jsonArray.length(); i++) {
                    //获取当天的场数
                    int object = (int) jsonArray.get(i);
                    // Indexes 0 to 8 are days 1 to 9 and get a zero-padded key (i = 4 gives month0
                    // + "-05"). Later indexes use i + 1 unpadded (i = 12 gives month0 + "-13").
                    if (i > 8) {
                        //2月
                        if (live.month0.endsWith("02")) {
                            // February skips days 30 and 31, and day 29 outside leap years.
                            if ((i != 28 || LiveCalendarDataCallback.isLeapYear(live.month0)) && i != 29 && i != 30) {
                                live.strMap.put(live.month0 + "-" + (i + 1), object + "场");
                                if (object > 0) {
                                    live.colorMap.put(live.month0 + "-" + (i + 1), Color.parseColor("#E87B11"));
                                }
                            }
                        } else if (live.month0.endsWith("01") ||
                                live.month0.endsWith("03") ||
                                live.month0.endsWith("05") ||
                                live.month0.endsWith("07") ||
                                live.month0.endsWith("08") ||
                                live.month0.endsWith("10") || live.month0.endsWith("12")) {
                            live.strMap.put(live.month0 + "-" + (i + 1), object + "场");
                            if (object > 0) {
                                live.colorMap.put(live.month0 + "-" + (i + 1), Color.parseColor("#E87B11"));
                            }
                        } else {
                            // The remaining months have 30 days, so index 30 (day 31) is dropped.
                            if (i != 30) {
                                live.strMap.put(live.month0 + "-" + (i + 1), object + "场");
                                if (object > 0) {
                                    live.colorMap.put(live.month0 + "-" + (i + 1), Color.parseColor("#E87B11"));
                                }
                            }
                        }
                    } else {
                        live.strMap.put(live.month0 + "-0" + (i + 1), object + "场");
                        if (object > 0) {
                            live.colorMap.put(live.month0 + "-0" + (i + 1), Color.parseColor("#E87B11"));
                        }
                    }
                }
                // The painter reads the same map objects the fragment holds, so later entries are
                // shared with it.
                live.innerPainter.setReplaceLunarStrMap(live.strMap);
                live.innerPainter.setReplaceLunarColorMap(live.colorMap);
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }
}
