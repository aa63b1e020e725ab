/*
 * Looks up five views of an AllDocumentActivity by resource id, stores them in the activity's
 * fields, and nulls those fields again when unbind runs. The one-argument constructor searches the
 * window's decor view, and the two-argument one searches any root view passed in. unbind works
 * once per binding: it clears target first, so a second call throws instead of clearing again.
 */
package app.pdfviewer.pdfreader._2020.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import app.pdfviewer.pdfreader._2020.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

public class AllDocumentActivity_ViewBinding implements Unbinder {
  private AllDocumentActivity target;

  @UiThread
  public AllDocumentActivity_ViewBinding(AllDocumentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllDocumentActivity_ViewBinding(AllDocumentActivity target, View source) {
    this.target = target;

    // Each lookup is required, so ButterKnife's helper throws if source has no view with that id
    // or the view has another type; the quoted field name appears in that error.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_pdf, "field 'mViewPager'", ViewPager.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_pdf_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.start_navigation_view, "field 'mNavigationView'", NavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllDocumentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared before the fields, any later unbind reaches the exception above.
    this.target = null;

    target.mTabLayout = null;
    target.mToolbar = null;
    target.mViewPager = null;
    target.mDrawerLayout = null;
    target.mNavigationView = null;
  }
}
