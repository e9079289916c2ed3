/*
 * Sends playlist items and a quiz game through a real Parcel inside an Intent and checks that
 * every field comes back. One item has all fields set and another only its id, so both the filled
 * and the default cases are read back. The game nests a question whose choices hold answers.
 */
package it.mtv.app.music.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {
    @Test
    public void playlistItemsAndGameSurviveAnIntentRoundTrip() {
        PlaylistItem ranked = new PlaylistItem();
        // The array's order matches both the setters below and the getters in the final assertion,
        // so one list comparison checks all ten strings.
        String[] values = {"s-luce", "title", "subtitle", "type", "secondary", "description", "url", "v-luce", "preview", "cropped"};
        ranked.setId(values[0]);
        ranked.setTitle(values[1]);
        ranked.setSubtitle(values[2]);
        ranked.setContentType(values[3]);
        ranked.setSecondaryText(values[4]);
        ranked.setDescription(values[5]);
        ranked.setUrl(values[6]);
        ranked.setVideoId(values[7]);
        ranked.setPreviewImageUrl(values[8]);
        ranked.setCroppedImageUrl(values[9]);
        ranked.setPosition(3);
        ranked.setTrend(Trend.RISING);
        PlaylistItem plain = new PlaylistItem();
        plain.setId("v-notte");
        Game game = new Game();
        game.setTitle("Indovina la canzone");
        Question question = new Question();
        question.setText("Chi canta?");
        Answer answer = new Answer();
        answer.setText("Aurora Blu");
        answer.setScore(10);
        // An empty Answer sits first, so the filled one is read back at index 1.
        question.setChoices(Arrays.asList(new Answer(), answer));
        game.setItems(Arrays.asList(question));
        Intent sent = new Intent().putExtra("game", game)
                .putParcelableArrayListExtra("playlistItems", new ArrayList<>(Arrays.asList(ranked, plain)));
        // the system refuses an Intent that says it carries file descriptors; a game without title says none
        assertFalse(sent.hasFileDescriptors());

        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // Rewinding to 0 makes the Intent read from the first byte that was written.
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Extras are unparcelled with this class loader, so the app's model classes must be
        // reachable through it before the first get.
        received.setExtrasClassLoader(Game.class.getClassLoader());

        ArrayList<PlaylistItem> items = received.getParcelableArrayListExtra("playlistItems");
        PlaylistItem back = items.get(0);
        assertEquals(Arrays.asList(values), Arrays.asList(back.getId(), back.getTitle(), back.getSubtitle(),
                back.getContentType(), back.getSecondaryText(), back.getDescription(), back.getUrl(), back.getVideoId(),
                back.getPreviewImageUrl(), back.getCroppedImageUrl()));
        assertEquals(Integer.valueOf(3), back.getPosition());
        assertEquals(Trend.RISING, back.getTrend());
        // no position travels as 0, no trend as none
        assertEquals(Integer.valueOf(0), items.get(1).getPosition());
        assertNull(items.get(1).getTrend());
        Game gameBack = received.getParcelableExtra("game");
        assertEquals("Indovina la canzone", gameBack.getTitle());
        // Items and choices are cast back to Question and Answer to read their texts.
        Question questionBack = (Question) gameBack.getItems().get(0);
        assertEquals("Chi canta?", questionBack.getText());
        Answer answerBack = (Answer) questionBack.getChoices().get(1);
        assertEquals(Arrays.asList("Aurora Blu", 10), Arrays.asList(answerBack.getText(), answerBack.getScore()));
    }
}
