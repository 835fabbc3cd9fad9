/*
 * Captures ArrayList<TopUrl> as a Gson TypeToken so a JSON array can be read back as TopUrl
 * objects.
 */
package com.solsanix.news.client.http;

import com.google.gson.reflect.TypeToken;
import com.solsanix.news.client.model.bean.TopUrl;

import java.util.ArrayList;

class TopUrlListType extends TypeToken<ArrayList<TopUrl>> {
    final TopDataHelper helper;

    TopUrlListType(TopDataHelper helper) {
        this.helper = helper;
    }
}
