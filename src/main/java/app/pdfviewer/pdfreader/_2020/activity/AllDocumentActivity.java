/*
 * Wires the main screen together. It sets up a toolbar with a drawer toggle, a ViewPager of three
 * list fragments tied to a TabLayout, and a navigation drawer whose items start other screens or
 * show dialogs. Toolbar search text and the two sort items go to whichever fragment the pager
 * shows, reached through the fragments array, which instantiateItem keeps pointed at the fragments
 * the pager really uses. A PdfEntity under SEND_PDF_FILE in the launching intent makes onCreate
 * start the reader with it and with the intent's data Uri, before PDFConstant.init runs.
 */
package app.pdfviewer.pdfreader._2020.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.pdfviewer.pdfreader._2020.R;
import app.pdfviewer.pdfreader._2020.paticeal.PDFConstant;
import app.pdfviewer.pdfreader._2020.paticeal.entity.PdfEntity;
import app.pdfviewer.pdfreader._2020.subview.dialog.AboutAppDialog;
import app.pdfviewer.pdfreader._2020.subview.dialog.FeedbackDialog;
import app.pdfviewer.pdfreader._2020.subview.dialog.ShowRateDialog;
import app.pdfviewer.pdfreader._2020.subview.frmt.AllDocumentFragment;
import app.pdfviewer.pdfreader._2020.subview.frmt.LastOpenFragment;
import app.pdfviewer.pdfreader._2020.subview.frmt.LikePdfFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

/**
 * Main screen: All, Recent and Favorite tabs, a toolbar with search and sorts for the shown tab,
 * and a navigation drawer. Opens the reader for a document handed on by the splash screen.
 */
public class AllDocumentActivity extends AppCompatActivity {
    /**
     * Each bound view is filled by ButterKnife.bind in onCreate and is null before that call.
     */
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;
    @BindView(R.id.view_pager_pdf)
    ViewPager mViewPager;
    @BindView(R.id.drawer_pdf_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.start_navigation_view)
    NavigationView mNavigationView;

    /**
     * The tabs' fragments. After the activity is recreated, the pager hands back the restored
     * ones, and they take these places.
     */
    private final Fragment[] fragments = {AllDocumentFragment.newInstance(), LastOpenFragment.newInstance(), LikePdfFragment.newInstance()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_document);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        // The toggle adds the drawer button to the toolbar and follows the drawer as a listener;
        // syncState after adding it sets the button to match the drawer's current state.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.open_drawer, R.string.close_drawer);
        mDrawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        mNavigationView.setNavigationItemSelectedListener(this::onNavigationItemSelected);

        final int[] titles = {R.string.tab_all, R.string.tab_recent, R.string.tab_favorite};
        // With this behaviour only the shown tab reaches resumed, so AllDocumentFragment, which
        // reloads in onResume, reloads each time its tab becomes current.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Called only when the fragment manager holds no fragment for this position; after
                // recreation the restored one is used and the array's new instance is never
                // attached.
                return fragments[position];
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // super returns the restored fragment found by its tag, or the one from getItem.
                // Storing it here means search and sort reach the fragment on screen and not an
                // unattached instance made with the array.
                fragments[position] = (Fragment) super.instantiateItem(container, position);
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // titles and fragments share indexes: 0 is All, 1 Recent, 2 Favorite.
                return getString(titles[position]);
            }
        });
        // Builds one tab per page from getPageTitle and keeps the selected tab and the shown page
        // in step both ways.
        mTabLayout.setupWithViewPager(mViewPager);

        // A document sent by another app, found by the splash screen, opens in the reader.
        PdfEntity pdfEntity = (PdfEntity) getIntent().getSerializableExtra(PDFConstant.SEND_PDF_FILE);
        // The reader gets both the entity and the original content Uri; without the extra nothing
        // is started and only this screen shows.
        if (pdfEntity != null) {
            Intent intent = new Intent(this, PdfViewerActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(getIntent().getData());
            intent.putExtra(PDFConstant.SEND_PDF_FILE, pdfEntity);
            startActivity(intent);
        }
        PDFConstant.init(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Both submit and every change in the text filter the shown tab, so clearing the box
        // brings back the full list, since an empty query matches every name.
        SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchFiles(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchFiles(newText);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Returning true marks the two sort items as handled; any other id goes to the superclass.
        switch (item.getItemId()) {
            case R.id.menu_sort_name:
                sortByName();
                return true;
            case R.id.menu_sort_date:
                sortByDate();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Each known item starts another screen or shows a dialog over this one. Whatever the id, the
     * drawers close afterwards, and returning true marks the item as selected.
     */
    private boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_browse_folders:
                startActivity(new Intent(this, ChooseListFolderActivity.class));
                break;
            case R.id.nav_about:
                AboutAppDialog.newInstance(this).show();
                break;
            case R.id.nav_feedback:
                FeedbackDialog.newInstance(this).show();
                break;
            case R.id.nav_rate:
                new ShowRateDialog(this).show();
                break;
        }
        mDrawerLayout.closeDrawers();
        return true;
    }

    private void searchFiles(String query) {
        // The page index picks the fragment, and each cast matches the array's order; for example,
        // with the Recent tab shown, the query goes to LastOpenFragment. Any other index does
        // nothing.
        switch (mViewPager.getCurrentItem()) {
            case 0:
                ((AllDocumentFragment) fragments[0]).searchFiles(query);
                break;
            case 1:
                ((LastOpenFragment) fragments[1]).searchFiles(query);
                break;
            case 2:
                ((LikePdfFragment) fragments[2]).searchFiles(query);
                break;
        }
    }

    /**
     * Each call flips that fragment's own name direction, so two presses on the All tab give
     * ascending and then descending.
     */
    private void sortByName() {
        switch (mViewPager.getCurrentItem()) {
            case 0:
                ((AllDocumentFragment) fragments[0]).sortByName();
                break;
            case 1:
                ((LastOpenFragment) fragments[1]).sortByName();
                break;
            case 2:
                ((LikePdfFragment) fragments[2]).sortByName();
                break;
        }
    }

    /**
     * As with names, the date direction belongs to each fragment and flips on every call.
     */
    private void sortByDate() {
        switch (mViewPager.getCurrentItem()) {
            case 0:
                ((AllDocumentFragment) fragments[0]).sortByDate();
                break;
            case 1:
                ((LastOpenFragment) fragments[1]).sortByDate();
                break;
            case 2:
                ((LikePdfFragment) fragments[2]).sortByDate();
                break;
        }
    }
}
