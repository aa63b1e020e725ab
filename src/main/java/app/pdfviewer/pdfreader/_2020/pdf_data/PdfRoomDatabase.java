/*
 * Declares the Room database over PdfEntity at schema version 1 and hands out one lazily built
 * instance per process, whose pdfFileDao gives the queries on pdf_table.
 */
package app.pdfviewer.pdfreader._2020.pdf_data;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.pdfviewer.pdfreader._2020.paticeal.entity.PdfEntity;

/**
 * The app's Room database, holding pdf_table. One instance per process.
 */
@Database(entities = {PdfEntity.class}, version = 1, exportSchema = false)
public abstract class PdfRoomDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "pdf_database";
    private static PdfRoomDatabase instance;

    public abstract PdfDaoQuery pdfFileDao();

    // Synchronized so two threads cannot build two instances. The application context is used so
    // that no activity is held for the life of the process.
    public static synchronized PdfRoomDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), PdfRoomDatabase.class, DATABASE_NAME).build();
        }
        return instance;
    }
}
