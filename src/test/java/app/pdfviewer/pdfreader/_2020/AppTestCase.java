package app.pdfviewer.pdfreader._2020;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.pdfviewer.pdfreader._2020.activity.AllDocumentActivity;
import app.pdfviewer.pdfreader._2020.paticeal.entity.PdfEntity;
import app.pdfviewer.pdfreader._2020.pdf_data.AppConstantRoom;
import app.pdfviewer.pdfreader._2020.pdf_data.FilePdfMananger;
import app.pdfviewer.pdfreader._2020.pdf_data.PdfRoomDatabase;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import mediastore.MediaStoreFilesProvider;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The device every test runs on: the media provider registered, storage mounted and granted, and a fresh
 * database (the app's singletons outlive a Robolectric test, so they are cleared first).
 */
public abstract class AppTestCase {
    protected Application app;
    protected File storage;

    @Before
    public void setUpDevice() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaStoreFilesProvider.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        storage = Environment.getExternalStorageDirectory();
        clearStatic(FilePdfMananger.class, "filePdfMananger");
        clearStatic(PdfRoomDatabase.class, "instance");
        // FileProvider keeps each authority's roots, and storage is a new folder in every test.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** A small PDF at a path below external storage, modified at the given time in seconds. */
    protected File makePdf(String relativePath, long modifiedSeconds) throws IOException {
        File file = new File(storage, relativePath);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("%PDF-1.4\n%%EOF\n".getBytes());
        }
        file.setLastModified(modifiedSeconds * 1000);
        return file;
    }

    /** Runs the main looper until the condition holds, giving background threads time to work. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("condition not met in time");
    }

    /** Waits until the database writes queued so far are done, then delivers what they changed. */
    protected static void awaitDisk() throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        AppConstantRoom.getInstance().getDiskExecutor().execute(latch::countDown);
        latch.await(5, TimeUnit.SECONDS);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The stored record for a path, read on the database thread after the queued writes. */
    protected PdfEntity stored(String path) throws Exception {
        FutureTask<PdfEntity> read = new FutureTask<>(() -> PdfRoomDatabase.getInstance(app).pdfFileDao().getPDFFileById(path));
        AppConstantRoom.getInstance().getDiskExecutor().execute(read);
        return read.get(5, TimeUnit.SECONDS);
    }

    /** The main screen, started as the splash screen starts it. */
    protected static AllDocumentActivity mainScreen(Intent intent) {
        AllDocumentActivity activity = Robolectric.buildActivity(AllDocumentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Picks an item of the main screen's navigation drawer. */
    protected static void drawerItem(AllDocumentActivity activity, int itemId) {
        ((NavigationView) activity.findViewById(R.id.start_navigation_view)).getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A tap, and what it posts (dialog buttons and ButterKnife clicks post their work). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Picks an item of the popup menu that is showing, as a tap on it would. */
    protected static void clickPopupItem(int itemId) {
        shadowOf(Looper.getMainLooper()).idle();
        for (View root : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            ListView list = findList(root);
            if (list == null) continue;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof MenuItemImpl && ((MenuItemImpl) item).getItemId() == itemId) {
                    list.performItemClick(null, i, 0);
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        throw new AssertionError("no popup menu item " + itemId);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
