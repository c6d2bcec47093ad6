/*
 * Shows step 1 of a three-step gift message flow: occasions fetched from the occasion service,
 * keeping only those that carry at least one suggested message. A row tap reaches
 * openOccasionDetail through OccasionClickListener, which starts GiftMessageOcassionDetailActivity
 * for result with that occasion's messages and name. When that screen returns RESULT_OK for
 * request code 13131, a non-empty message under "giftMessage" is passed back to this activity's
 * caller, and this screen closes. A loading dialog covers each fetch. An error state with a retry
 * button covers an offline start and one service error code.
 */
package com.brabebex.androidapp2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.StringUtils2;
import app.core2.ToastUtils;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.adapter.GiftMessageOcassionAdapter;
import com.brabebex.androidapp2.callback.CountCallback;
import com.brabebex.androidapp2.callback.SuccessCallback;
import com.brabebex.androidapp2.utils.SpannableTextBuilder;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.bean.ocasion.FindAllOcasions;
import com.cyvavia.bean.ocasion.Ocasion;
import com.cyvavia.service.ServiceException;
import com.sharisberries.androidapp2.R;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * this class is used to show the occassions based on the category  for the gifting .
 * all the occassion will be fetched from the server.
 **/

public class GiftMessageOcassionActivity extends BaseActivity {
    private Button retryButton;
    TextView headerText;
    TextView thirdStepText;
    TextView secondStepText;
    TextView firstStepText;
    TextView noDataText;
    private RecyclerView ocasionRecyclerView;
    /**
     * Request code matched in onActivityResult to recognise the detail screen's reply.
     */
    private int giftRequestCode = 13131;
    private GiftMessageOcassionAdapter ocasionAdapter;
    /**
     * Holds only occasions whose message list is non-null and non-empty; positions here are the
     * ones passed to openOccasionDetail.
     */
    private ArrayList<Ocasion> ocasions = new ArrayList<>();
    /**
     * Extra key shared with the detail screen's reply and with this screen's own result.
     */
    private String giftMessageKey = "giftMessage";

