/*
 * Shows VimMasterData entries in a non-clickable list, last item first. Each row gets an
 * alternating background, the entry's name and its timestamp formatted as a date and time.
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
import develop.example.beta1139.vimmaster.model.VimMasterData;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VimMastersAdapter extends ArrayAdapter<VimMasterData> {
    private LayoutInflater mInflater;

    public VimMastersAdapter(Context context, int resource, List<VimMasterData> vimMastersData) {
        super(context, resource, vimMastersData);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The order is always reversed: with 3 items, position 0 shows item 2.
        VimMasterData data = getItem(getCount() - position - 1);

        if(convertView == null) convertView = mInflater.inflate(R.layout.vimmasters_list_data, null);

        if (position % 2 == 0) {
            convertView.setBackgroundColor(Color.argb(238,238,238,238));
        } else {
            convertView.setBackgroundColor(Color.argb(255,255,255,255));
        }

        TextView date = (TextView)convertView.findViewById(R.id.date);

        String timeString = data.time;
        // A server timestamp, when present, takes precedence over the local time field.
        if(data.serverTime != null) timeString = data.serverTime;
        // The chosen string must be decimal epoch milliseconds; anything else makes parseLong
        // throw NumberFormatException.
        Long timeLong = Long.parseLong(timeString);
        Date timeDate = new Date(timeLong);
        // SimpleDateFormat uses the device's default time zone and locale, so the same entry can
        // display differently on different devices.
        DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        date.setText(df.format(timeDate));

        TextView name = (TextView)convertView.findViewById(R.id.name);
        name.setText(data.name);

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }
}
