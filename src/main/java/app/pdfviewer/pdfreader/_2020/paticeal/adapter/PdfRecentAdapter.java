/*
 * Shows a list of bookmark entities in a RecyclerView, one row per bookmark with a localized page
 * label, the page number and the bookmark name. The adapter holds the caller's list by reference
 * rather than copying it. Each mutation helper changes that same list and then sends the matching
 * RecyclerView notification so only the affected rows are redrawn. The context given to the
 * constructor supplies the page label string when rows are bound.
 */
package app.pdfviewer.pdfreader._2020.paticeal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.pdfviewer.pdfreader._2020.R;
import app.pdfviewer.pdfreader._2020.paticeal.entity.BookMarkEntity;

import java.util.ArrayList;
import java.util.List;

public class PdfRecentAdapter extends RecyclerView.Adapter<PdfRecentAdapter.ViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's list, and getList hands back that
     * same reference, so the caller and the adapter share one list.
     */
    private List<BookMarkEntity> bookMarkEntities = new ArrayList<>();
    private Context mContext;

    public PdfRecentAdapter(Context mContext, List<BookMarkEntity> bookMarkEntities) {
        this.bookMarkEntities = bookMarkEntities;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches each row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bookmark_pdf, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindData(bookMarkEntities.get(position), holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return bookMarkEntities.size();
    }

    public List<BookMarkEntity> getList() {
        return bookMarkEntities;
    }

    /**
     * This only swaps the reference and sends no notification, so the rows change on screen only
     * after a later notify call such as setData(BookMarkEntity) or clear.
     */
    public void setList(List<BookMarkEntity> bookMarkEntities) {
        this.bookMarkEntities = bookMarkEntities;
    }

    public void setData(int index, BookMarkEntity data) {
        // The index must be from 0 to size minus 1, or List.set throws IndexOutOfBoundsException.
        // Only that one row is rebound.
        bookMarkEntities.set(index, data);
        notifyItemChanged(index);
    }

    public void setData(BookMarkEntity data) {
        notifyDataSetChanged();
    }

    public void clear() {
        bookMarkEntities.clear();
        notifyDataSetChanged();
    }

    public void remove(int index) {
        bookMarkEntities.remove(index);
        // notifyItemRemoved with the same index lets RecyclerView animate the removal and shift
        // the rows after it up by one.
        notifyItemRemoved(index);
    }

    public void add(int location, BookMarkEntity data) {
        bookMarkEntities.add(location, data);
        notifyItemInserted(location);
    }

    public void add(BookMarkEntity data) {
        bookMarkEntities.add(data);
        // The new item goes at the end, so its position is size minus 1. For example, adding to a
        // list of 3 gives 4 items and notifies position 3.
        notifyItemInserted(bookMarkEntities.size() - 1);
    }

    public void addAll(List<BookMarkEntity> datas) {
        bookMarkEntities.addAll(datas);
        // The whole list is refreshed here instead of notifying the range of new positions.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvPageBM;
        private TextView tvNameBM;

        public ViewHolder(View itemView) {
            super(itemView);
            tvPageBM = itemView.findViewById(R.id.tv_page_bookmark);
            tvNameBM = itemView.findViewById(R.id.tv_name_bookmark);
        }

        @SuppressLint("SetTextI18n")
        public void bindData(BookMarkEntity entity, int position) {
            // The text is the pageBookmark string, then a space, then the page number. For page 5
            // it reads as the label followed by " 5".
            tvPageBM.setText(mContext.getString(R.string.pageBookmark) + " " + entity.getPageBookmark());
            tvNameBM.setText(entity.getNameBookmark());
        }
    }
}
