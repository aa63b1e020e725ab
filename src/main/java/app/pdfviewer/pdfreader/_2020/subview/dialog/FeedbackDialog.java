/*
 * The constructor inflates and binds the layout and sets the window to pan rather than resize when
 * the keyboard opens. One click handler serves both buttons and dismisses the dialog at its end.
 */
package app.pdfviewer.pdfreader._2020.subview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import app.pdfviewer.pdfreader._2020.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Objects;

/**
 * Feedback input dialog with cancel and send buttons; either one closes it. Send first hands the
 * text to an email app.
 */
public class FeedbackDialog extends Dialog {
    @BindView(R.id.edt_feedback_user) EditText edtFeedback;

    private Context context;

    public static FeedbackDialog newInstance(Context context) {
        return new FeedbackDialog(context,R.style.MyThemeDialogNoBg);
    }

    private FeedbackDialog(@NonNull Context context, int theme) {
        super(context,theme);
        this.context = context;
        setContentView(R.layout.send_feedback_dialog);
        ButterKnife.bind(this);
        // requireNonNull fails fast if the dialog has no window. ADJUST_PAN keeps the edit field
        // visible by shifting the window instead of resizing it.
        Objects.requireNonNull(getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_send_feedback})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_send_feedback:
                String feedback = edtFeedback.getText().toString();
                // ACTION_SENDTO with a mailto URI is handled only by apps that accept mailto
                // links. The address comes from the email_app string resource, and the typed text
                // goes in EXTRA_TEXT.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.email_app)));
                intent.putExtra(Intent.EXTRA_TEXT, feedback);
                context.startActivity(intent);
                break;
        }
        // This line runs after either case, so send also closes the dialog once the email activity
        // has been started.
        dismiss();
    }
}
