/*
 * Links PdfFileDetailDialog to its layout: the four detail text views are looked up by id and
 * stored in the dialog's fields, and the confirm view gets a click listener that calls onClick.
 * unbind can run only once; it clears the fields, detaches the listener and drops the stored view.
 */
package app.pdfviewer.pdfreader._2020.subview.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.pdfviewer.pdfreader._2020.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PdfFileDetailDialog_ViewBinding implements Unbinder {
  private PdfFileDetailDialog target;

  private View view7f0b02ce;

  @UiThread
  public PdfFileDetailDialog_ViewBinding(PdfFileDetailDialog target) {
    // Searches the window's decor view, which holds the layout once the dialog's constructor has
    // called setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PdfFileDetailDialog_ViewBinding(final PdfFileDetailDialog target, View source) {
    this.target = target;

    View view;
    target.tvFileNamePdf = Utils.findRequiredViewAsType(source, R.id.tv_fileName_pdf, "field 'tvFileNamePdf'", TextView.class);
    target.tvPath = Utils.findRequiredViewAsType(source, R.id.tv_path_pdf, "field 'tvPath'", TextView.class);
    target.tvLastModifiedPdf = Utils.findRequiredViewAsType(source, R.id.tv_last_file_modified, "field 'tvLastModifiedPdf'", TextView.class);
    target.tvSizePdf = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tvSizePdf'", TextView.class);
    // findRequiredView throws if the confirm id is absent, and the message names the method.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view7f0b02ce = view;
    // The listener is debounced, so a quick repeat tap is dropped instead of calling onClick
    // again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfFileDetailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFileNamePdf = null;
    target.tvPath = null;
    target.tvLastModifiedPdf = null;
    target.tvSizePdf = null;

    // The listener is removed before the reference is dropped, because the anonymous listener
    // holds the dialog.
    view7f0b02ce.setOnClickListener(null);
    view7f0b02ce = null;
  }
}
