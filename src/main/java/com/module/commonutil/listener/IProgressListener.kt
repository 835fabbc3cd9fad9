/*
 * Callbacks for a task's start, typed progress, finish or interruption.
 */
package com.module.commonutil.listener

interface IProgressListener<T> {
    fun onStart()
    fun onProgress(progress: T)
    fun onFinish()
    fun onInterrupted()
}
