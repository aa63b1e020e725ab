/*
 * Connects a bookmark row holder's four view fields to the views of its row layout, and releases
 * them later. The constructor looks up each child by id and type, and unbind nulls the same
 * fields. Unbinding a second time throws IllegalStateException.
 */
package app.pdfviewer.pdfreader._2020.paticeal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.pdfviewer.pdfreader._2020.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BookmarkPdfAdapter$PDFViewHolder_ViewBinding implements Unbinder {
  private BookmarkPdfAdapter.PDFViewHolder target;

  @UiThread
  public BookmarkPdfAdapter$PDFViewHolder_ViewBinding(BookmarkPdfAdapter.PDFViewHolder target,
      View source) {
    this.target = target;

    // Throws when the row has no view with this id or the view is not a TextView; the message
    // names the field.
    target.nameFile = Utils.findRequiredViewAsType(source, R.id.tv_name_file, "field 'nameFile'", TextView.class);
    target.dateFile = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateFile'", TextView.class);
    target.sizeFile = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'sizeFile'", TextView.class);
    target.ivDelRecent = Utils.findRequiredViewAsType(source, R.id.iv_delete_recent, "field 'ivDelRecent'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookmarkPdfAdapter.PDFViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields is what makes a repeated unbind fail.
    this.target = null;

    target.nameFile = null;
    target.dateFile = null;
    target.sizeFile = null;
    target.ivDelRecent = null;
  }
}
