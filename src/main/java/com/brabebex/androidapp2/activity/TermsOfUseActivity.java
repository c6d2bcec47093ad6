/*
 * Shows the terms of use web page in a WebView and trims the site's chrome by running injected
 * JavaScript. As resources load, the first header and a modal heading are removed. When a page
 * finishes, its footer is removed and the loading dialog opened in setupContentView is dismissed.
 * Every link is followed inside the same WebView.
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

public class TermsOfUseActivity extends BaseActivity {

    private TextView backButton, headerTitle, headerRightIcon, headerRightText;

    private LoadingDialog loadingDialog;

    private WebView webView;

    private void loadPage(String url) {
        // The client is installed before loadUrl so the first load's callbacks already reach it.
        webView.setWebViewClient(new WebViewClient() {
            // onLoadResource fires for every resource. The first header is removed once per
            // page; a flag on the window keeps later runs from removing further headers.
            public void onLoadResource(WebView view, String url) {
                view.loadUrl("javascript:(function() { if (!window.siteHeaderRemoved) { var head = document.getElementsByTagName('header')[0];" +
                        "head.parentNode.removeChild(head); window.siteHeaderRemoved = true; }" +
                        "})()");

                // Runs on every resource load; if no element has that class, the script fails
                // inside the page without affecting the Java side.
                view.loadUrl("javascript:(function() { " +
                        "document.getElementsByClassName('ModalContentHeading')[0].style.display='none'; " +
                        "})()");
            }

            public void onPageFinished(WebView view, String url) {
                try {
                    // Footer removal waits for page finish, when the footer is expected to be in
                    // the document.
                    view.loadUrl("javascript:(function() { var footer = document.getElementsByTagName('footer')[0];" +
                            "footer.parentNode.removeChild(footer);" +
                            "})()");
                    // Inside the try so that a failure while dismissing the dialog is logged
                    // rather than thrown.
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    AppLog.logException(e);
                }
            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // keep every followed link inside this WebView
                view.loadUrl(url);
                // Returning true tells the WebView that the navigation was handled here.
                return true;
            }
        });

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Needed for the injected javascript: URLs to run; it is set before the first loadUrl
        // below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shared under the name activity_faq; it must contain the webView id.
        setContentView(R.layout.activity_faq);
    }

    @Override
    protected void setupContentView() {
        initHeaderLayouts();
        setupRefreshNavigation();
        backButton      = getBackTextView();
        headerTitle     = getRightLeftText();
        headerRightIcon = getRightMiddleText();
        headerRightText = getRightMostText();
        setTitleText(getResources().getString(R.string.terms_of_use));
        setBackArrowIcon(getResources().getDrawable(R.drawable.back_arrow));
        headerTitle.setVisibility(View.GONE);
        headerRightIcon.setVisibility(View.GONE);
        headerRightText.setVisibility(View.GONE);
        webView = (WebView) findViewById(R.id.webView);

        loadingDialog = new LoadingDialog(this);
        // Cancelable, so back closes the dialog while the page keeps loading.
        loadingDialog.setCancelable(true);
        loadingDialog.show();

        loadPage(app.core2.ApiConfig.baseUrl + "About-Us-Terms-of-Use");
        lockDrawer();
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
    protected void setupListeners() {}

    @Override
    protected void initData() {}
}
