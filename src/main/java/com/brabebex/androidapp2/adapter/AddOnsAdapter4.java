package com.brabebex.androidapp2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brabebex.androidapp2.activity.ConfirmOrderActivity;
import com.brabebex.androidapp2.image.ImageLoader;
import com.cyvavia.bean.product.AddOnsSKUModel;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

public class AddOnsAdapter4 extends RecyclerView.Adapter<AddOnsAdapter4.AddOnViewHolder> {
    private ImageLoader imageLoader;
    private ConfirmOrderActivity activity;
    private ArrayList<AddOnsSKUModel> addOns;
    public AddOnsAdapter4(ConfirmOrderActivity activity,
                          ArrayList<AddOnsSKUModel> addOns) {
        this.activity = activity;
        this.addOns = addOns;
        imageLoader = new ImageLoader(activity,
                R.drawable.error_image_product,
                R.drawable.placeholder_product);
    }

    @Override
    public void onBindViewHolder(@NonNull final AddOnViewHolder holder, int position) {
        // Image URL is the product image folder plus the SKU image name
        String[] imgParts=addOns.get(position).getProductImgPath().split("/");
        StringBuilder imgPath =new StringBuilder("");
        for (int i = 0; i < imgParts.length-1; i++) {
            imgPath.append(imgParts[i]);
            imgPath.append("/");
        }
        if (addOns.get(position).getProductImgPath().startsWith("https://")) {
            imageLoader.loadImage(imgPath+addOns.get(position).getSkuImageName()+"c.jpg",
                    holder.image);
        } else if (addOns.get(position).getProductImgPath().startsWith("http://")) {
            imageLoader.loadImage("https://"+imgPath.substring(7)+addOns.get(position).getSkuImageName()+"c.jpg",
                    holder.image);
        } else {
           imageLoader.loadImage("https://"+imgPath+addOns.get(position).getSkuImageName()+"c.jpg",
                    holder.image);
        }
        holder.sizeText.setText(addOns.get(position).getSkuName());
        // The offer price is shown as the model returns it, after "$ ", with no number formatting.
        holder.priceText.setText("$ "+addOns.get(position).getSkuOfferPrice());
    }

    @NonNull
    @Override
    public AddOnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing a null root means the layout_ attributes on the row's root element are not
        // applied to the inflated view.
        View v = LayoutInflater.from(activity).inflate(R.layout.row_confirm_order_add_ons, null);
        return new AddOnViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return addOns.size();
    }

    /**
     * Looks up the three row views once per inflated row, so binding only sets their content.
     */
    class AddOnViewHolder extends RecyclerView.ViewHolder{
        TextView sizeText;
        TextView priceText;
        ImageView image;
        public AddOnViewHolder(@NonNull View itemView) {
            super(itemView);
            sizeText = itemView.findViewById(R.id.size_product);
            priceText = itemView.findViewById(R.id.price_product);
            image = itemView.findViewById(R.id.prod_img);
        }
    }
}
