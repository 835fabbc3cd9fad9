/*
 * Builds a third-party login merge payload from a JSON array of objects. The keys of all objects
 * are merged into one string map, a userid is required, and a bind id is chosen from that map.
 * Blank input, a missing userid or a parse error gives null.
 */
package com.solsanix.news.client.login.merge

import org.json.JSONArray
import org.json.JSONObject

data class ThirdLoginMergePayload(
    val userId: String,
    val thirdBindId: String? = null,
    val rawJson: String = "",
    val extra: HashMap<String, String> = HashMap(),
) {
    companion object {
        fun fromRaw(raw: String?): ThirdLoginMergePayload? {
            val text = raw?.trim()
            if (text.isNullOrEmpty()) return null
            return try {
                val map = HashMap<String, String>()
                // Text that is not a JSON array makes this throw, and the catch below turns that
                // into null.
                val array = JSONArray(text)
                for (i in 0 until array.length()) {
                    // Elements that are not objects are skipped.
                    val obj = array.optJSONObject(i) ?: continue
                    val keys = obj.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        // A key repeated in a later object overwrites the earlier value.
                        map[key] = obj.optString(key)
                    }
                }
                val userId = map["userid"] ?: return null
                // Priority is weibo_id, then record_id, then any other key in HashMap order. For
                // example, [{"userid":"7"},{"record_id":"r1"}] gives userId 7 and thirdBindId r1.
                val bindId = when {
                    map.containsKey("weibo_id") -> map["weibo_id"]
                    map.containsKey("record_id") -> map["record_id"]
                    else -> map.entries.find { it.key != "userid" }?.value
                }
                ThirdLoginMergePayload(
                    userId = userId,
                    thirdBindId = bindId,
                    rawJson = text,
                    extra = map
                )
            } catch (_: Exception) {
                null
            }
        }
    }
}
