/*
 * Binds the edit and name views of RenameFileDialog by id and sends clicks on both the cancel and
 * confirm views to onclick with the clicked view; the dialog tells them apart by id. The two
 * clickable views are kept in fields so unbind can detach their listeners. unbind works once and
 * then throws.
 */
package app.pdfviewer.pdfreader._2020.subview.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.pdfviewer.pdfreader._2020.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RenameFileDialog_ViewBinding implements Unbinder {
  private RenameFileDialog target;

  private View view7f0b02c1;

  private View view7f0b02ce;

  @UiThread
  public RenameFileDialog_ViewBinding(RenameFileDialog target) {
    // Uses the window's decor view, which the constructor's setContentView has already filled.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenameFileDialog_ViewBinding(final RenameFileDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field name in its message if an id is missing or the view has
    // the wrong type.
    target.edtNewName = Utils.findRequiredViewAsType(source, R.id.edt_new_name, "field 'edtNewName'", EditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name_bookmark_pdf, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onclick'");
    view7f0b02c1 = view;
    // Debounced listener: a tap that follows too closely on an accepted one is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onclick'");
    view7f0b02ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RenameFileDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtNewName = null;
    target.tvName = null;

    // The listeners are cleared before the references are dropped, because each anonymous listener
    // holds the dialog.
    view7f0b02c1.setOnClickListener(null);
    view7f0b02c1 = null;
    view7f0b02ce.setOnClickListener(null);
    view7f0b02ce = null;
  }
}
