package com.pelsaria.commonutils.provider

/**
 * 文件分享 provider
 */
class FileProvider : androidx.core.content.FileProvider()
