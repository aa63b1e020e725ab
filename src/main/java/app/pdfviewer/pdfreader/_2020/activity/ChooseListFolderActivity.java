/*
 * Browses external storage one folder at a time. A chosen PDF opens in PdfViewerActivity, and when
 * the activity is started with the PICK_KEY_FILE action, a chosen .pfx file is returned as the
 * result instead. onCreate builds the mUpdateFiles runnable, which lists the current folder into
 * the adapter. Each folder change and each file-system event only reassigns mDirectory or posts
 * that runnable on the main-thread handler. mDirectory and mPositions are static, so all instances
 * share them, and scroll positions are kept per absolute folder path and restored at the end of
 * each refresh.
 */
package app.pdfviewer.pdfreader._2020.activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pdfviewer.pdfreader._2020.R;
import app.pdfviewer.pdfreader._2020.paticeal.PDFConstant;
import app.pdfviewer.pdfreader._2020.paticeal.adapter.ListFolderAdapter;
import app.pdfviewer.pdfreader._2020.paticeal.entity.PdfEntity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.artifex.mupdfdemo.ChoosePDFItem;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists a folder's subfolders and matching files in adapter order: parent row if any, then
 * folders, then files. onItemClick depends on that order.
 */
public class ChooseListFolderActivity extends AppCompatActivity implements ListFolderAdapter.OnItemClickListener {
    @BindView(R.id.rcv_folder)
    RecyclerView rcvFolder;

    /**
     * Intent action that switches the browser to key-file mode; any other action, or none, means
     * PDF mode.
     */
    public final static String PICK_KEY_FILE = "com.artifex.mupdfdemo.PICK_KEY_FILE";
    private Purpose mPurpose;
    private File mTopDirectory;
    /**
     * Parent of mDirectory, or null while mDirectory equals mTopDirectory; when set, it fills
     * adapter position 0 and shifts every other row down by one.
     */
    private File mParent;
    /**
     * mDirs and mFiles hold the sorted result of the last refresh, and onItemClick indexes into
     * them directly, so they must stay in step with the adapter rows.
     */
    private File[] mDirs;
    private File[] mFiles;
    private List<ChoosePDFItem> mFolders;
    /**
     * Static, so it outlives a single instance, but onCreate resets it to the storage root
     * whenever storage is mounted.
     */
    private static File mDirectory;
    private ListFolderAdapter mFolderAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Saving the last position info
     */
    private static Map<String, Integer> mPositions = new HashMap<>();

    private Handler mHandler;
    private Runnable mUpdateFiles;
    private FileObserver observeDirectory;
    private String TAG  = ChooseListFolderActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        ButterKnife.bind(this);

        mFolders = new ArrayList<>();
        mFolderAdapter = new ListFolderAdapter(mFolders,this);
        rcvFolder.setAdapter(mFolderAdapter);
        // rcvFolder must already carry a LinearLayoutManager, since none is created here; onPause,
        // onItemClick and lastPosition all call through this reference.
        layoutManager = (LinearLayoutManager) rcvFolder.getLayoutManager();

        Intent intent = getIntent();
        //要判断是选择密钥还是选择PDF
        mPurpose = PICK_KEY_FILE.equals(intent.getAction()) ? Purpose.PickKeyFile : Purpose.PickPDF;

