/*
 * Holds the favourite documents as LiveData, fetched once in the constructor from FilePdfMananger
 * with the argument 1. The same list lives on across configuration changes for as long as the
 * ViewModel does. The constructor is private, so FavoriteFactory, given the Application, is how
 * one is made.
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
 * The favourite documents, as Room keeps them.
 */
public class ViewModelLike extends ViewModel {
    private final LiveData<List<PdfEntity>> pdfLiveData;

    private ViewModelLike(Application application) {
        // Fetched once here; observers keep following this one LiveData and never ask again.
        pdfLiveData = FilePdfMananger.getPdfInstance(application).getFavoritePDF(1);
    }

    public LiveData<List<PdfEntity>> getPdfLiveData() {
        return pdfLiveData;
    }

    public static class FavoriteFactory extends ViewModelProvider.NewInstanceFactory {
        private final Application application;

        public FavoriteFactory(Application application) {
            this.application = application;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is not looked at, so only ask this factory for ViewModelLike.class.
            return (T) new ViewModelLike(application);
        }
    }
}
