/*
 * Displays each colour string in stickers as a circular swatch sized from totalWidth. A click
 * tints the first focusable, active StickerView among the editing activity's photoLayout children
 * with that colour. Binding sets each swatch's size, margins, background and colour tag. onClick
 * reads the tag, casts listener to StickerClickHandler and walks photoLayout's children in index
 * order. The tint redraws the sticker's own bitmap onto itself through a SRC_IN colour filter.
 */
package app.editor.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.view.ColorCircleDrawable;
import app.view.StickerView;
import app.view.ViewUtils;

import eltavel.instasizenocrop.bririza.R;
import eltavel.instasizenocrop.bririza.StickerClickHandler;

public class StickerAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public String[] stickers;
    public OnStickerClickListener listener = null;
    public Context context;
    /**
     * totalWidth is the pixel width given for one item. spacing is the margin in pixels that
     * dpToPx derives from 10 dp.
     */
    public int totalWidth, spacing;

    public StickerAdapter(String[] stickers, Context context, int totalWidth) {
        this.stickers = stickers;
        this.context = context;
        this.totalWidth = totalWidth;
        // Spacing is 10 passed through ViewUtils.dpToPx, used as the margin around each
        // swatch.
        this.spacing = ViewUtils.dpToPx(this.context, 10.0F);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color2, parent, false);
        StickerViewHolder holder = new StickerViewHolder(itemView);
        itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams((totalWidth - (spacing * 2)), (totalWidth - (spacing * 2)));
        // Margins are left, top, right, bottom. With a zero right margin, adjacent items are
        // separated only by the next item's left margin.
        params.setMargins(spacing, spacing, 0, spacing);
        stickerViewHolder.imageView.setLayoutParams(params);
        // Color.parseColor throws for an unparseable string, so each entry must be a valid colour
        // string.
        stickerViewHolder.imageView.setBackground(new ColorCircleDrawable(Color.parseColor(stickers[position])));
        stickerViewHolder.itemView.setTag(stickers[position]);
    }

    @Override
    public int getItemCount() {
        return stickers.length;
    }

    public interface OnStickerClickListener {

    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            String tag = (String) v.getTag();
            StickerClickHandler handler = (StickerClickHandler) listener;
            // tint the first focused, active sticker with the clicked color
            for (int i = 0; i < handler.activity.photoLayout.getChildCount(); i++) {
                try {
                    if (handler.activity.photoLayout.getChildAt(i) instanceof StickerView
                            && ((StickerView) handler.activity.photoLayout.getChildAt(i)).isFocusable()
                            && ((StickerView) handler.activity.photoLayout.getChildAt(i)).active) {
                        StickerView stickerView = (StickerView) handler.activity.photoLayout.getChildAt(i);
                        int color = Color.parseColor(tag);
                        Paint paint = new Paint();
                        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                        // SRC_IN keeps each pixel's alpha and replaces its colour with the chosen
                        // one, so transparent areas stay transparent and the shape keeps its
                        // outline. Canvas needs a mutable bitmap and throws IllegalStateException
                        // for an immutable one.
                        new Canvas(stickerView.bitmap).drawBitmap(stickerView.bitmap, 0.0F, 0.0F, paint);
                        stickerView.postInvalidate();
                        // Returning after the first match means at most one sticker is tinted per
                        // click, even when several are active.
                        return;
                    }
                } catch (Exception e) {}
            }
        }
    }

    public static class StickerViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public StickerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_sticker);
        }
    }
}
