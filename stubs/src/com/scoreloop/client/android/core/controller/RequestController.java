/*
 * STAND-IN for the score service's client library, which no registry serves (see ScoreController).
 */
package com.scoreloop.client.android.core.controller;

import android.os.Handler;
import android.os.Looper;

/** A request to the score service whose outcome goes to one observer, on the main thread. */
public abstract class RequestController {

	private final RequestControllerObserver observer;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	protected RequestController(RequestControllerObserver observer) {
		this.observer = observer;
	}

	protected void reportSuccess() {
		mainHandler.post(new Runnable() {
			public void run() {
				observer.requestControllerDidReceiveResponse(RequestController.this);
			}
		});
	}

	protected void reportFailure(final Exception exception) {
		mainHandler.post(new Runnable() {
			public void run() {
				observer.requestControllerDidFail(RequestController.this, exception);
			}
		});
	}
}
