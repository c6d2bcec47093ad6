/*
 * Shows a list of add-on products, each row with a name, an image and a nested list of that
 * add-on's SKUs that the user expands or collapses by tapping the row. onCreateViewHolder inflates
 * every row as an AddOnsViewHolder, whose constructor gives the nested list a vertical
 * LinearLayoutManager. onBindViewHolder then fills the row and builds an AddOnsAdapter for the
 * SKUs whenever the row is expanded. The expanded flag lives on each AddOnsModel, so the click
 * handler and later binds share it.
 */
package com.brabebex.androidapp2.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brabebex.androidapp2.image.ImageLoader;
import com.brabebex.androidapp2.callback.AddOnSelectedCallback;
import com.cyvavia.bean.product.AddOnsModel;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

public class AddOnsAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private ArrayList<AddOnsModel> addOns;
  private Context context;
  private String title;
  private ImageLoader imageLoader;
  private String productCode;

  private AddOnSelectedCallback selectionListener;


  public AddOnsAdapter3(Activity context, String title, ArrayList<AddOnsModel> addOns, String productCode,
                        AddOnSelectedCallback selectionListener) {
    this.context = context;
    this.addOns = addOns;
    this.title = title;
    this.selectionListener = selectionListener;
    this.productCode = productCode;
    // One ImageLoader is built per adapter and reused for every row's image.
    imageLoader = new ImageLoader(context, R.drawable.noimage, R.drawable.noimage_136x136);

  }

  @Override
  public int getItemCount() {
    return addOns.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Every row uses the same view type, so onCreateViewHolder never needs to look at viewType.
    return 1;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    // Always true for holders made by onCreateViewHolder, which only creates AddOnsViewHolder.
    if (viewHolder instanceof AddOnsViewHolder) {
      /*******************************    ADD_ONS    *************************************/

      AddOnsModel addOn = addOns.get(position);
      AddOnsViewHolder holder = (AddOnsViewHolder) viewHolder;

      holder.nameText.setText(addOn.getProductName());
      if (addOn.getProductImagePath()
          .startsWith("https://")) {
        imageLoader.loadImage(addOn.getProductImagePath(), holder.image);
      } else if (addOn.getProductImagePath()
          .startsWith("http://")) {
        imageLoader
            .loadImage("https://" + addOn.getProductImagePath().substring(
                7), holder.image);
      } else {
        imageLoader.loadImage("https://" + addOn.getProductImagePath(), holder.image);
      }
      // The listener captures this add-on and holder; since rows are recycled, each bind replaces
      // it so a tap always toggles the model currently shown.
      viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Toggling writes the new state to the model first, so a later rebind of this position
          // reproduces it.
          if (addOn.getIsExpanded()) {
            addOn.setIsExpanded(false);
            holder.expandIcon.setImageResource(R.drawable.addons_add);
            holder.skuList.setVisibility(View.GONE);
          } else {
            addOn.setIsExpanded(true);
            holder.expandIcon.setImageResource(R.drawable.pdp_minus);
            holder.skuList.setVisibility(View.VISIBLE);
            // A fresh SKU adapter is attached on every expand, while collapsing only hides the
            // list.
            AddOnsAdapter skuAdapter = new AddOnsAdapter(context, addOn, addOn.getSkuList(), productCode);
            holder.skuList.setAdapter(skuAdapter);
          }
        }
      });
      // Restores the row from the model's flag, because a recycled holder may still show another
      // add-on's expanded state.
      if (addOn.getIsExpanded()) {
        holder.expandIcon.setImageResource(R.drawable.pdp_minus);
        holder.skuList.setVisibility(View.VISIBLE);
        AddOnsAdapter skuAdapter = new AddOnsAdapter(context, addOn, addOn.getSkuList(), productCode);
        holder.skuList.setAdapter(skuAdapter);
      } else {
        holder.expandIcon.setImageResource(R.drawable.addons_add);
        holder.skuList.setVisibility(View.GONE);
      }

      viewHolder.itemView.setContentDescription(addOn.getProductName());
      // Screen readers announce the product name together with this role text for the whole row.
      com.auth0.android.lock.utils.AccessibilityUtils.setRoleDescription(viewHolder.itemView, "Expand or Collapse Button");

    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    View view = null;
    RecyclerView.ViewHolder viewHolder = null;

    /*******************************    ADD_ONS    *************************************/
    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_add_ons, parent, false);
    viewHolder = new AddOnsViewHolder(view);
    return viewHolder;
  }


  class AddOnsViewHolder extends RecyclerView.ViewHolder {

    protected TextView nameText;
    protected ImageView image;
    RecyclerView skuList;
    protected ImageView expandIcon;


    public AddOnsViewHolder(View rowView) {
      super(rowView);

      nameText = (TextView) rowView.findViewById(R.id.add_ons_name);
      image = (ImageView) rowView.findViewById(R.id.add_ons_img);
      expandIcon = (ImageView) rowView.findViewById(R.id.expand);
      skuList = (RecyclerView) rowView.findViewById(R.id.add_ons_list_recyler);
      // Uses the enclosing adapter's context, which is why this holder is an inner, non-static
      // class.
      skuList.setLayoutManager(new LinearLayoutManager(context));

    }
  } // AddOnsViewHolder class ends here.


}