    /** this method is use to hide the no data found text view.*/
    private void hideNoDataText(){

        noDataText.setVisibility(View.GONE);
    }
    /** this method is use to finish the current activity and sending the selected gift message back as result.*/
    private void handleGiftMessageResult(Intent resultIntent){

        // A null or empty message still closes the screen, but without setResult, so the caller
        // gets Android's default RESULT_CANCELED.
        String giftMessage = resultIntent.getStringExtra(giftMessageKey);
        if (!StringUtils2.isEmpty(giftMessage)) {
            Intent intent = new Intent();
            intent.putExtra(giftMessageKey, giftMessage);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            finish();
        }
    }
    /** this method is use to show the first step header of adding gift message.*/
    private void showOccasionPrompt() {

        SpannableTextBuilder builder = new SpannableTextBuilder();
        builder.append("Select An Occasion");
        builder.append(" ");
        // The step marker is drawn in the brown text colour at 75% of the surrounding size, giving
        // "Select An Occasion 1/3".
        builder.append("1/3",
                new ForegroundColorSpan(getResources().getColor(R.color.brown_txt)),
                new RelativeSizeSpan(0.75f));
        headerText.setText(builder.build());
    }
    /** this method is use to show the no data text view.*/
    private void showNoDataText(){

        noDataText.setVisibility(View.VISIBLE);
    }
    /** this method is use to load all the occasions from server .*/
    public void loadOccasions() {

        this.searchProgressDialog = new LoadingDialog(GiftMessageOcassionActivity.this);
        this.searchProgressDialog.show();
        // Clears any earlier error state so a retry starts from the loading view.
        hideErrorState();
        AppServices.getInstance(this).getOccasionService().fetchOccasions(new SuccessCallback() {

            @Override
            public void onError(ServiceException e, Object extra) {

                searchProgressDialog.dismiss();
                // Only error code 10000 brings up the error state with its retry button; any other
                // error just dismisses the dialog and leaves the screen as it was.
                if(e.getErrorCode() == 10000L){

                    showErrorState();
                }
            }

            @Override
            public void onSuccess(Object result) {

                try {
                    FindAllOcasions mOcasions = (FindAllOcasions) result;
                    // The no-data text depends on the server's count before filtering: if that
                    // count is above 0, the adapter is set and the text hidden even when the
                    // filter below adds nothing.
                    if (mOcasions.getData().getFindAllOccasions().size() > 0) {
                        for (Ocasion ocasion : mOcasions.getData().getFindAllOccasions()) {
                            // Null is checked before size, so occasions without a message list are
                            // skipped rather than throwing.
                            if (ocasion.getMessageText() != null) {
                                if (ocasion.getMessageText().size() > 0) {
                                    ocasions.add(ocasion);
                                }
                            }
                        }

                        // The adapter is rebuilt over the shared ocasions list on each successful
                        // fetch; the listener forwards the position it receives to
                        // openOccasionDetail.
                        ocasionAdapter = new GiftMessageOcassionAdapter(GiftMessageOcassionActivity.this,
                                ocasions, new OccasionClickListener());
                        ocasionRecyclerView.setAdapter(ocasionAdapter);
                        ocasionAdapter.notifyDataSetChanged();
                        hideNoDataText();

                    }else{

                        showNoDataText();
                    }
                } catch (Exception e) {

                    // A result of the wrong type or shape is only logged; the dismiss below still
                    // runs because it sits outside the try.
                    e.printStackTrace();
                }

                searchProgressDialog.dismiss();
            }
        });
    }
    /** this method is use to open the gift message details activity from
     * GiftMessageOccassion adapter after clicking at the item cell.*/
    public void openOccasionDetail(int position){

        // An occasion without messages shows a toast instead of opening an empty detail screen.
        if (ocasions.get(position).getMessageText().size() > 0) {
            Intent detailGiftOcassion = new Intent(this, GiftMessageOcassionDetailActivity.class);
            // The message list travels as a Serializable extra, so its runtime type must be
            // serializable; the detail screen reads it back under the same key.
            detailGiftOcassion.putExtra("ocassionList", (Serializable) ocasions.get(position).getMessageText());
            detailGiftOcassion.putExtra("ocassionHeader", ocasions.get(position).getName());
            startActivityForResult(detailGiftOcassion, giftRequestCode);
        } else {

            ToastUtils.showToast(this, getResources().getString(R.string.no_suggested_gift_message));
        }
    }

    @Override
    protected void bindViews() {


    }

    @Override
    protected void initData() {


    }

    @Override
    protected void setupContentView() {

        initHeaderLayouts();
        setupRefreshNavigation();
        lockDrawer();

        // The header title shows the step prompt; the three right-hand header texts are hidden
        // because this flow uses none of them.
        headerText = getTitleView();
        showOccasionPrompt();

        thirdStepText = getRightLeftText();
        secondStepText = getRightMiddleText();
        firstStepText = getRightMostText();
        thirdStepText.setVisibility(View.GONE);
        secondStepText.setVisibility(View.GONE);
        firstStepText.setVisibility(View.GONE);

        ocasionRecyclerView = findViewById(R.id.occasionRV);
        retryButton =  findViewById(R.id.retryButton);
        noDataText =  findViewById(R.id.noDataFoundTV);

        ocasionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Being offline at start shows the error state without a fetch; the retry button below
        // fetches only once ensureOnline passes and otherwise does nothing visible.
        if (ensureOnline()) {

            loadOccasions();
        } else {

            showErrorState();
        }
        retryButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (ensureOnline()) {
                    loadOccasions();
                }
            }
        });
    }

    @Override
    protected void setupListeners() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {

        super.onActivityResult(requestCode, resultCode, resultIntent);

        // Only a RESULT_OK reply with request code 13131 and a non-null Intent is handled; a back
        // press from the detail screen leaves this list open.
        if (resultCode == RESULT_OK && requestCode == giftRequestCode) {

            if (resultIntent != null) {

                handleGiftMessageResult(resultIntent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_message_ocassion_list);
    }

    /** this class is use to implement the base count call back method to handle ui of the activity
     * like open detail gift message ocassion activity on clicking at the ocassion TextView .*/
    private class OccasionClickListener implements CountCallback{

        @Override
        public void onCount(int count) {

            // The count value is used as the row position in ocasions.
            openOccasionDetail(count);
        }
    }
}
