package a.b.k;

import android.graphics.Bitmap;

/**
 * Static helpers: the background blur and a null check.
 */
public class r {

    /**
     * Blurs into a new bitmap and leaves the source as it is, since the editor keeps the source
     * for the next state. Three box passes each way come close to a gaussian of that radius.
     */
    public static Bitmap a(Bitmap bitmap, int radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        int[] transposed = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 3; pass++) {
            // Each call blurs rows and writes them as columns, so the second one blurs the columns
            // and turns the picture back.
            blurRows(pixels, transposed, width, height, radius);
            blurRows(transposed, pixels, height, width, radius);
        }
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
            for (int i = -radius; i <= radius; i++) {
                int pixel = src[row + Math.min(Math.max(i, 0), width - 1)];
                alpha += pixel >>> 24;
                red += (pixel >> 16) & 0xff;
                green += (pixel >> 8) & 0xff;
                blue += pixel & 0xff;
            }
            for (int x = 0; x < width; x++) {
                dst[x * height + y] = (alpha / window) << 24 | (red / window) << 16
                        | (green / window) << 8 | blue / window;
                int in = src[row + Math.min(x + radius + 1, width - 1)];
                int out = src[row + Math.max(x - radius, 0)];
                alpha += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                green += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                blue += (in & 0xff) - (out & 0xff);
            }
        }
    }

    /**
     * Returns the object, or throws with the message when it is null.
     */
    public static <T> T b(T object, Object message) {
        if (object == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return object;
    }
}
