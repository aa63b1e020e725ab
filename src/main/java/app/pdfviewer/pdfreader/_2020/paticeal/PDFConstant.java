/*
 * Holds shared preference keys and counts entries into documents to prompt for a store rating.
 * init raises a counter in the "pdf_database" preferences on its first three calls, from 0 up to
 * 3. From the fourth call on, it shows the rating dialog every time until IS_RATED_IN_STORE is
 * true.
 */
package app.pdfviewer.pdfreader._2020.paticeal;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import app.pdfviewer.pdfreader._2020.subview.dialog.ShowRateDialog;

public class PDFConstant {

    public static final String SEND_PDF_FILE = "SEND_PDF_FILE";
    public static final String TIME_INTO_DOCUMENT = "TIME_INTO_DOCUMENT";
    public static final String IS_RATED_IN_STORE = "IS_RATED_IN_STORE";
    public static final String PDF_DATA_PRE = "pdf_database";

    public static void init(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PDF_DATA_PRE, Context.MODE_PRIVATE);
        int times = sharedPreferences.getInt(TIME_INTO_DOCUMENT, 0);

        if (times < 3) {
            sharedPreferences.edit().putInt(TIME_INTO_DOCUMENT, times + 1).apply();
        } else {
            if (!sharedPreferences.getBoolean(IS_RATED_IN_STORE, false)) {
                // The context must be an Activity, or this cast throws.
                new ShowRateDialog((Activity) context).show();
            }
        }
    }

}
