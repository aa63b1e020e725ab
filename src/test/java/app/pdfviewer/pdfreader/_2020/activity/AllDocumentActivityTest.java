/*
 * Runs the main screen under Robolectric on AppTestCase's device, where PDFs written below
 * external storage are found through the media store provider. One group follows a document from
 * another app along the chain of splash, main screen and reader, including an unknown Uri. Another
 * covers the toolbar, the tabs and the drawer, the All tab's rows and its empty state, search and
 * both sorts, and search after the activity is recreated. Lists are read back as comma-joined
 * names in adapter order.
 */
package app.pdfviewer.pdfreader._2020.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.pdfviewer.pdfreader._2020.AppTestCase;
import app.pdfviewer.pdfreader._2020.R;
import app.pdfviewer.pdfreader._2020.paticeal.entity.PdfEntity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen, its All tab, a document sent by another app, search and sort. */
@RunWith(RobolectricTestRunner.class)
public class AllDocumentActivityTest extends AppTestCase {

    /**
     * The All tab's list, under the id AllDocumentFragment binds it to.
     */
    private RecyclerView allList(AllDocumentActivity activity) {
        return activity.findViewById(R.id.rcv_list_pdf_file);
    }

    /**
     * Joins names in adapter order, giving for example "gamma,Beta,alpha"; row idles the looper
     * before each view holder is looked up.
     */
    private String names(RecyclerView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.append(i == 0 ? "" : ",").append(text(row(list, i), R.id.tv_name_file));
        }
        return names.toString();
    }

    /** Starts the splash as another app's ACTION_VIEW would, and returns what it hands on. */
    private Intent sendToSplash(Uri uri) {
        // Sends the Uri with the PDF type, as an ACTION_VIEW from another app would.
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf");
        SplashLoadActivity splash = Robolectric.buildActivity(SplashLoadActivity.class, view).setup().get();
        // The splash hands on after a delay, so the main looper's clock is moved past it before
        // the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4560));
        return nextStarted(splash);
    }

    @Test
    public void pdfSentByAnotherAppOpensInTheReader() throws Exception {
        // The media store row's _id for this path builds the content Uri another app would send.
        File report = makePdf("Download/report.pdf", 1_600_000_000L);
        Uri files = MediaStore.Files.getContentUri("external");
        long id;
        try (Cursor cursor = app.getContentResolver().query(files, new String[]{"_id"}, "_data = ?", new String[]{report.getPath()}, null)) {
            cursor.moveToFirst();
            id = cursor.getLong(0);
        }
        Uri uri = ContentUris.withAppendedId(files, id);

        // The splash passes the same data Uri to the main screen, with a PdfEntity whose path is
        // the file's.
        Intent main = sendToSplash(uri);
        assertEquals(AllDocumentActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(uri, main.getData());
        assertEquals(report.getPath(), ((PdfEntity) main.getSerializableExtra("SEND_PDF_FILE")).getPath());

        // Starting the main screen with that intent must in turn start the reader; its entity's
        // name is the file name without ".pdf".
        Intent reader = nextStarted(mainScreen(main));
        assertEquals(PdfViewerActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(uri, reader.getData());
        assertEquals("report", ((PdfEntity) reader.getSerializableExtra("SEND_PDF_FILE")).getName());
    }

    @Test
    public void pdfSharedWithOnlyADisplayNameOpensInTheReader() throws Exception {
        // A FileProvider Uri still has to be traced back to the file's real path.
        File report = makePdf("Download/report.pdf", 1_600_000_000L);
        // A file provider's row has a display name and a size, but no title.
        Uri shared = FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", report);

        Intent reader = nextStarted(mainScreen(sendToSplash(shared)));
        assertEquals(PdfViewerActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(report.getPath(), ((PdfEntity) reader.getSerializableExtra("SEND_PDF_FILE")).getPath());
    }

    @Test
    public void unknownDocumentOnlyShowsTheMainScreen() {
        // Id 99 has no media store row, so the main screen gets no entity and starts nothing after
        // it.
        Intent main = sendToSplash(ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), 99));
        assertEquals(AllDocumentActivity.class.getName(), main.getComponent().getClassName());
        assertNull(main.getSerializableExtra("SEND_PDF_FILE"));
        assertNull(nextStarted(mainScreen(main)));
    }

    @Test
    public void mainScreenHasActionBarTabsAndDrawer() {
        AllDocumentActivity activity = mainScreen(new Intent());
        // The bound toolbar is the support action bar, and the tab texts come from the titles
        // array in page order.
        assertEquals(activity.mToolbar, activity.findViewById(R.id.toolbar_main));
        assertEquals(app.getString(R.string.app_name), activity.getSupportActionBar().getTitle());
        assertEquals("All", activity.mTabLayout.getTabAt(0).getText());
        assertEquals("Recent", activity.mTabLayout.getTabAt(1).getText());
        assertEquals("Favorite", activity.mTabLayout.getTabAt(2).getText());

        // Selecting a tab moves the pager, which is what search and sort use to choose a fragment.
        activity.mTabLayout.getTabAt(2).select();
        assertEquals(2, activity.mViewPager.getCurrentItem());

        // The toolbar's navigation button opens the drawer.
        ArrayList<View> navigation = new ArrayList<>();
        activity.mToolbar.findViewsWithText(navigation, app.getString(R.string.open_drawer), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        click(navigation.get(0));
        // Fifty steps of 20 ms of looper time let the slide finish before the drawer is checked.
        for (int frame = 0; frame < 50; frame++) {
            // Robolectric draws no frames, so the drawer's slide is stepped here.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            activity.mDrawerLayout.computeScroll();
        }
        assertTrue(activity.mDrawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void allTabListsThePdfsOnStorage() throws Exception {
        // Three files are written, but notes.txt is not a PDF, so only two rows appear.
        File older = makePdf("older.pdf", 1_500_000_000L);
        makePdf("Documents/newer.pdf", 1_600_000_000L);
        makePdf("notes.txt", 1_700_000_000L);

        AllDocumentActivity activity = mainScreen(new Intent());
        RecyclerView list = allList(activity);
        // Newest first, as the default "pdf_sort" asks; the text file is not a PDF.
        assertEquals("newer,older", names(list));
        View row = row(list, 1);
        // The row shows the modified day as dd/MM/yyyy; the written file is under 1024 bytes, so
        // AppConvert gives its byte count followed by " B".
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date(older.lastModified())), text(row, R.id.tv_date));
        assertEquals(older.length() + " B", text(row, R.id.tv_file_size));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_pdf_files).getVisibility());
    }

    @Test
    public void emptyStorageShowsNoPdfFiles() {
        // With nothing on storage the list is empty and the "no files" text is shown.
        AllDocumentActivity activity = mainScreen(new Intent());
        assertEquals(0, allList(activity).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_pdf_files).getVisibility());
    }

    @Test
    public void toolbarSearchAndSortsWorkOnTheShownTab() throws Exception {
        // The dates run alpha 1.4e9, Beta 1.5e9, gamma 1.6e9 seconds, and Beta's capital letter
        // matters to the name sort.
        makePdf("Beta.pdf", 1_500_000_000L);
        makePdf("alpha.pdf", 1_400_000_000L);
        makePdf("gamma.pdf", 1_600_000_000L);
        AllDocumentActivity activity = mainScreen(new Intent());
        RecyclerView list = allList(activity);

        SearchView search = (SearchView) activity.mToolbar.getMenu().findItem(R.id.menu_search).getActionView();
        // The match ignores case, so "ALP" finds only alpha; the empty query then restores the
        // default newest-first order.
        search.setQuery("ALP", true);
        assertEquals("alpha", names(list));
        search.setQuery("", true);
        assertEquals("gamma,Beta,alpha", names(list));

        // The first name sort is ascending with String.compareTo, which puts 'B' (66) before 'a'
        // (97), giving "Beta,alpha,gamma"; the second press reverses it.
        shadowOf(activity).clickMenuItem(R.id.menu_sort_name);
        assertEquals("Beta,alpha,gamma", names(list));
        shadowOf(activity).clickMenuItem(R.id.menu_sort_name);
        assertEquals("gamma,alpha,Beta", names(list));
        // The first date sort is oldest first, giving alpha, Beta, gamma; the second press is
        // newest first.
        shadowOf(activity).clickMenuItem(R.id.menu_sort_date);
        assertEquals("alpha,Beta,gamma", names(list));
        shadowOf(activity).clickMenuItem(R.id.menu_sort_date);
        assertEquals("gamma,Beta,alpha", names(list));
    }

    @Test
    public void searchReachesTheRestoredTabAfterRecreation() throws Exception {
        makePdf("alpha.pdf", 1_400_000_000L);
        makePdf("beta.pdf", 1_500_000_000L);
        // recreate() rebuilds the activity, and its pager gets the restored fragments back, so
        // this search only reaches the list because instantiateItem stored the restored fragment.
        AllDocumentActivity activity = Robolectric.buildActivity(AllDocumentActivity.class, new Intent()).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();

        ((SearchView) activity.mToolbar.getMenu().findItem(R.id.menu_search).getActionView()).setQuery("bet", true);
        assertEquals("beta", names(allList(activity)));
    }
}
