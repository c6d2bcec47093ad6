// Stand-in for com.appboy.ui.AppboyFeedbackFragment of the Braze Android SDK (not served here): a
// plain feedback form (message, reply-to e-mail, bug flag). Send passes the message through the
// listener's beforeFeedbackSubmitted, records it with Braze and reports SUBMITTED; Cancel reports
// CANCELLED.
package com.appboy.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.appboy.Appboy;

public class AppboyFeedbackFragment extends Fragment {

    public interface FeedbackFinishedListener {
        /** Returns the message that is actually submitted. */
        String beforeFeedbackSubmitted(String message);

        void onFeedbackFinished(FeedbackResult result);
    }

    public enum FeedbackResult {
        SUBMITTED,
        CANCELLED
    }

    private FeedbackFinishedListener feedbackFinishedListener;

    public void setFeedbackFinishedListener(FeedbackFinishedListener listener) {
        this.feedbackFinishedListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = inflater.getContext();
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);

        final EditText messageText = new EditText(context);
        messageText.setHint("Message");
        final EditText emailText = new EditText(context);
        emailText.setHint("E-mail");
        emailText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        final CheckBox bugCheck = new CheckBox(context);
        bugCheck.setText("This is a bug");
        Button sendButton = new Button(context);
        sendButton.setText("Send");
        Button cancelButton = new Button(context);
        cancelButton.setText("Cancel");

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = messageText.getText().toString();
                if (feedbackFinishedListener != null) {
                    message = feedbackFinishedListener.beforeFeedbackSubmitted(message);
                }
                // The form is sent as typed, with no check of the message or e-mail, unlike the
                // Braze fragment, which validates both before it sends.
                Appboy.getInstance(context).submitFeedback(emailText.getText().toString(), message, bugCheck.isChecked());
                finish(FeedbackResult.SUBMITTED);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(FeedbackResult.CANCELLED);
            }
        });

        form.addView(messageText);
        form.addView(emailText);
        form.addView(bugCheck);
        form.addView(sendButton);
        form.addView(cancelButton);
        return form;
    }

    private void finish(FeedbackResult result) {
        if (feedbackFinishedListener != null) {
            feedbackFinishedListener.onFeedbackFinished(result);
        }
    }
}
