/*
 * Shows a list of items in a RecyclerView, with every row inflated from the one layout. A
 * caller-supplied callback fills each row with its item. The list is empty until submit replaces
 * it and redraws every row.
 */
package com.valdavio.droidify.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.function.BiConsumer;

/** Rows of one layout, each bound to its item by a callback. */
public class ItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * The layout resource that every row is inflated from.
   */
  private final int layout;
  private final BiConsumer<View, T> bind;
  /**
   * Empty until the first submit, so the item count is 0 before then.
   */
  private List<T> items = List.of();

  public ItemAdapter(int layout, BiConsumer<View, T> bind) {
    this.layout = layout;
    this.bind = bind;
  }

  public void submit(List<T> items) {
    this.items = items;
    // Redraws every row; there is no diffing, and the list passed in is held as is.
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated against the parent so that it gets the parent's layout params, but not attached,
    // which RecyclerView does itself; the subclass is anonymous because ViewHolder is abstract.
    return new RecyclerView.ViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {};
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Called again whenever a recycled view is reused, so the callback must set every field of the
    // row.
    bind.accept(holder.itemView, items.get(position));
  }
}
