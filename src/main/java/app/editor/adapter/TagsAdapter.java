/*
 * Shows hashtag sets from a list of DetailedItem, each row with a title, the hashtag text and two
 * buttons. The copy button puts the trimmed hashtags on the clipboard and shows a toast. The
 * second button also copies them, then opens a non-cancelable yes/no dialog. Yes launches the
 * Instagram app if it is installed, or otherwise opens the Instagram site through a view intent.
 * Taps on the row itself go to an OnTagClickListener with the adapter position.
 */
package app.editor.adapter;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.model.DetailedItem;

import com.mursaat.extendedtextview.AnimatedGradientTextView;

import eltavel.instasizenocrop.bririza.R;

import java.util.List;

public class TagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<DetailedItem> tags;
    public OnTagClickListener listener;
    /**
     * One context serves the clipboard, toasts, dialog inflation and starting activities. The
     * appcompat AlertDialog.Builder needs an AppCompat-themed context, normally an Activity.
     */
    public Context context;

    public class TagViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AnimatedGradientTextView titleView;
        public TextView hashtagsView;
        public Button copyButton;
        public Button openInstaButton;

        public TagViewHolder(View itemView) {
            super(itemView);

            this.titleView = itemView.findViewById(R.id.tag_title);
            this.hashtagsView = itemView.findViewById(R.id.tag_hashtags);
            this.copyButton = itemView.findViewById(R.id.btn_copy_tag);
            this.openInstaButton = itemView.findViewById(R.id.btn_copy_tag_open_insta);

            // Only the row view is wired to listener. The two buttons get their own handlers in
            // onBindViewHolder, so taps on them do not reach onTagClick.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // During removal or before a pending layout this is RecyclerView.NO_POSITION (-1),
                // and the listener receives it unchanged.
                listener.onTagClick(v,getAdapterPosition());
            }
        }
    }


    public TagsAdapter(Context context, List<DetailedItem> dataset) {
        this.context = context;
         tags = dataset;
         LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tags_view, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Both button handlers capture pos at bind time. If the list changes without this holder
        // being rebound, they act on whatever item now sits at that index, or throw
        // IndexOutOfBoundsException when the index is past the end.
        final int pos = position;
        TagViewHolder tagViewHolder = (TagViewHolder) holder;
        tagViewHolder.titleView.setText(tags.get(pos).title.trim());
        tagViewHolder.hashtagsView.setText(tags.get(pos).hashtags.trim());
        // A new handler is attached on every bind, replacing the one left from the holder's
        // previous position.
        tagViewHolder.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // "hashtags" is only the clip's description label; pasting yields the trimmed
                // hashtag text.
                ClipData clip = ClipData.newPlainText("hashtags", tags.get(pos).hashtags.trim());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, context.getResources().getString(R.string.hashtags_copied), Toast.LENGTH_LONG).show();
            }
        });

        tagViewHolder.openInstaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                String hashtags = tags.get(pos).hashtags.trim();
                // Here the clip label is the localized copied message instead of a fixed word.
                // Only the text matters when pasting.
                ClipData clip = ClipData.newPlainText(context.getResources().getString(R.string.hashtags_copied), hashtags);
                clipboard.setPrimaryClip(clip);

                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // With a null parent, layout parameters on the XML root are not applied; setView
                // below places the view inside the dialog.
                final View view = inflater.inflate(R.layout.dialog, null);

                ((TextView)view.findViewById(R.id.message)).setText(context.getResources().getString(R.string.do_you_want_open_insta));

                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                builder.setView(view);
                // Back presses and taps outside do not dismiss the dialog, so it closes only
                // through the No or Yes button.
                builder.setCancelable(false);
                String noString = context.getResources().getString(R.string.btn_no);
                DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int id) {
                       // No does nothing beyond the dismissal AlertDialog performs for any button
                       // click.
                       return;
                    }
                };
                builder.setNegativeButton(noString,noListener);
                String yesString = context.getResources().getString(R.string.btn_yes);
                DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Uri uri=Uri.parse("http://instagram.com/");
                        Intent intent=null;
                        // getLaunchIntentForPackage returns null when the package is absent or has
                        // no launcher entry. The intent is used only after doesPackageExist
                        // reports the package as installed.
                        intent=context.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                        if(doesPackageExist("com.instagram.android")){
                            try{
                                context.startActivity(intent);
                            }
                            catch(ActivityNotFoundException e){
                                // If the launch intent cannot be resolved, the exception ends the
                                // handler with no fallback to the website.
                                return;
                            }
                        } else {
                            // Without the app, an ACTION_VIEW intent for the site's address lets
                            // Android pick a browser or other handler.
                            context.startActivity(new Intent(Intent.ACTION_VIEW,uri));
                        }
                    }
                };

                builder.setPositiveButton(yesString,yesListener);
                // create() builds the dialog from the builder's settings, and show() displays it
                // on top of the current screen.
                builder.create().show();

            }
        });



    }



    public interface OnTagClickListener {

        // callback for clicks on a tag item
        void onTagClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from each item's id field rather than its index, and RecyclerView uses them
        // only when stable ids are enabled.
        return tags.get(position).id;
    }


    /**
     * Returns true when getPackageInfo finds targetPackage and false when it throws
     * NameNotFoundException. GET_META_DATA only requests extra data that this check does not read.
     */
    private boolean doesPackageExist(String targetPackage){
        try {
            context.getPackageManager().getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
        }catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }
}
