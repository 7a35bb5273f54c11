/*
 * Fills a non-clickable list with HistoryData records taken from the list passed to the
 * constructor. getView picks a record, counting from the end when the reverse flag is set, and
 * reuses or inflates the row layout. It shades alternate rows, then writes the date, a level
 * label, a pass rate with its counts and the three medal counts into the row's text views.
 */
package develop.example.beta1139.vimmaster.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import develop.example.beta1139.vimmaster.R;
import develop.example.beta1139.vimmaster.model.HistoryData;

import java.util.List;

public class HistoryDataAdapter extends ArrayAdapter<HistoryData> {
    private LayoutInflater mInflater;
    /**
     * When true, rows are shown last item first.
     */
    private boolean mIsReverse;

    public HistoryDataAdapter(Context context, int resource, List<HistoryData> parsedHistoryLog, boolean isReverse) {
        super(context, resource, parsedHistoryLog);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mIsReverse = isReverse;
    }



    @Override
    public boolean isEnabled(int position) {
        // Returning false for every position makes no row selectable or clickable.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryData data = getItem(position);
        // Reverse mapping: with 5 items, position 0 shows item 4 and position 4 shows item 0.
        if(mIsReverse) data = getItem(getCount() - position - 1);

        if(convertView == null) convertView = mInflater.inflate(R.layout.history_list_data, null);

        // Shading follows the on-screen position, not the data index, so the stripes alternate the
        // same way whether or not the order is reversed.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(Color.argb(238,238,238,238));
        } else {
            convertView.setBackgroundColor(Color.argb(255,255,255,255));
        }

        TextView date = (TextView)convertView.findViewById(R.id.date);
        // Each space becomes a line break, so the space-separated parts of the date stack inside
        // the cell.
        String dateString = data.getDate().replaceAll(" ", "\n");
        date.setText(dateString);

        TextView level = (TextView)convertView.findViewById(R.id.level);
        switch (data.getLv()) {
            case 0:
                level.setText("EASY");
                break;
            case 1:
                level.setText("NORMAL");
                break;
            case 2:
                level.setText("HARD");
                break;
            case 3:
                level.setText("MIX");
                break;
            case 4:
                level.setText("CHECKED");
                break;
            // Levels outside 0 to 4 leave the label text as it was.
            default:
                ;
        }

        TextView rate = (TextView)convertView.findViewById(R.id.rate);
        int passNum = data.getPassNum();
        int failNum = data.getFailNum();
        int rateNum = 0;
        if((passNum + failNum) != 0) {
            // The percentage is an integer and truncated: 2 passes and 1 fail give 200 / 3 = 66,
            // shown as "66%" over "(2/3)". With no attempts the division is skipped and 0% is
            // shown.
            rateNum = 100 * passNum / (passNum + failNum);
        }
        int sumNum = passNum + failNum;
        rate.setText(rateNum + "%" + "\n(" + passNum + "/" + sumNum + ")");

        TextView goldNum = (TextView)convertView.findViewById(R.id.gold_num);
        goldNum.setText(data.getGoldNum().toString());

        TextView silverNum = (TextView)convertView.findViewById(R.id.silver_num);
        silverNum.setText(data.getSilverNum().toString());

        TextView bronzeNum = (TextView)convertView.findViewById(R.id.bronze_num);
        bronzeNum.setText(data.getBronzeNum().toString());

        return convertView;
    }
}
