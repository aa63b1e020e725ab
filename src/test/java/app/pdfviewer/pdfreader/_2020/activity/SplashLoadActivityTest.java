/*
 * Starts the app from a launcher intent and follows the splash screen either to the main screen
 * or, when storage permissions are refused, to an exit. The splash works on a delay, so the tests
 * push the main looper's clock forward and then read, in order through nextStarted, which intents
 * the splash has started.
 */
package app.pdfviewer.pdfreader._2020.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import app.pdfviewer.pdfreader._2020.AppTestCase;
import app.pdfviewer.pdfreader._2020.R;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start, from the launcher. Also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class SplashLoadActivityTest extends AppTestCase {
    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    @Test
    public void launcherStartReachesMainScreen() {
        SplashLoadActivity splash = Robolectric.buildActivity(SplashLoadActivity.class, launcher()).setup().get();
        // Advances the paused main looper by 4560 ms so delayed work posted by the splash runs
        // before its started intents are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4560));

        Intent main = nextStarted(splash);
        assertEquals(AllDocumentActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The intent the splash built is replayed into a real AllDocumentActivity to check the
        // screen it leads to.
        AllDocumentActivity screen = Robolectric.buildActivity(AllDocumentActivity.class, main).setup().get();
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        System.out.println("Main screen shown: " + screen.getSupportActionBar().getTitle() + ", tabs " + tabs.getTabCount());
        assertEquals(3, tabs.getTabCount());
    }

    @Test
    public void deniedStorageClosesTheApp() {
        // Both storage permissions are denied before setup, so the splash asks for them instead of
        // moving on.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashLoadActivity splash = Robolectric.buildActivity(SplashLoadActivity.class, launcher()).setup().get();
        // The timer must not leave while the question is open: only the question was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        // The first started intent is the system permission request. A second call returning null
        // shows the timer started no main screen in those 5000 ms.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted(splash).getAction());
        assertNull(nextStarted(splash));

        // The request code is taken from the recorded request so it matches the splash's own
        // question. A single denied result is enough for the splash to finish without starting
        // anything.
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(splash.isFinishing());
        assertNull(nextStarted(splash));
    }
}
