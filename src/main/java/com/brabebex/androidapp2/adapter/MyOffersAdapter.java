/*
 * Feeds an AdapterView with offers, each row showing the offer's name and description rendered
 * from HTML and an image loaded from its URL. getView inflates a row once and keeps its views in a
 * holder stored as the row's tag, and reused rows get that holder back from the tag. Every bind
 * rewrites the title, description and image, so a recycled row shows none of its previous offer.
 */
package com.brabebex.androidapp2.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabebex.androidapp2.image.ImageLoader;
import com.cyvavia.bean.MyOffer;
import com.sharisberries.androidapp2.R;

import java.util.List;

import app.core2.StringUtils2;

public class MyOffersAdapter extends BaseAdapter {
    private ImageLoader imageLoader;
    private Context context;
    private LayoutInflater inflater;
    private List<MyOffer> offers;

    public MyOffersAdapter(Activity activity, List<MyOffer> offers) {
        this.context = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.offers = offers;
        imageLoader = new ImageLoader(context, R.drawable.not_available, R.drawable.ajax_loader_2);
    }

    /**
     * Null or empty HTML clears the view so a recycled row drops its old text; otherwise
     * Html.fromHtml turns tags such as <b> into spans.
     */
    private void setHtmlText(TextView textView, String htmlText) {
        if (!StringUtils2.isNullOrEmpty(htmlText)) {
            textView.setText(Html.fromHtml(htmlText),
                    TextView.BufferType.SPANNABLE);
        } else {
            textView.setText("");
        }
    }

    @Override
    public int getCount() {
        return offers.size();
    }

    @Override
    public Object getItem(int position) {
        return offers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are plain positions, so they change if the list order changes.
        return position;
    }

    /**
     * Caches a row's views so reused rows skip findViewById.
     */
    private class OfferViewHolder {
        TextView title, description;
        ImageView image;
        Button dealButton;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        OfferViewHolder holder;

        // A new row is inflated and its holder stored in the tag; a recycled row returns the
        // holder from getTag.
        if (rowView == null) {
            holder = new OfferViewHolder();

            rowView = inflater.inflate(R.layout.adapter_my_offeres, null);
            holder.title = (TextView) rowView.findViewById(R.id.adapter_myOffersTitle);
            holder.description = (TextView) rowView.findViewById(R.id.adapter_myOffersDescription);
            holder.image = (ImageView) rowView.findViewById(R.id.adapter_myOffersImage);
            holder.dealButton = (Button) rowView.findViewById(R.id.adapter_btnGetThisDeal);

            rowView.setTag(holder);
        } else {
            holder = (OfferViewHolder) rowView.getTag();
        }
        setHtmlText(holder.description, offers.get(position).getDescription());
        setHtmlText(holder.title, offers.get(position).getName());

        // Without an image URL, the ImageView is cleared.
        if (!StringUtils2.isNullOrEmpty(offers.get(position).getImage_url())) {
            imageLoader.loadImage(offers.get(position).getImage_url(), holder.image);
        } else {
            holder.image.setImageDrawable(null);
        }

        return rowView;
    }
}
