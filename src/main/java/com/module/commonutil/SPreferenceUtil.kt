package com.module.commonutil

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.ConcurrentHashMap

class SPreferenceUtil(val context: Context, fileName: String = "_Default") {

    /**
     * The file name is the package name plus the suffix, so "com.app" with "_User" opens
     * "com.app_User". Each suffix is a separate file.
     */
    private var sharedPreferences: SharedPreferences = context.applicationContext.getSharedPreferences(context.packageName + fileName, Context.MODE_PRIVATE)

    companion object {
        private val className = SPreferenceUtil::class.java.simpleName

        const val SP_USER_FILE_NAME = "_User"
        const val SP_GRAPHICS = "_Graphics"

        // One lock is shared by every instance, so writes to different files also wait for each
        // other.
        private val lock = ByteArray(0)

        /**
         * 创建一个ConcurrentHashMap集合，Key=>文件名，Value=>SPreferenceUtil实例
         */
        private val instances: ConcurrentHashMap<String, SPreferenceUtil> = ConcurrentHashMap()

        @JvmStatic
        fun getInstance(pContext: Context): SPreferenceUtil {

            var instance: SPreferenceUtil? = instances["_Default"]
            if (instance == null) {
                // Creation and storing happen under the class lock, and the cached instance is
                // returned from then on.
                synchronized(SPreferenceUtil::class) {
                    instance = SPreferenceUtil(pContext.applicationContext)
                    instances["_Default"] = instance!!
                }
            }

            return instance!!
        }

        @JvmStatic
        fun getInstance(pContext: Context, pFileName: String): SPreferenceUtil {

            var instance: SPreferenceUtil? = instances[pFileName]
            if (instance == null) {
                // The same lock as the default overload is used, so creation is serialised across
                // all file names.
                synchronized(SPreferenceUtil::class) {
                    instance = SPreferenceUtil(pContext.applicationContext, pFileName)
                    instances[pFileName] = instance!!
                }
            }

            return instance!!
        }

        val TAG : String
            get() = className
    }

    /**
     * commit() writes to disk before returning and blocks the caller. Its true/false result is
     * discarded, and a thrown failure is only printed.
     */
    fun applyToEditor(editor: SharedPreferences.Editor) {
        try {
            editor.commit()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } catch (e: java.lang.Error) {
            e.printStackTrace()
        }
    }

    /**
     * Checks whether the preferences contains a preference.
     *
     * @param pKey The name of the preference to check.
     * @return Returns true if the preference exists in the preferences, otherwise false.
     */
    fun contains(pKey: String): Boolean {
        return sharedPreferences.contains(pKey)
    }

    /**
     * Retrieve a boolean value from the preferences.
     *
     * @param pKey      The name of the preference to retrieve.
     * @param pDefValue Value to return if this preference does not exist.
     * @return Returns the preference value if it exists, or defValue.
     */
    fun getBoolean(pKey: String, pDefValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(pKey, pDefValue)
    }

    /**
     * Retrieve a float value from the preferences.
     *
     * @param pKey      The name of the preference to retrieve.
     * @param pDefValue Value to return if this preference does not exist.
     * @return Returns the preference value if it exists, or defValue.
     * @throws ClassCastException if there is a preference with this name that is not a float.
     */
    fun getFloat(pKey: String, pDefValue: Float): Float {
        return sharedPreferences.getFloat(pKey, pDefValue)
    }

    /**
     * Retrieve an int value from the preferences.
     *
     * @param pKey      The name of the preference to retrieve.
     * @param pDefValue Value to return if this preference does not exist.
     * @return Returns the preference value if it exists, or defValue.
     */
    fun getInt(pKey: String, pDefValue: Int): Int {
        return sharedPreferences.getInt(pKey, pDefValue)
    }

    /**
     * Retrieve a long value from the preferences.
     *
     * @param pKey      The name of the preference to retrieve.
     * @param pDefValue Value to return if this preference does not exist.
     * @return Returns the preference value if it exists, or defValue.
     */
    fun getLong(pKey: String, pDefValue: Long): Long {
        return sharedPreferences.getLong(pKey, pDefValue)
    }

    /**
     * Retrieve a String value from the preferences.
     *
     * @param pKey      The name of the preference to retrieve.
     * @param pDefValue Value to return if this preference does not exist.
     * @return Returns the preference value if it exists, or defValue.
     */
    fun getString(pKey: String, pDefValue: String?): String? {
        return sharedPreferences.getString(pKey, pDefValue)
    }

    /**
     * Set a boolean value in the preferences editor.
     *
     * @param pKey   The name of the preference to modify.
     * @param pValue The new value for the preference.
     */
    fun putBoolean(pKey: String, pValue: Boolean): Unit {
        synchronized(lock) {
            // Each read of `editor` makes a new Editor, so the changed editor must be kept and
            // committed. Committing a fresh one would lose the change.
            val mEditor = editor.putBoolean(pKey, pValue)
            applyToEditor(mEditor)
        }
    }

    /**
     * Set a float value in the preferences editor.
     *
     * @param pKey   The name of the preference to modify.
     * @param pValue The new value for the preference.
     */
    fun putFloat(pKey: String, pValue: Float): Unit {
        synchronized(lock) {
            val mEditor = editor.putFloat(pKey, pValue)
            applyToEditor(mEditor)
        }
    }

    /**
     * Set an int value in the preferences editor.
     *
     * @param pKey   The name of the preference to modify.
     * @param pValue The new value for the preference.
     */
    fun putInt(pKey: String, pValue: Int): Unit {
        synchronized(lock) {
            val mEditor = editor.putInt(pKey, pValue)
            applyToEditor(mEditor)
        }
    }

    /**
     * Set a long value in the preferences editor.
     *
     * @param pKey   The name of the preference to modify.
     * @param pValue The new value for the preference.
     */
    fun putLong(pKey: String, pValue: Long) = synchronized(lock) {
        val mEditor = editor.putLong(pKey, pValue)
        applyToEditor(mEditor)
    }

    /**
     * Set a String value in the preferences editor.
     *
     * @param pKey   The name of the preference to modify.
     * @param pValue The new value for the preference.
     */
    fun putString(pKey: String, pValue: String?) = synchronized(lock) {
        val mEditor = editor.putString(pKey, pValue)
        applyToEditor(mEditor)
    }

    /**
     * This takes no lock, unlike the put methods.
     */
    fun remove(pKey: String): Unit = editor.remove(pKey).let(::applyToEditor)

    /**
     * Get an editor for this preferences.
     *
     * @return the editor to modify this preferences.
     */
    val editor: SharedPreferences.Editor get() = sharedPreferences.edit()
}
