/*
 * Shows delivery-date options passed in through the launching Intent as tinted radio buttons and,
 * on proceed, saves the chosen option to AppPreference. onCreate binds the views, then
 * loadIntentData reads parallel lists (codes, dates, forced dates, instructions, messages) and
 * builds one radio per message. A group listener keeps selectedIndex in step with the checked
 * radio. onClick reads every list at selectedIndex, so each list must hold an entry at that index.
 * Cancel closes with no result set; proceed writes the preferences and returns RESULT_OK without
 * data, so the caller reads the choice from AppPreference.
 */
package com.brabebex.androidapp2.activity;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import app.preferences.AppPreference;

import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

/*
This page is used to display the flexible delivery options and to change the delivery date.
 */
public class FlexibleDate extends Activity implements View.OnClickListener
{

    /**
     * Number of radio options to build, read from the "flexiMsgNo" extra; the default 0 builds
     * none.
     */
    private int messageNo;
    private String firstMessage;
    private String flexHeader;
    private TextView messageView;
    private Button headerButton;
    private RadioGroup optionGroup;
    private Button cancelButton;
    private Button proceedButton;
    private RadioButton selectedRadio;
    /**
     * These lists are replaced by the Intent's lists in loadIntentData; entries at one index
     * describe one delivery option.
     */
    private ArrayList<String> secondMessages = new ArrayList<>();
    private ArrayList<String> optionCodes = new ArrayList<>();
    private ArrayList<String> deliveryDates = new ArrayList<>();
    private ArrayList<String> forcedDeliveryDates = new ArrayList<>();
    private ArrayList<String> splInstructions = new ArrayList<>();
    /**
     * Index of the checked radio among optionGroup's children; it stays 0 when no radios are
     * built, so proceed then uses the first entry of each list.
     */
    private int selectedIndex = 0;
    private AppCompatRadioButton optionRadio;

    /**
     * Renders source as HTML markup, so tags become styled spans rather than literal text.
     */
    private void setButtonHtml(Button button, String source) {

        button.setText(Html.fromHtml(source), TextView.BufferType.SPANNABLE);
    }
    private void setTextViewHtml(TextView textView, String source) {

        textView.setText(Html.fromHtml(source), TextView.BufferType.SPANNABLE);
    }

    /**
     * Must run after setContentView, since each lookup searches the inflated layout.
     */
    protected void bindViews() {

        optionGroup = findViewById(R.id.radio_group);
        messageView = findViewById(R.id.tv_frstmsg);
        headerButton = findViewById(R.id.buttonFlexHeader);
        cancelButton = findViewById(R.id.cancelBtn);
        proceedButton =  findViewById(R.id.proceedBtn);

        cancelButton.setOnClickListener(this);
        proceedButton.setOnClickListener(this);

    }

    protected void loadIntentData() {

        this.messageNo = getIntent().getIntExtra("flexiMsgNo", 0);
        this.optionCodes =  getIntent().getStringArrayListExtra("flexiOptionCode");
        this.deliveryDates =  getIntent().getStringArrayListExtra("flexiDate");
        this.forcedDeliveryDates =  getIntent().getStringArrayListExtra("forcedDeliveryDate");
        this.splInstructions =  getIntent().getStringArrayListExtra("flexiSplInstruction");
        this.firstMessage = getIntent().getStringExtra("msgfirst");
        this.flexHeader = getIntent().getStringExtra("msgFlexHeader");
        this.secondMessages = getIntent().getStringArrayListExtra("msgSecond");
        // The "msgfirst" extra must be present. &nbsp; entities become plain spaces before HTML
        // parsing, so the trim can remove them at the ends.
        firstMessage = firstMessage.replaceAll("&nbsp;", " ").trim();
        setTextViewHtml(messageView, firstMessage);

        // The header text from the extra is applied only when fewer than two option codes arrive
        // (0 or 1); otherwise the button keeps its layout text.
        if (optionCodes.size() < 2) {
            setButtonHtml(headerButton, flexHeader);
        }

        // With one message or none, no radios are built and the choice falls to index 0. For
        // messageNo 3, ids 0, 1 and 2 are created, and secondMessages must hold at least three
        // entries.
        if (messageNo > 1) {
            for (int i = 0; i < messageNo; i++) {
                // Wrapping the activity in the radiobutton style gives each button created in code
                // that style's attributes.
                ContextThemeWrapper wrapper = new ContextThemeWrapper(this, R.style.radiobutton);
                optionRadio = new AppCompatRadioButton(wrapper);
                optionRadio.setId(i);

                // ColorStateList uses the first state set that matches: unchecked buttons get the
                // status bar colour, checked ones rgb(84, 35, 127).
                int states[][] = {{-android.R.attr.state_checked}, {android.R.attr.state_checked}};
                int colors[] = {ContextCompat.getColor(this, R.color.status_bar_color), Color.rgb(84, 35, 127)};
                ColorStateList colorStateList = new ColorStateList(states, colors);

                CompoundButtonCompat.setButtonTintList(optionRadio, colorStateList);

                String optionMessage = this.secondMessages.get(i).trim();
                if(optionMessage.contains("&nbsp;")) {
                    optionMessage = optionMessage.replaceAll("&nbsp;", " ").trim();
                }
                // Escaped break tags would be decoded by fromHtml into a visible "<br>" string, so
                // they become spaces instead.
                if(optionMessage.contains("&lt;br&gt;")) {
                    optionMessage = optionMessage.replaceAll("&lt;br&gt;", " ").trim();
                }
                optionRadio.setText(Html.fromHtml(optionMessage));
                // Only the first radio starts checked, which agrees with selectedIndex's initial 0
                // because the group listener is attached after these calls.
                optionRadio.setChecked(i == 0);
                optionGroup.addView(optionRadio);
            }
        }

    }

    @Override
    public void onClick(View view) {

        if (view == cancelButton) {

            finish();
        } else if (view == proceedButton) {

            // Same &nbsp; cleanup as the radio label; toString then drops the HTML styling so
            // plain text is stored.
            String message = Html.fromHtml(this.secondMessages.get(selectedIndex).trim().replaceAll("&nbsp;", " ").trim()).toString();
            String specialInstruction = Html.fromHtml(this.splInstructions.get(selectedIndex).trim()).toString().trim();

            // All five values come from the same index, keeping the code, message, instruction and
            // both dates of one option together.
            AppPreference.getInstance().setFlexiCode(this.optionCodes.get(selectedIndex));
            AppPreference.getInstance().setFlexiMsg(message);
            AppPreference.getInstance().setFlexiSplInt(specialInstruction);
            AppPreference.getInstance().setFlexiDate(this.deliveryDates.get(selectedIndex).trim());
            AppPreference.getInstance().setFlexiForcedDelDate(this.forcedDeliveryDates.get(selectedIndex).trim());

            // No data Intent is attached; the caller sees only RESULT_OK and reads the choice from
            // AppPreference.
            setResult(RESULT_OK);

            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialogue_flexi);
        bindViews();
        // loadIntentData writes into the views, so bindViews must run first.
        loadIntentData();

        optionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                selectedRadio = group.findViewById(checkedId);
                // The position in the group is stored rather than the id; for ids 0 to n-1 added
                // in order, the two agree.
                selectedIndex = optionGroup.indexOfChild(selectedRadio);
            }
        });

    }
}
