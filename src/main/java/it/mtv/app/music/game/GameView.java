/*
 * Holds the game screen: a video, a question title, three answer buttons and a game-over panel.
 * Most changes are posted to one Handler with delays, so showQuestion, showAnswers and
 * showGameOver return at once and the views change later. The small Runnable classes do that work
 * through package-visible fields. Click and media listeners are wrapped in adapter classes that
 * forward to the callers' interfaces. bindViews must run before the other methods touch their
 * views; only playVideo and stopVideo skip a null video view.
 */
package it.mtv.app.music.game;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import it.mtv.app.music.models.Answer;
import it.mtv.mtvmusic.R;

import java.util.List;

public class GameView extends RelativeLayout {

	/**
	 * Package-visible so the listener and Runnable classes can read and change it directly.
	 */
	VideoView videoView;
	private ImageView backButton;
	TextView questionText;
	TextView questionNumber;
	private TextView answer1Text;
	private TextView answer2Text;
	private TextView answer3Text;
	
	private TextView backToListButton;
	private TextView playAgainButton;
	private TextView leaderboardButton;
	
	TextView finalScore;
	private ImageView shareButton;
	View gameOverScreen;
	
	View answerContainer;
	View questionTitleContainer;

	/**
	 * Created along with the view, so it posts to the looper of the thread that built this view.
	 */
	Handler handler = new Handler();

	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Undoes the last round's highlight: restores the shared background and text colours and hides
	 * every correct and wrong mark.
	 */
	private void resetAnswers() {
		//Reset answers to original state
		answer1Text.setBackgroundColor(getResources().getColor(R.color.overlay_bg_color));
		answer1Text.setTextColor(getResources().getColor(R.color.icon_color));
		
		findViewById(R.id.answer_1_correct).setVisibility(View.INVISIBLE);
		findViewById(R.id.answer_1_wrong).setVisibility(View.INVISIBLE);
		
		answer2Text.setBackgroundColor(getResources().getColor(R.color.overlay_bg_color));
		answer2Text.setTextColor(getResources().getColor(R.color.icon_color));
		
		findViewById(R.id.answer_2_correct).setVisibility(View.INVISIBLE);
		findViewById(R.id.answer_2_wrong).setVisibility(View.INVISIBLE);
		
		answer3Text.setBackgroundColor(getResources().getColor(R.color.overlay_bg_color));
		answer3Text.setTextColor(getResources().getColor(R.color.icon_color));
		
		findViewById(R.id.answer_3_correct).setVisibility(View.INVISIBLE);
		findViewById(R.id.answer_3_wrong).setVisibility(View.INVISIBLE);
	}

	/**
	 * Looks up each child by id; it must run after the layout has been inflated into this view, or
	 * the fields stay null.
	 */
	protected void bindViews() {
		videoView = (VideoView) findViewById(R.id.game_video_view);
		backButton = (ImageView) findViewById(R.id.game_back);
		questionText = (TextView) findViewById(R.id.question_text);
		questionNumber = (TextView) findViewById(R.id.question_number);
		answer1Text = (TextView) findViewById(R.id.answer_1);
		answer2Text = (TextView) findViewById(R.id.answer_2);
		answer3Text = (TextView) findViewById(R.id.answer_3);
		answerContainer = findViewById(R.id.answer_container);
		questionTitleContainer = findViewById(R.id.question_title_container);
		backToListButton = (TextView) findViewById(R.id.game_over_back_to_list_game);
		playAgainButton = (TextView) findViewById(R.id.game_over_play_again);
		leaderboardButton = (TextView) findViewById(R.id.game_over_leaderboard);
		gameOverScreen = findViewById(R.id.game_over_screen);
		finalScore = (TextView) findViewById(R.id.final_score);
		shareButton = (ImageView) findViewById(R.id.share_result);
	}

	public void showGameOver(int totalScore) {
		// The final score appears 1000 ms later, through ShowGameOverRunnable.
		handler.postDelayed(new ShowGameOverRunnable(this, totalScore), 1000);
	}
	
	protected void playVideo(String url) {
		if (videoView != null) {
			videoView.setVisibility(View.VISIBLE);
			videoView.setVideoURI(Uri.parse(url));
			videoView.start();
		}
	}

	/**
	 * Delays are in ms from the call: with duration 4000, the number and text are set at 2000 and
	 * the title container is shown at 4000.
	 */
	public void showQuestion(String question, String questionIndex, int duration) {
		handler.postDelayed(new ShowQuestionRunnable(this, questionIndex, question), duration / 2);
		handler.postDelayed(new ShowQuestionTitleRunnable(this), duration);
	}
	
	/**
	 * Needs at least three items, each an Answer, and uses only the first three. Texts and click
	 * listeners are set at once, but the container is shown 3000 ms later.
	 */
	public void showAnswers(List answers, AnswerScoreListener answerScoreListener) {
		
		resetAnswers();
		
		answer1Text.setText(((Answer) answers.get(0)).getText());
		answer2Text.setText(((Answer) answers.get(1)).getText());
		answer3Text.setText(((Answer) answers.get(2)).getText());
		
		answer1Text.setOnClickListener(new AnswerClickListener(this, ((Answer) answers.get(0)).getScore(), answerScoreListener));
		answer2Text.setOnClickListener(new AnswerClickListener(this, ((Answer) answers.get(1)).getScore(), answerScoreListener));
		answer3Text.setOnClickListener(new AnswerClickListener(this, ((Answer) answers.get(2)).getScore(), answerScoreListener));
		//show
		handler.postDelayed(new ShowAnswersRunnable(this), 3000);
	}

	/**
	 * Does nothing unless the video is playing; otherwise it stops playback, hides the view,
	 * clears its URI and suspends it.
	 */
	protected void stopVideo() {
		if (videoView != null && videoView.isPlaying()) {
			videoView.stopPlayback();
			videoView.setVisibility(View.GONE);
			videoView.setVideoURI(null);
			videoView.suspend();
		}
	}

	public void clearAnswerListeners() {
		answer1Text.setOnClickListener(null);
		answer2Text.setOnClickListener(null);
		answer3Text.setOnClickListener(null);
	}

	public void hideGameOver() {
		gameOverScreen.setVisibility(View.GONE);
	}

	/**
	 * Each setter wraps the caller's listener in a small adapter class; calling a setter again
	 * replaces the earlier listener.
	 */
	public void setOnBackClickListener(BackClickListener backClickListener) {
		backButton.setOnClickListener(new BackButtonClickListener(this, backClickListener));
	}

	public void setOnGameOverChoiceListener(GameOverChoiceListener listener) {
		backToListButton.setOnClickListener(new BackToListClickListener(this, listener));
		playAgainButton.setOnClickListener(new PlayAgainClickListener(this, listener));
		leaderboardButton.setOnClickListener(new LeaderboardClickListener(this, listener));
	}
	
	public void setOnGameOverSharingListener(GameOverSharingListener listener) {
		shareButton.setOnClickListener(new ShareResultClickListener(this, listener));
	}
	
	/**
	 * Preparation and errors both go to the same VideoPlaybackListener.
	 */
	public void setVideoViewPreparedListener(VideoPlaybackListener listener) {
		videoView.setOnPreparedListener(new PreparedListener(this, listener));
		videoView.setOnErrorListener(new VideoErrorListener(this, listener));
	}
}
