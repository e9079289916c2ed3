package it.mtv.app.music.game;

/**
 * Sets the question number and text without changing visibility.
 */
class ShowQuestionRunnable
	implements Runnable
{

	final GameView view;
	final String number;
	final String text;

	ShowQuestionRunnable(GameView gameView, String s, String s1)
	{
		view = gameView;
		number = s;
		text = s1;
	}

	@Override
	public void run() {
		view.questionNumber.setText(number);
		view.questionText.setText(text);
	}
}
