/*
 * Regex strings for img tags and their attributes, compiled by callers.
 */
package com.solsanix.news.client.util.regex;

public class RegExUtil {

    public  static  final String  GET_IMG_REGEX="<\\s*img\\s+([^>]*)\\s*>";
    public  static  final String  GET_SRC_REGEX="src=\"?(.*?)(\"|>|\\s+)";
    public  static  final String  GET_ONCLICK_REGEX="onclick=\"?(.*?)(\"|>|\\s+)";
    /**
     * Captures lazily up to a quote, a closing bracket or whitespace, so originimg="a.jpg" yields
     * a.jpg.
     */
    public  static  final String  GET_ORiGN_IMG_REGEX="originimg=\"?(.*?)(\"|>|\\s+)";
    public  static  final String  GET_IMG_REGEX2="<img.*src=(.*?)[^>]*?>";
    public  static  final String  GET_IMG_REGEX3="<img.*originimg=(.*?)[^>]*?>";


}
