/*
 * Turns taps on RecyclerView rows into onItemClick calls. Each touch event the list offers for
 * interception goes to a GestureDetector whose only override reports a single tap up. When that
 * happens over a child with a valid adapter position, the listener gets the child view and its
 * position, and the event is taken from the row. Every other event passes through.
 */
package app.pdfviewer.pdfreader._2020.paticeal;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a single tap on a RecyclerView row as onItemClick with the row's adapter position.
 * The context may be null; the detector then uses the default touch settings.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private final OnItemClickListener mListener;
    private final GestureDetector mGestureDetector;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // The detector answers true only for the up event of a single tap, so downs and moves
        // return false and drags still scroll the list.
        if (child != null && mGestureDetector.onTouchEvent(e)) {
            int position = rv.getChildAdapterPosition(child);
            // A row being removed, or an adapter changed before the next layout, has NO_POSITION;
            // taps on it are dropped.
            if (position != RecyclerView.NO_POSITION) {
                mListener.onItemClick(child, position);
                // Intercepting sends the row a cancel, so it does not also act on this tap.
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
