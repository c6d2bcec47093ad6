/*
 * Collects a customer-service report about an order and hands it to a mail app through a chooser.
 * The name, email, order number and recipient are typed; the issue, response and redelivery fields
 * open spinners when clicked, and each spinner selection writes its text back into the field and
 * updates the field's accessibility announcement. The selected issue index decides which follow-up
 * fields are visible, which option list the response spinner shows, and which follow-up lines
 * buildEmailBody adds. The submit button runs validateForm and sends only when the four typed
 * fields pass.
 */
package com.brabebex.androidapp2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import app.core2.StringUtils2;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.adapter.StringListAdapter;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

public class IssueWithMyOrder extends BaseActivity {
    /**
     * The issue, response and redelivery fields hold only text copied from their spinners; they
     * are never read back into an index.
     */
    private TextInputEditText nameField, emailField, orderField, recipientField, issueField, responseField, redeliveryField;
    private TextInputEditText commentsField;
    private Spinner issueSpinner, responseSpinner, redeliverySpinner;
    /**
     * Stays -1 until the issue spinner reports a selection; positions 0 to 3 follow the order of
     * issueOptions, and with -1 neither updateResponseOptions nor buildEmailBody adds anything for
     * the follow-ups.
     */
    private int selectedIssueIndex = -1;

    private ArrayList<String> issueOptions = new ArrayList<>();
    private ArrayList<String> firstResponseOptions = new ArrayList<>();
    private ArrayList<String> secondResponseOptions = new ArrayList<>();
    private ArrayList<String> redeliveryOptions = new ArrayList<>();
    /**
     * Holds a reference to firstResponseOptions or secondResponseOptions, not a copy; it starts as
     * an empty list, so the response spinner has no items before an issue is picked.
     */
    private ArrayList<String> currentResponseOptions = new ArrayList<>();
    private TextInputLayout redeliveryLayout, responseLayout;
    private Button submitButton;

    private String buildEmailBody(){
        StringBuilder builder = new StringBuilder();
        // Fixed lines always come first, in form order, each separated by a newline, whatever the
        // field contents.
        builder.append("Name: ").append(nameField.getText().toString())
                .append("\n").append("Email Id: ").append(emailField.getText().toString())
                .append("\n").append("Order Number: ").append(orderField.getText().toString())
                .append("\n").append("RecipientName: ").append(recipientField.getText().toString())
                .append("\n").append("What is the issue? : ").append(issueField.getText().toString());
        String body = builder.toString();
        // The follow-up lines track the visibility rules in updateResponseOptions: issue 0 adds
        // the response, 1 adds response and redelivery, 2 adds only redelivery, and 3 ("Other")
        // adds nothing.
        if (selectedIssueIndex == 0) {
            body = body + "\n" + "Please Choose a response: " + responseField.getText().toString();
        } else if (selectedIssueIndex == 1) {
            body = body + "\n" + "Please select one: " + responseField.getText().toString() + "\n" + "Would you like a redelivery? : " + redeliveryField.getText().toString();
        } else if (selectedIssueIndex == 2) {
            body = body + "\n" + "Would you like a redelivery? : " + redeliveryField.getText().toString();
        }
        // Comments are added only when the raw text is non-empty; the text is not trimmed, so a
        // single space still adds a Comments line.
        if (!commentsField.getText().toString().isEmpty()) {
            body = body + "\n" + "Comments: " + commentsField.getText().toString();
        }
        return body;
    }

