/*
 * Shows the bookmarks dialog over a bare Activity with a title and a list, and records what its
 * pick callback receives. A tap on a row must hand back that exact bookmark and dismiss the
 * dialog. An empty list swaps the list for an empty message, and the back icon closes the dialog.
 */
package app.pdfviewer.pdfreader._2020.subview.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.pdfviewer.pdfreader._2020.AppTestCase;
import app.pdfviewer.pdfreader._2020.R;
import app.pdfviewer.pdfreader._2020.paticeal.entity.BookMarkEntity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The bookmarks dialog, from its own entry (its caller is the reader). */
@RunWith(RobolectricTestRunner.class)
public class DialogBookmarkTest extends AppTestCase {
    /**
     * A one-slot array lets the lambda given to the dialog store the picked bookmark, since a
     * captured local must be effectively final.
     */
    private final BookMarkEntity[] picked = new BookMarkEntity[1];

    private DialogBookmark show(BookMarkEntity... bookmarks) {
        Activity reader = Robolectric.buildActivity(Activity.class).setup().get();
        DialogBookmark dialog = DialogBookmark.newInstance(reader, "report", new ArrayList<>(Arrays.asList(bookmarks)), bookmark -> picked[0] = bookmark);
        // initData runs before show. Draining the looper afterwards lets the list lay out, so rows
        // have positions for the tap below.
        dialog.initData();
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static void tap(RecyclerView list, View row) {
        // getLeft and getTop are relative to the list, the row's parent, so this is the row's
        // centre in the coordinates the list's own touch dispatch uses.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down then an up at the same point 50 ms later reads as a tap rather than a drag or
        // long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappedBookmarkIsReturnedAndTheDialogCloses() {
        BookMarkEntity second = new BookMarkEntity("Summary", 12);
        DialogBookmark dialog = show(new BookMarkEntity("Intro", 1), second);
        RecyclerView list = dialog.findViewById(R.id.rcv_bookmark);
        assertEquals("report", text(dialog.getWindow().getDecorView(), R.id.tv_name_bookmark_pdf));
        assertEquals(View.VISIBLE, list.getVisibility());
        View row = row(list, 1);
        // Row 1 is the second bookmark, whose page 12 is shown with a "Page " prefix.
        assertEquals("Page 12", text(row, R.id.tv_page_bookmark));
        assertEquals("Summary", text(row, R.id.tv_name_bookmark));

        tap(list, row);
        // assertSame proves the callback got the very entity from the list, not an equal one.
        assertSame(second, picked[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyListSaysSoAndBackCloses() {
        DialogBookmark dialog = show();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_empty_bookmark_found).getVisibility());
        // INVISIBLE rather than GONE, so the list still keeps its space in the layout.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.rcv_bookmark).getVisibility());
        click(dialog.findViewById(R.id.imv_back_nav));
        assertFalse(dialog.isShowing());
    }
}
