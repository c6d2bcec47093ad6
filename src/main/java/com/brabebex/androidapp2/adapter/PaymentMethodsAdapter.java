/*
 * Lists saved credit cards and lets the user pick one, delete one or toggle the default card, with
 * three modes chosen by the caller string. An empty string shows CVV entry and returns the card
 * number once a CVV is given; "NewSecureCheckoutActivity" returns the whole card as a parcel on
 * tap; any other value hides CVV and offers a set-default link for non-guests. getView binds each
 * row and wires taps to submitCard, returnCardBundle, the delete popup or confirmSetDefault.
 * Deletion results come back through the TwoStringCallback methods, default changes go through
 * SetDefaultCardAction and SetDefaultCallback back into updateDefaultFlags, and picks leave by
 * setting the list activity's result and finishing it.
 */
package com.brabebex.androidapp2.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import app.core2.AppLog;
import app.core2.StringUtils2;
import app.core2.ToastUtils;
import app.preferences.AppPreference;

import com.auth0.android.lock.utils.AccessibilityUtils;
import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.RootBaseActivity;
import com.brabebex.androidapp2.activity.AddPaymentMethodActivity;
import com.brabebex.androidapp2.activity.PaymentMethodsListActivity;
import com.brabebex.androidapp2.callback.TwoStringCallback;
import com.brabebex.androidapp2.dialog.CvvInfoDialog;
import com.brabebex.androidapp2.widget.CustomeSpinner;
import com.cyvavia.bean.CreditCard;
import com.cyvavia.bean.UserDetails;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

public class PaymentMethodsAdapter extends BaseAdapter implements TwoStringCallback {
	Context context;
	private LayoutInflater inflater;
	private PaymentMethodsListActivity listActivity;
	private String checkoutSource;
	/**
	 * Every holder created so far, so clearCvvErrors can reach rows other than the one being
	 * submitted.
	 */
	private ArrayList<CardViewHolder>  holders = new ArrayList<>();
	/**
	 * Shared by all rows: becomes false the first time any CVV field's text changes. For guests,
	 * while it stays true, CVV fields are shown empty and submitCard treats the CVV as empty.
	 */
	private boolean cvvUnchanged = true;
		
	private ArrayList<CreditCard> cards = new ArrayList<CreditCard>();
	/**
	 * Parallel to cards: true where the card number equals the saved card_no preference.
	 */
	private ArrayList<Boolean> cardSelected = new ArrayList<Boolean>();
	/**
	 * Row chosen in the delete menu, kept until onSecondValue removes it; -1 means none is
	 * pending.
	 */
	private int deletePosition = -1;
	int selectedPosition = -1;
	private AppServices appServices;
	
