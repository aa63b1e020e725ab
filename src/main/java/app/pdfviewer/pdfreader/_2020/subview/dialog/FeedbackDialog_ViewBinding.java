/*
 * Binds the edit field of FeedbackDialog and sends clicks from both the cancel and send views into
 * its one onClick. The clicked view is passed along so the dialog can switch on its id. Each
 * clickable view is held in its own field so unbind can remove its listener.
 */
package app.pdfviewer.pdfreader._2020.subview.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.pdfviewer.pdfreader._2020.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FeedbackDialog_ViewBinding implements Unbinder {
  private FeedbackDialog target;

  private View view7f0b02c1;

  private View view7f0b02e4;

  @UiThread
  public FeedbackDialog_ViewBinding(FeedbackDialog target) {
    // Looks views up in the window's decor view, which is valid once the dialog's constructor has
    // called setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackDialog_ViewBinding(final FeedbackDialog target, View source) {
    this.target = target;

    View view;
    target.edtFeedback = Utils.findRequiredViewAsType(source, R.id.edt_feedback_user, "field 'edtFeedback'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view7f0b02c1 = view;
    // Debounced listener: a tap that follows too closely on an accepted one is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onClick uses its id to choose between cancel and send.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_feedback, "method 'onClick'");
    view7f0b02e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackDialog target = this.target;
    // Fails on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtFeedback = null;

    view7f0b02c1.setOnClickListener(null);
    view7f0b02c1 = null;
    view7f0b02e4.setOnClickListener(null);
    view7f0b02e4 = null;
  }
}