        String state = Environment.getExternalStorageState();
        // Only mounted or read-only mounted storage is browsed; otherwise onCreate returns after
        // showing the dialog, before the handler, runnable and observer are created, and the null
        // check in onDestroy covers the observer left unset on this path.
        if (!Environment.MEDIA_MOUNTED.equals(state) && !Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            //验证存储卡是否已挂载
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.no_media_warning);
            alert.setMessage(R.string.no_media_hint);
            AlertDialog dialog = alert.create();
            dialog.setButton(AlertDialog.BUTTON_POSITIVE,getString(R.string.dismiss), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            dialog.show();
            return;
        }
        //初始化内部存储路径
        mDirectory = Environment.getExternalStorageDirectory();
        // Navigation upward stops at this folder, because no parent row is added while mDirectory
        // equals it.
        mTopDirectory = Environment.getExternalStorageDirectory();
        mHandler = new Handler();
        //更新文件显示
        mUpdateFiles = new Runnable() {
            public void run() {
                //改标题
                setTitle(mDirectory.toString());
                mParent = null;
                //判断是否是顶层目录
                if (!mDirectory.equals(mTopDirectory)) {
                    //则获取父目录
                    mParent = mDirectory.getParentFile();
                }
                //获取子目录
                mDirs = mDirectory.listFiles(new FileFilter() {
                    public boolean accept(File file) {
                        return file.isDirectory();
                    }
                });

                // listFiles returns null when the path can't be listed, so an empty array keeps
                // the sorts, loops and index arithmetic below working.
                if (mDirs == null) {
                    mDirs = new File[0];
                }
                //获取目录中全部的pdf或key文件
                mFiles = mDirectory.listFiles(new FileFilter() {
                    public boolean accept(File file) {
                        if (file.isDirectory()) {
                            return false;
                        }
                        String suffix = ".pdf";
                        String fileName = file.getName().toLowerCase();
                        // Names are lower-cased before the suffix test, so "REPORT.PDF" matches in
                        // PDF mode and "Key.PFX" matches in key-file mode.
                        switch (mPurpose) {
                            default:
                            case PickPDF:
                                suffix = ".pdf";
                                return fileName.endsWith(suffix);
                            case PickKeyFile:
                                suffix = ".pfx";
                                return fileName.endsWith(suffix);
                        }
                    }
                });

                if (mFiles == null) {
                    mFiles = new File[0];
                }
                // Both arrays are sorted case-insensitively by name, e.g. "b.pdf" before "C.pdf",
                // and the rows are added below in the same order, so a row position maps straight
                // back to an array index.
                Arrays.sort(mFiles, new Comparator<File>() {
                    public int compare(File arg0, File arg1) {
                        return arg0.getName().compareToIgnoreCase(arg1.getName());
                    }
                });
                Arrays.sort(mDirs, new Comparator<File>() {
                    public int compare(File arg0, File arg1) {
                        return arg0.getName().compareToIgnoreCase(arg1.getName());
                    }
                });
                //刷新适配器显示内容
                mFolderAdapter.clear();
                if (mParent != null) {
                    // The parent row carries the current folder's path, not the parent's name.
                    mFolderAdapter.add(new ChoosePDFItem(ChoosePDFItem.Type.PARENT, mDirectory.toString()));
                }
                for (File dir : mDirs) {
                    mFolderAdapter.add(new ChoosePDFItem(ChoosePDFItem.Type.DIR, dir.getName()));
                }
                for (File file : mFiles) {
                    mFolderAdapter.add(new ChoosePDFItem(ChoosePDFItem.Type.DOC, file.getName()));
                }
                //恢复上次的位置
                lastPosition();
            }
        };
        // The first listing is posted rather than run inline, so it runs after onCreate returns.
        mHandler.post(mUpdateFiles);
        //观察目录的变化。文件夹中有变化，加载的文件内容也要刷新
        observeDirectory = new FileObserver(mDirectory.getPath(),
                FileObserver.CREATE | FileObserver.DELETE) {
            // Events come on the observer's own thread, so the refresh is posted to the handler.
            // Only the starting folder is watched, and only for creates and deletes, until the
            // activity is destroyed.
            public void onEvent(int event, String path) {
                mHandler.post(mUpdateFiles);
            }
        };
        // Only the starting folder's path is watched, but an event there refreshes whichever
        // folder mDirectory points to at that moment.
        observeDirectory.startWatching();
    }

    /**
     * 上次停止的位置
     */
    private void lastPosition() {
        // The key is the absolute path, so each folder keeps its own first visible row; a folder
        // with no saved entry stays wherever the refresh leaves the list.
        String key = mDirectory.getAbsolutePath();
        if (mPositions.containsKey(key)) {
            layoutManager.scrollToPosition(mPositions.get(key));
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        //保留最后一次的位置
        if (mDirectory != null) {
            // Because mPositions is static, a later instance of this activity that reaches the
            // same folder scrolls back to this row.
            mPositions.put(mDirectory.getAbsolutePath(), layoutManager.findFirstVisibleItemPosition());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (observeDirectory != null) {
            // After this, the observer stops delivering events, so no refresh is posted for a
            // destroyed activity.
            observeDirectory.stopWatching();
        }
    }

    /**
     * Maps a row back to its source through the row order. With a parent row, position 0 goes up,
     * positions 1 to mDirs.length enter a subfolder, and the rest open files. Example: with a
     * parent row, 2 subfolders and position 4, numRes is 3 and the file index is 1. The scroll
     * position is saved first, so the folder being left can be restored later.
     */
    @Override
    public void onItemClick(int position) {
        //保留最后一次的位置
        mPositions.put(mDirectory.getAbsolutePath(), layoutManager.findFirstVisibleItemPosition());
        //判断是否进入了父目录
        if (position < (mParent == null?0:1)) {
            // Changing folders only moves mDirectory; the posted runnable rebuilds the rows and
            // restores that folder's saved position.
            mDirectory = mParent;
            mHandler.post(mUpdateFiles);
        } else {
            //先判断是父目录还是子目录

            int numRes = position - (mParent == null? 0: 1);
            // numRes counts from the first subfolder, so values below mDirs.length are folders and
            // the remainder indexes mFiles.
            if (numRes < mDirs.length) {
                mDirectory = mDirs[numRes];
                mHandler.post(mUpdateFiles);
            } else {
                //减去子目录，获取到文件的索引值
                int ind = numRes - mDirs.length;
                // This plain file URI is what the intent carries; the FileProvider URI below is
                // used only for the check.
                Uri uri = Uri.fromFile(mFiles[ind]);

                PdfEntity pdfEntity = new PdfEntity();
                pdfEntity.setPath(mFiles[ind].getAbsolutePath());
                pdfEntity.setName(mFiles[ind].getName());
                pdfEntity.setSize(mFiles[ind].length());
                // lastModified is in milliseconds; dividing by 1000 stores seconds.
                pdfEntity.setDate(mFiles[ind].lastModified() / 1000);

                // The file must be reachable through the FileProvider before it is opened
                Uri uriForFile = FileProvider.getUriForFile(
                        this,
                        "app.pdfviewer.pdfreader.2020.fileprovider",
                        mFiles[ind]);

                Log.d(TAG, "onItemClick: "+uriForFile);
                ContentResolver cr = getApplicationContext().getContentResolver();
                // getUriForFile above throws if the file lies outside the provider's configured
                // paths. A null cursor returns here without opening anything, and a non-null
                // cursor is closed at once because only its existence is checked.
                Cursor cursor = cr.query(uriForFile, null, null, null, null);
                if (cursor == null) return;
                cursor.close();

                Intent intent = new Intent(this, PdfViewerActivity.class);

                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(uri);
                intent.putExtra(PDFConstant.SEND_PDF_FILE, pdfEntity);

                // In PDF mode the viewer starts and this browser stays on the back stack; in
                // key-file mode the same intent becomes the result and the browser closes.
                switch (mPurpose) {
                    default:
                    case PickPDF:
                        startActivity(intent);
                        break;
                    case PickKeyFile:
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                }
            }
        }
    }
}
