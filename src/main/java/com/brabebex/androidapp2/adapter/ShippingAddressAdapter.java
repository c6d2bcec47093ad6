/*
 * Shows a user's saved shipping addresses. Each row displays a cleaned name, address, relationship
 * and nickname, plus a menu to edit or delete that address. Opening a row's menu records its
 * position in selectedIndex. Edit or delete then goes through the shipping address handler, with a
 * session check for logged-in users and the guest address calls for guests. The handler reports
 * back through the ThreeStringCallback methods. These remove the entry at selectedIndex, move the
 * edit flag to the first remaining address, finish the activity once none remain and refresh the
 * list. Before display, text is stripped of emoji and stray characters, and its pipe separators
 * are turned into commas.
 */
package com.brabebex.androidapp2.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.activity.ShippingAddressActvity;
import com.brabebex.androidapp2.callback.BeginCallback;
import com.brabebex.androidapp2.callback.CallbackErrors;
import com.brabebex.androidapp2.callback.ThreeStringCallback;
import com.cyvavia.bean.response.ShippingAddressModel;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

import app.preferences.AppPreference;
import app.core2.ToastUtils;

public class ShippingAddressAdapter extends BaseAdapter implements ThreeStringCallback {

    /**
     * The constructor keeps the caller's list object, so removals made here also change that list.
     */
    ArrayList<ShippingAddressModel> addresses = new ArrayList<>();
    private Context context;
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Position of the row whose menu was opened last. The callbacks read it, remove the entry at
     * it, then reset it to 0.
     */
    private int selectedIndex = 0;
    private int clickedPosition;
    private ShippingAddressModel selectedAddress;

    public ShippingAddressAdapter(Activity context, ArrayList<ShippingAddressModel> addresses, Activity activity) {
        this.context = context;
        this.addresses = addresses;
        this.activity = activity;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // strips surrogate and symbol characters (emoji), then '?' and optionally '&', and decodes HTML
    private String getAddressValue(String value, boolean emoji) {
        StringBuilder newString = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            // Each UTF-16 char is tested on its own, so both halves of a surrogate pair (most
            // emoji) are dropped, along with single-char symbols.
            int type = Character.getType(value.charAt(i));
            if (type != Character.SURROGATE && type != Character.OTHER_SYMBOL) {
                newString.append(value.charAt(i));
            }
        }
        // With emoji true, '&' is removed as well, so fromHtml has no entity left to decode. With
        // false, 'A?B &amp; C' ends up as 'AB & C'.
        if (emoji) {
            newString = new StringBuilder(newString.toString().replaceAll("[\\?\\&]", ""));
        } else {
            newString = new StringBuilder(newString.toString().replaceAll("[\\?]", ""));
        }

        return Html.fromHtml(newString.toString()).toString();
    }

    /**
     * Turns pipe-separated fields into comma-separated text. Order matters, with triple pipes
     * collapsed first: 'A|||B' becomes 'A|B', then 'A, B'. The later passes tidy leftovers such as
     * ' ,' into ','. Null or empty input is returned unchanged.
     */
    private CharSequence convertedText(String owner) {
        if (!TextUtils.isEmpty(owner)) {
            owner = owner.replace("|||", "|");
            owner = owner.replace("||", "|");
            owner = owner.replace("|  |", ", ");
            owner = owner.replace("|", ", ");
            owner = owner.replace(",  ,", ",");
            owner = owner.replace(". ,", ",");
            owner = owner.replace(" ,", ",");
            owner = owner.replace(",  ", ", ");
            return owner;
        } else return owner;
    }

    private void setMenuDescriptions(PopupMenu popup) {
        for (int i = 0; i < popup.getMenu().size(); i++) {
            MenuItem menuItem = popup.getMenu().getItem(i);
            // Each item's spoken description is its title, the comma symbol string and 'Button',
            // for screen readers.
            menuItem.setContentDescription(menuItem.getTitle() + context.getString(R.string.symbol_comma) + "Button");
        }
    }

    private void setPopupMenuDescription(AddressViewHolder viewHolderpopupMenu) {
        // Gives the menu icon a spoken description from the content_description_menu string.
        viewHolderpopupMenu.popupMenu.setContentDescription(context.getString(R.string.content_description_menu));
    }

