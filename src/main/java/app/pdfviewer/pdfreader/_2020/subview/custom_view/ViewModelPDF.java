/*
 * Gives the reader a LiveData for one document's stored record and two ways to write records, all
 * through FilePdfMananger. loadPDF must run before getPdfFile, which returns null until then. A
 * second loadPDF replaces pdfFile with a new LiveData, so observers of the old one keep following
 * the old path. PDFFactory builds it, since the constructor is private.
 */
package app.pdfviewer.pdfreader._2020.subview.custom_view;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.pdfviewer.pdfreader._2020.paticeal.entity.PdfEntity;
import app.pdfviewer.pdfreader._2020.pdf_data.FilePdfMananger;

/**
 * The reader's stored record of one document, and the writes that keep it.
 */
public class ViewModelPDF extends ViewModel {
    private final FilePdfMananger mFilePdfMananger;
    private LiveData<PdfEntity> pdfFile;

    private ViewModelPDF(Application application) {
        mFilePdfMananger = FilePdfMananger.getPdfInstance(application);
    }

    /**
     * Call before getPdfFile: it points the LiveData at the record for this path.
     */
    public void loadPDF(String path) {
        // Only swaps the reference; nothing already observing is moved to the new path.
        pdfFile = mFilePdfMananger.getPdfFileByPath(path);
    }

    public LiveData<PdfEntity> getPdfFile() {
        return pdfFile;
    }

    /**
     * Both write methods hand the entity straight to FilePdfMananger, which decides what happens
     * when the path key already exists.
     */
    public void saveFile(PdfEntity pdfEntity) {
        mFilePdfMananger.insertPdfFile(pdfEntity);
    }

    public void saveOrUpdateFile(PdfEntity pdfEntity) {
        mFilePdfMananger.insertOrUpdatePdfFile(pdfEntity);
    }

    public static class PDFFactory extends ViewModelProvider.NewInstanceFactory {
        private final Application application;

        public PDFFactory(Application application) {
            this.application = application;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is not looked at, so only ask this factory for ViewModelPDF.class.
            return (T) new ViewModelPDF(application);
        }
    }
}
