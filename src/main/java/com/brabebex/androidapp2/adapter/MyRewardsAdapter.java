/*
 * Lists reward entries, pulling a card number, PIN, expiry and title out of each entry's detail
 * text, and lets the user apply an unexpired card as a gift card. Tapping a button labeled APPLY
 * checks connectivity and the session; applyGiftCard then shows a loading dialog and starts the
 * balance service with this adapter as its GiftCardCallback. The callbacks dismiss that dialog
 * and, on success, store state that getView reads on the next refresh to relabel the button
 * APPLIED or USED.
 */
package com.brabebex.androidapp2.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import app.core2.AppLog;
import app.core2.DateUtils;
import app.core2.StringUtils2;
import app.core2.ToastUtils;
import app.preferences.AppPreference;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.activity.MyRewardsActvity;
import com.brabebex.androidapp2.callback.BeginCallback;
import com.brabebex.androidapp2.callback.CallbackErrors;
import com.brabebex.androidapp2.callback.GiftCardCallback;
import com.brabebex.androidapp2.utils.ServiceActions;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.bean.MyRewards;
import com.cyvavia.bean.checkout.GiftCard;
import com.cyvavia.service.oauth.securecheckout.AddGiftCardEgcBalanceService;
import com.sharisberries.androidapp2.R;

import java.util.List;

public class MyRewardsAdapter extends BaseAdapter implements GiftCardCallback {

    private LayoutInflater inflater;
    private Context context;
    private List<MyRewards> rewards;
    private Activity activity;
    /**
     * Created anew by each applyGiftCard call; every callback dismisses it, so the callbacks
     * expect a request started from here.
     */
    protected LoadingDialog progressDialog;
    /**
     * Card number from the last onGiftCardApplied; getView labels the matching reward USED.
     */
    private String appliedCardNumber = "";

    @Override
    public long getItemId(int position) {
        return position;
    }


    public MyRewardsAdapter(Activity ctx, List<MyRewards> rewardsList, MyRewardsActvity activity) {
        this.context = ctx;
        inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.rewards = rewardsList;
        this.activity = activity;
    }

