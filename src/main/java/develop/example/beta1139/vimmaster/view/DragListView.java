/*
 * Runs a drag across three parties. The knob's listener starts it through onKnobTouchEvent, the
 * list then claims every later touch, and each move reorders the adapter and moves PopupView's
 * floating copy of the row. mIsDragging is the only shared flag: the knob's down event sets it and
 * up or cancel clears it. The adapter's startDrag, doDrag and stopDrag are always called in that
 * order.
 */
package develop.example.beta1139.vimmaster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import develop.example.beta1139.vimmaster.adapter.VimMastersTabSettingsListViewItemAdapter;

/**
 * ListView whose rows are reordered by dragging their knob. A press on a knob starts the drag;
 * from then on the list takes the touch events itself until the finger is lifted.
 */
public class DragListView extends ListView {
    private PopupView mPopupView;
    private boolean mIsDragging = false;

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPopupView = new PopupView(context);
    }

    private VimMastersTabSettingsListViewItemAdapter getItemAdapter() {
        return (VimMastersTabSettingsListViewItemAdapter) getAdapter();
    }

    /**
     * Called from a knob's touch listener with the event in the row's coordinates.
     */
    public void onKnobTouchEvent(MotionEvent event, int position) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mIsDragging = true;
            getItemAdapter().startDrag(position);
            // getChildAt takes a child index, not an adapter position: with position 7 and first
            // visible row 5, the pressed row is child 2.
            mPopupView.startDrag((int) event.getX(), (int) event.getY(), getChildAt(position - getFirstVisiblePosition()), position);
            invalidateViews();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While a drag runs, the list takes every event away from its rows, so the moves reach
        // onTouchEvent below and not the knob.
        return mIsDragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mIsDragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                // Over a gap or past the last row, pointToPosition returns INVALID_POSITION; the
                // adapter then keeps its order while the popup still follows the finger.
                if (position != INVALID_POSITION) {
                    getItemAdapter().doDrag(position);
                }
                mPopupView.doDrag((int) ev.getX(), (int) ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsDragging = false;
                getItemAdapter().stopDrag();
                mPopupView.stopDrag();
                break;
        }
        // Rows are redrawn after every drag event so the moved row shows at its new place.
        invalidateViews();
        return true;
    }
}
