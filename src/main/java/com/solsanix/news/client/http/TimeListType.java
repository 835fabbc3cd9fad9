/*
 * Captures ArrayList<Time> as a Gson TypeToken so a JSON array can be read back as Time objects.
 */
package com.solsanix.news.client.http;

import com.google.gson.reflect.TypeToken;
import com.solsanix.news.client.model.bean.Time;

import java.util.ArrayList;

class TimeListType extends TypeToken<ArrayList<Time>> {
    final TopDataHelper helper;

    TimeListType(TopDataHelper helper) {
        this.helper = helper;
    }
}
