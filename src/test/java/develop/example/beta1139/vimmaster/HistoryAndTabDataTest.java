/*
 * Checks the local history table through HistoryDataBase, and the vimmasterstabdata file that
 * stores the order of the board tabs. The tab tests go through that file, written either by the
 * adapter's drag or by writeFile, and read it back with readFile or by opening the boards screen.
 */
package develop.example.beta1139.vimmaster;

import static develop.example.beta1139.vimmaster.AppTestSupport.*;
import static org.junit.Assert.*;

import android.support.design.widget.TabLayout;

import develop.example.beta1139.vimmaster.activity.VimMastersActivity;
import develop.example.beta1139.vimmaster.activity.VimMastersTabSettingActivity;
import develop.example.beta1139.vimmaster.adapter.VimMastersTabSettingsListViewItemAdapter;
import develop.example.beta1139.vimmaster.db.HistoryDataBase;
import develop.example.beta1139.vimmaster.model.HistoryData;
import develop.example.beta1139.vimmaster.model.VimMastersTabData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The local history table and the boards' tab-data file. */
@RunWith(RobolectricTestRunner.class)
public class HistoryAndTabDataTest {
    @Test
    public void historyReadsBackEveryFieldNewestInsertFirst() {
        HistoryDataBase db = new HistoryDataBase(app());
        // Inserted in this order, so the row with the older date is the newest insert and comes
        // back first: rows are ordered by insertion, not by date.
        long[] dates = {1500000000000L, 1400000000000L};
        for (int i = 0; i < 2; i++) {
            HistoryData data = new HistoryData();
            data.setDate(String.valueOf(dates[i]));
            data.setLv(4 - i);
            data.setPassNum(1 + i);
            data.setFailNum(2 + i);
            data.setGoldNum(3 + i);
            data.setSilverNum(4 + i);
            data.setBronzeNum(5 + i);
            db.insert(data);
        }
        // A second HistoryDataBase instance does the reading, so the rows come from storage and
        // not from the writer.
        List<HistoryData> rows = new HistoryDataBase(app()).getAllData();
        assertEquals(2, rows.size());
        HistoryData newest = rows.get(0);
        // The date goes in as epoch milliseconds in a string and comes out formatted in the
        // default time zone.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(dates[1])), newest.getDate());
        // Values for i = 1: lv 4 - 1 = 3, pass 2, fail 3, gold 4, silver 5, bronze 6.
        assertEquals(Arrays.asList(3, 2, 3, 4, 5, 6), Arrays.asList(newest.getLv(), newest.getPassNum(), newest.getFailNum(),
                newest.getGoldNum(), newest.getSilverNum(), newest.getBronzeNum()));
        assertEquals(4, (int) rows.get(1).getLv());
    }

    @Test
    public void dragUpMovesTheRowAndSavesTheOrder() throws Exception {
        VimMastersTabSettingActivity settings = Robolectric.buildActivity(VimMastersTabSettingActivity.class).setup().get();
        List<VimMastersTabData> list = new ArrayList<>(Arrays.asList(new VimMastersTabData("150", "gold_150", true),
                new VimMastersTabData("100", "gold_100", false), new VimMastersTabData("50", "gold_50", true)));
        VimMastersTabSettingsListViewItemAdapter adapter = new VimMastersTabSettingsListViewItemAdapter(settings, 0, list);
        // Row 2, titled 50, is lifted and moved over rows 1 and then 0, one step at a time, so it
        // ends first and the other rows shift down. stopDrag then writes one title,uri,flag line
        // per row.
        adapter.startDrag(2);
        adapter.doDrag(1);
        adapter.doDrag(0);
        adapter.stopDrag();
        assertEquals("50,gold_50,true\n150,gold_150,true\n100,gold_100,false\n", readFile("vimmasterstabdata"));
    }

    @Test
    public void boardsApplyTheTabFileUpToABadLine() throws Exception {
        // The second line lacks its third field.
        writeFile("vimmasterstabdata", "50,gold_50,true\n150,gold_150\n100,gold_100,true\n");
        VimMastersActivity boards = Robolectric.buildActivity(VimMastersActivity.class).setup().get();
        idle();
        TabLayout tabs = (TabLayout) boards.findViewById(R.id.tabs);
        // The bad line does not drop any tab: all three still exist.
        assertEquals(3, tabs.getTabCount());
        // The short line sets its title and uri before it fails; the line after it is not read.
        assertEquals(Arrays.asList("50", "gold_50", "150", "gold_150", "50", "gold_50"), Arrays.asList(
                boards.mTabData[0].getmTitle(), boards.mTabData[0].getmUri(), boards.mTabData[1].getmTitle(),
                boards.mTabData[1].getmUri(), boards.mTabData[2].getmTitle(), boards.mTabData[2].getmUri()));
    }
}
