/*
 * Shows thumbnails for the asset names in images and, on a click, adds the chosen item to the
 * editing activity. The action depends on a substring of the name. Binding decodes each image
 * through BitmapHelper.loadBitmap and stores the name as the view tag. onClick reads the tag back,
 * casts listener to EditSettingsCallback and reaches the activity through it. A name containing
 * "sticker_" becomes a sticker layer, "text_" a caption layer, and "pattern_" replaces the
 * background image; any other name is ignored.
 */
package app.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.bririza.callbacks.EditSettingsCallback;
import app.util.BitmapHelper;

import eltavel.instasizenocrop.bririza.Edit_Activity;
import eltavel.instasizenocrop.bririza.R;

public class GalleryAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    public Context context;
    /**
     * Null until assigned, and clicks do nothing while it is null. A set value must be an
     * EditSettingsCallback, because onClick casts it to one.
     */
    public OnGalleryClickListener listener = null;
    public String[] images;

    public GalleryAdapter(String[] images, Context context){

        this.images = images;
        this.context = context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery,parent, false);
        GalleryViewHolder holder = new GalleryViewHolder(itemView);
        itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GalleryViewHolder galleryViewHolder = (GalleryViewHolder) holder;

        // Thumbnails are decoded through BitmapHelper.loadBitmap with the size 200 by 200 on each
        // bind, on the UI thread.
        galleryViewHolder.imageView.setImageBitmap(BitmapHelper.loadBitmap(context, new int[]{200, 200}, images[position]));
        // The tag carries the asset name to onClick, so it is set on every bind to follow the
        // holder's current position.
        galleryViewHolder.itemView.setTag(images[position]);
    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    public interface OnGalleryClickListener{

    }

    public static class GalleryViewHolder extends RecyclerView.ViewHolder{

        public ImageView imageView;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_sticker);
        }
    }

    @Override
    public void onClick(View v) {
        if(listener!=null){
            String tag = (String) v.getTag();
            EditSettingsCallback callback = (EditSettingsCallback) listener;
            // items are only added while both panels are hidden
            if (callback.activity.textLayout.getVisibility() == View.GONE
                    && callback.activity.adjustLayout.getVisibility() == View.GONE) {
                // The substrings are tested in this order with contains, so a name holding both,
                // such as "text_sticker_1", matches "sticker_" first and becomes a sticker layer.
                if (tag.contains("sticker_")) {
                    callback.activity.addStickerLayer(tag);
                } else if (tag.contains("text_")) {
                    callback.activity.addCaptionLayer(tag);
                } else if (tag.contains("pattern_")) {
                    Edit_Activity activity = callback.activity;
                    // Patterns are decoded through BitmapHelper.loadBitmap with 1440 by 1440, not
                    // the 200 by 200 used for thumbnails, and the result fills the activity's
                    // background image view.
                    activity.backgroundImageView.setImageBitmap(BitmapHelper.loadBitmap(activity, new int[]{1440, 1440}, tag));
                }
            }
        }
    }
}
