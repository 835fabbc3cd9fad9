/*
 * Static text checks: whether a string contains a fixed marker, and four digit-only tests. A null
 * argument throws in each.
 */
package com.solsanix.news.client.util.regex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MatcherObject {
      public  static boolean  MatcherStringChar(String text) {
          boolean  flag;
        // A plain substring search for this literal; the pattern is compiled on every call.
        Pattern pattern = Pattern.compile("正在加载");
        Matcher matcher = pattern.matcher(text);
         flag= matcher.find();
         return flag;
    }

    /**
     * \d* also matches the empty string, so "" returns true, as do the other three checks.
     */
    public static boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("\\d*");
        Matcher matcher = pattern.matcher(str);
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isNumeric0(String str)
    {
        for (int i = str.length();--i>=0;)
        {
            char c = str.charAt(i);
            if (c < '0' || c > '9')
            {
                return false;
            }
        }
        return true;
    }

    public static boolean isNumeric1 (String str)
    {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * Character.isDigit accepts digits from other scripts too, so this can pass strings the ASCII
     * checks reject.
     */
    public static boolean isNumeric2(String str) {
        for (int i = str.length(); --i >= 0;) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
