/*
 * Shows a static help screen. initView fills an in-memory list of question-and-answer HelpsModel
 * entries and hands it to AdapterHelps, which draws it in a vertical RecyclerView with a header
 * and a footer. Child clicks flip each entry's isExpand flag. Because the adapter reads the same
 * mutableList, a flag change appears after notifyDataSetChanged. Both footer texts open
 * ActivityFeedback, and onDestroy cancels OkGo requests tagged with this activity.
 */
package com.solsanix.news.client.about

import android.content.Intent
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityHelpsBinding
import com.solsanix.news.client.model.bean.HelpsModel
import com.lzy.okgo.OkGo

class ActivityHelp : ActivityBase<ActivityHelpsBinding>() {

    companion object

    /**
     * Backing data shared with the adapter. initView only appends to it, so each run of initView
     * adds all nine entries again.
     */
    val mutableList: MutableList<HelpsModel> = ArrayList()
    override fun initView() {
        super.initView()
        binding.icBack.setOnClickListener { finish() }
        binding.centerTitle.text = "帮助中心"
        // Entries are added in display order, and each one starts with both boolean flags false.
        mutableList.add(HelpsModel("忘记密码怎么办？",
                "在登录界面点击忘记密码，输入手机号和验证码，即可重置密码。",
                false,false))
        mutableList.add(HelpsModel("如何进行实名认证？为什么我的实名认证不通过？",
                "首页点击“我的”，在“我的”界面 点击红色字体 “立即前往”，即可看到人脸认证、银行卡和证件认证三种实名认证方式，选择其中一项进行实名认证。\n" +
                        "注意，如果选择银行卡认证或者证件认证，请务必确保用户的手机号和证件为同一个人所有，否则实名认证不通过。",
                false,false))
        mutableList.add(HelpsModel("如何换绑手机号？",
                "首页点击“我的”，点击头像进入个人主页，点击编辑资料，点击绑定手机即可输入新的手机号实现换绑。",
                false,false))
        mutableList.add(HelpsModel("如何注销账户？",
                "首页点击“我的”，点击界面右上角设置图标进入设置中心，点击注销账户，即可按照流程进行注销账户。提交注销后，工作人员一般会在三个工作日内进行处理，\n" +
                        "一旦注销，该账号所有内容将被删除。",
                false,false))
        mutableList.add(HelpsModel("如何更改用户昵称？",
                "改名需要改名卡，用户注册会送一张改名卡。首页点击“我的”—>点击头像进入个人主页—>点击编辑资料—>点击昵称，即可使用改名卡修改昵称，\n" +
                        "\n" +
                        "老用户可以通过每日活跃赚取金币，在金币中心购买改名卡进行改名。",
                false,false))
        mutableList.add(HelpsModel("深色模式和浅色模式如何切换？",
                "点击任意文章内页，点击右上角“更多图标”，在下拉弹窗中点击“深色模式”或“浅色模式”进行切换。或者通过设置中心点击深色模式开关切换。",
                false,false))
        mutableList.add(HelpsModel("如何把用户加入黑名单？",
                "点击用户头像进入ta的主页，点击右上角更多按钮，在在下拉弹窗中点击“拉黑”，即可拉黑该用户，拉黑后您将看不到对方发表的评论。",
                false,false))
        mutableList.add(HelpsModel("为什么不能发表评论？",
                "不能发表评论可能有以下几个原因：1）您的评论违规，不符合社区规定    2）您未进行实名认证，请进行实名认证后发表评论   3）您之前发表的评论违规，已被社区封禁。\n" +
                        "请根据发表评论后app的弹窗内容进行判断。",
                false,false))
        mutableList.add(HelpsModel("如何发表文章？",
                "首页点击“体验”，顶部切换到“评测”或者“图赏”选项，点击右下角黄色图标即可撰写发布评测和图赏，审核通过后即可上线。",
                false,false))


        // A vertical, non-reversed layout shows the entries top to bottom in the order they were
        // added.
        binding.ryHelps.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val helps = AdapterHelps(R.layout.item_user_helps, mutableList)
        binding.ryHelps.adapter = helps
        // Both views are inflated with a null parent, so the root's layout params from the XML are
        // not resolved against a parent here.
        val view = LayoutInflater.from(this).inflate(R.layout.item_help_header, null)
        val footer = LayoutInflater.from(this).inflate(R.layout.item_help_footer, null)
        // gotofeedback holds the view with id gotofeedback; with the listener below, both footer
        // texts open ActivityFeedback.
        val gotofeedback = footer.findViewById<TextView>(R.id.gotofeedback)
        footer.findViewById<TextView>(R.id.gotofeedback2).setOnClickListener {
            startActivity(Intent(this, ActivityFeedback::class.java))
        }
        gotofeedback.setOnClickListener {
            startActivity(Intent(this, ActivityFeedback::class.java))
        }
        helps.addHeaderView(view)
        helps.addFooterView(footer)
        // Only these four ids are registered, so only taps on them reach the child-click listener
        // below.
        helps.addChildClickViewIds(R.id.helps_title,R.id.helps_expand,R.id.helps_answer,R.id.helps_collosed)
        // Title and expand taps open an entry, while answer and collosed taps close it, and
        // position is used directly as an index into mutableList. For example, tapping
        // helps_expand on row 2 sets mutableList[2].isExpand to true and then redraws the whole
        // list.
        helps.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.helps_title, R.id.helps_expand ->
                {
                    mutableList[position].isExpand = true
                    helps.notifyDataSetChanged()
                }
                R.id.helps_answer,R.id.helps_collosed ->
                {
                    mutableList[position].isExpand = false
                    helps.notifyDataSetChanged()
                }
            }
        }
    }


     override fun initData() { }

    override fun initBinding(): ActivityHelpsBinding {
        return ActivityHelpsBinding.inflate(layoutInflater)
    }

    override fun initEvent() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels only the pending OkGo requests tagged with this screen.
        OkGo.getInstance().cancelTag(this)
    }
}
