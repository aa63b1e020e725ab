/*
 * Shows a list of PDF records as RecyclerView rows, each with its own delete icon. Binding fills
 * in the name, date and size. Tapping the row opens PdfViewerActivity with the record. Tapping the
 * icon asks for confirmation and then removes the stored record and the row, without touching the
 * file on disk. showMenuItemDetailsPdf builds the same delete, details, share and rename popup as
 * PdfFileAdapter, with no icon forcing. addItem, add, clear and addAll edit the list that the rows
 * are drawn from.
 */
package app.pdfviewer.pdfreader._2020.paticeal.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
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

public class PdfFileNoAdsAdapter extends RecyclerView.Adapter<PdfFileNoAdsAdapter.PDFViewHolder> {
    /**
     * The field keeps the caller's list by reference, so removals and replacements made here also
     * show up in the caller's list.
     */
    private List<PdfEntity> listItems;
    /**
     * Context used to open the viewer, build dialogs and toasts, and read strings.
     */
    private Context mContext;

    public interface OnItemClickListener {
        void onItemClick(PdfEntity pdfEntity);
    }

    public PdfFileNoAdsAdapter(Context mContext, List<PdfEntity> listItems) {
        this.listItems = listItems;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public PDFViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout must hold the four ids that the generated binding looks up, including
        // iv_delete_recent.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pdf_recent, parent, false);
        return new PDFViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PDFViewHolder holder, int position) {
        // The adapter position read at bind time becomes the index that the delete icon later
        // removes.
        holder.bindData(listItems.get(position), holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    /**
     * Holder whose views ButterKnife assigns in the constructor before bindData can write to them.
     */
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
            // The date is stored in seconds, matching the lastModified / 1000 written on rename.
            dateFile.setText(TimeFormat.getTimeFromSeconds(pdfEntity.getDate()));
            sizeFile.setText(AppConvert.getFileSize(pdfEntity.getSize()));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PdfViewerActivity.class);
                    intent.setAction(Intent.ACTION_VIEW);
                    // The viewer gets the file as a file URI and the whole entity under
                    // PDFConstant.SEND_PDF_FILE.
                    intent.setData(Uri.fromFile(pdfEntity.getFile()));
                    intent.putExtra(PDFConstant.SEND_PDF_FILE, pdfEntity);
                    mContext.startActivity(intent);
                }
            });
            // Confirms with a dialog whose message names the file. Cancel only closes the dialog.
            ivDelRecent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(mContext).setTitle(mContext.getString(R.string.app_name))
                            .setMessage(mContext.getString(R.string.request_delete_recent, pdfEntity.getName()))
                            .setNegativeButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton(mContext.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Only the stored record, found by path, and the row are
                                    // removed. The file stays on disk and no media rescan is made.
                                    FilePdfMananger.getPdfInstance(mContext).deletePdfFileById(pdfEntity.getPath());
                                    listItems.remove(position);
                                    notifyDataSetChanged();
                                    dialog.dismiss();
                                }
                            }).show();
                }
            });

        }
    }

    /**
     * Builds and shows the file popup anchored on view. Every branch returns true, so every click
     * counts as handled, unknown ids included.
     */
    public void showMenuItemDetailsPdf(Context mContext, View view, final PdfEntity pdfEntity, final int position) {
        PopupMenu popupMenu = new PopupMenu(mContext, view);
        // The menu is inflated straight away. No reflection is used here, so icons follow
        // PopupMenu's default behaviour.
        popupMenu.getMenuInflater().inflate(R.menu.menu_item_file, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_delete:
                        new AlertDialog.Builder(mContext).setTitle(mContext.getString(R.string.app_name)).setMessage(mContext.getString(R.string.request_delete, pdfEntity.getName()))
                                .setNegativeButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton(mContext.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Nothing changes unless File.delete returns true. On
                                        // false, only a toast is shown and the dialog stays open.
                                        if (!pdfEntity.getFile().delete()) {
                                            Toast.makeText(mContext, mContext.getString(R.string.delete_fail), Toast.LENGTH_LONG).show();
                                        } else {
                                            // Rescanning the deleted path lets the media index
                                            // drop the file. The stored record and the row are
                                            // removed only when delete() returned true.
                                            FilePdfMananger.getPdfInstance(mContext).deletePdfFileById(pdfEntity.getPath());
                                            FileFormat.scanFile(mContext, pdfEntity.getPath());
                                            listItems.remove(position);
                                            notifyDataSetChanged();
                                            dialog.dismiss();
                                        }
                                    }
                                }).show();
                        return true;
                    case R.id.menu_detail:
                        PdfFileDetailDialog dialog = PdfFileDetailDialog.newInstancePdf(pdfEntity, mContext);
                        dialog.initData();
                        dialog.show();
                        return true;
                    case R.id.menu_share:
                        // getUriForFile throws IllegalArgumentException if the file is outside the
                        // paths configured for the package-name-plus-.fileprovider authority.
                        final Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", pdfEntity.getFile());
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setType("application/pdf");
                        // The subject is the file name with each .pdf replaced by the literal
                        // mypdf, so a.pdf gives amypdf. The chained replace calls only touch that
                        // literal.
                        intent.putExtra(Intent.EXTRA_SUBJECT, pdfEntity.getFile().getName().replace(".pdf", "mypdf".replace("_", " ").replace("-", " ")));
                        intent.putExtra(Intent.EXTRA_TEXT, "mypdf");
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        // Exceptions from starting the chooser are logged and otherwise ignored.
                        try {
                            mContext.startActivity(Intent.createChooser(intent, "Share PDF"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    case R.id.menu_rename:
                        RenameFileDialog renameFileDialog = new RenameFileDialog(mContext, R.style.MyThemeDialogNoBg);
                        renameFileDialog.init(pdfEntity, mContext, new RenameFileDialog.OnResult() {
                            @Override
                            public void rename() {
                                // An empty name shows a toast and changes nothing. Any other name
                                // is applied through FileFormat.rename, and its returned File
                                // drives every following step.
                                if ("".equals(renameFileDialog.getNewName())) {
                                    Toast.makeText(mContext, mContext.getString(R.string.enter_text), Toast.LENGTH_LONG).show();
                                } else {
                                    File file = FileFormat.rename(mContext, pdfEntity.getFile(), renameFileDialog.getNewName());
                                    // Rescanning the old path lets the index drop it, and
                                    // rescanning the new path lets it add the renamed file.
                                    FileFormat.scanFile(mContext, pdfEntity.getPath());
                                    FileFormat.scanFile(mContext, file.getPath());
                                    // A new entity is built from the renamed File, so its name,
                                    // date (in seconds, as rows show it) and size are read from disk.
                                    PdfEntity newPdfEntity = new PdfEntity();
                                    newPdfEntity.setPath(file.getPath());
                                    newPdfEntity.setName(file.getName());
                                    // Integer division truncates to whole seconds: 1,600,000,999
                                    // ms gives 1,600,000 s.
                                    newPdfEntity.setDate(file.lastModified() / 1000);
                                    newPdfEntity.setSize(file.length());
                                    listItems.set(position, newPdfEntity);
                                    notifyDataSetChanged();
                                    // The record is updated after the row. It is matched by the
                                    // old path and given the new path and name.
                                    FilePdfMananger.getPdfInstance(mContext).updatePathPdf(pdfEntity.getPath(), newPdfEntity.getPath(), newPdfEntity.getName());
                                }
                            }
                        });
                        renameFileDialog.show();
                        return true;
                    default:
                        return true;
                }

            }
        });
        popupMenu.show();
    }

    public void addItem(PdfEntity pdfEntity) {
        listItems.add(pdfEntity);
        // The new entry's index is size - 1, so in a list of five it is 5. Only that row is
        // announced as inserted.
        notifyItemInserted(listItems.size() - 1);
    }

    public void add(int position, PdfEntity pdfEntity) {
        // Entries from position onward shift down by one, so every row is redrawn.
        listItems.add(position, pdfEntity);
        notifyDataSetChanged();
    }

    public void clear() {
        // Empties the list, which is the caller's list too, and redraws with no rows.
        listItems.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<PdfEntity> pdfEntities) {
        // Appends the given entries in their order without checking for ones already shown, then
        // redraws all rows.
        listItems.addAll(pdfEntities);
        notifyDataSetChanged();
    }
}
