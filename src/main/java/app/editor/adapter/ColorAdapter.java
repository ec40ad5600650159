/*
 * Shows each colour string in colors as a circular swatch. A click passes that string to the
 * editing activity's applyTextStyle as the first of three arguments, with empty strings for the
 * other two. The adapter is the click listener of every item view, and the colour travels from
 * binding to the click through the view tag.
 */
package app.editor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.view.ColorCircleDrawable;

import eltavel.instasizenocrop.bririza.ColorClickHandler;
import eltavel.instasizenocrop.bririza.R;

public class ColorAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    public String[] colors;
    /**
     * Null until a caller assigns it, and clicks do nothing while it is null. Once set, it must be
     * a ColorClickHandler, because onClick casts it to one to reach the activity.
     */
    public OnColorClickListener listener=null;

    public ColorAdapter(String[] colors, Context context){
        this.colors = colors;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color,parent, false);
        ColorViewHolder holder = new ColorViewHolder(itemView);
        itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, so each entry
        // must be a valid colour string such as "#FF0000".
        colorViewHolder.imageView.setBackground(new ColorCircleDrawable(Color.parseColor(colors[position])));
        // onClick reads this tag, so it is rewritten on every bind. Otherwise a recycled holder
        // would report the colour of its earlier position.
        colorViewHolder.itemView.setTag(colors[position]);
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public static class ColorViewHolder extends RecyclerView.ViewHolder{

        public ImageView imageView;

        public ColorViewHolder(View itemView){
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
        }
    }

    /**
     * Declares no methods; it only types the listener field, whose object onClick casts to
     * ColorClickHandler.
     */
    public interface OnColorClickListener{

    }

    @Override
    public void onClick(View v) {
        if(listener!=null){
            String tag = (String) v.getTag();
            ((ColorClickHandler)listener).activity.applyTextStyle(tag,"","");
        }
    }
}
