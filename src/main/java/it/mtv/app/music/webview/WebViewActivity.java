/*
 * Shows a web page in a WebView, reports a screen name to the app tracker and loads the URL from
 * the intent's pageUrl extra; WebViewPageClient runs when loading ends.
 */
package it.mtv.app.music.webview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;

import it.mtv.app.music.MTVApplication;
import it.mtv.app.music.common.BaseActivity;
import it.mtv.mtvmusic.R;

public class WebViewActivity extends BaseActivity {
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_webview;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        ((MTVApplication)getApplication())
		.getTracker()
		.trackScreen(getIntent().getExtras().getString("google_tracking_screename"));
		WebView webView = (WebView)findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		// The client is set before loadUrl so that its onPageFinished also fires for this first
		// load.
		webView.setWebViewClient(new WebViewPageClient(this));
		webView.loadUrl(getIntent().getStringExtra("pageUrl"));
	}
}
