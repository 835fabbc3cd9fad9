/*
 * Shows a full-height bottom sheet where the user types a keyword, sees matching tags from the
 * server, and collects chosen tags as removable chips. It then hands the chosen IDs back to the
 * host activity. Each text change calls getData, which replaces mList, builds a fresh AdapterTag
 * and has setAdapter wire that adapter's clicks. A picked tag joins selectedTags only after a
 * signed request answers with code 1, and the chip adapter from initView shares that same list, so
 * it is told to redraw after each change. Save joins the IDs, passes them to the CallBackTag taken
 * in onAttach, and dismisses.
 */
package com.solsanix.news.client.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solsanix.news.client.R
import com.solsanix.news.client.adapter.AdapterTag
import com.solsanix.news.client.callback.CallBackTag
import com.solsanix.news.client.database.UserInfoDBHelper
import com.solsanix.news.client.model.bean.Tag
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.util.encrypt.MD5Util
import com.solsanix.news.client.view.ToastUtil
import com.solsanix.news.client.view.dialog.CommentBottomSheetDialog
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import java.net.URLEncoder
import java.util.LinkedList
import java.util.TreeMap
import org.json.JSONObject

/**
 * Bottom sheet for picking tags: mList holds search results for the typed keyword, selectedTags holds
 * the tags chosen so far and feeds the chip row.
 */
class FragmentTagDialog : BottomSheetDialogFragment() {
    /**
     * Current search results. getData reassigns this field, so an adapter built on an earlier list
     * no longer sees it; that is why getData builds a new AdapterTag each time.
     */
    private var mList: MutableList<Tag> = ArrayList()
    /**
     * Chosen tags; empty unless onCreate replaces it with the passed list. The chip adapter keeps
     * a reference to this list object, so onCreate has to settle it before initView runs.
     */
    private var selectedTags:MutableList<Tag> = ArrayList()
    /**
     * Set in onAttach from the host activity and called on save with the joined IDs.
     */
    var mCallback: CallBackTag? = null
    private var mAdapter: AdapterTag? = null
    private val hashMap: java.util.HashMap<String, String> = HashMap()
    /**
     * Read from the arguments; 0 means start with no preselected tags, even when a list was
     * passed.
     */
    var from     = 0

    /**
     * Root view cached by the first onCreateView call.
     */
    var mView: View? = null
    var mTagAdapterTag: TagAdapter<Tag>? = null

    companion object {

        /**
         * Puts from and the tag list into the fragment arguments, where onCreate reads them back;
         * arguments are kept when the fragment is re-created.
         */
        fun newInstance(from: Int,tagStrList: java.util.ArrayList<Tag>): FragmentTagDialog {
            val fragmentTagDialog = FragmentTagDialog()
            val args = Bundle()
            args.putParcelableArrayList("tagStrList", tagStrList)
            args.putInt("from", from)
            fragmentTagDialog.arguments = args
            return fragmentTagDialog
        }
    }

