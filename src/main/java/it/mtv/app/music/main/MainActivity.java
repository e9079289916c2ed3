/*
 * Splash-screen activity that sets up logging, image and HTTP caches, then takes one of two paths.
 * Either it shows an interstitial and loads the menu at once, or it runs a video-ad request whose
 * prerolls play one after another before the menu loads. The video path is driven by events:
 * AdResponseHandler calls playPrerolls, which posts HideVideoTask to start playNextPreroll, and
 * each slot end calls playNextPreroll again until the list is empty. onEvent then opens the first
 * menu entry.
 */
package it.mtv.app.music.main;

import android.graphics.Bitmap;
import android.net.http.HttpResponseCache;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import it.mtv.app.music.common.BaseActivity;
import it.mtv.app.music.models.QuizItem;
import it.mtv.app.music.utils.AppConfig;
import it.mtv.app.music.utils.log.Logger;
import it.mtv.app.music.videoplayer.FWVideoView;
import it.mtv.mtvmusic.R;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class MainActivity extends BaseActivity {

    /**
     * Set true at the start of every onCreate and never reset in this class.
     */
    public static boolean started = false;

    FWVideoView interstitialVideoView;

    private FrameLayout interstitialFrame;

    com.google.android.gms.ads.g interstitialAd;
    private Thread countdownThread;

    // management of quiz menu items
    MenuLoader menuLoader;

    /**
     * When non-null, each offset adds one temporal slot, in array order. It is only read in this
     * class, never assigned.
     */
    long[] midrollTimes = null;
    private int networkId;
    private String adsUrl;
    private String profile;
    private String siteSectionId;
    private String videoAssetId;

    // FreeWheel
    private app.video.AdManager adManager = null;
    /**
     * Set before the request is submitted because both handler classes read these two fields.
     */
    app.video.ads.AdContext adContext = null;
    app.video.ads.AdRequest adSettings = null;
    /**
     * Preroll slots still to play, taken from the front. Null means the ad path never reached
     * playPrerolls.
     */
    private List prerollSlots;

    /**
     * Initialises config and logging, then the shared image loader and the HTTP cache. onCreate
     * calls it before setupAds, which reads AppConfig properties.
     */
    private void initCaches() {
        AppConfig.init(this);

        Logger.init(this, new MainLoggerConfig(this));

        DisplayImageOptions displayOpts = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .showImageOnLoading(R.drawable.loading_icon)
                .showImageForEmptyUri(R.drawable.loading_icon)
                .showImageOnFail(R.drawable.loading_icon)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();

        // Uses one loader thread. Disk files expire after 2 * 60 * 60 = 7200 seconds, and images
        // saved to disk are limited to 480 by 320.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).denyCacheImageMultipleSizesInMemory().defaultDisplayImageOptions(displayOpts)
                .threadPoolSize(1)
                .diskCache(new LimitedAgeDiskCache(getCacheDir(), 2 * 60 * 60))
                .diskCacheExtraOptions(480, 320, null)
                .imageDownloader(new BaseImageDownloader(this))
                .build();
        ImageLoader.getInstance().init(config);

        try {
            // The cache holds up to 10 * 1024 * 1024 = 10485760 bytes. A failure is only logged,
            // and the app goes on without the cache.
            HttpResponseCache.install(new File(getCacheDir(), "http"), 10 * 1024 * 1024);
        } catch (IOException e) {
            Logger.logException("HTTP response cache installation failed:", e);
        }
    }

    /*
    Sets up the interstitial: AdMob unless it is disabled, otherwise FreeWheel if enabled.
    Returns false when FreeWheel takes over loading the menu after its prerolls.
    */
    private boolean setupAds() {
        // A missing property counts as enabled, so with neither property set the first branch
        // wins. The second branch is reached only when enableInterstitial holds something other
        // than "true".
        if (AppConfig.getProperty("enableInterstitial") == null || AppConfig.getProperty("enableInterstitial").equalsIgnoreCase("true")) {
            interstitialAd = new com.google.android.gms.ads.g(this);
            interstitialAd.a(getResources().getString(R.string.googleAdMobInterstitial));

            com.google.android.gms.ads.b_2 adRequest = new com.google.android.gms.ads.d_2().a();
            interstitialAd.a(new InterstitialAdListener(this));

            interstitialAd.a(adRequest);

            return true;
        } else if (AppConfig.getProperty("enableFreeWheelInterstitial") == null || AppConfig.getProperty("enableFreeWheelInterstitial").equalsIgnoreCase("true")) {
            interstitialVideoView = (FWVideoView) findViewById(R.id.interstitialVideoView);
            interstitialFrame = (FrameLayout) findViewById(R.id.interstitial_video_frame_layout);

            // parseInt throws if fwNetworkId is missing or not a number, and nothing here catches
            // it.
            networkId = Integer.parseInt(AppConfig.getProperty("fwNetworkId"));
            adsUrl = AppConfig.getProperty("fwAdsURL");
            profile = AppConfig.getProperty("fwProfile");
            siteSectionId = AppConfig.getProperty("fwInterstitialSiteSectionId");
            videoAssetId = AppConfig.getProperty("fwVideoAssetId");

            initFreeWheel();
            return false;
        }

        // Both ad paths are disabled, so onCreate loads the menu straight away.
        return true;
    }

    private void initFreeWheel() {
        Logger.debug("FreeWheel:  Loading AdManager");

        adManager = app.video.AdManager.create(this);
        adManager.setServer(adsUrl);
        adManager.setNetwork(networkId);
        submitAdRequest();
    }

    private void submitAdRequest() {
        try {
            // The task is posted rather than run, so the view becomes visible on the main thread
            // after this method returns.
            new Handler(this.getMainLooper()).post(new ShowVideoTask(this));
            adContext = adManager.newContext();
            adSettings = adContext.getConstants();
            adContext.setProfile(profile, null, null, null);
            adContext.setSiteSection(siteSectionId, 0, 0, adSettings.siteSectionIdType(), 0);
            // The asset id is the configured id with the umaId intent extra appended. A missing
            // extra appends the text "null".
            adContext.setVideoAsset(videoAssetId + getIntent().getStringExtra("umaId"), 1200.0, null, adSettings.videoAssetIdType(), 0, networkId, adSettings.videoDurationType(), 0, adSettings.autoPlayType());
            if (this.midrollTimes != null) {
                // ++id is a pre-increment, so names start at 1: two times give midroll1 and
                // midroll2.
                int id = 0;
                for (Long time : this.midrollTimes)
                    adContext.addTemporalSlot("midroll" + ++id, adSettings.midrollAdUnit(), time, null, 0, 0.0, null, null, 0.0);
            }
            adContext.setActivity(this);
            adContext.setVideoDisplay(interstitialFrame);
            // Registered before submitRequest so the handler is in place when the request-complete
            // event fires.
            adContext.addEventListener(adSettings.requestCompleteEvent(), new AdResponseHandler(this));
            adContext.submitRequest(5D);
        } catch (Exception e) {
            // Reached if any step above throws. The remaining steps, including submitRequest, are
            // then skipped.
            Logger.logException("Unexpected FreeWheel exception #1: ", e);
        }
    }

    final void playPrerolls() {
        Logger.debug("FreeWheel:  Playing preroll slots");
        try {
            interstitialVideoView.setFWContext(adContext);
            // Only slots at the preroll time position are queued. The slot-ended listener is added
            // before the first slot starts.
            prerollSlots = adContext.getSlotsByTimePosition(adSettings.prerollTimePosition());
            adContext.addEventListener(adSettings.slotEndedEvent(), new SlotCompleteHandler(this));
            new Handler(this.getMainLooper()).post(new HideVideoTask(this));
        } catch (Exception e) {
            Logger.logException("Unexpected FreeWheel exception #3: ", e);
        }
    }

    /**
     * Called first from HideVideoTask and then after each preroll ends. With two prerolls, the
     * first call plays slot one, its end plays slot two, and that slot's end finds the list empty
     * and loads the menu. A null list also ends in the menu load.
     */
    final void playNextPreroll() {
        if (prerollSlots != null) {
            if (prerollSlots.size() > 0) {
                // remove(0) takes the front slot, so prerolls play in the order the context
                // returned them.
                app.video.ads.AdSlot adSlot = (app.video.ads.AdSlot) prerollSlots.remove(0);
                Logger.debug("FreeWheel:  Playing preroll slot: " + adSlot.getId());
                adSlot.play();
                // Without a countdown container in the layout, the slot still plays but no frame
                // or countdown is shown.
                View countdownView = findViewById(R.id.countdownContainer);
                if (countdownView != null) {
                    TextView timerText = (TextView) countdownView.findViewById(R.id.countdownTimer);
                    countdownView.setVisibility(View.VISIBLE);
                    interstitialFrame.setVisibility(View.VISIBLE);

                    // Keeps one countdown thread at a time: the previous slot's thread is
                    // interrupted before the new one starts.
                    if (countdownThread != null) {
                        countdownThread.interrupt();
                    }

                    (countdownThread = new Thread(new CountdownRunnable(this, adSlot, timerText))).start();
                }
            } else {
                Logger.debug("FreeWheel:  Finished all prerolls. Starting main content.");
                hideAds();
                menuLoader.load();
            }
        } else {
            hideAds();
            menuLoader.load();
        }
    }

    /**
     * Each step checks for null, so this also works when the ad views were never set up. Clearing
     * the field lets a later preroll start a fresh thread.
     */
    void hideAds() {
        View countdownView = findViewById(R.id.countdownContainer);
        if (countdownView != null)
            countdownView.setVisibility(View.GONE);
        if (interstitialFrame != null)
            interstitialFrame.setVisibility(View.GONE);
        if (countdownThread != null) {
            countdownThread.interrupt();
            countdownThread = null;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.splash_screen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so it is true even if later setup throws.
        started = true;
        super.onCreate(savedInstanceState);

        initCaches();

        menuLoader = new MenuLoader();

        // load the menu now unless FreeWheel loads it after the prerolls
        if (setupAds())
            menuLoader.load();
    }

    public void onEvent(MenuLoadedEvent event) {
        // An empty entry list makes get(0) throw here.
        openMenuItem((QuizItem) event.menu.getEntries().get(0), true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The view is null unless the video-ad path ran.
        if (interstitialVideoView != null) {
            if (interstitialVideoView.isPlaying())
                interstitialVideoView.stopPlayback();
            interstitialVideoView.suspend();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown thread would go on posting to this activity after it is gone.
        if (countdownThread != null)
            countdownThread.interrupt();
    }
}
