/*
 * Exercises the row menu of the All tab's list on one PDF that also has a stored record. Each
 * action is checked for its effect on the file, the database record and the visible row. An action
 * is reached by tapping row 0's more icon and then a popup item, and delete and rename go through
 * a confirm dialog before the outcome is read. The same rename path is checked on the bookmark and
 * no-ads adapters by swapping them into the same RecyclerView. The size formatter is checked on
 * its own.
 */
package app.pdfviewer.pdfreader._2020.paticeal.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.pdfviewer.pdfreader._2020.AppTestCase;
import app.pdfviewer.pdfreader._2020.R;
import app.pdfviewer.pdfreader._2020.activity.AllDocumentActivity;
import app.pdfviewer.pdfreader._2020.paticeal.AppConvert;
import app.pdfviewer.pdfreader._2020.paticeal.entity.PdfEntity;
import app.pdfviewer.pdfreader._2020.pdf_data.FilePdfMananger;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The All tab's row menu - delete, details, share, rename. */
@RunWith(RobolectricTestRunner.class)
public class PdfFileAdapterTest extends AppTestCase {
    private File report;
    private AllDocumentActivity mainScreen;
    private RecyclerView list;

    @Before
    public void oneDocumentWithARecord() throws Exception {
        // The record is inserted directly with recent set to 1, so delete and rename have a stored
        // row to remove or move. awaitDisk lets the insert finish before the main screen loads.
        report = makePdf("Documents/report.pdf", 1_600_000_000L);
        PdfEntity record = new PdfEntity();
        record.setPath(report.getPath());
        record.setName("report");
        record.setRecent(1);
        FilePdfMananger.getPdfInstance(app).insertPdfFile(record);
        awaitDisk();
        mainScreen = mainScreen(new Intent());
        list = mainScreen.findViewById(R.id.rcv_list_pdf_file);
    }

    private void menu(int itemId) {
        click(row(list, 0).findViewById(R.id.iv_more));
        clickPopupItem(itemId);
    }

    private void rename(String newName) {
        menu(R.id.menu_rename);
        enterNewName(newName);
    }

