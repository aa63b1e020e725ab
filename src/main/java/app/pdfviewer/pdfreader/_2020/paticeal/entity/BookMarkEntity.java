/*
 * Holds one bookmark as a plain data object: a display name, a page number and a string id, and it
 * is Serializable. The two-argument constructor leaves the id null. The empty constructor leaves
 * both strings null and the page at 0.
 */
package app.pdfviewer.pdfreader._2020.paticeal.entity;

import java.io.Serializable;

public class BookMarkEntity implements Serializable {

    private String nameBookmark;
    private int pageBookmark;
    private String idBookmark;

    public String getNameBookmark() {
        return nameBookmark;
    }

    public void setNameBookmark(String nameBookmark) {
        this.nameBookmark = nameBookmark;
    }

    public int getPageBookmark() {
        return pageBookmark;
    }

    public void setPageBookmark(int pageBookmark) {
        this.pageBookmark = pageBookmark;
    }

    public String getIdBookmark() {
        return idBookmark;
    }

    public void setIdBookmark(String idBookmark) {
        this.idBookmark = idBookmark;
    }

    public BookMarkEntity(String nameBookmark, int pageBookmark) {
        this.nameBookmark = nameBookmark;
        this.pageBookmark = pageBookmark;
    }

    public BookMarkEntity() {

    }

}
