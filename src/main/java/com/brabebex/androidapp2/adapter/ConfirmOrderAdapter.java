/*
 * Binds each ProductCheckoutModel in the caller's list to one confirm-order row showing recipient,
 * product image, price, delivery details, gift message, add-ons and a funeral details block. One
 * ImageLoader is built in the constructor and shared by every row. For add-ons, collectAddedSkus
 * keeps only the selected SKUs and hands them to an AddOnsAdapter4 in a nested RecyclerView. Each
 * view holder records the layout's default gift-message text and colors when it is created, so a
 * recycled row can be reset. Every visibility set in one branch is undone in the other, because
 * holders are reused across rows of different kinds.
 */
package com.brabebex.androidapp2.adapter;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.DateUtils;

import com.brabebex.androidapp2.activity.ConfirmOrderActivity;
import com.brabebex.androidapp2.image.ImageLoader;
import com.cyvavia.bean.product.AddOnsModel;
import com.cyvavia.bean.product.AddOnsSKUModel;
import com.cyvavia.bean.productdetails.ProductCheckoutModel;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

public class ConfirmOrderAdapter extends RecyclerView.Adapter<ConfirmOrderAdapter.ConfirmOrderViewHolder> {

    /**
     * The list is kept by reference, not copied, so later changes to it show only after the
     * adapter is notified.
     */
    private ConfirmOrderActivity activity;
    private ArrayList<ProductCheckoutModel> productList;
    private ImageLoader imageLoader;

    public ConfirmOrderAdapter(ConfirmOrderActivity activity, ArrayList<ProductCheckoutModel> productList) {
        this.activity = activity;
        this.productList = productList;
        // Built once with two drawable resources and reused for every row's thumbnail.
        imageLoader = new ImageLoader(activity, R.drawable.upload_image4, R.drawable.no_image1);
    }

    /**
     * Walks every add-on and each of its SKUs in order and keeps those whose isAdded is true. For
     * example, two add-ons with three and two SKUs, one added in each, yield a list of two. An
     * empty add-on list gives an empty result. The kept SKU objects are the caller's own, not
     * copies, so the image path set below changes the shared model.
     */
    private ArrayList<AddOnsSKUModel> collectAddedSkus(ArrayList<AddOnsModel> addsons) {

        ArrayList<AddOnsSKUModel> sku = new ArrayList<>();

        for (int m = 0; m < addsons.size(); m++) {

            for (int n = 0; n < addsons.get(m).getSkuList().size(); n++) {

                if (addsons.get(m).getSkuList().get(n).isAdded()) {

                    // Copies the parent add-on's image path onto the kept SKU so the nested list
                    // has an image for each entry.
                    addsons.get(m).getSkuList().get(n).setProductImgPath(addsons.get(m).getProductImagePath());
                    sku.add(addsons.get(m).getSkuList().get(n));
                }
            }
        }

        return sku;

    }

