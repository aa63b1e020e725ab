/*
 * Opens the about, feedback and rate dialogs from the main screen's drawer. It checks their text,
 * the intents they start and the rated flag kept in shared preferences. The rate dialog is also
 * checked as it appears on its own over repeated main-screen starts. Its five-star path is checked
 * with and without an app that handles the store link. With checkActivities on, a start that no
 * activity can resolve fails, which pushes the dialog to its web fallback.
 */
package app.pdfviewer.pdfreader._2020.subview.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.EditText;

import app.pdfviewer.pdfreader._2020.AppTestCase;
import app.pdfviewer.pdfreader._2020.R;
import app.pdfviewer.pdfreader._2020.activity.AllDocumentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** About, feedback and rate, from the main screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class DrawerDialogsTest extends AppTestCase {

    /**
     * Takes the latest dialog of any kind after the drawer tap and asserts it is on screen, so
     * later clicks act on a visible dialog.
     */
    private Dialog fromDrawer(AllDocumentActivity main, int itemId) {
        drawerItem(main, itemId);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private ShowRateDialog rateDialog(AllDocumentActivity main) {
        drawerItem(main, R.id.nav_rate);
        // The cast works because the rate dialog is an AlertDialog subclass, tracked by
        // ShadowAlertDialog.
        return (ShowRateDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private boolean rated() {
        // Reads the flag the rate dialog writes; a missing key counts as not rated.
        return app.getSharedPreferences("pdf_database", Context.MODE_PRIVATE).getBoolean("IS_RATED_IN_STORE", false);
    }

    @Test
    public void aboutShowsNameVersionAndEmail() {
        Dialog dialog = fromDrawer(mainScreen(new Intent()), R.id.nav_about);
        assertEquals(app.getString(R.string.app_name), text(dialog.getWindow().getDecorView(), R.id.tv_name_bookmark_pdf));
        assertEquals("1.0", text(dialog.getWindow().getDecorView(), R.id.tv_version_app));
        assertEquals(app.getString(R.string.email_app), text(dialog.getWindow().getDecorView(), R.id.tv_email));
        click(dialog.findViewById(R.id.tv_confirm));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void feedbackSendHandsTheTextToAnEmailAppAndCancelOnlyCloses() {
        AllDocumentActivity main = mainScreen(new Intent());
        Dialog dialog = fromDrawer(main, R.id.nav_feedback);
        ((EditText) dialog.findViewById(R.id.edt_feedback_user)).setText("Pages load fast");
        click(dialog.findViewById(R.id.tv_send_feedback));
        assertFalse(dialog.isShowing());
        Intent email = nextStarted(main);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals(Uri.parse("mailto:" + app.getString(R.string.email_app)), email.getData());
        assertEquals("Pages load fast", email.getStringExtra(Intent.EXTRA_TEXT));

        Dialog again = fromDrawer(main, R.id.nav_feedback);
        click(again.findViewById(R.id.tv_cancel));
        assertFalse(again.isShowing());
        assertNull(nextStarted(main));
    }

    @Test
    public void rateShowsFromTheFourthStartUntilRated() {
        for (int start = 1; start <= 3; start++) {
            mainScreen(new Intent());
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
        mainScreen(new Intent());
        ShowRateDialog dialog = (ShowRateDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Any star rating sets the rated flag, here two stars.
        click(dialog.findViewById(R.id.iv_2_star));
        assertTrue(rated());

        // Clears the tracked latest dialog, so the null check below sees only what the next start
        // shows.
        ShadowAlertDialog.reset();
        mainScreen(new Intent());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void lowStarsThankAndFiveStarsOpenTheStore() {
        AllDocumentActivity main = mainScreen(new Intent());
        ShowRateDialog dialog = rateDialog(main);
        // Four stars toast and close without starting anything, yet still count as rated.
        click(dialog.findViewById(R.id.iv_4_star));
        assertEquals("Thanks you!", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertNull(nextStarted(main));
        assertTrue(rated());

        // Five stars open this package's store page by market URI when nothing blocks the start.
        click(rateDialog(main).findViewById(R.id.iv_5_star));
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), nextStarted(main).getData());
    }

    @Test
    public void fiveStarsFallBackToTheWebWithoutAStore() {
        // A made-up browser that handles only http VIEW intents. With activity checks on, the
        // market URI has no handler, so the dialog falls back to the web address.
        ComponentName browser = new ComponentName("web.browser", "web.browser.Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        shadowOf(app).checkActivities(true);

        AllDocumentActivity main = mainScreen(new Intent());
        click(rateDialog(main).findViewById(R.id.iv_5_star));
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=" + app.getPackageName()), nextStarted(main).getData());
    }
}
