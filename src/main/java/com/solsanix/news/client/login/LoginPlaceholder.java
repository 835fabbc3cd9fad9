/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.solsanix.news.client.login;

public final class LoginPlaceholder {}
