/*
 * Runs one round of a video quiz in a fragment. startGame shows the first question and asks
 * GameApi for the game's video list; onJsonLoaded turns it into playlistItems and requests the
 * current video's metadata, onVideoLoaded plays it, and onVideoPrepared or onVideoError shows the
 * choices. onAnswerScored adds to score, advances questionIndex and schedules the next question or
 * the end of the game on handler. These callbacks share questionIndex, score and playlistItems,
 * while apiClient, when set, is driven by the a(...) callbacks and connect/disconnect.
 */
package it.mtv.app.music.game;

import android.app.Activity;
import android.app.Fragment;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.ConnectionResult;

import it.mtv.app.music.common.events.ErrorEvent;
import it.mtv.app.music.common.events.ErrorType;
import it.mtv.app.music.common.events.ScreenNames;
import it.mtv.app.music.models.Game;
import it.mtv.app.music.models.KeyedData;
import it.mtv.app.music.models.PlaylistItem;
import it.mtv.app.music.models.Question;
import it.mtv.app.music.utils.AppConfig;
import it.mtv.app.music.utils.ErrorReporter;
import it.mtv.app.music.utils.games.GameServicesUtils;
import it.mtv.app.music.utils.log.Logger;
import it.mtv.app.music.utils.ui.ShareImageRenderer;
import it.mtv.mtvmusic.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contains the logic for playing the game, including
 * Google Play Game Services
 */
