/*
 * Shows the screen where a user whose phone number is already bound to other accounts picks the
 * one account to keep. `initData` reads the conflict details from the intent extras, then
 * `loadConflictAccounts` fetches brief profiles for the current account and for each account bound
 * to the number. It renders one card for the current account and one card per bound account.
 * Tapping a card's button opens a confirmation dialog. Confirming it sends the chosen `keeper`
 * mode to `RegisterHelper.resolveBindConflict`, and the activity finishes on success. The
 * `resolving` flag, shared between the request and its callbacks, keeps a second request from
 * starting while one is pending.
 */
package com.solsanix.news.client.login.register

import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityAccountConflictBinding
import com.solsanix.news.client.databinding.ItemAccountConflictBinding
import com.solsanix.news.client.http.RegisterHelper
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.model.bean.UserBrief
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.view.dialog.myinfoeditor.DialogNormalSimple
import com.solsanix.news.client.view.image.GlideUtil

class ActivityAccountConflict : ActivityBase<ActivityAccountConflictBinding>() {
    /**
     * Zero means no current account: `loadConflictAccounts` only requests positive ids, and
     * `resolveConflict` refuses any value of zero or below.
     */
    private var currentUserId: Int = 0
    private var bindTicket: String? = null
    private var weiboId: String? = null
    private var uid: String? = null
    private var openId: String? = null
    private var unionId: String? = null
    private var typeId: String? = null
    private var thirdPartyName: String? = null
    private var accessToken: String? = null
    private var platformInfo: String? = null
    /**
     * Accounts already bound to the number, kept in intent order; the existing-account cards
     * follow this order.
     */
    private var mobileUserIds: IntArray = intArrayOf()
    private var mobile: String = ""
    private val registerHelper = RegisterHelper()
    /**
     * Set only after `resolveConflict`'s checks pass, and cleared in both callbacks, so repeated
     * confirmations cannot start a second request.
     */
    private var resolving = false

    override fun initBinding(): ActivityAccountConflictBinding {
        return ActivityAccountConflictBinding.inflate(layoutInflater)
    }

    /**
     * The status bar colour is the same in both themes; only the font contrast changes, with light
     * text at night and dark text by day.
     */
    override fun initView() {
        if (SettingDBHelper.getIsNightTheme()) {
            ImmersionBar.with(this)
                .statusBarColor(R.color.color_primary_app)
                .statusBarDarkFont(false)
                .init()
        } else {
            ImmersionBar.with(this)
                .statusBarColor(R.color.color_primary_app)
                .statusBarDarkFont(true)
                .init()
        }
        binding.icBack.setOnClickListener { onBackClick(it) }
    }

    override fun initData() {
        // A missing int extra becomes 0, a missing array becomes empty and a missing mobile
        // becomes "", so later checks never meet null for these fields.
        currentUserId = intent.getIntExtra("current_userid", 0)
        mobileUserIds = intent.getIntArrayExtra("mobile_userids") ?: intArrayOf()
        bindTicket = intent.getStringExtra("bind_ticket")
        mobile = intent.getStringExtra("mobile") ?: ""
        weiboId = intent.getStringExtra("weibo_id")
        uid = intent.getStringExtra("uid")
        openId = intent.getStringExtra("openid")
        unionId = intent.getStringExtra("unionid")
        typeId = intent.getStringExtra("typeid")
        thirdPartyName = intent.getStringExtra("name")
        accessToken = intent.getStringExtra("access_token")
        platformInfo = intent.getStringExtra("platform_info")
        binding.tvConflictDesc.text = if (mobile.isNotEmpty()) {
            "你的手机号${mobile} 已经绑定其他账号，请选择保留的唯一账号"
        } else {
            "你的手机号已经绑定其他账号，请选择保留的唯一账号"
        }

        loadConflictAccounts()
    }

