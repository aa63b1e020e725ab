/*
 * Describes one row of pdf_table for one PDF: name, size, date, favourite and recent values, and
 * an update time. The get and set pairs let Room read and write each column, and getFile wraps the
 * path as a File.
 */
package app.pdfviewer.pdfreader._2020.paticeal.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.File;
import java.io.Serializable;

/**
 * One PDF document, keyed by its path. Serializable, so it travels as the "SEND_PDF_FILE" extra.
 * date and updateAt are in seconds.
 */
@Entity(tableName = "pdf_table")
public class PdfEntity implements Serializable {
    /**
     * Path is the primary key, so two records with the same path are the same row; the "" default
     * keeps the non-null column filled until setPath is called.
     */
    @PrimaryKey
    @NonNull
    private String path = "";
    private String name;
    private long size;
    private long date;
    /**
     * The Favorite and Recent view models ask for rows where these hold 1.
     */
    private int favorite;
    private int recent;
    private long updateAt;

    @NonNull
    public String getPath() {
        return path;
    }

    public void setPath(@NonNull String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public int getRecent() {
        return recent;
    }

    public void setRecent(int recent) {
        this.recent = recent;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    /**
     * Builds a new File each call from the path alone; whether it exists is not checked.
     */
    public File getFile() {
        return new File(path);
    }
}
