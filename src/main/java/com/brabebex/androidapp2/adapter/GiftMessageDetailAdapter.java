/*
 * Shows a list of strings, one per row, each put into the row layout's ocassionName text view. The
 * activity reference is stored, but binding uses only the message list.
 */
package com.brabebex.androidapp2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brabebex.androidapp2.activity.GiftMessageOcassionDetailActivity;
import com.sharisberries.androidapp2.R;

import java.util.List;

public class GiftMessageDetailAdapter extends RecyclerView.Adapter<GiftMessageDetailAdapter.DetailViewHolder> {
    private List<String> messages;
    GiftMessageOcassionDetailActivity activity;
    public GiftMessageDetailAdapter(GiftMessageOcassionDetailActivity activity,List<String> messages) {
        // Kept by reference, so changes to the caller's list appear only after the adapter is
        // notified.
        this.messages = messages;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(DetailViewHolder holder, int position) {
        holder.messageView.setText(messages.get(position));
    }

    @Override
    public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gift_message_detail_list_item, parent, false);
        return new DetailViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows no rows.
        return messages.size();
    }

    public class DetailViewHolder extends RecyclerView.ViewHolder {
        final TextView messageView;

        public DetailViewHolder(View view) {
            super(view);
            messageView = view.findViewById(R.id.ocassionName);
        }
    }
}
