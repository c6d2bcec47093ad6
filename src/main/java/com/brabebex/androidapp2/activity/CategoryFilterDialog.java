/*
 * Shows every CardCategory as a checkbox, pre-ticked from the set passed to newInstance and kept
 * in the fragment arguments. Ticks edit selectedCategories in place. OK passes the dialog itself
 * to the host, which reads the set from it, while Cancel only closes the dialog.
 */
package com.brabebex.androidapp2.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.appboy.enums.CardCategory;
import com.sharisberries.androidapp2.R;

import java.util.EnumSet;

/**
 * Lets the user choose which news-feed card categories to show. OK hands the chosen set
 * (selectedCategories) to the hosting activity, which must implement CategorySelectionListener.
 */
public class CategoryFilterDialog extends DialogFragment {

    private static final String ARG_CATEGORIES = "categories";

    /**
     * Empty until onCreateDialog copies the argument set in; it is public because the listener
     * reads it.
     */
    public EnumSet<CardCategory> selectedCategories = EnumSet.noneOf(CardCategory.class);

    public interface CategorySelectionListener {
        void onCategoriesSelected(CategoryFilterDialog categoryFilterDialog);
    }

    public static CategoryFilterDialog newInstance(EnumSet<CardCategory> categories) {
        CategoryFilterDialog dialog = new CategoryFilterDialog();
        Bundle args = new Bundle();
        // Null means all categories; otherwise a copy is stored, so later changes to the caller's
        // set do not reach the dialog.
        args.putSerializable(ARG_CATEGORIES, categories == null ? CardCategory.getAllCategories() : EnumSet.copyOf(categories));
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null && getArguments().getSerializable(ARG_CATEGORIES) != null) {
            // The cast picks the EnumSet overload of copyOf, which, unlike the Collection
            // overload, also accepts an empty set.
            selectedCategories = EnumSet.copyOf((EnumSet<CardCategory>) getArguments().getSerializable(ARG_CATEGORIES));
        }
        // The names and checked arrays are built in values() order, so the which index of a tick
        // maps back to the same constant through all.
        final CardCategory[] all = CardCategory.values();
        String[] names = new String[all.length];
        boolean[] checked = new boolean[all.length];
        for (int i = 0; i < all.length; i++) {
            names[i] = all[i].name();
            checked[i] = selectedCategories.contains(all[i]);
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.categories)
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        if (isChecked) {
                            selectedCategories.add(all[which]);
                        } else {
                            selectedCategories.remove(all[which]);
                        }
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A host that does not implement the listener is not told; the dialog
                        // still closes.
                        if (getActivity() instanceof CategorySelectionListener) {
                            ((CategorySelectionListener) getActivity()).onCategoriesSelected(CategoryFilterDialog.this);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
