/*
 * Runs a photo editor screen that decodes the image named by the launching intent's URI path,
 * shows it over a blurred copy of itself, and lets the user stack sticker, caption and text layers
 * and apply GPUImage adjustments and lookup effects before saving. The layers are StickerView
 * children of photoLayout, and dispatchTouchEvent hit-tests them from the top child down. The
 * editMode field switches the screen between the main menu (0), text editing (1) and the
 * adjustment panel (3), and the touch, back-key and menu handlers all branch on it. Adjustment
 * levels live in fields with saved* copies, so the done item commits them and cancel or back
 * restores them and calls applyFilters again. Saving checks the storage permission, runs
 * SaveImageTask to show a progress dialog, and then posts SavePhotoTask two seconds later.
 */
package eltavel.instasizenocrop.bririza;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bririza.callbacks.EditFilterCallback;
import app.bririza.callbacks.EditLayoutListener;
import app.bririza.callbacks.EditPanelCallback;
import app.bririza.callbacks.EditSaveAction;
import app.bririza.callbacks.EditSeekBarListener;
import app.bririza.callbacks.EditSettingsCallback;
import app.bririza.callbacks.PermissionRequestActivity;
import app.bririza.callbacks.SavePhotoTask;
import app.editor.adapter.ColorAdapter;
import app.editor.adapter.FontAdapter;
import app.editor.adapter.GalleryAdapter;
import app.editor.adapter.StickerAdapter;
import app.editor.adapter.StickerAdapter2;
import app.editor.adapter.ThumbnailAdapter;
import app.util.BitmapHelper;
import app.view.PlaceholderHolder;
import app.view.StickerView;
import app.view.ViewUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

import me.grantland.widget.AutofitTextView;

/**
 * Extends PermissionRequestActivity, which supplies the requestPermissionWithRationale call that
 * saveImage makes before it writes.
 */
public class Edit_Activity extends PermissionRequestActivity {

    /**
     * optionsRecycler is the horizontal strip for patterns, effects and sticker colours;
     * stickerRecycler is the three-column grid for stickers and captions; textOptionsRecycler
     * holds the font and colour choices inside the text panel.
     */
    public RecyclerView optionsRecycler, textOptionsRecycler, stickerRecycler;

    /**
     * Read from intent extras in onCreate, with colour resources as the fallback, and used to tint
     * the toolbar text and every toolbar icon.
     */
    public int toolbarColor;
    public int toolbarWidgetColor;
    /**
     * Set to true only when the save item is chosen in the main mode, and reset to false on the
     * back and home exit paths.
     */
    public boolean saveRequested;
    public EditText editText;
    /**
     * Starts true, is cleared in onCreate and is set again by SaveImageTask; onPrepareOptionsMenu
     * uses it to show either the save item or the animated loader.
     */
    public boolean busy = true;
    /**
     * Shared by loadPatterns, loadEffects, loadCaptions and loadStickers, which each replace it
     * with their own prefixed asset paths.
     */
    public String[] assetNames;
    /**
     * textInput, textColor and fontAsset hold the text panel's current style, written by
     * applyTextStyle and read by getSavedTextBitmap when the text is committed to a layer.
     */
    public String savedImagePath, textInput, textColor,  fontAsset;
    public String toolbarTitle;
    /**
     * photoLayout is a screenSize-by-screenSize square that holds the StickerView layers,
     * textLayout is the text editing panel, and displayLayout is resized in onCreate to match the
     * image's aspect ratio.
     */
    public RelativeLayout photoLayout, textLayout, displayLayout;
    public TextView titleView, sliderValueView;
    public ImageView backgroundImageView, frameView;
    public MenuItem cropMenuItem;
    public AutofitTextView autofitText;
    /**
     * Hit-tests the sticker layers on each touch before normal dispatch, so that a tap can focus a
     * layer, open its editor, or clear every layer's focus when it lands on empty space.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {

        // Layer hit-testing runs only while both the text panel and the adjustment panel are
        // hidden; otherwise the event goes straight to the super call at the end.
        if (textLayout.getVisibility() == View.GONE && adjustLayout.getVisibility() == View.GONE) {

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

            // Reset on every ACTION_DOWN; the ACTION_UP branch reads it to decide whether the
            // touch missed every layer.
            touchHandled = false;
            // The raw event coordinates are shifted by photoLayout's offsets from ViewUtils, so
            // they can be compared with the layers' own geometry; for example, a touch at (300,
            // 500) with offsets (0, 200) becomes (300, 300).
            int touchX =(int) motionEvent.getX() - ViewUtils.getOffsetX(photoLayout);
            int touchY =(int) motionEvent.getY() - ViewUtils.getOffsetY(photoLayout);


            // Walks the children from last to first, so the layer drawn on top is tested first and
            // claims a touch that overlaps several layers.
            for (int i = photoLayout.getChildCount() - 1; i >= 0; i--) {
                try {
                    if (photoLayout.getChildAt(i) instanceof StickerView) {

                        StickerView stickerView = (StickerView) photoLayout.getChildAt(i);

                        // Because && binds tighter than ||, this reads as (body hit and focused)
                        // or (corner hit and focused), so only the currently focused layer can
                        // claim a body or corner touch here.
                        if (stickerView.isTouchingBody(touchX, touchY) && stickerView.isFocusable() || stickerView.isTouchingCorner(touchX, touchY) && stickerView.isFocusable()) {
                            touchHandled = true;
                            break;
                        }

                        // edit icon box centred on the corner stored at points 6 and 7
                        boolean touchingEditIcon = false;
                        if (stickerView.showEditIcon) {
                            float[] points = stickerView.cornerPoints;
                            float halfWidth = stickerView.editIconWidth / 2.0f;
                            float halfHeight = stickerView.editIconHeight / 2.0f;
                            // With the corner at (200, 100) and a 40 by 30 icon, the box spans x
                            // 180 to 220 and y 85 to 115.
                            touchingEditIcon = new RectF(points[6] - halfWidth, points[7] - halfHeight,
                                    points[6] + halfWidth, points[7] + halfHeight).contains(touchX, touchY);
                        }

                        // A hit on the focused layer's edit icon opens the text editor for a text
                        // layer, or the colour strip for any other layer.
                        if (touchingEditIcon && stickerView.isFocusable()) {
                            touchHandled = true;

                            // A layer with non-empty text is treated as a text layer and the
                            // screen enters text mode (editMode 1) with that layer's settings
                            // loaded.
                            if (!stickerView.getText().equals("")) {

                                titleView.setText(getResources().getString(R.string.edittext));
                                editMode = 1;
                                // Marks this layer so that getSavedTextBitmap replaces it, rather
                                // than adding a new layer, when the text is committed.
                                stickerView.setEdit(true);
                                cropMenuItem.setIcon(doneIcon);
                                textLayout.setVisibility(View.VISIBLE);
                                textOptionsRecycler.setVisibility(View.GONE);
                                editText.setVisibility(View.VISIBLE);
                                // The align tag codes are 1 for centre, 2 for left and 3 for
                                // right, the same codes that alignButton's click handler cycles
                                // through.
                                alignButton.setTag(stickerView.getAlign());
                                editText.requestFocus();
                                if (alignButton.getTag().equals(1)) {
                                    autofitText.setGravity(Gravity.CENTER);
                                    alignButton.setImageResource(R.drawable.iccentertextalignment);
                                } else if (alignButton.getTag().equals(2)) {
                                    autofitText.setGravity(Gravity.LEFT);
                                    alignButton.setImageResource(R.drawable.icalignleft);
                                } else if (alignButton.getTag().equals(3)) {
                                    autofitText.setGravity(Gravity.RIGHT);
                                    alignButton.setImageResource(R.drawable.icalignright);
                                }

                                // The circle tag codes are 0 for no shadow and 1 for a white
                                // 1.6-radius shadow offset by (4, 4), matching circleButton's
                                // toggle.
                                circleButton.setTag(stickerView.getCircle());

                                if (circleButton.getTag().equals(0)) {
                                    circleButton.setImageResource(R.drawable.iccircle);

                                    autofitText.setShadowLayer(0, 0, 0, Color.WHITE);

                                } else if (circleButton.getTag().equals(1)){
                                    circleButton.setImageResource(R.drawable.iccirclepressed);

                                    autofitText.setShadowLayer(1.6f, 4, 4, Color.WHITE);
                                }
                                // Loads the layer's colour, font and text into the preview and the
                                // edit field; any empty value is skipped, so the panel keeps its
                                // previous value for it.
                                applyTextStyle(stickerView.getColor(), stickerView.getFont(), stickerView.getText());

                                InputMethodManager keyboard = (InputMethodManager)
                                        getSystemService(INPUT_METHOD_SERVICE);
                                // The keyboard is requested with SHOW_FORCED here, while the
                                // double-tap path and the text button use SHOW_IMPLICIT.
                                keyboard.showSoftInput(editText, InputMethodManager.SHOW_FORCED);

                            } else {

                                // For a non-text layer, a StickerAdapter over colorHexes fills the
                                // options strip at the strip's current height, and picks go to
                                // StickerClickHandler.
                                optionsRecycler.setVisibility(View.VISIBLE);

                                // The colorAdapter field is also compared in the ACTION_UP branch
                                // below, so replacing this assignment changes when a tap inside
                                // the strip keeps layer focus.
                                colorAdapter = new StickerAdapter(colorHexes, Edit_Activity.this, optionsRecycler.getHeight());
                                optionsRecycler.setAdapter(colorAdapter);

                                colorAdapter.listener = new StickerClickHandler(Edit_Activity.this);
                            }
                        }



                        // A touch on the focused layer's rotate handle is claimed and ends the
                        // search, leaving the drag to the layer itself.
                        if (stickerView.isTouchingRotate(touchX, touchY) && stickerView.isFocusable()) {
                            touchHandled = true;
                            break;
                        }



                        // A touch inside any layer's content area claims the event; an unfocused
                        // layer takes focus from all others and is moved to the end of the child
                        // list, so later hit tests reach it first.
                        if (stickerView.getContentRect().contains(touchX, touchY)) {
                            touchHandled = true;

                            if (!stickerView.isFocusable()) {
                                clearLayerFocus();
                                stickerView.setFocusable(true);
                                stickerView.bringToFront();
                            }

                            // While doubleTapPending is false, the search stops here, right after
                            // focusing the layer.
                            if (!doubleTapPending) {
                                break;
                            }

                            long currentTime = System.currentTimeMillis();
                            try {
                                if (currentTime - 0 <= 300) {

                                    doubleTapPending = false;

                                    if (!stickerView.getText().equals("")) {

                                        titleView.setText(getResources().getString(R.string.edittext));
                                        editMode = 1;
                                        stickerView.setEdit(true);
                                        cropMenuItem.setIcon(doneIcon);
                                        textLayout.setVisibility(View.VISIBLE);
                                        textOptionsRecycler.setVisibility(View.GONE);
                                        editText.setVisibility(View.VISIBLE);
                                        alignButton.setTag(stickerView.getAlign());
                                        editText.requestFocus();
                                        if (alignButton.getTag().equals(1)) {
                                            autofitText.setGravity(Gravity.CENTER);
                                            alignButton.setImageResource(R.drawable.iccentertextalignment);
                                        } else if (alignButton.getTag().equals(2)) {
                                            autofitText.setGravity(Gravity.LEFT);
                                            alignButton.setImageResource(R.drawable.icalignleft);
                                        } else if (alignButton.getTag().equals(3)) {
                                            autofitText.setGravity(Gravity.RIGHT);
                                            alignButton.setImageResource(R.drawable.icalignright);
                                        }

                                        circleButton.setTag(stickerView.getCircle());

                                        if (circleButton.getTag().equals(0)) {
                                            circleButton.setImageResource(R.drawable.iccircle);

                                            autofitText.setShadowLayer(0, 0, 0, Color.WHITE);

                                        } else if (circleButton.getTag().equals(1)){
                                            circleButton.setImageResource(R.drawable.iccirclepressed);

                                            autofitText.setShadowLayer(1.6f, 4, 4, Color.WHITE);
                                        }

                                        applyTextStyle(stickerView.getColor(), stickerView.getFont(), stickerView.getText());

                                        InputMethodManager keyboard = (InputMethodManager)
                                                getSystemService(INPUT_METHOD_SERVICE);
                                        keyboard.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

                                    }

                                }
                            } catch (Exception e) {
                                Log.i("Photos to Collage", e.getMessage());
                                // a failure also skips the layer below
                                i--;
                            }
                        }
                    }
                } catch (Exception e) {
                    lastError = e;
                    Log.i("Photos to Collage", e.getMessage());
                    // a failure also skips the layer below
                    i--;
                }
            }

        }


        // On release, a touch that no layer claimed clears the focus of every layer, except when
        // the sticker colour strip is showing and the release falls inside that strip.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

            // Spans the full screen width and the strip's vertical extent from its top edge,
            // compared against the event's own coordinates.
            Rect rect = new Rect(0, 0 + optionsRecycler.getTop(), screenSize, optionsRecycler.getTop() + optionsRecycler.getHeight());

            if (!touchHandled) {
                if (optionsRecycler.getAdapter() != colorAdapter || !rect.contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
                    clearLayerFocus();

                }
            }
        }
    }
        // Any exception thrown during normal dispatch is turned into a false return, so the touch
        // is reported as unhandled instead of crashing the activity.
        try {
            return super.dispatchTouchEvent(motionEvent);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Written on ACTION_DOWN and read on ACTION_UP of the same gesture in dispatchTouchEvent.
     */
    public boolean touchHandled;

