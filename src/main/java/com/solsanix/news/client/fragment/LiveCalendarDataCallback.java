/*
 * Turns a server reply into per-day labels for one month of the live calendar. It reads the
 * integer array `data.current` (index `i` is day `i + 1`) and writes a label "N场" into the
 * fragment's `strMap` under the key `month0 + "-" + day`. For any day with a positive count it
 * also puts an orange colour into `colorMap`. It then hands both maps to `innerPainter`. The
 * number of days kept depends on the month suffix of `month0`, with `isLeapYear` deciding whether
 * February has day 29.
 */
package com.solsanix.news.client.fragment;

import android.graphics.Color;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LiveCalendarDataCallback extends StringCallback {
    final FragmentNewsLive liveFragment;

    LiveCalendarDataCallback(FragmentNewsLive liveFragment) {
        this.liveFragment = liveFragment;
    }

    @Override
    public void onSuccess(Response<String> response) {
        if (response != null) {
            try {
                JSONObject object = new JSONObject(response.body());
                JSONObject object1 = object.getJSONObject("data");
                JSONArray array = object1.getJSONArray("current");
                for (int i = 0; i < array.length(); i++) {
                    // The cast only works when the element is a boxed Integer. The catch below
                    // handles only `JSONException`, so any other failure leaves this method.
                    int num = (int) array.get(i);
                    // Indexes 9 and up are days 10 and up, so no zero is added: index 9 becomes
                    // key "…-10".
                    if (i > 8) {
                        // February keeps days 1 to 28, plus day 29 in a leap year; later indexes are dropped.
                        if (liveFragment.month0.endsWith("02")) {
                            // Index 28 is day 29. It is kept only when `isLeapYear(month0)` is
                            // true, and then gives key `month0 + "-29"`.
                            if ((i != 28 || isLeapYear(liveFragment.month0)) && i != 29 && i != 30) {
                                liveFragment.strMap.put(liveFragment.month0 + "-" + (i + 1), num + "场");
                                if (num > 0) {
                                    liveFragment.colorMap.put(liveFragment.month0 + "-" + (i + 1), Color.parseColor("#E87B11"));
                                }
                            }
                        } else if (liveFragment.month0.endsWith("01") || liveFragment.month0.endsWith("03") || liveFragment.month0.endsWith("05") || liveFragment.month0.endsWith("07") || liveFragment
                                .month0.endsWith("08") || liveFragment.month0.endsWith("10") || liveFragment.month0.endsWith("12")) {
                            // Months with 31 days keep every index the array has, with no upper
                            // bound.
                            liveFragment.strMap.put(liveFragment.month0 + "-" + (i + 1), num + "场");
                            if (num > 0) {
                                liveFragment.colorMap.put(liveFragment.month0 + "-" + (i + 1), Color.parseColor("#E87B11"));
                            }
                        } else if (i != 30) {
                            // In the remaining (30-day) months index 30, which is day 31, is
                            // skipped.
                            liveFragment.strMap.put(liveFragment.month0 + "-" + (i + 1), num + "场");
                            if (num > 0) {
                                liveFragment.colorMap.put(liveFragment.month0 + "-" + (i + 1), Color.parseColor("#E87B11"));
                            }
                        }
                    } else {
                        // Days 1 to 9 are zero-padded, so index 0 becomes key "…-01".
                        liveFragment.strMap.put(liveFragment.month0 + "-0" + (i + 1), num + "场");
                        if (num > 0) {
                            liveFragment.colorMap.put(liveFragment.month0 + "-0" + (i + 1), Color.parseColor("#E87B11"));
                        }
                    }
                }
                // The painter receives the fragment's own map objects. They are not cleared here,
                // so keys written by earlier replies stay in place.
                liveFragment.innerPainter.setReplaceLunarStrMap(liveFragment.strMap);
                liveFragment.innerPainter.setReplaceLunarColorMap(liveFragment.colorMap);
            } catch (JSONException e) {
                // A parse error stops the loop partway. Entries already written stay in the maps,
                // but the painter setters above are skipped.
                e.printStackTrace();
            }
        }
    }

    /**
     * Expects `month` in the form "YYYY-MM". Dropping the last three characters leaves the year,
     * and a non-numeric year throws `NumberFormatException`. The Gregorian rule applies: a year
     * divisible by 4 is a leap year, except one divisible by 100 and not by 400.
     */
    static boolean isLeapYear(String month) {
        int year = Integer.parseInt(month.substring(0, month.length() - 3));
        return year % 4 == 0 && (year % 100 != 0 || year % 400 == 0);
    }
}
