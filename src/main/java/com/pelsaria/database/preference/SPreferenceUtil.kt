package com.pelsaria.database.preference

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.ConcurrentHashMap

class SPreferenceUtil(context: Context, fileName: String = "_preferences") {
                                                                     /**-------------------------------------------------------
                                                                      *                 Variable & Constant
                                                                      *--------------------------------------------------------*/
    private val appContext: Context = context //Context

    /**
     * The file name is the package name followed by fileName, so package "com.example" with the
     * default gives "com.example_preferences". MODE_PRIVATE limits the file to this app.
     */
    private var sharedPreferences: SharedPreferences = context.getSharedPreferences(context.packageName + fileName, Context.MODE_PRIVATE) //SharePreferences




                                                                     /**-------------------------------------------------------
                                                                      *                     Public Method
                                                                      *--------------------------------------------------------*/
    /**
     * Preference에 저장 명령
     */
    fun applyToEditor(editor: SharedPreferences.Editor) {
        try {
            // apply() updates the in-memory values at once and writes to disk in the background,
            // so a read right after sees the new value. A disk failure is not reported here.
            editor.apply()
        } catch (e: Exception) {
            // Exceptions and Errors are printed and swallowed, so callers never learn that a save
            // failed.
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        }

    }

    fun getContext(): Context {
        return appContext
    }

    /**
     * SharePreference Return
     *
     * @return Editor
     */
    val editor: SharedPreferences.Editor
        get() = sharedPreferences.edit()

    /**
     * Check Key
     *
     * @param pKey 확인할 key
     * @return 결과
     */
    operator fun contains(pKey: String): Boolean {
        // Declared as an operator, so `key in prefs` calls this.
        return sharedPreferences.contains(pKey)
    }

    /**
     * boolean 타입 정보 요청
     * @param pKey 요청할 key
     * @param pDefValue default 값
     * @return 요청문자
     */
    fun getBoolean(pKey: String, pDefValue: Boolean): Boolean {
        // If pKey holds a value of another type, SharedPreferences throws ClassCastException
        // instead of returning pDefValue.
        return sharedPreferences.getBoolean(pKey, pDefValue)
    }

    /**
     * float 타입 정보 요청
     * @param pKey 요청할 key
     * @param pDefValue default 값
     * @return 요청문자
     */
    fun getFloat(pKey: String, pDefValue: Float): Float {
        return sharedPreferences.getFloat(pKey, pDefValue)
    }

    /**
     * int 타입 정보 요청
     * @param pKey 요청할 key
     * @param pDefValue default 값
     * @return 요청문자
     */
    fun getInt(pKey: String, pDefValue: Int): Int {
        return sharedPreferences.getInt(pKey, pDefValue)
    }

    /**
     * long 타입 정보 요청
     * @param pKey 요청할 key
     * @param pDefValue default 값
     * @return 요청문자
     */
    fun getLong(pKey: String, pDefValue: Long): Long {
        return sharedPreferences.getLong(pKey, pDefValue)
    }

    /**
     * String형 정보 요청
     * @param pKey 요청 key
     * @param pDefValue default 값
     * @return 요청문자
     */
    fun getString(pKey: String, pDefValue: String?): String? {
        // pDefValue may be null and is returned as is when the key is absent.
        return sharedPreferences.getString(pKey, pDefValue)
    }

    /**
     * Boolean형 정보 저장
     * @param pKey 저장할 key
     * @param pValue 저장할 값
     */
    fun putBoolean(pKey: String, pValue: Boolean) {
        synchronized(lock) {
            // Each put takes a fresh Editor from edit() and applies it at once, so no edits are
            // batched across calls.
            var editor = editor
            editor = editor.putBoolean(pKey, pValue)
            applyToEditor(editor)
        }
    }

    /**
     * Float형 정보 저장
     * @param pKey 저장할 key
     * @param pValue 저장할 값
     */
    fun putFloat(pKey: String, pValue: Float) {

        synchronized(lock) {
            var editor = editor
            editor = editor.putFloat(pKey, pValue)
            applyToEditor(editor)
        }

    }

