package app.pdfviewer.pdfreader._2020.subview.frmt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.pdfviewer.pdfreader._2020.R;
import app.pdfviewer.pdfreader._2020.paticeal.FileFormat;
import app.pdfviewer.pdfreader._2020.paticeal.adapter.PdfFileAdapter;
import app.pdfviewer.pdfreader._2020.paticeal.entity.PdfEntity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists every PDF the media store knows, in the order of the "pdf_sort" preference, with in-place
 * search and toggling name or date sorts.
 */
public class AllDocumentFragment extends Fragment {
    @BindView(R.id.rcv_list_pdf_file)
    RecyclerView mListPdf;
    @BindView(R.id.tv_no_pdf_files)
    TextView tv_no_files;
    @BindView(R.id.layout_pdf_main)
    LinearLayout layoutNativeAds;
    private PdfFileAdapter pdfAdapter;
    /**
     * Direction flags. True means the next call sorts ascending; each sort flips its own flag.
     */
    private boolean isNameAscending = true;
    private boolean isDateAscending = true;
    /**
     * The list as last loaded. Null until then, so search and sort do nothing before it.
     */
    private List<PdfEntity> pdfFiles;

    public static AllDocumentFragment newInstance() {
        return new AllDocumentFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_document, container, false);
        ButterKnife.bind(this, view);
        pdfAdapter = new PdfFileAdapter(getActivity(), new ArrayList<>());
        mListPdf.setAdapter(pdfAdapter);
        return view;
    }

    /**
     * Reloads on every resume, so files added, renamed or deleted elsewhere show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData(FileFormat.getPdfFileList(getActivity()));
    }

    /**
     * Filter for list pdf, case-insensitive; an empty query keeps every file.
     *
     * @param string: string search
     */
    public void searchFiles(String string) {
        if (pdfFiles == null) return;
        List<PdfEntity> files = new ArrayList<>();
        for (PdfEntity pdfEntity : pdfFiles) {
            if (pdfEntity.getName().toUpperCase().contains(string.toUpperCase())) {
                files.add(pdfEntity);
            }
        }
        pdfAdapter.clear();
        pdfAdapter.addAll(files);
    }

    /**
     * Sort the pdf list by name, alternating between ascending and descending on each call
     */
    public void sortByName() {
        if (pdfFiles == null) return;
        List<PdfEntity> files = new ArrayList<>(pdfFiles);
        Collections.sort(files, (obj1, obj2) -> isNameAscending ? obj1.getName().compareTo(obj2.getName()) : obj2.getName().compareTo(obj1.getName()));
        isNameAscending = !isNameAscending;
        pdfAdapter.clear();
        pdfAdapter.addAll(files);
    }

    /**
     * Sort pdf list file by date, alternating between oldest first and newest first on each call
     */
    public void sortByDate() {
        if (pdfFiles == null) return;
        List<PdfEntity> files = new ArrayList<>(pdfFiles);
        Collections.sort(files, (obj1, obj2) -> isDateAscending ? Long.compare(obj1.getDate(), obj2.getDate()) : Long.compare(obj2.getDate(), obj1.getDate()));
        isDateAscending = !isDateAscending;
        pdfAdapter.clear();
        pdfAdapter.addAll(files);
    }

    /**
     * An empty or null list shows the "no files" text instead of the list.
     *
     * @param list: list pdf
     */
    private void initData(List<PdfEntity> list) {
        pdfFiles = list == null ? new ArrayList<>() : list;
        if (pdfFiles.size() == 0) {
            tv_no_files.setVisibility(View.VISIBLE);
            mListPdf.setVisibility(View.GONE);
        } else {
            tv_no_files.setVisibility(View.GONE);
            mListPdf.setVisibility(View.VISIBLE);
        }
        pdfAdapter.clear();
        pdfAdapter.addAll(pdfFiles);
    }
}