    /**
     * The first seven buttons are the main menu, which setControlsClickable enables and disables;
     * the next seven select an adjustment; alignButton and circleButton store their current mode
     * in their tags.
     */
    public ImageView patternButton,effectButton, randomButton, textButton, abcButton, stickerButton, adjustButton,
            exposureButton, contrastButton, sharpenButton, highlightButton, shadowButton, temperatureButton, vignetteButton,
            alignButton, circleButton;

    /**
     * Starts false; dispatchTouchEvent stops its layer search after focusing a layer whenever this
     * is false.
     */
    public boolean doubleTapPending = false;

    /**
     * Holds the seven adjustment selector buttons; while it is visible, dispatchTouchEvent skips
     * layer hit-testing.
     */
    public LinearLayout adjustLayout;

    public RelativeLayout sliderLayout;

    public FrameLayout adContainer;

    /**
     * thumbSize is the slider thumb size in pixels (30dp), and screenSize is the screen width in
     * pixels, which also sets the side of the square photo area.
     */
    public int thumbSize, screenSize;

    /**
     * Created and shown by SaveImageTask.onPreExecute, and not cancellable by touch or back.
     */
    public Dialog progressDialog;
    public String[] fontNames;

    /**
     * Holds the last exception caught while hit-testing layers in dispatchTouchEvent.
     */
    public Exception lastError;

