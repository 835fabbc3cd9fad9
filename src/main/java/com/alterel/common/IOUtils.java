/*
 * Static helper for teardown paths where a failed close must not throw; unchecked exceptions from
 * close still propagate.
 */
package com.alterel.common;

import java.io.Closeable;
import java.io.IOException;

public class IOUtils {

	/**
	 * 关闭流，忽略 null 和关闭时的异常
	 */
	public static void closeSilently(Closeable closeable) {
		if (closeable == null) {
			return;
		}
		try {
			closeable.close();
		} catch (IOException e) {
		}
	}
}
