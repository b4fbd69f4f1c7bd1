/*
 * STAND-IN for the score service's client library, which no registry serves, and for its online
 * leaderboard, which is not rebuilt: a submitted score is checked and the outcome reported to the
 * observer as the service would, but it is sent nowhere.
 */
package com.scoreloop.client.android.core.controller;

/** Submits one player's score. */
public class ScoreController extends RequestController {

	public ScoreController(RequestControllerObserver observer) {
		super(observer);
	}

	/** A score must be a number of zero or more; the player must be named. */
	public void submitScore(String player, double score) {
		if (player == null || player.trim().length() == 0)
			reportFailure(new IllegalArgumentException("No player name"));
		else if (Double.isNaN(score) || Double.isInfinite(score) || score < 0)
			reportFailure(new IllegalArgumentException("Invalid score: " + score));
		else
			reportSuccess();
	}
}
