/*
 * Connects an AboutAppDialog to its inflated views. The constructor looks up three text views and
 * the confirm view by id, stores them in the dialog's fields, and routes confirm clicks to the
 * dialog's onClick. unbind reverses this only once, clearing the fields and the listener.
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

public class AboutAppDialog_ViewBinding implements Unbinder {
  private AboutAppDialog target;

  private View view7f0b02ce;

  @UiThread
  public AboutAppDialog_ViewBinding(AboutAppDialog target) {
    // With no source given, lookups run against the dialog window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutAppDialog_ViewBinding(final AboutAppDialog target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name_bookmark_pdf, "field 'tv_name'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version_app, "field 'tv_version'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    // The view is kept in view7f0b02ce so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view7f0b02ce = view;
    // The debouncing listener drops a tap that follows too closely on an accepted one, then calls
    // doClick for the rest.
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
    AboutAppDialog target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_version = null;
    target.tv_email = null;

    view7f0b02ce.setOnClickListener(null);
    view7f0b02ce = null;
  }
}
