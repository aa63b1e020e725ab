/*
 * Binds the four row views of a PdfFileAdapter row holder. The constructor looks up each view by
 * id in the inflated row and assigns it to the matching holder field, and unbind() sets those
 * fields back to null. findRequiredViewAsType requires each id to be present with the given type,
 * so the row layout must contain all four views.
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

public class PdfFileAdapter$PDFViewHolder_ViewBinding implements Unbinder {
  private PdfFileAdapter.PDFViewHolder target;

  @UiThread
  public PdfFileAdapter$PDFViewHolder_ViewBinding(PdfFileAdapter.PDFViewHolder target,
      View source) {
    this.target = target;

    target.nameFile = Utils.findRequiredViewAsType(source, R.id.tv_name_file, "field 'nameFile'", TextView.class);
    target.dateFile = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateFile'", TextView.class);
    target.sizeFile = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'sizeFile'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfFileAdapter.PDFViewHolder target = this.target;
    // unbind() works once per binding. target is set to null before the fields are cleared, so a
    // second call finds null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameFile = null;
    target.dateFile = null;
    target.sizeFile = null;
    target.ivMore = null;
  }
}
