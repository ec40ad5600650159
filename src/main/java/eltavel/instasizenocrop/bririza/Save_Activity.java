/*
 * Shows a saved image, offers ways to share it and shows a banner ad. onCreate styles the toolbar
 * from intent extras and posts loadBanner so it runs once the ad container is laid out. It then
 * decodes the image at the intent's data path and asks the package manager which activities accept
 * an image send. That list is reordered so packages matching a fixed keyword list come first, and
 * its first three entries fill three share slots whose clicks go through shareToApp. Another
 * button opens the system chooser, the home button returns to StartActivity, and the lifecycle
 * methods pause, resume and destroy the banner once it exists.
 */
package eltavel.instasizenocrop.bririza;

import androidx.appcompat.app.AppCompatActivity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import app.util.BitmapHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Save_Activity extends AppCompatActivity {
    /**
     * Assigned in onCreate before the posted loadBanner runs, which reads its width and replaces
     * its children.
     */
    public FrameLayout adContainer;
    public int toolbarColor;
    public int toolbarWidgetColor;
    public String toolbarTitle;
    public String imagePath;
    /**
     * Activities that can receive an image send; once onCreate has reordered it, keyword matches
     * come first and the rest keep query order.
     */
    public List<ResolveInfo> resolveInfos;
    /**
     * Scratch lists used only while onCreate reorders resolveInfos; both are set to null
     * afterwards, so filterPackages works only during that step.
     */
    public List<String> packageNames;
    public List<ResolveInfo> filteredInfos;
    /**
     * Stays null until the posted loadBanner runs, which is why each lifecycle method checks it
     * first.
     */
    public AdView adView;

    /**
     * Builds a new banner for the given activity and swaps it into adContainer. The adaptive size
     * needs a width in dp, found as pixels divided by density: a 1080 px container at density
     * 2.625 gives 411.43, which the int cast cuts to 411.
     */
    public static void loadBanner(Save_Activity save) {
        save.adView = new AdView(save);
        save.adView.setAdUnitId(save.getResources().getString(R.string.banner));
        save.adContainer.removeAllViews();
        save.adContainer.addView(save.adView);
        // Banner size follows the container width, or the screen width before layout
        Display defaultDisplay = save.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        float density = displayMetrics.density;
        float width = save.adContainer.getWidth();
        // The width reads as zero while the container has not been laid out, so the screen width
        // is used instead.
        if (width == 0.0f) {
            width = displayMetrics.widthPixels;
        }
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(save, (int) (width / density));
        save.adView.setAdSize(adSize);
        AdRequest.Builder builder = new AdRequest.Builder();
        // Marks one device, by this fixed id, to receive test ads.
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        save.adView.loadAd(builder.build());
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);

        Intent intent = getIntent();
        // Colors come from caller extras and fall back to resource colors; a missing or empty
        // title becomes the save-photo string.
        toolbarColor = intent.getIntExtra("com.yalantis.ucrop.ToolbarColor", androidx.core.content.ContextCompat.getColor(this, R.color.ucrop_color_toolbar));
        toolbarWidgetColor = intent.getIntExtra("com.yalantis.ucrop.UcropToolbarWidgetColor", androidx.core.content.ContextCompat.getColor(this, R.color.ucrop_color_toolbar_widget));
        toolbarTitle = intent.getStringExtra("com.yalantis.ucrop.UcropToolbarTitleText");
        toolbarTitle = !TextUtils.isEmpty(toolbarTitle) ? toolbarTitle : getResources().getString(R.string.savephoto);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(toolbarColor);
        toolbar.setTitleTextColor(toolbarWidgetColor);
        TextView toolbarTitleTextView = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitleTextView.setTextColor(toolbarWidgetColor);
        toolbarTitleTextView.setText(toolbarTitle);

        // mutate() gives this drawable its own state, so the color filter does not tint other
        // users of the same resource.
        Drawable toolbarCancelDrawable = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ucrop_ic_cross).mutate();
        toolbarCancelDrawable.setColorFilter(toolbarWidgetColor, PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationIcon(toolbarCancelDrawable);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // The action bar title is hidden because the toolbar's own TextView shows it.
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        // The completion listener is empty, and the banner load does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adContainer = findViewById(R.id.ad_view_container);
        // Posting defers loadBanner until after the next layout pass, when getWidth() usually
        // returns a real size.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                Save_Activity.loadBanner(Save_Activity.this);
            }
        });

        ImageView home = findViewById(R.id.img_home);
        ImageView photo = findViewById(R.id.imgSharephoto);
        // The launching intent must carry data with a file path; its absolute form is kept for
        // every later share.
        File file = new File(intent.getData().getPath());
        imagePath = file.getAbsolutePath();
        // Passes 720 by 720 as the target size so the preview does not have to use the full-size
        // image.
        photo.setImageBitmap(BitmapHelper.decodeSampledBitmap(this, new int[]{720, 720}, imagePath));
        TextView textView = findViewById(R.id.tvShare);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Market Deco.ttf"));
        PackageManager packageManager = getPackageManager();
        // This intent only serves the query that finds which activities accept an image send; it
        // is never started.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        resolveInfos = packageManager.queryIntentActivities(shareIntent, 0);
        packageNames = new ArrayList();
        filteredInfos = new ArrayList();
        // Each call appends matches for one keyword, so the call order sets the priority. An entry
        // whose package contains several keywords is appended once for each.
        filterPackages("facebook.katana");
        filterPackages("instagram.android");
        filterPackages("facebook.orca");
        filterPackages("snapchat.android");
        filterPackages("whatsapp");
        filterPackages("pinterest");
        filterPackages("twitter.android");
        filterPackages("naver.line.android");
        filterPackages("viber.voip");
        filterPackages("linkedin.android");
        filterPackages("android.imoim");
        // Appends every entry whose package matched no keyword, in query order. For example, a
        // query result A, B, C where only B matches gives B, A, C.
        for (int i = 0; i < resolveInfos.size(); i++) {
            ResolveInfo r = resolveInfos.get(i);
            if (!packageNames.contains(r.activityInfo.packageName)) {
                filteredInfos.add(r);
            }
        }

        // Copies the reordered list back into resolveInfos and drops the scratch lists.
        resolveInfos.clear();
        resolveInfos.addAll(filteredInfos);
        packageNames.clear();
        filteredInfos.clear();
        packageNames = null;
        filteredInfos = null;

        // At most three slots are filled; a slot without a target keeps its layout defaults and
        // gets no click listener.
        if (resolveInfos.size() > 0) {
            ImageView imageView1 = findViewById(R.id.imgshare1);
            TextView textView1 = findViewById(R.id.tmgshare1);
            final ResolveInfo info = resolveInfos.get(0);
            imageView1.setImageDrawable(info.loadIcon(packageManager));
            textView1.setText(info.loadLabel(packageManager));


            imageView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareToApp(info);
                }
            });
        }
        if (resolveInfos.size() > 1) {
            ImageView imageView2 = findViewById(R.id.imgshare2);
            TextView textView2 = findViewById(R.id.tvShare2);
            final ResolveInfo info = resolveInfos.get(1);
            imageView2.setImageDrawable(info.loadIcon(packageManager));
            textView2.setText(info.loadLabel(packageManager));

            imageView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareToApp(info);
                }
            });
        }
        if (resolveInfos.size() > 2) {
            ImageView imageView3 = findViewById(R.id.ivShare3);
            TextView textView3 = findViewById(R.id.tvShare3);
            final ResolveInfo info = resolveInfos.get(2);
            imageView3.setImageDrawable(info.loadIcon(packageManager));
            textView3.setText(info.loadLabel(packageManager));

            imageView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareToApp(info);
                }
            });
        }
        // Lets the user choose any target through the system chooser, passing the file as a
        // FileProvider content URI under the provider authority; any failure is printed and the
        // screen stays.
        ImageView imgShareMore = findViewById(R.id.imgShareMore);
        imgShareMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Save_Activity.this, getResources().getString(R.string.provider), new File(imagePath)));
                    Intent chooser = Intent.createChooser(shareIntent, "Share");
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(chooser);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // Opens StartActivity and finishes this screen, so it does not remain on the back stack.
        home.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Save_Activity.this, StartActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * The toolbar's navigation cross arrives as android.R.id.home and acts as back; the item still
     * goes to super, whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adds each entry whose package name contains the keyword as a plain substring, recording both
     * the name and the entry. It needs all three lists non-null.
     */
    public final void filterPackages(String keyword) {
        for (int i = 0; i < resolveInfos.size(); i++) {
            ResolveInfo r = resolveInfos.get(i);
            String packageName = r.activityInfo.packageName;
            if (packageName.contains(keyword)) {
                packageNames.add(packageName);
                filteredInfos.add(r);
            }
        }
    }

    /**
     * Sends the image to one chosen activity by naming its component. setComponent replaces the
     * class set just before it with one built from the application's package name. Any exception
     * is caught and ignored, so a failed share leaves the screen unchanged.
     */
    public void shareToApp(ResolveInfo resolveInfo) {
        try {
            ActivityInfo activity = resolveInfo.activityInfo;
            ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.setClassName(activity.packageName, activity.name);
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getResources().getString(R.string.provider), new File(imagePath)));
            shareIntent.setComponent(name);
            startActivity(Intent.createChooser(shareIntent, "Share"));
        } catch (Exception e) {

        }
    }

    /**
     * Releases the banner before the activity is torn down.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The banner is paused before super.onPause() and resumed after super.onResume(), so it is
     * never active while the activity is not.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

}
