/*
 * Shows the site's privacy policy page in a WebView and strips the site header, modal heading and
 * footer with injected JavaScript so mainly the policy content remains. setupContentView finds the
 * views, shows a cancelable loading dialog and calls loadPolicyPage with the page under
 * ApiConfig.baseUrl; onPageFinished dismisses the dialog.
 */
package com.brabebex.androidapp2.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.core2.AppLog;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.sharisberries.androidapp2.R;

/**
 * Privacy Policy Activity
 */
public class PrivacyPolicyActivity extends BaseActivity {
	private TextView backButton, headerText, subHeaderText, footerText;
	private WebView policyWebView;
	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_faq);
	}

	/**
	 * Loads the page with its header and footer removed.
	 */
	private void loadPolicyPage(final String url) {
		// onLoadResource fires for every resource. The first header is removed once per page; a
		// flag on the window keeps later runs from removing further headers.
		policyWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onLoadResource(final WebView view, final String url) {
				view.loadUrl("javascript:(function() { if (!window.siteHeaderRemoved) { var head = document.getElementsByTagName('header')[0];head.parentNode.removeChild(head); window.siteHeaderRemoved = true; }})()");
				// Unlike the header script, this has no flag and runs on every resource load,
				// hiding the first ModalContentHeading element each time.
				view.loadUrl("javascript:(function() { document.getElementsByClassName('ModalContentHeading')[0].style.display='none'; })()");
			}
			@Override
			public void onPageFinished(final WebView view, final String url) {
				try {
					// The footer is removed only once the page has finished loading; the catch
					// logs exceptions raised on the Java side here, such as from dismissing the
					// dialog.
					view.loadUrl("javascript:(function() { var footer = document.getElementsByTagName('footer')[0];footer.parentNode.removeChild(footer);})()");
					loadingDialog.dismiss();
				} catch (final Exception exception) {
					AppLog.logException(exception);
				}
			}
			
			@Override
			public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
				// Links load in this same WebView instead of leaving the app, so the injected
				// clean-up keeps applying to the pages they open.
				webView.loadUrl(url);
				return true;
			}
		});		
		policyWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// JavaScript must be enabled for the javascript: URLs above to run.
		policyWebView.getSettings().setJavaScriptEnabled(true);
		policyWebView.loadUrl(url);
	}

	@Override
	protected void setupContentView() {
		initHeaderLayouts();
		setupRefreshNavigation();
		backButton = getBackTextView();
		headerText = getRightLeftText();
		subHeaderText = getRightMiddleText();
		footerText = getRightMostText();
		setTitleText(getResources().getString(R.string.privacy_policy));
		setBackArrowIcon(getResources().getDrawable(R.drawable.back_arrow));
		headerText.setVisibility(View.GONE);
		subHeaderText.setVisibility(View.GONE);
		footerText.setVisibility(View.GONE);
		policyWebView = (WebView) findViewById(R.id.webView);
		loadingDialog = new LoadingDialog(this);
		// Shown before the load starts and cancelable, so the user can dismiss it if the page
		// never finishes.
		loadingDialog.setCancelable(true);
		loadingDialog.show();
		loadPolicyPage(app.core2.ApiConfig.baseUrl + "About-Us-Privacy-Policy");
		lockDrawer();
	}

	@Override
	protected void bindViews() {
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void setupListeners() {
		
	}

	@Override
	protected void initData() {
		
	}
}
