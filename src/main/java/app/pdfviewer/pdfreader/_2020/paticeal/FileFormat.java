/*
 * Finds PDF files on shared storage and performs file-level actions on them. getPdfFileList first
 * sends the PDFs directly inside the storage root, Downloads and Documents folders to the media
 * scanner. It then queries the media store for rows with the PDF MIME type and turns each row into
 * a PdfEntity. loadFilePdf instead walks the storage tree itself. The remaining helpers extract
 * names and extensions, rename a file within its folder, and ask the scanner to re-index a single
 * path.
 */
package app.pdfviewer.pdfreader._2020.paticeal;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import app.pdfviewer.pdfreader._2020.R;
import app.pdfviewer.pdfreader._2020.paticeal.entity.PdfEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FileFormat {
    /**
     * Resolved once, when the class loads: the storage root and its Downloads and Documents
     * folders. Only these three folders are rescanned before each list query.
     */
    private static String[] arrFolderSystem = {
            Environment.getExternalStorageDirectory().getPath(),
            Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOWNLOADS,
            Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOCUMENTS
    };

    /**
     * Returns an empty list for a null context but null when the provider gives no cursor, so
     * callers must handle both results.
     */
    public static List<PdfEntity> getPdfFileList(Context context) {
        if (context == null) return new ArrayList<>();
        checkFolderSystem(context);
        List<PdfEntity> itemList = new ArrayList<>();
        // The saved preference is used verbatim as the SQL ORDER BY clause, so it must name a
        // media store column. When unset, the most recently modified file comes first.
        String sortOrder = PreferenceManager.getDefaultSharedPreferences(context).getString("pdf_sort", "date_modified DESC");
        // Maps the extension to its MIME type, and only rows whose MIME_TYPE column equals that
        // type are returned.
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf");
        Cursor cursor = context.getContentResolver()
                .query(MediaStore.Files.getContentUri("external"),
                        null,
                        MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{mime},
                        sortOrder);
        if (cursor == null) {
            return null;
        }
        while (cursor.moveToNext()) {
            // A row that fails to read, for example because a column is missing and its index is
            // -1, is logged and skipped so the rest of the list still loads.
            try {
                int pathIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                int nameIndex = cursor.getColumnIndex(MediaStore.MediaColumns.TITLE);
                int sizeIndex = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE);
                int dateIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED);
                PdfEntity item = new PdfEntity();
                item.setPath(cursor.getString(pathIndex));
                item.setName(cursor.getString(nameIndex));
                item.setSize(cursor.getLong(sizeIndex));
                // The media store keeps DATE_MODIFIED in seconds, which is the unit TimeFormat
                // multiplies by 1000.
                item.setDate(cursor.getLong(dateIndex));
                itemList.add(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        return itemList;
    }

    /**
     * Looks only at direct children of pathFolder, not subfolders, and sends each file whose
     * extension is exactly ".pdf" to the scanner; "A.PDF" gives ".PDF" and is skipped. A missing
     * or unreadable folder yields a null listing, and then nothing is scanned.
     */
    public static void scanAllFile(Context context, String pathFolder) {
        try {
            File folder = new File(pathFolder);
            File[] listfiles = folder.listFiles();
            if (listfiles != null)
                for (File file : listfiles) {
                    if (file.isFile()) {
                        if (getFileExt(file.getPath()).equals(".pdf")) {
                            scanFile(context, file.getPath());
                        }
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each scan request runs asynchronously, so a file picked up here may only appear in a later
     * media store query.
     */
    public static void checkFolderSystem(Context context) {
        for (String s : arrFolderSystem) {
            scanAllFile(context, s);
        }
    }

    /**
     * Reads the "title" column of the first row, or where the provider has none, as for most
     * shared documents, its display name without the extension. Returns null when there is no row
     * or the query throws.
     */
    public static String getFileName(Context context, Uri myUri) {
        String result = null;
        Cursor returnCursor = null;
        try {
            returnCursor = context.getContentResolver().query(myUri, null, null, null, null);
            if (returnCursor != null) {
                if (returnCursor.moveToFirst()) {
                    int index = returnCursor.getColumnIndex("title");
                    if (index >= 0) {
                        result = returnCursor.getString(index);
                    } else {
                        String name = returnCursor.getString(returnCursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
                        // Strips the extension from the display name, e.g. "report.pdf" gives
                        // "report"; a name without a dot is kept whole.
                        result = name.substring(0, name.length() - getFileExt(name).length());
                    }
                }
                returnCursor.close();
            }
            return result;
        } catch (Exception e) {
            if (returnCursor != null) returnCursor.close();
            return null;
        } catch (Throwable e) {
            returnCursor.close();
            throw e;
        }
    }

    /**
     * Returns the extension including the dot, e.g. "/a/b.pdf" gives ".pdf", or "" when s has no
     * dot.
     */
    public static String getFileExt(String s) {
        return s.lastIndexOf('.') < 0 ? "" : s.substring(s.lastIndexOf('.'));
    }

    /**
     * Renames within the same folder and always appends ".pdf": newName "b" for /x/a.pdf targets
     * /x/b.pdf. Returns the new File only on success. When the target already exists or the rename
     * fails, it shows a toast and returns the original file.
     */
    public static File rename(Context context, File file, String newName) {
        final File dir = new File(file.getParent() + "/" + newName + ".pdf");
        if (dir.exists()) {
            Toast.makeText(context, context.getString(R.string.file_exists), Toast.LENGTH_SHORT).show();
            return file;
        }
        final boolean success = file.renameTo(dir);
        if (success) {
            Toast.makeText(context, context.getString(R.string.file_rename_success), Toast.LENGTH_SHORT).show();
            return dir;
        } else {
            Toast.makeText(context, context.getString(R.string.file_rename_fail), Toast.LENGTH_SHORT).show();
            return file;
        }
    }

    /**
     * Asks the media scanner to index the path, or drop it if it is gone, so media store queries
     * reflect the change. The completion callback does nothing, and below KitKat no scan is made.
     */
    public static void scanFile(Context context, String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
        }
    }

    /**
     * Recurses into every subfolder below folder and collects the files whose names end in ".pdf".
     * The entity name drops the last four characters, e.g. "notes.pdf" gives "notes".
     */
    private static ArrayList<PdfEntity> loadFilePdf(File folder) {
        ArrayList<PdfEntity> document = new ArrayList<>();
        if (folder != null && folder.listFiles() != null) {
            for (File file : Objects.requireNonNull(folder.listFiles())) {
                if (file.isFile()) {
                    if (file.getName().endsWith(".pdf")) {
                        PdfEntity doc = new PdfEntity();
                        doc.setPath(file.getPath());
                        String fileName = doc.getPath().substring(doc.getPath().lastIndexOf("/") + 1);
                        doc.setName(fileName.substring(0,
                                fileName.length() - 4));
                        doc.setSize(file.length());
                        doc.setDate(file.lastModified());
                        document.add(doc);
                    }
                } else {
                    document.addAll(loadFilePdf(file));
                }
            }
        }
        return document;
    }

    /**
     * Matches on the entity name, which is the media store title, and returns the first equal
     * entity or null. Each call runs a full folder scan and query.
     */
    public static PdfEntity getPdfByName(Context context, String name) {
        for (PdfEntity pdfEntity : getPdfFileList(context)) {
            if (pdfEntity.getName().equals(name)) {
                return pdfEntity;
            }
        }
        return null;
    }

    /**
     * Starts the recursive walk at the storage root.
     */
    public static ArrayList<PdfEntity> loadFilePdf() {
        return loadFilePdf(Environment.getExternalStorageDirectory());
    }
}