    @Override
    public void onBindViewHolder(@NonNull ConfirmOrderViewHolder holder, int position) {
        // Java string concatenation prints a null first or last name as the text "null".
        holder.recipientName.setText(productList.get(position).getFirstName() + " " + productList.get(position).getLastName());

        // A thumbnail is loaded only when a path exists and the product type is not "MEM",
        // ignoring case. All other rows get the fixed passport drawable. getProdType is
        // dereferenced here, so it must not be null.
        if (productList.get(position).getProductImagePath() != null && !productList.get(position).getProdType().equalsIgnoreCase("MEM")) {
            if (productList.get(position).getProductImagePath().startsWith("https://")) {
                imageLoader.loadThumbnail(productList.get(position).getProductImagePath(), holder.productImage);
            } else if (productList.get(position).getProductImagePath().startsWith("http://")) {
                String pathWithoutScheme = productList.get(position).getProductImagePath().substring(7);
                imageLoader.loadThumbnail("https://" + pathWithoutScheme, holder.productImage);
            } else {
                imageLoader.loadThumbnail("https://" + productList.get(position).getProductImagePath(), holder.productImage);
            }
        } else {
            holder.productImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.passportproductimage));
        }


        holder.productName.setText(productList.get(position).getProductName());
        // The raw price value is shown after "$ " with no number formatting.
        holder.priceText.setText("$ " + productList.get(position).getPrice());

        // "MEM" rows hide all delivery fields and their labels. The else branch must set them
        // VISIBLE again, or a holder reused from a "MEM" row would keep them hidden.
        if (productList.get(position).getProdType().equalsIgnoreCase("MEM")) {
            holder.deliveryDateText.setVisibility(View.GONE);
            holder.deliveryNameText.setVisibility(View.GONE);
            holder.addressStreetText.setVisibility(View.GONE);
            holder.addressCityText.setVisibility(View.GONE);
            holder.addressNumberText.setVisibility(View.GONE);
            holder.giftMessageText.setVisibility(View.GONE);
            holder.deliverLabel.setVisibility(View.GONE);
            holder.giftMessageLabel.setVisibility(View.GONE);
            holder.deliveryLabel.setVisibility(View.GONE);
        } else {
            holder.deliveryDateText.setVisibility(View.VISIBLE);
            holder.deliveryNameText.setVisibility(View.VISIBLE);
            holder.addressStreetText.setVisibility(View.VISIBLE);
            holder.addressCityText.setVisibility(View.VISIBLE);
            holder.addressNumberText.setVisibility(View.VISIBLE);
            holder.giftMessageText.setVisibility(View.VISIBLE);
            holder.deliverLabel.setVisibility(View.VISIBLE);
            holder.giftMessageLabel.setVisibility(View.VISIBLE);
            holder.deliveryLabel.setVisibility(View.VISIBLE);
            holder.deliveryDateText.setText(DateUtils.formatDate(productList.get(position).getDeliveryDate()));
            String name = productList.get(position).getFirstName() + " " + productList.get(position).getLastName();
            holder.deliveryNameText.setText(name);
            String address = productList.get(position).getAddressOne();
            // The second address line is joined with a single space only when it is non-null and
            // non-empty.
            if (productList.get(position).getAddressTwo() != null && !productList.get(position).getAddressTwo().isEmpty()) {
                address = address + " " + productList.get(position).getAddressTwo();
            }
            holder.addressStreetText.setText(address);
            // Builds one line as city, state and zip code separated by single spaces.
            String city = productList.get(position).getCity() + " " + productList.get(position).getState() + " " + productList.get(position).getDeliverZipCode();
            holder.addressCityText.setText(city);
            holder.addressNumberText.setText(productList.get(position).getPhoneNumber());
        }
        // A non-empty card message is shown in black. Otherwise the text and colors captured in
        // the holder's constructor are restored, so a reused row does not keep the last row's
        // message or color. This runs for "MEM" rows too, where the field is hidden.
        if (productList.get(position).getCardMessage() != null && !productList.get(position).getCardMessage().isEmpty()) {
            holder.giftMessageText.setText(productList.get(position).getCardMessage());
            holder.giftMessageText.setTextColor(activity.getColor(R.color.black));
        } else {
            holder.giftMessageText.setText(holder.defaultGiftMessage);
            holder.giftMessageText.setTextColor(holder.defaultGiftColors);
        }

        // A new adapter and layout manager are attached on every bind. Only added SKUs are passed,
        // so the nested list can be visible yet empty when no add-on SKU is selected.
        if (productList.get(position).getAddOnsModels() != null && productList.get(position).getAddOnsModels().size() > 0) {
            holder.addOnsRecycler.setVisibility(View.VISIBLE);
            AddOnsAdapter4 adapter = new AddOnsAdapter4(activity, collectAddedSkus(productList.get(position).getAddOnsModels()));
            holder.addOnsRecycler.setLayoutManager(new LinearLayoutManager(activity));
            holder.addOnsRecycler.setAdapter(adapter);
        } else {
            holder.addOnsRecycler.setVisibility(View.GONE);
        }

        // Location id "4" shows the funeral details block
        if (productList.get(position).getLocationId() != null && productList.get(position).getLocationId().equalsIgnoreCase("4")) {
            // Within the block, the business name row and the deceased name row are each shown
            // only when their value is non-empty. Each row toggles its label and value together.
            holder.funeralLayout.setVisibility(View.VISIBLE);
            if (productList.get(position).getBusinessName() != null && !productList.get(position).getBusinessName().isEmpty()) {
                holder.homeLabel.setVisibility(View.VISIBLE);
                holder.homeValue.setVisibility(View.VISIBLE);
                holder.homeValue.setText(productList.get(position).getBusinessName());
            } else {
                holder.homeLabel.setVisibility(View.GONE);
                holder.homeValue.setVisibility(View.GONE);
            }

            if (productList.get(position).getDeceasedName() != null && !productList.get(position).getDeceasedName().isEmpty()) {
                holder.nameLabel.setVisibility(View.VISIBLE);
                holder.nameValue.setVisibility(View.VISIBLE);
                holder.nameValue.setText(productList.get(position).getDeceasedName());
            } else {
                holder.nameLabel.setVisibility(View.GONE);
                holder.nameValue.setVisibility(View.GONE);
            }
        } else {
            holder.funeralLayout.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ConfirmOrderAdapter.ConfirmOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, because RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.row_confirm_order_product, parent, false);
        return new ConfirmOrderAdapter.ConfirmOrderViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    /**
     * Looks up every row view once so that binding does no view searches.
     */
    class ConfirmOrderViewHolder extends RecyclerView.ViewHolder {

        TextView recipientName, productName, priceText, deliveryDateText, deliveryNameText, addressStreetText,
                addressCityText, addressNumberText, giftMessageText, nameValue, timeNameValue, homeValue, nameLabel,
                timeLabel, homeLabel,deliverLabel,giftMessageLabel,deliveryLabel;
        ImageView productImage;
        RecyclerView addOnsRecycler;
        RelativeLayout funeralLayout;
        CharSequence defaultGiftMessage;
        ColorStateList defaultGiftColors;

        public ConfirmOrderViewHolder(@NonNull View itemView) {
            super(itemView);
            recipientName = itemView.findViewById(R.id.recipient_name);
            productName = itemView.findViewById(R.id.name_product);
            priceText = itemView.findViewById(R.id.price_product);
            deliveryDateText = itemView.findViewById(R.id.date_del);
            deliveryNameText = itemView.findViewById(R.id.del_addr_name);
            addressStreetText = itemView.findViewById(R.id.del_add_street);
            addressCityText = itemView.findViewById(R.id.del_add_city);
            addressNumberText = itemView.findViewById(R.id.del_add_number);
            giftMessageText = itemView.findViewById(R.id.gift_msg);
            // Read before any bind, while the text view still holds the layout's own text and
            // colors, so these are the defaults that onBindViewHolder restores when there is no
            // card message.
            defaultGiftMessage = giftMessageText.getText();
            defaultGiftColors = giftMessageText.getTextColors();
            productImage = itemView.findViewById(R.id.prod_img);
            addOnsRecycler = itemView.findViewById(R.id.add_ons_recycler);

            funeralLayout = itemView.findViewById(R.id.funeral_layout);
            nameValue = itemView.findViewById(R.id.name_val);
            timeNameValue = itemView.findViewById(R.id.timename_val);
            homeValue = itemView.findViewById(R.id.home_val);

            nameLabel = itemView.findViewById(R.id.name_txt);
            timeLabel = itemView.findViewById(R.id.time_txt);
            homeLabel = itemView.findViewById(R.id.home_txt);
            deliverLabel = itemView.findViewById(R.id.deliver_txt);
            giftMessageLabel = itemView.findViewById(R.id.gift_msg_txt);
            deliveryLabel = itemView.findViewById(R.id.delivery_txt);
        }


    }
}
