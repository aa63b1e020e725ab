/*
 * Connects a folder row holder's icon and name fields to the views of its row layout, and releases
 * them on unbind. Each lookup requires the id to exist with the given type. Unbinding a second
 * time throws IllegalStateException because the target is already cleared.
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

public class ListFolderAdapter$FolderViewHolder_ViewBinding implements Unbinder {
  private ListFolderAdapter.FolderViewHolder target;

  @UiThread
  public ListFolderAdapter$FolderViewHolder_ViewBinding(ListFolderAdapter.FolderViewHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListFolderAdapter.FolderViewHolder target = this.target;
    // A cleared target marks the bindings as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
  }
}
