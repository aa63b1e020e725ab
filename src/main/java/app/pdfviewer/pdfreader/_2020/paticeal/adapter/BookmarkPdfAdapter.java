/*
 * Shows a list of PdfEntity rows, each with name, date and size, and acts on them. Tapping a row
 * opens PdfViewerActivity for its file. The delete icon asks for confirmation, then removes the
 * row and stores the entity as no longer a favorite. showMenuItemDetails adds a popup for deleting
 * the file, showing details, renaming and sharing. The adapter keeps the caller's list object
 * itself, so each add, remove or set here also changes that list, and every change is followed by
 * a notify call so the RecyclerView redraws.
 */
package app.pdfviewer.pdfreader._2020.paticeal.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.pdfviewer.pdfreader._2020.R;
import app.pdfviewer.pdfreader._2020.activity.PdfViewerActivity;
import app.pdfviewer.pdfreader._2020.paticeal.AppConvert;
import app.pdfviewer.pdfreader._2020.paticeal.FileFormat;
import app.pdfviewer.pdfreader._2020.paticeal.PDFConstant;
import app.pdfviewer.pdfreader._2020.paticeal.TimeFormat;
import app.pdfviewer.pdfreader._2020.paticeal.entity.PdfEntity;
import app.pdfviewer.pdfreader._2020.pdf_data.FilePdfMananger;
import app.pdfviewer.pdfreader._2020.subview.dialog.PdfFileDetailDialog;
import app.pdfviewer.pdfreader._2020.subview.dialog.RenameFileDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.util.List;

public class BookmarkPdfAdapter extends RecyclerView.Adapter<BookmarkPdfAdapter.PDFViewHolder> {

    /**
     * This is the caller's list, not a copy, and the positions handed to the click handlers index
     * into it.
     */
    private List<PdfEntity> listItems;
    private Context mContext;

    public BookmarkPdfAdapter(Context context, List<PdfEntity> listItems) {
        this.listItems = listItems;
        this.mContext = context;
    }

