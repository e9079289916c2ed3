/*
 * Opens the news entry of the side menu under Robolectric, starting from the splash screen. It
 * then checks that the web page activity loads the news URL, shows its progress view and sets the
 * menu label. Finally, a finished page load must inject top and bottom body margins through a
 * javascript: URL and hide the progress view.
 */
package it.mtv.app.music.webview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import it.mtv.app.music.AppHost;
import it.mtv.app.music.main.MainActivity;
import it.mtv.mtvmusic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    @Test
    public void theNewsEntryLoadsItsPageAndInjectsTheMarginsWhenThePageIsFinished() {
        AppHost.start();
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity home = AppHost.launch(AppHost.nextStarted());
        // Unregistering the splash activity from the default EventBus leaves only the activities
        // launched later subscribed to events posted during the test.
        EventBus.getDefault().unregister(splash);
        // the user opens the menu and chooses its last entry, News
        home.findViewById(R.id.menu_selector).performClick();
        ListView menu = home.findViewById(R.id.menu);
        // Position 6 is the seventh row. The id is taken from the adapter, as a real tap would
        // pass it.
        menu.performItemClick(null, 6, menu.getItemIdAtPosition(6));
        Intent opened = AppHost.nextStarted();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        Activity page = AppHost.launch(opened);

        WebView webView = page.findViewById(R.id.webView);
        View progress = page.getFragmentManager().findFragmentById(R.id.progress_fragment).getView();
        assertEquals("http://web.example/news", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(" News ", ((TextView) page.findViewById(R.id.current_menu_label)).getText().toString());

        // The shadow WebView does not really load pages, so the test calls the registered client's
        // onPageFinished itself to reach the margin injection.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://web.example/news");
        assertEquals("javascript:document.body.style.marginTop=\"60px\"; document.body.style.marginBottom=\"60px\";void 0",
                shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.GONE, progress.getVisibility());
    }
}
