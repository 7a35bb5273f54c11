/*
 * Tests how results are kept for each problem: three attempt slots per problem and level, shown by
 * slots as 0 for unplayed, 1 for a pass and 2 for a fail. Medals are counted from the number of
 * passes in each problem's slots. The loader also saves to and reloads from the "r" file, whose
 * lines hold level code, id and the three slots. Each test builds its own loader and leaves the
 * saved state behind only through that file.
 */
package develop.example.beta1139.vimmaster;

import static develop.example.beta1139.vimmaster.AppTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;

import develop.example.beta1139.vimmaster.model.AnswerState;
import develop.example.beta1139.vimmaster.model.ProblemData;
import develop.example.beta1139.vimmaster.model.ResultData;
import develop.example.beta1139.vimmaster.model.ResultDataLoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The three attempt slots of each problem, the medals counted from them and the "r" file. */
@RunWith(RobolectricTestRunner.class)
public class ResultDataLoderTest {
    /**
     * A created bare activity gives the loader the context it needs for its file access.
     */
    private final Activity mActivity = Robolectric.buildActivity(Activity.class).create().get();

    private static String slots(ResultData data) {
        return data.mIsPass1 + "," + data.mIsPass2 + "," + data.mIsPass3;
    }

    /**
     * Each result goes in its own setResult call with a one-element list, so a varargs sequence
     * replays that many separate attempts in order.
     */
    private static void apply(ResultDataLoder loader, ProblemData.LEVEL level, int id, AnswerState.AnsResult... results) {
        for (AnswerState.AnsResult result : results) {
            loader.setResult(new ArrayList<>(Arrays.asList(new AnswerState(id, result, level))));
        }
    }

    @Test
    public void slotsFillInOrderAndKeepPassesInFront() {
        ResultDataLoder loader = new ResultDataLoder(mActivity);
        // A NONE result leaves every slot untouched.
        apply(loader, ProblemData.LEVEL.NORMAL, 7, AnswerState.AnsResult.NONE);
        assertEquals("0,0,0", slots(loader.mNormalResultData[7]));
        // Traced: FAIL gives 2,0,0, then PASS gives 1,2,0. The pass is placed ahead of the earlier
        // fail.
        apply(loader, ProblemData.LEVEL.NORMAL, 7, AnswerState.AnsResult.FAIL, AnswerState.AnsResult.PASS);
        assertEquals("1,2,0", slots(loader.mNormalResultData[7]));
        apply(loader, ProblemData.LEVEL.NORMAL, 7, AnswerState.AnsResult.FAIL);
        assertEquals("1,2,2", slots(loader.mNormalResultData[7]));
        // With all slots full, a pass replaces a fail: 1,2,2 becomes 1,1,2. A fail on a full row
        // changes nothing.
        apply(loader, ProblemData.LEVEL.NORMAL, 7, AnswerState.AnsResult.PASS);
        assertEquals("1,1,2", slots(loader.mNormalResultData[7]));
        apply(loader, ProblemData.LEVEL.NORMAL, 7, AnswerState.AnsResult.FAIL);
        assertEquals("1,1,2", slots(loader.mNormalResultData[7]));
        apply(loader, ProblemData.LEVEL.NORMAL, 7, AnswerState.AnsResult.PASS);
        assertEquals("1,1,1", slots(loader.mNormalResultData[7]));

        // Levels keep separate slots; a FAIL, FAIL, PASS run sorts to 1,2,2.
        apply(loader, ProblemData.LEVEL.HARD, 7, AnswerState.AnsResult.FAIL, AnswerState.AnsResult.FAIL, AnswerState.AnsResult.PASS);
        assertEquals("1,2,2", slots(loader.mHardResultData[7]));
        apply(loader, ProblemData.LEVEL.EASY, 7, AnswerState.AnsResult.PASS, AnswerState.AnsResult.FAIL, AnswerState.AnsResult.PASS);
        assertEquals("1,1,2", slots(loader.mEasyResultData[7]));
        assertEquals("0,0,0", slots(loader.mEasyResultData[6]));
    }

    @Test
    public void medalsCountPassedSlotsPerLevelAndOverAll() throws Exception {
        // Easy problems 0 to 3 have 3, 2, 1 and 0 passes. Level 1 problem 0 has three passes, and
        // hard problem 49 has one.
        writeFile("r", "0,0,1,1,1,\n0,1,1,2,1,\n0,2,1,2,2,\n0,3,2,2,2,\n1,0,1,1,1,\n2,49,1,0,0,\n");
        ResultDataLoder loader = new ResultDataLoder(mActivity);
        // Easy gives one each of gold, silver and bronze. Problems without any pass count as
        // unanswered: 50 - 3 = 47, so easy problem 3, with three fails, counts there.
        assertEquals(Arrays.asList(1, 1, 1, 47), Arrays.asList(loader.getGoldNum(ProblemData.LEVEL.EASY),
                loader.getSilverNum(ProblemData.LEVEL.EASY), loader.getBronzeNum(ProblemData.LEVEL.EASY),
                loader.getNotYesAnswerNum(ProblemData.LEVEL.EASY)));
        // RANDOM and CHECKED report totals over all 150 problems: gold 2, silver 1, bronze 2 and
        // 150 - 5 = 145 unanswered.
        assertEquals(Arrays.asList(2, 1, 2, 145), Arrays.asList(loader.getGoldNum(ProblemData.LEVEL.RANDOM),
                loader.getSilverNum(ProblemData.LEVEL.CHECKED), loader.getBronzeNum(ProblemData.LEVEL.RANDOM),
                loader.getNotYesAnswerNum(ProblemData.LEVEL.CHECKED)));
        assertEquals(Arrays.asList(2, 1, 2), Arrays.asList(loader.getAllGoldNum(), loader.getAllSilverNum(), loader.getAllBronzeNum()));
        // The second argument is a problem id: easy problem 1 has two passes and problem 3 has
        // none.
        assertEquals(2, loader.getPassNum(ProblemData.LEVEL.EASY, 1));
        assertEquals(0, loader.getPassNum(ProblemData.LEVEL.EASY, 3));
    }

    @Test
    public void resultFileRoundTripsAndABadLineKeepsTheLinesBefore() throws Exception {
        ResultDataLoder loader = new ResultDataLoder(mActivity);
        apply(loader, ProblemData.LEVEL.HARD, 49, AnswerState.AnsResult.FAIL, AnswerState.AnsResult.PASS);
        apply(loader, ProblemData.LEVEL.EASY, 0, AnswerState.AnsResult.PASS);
        // save writes every problem, 50 per level, hence 150 lines, with hard problem 49 last.
        loader.save();
        String[] lines = readFile("r").split("\n");
        assertEquals(150, lines.length);
        assertEquals("0,0,1,0,0,", lines[0]);
        assertEquals("2,49,1,2,0,", lines[149]);
        assertEquals("1,2,0", slots(new ResultDataLoder(mActivity).mHardResultData[49]));

        // The unreadable x stops loading at the second line. Problem 4, read before it, keeps its
        // slots, and problem 6, after it, stays empty.
        writeFile("r", "0,4,1,1,0,\n0,5,x,1,0,\n0,6,1,0,0,\n");
        ResultDataLoder partial = new ResultDataLoder(mActivity);
        assertEquals("1,1,0", slots(partial.mEasyResultData[4]));
        assertEquals("0,0,0", slots(partial.mEasyResultData[6]));
    }
}
