/*
 * Backs the tab settings list, where each row shows a tab title, a checkbox for its enabled flag
 * and a drag knob. Tapping a row flips the flag, and touching the knob passes the event to the
 * activity's DragListView. Reordering through startDrag, doDrag and stopDrag copies fields between
 * the existing item objects rather than moving them. Both a toggle and each drag step rewrite the
 * whole list to a private file.
 */
package develop.example.beta1139.vimmaster.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import develop.example.beta1139.vimmaster.R;
import develop.example.beta1139.vimmaster.activity.VimMastersTabSettingActivity;
import develop.example.beta1139.vimmaster.model.VimMastersTabData;
import develop.example.beta1139.vimmaster.view.DragListView;

import java.io.FileOutputStream;
import java.util.List;

public class VimMastersTabSettingsListViewItemAdapter extends ArrayAdapter<VimMastersTabData>{
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Index of the row being dragged, or -1 when no drag is active; getView hides that row's
     * contents so it appears as an empty slot.
     */
    private int mCurrentPosition = -1;

    public VimMastersTabSettingsListViewItemAdapter(Context context, int resource, List<VimMastersTabData> objects) {
        super(context, resource, objects);
        mContext = context;
        mLayoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Writes one line per item, in adapter order, as title, uri and "true" or "false" separated by
     * commas. MODE_PRIVATE replaces the previous file contents. Any failure is logged and
     * otherwise ignored, so the caller never sees it.
     */
    private void saveTabData () {
        Log.e("dbg", "saveTabData()");
        try (FileOutputStream output = mContext.openFileOutput("vimmasterstabdata", Context.MODE_PRIVATE)) {
            StringBuilder sb = new StringBuilder();
            for(int i = 0;i < getCount();i++) {
                String isEnableString;
                if (getItem(i).ismEnable()) isEnableString = "true";
                else isEnableString = "false";
                sb.append(getItem(i).getmTitle() + "," + getItem(i).getmUri() + "," + isEnableString + "\n");
                Log.e("dbg", "idx: " + i + ", title: " + getItem(i).getmTitle() + ", enable: " + isEnableString);
            }
            output.write(sb.toString().getBytes());
        } catch (Exception e) {
            Log.e("dbg", "failed");
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // item is final so the listeners below keep the item for this position. They are set again
        // on every call, replacing any left on a recycled view.
        final VimMastersTabData item = getItem(position);
        if (convertView == null) convertView = mLayoutInflater.inflate(R.layout.tab_settings_listview_item, null);

        final ImageView imageView = (ImageView)convertView.findViewById(R.id.checkbox);
        final ImageView knob = (ImageView)convertView.findViewById(R.id.knob);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag on the shared item object itself, updates the icon at once and
                // saves, so the file reflects the change without redrawing the list.
                if(item.ismEnable()) {
                    item.setmEnable(false);
                    imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_check_box_outline_blank_black_24dp));
                    saveTabData();
                } else {
                    item.setmEnable(true);
                    imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_check_box_black_24dp));
                    saveTabData();
                }
            }
        });

        final int positionFinal = position;
        knob.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.e("dbg", "knob touched");
                // The adapter's context must be a VimMastersTabSettingActivity; any other context
                // makes this cast throw ClassCastException.
                DragListView dragListView = (DragListView)((VimMastersTabSettingActivity)mContext).findViewById(R.id.drag_list_view);
                dragListView.onKnobTouchEvent(event, positionFinal);
                // Returning false leaves the touch unconsumed, so the knob view still gets its
                // normal handling.
                return false;
            }
        });

        if(item.ismEnable()) {
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_check_box_black_24dp));
        } else {
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_check_box_outline_blank_black_24dp));
        }



        TextView textView = (TextView) convertView.findViewById(R.id.text_view);
        textView.setText(item.getmTitle());

        ImageView goldCrown = (ImageView) convertView.findViewById(R.id.gold_crown);

        // The dragged row keeps its layout size but shows nothing, leaving a visible gap where the
        // item will drop.
        if(position == mCurrentPosition) {
            imageView.setVisibility(View.INVISIBLE);
            knob.setVisibility(View.INVISIBLE);
            goldCrown.setVisibility(View.INVISIBLE);
            textView.setVisibility(View.INVISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            knob.setVisibility(View.VISIBLE);
            goldCrown.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Call this before doDrag so that mCurrentPosition holds a valid index.
     */
    public void startDrag (int position) {
        mCurrentPosition = position;
    }

    public void stopDrag () {
        mCurrentPosition = -1;
    }

    public void doDrag (int newPosition) {
        if(mCurrentPosition != newPosition) {
            Log.e("dbg", "mCurrentPosition: " + mCurrentPosition + ", newPosition: " + newPosition);
            // A copy is needed because the shifting loop overwrites the fields of the item at
            // mCurrentPosition.
            VimMastersTabData oldData = getItem(mCurrentPosition);
            VimMastersTabData item = new VimMastersTabData(oldData.getmTitle(), oldData.getmUri(), oldData.ismEnable());
            // shift the items between the two positions by one, then put the dragged item at newPosition
            if (mCurrentPosition < newPosition) {
                // Example: dragging from 1 to 3 copies item 2 into 1 and item 3 into 2, then
                // writes the saved copy into 3.
                for(int i = mCurrentPosition;i < newPosition;i++) {
                    getItem(i).setmTitle(getItem(i + 1).getmTitle());
                    getItem(i).setmUri(getItem(i + 1).getmUri());
                    getItem(i).setmEnable(getItem(i + 1).ismEnable());
                }
            } else if (mCurrentPosition > newPosition) {
                for(int i = mCurrentPosition;i > newPosition;i--) {
                    getItem(i).setmTitle(getItem(i - 1).getmTitle());
                    getItem(i).setmUri(getItem(i - 1).getmUri());
                    getItem(i).setmEnable(getItem(i - 1).ismEnable());
                }
            }
            getItem(newPosition).setmTitle(item.getmTitle());
            getItem(newPosition).setmUri(item.getmUri());
            getItem(newPosition).setmEnable(item.ismEnable());
            // The file is rewritten on every step. mCurrentPosition follows the item, so the next
            // doDrag shifts from its new place.
            saveTabData();
            mCurrentPosition = newPosition;
        }
    }
}
