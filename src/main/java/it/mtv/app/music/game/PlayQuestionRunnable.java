/*
 * Starts one round: reports ScreenNames.SHOW, loads the video of the playlist item at
 * controller.questionIndex and shows that question.
 */
package it.mtv.app.music.game;

import it.mtv.app.music.common.events.ScreenNames;
import it.mtv.app.music.models.PlaylistItem;
import it.mtv.app.music.utils.ErrorReporter;

class PlayQuestionRunnable implements Runnable {

	final GameController controller;

	PlayQuestionRunnable(GameController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		ErrorReporter.report(ScreenNames.SHOW);

		// questionIndex must be a valid index into playlistItems, and the item there must be a
		// PlaylistItem.
		controller.loadContent(((PlaylistItem) controller.playlistItems.get(controller.questionIndex)).getVideoId());
		controller.showQuestion(controller.questionIndex);
	}
}
