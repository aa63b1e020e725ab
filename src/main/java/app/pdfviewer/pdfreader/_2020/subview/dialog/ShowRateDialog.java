/*
 * Shows a five-star rating dialog and reacts to the first star the user taps. The constructor
 * inflates the layout, hands it to the AlertDialog and sets this dialog as the click listener of
 * all five star images. Any tap records a "rated" flag in the app's private preferences and fills
 * the stars up to the tapped one. One to four stars then show a thank-you toast, five stars open
 * the app's store page, and in every case the dialog closes. The Activity passed in supplies the
 * package name, the preferences and the context for toasts and intents.
 */
package app.pdfviewer.pdfreader._2020.subview.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.pdfviewer.pdfreader._2020.R;
import app.pdfviewer.pdfreader._2020.paticeal.PDFConstant;

public class ShowRateDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Inflated with a null parent, so the layout_ attributes of the layout's root element are not
     * applied against a container; setView attaches it to the dialog.
     */
    private View rootView;
    /**
     * Set by initViews; onClick relies on all five being found in send_rate_dialog.
     */
    private ImageView ivRate_1_star, ivRate_2_star, ivRate_3_star, ivRate_4_star, ivRate_5_star;
    private Activity mActivity;

    public ShowRateDialog(Activity activity) {
        super(activity);
        rootView = LayoutInflater.from(activity).inflate(R.layout.send_rate_dialog, null);
        this.setView(rootView);
        mActivity = activity;
        initViews();
    }


    private void initViews() {
        ivRate_1_star = rootView.findViewById(R.id.iv_1_star);
        ivRate_2_star = rootView.findViewById(R.id.iv_2_star);
        ivRate_3_star = rootView.findViewById(R.id.iv_3_star);
        ivRate_4_star = rootView.findViewById(R.id.iv_4_star);
        ivRate_5_star = rootView.findViewById(R.id.iv_5_star);

        ivRate_1_star.setOnClickListener(this);
        ivRate_2_star.setOnClickListener(this);
        ivRate_3_star.setOnClickListener(this);
        ivRate_4_star.setOnClickListener(this);
        ivRate_5_star.setOnClickListener(this);
    }

    public void launchMarket() {
        Uri uri = Uri.parse("market://details?id=" + mActivity.getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            mActivity.startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            try {
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + mActivity.getPackageName())));
            } catch (Exception e1) {
                Toast.makeText(mActivity, "unable to find market app", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Only shows a toast; the chosen star count is not stored or sent anywhere.
     */
    public void sendFeedback() {
        Toast.makeText(mActivity, "Thanks you!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // Written before the switch, so the flag is set on every click, including low ratings and
        // ids that fall to default. apply() saves without blocking the UI thread.
        mActivity.getSharedPreferences(PDFConstant.PDF_DATA_PRE, Context.MODE_PRIVATE).edit().putBoolean(PDFConstant.IS_RATED_IN_STORE, true).apply();
        switch (v.getId()) {
            // Each case lights the stars up to the tapped one and dims the rest. For example, the
            // third star sets stars one to three to iv_star_true and stars four and five to
            // iv_star_false.
            case R.id.iv_1_star:
                ivRate_1_star.setImageResource(R.drawable.iv_star_true);
                ivRate_2_star.setImageResource(R.drawable.iv_star_false);
                ivRate_3_star.setImageResource(R.drawable.iv_star_false);
                ivRate_4_star.setImageResource(R.drawable.iv_star_false);
                ivRate_5_star.setImageResource(R.drawable.iv_star_false);
                sendFeedback();

                // Closing right after the choice means each showing of the dialog takes a single
                // rating.
                dismiss();
                break;
            case R.id.iv_2_star:
                ivRate_1_star.setImageResource(R.drawable.iv_star_true);
                ivRate_2_star.setImageResource(R.drawable.iv_star_true);
                ivRate_3_star.setImageResource(R.drawable.iv_star_false);
                ivRate_4_star.setImageResource(R.drawable.iv_star_false);
                ivRate_5_star.setImageResource(R.drawable.iv_star_false);
                sendFeedback();
                dismiss();
                break;
            case R.id.iv_3_star:
                ivRate_1_star.setImageResource(R.drawable.iv_star_true);
                ivRate_2_star.setImageResource(R.drawable.iv_star_true);
                ivRate_3_star.setImageResource(R.drawable.iv_star_true);
                ivRate_4_star.setImageResource(R.drawable.iv_star_false);
                ivRate_5_star.setImageResource(R.drawable.iv_star_false);
                sendFeedback();
                dismiss();
                break;
            case R.id.iv_4_star:
                ivRate_1_star.setImageResource(R.drawable.iv_star_true);
                ivRate_2_star.setImageResource(R.drawable.iv_star_true);
                ivRate_3_star.setImageResource(R.drawable.iv_star_true);
                ivRate_4_star.setImageResource(R.drawable.iv_star_true);
                ivRate_5_star.setImageResource(R.drawable.iv_star_false);
                sendFeedback();
                dismiss();
                break;
            case R.id.iv_5_star:
                ivRate_1_star.setImageResource(R.drawable.iv_star_true);
                ivRate_2_star.setImageResource(R.drawable.iv_star_true);
                ivRate_3_star.setImageResource(R.drawable.iv_star_true);
                ivRate_4_star.setImageResource(R.drawable.iv_star_true);
                ivRate_5_star.setImageResource(R.drawable.iv_star_true);
                // Only the five-star path leaves the app for the store listing.
                launchMarket();
                dismiss();
                break;
            // Other ids change no images, though the preference flag above is already written.
            default:
                break;
        }
    }
}