    /**
     * Builds the request list with the current id first, then each positive bound id; for example,
     * current 5 with bound [0, 7, 9] gives [5, 7, 9]. Duplicates are not removed.
     */
    private fun loadConflictAccounts() {
        val userIds = ArrayList<Int>()
        if (currentUserId > 0) {
            userIds.add(currentUserId)
        }
        mobileUserIds.forEach { id ->
            if (id > 0) {
                userIds.add(id)
            }
        }

        // With no positive id there is nothing to request, so an error is shown and no network
        // call is made.
        if (userIds.isEmpty()) {
            binding.tvError.text = "未获取到账号信息，请返回重试"
            binding.tvError.visibility = View.VISIBLE
            return
        }

        setLoading(true)
        registerHelper.getUserBrief(userIds, object : RegisterHelper.GetUserBriefCallback {
            override fun onSuccess(briefList: List<UserBrief>) {
                setLoading(false)
                binding.tvError.visibility = View.GONE
                // Indexes the briefs by `userid`, and a later brief with the same id replaces an
                // earlier one. A bound id with no returned brief is dropped by `mapNotNull`, so
                // bound [7, 9] with only 7 returned yields one card.
                val map = LinkedHashMap<Int, UserBrief>()
                for (item in briefList) {
                    map[item.userid] = item
                }
                // The lookup gives null when the current id is 0 or the server returned no brief
                // for it, which shows the placeholder instead of the card.
                bindCurrentCard(map[currentUserId])
                showExistingAccounts(mobileUserIds.asList().mapNotNull { id -> map[id] })
            }

            override fun onFailure(msg: String) {
                setLoading(false)
                binding.tvError.text = msg
                binding.tvError.visibility = View.VISIBLE
            }
        })
    }

    private fun bindCurrentCard(currentBrief: UserBrief?) {
        if (currentBrief == null) {
            binding.layoutCurrentCard.root.visibility = View.GONE
            binding.tvCurrentPlaceholder.visibility = View.VISIBLE
            return
        }
        binding.layoutCurrentCard.root.visibility = View.VISIBLE
        binding.tvCurrentPlaceholder.visibility = View.GONE

        bindAccountCard(
            cardBinding = binding.layoutCurrentCard,
            brief = currentBrief,
            description = "解除绑定其他手机号，并绑定至当前账号",
            actionText = getString(R.string.left_slider_alertdialog_ok)
        ) {
            // Keeping the current account targets only the first positive bound id, so bound [0,
            // 7, 9] sends 7. With none, a toast is shown and no dialog opens.
            val firstMobileUserId = findFirstMobileUserId()
            if (firstMobileUserId == null) {
                showToast("未获取到占用手机号的账号")
                return@bindAccountCard
            }
            val displayName = currentBrief.nickname ?: currentBrief.username ?: "ID${currentBrief.userid}"
            showConfirmDialog("keep_current", firstMobileUserId, displayName)
        }
    }

    private fun showExistingAccounts(accounts: List<UserBrief>) {
        // Clears earlier cards so that a repeated load does not stack duplicates.
        binding.layoutExistingContainer.removeAllViews()
        if (accounts.isEmpty()) {
            binding.tvExistingEmpty.visibility = View.VISIBLE
            return
        }
        binding.tvExistingEmpty.visibility = View.GONE
        for (account in accounts) {
            val itemView = ItemAccountConflictBinding.inflate(layoutInflater, binding.layoutExistingContainer, false)
            // A blank nickname falls through to the username. The username itself is used even if
            // blank.
            val displayName = account.nickname?.takeIf { it.isNotBlank() } ?: account.username ?: "ID${account.userid}"
            bindAccountCard(
                cardBinding = itemView,
                brief = account,
                description = "需放弃当前登录账号，保留“$displayName”",
                actionText = getString(R.string.left_slider_alertdialog_ok)
            ) {
                // In "keep_mobile" mode the tapped account's own id becomes the account to keep.
                showConfirmDialog("keep_mobile", account.userid, displayName)
            }
            binding.layoutExistingContainer.addView(itemView.root)
        }
    }

