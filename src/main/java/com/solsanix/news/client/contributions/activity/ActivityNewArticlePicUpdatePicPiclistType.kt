package com.solsanix.news.client.contributions.activity

import com.google.gson.reflect.TypeToken

//多图返回图片列表的Type
internal class ActivityNewArticlePicUpdatePicPiclistType :
    TypeToken<ArrayList<String?>?>()
