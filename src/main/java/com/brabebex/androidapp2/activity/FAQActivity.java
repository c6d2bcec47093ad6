/*
 * Shows the FAQ page in a web view under a header with only a back button, with a cancelable
 * loading dialog until the page finishes. Links tapped inside the page are handed to an external
 * app rather than loaded in place.
 */
package com.brabebex.androidapp2.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.core2.AppLog;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.sharisberries.androidapp2.R;

/**
 *  This activity shows the FAQ page content with a back button.
 */
public class FAQActivity extends BaseActivity {

	private WebView webView;
	private TextView titleView;
	private TextView backButton;
	private TextView headerIconOne;
	private TextView headerIconTwo;
	private TextView headerIconThree;
	private LoadingDialog loadingDialog;
	
	/**
	 * Installs the client before loading so the first page's finish callback can dismiss the
	 * dialog shown in setupContentView; dismissal errors are only logged.
	 */
	private void loadPage(String url) { 
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				try {
					loadingDialog.dismiss();
				}catch (Exception e){
					AppLog.logException(e);
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Each link is first wrapped in a browser-specific navigate URI; when no installed
				// app handles that, the plain URL is used instead, and returning true keeps the
				// web view from loading it itself.
				Uri uri = Uri.parse("googlechrome://navigate?url=" + url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				if (intent.resolveActivity(getPackageManager()) == null) {
					intent.setData(Uri.parse(url));
				}
				startActivity(intent);
				return true;

			}
		});
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);

	}

	@Override
	protected void setupContentView() {
		initHeaderLayouts();
		setupRefreshNavigation();
		backButton = getBackTextView();
		headerIconOne = getRightLeftText();
		headerIconTwo = getRightMiddleText();
		headerIconThree = getRightMostText();
		titleView = getTitleView();
		titleView.setText(getResources().getString(R.string.faqs));
		setBackArrowIcon(getResources().getDrawable(R.drawable.header_back_arrow));
		headerIconOne.setVisibility(View.GONE);
		headerIconTwo.setVisibility(View.GONE);
		headerIconThree.setVisibility(View.GONE);
		webView = (WebView) findViewById(R.id.webView);
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setCancelable(true);
		// The dialog is shown before loadPage, since the page-finished callback is what dismisses
		// it.
		loadingDialog.show();
		loadPage(AppConstants.faqPageUrl);
		lockDrawer();
		hideSearchIcon();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_faq);
	}

	@Override
	protected void bindViews() {
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
				
			}
		});
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void setupListeners() {

	}
}
