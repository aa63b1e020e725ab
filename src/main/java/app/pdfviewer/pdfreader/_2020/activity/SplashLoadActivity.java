/*
 * Holds the splash screen until the data listener reports success or a 4560 ms timer ends, then
 * opens AllDocumentActivity. When the launch intent had a URI, that URI and its stored PdfEntity
 * are passed on. The timer and the listener both check isComeBackMain, which is set once
 * AllDocumentActivity starts, and isAcceptPermission, which is false while a permission request is
 * pending. The permission callback calls nextActivity directly after a grant.
 */
package app.pdfviewer.pdfreader._2020.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.pdfviewer.pdfreader._2020.R;
import app.pdfviewer.pdfreader._2020.paticeal.CheckPermisionUtil;
import app.pdfviewer.pdfreader._2020.paticeal.FileFormat;
import app.pdfviewer.pdfreader._2020.paticeal.PDFConstant;
import app.pdfviewer.pdfreader._2020.paticeal.entity.PdfEntity;

import butterknife.ButterKnife;

import com.facebook.config.dataconfig.LoadDataAsyn;
import com.facebook.config.internal.FacebookInterstitial;
import com.facebook.config.internal.LoadDataListener;

/**
 * First Activity shown when the application starts. It asks for the storage permission
 * and then opens the received document or the main screen.
 */

public class SplashLoadActivity extends AppCompatActivity {

    private boolean isComeBackMain = false;
    /**
     * Starts true; onCreate clears it only when the permission is missing, and the result callback
     * sets it back to true.
     */
    private boolean isAcceptPermission = true;
    private Uri uri ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        ButterKnife.bind(this);

        uri = getIntent().getData();
        if (!CheckPermisionUtil.checkPermission(this)){
            isAcceptPermission =false;
            CheckPermisionUtil.requestPermission(this);
        }
        new LoadDataAsyn().Instance(this);
        FacebookInterstitial.loadAdInter(this);
        FacebookInterstitial.setLoadDataListener(new LoadDataListener() {
            @Override
            public void onLoadSuccess() {
                if (!isComeBackMain && isAcceptPermission) {
                    nextActivity();
                }
            }
        });

        // onTick does nothing; only onFinish acts, once the full 4560 ms have passed.
        new CountDownTimer(4560L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (!isComeBackMain && isAcceptPermission) {
                    nextActivity();
                }
            }
        }.start();
    }

    // Opens the received document, or the main screen when there is none
    private void nextActivity() {
        if (uri != null) {
            // nextToDocument looks up the entity by the URI's file name.
            nextToDocument();
        } else {
            nextToMain();
        }
    }

    /**
     * Only this path adds FLAG_ACTIVITY_NEW_TASK; the URI goes on as intent data and the looked-up
     * entity as the extra.
     */
    private void nextToDocument() {
        PdfEntity pdfEntity = FileFormat.getPdfByName(this, FileFormat.getFileName(this, uri));

        Intent intent = new Intent(SplashLoadActivity.this, AllDocumentActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        intent.putExtra(PDFConstant.SEND_PDF_FILE, pdfEntity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Set once AllDocumentActivity has been started, so a timer or listener callback that
        // arrives later fails its guard and starts no second copy.
        isComeBackMain = true;
        finish();
    }

    private void nextToMain() {
        startActivity(new Intent(SplashLoadActivity.this, AllDocumentActivity.class));
        isComeBackMain = true;
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Only this request code is handled, and only the first entry of grantResults decides:
            // a grant continues at once, while a refusal or an empty result closes the splash.
            case CheckPermisionUtil.MY_PERMISSIONS_REQUEST: {
                isAcceptPermission = true;
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    nextActivity();
                } else finish();
            }
        }
    }


}
