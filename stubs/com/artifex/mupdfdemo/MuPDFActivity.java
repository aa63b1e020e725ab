/*
 * Stand-in for the MuPDF reader activity, an outside PDF renderer that is not rebuilt here.
 * It renders no pages: it shows which document the intent's data names and the favourite button
 * that subclasses wire up.
 */
package com.artifex.mupdfdemo;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class MuPDFActivity extends AppCompatActivity {
    protected ImageButton mFavoriteButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        mFavoriteButton = new ImageButton(this);
        TextView documentName = new TextView(this);
        Uri uri = getIntent().getData();
        documentName.setText(uri == null ? "" : uri.getLastPathSegment());
        layout.addView(mFavoriteButton);
        layout.addView(documentName);
        setContentView(layout);
    }
}