    /**
     * Fills a card from a brief and replaces the button's listener on every call. The name prefers
     * a non-blank nickname, then a non-blank username, and otherwise falls back to "ID " plus the
     * user id.
     */
    private fun bindAccountCard(
        cardBinding: ItemAccountConflictBinding,
        brief: UserBrief,
        description: String,
        actionText: String,
        onAction: () -> Unit
    ) {
        val displayName = when {
            !brief.nickname.isNullOrBlank() -> brief.nickname
            !brief.username.isNullOrBlank() -> brief.username
            else -> "ID ${brief.userid}"
        }
        cardBinding.tvName.text = displayName
        cardBinding.tvMeta.text = "ID ${brief.userid} · 金币${brief.goldcoin} · 经验${brief.experience} · 粉丝${brief.fans}"
        cardBinding.tvDesc.text = description
        cardBinding.btnAction.text = actionText
        cardBinding.btnAction.setOnClickListener { onAction() }

        // Only `isdel == 1` shows the badge. Every other value hides it explicitly, which resets a
        // card that is bound again.
        if (brief.isdel == 1) {
            cardBinding.tvBadge.text = "已停用"
            cardBinding.tvBadge.visibility = View.VISIBLE
        } else {
            cardBinding.tvBadge.visibility = View.GONE
        }

        // A null or blank avatar falls back to the URL built from the user id.
        val icon = if (brief.avatar.isNullOrBlank()) {
            HttpUrls.getUserIconUrl(brief.userid)
        } else {
            brief.avatar
        }
        GlideUtil.loadCirlcle(
            this,
            icon,
            cardBinding.ivAvatar,
            R.drawable.user_head_default,
            2
        )
    }

    /**
     * Returns the first positive id in `mobileUserIds`, or null when there is none.
     */
    private fun findFirstMobileUserId(): Int? {
        for (id in mobileUserIds) {
            if (id > 0) {
                return id
            }
        }
        return null
    }

    private fun showConfirmDialog(keeper: String, mobileUserId: Int, displayName: String) {
        // Only "keep_current" selects the first message; any other keeper string gets the
        // keep-bound-account wording. Cancelling does nothing.
        val message = if (keeper == "keep_current") {
            "确认解绑其他手机号的账号，合并至本账号？"
        } else {
            "确认将当前账号合并至“$displayName”并保留该账号？"
        }
        DialogNormalSimple(
            this,
            message,
            "取消",
            "确认",
            object : DialogNormalSimple.onBtnClickListener {
                override fun onSure() {
                    resolveConflict(keeper, mobileUserId)
                }

                override fun onExit() {
                }
            }
        ).show()
    }

    /**
     * Each check shows its own toast and returns before any request or state change. The checks
     * run in order: pending request, current id, target id, mobile, then ticket.
     */
    private fun resolveConflict(keeper: String, mobileUserId: Int) {
        if (resolving) {
            return
        }
        if (currentUserId <= 0) {
            showToast("当前账号信息缺失，请重新登录")
            return
        }
        if (mobileUserId <= 0) {
            showToast("请选择要保留的账号")
            return
        }
        if (mobile.isEmpty()) {
            showToast("手机号信息缺失，请重新登录")
            return
        }
        if (bindTicket.isNullOrEmpty()) {
            showToast("合并凭证缺失，请重新登录")
            return
        }

        resolving = true
        setLoading(true)
        // Sends the keeper mode along with both account ids, the phone number, the bind ticket and
        // `weiboId`.
        registerHelper.resolveBindConflict(
            keeper,
            currentUserId,
            mobileUserId,
            mobile,
            bindTicket,
            weiboId,
            object : RegisterHelper.ResolveConflictCallback {
                override fun onSuccess(msg: String) {
                    resolving = false
                    setLoading(false)
                    // An empty server message is replaced by a default success text.
                    showToast(if (msg.isEmpty()) "操作成功" else msg)
                    // The activity closes only on success. On failure it stays open so the user
                    // can pick again.
                    finish()
                }

                override fun onFailure(msg: String) {
                    resolving = false
                    setLoading(false)
                    showToast(msg)
                }
            }
        )
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * The same progress bar covers both the profile load and the conflict request.
     */
    private fun setLoading(loading: Boolean) {
        binding.pbLoading.visibility = if (loading) View.VISIBLE else View.GONE
    }

    companion object
}
