/*
 * Adds a favorite toggle and recent-file tracking to the MuPDF viewer for the PdfEntity passed
 * under PDFConstant.SEND_PDF_FILE. onCreate first saves the entity as recent with a seconds
 * timestamp, then asks the view model to load the stored record for its path. Each record the view
 * model emits replaces pdfEntity and sets the favorite icon. Each click flips isFavorite, updates
 * the entity and saves it through the view model.
 */
package app.pdfviewer.pdfreader._2020.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.pdfviewer.pdfreader._2020.R;
import app.pdfviewer.pdfreader._2020.paticeal.PDFConstant;
import app.pdfviewer.pdfreader._2020.paticeal.entity.PdfEntity;
import app.pdfviewer.pdfreader._2020.subview.custom_view.ViewModelPDF;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.facebook.config.internal.FacebookInterstitial;

/**
 * Shows a PDF document received through the intent and lets the user mark it as favorite.
 */
public class PdfViewerActivity extends MuPDFActivity {
    private PdfEntity pdfEntity = null;
    private boolean isFavorite;
    private ViewModelPDF mViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pdfEntity = (PdfEntity) getIntent().getSerializableExtra(PDFConstant.SEND_PDF_FILE);

        mViewModel = ViewModelProviders.of(this, new ViewModelPDF.PDFFactory(getApplication())).get(ViewModelPDF.class);

        saveRecentData();
        // Unlike saveRecentData, this line dereferences pdfEntity, so the intent must carry the
        // extra.
        mViewModel.loadPDF(pdfEntity.getPath());
        mViewModel.getPdfFile().observe(this, new Observer<PdfEntity>() {
            @Override
            public void onChanged(PdfEntity pdfEntityData) {
                pdfEntity = pdfEntityData;
                initFavoriteBookmarkButton(pdfEntity);
            }
        });
        // mFavoriteButton is inherited and may be null, in which case no toggle is wired.
        if (mFavoriteButton != null) {
            // isFavorite stays false until the observer delivers a record, so a click before then
            // marks the document as favorite.
            mFavoriteButton.setOnClickListener(v -> {
                if(!isFavorite) {
                    //add document to favorite
                    isFavorite = true;
                    mFavoriteButton.setImageResource(R.drawable.draw_favorite);
                    pdfEntity.setFavorite(1);
                    pdfEntity.setRecent(1);
                    // In seconds, as saveRecentData stores it.
                    pdfEntity.setUpdateAt(System.currentTimeMillis() / 1000);
                    Toast.makeText(this,"PDF Was added to favorite",Toast.LENGTH_SHORT).show();
                }
                else {
                    // remove
                    isFavorite = false;
                    mFavoriteButton.setImageResource(R.drawable.draw_favorite_none);
                    pdfEntity.setFavorite(0);
                    pdfEntity.setRecent(1);
                    pdfEntity.setUpdateAt(System.currentTimeMillis() / 1000);
                    Toast.makeText(this,"PDF Was remove to favorite",Toast.LENGTH_SHORT).show();

                }

                // The whole entity is saved, so favorite, recent and updateAt are all written on
                // each click.
                mViewModel.saveFile(pdfEntity);
            });
        }

        FacebookInterstitial.showInter(this);
    }

    private void saveRecentData() {
        if (pdfEntity != null){
            pdfEntity.setRecent(1);
            pdfEntity.setUpdateAt(System.currentTimeMillis() / 1000);
            mViewModel.saveOrUpdateFile(pdfEntity);
        }
    }

    private void initFavoriteBookmarkButton(PdfEntity pdfEntity) {
        if (pdfEntity != null && mFavoriteButton != null) {
            // Favorite is stored as an int flag, and only the value 1 counts as favorite.
            isFavorite = pdfEntity.getFavorite() == 1;
            mFavoriteButton.setImageResource(isFavorite ? R.drawable.draw_favorite : R.drawable.draw_favorite_none);
        }
    }

}
