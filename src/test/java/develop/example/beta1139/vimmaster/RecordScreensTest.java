/*
 * Tests the screens that show recorded results: the per-problem status grid and its share text,
 * the local history, the world history with pull-to-refresh, the board tabs, and the tab settings
 * with toggling and drag reordering. Each screen is reached through open, which first checks that
 * the title menu item starts the expected activity and then builds that activity from the same
 * intent. Database-backed tests clear the shared database first. They wait on write callbacks or
 * child counts, because results arrive asynchronously. Problem data is reset before every test.
 */
package develop.example.beta1139.vimmaster;

import static develop.example.beta1139.vimmaster.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.firebase.client.ServerValue;

import develop.example.beta1139.vimmaster.activity.LocalHistoryActivity;
import develop.example.beta1139.vimmaster.activity.StatusActivity;
import develop.example.beta1139.vimmaster.activity.TitleActivity;
import develop.example.beta1139.vimmaster.activity.VimMastersActivity;
import develop.example.beta1139.vimmaster.activity.VimMastersTabSettingActivity;
import develop.example.beta1139.vimmaster.activity.WorldHistoryActivity;
import develop.example.beta1139.vimmaster.db.HistoryDataBase;
import develop.example.beta1139.vimmaster.fragment.PageFragment;
import develop.example.beta1139.vimmaster.view.DragListView;
import develop.example.beta1139.vimmaster.model.HistoryData;
import develop.example.beta1139.vimmaster.model.VimMasterData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The record screens opened from the title menu. */
@RunWith(RobolectricTestRunner.class)
public class RecordScreensTest {
    @Before
    public void setUp() {
        // Runs before every test, so each one starts from the same problem data whatever order the
        // tests run in.
        resetProblemData();
    }

    /** Opens a title menu item and starts the screen it asks for. */
    private static <T extends android.app.Activity> ActivityController<T> open(String menu, Class<T> screen) throws Exception {
        TitleActivity title = launchTitle();
        selectMenu(title, menu);
        // getNextStartedActivity hands back the intent the title screen issued. If the menu item
        // led anywhere else, the class-name check below fails before any screen is built.
        Intent intent = shadowOf(title).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built from the very intent the title sent, so its extras reach onCreate.
        // setup drives the activity through create, start and resume and makes it visible.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Lets work posted to the main looper run before the caller reads any views.
        idle();
        return controller;
    }

