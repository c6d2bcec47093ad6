/*
 * Shows up to maxCount products as fixed-size tiles in a RecyclerView. Each tile has an
 * HTML-rendered name, a price block, an image, and a click that opens ProductDetailActivity.
 * onCreateViewHolder inflates the tile and sets the shared ImageLoader that onBindViewHolder then
 * uses; this works because RecyclerView creates a holder before binding it. Binding sizes the tile
 * from the screen width, chooses between a plain retail price and a struck-through retail price
 * plus a sale price, and installs the click listener. The click passes the product, the source
 * name and the category id (or legacyId when catId is empty) as intent extras, and stores the
 * delivery message and category in AppPreference.
 */
package com.brabebex.androidapp2.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core2.AppLog;
import app.core2.KeyboardUtils;
import app.core2.StringUtils2;
import app.preferences.AppPreference;

import com.brabebex.androidapp2.ProductDetailActivity;
import com.brabebex.androidapp2.image.ImageLoader;
import com.brabebex.androidapp2.utils.AppConstants;
import com.cyvavia.bean.response.pageByUrlResponse.Product;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

public class BestSellerAdapter extends RecyclerView.Adapter<BestSellerAdapter.BestSellerViewHolder> {

    private Context context;
    private ArrayList<Product> products;
    private int maxCount;
    private String source;
    private String catId;
    private String catName;
    private String pageName;
    /**
     * Recomputed on every bind from the current screen width, so it only holds the size of the
     * tile bound last.
     */
    private int itemWidth;
    /**
     * Assigned in onCreateViewHolder, so it stays null until the first holder has been created.
     */
    private ImageLoader imageLoader;
    private boolean isLoading = false;
    private String partNumber;
    private String legacyId;

    public class BestSellerViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, priceLeft, priceRight;
        /**
         * Default text colours of the price view, captured once at inflation. A recycled holder
         * uses them to drop the red sale colour when it is bound to a product with no sale.
         */
        ColorStateList priceLeftColors;
        ImageView imageView;
        RelativeLayout relAdapter, relView;

