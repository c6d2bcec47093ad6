/*
 * Shows a fingerprint sign-in dialog and switches its icon, status text and color among hint,
 * error and success states. The authenticator is started in onResume and cancelled in onPause, so
 * it only listens while the dialog is in the foreground. showError displays a warning, and 1600 ms
 * later run() restores the hint state. showSuccess cancels that pending reset. setDescription and
 * setAuthenticator must be called before the view is built and the fragment resumes.
 */
package com.pelvinex.checkout;

import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A Dialog fragment to show fingerprint data
 */
@TargetApi(Build.VERSION_CODES.M)
public final class FingerprintDialogFragment extends DialogFragment implements View.OnClickListener, Runnable {

    interface FingerprintCallback {}

    /**
     * The fragment itself is the reset task, so the same instance is both posted and removed.
     */
    private Runnable resetRunnable = this;
    private TextView descriptionView;
    private TextView statusView;
    private ImageView iconView;
    private String description;
    private FingerprintAuthenticator authenticator;
    private FingerprintCallback callback;

    public void onClick(View source) {
        dismiss();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the values passed to the setters when the activity is
        // recreated.
        setRetainInstance(true);
        int style = DialogFragment.STYLE_NORMAL;
        int theme;
        theme = android.R.style.Theme_Material_Light_Dialog;
        setStyle(style, theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fingerprint_dialog_container, container);
        getDialog().setTitle(getString(R.string.vco_fingerprint_sign_in));

        Button cancelBtn = (Button) view.findViewById(R.id.cancel_button);
        iconView = (ImageView) view.findViewById(R.id.fingerprint_icon);
        descriptionView = (TextView) view.findViewById(R.id.fingerprint_description);
        // The description is read only here, so a later setDescription call does not change a view
        // that is already shown.
        descriptionView.setText(this.description);
        statusView = (TextView) view.findViewById(R.id.fingerprint_status);
        cancelBtn.setOnClickListener(this);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // This throws if setAuthenticator was never called.
        authenticator.cancelAuthentication();
    }

    @Override
    public void onResume() {
        super.onResume();
        authenticator.startListening();
    }

    /**
     * Restores the hint state and is posted by showError.
     */
    public void run() {
        statusView.setTextColor(statusView.getResources().getColor(R.color.hint_color, null));
        statusView.setText(statusView.getResources().getString(R.string.vco_fingerprint_hint));
        iconView.setImageResource(R.drawable.ic_fp_40px);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void showError() {
        String errorText = getResources().getString(R.string.vco_fingerprint_not_recognized);
        iconView.setImageResource(R.drawable.ic_fingerprint_error);
        statusView.setText(errorText);
        statusView.setTextColor(statusView.getResources().getColor(R.color.warning_color, null));
        // Removing the pending reset first restarts the 1600 ms timer on each repeated error.
        statusView.removeCallbacks(resetRunnable);
        statusView.postDelayed(resetRunnable, 1600L);
    }

    public void setAuthenticator(FingerprintAuthenticator authenticator) {
        this.authenticator = authenticator;
    }

    public void setCallback(FingerprintCallback callback) {
        this.callback = callback;
    }

    public void showSuccess() {
        // Cancelling the pending reset stops a recent error from replacing the success state with
        // the hint.
        statusView.removeCallbacks(resetRunnable);
        iconView.setImageResource(R.drawable.ic_fingerprint_success);
        statusView.setTextColor(statusView.getResources().getColor(R.color.success_color, null));
        statusView.setText(statusView.getResources().getString(R.string.vco_fingerprint_success));
    }
}
