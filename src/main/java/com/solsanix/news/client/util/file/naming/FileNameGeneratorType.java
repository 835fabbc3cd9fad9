/*
 * Turns a tag such as a url into a cache file name: the MD5 hex from MD5Util when the code is 1,
 * otherwise the decimal text of the tag's hashCode.
 */
package com.solsanix.news.client.util.file.naming;

import com.module.commonutil.encrupt.MD5Util;

/**
 * 由 url 等标记生成缓存文件名：默认用 hashCode，或用 MD5
 */
public class FileNameGeneratorType {

    public enum FileNameGenerator {
        DefaultFileNameGenerator(0),
        Md5FileNameGenerator(1);

        private final int type;

        FileNameGenerator(int type) {
            this.type = type;
        }

        public int getFileNameGeneratorType() {
            return type;
        }
    }

    public static String getFileNameGeneratored(String tag, int type) {
        if (type == FileNameGenerator.Md5FileNameGenerator.getFileNameGeneratorType()) {
            return MD5Util.md5ToHex(tag);
        }
        // Any code other than 1 lands here; hashCode can be negative, giving a leading "-",
        // different tags can map to the same name, and a null tag throws NullPointerException.
        return String.valueOf(tag.hashCode());
    }
}
