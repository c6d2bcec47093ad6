/*
 * Lists the user's reward gift cards, lets the user apply one, and reports the result back to the
 * hosting AddGiftCardActivity. getView parses each reward's detail text into card number, PIN and
 * expiry, and labels the row's button EXPIRED, APPLIED, USED or APPLY. Tapping APPLY checks
 * connectivity and session; applyGiftCard then shows a loading dialog and starts the balance
 * service with this adapter as its GiftCardCallback. Each callback dismisses that dialog, so
 * callbacks are expected only after applyGiftCard has created it. onGiftCardRemoved stores the
 * card and hands it to useGiftCard, which returns it to the activity when its balance is positive.
 */
package com.brabebex.androidapp2.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core2.AppLog;
import app.core2.DateUtils;
import app.core2.StringUtils2;
import app.core2.ToastUtils;
import app.preferences.AppPreference;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.activity.AddGiftCardActivity;
import com.brabebex.androidapp2.callback.BeginCallback;
import com.brabebex.androidapp2.callback.CallbackErrors;
import com.brabebex.androidapp2.callback.GiftCardCallback;
import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.utils.ServiceActions;
import com.brabebex.androidapp2.widget.LoadingDialog;
import com.cyvavia.bean.MyRewards;
import com.cyvavia.bean.checkout.GiftCard;
import com.cyvavia.service.oauth.securecheckout.AddGiftCardEgcBalanceService;
import com.sharisberries.androidapp2.R;

import java.util.List;

public class MyRewardsAdapter2 extends BaseAdapter implements GiftCardCallback {

  private Context context;
  private List<MyRewards> rewards;
  private LayoutInflater inflater;
  /**
   * Card number from the last onGiftCardApplied callback. A row whose parsed card number equals
   * it shows "USED".
   */
  private String appliedCardNumber = "";

  /**
   * Created anew for each apply request and dismissed by whichever callback answers it.
   */
  protected LoadingDialog progressDialog;

  public MyRewardsAdapter2(Activity context, List<MyRewards> rewards) {

    this.context = context;
    inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    this.rewards = rewards;

  }

