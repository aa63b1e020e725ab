/*
 * Lists recently opened PDFs from a ViewModel's LiveData and lets a host search and sort them.
 * onCreateView binds the views, gets the ViewModel and attaches an empty adapter. onViewCreated
 * then observes the LiveData, and each emission goes through initData, which copies the list into
 * an index-keyed map, switches the empty-state text and refills the adapter. searchFiles,
 * sortByName and sortByDate rebuild their output from that map, not from what the adapter
 * currently shows, and do nothing before the first emission.
 */
package app.pdfviewer.pdfreader._2020.subview.frmt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.pdfviewer.pdfreader._2020.R;
import app.pdfviewer.pdfreader._2020.paticeal.adapter.PdfFileNoAdsAdapter;
import app.pdfviewer.pdfreader._2020.paticeal.entity.PdfEntity;
import app.pdfviewer.pdfreader._2020.subview.custom_view.ViewModelRecent;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class LastOpenFragment extends Fragment {
    @BindView(R.id.tv_no_pdf_files)
    TextView tv_no_files;
    @BindView(R.id.rcv_list_pdf_recent)
    RecyclerView rcv_list_pdf_recent;
    private ViewModelRecent mViewModel;
    private PdfFileNoAdsAdapter pdfAdapter;
    /**
     * Direction for the next sortByName call, where true means ascending; it is flipped after
     * every sort.
     */
    private boolean isNameAscending = true;
    /**
     * The same toggle for sortByDate, where true means oldest first.
     */
    private boolean isDateAscending = true;
    /**
     * Keys run from 0 to size minus 1 in delivery order, which the index loops below depend on;
     * the map is null until the first emission.
     */
    private HashMap<Integer, PdfEntity> filesHashMap;

    public static LastOpenFragment newInstance() {
        return new LastOpenFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_last_open, container, false);
        ButterKnife.bind(this, view);

        // The factory passes the Application to the ViewModel; scoping it to this fragment ties
        // its lifetime to the fragment, not to the activity.
        mViewModel = ViewModelProviders.of(this, new ViewModelRecent.RecentFactory(requireActivity().getApplication())).get(ViewModelRecent.class);
        // Starts empty; rows arrive only through initData once the LiveData emits.
        pdfAdapter = new PdfFileNoAdsAdapter(getActivity(), new ArrayList<>());
        rcv_list_pdf_recent.setAdapter(pdfAdapter);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Observe Live data return  with onChange
        mViewModel.getPdfLiveData().observe(getViewLifecycleOwner(), new Observer<List<PdfEntity>>() {
            @Override
            public void onChanged(List<PdfEntity> pdfEntities) {
                // list pdf change
                // with observer = onChanging data auto
                initData(pdfEntities);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Filter for list pdf
     *
     * @param string: string search
     */
    public void searchFiles(String string) {
        if (filesHashMap == null) return;
        List<PdfEntity> files = new ArrayList<>();
        for (int i = 0; i < filesHashMap.size(); i++) {
            // Case-insensitive substring match, so "rep" matches "Report.pdf" and an empty string
            // matches every file. requireNonNull throws if an index has no entry.
            if (Objects.requireNonNull(filesHashMap.get(i)).getName().toUpperCase().contains(string.toUpperCase())) {
                files.add(filesHashMap.get(i));
            }
        }
        pdfAdapter.clear();
        pdfAdapter.addAll(files);
    }

    /**
     * Sort the pdf list by name,
     * alternating between ascending and descending on each call
     */
    public void sortByName() {
        if (filesHashMap == null) return;
        List<PdfEntity> files = new ArrayList<>();
        for (int i = 0; i < filesHashMap.size(); i++) {
            files.add(filesHashMap.get(i));
        }
        // String.compareTo orders by character code and is case-sensitive, so "Zeta" sorts before
        // "alpha".
        Collections.sort(files, new Comparator<PdfEntity>() {
            @Override
            public int compare(PdfEntity obj1, PdfEntity obj2) {
                if (isNameAscending) {
                    return obj1.getName().compareTo(obj2.getName());
                } else {
                    return obj2.getName().compareTo(obj1.getName());
                }
            }
        });

        // Flipped after sorting, so the first call sorts ascending and the next call descending.
        isNameAscending = !isNameAscending;
        pdfAdapter.clear();
        pdfAdapter.addAll(files);
    }

    /**
     * Sort pdf list file by date,
     * alternating between oldest first and newest first on each call
     */
    public void sortByDate() {
        if (filesHashMap == null) return;
        List<PdfEntity> files = new ArrayList<>();
        for (int i = 0; i < filesHashMap.size(); i++) {
            files.add(filesHashMap.get(i));
        }
        Collections.sort(files, new Comparator<PdfEntity>() {
            @Override
            public int compare(PdfEntity obj1, PdfEntity obj2) {
                if (isDateAscending) {
                    // Long.compare orders the two date values without the overflow that
                    // subtracting them could cause.
                    return Long.compare(obj1.getDate(), obj2.getDate());
                } else {
                    return Long.compare(obj2.getDate(), obj1.getDate());
                }
            }
        });
        isDateAscending = !isDateAscending;
        pdfAdapter.clear();
        pdfAdapter.addAll(files);
    }

    /**
     * init data when fragment call
     *
     * @param list: list pdf
     */
    private void initData(List<PdfEntity> list) {
        // A fresh map on each emission keeps entries from an earlier, longer list from lingering.
        filesHashMap = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            filesHashMap.put(i, list.get(i));
        }
        // An empty list shows the no-files text in place of the list; a non-empty one reverses
        // that.
        if (list.size() == 0) {
            tv_no_files.setVisibility(View.VISIBLE);
            rcv_list_pdf_recent.setVisibility(View.GONE);
        } else {
            tv_no_files.setVisibility(View.GONE);
            rcv_list_pdf_recent.setVisibility(View.VISIBLE);
        }
        pdfAdapter.clear();
        pdfAdapter.addAll(list);
    }
}
