package com.brabebex.androidapp2.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * Abstract base class for RecyclerView adapters that use a binding / item-view-holder pattern.
 * <p>
 * This adapter:
 * <ul>
 *     <li>Stores a list of items of type {@code T}.</li>
 *     <li>Uses a specified {@link ItemViewHolder} subclass for each item (reflection-based instantiation).</li>
 *     <li>Delegates the binding of item data to the abstract {@link #bindItem(ItemViewHolder, Object)} method.</li>
 * </ul>
 * Concrete adapters must implement {@link #bindItem(ItemViewHolder, Object)} to define how data is displayed.
 *
 * @param <T>  The type of data item held by the adapter.
 * @param <VH> The ViewHolder type extending {@link ItemViewHolder}.
 */
public abstract class BindingAdapter<T, VH extends ItemViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Starts empty, so getItemCount is 0 before setItems is called.
     */
    private List<T> items = new ArrayList<>();
    /**
     * Holds a layout resource id. getItemViewType returns it for every position, and RecyclerView
     * passes it back to onCreateViewHolder as the layout to inflate.
     */
    private int viewType;
    private Class< VH> holderClass;

    /**
     * Constructs a binding adapter with the given ViewHolder class and layout resource ID.
     *
     * @param holderClass The class of the ViewHolder (must have a public constructor taking a View).
     * @param viewType    The layout resource ID used for inflating the item view.
     */
    public BindingAdapter(Class<VH> holderClass, int viewType) {
        this.viewType = viewType;
        this.holderClass = holderClass;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Any failure in bindItem is printed and swallowed. The row stays unbound and the list
        // keeps working.
        try {
            bindItem(holder, getItem(position));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout root must be a ViewGroup, or this cast throws.
        ViewGroup view = (ViewGroup) LayoutInflater.from(parent.getContext()).
                inflate(viewType, parent, false);
        try {
            // The holder class needs a public constructor taking exactly a View. Reflection
            // failures are rethrown unchecked.
            Constructor<VH> constructor = holderClass.getConstructor(View.class);
            VH holder = constructor.newInstance(view);
            return holder;
        } catch (NoSuchMethodException | InvocationTargetException | InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sets the items to be displayed in the RecyclerView.
     *
     * @param items The list of data items.
     */
    public void setItems(List<T> items) {
        // Keeps the given list reference, which must not be null. Later changes to that list show
        // only after another notify call.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Returns the item at the specified position.
     *
     * @param position The position of the item in the list.
     * @return The data item at the given position.
     */
    public T getItem(int position) {
        return this.items.get(position);
    }

    /**
     * Binds the item data to the given ViewHolder.
     * <p>Must be implemented by concrete subclasses.</p>
     *
     * @param holder The ViewHolder to bind.
     * @param item   The data item to display.
     */
    protected abstract void bindItem(VH holder, T item);

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.viewType;
    }
}
