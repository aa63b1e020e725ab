/*
 * Lists the bookmarks of a document and returns the one the user taps. newInstance builds the
 * dialog, whose constructor inflates and binds the layout and wires the tap and back handlers; it
 * then stores the callback, context, list and title. The caller must then call initData to set the
 * title, choose between the empty message and the list, and attach the adapter. A row tap passes
 * the item at that position to onResult and closes the dialog.
 */
package app.pdfviewer.pdfreader._2020.subview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.pdfviewer.pdfreader._2020.R;
import app.pdfviewer.pdfreader._2020.paticeal.RecyclerItemClickListener;
import app.pdfviewer.pdfreader._2020.paticeal.adapter.PdfRecentAdapter;
import app.pdfviewer.pdfreader._2020.paticeal.entity.BookMarkEntity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class DialogBookmark extends Dialog {
    private ArrayList<BookMarkEntity> bookMarkEntities;
    private String name;
    private onResult onResult;
    /**
     * Callback that receives the bookmark picked from the list.
     */
    public interface onResult{
        void selectBookmark(BookMarkEntity pdfBookmarkEntity);
    }

    private Context context;

    private PdfRecentAdapter bookmarkAdapter;

    @BindView(R.id.tv_name_bookmark_pdf) TextView tvName;
    @BindView(R.id.rcv_bookmark) RecyclerView lvBookmark;
    @BindView(R.id.imv_back_nav) ImageView imBack;
    @BindView(R.id.tv_empty_bookmark_found) TextView tvNoBookmark;

    /**
     * These fields are read by initData and by the tap handler, not by the constructor, so they
     * only need to be set before initData runs and before any tap.
     */
    public static DialogBookmark newInstance(Context context, String name, ArrayList<BookMarkEntity> bookMarkEntities, onResult onResult) {
        DialogBookmark dialogBookmark = new DialogBookmark(context,R.style.MyThemeDialogNoBg);
        dialogBookmark.onResult = onResult;
        dialogBookmark.context = context;
        dialogBookmark.bookMarkEntities = bookMarkEntities;
        dialogBookmark.name = name;
        return dialogBookmark;
    }

    private DialogBookmark(Context context,int theme) {
        super(context,theme);
        setContentView(R.layout.append_bookmark_dialog);
        ButterKnife.bind(this);
        initControl();
    }

    public void initData() {
        if (name != null){
            tvName.setText(name);
        }
        // bookMarkEntities must be non-null here. An empty list shows the empty-state text and
        // hides the list, which keeps its space because it is set to INVISIBLE, not GONE.
        if (bookMarkEntities.size()==0){
            tvNoBookmark.setVisibility(View.VISIBLE);
            lvBookmark.setVisibility(View.INVISIBLE);
        } else {
            tvNoBookmark.setVisibility(View.INVISIBLE);
            lvBookmark.setVisibility(View.VISIBLE);
        }
        // The adapter wraps the same list that was passed to newInstance. Taps read back through
        // getList, so a position maps to the adapter's items.
        bookmarkAdapter = new PdfRecentAdapter(context,bookMarkEntities);
        lvBookmark.setAdapter(bookmarkAdapter);
    }

    private void initControl() {
        // The handler reads bookmarkAdapter at tap time, so initData must have run before the
        // first tap.
        lvBookmark.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onResult.selectBookmark(bookmarkAdapter.getList().get(position));
                DialogBookmark.this.dismiss();
            }
        }));

        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogBookmark.this.dismiss();
            }
        });
    }
}
