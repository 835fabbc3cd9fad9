/*
 * Carries one upload: a byte or string payload, the table it belongs to, a cache time, a force
 * flag, a server priority, a result listener and an optional list of batch file names. Callers
 * fill it through setters and read it through the IHttpData getters.
 */
package com.alterel.kinfoc;

import java.util.ArrayList;

public class KHttpData implements IHttpData, Cloneable {
    private long cacheTime;
    private boolean force;
    private byte[] data;
    private int serverPriority;
    private KHttpResultListener httpListener;
    private String stringData;

    private ArrayList<String> batchFiles; 
    
    public KHttpData() {
    	data = null;
    	stringData = null;
    	
		tableName = null;
		force = false;
		// A new object has priority -1, while cacheTime stays at the field default of 0.
		serverPriority = -1;
		batchFiles = null;
		
    }
    
    /**
     * 克隆这个对象
     */
    @Override
    public Object clone() {  
        KHttpData o = null;  
        try {  
            // Object.clone makes a shallow copy, so the data array, the listener and the batch
            // file list are shared with the original. Since the class implements Cloneable, the
            // catch does not run and the result is not null.
            o = (KHttpData) super.clone();  
        } catch (CloneNotSupportedException e) {  
            e.printStackTrace();  
        }  
        return o;  
    }
    
    public ArrayList<String> getBatchFiles()
    {
    	return batchFiles;
    }

    @Override
    public long getCacheTime() {

        return cacheTime;
    }

    @Override
    public byte[] getData() {

        return data;
    }

    public KHttpResultListener getHttpListener() {
        return httpListener;
    }
    

    @Override
    public int getServerPriority() {

        return serverPriority;
    }

    @Override
    public String getStringData() {

        return stringData;
    }
    
	private String tableName;

	@Override
	public String getTableName() {
		return tableName;
	}

    @Override
    public boolean isForce() {
        return force;
    }
    
    /**
     * Copies the names into a new list, so later changes to the caller's list do not show here. A
     * null or empty list leaves the previous value untouched.
     */
    public void setBatchFiles(ArrayList<String> files)
    {
    	if(files != null && files.size() >0)
    	{
    		batchFiles = new ArrayList<String>();
    		batchFiles.addAll(files);
    	}

    }

    @Override
    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }
    /**
     * The string and byte overloads fill separate fields, so both payloads can be set at once.
     */
    @Override
    public void setData(String data) {
        this.stringData = data;
    }

    @Override
    public void setData(byte[] data) {

        this.data = data;
    }


    @Override
    public void setForce(boolean force) {
        this.force = force;
    }
    /**
     * 设置上报后的回调
     */
    public void setHttpListener(KHttpResultListener listener) {
        this.httpListener = listener;
    }

    @Override
    public void setServerPriority(int priority) {
        this.serverPriority = priority;
    }
    
	@Override
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
}