    /**
     * setCancelable(false) stops back-key and outside-touch cancellation, so the cancel listener,
     * which stops the service, runs only if the dialog is cancelled in code.
     */
    private void applyGiftCard(String number, String pin) {
        progressDialog = new LoadingDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.show();
        AddGiftCardEgcBalanceService service = new ServiceActions()
                .addGiftCardBalance(number, pin, context, MyRewardsAdapter.this);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                service.cancel();
            }
        });
    }

    private class RewardViewHolder{
        TextView dateView;
        TextView rewardView;
        TextView rewardPassView;
        TextView pinView;
        TextView expiresView;
        Button applyButton;
    }

    /**
     * Empty input clears the text instead of going through Html.fromHtml.
     */
    private void setHtmlText(TextView textView, String html) {
        if (!StringUtils2.isEmpty(html)) {
            textView.setText(Html.fromHtml(html), TextView.BufferType.SPANNABLE);
        } else {
            textView.setText("");
        }
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        // A new layout and holder are made on every call; the view passed in is not reused.
        RewardViewHolder viewHolder = new RewardViewHolder();
        view = inflater.inflate(R.layout.adapter_my_rewards, null);

        viewHolder.dateView = (TextView) view.findViewById(R.id.adapter_txtDate);
        viewHolder.rewardView = (TextView) view.findViewById(R.id.adapter_txtReward);
        viewHolder.rewardPassView= (TextView) view.findViewById(R.id.adapter_txtRewardPass);
        viewHolder.pinView = (TextView) view.findViewById(R.id.adapter_txtPintext);
        viewHolder.expiresView = (TextView) view.findViewById(R.id.adapter_txtExpiresOn);
        viewHolder.applyButton = (Button) view.findViewById(R.id.adapter_btnApply);
        view.setTag(viewHolder);

        // Only the part of created_at before "T" is passed to DateUtils.formatDate.
        setHtmlText(viewHolder.dateView, DateUtils.formatDate(rewards.get(i).getCreated_at().split("T")[0]));

        if(!StringUtils2.isEmpty(rewards.get(i).getDetail())){
            String cardNumber = "";
            String pin = "";
            String expiresOn = "";
            String title = "";
            // Fields come from fixed word positions of the space-split detail: word 1 for the
            // title, 5 for the card number, the first four characters of word 7 for the PIN and
            // word 10 for the expiry. Assignments run in order, so with only eight words the card
            // number and PIN are set, split[10] throws, and expiry and title stay empty.
            try {
                String detail = rewards.get(i).getDetail();
                String[] split = detail.split(" ");
                cardNumber = split[5];
                pin = split[7].substring(0,4);
                expiresOn = split[10];
                title = split[1] + " Reward";

            }catch (Exception e){
                AppLog.logException(e);
            }

            String event_id = rewards.get(i).getEvent_id();

            setHtmlText(viewHolder.rewardPassView, cardNumber);
            setHtmlText(viewHolder.pinView, pin);
            setHtmlText(viewHolder.expiresView, expiresOn);
            setHtmlText(viewHolder.rewardView, title);
            // Number and PIN travel on the button's tags, so the click handler reads this row's
            // values from the tapped button.
            viewHolder.applyButton.setTag(R.string.key_1, pin);
            viewHolder.applyButton.setTag(R.string.key_2, cardNumber);

            GiftCard appliedCard = AppPreference.getInstance().getCheckoutGiftCard();

            // Label precedence: expired (MM/dd/yy) over a card matching the stored checkout gift
            // card (case-insensitive), over the number from the last successful apply; only the
            // last branch shows APPLY.
            if(DateUtils.isExpired(expiresOn, "MM/dd/yy")) {
                viewHolder.applyButton.setText("EXPIRED");
                viewHolder.applyButton.setBackgroundResource(R.drawable.bg_dark_grey_border_white);
            }else if(appliedCard != null && appliedCard.getCardNumber().equalsIgnoreCase(cardNumber)){
                viewHolder.applyButton.setText("APPLIED");
                viewHolder.applyButton.setBackgroundResource(R.drawable.bg_dark_grey_border_white);
            }else if(cardNumber.equals(appliedCardNumber)) {
                viewHolder.applyButton.setText("USED");
                viewHolder.applyButton.setBackgroundResource(R.drawable.bg_dark_grey_border_white);
            }else{
                viewHolder.applyButton.setText("APPLY");
                viewHolder.applyButton.setBackgroundResource(R.drawable.leftmenu_myoffers_btn_selector);
            }

            viewHolder.applyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View button) {
                    String label = ((Button)button).getText().toString();
                    // Only the APPLY label starts a request, and && keeps ensureOnline from
                    // running for other labels; context must be a BaseActivity for these casts to
                    // work.
                    if (label.equals("APPLY") && ((BaseActivity)context).ensureOnline()) {
                        ((BaseActivity)context).checkSession(true, "payment", new BeginCallback() {
                            @Override
                            public void onBegin() {
                                applyGiftCard(button.getTag(R.string.key_2).toString(),
                                        button.getTag(R.string.key_1).toString());
                            }

                            @Override
                            public void onException(Exception e) {
                                CallbackErrors.reportError(this, e);
                            }
                        });
                    }
                }
            });
        }
        return view;
    }

    @Override
    public int getCount() {
        return rewards.size();
    }

    @Override
    public Object getItem(int i) {
        return rewards.get(i);
    }

    /**
     * Remembers the card number and refreshes, so getView labels that reward USED unless it has
     * expired or matches the stored checkout card.
     */
    @Override
    public void onGiftCardApplied(GiftCard appliedCard) {
        progressDialog.dismiss();
        appliedCardNumber = appliedCard.getCardNumber();
        notifyDataSetChanged();
    }

    /**
     * The toast text is the callback object's toString.
     */
    @Override
    public void onFailure(Object callback) {
        progressDialog.dismiss();
        ToastUtils.showToast(context, callback.toString());
    }

    @Override
    public void onBalance(Object object) {
        progressDialog.dismiss();
    }

    /**
     * Stores the returned card as the checkout gift card and refreshes, so the reward with that
     * number is labeled APPLIED.
     */
    @Override
    public void onGiftCardRemoved(GiftCard giftCard) {
        progressDialog.dismiss();
        ToastUtils.showToast(context, "Applied successfully.");
        AppPreference.getInstance().setCheckoutGiftCard(giftCard);
        notifyDataSetChanged();
    }
}
