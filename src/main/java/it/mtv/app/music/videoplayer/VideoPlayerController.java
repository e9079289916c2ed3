/*
 * Plays a list of videos in a fragment and feeds the player view its videos, ad settings and
 * listeners. onCreateView reads the list and start index from the launching intent, or from the
 * fragment arguments when the intent has no list. It keeps the list as given plus one shuffled
 * copy, and activePlaylist points at one of them. Next, previous and completion move currentIndex,
 * refresh the current and coming-next fields, and ask VideoMetadataLoader for metadata;
 * onVideoLoaded then hands the result to the player view. onCreateView must run first, because it
 * sets playerView and videoLoader, which the navigation and load methods use.
 */
package it.mtv.app.music.videoplayer;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.video.ads.AdContext;
import app.video.ads.AdRequest;
import app.video.AdManager;
import it.mtv.app.music.MTVApplication;
import it.mtv.app.music.common.BaseActivity;
import it.mtv.app.music.common.events.ErrorEvent;
import it.mtv.app.music.common.events.ErrorType;
import it.mtv.app.music.common.events.ScreenNames;
import it.mtv.app.music.models.KeyedData;
import it.mtv.app.music.models.PlaylistItem;
import it.mtv.app.music.models.Trend;
import it.mtv.app.music.utils.ApiClient;
import it.mtv.app.music.utils.AppConfig;
import it.mtv.app.music.utils.ErrorReporter;
import it.mtv.app.music.utils.StringUtils;
import it.mtv.app.music.utils.log.Logger;
import it.mtv.app.music.utils.ui.ImageConverter;
import it.mtv.mtvmusic.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

public class VideoPlayerController extends Fragment implements CloseButtonListener, AdSource, PlayerCompletionListener, PlayerErrorListener, PrevNextListener, ShareListener, ShuffleListener, FullScreenListener, VideoListener {


  KeyedData currentVideo;
  String currentItemId = "";
  /**
   * Index into activePlaylist. The shuffle handlers remap it when the list switches, because the
   * same item sits at a different index in each list.
   */
  private int currentIndex;
  private int fwNetworkId;
  private String fwProfile;
  private String fwSiteSectionId;
  private String fwVideoAssetId;
  private String fwAdsUrl;

  /**
   * Returned by {@link #getVideoPosition()}.
   */
  private Integer currentPosition;

  /**
   * Returned by {@link #getVideoTrend()}.
   */
  private Trend currentTrend;

  /**
   * activePlaylist is the same reference as either playlistItems or shuffledItems, never a
   * separate copy. shuffledItems is shuffled once, in onCreateView.
   */
  private ArrayList playlistItems, shuffledItems, activePlaylist;
  VideoPlayerView playerView;
  Timer timer;
  VideoMetadataLoader videoLoader;
  private KeyedData pendingVideo = null;
  String nextVideoTitle = "";
  String nextVideoSubtitle = "";

  private String currentVideoId;
  private String currentVideoTitle = "";
  private String currentVideoSubtitle = "";
  private AdManager adManager = null;
  private AdContext adContext = null;
  private AdRequest adSettings = null;
  private String umaId;
  /**
   * Filled from the intent's "cuePoints" extra by getAdContext and loadVideo. It stays null when
   * the extra is absent, and then no midroll slots are added.
   */
  long[] cuePoints = null;

  @Override
  public String getVideoId() {
    return currentVideoId;
  }

  @Override
  public String getVideoTitle() {
    return currentVideoTitle;
  }

  @Override
  public String getVideoSubtitle() {
    return currentVideoSubtitle;
  }

  /**
   * Keys of the item's values are seconds and values are URL templates. With a key "30", the
   * beacon fires once timeInMillis reaches 30000.
   */
  void triggerBeacons(KeyedData item, int timeInMillis) {
    Map progressBeacons = item.getValues();

    if (progressBeacons != null) {
      // Due entries are gathered here first and removed in a second loop, because removing from
      // progressBeacons while iterating its key set would throw ConcurrentModificationException.
      Map executedBeacons = new HashMap();

      for (String timerString : (Set<String>) progressBeacons.keySet()) {
        // A key that is not a number makes parseInt throw NumberFormatException out of this
        // method.
        int elapsedTime = Integer.parseInt(timerString);
        Logger.debug("Found beacon[" + elapsedTime + "] when playing at position[" + timeInMillis + "]");

        if (elapsedTime * 1000 <= timeInMillis) {
          Logger.debug("Found elapsed beacon[" + elapsedTime + "]");
          executedBeacons.put(timerString, progressBeacons.get(timerString));
        }

      }

      for (String key : (Set<String>) executedBeacons.keySet()) {
        // Each fired key is removed from the map taken from item.getValues(), and its URL is
        // requested after placeholder replacement.
        progressBeacons.remove(key);
        Logger.debug("Calling elapsed beacon[" + key + "]");
        String url = StringUtils.replacePlaceholders((String) executedBeacons.get(key));

        ApiClient.fetchText(url, new BeaconCallback(this, url));
      }
    }
  }

