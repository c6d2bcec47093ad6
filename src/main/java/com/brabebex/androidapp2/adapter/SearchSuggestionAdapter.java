/*
 * Builds the drop-down rows for the search screen, mixing the user's own search terms with
 * trending terms. getView fills each row's text and icon and wires the row's tap. A tap either
 * goes back into SearchActivity's product search or, for trending terms that carry an id, records
 * analytics and opens an event list screen. A SearchActivity must host the adapter, because the
 * context is cast to it both for the inflater and for the search call.
 */
package com.brabebex.androidapp2.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.appboy.Appboy;
import app.core2.AppLog;
import com.brabebex.androidapp2.activity.EventListActivity;
import com.brabebex.androidapp2.activity.SearchActivity;
import com.brabebex.androidapp2.model.SearchModel;
import com.brabebex.androidapp2.utils.AppConstants;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

public class SearchSuggestionAdapter extends ArrayAdapter<SearchModel> {

  private ArrayList<SearchModel> items = null;
  private Context context;

  public SearchSuggestionAdapter(Context context, int resource, ArrayList<SearchModel> items) {

    super(context, resource, items);
    this.context = context;
    this.items = items;
  }

  @Override
  public int getCount() {

    // A null list counts as empty instead of throwing.
    int count = 0;
    if (items != null) {
      count = items.size();
    }
    return count;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    try {
      if (convertView == null) {
        convertView = ((SearchActivity) context).getLayoutInflater().inflate(R.layout.list_item, parent, false);
      }
      TextView tv = (TextView) convertView.findViewById(R.id.tv_item);
      ImageView img = (ImageView) convertView.findViewById(R.id.img_icon);
      // Entries from the user's own searches keep the icon slot hidden but still laid out; all
      // others show the grey search icon.
      if (items.get(position).getFrom().equalsIgnoreCase("search")) {
        img.setBackground(context.getResources().getDrawable(R.drawable.search_icon_grey2));
        img.setVisibility(View.INVISIBLE);
      } else {
        img.setBackground(context.getResources().getDrawable(R.drawable.search_icon_grey));
        img.setVisibility(View.VISIBLE);
      }
      tv.setText(items.get(position).getSearched_term());
      convertView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // An empty term id marks a plain term, which is searched through
          // SearchActivity.searchProducts. Otherwise the tap records that a trending term was
          // used, then opens the event list with the term's id and name.
          if (items.get(position).getSearched_term_id().equalsIgnoreCase("")) {
            String key = items.get(position).getSearched_term();
            ((SearchActivity) context).searchProducts(key, 1);
          } else {
            Appboy.getInstance(context).getCurrentUser().setCustomUserAttribute("Search_trending_used", "Yes");
            Appboy.getInstance(context).logCustomEvent("Search_trending_used");
            Intent intent = new Intent(context, EventListActivity.class);
            intent.putExtra("launch_from", "home");
            intent.putExtra(AppConstants.idKey, items.get(position).getSearched_term_id());
            intent.putExtra(AppConstants.nameKey, items.get(position).getSearched_term());
            context.startActivity(intent);
          }
        }

      });

    } catch (NullPointerException e) {
      AppLog.logException(e);
    } catch (Exception e) {
      AppLog.logException(e);
    }
    return convertView;
  }

}
