/*
 * Loads a JSON text from the app's assets and turns a JSON array into JsonBeanCity objects; the
 * string from getJson is meant to be fed into parseData. Both functions catch their errors, print
 * the stack trace and return whatever they had gathered rather than throwing.
 */
package com.solsanix.news.client.util

import android.content.Context
import android.content.res.AssetManager
import com.google.gson.Gson
import com.solsanix.news.client.model.bean.JsonBeanCity
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import org.json.JSONArray

class JsonParseUtil {
    companion object {
        /**
         * 拿json文件的内容
         */
        fun getJson(context: Context, fileName: String?): String {
            val stringBuilder = StringBuilder()
            try {
                //获取assets资源管理器
                val assetManager: AssetManager = context.assets
                //通过管理器打开文件并读取
                val bf = BufferedReader(
                    InputStreamReader(
                        fileName?.let {
                            assetManager.open(it)
                        }
                    )
                )
                // Lines are appended without their line breaks, which JSON parsing does not need;
                // use closes the reader even when reading fails.
                bf.use {
                    while (true) {
                        val line = bf.readLine() ?: break
                        stringBuilder.append(line)
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return stringBuilder.toString()
        }


        //解析数据
        fun parseData(result: String?): ArrayList<JsonBeanCity> {
            val detail = ArrayList<JsonBeanCity>()
            try {
                // A result that is not a JSON array throws here and yields an empty list; a
                // failure on a later element keeps the entries already added.
                val data = JSONArray(result)
                val gson = Gson()
                for (i in 0 until data.length()) {
                    val entity =
                        gson.fromJson(data.optJSONObject(i).toString(), JsonBeanCity::class.java)
                    detail.add(entity)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return detail
        }

    }




}
