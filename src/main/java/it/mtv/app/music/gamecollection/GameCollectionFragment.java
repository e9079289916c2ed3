/*
 * Loads a game feed for the mtvId taken from the host activity's intent, turns each feed item into
 * a Game with its questions and scored answers, and shows them in a GameCollectionView.
 * onCreateView inflates and initialises the view, creates the GameCollectionRequest and starts the
 * load with this fragment as listener. onLoadSuccess then walks getItemsArray, parseGames,
 * parseGame and parseQuestions. Clicks and preview visibility changes are passed on as
 * GameSelectedEvent and PlaylistVisibilityEvent objects through ErrorReporter.report.
 */
package it.mtv.app.music.gamecollection;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.mtv.app.music.common.BaseActivity;
import it.mtv.app.music.common.events.ErrorEvent;
import it.mtv.app.music.common.events.ErrorType;
import it.mtv.app.music.common.events.ScreenNames;
import it.mtv.app.music.common.playlist.BaseCollectionView;
import it.mtv.app.music.common.playlist.ItemClickListener;
import it.mtv.app.music.common.playlist.PlaylistLoadListener;
import it.mtv.app.music.common.playlist.PlaylistVisibilityEvent;
import it.mtv.app.music.common.playlist.PreviewVisibilityListener;
import it.mtv.app.music.models.Answer;
import it.mtv.app.music.models.Game;
import it.mtv.app.music.models.PlaylistItem;
import it.mtv.app.music.models.Question;
import it.mtv.app.music.utils.ErrorReporter;
import it.mtv.app.music.utils.log.Logger;
import it.mtv.mtvmusic.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameCollectionFragment extends Fragment implements PlaylistLoadListener, PreviewVisibilityListener, ItemClickListener {

    /**
     * Read from the intent extras in onCreateView and also passed to parseGames.
     */
    String mtvId;

    /**
     * Created in onCreateView before the first load, because loadPlaylist needs it set.
     */
    GameCollectionRequest request;

    /**
     * Inflated from getItemLayoutId. onLoadSuccess casts it to GameCollectionView, so that layout
     * must produce one.
     */
    BaseCollectionView collectionView;

    private void loadPlaylist(String mtvId) {
        request.load(mtvId, this);
    }

    /**
     * Builds a Game from one feed item. Only "mtvi:id" is required: if it is missing, an empty
     * Game is returned with no fields set. A missing shortId becomes "". The title is "" when
     * neither title key exists, and "Domanda" if reading one fails.
     */
    private Game parseGame(JSONObject jsonObject) {

        Game game = new Game();
        String id = "";
        try {
            id = jsonObject.getString("mtvi:id");

            String shortId = "";
            try {
                shortId = jsonObject.getString("mtvi:shortId");
            } catch (JSONException e) {
            }

            String title = "";

            try {
                if (jsonObject.has("ShortTitle")) {
                    title = jsonObject.getString("ShortTitle");
                } else if (jsonObject.has("Title")) {
                    title = jsonObject.getString("Title");
                }
            } catch (JSONException e) {
                title = "Domanda";
            }

            // parseQuestions catches its own failures, so a broken question block never drops the
            // game; the game just gets fewer questions or none.
            List<Question> questions = parseQuestions(jsonObject);

            // Both image URLs are derived from the id alone, so they are set even when the title
            // or questions are missing.
            String previewImageUrl = BaseActivity.getPreviewImageUrl(id);
            String croppedImageUrl = BaseActivity.getCroppedImageUrl(id);

            game.setPreviewImageUrl(previewImageUrl);
            game.setCroppedImageUrl(croppedImageUrl);
            game.setTitle(title);
            game.setId(id);
            game.setShortId(shortId);
            game.setItems(questions);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return game;
    }

    /**
     * Reads RelatedItems[0].Questions. Any failure stops the whole loop and returns the questions
     * finished so far: an empty RelatedItems, a question without DisplayText or Answers, or an
     * answer without Title. For example, if question 3 of 5 lacks Answers, the list holds
     * questions 1 and 2.
     */
    private List<Question> parseQuestions(JSONObject jsonObject) {
        List<Question> questions = new ArrayList<>();

        try {

            JSONArray related = jsonObject.getJSONArray("RelatedItems");

            JSONObject relatedObject = related.getJSONObject(0);

            JSONArray jsonQuestions = relatedObject.getJSONArray("Questions");

            int numQuestions = jsonQuestions.length();

            for (int i = 0; i < numQuestions; i++) {
                JSONObject jsonQuestion = jsonQuestions.getJSONObject(i);

                Question question = new Question();
                question.setText(jsonQuestion.getString("DisplayText"));

                JSONArray jsonAnswers = jsonQuestion.getJSONArray("Answers");

                List<Answer> answers = new ArrayList<>();

                int numAnswers = jsonAnswers.length();
                for (int j = 0; j < numAnswers; j++) {
                    JSONObject jsonAnswer = jsonAnswers.getJSONObject(j);

                    String text = jsonAnswer.getString("Title");

                    // PointValue is optional: when it is missing or not a number, the answer
                    // scores 0 instead of ending the parse.
                    int score = 0;
                    try {
                        score = jsonAnswer.getInt("PointValue");
                    } catch (JSONException e) {

                    }

                    Answer answer = new Answer();
                    answer.setText(text);
                    answer.setScore(score);

                    answers.add(answer);
                }

                question.setChoices(answers);

                // A question is added only after all its answers have parsed, so a half-read
                // question never appears.
                questions.add(question);
            }

        } catch (Exception e) {
            Logger.error("Exception retrieving game's question: ", e);
        }

        return questions;
    }

    protected int getItemLayoutId() { return R.layout.items_game_collection; }

    /**
     * Elements that are not JSON objects are skipped with a stack trace. Every other element
     * yields a Game, since parseGame does not throw, and the order follows the feed array.
     */
    protected List parseGames(JSONArray jsonArray, String parentId) {
        int count = jsonArray.length();

        List items = new ArrayList();

        for (int i = 0; i < count; i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Game item = parseGame(jsonObject);
                items.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return items;
    }

    protected void attachListeners(BaseCollectionView collectionView) {
        collectionView.setOnListItemClickListener(this);
        collectionView.setOnScrollListener(this);
        collectionView.setOnImagePreviewClickListener(this);
    }

    @Override
    public void onItemClick(PlaylistItem item, int position) {
        // The cast holds because the view's items come from parseGames, which builds only Game
        // objects.
        Game game = (Game) item;

        ErrorReporter.report(new GameSelectedEvent(game));
    }

    @Override
    public void onLoadError(String message) {
        // Load failures are only logged; unlike a parse failure, no ErrorEvent is reported.
        Logger.error("Error loading playlist[" + message + "]");
    }

    @Override
    public void onLoadSuccess(JSONObject jsonObject) {
        // Reported before parsing, so it is sent even when the JSON turns out to be malformed.
        ErrorReporter.report(ScreenNames.HIDE);

        try {
            JSONArray jsonArray = getItemsArray(jsonObject);
            List items = parseGames(jsonArray, mtvId);

            GameCollectionView gameCollectionView = (GameCollectionView) collectionView;

            gameCollectionView.setItems(items);

            // On tablets the first game is shown in the preview pane and the list switches to
            // vertical orientation. With no games both steps are skipped, which avoids get(0) on
            // an empty list.
            if (BaseActivity.isTabletLayout() && !items.isEmpty()) {
                PlaylistItem item = (PlaylistItem) items.get(0);
                collectionView.setImagePreview(item);
                collectionView.setVerticalOrientation();
            }
        } catch (JSONException e) {
            Logger.error("Error parsing json");
            ErrorReporter.report(new ErrorEvent(ErrorType.WRONG_JSON_CONTENT, null, e.getMessage()));
        }
    }

    /**
     * Path is response.docs[0].RelatedItems[0].Items. Any missing step throws JSONException, which
     * onLoadSuccess reports as WRONG_JSON_CONTENT.
     */
    protected JSONArray getItemsArray(JSONObject jsonObject) throws JSONException {
        return jsonObject.getJSONObject("response").getJSONArray("docs").getJSONObject(0).getJSONArray("RelatedItems").getJSONObject(0).getJSONArray("Items");
    }

    @Override
    public void onPreviewHide() {
        ErrorReporter.report(PlaylistVisibilityEvent.HIDE);
    }

    @Override
    public void onPreviewShow() {
        ErrorReporter.report(PlaylistVisibilityEvent.SHOW);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The launching intent must carry extras: Intent.getExtras returns null when there are
        // none, and this line would then throw.
        mtvId = getActivity().getIntent().getExtras().getString("mtvId");

        collectionView = (BaseCollectionView) inflater.inflate(getItemLayoutId(), container, false);
        collectionView.initViews();
        request = new GameCollectionRequest();
        // The view and the request must exist before this call; listeners are attached only
        // afterwards.
        loadPlaylist(mtvId);
        attachListeners(collectionView);

        return collectionView;
    }
}