    @Override
    public void onFirstValue(String response) {
        ShippingAddressActvity.refreshOnResume = true;
        // The address at selectedIndex is read before it is removed, so its entry id can also be
        // removed from the stored guest addresses.
        selectedAddress = addresses.get(selectedIndex);

        AppPreference.getInstance().removeGuestAddress(selectedAddress.getAddressEntryId());
        addresses.remove(selectedIndex);
        selectedIndex = 0;

        ShippingAddressActvity.refreshOnResume = true;
        selectedAddress = null;
        // After a removal, the first remaining address gets its edit flag so that its frame shows.
        // When none are left, the hosting activity is finished, which requires context to be a
        // BaseActivity.
        boolean showEdit = (addresses.size() > 0);
        if (showEdit) {
            addresses.get(selectedIndex).setEdit(true);

        } else {
            ((BaseActivity) context).finish();
        }
        notifyDataSetChanged();
    }

    /**
     * Shows the handler's message as a toast and leaves the list unchanged.
     */
    @Override
    public void onSecondValue(String response) {
        ToastUtils.showToast(context, response);
    }

    /**
     * Shows the address-deleted alert, drops the row at selectedIndex, and then moves the edit
     * flag or finishes the activity, as onFirstValue does.
     */
    @Override
    public void onThirdValue(String response) {
        ToastUtils.showToast(context, context.getResources().getString(R.string.alert_address_deleted));
        addresses.remove(selectedIndex);
        ShippingAddressActvity.refreshOnResume = true;
        selectedIndex = 0;
        selectedAddress = null;
        boolean showEdit = (addresses.size() > 0);
        if (showEdit) {
            addresses.get(selectedIndex).setEdit(true);
        } else {
            ((BaseActivity) context).finish();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the address model.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        AddressViewHolder holder;
        // A new row is inflated and its views are cached in a holder stored as the tag; a recycled
        // row reuses that holder.
        if (view == null) {
            holder = new AddressViewHolder();
            view = inflater.inflate(R.layout.adapter_address, null);
            holder.nameText = (TextView) view.findViewById(R.id.adapter_txtFullName);
            holder.popupMenu = (ImageView) view.findViewById(R.id.popupMenu);
            holder.addressText = (TextView) view.findViewById(R.id.adapter_txtAddress);
            holder.phoneText = (TextView) view.findViewById(R.id.adapter_txtPhone);
            holder.relationshipText = (TextView) view.findViewById(R.id.adapter_txtRelationship);
            holder.nicknameText = (TextView) view.findViewById(R.id.adapter_txtNickname);
            holder.layoutContainer = (LinearLayout) view.findViewById(R.id.adapter_layout);
            holder.layoutFrame = (FrameLayout) view.findViewById(R.id.adapter_layoutFrame);
            holder.frameLayout = (FrameLayout) view.findViewById(R.id.frameLayout);
            view.setTag(holder);
        } else {
            holder = (AddressViewHolder) view.getTag();
        }


        // The name is cleaned with emoji false, so '&' survives and any HTML entities in it are
        // decoded.
        String name = addresses.get(position).getFirstName() + " " + addresses.get(position).getLastName();
        holder.nameText.setText(getAddressValue(name, false));
        String address = "";
        // Fields are joined with ',' and no space, and line two is added only when it is
        // non-empty. For parts L, C, P, S and K the text is 'L,C,P,S,K'.
        address = convertedText(getAddressValue(addresses.get(position).getLineOne(), true)) + ",";

        if (addresses.get(position).getLineTwo() != null && !addresses.get(position).getLineTwo().isEmpty())
            address += (convertedText(getAddressValue(addresses.get(position).getLineTwo(), true)) + ",");
        address += (convertedText(getAddressValue(addresses.get(position).getCity(), true)) + ","
                + convertedText(getAddressValue(addresses.get(position).getPostalCode(), true)) + ","
                + convertedText(getAddressValue(addresses.get(position).getStateProvince(), true)) + ","
                + convertedText(getAddressValue(addresses.get(position).getCountryCode(), true)));
        holder.addressText.setText(address);
        String phone = "";
        // The phone text is cleared on every bind.
        holder.phoneText.setText(phone);
        holder.popupMenu = (ImageView) view.findViewById(R.id.popupMenu);
        holder.relationshipText.setText(getAddressValue(addresses.get(position).getRelationship(), true));
        holder.nicknameText.setText(getAddressValue(addresses.get(position).getNickName(), true));
        // Only addresses flagged for edit show their layoutFrame; the callbacks set this flag on
        // the first remaining address.
        if (addresses.get(position).isEdit()) {
            holder.layoutFrame.setVisibility(View.VISIBLE);
        } else {
            holder.layoutFrame.setVisibility(View.GONE);
        }

        // The position is stored on the menu icon's tag, so the click handler reads the row the
        // icon was last bound to.
        holder.popupMenu.setTag(position);
        final AddressViewHolder holderRef = holder;

        holder.popupMenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The popup is anchored to the row's frameLayout and aligned to its end.
                PopupMenu popup = new PopupMenu(context, holderRef.frameLayout);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.popup_menu, popup.getMenu());
                popup.setGravity(Gravity.END);
                popup.show();
                clickedPosition = (Integer) v.getTag();
                // Every handler call and callback below works on selectedIndex, so it must hold
                // this row before a menu item is chosen.
                selectedIndex = clickedPosition;
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.edit:
                                if (addresses != null && addresses.size() > 0) {
                                    // A user counts as logged in when the key_is_login preference
                                    // equals '1'. Such a user passes checkSession before the
                                    // handler is called with 'Edit'. Guests edit through
                                    // editGuestAddress; any other user gets no action.
                                    if (AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")) {
                                        ((BaseActivity) context).checkSession(true, "account", new BeginCallback() {

                                            @Override
                                            public void onBegin() {

                                                AppServices.getInstance(context).getShippingAddressHandler().handleUserAddress(activity,
                                                        addresses.get(selectedIndex), ShippingAddressAdapter.this, "Edit");
                                            }

                                            @Override
                                            public void onException(Exception e) {
                                                CallbackErrors.reportError(this, e);
                                            }
                                        });
                                    } else if (AppPreference.getInstance().isGuestUser()) {
                                        AppServices.getInstance(context).getShippingAddressHandler().editGuestAddress(activity, addresses.get(selectedIndex), ShippingAddressAdapter.this);
                                    }
                                }
                                return true;
                            case R.id.delete:
                                // Deletion first asks for confirmation. A logged-in user also
                                // needs ensureOnline to pass and then a session check before the
                                // handler is called with 'Delete'.
                                if (addresses != null && addresses.size() > 0) {
                                    ((BaseActivity) context).createConfirmDialog(context,
                                            context.getResources().getString(R.string.delete_address),
                                            context.getResources().getString(R.string.sign_out_msg), new BaseActivity.ConfirmCallback() {

                                                @Override
                                                public void onConfirm() {
                                                    if (AppPreference.getInstance().getStringPref("key_is_login").equalsIgnoreCase("1")) {
                                                        if (((BaseActivity) context).ensureOnline()) {
                                                            ((BaseActivity) context).checkSession(true, "account", new BeginCallback() {

                                                                @Override
                                                                public void onBegin() {
                                                                    AppServices.getInstance(context).getShippingAddressHandler().handleUserAddress(activity,
                                                                            addresses.get(selectedIndex), ShippingAddressAdapter.this, "Delete");
                                                                }

                                                                @Override
                                                                public void onException(Exception e) {
                                                                    CallbackErrors.reportError(this, e);
                                                                }
                                                            });
                                                        }
                                                    } else if (AppPreference.getInstance().isGuestUser()) {
                                                        AppServices.getInstance(context).getShippingAddressHandler().deleteGuestAddress(activity, addresses.get(selectedIndex), ShippingAddressAdapter.this);
                                                    }
                                                }
                                            }).show();
                                }
                                return true;
                            default:
                        }
                        // Every item, including an unknown one, is reported as handled.
                        return true;
                    }
                });
                // Runs after the menu has been inflated, so every item gets its description.
                setMenuDescriptions(popup);

            }
        });
        setPopupMenuDescription(holderRef);

        return view;
    }


    /**
     * Caches the row's views; popupMenu is the icon that opens the menu, and frameLayout is the
     * popup's anchor.
     */
    private class AddressViewHolder {
        TextView nameText, addressText;
        TextView phoneText, relationshipText, nicknameText;
        ImageView popupMenu;
        LinearLayout layoutContainer;
        FrameLayout layoutFrame;
        FrameLayout frameLayout;
    }
}
