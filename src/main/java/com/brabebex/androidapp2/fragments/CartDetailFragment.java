/*
 * Shows the one cart item held in AppConstants.settings: its name, a thumbnail scaled to a fixed
 * height, and the item, shipping, tax and total prices as dollar strings. When no item is held,
 * the fragment asks its activity to go back instead.
 */
package com.brabebex.androidapp2.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brabebex.androidapp2.utils.AppConstants;
import com.brabebex.androidapp2.utils.CartItem;
import com.sharisberries.androidapp2.R;

public class CartDetailFragment extends Fragment {
    private int itemId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to 0 when the launching intent carries no item id.
        itemId = getActivity().getIntent().getIntExtra("EXTRA_ITEM_ID", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cart_detail, container, false);

        // The item comes from a shared static, not from the intent, so it must be set before this
        // view is created.
        CartItem cartItem = AppConstants.settings;
        if(cartItem!=null) {
            TextView itemThumbnail = (TextView) rootView.findViewById(com.sharisberries.androidapp2.R.id.text);
            ((TextView) rootView.findViewById(R.id.text_item_name)).setText(cartItem.name);
            itemThumbnail.setText("");

            Drawable image = getResources().getDrawable(cartItem.quantity);
            int h = getResources().getDimensionPixelSize(R.dimen.image_thumbnail_size);
            // Keeps the image's aspect ratio at the target height. For example, a 200x100 drawable
            // with h = 48 gives 200 / 100 × 48 = 96 px. The float cast stops integer division from
            // truncating the ratio early.
            int w = (int) ((float) image.getIntrinsicWidth() / image.getIntrinsicHeight() * h);
            image.setBounds(0, 0, w, h);
            // setCompoundDrawables uses the bounds set just above, unlike the WithIntrinsicBounds
            // variant.
            itemThumbnail.setCompoundDrawables(image, null, null, null);

            TextView itemPrice = (TextView) rootView.findViewById(R.id.text_item_price);
            TextView shippingPrice = (TextView) rootView.findViewById(R.id.text_shipping_price);
            TextView taxPrice = (TextView) rootView.findViewById(R.id.text_tax_price);
            TextView totalPrice = (TextView) rootView.findViewById(R.id.text_total_price);

            // String.valueOf prints the raw number after "$", with no currency formatting or fixed
            // decimals.
            itemPrice.setText("$" + String.valueOf(cartItem.price));
            shippingPrice.setText("$" + String.valueOf(cartItem.shippingPrice));
            long taxString =0;
            taxPrice.setText("$" + String.valueOf(taxString));
            // The total comes from getItemPrice and is not the sum of the fields shown above.
            totalPrice.setText("$" + String.valueOf(cartItem.getItemPrice()));
        }
        else {
            // Guarded so that going back is not requested when the fragment is detached or the
            // activity is already finishing.
            if(getActivity()!=null && !getActivity().isFinishing()) {
                getActivity().onBackPressed();
            }
        }

        return rootView;
    }
}
