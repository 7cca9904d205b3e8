/*
 * Collects network and image requests and hands each one to TaskExecutor, so the loaders run off
 * the calling thread. Adding a request pushes it and drains the queue at once unless a drain is
 * flagged as running.
 */
package com.opera.ad.net;

import com.opera.ad.image.BitmapDownloader;
import com.opera.ad.image.ImageRequest;
import com.opera.ad.net.loader.ApiNetHandler;
import com.opera.ad.net.loader.WebNetHandler;
import com.opera.ad.util.TaskExecutor;

import java.util.concurrent.LinkedBlockingDeque;

public class RequestQueue {
	private static RequestQueue instance;

	private boolean netProcessing = true;
	private boolean imageProcessing = true;

	private LinkedBlockingDeque<NetHandler> netQueue = new LinkedBlockingDeque<NetHandler>();
	private LinkedBlockingDeque<ImageRequest> imageQueue = new LinkedBlockingDeque<ImageRequest>();

	private RequestQueue() {
	}

	public static RequestQueue getInstance() {
		if (instance == null) {
			instance = new RequestQueue();
		}

		return instance;
	}

	public void addImageRequest(ImageRequest request) {
		// push inserts at the head and poll takes from the head, so waiting items leave newest
		// first.
		imageQueue.push(request);

		if (imageProcessing) {
			processImageQueue();
		}
	}

	private void enqueue(NetHandler request) {
		netQueue.push(request);

		if (netProcessing) {
			processNetQueue();
		}
	}

	private void processNetQueue() {
		while (!netQueue.isEmpty()) {
			final NetHandler request = netQueue.poll();
			// A callback routes to WebNetHandler, otherwise a listener routes to ApiNetHandler; a
			// request with neither is dropped.
			if (request.callback != null) {
				post(new Runnable() {

					@Override
					public void run() {
						WebNetHandler.getInstance().load(request);
					}
				});

			} else if (request.listener != null) {
				post(new Runnable() {

					@Override
					public void run() {
						ApiNetHandler.getInstance().download(request);
					}
				});
			}

			// Cleared during the drain so that an add made meanwhile only pushes and leaves the
			// item to this loop; set again once the queue is empty.
			netProcessing = false;
		}

		netProcessing = true;
	}

	public void addNetRequest(NetHandler request) {
		enqueue(request);
	}

	public void post(Runnable action) {
		TaskExecutor.getInstance().execute(action);
	}

	public void processImageQueue() {
		while (!imageQueue.isEmpty()) {
			final ImageRequest request = imageQueue.poll();
			post(new Runnable() {

				@Override
				public void run() {
					BitmapDownloader.getInstance().download(request);
				}
			});

			imageProcessing = false;
		}

		imageProcessing = true;
	}

	/**
	 * Removes only requests not yet polled; tasks already posted still run.
	 */
	public void clearNetQueue() {
		netQueue.clear();
	}

	public void clearImageQueue() {
		imageQueue.clear();
	}
}
