/*
 * Orders HistoryData ascending by the numeric value of each record's date-millis string; a
 * non-numeric string throws NumberFormatException.
 */
package develop.example.beta1139.vimmaster.comparator;

import develop.example.beta1139.vimmaster.model.HistoryData;

import java.util.Comparator;

public class HistoryDataComparator implements Comparator<HistoryData> {
    @Override
    public int compare(HistoryData lhs, HistoryData rhs) {
        return Long.compare(Long.parseLong(lhs.getDateMillis()), Long.parseLong(rhs.getDateMillis()));
    }
}
