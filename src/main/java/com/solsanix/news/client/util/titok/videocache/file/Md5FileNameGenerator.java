/*
 * Names a cache file by the ProxyCacheUtils.computeMD5 string of the whole URL, plus the URL's
 * extension when it has one.
 */
package com.solsanix.news.client.util.titok.videocache.file;

import android.text.TextUtils;

import com.solsanix.news.client.util.titok.videocache.ProxyCacheUtils;

public class Md5FileNameGenerator implements FileNameGenerator {

    @Override
    public String generate(String url) {
        String extension = getExtension(url);
        String name = ProxyCacheUtils.computeMD5(url);
        return TextUtils.isEmpty(extension) ? name : name + "." + extension;
    }

    private String getExtension(String url) {
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        return dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + 4 > url.length() ?
                url.substring(dotIndex + 1, url.length()) : "";
    }
}
