/*
 * Shows the name, path, size and last-modified time of a document. newInstancePdf builds the
 * dialog, which inflates and binds its layout, and then stores the entity and context. The caller
 * must then call initData to fill the fields. The confirm view closes the dialog.
 */
package app.pdfviewer.pdfreader._2020.subview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.pdfviewer.pdfreader._2020.R;
import app.pdfviewer.pdfreader._2020.paticeal.AppConvert;
import app.pdfviewer.pdfreader._2020.paticeal.entity.PdfEntity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.text.SimpleDateFormat;

public class PdfFileDetailDialog extends Dialog {
    @BindView(R.id.tv_fileName_pdf)
    TextView tvFileNamePdf;

    @BindView(R.id.tv_path_pdf)
    TextView tvPath;

    @BindView(R.id.tv_last_file_modified)
    TextView tvLastModifiedPdf;

    @BindView(R.id.tv_file_size)
    TextView tvSizePdf;
    private PdfEntity pdfEntity;
    private Context context;

    public static PdfFileDetailDialog newInstancePdf(PdfEntity pdfEntity, Context context) {
        PdfFileDetailDialog pdfDetailDialog = new PdfFileDetailDialog(context, R.style.MyThemeDialogNoBg);
        pdfDetailDialog.pdfEntity = pdfEntity;
        pdfDetailDialog.context = context;
        return pdfDetailDialog;
    }

    private PdfFileDetailDialog(@NonNull Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_detail_pdf_dialog);
        ButterKnife.bind(this);
    }

    public void initData() {
        // With no entity, nothing is filled in and the layout's default text stays.
        if (pdfEntity == null) return;
        tvFileNamePdf.setText(pdfEntity.getName());
        tvPath.setText(pdfEntity.getPath());
        // AppConvert.getFileSize formats the stored size before it is shown.
        tvSizePdf.setText(AppConvert.getFileSize(pdfEntity.getSize()));
        File pdfFile = pdfEntity.getFile();
        // The pattern gives a two-digit month and day, a four-digit year, and 24-hour time with
        // seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        // lastModified returns milliseconds since the epoch, or 0 if the file is missing or
        // unreadable; in that case the start of the epoch is shown in the local time zone.
        tvLastModifiedPdf.setText(sdf.format(pdfFile.lastModified()));
    }

    @OnClick(R.id.tv_confirm)
    void onClick() {
        dismiss();
    }


}
