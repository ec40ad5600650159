/*
 * Lists hashtag categories from a list of LabelItem, showing each trimmed label with a red glow.
 * Each holder registers itself as the click listener of its item view and forwards clicks to an
 * OnCategoryClickListener with the adapter position. getItemId exposes each item's own id field.
 */
package app.editor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bririza.callbacks.SharedFlags;
import app.model.LabelItem;

import eltavel.instasizenocrop.bririza.R;

import java.util.Collections;
import java.util.List;

public class HashCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The empty list is replaced by the constructor's dataset. That list object is kept rather
     * than copied, so later changes to it appear after a notify call; a null dataset makes
     * getItemCount throw.
     */
    public List<LabelItem> categories = Collections.emptyList();
    public OnCategoryClickListener listener;

    public HashCategoryAdapter(Context context, List<LabelItem> dataset) {
        categories = dataset;
        LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // SharedFlags.rtl picks the right-to-left layout; it is read per holder creation, so
        // changing it affects only holders created afterwards.
        return new CategoryViewHolder(SharedFlags.rtl ? LayoutInflater.from(parent.getContext()).inflate(R.layout.hash_categorie_view_rtl, parent, false)
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.hash_categorie_view, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same view type, so any recycled holder can serve any
        // position.
        return 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final int pos = position;
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        // A radius of 30 with zero x and y offsets spreads the red shadow evenly around the text
        // as a glow.
        categoryViewHolder.titleView.setShadowLayer(30f, 0, 0, Color.RED);
        // trim() throws NullPointerException if an item's label is null.
        categoryViewHolder.titleView.setText(categories.get(pos).label.trim());

    }

    public interface OnCategoryClickListener {
        void onItemClick(View view, int position);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleView;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            this.titleView = itemView.findViewById(R.id.title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item is being
                // removed or before a pending layout. The listener receives that value unchanged.
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from each item's id field, so they follow the item rather than its index;
        // RecyclerView uses them only when stable ids are enabled.
        return categories.get(position).id;
    }
}