    @Override
    protected void setupContentView() {
        // findViews must run first, because every later step in this method dereferences the
        // fields it fills.
        findViews();
        initHeaderLayouts();
        setupRefreshNavigation();
        getBackLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView backButton = getRightLeftText();
        TextView cartButton = getRightMiddleText();
        TextView cartLabel = getRightMostText();
        setTitleText(getResources().getString(R.string.cusotmer_service));
        setBackArrowIcon(activity.getResources().getDrawable(R.drawable.ic_header_back));
        backButton.setVisibility(View.GONE);
        cartButton.setVisibility(View.GONE);
        cartLabel.setVisibility(View.GONE);
        // Only the four typed fields get IME next; the dropdown fields are filled through clicks.
        nameField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        emailField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        orderField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        recipientField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        hideSearchIcon();
        // The spinners are wired before the submit button, but the response and redelivery
        // spinners get their adapters only once an issue is selected.
        setupDropdowns();
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(validateForm()){
                    sendEmail();
                }
            }
        });
        setupRequiredFields();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViews looks up ids in this layout, so the layout has to be set before
        // setupContentView runs.
        setContentView(R.layout.activity_issue_with_my_order);

    }

    private void findViews(){
        nameField = findViewById(R.id.tet_name);
        emailField = findViewById(R.id.tet_email);
        orderField = findViewById(R.id.tet_order);
        recipientField = findViewById(R.id.tet_recip_name);
        issueField = findViewById(R.id.tet_what_issue);
        responseField = findViewById(R.id.tet_choose_response);
        redeliveryField = findViewById(R.id.tet_redelivery);
        commentsField = findViewById(R.id.comments_et);
        issueSpinner = findViewById(R.id.what_issue_spinner);
        redeliverySpinner = findViewById(R.id.redelivery_spinner);
        responseSpinner = findViewById(R.id.choose_response_spinner);
        redeliveryLayout = findViewById(R.id.tip_redelivery);
        responseLayout = findViewById(R.id.tip_choose_response);
        submitButton = findViewById(R.id.submit_btn);

        // The option lists are appended to, not replaced, so findViews must run once per instance
        // or every option would appear twice.
        issueOptions.add("Where is my order?");
        issueOptions.add("Quality issue with my order?");
        issueOptions.add("Item different than what I ordered");
        issueOptions.add("Other");

        firstResponseOptions.add("What time will my order be delivered?");
        firstResponseOptions.add("My order was not delivered");

        secondResponseOptions.add("Flowers died or wilted");
        secondResponseOptions.add("Wrong item delivered");
        secondResponseOptions.add("Spoiled food item");
        secondResponseOptions.add("Not as pictured");
        secondResponseOptions.add("Other");

        redeliveryOptions.add("Yes");
        redeliveryOptions.add("No");
    }

    private void setupIssueSpinner(){
        issueField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                issueSpinner.performClick();
            }
        });
        // The issue spinner's adapter is set once here; the other two spinners get fresh adapters
        // from updateResponseOptions on each issue change.
        issueSpinner.setAdapter(new StringListAdapter(activity, R.layout.adapter_home_location_spinner_item, issueOptions));
        issueSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedIssueIndex = i;
                issueField.setText(issueOptions.get(i));
                // The announcement combines the field's current hint with the chosen text, then
                // the response and redelivery UI are rebuilt for the new issue.
                applyDropdownHint(issueField, issueField.getHint().toString(), issueOptions.get(i));
                updateResponseOptions();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
    }

    private void setupRedeliverySpinner(){
        redeliveryField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                redeliverySpinner.performClick();
            }
        });
        // No adapter is set here, so this spinner has no items until updateResponseOptions runs.
        redeliverySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                redeliveryField.setText(redeliveryOptions.get(i));
                applyDropdownHint(redeliveryField, redeliveryField.getHint().toString(), redeliveryOptions.get(i));
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
    }

    private void updateResponseOptions(){
        // For issue 2 and 3 currentResponseOptions keeps whichever list was last assigned, but the
        // response field is hidden and buildEmailBody ignores it.
        if(selectedIssueIndex == 0){
            currentResponseOptions = firstResponseOptions;
            responseLayout.setVisibility(View.VISIBLE);
            responseLayout.setHint(getString(R.string.hint_please_choose_a_response));
            redeliveryLayout.setVisibility(View.GONE);
        }else if(selectedIssueIndex == 1){
            currentResponseOptions = secondResponseOptions;
            responseLayout.setVisibility(View.VISIBLE);
            responseLayout.setHint(getString(R.string.hint_please_select_one));
            redeliveryLayout.setVisibility(View.VISIBLE);
        }else if(selectedIssueIndex == 2){
            responseLayout.setVisibility(View.GONE);
            redeliveryLayout.setVisibility(View.VISIBLE);
        }else if(selectedIssueIndex == 3){
            responseLayout.setVisibility(View.GONE);
            redeliveryLayout.setVisibility(View.GONE);
        }
        // Both adapters are replaced on every issue change, so the response spinner always indexes
        // the same list that currentResponseOptions points to.
        responseSpinner.setAdapter(new StringListAdapter(activity, R.layout.adapter_home_location_spinner_item, currentResponseOptions));
        redeliverySpinner.setAdapter(new StringListAdapter(activity, R.layout.adapter_home_location_spinner_item, redeliveryOptions));
    }

    private void setupResponseSpinner(){
        responseField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                responseSpinner.performClick();
            }
        });
        responseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes currentResponseOptions, which must be the list the current
                // adapter was built from; updateResponseOptions sets both together.
                responseField.setText(currentResponseOptions.get(i));
                applyDropdownHint(responseField, responseField.getHint().toString(), currentResponseOptions.get(i));
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
    }

    private void sendEmail(){
        // ACTION_SEND with the message/rfc822 type limits the choice to apps that handle mail
        // messages; EXTRA_EMAIL takes an array of recipients.
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "orderissue@shop.example" });
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Customer Service Issue");
        // The body is built at send time, so it reflects the field values after validation passed.
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,buildEmailBody());
        emailIntent.setType("message/rfc822");
        // createChooser makes the system show the app picker instead of using a stored default.
        startActivity(Intent.createChooser(emailIntent,"Choose Mail App"));
    }

    private void setupRequiredFields(){
        // The four fields marked as required for accessibility are exactly the four that
        // validateForm checks.
        com.auth0.android.lock.utils.AccessibilityUtils.setRoleAndHint(nameField, getString(com.sharisberries.androidapp2.R.string.hint_your_name), "Editbox required");
        com.auth0.android.lock.utils.AccessibilityUtils.setRoleAndHint(emailField, getString(com.sharisberries.androidapp2.R.string.hint_email_address), "Editbox required");
        com.auth0.android.lock.utils.AccessibilityUtils.setRoleAndHint(orderField, getString(com.sharisberries.androidapp2.R.string.hint_order_number), "Editbox required");
        com.auth0.android.lock.utils.AccessibilityUtils.setRoleAndHint(recipientField, getString(com.sharisberries.androidapp2.R.string.hint_recipients_name), "Editbox required");
    }

    private void applyDropdownHint(TextInputEditText field, String hint, String selected){
        // The announcement is the hint, a comma resource, the chosen text, another comma resource
        // and the selected label; for example, the issue hint plus "Other" is read as that hint,
        // then "Other", then the label.
        com.auth0.android.lock.utils.AccessibilityUtils.setTextAndRole(field, "Dropdown list",  hint + getString(com.sharisberries.androidapp2.R.string.symbol_comma)  + selected +  getString(com.sharisberries.androidapp2.R.string.symbol_comma)  + getString(com.sharisberries.androidapp2.R.string.lbl_selected));
    }

    private void setupDropdowns(){
        setupIssueSpinner();
        setupResponseSpinner();
        setupRedeliverySpinner();
    }

    private boolean validateForm(){
        // Checks run in form order and stop at the first failure, so only one field shows an error
        // at a time; emptiness is tested on untrimmed text, so spaces pass.
        if (nameField.getText().toString().isEmpty()) {
            nameField.requestFocus();
            nameField.setError(getString(R.string.alert_first_last_name));
            return false;
        }

        if (emailField.getText().toString().isEmpty()) {
            emailField.requestFocus();
            emailField.setError(getString(R.string.alert_register_email));
            return false;
        } else if (!StringUtils2.isValidEmail(emailField.getText().toString().trim())) {
            emailField.requestFocus();
            emailField.setError(getString(R.string.alert_invalid_email));
            return false;
        }

        if (orderField.getText().toString().isEmpty()) {
            orderField.requestFocus();
            orderField.setError(getString(R.string.alert_enter_order_number));
            return false;
        }

        if (recipientField.getText().toString().isEmpty()) {
            recipientField.requestFocus();
            recipientField.setError(getString(R.string.alert_recip_name));
            return false;
        }

        return true;
    }



    /**
     * The base class hooks below have no work here; all wiring happens in setupContentView.
     */
    @Override
    protected void bindViews() {

    }

    @Override
    protected void setupListeners() {

    }

    @Override
    protected void initData() {

    }
}
