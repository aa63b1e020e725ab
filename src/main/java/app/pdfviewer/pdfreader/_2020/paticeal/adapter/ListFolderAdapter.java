/*
 * Lists folder browser entries, each shown as a name with an icon chosen by entry type: folder,
 * PDF or parent link. Tapping a row passes its bound position to the listener, which looks up the
 * entry itself.
 */
package app.pdfviewer.pdfreader._2020.paticeal.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.pdfviewer.pdfreader._2020.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.artifex.mupdfdemo.ChoosePDFItem;

import java.util.ArrayList;
import java.util.List;

public class ListFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this list with its argument, so the adapter works on the caller's
     * list.
     */
    private List<ChoosePDFItem> folders = new ArrayList<>();
    private OnItemClickListener mListener;

    public ListFolderAdapter(List<ChoosePDFItem> folders, OnItemClickListener mListener) {
        this.folders = folders;
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_folder_browser, parent, false);
        return new FolderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((FolderViewHolder) holder).bind(folders.get(holder.getAdapterPosition()), position);
    }


    @Override
    public int getItemCount() {
        return folders.size();
    }

    /**
     * Any type not covered by the cases returns 0.
     */
    private int iconForType(ChoosePDFItem.Type type) {
        switch (type) {
            case DIR:
                return R.drawable.ic_folder_black;

            case DOC:
                return R.drawable.ic_pdf_folder;

            case PARENT:
                return R.drawable.black_draw_arrow_left;
        }
        return 0;
    }

    /**
     * Clears without notifying, so the RecyclerView redraws only at the next add or another notify
     * call.
     */
    public void clear() {
        folders.clear();
    }

    public void add(ChoosePDFItem item) {
        folders.add(item);
        notifyDataSetChanged();
    }

    class FolderViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.iv_name)
        TextView tvName;

        public FolderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final ChoosePDFItem item, final int position) {
            tvName.setText(item.name);
            ivIcon.setImageResource(iconForType(item.type));
            // The listener receives the position from onBindViewHolder, captured when the row was
            // bound.
            itemView.setOnClickListener((View v)-> mListener.onItemClick(position));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
