/*
 * Shows each name in a string array as a thumbnail in a RecyclerView. On a tap, it adds a sticker
 * or caption layer to an editing screen. onBindViewHolder stores the name as the item view's tag,
 * and the one click handler shared by all items reads it back. The handler casts listener to
 * EditFilterCallback and reaches the screen through its activity field, so any listener set must
 * be of that type.
 */
package app.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.bririza.callbacks.EditFilterCallback;
import app.util.BitmapHelper;
import eltavel.instasizenocrop.bririza.R;

public class StickerAdapter2 extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Stays null until assigned; while null, taps do nothing.
     */
    public OnStickerClickListener listener = null;

    public String[] stickerNames;
    public Context context;

    /**
     * Declares no methods; it only types the listener field, which onClick casts.
     */
    public interface OnStickerClickListener {

    }

    public static class StickerViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;

        public StickerViewHolder(View v) {
            super(v);

            thumbnail = v.findViewById(R.id.item_sticker);
        }

    }

    public StickerAdapter2(String[] stickerNames, Context context) {
        this.stickerNames = stickerNames;

        this.context = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker, parent, false);

        StickerViewHolder svh = new StickerViewHolder(vItem);

        // The adapter itself handles clicks for every item view; the tag set in onBindViewHolder
        // tells the items apart.
        vItem.setOnClickListener(this);

        return svh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerViewHolder svh = (StickerViewHolder) holder;

        // The bitmap is loaded again on every bind, with 200 by 200 passed as the requested size.
        svh.thumbnail.setImageBitmap(BitmapHelper.loadBitmap(context, new int[] {200, 200}, stickerNames[position]));

        svh.itemView.setTag(stickerNames[position]);
    }

    @Override
    public int getItemCount() {
        return stickerNames.length;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            String stickerName = (String) v.getTag();

            EditFilterCallback callback = (EditFilterCallback) this.listener;

            // Items are added only while both panels are hidden
            if (callback.activity.textLayout.getVisibility() == View.GONE
                && callback.activity.adjustLayout.getVisibility() == View.GONE) {
                // The sticker check runs first, so a name containing both prefixes adds a sticker.
                // A name with neither prefix adds nothing but still hides the list.
                if (stickerName.contains("sticker_")) {
                    callback.activity.addStickerLayer(stickerName);
                } else if (stickerName.contains("text_")) {
                    callback.activity.addCaptionLayer(stickerName);
                }
                callback.activity.stickerRecycler.setVisibility(View.INVISIBLE);
            }
        }
    }

}
