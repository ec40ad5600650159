package app.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

/**
 * Small view helpers shared by the screens.
 */
public class ViewUtils {

    /** What MainActivity does once its permission request returns: 1 gallery, 2 camera. */
    public static int pendingAction;

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Dp to whole pixels.
     */
    public static int dpToPx(Context context, float dp) {
        // The cast truncates: 10.5 dp at density 1.5 is 15.75 px, giving 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** The view's left in the activity window, the space of Activity.dispatchTouchEvent's events. */
    public static int getOffsetX(View view) {
        int[] location = new int[2];
        // Subtract this from a window event's position to get the view's own coordinates.
        view.getLocationInWindow(location);
        return location[0];
    }

    public static int getOffsetY(View view) {
        int[] location = new int[2];
        // The same as getOffsetX for the top edge, in window coordinates.
        view.getLocationInWindow(location);
        return location[1];
    }
}
