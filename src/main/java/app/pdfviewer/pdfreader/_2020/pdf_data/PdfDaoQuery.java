/*
 * Declares the Room queries on pdf_table, and Room generates the implementation. Queries that
 * return LiveData run asynchronously and emit again whenever the table changes. getPDFFileById
 * returns a plain entity at once, so Room requires it to be called off the main thread, which
 * FilePdfMananger does on its disk executor.
 */
package app.pdfviewer.pdfreader._2020.pdf_data;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import app.pdfviewer.pdfreader._2020.paticeal.entity.PdfEntity;

import java.util.List;

@Dao
public interface PdfDaoQuery {
    @Query("SELECT * FROM pdf_table")
    LiveData<List<PdfEntity>> getAllPdf();

    @Query("SELECT * FROM pdf_table WHERE path = :path")
    LiveData<PdfEntity> getPDFFile(String path);

    /**
     * Returns the rows with the given recent flag, newest updateAt first.
     */
    @Query("SELECT * FROM pdf_table WHERE recent = :recent ORDER BY updateAt DESC")
    LiveData<List<PdfEntity>> getRecentPDF(int recent);

    @Query("SELECT * FROM pdf_table WHERE favorite = :favorite")
    LiveData<List<PdfEntity>> getFavoritePDF(int favorite);

    @Query("SELECT * FROM pdf_table WHERE path = :path")
    PdfEntity getPDFFileById(String path);


    /**
     * With REPLACE, an inserted row that conflicts with an existing one replaces it instead of
     * failing.
     */
    @Insert(onConflict = REPLACE)
    void insertAll(List<PdfEntity> pdfEntityList);

    @Insert(onConflict = REPLACE)
    void insertPDFFile(PdfEntity pdfEntity);

    /**
     * Changes only the favorite column of the row with that path.
     */
    @Query("UPDATE pdf_table SET favorite = :favorite WHERE path = :path ")
    void updatePDF(String path, int favorite);

    /**
     * Renames a file by rewriting both its path and its name. Rows already saved under newPath are
     * not checked.
     */
    @Query("UPDATE pdf_table SET path = :newPath, name = :name WHERE path = :path ")
    void updatePath(String path, String newPath, String name);

    /**
     * Returns how many rows were deleted, which is 0 when no row has that path.
     */
    @Query("DELETE FROM pdf_table WHERE path = :path")
    int deleteFile(String path);

    @Query("DELETE FROM pdf_table")
    void deleteAll();

    @Query("SELECT * FROM pdf_table WHERE path = :path")
    LiveData<PdfEntity> getPDFFileByPath(String path);

}
