/*
 * Loads the kcmutil native library through LibLoader, reporting any Exception or Error as false.
 */
package com.alterel.common;

public class KcmutilSoLoader {
	public static final String LIB_NAME = "kcmutil";

	public synchronized static boolean doLoad(boolean load) {
		boolean ret = false;
		try {
			LibLoader.getInstance().loadLibrary(LIB_NAME);
			ret = true;
		} catch (Exception e) {
		} catch (Error err) {
			err.printStackTrace();
		}
		return ret;
	}
}