  private void attachPlayerListeners(VideoPlayerView playerView) {
    String enableFreeWheel = AppConfig.getProperty("enableFreeWheel");

    // Ads are enabled when the property is missing or equals "true", ignoring case and surrounding
    // spaces. For example, " TRUE " enables them and "false" disables them.
    playerView.setAdSource(this, enableFreeWheel == null || "true".equalsIgnoreCase(enableFreeWheel.trim()));
    playerView.setOnPlayerCompletionListener(this);
    playerView.setOnPlayerErrorListener(this);
    playerView.setOnCloseButtonClickListener(this);
    playerView.setOnToggleFullScreenListener(this);
    playerView.setOnShareButtonClickListener(this);
    playerView.setOnShuffleButtonClickListener(this);
    playerView.setOnPrevNextClickListener(this);
  }

  /**
   * Advances with wrap-around. With 3 items at index 2, it moves to 0 and previews index 1. It
   * returns the new current item's video id. activePlaylist must not be empty.
   */
  private String moveToNext() {
    int nextVideoIndex = -1;

    if (currentIndex + 1 < activePlaylist.size()) {
      nextVideoIndex = currentIndex + 1;
      currentIndex++;
    } else {
      nextVideoIndex = 0;
      currentIndex = 0;
    }
    currentVideoTitle = ((PlaylistItem) activePlaylist.get(nextVideoIndex)).getTitle();
    currentVideoSubtitle = ((PlaylistItem) activePlaylist.get(nextVideoIndex)).getSubtitle();
    currentPosition = ((PlaylistItem) activePlaylist.get(nextVideoIndex)).getPosition();
    currentTrend = ((PlaylistItem) activePlaylist.get(nextVideoIndex)).getTrend();
    currentVideoId = ((PlaylistItem) activePlaylist.get(nextVideoIndex)).getVideoId();
    currentItemId = ((PlaylistItem) activePlaylist.get(nextVideoIndex)).getId();

    String moveTo = ((PlaylistItem) activePlaylist.get(currentIndex)).getVideoId();
    if (currentIndex + 1 < activePlaylist.size()) {
      nextVideoTitle = ((PlaylistItem) activePlaylist.get(currentIndex + 1)).getTitle();
      nextVideoSubtitle = ((PlaylistItem) activePlaylist.get(currentIndex + 1)).getSubtitle();
    } else {
      nextVideoTitle = ((PlaylistItem) activePlaylist.get(0)).getTitle();
      nextVideoSubtitle = ((PlaylistItem) activePlaylist.get(0)).getSubtitle();

    }
    return moveTo;
  }

  /**
   * Steps back with wrap-around. With 3 items at index 0, it moves to 2 and previews index 0. It
   * returns the new current item's video id, and activePlaylist must not be empty.
   */
  private String moveToPrevious() {
    int prevVideoIndex = -1;

    if (currentIndex > 0) {
      prevVideoIndex = currentIndex - 1;
      currentIndex--;
    } else {
      prevVideoIndex = activePlaylist.size() - 1;
      currentIndex = activePlaylist.size() - 1;
    }
    currentVideoTitle = ((PlaylistItem) activePlaylist.get(prevVideoIndex)).getTitle();
    currentVideoSubtitle = ((PlaylistItem) activePlaylist.get(prevVideoIndex)).getSubtitle();
    currentPosition = ((PlaylistItem) activePlaylist.get(prevVideoIndex)).getPosition();
    currentTrend = ((PlaylistItem) activePlaylist.get(prevVideoIndex)).getTrend();
    currentVideoId = ((PlaylistItem) activePlaylist.get(prevVideoIndex)).getVideoId();
    currentItemId = ((PlaylistItem) activePlaylist.get(prevVideoIndex)).getId();

    String moveTo = ((PlaylistItem) activePlaylist.get(currentIndex)).getVideoId();
    if (currentIndex + 1 < activePlaylist.size()) {
      nextVideoTitle = ((PlaylistItem) activePlaylist.get(currentIndex + 1)).getTitle();
      nextVideoSubtitle = ((PlaylistItem) activePlaylist.get(currentIndex + 1)).getSubtitle();
    } else {
      nextVideoTitle = ((PlaylistItem) activePlaylist.get(0)).getTitle();
      nextVideoSubtitle = ((PlaylistItem) activePlaylist.get(0)).getSubtitle();

    }
    return moveTo;
  }

