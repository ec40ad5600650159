package app.editor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.bririza.callbacks.EditAdapterCallback;
import app.util.BitmapHelper;

import eltavel.instasizenocrop.bririza.Edit_Activity;

/**
 * Effects strip: square thumbnails of the strip's height, each tagged with its asset path
 * ("effects/thumb_effect_N.jpg"), which becomes the editor's effect name on a click.
 */
public class ThumbnailAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Asset paths, one per item; each path is decoded for the thumbnail and becomes the tag.
     */
    public String[] names;
    public Context context;
    public int height;
    public OnThumbnailClickListener clickListener = null;

    public ThumbnailAdapter(String[] names, Context context, int height) {
        this.names = names;
        this.context = context;
        this.height = height;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // no item layout: the item is the thumbnail itself, as tall as the strip
        ImageView imageView = new ImageView(parent.getContext());
        // The size is height by height, so every thumbnail is square; these are
        // RecyclerView.LayoutParams because the parent is the RecyclerView.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(height, height));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ThumbnailViewHolder holder = new ThumbnailViewHolder(imageView);
        // The adapter is the one listener for every item; the clicked view's tag tells which
        // effect was chosen.
        imageView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThumbnailViewHolder thumbnailViewHolder = (ThumbnailViewHolder) holder;
        // Decodes on every bind, on the UI thread, sampled to fit height by height. A null bitmap
        // leaves the item blank.
        thumbnailViewHolder.imageView.setImageBitmap(BitmapHelper.loadBitmap(context, new int[]{height, height}, names[position]));
        // The tag is set again on each bind, since a recycled view still carries the path of its
        // previous item.
        thumbnailViewHolder.itemView.setTag(names[position]);
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    /**
     * Declares no method: onClick reaches the editor by casting the listener to
     * EditAdapterCallback.
     */
    public interface OnThumbnailClickListener {

    }

    public static class ThumbnailViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView;
        }
    }

    @Override
    public void onClick(View v) {
        // The listener must be an EditAdapterCallback; applyFilters rebuilds the filter group with
        // the new effect and the current adjustment levels.
        if (clickListener != null) {
            Edit_Activity activity = ((EditAdapterCallback) clickListener).activity;
            activity.effectName = (String) v.getTag();
            activity.applyFilters();
        }
    }
}
