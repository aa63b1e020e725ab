/*
 * Stand-in for Android's media provider, which Robolectric lacks. It answers MediaStore.Files
 * queries (content://media/<volume>/file[/<id>]) from the files on external storage, as the
 * device's media scanner would have indexed them: _id, _data, title, _size, date_modified (seconds)
 * and mime_type. Selection, arguments and sort order are applied by SQLite. Register it under
 * MediaStore.AUTHORITY, as a device has it.
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Arrays;

public class MediaStoreFilesProvider extends ContentProvider {
    private static final String TABLE = "files";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE " + TABLE + " (" + MediaStore.Files.FileColumns._ID + " INTEGER PRIMARY KEY, "
                + MediaStore.Files.FileColumns.DATA + " TEXT, " + MediaStore.Files.FileColumns.TITLE + " TEXT, "
                + MediaStore.Files.FileColumns.SIZE + " INTEGER, " + MediaStore.Files.FileColumns.DATE_MODIFIED + " INTEGER, "
                + MediaStore.Files.FileColumns.MIME_TYPE + " TEXT)");
        index(db, Environment.getExternalStorageDirectory());
        String id = uri.getLastPathSegment();
        if (id != null && TextUtils.isDigitsOnly(id)) {
            selection = MediaStore.Files.FileColumns._ID + " = ?" + (selection == null ? "" : " AND (" + selection + ")");
            String[] args = new String[selectionArgs == null ? 1 : selectionArgs.length + 1];
            args[0] = id;
            if (selectionArgs != null) System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
            selectionArgs = args;
        }
        // The index lives as long as the answer: closing the cursor closes it.
        return new CursorWrapper(db.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder)) {
            @Override
            public void close() {
                super.close();
                db.close();
            }
        };
    }

    /** Adds every file below the folder, in path order, so that ids stay the same between queries. */
    private void index(SQLiteDatabase db, File folder) {
        File[] children = folder.listFiles();
        if (children == null) return;
        Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) {
                index(db, child);
                continue;
            }
            String name = child.getName();
            int dot = name.lastIndexOf('.');
            ContentValues values = new ContentValues();
            values.put(MediaStore.Files.FileColumns.DATA, child.getAbsolutePath());
            values.put(MediaStore.Files.FileColumns.TITLE, dot > 0 ? name.substring(0, dot) : name);
            values.put(MediaStore.Files.FileColumns.SIZE, child.length());
            values.put(MediaStore.Files.FileColumns.DATE_MODIFIED, child.lastModified() / 1000);
            values.put(MediaStore.Files.FileColumns.MIME_TYPE, dot > 0
                    ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase()) : null);
            db.insert(TABLE, null, values);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }
}