	public PaymentMethodsAdapter(Activity context, ArrayList<CreditCard> cardList,
			PaymentMethodsListActivity listActivity, String caller) {
		this.context = context;
		appServices = AppServices.getInstance(context);
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);		
		this.listActivity = listActivity;
		checkoutSource = caller;
		// Cards whose formatted type is "Invalid" are dropped, so positions in cards can differ
		// from those in cardList.
		for (int i = 0; i < cardList.size(); i++) {
			if (!StringUtils2.formatCardType(cardList.get(i).getCardType()).equalsIgnoreCase("Invalid")) {
				if (getPrefString(context, "card_no").equalsIgnoreCase(cardList.get(i).getCardNumber())) {
					cardSelected.add(true);
				} else {
					cardSelected.add(false);
				}

				cards.add(cardList.get(i));
			}
		}
		
		
		
	}

	private void setMenuDescriptions(PopupMenu menu) {
		for (int i = 0; i < menu.getMenu().size(); i++) {
			MenuItem item = menu.getMenu().getItem(i);
			// The spoken text is the title, the comma symbol and "Button".
			item.setContentDescription(item.getTitle() + this.context.getString(R.string.symbol_comma) + "Button");
		}
	}

	private void describeCard(CardViewHolder holder){
		AccessibilityUtils.setRoleDescription(holder.setDefaultView, "Button");
		String comma = this.context.getString(R.string.symbol_comma);
		// Built from the texts getView has just set, so describeCard must run after them.
		holder.selectedLayout.setContentDescription(holder.methodNameView.getText() + comma + holder.cardNumberView.getText() + comma + holder.monthView.getText() );
	}

	private void confirmSetDefault(final CreditCard card, final int position) {
		// When offline this does nothing; when online, the session check runs first and its
		// BeginCallback starts the wallet update.
		if (((BaseActivity) context).ensureOnline()) {
			((BaseActivity) context).checkSession(true, "payment", new SetDefaultCardAction(this, card, position));
		}
	}

	/**
	 * Called after the wallet update succeeds. Setting a default marks every card with the same
	 * wallet id "1" and all others "0", e.g. with three cards and the second chosen the flags
	 * become 0, 1, 0. Clearing only resets the card at position to "0".
	 */
	final void updateDefaultFlags(CreditCard card, Boolean subsIndicator, int position) {
		if (subsIndicator) {
			for (int i = 0; i < cards.size(); i++) {
				if (cards.get(i).getWalletId().equalsIgnoreCase(card.getWalletId())) {
			   		cards.get(i).setSubsIndicator("1");
			   	} else {
			   		cards.get(i).setSubsIndicator("0");
			   	}
			}
		} else
		{
			cards.get(position).setSubsIndicator("0");
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public Object getItem(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		CardViewHolder holder = null;

		if (convertView == null) {
			holder = new CardViewHolder();

			convertView = inflater.inflate(R.layout.adapter_payment_method_list_item, null);

			holder.methodNameView = (TextView) convertView.findViewById(R.id.payment_txtMethodName);
			holder.setDefaultView = (TextView) convertView.findViewById (R.id.txt_set_default);
			holder.cardNumberView = (TextView) convertView.findViewById(R.id.payment_txtCardNumber);
			holder.logoView = (ImageView) convertView.findViewById(R.id.payment_imageLogo);
			holder.cvvField = (EditText) convertView.findViewById(R.id.cvv_text);
			holder.infoIcon = (ImageView)convertView.findViewById(R.id.info_img);
			holder.monthView = (TextView)convertView.findViewById(R.id.card_month);
			holder.monthSpinner = (CustomeSpinner)convertView.findViewById(R.id.month_txtExpirationDate);
			holder.yearSpinner = (CustomeSpinner)convertView.findViewById(R.id.year_txtExpirationDate);
			holder.yearView = (TextView)convertView.findViewById(R.id.card_year);
			holder.selectedLayout = (RelativeLayout) convertView
					.findViewById(R.id.payment_relativeSelectedMethod);
			holder.expiryLayout = (LinearLayout)convertView.findViewById(R.id.expirydatelayout);
			holder.defaultLayout = (LinearLayout)convertView.findViewById(R.id.layoutDefaultCard);
					
			holder.dotsIcon = (ImageView) convertView.findViewById(R.id.dots_image);
					
			convertView.setTag(holder);
			if (!holders.contains(holder)) {
				holders.add(holder);
			}
		} else {
			holder = (CardViewHolder) convertView.getTag();
		}

		// Each bind first resets the row to the non-default look, since a recycled row may still
		// show DEFAULT* from another card.
		holder.selectedLayout.setVisibility(View.VISIBLE);
		holder.defaultLayout.setVisibility(View.GONE);
		((RootBaseActivity)context).setHtmlText(holder.setDefaultView, "<u>SET AS DEFAULT</u>");
		holder.setDefaultView.setTextColor(ContextCompat.getColor(context, R.color.new_header_color));
		holder.setDefaultView.setTag(position);
		// A null indicator is treated as not default.
		if (cards.get(position).getSubsIndicator() != null) {
			if (cards.get(position).getSubsIndicator().equalsIgnoreCase("1")) {

				holder.setDefaultView.setText("DEFAULT*");
				holder.defaultLayout.setVisibility(View.VISIBLE);
				holder.setDefaultView.setTextColor(ContextCompat.getColor(context, R.color.gray_heading));

			}
		}

		holder.setDefaultView.setTag(position);
		holder.setDefaultView.setOnClickListener((View v) ->{
			onSetDefaultClicked(position, v);
		});
		holder.methodNameView.setText(StringUtils2.formatCardType(cards.get(position)
					.getCardType()));
		// Empty caller: CVV entry mode, with the set-default link hidden.
		if (checkoutSource.length() == 0) {
			holder.setDefaultView.setVisibility(View.GONE);
			holder.cvvField.setVisibility(View.VISIBLE);
			holder.infoIcon.setVisibility(View.VISIBLE);
			holder.monthView.setVisibility(View.VISIBLE);
			holder.yearView.setVisibility(View.VISIBLE);
			holder.monthSpinner.setVisibility(View.VISIBLE);
			holder.yearSpinner.setVisibility(View.VISIBLE);
			holder.expiryLayout.setVisibility(View.VISIBLE);
		}else if (checkoutSource.equalsIgnoreCase("NewSecureCheckoutActivity")) {
			holder.setDefaultView.setVisibility(View.GONE);
			holder.cvvField.setVisibility(View.GONE);
			holder.infoIcon.setVisibility(View.GONE);
			holder.monthView.setVisibility(View.VISIBLE);
			holder.yearView.setVisibility(View.VISIBLE);
			holder.monthSpinner.setVisibility(View.VISIBLE);
			holder.yearSpinner.setVisibility(View.VISIBLE);
			holder.expiryLayout.setVisibility(View.VISIBLE);
			holder.dotsIcon.setVisibility(View.GONE);
		}
		else {
			// For guests, the link keeps whatever visibility the view already had.
			if (!AppPreference.getInstance().isGuestUser()) {
				holder.setDefaultView.setVisibility(View.VISIBLE);
			}
			holder.cvvField.setVisibility(View.GONE);
			holder.infoIcon.setVisibility(View.GONE);
			holder.monthView.setVisibility(View.VISIBLE);
			holder.yearView.setVisibility(View.VISIBLE);
			holder.monthSpinner.setVisibility(View.VISIBLE);
			holder.yearSpinner.setVisibility(View.VISIBLE);
			holder.expiryLayout.setVisibility(View.VISIBLE);
		}
				
		// The old watcher is removed before setText; otherwise it would fire on the programmatic
		// text, write this card's CVV into the position the recycled row last showed, and flip
		// cvvUnchanged.
		if (holder.cvvWatcher != null){
			holder.cvvField.removeTextChangedListener(holder.cvvWatcher);
		}
		if (!AppPreference.getInstance().isGuestUser()) {
			holder.cvvField.setText(cards.get(position).getCvv());
		} else {
			holder.cvvField.setText(cvvUnchanged ? "" : cards.get(position).getCvv());
		}
				
		holder.cvvField.setImeOptions(EditorInfo.IME_ACTION_DONE);
		holder.cvvWatcher = new TextWatcher(){
			@Override
			public void afterTextChanged(Editable s){
				// The typed CVV is stored, trimmed, on the card object itself, which is where
				// submitCard reads it from.
				cards.get(position).setCvv(s.toString().trim());
				cvvUnchanged = false;
			}

			@Override
			public void beforeTextChanged(CharSequence s,int start,
					int count,int after){

			}

			@Override
			public void onTextChanged(CharSequence s,int start,
					int before,int count){

			}
		};

		holder.cvvField.addTextChangedListener(holder.cvvWatcher);
		holder.cvvField.setError(null);

		holder.monthView.setText(String
					.format(context.getString(R.string.expires),cards.get(position)
							.getCardExpiryDate()));
		AppLog.logMessage("exp===" + cards.get(position).getCardExpiryDate());
		holder.dotsIcon.setOnClickListener((View v) -> {
			showCardMenu(position, v);
		});
		// Effectively final copy so the lambdas below can capture the holder.
		CardViewHolder finalHolder = holder;
		holder.monthView
				.setOnClickListener((View v) -> {
					bindMonthSpinner(finalHolder, v);
				});
		holder.yearView
				.setOnClickListener((View v) -> {
					bindYearSpinner(finalHolder, v);
				});
		holder.cvvField.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
			return onCvvEditorAction(position, finalHolder, v, actionId, event);
		});
		String cardNumber = null;
		// Logged-in users see each card's own last four digits; otherwise every row shows the last
		// four of the card stored as selected in preferences.
		if (AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")) {
			cardNumber = " ************" + cards.get(position).getLastFour();
		} else {
			cardNumber = " ************" + AppPreference.getInstance().getSelectedCard().getLastFour();
		}
		holder.cardNumberView.setText(cardNumber);

		int logo = AppServices.getInstance(context).getPaymentFlowHelper().getCardIconResource(cards.get(position).getCardType());
		// A zero resource id means no icon is known, and the image view is left as it was.
		if (logo != 0) {
			holder.logoView.setImageResource(logo);
		}

		// Cards whose isEdit is true get a tinted background.
		if (cards.get(position).isEdit()) {
			holder.selectedLayout.setBackgroundColor(ContextCompat.getColor(context,
					R.color.semi_tansparent2));
		} else {

			holder.selectedLayout.setBackgroundColor(Color.TRANSPARENT);
		}

		convertView.setOnClickListener((View v) -> {
			onCardClicked(position, finalHolder, v);
		});
		holder.infoIcon.setOnClickListener((View v) -> {
			showInfo(v);
		});

		describeCard(holder);

		return convertView;
	}

	private void showCardMenu(final int position, View anchor) {
		PopupMenu popup = new PopupMenu(context, anchor);
		popup.inflate(R.menu.menu_card_delete);

		popup.show();

		popup.setOnMenuItemClickListener((MenuItem item) -> {
			return onMenuItemClicked(position, item);
		});

		setMenuDescriptions(popup);
	}

	private boolean onMenuItemClicked(int position, MenuItem item) {
		if (item.getItemId() == R.id.delete_item) {
			// Remembered so onSecondValue knows which row to remove once the helper reports
			// success.
			deletePosition = position;
			AppServices.getInstance(context).getPaymentFlowHelper().confirmDeleteCard(listActivity, cards.get(deletePosition), this);
		}

		return false;
	}

	private void showInfo(View v) {
		Dialog dialog = new CvvInfoDialog(context);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	private void onCardClicked(int position, CardViewHolder holder, View v) {
		if (checkoutSource.equalsIgnoreCase("NewSecureCheckoutActivity")) {
			returnCardBundle(position);
		} else {
			submitCard(position, holder);
		}
	}

	/**
	 * Done on the keyboard submits the card; returning false lets the editor's default handling of
	 * the action still run.
	 */
	private boolean onCvvEditorAction(int position, CardViewHolder holder, TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			submitCard(position, holder);
		}

		return false;
	}

	private void bindYearSpinner(CardViewHolder holder, View v) {
		// Opens the spinner, then listens for a choice that only updates the year label; the card
		// object is not changed.
		holder.yearSpinner.performClick();
		holder.yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				String text = (String) parent.getItemAtPosition(position);
				holder.yearView.setText(text);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	private void bindMonthSpinner(CardViewHolder holder, View v) {
		holder.monthSpinner.performClick();
		holder.monthSpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
											   int position, long id) {
						String text = (String) parent.getItemAtPosition(position);
						holder.monthView
								.setText(String.format(
										context.getString(R.string.expires), text));
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
	}

	private void onSetDefaultClicked(int position, View v) {
		confirmSetDefault(cards.get(position), position);
	}
		
	private class CardViewHolder {
		TextView methodNameView;
		TextView setDefaultView;
		TextView cardNumberView;
		ImageView logoView;
		ImageView infoIcon;
		ImageView dotsIcon;
		EditText cvvField;
		TextWatcher cvvWatcher;
		RelativeLayout selectedLayout;
		TextView monthView;
		CustomeSpinner monthSpinner;
		CustomeSpinner yearSpinner;
		TextView yearView;
		LinearLayout expiryLayout;
		LinearLayout defaultLayout;
	}

	private void submitCard(int position, CardViewHolder holder) {
		// Only the empty-caller mode submits; in the other modes this does nothing.
		if(checkoutSource.length()==0) {
			String cvv = cards.get(position).getCvv();
			// For guests, a stored CVV is ignored until one is typed in this list.
			if (cvvUnchanged && AppPreference.getInstance().isGuestUser()) cvv = "";

			// A CVV of two or fewer characters is refused. An empty one gets an error message,
			// while e.g. "12" only moves focus back to the field after other rows' errors are
			// cleared.
			if (TextUtils.isEmpty(cvv) || cvv.length() <= 2) {
				clearCvvErrors(holder);

				if (TextUtils.isEmpty(cvv)) {
					holder.cvvField.setError(context.getResources().getString(R.string.enter_cvv));
				}
				holder.cvvField.requestFocus();
			} else {
				saveSharedPref(context, "card_no", cards.get(position).getCardNumber());
				String cardNumber = cards.get(position).getCardNumber();
				String cardType = cards.get(position).getCardType();

				// E.g. type VISA with shown text " ************1234" gives "VISA
				// ************1234"; a card number of four or fewer characters gives an empty
				// display string.
				String displayNumber = cardNumber.length() > 4 ?
						cardType + " " + holder.cardNumberView.getText().toString() : "";

				returnCardResult(cardNumber, displayNumber, position);
			}
		}
	}

	

	/**
	 * The preference file is named by the app_name string of the app's R. commit
	 * writes synchronously.
	 */
	public void saveSharedPref(Context context, String key, String value ) {
		SharedPreferences sh_Pref = context.getSharedPreferences(context.getResources()
				.getString(com.sharisberries.androidapp2.R.string.app_name), Context.MODE_PRIVATE);
		SharedPreferences.Editor toEdit = sh_Pref.edit();
		toEdit.putString(key, value);
		toEdit.commit();
	}

	/**
	 * Missing keys return an empty string, so callers can compare without a null check.
	 */
	public String getPrefString(Context context, String key) {
		SharedPreferences sh_Pref = context.getSharedPreferences(context.getResources()
				.getString(com.sharisberries.androidapp2.R.string.app_name), Context.MODE_PRIVATE);
		return sh_Pref.getString(key, "");
	}

	private void returnCardResult(String value,String displayValue, int position) {
		UserDetails userDetail = AppPreference.getInstance().getUserDetails();
		// A card is returned only once the user has a main contact reference number; otherwise the
		// user is sent to AddPaymentMethodActivity for a result.
		if (userDetail != null && !TextUtils.isEmpty(userDetail.getContactMethodMainReferenceNumber())) {
			Intent returnIntent = new Intent();
			returnIntent.putExtra("key_card_no", value);
			returnIntent.putExtra("key_card_demo_no", displayValue);
			listActivity.setResult(Activity.RESULT_OK,returnIntent);
			// The CVV is cleared on the card before it is stored as the selected card.
			cards.get(position).setCvv("");
			AppPreference.getInstance().setSelectedCard(cards.get(position));
			AppPreference.getInstance().saveString("credit_card_selected_position", String.valueOf(position));
			listActivity.finish();
		} else {
			ToastUtils.showToast(listActivity, "Please enter your phone number");
			Intent transparentIntent = new Intent(context,
					AddPaymentMethodActivity.class);
			listActivity.startActivityForResult(transparentIntent,
					AddPaymentMethodActivity.REQUEST_CODE);
		}
	}

	private void returnCardBundle(int position) {
		Intent returnIntent = new Intent();

		Bundle bundle = new Bundle();
		bundle.putParcelable("key_card", cards.get(position));

		returnIntent.putExtras(bundle);

		listActivity.setResult(Activity.RESULT_OK, returnIntent);
		listActivity.finish();
	}

	/**
	 * Errors on the excepted holder are kept; failures while clearing are logged rather than
	 * thrown.
	 */
	protected void clearCvvErrors(CardViewHolder excepted){
		try{
			for (CardViewHolder holder:holders) {
				if (holder != excepted) {
					holder.cvvField.setError(null);
				}
			}
		} catch (Exception ex) {
			AppLog.logException(ex);
		}
	}

	@Override
	public void onFirstValue(String errorText){
		ToastUtils.showToast(context, errorText);
	}

	@Override
	public void onSecondValue(String statusStr){
		ToastUtils.showToast(context, statusStr);
		// Delete succeeded: the row chosen in onMenuItemClicked is removed and the marker reset.
		cards.remove(deletePosition);
		deletePosition = -1;
		notifyDataSetChanged();
	}
}
