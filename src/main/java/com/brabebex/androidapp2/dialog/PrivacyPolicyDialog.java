/*
 * Shows the bundled privacy notice from the app's assets in a WebView with JavaScript enabled, and
 * shows a LoadingDialog while the page loads. Tapping a link whose target contains "#term" opens a
 * TermsOfUseDialog on top. The dialog closes on back, an outside tap or its close button.
 */
package com.brabebex.androidapp2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.sharisberries.androidapp2.R;

/**
 * A dialog displaying the bundled privacy notice HTML.
 */
public class PrivacyPolicyDialog extends Dialog {

    /**
     * Created once per dialog in setUpViews; shown on each progress update below 100 and hidden at
     * 100.
     */
    private LoadingDialog loadingIndicator;
    private Context context;


    public PrivacyPolicyDialog(Context context) {
        super(context, R.style.AdvanceDialogTheme);
        this.context = context;
        setUpViews();
    }

    private void setUpViews() {
        setContentView(R.layout.dialog_privacy_policy);
        setCancelable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.3f;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        WebView webView = (WebView) findViewById(R.id.web_privacy_policy);
        Button btnClose = (Button) findViewById(R.id.btn_close);
        // The cached copy is used when one exists, even if stale; otherwise the content is loaded
        // from its source.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setJavaScriptEnabled(true);
        loadingIndicator = new LoadingDialog(context);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress reaches 100 when loading finishes, so the indicator is hidden then;
                // earlier updates keep it showing.
                if (newProgress == 100) {
                    loadingIndicator.hide();
                } else {
                    loadingIndicator.show();
                }
            }
        });
        webView.loadUrl("file:///android_asset/html/privacynotice.html");
        // Tapping a "#term" link opens the terms of use dialog
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                WebView webView = (WebView) v;
                WebView.HitTestResult result = webView.getHitTestResult();
                // The hit test is checked only when the finger lifts, so one tap opens at most one
                // terms dialog and touches that scroll or start a press are ignored.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (result.getExtra() != null) {
                        // getExtra holds the link target under the touch; any target containing
                        // "#term" counts, wherever that text appears in it.
                        if (result.getExtra().contains("#term")) {
                            TermsOfUseDialog dialog = new TermsOfUseDialog(context, AppConstants.termsOfUseTitle);
                            dialog.show();
                            // Returning false in every case lets the WebView still handle the
                            // touch itself, so scrolling and normal link handling keep working.
                            return false;
                        }
                    }
                }
                return false;
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