    /**
     * int형 정보 저장
     * @param pKey 저장할 key
     * @param pValue 저장할 값
     */
    fun putInt(pKey: String, pValue: Int) {
        synchronized(lock) {
            var editor = editor
            editor = editor.putInt(pKey, pValue)
            applyToEditor(editor)
        }
    }

    /**
     * long형 정보 저장
     * @param pKey 저장할 key
     * @param pValue 저장할 값
     */
    fun putLong(pKey: String, pValue: Long) {
        synchronized(lock) {
            var editor = editor
            editor = editor.putLong(pKey, pValue)
            applyToEditor(editor)
        }
    }

    /**
     * String형 정보 저장
     * @param pKey 저장할 key
     * @param pValue 저장할 값
     */
    fun putString(pKey: String, pValue: String?) {

        synchronized(lock) {
            var editor = editor
            // A null pValue makes SharedPreferences drop the key, the same as remove.
            editor = editor.putString(pKey, pValue)
            applyToEditor(editor)
        }
    }

    /**
     * SharePreference 내용 삭제
     * @param pKey 삭제할 key
     */
    fun remove(pKey: String) {
        var editor = editor
        editor = editor.remove(pKey)
        applyToEditor(editor)
    }
                                                                     /**-------------------------------------------------------
                                                                      *                     Companion Object
                                                                      *--------------------------------------------------------*/
    companion object {
                                                                     /**-------------------------------------------------------
                                                                      *                 Variable & Constant
                                                                      *--------------------------------------------------------*/
        val TAG: String = SPreferenceUtil::class.java.simpleName
                                                                     //파일 이름을 기준으로 Singleton을 생성(SharePreferences는 파일 이름당 하나만 존재 가능함)
        private val instances: ConcurrentHashMap<String, SPreferenceUtil> = ConcurrentHashMap()
        /**
         * An empty array used only as a monitor. It lives in the companion, so puts on every
         * instance, whatever its file, take this one lock.
         */
        private val lock = ByteArray(0)

        /**
         * Must match the constructor's default fileName so getInstance(pContext) and the default
         * constructor use the same file.
         */
        private const val SP_DEFAULT_FILE_NAME = "_preferences" //SharePreferences 기본 파일 이름

        const val SP_TEST_FILE_NAME = "_Test" //TestCode SharePreferences 파일
        const val SP_USER_FILE_NAME = "_User" //사용자 정보 저장 SharePreferences 파일
                                                                     /**-------------------------------------------------------
                                                                      *                 Static Method
                                                                      *--------------------------------------------------------*/
        @JvmStatic
        fun getInstance(pContext: Context): SPreferenceUtil {
            // Cached under the default file name, so this shares its entry with
            // getInstance(pContext, SP_DEFAULT_FILE_NAME).
            var instance: SPreferenceUtil? = instances[SP_DEFAULT_FILE_NAME]
            if (instance == null) {
                synchronized(SPreferenceUtil::class) {
                    // The application context is kept here, as the two-argument overload keeps
                    // applicationContext.
                    instance = SPreferenceUtil(pContext.applicationContext)
                    instances[SP_DEFAULT_FILE_NAME] = instance!!
                }
            }
            return instance!!
        }

        /**
         * pFileName으로 지정된 file을 생성하거나 가져옴<br></br>
         * @param pContext App CONTEXT
         * @param pFileName Shared preference file name
         */
        @JvmStatic
        fun getInstance(pContext: Context, pFileName:String): SPreferenceUtil {
            var instance: SPreferenceUtil? = instances[pFileName]
            if (instance == null) {
                synchronized(SPreferenceUtil::class) {
                    // Holds the application context rather than the caller's context.
                    instance = SPreferenceUtil(pContext.applicationContext, pFileName)
                    instances[pFileName] = instance!!
                }
            }
            return instance!!
        }
    }





}
