/*
 * Declares an empty public class with no fields or methods.
 */
package com.solsanix.news.client.view;

public class MyPlayer {

}
