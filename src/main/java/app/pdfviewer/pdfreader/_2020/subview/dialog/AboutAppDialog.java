/*
 * Shows a fixed about box: newInstance builds the dialog with the no-background theme, the
 * constructor inflates the layout and binds its views, and initDataPdf then fills the name,
 * version and email fields. A tap on the confirm view closes it.
 */
package app.pdfviewer.pdfreader._2020.subview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.pdfviewer.pdfreader._2020.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class AboutAppDialog extends Dialog {
    @BindView(R.id.tv_name_bookmark_pdf) TextView tv_name;
    @BindView(R.id.tv_version_app) TextView tv_version;
    @BindView(R.id.tv_email) TextView tv_email;
    private Context context;

    /**
     * The context is stored before initDataPdf runs because that method reads its strings through
     * it; the constructor cannot do this, since it runs before the field is set.
     */
    public static AboutAppDialog newInstance(Context context) {
        AboutAppDialog aboutAppDialog = new AboutAppDialog(context,R.style.MyThemeDialogNoBg);
        aboutAppDialog.context = context;
        aboutAppDialog.initDataPdf();
        return aboutAppDialog;
    }
    private AboutAppDialog(@NonNull Context context,int theme) {
        super(context,theme);
        setContentView(R.layout.infor_app_dialog);
        ButterKnife.bind(this);
    }

    private void initDataPdf() {
        tv_name.setText(context.getString(R.string.app_name));
        // The version text is a fixed literal and is not read from the package.
        tv_version.setText("1.0");
        tv_email.setText(context.getString(R.string.email_app));
    }

    @OnClick(R.id.tv_confirm)
    void onClick() {
        dismiss();
    }
}
