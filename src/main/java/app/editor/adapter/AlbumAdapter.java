/*
 * Supplies an adapter view with one image cell per entry in paths, inflating item_album when no
 * recycled view is passed and loading each path into its image view through Glide. Both getItem
 * and getItemId return the position itself, not the stored path.
 */
package app.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import eltavel.instasizenocrop.bririza.R;

import java.util.ArrayList;

public class AlbumAdapter extends BaseAdapter {

    public Context context;
    /**
     * getView overwrites this on every call, so it holds only the image view of the most recently
     * bound cell, not a selected one.
     */
    public ImageView currentImageView;
    public ArrayList<String> paths;

    public AlbumAdapter(ArrayList<String> imagePaths,Context c){
        this.paths = imagePaths;
        this.context = c;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if(view==null){
            // Passing false keeps the inflated view unattached, because the adapter view adds it
            // to the parent itself.
            view = LayoutInflater.from(context).inflate(R.layout.item_album, viewGroup,false);
        }
        currentImageView = view.findViewById(R.id.img_item);
        Glide.with(this.context).load(paths.get(i)).into(currentImageView);
        return view;
    }

}
