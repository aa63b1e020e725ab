/*
 * Looks up three views of a fragment in its inflated layout, stores them in the fragment's fields,
 * and clears those fields on unbind. It follows the pattern of ButterKnife's generated bindings.
 */
package app.pdfviewer.pdfreader._2020.subview.frmt;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.pdfviewer.pdfreader._2020.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AllDocumentFragment_ViewBinding implements Unbinder {
  private AllDocumentFragment target;

  @UiThread
  public AllDocumentFragment_ViewBinding(AllDocumentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type, so the layout must contain all three ids.
    target.mListPdf = Utils.findRequiredViewAsType(source, R.id.rcv_list_pdf_file, "field 'mListPdf'", RecyclerView.class);
    target.tv_no_files = Utils.findRequiredViewAsType(source, R.id.tv_no_pdf_files, "field 'tv_no_files'", TextView.class);
    target.layoutNativeAds = Utils.findRequiredViewAsType(source, R.id.layout_pdf_main, "field 'layoutNativeAds'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllDocumentFragment target = this.target;
    // A second unbind throws. target is first copied to a local so this binding can drop its own
    // reference before it clears the fragment's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListPdf = null;
    target.tv_no_files = null;
    target.layoutNativeAds = null;
  }
}
