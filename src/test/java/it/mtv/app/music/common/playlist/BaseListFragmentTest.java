/*
 * Checks how list fragments turn feed entries into playlist items. GenericCollectionFragment and
 * EventCollectionList each parse a hand-built JSONArray through parseItems, and the test inspects
 * the PlaylistItem fields they produce. It covers entries that are incomplete or not objects, and
 * how the image URLs are chosen depending on whether the list type honours the sponsor flag.
 */
package it.mtv.app.music.common.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import it.mtv.app.music.eventcollection.EventCollectionList;
import it.mtv.app.music.genericcollection.GenericCollectionFragment;
import it.mtv.app.music.models.PlaylistItem;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseListFragmentTest {
    @Test
    @SuppressWarnings("unchecked")
    public void missingFieldsFallBackAndSponsorImagesFollowTheFlag() throws Exception {
        // Three entries: a bare string, an object with only a title, and an object with only an
        // id.
        JSONArray feed = new JSONArray().put("not an item").put(new JSONObject("{'Title':'no id'}"))
                .put(new JSONObject("{'mtvi:id':'bare'}"));
        List<PlaylistItem> items = new GenericCollectionFragment().parseItems(feed, "home");
        // the non-object is skipped; without an id nothing is set; a bare id gets the placeholder title
        assertEquals(2, items.size());
        assertNull(items.get(0).getTitle());
        PlaylistItem bare = items.get(1);
        // The video id falls back to the entry id, so "bare" appears twice; the content type,
        // description and URL default to empty strings rather than null.
        assertEquals(Arrays.asList("bare", "♪♩♪", "", "", "", "bare"), Arrays.asList(bare.getId(), bare.getTitle(),
                bare.getContentType(), bare.getDescription(), bare.getUrl(), bare.getVideoId()));
        assertNull(bare.getPosition());
        // lists with the sponsor flag take the first video's images unless the entry is sponsored
        feed = new JSONArray().put(new JSONObject("{'mtvi:id':'e1','Videos':[{'$oid':'v1'}]}"))
                .put(new JSONObject("{'mtvi:id':'e2','Sponsored':'Yes','Videos':[{'$oid':'v2'}]}"))
                .put(new JSONObject("{'mtvi:id':'e3'}"));
        // e1 has a video and no sponsor mark, so its images use v1; e2 is sponsored and e3 has no
        // videos, so both keep their own id.
        items = new EventCollectionList().parseItems(feed, "events");
        assertTrue(items.get(0).getPreviewImageUrl().contains("/v1?"));
        assertTrue(items.get(0).getCroppedImageUrl().contains("/v1?"));
        assertTrue(items.get(1).getPreviewImageUrl().contains("/e2?"));
        assertTrue(items.get(2).getPreviewImageUrl().contains("/e3?"));
        // The same e1 entry parsed by the generic list keeps its own id, so the first-video rule
        // belongs only to lists that honour the flag.
        items = new GenericCollectionFragment().parseItems(new JSONArray().put(feed.get(0)), "home");
        assertTrue(items.get(0).getPreviewImageUrl().contains("/e1?"));
    }
}
