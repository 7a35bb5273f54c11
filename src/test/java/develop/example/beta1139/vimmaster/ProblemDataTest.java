/*
 * Exercises ProblemData.createProblemOrder, which reads MainActivity.mLevel, thirteen filter flags
 * and a count, and fills the static mProblemOrderList. Also checks the checked-problem file c.
 * Because all of this state is static, setUp clears it before each test, and order reads the list
 * right after the call that built it.
 */
package develop.example.beta1139.vimmaster;

import static develop.example.beta1139.vimmaster.AppTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;

import develop.example.beta1139.vimmaster.activity.MainActivity;
import develop.example.beta1139.vimmaster.model.AnswerState;
import develop.example.beta1139.vimmaster.model.ProblemData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/** How a quiz's problem order is built from the picked filters, and the checked file. */
@RunWith(RobolectricTestRunner.class)
public class ProblemDataTest {
    /**
     * A plain Activity is enough context for the file reads and writes that these tests do.
     */
    private final Activity mActivity = Robolectric.buildActivity(Activity.class).create().get();

    @Before
    public void setUp() {
        resetProblemData();
    }

    /** Flags in the order all, 5, 10, 25, five id ranges, not yet, bronze, silver, gold. */
    private List<String> order(ProblemData.LEVEL level, int num, boolean... flags) {
        // createProblemOrder takes its level from this static field, not from a parameter.
        MainActivity.mLevel = level;
        ProblemData.createProblemOrder(mActivity, flags[0], flags[1], flags[2], flags[3], flags[4], flags[5], flags[6],
                flags[7], flags[8], flags[9], flags[10], flags[11], flags[12], num);
        List<String> order = new ArrayList<>();
        for (AnswerState state : ProblemData.mProblemOrderList) {
            // Each entry reads as level and then id, for example NORMAL 7, so lists compare as
            // plain strings.
            order.add(state.mLevel + " " + state.mProblemId);
        }
        return order;
    }

    private static List<String> ids(String level, int... ids) {
        List<String> list = new ArrayList<>();
        for (int id : ids) {
            list.add(level + " " + id);
        }
        return list;
    }

    private static List<String> sorted(List<String> list) {
        // Sorting is by string, so HARD 49 comes before NORMAL 0, and EASY 40 before EASY 41.
        Collections.sort(list);
        return list;
    }

    @Test
    public void fixedCountsDrawDistinctProblemsOfTheLevel() {
        // Flag 3 is the count of 25.
        List<String> order = order(ProblemData.LEVEL.NORMAL, -1, false, false, false, true, false, false, false, false, false, false, false, false, false);
        assertEquals(25, order.size());
        assertEquals(25, new HashSet<>(order).size());
        for (String entry : order) {
            // A level's ids run from 0 to 49, which is what the pattern allows.
            assertTrue(entry, entry.matches("NORMAL (\\d|[1-4]\\d)"));
        }
        // A fixed count ignores the filters picked with it.
        assertEquals(5, order(ProblemData.LEVEL.HARD, -1, false, true, false, false, false, false, false, false, true, false, false, false, false).size());
    }

    @Test
    public void rangeAndStatusFiltersPickTheirProblems() throws Exception {
        // Flag 8 alone, the fifth range of ten, gives EASY 40 to 49.
        assertEquals(ids("EASY", 40, 41, 42, 43, 44, 45, 46, 47, 48, 49),
                sorted(order(ProblemData.LEVEL.EASY, -1, false, false, false, false, false, false, false, false, true, false, false, false, false)));
        // Result lines for Hard problems 0 to 3; no other Hard problem has a line.
        writeFile("r", "2,0,1,1,1,\n2,1,1,0,0,\n2,2,1,2,1,\n2,3,2,2,2,\n");
        // Flag 12, gold, picks only HARD 0, whose line has 1 in all three slots.
        assertEquals(ids("HARD", 0), order(ProblemData.LEVEL.HARD, -1, false, false, false, false, false, false, false, false, false, false, false, false, true));
        // Flag 10, bronze, picks only HARD 1, whose line is 1,0,0.
        assertEquals(ids("HARD", 1), order(ProblemData.LEVEL.HARD, -1, false, false, false, false, false, false, false, false, false, false, true, false, false));
        // Flag 9, not yet, leaves out three of the four problems that have lines and keeps 47 of
        // the 50.
        assertEquals(47, order(ProblemData.LEVEL.HARD, -1, false, false, false, false, false, false, false, false, false, true, false, false, false).size());
        // A problem that matches two picked filters is asked twice.
        List<String> both = order(ProblemData.LEVEL.HARD, -1, false, false, false, false, true, false, false, false, false, false, false, false, true);
        assertEquals(11, both.size());
        assertEquals(2, Collections.frequency(both, "HARD 0"));
    }

    @Test
    public void mixAndCheckedDrawAcrossLevels() {
        // RANDOM with num 150 draws each of the 50 problems of all three levels exactly once; the
        // all-false flags play no part.
        List<String> mix = order(ProblemData.LEVEL.RANDOM, 150, new boolean[13]);
        assertEquals(150, new HashSet<>(mix).size());
        assertTrue(mix.contains("EASY 0") && mix.contains("NORMAL 49") && mix.contains("HARD 25"));
        // A smaller num gives exactly that many problems.
        assertEquals(10, order(ProblemData.LEVEL.RANDOM, 10, new boolean[13]).size());

        ProblemData.setChecked(ProblemData.LEVEL.NORMAL, 0, true);
        ProblemData.setChecked(ProblemData.LEVEL.HARD, 49, true);
        // CHECKED gathers checked problems from every level; once sorted, HARD 49 comes before
        // NORMAL 0.
        assertEquals(ids("HARD", 49).get(0) + "," + ids("NORMAL", 0).get(0),
                String.join(",", sorted(order(ProblemData.LEVEL.CHECKED, -1, new boolean[13]))));
        // The count covers all levels, so it is 2, not 1.
        assertEquals(2, ProblemData.getCheckedProblemNum());
    }

    @Test
    public void checkedFlagsRoundTripThroughTheFile() throws Exception {
        ProblemData.setChecked(ProblemData.LEVEL.EASY, 49, true);
        ProblemData.setChecked(ProblemData.LEVEL.NORMAL, 0, true);
        ProblemData.setChecked(ProblemData.LEVEL.HARD, 1, true);
        ProblemData.saveCheckedData(mActivity);
        String[] lines = readFile("c").split("\n");
        assertEquals(150, lines.length);
        assertEquals("1", lines[49]);
        assertEquals("1", lines[50]);
        assertEquals("1", lines[101]);
        // Removing every 0 leaves three characters, one per checked problem, so no other line is
        // set.
        assertEquals(3, String.join("", lines).replace("0", "").length());

        // The flags are cleared in memory so that only the file can set them again.
        resetProblemData();
        ProblemData.loadCheckedData(mActivity);
        assertTrue(ProblemData.mProblemsEasy[49].isChecked());
        assertTrue(ProblemData.mProblemsNormal[0].isChecked());
        assertTrue(ProblemData.mProblemsHard[1].isChecked());
        assertEquals(3, ProblemData.getCheckedProblemNum());

        resetProblemData();
        // The asserts show that the 2 on the second line still marks EASY 1, and that the 1 after
        // the x line never reaches EASY 3.
        writeFile("c", "1\n2\nx\n1\n");
        ProblemData.loadCheckedData(mActivity);
        assertTrue(ProblemData.mProblemsEasy[0].isChecked() && ProblemData.mProblemsEasy[1].isChecked());
        assertFalse(ProblemData.mProblemsEasy[3].isChecked());
    }
}
