/*
 * Shows category products as image tiles and opens a product detail screen when a tile with a
 * product base is tapped. onCreateViewHolder inflates the tile and also creates the ImageLoader
 * that onBindViewHolder uses, so binding depends on a holder having been created first. A tap goes
 * through onProductClicked to openProductDetail. That method asks the hosting BaseActivity whether
 * the product has a special base and opens the personalized screen or the standard product detail
 * screen to match.
 */
package com.brabebex.androidapp2.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.core2.StringUtils2;
import app.preferences.AppPreference;

import com.brabebex.androidapp2.BaseActivity;
import com.brabebex.androidapp2.ProductDetailActivity;
import com.brabebex.androidapp2.activity.PersonalizedPDPActivity;
import com.brabebex.androidapp2.AppServices;
import com.brabebex.androidapp2.image.ImageLoader;
import com.brabebex.androidapp2.utils.AppConstants;
import com.cyvavia.bean.product.ProductByCategoryModel;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryProductAdapter extends RecyclerView.Adapter<CategoryProductAdapter.CategoryViewHolder> {

  private ImageLoader imageLoader;

  private Context context;
  private String categoryName;

  /**
   * Replaced by the caller's list in the constructor; the adapter reads that same list object.
   */
  private List<ProductByCategoryModel> products = new ArrayList<ProductByCategoryModel>();
  private AppServices appServices;

  public CategoryProductAdapter(List<ProductByCategoryModel> featuredProducts, Context context, String categoryName) {

    products = featuredProducts;
    this.context = context;
    this.categoryName = categoryName;
    appServices = AppServices.getInstance(context);

  }

  public class CategoryViewHolder extends RecyclerView.ViewHolder {

    private ImageView image;
    private RelativeLayout layout;

    public CategoryViewHolder(View view) {

      super(view);
      image = (ImageView) view.findViewById(R.id.categoryImg);
      layout = (RelativeLayout) view.findViewById(R.id.categoryLayout);

    }

  }



  private void openProductDetail(int position) {
    Intent intent = null;
    // Clears any stored delivery message before either detail screen opens.
    AppPreference.getInstance().setProductDeliveryMessage("");
    // The context must be a BaseActivity, otherwise this cast throws ClassCastException.
    if (((BaseActivity) context).isSpecialProductBase(products.get(position))) {
      // Personalized products get only brand, id, base code, image path and delivery message as
      // extras.
      intent = new Intent(context, PersonalizedPDPActivity.class);
      intent.putExtra(AppConstants.brandCode, products.get(position).getBrandCode());
      intent.putExtra(AppConstants.idKey, products.get(position).getCatentryId());
      intent.putExtra("baseCode", products.get(position).getProductBase());
      intent.putExtra("productImagePath", products.get(position).getProductImagePath());

      intent.putExtra("deliveryMessage", products.get(position).getDeliverymessage());
    } else {
      // Standard products get the whole model as a serializable extra, the category name under the
      // id key, and empty strings for name, zip code, origin and country fields.
      intent = new Intent(context, ProductDetailActivity.class);
      Bundle bundle = new Bundle();
      bundle.putSerializable(AppConstants.productKey, products.get(position));
      intent.putExtras(bundle);
      intent.putExtra(AppConstants.nameKey, "");
      intent.putExtra(AppConstants.idKey, categoryName);
      // Only this branch adds FLAG_ACTIVITY_NEW_TASK.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.putExtra(AppConstants.zipCodeKey, "");
      String productBrandCode = products.get(position).getBrandCode();
      intent.putExtra("from", "");
      intent.putExtra("countryCode", "");
      intent.putExtra("countryName", "");
      intent.putExtra(AppConstants.international, products.get(position).iszipcode());
      intent.putExtra(AppConstants.brandCode, productBrandCode);
      intent.putExtra(AppConstants.partNumberKey, products.get(position).getPartnumber());
    }
    context.startActivity(intent);

  }

  private void onProductClicked(int position) {

    openProductDetail(position);

  }

  @Override
  public void onBindViewHolder(final CategoryViewHolder holder, int position) {

    // set up image
    if (!StringUtils2.isEmpty(products.get(position).getProductImagePath())) {
      imageLoader.loadImage(products.get(position).getProductImagePath(), holder.image);
    } else {
      holder.image.setImageDrawable(null);
    }

    holder.layout.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View view) {
        // The position is read again at tap time with getAdapterPosition, so the tap targets the
        // item now at this tile even after the list changed. Tiles whose product base is null or
        // empty ignore taps.
        if (products.get(holder.getAdapterPosition())
            .getProductBase() != null && !products.get(holder.getAdapterPosition())
            .getProductBase()
            .equalsIgnoreCase("")) {

          onProductClicked(holder.getAdapterPosition());

        }
      }
    });

  }

  @Override
  public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {

    View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wild_beauty_row, viewGroup, false);
    // Each created holder replaces the shared loader field with a new one.
    imageLoader = new ImageLoader(context, R.drawable.noimage, R.drawable.noimage_136x136);

    return new CategoryViewHolder(itemView);
  }

  @Override
  public int getItemCount() {

    return products.size();
  }

}