    private static void enterNewName(String newName) {
        // Takes the most recent dialog, so this must run right after the action that opened the
        // rename dialog. Draining the looper afterwards lets work posted by the confirm run.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_new_name)).setText(newName);
        click(dialog.findViewById(R.id.tv_confirm));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteRemovesFileRecordAndRow() throws Exception {
        menu(R.id.menu_delete);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        awaitDisk();
        assertFalse(report.exists());
        assertEquals(null, stored(report.getPath()));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void failedDeleteSaysSoAndKeepsTheRow() {
        menu(R.id.menu_delete);
        // Removing the file between opening the menu and confirming makes the adapter's delete
        // fail, which must toast delete_fail and leave the row in place.
        report.delete();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(app.getString(R.string.delete_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void detailsShowNamePathSizeAndTime() {
        menu(R.id.menu_detail);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View content = dialog.getWindow().getDecorView();
        assertEquals("report", text(content, R.id.tv_fileName_pdf));
        assertEquals(report.getPath(), text(content, R.id.tv_path_pdf));
        // Sizes under 1024 bytes print as plain bytes, so this holds only while the made PDF stays
        // below that size.
        assertEquals(report.length() + " B", text(content, R.id.tv_file_size));
        // SimpleDateFormat without a zone uses the JVM default, which the dialog's text must
        // match.
        assertEquals(new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date(report.lastModified())), text(content, R.id.tv_last_file_modified));
        click(dialog.findViewById(R.id.tv_confirm));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareSendsTheFileProviderUri() throws Exception {
        menu(R.id.menu_share);
        Intent chooser = shadowOf(mainScreen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The share goes out as a content URI under the app's fileprovider authority. Reading it
        // back through the resolver must give exactly the file's length.
        assertEquals("content", uri.getScheme());
        assertEquals(app.getPackageName() + ".fileprovider", uri.getAuthority());
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertEquals(report.length(), in.readAllBytes().length);
        }
    }

    @Test
    public void renameMovesFileRowAndRecord() throws Exception {
        rename("annual");
        // The typed name gets .pdf appended and stays in report's folder: "annual" becomes
        // Documents/annual.pdf.
        File renamed = new File(report.getParent(), "annual.pdf");
        assertTrue(renamed.exists());
        assertFalse(report.exists());
        View row = row(list, 0);
        assertEquals("annual.pdf", text(row, R.id.tv_name_file));
        // The row's date is read as seconds, like every other row.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date(renamed.lastModified())), text(row, R.id.tv_date));
        awaitDisk();
        // The record moves with the file: the new path holds it, named with its extension, and the
        // old path has none.
        assertEquals("annual.pdf", stored(renamed.getPath()).getName());
        assertEquals(null, stored(report.getPath()));
    }

    /** The bookmark and recent adapters' own row menus rename the same way. */
    @Test
    public void otherAdaptersRenameWithTheDateInSeconds() throws Exception {
        // singletonList cannot be changed, so it is copied into an ArrayList the adapters can
        // modify.
        List<PdfEntity> rows = new ArrayList<>(Collections.singletonList(stored(report.getPath())));
        BookmarkPdfAdapter bookmarks = new BookmarkPdfAdapter(mainScreen, rows);
        list.setAdapter(bookmarks);
        // The menu is opened by calling the adapter's method with row 0's view rather than by a
        // tap.
        bookmarks.showMenuItemDetails(mainScreen, row(list, 0), rows.get(0), 0);
        clickPopupItem(R.id.menu_rename);
        enterNewName("annual");
        File annual = new File(report.getParent(), "annual.pdf");
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date(annual.lastModified())), text(row(list, 0), R.id.tv_date));

        PdfFileNoAdsAdapter recents = new PdfFileNoAdsAdapter(mainScreen, rows);
        list.setAdapter(recents);
        recents.showMenuItemDetailsPdf(mainScreen, row(list, 0), rows.get(0), 0);
        clickPopupItem(R.id.menu_rename);
        enterNewName("yearly");
        File yearly = new File(report.getParent(), "yearly.pdf");
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date(yearly.lastModified())), text(row(list, 0), R.id.tv_date));
    }

    @Test
    public void bookmarkAdapterRemovalSavesTheFavouriteOff() throws Exception {
        // Marks the record favourite first, so the removal below has a flag to clear.
        FilePdfMananger.getPdfInstance(app).updatePdfFile(report.getPath(), 1);
        List<PdfEntity> rows = new ArrayList<>(Collections.singletonList(stored(report.getPath())));
        list.setAdapter(new BookmarkPdfAdapter(mainScreen, rows));
        click(row(list, 0).findViewById(R.id.iv_delete_recent));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        awaitDisk();
        assertEquals(0, list.getAdapter().getItemCount());
        // Unlike the All tab's delete, the record survives here. getFavorite is read from a
        // non-null stored record and must be 0.
        assertEquals(0, stored(report.getPath()).getFavorite());
    }

    @Test
    public void renameRefusesAnEmptyNameAndAClash() throws Exception {
        // An empty name toasts enter_text and leaves the file untouched.
        rename("");
        assertEquals(app.getString(R.string.enter_text), ShadowToast.getTextOfLatestToast());
        assertTrue(report.exists());

        // taken.pdf in the same folder makes "taken" collide with an existing file. That rename
        // toasts file_exists and leaves both files as they were.
        makePdf("Documents/taken.pdf", 1_500_000_000L);
        shadowOf(Looper.getMainLooper()).idle();
        rename("taken");
        assertEquals(app.getString(R.string.file_exists), ShadowToast.getTextOfLatestToast());
        assertTrue(report.exists());
        assertTrue(new File(report.getParent(), "taken.pdf").exists());
    }

    @Test
    public void fileSizeIsReadableIn1024Steps() {
        assertEquals("0 B", AppConvert.getFileSize(0));
        assertEquals("1023 B", AppConvert.getFileSize(1023));
        // 1024 bytes is exactly 1 KB. 1536 * 1024 = 1,572,864 bytes, which is 1536 KB and so 1.5
        // MB. Whole results drop the decimal.
        assertEquals("1 KB", AppConvert.getFileSize(1024));
        assertEquals("1.5 MB", AppConvert.getFileSize(1536 * 1024));
        // 2L keeps the product a long: 2 * 1024^3 = 2,147,483,648 is one past Integer.MAX_VALUE
        // and would overflow in int arithmetic.
        assertEquals("2 GB", AppConvert.getFileSize(2L * 1024 * 1024 * 1024));
    }
}
