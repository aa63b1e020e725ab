/*
 * Fills the four view fields of DialogBookmark by id from the dialog's view tree and clears them
 * again on unbind. It attaches no click listeners, because DialogBookmark wires its own in
 * initControl.
 */
package app.pdfviewer.pdfreader._2020.subview.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.pdfviewer.pdfreader._2020.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DialogBookmark_ViewBinding implements Unbinder {
  private DialogBookmark target;

  @UiThread
  public DialogBookmark_ViewBinding(DialogBookmark target) {
    // Uses the window's decor view, which holds the content only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogBookmark_ViewBinding(DialogBookmark target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected type, and the
    // message names the field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name_bookmark_pdf, "field 'tvName'", TextView.class);
    target.lvBookmark = Utils.findRequiredViewAsType(source, R.id.rcv_bookmark, "field 'lvBookmark'", RecyclerView.class);
    target.imBack = Utils.findRequiredViewAsType(source, R.id.imv_back_nav, "field 'imBack'", ImageView.class);
    target.tvNoBookmark = Utils.findRequiredViewAsType(source, R.id.tv_empty_bookmark_found, "field 'tvNoBookmark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogBookmark target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.lvBookmark = null;
    target.imBack = null;
    target.tvNoBookmark = null;
  }
}