    /**
     * Rebuilds the whole filter chain from the current level fields on every call, adding only the
     * filters whose level differs from neutral (exposure and temperature are neutral at 6, the
     * others at 0), and then re-renders the GPUImage view. Any exception is swallowed and leaves
     * the previous filter in place.
     */
    public void applyFilters() {

        try {

            boolean modified = false;
            GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();

            if (exposureLevel != 6) {

                modified = true;

                // Each step from 6 moves exposure by 0.1 in the opposite direction: level 8 gives
                // 2 - 1.2 = 0.8, and level 4 gives 2 - 0.8 = 1.2.
                float exposure =  2f - (1.0f + (exposureLevel-6) * 0.1f);
                GPUImageExposureFilter exposureFilter = new GPUImageExposureFilter();
                exposureFilter.setExposure(exposure);
                filterGroup.addFilter(exposureFilter);
            }

            if (contrastLevel != 0) {

                modified = true;


                // Each step adds 0.1 to a base of 1, so level 3 gives a contrast of 1.3.
                float contrast = 1f + (contrastLevel) * 0.1f;
                GPUImageContrastFilter contrastFilter = new GPUImageContrastFilter();
                contrastFilter.setContrast(contrast);
                filterGroup.addFilter(contrastFilter);
            }

            if (sharpenLevel != 0) {

                modified = true;


                // Each step adds 0.1 of sharpness, so level 5 gives 0.5.
                float sharpen =  (sharpenLevel) * 0.1f;
                GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
                sharpenFilter.setSharpness(sharpen);
                filterGroup.addFilter(sharpenFilter);
            }

            // A single filter carries both values and is added if either level is non-zero; for
            // example, highlight 5 gives 1 - 0.4 = 0.6 and shadow 5 gives 0.4.
            if (highlightLevel!= 0 || shadowLevel != 0) {

                modified = true;


                float highlight = 1f - (highlightLevel) * 0.08f;
                float shadow = (shadowLevel) * 0.08f;
                GPUImageHighlightShadowFilter highlightShadowFilter = new GPUImageHighlightShadowFilter();
                highlightShadowFilter.setHighlights(highlight);
                highlightShadowFilter.setShadows(shadow);
                filterGroup.addFilter(highlightShadowFilter);
            }

            if (temperatureLevel != 6) {

                modified = true;


                int normalTemperature;
                float temperature;

                // Steps below 6 cool the image by 200 each and steps above warm it by 400 each,
                // around 5000: level 3 gives 4400 and level 9 gives 6200.
                if (temperatureLevel < 6) {

                    normalTemperature = 5000 + (200 * (temperatureLevel -6));
                    temperature = normalTemperature ;

                } else {

                    normalTemperature = 5000 + (400 * (temperatureLevel -6));
                    temperature = normalTemperature ;
                }


                GPUImageWhiteBalanceFilter temperatureFilter = new GPUImageWhiteBalanceFilter();
                temperatureFilter.setTemperature(temperature);
                filterGroup.addFilter(temperatureFilter);
            }

            if (vignetteLevel != 0) {

                modified = true;


                // The vignette end is 1 minus 0.01 per step, so level 20 gives 0.8; it is centred
                // on the image, black, and starts at 0.3.
                float vignette =  1f - (vignetteLevel * 0.01f);

                PointF center = new PointF();
                center.x = 0.5f;
                center.y = 0.5f;
                float[] vignetteColor= {0f,0f,0f};


                GPUImageVignetteFilter vignetteFilter =
                        new GPUImageVignetteFilter(center,vignetteColor,0.3f,vignette);
                filterGroup.addFilter(vignetteFilter);
            }

            // The name containing thumb_effect_00001 means that no effect is chosen; any other
            // thumbnail name is mapped to its lookup table by dropping "thumb_" and swapping jpg
            // for png, so "effects/thumb_effect_00005.jpg" becomes "effects/effect_00005.png",
            // loaded at up to 512x512.
            if (!effectName.contains("thumb_effect_00001") ) {

                modified = true;


                String lutName = effectName;
                lutName = lutName.replace("thumb_", "");
                lutName = lutName.replace("jpg", "png");
                GPUImageTwoInputFilter lutFilter = new GPUImageLookupFilter();
                lutFilter.setBitmap(BitmapHelper.loadBitmap(Edit_Activity.this, new int[]{512, 512}, lutName));
                filterGroup.addFilter(lutFilter);
            }

            // When no filter was added, the view gets a PlaceholderHolder filter instead of an
            // empty group, and is rendered again either way.
            if (modified){

                filterView.setFilter(filterGroup);
                filterView.requestRender();

            } else {

                filterView.setFilter(new PlaceholderHolder());
                filterView.requestRender();

            }


        } catch (Exception e) {
        }

    }


    public GalleryAdapter patternAdapter;
    public ThumbnailAdapter effectAdapter;

    public StickerAdapter2 stickerAdapter;
    /**
     * Holds the sticker colour strip adapter that dispatchTouchEvent creates; the ACTION_UP check
     * compares against this field.
     */
    public StickerAdapter colorAdapter;

    /**
     * Lists every file under the patterns asset folder, without any thumbnail filter, and shows
     * the list in the options strip with EditSettingsCallback handling picks. A failed listing
     * leaves assetNames holding its previous value.
     */
    public void loadPatterns() {

        try {

            assetNames = getAssets().list("patterns");

        } catch (IOException e) {

            e.printStackTrace();
        }

        // assetNames is shared with loadEffects, loadCaptions and loadStickers, so it holds the list
        // from whichever loader ran most recently.
        if (assetNames != null) {

            for (int i =0; i<assetNames.length; i++) {

                // The folder prefix makes each entry a path from the asset root, so "a.png"
                // becomes "patterns/a.png".
                assetNames[i] = "patterns/" + assetNames[i];
            }

            patternAdapter = new GalleryAdapter(assetNames, Edit_Activity.this);
            optionsRecycler.setAdapter(patternAdapter);

            patternAdapter.listener = new EditSettingsCallback(Edit_Activity.this);

        }
    }

    public Bitmap sourceBitmap, blurredBitmap;

    /**
     * Builds a fresh anchored adaptive banner and swaps it into adContainer. It is run through a
     * post from onCreate, so the container has already been measured when its width is read.
     */
    public static void loadAdBanner(final Edit_Activity activity) {


        activity.adView = new AdView(activity);
        activity.adView.setAdUnitId(activity.getResources().getString(R.string.banner));
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(activity.adView);

        Display display = activity.getWindowManager().getDefaultDisplay();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        float density = displayMetrics.density;
        // A container that has not been laid out reports 0, so the screen width is used instead.
        float adWidthPixels = activity.adContainer.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = displayMetrics.widthPixels;
        }

