/*
 * Queues products from any thread and starts one ConsumerThread for this instance on the first
 * addProduct. The queue is both the lock and the wait/notify monitor. The Builder fixes the wait
 * time and callback before construction. The static accessors give code outside the instance the
 * queue, wait time, callback and thread slot.
 */
package com.alterel.common;

import java.util.LinkedList;
import java.util.Queue;


/**
 * <p>
 * 消费者-生产者模式的异步消费者类，线程保护
 * </p>
 * 
 */
public class AsyncConsumer<E> {
	
	public interface ConsumerCallback<E> {
		void consumeProduct(E product);
	}
	
	public static class Builder<E> {
		public Builder() {}
		
		/**
		 * Default of 17000, kept unless mWaitTime supplies a positive value.
		 */
		int waitTime = 17000;  // 默认值
		ConsumerCallback<E> callback = null;
		
		public AsyncConsumer<E> build() {
			return new AsyncConsumer<E>(this);
		}
		
		public Builder<E>  mCallback(ConsumerCallback<E> c) {
			callback = c;
			return this;
		}
		
		public Builder<E> mWaitTime(int ms) {
			if (ms <= 0) {
				throw new IllegalArgumentException("The wait time should be positive integer.");
			}
			waitTime = ms;
			return this;
		}
	}
		
	private final Queue<E> queue;
	private final int waitTime;
	private final ConsumerCallback<E> callback;
	private Thread thread = null;
	
	AsyncConsumer(Builder<E> builder) {
		queue = new LinkedList<E>();
		waitTime = builder.waitTime;
		callback = builder.callback;
	}

	// 供消费线程访问内部状态
	public static int getWaitTime(AsyncConsumer consumer) {
		return consumer.waitTime;
	}

	public static ConsumerCallback getCallback(AsyncConsumer consumer) {
		return consumer.callback;
	}

	public static Queue getQueue(AsyncConsumer consumer) {
		return consumer.queue;
	}

	/**
	 * Putting null back in the slot makes the next addProduct start a fresh ConsumerThread.
	 */
	public static void setThread(AsyncConsumer consumer, Thread thread) {
		consumer.thread = thread;
	}

	/**
	 * 启动心跳线程，用于驱动消费者消费队列
	 */
	private void startThread() {
		thread = new ConsumerThread(this);
		thread.start();
	}

	/**
	 *	加入新任务
	 * @param e
	 */
	public void addProduct(E e) {
		if (e == null) return ;
		synchronized (queue) {
			queue.offer(e);
			// This check runs under the queue lock, so concurrent first calls start only one
			// thread.
			if (thread == null) {
				startThread();
			}
			// Wakes one thread waiting on the queue monitor, if any, after the new product is in
			// place.
			queue.notify();
		}
	}
	
	public int peekProductSize() {
		synchronized (queue) {
			return queue.size();
		}
	}
}
