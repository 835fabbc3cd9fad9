/*
 * Pairs an int code with the long timestamp it belongs to; both come from the constructor and can
 * be replaced by setters without any checks.
 */
package com.heytap.mcssdk.model;

public class TimedCode {
    private long timestamp;
    private int code;

    public TimedCode(long timestamp, int code) {
        this.timestamp = timestamp;
        this.code = code;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getCode() {
        return this.code;
    }
}