  /**
   * Fills the current-video fields from currentIndex without moving it. Unlike the move methods,
   * this does not set currentItemId. The caller assigns the returned video id.
   */
  private String loadCurrentVideo() {
    currentVideoTitle = ((PlaylistItem) activePlaylist.get(currentIndex)).getTitle();
    currentVideoSubtitle = ((PlaylistItem) activePlaylist.get(currentIndex)).getSubtitle();
    currentPosition = ((PlaylistItem) activePlaylist.get(currentIndex)).getPosition();
    currentTrend = ((PlaylistItem) activePlaylist.get(currentIndex)).getTrend();
    currentVideoId = ((PlaylistItem) activePlaylist.get(currentIndex)).getVideoId();

    // The next-preview index wraps to 0 after the last item. With 3 items at index 2, the preview
    // is index 0.
    String moveTo = ((PlaylistItem) activePlaylist.get(currentIndex)).getVideoId();
    int nextVideoIndex = 0;
    if (currentIndex + 1 < activePlaylist.size()) {
      nextVideoIndex = currentIndex + 1;
    }

    nextVideoTitle = ((PlaylistItem) activePlaylist.get(nextVideoIndex)).getTitle();
    nextVideoSubtitle = ((PlaylistItem) activePlaylist.get(nextVideoIndex)).getSubtitle();
    return moveTo;
  }

  private void playNext() {
    // currentItemId ends up holding the video id returned by moveToNext, replacing the item id
    // moveToNext stored. That video id is the key passed to loadMetadata.
    currentItemId = moveToNext();

    // load metadata for the selected item
    videoLoader.loadMetadata(currentItemId, this);
  }

  private void playPrevious() {
    currentItemId = moveToPrevious();

    // load metadata for the selected item
    videoLoader.loadMetadata(currentItemId, this);
  }

  @Override
  public void onPlayerCompleted() {
    ErrorReporter.report(ScreenNames.HIDE);
    // play the next one on completion
    playNext();
  }

  @Override
  public void onPlayerPrepared() {
    ErrorReporter.report(ScreenNames.HIDE);
  }

  @Override
  public void onError(int errorCode, String additionalInformation) {
    // Only code 404 maps to NO_CONTENT. Every other code is reported as NO_NETWORK.
    if (errorCode == 404) {
      ErrorReporter.report(new ErrorEvent(ErrorType.NO_CONTENT, null, additionalInformation));
    } else {
      ErrorReporter.report(new ErrorEvent(ErrorType.NO_NETWORK, null, additionalInformation));
    }
  }

  @Override
  public void onCloseClicked() {
    // On tablet layouts the close click does nothing. Otherwise it finishes the hosting activity.
    if (!BaseActivity.isTabletLayout()) {
      getActivity().finish();
    }
  }

  @Override
  public void onVideoLoaded(KeyedData video) {

    Logger.debug("Playing now video [" + currentVideoTitle + "] url[" + video.getKey() + "]");

    String enableFreeWheel = AppConfig.getProperty("enableFreeWheel");

    // The ad flag is reread for every loaded video, using the same rule as attachPlayerListeners,
    // before the source is set.
    playerView.setAdSource(this, enableFreeWheel == null || "true".equalsIgnoreCase(enableFreeWheel.trim()));

    loadVideo(video);
  }

  @Override
  public void onUnavailable(String text) {
    ErrorReporter.report(new ErrorEvent(ErrorType.NO_CONTENT, null, text));
  }

  @Override
  public void onPreviousClicked(String videoElementId) {
    if (!BaseActivity.isTabletLayout()) {
      ErrorReporter.report(ScreenNames.SHOW);
    }

    playerView.hideControls();
    playPrevious();
  }

  @Override
  public void onNextClicked(String videoElementId) {
    if (!BaseActivity.isTabletLayout()) {
      ErrorReporter.report(ScreenNames.SHOW);
    }

    playerView.hideControls();
    playNext();
  }

