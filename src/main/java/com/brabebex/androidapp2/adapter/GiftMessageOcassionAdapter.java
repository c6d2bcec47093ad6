/*
 * Lists Ocasion objects, showing each one's name and its message count in parentheses, and builds
 * a spoken description for the row. A tap on a row's container reports the row's current adapter
 * position to the CountCallback passed in. The activity supplies the string and plural resources.
 */
package com.brabebex.androidapp2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brabebex.androidapp2.activity.GiftMessageOcassionActivity;
import com.brabebex.androidapp2.callback.CountCallback;
import com.cyvavia.bean.ocasion.Ocasion;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

public class GiftMessageOcassionAdapter extends RecyclerView.Adapter<GiftMessageOcassionAdapter.OcassionViewHolder> {
    private ArrayList<Ocasion> occasions;
    GiftMessageOcassionActivity activity;
    private CountCallback listener;

    public GiftMessageOcassionAdapter(GiftMessageOcassionActivity activity,ArrayList<Ocasion> occasions, CountCallback listener) {
        this.occasions = occasions;
        this.activity = activity;
        this.listener = listener;

    }

    /**
     * The position is read when the tap happens, not when the row was bound, so it stays right
     * after rows move. RecyclerView returns NO_POSITION (-1) when the holder is no longer tied to
     * a row. A null listener makes taps do nothing.
     */
    private void notifyItemClicked(OcassionViewHolder holder, View v) {
        if (listener != null)
            listener.onCount(holder.getAdapterPosition());
    }

    @Override
    public void onBindViewHolder(OcassionViewHolder holder, int position) {
        holder.nameView.setText(occasions.get(position).getName());
        // For example, three messages show "(3)". getMessageText is dereferenced, so it must not
        // be null.
        holder.countView.setText("(" + occasions.get(position).getMessageText().size() + ")");

        String countDescription;
            // Zero has its own string. Otherwise the count is passed twice: once to pick the
            // plural form and once as the format argument. The row is then read as the name, a
            // comma, and that phrase.
            if (occasions.get(position).getMessageText().size() == 0) {
                countDescription = activity.getString(R.string.lbl_no_item_in_it);
            } else {
                countDescription = activity.getResources().getQuantityString(R.plurals.lbl_item_count, occasions.get(position).getMessageText().size(), occasions.get(position).getMessageText().size());
            }
            holder.containerLayout.setContentDescription(occasions.get(position).getName() + "," + countDescription);

        // A new listener replaces the one left by the row this holder showed before.
        holder.containerLayout.setOnClickListener(view -> {
            notifyItemClicked(holder, view);
        });
    }

    @Override
    public OcassionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gift_message_ocassion_item, parent, false);
        return new OcassionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return occasions.size();
    }

    public class OcassionViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView countView;
        final RelativeLayout containerLayout;

        public OcassionViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.ocassionName);
            countView = view.findViewById(R.id.ocassionCount);
            containerLayout = view.findViewById(R.id.rlOccasionContainer);
        }
    }
}
