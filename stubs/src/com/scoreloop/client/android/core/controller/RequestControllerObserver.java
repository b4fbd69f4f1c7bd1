/*
 * STAND-IN for the score service's client library, which no registry serves (see ScoreController).
 */
package com.scoreloop.client.android.core.controller;

/** Told the outcome of a request, on the main thread. */
public interface RequestControllerObserver {

	void requestControllerDidFail(RequestController controller, Exception exception);

	void requestControllerDidReceiveResponse(RequestController controller);
}
