/*
 * Manages the accounts saved as UserCount entries in an ObjectBox box: it lists them, switches the
 * logged-in user, deletes entries and opens the login screen to add one. mAdapter is lateinit and
 * created in initView, so initData and initEvent need initView to have run first. Switching
 * fetches the chosen account's profile over HTTP with its stored token, then replaces the saved
 * login user and reloads the list. Each reload re-queries the box and hands that same list object
 * to the adapter, so mList and the adapter's rows stay in step.
 */
package com.solsanix.news.client.login

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.app.NewsApplication
import com.solsanix.news.client.databinding.ActivityUserAccountChangeBinding
import com.solsanix.news.client.http.UserInfoEditorHelper
import com.solsanix.news.client.login.logic.DbHelper
import com.solsanix.news.client.model.bean.UserCount
import com.solsanix.news.client.model.bean.UserInfo
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.user.adapter.AdapterMyUserCount
import com.solsanix.news.client.util.SPUtils
import com.lzy.okgo.OkGo

import io.objectbox.Box

import java.io.File

class ActivityUserCountChange : ActivityBase<ActivityUserAccountChangeBinding>() {
    lateinit var mDbHelper: DbHelper
    var from: String? = null
    var uid: String? = null
    var unionid: String? = null
    var typeid: Int = 0
    internal lateinit var linearLayoutManager: LinearLayoutManager
    var file: File? = null
    // true while the account list is in edit mode
    var isChecked: Boolean = false
    lateinit var box: Box<UserCount>
    var mList: MutableList<UserCount> = ArrayList()
    internal lateinit var mAdapter: AdapterMyUserCount
    /**
     * Reloads the accounts and redraws the list first, then clears the saved login and stores
     * pUserInfo as the current user.
     */
    fun refreshAfterLogin(pUserInfo: UserInfo) {
        // mList is reassigned so the position lookups in the click handlers index the same list
        // the adapter shows.
        mList=box.query().build().find()
        mAdapter.setNewInstance(mList)
        mAdapter.notifyDataSetChanged()
        UserInfoDBHelper.logout2()
        UserInfoDBHelper.saveLoginUser1(pUserInfo)
    }

    override fun initBinding(): ActivityUserAccountChangeBinding = ActivityUserAccountChangeBinding.inflate(layoutInflater)

    override fun initData() {
        box=NewsApplication.getApp().boxStore.boxFor(UserCount::class.java)
        // A query with no conditions returns every stored UserCount.
        mList= box.query().build().find()
        mAdapter.setNewInstance(mList)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initEvent() {
        super.initEvent()
        binding.icBack?.setOnClickListener { onBackClick(it) }
        binding.layoutAddUserAccount.setOnClickListener { onAddAccountClick(it) }
        binding.editUserAcount.setOnClickListener { onEditClick(it) }
        mAdapter.addChildClickViewIds(R.id.delete_account)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            onDeleteClick(adapter, view, position)
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    override fun initView() {
        super.initView()
        binding.toolbarTitle?.text = "账户管理"
        mDbHelper = DbHelper()
        linearLayoutManager = LinearLayoutManager(this)
        binding.ryUserCount?.layoutManager=linearLayoutManager
        mAdapter=AdapterMyUserCount(R.layout.item_user_count,mList)
        binding.ryUserCount?.adapter=mAdapter

    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // In edit mode item taps do nothing; only the delete buttons act.
        if (!isChecked) {
            // The current user's Int id is widened to Long for the comparison, so tapping the
            // logged-in account only shows a toast and sends no request.
            if (mList[position].user_id == UserInfoDBHelper.getUser().user_id.toLong()) {
                showToast("当前已经登录了哦")
                return
            }
            val userCount=mList[position]
           fetchUserInfo(userCount.user_id,userCount.user_token)
        }
    }
    /**
     * A single helper instance serves every switch request.
     */
    private val userInfoHelper =
       UserInfoEditorHelper()
    private fun fetchUserInfo(user_id: Long,user_token:String) {
        userInfoHelper.getUserInfoChange(
            this,
            user_id.toInt(),
            user_token,
            object : UserInfoEditorHelper.GetUserInFo{
                override fun onSuccess(pStatusCode: Int, pUserInfo: UserInfo) {
                    // Only status 200 applies the switch; any other success code leaves the login
                    // unchanged with no message.
                    if(pStatusCode==200){
                        UserInfoDBHelper.logout2()
                        // The stored id and token are written onto the returned profile, so the
                        // saved login user carries this account's credentials.
                        pUserInfo.setUser_id(user_id.toInt())
                        pUserInfo.setUser_token(user_token)
                        refreshAfterLogin(pUserInfo)
                    }
                }

                override fun onFailure(pStatusCode: Int) {
                    // Only -1 opens the login screen with a toast; other failure codes show
                    // nothing.
                    if(pStatusCode==-1){
                        startActivity(Intent(this@ActivityUserCountChange,ActivityUserLogin::class.java))
                        showToast("该账户登录时间已过期，请重新登录")
                    }
                }

            })
    }

    private fun onDeleteClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.delete_account) {
            // With a single entry left, deletion is refused, so the list never empties through
            // this path.
            if (mList.size == 1) {
                showToast("只有一个账号了，不能删除哦")
            } else {
                // The logged-in account cannot be deleted; the check uses the same Long comparison
                // as onItemClick.
                if (mList[position].user_id == UserInfoDBHelper.getUser().user_id.toLong()) {
                    showToast("不能删除当前登录的账号哦")
                    return
                } else {
                    // Removed from the store first, then from the list, while position still points
                    // at the same entry.
                    box.remove(mList[position])
                    mList.removeAt(position)
                    mAdapter.notifyDataSetChanged()
                }

            }
        }
    }
    /**
     * Flips isChecked and copies the new state onto every entry, then redraws all rows; the button
     * label switches between the two captions.
     */
    private fun onEditClick(view: View) {
        if (isChecked) {
            isChecked = false
            binding.editUserAcount.text = "编辑"
            mList.forEach {
                it.isChecked=false
            }
        } else {
            isChecked = true
            binding.editUserAcount.text = "完成"
            mList.forEach {
                it.isChecked=true
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Any return, whatever requestCode or resultCode, reloads the list from the box, so entries
     * saved while away appear.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mList=box.query().build().find()
        mAdapter.setNewInstance(mList)
        mAdapter.notifyDataSetChanged()
    }

    private fun onAddAccountClick(view: View) {
        val intent = Intent(this, ActivityUserLogin::class.java)
        // Sets the "usercount" flag to true before opening the login screen with request code 111;
        // onActivityResult does not check that code.
        SPUtils.put(this, "usercount", true)
        startActivityForResult(intent, 111)
    }

    private fun onBackClick(view: View) {
        finish()
    }

     override fun onDestroy() {
        super.onDestroy()
        // Cancels all pending OkGo requests, so switch callbacks do not run after the activity is
        // gone.
        OkGo.getInstance().cancelAll()
    }
}
