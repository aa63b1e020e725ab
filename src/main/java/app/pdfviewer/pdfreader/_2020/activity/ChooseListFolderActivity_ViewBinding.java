/*
 * Binds the single RecyclerView with id rcv_folder into ChooseListFolderActivity.rcvFolder and
 * nulls it again on unbind. Lookup starts from the window's decor view unless a root view is
 * passed. Because unbind clears target first, a second call throws instead of clearing twice.
 */
package app.pdfviewer.pdfreader._2020.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.pdfviewer.pdfreader._2020.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChooseListFolderActivity_ViewBinding implements Unbinder {
  private ChooseListFolderActivity target;

  @UiThread
  public ChooseListFolderActivity_ViewBinding(ChooseListFolderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseListFolderActivity_ViewBinding(ChooseListFolderActivity target, View source) {
    this.target = target;

    // Required lookup: a missing id or a view that is not a RecyclerView makes ButterKnife throw,
    // naming rcvFolder.
    target.rcvFolder = Utils.findRequiredViewAsType(source, R.id.rcv_folder, "field 'rcvFolder'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseListFolderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvFolder = null;
  }
}
