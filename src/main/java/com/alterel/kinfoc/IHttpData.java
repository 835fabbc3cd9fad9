/*
 * Contract for one report record: its payload as bytes or string, destination table, cache time,
 * server priority, force flag, and a copy through clone.
 */
package com.alterel.kinfoc;

/**
 * 一条待上报的数据
 */
public interface IHttpData {
	Object clone();

	long getCacheTime();

	byte[] getData();

	int getServerPriority();

	String getStringData();

	String getTableName();

	boolean isForce();

	void setCacheTime(long cacheTime);

	void setData(String data);

	void setData(byte[] data);

	void setForce(boolean force);

	void setServerPriority(int priority);

	void setTableName(String tableName);
}