  /**
   * Runs once the session check succeeds; the card number and PIN come from the tapped button's
   * tags.
   */
  private void applyGiftCard(String cardNumber, String pin) {
    progressDialog = new LoadingDialog(context);
    progressDialog.setCancelable(false);
    progressDialog.show();
    final AddGiftCardEgcBalanceService service = new ServiceActions().addGiftCardBalance(cardNumber, pin, context, this);
    // If the dialog is cancelled, the pending service request is cancelled with it.
    progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

      @Override
      public void onCancel(DialogInterface dialog) {

        service.cancel();
      }
    });

  }

  @Override
  public int getCount() {

    return rewards.size();
  }

  @Override
  public Object getItem(int position) {

    return rewards.get(position);
  }

  @Override
  public long getItemId(int position) {

    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    // A new row and holder are inflated on every call and the passed convertView is not reused, so
    // nothing from another row carries over.
    RewardViewHolder holder = new RewardViewHolder();
    convertView = inflater.inflate(R.layout.adapter_my_rewards_securecheckout, null);

    holder.dateText = (TextView) convertView.findViewById(R.id.adapter_txtDate);
    holder.rewardText = (TextView) convertView.findViewById(R.id.adapter_txtReward);
    holder.cardNumberText = (TextView) convertView.findViewById(R.id.adapter_txtRewardPass);
    holder.pinText = (TextView) convertView.findViewById(R.id.adapter_txtPintext);
    holder.expiresText = (TextView) convertView.findViewById(R.id.adapter_txtExpiresOn);
    holder.applyButton = (Button) convertView.findViewById(R.id.adapter_btnApply);
    holder.infoToggle = (ImageView) convertView.findViewById(R.id.infoChanger);
    holder.cardNumberLayout = (LinearLayout) convertView.findViewById(R.id.adapter_layReward_pass);
    holder.pinLayout = (LinearLayout) convertView.findViewById(R.id.pinLL);
    convertView.setTag(holder);

    String[] split;
    String cardNumber = "";
    String pin = "";
    String expDate = "";
    String fullText = "";

    // Keeps only the part of created_at before the first T, the date of an ISO-style timestamp,
    // before formatting it.
    setHtmlText(holder.dateText, DateUtils.formatDate(rewards.get(position).getCreated_at().split("T")[
        0]));

    if (!StringUtils2.isEmpty(rewards.get(position).getDetail())) {

      // the detail text carries card number, pin and expiry date at fixed word positions
      try {
        // Words are split on single spaces. Word 5 becomes the card number, the first 4 characters
        // of word 7 the PIN, word 10 the expiry in MM/dd/yy, and word 1 plus " Reward" the title.
        // A detail with fewer than 11 words, or a word 7 shorter than 4 characters, throws here
        // and the exception is logged. Values assigned before the failing step keep their value
        // and the rest stay empty; with 8 words the card number and PIN are set but the expiry and
        // title stay empty.
        split = rewards.get(position).getDetail().split(" ");
        cardNumber = split[5];
        pin = split[7].substring(0, 4);
        expDate = split[10];

        fullText = split[1] + " Reward";

      } catch (Exception e) {
        AppLog.logException(e);
      }

      setHtmlText(holder.cardNumberText, cardNumber);
      setHtmlText(holder.pinText, pin);
      setHtmlText(holder.expiresText, expDate);
      setHtmlText(holder.rewardText, fullText);
      // The PIN and card number are stored in the button's tags so the click listener can read
      // them from the tapped view.
      holder.applyButton.setTag(R.string.key_1, pin);
      holder.applyButton.setTag(R.string.key_2, cardNumber);

      GiftCard appliedGiftCard = AppPreference.getInstance().getCheckoutGiftCard();
      // The first matching case wins: an expired date, then the card already saved as the checkout
      // gift card (compared ignoring case), then the card named by the last onGiftCardApplied
      // callback. Only the remaining rows show APPLY.
      if (DateUtils.isExpired(expDate, "MM/dd/yy")) {
        holder.applyButton.setText("EXPIRED");
        holder.applyButton.setBackgroundResource(R.drawable.bg_dark_grey_border_white);

      } else if ((appliedGiftCard != null) && appliedGiftCard.getCardNumber()
          .equalsIgnoreCase(cardNumber)) {
        holder.applyButton.setText("APPLIED");
        holder.applyButton.setBackgroundResource(R.drawable.bg_dark_grey_border_white);
      } else if (!cardNumber.isEmpty() && cardNumber.equals(appliedCardNumber)) {
        holder.applyButton.setText("USED");
        holder.applyButton.setBackgroundResource(R.drawable.bg_dark_grey_border_white);
      } else {
        holder.applyButton.setText("APPLY");
        holder.applyButton.setBackgroundResource(R.drawable.leftmenu_myoffers_btn_selector);
      }

      holder.applyButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(final View view) {

          // The button label doubles as its state: only rows labelled APPLY start a request.
          if (((Button) view).getText().toString().equals("APPLY")) {
            if (((BaseActivity) context).ensureOnline()) {
              ((BaseActivity) context).checkSession(true, "payment", new BeginCallback() {

                @Override
                public void onBegin() {
                  applyGiftCard(view.getTag(R.string.key_2).toString(), view.getTag(R.string.key_1).toString());
                }

                @Override
                public void onException(Exception e) {
                  CallbackErrors.reportError(this, e);
                }
              });

            }

          }

        }
      });

    }
    // Shows or hides the card-number and PIN sections together and swaps the arrow icon; this
    // listener is set even when the reward has no detail text.
    holder.infoToggle.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        if (holder.pinLayout.getVisibility() == View.VISIBLE) {
          holder.pinLayout.setVisibility(View.GONE);
          holder.cardNumberLayout.setVisibility(View.GONE);
          holder.infoToggle.setImageResource(R.drawable.downarrow);
        } else {
          holder.pinLayout.setVisibility(View.VISIBLE);
          holder.cardNumberLayout.setVisibility(View.VISIBLE);
          holder.infoToggle.setImageResource(R.drawable.up_arrow_white);
        }
      }
    });

    return convertView;
  }

  private class RewardViewHolder {

    TextView dateText, rewardText, cardNumberText, pinText, expiresText;
    Button applyButton;
    ImageView infoToggle;
    LinearLayout pinLayout, cardNumberLayout;

  }

  private void setHtmlText(TextView textview, String text) {

    // Text that StringUtils2.isEmpty rejects clears the view instead of being passed to
    // Html.fromHtml.
    if (!StringUtils2.isEmpty(text)) {
      textview.setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);
    } else {
      textview.setText("");
    }
  }

  private void useGiftCard(Object result) {

    if ((result != null) && (result instanceof GiftCard)) {

      GiftCard card = (GiftCard) result;
      // The balance string must parse as a double, or NumberFormatException is thrown.
      double dbl = Double.parseDouble(card.getCurrentBalance());
      AppLog.logMessage("1234567890 >>>>> " + dbl);

      // A positive balance returns the card to the caller as RESULT_OK under AppConstants.cardKey
      // and closes the activity, so the context must be an AddGiftCardActivity. A zero or negative
      // balance only shows a toast.
      if (dbl > 0) {
        Intent intent = new Intent();
        intent.putExtra(AppConstants.cardKey, card);
        ((AddGiftCardActivity) context).setResult(Activity.RESULT_OK, intent);
        ((AddGiftCardActivity) context).finish();
      } else {
        ToastUtils.showToast(context, "No amount left, Card is already used");
      }
    }
  }

  @Override
  public void onBalance(Object result) {

    // A balance result only closes the dialog and leaves the row labels unchanged.
    progressDialog.dismiss();
  }

  @Override
  public void onGiftCardApplied(GiftCard gc) {

    progressDialog.dismiss();
    // Storing the number and refreshing makes that card's row show USED, unless the card is
    // expired or is already the checkout card.
    appliedCardNumber = gc.getCardNumber();
    notifyDataSetChanged();
  }

  @Override
  public void onGiftCardRemoved(GiftCard gc) {

    progressDialog.dismiss();
    ToastUtils.showToast(context, "Applied successfully.");
    // Saving the card as the checkout gift card before the refresh makes its row show APPLIED on
    // the next getView.
    AppPreference.getInstance().setCheckoutGiftCard(gc);
    useGiftCard(gc);
    notifyDataSetChanged();
  }

  @Override
  public void onFailure(Object result) {

    progressDialog.dismiss();
    // The failure result's text is shown as is, so the result must not be null.
    ToastUtils.showToast(context, result.toString());
  }

}
