package app.view;

import android.view.View;

/**
 * Small view helpers shared by the screens.
 */
public class ViewUtils {

    /** What MainActivity does once its permission request returns: 1 gallery, 2 camera. */
    public static int pendingAction;

    /** The view's left in the activity window, the space of Activity.dispatchTouchEvent's events. */
    public static int getOffsetX(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[0];
    }

    public static int getOffsetY(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[1];
    }
}
