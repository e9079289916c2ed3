/*
 * Writes the question number and text into the title views; showQuestion posts it at half the
 * delay.
 */
package it.mtv.app.music.game;

class ShowQuestionRunnable
	implements Runnable
{

	final GameView view;
	final String number;
	final String text;

	ShowQuestionRunnable(GameView gameView, String number, String text)
	{
		view = gameView;
		this.number = number;
		this.text = text;
	}

	@Override
	public void run() {
		view.questionNumber.setText(number);
		view.questionText.setText(text);
	}
}
