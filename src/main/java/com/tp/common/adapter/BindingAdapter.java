/*
 * Shows a list of items in a vertical RecyclerView whose rows each use their own bound layout. The
 * layout id chosen per item serves as the view type, so rows are inflated from that id; each row
 * gets the item as its item variable, and then the optional BindView callback runs. newInstance
 * wires the adapter to its RecyclerView and pull-to-refresh frame.
 */
package com.tp.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblarel.mxmxinli.BR;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * A list over bound item layouts: each item is set as the layout's "item" variable, then handed to
 * the BindView callback. newInstance joins it to its RecyclerView and pull-to-refresh frame.
 */
public class BindingAdapter<T> extends RecyclerView.Adapter<BindingAdapter.BindingHolder> {

    public interface BindViewLayout<T> {
        /**
         * Returns the layout resource for the item at that position; the id is used as the view
         * type.
         */
        int itemViewLayout(T bean, int position);
    }

    public interface BindView {
        void onBindViewHolder(ViewDataBinding viewDataBinding, int i);
    }

    static class BindingHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private final List<T> items = new ArrayList<>();
    private final BindViewLayout<T> bindViewLayout;
    private BindView bindView;

    private BindingAdapter(BindViewLayout<T> bindViewLayout) {
        this.bindViewLayout = bindViewLayout;
    }

    /**
     * Sets a vertical linear layout manager, attaches the adapter and gives the frame its refresh
     * handler. The BindView callback is set later through setBindViewInterface.
     */
    public static <T> BindingAdapter<T> newInstance(Context context, PtrFrameLayout ptrFrame, RecyclerView recyclerView,
                                                    PtrHandler handler, BindViewLayout<T> bindViewLayout) {
        BindingAdapter<T> adapter = new BindingAdapter<>(bindViewLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        ptrFrame.setPtrHandler(handler);
        return adapter;
    }

    /**
     * The items are copied into the adapter's own list, so later changes to newItems do not show
     * until the next call; every row is redrawn.
     */
    public void setItems(List<T> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void setBindViewInterface(BindView bindView) {
        this.bindView = bindView;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return bindViewLayout.itemViewLayout(items.get(position), position);
    }

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the layout id that getItemViewType returned, so it is inflated directly.
        return new BindingHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder holder, int position) {
        // Sets the item before the callback runs, so the callback sees a bound row. A layout
        // without an item variable returns false here, and that result is ignored.
        holder.binding.setVariable(BR.item, items.get(position));
        if (bindView != null) {
            bindView.onBindViewHolder(holder.binding, position);
        }
    }
}
