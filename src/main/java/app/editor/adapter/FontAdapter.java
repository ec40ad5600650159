/*
 * Lists the font asset paths in fonts, drawing each item's text in its own typeface. A click
 * passes the clicked path to the editing activity's applyTextStyle as the second argument, with
 * empty strings as the first and third. The adapter is the click listener for all item views and
 * reads the path back from the tag written during binding.
 */
package app.editor.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bririza.callbacks.EditPanelCallback;

import eltavel.instasizenocrop.bririza.R;

public class FontAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    public String[] fonts;
    public Context context;
    /**
     * Null until assigned, and clicks are ignored while it is null. A set value must be an
     * EditPanelCallback, because onClick casts it to one to reach the activity.
     */
    public OnFontClickListener listener= null;

    public FontAdapter(String[] fonts, Context context){
        this.fonts = fonts;
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font,parent, false);
        FontViewHolder holder = new FontViewHolder(itemView);
        itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FontViewHolder fontViewHolder = (FontViewHolder) holder;
        // Typeface.createFromAsset reads the font file again on every bind, including rebinds
        // while scrolling. A path that is not present in the assets makes it throw.
        fontViewHolder.textView.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts[position]));
        // onClick takes the font path from this tag, so it is refreshed on each bind to match the
        // current position.
        fontViewHolder.itemView.setTag(fonts[position]);
    }

    @Override
    public int getItemCount() {
        return fonts.length;
    }

    public static class FontViewHolder extends RecyclerView.ViewHolder{

        public TextView textView;

        public FontViewHolder(View itemView){
            super(itemView);
            textView = itemView.findViewById(R.id.text);
        }

    }

    public interface OnFontClickListener{

    }

    @Override
    public void onClick(View v) {
        if(listener!=null){
            String tag = (String) v.getTag();
           ((EditPanelCallback)listener).activity.applyTextStyle("",tag,"");
        }
    }
}
