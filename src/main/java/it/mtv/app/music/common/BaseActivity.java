/*
 * Base for the app's screens, tying each one to the shared menu and progress fragments, the event
 * bus and the navigation between screens. onCreate loads the settings when needed, inflates the
 * subclass layout, picks up the two fragments and labels the menu from QuizManager's current
 * entry. Between onStart and onStop the screen is registered on the default EventBus, so only
 * started screens show errors, toggle the progress fragment, react to menu choices and handle
 * back. Navigation goes either through openMenuItem, which records the chosen entry in QuizManager
 * before starting its screen, or through the open* helpers, which build an intent with the content
 * id, title and tracked screen name. Static helpers build image URLs from the settings and read
 * screen metrics through the stored application context.
 */
package it.mtv.app.music.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import de.greenrobot.event.EventBus;

import it.mtv.app.music.chart.ChartActivity;
import it.mtv.app.music.chartcollection.ChartCollectionActivity;
import it.mtv.app.music.common.events.ErrorEvent;
import it.mtv.app.music.common.events.ScreenNames;
import it.mtv.app.music.common.events.Visibility;
import it.mtv.app.music.common.mainmenu.BackClickEvent;
import it.mtv.app.music.common.mainmenu.MainMenuController;
import it.mtv.app.music.common.mainmenu.MenuItemEvent;
import it.mtv.app.music.common.progress.ProgressController;
import it.mtv.app.music.epg.EpgActivity;
import it.mtv.app.music.eventcollection.EventCollectionActivity;
import it.mtv.app.music.franchisecollection.FranchiseCollectionActivity;
import it.mtv.app.music.game.GameActivity;
import it.mtv.app.music.gamecollection.GameCollectionActivity;
import it.mtv.app.music.genericcollection.GenericCollectionActivity;
import it.mtv.app.music.models.Game;
import it.mtv.app.music.models.QuizItem;
import it.mtv.app.music.models.QuizManager;
import it.mtv.app.music.personcontext.PersonContextActivity;
import it.mtv.app.music.utils.AppConfig;
import it.mtv.app.music.utils.log.Logger;
import it.mtv.app.music.webview.WebViewActivity;
import it.mtv.mtvmusic.R;

/**
 * Root of every screen: sets the layout, finds the menu and progress fragments, handles the
 * common events (errors, progress, menu choice, back) while the screen is started, and opens the
 * other screens.
 *
 * Extras of the opened screens: "mtvId" (the feed id of the content), "google_tracking_screename"
 * (the tracked screen name), "title" (the screen's title, shown beside the current menu entry),
 * "pageUrl" (web view page) and "game" (game screen).
 */
public abstract class BaseActivity extends Activity {

    /** Menu entry URL markers, the value of a menu entry's "URL". */
    public static final String MENU_WEBVIEW = "{webview}";
    public static final String MENU_GENERIC = "{generic}";
    public static final String MENU_CHART_COLLECTION = "{chartcollection}";
    public static final String MENU_EVENT_COLLECTION = "{eventcollection}";
    public static final String MENU_FRANCHISE_COLLECTION = "{franchisecollection}";
    public static final String MENU_GAME_COLLECTION = "{gamecollection}";
    public static final String MENU_EPG = "{epg}";

    /** Counts the video launches; every third one (0, 3, 6...) gets the prerolls. */
    public static int videoLaunchCount = 0;

    /** Application context for the static helpers, set by the first screen created. */
    private static Context appContext;

    /** Null when the layout holds no menu fragment (e.g. the splash). */
    protected MainMenuController mainMenuController;

    /** Null when the layout holds no progress fragment. */
    public ProgressController progressController;

    /**
     * Layout passed to setContentView in onCreate; it may hold menu_fragment and
     * progress_fragment, which are looked up by id right after inflation.
     */
    protected abstract int getLayoutResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored first so the static helpers (resources(), isTabletLayout) use this app's
        // resources instead of the system fallback; every created screen overwrites it with the
        // same application context.
        appContext = getApplicationContext();
        // a screen started without the splash still needs the settings
        if (AppConfig.getProperty("feedUrl") == null)
            AppConfig.init(appContext);

        // Must come before the two lookups below, because the fragments declared in the layout
        // exist only once it has been inflated; a layout without them leaves the fields null.
        setContentView(getLayoutResId());
        mainMenuController = (MainMenuController) getFragmentManager().findFragmentById(R.id.menu_fragment);
        progressController = (ProgressController) getFragmentManager().findFragmentById(R.id.progress_fragment);

