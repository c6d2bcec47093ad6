/*
 * Shows a dialog that cannot be cancelled and is 90% of the screen width, with one input row for
 * each label in a comma-separated label string. When the user continues, it joins the entered
 * lines with "^", hands them to the hosting ProductDetailActivity and calls its checkoutWithDate
 * step. The constructor builds everything at once: setUpViews inflates the layout and finds the
 * views, and populateFields turns the labels into PersonalizationFieldsModel entries given to
 * PersonalizationAdapter. submitMessages later reads the messages from those same model objects.
 * The Context must be a ProductDetailActivity, because submitMessages casts it.
 */
package com.brabebex.androidapp2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brabebex.androidapp2.ProductDetailActivity;
import com.brabebex.androidapp2.adapter.PersonalizationAdapter;
import com.brabebex.androidapp2.model.PersonalizationFieldsModel;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

/**
 * Dialog that collects personalization text lines and passes them back to ProductDetailActivity.
 **/
public class PersonalizeGiftDialog extends Dialog {

    /**
     * One entry per label, built by populateFields and shared with the adapter, so whatever the
     * adapter stores in these models is what submitMessages sends; list order is line order.
     */
    private ArrayList<PersonalizationFieldsModel> fieldModels;
    private RecyclerView recyclerView;
    private Context context;
    private Button cancelButton, continueButton;
    /**
     * A personalizationType of "3" makes every line required in submitMessages; fieldLabels is the
     * raw comma-separated label string split in populateFields.
     */
    private String personalizationType, fieldLabels;

    public PersonalizeGiftDialog(@NonNull Context context, String personalizationType, String labels) {
        super(context, R.style.AdvanceDialogTheme);
        this.context = context;
        this.personalizationType = personalizationType;
        this.fieldLabels = labels;
        // Runs from the constructor, so the dialog is fully built and its rows exist before show()
        // is called.
        setUpViews();
    }

    private void populateFields() {

        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        fieldModels = new ArrayList<>();
        // An empty fieldLabels still yields one row with an empty label, because splitting ""
        // returns a single empty element.
        final String[] allFieldLabels = fieldLabels.split(",");
        for (int i = 0; i < allFieldLabels.length; i++) {

            String[] extractedLabel = allFieldLabels[i].split("-");
            // Keeps only the text after the last "-" of each item, e.g. "1-Line One,2-Line Two"
            // gives "Line One" and "Line Two"; an item without "-" is used whole.
            String label = extractedLabel[extractedLabel.length - 1];
            // The message starts as null; submitMessages treats null and "" the same, as an empty
            // line.
            fieldModels.add(new PersonalizationFieldsModel(null, label));
        }

        PersonalizationAdapter adapter = new PersonalizationAdapter(context, personalizationType, fieldModels);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Width is 90% of the screen width in pixels, e.g. 1080 gives 972; the int cast drops any
     * fraction.
     */
    private int getDialogWidth() {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        double dialogWidth = width * 0.90;
        return (int) dialogWidth;
    }

    private void setUpViews() {
        setContentView(R.layout.dialogue_personalize_gift);
        // With cancelable and cancel-on-outside-touch both off, back presses and outside taps do
        // nothing, so only the two buttons close the dialog.
        setCancelable(false);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = getDialogWidth();
        lp.dimAmount = 0.3f;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(false);

        cancelButton = (Button) findViewById(R.id.cancelBtn);
        continueButton = (Button) findViewById(R.id.continueBtn);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewEditText);

        // Must come after the findViewById calls, because populateFields sets the layout manager
        // and adapter on recyclerView.
        populateFields();

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; nothing is passed back to the activity.
                dismiss();
            }
        });
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitMessages();
            }
        });
    }

    /**
     * Builds the list of lines to send; on an aborted validation nothing is sent and the dialog
     * stays open for the user to fix the line.
     */
    private void submitMessages() {
        ArrayList<String> listValues = new ArrayList<>();
        listValues.clear();

        for (int i = 0; i < fieldModels.size(); i++) {

            if (personalizationType.equalsIgnoreCase("3")) {
                if (fieldModels.get(i).getPersonalizationMessage() == null
                        || fieldModels.get(i).getPersonalizationMessage().equalsIgnoreCase("")) {

                    Toast.makeText(context, "Line " + (i + 1) + " can't be empty", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    listValues.add(fieldModels.get(i).getPersonalizationMessage());
                }
            } else {
                if (fieldModels.get(i).getPersonalizationMessage() != null &&
                        !fieldModels.get(i).getPersonalizationMessage().equalsIgnoreCase("")) {
                    listValues.add(fieldModels.get(i).getPersonalizationMessage());
                }
            }
        }

        // E.g. lines "Happy" and "Birthday" become "Happy^Birthday"; if every optional line is
        // empty, an empty string is sent.
        String personalizedMessage = TextUtils.join("^", listValues);
        ((ProductDetailActivity) context).setPersonalization(personalizedMessage);
        ((ProductDetailActivity) context).checkoutWithDate();
        // Dismissed only after the activity has received the message and started checkoutWithDate.
        dismiss();
    }
}
