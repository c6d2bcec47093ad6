/*
 * Binds one editable line per PersonalizationFieldsModel in a RecyclerView, labelled "Line N:"
 * from its 1-based position. Typing writes the field's current text back into its model through a
 * TextWatcher, so the list passed in also holds the user's input. Each bind applies a length limit
 * from the model's character limit, or removes filters when none is given.
 */
package com.brabebex.androidapp2.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brabebex.androidapp2.model.PersonalizationFieldsModel;
import com.sharisberries.androidapp2.R;

import java.util.ArrayList;

public class PersonalizationAdapter extends RecyclerView.Adapter<PersonalizationAdapter.PersonalizationViewHolder> {

    private ArrayList<PersonalizationFieldsModel> items;
    private Context context;
    /**
     * The value "1", compared case-insensitively, marks lines as optional and adds an "(Optional)"
     * hint.
     */
    private String optional;

    public PersonalizationAdapter(Context context, String optional, ArrayList<PersonalizationFieldsModel> items) {
        this.context = context;
        this.items = items;
        this.optional = optional;
    }

    public class PersonalizationViewHolder extends RecyclerView.ViewHolder {
        EditText inputField;
        TextView labelView;
        /**
         * Remembers the watcher attached to this holder's field so a later bind can detach it
         * before adding a new one.
         */
        TextWatcher textWatcher;

        public PersonalizationViewHolder(View itemView) {
            super(itemView);
            inputField = itemView.findViewById(R.id.editTextInput);
            labelView = itemView.findViewById(R.id.editTextLabel);
        }
    }


    @Override
    public void onBindViewHolder(PersonalizationViewHolder holder, int position) {
        PersonalizationFieldsModel personalizationFieldsModel = items.get(position);
        holder.labelView.setText("Line " + (position + 1) + ":");
        if (optional.equalsIgnoreCase("1"))
            holder.inputField.setHint("(Optional)");

        InputFilter[] editFilters = new InputFilter[1];

        // A null or empty limit means no cap. Otherwise the string must parse as an integer: "20"
        // caps the line at 20 characters, and a non-numeric value throws NumberFormatException.
        if (!(items.get(position).getMessageCharLimit() == null || items.get(position).getMessageCharLimit().equalsIgnoreCase(""))) {
            editFilters[0] = new InputFilter.LengthFilter(Integer.parseInt(items.get(position).getMessageCharLimit()));
            holder.inputField.setFilters(editFilters);
        } else {
            // An empty filter array removes a limit left from a previous binding of this recycled
            // holder.
            holder.inputField.setFilters(new InputFilter[0]);
        }

        // Without this removal, a recycled holder would keep its old watcher and write this row's
        // text into the model of the row it showed before.
        if (holder.textWatcher != null)
            holder.inputField.removeTextChangedListener(holder.textWatcher);
        holder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the whole current text on every change, so the model always matches the
                // field.
                personalizationFieldsModel.setPersonalizationMessage(holder.inputField.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.inputField.addTextChangedListener(holder.textWatcher);
    }

    @Override
    public PersonalizationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_personalize_fields, parent, false);
        return new PersonalizationViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

}