  @Override
  public void onShuffleStarted(String videoElementId) {
    // Finds the playing item in the shuffled list by item id. If no id matches, currentIndex keeps
    // its old value, which was taken from the other list.
    activePlaylist = shuffledItems;

    for (int i = 0, size = activePlaylist.size(); i < size; i++) {
      if (((PlaylistItem) activePlaylist.get(i)).getId().equals(videoElementId)) {
        currentIndex = i;
        break;
      }
    }

    // The coming-next index wraps to 0 past the end. An empty list fails at the get calls below.
    int startIndex = currentIndex;
    if (startIndex + 1 < activePlaylist.size()) {
      startIndex++;
    } else {
      startIndex = 0;
    }

    nextVideoTitle = ((PlaylistItem) activePlaylist.get(startIndex)).getTitle();
    nextVideoSubtitle = ((PlaylistItem) activePlaylist.get(startIndex)).getSubtitle();
    playerView.setComingNextText(nextVideoTitle, nextVideoSubtitle);

    Logger.debug("//// shuffle enabled");
  }

  @Override
  public void onShuffleStopped(String videoElementId) {
    // Switches back to the list as given and relocates the current item by id, with the same rules
    // as onShuffleStarted.
    activePlaylist = playlistItems;

    for (int i = 0, size = activePlaylist.size(); i < size; i++) {
      if (((PlaylistItem) activePlaylist.get(i)).getId().equals(videoElementId)) {
        currentIndex = i;
        break;
      }
    }

    int startIndex = currentIndex;
    if (startIndex + 1 < activePlaylist.size()) {
      startIndex++;
    } else {
      startIndex = 0;
    }

    nextVideoTitle = ((PlaylistItem) activePlaylist.get(startIndex)).getTitle();
    nextVideoSubtitle = ((PlaylistItem) activePlaylist.get(startIndex)).getSubtitle();
    playerView.setComingNextText(nextVideoTitle, nextVideoSubtitle);

    Logger.debug("//// shuffle disabled");
  }

  @Override
  public void onShare(String videoId, String title, String subtitle) {
    new ShareTask(this).execute(new String[]{title});
  }

  @Override
  public boolean onPlayerError(int what, int extra) {
    Logger.warn("In VideoPlayerFragment, unexpected media error: (" + what + ", " + extra + ")");
    // Logs and returns true for every error code.
    return true;
  }

