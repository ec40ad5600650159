/*
 * Drives the photo editor through its own controls under Robolectric. Each test starts from
 * open(), which builds the editor on the file uri of an 80 by 60 PNG. Tests then check the canvas
 * background, the StickerView layers in photoLayout and the GPUImage filter chain after clicks on
 * buttons, strip items, menu items and touches. The helpers share the field a: click finds a strip
 * item by tag, drag sends a gesture in canvas coordinates, slide taps the slider at a level and
 * menu clicks a menu item. Each helper then runs the main looper, so posted work ends before the
 * next assertion.
 */
package eltavel.instasizenocrop.bririza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.util.BitmapHelper;
import app.view.PlaceholderHolder;
import app.view.StickerView;
import app.view.ViewUtils;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * The editor, opened as the crop result opens it (a file uri of the photo), driven
 * through its own buttons, strips, menu, back key and touches.
 */
@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    /**
     * A fresh editor for each test, built by open().
     */
    private Edit_Activity a;

    @Before
    public void open() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // a photo with a sharp red/blue edge, so that each blur shows
        Bitmap photo = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        // The left half (x 0 to 39) is red and the right half (x 40 to 79) is blue, a single
        // straight edge. Any blur softens it, so blurred and unblurred backgrounds never compare
        // equal.
        photo.eraseColor(Color.RED);
        for (int x = 40; x < 80; x++) {
            for (int y = 0; y < 60; y++) {
                photo.setPixel(x, y, Color.BLUE);
            }
        }
        File file = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(context, Edit_Activity.class).setData(Uri.fromFile(file));
        a = Robolectric.buildActivity(Edit_Activity.class, intent).setup().get();
        // Lets work posted during creation run before a test touches the views.
        idle();
    }

    /** The pattern strip sets the background; its sticker_ and text_ items add layers. */
    @Test
    public void patternStripSetsBackgroundAndAddsLayers() throws Exception {
        a.patternButton.performClick();
        // Items are matched by a substring of their tag, so "pattern_2" finds the first item whose
        // tag contains it.
        click(a.optionsRecycler, "pattern_2");
        // sameAs compares pixels, so the background must be the asset's own decoded picture.
        assertTrue(shown().sameAs(asset("patterns/pattern_2.jpg")));
        click(a.optionsRecycler, "sticker_");
        click(a.optionsRecycler, "text_");
        List<StickerView> layers = layers();
        assertEquals(2, layers.size());
        // a sticker at half the square, with the edit handle; a text picture without one
        assertEquals("patterns/sticker_1.png", layers.get(0).getTag());
        assertEquals(160, layers.get(0).bitmap.getWidth());
        assertTrue(layers.get(0).showEditIcon);
        assertEquals("patterns/text_1.png", layers.get(1).getTag());
        assertFalse(layers.get(1).showEditIcon);
    }

    /** The effect's lookup image is its full LUT; thumb_effect_00001 takes it off. */
    @Test
    public void effectStripAppliesLookupFilter() throws Exception {
        a.effectButton.performClick();
        idle();
        click(a.optionsRecycler, "thumb_effect_00002");
        List<GPUImageFilter> filters = group();
        assertEquals(1, filters.size());
        // The lookup filter holds the full image from assets/effects, not the thumb_ image that
        // the strip shows.
        assertTrue(((GPUImageLookupFilter) filters.get(0)).getBitmap().sameAs(asset("effects/effect_00002.png")));
        click(a.optionsRecycler, "thumb_effect_00001");
        // When no filter applies, the GPUImage holds a PlaceholderHolder instead of a filter
        // group.
        assertTrue(a.filterView.getGPUImage().filter instanceof PlaceholderHolder);
    }

    /** Random background: processed, processed and blurred, blurred (the opening one) again. */
    @Test
    public void randomBackgroundCyclesThreeStates() {
        // The background shown on opening is the blurred state, which the third press brings back.
        Bitmap blurred = shown();
        a.randomButton.performClick();
        Bitmap processed = shown();
        a.randomButton.performClick();
        Bitmap processedBlurred = shown();
        a.randomButton.performClick();
        // The first press shows BitmapHelper.lightBlur of the source bitmap. The second shows
        // BitmapHelper.blur of that result with 30.
        assertTrue(processed.sameAs(BitmapHelper.lightBlur(a, a.sourceBitmap)));
        assertTrue(processedBlurred.sameAs(BitmapHelper.blur(processed, 30)));
        assertTrue(shown().sameAs(blurred));
        // These checks make sure that each state is a different picture, so the equalities above
        // can't pass with one bitmap shown throughout.
        assertFalse(processed.sameAs(blurred));
        assertFalse(processedBlurred.sameAs(blurred));
        assertFalse(processedBlurred.sameAs(processed));
    }

    /** A sticker from its full picture, a caption from its thumbnail. */
    @Test
    public void stickerAndCaptionGridsAddImageLayers() throws Exception {
        a.stickerButton.performClick();
        click(a.stickerRecycler, "thumb_sticker_2");
        // Picking an item hides the sticker grid again.
        assertEquals(View.INVISIBLE, a.stickerRecycler.getVisibility());
        a.abcButton.performClick();
        click(a.stickerRecycler, "thumb_text_1");
        List<StickerView> layers = layers();
        assertEquals(2, layers.size());
        // The sticker is the full stickers/ picture scaled to 160 by 160, while the caption's tag
        // names the texts/thumb_ file itself.
        assertTrue(layers.get(0).bitmap.sameAs(Bitmap.createScaledBitmap(
                asset("stickers/sticker_2.png"), 160, 160, true)));
        assertEquals("texts/thumb_text_1.png", layers.get(1).getTag());
        assertEquals(160, layers.get(1).bitmap.getWidth());
    }

    /** A tap selects, the body drags, the corner handle resizes, the rotate handle turns. */
    @Test
    public void layersAreSelectedMovedResizedAndRotated() {
        // The options strip already holds the sticker_ item without any button press.
        click(a.optionsRecycler, "sticker_");
        StickerView s = layers().get(0);
        // p keeps pointing at the layer's own array, which the gestures update in place; every
        // later assertion relies on this.
        float[] p = s.cornerPoints;
        assertFalse(s.isFocusable());
        // A tap at (160, 160) lands on the new layer and selects it, and focusability is what
        // shows the selection.
        drag(160, 160, 160, 160);
        assertTrue(s.isFocusable());
        float left = p[0], top = p[1];
        // Dragging the body by (20, 10) moves the first corner, p[0] and p[1], by the same
        // amounts.
        drag(160, 160, 180, 170);
        assertEquals(left + 20, p[0], 0.5f);
        assertEquals(top + 10, p[1], 0.5f);
        float width = p[2] - p[0];
        // p[4] and p[5] form the corner opposite p[0] and p[1]. Pulling it out by (20, 20) grows
        // the width by a quarter, within 1 pixel; a width of 160, for example, becomes 200.
        drag(p[4], p[5], p[4] + 20, p[5] + 20);
        assertEquals(width * 1.25f, p[2] - p[0], 1f);
        // the rotate handle (top right) turned a quarter clockwise about the centre
        float cx = (p[0] + p[4]) / 2, cy = (p[1] + p[5]) / 2;
        drag(p[2], p[3], cx - (p[3] - cy), cy + (p[2] - cx));
        // After a quarter turn clockwise, the first two corners share an x, and the second corner
        // lies below the first.
        assertEquals(p[0], p[2], 1f);
        assertTrue(p[3] > p[1]);
        // a tap beside every layer drops the selection
        drag(10, 20, 10, 20);
        assertFalse(s.isFocusable());
    }

    /** The edit handle tints an image layer, and reopens a text layer for editing. */
    @Test
    public void editHandleTintsImageLayerOrReopensTextLayer() {
        click(a.optionsRecycler, "sticker_");
        StickerView image = layers().get(0);
        drag(160, 160, 160, 160);
        // A tap on the corner at p[6] and p[7] works the edit handle of the selected layer. On an
        // image layer, the colour picked next tints it.
        drag(image.cornerPoints[6], image.cornerPoints[7], image.cornerPoints[6], image.cornerPoints[7]);
        // the host's canvas records draws and their colour filter rather than painting them
        assertFalse(shadowOf(image.bitmap).getDescription().contains("PorterDuffColorFilter"));
        click(a.optionsRecycler, "#000000");
        assertTrue(shadowOf(image.bitmap).getDescription().contains("PorterDuffColorFilter"));

        a.textButton.performClick();
        a.editText.setText("Hi");
        idle();
        // menu_crop is the done action while the text panel is open, and it commits the text as a
        // second layer.
        menu(R.id.menu_crop);
        StickerView text = layers().get(1);
        drag(160, 160, 160, 160);
        // The same handle on a text layer reopens the text panel with the layer's text instead of
        // tinting.
        drag(text.cornerPoints[6], text.cornerPoints[7], text.cornerPoints[6], text.cornerPoints[7]);
        assertEquals(View.VISIBLE, a.textLayout.getVisibility());
        assertEquals("Hi", a.editText.getText().toString());
        a.editText.setText("Yo");
        idle();
        menu(R.id.menu_crop);
        // the reopened layer takes the new text; none is added
        assertEquals(2, layers().size());
        assertEquals("Yo", text.getText());
    }

    /** The text editor commits a styled text layer. */
    @Test
    public void textEditorCommitsStyledTextLayer() {
        a.textButton.performClick();
        a.editText.setText("Hi");
        // Typing mirrors the text into autofitText, the preview whose width the committed bitmap
        // takes.
        assertEquals("Hi", a.autofitText.getText().toString());
        a.findViewById(R.id.ivChangFont).performClick();
        // the one font shipped is also the default: forget it, so that the pick is what sets it
        a.fontAsset = null;
        // A font item's tag is its asset path.
        click(a.textOptionsRecycler, "fonts/Market Deco.ttf");
        a.findViewById(R.id.ivChangcolor).performClick();
        click(a.textOptionsRecycler, "#515A5A");
        assertEquals(Color.parseColor("#515A5A"), a.autofitText.getCurrentTextColor());
        a.alignButton.performClick();
        // After one press the preview is left-aligned, and the committed layer records this as
        // align 2.
        assertEquals(Gravity.LEFT, a.autofitText.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        a.circleButton.performClick();
        // The circle option shows on the preview as a shadow radius of 1.6 and is stored as circle
        // 1.
        assertEquals(1.6f, a.autofitText.getShadowRadius(), 0.01f);
        menu(R.id.menu_crop);
        assertEquals(View.GONE, a.textLayout.getVisibility());
        StickerView text = layers().get(0);
        assertEquals("Hi", text.getText());
        assertEquals("#515A5A", text.getColor());
        assertEquals("fonts/Market Deco.ttf", text.getFont());
        assertEquals(2, text.getAlign());
        assertEquals(1, text.getCircle());
        assertEquals(a.autofitText.getWidth(), text.bitmap.getWidth());
    }

    /** Done on empty text, back and home all leave the canvas as it was. */
    @Test
    public void emptyTextOrCancelCommitsNoLayer() {
        a.textButton.performClick();
        idle();
        // Done with nothing typed closes the panel and adds no layer.
        menu(R.id.menu_crop);
        assertEquals(View.GONE, a.textLayout.getVisibility());
        a.textButton.performClick();
        a.editText.setText("Hi");
        idle();
        // The back key, and later home, cancel even though text was typed.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, a.textLayout.getVisibility());
        a.textButton.performClick();
        a.editText.setText("Hi");
        idle();
        menu(android.R.id.home);
        assertEquals(View.GONE, a.textLayout.getVisibility());
        // editMode is back to 0 once the text panel is left.
        assertEquals(0, a.editMode);
        assertEquals(0, layers().size());
    }

    /** Seven sliders; done keeps the levels, back and home restore them (sharpen too). */
    @Test
    public void adjustSlidersRebuildFiltersDoneKeepsCancelRestores() {
        a.adjustButton.performClick();
        // buttons and levels are read in pairs: button i picks the setting that slide(levels[i])
        // then sets.
        int[] buttons = {R.id.ivchangexposure, R.id.ivchangcontrast, R.id.ivchangsharpen,
                R.id.ivchanghighlight, R.id.ivchangshadow, R.id.ivchangetmperature, R.id.ivchangvignette};
        int[] levels = {8, 5, 3, 5, 2, 3, 10};
        for (int i = 0; i < 7; i++) {
            a.findViewById(buttons[i]).performClick();
            slide(levels[i]);
        }
        // Exposure 8 gives 0.8, contrast 5 gives 1.5, sharpen 3 gives 0.3, highlight 5 gives 0.6
        // and shadow 2 gives 0.16. Warmth 3 gives 4400 (three steps of 200 below 5000), and
        // vignette 10 gives 0.9.
        assertFilters(0.8f, 1.5f, 0.3f, 0.6f, 0.16f, 4400f, 0.9f);
        menu(R.id.menu_crop);
        assertEquals(View.GONE, a.adjustLayout.getVisibility());
        // Two rounds, back and then home, each start from the kept levels. The changes to sharpen
        // and shadow take effect live before the cancel undoes them.
        for (int cancel = 0; cancel < 2; cancel++) {
            a.adjustButton.performClick();
            a.sharpenButton.performClick();
            slide(7);
            a.shadowButton.performClick();
            slide(9);
            assertEquals(0.7f, ((GPUImageSharpenFilter) group().get(2)).sharpness, 1e-4f);
            if (cancel == 0) {
                a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            } else {
                menu(android.R.id.home);
            }
            assertEquals(View.GONE, a.adjustLayout.getVisibility());
            // The level field itself is restored, not only the filter built from it.
            assertEquals(3, a.sharpenLevel);
            assertFilters(0.8f, 1.5f, 0.3f, 0.6f, 0.16f, 4400f, 0.9f);
        }
    }

    /** Levels to filter values: neutral levels add no filter; warmth steps 200 below 6, 400 above. */
    @Test
    public void adjustLevelsMapToFilterValuesAndNeutralIsNoFilter() {
        // With every level at its starting value, the chain holds no filter.
        a.applyFilters();
        assertTrue(a.filterView.getGPUImage().filter instanceof PlaceholderHolder);
        a.temperatureLevel = 12;
        a.highlightLevel = 1;
        a.exposureLevel = 0;
        // Exposure 0 gives 1.6, taking off 0.1 per level, just as 8 gave 0.8. Highlight 1 gives
        // 0.92, taking off 0.08 per level, just as 5 gave 0.6. Warmth 12 is six steps of 400 above
        // level 6, which makes 7400.
        a.applyFilters();
        List<GPUImageFilter> filters = group();
        assertEquals(3, filters.size());
        assertEquals(1.6f, ((GPUImageExposureFilter) filters.get(0)).exposure, 1e-4f);
        // highlight alone still carries the neutral shadow
        assertEquals(0.92f, ((GPUImageHighlightShadowFilter) filters.get(1)).highlights, 1e-4f);
        assertEquals(0f, ((GPUImageHighlightShadowFilter) filters.get(1)).shadows, 0f);
        assertEquals(7400f, ((GPUImageWhiteBalanceFilter) filters.get(2)).temperature, 0f);
        a.temperatureLevel = 0;
        a.exposureLevel = 6;
        a.applyFilters();
        // Warmth 0 is six steps of 200 below level 6, so 5000 minus 1200 gives 3800. Exposure 6 is
        // neutral and drops out, so the white balance moves to index 1, behind highlight.
        assertEquals(3800f, ((GPUImageWhiteBalanceFilter) group().get(1)).temperature, 0f);
        a.temperatureLevel = 6;
        a.highlightLevel = 0;
        a.applyFilters();
        // Warmth 6 and highlight 0 are neutral too; with every level neutral, the placeholder
        // returns.
        assertTrue(a.filterView.getGPUImage().filter instanceof PlaceholderHolder);
    }

    /** A photo that can't be decoded closes the editor, so no touch reaches its unset views. */
    @Test
    public void undecodablePhotoClosesEditor() {
        // as on a device: a path that gives no image decodes to null
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // This file is never written, so decoding it yields no image.
        File missing = new File(a.getCacheDir(), "gone.jpg");
        Intent intent = new Intent().setData(Uri.fromFile(missing));
        // Only create() runs, and the editor is already finishing when it returns.
        assertTrue(Robolectric.buildActivity(Edit_Activity.class, intent).create().get().isFinishing());
    }

    /** The pattern strip acts only while both the text and the adjust panels are hidden. */
    @Test
    public void patternStripIgnoredWhileTextOrAdjustPanelOpen() {
        // The drawable before any pattern pick; assertSame below proves that no tap replaced it.
        Drawable background = a.backgroundImageView.getDrawable();
        a.adjustButton.performClick();
        click(a.optionsRecycler, "pattern_1");
        click(a.optionsRecycler, "sticker_");
        // Done closes the adjust panel, and the text panel is opened next for the same check.
        menu(R.id.menu_crop);
        a.textButton.performClick();
        click(a.optionsRecycler, "pattern_1");
        click(a.optionsRecycler, "text_");
        assertSame(background, a.backgroundImageView.getDrawable());
        assertEquals(0, layers().size());
        // Home closes the text panel, and after that the same item changes the background.
        menu(android.R.id.home);
        click(a.optionsRecycler, "pattern_1");
        assertNotSame(background, a.backgroundImageView.getDrawable());
    }

    /**
     * Expects six filters in this order: exposure, contrast, sharpen, one highlight-shadow filter
     * holding both of those levels, white balance and vignette.
     */
    private void assertFilters(float exposure, float contrast, float sharpen, float highlight,
                               float shadow, float temperature, float vignette) {
        List<GPUImageFilter> f = group();
        assertEquals(6, f.size());
        assertEquals(exposure, ((GPUImageExposureFilter) f.get(0)).exposure, 1e-4f);
        assertEquals(contrast, ((GPUImageContrastFilter) f.get(1)).contrast, 1e-4f);
        assertEquals(sharpen, ((GPUImageSharpenFilter) f.get(2)).sharpness, 1e-4f);
        assertEquals(highlight, ((GPUImageHighlightShadowFilter) f.get(3)).highlights, 1e-4f);
        assertEquals(shadow, ((GPUImageHighlightShadowFilter) f.get(3)).shadows, 1e-4f);
        assertEquals(temperature, ((GPUImageWhiteBalanceFilter) f.get(4)).temperature, 0f);
        assertEquals(vignette, ((GPUImageVignetteFilter) f.get(5)).vignetteEnd, 1e-4f);
    }

    /**
     * Valid only while some level is off neutral. Otherwise the filter is a PlaceholderHolder, and
     * the cast throws.
     */
    private List<GPUImageFilter> group() {
        return ((GPUImageFilterGroup) a.filterView.getGPUImage().filter).getFilters();
    }

    /** A tap on the slider at the level's place, as the user's finger does it. */
    private void slide(int level) {
        idle();
        SeekBar bar = a.sliderBar;
        // The track between the paddings is taken to span levels 0 to 12, so level 6 lands halfway
        // and level 12 at the right end.
        float x = bar.getPaddingLeft()
                + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * level / 12f;
        // A down and an up at the same x make a tap, which moves the thumb to that spot.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
    }

    /** A gesture on the canvas, given in photoLayout's coordinates, sent in window ones. */
    private void drag(float x0, float y0, float x1, float y1) {
        // The offsets place photoLayout within the window; adding them turns points given in the
        // layout's own frame into window points.
        int dx = ViewUtils.getOffsetX(a.photoLayout), dy = ViewUtils.getOffsetY(a.photoLayout);
        // Sent through the activity, so the gesture takes the same route as a real finger.
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0 + dx, y0 + dy, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x1 + dx, y1 + dy, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x1 + dx, y1 + dy, 0));
        idle();
    }

    private void menu(int id) {
        shadowOf(a).clickMenuItem(id);
        idle();
    }

    private static void click(RecyclerView strip, String tag) {
        idle();
        for (int i = 0; i < strip.getChildCount(); i++) {
            View item = strip.getChildAt(i);
            // The first laid-out child whose tag contains the key wins, so "sticker_" picks the
            // first sticker item. Every tag must be a String, or the cast throws.
            if (((String) item.getTag()).contains(tag)) {
                item.performClick();
                idle();
                return;
            }
        }
        fail("no item " + tag);
    }

    /**
     * Layers are collected in child order, and the tests take index 0 as the first one added.
     */
    private List<StickerView> layers() {
        List<StickerView> layers = new ArrayList<>();
        for (int i = 0; i < a.photoLayout.getChildCount(); i++) {
            if (a.photoLayout.getChildAt(i) instanceof StickerView) {
                layers.add((StickerView) a.photoLayout.getChildAt(i));
            }
        }
        return layers;
    }

    private Bitmap shown() {
        // Expects the background drawable to be a BitmapDrawable.
        return ((BitmapDrawable) a.backgroundImageView.getDrawable()).getBitmap();
    }

    /**
     * Decodes straight from the app's assets, the same files that the strips use.
     */
    private Bitmap asset(String path) throws Exception {
        return BitmapFactory.decodeStream(a.getAssets().open(path));
    }

    private static void idle() {
        // Runs main-looper tasks that are posted or delayed by up to 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
