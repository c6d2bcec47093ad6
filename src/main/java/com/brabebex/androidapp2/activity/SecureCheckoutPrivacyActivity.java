/*
 * Shows a web page full screen with a title bar and a close control. The page URL, title and
 * origin screen come from the "Url", "Title" and "From" extras. A non-cancelable loading dialog
 * stays up until the first page finishes. Script enabled in the WebView then strips the site
 * header, footer and modal heading. Links stay inside the view, and the activity finishes as soon
 * as a loaded resource matches the API base URL.
 */
package com.brabebex.androidapp2.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core2.AppLog;
import app.core2.KeyboardUtils;

import com.brabebex.androidapp2.widget.LoadingDialog;
import com.sharisberries.androidapp2.R;

public class SecureCheckoutPrivacyActivity extends Activity {

    private WebView webView;
    private ImageView closeButton;
    private TextView titleText;
    private String pageTitle, pageUrl, fromScreen;
    private LoadingDialog loadingDialog;
    private RelativeLayout closeLayout;
    private boolean finished = false;

    /**
     * Method to load the given page in the Web View
     *
     * @param pageUrl the page to load
     */
    private void loadPage(String pageUrl) {
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {

                // Hides the keyboard whenever the reset-password servlet is fetched.
                if (url.equalsIgnoreCase(app.core2.ApiConfig.baseUrl + "webapp/wcs/stores/servlet/ResetPassword")) {
                    KeyboardUtils.hideKeyboard(SecureCheckoutPrivacyActivity.this);
                }

                // The first comparison alone is enough: any resource whose URL equals the base URL
                // closes the screen, whatever the "From" value is.
                if (url.equalsIgnoreCase(app.core2.ApiConfig.baseUrl) ||url.equalsIgnoreCase(app.core2.ApiConfig.baseUrl) && fromScreen.equalsIgnoreCase(getResources().getString(R.string.forgot_password))) {
                    finish();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished runs for every page loaded in this view, so the dialog is
                // dismissed each time and the strip scripts run again.
                loadingDialog.dismiss();
                try {
                    // The three snippets run as separate loads, so a page missing one of these
                    // elements still has the other two removed.
                    view.loadUrl("javascript:(function() { var head = document.getElementsByTagName('header')[0];head.parentNode.removeChild(head);})()");
                    view.loadUrl("javascript:(function() { document.getElementsByClassName('ModalContentHeading')[0].style.display='none'; })()");
                    view.loadUrl("javascript:(function() { var footer = document.getElementsByTagName('footer')[0];footer.parentNode.removeChild(footer);})()");
                    KeyboardUtils.hideKeyboard(SecureCheckoutPrivacyActivity.this);
                } catch (Exception e) {
                    AppLog.logException(e);
                }
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                KeyboardUtils.hideKeyboard(SecureCheckoutPrivacyActivity.this);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link opens in this same WebView; returning true tells the WebView the load
                // has already been handled.
                view.loadUrl(url);
                return true;
            }
        });
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(pageUrl);
        //Reduce the text zoom by 10 points
        int textZoom = webView.getSettings().getTextZoom()-10;
        webView.getSettings().setTextZoom(textZoom);

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_layout);
        titleText = (TextView) findViewById(R.id.webViewText);
        closeButton = (ImageView) findViewById(R.id.closeWebview);
        closeLayout = (RelativeLayout) findViewById(R.id.closeWebviewLayout);
        webView = (WebView) findViewById(R.id.webView);
        loadingDialog = new LoadingDialog(this);
        // Not cancelable, so the user cannot dismiss it before onPageFinished does.
        loadingDialog.setCancelable( false );
        loadingDialog.show();
        // Tints the close icon opaque white: alpha, red, green and blue are all 255.
        closeButton.setColorFilter(Color.argb(255, 255, 255, 255));

        // The fields are set only when the Url or Title extra is non-empty; otherwise pageUrl and
        // pageTitle stay null and are passed on as they are.
        if (!getIntent().getStringExtra("Url").isEmpty() || !getIntent().getStringExtra("Title").isEmpty()) {
            pageUrl = getIntent().getStringExtra("Url");
            pageTitle = getIntent().getStringExtra("Title");
            fromScreen = getIntent().getStringExtra("From");


        }
        titleText.setText(pageTitle);


        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loadPage(pageUrl);


    }
}
