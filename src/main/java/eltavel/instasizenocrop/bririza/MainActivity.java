/*
 * Runs the home screen, where the gallery and camera buttons each need the storage permission
 * before they start a picker. onActivityResult turns the picker result into a file and passes it
 * to beginCrop. When the uCrop screen returns, the cropped image is sent to Edit_Activity.
 * Permission answers arrive in onRequestPermissionsResult, which reads ViewUtils.pendingAction
 * (set by the button that asked) to resume the gallery or camera step. onCreate also loads a
 * Facebook native ad that inflateAd lays out, a Facebook interstitial and a Google interstitial;
 * when the Google one is loaded, the My Creation button shows it, and its onAdClosed opens
 * Creation_Activity. onDestroy clears the picker option keys from the default shared preferences.
 */
package eltavel.instasizenocrop.bririza;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.bririza.callbacks.MainAdRunnable;
import app.bririza.callbacks.PermissionRequestActivity;
import app.view.ViewUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import media.scan.BaseMediaSource;
import media.scan.ImagePicker;
import media.scan.ImageSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends PermissionRequestActivity {

    /* Debugging */
    public final String tag = MainActivity.class.getSimpleName();

    /* GoogleAd Instance: */
    public com.google.android.gms.ads.InterstitialAd googleInterstitial;

    /* FbAd Instance */
    public LinearLayout nativeAdView;
    /**
     * Created and loaded in onCreate; its listener only writes log lines.
     */
    public InterstitialAd fbInterstitial;
    /**
     * Set once in onCreate. The native listener's onAdLoaded compares the loaded ad against this
     * field and lays out only that one.
     */
    public com.facebook.ads.NativeAd fbAdNative;
    /**
     * Null until inflateAd runs after the native ad has loaded.
     */
    public NativeAdLayout nativeAdContainer;

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Crop results are handled only on RESULT_OK. Picker results pass this check with any
        // result code, so a cancelled pick still reaches pickerCallback.onCanceled below.
        if (resultCode == Activity.RESULT_OK || requestCode != UCrop.REQUEST_CROP) {
            // UCrop.REQUEST_CROP is the request code that beginCrop uses, so this result carries
            // the cropped image.
            if (requestCode == UCrop.REQUEST_CROP) {
                // uCrop returns the output location under this key, which is the destinationUri
                // that beginCrop set: CropImage.jpg in the cache directory.
                final Uri resultUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");

                /* We check for valid uri */
                if (resultUri != null) {
                    /* Pass to the Editing Activiry */
                    Intent mIntent = new Intent(this, Edit_Activity.class);
                    mIntent.setData(resultUri);
                    // Edit_Activity receives the cropped image as the intent's data URI.
                    startActivity(mIntent);

                    // With zero delay the runnable still goes through this thread's message queue,
                    // so it runs after this callback returns and after startActivity has been
                    // issued.
                    new Handler().postDelayed(new MainAdRunnable(this), 0);
                }
            } else {
                // One callback serves every picker path below: a picked list goes to the crop
                // screen, and a cancel from the camera deletes the file the camera was meant to
                // write.
                BaseMediaSource pickerCallback = new BaseMediaSource() {
                    @Override
                    public void onImagesPicked(List<File> imageFiles, ImageSource source, int type) {
                        // Only the first file is cropped, so when several items came through
                        // ClipData the others are not used.
                        beginCrop(Uri.fromFile(imageFiles.get(0)));
                    }

                    @Override
                    public void onCanceled(ImageSource source, int type) {
                        // Only a camera cancel cleans up; gallery and document cancels do nothing.
                        if (source == ImageSource.CAMERA) {
                            File photoFile = null;
                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
                            // The stored path is deleted only when it is present and the file
                            // exists on disk.
                            String lastPhoto = prefs.getString("pl.aprilapps.easyphotopicker.last_photo", null);
                            if (lastPhoto != null) {
                                photoFile = new File(lastPhoto);
                                if(!photoFile.exists()) {
                                    photoFile = null;
                                }
                            }
                            if (photoFile != null) {
                                photoFile.delete();
                            }
                        }
                    }
                };

                /* Only picker request codes are handled here */
                if ((requestCode & 0x36c) > 0) {
                    // Clearing bit 0x4000 lets a code that has that flag set match the same cases.
                    // For example, 4972 | 0x4000 = 21356, and 21356 & ~0x4000 gives 4972 again.
                    // All three accepted codes contain the 0x36c bits (4972 = 0x136c, 9068 =
                    // 0x236c, 2924 = 0xb6c), so each one passes the check above.
                    int pickRequest = requestCode & ~0x4000;
                    // In the cancel mapping at the end, 2924 counts as documents, 4972 as gallery
                    // and 9068 as camera. 2924 is also the code the gallery fallback sends with
                    // ACTION_GET_CONTENT.
                    if (pickRequest == 4972 || pickRequest == 9068 || pickRequest == 2924) {
                        if (resultCode == Activity.RESULT_OK) {
                            // A 2924 result takes this branch only when
                            // ImagePicker.isCameraResult(data) accepts the intent. Every other
                            // 2924 result goes to ImagePicker.onDocumentsResult below.
                            if (pickRequest != 2924 || ImagePicker.isCameraResult(data)) {
                                // A 4972 result that isCameraResult rejects is copied item by item
                                // through ImagePicker.copyPickedContent. getClipData holds a
                                // multiple selection, and getData holds the single pick when
                                // ClipData is null.
                                if (pickRequest == 4972 && !ImagePicker.isCameraResult(data)) {
                                    try {
                                        ClipData clipData = data.getClipData();
                                        ArrayList<File> files = new ArrayList<>();
                                        if (clipData == null) {
                                            files.add(ImagePicker.copyPickedContent(this, data.getData()));
                                        } else {
                                            for (int index = 0; index < clipData.getItemCount(); index++) {
                                                files.add(ImagePicker.copyPickedContent(this, clipData.getItemAt(index).getUri()));
                                            }
                                        }
                                        // The copy to the public folder runs only when
                                        // copy_picked_images is true. When the key is absent, as
                                        // after onDestroy removes it, the default false skips the
                                        // copy.
                                        if (PreferenceManager.getDefaultSharedPreferences(this)
                                                .getBoolean("pl.aprilapps.easyimage.copy_picked_images", false)) {
                                            ImagePicker.copyToPublicFolder(this, files);
                                        }
                                        // The copied files are reported as a gallery pick, with
                                        // restoreType supplying the type argument.
                                        pickerCallback.onImagesPicked(files, ImageSource.GALLERY, ImagePicker.restoreType(this));
                                    } catch (Exception pickError) {
                                        // A failure while copying is only logged, so no crop
                                        // starts. restoreType is still called, as it is on the
                                        // success path.
                                        pickError.printStackTrace();
                                        ImagePicker.restoreType(this);
                                        pickError.printStackTrace();
                                    }
                                } else if (pickRequest == 9068 || ImagePicker.isCameraResult(data)) {
                                    // Code 9068, or any accepted code whose intent isCameraResult
                                    // accepts, is handled as a camera capture.
                                    ImagePicker.onCameraResult(this, pickerCallback);
                                } else {
                                    ImagePicker.onDocumentsResult(data, this, pickerCallback);
                                }
                            } else {
                                // Here pickRequest is 2924 and isCameraResult rejected the
                                // returned intent.
                                ImagePicker.onDocumentsResult(data, this, pickerCallback);
                            }
                        } else {
                            // For an accepted code, any result other than RESULT_OK is treated as
                            // a cancel, and the source passed follows the code.
                            pickerCallback.onCanceled(pickRequest == 2924 ? ImageSource.DOCUMENTS
                                    : pickRequest == 4972 ? ImageSource.GALLERY : ImageSource.CAMERA, ImagePicker.restoreType(this));
                        }
                    }
                }
            }
        }

        // UCrop.RESULT_ERROR is the result code uCrop uses for a crop error, and the Throwable is
        // read from its error extra. cropError.getMessage() may return null, which Log.i does not
        // accept, so it is logged as text.
        if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");
            Log.i("Photos to Collage", String.valueOf(cropError.getMessage()));
        }
    }

    /**
     * Starts UCropActivity directly, with one extras bundle built from uCrop's keys. Its result
     * comes back to onActivityResult under UCrop.REQUEST_CROP. The output is always CropImage.jpg
     * in the cache directory, so each crop overwrites the previous one.
     */
    private void beginCrop(Uri sourceUri) {
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "CropImage.jpg"));
        Intent i = new Intent();

        Bundle mand = new Bundle();
        // The crop screen reads its input and output locations from these two keys.
        mand.putParcelable("com.yalantis.ucrop.InputUri", sourceUri);
        mand.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
        Bundle freeStyle = new Bundle();
        // Both aspect values are 0, so no positive target ratio is sent to the crop screen.
        float resByIgnoringAspectRatio = 0;
        freeStyle.putFloat("com.yalantis.ucrop.AspectRatioX", resByIgnoringAspectRatio);
        freeStyle.putFloat("com.yalantis.ucrop.AspectRatioY", resByIgnoringAspectRatio);
        Bundle resolution = new Bundle();
        // The cropped output is limited to 1440 pixels in each direction.
        int rResMaxSize = 1440;
        resolution.putInt("com.yalantis.ucrop.MaxSizeX", rResMaxSize);
        resolution.putInt("com.yalantis.ucrop.MaxSizeY", rResMaxSize);
        Bundle bundle = new Bundle();
        Bundle compressJPEG = new Bundle();
        compressJPEG.putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.JPEG.name());
        // The four bundles use different keys, so putAll merges them without any value replacing
        // another.
        bundle.putAll(mand);
        bundle.putAll(freeStyle);
        bundle.putAll(resolution);
        bundle.putAll(compressJPEG);
        i.setClass(this,UCropActivity.class);
        i.putExtras(bundle);
        startActivityForResult(i, UCrop.REQUEST_CROP);
    }

    /******** Clean after shootings **************/
    @Override
    public void onDestroy() {
        // Removes the four picker option keys so their values do not carry over to the next start.
        // Later reads then fall back to their defaults, such as false for copy_picked_images.
        PreferenceManager.getDefaultSharedPreferences(this)
                .edit()
                .remove("pl.aprilapps.folder_name")
                .remove("pl.aprilapps.easyimage.allow_multiple")
                .remove("pl.aprilapps.easyimage.copy_taken_photos")
                .remove("pl.aprilapps.easyimage.copy_picked_images")
                .apply();
        super.onDestroy();
    }

    /**
     * Both buttons pass request code 102 to requestPermissionWithRationale. On a grant, this
     * replays the step the button stored in ViewUtils.pendingAction (1 gallery, 2 camera). On a
     * denial or an empty result nothing happens. Other codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 102: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    switch (ViewUtils.pendingAction) {
                        case 1:
                            // Gallery
                            if(ImagePicker.canPickFromGallery(MainActivity.this)) {
                                ImagePicker.openGallery(MainActivity.this, 0);
                            } else {
                                // When the picker cannot open the gallery, storeType records type
                                // 0 and a plain ACTION_GET_CONTENT image request goes out under
                                // 2924. onActivityResult sends it to the documents path unless
                                // isCameraResult accepts the returned intent.
                                ImagePicker.storeType(this, 0);
                                Intent intent;
                                intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("image/*");
                                startActivityForResult(intent, 2924);
                            }
                            break;
                        case 2:
                            // Camera
                            ImagePicker.openCamera(MainActivity.this, 0);
                            break;
                    }
                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        /* Facebook Native Ads */
        AudienceNetworkAds.initialize(this);
        // The ad is created before its listener so that onAdLoaded can compare the loaded ad
        // against this field.
        fbAdNative = new com.facebook.ads.NativeAd(this, getResources().getString(R.string.fb_native));

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(tag, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(tag, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(tag, "Native ad is loaded and ready to be displayed!");
                // Ignore an ad that is not the current one
                if (fbAdNative == null || fbAdNative != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(fbAdNative);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(tag, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(tag, "Native ad impression logged!");
            }

        };
        fbAdNative.setAdListener(nativeAdListener);
        // The listener is attached before loadAd, so it is in place when the load reports back.
        fbAdNative.loadAd();

        /* FaceBook InterstitialAd */

        fbInterstitial = new InterstitialAd(this,getResources().getString(R.string.fb_intersitial));

        final InterstitialAdListener fbInterstitialListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(tag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(tag, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(tag, "Interstitial ad failed to load: "+ adError.getErrorMessage());

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(tag, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(tag, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(tag, "Interstitial ad impression logged!");
            }
        };
        fbInterstitial.setAdListener(fbInterstitialListener);
        fbInterstitial.loadAd();

        // The Google interstitial is requested once here; the My Creation handler requests another
        // only when no ad was ready.
        googleInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        googleInterstitial.setAdUnitId(getResources().getString(R.string.google_intersial));
        AdRequest adRequestInstance = new AdRequest.Builder().build();
        googleInterstitial.loadAd(adRequestInstance);
        googleInterstitial.setAdListener(new AdListener() {

            @Override
            public void l() {
            }

            // This callback opens My Creation. The click handler below calls
            // googleInterstitial.show() in place of opening the screen, so the screen opens from
            // here instead.
            @Override
            public void onAdClosed() {
                try {
                    /* Open My Creation */
                    Intent crIntent = new Intent().setClass(MainActivity.this, Creation_Activity.class);
                    MainActivity.this.startActivity(crIntent);

                }
                catch (Exception ae) {
                    ae.printStackTrace();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                //Called when an ad fails to load.
            }

            @Override
            public void c() {
            }

            @Override
            public void d() {
            }

            @Override
            public void e() {
            }
        });

        LinearLayout galleryBtn = findViewById(R.id.imgGallery);
        galleryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // pendingAction is set before the permission check, so if the request dialog
                    // appears, onRequestPermissionsResult knows to resume the gallery step.
                    ViewUtils.pendingAction = 1;
                    if (ContextCompat.checkSelfPermission(MainActivity.this,"android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        requestPermissionWithRationale("android.permission.WRITE_EXTERNAL_STORAGE", getString(R.string.permission_write_storage_rationale),102);
                    } else {
                        if(ImagePicker.canPickFromGallery(MainActivity.this)) {
                            ImagePicker.openGallery(MainActivity.this, 0);
                        } else {
                            // Same fallback as in onRequestPermissionsResult, with code 2924.
                            ImagePicker.storeType(MainActivity.this, 0);
                            Intent intent;
                            intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("image/*");
                            startActivityForResult(intent, 2924);
                        }
                    }
                }

                catch (Exception imge) {
                    Log.i("Photos to Collage", imge.getMessage());
                }
            }
        });

        LinearLayout cameraBtn = findViewById(R.id.imgCamera);
        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The value 2 tells onRequestPermissionsResult to resume the camera step.
                    ViewUtils.pendingAction = 2;
                    if (ContextCompat.checkSelfPermission(MainActivity.this,"android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        requestPermissionWithRationale("android.permission.WRITE_EXTERNAL_STORAGE", getString(R.string.permission_write_storage_rationale),102);
                    } else {
                        ImagePicker.openCamera(MainActivity.this, 0);
                    }
                }

                catch (Exception imge) {
                    Log.i("Photos to Collage", imge.getMessage());
                }
            }
        });

        LinearLayout mycretbtn = findViewById(R.id.imgMycreation);
        mycretbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /* Intent To My Creation */
                if (googleInterstitial.isLoaded()) {
                    googleInterstitial.show();
                } else {
                    try {
                        Intent crIntent = new Intent().setClass(MainActivity.this, Creation_Activity.class);
                        MainActivity.this.startActivity(crIntent);

                    }
                    catch (Exception ae) {
                        ae.printStackTrace();
                    }

                    /* Load the next ad */
                    AdRequest adrequest1 = new AdRequest.Builder().build();
                    // The next ad is requested only on this path, when none was loaded.
                    googleInterstitial.loadAd(adrequest1);

                }
            }
        });

    }

    /* Inflate Ad view */
    private void inflateAd(com.facebook.ads.NativeAd nativeAd) {

        // Called from onAdLoaded with the loaded ad. unregisterView drops any earlier view
        // registration before the new layout is registered at the end.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.fb_native_ads, nativeAdContainer, false);
        nativeAdContainer.addView(nativeAdView);

        // Add the AdOptions view.
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        // The options view is built against the ad container. ad_choices_container is cleared
        // first and the view goes in at index 0, so the container holds only this one.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are clickable views. The media and icon
        // views go in as separate arguments.
        nativeAd.registerViewForInteraction(
                nativeAdView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

}
