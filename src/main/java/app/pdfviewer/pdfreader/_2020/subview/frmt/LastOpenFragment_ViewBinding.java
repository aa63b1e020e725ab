/*
 * Binds the empty-state text and the recent-files list of the recent-files fragment by id, and
 * clears both fields on unbind, following ButterKnife's generated pattern.
 */
package app.pdfviewer.pdfreader._2020.subview.frmt;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.pdfviewer.pdfreader._2020.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LastOpenFragment_ViewBinding implements Unbinder {
  private LastOpenFragment target;

  @UiThread
  public LastOpenFragment_ViewBinding(LastOpenFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is absent from the layout or the view has
    // another type.
    target.tv_no_files = Utils.findRequiredViewAsType(source, R.id.tv_no_pdf_files, "field 'tv_no_files'", TextView.class);
    target.rcv_list_pdf_recent = Utils.findRequiredViewAsType(source, R.id.rcv_list_pdf_recent, "field 'rcv_list_pdf_recent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LastOpenFragment target = this.target;
    // Unbinding twice throws instead of clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_no_files = null;
    target.rcv_list_pdf_recent = null;
  }
}
