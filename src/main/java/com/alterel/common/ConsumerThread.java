/*
 * Worker loop for an AsyncConsumer: it takes items from the consumer's queue one at a time and
 * passes each to the consumer's callback. It stops after a timed wait finds the queue still empty.
 */
package com.alterel.common;

import java.util.Queue;

/**
 * AsyncConsumer 的消费线程：取出队列里的任务交给回调，队列空等待 waitTime 后仍无任务则退出
 */
class ConsumerThread extends Thread {

	private final AsyncConsumer consumer;

	ConsumerThread(AsyncConsumer consumer) {
		this.consumer = consumer;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void run() {
		Queue queue = AsyncConsumer.getQueue(consumer);
		while (true) {
			Object product;
			synchronized (queue) {
				if (queue.isEmpty()) {
					try {
						// Waits at most the consumer's wait time; a notify on the queue wakes it
						// early, and an interrupt just falls through to the poll.
						queue.wait(AsyncConsumer.getWaitTime(consumer));
					} catch (InterruptedException e) {
					}
				}
				product = queue.poll();
				if (product == null) {
					// 下次加入任务时重新启动线程
					AsyncConsumer.setThread(consumer, null);
					return;
				}
			}
			// The callback is read again for every item and runs outside the queue lock, so items
			// can keep being added while it works.
			AsyncConsumer.ConsumerCallback callback = AsyncConsumer.getCallback(consumer);
			if (callback != null) {
				callback.consumeProduct(product);
			}
		}
	}
}
