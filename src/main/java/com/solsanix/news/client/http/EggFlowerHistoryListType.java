/*
 * Captures List<EggFlowerHistory> as a Gson TypeToken so a JSON array can be read back with that
 * element type.
 */
package com.solsanix.news.client.http;

import com.google.gson.reflect.TypeToken;
import com.solsanix.news.client.model.bean.EggFlowerHistory;

import java.util.List;

class EggFlowerHistoryListType extends TypeToken<List<EggFlowerHistory>> {
    final EggFlowerHelper eggFlowerHelper;

    EggFlowerHistoryListType(EggFlowerHelper eggFlowerHelper) {
        this.eggFlowerHelper = eggFlowerHelper;
    }
}
