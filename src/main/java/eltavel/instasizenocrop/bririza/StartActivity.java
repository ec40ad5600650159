/*
 * Home screen with buttons for the editor, Hash_MainActivity, rating, sharing the app, a privacy
 * page and more apps. onCreate builds an exit dialog once and fills it with a native ad when that
 * ad loads. It also requests a second native ad through an ad loader and loads two interstitials.
 * The editor button shows the AdMob interstitial if it is ready and opens MainActivity when it
 * closes, or opens MainActivity at once otherwise. The followers button posts a StartAdRunnable
 * and reloads the other interstitial. Back presses show the exit dialog instead of leaving.
 */
package eltavel.instasizenocrop.bririza;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bririza.callbacks.StartProgressListener;
import app.bririza.callbacks.StartAdRunnable;
import app.bririza.callbacks.StartNativeAdListener;

import b.c.b.a.f.a.a22;
import b.c.b.a.f.a.h22;
import b.c.b.a.f.a.j9;
import b.c.b.a.f.a.m22;
import b.c.b.a.f.a.m3;
import b.c.b.a.f.a.o12;
import b.c.b.a.f.a.t22;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class StartActivity extends AppCompatActivity {
    /**
     * Tags log output with MainActivity's simple name, not this class's.
     */
    public final String logTag = MainActivity.class.getSimpleName();
    /**
     * Requested once in onCreate; when it loads, its views are placed inside exitDialog.
     */
    public NativeAd nativeAd;
    /**
     * Inflated from fb_native_ads and added to nativeAdLayout each time the native ad reports
     * loaded.
     */
    public LinearLayout nativeAdContainer;
    public NativeAdLayout nativeAdLayout;
    public Dialog exitDialog;
    /**
     * Gates the editor button: shown when loaded, and its close callback opens MainActivity.
     */
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * Loaded in onCreate and loaded again each time the followers button is pressed; its listener
     * only logs.
     */
    public InterstitialAd interstitialAd;
    public UnifiedNativeAd unifiedNativeAd;

    /**
     * Posts a StartAdRunnable for the given activity with zero delay, so it runs on a later pass
     * of the calling thread's looper, after the current click handler returns.
     */
    public static void postStartAdRunnable(StartActivity startActivity) {
        new Handler().postDelayed(new StartAdRunnable(startActivity), 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        ImageView instaSquare = findViewById(R.id.img_square_editor);
        ImageView getFollowers = findViewById(R.id.img_get_followers);
        ImageView rate = findViewById(R.id.img_rate);
        ImageView share = findViewById(R.id.img_share);
        ImageView privacy = findViewById(R.id.img_privacy);
        ImageView more = findViewById(R.id.img_more);
        // The dialog is built once here and reused by each back press.
        this.exitDialog = new Dialog(this);
        this.exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.exitDialog.setContentView(R.layout.exit_dailog);

        //facebook
        this.nativeAd = new NativeAd(this, getResources().getString(R.string.fb_native));
        // Fills the exit dialog when the ad loads; the error, click, media and impression
        // callbacks do nothing.
        this.nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(logTag, "Native ad is loaded and ready to be displayed!");
                // Callbacks for any ad other than the one held in nativeAd are ignored.
                if (StartActivity.this.nativeAd != null) {
                    if (StartActivity.this.nativeAd != ad) {
                        return;
                    }
                    // Unregister last ad
                    StartActivity.this.nativeAd.unregisterView();
                    // Add the Ad view into the ad container.
                    StartActivity.this.nativeAdLayout = StartActivity.this.exitDialog.findViewById(R.id.native_ad_container);
                    LayoutInflater inflater = LayoutInflater.from(StartActivity.this);
                    // Inflate the Ad view.
                    StartActivity.this.nativeAdContainer = (LinearLayout) inflater.inflate(R.layout.fb_native_ads, StartActivity.this.nativeAdLayout, false);
                    StartActivity.this.nativeAdLayout.addView(StartActivity.this.nativeAdContainer);
                    // Add the AdChoices icon
                    LinearLayout adChoicesContainer = StartActivity.this.exitDialog.findViewById(R.id.ad_choices_container);
                    // The options view is placed first in its container, after the container's old
                    // children are removed, so repeated loads do not stack icons.
                    AdOptionsView adOptionsView = new AdOptionsView(StartActivity.this, StartActivity.this.nativeAd, StartActivity.this.nativeAdLayout);
                    adChoicesContainer.removeAllViews();
                    adChoicesContainer.addView(adOptionsView, 0);
                    // Create native UI using the ad metadata.
                    AdIconView nativeAdIcon = StartActivity.this.nativeAdContainer.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = StartActivity.this.nativeAdContainer.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = StartActivity.this.nativeAdContainer.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = StartActivity.this.nativeAdContainer.findViewById(R.id.native_ad_social_context);
                    TextView nativeAdBody = StartActivity.this.nativeAdContainer.findViewById(R.id.native_ad_body);
                    TextView sponsoredLabel = StartActivity.this.nativeAdContainer.findViewById(R.id.native_ad_sponsored_label);
                    Button nativeAdCallToAction = StartActivity.this.nativeAdContainer.findViewById(R.id.native_ad_call_to_action);
                    // Setting the Text.
                    nativeAdTitle.setText(StartActivity.this.nativeAd.getAdvertiserName());
                    nativeAdBody.setText(StartActivity.this.nativeAd.getAdBodyText());
                    nativeAdSocialContext.setText(StartActivity.this.nativeAd.getAdSocialContext());
                    // INVISIBLE keeps the button's space in the layout when the ad has no call to
                    // action.
                    nativeAdCallToAction.setVisibility(StartActivity.this.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdCallToAction.setText(StartActivity.this.nativeAd.getAdCallToAction());
                    sponsoredLabel.setText(StartActivity.this.nativeAd.getSponsoredTranslation());
                    // Register the Title and CTA button to listen for clicks.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);
                    // Only the title and the call-to-action button take clicks; the media and icon
                    // views are handed over for the ad's content.
                    StartActivity.this.nativeAd.registerViewForInteraction(
                            StartActivity.this.nativeAdContainer,
                            nativeAdMedia,
                            nativeAdIcon,
                            clickableViews);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Request an ad
        nativeAd.loadAd();
        // The dialog can be closed only through its own buttons, not by a touch outside or back.
        this.exitDialog.setCanceledOnTouchOutside(false);
        this.exitDialog.setCancelable(false);
        //google
        String adUnitId= this.getResources().getString(R.string.google_native_advanced);
        Objects.requireNonNull(this, "context cannot be null");
        a22 adClient = m22.j.b_4;
        j9 adapterCreator = new j9();
        AdLoader adLoader = null;
        t22 loaderBuilder = (t22) new h22(adClient, this, adUnitId, adapterCreator).a(this, false);
        m3 nativeListener = new m3(new StartNativeAdListener(this));
        // Each listener is added in its own try, so a RemoteException there only logs a warning
        // and setup continues.
        try {
            loaderBuilder.a(nativeListener);
        } catch (RemoteException e) {
            Log.w("Ads", "Failed to add google native ad listener", e);
        }
        o12 adListener = new o12(new StartProgressListener(this));
        try {
            loaderBuilder.a(adListener);
        } catch (RemoteException e2) {
            Log.w("Ads", "Failed to set AdListener.", e2);
        }
        try {
            // If building the loader throws, adLoader stays null and no ad is requested.
            adLoader = new AdLoader(this, loaderBuilder.k0());
        } catch (RemoteException e3) {
            Log.e("Ads", "Failed to build AdLoader.", e3);
        }
        // No ad request is made when building the loader failed.
        if (adLoader != null) {
            adLoader.loadAd(new AdRequest.Builder().build());
        }
        instaSquare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Shows the AdMob interstitial when one is loaded; the editor is then opened by
                // the interstitial listener's onAdClosed() callback, otherwise straight away.
                if (adMobInterstitial.isLoaded()) {
                    adMobInterstitial.show();
                } else {
                    Intent intent = new Intent(StartActivity.this, MainActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Opens Hash_MainActivity, then posts a StartAdRunnable and reloads interstitialAd.
        getFollowers.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(StartActivity.this, Hash_MainActivity.class);
                startActivity(intent);
                postStartAdRunnable(StartActivity.this);
                StartActivity.this.interstitialAd.loadAd();
            }
        });
        // Opens this app's store page through the market scheme, which needs an installed app that
        // handles it.
        rate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + StartActivity.this.getPackageName()));
                startActivity(intent);
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    // The store id is the provider authority with .fileprovider removed, so an
                    // authority such as com.app.fileprovider gives com.app. Any failure is printed
                    // and ignored.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey guys, look at this awesome app --> " + "https://play.google.com/store/apps/details?id=" + getResources().getString(R.string.provider).replace(".fileprovider", ""));
                    Intent chooser = Intent.createChooser(shareIntent, "Share");
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(chooser);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        privacy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                StartActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://apps.example/privacy-policy")));
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                StartActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer")));
            }
        });
        // Each callback of this listener only writes a log line.
        this.interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_intersitial));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(logTag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(logTag, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(logTag, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(logTag, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(logTag, "Interstitial ad impression logged!");
            }
        };
        interstitialAd.setAdListener(interstitialAdListener);
        interstitialAd.loadAd();
        this.adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        this.adMobInterstitial.setAdUnitId(getResources().getString(R.string.google_intersial));
        this.adMobInterstitial.loadAd(new AdRequest.Builder().build());
        // onAdClosed() opens the editor, so a shown interstitial still leads to the editor.
        this.adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(StartActivity.this, MainActivity.class);
                StartActivity.this.startActivity(intent);
            }

            // The remaining callbacks are empty; after a failed load isLoaded() stays false, so
            // the editor button opens MainActivity directly.
            @Override
            public void c() {
            }

            @Override
            public void l() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void e() {
            }

            @Override
            public void d() {
            }
        });


    }

    /**
     * Does not call super, so back never leaves this screen directly; it shows the exit dialog.
     * The button listeners are set again on every press, replacing the earlier ones. Cancel
     * dismisses the dialog, and the other button finishes this activity and those below it in the
     * task that share its affinity.
     */
    @Override
    public void onBackPressed() {
        TextView txtCancel = exitDialog.findViewById(R.id.txtCancel);
        TextView txtSave = exitDialog.findViewById(R.id.txtSave);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                exitDialog.dismiss();


            }
        });
        txtSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finishAffinity();
            }
        });
        exitDialog.show();

    }


}
