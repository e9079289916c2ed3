/*
 * Ends the current round: reports ScreenNames.HIDE, stops the video and asks the view to show the
 * final score. It then prepares the controller's apiClient.
 */
package it.mtv.app.music.game;

import it.mtv.app.music.common.events.ScreenNames;
import it.mtv.app.music.utils.ErrorReporter;

class GameStartRunnable implements Runnable {
	final GameController controller;

	GameStartRunnable(GameController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		ErrorReporter.report(ScreenNames.HIDE);

		controller.gameView.stopVideo();
		controller.gameView.showGameOver(controller.score);

		//Connect for Google+
		if (controller.apiClient == null) {
			// Built only when the controller has none, so later runs reuse the same client; the
			// controller is passed twice under two casts, and the content view is passed in too.
			controller.apiClient = new com.google.android.gms.common.api.i(controller.getActivity())
					.a((com.google.android.gms.common.api.j) controller)
					.a((com.google.android.gms.common.api.k) controller).a(com.google.android.gms.games.c.c)
					.a(com.google.android.gms.plus.d.c).a(com.google.android.gms.games.c.b)
					.a(com.google.android.gms.plus.d.d)
					.a((android.view.View) controller.gameView.findViewById(android.R.id.content)).b();
		}
		
		//Connect the API client if needed
		if (!controller.apiClient.d()) {
			controller.apiClient.b();
		}
	}
}
