/*
 * Displays the bundled terms-of-use page from the app's assets in a WebView under a header text
 * passed by the caller. It reuses the privacy-policy layout and shows a LoadingDialog until
 * progress reaches 100. PrivacyPolicyDialog opens it when a "#term" link is tapped. It closes on
 * back, an outside tap or its close button.
 */
package com.brabebex.androidapp2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.brabebex.androidapp2.widget.LoadingDialog;
import com.sharisberries.androidapp2.R;

public class TermsOfUseDialog extends Dialog {

    private LoadingDialog loadingIndicator;
    private Context context;
    private String title;
    private String placeholder = "";

    public TermsOfUseDialog(Context context, String title) {
        super(context, R.style.AdvanceDialogTheme);
        this.context = context;
        this.title = title;
        // Runs from the constructor, so the header and WebView load are set up before the caller
        // calls show().
        setUpViews();
    }

    private void setUpViews() {
        // Shares its layout with PrivacyPolicyDialog, so that layout must keep tv_header,
        // web_privacy_policy and btn_close for both dialogs.
        setContentView(R.layout.dialog_privacy_policy);
        setCancelable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.3f;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        TextView header = (TextView) findViewById(R.id.tv_header);
        header.setText(title);
        WebView webView = (WebView) findViewById(R.id.web_privacy_policy);
        Button btnClose = (Button) findViewById(R.id.btn_close);
        // The cached copy is used when one exists, even if stale; otherwise the content is loaded
        // from its source.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setJavaScriptEnabled(true);
        loadingIndicator = new LoadingDialog(context);
        webView.setWebChromeClient(new WebChromeClient() {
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

        webView.loadUrl("file:///android_asset/html/termofuse.html");
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing this dialog leaves any dialog beneath it, such as the privacy notice,
                // still open.
                dismiss();
            }
        });
    }
}