public class GameController extends Fragment implements com.google.android.gms.common.api.j,
        com.google.android.gms.common.api.k, AnswerScoreListener, BackClickListener,
        GameOverChoiceListener, GameOverSharingListener, VideoPlaybackListener, GameDataListener, VideoMetadataListener {
    /**
     * Constants
     */
    private static int signInRequestCode = 9001;

    /**
     * View
     */
    protected GameView gameView;

    /**
     * Model
     */
    private Game game;

    /**
     * Temporary attributes
     */
    int questionIndex;
    /**
     * One parsed item per entry of the first doc's Videos array, indexed by questionIndex like the
     * game's questions; its size decides when the game ends.
     */
    List playlistItems;

    /**
     * Google Api Client, to interact with
     * google play services
     */
    com.google.android.gms.common.api.h apiClient;
    /**
     * Sum of the points from onAnswerScored, reset to 0 by startGame and passed to c.j.a when the
     * client connects.
     */
    protected int score;
    private Handler handler = new Handler();
    /**
     * Created in onCreateView, so startGame and loadContent only work after the view exists.
     */
    private GameApi dataLoader;
    /**
     * True while a connection failure is being resolved or its error dialog is showing, so later
     * failures are ignored until clearResolving resets it.
     */
    private boolean resolvingError = false;
    private boolean sharingEnabled = true;
    private boolean loaded = false;
    /**
     * Set by checkTestDevice; ends the game after two answers instead of after every video.
     */
    private boolean isTestDevice = false;

    private void bindListeners(GameView view) {
        view.setOnBackClickListener(this);
        view.setVideoViewPreparedListener(this);
        view.setOnGameOverChoiceListener(this);
        view.setOnGameOverSharingListener(this);

    }

    /**
     * Reads "mtvi:id" for both the item id and the video id. It never returns null: a missing key
     * is logged and leaves the item without ids.
     */
    private PlaylistItem parseItem(JSONObject json) {
        PlaylistItem result = new PlaylistItem();
        String title = null;
        try {
            title = json.getString("mtvi:id");
            String videoId = json.getString("mtvi:id");
            result.setId(title);
            result.setVideoId(videoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    void showQuestion(int index) {
        int count = game.getItems().size();
        String questionText = ((Question) game.getItems().get(index)).getText();
        // For index 0 of 5 questions the progress reads "1/5".
        String progress = index + 1 + "/" + count;

        ErrorReporter.report(ScreenNames.SHOW);

        // The first question appears at once; later ones wait 3000 ms, passed on to the view.
        int delay = index == 0 ? 0 : 3000;

        gameView.showQuestion(questionText, progress, delay);
    }

    /**
     * The code goes into the dialog's arguments as "dialog_error", and this fragment is set as its
     * target with request code 0.
     */
    private void showErrorDialog(int errorCode) {
        ShareDialogFragment errorDialog = new ShareDialogFragment();
        Bundle args = new Bundle();
        args.putInt("dialog_error", errorCode);
        errorDialog.setArguments(args);
        errorDialog.setTargetFragment(this, 0);
        errorDialog.show(getFragmentManager(), "errordialog");
    }

    void loadContent(String id) {
        // The metadata comes back through this fragment's VideoMetadataListener methods.
        dataLoader.loadVideoMetadata(id, this);
    }

    /**
     * Marks the device for testing when its ANDROID_ID equals an entry of the comma-separated
     * gameTestDevices property. Entries are not trimmed, so "a, b" matches "a" and " b"; any
     * exception leaves the flag false.
     */
    private void checkTestDevice() {
        try {
            String rawIds = AppConfig.getProperty("gameTestDevices");
            if (rawIds != null && !"".equals(rawIds.trim())) {
                Activity activity =this.getActivity();
                ContentResolver contentResolver = activity.getContentResolver();
                String androidId = Settings.Secure.getString(contentResolver,
                        Settings.Secure.ANDROID_ID);
                Logger.debug("ANDROID_ID[" + androidId + "]");
                String[] ids = rawIds.split(","); // comma-separated list of test device ids
                for (String id : ids) {
                    if (androidId.equals(id)) {
                        isTestDevice = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Renders gameView with the share text and two theme colours into a JPEG at quality 100 in the
     * public Pictures folder and returns its absolute path, or null on any failure; the stream is
     * closed in every case.
     */
    public String saveShareImage( String shareText, String prefix) {
        // get view as a bitmap

        String path = null;
        FileOutputStream fileAppStream = null;
        try {
            Bitmap screenBitmap = new ShareImageRenderer().render(gameView, shareText, getResources().getColor(R.color.icon_color), getResources().getColor(R.color.loading_placeholder_color));
            // The file name is the prefix followed by "mtv_music.jpg", for example
            // "fb_mtv_music.jpg"; an existing file is replaced.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), prefix + "mtv_music.jpg");
            if (file.exists()) {
                file.delete();
            }
            fileAppStream = new FileOutputStream(file, false);
            screenBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileAppStream);
            path = file.getAbsolutePath();
        } catch (Exception e) {
            Logger.logException("Exception creating sharing image: ", e);
        } finally {
            if (fileAppStream != null){
                try {
                    fileAppStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return path;
    }

    /**
     * Entries that are not JSON objects are skipped, so the result can be shorter than the array.
     */
    protected ArrayList parseItems(JSONArray items) {
        int size = items.length();
        JSONObject jsonObject = null;
        PlaylistItem item = null;
        ArrayList result = new ArrayList();
        for (int i=0;i<size;i++){
            try {
                jsonObject = items.getJSONObject(i);
                item = parseItem(jsonObject);
                if (item != null) {
                    result.add(item);
                }
            } catch (JSONException e) {

            }
        }
        return  result;
    }

    @Override
    public void onBackClicked() {
        // Calls c.b on the client only when it exists and d() is true, then reports
        // UnusedPlaceholder, which GameActivity handles by going back.
        if (apiClient != null && apiClient.d()) {
            com.google.android.gms.games.c.b(apiClient);
        }
        ErrorReporter.report(new UnusedPlaceholder());
    }

    @Override
    public void a(int cause) {
        //we just retry to connect with google play services
        if (apiClient != null) {
            apiClient.b();
        }
    }

    @Override
    public void a(Bundle connectionHint) {
        // Passes the leaderboard id and the current score to c.j.a each time the client connects.
        com.google.android.gms.games.c.j.a(apiClient, getString(R.string.leaderboard_MtvMusic), score);
    }

    @Override
    public void a(ConnectionResult result) {
        if (!resolvingError) {
            // When result.a() is true, resolution goes through GameServicesUtils with
            // signInRequestCode; the flag drops back to false only if that call returns false, and
            // an exception makes the client retry b().
            if (result.a()) {
                try {
                    resolvingError = true;
                    if (!GameServicesUtils.resolveConnectionFailure(getActivity(), apiClient, result, signInRequestCode, getResources().getString(R.string.signin_other_error))) {
                        resolvingError = false;
                    }
                } catch (Exception e) {
                    Logger.logException("Exception opening intent: ", e);
                    apiClient.b();
                }
            } else {
                // Otherwise the code from result.c() is shown in a dialog and the flag stays set
                // until clearResolving.
                showErrorDialog(result.c());
                resolvingError = true;
            }
        }
    }

    /**
     * Resets index and score, shows the first question with no delay and loads the game's video
     * list by its id; the reply comes back through this fragment's GameDataListener methods.
     */
    public void startGame(Game game) {
        this.game = game;
        this.questionIndex = 0;
        this.score = 0;
        showQuestion(questionIndex);
        dataLoader.loadGames(game.getId(), this);
    }


    @Override
    public void onVideoLoaded(KeyedData keyedData) {
        gameView.playVideo(keyedData.getKey());
    }

    @Override
    public void onTextLoaded(String content) {
        ErrorReporter.report(new ErrorEvent(ErrorType.GENERIC, null, content));
    }

    @Override
    public void onJsonLoaded(JSONObject videoList) {
        try {
            // A missing response, docs or Videos key, or an empty docs array, throws JSONException
            // and is reported as WRONG_JSON_CONTENT.
            playlistItems = parseItems(getVideos(videoList));
            loadContent(((PlaylistItem) playlistItems.get(questionIndex)).getVideoId());
        } catch (JSONException jsonException) {
            Logger.error("Error parsing json");
            ErrorReporter.report(new ErrorEvent(ErrorType.WRONG_JSON_CONTENT,null,jsonException.getMessage()));
        }
    }

    protected JSONArray getVideos(JSONObject videoList) throws JSONException {
        return videoList.getJSONObject("response").getJSONArray("docs").getJSONObject(0).getJSONArray("Videos");
    }



    @Override
    public void onVideoPrepared() {
        ErrorReporter.report(ScreenNames.HIDE);

        handler.removeCallbacks(null);

        gameView.showAnswers(((Question) game.getItems().get(this.questionIndex)).getChoices(), this);
    }

    @Override
    public void onAnswerScored(int points) {
        score += points;
        questionIndex++;
        // Example with 5 videos: after the fifth answer questionIndex is 5, equal to the size, so
        // the game ends; on a test device it ends after the second answer.
        if (questionIndex != playlistItems.size() && !(questionIndex == 2 && isTestDevice)) {
            //go to the next question
            handler.postDelayed(new PlayQuestionRunnable(this), 1000);
        } else {
            //the game is over
            ErrorReporter.report(new TextHolder(game.getTitle()));

            // The title is reported first in a TextHolder, which GameActivity uses to track the
            // score screen; the game-over step follows after 1000 ms.
            handler.postDelayed(new GameStartRunnable(this), 1000);
        }
    }

    @Override
    public void onVideoNotAvailable(String message) {
        ErrorReporter.report(new ErrorEvent(ErrorType.NO_CONTENT, null, message));
    }

    @Override
    public void onVideoError() {
        // ignore the error and continue with the game

        ErrorReporter.report(ScreenNames.HIDE);

        gameView.showAnswers(((Question) game.getItems().get(this.questionIndex)).getChoices(), this);
    }

    @Override
    public void onVideoError(String message) {
        ErrorReporter.report(new ErrorEvent(ErrorType.NO_CONTENT, null, message));
    }

    @Override
    public void onBackToList() {
        if (apiClient != null && apiClient.d()) {
            com.google.android.gms.games.c.b(apiClient);
        }
        ErrorReporter.report(new UnusedPlaceholder());
    }

    @Override
    public void onPlayAgain() {
        questionIndex = 0;
        score = 0;
        gameView.hideGameOver();
        ErrorReporter.report(ScreenNames.SHOW);

        startGame(game);

    }

    @Override
    public void onLeaderboard() {
        if (apiClient != null && apiClient.d()) {
            // Opens the leaderboard intent from c.j.a with request code 1 when the client exists
            // and d() is true; otherwise reports a generic error with the not-logged-in message.
            startActivityForResult(com.google.android.gms.games.c.j.a(apiClient, getString(R.string.leaderboard_MtvMusic)), 1);
        } else {
            ErrorReporter.report(new ErrorEvent(ErrorType.GENERIC, getResources().getString(R.string.google_play_services_user_not_logged_in), ""));
        }

    }

    @Override
    public void onShareResult() {
        ShareTask task = new ShareTask(this);
        task.execute(new String[]{game.getTitle()});
    }

    public void clearResolving() {
        resolvingError = false;
    }

    /**
     * Calls c() only when the client exists and d() is true; GameActivity calls this from onPause.
     */
    public void disconnect() {
        if (apiClient != null && apiClient.d()) {
            apiClient.c();
        }
    }

    /**
     * Calls b() only when the client exists and d() is false; GameActivity calls this from
     * onResume.
     */
    public void connect() {
        if (apiClient != null && !apiClient.d()) {
            apiClient.b();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before listeners are attached, and checkTestDevice needs the attached
        // activity; dataLoader is created here, so startGame must not run before this.
        gameView = (GameView) inflater.inflate(R.layout.fragment_game, container, false);
        gameView.bindViews();
        bindListeners(gameView);
        checkTestDevice();
        dataLoader = new GameApi();
        return gameView;
    }
}
