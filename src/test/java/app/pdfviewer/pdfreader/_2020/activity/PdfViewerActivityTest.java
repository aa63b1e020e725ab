/*
 * Checks that opening a document in the reader writes a Room record for it, and that the reader's
 * favourite button flips and shows the stored flag. It also checks that the main screen's Recent
 * and Favorite tabs list those records and delete them. Two PDFs with different timestamps are
 * made before each test, and one main screen is shared: open(...) taps its All tab, replays the
 * started intent into a reader, then waits for disk work and for the button icon. Every step that
 * changes or reads Room is followed by awaitDisk() before stored records or tab lists are checked.
 */
package app.pdfviewer.pdfreader._2020.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import app.pdfviewer.pdfreader._2020.AppTestCase;
import app.pdfviewer.pdfreader._2020.R;
import app.pdfviewer.pdfreader._2020.paticeal.entity.PdfEntity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The reader keeps recents and favourites in Room; the Recent and Favorite tabs show them. */
@RunWith(RobolectricTestRunner.class)
public class PdfViewerActivityTest extends AppTestCase {
    private File first;
    private File second;
    private AllDocumentActivity mainScreen;

    @Before
    public void twoDocuments() throws Exception {
        // first carries the later timestamp; open(0) and open(1) rely on first being listed above
        // second.
        first = makePdf("first.pdf", 1_600_000_000L);
        second = makePdf("second.pdf", 1_500_000_000L);
        mainScreen = mainScreen(new Intent());
    }

    /** Taps a row of the All tab (0: first, 1: second), starts the reader it asks for, waits for its record. */
    private PdfViewerActivity open(int position) throws Exception {
        click(row(mainScreen.findViewById(R.id.rcv_list_pdf_file), position));
        Intent intent = nextStarted(mainScreen);
        assertEquals(PdfViewerActivity.class.getName(), intent.getComponent().getClassName());
        PdfViewerActivity reader = Robolectric.buildActivity(PdfViewerActivity.class, intent).setup().get();
        awaitDisk();
        // shownIcon reads the button's drawable, so this waits until one has been set before any
        // test looks at it.
        await(() -> favoriteButton(reader).getDrawable() != null);
        return reader;
    }

    private static void toggleFavourite(PdfViewerActivity reader) throws Exception {
        click(favoriteButton(reader));
        awaitDisk();
    }

    private static ImageButton favoriteButton(PdfViewerActivity reader) {
        // Depends on the reader's layout: the button is the first child of the first view inside
        // the content frame, so moving it in the layout breaks every test here.
        return (ImageButton) ((ViewGroup) ((ViewGroup) reader.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    private static int shownIcon(PdfViewerActivity reader) {
        // Maps the drawable back to the resource id it was loaded from, so icons compare as
        // R.drawable ids.
        return shadowOf(favoriteButton(reader).getDrawable()).getCreatedFromResId();
    }

    /** The names in a tab's list (1: Recent, 2: Favorite) once it has caught up with Room. */
    private String tab(int position, int listId) throws Exception {
        // Selecting the page lets its list refresh; awaitDisk gives the Room read time to land
        // before the adapter is counted.
        mainScreen.mViewPager.setCurrentItem(position);
        awaitDisk();
        RecyclerView list = mainScreen.findViewById(listId);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.append(i == 0 ? "" : ",").append(text(row(list, i), R.id.tv_name_file));
        }
        return names.toString();
    }

    private static void confirmDeleteOfRow(RecyclerView list, int position) {
        click(row(list, position).findViewById(R.id.iv_delete_recent));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void openingSavesRecentAndShowsFavouriteState() throws Exception {
        // In seconds, like updateAt, so the range check compares like units. It is taken before
        // opening, so the stored time must fall between it and now.
        long before = System.currentTimeMillis() / 1000;
        PdfViewerActivity reader = open(0);
        PdfEntity record = stored(first.getPath());
        assertEquals(1, record.getRecent());
        assertEquals(0, record.getFavorite());
        assertTrue(record.getUpdateAt() >= before && record.getUpdateAt() <= System.currentTimeMillis() / 1000);
        assertEquals(R.drawable.draw_favorite_none, shownIcon(reader));
    }

    @Test
    public void favouriteButtonTogglesAndFavoriteTabFollows() throws Exception {
        PdfViewerActivity reader = open(0);

        toggleFavourite(reader);
        assertEquals(1, stored(first.getPath()).getFavorite());
        assertEquals(R.drawable.draw_favorite, shownIcon(reader));
        assertEquals("first", tab(2, R.id.rcv_list_pdf_favorite));

        toggleFavourite(reader);
        assertEquals(0, stored(first.getPath()).getFavorite());
        assertEquals(R.drawable.draw_favorite_none, shownIcon(reader));
        assertEquals("", tab(2, R.id.rcv_list_pdf_favorite));
    }

    @Test
    public void reopeningKeepsTheStoredFavourite() throws Exception {
        PdfViewerActivity reader = open(0);
        toggleFavourite(reader);

        // The All tab's entity says not favourite; the stored flag wins.
        PdfViewerActivity again = open(0);
        assertEquals(1, stored(first.getPath()).getFavorite());
        assertEquals(R.drawable.draw_favorite, shownIcon(again));
    }

    @Test
    public void recentTabListsNewestFirstAndDeleteKeepsTheFile() throws Exception {
        PdfViewerActivity reader = open(0);
        toggleFavourite(reader);
        // updateAt is kept in whole seconds, so waiting over a second makes second's time strictly
        // later than first's and the Recent order cannot tie.
        Thread.sleep(1100);
        open(1);
        // A document favourited earlier does not stay above one opened later.
        assertEquals("second,first", tab(1, R.id.rcv_list_pdf_recent));

        // Row 1 of second,first is first. Its record goes away while the file itself stays on
        // disk.
        confirmDeleteOfRow(mainScreen.findViewById(R.id.rcv_list_pdf_recent), 1);
        awaitDisk();
        assertNull(stored(first.getPath()));
        assertTrue(first.exists());
        assertEquals("second", tab(1, R.id.rcv_list_pdf_recent));
    }

    @Test
    public void favoriteTabDeleteRemovesTheRecord() throws Exception {
        PdfViewerActivity reader = open(1);
        toggleFavourite(reader);
        assertEquals("second", tab(2, R.id.rcv_list_pdf_favorite));

        confirmDeleteOfRow(mainScreen.findViewById(R.id.rcv_list_pdf_favorite), 0);
        awaitDisk();
        assertNull(stored(second.getPath()));
        assertEquals("", tab(2, R.id.rcv_list_pdf_favorite));
        // The empty-state text is looked up under the Favorite page's own layout, the list's
        // parent, not the whole screen.
        View favoriteTab = (View) mainScreen.findViewById(R.id.rcv_list_pdf_favorite).getParent();
        assertEquals(View.VISIBLE, favoriteTab.findViewById(R.id.tv_no_pdf_files).getVisibility());
    }
}