  public String createShareImage(String url, String title, String prefix) {
    FileOutputStream out = null;
    String fullPath = null;
    try {
      Bitmap bitmap;
      ImageConverter converter = new ImageConverter();
      // Any exception from drawing, deleting or writing is logged, and the method then returns
      // null instead of a path.
      bitmap = converter.createBitmap(url, title, getResources().getColor(R.color.icon_color), getResources().getColor(R.color.loading_placeholder_color));

      // The file name is the prefix followed by "mtv_music.jpg". For example, prefix "fb_" gives
      // "fb_mtv_music.jpg" in the public Pictures directory. Any earlier file with that name is
      // replaced.
      File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), prefix + "mtv_music.jpg");
      if (file.exists()) {
        file.delete();
      }
      out = new FileOutputStream(file, false);
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
      fullPath = file.getAbsolutePath();
    } catch (Exception e) {
      Logger.error("Exception creating sharing image: ", e);
    } finally {
      try {
        if (out != null) {
          out.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return fullPath;
  }

  @Override
  public void onEnterFullScreen() {
    ErrorReporter.report(FullscreenCommand.gotoFullscreen);
  }

  @Override
  public void onExitFullScreen() {
    ErrorReporter.report(FullscreenCommand.exitFullscreen);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    playerView = (VideoPlayerView) inflater.inflate(R.layout.fragment_video_player, container, false);

    playerView.bindViews();
    attachPlayerListeners(playerView);

    // Intent extras take priority. currentIndex defaults to 0 when the intent has no position
    // extra.
    currentIndex = getActivity().getIntent().getIntExtra("currentVideoPosition", 0);

    playlistItems = getActivity().getIntent().getParcelableArrayListExtra("playlistItems");
    if (playlistItems == null) {
      currentIndex = getArguments().getInt("currentVideoPosition");
      playlistItems = getArguments().getParcelableArrayList("playlistItems");
    }

    shuffledItems = new ArrayList();
    if (playlistItems != null)
      shuffledItems.addAll(playlistItems);
    Collections.shuffle(shuffledItems);
    // With no list from either source, activePlaylist and videoLoader stay null and nothing is
    // loaded.
    if (playlistItems != null) {
      activePlaylist = playlistItems;
      // Fills the current and next fields from the start index, then requests that item's
      // metadata. The answer arrives in onVideoLoaded.
      currentItemId = loadCurrentVideo();
      videoLoader = new VideoMetadataLoader();
      videoLoader.loadMetadata(currentItemId, this);
    }

    return playerView;
  }


  public boolean loadVideo(KeyedData video) {
    currentVideo = video;

    // cuePoints is reread from the intent on every load, so midroll slots follow the launching
    // intent's extra.
    cuePoints = getActivity().getIntent().getLongArrayExtra("cuePoints");
    playerView.setVideoSource(video);

    // Returns true in every case.
    return true;
  }

  @Override
  public void onMainVideoStarting() {
    try {
      // With subtitle "Artist" and title "Song", the tracked page is "video/Artist/Song", with
      // HTML stripped from both. Any exception is swallowed, so tracking cannot interrupt playback
      // start.
      String page = "video/" + StringUtils.stripHtml(currentVideoSubtitle) + "/" + StringUtils.stripHtml(currentVideoTitle);
      ((MTVApplication) getActivity().getApplication()).getTracker().trackPage(page);
    } catch (Exception ex) {
    }
  }

  public void stopPlayer() {
    playerView.stopPlayback();
  }

  @Override
  public void onMainVideoStarted() {
    // new Handler() binds to the calling thread's Looper, so the restarter runs later on that
    // thread, not inline.
    new Handler()
            .post(new ControllerTimerRestarter(this));
  }

  @Override
  public AdContext getAdContext() {

    // The manager and the config values are set up only on the first call. A missing or
    // non-numeric "fwNetworkId" makes parseInt throw here.
    if (adManager == null) {
      adManager = AdManager.create(getActivity());
      fwNetworkId = Integer.parseInt(AppConfig.getProperty("fwNetworkId"));
      fwAdsUrl = AppConfig.getProperty("fwAdsURL");
      fwProfile = AppConfig.getProperty("fwProfile");
      fwSiteSectionId = AppConfig.getProperty("fwSiteSectionId");
      fwVideoAssetId = AppConfig.getProperty("fwVideoAssetId");

      adManager.setServer(fwAdsUrl);
      adManager.setNetwork(fwNetworkId);

      if (getActivity().getIntent() != null) {
        umaId = getActivity().getIntent().getStringExtra("umaId");
        cuePoints = getActivity().getIntent().getLongArrayExtra("cuePoints");
      }
    }

    // Every call builds a fresh adContext and adSettings. getAdRequest returns the settings from the
    // latest call, or null before the first call.
    adContext = adManager.newContext();
    adSettings = adContext.getConstants();

    adContext.setProfile(fwProfile, null, null, null);
    adContext.setSiteSection(fwSiteSectionId, 0, 0, adSettings.siteSectionIdType(), 0);
    // The asset id is the configured id with the intent's umaId appended. For example, "asset_"
    // and "123" give "asset_123". The duration is fixed at 1200.
    adContext.setVideoAsset(fwVideoAssetId + getActivity().getIntent().getStringExtra("umaId"), 1200d, null, adSettings.videoAssetIdType(), 0, fwNetworkId, adSettings.videoDurationType(), 0, adSettings.autoPlayType());

    int i = 0;
    if (cuePoints != null) {
      // one numbered midroll slot per cue point
      for (Long cuePoint : cuePoints) {
        // Slots are numbered from 1 in cue-point order. Cue points {30, 90} give "midroll1" at 30
        // and "midroll2" at 90.
        adContext.addTemporalSlot("midroll" + (++i), adSettings.midrollAdUnit(), cuePoint, null, 0, 0.0, null, null, 0.0);

      }
    }

    adContext.setActivity(getActivity());

    return adContext;
  }

  @Override
  public Integer getVideoPosition() {
    // Null until one of the load or move methods has filled it from a playlist item.
    return currentPosition;
  }

  @Override
  public Trend getVideoTrend() {
    return currentTrend;
  }

  @Override
  public AdRequest getAdRequest() {
    return adSettings;
  }


  @Override
  public void onStop() {
    super.onStop();

    // A cancelled Timer cannot schedule new tasks, so it is dropped here and a new one must be
    // created before timing resumes.
    if (timer != null) {
      timer.cancel();
      timer.purge();
      timer = null;
    }
  }

}