    @NonNull
    @Override
    public BookmarkPdfAdapter.PDFViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pdf_like, parent, false);
        return new PDFViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BookmarkPdfAdapter.PDFViewHolder holder, int position) {
        // The position is captured in the row's click handlers. Every removal calls
        // notifyDataSetChanged, which rebinds all rows, so the captured positions match the
        // shortened list again.
        holder.bindData(listItems.get(position), holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    class PDFViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name_file)
        TextView nameFile;
        @BindView(R.id.tv_date)
        TextView dateFile;
        @BindView(R.id.tv_file_size)
        TextView sizeFile;
        @BindView(R.id.iv_delete_recent)
        ImageView ivDelRecent;

        PDFViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindData(final PdfEntity pdfEntity, final int position) {
            nameFile.setText(pdfEntity.getName());
            // The entity date is read as seconds since the epoch.
            dateFile.setText(TimeFormat.getTimeFromSeconds(pdfEntity.getDate()));
            sizeFile.setText(AppConvert.getFileSize(pdfEntity.getSize()));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(mContext, PdfViewerActivity.class);
                    i.setAction(Intent.ACTION_VIEW);
                    // The file goes out twice: as the intent data, and as part of the whole entity
                    // in the SEND_PDF_FILE extra.
                    i.setData(Uri.fromFile(pdfEntity.getFile()));
                    i.putExtra(PDFConstant.SEND_PDF_FILE, pdfEntity);
                    mContext.startActivity(i);
                }
            });

            ivDelRecent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(mContext)
                            .setTitle(mContext.getString(R.string.app_name))
                            .setMessage(mContext.getString(R.string.request_delete, pdfEntity.getName()))
                            .setNegativeButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton(mContext.getString(R.string.ok), new DialogInterface.OnClickListener() {
                        // Drops the row from this list and saves the entity with favorite 0,
                        // recent 1, updateAt in seconds.
                        public void onClick(DialogInterface dialog, int whichButton) {
                            listItems.remove(position);
                            notifyDataSetChanged();
                            pdfEntity.setFavorite(0);
                            pdfEntity.setRecent(1);
                            pdfEntity.setUpdateAt(System.currentTimeMillis() / 1000);
                            FilePdfMananger.getPdfInstance(mContext).insertPdfFile(pdfEntity);
                            Toast.makeText(mContext, "PDF Was remove to favorite", Toast.LENGTH_SHORT).show();
                        }
                    }).show();
                }
            });
        }
    }

    /**
     * Builds a popup anchored at view for one entity at the given list position, then shows it.
     * Every item returns true to mark the click handled, and unknown items are consumed as well.
     */
    public void showMenuItemDetails(final Context mContext, View view, final PdfEntity pdfEntity, final int position) {
        final PopupMenu popup = new PopupMenu(mContext, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_item_file, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_delete:
                        new AlertDialog.Builder(mContext)
                                .setTitle(mContext.getString(R.string.app_name))
                                .setMessage(mContext.getString(R.string.request_delete, pdfEntity.getName()))
                                .setNegativeButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton(mContext.getString(R.string.ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The database record goes only with the file, so a failed delete
                                // keeps both.
                                boolean deleted = pdfEntity.getFile().delete();
                                if (!deleted) {
                                    Toast.makeText(mContext, mContext.getString(R.string.delete_fail), Toast.LENGTH_LONG).show();
                                } else {
                                    // Deletes the database record keyed by path, then rescans that
                                    // path so the media store drops the missing file.
                                    FilePdfMananger.getPdfInstance(mContext).deletePdfFileById(pdfEntity.getPath());
                                    FileFormat.scanFile(mContext, pdfEntity.getPath());
                                    // Removing by the captured position assumes the list has not
                                    // shifted since the menu opened.
                                    listItems.remove(position);
                                    notifyDataSetChanged();
                                    dialog.dismiss();
                                }
                            }
                        }).show();
                        return true;
                    case R.id.menu_detail:
                        PdfFileDetailDialog detailDialog = PdfFileDetailDialog.newInstancePdf(pdfEntity, mContext);
                        detailDialog.initData();
                        detailDialog.show();
                        return true;
                    case R.id.menu_rename:
                        final RenameFileDialog renameFileDialog = new RenameFileDialog(mContext, R.style.MyThemeDialogNoBg);
                        renameFileDialog.init(pdfEntity, mContext, new RenameFileDialog.OnResult() {
                            @Override
                            public void rename() {
                                // An empty name leaves the file, the list and the database
                                // untouched.
                                if ("".equals(renameFileDialog.getNewName())) {
                                    Toast.makeText(mContext, mContext.getString(R.string.enter_text), Toast.LENGTH_LONG).show();
                                } else {
                                    // When the rename fails this returns the original file, so the
                                    // steps below rebuild the row from the old file.
                                    File newFile = FileFormat.rename(mContext, pdfEntity.getFile(), renameFileDialog.getNewName());
                                    // Scanning both paths lets the media store drop the old entry
                                    // and add the new one.
                                    FileFormat.scanFile(mContext, pdfEntity.getPath());
                                    FileFormat.scanFile(mContext, newFile.getPath());
                                    PdfEntity newPdfEntity = new PdfEntity();
                                    newPdfEntity.setPath(newFile.getPath());
                                    // The extension is kept here, e.g. "b.pdf", unlike the title
                                    // read from the media store.
                                    newPdfEntity.setName(newFile.getName());
                                    // In seconds, as rows show it.
                                    newPdfEntity.setDate(newFile.lastModified() / 1000);
                                    newPdfEntity.setSize(newFile.length());
                                    listItems.set(position, newPdfEntity);
                                    notifyDataSetChanged();
                                    // Moves the database record from the old path to the new path
                                    // and name.
                                    FilePdfMananger.getPdfInstance(mContext).updatePathPdf(pdfEntity.getPath(), newPdfEntity.getPath(), newPdfEntity.getName());
                                }
                            }
                        });
                        renameFileDialog.show();
                        return true;
                    case R.id.menu_share:
                        // The URI comes from the app's FileProvider, whose authority is the
                        // package name plus ".fileprovider". getUriForFile throws
                        // IllegalArgumentException for a file outside the provider's configured
                        // paths.
                        final Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", pdfEntity.getFile());
                        final Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setType("application/pdf");
                        String shareString = "mypdf";
                        shareString = shareString.replace("_", " ").replace("-", " ");
                        // Every ".pdf" in the file name is replaced with shareString, e.g. "a.pdf"
                        // gives "amypdf".
                        String fileName = pdfEntity.getFile().getName().replace(".pdf", shareString);
                        intent.putExtra(Intent.EXTRA_SUBJECT, fileName);
                        intent.putExtra(Intent.EXTRA_TEXT, "mypdf");
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        // A failure to start the chooser is only logged.
                        try {
                            mContext.startActivity(Intent.createChooser(intent, "Share PDF"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    default:
                        return true;
                }
            }
        });
        popup.show();
    }

    public interface OnItemClickListener {
        void onItemClick(PdfEntity pdfEntity);
    }

    /**
     * Appends the item and notifies only the new last index, e.g. index 4 when the list holds 5
     * items after the add.
     */
    public void addItem(PdfEntity item) {
        listItems.add(item);
        notifyItemInserted(listItems.size() - 1);
    }

    /**
     * Inserts at position and shifts later rows. The position must be between 0 and the current
     * size, or the list throws IndexOutOfBoundsException.
     */
    public void add(int position, PdfEntity item) {
        listItems.add(position, item);
        notifyDataSetChanged();
    }

    /**
     * This also empties the caller's list.
     */
    public void clear() {
        listItems.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<PdfEntity> listItem) {
        listItems.addAll(listItem);
        notifyDataSetChanged();
    }
}
