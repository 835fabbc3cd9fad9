/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.pelsaria.cutomwiget.webview;

public class X5WebView {
}
