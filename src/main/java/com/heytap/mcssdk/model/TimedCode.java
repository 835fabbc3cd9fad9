package com.heytap.mcssdk.model;

/**
 * Holds a status code with the time it was recorded; both fields can be changed after
 * construction.
 */
public class TimedCode {
    private long timestamp;
    private int code;

    public TimedCode(long n, int n2) {
        this.timestamp = n;
        this.code = n2;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setCode(int n) {
        this.code = n;
    }

    public void setTimestamp(long l) {
        this.timestamp = l;
    }

    public int getCode() {
        return this.code;
    }
}