        // The ad size API takes a width in dp; for example, 1080 px at density 2.625 gives 411 dp
        // after truncation.
        int adWidth = (int) (adWidthPixels / density );
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
        activity.adView.setAdSize(adSize);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("YOUR_TEST_DEVICE_ID");
        AdRequest adRequest = adRequestBuilder.build();
        activity.adView.loadAd(adRequest);

    }

    /**
     * Initial levels are all neutral (6 for exposure and temperature, 0 for the rest), so
     * applyFilters adds no adjustment filter until the user moves a slider; the saved* copies
     * start at the same values.
     */
    public int contrastLevel = 0, exposureLevel = 6, vignetteLevel = 0, shadowLevel = 0, sharpenLevel = 0, temperatureLevel = 6;


    /**
     * Holds the thumbnail name of the chosen effect; the default is the name that applyFilters
     * treats as no effect.
     */
    public String effectName = "thumb_effect_00001";
    /**
     * Keeps only the thumbnail entries of the effects asset folder, prefixed with "effects/". It
     * sets no adapter itself: an EditLayoutListener is registered on the options strip's global
     * layout pass instead.
     */
    private void loadEffects() {

        try {

            assetNames = getAssets().list("effects");

        } catch (IOException e) {

            e.printStackTrace();
        }

        if (assetNames != null) {

            ArrayList<String> tempList = new ArrayList<>();
            for (String assetName : assetNames) {

                if (assetName.contains("thumb_")) {

                    tempList.add("effects/" + assetName);
                }
            }

            assetNames = new String[tempList.size()];
            tempList.toArray(assetNames);

            optionsRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new EditLayoutListener(Edit_Activity.this));

        }
    }

    /**
     * Reads the styling extras and the image path from the intent, sizes the photo and display
     * areas from the screen width and image shape, wires every button, builds the adjustment
     * slider, loads the pattern strip and starts loading the interstitial ad. If the first decode
     * fails, the activity finishes before any of this is set up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        this.adContainer = findViewById(R.id.ad_view_container);
        // Posting defers the banner load until after the first layout pass, so
        // adContainer.getWidth() can report a real width.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                loadAdBanner(Edit_Activity.this);
            }
        });

        Intent intent =getIntent();

        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());

        toolbarColor = intent.getIntExtra("com.yalantis.ucrop.ToolbarColor", androidx.core.content.ContextCompat.getColor(this, R.color.ucrop_color_toolbar));

        toolbarWidgetColor = intent.getIntExtra("com.yalantis.ucrop.UcropToolbarWidgetColor", androidx.core.content.ContextCompat.getColor(this, R.color.ucrop_color_toolbar_widget));

        int mToolbarCancelDrawable = R.drawable.ucrop_ic_cross;

        toolbarTitle = intent.getStringExtra("com.yalantis.ucrop.UcropToolbarTitleText");
        // An empty or missing title extra falls back to a string resource.
        toolbarTitle = !TextUtils.isEmpty(toolbarTitle) ? toolbarTitle : getResources().getString(R.string.editphoto);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(toolbarColor);
        toolbar.setTitleTextColor(toolbarWidgetColor);

        titleView = toolbar.findViewById(R.id.toolbarTitle);
        titleView.setTextColor(toolbarWidgetColor);
        titleView.setText(this.toolbarTitle);

        Drawable drawable = androidx.core.content.ContextCompat.getDrawable(this, mToolbarCancelDrawable);
        // Mutating before tinting gives this icon its own state, so the colour filter does not
        // spread to other users of the same drawable resource.
        drawable = drawable.mutate();
        drawable.setColorFilter(toolbarWidgetColor, PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationIcon(drawable);

        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        busy = false;
        saveRequested = false;

        screenSize = ViewUtils.getScreenWidth(this);

        // Requires the intent to carry a data URI whose path is a readable file.
        File imageFile1 = new File(intent.getData().getPath());
        String imagePath1 = imageFile1.getAbsolutePath();

        // If the decode within 1440x1440 fails, the screen closes before any view is wired up.
        sourceBitmap = BitmapHelper.decodeSampledBitmap(this, new int[]{1440, 1440}, imagePath1);

        if (sourceBitmap == null) {

            try {

                Toast.makeText(this, "Couldn't handle this image, It has large size!",
                        Toast.LENGTH_SHORT).show();

            } catch (Exception e) {

                e.printStackTrace();
            }

            finish();
            return;
        }

        // Wider images are scaled down to the screen width with their aspect ratio kept; for
        // example, 1440x1080 on a 1080-wide screen becomes 1080x810.
        if (sourceBitmap.getWidth() > screenSize) {

            sourceBitmap = BitmapHelper.scaleBitmap(sourceBitmap, screenSize,
                    (sourceBitmap.getHeight() * screenSize / sourceBitmap.getWidth()));

        }

        // The done and save icons are tinted once here and then swapped onto cropMenuItem as the
        // screen enters and leaves the editing modes.
        doneIcon = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ucrop_ic_done);
        doneIcon.mutate();
        doneIcon.setColorFilter(toolbarWidgetColor, PorterDuff.Mode.SRC_ATOP);

        saveIcon = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ucrop_ic_save);
        saveIcon.mutate();
        saveIcon.setColorFilter(toolbarWidgetColor, PorterDuff.Mode.SRC_ATOP);

        // The layer area is a centred square, one screen width on each side.
        photoLayout = findViewById(R.id.rlPhoto);
        RelativeLayout.LayoutParams photoLayoutParams = new RelativeLayout.LayoutParams(screenSize, screenSize);
        photoLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        photoLayout.setLayoutParams(photoLayoutParams);

        backgroundImageView = findViewById(R.id.imgPhoto);
        File imageFile = new File(intent.getData().getPath());
        String imagePath = imageFile.getAbsolutePath();

        sourceBitmap = BitmapHelper.decodeSampledBitmap(this, new int[]{1440, 1440}, imagePath);
        // The background shows a radius-30 blur of the photo; randomButton's third state returns
        // to this same style.
        blurredBitmap = BitmapHelper.blur(sourceBitmap, 30);
        backgroundImageView.setImageBitmap(blurredBitmap);

        displayLayout = findViewById(R.id.rlDisplay);

        // A landscape image gets the full width and a proportional height (1440x1080 on 1080 gives
        // 1080x810), a portrait image the full height and a proportional width (1080x1440 gives
        // 810x1080), and a square image 80% of the width on each side (864x864).
        if ((sourceBitmap.getWidth() > sourceBitmap.getHeight())) {

            int layoutWidth = screenSize;
            int layoutHeight = screenSize * sourceBitmap.getHeight() / (sourceBitmap.getWidth());

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            displayLayout.setLayoutParams(layoutParams);

        } else if (sourceBitmap.getWidth() < sourceBitmap.getHeight()) {

            int layoutHeight = screenSize;
            int layoutWidth = screenSize * sourceBitmap.getWidth() / (sourceBitmap.getHeight());

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            displayLayout.setLayoutParams(layoutParams);

        } else {

            int layoutDimension = screenSize * 8 / 10;

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(layoutDimension, layoutDimension);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            displayLayout.setLayoutParams(layoutParams);

        }

        filterView = findViewById(R.id.gpuview);
        // The GPU view shows sourceBitmap, and applyFilters later sets its filter chain.
        filterView.setImage(sourceBitmap);

        frameView = findViewById(R.id.imgFrame);

        optionsRecycler = findViewById(R.id.rvSelect);
        stickerRecycler = findViewById(R.id.rvStickers);

        stickerRecycler.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        optionsRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        patternButton = findViewById(R.id.imgPattern);
        patternButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                titleView.setText(getResources().getString(R.string.eye));

                loadPatterns();

                optionsRecycler.setVisibility(View.VISIBLE);
                stickerRecycler.setVisibility(View.INVISIBLE);
            }
        });

        // Enters adjustment mode with exposure selected, snaps the slider to the current exposure
        // level, and disables the main menu until done, cancel or back leaves the mode.
        adjustButton = findViewById(R.id.imgAdjust);
        adjustButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editMode = 3;
                adjustmentType = 1;
                setSliderValue(exposureLevel);
                updateAdjustmentTitle();
                adjustLayout.setVisibility(View.VISIBLE);
                sliderLayout.setVisibility(View.VISIBLE);
                stickerRecycler.setVisibility(View.INVISIBLE);
                cropMenuItem.setIcon(doneIcon);

                setControlsClickable(false);
            }
        });

        effectButton = findViewById(R.id.imgEffect);
        effectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionsRecycler.setVisibility(View.VISIBLE);
                stickerRecycler.setVisibility(View.INVISIBLE);
                adjustmentType = 0;
                titleView.setText(getResources().getString(R.string.effects));

                Edit_Activity.this.loadEffects();
            }
        });

        // Each press cycles the tag 0 to 1 to 2 to 0: state 1 shows a light blur, state 2 shows a
        // light blur blurred again at radius 30, and state 0 shows a plain radius-30 blur.
        randomButton = findViewById(R.id.imgRandom);
        randomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleView.setText(getResources().getString(R.string.mouth));

                if (randomButton.getTag().toString().equals("0")) {

                    randomButton.setTag("1");

                    blurredBitmap = BitmapHelper.lightBlur(Edit_Activity.this, sourceBitmap);
                    backgroundImageView.setImageBitmap(blurredBitmap);

                } else if (randomButton.getTag().toString().equals("1")) {

                    randomButton.setTag("2");

                    blurredBitmap = BitmapHelper.lightBlur(Edit_Activity.this, sourceBitmap);

                    blurredBitmap = BitmapHelper.blur(blurredBitmap, 30);
                    backgroundImageView.setImageBitmap(blurredBitmap);

                } else if (randomButton.getTag().toString().equals("2")) {

                    randomButton.setTag("0");

                    blurredBitmap = BitmapHelper.blur(sourceBitmap, 30);
                    backgroundImageView.setImageBitmap(blurredBitmap);
                }

                stickerRecycler.setVisibility(View.INVISIBLE);


            }
        });

        // Tag "0" matches the radius-30 background that onCreate already set, so the first press
        // moves to the light blur.
        randomButton.setTag("0");

        stickerButton = findViewById(R.id.imgSticker);
        stickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionsRecycler.setVisibility(View.INVISIBLE);
                stickerRecycler.setVisibility(View.VISIBLE);
                titleView.setText(getResources().getString(R.string.nose));
                // Stickers and captions share stickerRecycler and the stickerAdapter field, so
                // whichever button was pressed last decides the grid's contents.
                loadStickers();
            }
        });

        abcButton = findViewById(R.id.imgAbc);
        abcButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionsRecycler.setVisibility(View.INVISIBLE);
                stickerRecycler.setVisibility(View.VISIBLE);
                titleView.setText(getResources().getString(R.string.captions));
                loadCaptions();
            }
        });

        // Starts a new text layer with default settings (white, the Market Deco font, centred, no
        // shadow) and an empty preview; no layer is marked editing, so committing adds a new
        // layer.
        textButton = findViewById(R.id.ictext);
        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                editMode = 1;
                titleView.setText(getResources().getString(R.string.addtext));

                textLayout.setVisibility(View.VISIBLE);
                textOptionsRecycler.setVisibility(View.GONE);
                editText.setVisibility(View.VISIBLE);
                editText.requestFocus();
                // applyTextStyle skips empty content, so the preview and the edit field are
                // cleared here directly.
                autofitText.setText("");
                editText.setText("");

                alignButton.setTag(1);
                alignButton.setImageResource(R.drawable.iccentertextalignment);
                circleButton.setTag(0);
                circleButton.setImageResource(R.drawable.iccircle);
                autofitText.setShadowLayer(0, 0, 0, Color.WHITE);

                setControlsClickable(false);

                applyTextStyle("#ffffff", "fonts/Market Deco.ttf", "");

                InputMethodManager keyboard = (InputMethodManager)
                        getSystemService(INPUT_METHOD_SERVICE);
                keyboard.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                cropMenuItem.setIcon(doneIcon);
            }
        });

        // These fields are looked up after the listeners above are attached; that works because
        // the listeners read the fields only when clicked.
        textLayout = findViewById(R.id.rlText);
        textOptionsRecycler = findViewById(R.id.rvText);
        autofitText = findViewById(R.id.aflText);

        editText = findViewById(R.id.edText);
        ImageView editButton = findViewById(R.id.ivChangText);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textOptionsRecycler.setVisibility(View.GONE);
                editText.setVisibility(View.VISIBLE);
                editText.requestFocus();
                InputMethodManager keyboard = (InputMethodManager)
                        getSystemService(INPUT_METHOD_SERVICE);
                keyboard.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        // The edit field always uses this font, while the font picker changes only the autofit
        // preview.
        editText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Market Deco.ttf"));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke is copied into the autofit preview, and getSavedTextBitmap later
                // captures that preview.
                autofitText.setText(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Hides the keyboard and fills the text options strip with every file under the fonts
        // asset folder, prefixed with "fonts/"; EditPanelCallback handles picks.
        ImageView fontButton = findViewById(R.id.ivChangFont);
        fontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                textOptionsRecycler.setVisibility(View.VISIBLE);
                editText.setVisibility(View.GONE);
                Edit_Activity.this.hideSoftKeyboard();

                textOptionsRecycler.setLayoutManager(new LinearLayoutManager(
                        Edit_Activity.this, RecyclerView.HORIZONTAL, false));

                try {

                    fontNames = getAssets().list("fonts");

                } catch (IOException e) {

                    e.printStackTrace();
                }

                if (fontNames != null) {
                    for (int i =0; i<fontNames.length; i++) {

                        fontNames[i] = "fonts/" + fontNames[i];
                    }

                    FontAdapter fontAdapter = new FontAdapter(fontNames, Edit_Activity.this);
                    textOptionsRecycler.setAdapter(fontAdapter);

                    fontAdapter.listener = new EditPanelCallback(Edit_Activity.this);

                }
            }
        });

        ImageView colorButton = findViewById(R.id.ivChangcolor);
        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                textOptionsRecycler.setVisibility(View.VISIBLE);
                editText.setVisibility(View.GONE);
                Edit_Activity.this.hideSoftKeyboard();

                textOptionsRecycler.setLayoutManager(new LinearLayoutManager(
                        Edit_Activity.this, RecyclerView.HORIZONTAL, false));
                // This local adapter is separate from the colorAdapter field, so a text colour
                // strip does not count as the sticker colour strip in the ACTION_UP check.
                ColorAdapter colorAdapter = new ColorAdapter(colorHexes, Edit_Activity.this);
                textOptionsRecycler.setAdapter(colorAdapter);

                colorAdapter.listener = new ColorClickHandler(Edit_Activity.this);
            }
        });

        // Cycles the preview's alignment from centre (tag 1) to left (2) to right (3) and back to
        // centre, updating the icon at each step.
        alignButton = findViewById(R.id.ivAlign);
        alignButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (alignButton.getTag().equals(1)) {
                    autofitText.setGravity(Gravity.LEFT);
                    alignButton.setImageResource(R.drawable.icalignleft);
                    alignButton.setTag(2);

                } else if (alignButton.getTag().equals(2)) {
                    autofitText.setGravity(Gravity.RIGHT);
                    alignButton.setImageResource(R.drawable.icalignright);
                    alignButton.setTag(3);

                } else if (alignButton.getTag().equals(3)) {
                    autofitText.setGravity(Gravity.CENTER);
                    alignButton.setImageResource(R.drawable.iccentertextalignment);
                    alignButton.setTag(1);
                }
            }
        });

        // Toggles the tag between 0 and 1, switching the preview's white shadow on and off.
        circleButton = findViewById(R.id.ivCircle);
        circleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (circleButton.getTag().equals(0)) {
                    circleButton.setImageResource(R.drawable.iccirclepressed);

                    circleButton.setTag(1);

                    autofitText.setShadowLayer(1.6f, 4, 4, Color.WHITE);

                    } else if (circleButton.getTag().equals(1)){
                    circleButton.setTag(0);
                    circleButton.setImageResource(R.drawable.iccircle);

                    autofitText.setShadowLayer(0, 0, 0, Color.WHITE);

                }
            }
        });

        exposureButton = findViewById(R.id.ivchangexposure);
        contrastButton = findViewById(R.id.ivchangcontrast);
        sharpenButton = findViewById(R.id.ivchangsharpen);
        temperatureButton = findViewById(R.id.ivchangetmperature);
        highlightButton = findViewById(R.id.ivchanghighlight);
        shadowButton = findViewById(R.id.ivchangshadow);
        vignetteButton = findViewById(R.id.ivchangvignette);

        menuLayout = findViewById(R.id.llMenu);
        adjustLayout = findViewById(R.id.llchange);
        sliderLayout = findViewById(R.id.rlSlider);
        sliderBar = findViewById(R.id.sbSlider);
        sliderValueView = findViewById(R.id.tvSlider);

        try {

            Bitmap thumbDrawable = BitmapFactory.decodeResource(
                    getResources(), R.drawable.slidersmall);

            // The slider thumb is the slidersmall drawable scaled to thumbSize; the same unscaled
            // bitmap is reused for the position dots.
            thumbSize = ViewUtils.dpToPx(this, 30f);

            sliderBar.setThumb(new BitmapDrawable(getResources(),
                    BitmapHelper.scaleBitmap(thumbDrawable, thumbSize, thumbSize)));

            // Lays out 13 dots, one for each slider stop from 0 to 12; with thumbSize 90 on a 1080
            // screen, the dots are 30 px, sit 120 px down, and have a step of (1080 - 180) / 12 =
            // 75, so their x positions run 75, 150 and so on up to 975.
            int circleSize = thumbSize / 3;
            int circleTop = thumbSize + circleSize;
            centerX = screenSize / 2;
            sliderStep = (screenSize - (thumbSize * 2)) / 12;
            int circleX = thumbSize  - circleSize / 2;
            for (int i = 0; i < 13; i++) {

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        circleSize,
                        circleSize);
                layoutParams.setMargins(circleX, circleTop, 0, 0);
                ImageView imageViewCircle = new ImageView(this);
                imageViewCircle.setLayoutParams(layoutParams);
                imageViewCircle.setImageBitmap(thumbDrawable);
                sliderLayout.addView(imageViewCircle);

                circleX += sliderStep;
            }

            // Raises the seek bar above the dot views added after it, so its thumb draws on top of
            // them and still receives touches.
            sliderBar.bringToFront();
            sliderBar.setOnSeekBarChangeListener(new EditSeekBarListener(Edit_Activity.this));
        } catch (Exception e) {

        }

        // Each selector button sets its own adjustmentType code (exposure 1 through vignette 7)
        // and moves the slider to that adjustment's stored level; applyFilters is not called here.
        exposureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adjustmentType = 1;
                setSliderValue(exposureLevel);
                updateAdjustmentTitle();
            }
        });

        contrastButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                adjustmentType = 2;
                setSliderValue(contrastLevel);
                updateAdjustmentTitle();
            }
        });

        sharpenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                adjustmentType = 3;
                setSliderValue(sharpenLevel);
                updateAdjustmentTitle();
            }
        });

        highlightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                adjustmentType = 4;
                setSliderValue(highlightLevel);
                updateAdjustmentTitle();
            }
        });

        shadowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                adjustmentType = 5;
                setSliderValue(shadowLevel);
                updateAdjustmentTitle();
            }
        });

        temperatureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                adjustmentType = 6;
                setSliderValue(temperatureLevel);
                updateAdjustmentTitle();
            }
        });

        vignetteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                adjustmentType = 7;
                setSliderValue(vignetteLevel);
                updateAdjustmentTitle();
            }
        });

        // The pattern strip is the content the options strip shows when the screen first opens.
        loadPatterns();

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.google_intersial));
        // EditSaveAction listens to the interstitial ad's events.
        interstitialAd.setAdListener(new EditSaveAction(Edit_Activity.this));
        loadInterstitialAd();

    }

    /**
     * Moves the seek bar to value and updates the floating label. Exposure and temperature show
     * their offset from 6 (8 shows 2), while the others show the raw level. Any exception, such as
     * a call before the slider is built, is swallowed.
     */
    public void setSliderValue(int value) {

        try {

            sliderBar.setProgress(value);

            if (adjustmentType == 1) {
                sliderValueView.setText(String.valueOf(value - 6));
            } else if (adjustmentType == 2) {
                sliderValueView.setText(String.valueOf(value));
            } else if (adjustmentType == 3) {
                sliderValueView.setText(String.valueOf(value));
            } else if (adjustmentType == 4) {
                sliderValueView.setText(String.valueOf(value));
            } else if (adjustmentType == 5) {
                sliderValueView.setText(String.valueOf(value));
            } else if (adjustmentType == 6) {
                sliderValueView.setText(String.valueOf(value - 6));
            } else if (adjustmentType == 7) {
                sliderValueView.setText(String.valueOf(value));
            }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sliderValueView.getLayoutParams();
        // The label follows the dot for the value: with centerX 540, thumbSize 90 and step 75,
        // value 8 gives a left margin of 540 - 90 + 150 = 600, and value 6 gives 450.
        layoutParams.setMargins(centerX - thumbSize + (sliderStep * (value - 6)), ViewUtils.dpToPx(Edit_Activity.this, 5f), 0, 0);
        sliderValueView.setLayoutParams(layoutParams);
        } catch (Exception e) {

        }
    }

    public LinearLayout menuLayout;
    public int highlightLevel = 0;
    public int sliderStep;
    public Dialog exitDialog;
    public GPUImageView filterView;

    public SeekBar sliderBar;
    /**
     * Takes 0 for the main menu, 1 for text editing and 3 for adjustments; the touch, back-key and
     * menu handlers branch on it.
     */
    public int editMode = 0;
    public Drawable doneIcon, saveIcon;

    /**
     * Adds a focusable sticker layer on top of photoLayout. It loads the full-size asset by
     * dropping "thumb_" from the picked thumbnail path (capped at 720x720) and scales its longer
     * side to half the screen width, so 720x360 on a 1080 screen becomes 540x270 and 400x800
     * becomes 270x540.
     */
    public void addStickerLayer(String assetPath) {

    StickerView stickerView = new StickerView(this, true);
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.image);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.image);
        photoLayout.addView(stickerView, layoutParams);

        Bitmap stickerBitmap = BitmapHelper.loadBitmap(Edit_Activity.this, new int[]{720, 720},
                assetPath.replace("thumb_", ""));

            if (stickerBitmap.getWidth() >= stickerBitmap.getHeight()) {
            stickerBitmap = BitmapHelper.scaleBitmap(stickerBitmap, screenSize / 2,
                    stickerBitmap.getHeight() * (screenSize / 2) / stickerBitmap.getWidth());
            } else {
            stickerBitmap = BitmapHelper.scaleBitmap(stickerBitmap,
                    stickerBitmap.getWidth() * (screenSize / 2) / stickerBitmap.getHeight(),
                    screenSize / 2);
        }

            stickerView.setBitmap(stickerBitmap, true);
            // The tag keeps the thumbnail path that was picked, not the path of the full-size file
            // that was loaded.
            stickerView.setTag(assetPath);
    }

    /**
     * Works like addStickerLayer, but loads the picked path exactly as given with a 512x512 cap,
     * and passes false to the StickerView constructor.
     */
    public void addCaptionLayer(String assetPath) {

        StickerView stickerView = new StickerView(this, false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.image);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.image);
        photoLayout.addView(stickerView, layoutParams);

        Bitmap stickerBitmap = BitmapHelper.loadBitmap(Edit_Activity.this, new int[]{512, 512},
                assetPath);

        if (stickerBitmap.getWidth() >= stickerBitmap.getHeight()) {
            stickerBitmap = BitmapHelper.scaleBitmap(stickerBitmap, screenSize / 2,
                    stickerBitmap.getHeight() * (screenSize / 2) / stickerBitmap.getWidth());
        } else {
            stickerBitmap = BitmapHelper.scaleBitmap(stickerBitmap,
                    stickerBitmap.getWidth() * (screenSize / 2) / stickerBitmap.getHeight(),
                    screenSize / 2);
        }

        stickerView.setBitmap(stickerBitmap, true);
        stickerView.setTag(assetPath);
    }


    /**
     * Applies only the non-empty arguments, so passing "" keeps the current text, colour or font.
     * The colour must be a form Color.parseColor accepts, such as "#RRGGBB"; otherwise it throws
     * IllegalArgumentException.
     */
    public void applyTextStyle(String colorString, String fontString, String contents) {

        if (!contents.equals("")) {
            autofitText.setText(contents);
            editText.setText(contents);
            textInput = contents;
        }

        if (!colorString.equals("")) {

            autofitText.setTextColor(Color.parseColor(colorString));
            textColor = colorString;
        }

        if (!fontString.equals("")) {

            autofitText.setTypeface(Typeface.createFromAsset(getAssets(), fontString));
            fontAsset = fontString;
        }
    }

    /**
     * Does nothing when no view in the window has focus, since the keyboard is hidden through the
     * focused view's window token.
     */
    public void hideSoftKeyboard() {

        View view = Edit_Activity.this.getCurrentFocus();

        if (view != null) {

            InputMethodManager inputManager = (InputMethodManager)
                    getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Covers the seven main menu buttons and the photo area; the text panel and adjustment
     * selector buttons are not affected.
     */
    public void setControlsClickable(boolean isClickable) {

        patternButton.setClickable(isClickable);
        effectButton.setClickable(isClickable);
        randomButton.setClickable(isClickable);
        textButton.setClickable(isClickable);
        abcButton.setClickable(isClickable);
        stickerButton.setClickable(isClickable);
        adjustButton.setClickable(isClickable);

        photoLayout.setClickable(isClickable);

    }

    /**
     * Handles the back key by mode: in the main menu it opens the exit dialog, in text mode it
     * discards the edit, and in adjustment mode it restores the saved levels and redraws. Every
     * other key, and back in any other mode, goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {


            if (editMode == 0) {

                saveRequested = false;
                onBackPressed();

                // Consumed here, so the key's release does not call onBackPressed a second time.
                return true;

            } else if (editMode == 1) {

                // Clears the editing mark on every layer, so the layer being edited keeps its old
                // bitmap and settings.
                clearEditingState();

                editMode = 0;

                textLayout.setVisibility(View.GONE);

                titleView.setText(getResources().getString(R.string.editphoto));

                setControlsClickable(true);

                cropMenuItem.setIcon(saveIcon);

                return false;

            } else if (editMode == 3) {


                // Rolls every level back to the last committed snapshot before re-rendering, which
                // discards any slider changes made since entering the panel.
                exposureLevel = savedExposure;
                contrastLevel = savedContrast;
                highlightLevel = savedHighlight;
                shadowLevel = savedShadow;
                sharpenLevel = savedSharpen;
                temperatureLevel = savedTemperature;
                vignetteLevel = savedVignette;

                applyFilters();

                editMode = 0;

                adjustmentType = 0;
                menuLayout.setVisibility(View.VISIBLE);
                optionsRecycler.setVisibility(View.VISIBLE);
                stickerRecycler.setVisibility(View.INVISIBLE);
                adjustLayout.setVisibility(View.GONE);
                sliderLayout.setVisibility(View.GONE);

                titleView.setText(getResources().getString(R.string.editphoto));

                setControlsClickable(true);
                cropMenuItem.setIcon(saveIcon);

                return false;
            }
        }

        return super.onKeyDown(keyCode, event);

    }

    /**
     * Half the screen width in pixels; setSliderValue uses it as the label position for the
     * neutral value 6.
     */
    public int centerX;

    /**
     * Captures the autofit preview as a bitmap and applies it, with the current text, colour,
     * font, align and circle codes, to the layer marked editing; if no layer is marked, it adds a
     * new focusable layer tagged "text".
     */
    private void getSavedTextBitmap() {

        autofitText.setDrawingCacheEnabled(true);
        autofitText.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // The cached drawing is copied before the cache is turned off, because disabling the
        // drawing cache releases the bitmap it returned.
        Bitmap textBitmap = Bitmap.createBitmap(autofitText.getDrawingCache());

        autofitText.setDrawingCacheEnabled(false);


        boolean success = false;

        for (int i = 0; i < photoLayout.getChildCount(); i ++) {

            try {

                if (photoLayout.getChildAt(i) instanceof StickerView) {

                    // At most one layer is expected to be marked editing; the loop stops at the
                    // first one, after clearing its mark.
                    if (((StickerView) photoLayout.getChildAt(i)).editing) {

                        try {
                            ((StickerView) photoLayout.getChildAt(i)).setEdit(false);
                            ((StickerView) photoLayout.getChildAt(i)).setText(textInput);
                            ((StickerView) photoLayout.getChildAt(i)).setColor(textColor);
                            ((StickerView) photoLayout.getChildAt(i)).setFont(fontAsset);
                            ((StickerView) photoLayout.getChildAt(i)).setAlign((int) alignButton.getTag());
                            ((StickerView) photoLayout.getChildAt(i)).setCircle((int) circleButton.getTag());
                            ((StickerView) photoLayout.getChildAt(i)).setBitmap(textBitmap, false);

                            success = true;
                            break;
                        } catch (Exception e) {
                        }
                    }
                }
            } catch (Exception e) {
                Log.i("Photos to Collage", e.getMessage());
                // a failed check also skips the next layer
                i++;
            }
        }

        // Runs when no layer is marked editing, as when the text button started a new text, so the
        // text becomes a new layer.
        if (!success) {

            StickerView stickerView = new StickerView(this, true);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.image);
            layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.image);
            photoLayout.addView(stickerView, layoutParams);

            stickerView.setBitmap(textBitmap, true);
            stickerView.setTag("text");
            stickerView.setColor(textColor);
            stickerView.setFont(fontAsset);
            stickerView.setText(textInput);
            stickerView.setAlign((int) alignButton.getTag());
            stickerView.setCircle((int) circleButton.getTag());

        }


    }

    /**
     * Takes 0 when no adjustment is selected and 1 to 7 for exposure, contrast, sharpen,
     * highlight, shadow, temperature and vignette, matching the branches in setSliderValue and
     * updateAdjustmentTitle.
     */
    public int adjustmentType = 0;
    /**
     * The committed snapshot of each level: done in adjustment mode copies the live levels here,
     * and cancel or back copies them back.
     */
    public int savedHighlight = 0, savedShadow = 0, savedSharpen = 0, savedTemperature = 6, savedVignette = 0;
    public int savedExposure = 6;
    public int savedContrast = 0;


    /**
     * Shows a blocking progress dialog and sets busy, does no work in the background, and then
     * posts SavePhotoTask to run two seconds later.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, String> {
        public final Edit_Activity activity = Edit_Activity.this;

        @Override
        public void onPreExecute() {
            progressDialog = new Dialog(Edit_Activity.this);

            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.dialog_ads);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
            busy = true;
        }

        @Override
        public String doInBackground(Void... voidArr) {
            return "";
        }

        @Override
        public void onPostExecute(String str) {
            // onPostExecute runs on the main thread, so this Handler is tied to the main looper
            // and SavePhotoTask also runs there.
            new Handler().postDelayed(new SavePhotoTask(this), 2000);
        }
    }

    /**
     * Removes focus from every StickerView layer and leaves other children alone; an exception on
     * one child is logged and the loop carries on.
     */
    public final void clearLayerFocus() {

        for (int i = 0; i < photoLayout.getChildCount(); i ++) {
            try {
                if (photoLayout.getChildAt(i) instanceof StickerView) {
                    ((StickerView) photoLayout.getChildAt(i)).setFocusable(false);
                }
            } catch (Exception e) {
                Log.i("Photos to Collage", e.getMessage());
            }
        }
    }

    /**
     * Fills the sticker grid with the thumbnail entries of the texts asset folder; picks go to
     * EditFilterCallback, the same listener that stickers use.
     */
    private void loadCaptions() {

        try {

            assetNames = getAssets().list("texts");

        } catch (IOException e) {

            e.printStackTrace();
        }

        if (assetNames != null) {

            ArrayList<String> tempList = new ArrayList<>();
            for (String assetName : assetNames) {

                if (assetName.contains("thumb_")) {

                    tempList.add("texts/" + assetName);
                }
            }

            assetNames = new String[tempList.size()];
            tempList.toArray(assetNames);

            stickerAdapter = new StickerAdapter2(assetNames, Edit_Activity.this);
            stickerRecycler.setAdapter(stickerAdapter);

            stickerAdapter.listener = new EditFilterCallback(Edit_Activity.this);

        }
    }


    /**
     * Fills the sticker grid with the thumbnail entries of the stickers asset folder, prefixed
     * with "stickers/".
     */
    private void loadStickers() {

        try {

            assetNames = getAssets().list("stickers");

        } catch (IOException e) {

            e.printStackTrace();
        }

        if (assetNames != null) {

            ArrayList<String> tempList = new ArrayList<>();
            for (String assetName : assetNames) {

                if (assetName.contains("thumb_")) {

                    tempList.add("stickers/" + assetName);
                }
            }

            assetNames = new String[tempList.size()];
            tempList.toArray(assetNames);


            stickerAdapter = new StickerAdapter2(assetNames, Edit_Activity.this);
            stickerRecycler.setAdapter(stickerAdapter);

            stickerAdapter.listener = new EditFilterCallback(Edit_Activity.this);

        }
    }


    /**
     * Releases the banner, if one was created, before the activity is torn down.
     */
    @Override
    public void onDestroy () {

        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();

    }

    /**
     * Tints and starts the animated loader icon, and keeps the save item as cropMenuItem. The
     * touch and button handlers change its icon later, so they depend on the menu having been
     * created.
     */
    @Override
    @SuppressLint("PrivateResource")
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.ucrop_menu_activity, menu);

        MenuItem menuItem;

        menuItem = menu.findItem(R.id.menu_loader);
        Drawable menuItemLoader = menuItem.getIcon();
        if (menuItemLoader != null) {
            try {
                menuItemLoader.mutate();
                menuItemLoader.setColorFilter(toolbarWidgetColor, PorterDuff.Mode.SRC_ATOP);
                menuItem.setIcon(menuItemLoader);
            } catch (IllegalStateException e) {
                Log.i("Photos to Collage", e.getMessage());
            }
            ((Animatable) menuItem.getIcon()).start();
        }

        cropMenuItem = menu.findItem(R.id.menu_crop);
        cropMenuItem.setIcon(saveIcon);

        return true;
    }

    /**
     * While busy, only the loader is shown; otherwise only the save item is shown.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.menu_crop).setVisible(!busy);
        menu.findItem(R.id.menu_loader).setVisible(busy);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Handles the save or done item and the home arrow according to editMode; every branch ends
     * with the item's icon set back to save.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {


        if (editMode == 0) {

            if (item.getItemId() == R.id.menu_crop) {
                saveRequested = true;
                saveImage();
            } else if (item.getItemId() == android.R.id.home) {
                saveRequested = false;


                // Home in the main menu asks before leaving: txtCancel closes the dialog and
                // txtSave finishes the activity.
                exitDialog = new Dialog(Edit_Activity.this);
                exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                exitDialog.setContentView(R.layout.custom_dialog);
                exitDialog.setCanceledOnTouchOutside(false);
                exitDialog.setCancelable(false);

                TextView txtCancel = exitDialog.findViewById(R.id.txtCancel);
                TextView txtSave = exitDialog.findViewById(R.id.txtSave);

                txtCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        exitDialog.dismiss();

                    }
                });

                txtSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Edit_Activity.this.finish();
                    }
                });

                exitDialog.show();
            }
        } else if (editMode == 1) {

            if (item.getItemId() == R.id.menu_crop) {

                // The preview text is read fresh here, so an empty preview commits nothing, and a
                // layer being edited keeps its editing mark until clearEditingState clears it.
                textInput = autofitText.getText().toString();

                if (!textInput.equals("")) {

                    getSavedTextBitmap();
                }

            } else if (item.getItemId() == android.R.id.home) {

                clearEditingState();
            }

            textLayout.setVisibility(View.GONE);

            editMode = 0;

            titleView.setText(getResources().getString(R.string.editphoto));

            setControlsClickable(true);

            hideSoftKeyboard();

        } else if (editMode == 3) {

            // Done copies the live levels into the saved snapshot; any other item, such as home,
            // restores the snapshot and re-renders.
            if (item.getItemId() == R.id.menu_crop) {

                savedExposure = exposureLevel;
                savedContrast = contrastLevel;
                savedHighlight = highlightLevel;
                savedShadow = shadowLevel;
                savedSharpen = sharpenLevel;
                savedTemperature = temperatureLevel;
                savedVignette = vignetteLevel;

            } else {

                exposureLevel = savedExposure;
                contrastLevel = savedContrast;
                highlightLevel = savedHighlight;
                shadowLevel = savedShadow;
                sharpenLevel = savedSharpen;
                temperatureLevel = savedTemperature;
                vignetteLevel = savedVignette;

                applyFilters();
            }

            menuLayout.setVisibility(View.VISIBLE);
            optionsRecycler.setVisibility(View.VISIBLE);
            adjustLayout.setVisibility(View.GONE);
            sliderLayout.setVisibility(View.GONE);
            stickerRecycler.setVisibility(View.INVISIBLE);

            editMode = 0;

            adjustmentType = 0;
            titleView.setText(getResources().getString(R.string.editphoto));

            setControlsClickable(true);


        }

        cropMenuItem.setIcon(saveIcon);
        return super.onOptionsItemSelected(item);
    }

    /**
     * Every back press ends in this confirmation dialog: the cancel view dismisses it and the
     * other view finishes the activity.
     */
    @Override
    public void onBackPressed() {

        exitDialog = new Dialog(Edit_Activity.this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.custom_dialog);
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.setCancelable(false);

        TextView txtCancel = exitDialog.findViewById(R.id.txtCancel);
        TextView txtSave = exitDialog.findViewById(R.id.txtSave);

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                exitDialog.dismiss();

            }
        });

        txtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Edit_Activity.this.finish();
            }
        });

        exitDialog.show();

    }


    /**
     * Registers a JPEG file path with MediaStore's external images table through the DATA column.
     */
    public final void insertImageIntoGallery(String imageAbsoultePath) {

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, imageAbsoultePath);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Edit_Activity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

    }

    /**
     * On Android 10 and later, the folder is NoCropSquare under the app-specific external
     * directory when storage is mounted, or under internal files otherwise. Before Android 10,
     * mounted storage gives Pictures/NoCropSquare under the external storage root, and unmounted
     * storage gives the internal files folder.
     */
    public final String getSaveFolderPath() {

        String storageState = Environment.getExternalStorageState();
        boolean mounted = "mounted".equals(storageState);
        String folder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            if (mounted) {
                folder = getExternalFilesDir(null).getAbsolutePath();
            } else {
                folder = String.valueOf(getFilesDir());
            }

        } else if (mounted) {

            try {
                return Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator
                        + "NoCropSquare";
            } catch (Exception e) {
                folder = String.valueOf(Environment.getExternalStorageDirectory());
            }

        } else {

            folder = String.valueOf(getFilesDir());
        }

        return folder + File.separator + "NoCropSquare";
    }

    /**
     * Clears the editing mark on every StickerView layer, so a later commit adds a new layer
     * instead of replacing one.
     */
    public final void clearEditingState() {

        for (int i = 0; i < photoLayout.getChildCount(); i ++) {
            try {
                if (photoLayout.getChildAt(i) instanceof StickerView) {
                    ((StickerView) photoLayout.getChildAt(i)).setEdit(false);
                }
            } catch (Exception e) {
                Log.i("Photos to Collage", e.getMessage());
            }
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 102 is the request code that saveImage passes, so granting the storage permission
            // starts the save again; a denial does nothing.
            case 102:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveImage();
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    /**
     * Starts the save only when the storage write permission is granted; otherwise it asks with a
     * rationale string, and onRequestPermissionsResult resumes the save once the permission is
     * granted.
     */
    public final void saveImage() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissionWithRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    getString(R.string.permission_write_storage_rationale),
                    102);
        } else {

            new SaveImageTask().execute();

        }
    }

    /**
     * Pauses the banner, if one exists, while the activity is in the background, and onResume
     * resumes it.
     */
    @Override
    public void onPause() {
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();

    }

    public InterstitialAd interstitialAd;

    /**
     * Sends a plain ad request; EditSaveAction, attached in onCreate, receives the ad's events.
     */
    public void loadInterstitialAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }


    /**
     * Sets the toolbar title for the current adjustmentType and leaves it unchanged for 0; it
     * catches OutOfMemoryError as well as exceptions.
     */
    public void updateAdjustmentTitle() {

        try {

            if (adjustmentType == 1) {
                titleView.setText(getResources().getString(R.string.editexposure));
            } else if (adjustmentType == 2) {
                titleView.setText(getResources().getString(R.string.editcontrast));
            } else if (adjustmentType == 3) {
                titleView.setText(getResources().getString(R.string.editsharpen));
            } else if (adjustmentType == 4) {
                titleView.setText(getResources().getString(R.string.edithightlightsave));
            } else if (adjustmentType == 5) {
                titleView.setText(getResources().getString(R.string.editshadowsave));
            } else if (adjustmentType == 6) {
                titleView.setText(getResources().getString(R.string.edittemperature));
            } else if (adjustmentType == 7) {
                titleView.setText(getResources().getString(R.string.editvignette));
            }
        } catch (Exception | OutOfMemoryError e) {

        }

    }

    /**
     * The 23 colours offered both by the sticker colour strip and by the text colour picker.
     */
    public String[] colorHexes = {"#000000", "#515A5A", "#AAB7B8", "#FFFFFF",
            "#873600", "#DC7633", "#9C640C", "#9A7D0A",
            "#0E6655", "#1D8348", "#52BE80", "#48C9B0",
            "#1A5276", "#2980B9", "#5DADE2", "#5B2C6F", "#A569BD", "#C39BD3",
            "#7B241C", "#C0392B", "#E74C3C", "#FA8072", "#F08080"};
    /**
     * Created by loadAdBanner and paused, resumed and destroyed with the activity's lifecycle; it
     * stays null until the posted banner load runs.
     */
    public AdView adView;

}
