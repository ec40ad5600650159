package eltavel.instasizenocrop.bririza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The launch, and the README's start command: the app starts as Android starts it, from the launcher
 * activity the manifest names, and the clock runs past the splash countdown. Each screen reached
 * is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherSplashCountsDownToStartScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This resolves the MAIN/LAUNCHER activity the manifest declares, the one Android would
        // start. It gives null when there is none.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        Activity splash = start(launch);
        assertTrue(splash instanceof Splash_Activity);

        // The logo is sized from the screen width: two sevenths of 320 px.
        ImageView logo = splash.findViewById(R.id.ivlogo);
        // 2 * 320 / 7 is 640 / 7, which integer division truncates to 91. The 320 px is the width
        // of Robolectric's default mdpi screen.
        assertEquals(2 * 320 / 7, logo.getLayoutParams().width);

        // The main looper only runs delayed messages when told to. Six seconds must cover the
        // whole countdown, or next is null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the countdown opened nothing", next);
        assertTrue(splash.isFinishing());
        Activity start = start(next);
        assertTrue(start instanceof StartActivity);
    }

    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the screen through create, start, resume and visible, as a real launch
        // does.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        System.out.println("Screen: " + screen.getSimpleName());
        return activity;
    }
}
