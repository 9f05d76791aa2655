/*
 * Shows the contract whose address comes in the intent, under a title bar whose back button closes
 * the screen. An address ending in ".pdf", in any letter case, goes straight to another app
 * through ACTION_VIEW. Any file the loaded page starts to download goes the same way. Any other
 * non-null address loads in the WebView with JavaScript on. With no address the WebView stays
 * blank.
 */
package com.lorsator.licai.ui.activity.myProf;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.utils.AndroidUtils;

/**
 * 电子合同: opens the contract at the "WEBVIEW_URL" extra. A web page shows in place; a PDF,
 * which a WebView cannot show, is handed to the phone's PDF viewer.
 */
public class PdfWebViewAct extends BaseFragmentActivity {

	/**
	 * Kept as a field so that onDestroy can release it.
	 */
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they would return null.
		setContentView(R.layout.activity_pdf_webview);
		((TextView) findViewById(R.id.nav_main_title)).setText("电子合同");
		RelativeLayout leftBtn = (RelativeLayout) findViewById(R.id.nav_left_layout);
		leftBtn.setClickable(true);
		findViewById(R.id.nav_left_img).setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Null when the caller passed no such extra; both branches at the end test for it.
		final String url = getIntent().getStringExtra("WEBVIEW_URL");
		webView = (WebView) findViewById(R.id.pdf_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// With a WebViewClient set, links tapped in the page load inside this WebView instead of
		// being handed to a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String downloadUrl, String userAgent, String contentDisposition,
					String mimetype, long contentLength) {
				openExternally(downloadUrl);
			}
		});
		// Example: an address ending in "contract.PDF" lowercases to end in ".pdf" and opens
		// outside, while one ending ".pdf?id=1" does not match and loads here.
		if (url != null && url.toLowerCase().endsWith(".pdf")) {
			openExternally(url);
		} else if (url != null) {
			webView.loadUrl(url);
		}
	}

	private void openExternally(String url) {
		try {
			// A failed launch is caught below, so the screen stays open.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			AndroidUtils.Toast(this, "未找到可以打开合同的应用");
		}
	}

	@Override
	protected void onDestroy() {
		// Destroyed before super.onDestroy, while the activity is still there.
		webView.destroy();
		super.onDestroy();
	}
}