    /**
     * Reads the text of the view with the given id from every adapter position, in adapter order.
     * Each row is inflated fresh by getView with no recycled view, so rows scrolled off screen are
     * read too. Rows lacking the id, such as a footer view in a wrapping adapter, are skipped
     * rather than cast.
     */
    private static List<String> rowTexts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row.findViewById(id) != null) {
                texts.add(((TextView) row.findViewById(id)).getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void statusListsEveryProblemAndSharesTotals() throws Exception {
        // Slots for the first three easy problems, where 1 is a pass, 2 a fail and 0 unplayed.
        // Three passes give gold, one pass gives bronze, and a fail alone gives no medal, which
        // the gold and bronze counts of 1 below confirm.
        writeEasyResults("1,1,1", "1,2,0", "2,0,0");
        StatusActivity status = open("STATUS", StatusActivity.class).get();
        LinearLayout easy = (LinearLayout) status.findViewById(R.id.result_all_linear_layout);
        // Each layout holds one child before the 50 problem rows, so child 1 is problem 0 and
        // child 3 is problem 2.
        assertEquals(50, easy.getChildCount() - 1);
        assertEquals(50, ((LinearLayout) status.findViewById(R.id.result_all_linear_layout_hard)).getChildCount() - 1);
        assertEquals("o o o ", ((TextView) easy.getChildAt(1).findViewById(R.id.idResult)).getText().toString());
        assertEquals("x - - ", ((TextView) easy.getChildAt(3).findViewById(R.id.idResult)).getText().toString());
        // Problem 2 has no pass, so its medal image is hidden but still takes up space.
        assertEquals(View.INVISIBLE, easy.getChildAt(3).findViewById(R.id.idImage).getVisibility());
        assertEquals("1", text(status, R.id.gold_num_text));
        assertEquals("1", text(status, R.id.bronze_num_text));

        // The check action opens a chooser wrapping a send intent, so the shared text sits in the
        // chooser's EXTRA_INTENT.
        tapActionItem(status, R.id.action_check);
        Intent chooser = shadowOf(status).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Silver is 0 because no easy problem has exactly two passes.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Current status\nGold: 1, Silver: 0, Bronze: 1\n"));
    }

    @Test
    public void localHistoryListsNewestFirstOrShowsNoData() throws Exception {
        // Nothing has been inserted yet in this test, so the empty-state view is shown.
        LocalHistoryActivity empty = open("LOCAL HISTORY", LocalHistoryActivity.class).get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_data).getVisibility());

        HistoryDataBase db = new HistoryDataBase(app());
        // Two records: level 0, dated 1000, with 2 passes and 1 fail; level 1, dated 2000, with 1
        // pass and 1 fail.
        for (int lv = 0; lv < 2; lv++) {
            HistoryData data = new HistoryData();
            data.setDate(String.valueOf(1000L * (lv + 1)));
            data.setLv(lv);
            data.setPassNum(2 - lv);
            data.setFailNum(1);
            data.setGoldNum(0);
            data.setSilverNum(0);
            data.setBronzeNum(lv);
            db.insert(data);
        }
        // Opened again so that a new activity reads the rows just inserted.
        LocalHistoryActivity history = open("LOCAL HISTORY", LocalHistoryActivity.class).get();
        assertEquals(View.GONE, history.findViewById(R.id.no_data).getVisibility());
        ListView list = (ListView) history.findViewById(R.id.listView);
        // The later-dated level 1 row comes first. Its rate is 1 of 2 = 50%, and 2 of 3 shows as
        // 66%, so the percentage is truncated, not rounded.
        assertEquals(List.of("NORMAL", "EASY"), rowTexts(list, R.id.level));
        assertEquals(List.of("50%\n(1/2)", "66%\n(2/3)"), rowTexts(list, R.id.rate));
    }

    /** Runs what a pull-down on the layout ends in: its refresh listener. */
    private static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // The listener is read from the layout's private field by reflection. If the support
        // library renamed that field, this would throw NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    private static void pushHistory(long date) throws InterruptedException {
        HistoryData data = new HistoryData();
        data.setDate(String.valueOf(date));
        data.setLv(3);
        // passNum is the last digit of the date with no fails, so pushHistory(2) shows as (2/2)
        // and the rate text tells the order.
        data.setPassNum((int) (date % 10));
        data.setFailNum(0);
        data.setGoldNum(0);
        data.setSilverNum(0);
        data.setBronzeNum(0);
        // ServerValue.TIMESTAMP is a placeholder that the server replaces with its own time when
        // the value is written.
        data.setTimestamp(ServerValue.TIMESTAMP);
        // One at a time, so the server stamps them in this order.
        final boolean[] stored = {false};
        database().child("world_history").push().setValue(data, (error, ref) -> stored[0] = true);
        waitFor(() -> stored[0]);
    }

    @Test
    public void worldHistoryListsNewestFirstAndRefreshesWithoutRepeats() throws Exception {
        clearDatabase();
        pushHistory(1);
        pushHistory(2);
        WorldHistoryActivity world = open("WORLD HISTORY", WorldHistoryActivity.class).get();
        // The list is filled by an asynchronous query, so the test waits on the backing list
        // before reading rows.
        waitFor(() -> world.mHistoryDataList.size() == 2);
        ListView list = (ListView) world.findViewById(R.id.listView);
        assertEquals(View.GONE, world.findViewById(R.id.no_data).getVisibility());
        List<String> rates = rowTexts(list, R.id.rate);
        assertEquals(2, rates.size());
        // Newest first: the second push, with two passes, heads the list.
        assertTrue(rates.get(0), rates.get(0).contains("(2/2)"));

        pushHistory(3);
        // Both fit on the screen, so the footer shows, the older page adds nothing and the footer goes.
        waitFor(() -> list.getFooterViewsCount() == 0);
        // The refresh must add the third record exactly once; a size of exactly 3 shows that no
        // earlier row came back twice.
        pullToRefresh((SwipeRefreshLayout) world.findViewById(R.id.swipe_refresh));
        waitFor(() -> world.mHistoryDataList.size() == 3);
        assertTrue(rowTexts(list, R.id.rate).get(0).contains("(3/3)"));
    }

    private static void pushMaster(String board, String time, String name) {
        // Does not wait for the write to finish, so callers wait on the board's child count
        // instead.
        VimMasterData data = new VimMasterData(time, name);
        data.setTimestamp(ServerValue.TIMESTAMP);
        database().child(board).push().setValue(data);
    }

    private static List<String> tabTitles(VimMastersActivity boards) {
        TabLayout tabs = (TabLayout) boards.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each tab draws its title in a custom view, so the number is read from that view's
            // gold_num text.
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.gold_num)).getText().toString());
        }
        return titles;
    }

    @Test
    public void boardsShowEnabledTabsWithNamesNewestFirst() throws Exception {
        clearDatabase();
        pushMaster("gold_150", "1000", "Ann");
        pushMaster("gold_50", "2000", "Bob");
        pushMaster("gold_50", "3000", "Cid");
        // Waits only for the two-entry board before opening the screen.
        waitForChildren("gold_50", 2);
        VimMastersActivity boards = open("VIM MASTERS", VimMastersActivity.class).get();
        // All three boards appear with nothing disabled, and the pager has one page per tab.
        assertEquals(List.of("150", "100", "50"), tabTitles(boards));
        assertEquals(3, ((ViewPager) boards.findViewById(R.id.pager)).getAdapter().getCount());
        PageFragment page = null;
        for (android.support.v4.app.Fragment fragment : boards.getSupportFragmentManager().getFragments()) {
            if (((PageFragment) fragment).getTabTag().equals("tab3")) {
                page = (PageFragment) fragment;
            }
        }
        // The fragment tagged tab3 shows the board with the two later pushes. If no fragment
        // carries that tag, page stays null and this line throws.
        ListView list = (ListView) page.getView().findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter() != null);
        // The entry pushed later, with the larger time, is listed first.
        assertEquals(List.of("Cid", "Bob"), rowTexts(list, R.id.name));
        assertEquals(View.GONE, boards.findViewById(R.id.progress_bar).getVisibility());

        tapActionItem(boards, R.id.action_setting);
        assertEquals(VimMastersTabSettingActivity.class.getName(),
                shadowOf(boards).getNextStartedActivity().getComponent().getClassName());
    }

    private static void touch(View view, int action, float x, float y) {
        // Both times are zero and the meta state is empty. Idling after each event lets posted
        // drag work run before the next event.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        idle();
    }

    @Test
    public void tabSettingsToggleAndDragAreSavedAndApplied() throws Exception {
        ActivityController<VimMastersActivity> boards = open("VIM MASTERS", VimMastersActivity.class);
        tapActionItem(boards.get(), R.id.action_setting);
        VimMastersTabSettingActivity settings = Robolectric.buildActivity(VimMastersTabSettingActivity.class,
                shadowOf(boards.get()).getNextStartedActivity()).setup().get();
        idle();
        DragListView list = (DragListView) settings.findViewById(R.id.drag_list_view);
        // Clicking the second row disables that board. The file, one line per tab of title, board
        // key and enabled flag, is written right away.
        list.getChildAt(1).performClick();
        assertEquals("150,gold_150,true\n100,gold_100,false\n50,gold_50,true\n", readFile("vimmasterstabdata"));

        View row = list.getChildAt(0);
        View knob = row.findViewById(R.id.knob);
        // The touch is aimed at the middle of the first row's knob, which starts the drag.
        float x = knob.getLeft() + knob.getWidth() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, row.getTop() + row.getHeight() / 2f);
        // Moves in quarter-row steps to a little past three rows down. With rows 100 px high, that
        // is y = 100, 125 … 300, and the release comes at y = 310, below the last row.
        for (int y = row.getHeight(); y <= row.getHeight() * 3 + 10; y += row.getHeight() / 4) {
            touch(list, MotionEvent.ACTION_MOVE, x, y);
        }
        touch(list, MotionEvent.ACTION_UP, x, row.getHeight() * 3 + 10);
        // The dragged first row lands last, and the disabled flag of the other row survives the
        // reorder.
        assertEquals("100,gold_100,false\n50,gold_50,true\n150,gold_150,true\n", readFile("vimmasterstabdata"));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.text_view)).getText().toString());
            // A disabled row is still listed and visible; only its saved flag changes.
            assertEquals(View.VISIBLE, list.getChildAt(i).findViewById(R.id.text_view).getVisibility());
        }
        assertEquals(List.of("100", "50", "150"), rows);

        // Pausing and resuming the board screen makes it apply the saved settings. The disabled
        // board is gone, and the rest follow the dragged order.
        boards.pause().resume();
        idle();
        assertEquals(List.of("50", "150"), tabTitles(boards.get()));
    }
}