        public BestSellerViewHolder(View itemView) {
            super(itemView);
            relAdapter = itemView.findViewById(R.id.rel_adapter);
            relView = itemView.findViewById(R.id.rel_view);
            nameText = itemView.findViewById(R.id.adapter_txtName);
            imageView = itemView.findViewById(R.id.adapter_ItemImg);
            priceLeft = itemView.findViewById(R.id.adapter_txtPriceLeft);
            priceLeftColors = priceLeft.getTextColors();
            priceRight = itemView.findViewById(R.id.adapter_txtPriceRight);
        }
    }

    public BestSellerAdapter(Context context, String partNumber, ArrayList<Product> products, int maxCount, String source, String catId, String pageName, BestSellerViewBuilder.ProductListType productListType, String catName,
                             String legacyId) {
        this.context = context;
        // The list is kept by reference, not copied, and is read by position on every bind and
        // every click.
        this.products = products;
        this.maxCount = maxCount;
        this.source = source;
        this.catId = catId;
        this.catName = catName;
        this.pageName = pageName;
        this.partNumber = partNumber;
        this.legacyId = legacyId;
    }


    /**
     * Set HTML text.
     */
    private void setHtmlText(TextView textView, String text) {
        // Null or empty text clears the view, so a recycled holder shows no stale name or price.
        // Other text is parsed as HTML, so entities and tags in product names render.
        if (!StringUtils2.isEmpty(text)) {
            textView.setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);
        } else {
            textView.setText("");
        }
    }

    @Override
    public void onBindViewHolder(BestSellerViewHolder holder, int position) {


        // Three tiles fit across the screen, each reduced by a gap of 10 dp on densities of 3 and
        // above and 12 dp below. Example: a 1080 px wide screen at density 3 gives 1080 / 3 = 360,
        // minus 10 dp = 30 px, so itemWidth = 330.
        if (KeyboardUtils.getScreenDensity(context) >= 3) {
            itemWidth = (KeyboardUtils.getScreenWidth(context) / 3)
                    - KeyboardUtils.dpToPx(context, 10);
        } else {
            itemWidth = (KeyboardUtils.getScreenWidth(context) / 3)
                    - KeyboardUtils.dpToPx(context, 12);
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                itemWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // The left margin is 5 raw pixels while the right margin is 5 dp; on the example screen
        // that is 5 px and 15 px.
        layoutParams.setMargins(5, 0, KeyboardUtils.dpToPx(context, 5), 0);


        // The inner card is itemWidth wide and 20 px taller than it is wide (330 by 350 px in the
        // example), with 1 dp margins on the left, top and right.
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                itemWidth, itemWidth + 20);
        relativeParams.setMargins(KeyboardUtils.dpToPx(context, 1),
                KeyboardUtils.dpToPx(context, 1),
                KeyboardUtils.dpToPx(context, 1), 0);

        holder.relView.setLayoutParams(layoutParams);
        holder.relAdapter.setLayoutParams(relativeParams);


        setHtmlText(holder.nameText, products.get(position).getName());


        // Prices come from the first entry of the retail and sale lists. A missing range or an
        // empty list throws, is logged, and clears the price views.
        try {
            // Single-price case: retail is not above sale, or sale is zero. Example: retail 40
            // with sale 0, or retail 40 with sale 45, shows only the retail value after a "$".
            if (products.get(position).getSkuPriceRange().getRetail().get(0).getValue()
                    <= products.get(position).getSkuPriceRange().getSale().get(0).getValue()
                    || products.get(position).getSkuPriceRange().getSale().get(0).getValue() == 0) {
                holder.priceRight.setVisibility(View.GONE);
                // The strike flag and colour are reset here because the holder may earlier have
                // been bound to a sale product, where setStrikeText left the flag on.
                holder.priceLeft.setPaintFlags(holder.priceLeft.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.priceLeft.setTextColor(holder.priceLeftColors);
                setHtmlText(holder.priceLeft,
                        "$"
                                + products.get(position).getSkuPriceRange().getRetail().get(0).getValue()
                );
            } else {
                // Sale case, e.g. retail 50 and sale 35: the retail value shows struck through in
                // red and the sale value appears in green on the right.
                if (products.get(position).getSkuPriceRange().getRetail().get(0).getValue() > products.get(position).getSkuPriceRange().getSale().get(0).getValue()) {
                    holder.priceRight.setVisibility(View.VISIBLE);
                    holder.priceRight.setTextColor(context.getColor(R.color.green));
                    holder.priceLeft.setTextColor(context.getColor(R.color.red));
                    setStrikeText(holder.priceLeft,
                            "$"
                                    + products.get(position).getSkuPriceRange().getRetail().get(0).getValue()
                    );

                    setHtmlText(holder.priceRight,
                            "$"
                                    + products.get(position).getSkuPriceRange().getSale().get(0).getValue()
                    );
                }
            }
        } catch (Exception e) {
            holder.priceLeft.setText("");
            holder.priceRight.setVisibility(View.GONE);
            AppLog.logException(e.getMessage());
        }
        // Loads through the ImageLoader created in onCreateViewHolder, with its placeholder and
        // error drawables.
        imageLoader.loadImage(
                products.get(position).getImage().getFullImagePath(), holder.imageView);

        // Handle row item click.
        holder.itemView.setTag(position);

        // The listener is replaced on every bind. It reads the product three ways: through
        // getAdapterPosition for the delivery message, through the tag for the serialized product,
        // brand and international flag, and through the captured bind position for country and
        // part number. Any exception inside is logged and no activity starts.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Remember the delivery message of the selected product.

                    if (!StringUtils2.isEmpty(products.get(holder.getAdapterPosition()).getAvailability().getDeliveryMessage())) {
                        // Stored in AppPreference for the product just tapped; an empty message
                        // overwrites the previous product's value with "".
                        AppPreference.getInstance().setProductDeliveryMessage(products.get(holder.getAdapterPosition()).getAvailability().getDeliveryMessage());
                    } else {
                        AppPreference.getInstance().setProductDeliveryMessage("");
                    }

                    String brandId = products.get(Integer
                            .parseInt(holder.itemView.getTag().toString())).getBrandId();

                    Intent intent = new Intent(context, ProductDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(AppConstants.productKey, products.get(Integer.parseInt(holder.itemView.getTag().toString())));
                    intent.putExtras(bundle);
                    intent.putExtra(AppConstants.nameKey, source);
                    // Country extras are added only for a non-null, non-empty code.
                    if (products.get(position).getCountryCode() != null && !products.get(position).getCountryCode().isEmpty()) {
                        intent.putExtra("countryCode", products.get(position).getCountryCode());
                    }
                    if (products.get(position).getCountryCode() != null && !products.get(position).getCountryCode().isEmpty()) {
                        intent.putExtra("countryName", products.get(position).getCountryCode());
                    }
                    intent.putExtra(AppConstants.international, (products.get(Integer.parseInt(holder.itemView.getTag().toString()))).iszipcode());
                    intent.putExtra(AppConstants.brandCode, brandId);
                    // The part number extra is left out when empty, so the receiver finds it
                    // absent rather than blank.
                    if (!StringUtils2.isEmpty(products.get(position).getPartNumber())) {
                        intent.putExtra(AppConstants.partNumberKey, products.get(position).getPartNumber());
                    }

                    // A non-empty catId is sent as the id and also saved with catName under the
                    // "CatName" and "CatId" keys. Otherwise legacyId is sent as the id and the
                    // saved category is left as it was.
                    if (!StringUtils2.isEmpty(catId)) {
                        intent.putExtra(AppConstants.idKey, catId);
                        AppPreference.getInstance().saveString("CatName", catName);
                        AppPreference.getInstance().saveString("CatId", catId);
                    } else {
                        intent.putExtra(AppConstants.idKey, legacyId);
                    }
                    context.startActivity(intent);
                } catch (Exception exception) {
                    AppLog.logException(exception);
                }
            }
        });

        // Gives the product image the accessibility role description "Link", so screen readers
        // announce the tile as a link.
        com.auth0.android.lock.utils.AccessibilityUtils.setRoleDescription(holder.imageView, "Link");
    }

    @Override
    public int getItemCount() {
        // Returns the smaller of maxCount and the list size. Example: maxCount 6 with 4 products
        // gives 4; maxCount 3 with 10 products gives 3.
        return maxCount > products.size() ? products.size() : maxCount;
    }

    @Override
    public BestSellerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cart_best_seller, parent, false);
        // Each holder creation assigns a new ImageLoader to the shared field, and binds use
        // whichever was assigned last.
        imageLoader = new ImageLoader(context, R.drawable.error_image_product,
                R.drawable.placeholder_product);
        return new BestSellerViewHolder(view);
    }

    /**
     * Adds strike-through to the existing paint flags, then sets the text. The flag stays set
     * until it is cleared, as the single-price branch of onBindViewHolder does.
     */
    protected void setStrikeText(TextView textView, String text) {
        textView.setPaintFlags(textView.getPaintFlags()
                | Paint.STRIKE_THRU_TEXT_FLAG);
        setHtmlText(textView, text);
    }
}
