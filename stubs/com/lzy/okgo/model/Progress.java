// Replaces OkGo 3.x (com.lzy.okgo.model.Progress): a download's progress.
package com.lzy.okgo.model;

public class Progress {

    /** Bytes read so far. */
    public long currentSize;
    /** The body's length, -1 when the server did not give it. */
    public long totalSize;
    /** currentSize / totalSize, from 0 to 1 (0 while totalSize is unknown). */
    public float fraction;
}
