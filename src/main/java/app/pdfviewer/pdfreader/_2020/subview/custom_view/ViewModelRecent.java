/*
 * Holds the opened documents as LiveData, fetched once in the constructor from
 * FilePdfMananger.getRecentPDF with the argument 1, so the list survives configuration changes
 * with the ViewModel. The constructor is private; RecentFactory, holding the Application, is how
 * one is built.
 */
package app.pdfviewer.pdfreader._2020.subview.custom_view;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.pdfviewer.pdfreader._2020.paticeal.entity.PdfEntity;
import app.pdfviewer.pdfreader._2020.pdf_data.FilePdfMananger;

import java.util.List;

/**
 * The opened documents, newest first, as Room keeps them.
 */
public class ViewModelRecent extends ViewModel {
    private final LiveData<List<PdfEntity>> pdfLiveData;

    private ViewModelRecent(Application application) {
        // Fetched once; the fragment observes this same object for the model's whole life.
        pdfLiveData = FilePdfMananger.getPdfInstance(application).getRecentPDF(1);
    }

    public LiveData<List<PdfEntity>> getPdfLiveData() {
        return pdfLiveData;
    }

    public static class RecentFactory extends ViewModelProvider.NewInstanceFactory {
        private final Application application;

        public RecentFactory(Application application) {
            this.application = application;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is not looked at, so only ask this factory for ViewModelRecent.class.
            return (T) new ViewModelRecent(application);
        }
    }
}