        // labels: the current menu entry and this screen's title (none for a menu entry's screen);
        // a screen with a title (opened from a list) also shows the back button
        QuizItem current = QuizManager.getInstance().getCurrent();
        // Without a menu fragment, or with no entry yet current in QuizManager, the labels are
        // left untouched.
        if (mainMenuController != null && current != null) {
            if (getIntent().getStringExtra("title") != null)
                mainMenuController.showTitle(current.getTitle());
            // The second label is null for a screen opened from the menu, since openMenuItem sets
            // no "title" extra, while contentIntent always sets one.
            mainMenuController.setLabels(current.getTitle(), getIntent().getStringExtra("title"));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so the onEvent handlers below run only while this
        // screen is started and a screen in the background never shows a dialog or opens another
        // screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Adds the content fragment to fragment_container; after a restart (savedState not null) the
     * fragment manager has already restored it.
     */
    protected void showFragment(Fragment fragment, Bundle savedState) {
        // A saved state means the activity is being recreated and the fragment manager puts the
        // earlier fragment back itself; adding again would stack a second copy in
        // fragment_container.
        if (savedState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    public void onEvent(ErrorEvent event) {
        // A finishing screen can still be registered until onStop; the error is then dropped
        // without logging instead of opening a dialog on an activity that is going away.
        if (isFinishing())
            return;
        Logger.error("Error [" + event.type + "] title[" + event.title + "] message[" + event.message + "]");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // A null or empty title leaves the dialog without a title; a null message falls back to
        // the error type's toString().
        if (event.title != null && !event.title.equals(""))
            builder.setTitle(event.title);
        builder.setMessage(event.message != null ? event.message : event.type.toString());
        // The OK button has no listener, so tapping it only dismisses the dialog.
        builder.setPositiveButton(android.R.string.ok, null);
        builder.show();
    }

    public void onEvent(ScreenNames event) {
        // Layouts without a progress fragment ignore these events.
        if (progressController == null)
            return;
        // Any state other than SHOW hides the progress fragment.
        if (event.state == Visibility.SHOW)
            progressController.show();
        else
            progressController.hide();
    }

    public void onEvent(MenuItemEvent event) {
        // A menu choice that reaches a finishing screen is ignored, so no second screen is opened
        // from it.
        if (isFinishing())
            return;
        // false keeps this screen on the back stack beneath the opened one.
        openMenuItem(event.item, false);
    }

    public void onEvent(BackClickEvent event) {
        // The menu's back button behaves exactly like the device back key.
        onBackPressed();
    }

    /**
     * Opens the screen of a menu entry, picked by the entry's URL marker (item URL); the
     * entry's mtvi:id (item id) is the content id. An unknown marker opens the generic
     * collection. Coming from the splash, the splash finishes.
     */
    public void openMenuItem(QuizItem item, boolean fromSplash) {
        // The entry becomes QuizManager's current one before the new screen starts, so that
        // screen's onCreate labels its menu with this entry's title.
        QuizManager.getInstance().setCurrent(item);
        QuizManager.getInstance().setCurrentId(item.getId());

        // A null URL becomes "" because a switch on a null String throws NullPointerException; ""
        // then falls to the default case.
        String marker = item.getUrl() == null ? "" : item.getUrl();
        Class<?> screen;
        switch (marker) {
            case MENU_WEBVIEW:
                screen = WebViewActivity.class;
                break;
            case MENU_CHART_COLLECTION:
                screen = ChartCollectionActivity.class;
                break;
            case MENU_EVENT_COLLECTION:
                screen = EventCollectionActivity.class;
                break;
            case MENU_FRANCHISE_COLLECTION:
                screen = FranchiseCollectionActivity.class;
                break;
            case MENU_GAME_COLLECTION:
                screen = GameCollectionActivity.class;
                break;
            case MENU_EPG:
                screen = EpgActivity.class;
                break;
            case MENU_GENERIC:
                screen = GenericCollectionActivity.class;
                break;
            // Any other marker, including "", is logged at warn level and treated like
            // MENU_GENERIC.
            default:
                Logger.warn("Unknown menu URL [" + marker + "], opening the generic collection");
                screen = GenericCollectionActivity.class;
                break;
        }
        Intent intent = new Intent(this, screen);
        // No "title" extra is set here, which the new screen's onCreate reads as a menu entry's
        // screen: no back button and no second label.
        intent.putExtra("mtvId", item.getId());
        intent.putExtra("google_tracking_screename", item.getTitle().trim());
        // Only the web view gets the page URL; the identity check works because each branch
        // assigns a class literal.
        if (screen == WebViewActivity.class)
            intent.putExtra("pageUrl", item.getPageUrl());
        startActivity(intent);

        // finish runs after startActivity, so the splash closes only once the next screen has been
        // requested, and back from that screen does not return to it.
        if (fromSplash)
            finish();
    }

    public void openPersonContext(String id, String title) {
        // The tracked name joins the screen kind and the title, e.g. title "Artist" gives
        // "personcontext/Artist"; the title is also sent unchanged as the "title" extra.
        openContent(PersonContextActivity.class, id, title, "personcontext/" + title);
    }

    public void openChart(String id, String title) {
        openContent(ChartActivity.class, id, title, "chart/" + title);
    }

    public void openFranchise(String id, String title) {
        openContent(FranchiseCollectionActivity.class, id, title, "franchise/" + title);
    }

    public void openEvent(String id, String title) {
        openContent(EventCollectionActivity.class, id, title, "event/" + title);
    }

    /**
     * A playlist opens in the video list screen, PersonContextActivity.
     */
    public void openPlaylist(String id, String title) {
        // Same screen as openPersonContext; only the tracked name, "playlist/" plus the title,
        // tells the two apart.
        openContent(PersonContextActivity.class, id, title, "playlist/" + title);
    }

    public void openWebView(String id, String url, String title) {
        // Built with contentIntent so the page gets the same id, title and tracked name extras as
        // other content, plus "pageUrl".
        Intent intent = contentIntent(WebViewActivity.class, id, title, "webview/" + title);
        intent.putExtra("pageUrl", url);
        startActivity(intent);
    }

    public void openGameDetail(Game game) {
        Intent intent = contentIntent(GameActivity.class, game.getId(), game.getTitle(),
                "games-detail/" + game.getTitle());
        // The game object itself travels in the intent, which putExtra accepts only because Game
        // is Parcelable or Serializable.
        intent.putExtra("game", game);
        startActivity(intent);
    }

    private void openContent(Class<?> screen, String id, String title, String screenName) {
        startActivity(contentIntent(screen, id, title, screenName));
    }

    /**
     * Shared by every open* helper: content id under "mtvId", display title under "title" (its
     * presence is what onCreate checks) and tracked name under "google_tracking_screename".
     */
    private Intent contentIntent(Class<?> screen, String id, String title, String screenName) {
        Intent intent = new Intent(this, screen);
        intent.putExtra("mtvId", id);
        intent.putExtra("title", title);
        intent.putExtra("google_tracking_screename", screenName);
        return intent;
    }

    /** Base URL of the content feeds (setting feedUrl). */
    public static String getFeedUrl() {
        return AppConfig.getProperty("feedUrl");
    }

    /** The image of the content id (setting imageUrl). */
    public static String getImageUrl(String id) {
        // With imageUrl set to a base B and id "abc" the result is B/abc?quality=0.85; the id is
        // appended as is, without URL encoding.
        return AppConfig.getProperty("imageUrl") + "/" + id + "?quality=0.85";
    }

    /** Thumbnail of the content id, as shown in the list rows. */
    public static String getPreviewImageUrl(String id) {
        // Same base and id as getImageUrl with a 320x180 size, a 16:9 frame.
        return AppConfig.getProperty("imageUrl") + "/" + id + "?width=320&height=180&quality=0.85";
    }

    /** Large cropped image of the content id, as shown in the preview pane. */
    public static String getCroppedImageUrl(String id) {
        // Twice the preview size, 640x360, with crop=true.
        return AppConfig.getProperty("imageUrl") + "/" + id + "?width=640&height=360&crop=true&quality=0.85";
    }

    private static Resources resources() {
        // Before any screen has been created appContext is null and the system resources are used;
        // they describe the display but cannot reach app resources.
        return appContext != null ? appContext.getResources() : Resources.getSystem();
    }

    /** True on screens at least 600dp wide (bool is_tablet in values-sw600dp). */
    public static boolean isTabletLayout() {
        // Without an app context the app's bool resource is out of reach, so the same 600dp rule
        // is checked directly on the system configuration's smallest width.
        if (appContext == null)
            return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
        return appContext.getResources().getBoolean(R.bool.is_tablet);
    }

    public static float getDensity() {
        // Pixels per dp, e.g. 2.0 means a 100dp view is 200 pixels wide.
        return resources().getDisplayMetrics().density;
    }

    public static int getScreenWidthDp() {
        // Width in dp for the current orientation, so it changes on rotation, unlike the smallest
        // width used by the tablet test.
        return resources().getConfiguration().screenWidthDp;
    }

    public static int getScreenHeightDp() {
        return resources().getConfiguration().screenHeightDp;
    }

    /** The device kind sent to the video metadata service. */
    public static String getVideoDevice() {
        // Follows the tablet layout test, not the device model, so any device in a 600dp
        // configuration reports androidTablet.
        return isTabletLayout() ? "androidTablet" : "androidPhone";
    }

    public static int getOsVersion() {
        return Build.VERSION.SDK_INT;
    }
}
