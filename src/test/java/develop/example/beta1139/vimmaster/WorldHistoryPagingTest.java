/*
 * Tests paging through world history on 130 records in the shared database. The first page is the
 * newest 100, and a footer stays in the list while older records may remain. Moving the selection
 * to the last row loads the next older page. The test repeats this until the footer is removed,
 * then checks that each record appears exactly once and that the oldest record comes first in the
 * backing list.
 */
package develop.example.beta1139.vimmaster;

import static develop.example.beta1139.vimmaster.AppTestSupport.*;
import static org.junit.Assert.*;

import android.widget.ListView;

import develop.example.beta1139.vimmaster.activity.WorldHistoryActivity;
import develop.example.beta1139.vimmaster.model.HistoryData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/** WORLD HISTORY loads the newest 100 records, then older pages at the end of the list. */
@RunWith(RobolectricTestRunner.class)
public class WorldHistoryPagingTest {
    @Test
    public void scrollingToTheEndLoadsOlderPagesWithoutRepeatsUntilNoneAreLeft() throws Exception {
        clearDatabase();
        // Dates rise one second apart, and passNum equals the index, so each record can be told
        // apart by its pass count.
        for (int i = 0; i < 130; i++) {
            HistoryData data = new HistoryData();
            // Without a server timestamp the app pages by these dates alone.
            data.setDate(String.valueOf(1600000000000L + 1000L * i));
            data.setLv(0);
            data.setPassNum(i);
            data.setFailNum(0);
            data.setGoldNum(0);
            data.setSilverNum(0);
            data.setBronzeNum(0);
            database().child("world_history").push().setValue(data);
        }
        waitForChildren("world_history", 130);

        WorldHistoryActivity world = Robolectric.buildActivity(WorldHistoryActivity.class).setup().get();
        waitFor(() -> world.mHistoryDataList.size() == 100);
        ListView list = (ListView) world.findViewById(R.id.listView);
        assertEquals(1, list.getFooterViewsCount());
        // The first page is records 30 to 129, the newest hundred. In the backing list they run
        // oldest first.
        assertEquals(Integer.valueOf(30), world.mHistoryDataList.get(0).getPassNum());
        assertEquals(Integer.valueOf(129), world.mHistoryDataList.get(99).getPassNum());

        // Selecting the last row stands in for scrolling to the end. The sleep gives the
        // asynchronous query time to answer before the footer is checked again.
        while (list.getFooterViewsCount() != 0) {
            list.setSelection(list.getCount() - 1);
            idle();
            Thread.sleep(20);
        }
        assertEquals(130, world.mHistoryDataList.size());
        Set<Integer> passNums = new HashSet<>();
        for (HistoryData data : world.mHistoryDataList) {
            passNums.add(data.getPassNum());
        }
        // A set of 130 distinct pass counts shows that no page overlapped another.
        assertEquals(130, passNums.size());
        // Older pages go in front, so the oldest record, passNum 0, ends up first.
        assertEquals(Integer.valueOf(0), world.mHistoryDataList.get(0).getPassNum());
    }
}
