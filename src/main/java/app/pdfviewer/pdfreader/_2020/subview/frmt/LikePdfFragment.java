/*
 * Lists favourite PDFs delivered by a ViewModel's LiveData, with search and toggling sorts for the
 * host to call. Views are bound and an empty adapter is attached in onCreateView, and
 * onViewCreated subscribes to the LiveData. Every emission passes through initData, which keeps an
 * index-keyed copy of the list, shows or hides the empty-state text and refills the adapter. The
 * search and sort methods always start from that copy, so sorting after a search shows the full
 * list again; before any emission they return at once.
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
import app.pdfviewer.pdfreader._2020.subview.custom_view.ViewModelLike;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class LikePdfFragment extends Fragment {
    @BindView(R.id.tv_no_pdf_files)
    TextView tv_no_files;
    @BindView(R.id.rcv_list_pdf_favorite)
    RecyclerView rcv_list_pdf_favorite;
    private ViewModelLike mViewModel;
    private PdfFileNoAdsAdapter pdfAdapter;
    /**
     * True sorts the next sortByName call ascending; it is flipped after each call.
     */
    private boolean isNameAscending = true;
    /**
     * True sorts the next sortByDate call oldest first; it is flipped after each call.
     */
    private boolean minDate = true;
    /**
     * Index keys run from 0 to size minus 1 as filled by initData; the map is null until the
     * LiveData first emits.
     */
    private HashMap<Integer, PdfEntity> filesMap;


    public static LikePdfFragment newInstance() {
        return new LikePdfFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pdf_like, container, false);
        ButterKnife.bind(this, view);
        // bind viewModel
        mViewModel = ViewModelProviders.of(this, new ViewModelLike.FavoriteFactory(requireActivity().getApplication())).get(ViewModelLike.class);

        // init views
        pdfAdapter = new PdfFileNoAdsAdapter(getActivity(), new ArrayList<>());
        // The adapter starts empty and is filled only by initData.
        rcv_list_pdf_favorite.setAdapter(pdfAdapter);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound to the view lifecycle, so updates stop once the view is destroyed and never reach
        // unbound fields.
        mViewModel.getPdfLiveData().observe(getViewLifecycleOwner(), new Observer<List<PdfEntity>>() {
            @Override
            public void onChanged(List<PdfEntity> pdfEntities) {
                initData(pdfEntities);
            }
        });
    }

    /**
     * Filter for list pdf
     *
     * @param s: string search
     */
    public void searchFiles(String s) {
        if (filesMap == null) return;
        List<PdfEntity> files = new ArrayList<>();
        for (int i = 0; i < filesMap.size(); i++) {
            // Compares upper-cased copies, so "INV" matches "invoice.pdf". requireNonNull throws
            // if an index between 0 and size minus 1 has no entry.
            if (Objects.requireNonNull(filesMap.get(i)).getName().toUpperCase().contains(s.toUpperCase())) {
                files.add(filesMap.get(i));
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
        if (filesMap == null) return;
        List<PdfEntity> files = new ArrayList<>();
        for (int i = 0; i < filesMap.size(); i++) {
            files.add(filesMap.get(i));
        }
        Collections.sort(files, new Comparator<PdfEntity>() {
            @Override
            public int compare(PdfEntity obj1, PdfEntity obj2) {
                if (isNameAscending) {
                    // Natural String order is case-sensitive, so uppercase names sort before
                    // lowercase ones.
                    return obj1.getName().compareTo(obj2.getName());
                } else {
                    return obj2.getName().compareTo(obj1.getName());
                }
            }
        });
        // Toggled only after sorting, so repeated calls alternate ascending and descending,
        // starting with ascending.
        isNameAscending = !isNameAscending;
        pdfAdapter.clear();
        pdfAdapter.addAll(files);

    }

    /**
     * Sort pdf list file by date,
     * alternating between oldest first and newest first on each call
     */
    public void sortByDate() {
        if (filesMap == null) return;
        List<PdfEntity> files = new ArrayList<>();
        for (int i = 0; i < filesMap.size(); i++) {
            files.add(filesMap.get(i));
        }
        Collections.sort(files, new Comparator<PdfEntity>() {
            @Override
            public int compare(PdfEntity obj1, PdfEntity obj2) {
                if (minDate) {
                    // Dates are compared as long values; the minDate flag picks the order and is
                    // then flipped below.
                    return Long.compare(obj1.getDate(), obj2.getDate());
                } else {
                    return Long.compare(obj2.getDate(), obj1.getDate());
                }
            }
        });

        minDate = !minDate;
        pdfAdapter.clear();
        pdfAdapter.addAll(files);
    }

    /**
     * init data when fragment call
     *
     * @param list: list pdf
     */
    private void initData(List<PdfEntity> list) {
        // Replaced on every emission so the map matches the latest list exactly.
        filesMap = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            filesMap.put(i, list.get(i));
        }
        // The no-files text and the list swap visibility depending on whether this emission is
        // empty.
        if (list.size() == 0) {
            tv_no_files.setVisibility(View.VISIBLE);
            rcv_list_pdf_favorite.setVisibility(View.GONE);
        } else {
            tv_no_files.setVisibility(View.GONE);
            rcv_list_pdf_favorite.setVisibility(View.VISIBLE);
        }
        pdfAdapter.clear();
        pdfAdapter.addAll(list);
    }
}
