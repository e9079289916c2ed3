/*
 * When a page finishes loading, injects script that pads the page body top and bottom, then hides
 * the host activity's progress indicator.
 */
package it.mtv.app.music.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewPageClient extends WebViewClient {
    /**
     * Kept so that onPageFinished can reach the activity's progressController.
     */
    final WebViewActivity hostActivity;
    
    WebViewPageClient(WebViewActivity pActivity) {
        hostActivity = pActivity;
    }
    @Override
    public void onPageFinished(WebView view, String url) {
    	// add top and bottom margins to the loaded page
    	view.loadUrl("javascript:document.body.style.marginTop=\"60px\"; document.body.style.marginBottom=\"60px\";void 0");
        hostActivity.progressController.hide();
    }
}
