/*
 * Drives the folder browser the way a user reaches it. The main screen is built, its drawer's
 * browse entry is tapped, and the intent it fires is replayed into a fresh
 * ChooseListFolderActivity, optionally carrying an action such as the key-file pick. Each test
 * first lays out files under the shared storage folder. It then reads the list back as a
 * comma-joined string of row labels, so one assertion checks both which entries appear and their
 * order. Row taps then walk into and out of folders, open a PDF in the reader, return a picked key
 * file, or close the no-media dialog.
 */
package app.pdfviewer.pdfreader._2020.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.pdfviewer.pdfreader._2020.AppTestCase;
import app.pdfviewer.pdfreader._2020.R;
import app.pdfviewer.pdfreader._2020.paticeal.entity.PdfEntity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The folder browser, from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class ChooseListFolderActivityTest extends AppTestCase {

    /**
     * Confirms the drawer really targets this activity before rebuilding it from that same intent,
     * so anything the main screen put on it still arrives. The main looper is drained so work the
     * activity posts during setup has run before rows are read.
     */
    private ChooseListFolderActivity browser(String action) {
        AllDocumentActivity main = mainScreen(new Intent());
        drawerItem(main, R.id.nav_browse_folders);
        Intent intent = nextStarted(main);
        assertEquals(ChooseListFolderActivity.class.getName(), intent.getComponent().getClassName());
        ChooseListFolderActivity activity = Robolectric.buildActivity(ChooseListFolderActivity.class, intent.setAction(action)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Joins the iv_name text of every adapter position with commas; an empty adapter gives "".
     */
    private static String rows(ChooseListFolderActivity activity) {
        RecyclerView list = activity.rcvFolder;
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.append(i == 0 ? "" : ",").append(text(row(list, i), R.id.iv_name));
        }
        return names.toString();
    }

    @Test
    public void browsesFoldersAndOpensAPdf() throws Exception {
        // The second argument is the timestamp that the reader's entity must later report back as
        // its date.
        File top = makePdf("b.pdf", 1_600_000_000L);
        makePdf("A.PDF", 1_600_000_000L);
        makePdf("docs/inner.pdf", 1_600_000_000L);
        // A non-PDF in the top folder, which the expected row string below leaves out in this
        // mode.
        makePdf("notes.txt", 1_600_000_000L);
        new File(storage, "Zeta").mkdirs();

        ChooseListFolderActivity activity = browser(null);
        // No parent row at the top; folders, then PDFs, each sorted ignoring case.
        assertEquals("docs,Zeta,A.PDF,b.pdf", rows(activity));

        // Row 0 is docs. Inside it, the first row is labelled with the folder's full path, and
        // tapping that row goes back up, as the next tap shows.
        click(row(activity.rcvFolder, 0));
        assertEquals(new File(storage, "docs").getPath() + ",inner.pdf", rows(activity));
        click(row(activity.rcvFolder, 0));
        assertEquals("docs,Zeta,A.PDF,b.pdf", rows(activity));

        // Index 3 of docs,Zeta,A.PDF,b.pdf is b.pdf, the file held in top.
        click(row(activity.rcvFolder, 3));
        Intent reader = nextStarted(activity);
        assertEquals(PdfViewerActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(Uri.fromFile(top), reader.getData());
        PdfEntity entity = (PdfEntity) reader.getSerializableExtra("SEND_PDF_FILE");
        assertEquals(top.getPath(), entity.getPath());
        // Rows and the media list read dates in seconds.
        assertEquals(1_600_000_000L, entity.getDate());
    }

    @Test
    public void pickKeyFileReturnsThePickedPfx() throws Exception {
        makePdf("doc.pdf", 1_600_000_000L);
        File key = makePdf("keys/signer.pfx", 1_600_000_000L);

        ChooseListFolderActivity activity = browser(ChooseListFolderActivity.PICK_KEY_FILE);
        // At the top, folders sort first, so row 0 is keys. Inside keys, row 0 is the path row and
        // row 1 is signer.pfx, a non-PDF that this mode lists.
        click(row(activity.rcvFolder, 0));
        assertEquals(new File(storage, "keys").getPath() + ",signer.pfx", rows(activity));
        click(row(activity.rcvFolder, 1));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Uri.fromFile(key), shadowOf(activity).getResultIntent().getData());
    }

    @Test
    public void unmountedStorageShowsADialogThatCloses() {
        // Set before browser(...) so the activity sees unmounted storage from its first check.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        ChooseListFolderActivity activity = browser(null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.no_media_warning), shadowOf(dialog).getTitle());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
    }
}
