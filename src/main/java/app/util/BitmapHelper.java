package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Static bitmap helpers: decoding within a bound from a file or an asset, scaling, and the blurs
 * of the editor's background.
 */
public class BitmapHelper {

    /**
     * Decodes the file halved as often as it takes to fit within max (width, height); null when
     * the file cannot be decoded.
     */
    public static Bitmap decodeSampledBitmap(Context context, int[] max, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, max);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The same from an asset path such as "stickers/sticker_1.png"; null when it cannot be read.
     */
    public static Bitmap loadBitmap(Context context, int[] max, String assetPath) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream input = context.getAssets().open(assetPath);
            BitmapFactory.decodeStream(input, null, options);
            input.close();
            options.inSampleSize = sampleSize(options, max);
            options.inJustDecodeBounds = false;
            // The bounds pass has already read from the first stream, so the asset is opened again
            // for the real decode.
            input = context.getAssets().open(assetPath);
            Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
            input.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The smallest power of two after which both sides fit max. For example, 4000 by 3000 into
     * 1080 by 1080 gives 4: one halving leaves a width of 2000, which is still too wide, and 4000
     * / 4 = 1000 fits.
     */
    private static int sampleSize(BitmapFactory.Options options, int[] max) {
        int sampleSize = 1;
        // Integer division: a width of 1081 against a max of 1080 already needs 2.
        while (options.outWidth / sampleSize > max[0] || options.outHeight / sampleSize > max[1]) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /**
     * Scaled copy, filtered so that shrinking stays smooth.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * The random button's first state: a lighter blur than the radius 30 background, so the photo
     * still shows through. There is no RenderScript here, hence the plain Java blur.
     */
    public static Bitmap lightBlur(Context context, Bitmap bitmap) {
        return blur(bitmap, 8);
    }

    /**
     * Blurs into a new bitmap and leaves the source as it is, since the editor keeps the source
     * for the next state. Three box passes each way come close to a gaussian of that radius.
     */
    public static Bitmap blur(Bitmap bitmap, int radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // A pass reads one buffer and writes the other, transposed, so each needs width * height
        // ints.
        int[] transposed = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Each pass is a box of 2 * radius + 1 pixels each way. At radius 30 that is 61 pixels.
        for (int pass = 0; pass < 3; pass++) {
            // Each call blurs rows and writes them as columns, so the second one blurs the columns
            // and turns the picture back.
            blurRows(pixels, transposed, width, height, radius);
            blurRows(transposed, pixels, height, width, radius);
        }
        // ARGB_8888 whatever the source config, since the packed ints are in the ARGB form that
        // getPixels returns.
        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurred;
    }

    /**
     * A running sum over 2 * radius + 1 pixels of each row; pixels past the edges repeat the
     * edge pixel.
     */
    private static void blurRows(int[] src, int[] dst, int width, int height, int radius) {
        int window = 2 * radius + 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int alpha = 0, red = 0, green = 0, blue = 0;
            // This primes the sum for x = 0. Indices left of the row clamp to 0, so the first
            // pixel counts radius + 1 times; a row shorter than the radius clamps on the right
            // too.
            for (int i = -radius; i <= radius; i++) {
                int pixel = src[row + Math.min(Math.max(i, 0), width - 1)];
                // >>> keeps alpha unsigned; the other channels are masked after >>, so the sign
                // bit cannot leak in.
                alpha += pixel >>> 24;
                red += (pixel >> 16) & 0xff;
                green += (pixel >> 8) & 0xff;
                blue += pixel & 0xff;
            }
            for (int x = 0; x < width; x++) {
                // dst is the transpose: pixel x of row y lands in row x, whose rows are height
                // pixels wide. The sums are divided by window with truncation.
                dst[x * height + y] = (alpha / window) << 24 | (red / window) << 16
                        | (green / window) << 8 | blue / window;
                // To slide by one, add the pixel entering on the right and drop the one leaving on
                // the left, both clamped to the row.
                int in = src[row + Math.min(x + radius + 1, width - 1)];
                int out = src[row + Math.max(x - radius, 0)];
                // Each sum stays small: at most 255 times the window, for example 255 * 61 = 15555
                // at radius 30.
                alpha += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                green += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                blue += (in & 0xff) - (out & 0xff);
            }
        }
    }
}
