/*
 * Asks for a new file name while showing the current one. The public constructor inflates and
 * binds the layout and makes the window fill the screen and resize with the keyboard. init must
 * then supply the entity, context and callback. Confirm calls onResult.rename and then closes the
 * dialog; rename takes no arguments, so the entered text is read through getNewName. Cancel only
 * closes the dialog.
 */
package app.pdfviewer.pdfreader._2020.subview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.pdfviewer.pdfreader._2020.R;
import app.pdfviewer.pdfreader._2020.paticeal.entity.PdfEntity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Objects;

public class RenameFileDialog extends Dialog {
    private OnResult onResult;

    public interface OnResult {
        void rename();
    }

    @BindView(R.id.edt_new_name)
    EditText edtNewName;
    @BindView(R.id.tv_name_bookmark_pdf)
    TextView tvName;

    private PdfEntity pdfEntity;
    private Context context;

    public RenameFileDialog(@NonNull Context context, int theme) {
        super(context, theme);

        setContentView(R.layout.rename_file_pdf_dialog);
        ButterKnife.bind(this);
        // ADJUST_RESIZE shrinks the window when the keyboard opens. requireNonNull fails fast if
        // there is no window, so the later getWindow calls can assume one exists.
        Objects.requireNonNull(getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Changes to the window attributes take effect only when they are written back through
        // setAttributes.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Must run before confirm is tapped, because onclick calls onResult directly.
     */
    public void init(PdfEntity pdfEntity, Context context, OnResult onResult) {
        this.pdfEntity = pdfEntity;
        this.context = context;
        this.onResult = onResult;
        initData();
    }

    public String getNewName() {
        // Returns the raw text, without trimming or checks.
        return edtNewName.getText().toString();
    }

    private void initData() {
        if (pdfEntity != null) {
            tvName.setText(pdfEntity.getName());
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    void onclick(View view) {
        // Cancel goes straight to dismiss. Confirm runs the callback first, while the dialog and
        // its edit field are still intact.
        switch (view.getId()) {
            case R.id.tv_cancel:
                break;
            case R.id.tv_confirm:
                onResult.rename();
                break;
        }
        dismiss();
    }
}
