/*
 * Process-wide singleton that loads a native library by its short name through System.loadLibrary
 * and keeps no state.
 */
package com.alterel.common;

public class LibLoader {

	private static final LibLoader instance = new LibLoader();

	public static LibLoader getInstance() {
		return instance;
	}

	/**
	 * 加载 so 库，失败时抛出 UnsatisfiedLinkError
	 */
	public void loadLibrary(String libName) {
		System.loadLibrary(libName);
	}
}
