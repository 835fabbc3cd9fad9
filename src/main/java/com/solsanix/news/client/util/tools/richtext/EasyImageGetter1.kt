package com.solsanix.news.client.util.tools.richtext
