/*
 * Shows step 2 of the gift message flow: the suggested messages of one occasion, received as the
 * "ocassionList" extra, with the occasion name in "ocassionHeader". Tapping a row returns that
 * message under "giftMessage" with RESULT_OK and closes the screen; the occasion list screen then
 * relays it to its own caller. If the list extra is missing, messages stays empty and the header
 * text is not set.
 */
package com.brabebex.androidapp2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.adapter.GiftMessageDetailAdapter;
import com.brabebex.androidapp2.utils.RecyclerClickListener;
import com.brabebex.androidapp2.utils.SpannableTextBuilder;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is use to show the detail Occassion of each Ocassion card at the GiftMessageOcassionActivity.
 * */

public class GiftMessageOcassionDetailActivity extends BaseActivity {

    /**
     * Row source for the adapter; positions from the touch listener index into this list.
     */
    List<String> messages = new ArrayList<>();
    private String selectedMessage = "";
    private String listExtraKey = "ocassionList";
    private String headerExtraKey = "ocassionHeader";
    private String giftMessageKey = "giftMessage";
    private TextView headerText;
    private TextView thirdStepText;
    private TextView secondStepText;
    private TextView firstStepText;
    private RecyclerView detailRecyclerView;
    /** this method is use to show the gift message suggesion step 2/3 to the Detail Ocassion activity.*/
    private void showStepHeader(String header) {

        SpannableTextBuilder builder = new SpannableTextBuilder();
        builder.append(header);
        builder.append(" ");
        // Same styling as the step 1 header: the marker is brown at 75% size, so a header
        // "Birthday" shows as "Birthday 2/3".
        builder.append("2/3",
                new ForegroundColorSpan(getColor(R.color.brown_txt)),
                new RelativeSizeSpan(0.75f));
        headerText.setText(builder.build());
    }
    /** this method is use to return the selected message from the Ocassion detail activity back
     * to the calling activity as result.*/
    public void returnSelectedMessage(int position) {

        Intent intent = new Intent();
        // This key matches the one GiftMessageOcassionActivity reads in handleGiftMessageResult.
        intent.putExtra(giftMessageKey, messages.get(position));
        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void bindViews() {


    }

    @Override
    protected void setupContentView() {

        initHeaderLayouts();
        setupRefreshNavigation();
        lockDrawer();
        headerText = getTitleView();
        firstStepText = getRightLeftText();
        secondStepText = getRightMiddleText();
        thirdStepText = getRightMostText();
        firstStepText.setVisibility(View.GONE);
        secondStepText.setVisibility(View.GONE);
        thirdStepText.setVisibility(View.GONE);
    }

    @Override
    protected void setupListeners() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_message_occasion_detail);

        // The list and header are read only when the list extra exists; the literal key on the
        // next line has the same value as listExtraKey.
        if(getIntent().getSerializableExtra(listExtraKey) != null){

            messages = (List<String>)getIntent().getSerializableExtra("ocassionList");
            showStepHeader(getIntent().getStringExtra(headerExtraKey));
        }
        detailRecyclerView = findViewById(R.id.ocassionDeatilRV);
        detailRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        detailRecyclerView.setAdapter(new GiftMessageDetailAdapter(this, messages));
        // Each tap's position is handed to returnSelectedMessage, which ends the screen with that
        // message.
        detailRecyclerView.addOnItemTouchListener(new RecyclerClickListener(this, new RecyclerClickListener.OnItemClickCallback() {

            @Override
            public void onItemClick(View view, int position) {

                returnSelectedMessage(position);
            }
        }));
    }
}
