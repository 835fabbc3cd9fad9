/*
 * Holds one ServiceConfigManager built when this class first initialises, from whatever
 * NewsApplication.sAppContext holds at that moment.
 */
package com.alterel.common;

import com.solsanix.news.client.app.NewsApplication;

/**
 * ServiceConfigManager 的单例
 */
class ServiceConfigProvider {

	private static final ServiceConfigManager instance = new ServiceConfigManager(NewsApplication.sAppContext, null);

	static ServiceConfigManager getInstance() {
		return instance;
	}
}
