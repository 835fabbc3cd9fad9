package com.solsanix.news.client.model.gosn;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson 解析工具
 */
public class JsonParserUtil {

    private static final Gson gson = new Gson();

    /**
     * One object of type clazz from a JSON object text.
     */
    public static <T> T parserTFromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /**
     * A list of clazz from a JSON array text.
     */
    public static <T> List<T> parserListTFromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
