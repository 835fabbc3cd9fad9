/*
 * Shows a bottom-sheet dialog where the user searches tags, picks some and hands the chosen set
 * back to the host activity. Each edit of the search field calls getData, which posts the text to
 * a server and rebuilds the result list, or offers the typed text as one new tag when nothing
 * matches; setAdapter then wires that list's clicks. A click sends the tag name in a signed
 * request, and only a response code of 1 adds it to selectedTags and refreshes the flow layout
 * built in initView. Save joins the selected ids and passes them with the list to the CallBackTag
 * host before dismissing.
 */
package com.solsanix.news.client.contributions.fragment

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
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solsanix.news.client.R
import com.solsanix.news.client.callback.CallBackTag
import com.solsanix.news.client.databinding.FragmentTagDialogBinding
import com.solsanix.news.client.model.bean.Tag
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.news.adapter.AdapterTag
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.view.ToastUtil
import com.solsanix.news.client.view.dialog.CommentBottomSheetDialog
import com.solsanix.news.client.view.flowlayout.FlowLayout
import com.solsanix.news.client.view.flowlayout.TagAdapter
import com.pelsaria.commonutils.encrypt.MD5Util
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONObject
import java.net.URLEncoder
import java.util.LinkedList
import java.util.TreeMap

class FragmentTagDialog : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so asynchronous callbacks test it for null
     * before touching views.
     */
    private var _binding: FragmentTagDialogBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Root view kept across onCreateView calls; if it already exists it is detached from its old
     * parent before a fresh binding replaces it.
     */
    var mView: View? = null

    /**
     * Read from arguments in onCreate; any nonzero value makes the dialog start with the passed
     * tag list already selected.
     */
    var from: Int = 0

    var mTagAdapterTag: TagAdapter<Tag?>? = null
    private val hashMap = HashMap<String, String>()

    /**
     * Current search results shown in ryTag; getData replaces this reference on each search, so
     * handlers read it by position at click time.
     */
    private var mList: MutableList<Tag> = ArrayList()
    /**
     * Tags chosen so far; both the flow-layout adapter and the save callback read it, and
     * duplicates are blocked by comparing cName.
     */
    private var selectedTags: MutableList<Tag> = ArrayList()
    private var mAdapter: AdapterTag? = null
    var mCallback: CallBackTag? = null
    /**
     * Attaches both click listeners to the current mAdapter; getData calls it after creating each
     * new AdapterTag, since a fresh adapter has none.
     */
    private fun setAdapter() = mAdapter?.run {
        setOnItemClickListener { adapter, view, position ->
            var tag = true
            for (i in selectedTags) {
                if (mList[position].cName == i.cName) {
                    tag = false
                }
            }
            if (tag) {
                val userData = UserInfoDBHelper.getUser()
                val item = mList[position]
                val random = StringUtil.getRadomString()
                // Unix time in seconds, sent as a parameter and also included in the signed map.
                val times = (System.currentTimeMillis() / 1000).toString()
                // TreeMap keeps keys sorted (nonce, timestamp, token, uid), so the signature input
                // does not depend on insertion order; tagName itself is not in the signed set.
                val treeMap: MutableMap<String, String> = TreeMap()
                treeMap["uid"] = userData.user_id.toString()
                treeMap["timestamp"] = times
                treeMap["token"] = userData.user_token
                treeMap["nonce"] = random
                OkGo.post<String>("https://passport.app-host.example/V2/app/tagsensitive.ashx")
                    .params("tagName", URLEncoder.encode(mList[position].cName, "utf-8"))
                    .params("nonce", random)
                    .params("timestamp", times)
                    .params("uid", userData.user_id.toString())
                    .params("token", userData.user_token)
                    .params("usersign", MD5Util.createSign(treeMap as TreeMap<String, String>?))
                    .execute(object : StringCallback() {
                        override fun onSuccess(response: Response<String>?) {
                            val json = JSONObject(response?.body())
                            // Only code 1 accepts the tag; item was captured before the request,
                            // so a later rebuild of mList does not change what gets added.
                            if (json.getInt("code") == 1) {
                                selectedTags.add(item)
                                mTagAdapterTag?.notifyDataChanged()
                            } else {
                                // Any other code shows the server's msg for 1000 ms and leaves the
                                // selection unchanged.
                                ToastUtil.showToast(
                                    this@FragmentTagDialog.context,
                                    json.getString("msg"),
                                    1000
                                )
                            }
                        }

                    })
            } else {
                // Duplicate by name: no request is sent, only a fixed toast.
                ToastUtil.showToast(this@FragmentTagDialog.context, "已经添加过该标签了，不要重复添加哦", 1000)
            }
        }
        // Registers add_new_tag so the child-click listener below fires for taps on that view.
        addChildClickViewIds(R.id.add_new_tag)
        // Child clicks run the same duplicate check and signed server check as row clicks, using
        // an early return instead of a flag.
        setOnItemChildClickListener { adapter, view, position ->
            val item = mList[position]
            if (selectedTags.any { it.cName == item.cName }) {
                ToastUtil.showToast(this@FragmentTagDialog.context, "已经添加过该标签了，不要重复添加哦", 1000)
                return@setOnItemChildClickListener
            }
            val random = StringUtil.getRadomString()
            val times = (System.currentTimeMillis() / 1000).toString()
            val userData = UserInfoDBHelper.getUser()
            val treeMap: MutableMap<String, String> = TreeMap()
            treeMap["uid"] = userData.user_id.toString()
            treeMap["timestamp"] = times
            treeMap["token"] = userData.user_token
            treeMap["nonce"] = random
            OkGo.post<String>("https://passport.app-host.example/V2/app/tagsensitive.ashx")
                .params("tagName", URLEncoder.encode(mList[position].cName, "utf-8"))
                .params("nonce", random)
                .params("timestamp", times)
                .params("uid", userData.user_id.toString())
                .params("token", userData.user_token)
                .params("usersign", MD5Util.createSign(treeMap as TreeMap<String, String>?))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        val json = JSONObject(response?.body())
                        if (json.getInt("code") == 1) {
                            selectedTags.add(item)
                            mTagAdapterTag?.notifyDataChanged()
                        } else {
                            ToastUtil.showToast(
                                this@FragmentTagDialog.context,
                                json.getString("msg"),
                                1000
                            )
                        }
                    }

                })
        }
    }

    /**
     * Posts the search text with fixed id 0 and ctype 1 and rebuilds the result list from the JSON
     * data array.
     */
    fun getData(text: String) {
        OkGo.post<String>("https://passport.app-host.example/V2/app/geticonsdata.ashx")
            .params("id", 0)
            .params("txtkey", text)
            .params("ctype", 1)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    // The view may already be destroyed when the response arrives.
                    if (_binding == null) return
                    // Drops stale replies: after typing "ab" then "abc", the reply for "ab" no
                    // longer matches the field and is ignored.
                    if (binding.etSearchTag.text.toString() != text) return
                    val json = JSONObject(response.body())
                    if (json.getInt("code") == 1) {
                        // Gson needs a TypeToken to keep the generic element type of the parsed
                        // list.
                        val type = object : TypeToken<LinkedList<Tag?>?>() {}.type
                        mList.clear()
                        // mList now points to the newly parsed list rather than the cleared one.
                        mList = Gson().fromJson(
                            json.getJSONArray("data").toString(), type
                        )
                        if (mList.isNotEmpty()) {
                            mAdapter = AdapterTag(R.layout.item_tag, mList)
                            binding.ryTag.adapter = mAdapter
                            setAdapter()
                        } else {
                            // No match: offer the typed text as a new tag
                            mList.clear()
                            // Id 0 with isCreate set marks the typed text as a tag that is offered
                            // for creation rather than one returned by the search.
                            val tag = Tag(0, text)
                            tag.isCreate = true
                            mList.add(tag)
                            mAdapter = AdapterTag(R.layout.item_tag, mList)
                            binding.ryTag.adapter = mAdapter
                            setAdapter()

                        }
                    } else {
                        // A non-1 code leaves the old results in place and shows the server's msg.
                        ToastUtil.showToast(activity, json.getString("msg"), 1000)
                    }
                }
            })
    }

    fun initEvent() {
        binding.run {
            tvTagSave.setOnClickListener {
                // Ids 3 and 7 build "3,7,", and the trailing comma is cut to "3,7" before sending.
                var tagID = ""
                if (selectedTags.size > 0) {
                    for (i in selectedTags) {
                        tagID += i.id.toString() + ","
                    }
                    if (mCallback != null) {
                        mCallback!!.sendTagID(tagID.substring(0, tagID.length - 1), selectedTags)
                    }
                } else {
                    // With nothing selected the host still receives an empty id string and the
                    // empty list.
                    if (mCallback != null) {
                        mCallback!!.sendTagID("", selectedTags)
                    }
                }
                // Dismisses whether or not a callback was set.
                dismiss()
            }
            etSearchTag.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Clearing the field empties the results without a request; every other edit
                    // starts a new search.
                    if (s.toString() == "") {
                        mList.clear()
                        mAdapter?.notifyDataSetChanged()

                    } else {
                        getData(s.toString())

                    }

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

            })
            icFinish.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Needs a valid binding; onViewCreated calls it before initEvent.
     */
    fun initView() {
        binding.run {
            ryTag.layoutManager = LinearLayoutManager(activity)
            // The flow layout is driven by selectedTags, so every change to the chosen tags must be
            // followed by notifyDataChanged.
            mTagAdapterTag = object : TagAdapter<Tag?>(selectedTags) {
                override fun getView(
                    parent: FlowLayout?,
                    position: Int,
                    t: Tag?
                ): View {
                    // Inflated without attaching; the flow layout adds the returned view itself.
                    val convertView:View = layoutInflater.inflate(
                        R.layout.tv_tag,
                        tagLayout, false
                    )
                    val textView = convertView.findViewById<TextView>(R.id.tv)
                    val imageView = convertView.findViewById<ImageView>(R.id.delete_tag)
                    textView.text = t?.cName
                    // position is the index at build time; notifyDataChanged after removal
                    // rebuilds all views so later indices stay aligned with selectedTags.
                    imageView.setOnClickListener { v -> removeTag(position, v) }
                    return convertView
                }

                private fun removeTag(index: Int, view: View) {
                    selectedTags.removeAt(index)
                    mTagAdapterTag?.notifyDataChanged()
                }
            }
            tagLayout.setAdapter(mTagAdapterTag)

        }
    }

    /**
     * The host activity must implement CallBackTag, otherwise attaching throws a
     * ClassCastException naming the activity.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            mCallback = activity as CallBackTag
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            from = it.getInt("from")
            if (from != 0) {
                val tagDataList: MutableList<Tag> =
                    it.getParcelableArrayList("tagStrList")!!

                // The passed list replaces selectedTags in onCreate, before initView binds the
                // flow adapter to it.
                selectedTags = tagDataList
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mView == null) {
            _binding = FragmentTagDialogBinding.inflate(inflater, container, false)
            mView = binding.root
        } else {
            // Detaches the previous root from its parent; both branches then inflate a new
            // binding.
            val parent = mView!!.parent as ViewGroup
            parent.removeView(mView)
            _binding = FragmentTagDialogBinding.inflate(inflater, container, false)
            mView = binding.root
        }
        return mView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so late network callbacks see null and return early.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Stretches the sheet container to the full height of the dialog.
        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.run { layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT }
        val dialog = requireView()
        // Posted so the view has been measured; a measured height of 1200 px gives a peek height
        // of 900.
        dialog.post {
            val parent = dialog.parent as View
            val params = parent.layoutParams as CoordinatorLayout.LayoutParams
            // Assumes the parent sits in a CoordinatorLayout whose behavior is a
            // BottomSheetBehavior; otherwise the cast throws.
            val bottomSheetBehavior = params.behavior as BottomSheetBehavior<*>
            bottomSheetBehavior.peekHeight = dialog.measuredHeight * 3 / 4
            parent.setBackgroundColor(Color.WHITE)
        }
    }


    /**
     * Builds the flow adapter first, then attaches listeners, once the binding exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        initEvent()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses CommentBottomSheetDialog, bound to the host activity, in place of the default sheet
        // dialog.
        return CommentBottomSheetDialog(requireActivity())
    }

    companion object {
        /**
         * Packs the preselected tags and from into arguments; onCreate reads them back but uses
         * the list only when from is nonzero.
         */
        fun newInstance(from: Int, tagStrList: ArrayList<Tag>) = FragmentTagDialog().apply {
            arguments = Bundle().apply {
                putParcelableArrayList("tagStrList", tagStrList)
                putInt("from", from)
            }
        }
    }
}
