/*
 * Captures ArrayList<TopType> as a Gson TypeToken so a JSON array can be read back as TopType
 * objects.
 */
package com.solsanix.news.client.http;

import com.google.gson.reflect.TypeToken;
import com.solsanix.news.client.model.bean.TopType;

import java.util.ArrayList;

class TopTypeListType extends TypeToken<ArrayList<TopType>> {
    final TopDataHelper helper;

    TopTypeListType(TopDataHelper helper) {
        this.helper = helper;
    }
}