    /**
     * Attaches listeners to the current mAdapter, so it has to run again each time getData
     * replaces that adapter. A row click and a click on a row's add_new_tag view both send the
     * signed request for that row's tag.
     */
    private fun setAdapter() {
        mAdapter?.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            var isNew = true
            // Duplicates are matched by cName, not id. For example, if selectedTags already holds
            // a tag named X, clicking any row named X only shows the toast below.
            for (i in selectedTags) {
                if (mList[position].cName == i.cName) {
                    isNew = false
                }
            }
            if (isNew) {
                // The tag is captured now because a later search may replace mList before the
                // response arrives.
                val picked = mList[position]
                val mInfo = UserInfoDBHelper.getUser()

                // The nonce and the timestamp in seconds are sent as params and also put into the
                // signed map, so both carry the same values.
                val randomString: String = StringUtil.getRadomString()
                val timestamp: String =(System.currentTimeMillis() / 1000).toString()
                // sorted parameters used to build the request signature
                val treeMap = TreeMap<String, String>()
                // tagName is not in this map, so the signature covers only uid, timestamp, token
                // and nonce; the TreeMap iterates them by key as nonce, timestamp, token, uid.
                treeMap["uid"] = mInfo.user_id.toString()
                treeMap["timestamp"] = timestamp
                treeMap["token"] = mInfo.user_token
                treeMap["nonce"] = randomString

                val call = OkGo.post<String>("https://passport.newsclient.example/V2/app/tagsensitive.ashx")
                val tagMap = call
                    .params("tagName", URLEncoder.encode(mList[position].cName,"utf-8"))
                    .params("nonce", randomString)
                    .params("timestamp", timestamp)
                    .params("uid", mInfo.user_id.toString())
                    .params("token", mInfo.user_token)
                    .params("usersign", MD5Util.createSign(treeMap))
                // Asynchronous; on code 1 the captured tag is appended and the chips redraw,
                // otherwise the server's msg is toasted. The dialog stays open either way.
                tagMap.execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        val jsonObject = JSONObject(response?.body())
                        if (jsonObject.getInt("code") == 1) {
                            selectedTags.add(picked)
                            if (mTagAdapterTag != null) {
                                mTagAdapterTag!!.notifyDataChanged()
                            }
                        } else {
                            ToastUtil.showToast(context, jsonObject.getString("msg"), 1000)
                        }
                    }
                })
            } else {
                // Already chosen: no request is sent, only a toast.
                ToastUtil.showToast(context, "已经添加过该标签了，不要重复添加哦", 1000)
            }
        }
        // add_new_tag has to be registered as a child click id, or the child listener below never
        // fires.
        mAdapter?.addChildClickViewIds(R.id.add_new_tag)
        // Sends the same signed request for the row's tag and appends it when the response has
        // code 1.
        mAdapter?.setOnItemChildClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            val picked = mList[position]
            val randomString: String = StringUtil.getRadomString()
            val timestamp: String =(System.currentTimeMillis() / 1000).toString()
            val mInfo = UserInfoDBHelper.getUser()

            // sorted parameters used to build the request signature
            val treeMap = TreeMap<String, String>()
            treeMap["uid"] = mInfo.user_id.toString()
            treeMap["timestamp"] = timestamp
            treeMap["token"] = mInfo.user_token
            treeMap["nonce"] = randomString

            val call = OkGo.post<String>("https://passport.newsclient.example/V2/app/tagsensitive.ashx")
            val tagMap = call
                .params("tagName", URLEncoder.encode(mList[position].cName,"utf-8"))
                .params("nonce", randomString)
                .params("timestamp", timestamp)
                .params("uid", mInfo.user_id.toString())
                .params("token", mInfo.user_token)
                .params("usersign", MD5Util.createSign(treeMap))
            tagMap.execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    val jsonObject = JSONObject(response?.body())
                    if (jsonObject.getInt("code") == 1) {
                        selectedTags.add(picked)
                        if (mTagAdapterTag != null) {
                            mTagAdapterTag!!.notifyDataChanged()
                        }
                    } else {
                        ToastUtil.showToast(context, jsonObject.getString("msg"), 1000)
                    }
                }
            })
        }
    }

    /**
     * Requires the host activity to implement CallBackTag; with any other activity, attach throws
     * a ClassCastException whose message includes the activity.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            mCallback = activity as CallBackTag
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener")
        }
    }

    /**
     * Restores from. When from is nonzero, selectedTags is replaced by the passed list, and the !!
     * throws if no list was stored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            from = arguments.getInt("from")
            if (from != 0) {
                selectedTags = arguments.getParcelableArrayList<Tag>("tagStrList")!!
            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the project's own bottom sheet dialog; activity!! throws if this is called while
        // detached.
        return CommentBottomSheetDialog(activity!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The first call inflates and caches the root. Later calls detach the cached view from its
        // old parent and return a newly inflated layout, so mView then differs from the view
        // shown.
        return if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_tag_dialog, container, false)
            mView
        } else {
            (mView!!.parent as? ViewGroup)?.removeView(mView)
            inflater.inflate(R.layout.fragment_tag_dialog, container, false)
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // Makes the sheet container fill the screen height.
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        val view = requireView()
        // Posted so the view has been measured first. The peek height is three quarters of the
        // content height, e.g. 1200 px measured gives 900 px. The casts and !! throw unless the
        // parent sits in a CoordinatorLayout with a BottomSheetBehavior.
        view.post {
            val parent = view.parent as View
            val params = parent.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior
            val bottomSheetBehavior = behavior as BottomSheetBehavior<*>?
            bottomSheetBehavior!!.peekHeight = view.measuredHeight * 3 / 4
            parent.setBackgroundColor(Color.WHITE)
        }
    }

    /**
     * Builds the list and chips, then attaches the listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        initEvent()
    }

    /**
     * Searches tags for key. A reply is dropped if the view is gone or the search box no longer
     * holds key. For example, typing a then ab sends two requests; if the reply for a arrives
     * last, it is ignored because the box reads ab.
     */
    fun getData(key: String) {
        OkGo.post<String>("https://passport.newsclient.example/V2/app/geticonsdata.ashx").apply {
            params("id", 0)
            params("txtkey", key)
            params("ctype", 1)
        }.execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                val root = view ?: return
                if (root.findViewById<EditText>(R.id.et_search_tag).text.toString() != key) return
                val jsonObject = JSONObject(response.body())

                // On code 1 the data array becomes the new mList behind a new adapter. On any
                // other code msg is toasted and the old results stay.
                if (jsonObject.getInt("code") == 1) {
                    val typeToken = object : TypeToken<LinkedList<Tag>>() {}.type
                    // Empties the previous list object, which the old adapter still holds, before
                    // mList points at the parsed one.
                    mList.clear()
                    mList = Gson().fromJson(
                        jsonObject.getJSONArray("data").toString(),
                        typeToken
                    )
                    if (mList != null && mList.isNotEmpty()) {
                        mAdapter = AdapterTag(R.layout.item_tag, mList)
                        requireView().findViewById<RecyclerView>(R.id.ry_tag).adapter = mAdapter
                        setAdapter()
                    } else {
                        // no match: offer the typed keyword as a new tag
                        mList.clear()
                        // With no matches, a single Tag with id 0 and isCreate set stands for the
                        // keyword. Searching foo, for example, shows one row named foo that is
                        // picked through the same signed request.
                        val tag = Tag(0, key)
                        tag.isCreate = true
                        mList.add(tag)
                        mAdapter = AdapterTag(R.layout.item_tag, mList)
                        requireView().findViewById<RecyclerView>(R.id.ry_tag).adapter = mAdapter
                        setAdapter()
                    }
                } else {
                    ToastUtil.showToast(activity, jsonObject.getString("msg"), 1000)
                }
            }
        })
    }

    /**
     * Wires the save button, the search field and the close icon.
     */
    fun initEvent() {
        requireView().findViewById<TextView>(R.id.tv_tag_save).setOnClickListener {
            // Joins the IDs with commas: ids 3 and 7 build "3,7," and the substring trims it to
            // "3,7". The size check keeps substring from being called with end -1.
            if (selectedTags.size > 0) {
                var tagID = ""
                for (i in selectedTags) {
                    tagID += i.id.toString() + ","
                }
                if (mCallback != null) {
                    mCallback!!.sendTagID(tagID.substring(0, tagID.length - 1), selectedTags)
                }
            } else if (mCallback != null) {
                mCallback!!.sendTagID("", selectedTags)
            }
            // Dismisses whether or not a callback is set.
            dismiss()
        }

        requireView().findViewById<EditText>(R.id.et_search_tag)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int, before: Int, count: Int
                ) {
                }

                // Every edit sends a request. An emptied field clears the results locally and
                // sends no request.
                override fun afterTextChanged(s: Editable?) {
                    if (s.toString() == "") {
                        mList.clear()
                        mAdapter?.notifyDataSetChanged()
                    } else {
                        getData(s.toString())
                    }
                }
            })

        // Closing here skips the callback, so the host receives no tag IDs.
        requireView().findViewById<ImageView>(R.id.ic_finish).setOnClickListener {
            dismiss()
        }
    }

    /**
     * The RecyclerView gets a vertical LinearLayoutManager, and the chip adapter is bound to the
     * selectedTags list object.
     */
    fun initView() {
        requireView().findViewById<RecyclerView>(R.id.ry_tag).layoutManager =
            LinearLayoutManager(activity)
        // The chips are bound to selectedTags, so every add or remove on it is followed by
        // notifyDataChanged to redraw them.
        mTagAdapterTag = object : TagAdapter<Tag>(selectedTags) {
            // position is the index captured when the chip view was built. Each removal notifies
            // the adapter, so the chips rebuild with fresh indexes.
            private fun removeTag(position: Int, view: View?) {
                selectedTags.removeAt(position)
                if (mTagAdapterTag != null) {
                    mTagAdapterTag!!.notifyDataChanged()
                }
            }

            override fun getView(parent: FlowLayout?, position: Int, t: Tag?): View {
                // Each chip inflates tv_tag, shows the tag's cName and has a delete icon that
                // removes that chip's entry.
                val view =
                    layoutInflater.inflate(R.layout.tv_tag, requireView().findViewById<TagFlowLayout>(R.id.tag_layout), false)
                val tv = view.findViewById<TextView>(R.id.tv)
                tv.text = t?.cName
                val deleteTag = view.findViewById<ImageView>(R.id.delete_tag)
                deleteTag.setOnClickListener { removeTag(position, it) }
                return view
            }
        }
        requireView().findViewById<TagFlowLayout>(R.id.tag_layout).adapter = mTagAdapterTag
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
