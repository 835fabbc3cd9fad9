/*
 * Lets the user pick one of three list styles. Three rows and their check views act as a radio
 * group, and the chosen value "1", "2" or "3" is stored through SettingDBHelper. initData restores
 * the check backgrounds for the saved choice and wires the listeners. Each click sets all three
 * backgrounds, saves its value and posts a sticky EventBus MessageWrap. The toast tells the user
 * that the new style applies after a restart.
 */
package com.solsanix.news.client.about

import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityListItemBinding
import com.solsanix.news.client.model.bean.MessageWrap
import com.solsanix.news.client.model.database.SettingDBHelper
import org.greenrobot.eventbus.EventBus

class ActivityListItem: ActivityBase<ActivityListItemBinding>() {
    override fun initData() {
        binding.toolbar.toolbarTitle.text = "列表样式选择"
        // If the value is null, or anything other than "1", "2" or "3", no branch matches, so the
        // check views keep their layout backgrounds and nothing is saved.
        val listItem = SettingDBHelper.getListItem()
        if(listItem!=null)
        {
            when(listItem)
            {
                "1" ->
                {
                    binding.cbList1.setBackgroundResource(R.drawable.checkbox_checked)
                    binding.cbList2.setBackgroundResource(R.drawable.checkbox_unchecked)
                    binding.cbList3.setBackgroundResource(R.drawable.checkbox_unchecked)
                    // Writes back the value just read, so the stored setting does not change. The
                    // same holds for the other two branches.
                    SettingDBHelper.saveListItem("1")
                }
                "2" ->
                {
                    binding.cbList1.setBackgroundResource(R.drawable.checkbox_unchecked)
                    binding.cbList2.setBackgroundResource(R.drawable.checkbox_checked)
                    binding.cbList3.setBackgroundResource(R.drawable.checkbox_unchecked)
                    SettingDBHelper.saveListItem("2")
                }
                "3" ->
                {
                    binding.cbList1.setBackgroundResource(R.drawable.checkbox_unchecked)
                    binding.cbList2.setBackgroundResource(R.drawable.checkbox_unchecked)
                    binding.cbList3.setBackgroundResource(R.drawable.checkbox_checked)
                    SettingDBHelper.saveListItem("3")
                }

            }
        }
        // Each option's row and its check view get identical handlers. Every handler sets all
        // three backgrounds, so exactly one shows as checked. For example, tapping itemType2 or
        // cbList2 checks cbList2, unchecks the other two and stores "2".
        binding.itemType1.setOnClickListener {
            showToast("设置成功啦，重启app可实现列表样式更新")
            binding.cbList1.setBackgroundResource(R.drawable.checkbox_checked)
            binding.cbList2.setBackgroundResource(R.drawable.checkbox_unchecked)
            binding.cbList3.setBackgroundResource(R.drawable.checkbox_unchecked)
            SettingDBHelper.saveListItem("1")
            // A sticky post keeps the last event of this type, so subscribers that register later
            // still receive it.
            EventBus.getDefault().postSticky(MessageWrap.getInstance(300, ""))
        }
        binding.cbList1.setOnClickListener {
            showToast("设置成功啦，重启app可实现列表样式更新")
            binding.cbList1.setBackgroundResource(R.drawable.checkbox_checked)
            binding.cbList2.setBackgroundResource(R.drawable.checkbox_unchecked)
            binding.cbList3.setBackgroundResource(R.drawable.checkbox_unchecked)
            SettingDBHelper.saveListItem("1")
            EventBus.getDefault().postSticky(MessageWrap.getInstance(300, ""))
        }

        // Second option: same steps as the first, storing "2".
        binding.itemType2.setOnClickListener {
            showToast("设置成功啦，重启app可实现列表样式更新")
            binding.cbList1.setBackgroundResource(R.drawable.checkbox_unchecked)
            binding.cbList2.setBackgroundResource(R.drawable.checkbox_checked)
            binding.cbList3.setBackgroundResource(R.drawable.checkbox_unchecked)
            SettingDBHelper.saveListItem("2")
            EventBus.getDefault().postSticky(MessageWrap.getInstance(300, ""))

        }
        binding.cbList2.setOnClickListener {
            showToast("设置成功啦，重启app可实现列表样式更新")
            binding.cbList1.setBackgroundResource(R.drawable.checkbox_unchecked)
            binding.cbList2.setBackgroundResource(R.drawable.checkbox_checked)
            binding.cbList3.setBackgroundResource(R.drawable.checkbox_unchecked)
            SettingDBHelper.saveListItem("2")
            EventBus.getDefault().postSticky(MessageWrap.getInstance(300, ""))

        }
        // Third option: same steps, storing "3".
        binding.itemType3.setOnClickListener {
            showToast("设置成功啦，重启app可实现列表样式更新")
            binding.cbList1.setBackgroundResource(R.drawable.checkbox_unchecked)
            binding.cbList2.setBackgroundResource(R.drawable.checkbox_unchecked)
            binding.cbList3.setBackgroundResource(R.drawable.checkbox_checked)
            SettingDBHelper.saveListItem("3")
            EventBus.getDefault().postSticky(MessageWrap.getInstance(300, ""))

        }
        binding.cbList3.setOnClickListener {
            showToast("设置成功啦，重启app可实现列表样式更新")
            binding.cbList1.setBackgroundResource(R.drawable.checkbox_unchecked)
            binding.cbList2.setBackgroundResource(R.drawable.checkbox_unchecked)
            binding.cbList3.setBackgroundResource(R.drawable.checkbox_checked)
            SettingDBHelper.saveListItem("3")
            EventBus.getDefault().postSticky(MessageWrap.getInstance(300, ""))

        }


    }

    override fun initView() {
        super.initView()
        // All three previews show the same placeholder image.
        binding.newsImages1.setImageResource(R.drawable.list_item_icon_defualt)
        binding.newsImages2.setImageResource(R.drawable.list_item_icon_defualt)
        binding.newsImages3.setImageResource(R.drawable.list_item_icon_defualt)


    }

    override fun initBinding(): ActivityListItemBinding {
        return ActivityListItemBinding.inflate(layoutInflater)
    }

    override fun initEvent() {
        // The toolbar back icon closes the screen without any other cleanup.
        binding.toolbar.icBack.setOnClickListener { finish() }
    }
}
