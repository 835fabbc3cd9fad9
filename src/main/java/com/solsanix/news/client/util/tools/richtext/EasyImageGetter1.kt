package com.solsanix.news.client.util.tools.richtext

/**
 * 与 EasyImageGetter 相同：html 显示到 TextView，图片用 Glide 加载
 */
class EasyImageGetter1 : EasyImageGetter() {
    companion object {
        @JvmStatic
        fun create(): EasyImageGetter1 = EasyImageGetter1()
    }
}
