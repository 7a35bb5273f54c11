/*
 * Holds three fixed tables of editing exercises (easy, normal, hard), each Problem's checked flag,
 * and the play order of one session, all as static state shared by every caller.
 * createProblemOrder reads MainActivity.mLevel and a set of selection flags, gathers candidate
 * ids, and draws them at random into mProblemOrderList as AnswerState entries, each a table id
 * plus its level. mProblemIdx then walks that list. getLevel, getProblem, setPass/setFail and the
 * checked helpers all act on the entry under that cursor. Checked flags live on the Problem
 * objects; saveCheckedData writes them as one 0/1 line per problem, and loadCheckedData reads them
 * back in the same easy, normal, hard order.
 */
package develop.example.beta1139.vimmaster.model;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import develop.example.beta1139.vimmaster.activity.MainActivity;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * Every member is static, so there is one shared set of tables, one order list and one cursor for
 * the whole process.
 */
public class ProblemData {
    /**
     * Per-level problem count that the index arithmetic relies on. loadCheckedData splits file
     * lines at 50 and 100, and the count-limited and RANDOM pools add ids 0..49 per level. Each
     * table as written holds exactly 50 entries; adding or removing one breaks this alignment.
     */
    final private static int ID_MAX = 50;
    /**
     * Session sizes chosen by the isSelected5/10/25 flags. Each must stay at or below ID_MAX,
     * because createProblemOrder draws them without replacement from a single level's 50-id pool.
     */
    final private static int PROBLEM_FIRST_NUM = 5;
    final private static int PROBLEM_SECOND_NUM = 10;
    final private static int PROBLEM_THIRD_NUM = 25;
    /**
     * Packs a level into one int inside idx_list: id + 0 for EASY, id + 1000 for NORMAL, id + 2000
     * for HARD. For example, 1007 decodes to NORMAL id 7. This works only while every id stays
     * below 1000.
     */
    final private static int CHECKED_NUM_OFFSET = 1000;


    /**
     * Line separator used both in the saved checked file and inside the problem texts below.
     */
    final private static String LF_STR = "\n";
    /**
     * Name of the app-private file opened through Activity.openFileOutput/openFileInput.
     * saveCheckedData and loadCheckedData both rely on this single field, so they always address
     * the same file.
     */
    private static String CHECKED_FILE_PATH = "c";

    /**
     * EASY, NORMAL and HARD each map to one problem table. RANDOM and CHECKED only describe how a
     * session mixes the tables, so every switch on LEVEL here falls to its default for them,
     * giving null, 0, false or no action. Entries built by createProblemOrder only ever carry the
     * first three.
     */
    public enum LEVEL {
        EASY,
        NORMAL,
        HARD,
        RANDOM,
        CHECKED,
    }
    /**
     * Passed to every Problem for its start and goal state; this class only stores it in the
     * tables.
     */
    public enum CARET_SIZE {
        HALF,
        FULL,
    }

    /**
     * Cursor into mProblemOrderList. Every current-problem method reads the entry at this
     * position, so the list must be non-empty and the index in range before getLevel, getProblem,
     * setPass/setFail or the checked helpers run. createProblemOrder does not reset it.
     */
    public static int mProblemIdx = 0;

    /**
     * Moves the cursor back to the first entry. This matters after createProblemOrder replaces the
     * list: an index of 20 left over from a 25-problem session would be out of range for a new
     * 5-problem one.
     */
    public static void initProblemIdx() { mProblemIdx = 0; }
    /**
     * Returns the level of the current entry, not MainActivity.mLevel. In RANDOM or CHECKED
     * sessions it changes from entry to entry.
     */
    public static LEVEL getLevel() {
        return mProblemOrderList.get(mProblemIdx).mLevel;
    }

    /**
     * Records the outcome on the AnswerState under the cursor. Calling setPass or setFail again
     * for the same entry overwrites the earlier result.
     */
    public static void setPass() {
        mProblemOrderList.get(mProblemIdx).mAnsResult = AnswerState.AnsResult.PASS;
    }

    /**
     * Mirror of setPass, storing FAIL on the entry at mProblemIdx.
     */
    public static void setFail() {
        mProblemOrderList.get(mProblemIdx).mAnsResult = AnswerState.AnsResult.FAIL;
    }

    /**
     * Clamped, so at the last entry the call does nothing. On an empty list size() - 1 is -1, so
     * the index stays 0.
     */
    public static void incProblemIdx() {
        if (mProblemIdx < mProblemOrderList.size() - 1)
            ++mProblemIdx;
    }
    /**
     * Clamped at 0, so repeated calls on the first entry leave the cursor there.
     */
    public static void decProblemIdx() {
        if (mProblemIdx > 0)
            --mProblemIdx;
    }
    /**
     * True unless the cursor sits on the last entry; for a 10-entry list it turns false at index
     * 9.
     */
    public static boolean canIncProblemIdx() {
        return mProblemIdx != mProblemOrderList.size() - 1;
    }
    /**
     * True unless the cursor is on the first entry.
     */
    public static boolean canDecProblemIdx() {
        return mProblemIdx != 0;
    }

    /**
     * Writes one '1' or '0' line per problem: the easy table first, then normal, then hard. With
     * three 50-entry tables that is 150 lines, and a line's position alone identifies its table
     * and id. MODE_PRIVATE replaces any earlier file. Any exception is only logged, so the caller
     * cannot tell whether the save succeeded.
     */
    public static void saveCheckedData(Activity activity)
    {
        FileOutputStream fos;
        try {
            fos = activity.openFileOutput(CHECKED_FILE_PATH, Context.MODE_PRIVATE);
            // The whole content is built in memory and written with a single write call below.
            StringBuilder sb = new StringBuilder();
            // Loop bounds come from the actual table lengths, while loadCheckedData splits by
            // ID_MAX. The two agree only while every table has ID_MAX entries.
            for (int i = 0; i < mProblemsEasy.length; i++) {
                sb.append(mProblemsEasy[i].isChecked() ? "1" : "0");
                sb.append(LF_STR);
            }
            for (int i = 0; i < mProblemsNormal.length; i++) {
                sb.append(mProblemsNormal[i].isChecked() ? "1" : "0");
                sb.append(LF_STR);
            }
            for (int i = 0; i < mProblemsHard.length; i++) {
                sb.append(mProblemsHard[i].isChecked() ? "1" : "0");
                sb.append(LF_STR);
            }
            // getBytes() uses the platform default charset. The content is only ASCII digits and
            // newlines, and loadCheckedData reads it back with the matching default.
            fos.write(sb.toString().getBytes());
            fos.close();
        } catch (Exception e) {
            // Covers a failure to open the file as well as a failure to write it; the method
            // returns normally either way.
            Log.e("dbg", "save failed");
        }
    }

    /**
     * Counts checked problems across all three tables, giving 0..150 as built. createProblemOrder
     * uses this as the CHECKED session length. It equals the number of ids collected for that
     * level, so every checked problem is drawn exactly once.
     */
    public static int getCheckedProblemNum()
    {
        int num = 0;
        for (int i = 0; i < mProblemsEasy.length; i++) {
            if (mProblemsEasy[i].isChecked()) { ++num; }
        }
        for (int i = 0; i < mProblemsNormal.length; i++) {
            if (mProblemsNormal[i].isChecked()) { ++num; }
        }
        for (int i = 0; i < mProblemsHard.length; i++) {
            if (mProblemsHard[i].isChecked()) { ++num; }
        }
        return num;
    }

    /**
     * Flips the checked flag of the problem under the cursor. The table comes from the entry's
     * level, and the index is the Problem's getmId() value. The tables pass a running counter as
     * each constructor's first argument, numbering entries 0..49 in array order. Only the
     * in-memory flag changes; saveCheckedData must run for the change to persist.
     */
    public static void toggleNowProblemChecked()
    {
        // getProblem(getLevel()) resolves the same entry the cursor points at. For a RANDOM or
        // CHECKED level getProblem would return null, but entries built by createProblemOrder
        // never carry those levels.
        int idx = getProblem(getLevel()).getmId();
        switch (getLevel()) {
            case EASY:
                mProblemsEasy[idx].setIsChecked(!mProblemsEasy[idx].isChecked());
                break;
            case NORMAL:
                mProblemsNormal[idx].setIsChecked(!mProblemsNormal[idx].isChecked());
                break;
            case HARD:
                mProblemsHard[idx].setIsChecked(!mProblemsHard[idx].isChecked());
                break;
            // RANDOM and CHECKED have no table, so no flag is changed for them.
            default:
                break;
        }
    }

    /**
     * Reads the flag at the same table and index that toggleNowProblemChecked writes. For any
     * level without a table it returns the initial false.
     */
    public static boolean getNowProblemChecked()
    {
        int idx = getProblem(getLevel()).getmId();
        boolean isChecked = false;
        switch (getLevel()) {
            case EASY:
                isChecked = mProblemsEasy[idx].isChecked();
                break;
            case NORMAL:
                isChecked = mProblemsNormal[idx].isChecked();
                break;
            case HARD:
                isChecked = mProblemsHard[idx].isChecked();
                break;
            default:
                break;
        }
        return isChecked;
    }

    public static void loadCheckedData(Activity activity) {
        InputStream in = null;
        try {
            in = activity.openFileInput(CHECKED_FILE_PATH);
            // readLine splits on the newlines that saveCheckedData wrote. Because the reader also
            // uses the default charset, the bytes round-trip.
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            String str = br.readLine();
            // Flat position across the three tables, advanced once per line read.
            int idx = 0;
            while (str != null) {
                boolean isChecked = true;
                // A non-numeric line makes parseInt throw NumberFormatException. The catch below
                // takes it, so loading stops there, and flags from earlier lines are already
                // applied.
                if (Integer.parseInt(str) == 0) {
                    isChecked = false;
                }

                // The split assumes every table is exactly ID_MAX long, which is the layout
                // saveCheckedData produces. A file with more than 150 lines overruns
                // mProblemsHard, and loading ends in the catch.
                if (idx < ID_MAX) {
                    mProblemsEasy[idx].setIsChecked(isChecked);
                } else if (idx < ID_MAX * 2) {
                    mProblemsNormal[idx - ID_MAX].setIsChecked(isChecked);
                } else {
                    mProblemsHard[idx - ID_MAX * 2].setIsChecked(isChecked);
                }
                ++idx;
                str = br.readLine();
            }
            // Closing the BufferedReader also closes the InputStreamReader and file stream beneath
            // it.
            br.close();
        } catch (Exception e) {
            // Reached when no file exists yet, and also for parse or index errors. In every case,
            // flags not yet read keep their current values.
            Log.e("dbg", "activity_status file not found");
        }

    }
    /**
     * Sets one flag directly by level and table index; nothing happens for RANDOM or CHECKED. idx
     * must lie within 0..length - 1 of that table, or the array access throws.
     */
    public static void setChecked(LEVEL level, int idx, boolean isChecked) {
        switch (level) {
            case EASY:
                mProblemsEasy[idx].setIsChecked(isChecked);
                break;
            case NORMAL:
                mProblemsNormal[idx].setIsChecked(isChecked);
                break;
            case HARD:
                mProblemsHard[idx].setIsChecked(isChecked);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the table size for the level (50 each as written), or 0 for RANDOM and CHECKED.
     */
    public static int getProblemNum(LEVEL level) {
        int problemNum = 0;
        switch (level) {
            case EASY:
                problemNum = mProblemsEasy.length;
                break;
            case NORMAL:
                problemNum = mProblemsNormal.length;
                break;
            case HARD:
                problemNum = mProblemsHard.length;
                break;
            default:
                break;
        }
        return problemNum;
    }

    /**
     * Indexes the table for the given level with the cursor entry's mProblemId. The argument is
     * not checked against the entry's own level, so callers pass getLevel() to keep the two
     * matched. For RANDOM or CHECKED the result is null.
     */
    public static Problem getProblem(LEVEL level) {
        Problem problem = null;
        switch (level) {
            case EASY:
                // mProblemId is a position in the chosen table, 0..49 for entries built by
                // createProblemOrder.
                problem = mProblemsEasy[mProblemOrderList.get(mProblemIdx).mProblemId];
                break;
            case NORMAL:
                problem = mProblemsNormal[mProblemOrderList.get(mProblemIdx).mProblemId];
                break;
            case HARD:
                problem = mProblemsHard[mProblemOrderList.get(mProblemIdx).mProblemId];
                break;
            default:
                break;
        }
        return problem;
    }

    /**
     * Session order, replaced wholesale by each createProblemOrder call. Each AnswerState holds a
     * table id, its level and, once answered, the pass or fail result.
     */
    public static ArrayList<AnswerState> mProblemOrderList = new ArrayList<AnswerState>();
    /**
     * Builds a session in two phases: collect candidate ids into idx_list, then draw from it at
     * random into mProblemOrderList. The 5/10/25 flags take priority and draw a fixed count from
     * one whole level. Otherwise, a single level is filtered by the other flags and fully
     * shuffled. CHECKED takes every checked problem from all tables, and RANDOM draws
     * randomProblemNum from all 150. MainActivity.mLevel must be set before the call.
     */
    public static void createProblemOrder(Activity activity,
                                          boolean isSelectedAll,
                                          boolean isSelected5,
                                          boolean isSelected10,
                                          boolean isSelected25,
                                          boolean isSelectedId01_10,
                                          boolean isSelectedId11_20,
                                          boolean isSelectedId21_30,
                                          boolean isSelectedId31_40,
                                          boolean isSelectedId41_50,
                                          boolean isSelectedNotYet,
                                          boolean isSelectedBronze,
                                          boolean isSelectedSilver,
                                          boolean isSelectedGold,
                                          int randomProblemNum
                                          ) {
        // 問題数を決定
        int problemNum = 0;
        // Sets the default count from the level. For EASY/NORMAL/HARD it only bounds the filter
        // loop, because the later shuffle empties idx_list regardless of problemNum.
        switch (MainActivity.mLevel) {
            case EASY:
                problemNum = mProblemsEasy.length;
                break;
            case NORMAL:
                problemNum = mProblemsNormal.length;
                break;
            case HARD:
                problemNum = mProblemsHard.length;
                break;
            // randomProblemNum is used only for RANDOM, and only when none of the 5/10/25 flags is
            // set.
            case RANDOM:
                problemNum = randomProblemNum;
                break;
            case CHECKED:
                problemNum = getCheckedProblemNum();
                break;
            default:
                break;
        }

        // The first set flag wins, so with isSelected5 and isSelected25 both true the count is 5.
        // Any of these replaces the level-derived count.
        if (isSelected5) {
            problemNum = PROBLEM_FIRST_NUM;
        } else if (isSelected10) {
            problemNum = PROBLEM_SECOND_NUM;
        } else if (isSelected25) {
            problemNum = PROBLEM_THIRD_NUM;
        }


        // The level is encoded in each entry as a multiple of CHECKED_NUM_OFFSET
        ArrayList<Integer> idx_list = new ArrayList<Integer>();
        // Count-limited mode pools all ID_MAX ids of the current level, encoded with that level's
        // offset (NORMAL id 3 becomes 1003). This lets the draw below decode level and id with the
        // same code as the RANDOM path. For RANDOM or CHECKED this branch adds nothing and only
        // logs.
        if (isSelected5 || isSelected10 || isSelected25) {
            if (MainActivity.mLevel == LEVEL.EASY) {
                for (int i = 0; i < ID_MAX; i++) {
                    idx_list.add(i);
                }
            } else if (MainActivity.mLevel == LEVEL.NORMAL) {
                for (int i = 0; i < ID_MAX; i++) {
                    idx_list.add(i + CHECKED_NUM_OFFSET);
                }
            } else if (MainActivity.mLevel == LEVEL.HARD) {
                for (int i = 0; i < ID_MAX; i++) {
                    idx_list.add(i + CHECKED_NUM_OFFSET*2);
                }
            } else {
                Log.e("dbg", "error");
            }
        } else {
            // Filter mode for a single level: ids are raw 0..49, and the level comes from
            // MainActivity.mLevel instead of an offset.
            if (MainActivity.mLevel == LEVEL.EASY ||
                MainActivity.mLevel == LEVEL.NORMAL ||
                MainActivity.mLevel == LEVEL.HARD) {
                // Each filter is tested on its own and adds i whenever it matches. An id that
                // meets several selected filters, say isSelectedAll plus isSelectedId01_10 for i =
                // 4, is therefore added twice and appears twice after the shuffle. An id that
                // meets none is left out.
                for (int i = 0; i < problemNum; i++) {
                    // 解答回数を取得
                    int ansNum = getAnswerNum(activity, MainActivity.mLevel, i);

                    if (isSelectedAll) { idx_list.add(i); }
                    // Range groups use the 0-based i: i = 0..9 is the 01-10 group, i = 15 falls in
                    // 11-20, and so on through 40..49.
                    if (i < 10          && isSelectedId01_10)   { idx_list.add(i); }
                    if (10 <= i && i <20&& isSelectedId11_20)   { idx_list.add(i); }
                    if (20 <= i && i <30&& isSelectedId21_30)   { idx_list.add(i); }
                    if (30 <= i && i <40&& isSelectedId31_40)   { idx_list.add(i); }
                    if (40 <= i && i <50&& isSelectedId41_50)   { idx_list.add(i); }
                    // getAnswerNum returns 0..3, so at most one of these four pass-count flags can
                    // match a given problem.
                    if (ansNum == 0 && isSelectedNotYet)        { idx_list.add(i); }
                    if (ansNum == 1 && isSelectedBronze)        { idx_list.add(i); }
                    if (ansNum == 2 && isSelectedSilver)        { idx_list.add(i); }
                    if (ansNum == 3 && isSelectedGold)          { idx_list.add(i); }
                }
            } else if (MainActivity.mLevel == LEVEL.CHECKED) {
                // Gathers every checked problem from all three tables, each with its level offset.
                // The pool size equals getCheckedProblemNum(), which is the problemNum chosen
                // above.
                for (int i = 0; i < mProblemsEasy.length; i++) {
                    if (mProblemsEasy[i].isChecked()) { idx_list.add(i); }
                }
                for (int i = 0; i < mProblemsNormal.length; i++) {
                    if (mProblemsNormal[i].isChecked()) { idx_list.add(i + CHECKED_NUM_OFFSET); }
                }
                for (int i = 0; i < mProblemsHard.length; i++) {
                    if (mProblemsHard[i].isChecked()) { idx_list.add(i + CHECKED_NUM_OFFSET * 2); }
                }
            } else {
                // RANDOM pool of 150 encoded ids: 0..49, 1000..1049 and 2000..2049.
                for (int i = 0; i < ID_MAX; i++) {
                     idx_list.add(i);
                }
                for (int i = 0; i < ID_MAX; i++) {
                    idx_list.add(i + CHECKED_NUM_OFFSET);
                }
                for (int i = 0; i < ID_MAX; i++) {
                    idx_list.add(i + CHECKED_NUM_OFFSET * 2);
                }
            }
        }
        // The previous session is discarded here, but mProblemIdx keeps its old value.
        mProblemOrderList.clear();
        // Seeded from the clock, so successive calls normally yield different orders.
        Random rnd = new Random(System.currentTimeMillis());

        if (isSelected5 || isSelected10 || isSelected25) {
            // Draws problemNum entries without replacement. Each pick is removed by position
            // (remove(int), not remove(Object)), so no pooled entry is taken twice. For a single
            // level the pool holds 50 and problemNum is at most 25, so the pool never runs dry.
            for (int i = 0; i < problemNum; i++) {
                // 残りからランダムで抽出する
                int idx_of_idx = rnd.nextInt(idx_list.size());
                int problemIdx = idx_list.get(idx_of_idx);
                LEVEL level = LEVEL.EASY;
                // Decoding: a value below 1000 is EASY as is, below 2000 is NORMAL minus 1000, and
                // below 3000 is HARD minus 2000. For example, 2049 becomes HARD id 49. level
                // starts as EASY, which would also be the result for anything above 2999, though
                // no pool holds such a value.
                if (problemIdx < CHECKED_NUM_OFFSET) {
                    level = LEVEL.EASY;
                } else if (problemIdx < CHECKED_NUM_OFFSET*2) {
                    level = LEVEL.NORMAL;
                    problemIdx -= CHECKED_NUM_OFFSET;
                } else if (problemIdx < CHECKED_NUM_OFFSET*3) {
                    level = LEVEL.HARD;
                    problemIdx -= CHECKED_NUM_OFFSET*2;
                }
                // The entry gets the decoded table id, which getProblem later uses to index the
                // table for this level.
                AnswerState as = new AnswerState(problemIdx, level);
                mProblemOrderList.add(as);
                // 選ばれたインデックスを消す
                idx_list.remove(idx_of_idx);
            }
        } else {
            if (MainActivity.mLevel == LEVEL.EASY ||
                MainActivity.mLevel == LEVEL.NORMAL ||
                MainActivity.mLevel == LEVEL.HARD)
            {
                // Shuffles the whole filtered pool by repeated random removal. The session length
                // is idx_list's size, duplicates included, and problemNum is unused. An empty pool
                // gives an empty session.
                while (idx_list.size() != 0) {
                    int idx_of_idx = rnd.nextInt(idx_list.size());
                    // Ids in this pool carry no offset, so every entry takes MainActivity.mLevel
                    // as its level.
                    AnswerState as = new AnswerState(idx_list.get(idx_of_idx), MainActivity.mLevel);
                    mProblemOrderList.add(as);
                    idx_list.remove(idx_of_idx);
                }
            } else {
                // ランダム
                for (int i = 0; i < problemNum; i++) {
                    // 残りからランダムで抽出する
                    int idx_of_idx = rnd.nextInt(idx_list.size());
                    int problemIdx = idx_list.get(idx_of_idx);
                    LEVEL level = LEVEL.EASY;
                    // Same decoding as the count-limited branch. For CHECKED, problemNum equals
                    // the pool size, so each checked problem appears once, and none checked gives
                    // an empty session. For RANDOM, randomProblemNum must not exceed the 150
                    // pooled ids, because nextInt needs a positive bound once the pool is empty.
                    if (problemIdx < CHECKED_NUM_OFFSET) {
                        level = LEVEL.EASY;
                    } else if (problemIdx < CHECKED_NUM_OFFSET*2) {
                        level = LEVEL.NORMAL;
                        problemIdx -= CHECKED_NUM_OFFSET;
                    } else if (problemIdx < CHECKED_NUM_OFFSET*3) {
                        level = LEVEL.HARD;
                        problemIdx -= CHECKED_NUM_OFFSET*2;
                    }
                    AnswerState as = new AnswerState(problemIdx, level);
                    mProblemOrderList.add(as);
                    // 選ばれたインデックスを消す
                    idx_list.remove(idx_of_idx);
                }
            }
        }

        // Logs the finished order at error level under tag dbg, one line per entry, such as
        // "NORMAL id: 7".
        for (int i = 0; i < mProblemOrderList.size(); i++) {
            Log.e("dbg", mProblemOrderList.get(i).mLevel + " id: " + mProblemOrderList.get(i).mProblemId);
        }

    }

    /**
     * Counts how many of the three pass fields equal 1 for one problem, giving 0..3;
     * createProblemOrder maps 0..3 to the NotYet, Bronze, Silver and Gold filters. A new
     * ResultDataLoder is built on every call, so one filter pass builds it once per problem.
     * Levels other than EASY/NORMAL/HARD return 0, and idx must be in range for that level's
     * result array.
     */
    public static int getAnswerNum(Activity activity, LEVEL level, int idx) {
        ResultDataLoder resultDataLoder = new ResultDataLoder(activity);
        int num = 0;

        switch (level) {
            case EASY:
                // Only the value 1 counts; fields 1, 0, 1 give 2.
                if (resultDataLoder.mEasyResultData[idx].mIsPass1 == 1) {
                    ++num;
                }
                if (resultDataLoder.mEasyResultData[idx].mIsPass2 == 1) {
                    ++num;
                }
                if (resultDataLoder.mEasyResultData[idx].mIsPass3 == 1) {
                    ++num;
                }
                break;
            case NORMAL:
                if (resultDataLoder.mNormalResultData[idx].mIsPass1 == 1) {
                    ++num;
                }
                if (resultDataLoder.mNormalResultData[idx].mIsPass2 == 1) {
                    ++num;
                }
                if (resultDataLoder.mNormalResultData[idx].mIsPass3 == 1) {
                    ++num;
                }
                break;
            case HARD:
                if (resultDataLoder.mHardResultData[idx].mIsPass1 == 1) {
                    ++num;
                }
                if (resultDataLoder.mHardResultData[idx].mIsPass2 == 1) {
                    ++num;
                }
                if (resultDataLoder.mHardResultData[idx].mIsPass3 == 1) {
                    ++num;
                }
                break;
        }
        return num;
    }

    /**
     * Running counter for the easy table's first constructor argument. It is declared before
     * mProblemsEasy, so its initializer runs before the array initializer evaluates mEasyIdx++ and
     * numbers the entries 0, 1, 2 and so on in order.
     */
    private static int mEasyIdx = 0;
    public static Problem[] mProblemsEasy = {
            new Problem(mEasyIdx++, 3, "aaa"        , 0, 0, CARET_SIZE.FULL, "aaa"         , 1, 0, CARET_SIZE.FULL, "h", "j", "k", "l"),
            new Problem(mEasyIdx++, 1, "aaa\nddd"   , 0, 0, CARET_SIZE.FULL, "aaa\nddd"    , 0, 1, CARET_SIZE.FULL, "h", "j", "k", "l"),
            new Problem(mEasyIdx++, 0, "aaa"        , 1, 0, CARET_SIZE.FULL, "aaa"         , 0, 0, CARET_SIZE.FULL, "h", "j", "k", "l"),
            new Problem(mEasyIdx++, 2, "aaa\nddd"   , 0, 1, CARET_SIZE.FULL, "aaa\nddd"    , 0, 0, CARET_SIZE.FULL, "h", "j", "k", "l"),
            new Problem(mEasyIdx++, 2, "aaa"           , 0, 0, CARET_SIZE.FULL, "aaa"          , 0, 0, CARET_SIZE.HALF, "a", "c", "i", "x"),
            new Problem(mEasyIdx++, 3, "aaa"           , 1, 0, CARET_SIZE.FULL, "aaa"          , 0, 0, CARET_SIZE.HALF, "A", "a", "i", "I"),
            new Problem(mEasyIdx++, 0, "aaa"           , 0, 0, CARET_SIZE.FULL, "aaa"          , 1, 0, CARET_SIZE.HALF, "a", "c", "i", "s"),
            new Problem(mEasyIdx++, 0, "aaa"           , 0, 0, CARET_SIZE.FULL, "aaa " , 3, 0, CARET_SIZE.HALF, "A", "a", "i", "I"),
            new Problem(mEasyIdx++, 3, "aaa"           , 0, 0, CARET_SIZE.FULL, "aa"           , 0, 0, CARET_SIZE.HALF, "a", "c", "i", "s"),
            new Problem(mEasyIdx++, 0, "aaa"           , 0, 0, CARET_SIZE.FULL, "aa"           , 0, 0, CARET_SIZE.FULL, "x", "c", "i", "s"),
            new Problem(mEasyIdx++, 0, "aaa"           , 1, 0, CARET_SIZE.FULL, "aa"           , 0, 0, CARET_SIZE.FULL, "X", "x", "S", "s"),
            new Problem(mEasyIdx++, 0, "aaa bbb"           , 0, 0, CARET_SIZE.FULL, "aaa bbb"          , 4, 0, CARET_SIZE.FULL, "w", "l", "e", "s"),
            new Problem(mEasyIdx++, 2, "aaa bbb"           , 0, 0, CARET_SIZE.FULL, "aaa bbb"          , 2, 0, CARET_SIZE.FULL, "w", "l", "e", "s"),
            new Problem(mEasyIdx++, 0, "aaa bbb"           , 4, 0, CARET_SIZE.FULL, "aaa bbb"          , 0, 0, CARET_SIZE.FULL, "b", "w", "e", "s"),
            new Problem(mEasyIdx++, 2, "aaa bbb ccc"       , 0, 0, CARET_SIZE.FULL, "aaa bbb ccc"      , 10, 0, CARET_SIZE.FULL, "0", "g", "$", "%"),
            new Problem(mEasyIdx++, 0, "aaa bbb ccc"       , 10, 0, CARET_SIZE.FULL, "aaa bbb ccc"      , 0, 0, CARET_SIZE.FULL, "0", "g", "$", "%"),
            new Problem(mEasyIdx++, 0, "aaa bbb ccc" + LF_STR + "ddd eee fff", 0, 0, CARET_SIZE.FULL, "aaa bbb ccc" + LF_STR + "           " + LF_STR + "ddd eee fff", 0, 1, CARET_SIZE.HALF, "o", "s", "a", "i"),
            new Problem(mEasyIdx++, 0, "aaa bbb ccc" + LF_STR + "ddd eee fff", 0, 1, CARET_SIZE.FULL, "aaa bbb ccc" + LF_STR + "           " + LF_STR + "ddd eee fff", 0, 1, CARET_SIZE.HALF, "O", "S", "A", "I"),
            new Problem(mEasyIdx++, 0, "    aaa bbb"   ,    8, 0, CARET_SIZE.FULL, "    aaa bbb"    ,    4, 0, CARET_SIZE.FULL, "^", "0", "$", "%"),
            new Problem(mEasyIdx++, 1, "aaa bbb ccc" + LF_STR + "ddd eee fff" + LF_STR + "ggg hhh iii" + LF_STR + "jjj kkk lll" + LF_STR + "mmm nnn ooo" + LF_STR, 0, 0, CARET_SIZE.FULL, "aaa bbb ccc" + LF_STR + "ddd eee fff" + LF_STR + "ggg hhh iii" + LF_STR + "jjj kkk lll" + LF_STR + "mmm nnn ooo" + LF_STR, 0, 2, CARET_SIZE.FULL, "H", "M", "L", "X"),
            new Problem(mEasyIdx++, 0, "aaa bbb ccc" + LF_STR + "ddd eee fff" + LF_STR + "ggg hhh iii" + LF_STR + "jjj kkk lll" + LF_STR + "mmm nnn ooo" + LF_STR, 0, 2, CARET_SIZE.FULL, "aaa bbb ccc" + LF_STR + "ddd eee fff" + LF_STR + "ggg hhh iii" + LF_STR + "jjj kkk lll" + LF_STR + "mmm nnn ooo" + LF_STR, 0, 0, CARET_SIZE.FULL, "H", "M", "L", "X"),
            new Problem(mEasyIdx++, 2, "aaa bbb ccc" + LF_STR + "ddd eee fff" + LF_STR + "ggg hhh iii" + LF_STR + "jjj kkk lll" + LF_STR + "mmm nnn ooo" + LF_STR, 0, 0, CARET_SIZE.FULL, "aaa bbb ccc" + LF_STR + "ddd eee fff" + LF_STR + "ggg hhh iii" + LF_STR + "jjj kkk lll" + LF_STR + "mmm nnn ooo" + LF_STR, 0, 4, CARET_SIZE.FULL, "H", "M", "L", "X"),
            new Problem(mEasyIdx++, 3, "aaa bbb ccc" + LF_STR + "ddd eee fff" + LF_STR + "ggg hhh iii" + LF_STR + "jjj kkk lll" + LF_STR + "mmm nnn ooo" + LF_STR, 0, 0, CARET_SIZE.FULL, "aaa bbb ccc" + LF_STR + "ddd eee fff" + LF_STR + "ggg hhh iii" + LF_STR + "jjj kkk lll" + LF_STR + "mmm nnn ooo" + LF_STR, 0, 4, CARET_SIZE.FULL, "H", "M", "B", "G"),
            new Problem(mEasyIdx++, 0, "aaa bbb ccc" + LF_STR + "ddd eee fff" + LF_STR + "ggg hhh iii" + LF_STR + "jjj kkk lll" + LF_STR + "mmm nnn ooo" + LF_STR, 0, 0, CARET_SIZE.FULL, "aaa bbb ccc" + LF_STR + "ddd eee fff" + LF_STR + "ggg hhh iii" + LF_STR + "jjj kkk lll" + LF_STR + "mmm nnn ooo" + LF_STR, 0, 3, CARET_SIZE.FULL, ":4<Enter>", ":%4<Enter>", "4g", "4j"),
            new Problem(mEasyIdx++, 2, "aaa bbb ccc" + LF_STR + "ddd eee fff" + LF_STR + "ggg hhh iii" + LF_STR + "jjj kkk lll" + LF_STR + "mmm nnn ooo" + LF_STR, 0, 0, CARET_SIZE.FULL, "aaa bbb ccc" + LF_STR + "ddd eee fff" + LF_STR + "ggg hhh iii" + LF_STR + "jjj kkk lll" + LF_STR + "mmm nnn ooo" + LF_STR, 0, 3, CARET_SIZE.FULL, "4Z", "4N", "4G", "4j"),
            new Problem(mEasyIdx++, 0, "aaa {\n    ddd eee fff\n}", 4, 0, CARET_SIZE.FULL, "aaa {\n    ddd eee fff\n}", 0, 2, CARET_SIZE.FULL, "%", "{", "^", "¥"),
            new Problem(mEasyIdx++, 0, "aaa (\n    ddd eee fff\n)", 0, 2, CARET_SIZE.FULL, "aaa (\n    ddd eee fff\n)", 4, 0, CARET_SIZE.FULL, "%", "{", "^", "¥"),
            new Problem(mEasyIdx++, 0, "aaa bbb ccc" + LF_STR + "ddd eee fff" + LF_STR + "ggg hhh iii" + LF_STR + "jjj kkk lll" + LF_STR + "mmm nnn ooo" + LF_STR, 0, 4, CARET_SIZE.FULL, "aaa bbb ccc" + LF_STR + "ddd eee fff" + LF_STR + "ggg hhh iii" + LF_STR + "jjj kkk lll" + LF_STR + "mmm nnn ooo" + LF_STR, 0, 0, CARET_SIZE.FULL, "gg", "g", "G", "GG"),
            new Problem(mEasyIdx++, 2, "aaa bbb ccc" + LF_STR + "ddd eee fff" + LF_STR + "ggg hhh iii" + LF_STR + "jjj kkk lll" + LF_STR + "mmm nnn ooo" + LF_STR, 0, 4, CARET_SIZE.FULL, "aaa bbb ccc" + LF_STR + "ddd eee fff" + LF_STR + "ggg hhh iii" + LF_STR + "jjj kkk lll" + LF_STR + "mmm nnn ooo" + LF_STR, 0, 0, CARET_SIZE.FULL, "1g", "g", "1G", "GG"),

            new Problem(mEasyIdx++, 0, "aaa"           , 0, 0, CARET_SIZE.FULL, "Aaa"          , 1, 0, CARET_SIZE.FULL, "~", "^", "+", "`"),
            new Problem(mEasyIdx++, 0, "ab" , 0, 0, CARET_SIZE.FULL, "ba" , 1, 0, CARET_SIZE.FULL, "xp", "dp", "sp", "yp"),
            new Problem(mEasyIdx++, 0, "aaa" , 0, 0, CARET_SIZE.FULL, "baa" , 0, 0, CARET_SIZE.FULL, "rb", "cb", "sb", "xb"),
            new Problem(mEasyIdx++, 2, "aaa" , 0, 0, CARET_SIZE.FULL, "baa" , 1, 0, CARET_SIZE.HALF, "rb", "cb", "sb", "xb"),
            new Problem(mEasyIdx++, 0, "aaa bbb ccc" + LF_STR + "ddd eee fff", 0, 0, CARET_SIZE.FULL, "ddd eee fff", 0, 0, CARET_SIZE.FULL, "dd", "bb", "xx", "ss"),
            new Problem(mEasyIdx++, 0, "aaa" + LF_STR + "bbb", 0, 0, CARET_SIZE.FULL, "aaa bbb", 3, 0, CARET_SIZE.FULL, "J", "N", "<", ">"),
            new Problem(mEasyIdx++, 0, "aaa bbb ccc" + LF_STR + "ddd eee fff" , 0, 0, CARET_SIZE.FULL, "aaa bbb ccc" + LF_STR + "ddd eee fff" , 8, 1, CARET_SIZE.FULL, "/f<Enter>", "ff", "Ff", "?f<Enter>"),
            new Problem(mEasyIdx++, 3, "aaa bbb ccc" + LF_STR + "ddd eee fff" , 4, 1, CARET_SIZE.FULL, "aaa bbb ccc" + LF_STR + "ddd eee fff" , 2, 0, CARET_SIZE.FULL, "/a<Enter>", "fa", "Fa", "?a<Enter>"),
            new Problem(mEasyIdx++, 0, "aaa bbb ccc", 4, 0, CARET_SIZE.FULL, "aaa " , 3, 0, CARET_SIZE.FULL, "D", "S", "X", "$"),
            new Problem(mEasyIdx++, 3, "aaa bbb ccc", 4, 0, CARET_SIZE.FULL, "aaa  " , 4, 0, CARET_SIZE.HALF, "D", "S", "X", "C"),
            new Problem(mEasyIdx++, 1, "aaa bbb ccc", 4, 0, CARET_SIZE.FULL, " " , 0, 0, CARET_SIZE.HALF, "D", "S", "X", "C"),
            new Problem(mEasyIdx++, 0, "aaa bbb ccc", 0, 0, CARET_SIZE.FULL, "bbb ccc" , 0, 0, CARET_SIZE.FULL, "dw", "cw", "yw", "sw"),
            new Problem(mEasyIdx++, 1, "aaa bbb ccc", 0, 0, CARET_SIZE.FULL, " bbb ccc" , 0, 0, CARET_SIZE.HALF, "dw", "cw", "yw", "sw"),

            new Problem(mEasyIdx++, 0, "aaa", 0,  0, CARET_SIZE.HALF,  "aaa", 0,  0, CARET_SIZE.FULL, "<Esc>", "<C-j>", "<C-]>", "<C-:>"),
            new Problem(mEasyIdx++, 0, "aaa", 0,  0, CARET_SIZE.HALF,  "aaa", 0,  0, CARET_SIZE.FULL, "<C-[>", "<C-j>", "<C-]>", "<C-:>"),

            new Problem(mEasyIdx++, 3, "aaa bbb", 0,  0, CARET_SIZE.FULL, "aaa bbb", 4,  0, CARET_SIZE.FULL, "4h", "4j", "4k", "4l"),
            new Problem(mEasyIdx++, 1, "aaa bbb" + LF_STR + "ccc ddd" + LF_STR + "eee fff", 0, 0, CARET_SIZE.FULL, "aaa bbb" + LF_STR + "ccc ddd" + LF_STR + "eee fff", 0, 2, CARET_SIZE.FULL, "2h", "2j", "2k", "2l"),

            new Problem(mEasyIdx++, 0, "aaa bbb ccc", 0,  0, CARET_SIZE.FULL, "aaa bbb ccc", 8,  0, CARET_SIZE.FULL, "2w", "2b", "2e", "2l"),

            new Problem(mEasyIdx++, 0, "aaa bbb" + LF_STR + "ccc ddd", 0, 0, CARET_SIZE.FULL, "ccc ddd" + LF_STR + "aaa bbb", 0, 1, CARET_SIZE.FULL, "ddp", "yyp", "ddP", "yyP"),
            new Problem(mEasyIdx++, 1, "aaa bbb" + LF_STR + "ccc ddd", 0, 0, CARET_SIZE.FULL, "aaa bbb" + LF_STR + "aaa bbb" + LF_STR + "ccc ddd", 0, 1, CARET_SIZE.FULL, "ddp", "yyp", "ddP", "yyP"),
            new Problem(mEasyIdx++, 0, "aaa bbb" + LF_STR + "ccc ddd" + LF_STR + "eee fff", 0, 0, CARET_SIZE.FULL, "eee fff", 0, 0, CARET_SIZE.FULL, "dd.", "dd,", "xx.", "xx,"),
    };

    /**
     * Counter for the normal table, declared ahead of it for the same initialization-order reason
     * as mEasyIdx.
     */
    private static int mNormalIdx = 0;
    public static Problem[] mProblemsNormal = {
            new Problem(mNormalIdx++, 0, "aaa bbb"                    , 0, 0, CARET_SIZE.FULL, "aaa bbb"                    , 0  , 0, CARET_SIZE.FULL, "dwu", "dw.", "dwy", "dwz"),
            new Problem(mNormalIdx++, 0, "aaa bbb ccc" + LF_STR  , 0, 0, CARET_SIZE.FULL, "bbb aaa ccc" + LF_STR  , 7  , 0, CARET_SIZE.FULL, "dwwP", "ewwP", "cwwP", "vwwP"),
            new Problem(mNormalIdx++, 0, "    aaa bbb ccc" + LF_STR + "    ddd eee fff"  , 8, 1, CARET_SIZE.FULL, "    aaa bbb ccc" + LF_STR + "    ddd eee fff"  , 4, 0  , CARET_SIZE.FULL, "-", "+", "`", "{"),
            new Problem(mNormalIdx++, 1, "    aaa bbb ccc" + LF_STR + "    ddd eee fff" + LF_STR + "    ggg hhh iii"  , 8, 1, CARET_SIZE.FULL, "    aaa bbb ccc" + LF_STR + "    ddd eee fff" + LF_STR + "    ggg hhh iii"  , 4, 2  , CARET_SIZE.FULL, "-", "+", "`", "{"),
            new Problem(mNormalIdx++, 1, "    aaa bbb ccc" + LF_STR + "    ddd eee fff"   , 8, 0, CARET_SIZE.FULL, "    aaa bbb ccc" + LF_STR + "    ddd eee fff"     , 4, 1  , CARET_SIZE.FULL, "-", "<Enter>", "`", "{"),
            new Problem(mNormalIdx++, 0, "aaa bbb ccc" + LF_STR  , 0, 0, CARET_SIZE.FULL, "aaa bbb ccc" + LF_STR  , 8  , 0, CARET_SIZE.FULL, "fc", "ee", "3w", "3e"),
            new Problem(mNormalIdx++, 0, "aaa", 0, 0, CARET_SIZE.FULL, "bbb " , 2, 0, CARET_SIZE.FULL, "Rbbb<Esc>", "cwb<Esc>", "swb<Esc>", "ywb"),
            new Problem(mNormalIdx++, 0, "0", 0, 0, CARET_SIZE.FULL, "1" , 0, 0, CARET_SIZE.FULL, "<C-a>", "<C-x>", "<C-i>", "<C-d>"),
            new Problem(mNormalIdx++, 1, "0", 0, 0, CARET_SIZE.FULL, "-1" , 1, 0, CARET_SIZE.FULL, "<C-a>", "<C-x>", "zz", "<C-u>"),

            new Problem(mNormalIdx++, 0, "aaa bbb ccc" + LF_STR + "ddd aaa fff" + LF_STR + "ggg hhh aaa", 4, 0, CARET_SIZE.FULL, "aaa bbb ccc" + LF_STR + "ddd aaa fff" + LF_STR + "ggg hhh aaa", 8, 2, CARET_SIZE.FULL, "/aaa<Enter>n", "/aaa<Enter>N", "faaan", "faaaN"),
            new Problem(mNormalIdx++, 0, "aaa bbb ccc" + LF_STR + "ddd aaa fff" + LF_STR + "ggg hhh aaa", 4, 2, CARET_SIZE.FULL, "aaa bbb ccc" + LF_STR + "ddd aaa fff" + LF_STR + "ggg hhh aaa", 0, 0, CARET_SIZE.FULL, "?aaa<Enter>n", "?aaa<Enter>N", "faaan", "faaaN"),
            new Problem(mNormalIdx++, 1, "aaa bbb ccc" + LF_STR + "ddd aaa fff" + LF_STR + "ggg hhh aaa", 4, 2, CARET_SIZE.FULL, "aaa bbb ccc" + LF_STR + "ddd aaa fff" + LF_STR + "ggg hhh aaa", 8, 2, CARET_SIZE.FULL, "?aaa<Enter>n", "?aaa<Enter>N", "faaan", "faaaN"),

            new Problem(mNormalIdx++, 0, "aaa bbb ccc" , 0, 0, CARET_SIZE.FULL, "cc" , 0, 0, CARET_SIZE.FULL,  "dfc", "d?c<Enter>", "xfc", "d/c<Enter>"),
            new Problem(mNormalIdx++, 3, "aaa bbb ccc" , 0, 0, CARET_SIZE.FULL, "ccc" , 0, 0, CARET_SIZE.FULL, "dfc", "d?c<Enter>", "xfc", "d/c<Enter>"),
            new Problem(mNormalIdx++, 2, "aaa bbb ccc" , 0, 0, CARET_SIZE.FULL, "ccc" , 0, 0, CARET_SIZE.HALF, "s/c<Enter>", "d?c<Enter>", "c/c<Enter>", "d/c<Enter>"),

            new Problem(mNormalIdx++, 0, "a b c a b c a b c", 0, 0, CARET_SIZE.FULL, "a b c a b c a b c", 12, 0, CARET_SIZE.FULL, "fa;", "fa.", "/a.", "/a;"),

            new Problem(mNormalIdx++, 0, "aaa bbb ccc", 5, 0, CARET_SIZE.FULL, "aaa bbb ccc", 7, 0, CARET_SIZE.FULL, "tc", "fc", "/c<Enter>", "Fc"),
            new Problem(mNormalIdx++, 3, "aaa bbb ccc", 5, 0, CARET_SIZE.FULL, "aaa bbb ccc", 3, 0, CARET_SIZE.FULL, "ta", "Fa", "?a<Enter>", "Ta"),

            new Problem(mNormalIdx++, 0, "a b c a b c a b c", 8, 0, CARET_SIZE.FULL, "a b c a b c a b c", 6, 0, CARET_SIZE.FULL, "fa,", "Fa,", "fa;", "Fa;"),
            new Problem(mNormalIdx++, 0, "aaa bbb ccc" + LF_STR + "ddd eee fff" + LF_STR + "ggg hhh iii", 0, 1, CARET_SIZE.FULL, "ggg hhh iii", 0, 0, CARET_SIZE.FULL, "dH", "dG", "dL", "dM"),

            new Problem(mNormalIdx++, 3, "aaa bbb ccc" + LF_STR + "ddd eee fff" + LF_STR + "ggg hhh iii" + LF_STR + "jjj kkk lll" + LF_STR + "mmm nnn ooo", 0, 0, CARET_SIZE.FULL, "jjj kkk lll" + LF_STR + "mmm nnn ooo", 0, 0, CARET_SIZE.FULL, "dH", "dG", "dL", "dM"),

            new Problem(mNormalIdx++, 0, "aaa bbb ccc" + LF_STR + "ddd eee fff" + LF_STR + "ggg hhh iii", 0, 1, CARET_SIZE.FULL, "aaa bbb ccc" + LF_STR + "ddd eee fff" + LF_STR + "aaa bbb ccc" + LF_STR + "ddd eee fff" + LF_STR + "ggg hhh iii"  , 0, 0, CARET_SIZE.FULL, "yHP", "yHp", "ygp", "yGP"),

            new Problem(mNormalIdx++, 0, "aaa bbb ccc" + LF_STR + "ddd eee fff" + LF_STR + "ggg hhh iii", 0, 1, CARET_SIZE.FULL, "aaa bbb ccc" + LF_STR + "           ", 0, 1, CARET_SIZE.HALF, "cG", "sG", "cg", "sg"),


            new Problem(mNormalIdx++, 0, "aaa bbb ccc" + LF_STR + "ddd eee fff" + LF_STR + "ggg hhh iii", 0, 0, CARET_SIZE.FULL, "eee fff" + LF_STR + "ggg hhh iii", 0, 0, CARET_SIZE.FULL, "d/e<Enter>", "d?e<Enter>", "c/e<Enter>", "s/e<Enter>"),
            new Problem(mNormalIdx++, 2, "aaa bbb ccc" + LF_STR + "ddd eee fff" + LF_STR + "ggg hhh iii", 0, 0, CARET_SIZE.FULL, "eee fff" + LF_STR + "ggg hhh iii", 0, 0, CARET_SIZE.HALF, "d/e<Enter>", "d?e<Enter>", "c/e<Enter>", "s/e<Enter>"),

            new Problem(mNormalIdx++, 0, "aaa bbb ccc" + LF_STR + "ddd eee fff" + LF_STR + "ggg hhh iii", 0, 0, CARET_SIZE.FULL, "aaa bbb ccc" + LF_STR + "ddd zzz fff" + LF_STR + "ggg hhh iii", 0, 1, CARET_SIZE.FULL, ":%s/eee/zzz/<Enter>",":%r/eee/zzz/<Enter>",":%R/eee/zzz/<Enter>",":s/eee/zzz/<Enter>"),

            new Problem(mNormalIdx++, 0, "ab" , 0, 0, CARET_SIZE.FULL, "abab", 1, 0, CARET_SIZE.FULL, "vlyP", "VlyP", "<C-v>lyp", "ywp"),
            new Problem(mNormalIdx++, 0, "aaa bbb ccc" + LF_STR + "ddd eee fff" , 0, 0, CARET_SIZE.FULL, "aaa bbb ccc" + LF_STR + "aaa bbb ccc" + LF_STR + "ddd eee fff" + LF_STR + "ddd eee fff", 0, 1, CARET_SIZE.FULL, "Vjyp", "vjyP", "<C-v>jyP", "yyp"),
            new Problem(mNormalIdx++, 2, "a" + LF_STR + "d" , 0, 0, CARET_SIZE.FULL, "aa" + LF_STR + "dd", 0, 0, CARET_SIZE.FULL, "VjyP", "vjyP", "<C-v>jyP", "yyP"),
            new Problem(mNormalIdx++, 0, "aaa bbb ccc" + LF_STR + "ddd aaa fff" + LF_STR + "ggg hhh aaa", 4, 1, CARET_SIZE.FULL, "aaa bbb ccc" + LF_STR + "ddd aaa fff" + LF_STR + "ggg hhh aaa", 8, 2, CARET_SIZE.FULL,  "*", "#", "@", "+"),
            new Problem(mNormalIdx++, 1, "aaa bbb ccc" + LF_STR + "ddd aaa fff" + LF_STR + "ggg hhh aaa", 4, 1, CARET_SIZE.FULL, "aaa bbb ccc" + LF_STR + "ddd aaa fff" + LF_STR + "ggg hhh aaa", 0, 0, CARET_SIZE.FULL, "*", "#", "@", "+"),
            new Problem(mNormalIdx++, 0, "aaa bbb ccc" , 3, 0, CARET_SIZE.FULL, "aaa" , 2, 0, CARET_SIZE.FULL, "d$", "d0", "c$", "c0"),
            new Problem(mNormalIdx++, 1, "aaa bbb ccc" , 4, 0, CARET_SIZE.FULL, "bbb ccc" , 0, 0, CARET_SIZE.FULL, "d$", "d0", "c$", "c0"),
            new Problem(mNormalIdx++, 3, "aaa bbb ccc" , 4, 0, CARET_SIZE.FULL, "bbb ccc" , 0, 0, CARET_SIZE.HALF, "d$", "d0", "c$", "c0"),
            new Problem(mNormalIdx++, 2, "aaa bbb ccc" , 4, 0, CARET_SIZE.FULL, "aaa  " , 4, 0, CARET_SIZE.HALF, "d$", "d0", "c$", "c0"),
            new Problem(mNormalIdx++, 0, "aaa bbb" , 0, 0, CARET_SIZE.FULL, "bbb" , 0, 0, CARET_SIZE.HALF, "4s", "4c", "dw", "sw"),

            new Problem(mNormalIdx++, 0, "aaa bbb ccc", 0, 0, CARET_SIZE.FULL, "aaa bbb aaa ccc", 11, 0, CARET_SIZE.FULL, "ywwwP", "\"wvywwP", "ywwwp", "\"wvywwp"),
            new Problem(mNormalIdx++, 0, "aaa bbb ccc", 4, 0, CARET_SIZE.FULL, "aaa ccc", 4, 0, CARET_SIZE.FULL, "dwu<C-r>", "dwu<C-z>", "dwu<C-y>", "dwu<C-u>"),
            new Problem(mNormalIdx++, 0, "aaa bbb ccc" + LF_STR + "ddd eee fff", 0, 0, CARET_SIZE.FULL, " " + LF_STR + "ddd eee fff", 0, 0, CARET_SIZE.HALF, "cc", "ss", "dd", "xx"),
            new Problem(mNormalIdx++, 0, "aaa bbb aaa", 5, 0, CARET_SIZE.FULL, "aaa bbb aaa", 2, 0, CARET_SIZE.FULL, "Fa", "fa", "ta", "Ta"),
            new Problem(mNormalIdx++, 0, "aaa bbb" , 4, 0, CARET_SIZE.FULL, "bbb" , 0, 0, CARET_SIZE.FULL, "db", "xb", "dF", "dW"),
            new Problem(mNormalIdx++, 0, "aaa" + LF_STR + "bbb" + LF_STR + "ccc" , 0, 0, CARET_SIZE.FULL, "  1 aaa" + LF_STR + "  2 bbb" + LF_STR + "  3 ccc", 4, 0, CARET_SIZE.FULL, ":set number<Enter>", ":set cursorline<Enter>", ":set line<Enter>", ":set cursorcolumn<Enter>"),

            new Problem(mNormalIdx++, 0, "aaa bbb ccc" + LF_STR + "ddd eee fff" + LF_STR + "ggg hhh iii", 0, 0, CARET_SIZE.FULL, "ggg hhh iii", 0, 0, CARET_SIZE.FULL, "dj", "d2", "dk", "d."),
            new Problem(mNormalIdx++, 0, "aaa bbb" + LF_STR +  "ccc ddd", 0, 0, CARET_SIZE.FULL, "AAA bbb" + LF_STR + "ccc ddd" , 0, 0, CARET_SIZE.FULL, "ve~", "vw~", "V~", "VG~"),
            new Problem(mNormalIdx++, 2, "aaa bbb" + LF_STR +  "ccc ddd", 0, 0, CARET_SIZE.FULL, "AAA BBB" + LF_STR + "ccc ddd" , 0, 0, CARET_SIZE.FULL, "ve~", "vw~", "V~", "VG~"),
            new Problem(mNormalIdx++, 3, "aaa bbb" + LF_STR +  "ccc ddd", 0, 0, CARET_SIZE.FULL, "AAA BBB" + LF_STR + "CCC DDD" , 0, 0, CARET_SIZE.FULL, "v$~", "vw~", "V~", "VG~"),
            new Problem(mNormalIdx++, 0, "aaa aaa aaa" + LF_STR +  "aaa aaa aaa", 0, 0, CARET_SIZE.FULL, "aaa aaa aaa" + LF_STR + "aaa aaa aaa" , 8, 0, CARET_SIZE.FULL, "*n", "#N", "/a<Enter>n", "?a<Enter>N"),
            new Problem(mNormalIdx++, 0, "a" ,       0, 0, CARET_SIZE.FULL, "aa" ,      1, 0, CARET_SIZE.FULL, "ylp", "yyp", "y.p", "ycp"),
            new Problem(mNormalIdx++, 0, "aaa bbb ccc" + LF_STR + "ddd eee fff" + LF_STR + "ggg hhh iii", 0, 1, CARET_SIZE.FULL, "ggg hhh iii", 0, 0, CARET_SIZE.FULL, "dk", "xk", "dj", "xj"),
            new Problem(mNormalIdx++, 0, "aaa bbb ccc" + LF_STR + "ddd eee fff" + LF_STR + "ggg hhh iii", 0, 0, CARET_SIZE.FULL, "eee fff" + LF_STR + "ggg hhh iii", 0, 0, CARET_SIZE.FULL, "d/e<Enter>", "x/e<Enter>", "s/e<Enter>", "c/e<Enter>"),
    };

    /**
     * Counter for the hard table, declared ahead of it like the other two.
     */
    private static int mHardIdx = 0;
    public static Problem[] mProblemsHard = {
            new Problem(mHardIdx++, 0, "aaa bbb ccc" + LF_STR +  "ddd eee fff" + LF_STR +  "ggg hhh iii", 0, 0, CARET_SIZE.FULL, "ccc" + LF_STR +  "fff" + LF_STR +  "iii", 0, 2, CARET_SIZE.FULL, "2dwj.j.", "<C-v>eejjd", "vwwjjd", "dw2j.j."),
            new Problem(mHardIdx++, 0, "aaa bbb ccc" + LF_STR +  "ddd eee fff" + LF_STR +  "ggg hhh iii" + LF_STR +  "jjj kkk lll", 4, 0, CARET_SIZE.FULL, "aaa ccc" + LF_STR +  "ddd fff" + LF_STR +  "ggg iii" + LF_STR +  "jjj lll", 4, 3, CARET_SIZE.FULL, "qwdwjq3@w", "v3jed", "V3jwd", "<C-v>3jed"),
            new Problem(mHardIdx++, 3, "aaa bbb ccc" + LF_STR +  "ddd eee fff" + LF_STR +  "ggg hhh iii" + LF_STR +  "jjj kkk lll", 4, 0, CARET_SIZE.FULL, "aaa ccc" + LF_STR +  "ddd fff" + LF_STR +  "ggg iii" + LF_STR +  "jjj lll", 4, 0, CARET_SIZE.HALF, "qwdwjq3@a", "v3jwc", "V3jws", "<C-v>3jtlc"),
            new Problem(mHardIdx++, 3, "aaa bbb ccc" + LF_STR +  "ddd eee fff" + LF_STR +  "ggg hhh iii" + LF_STR +  "jjj kkk lll", 4, 0, CARET_SIZE.FULL, "aaa ccc" + LF_STR +  "ddd fff" + LF_STR +  "ggg iii" + LF_STR +  "jjj lll", 4, 0, CARET_SIZE.FULL, "qwdwjq3@w", "v3jed", "V3jwd", "<C-v>3jtld"),
            new Problem(mHardIdx++, 0, "0" + LF_STR +  "1" + LF_STR +  "2" + LF_STR +  "3" + LF_STR +  "4" + LF_STR +  "5", 0, 0, CARET_SIZE.FULL, "1" + LF_STR +  "2" + LF_STR +  "3" + LF_STR +  "4" + LF_STR +  "5" + LF_STR +  "6", 0, 5, CARET_SIZE.FULL, "qa<C-a>jq5@a", "qa<C-x>jq5@a", "qa<C-a>jq5`a", "qa<C-x>jq5`a"),
            new Problem(mHardIdx++, 1, "aaa bbb ccc", 0, 0, CARET_SIZE.FULL, "aaa bbb aaa ccc", 11, 0, CARET_SIZE.FULL, "ywwwp", "\"wywwwP", "vwwwP", "\"wvywwp"),
            new Problem(mHardIdx++, 0, "aaa" + LF_STR + "aaa bbb" + LF_STR + "aaa bbb ccc", 0, 0, CARET_SIZE.FULL, "aaa;" + LF_STR + "aaa bbb;" + LF_STR + "aaa bbb ccc;", 11, 2, CARET_SIZE.FULL, "A;<Esc>j.j.", "I;<Esc>j.j.", "A;<Esc>j,j,", "I;<Esc>j,j,"),
            new Problem(mHardIdx++, 0, "aaa bbb ccc", 0, 0, CARET_SIZE.FULL, "aaaxbbbxccc", 7, 0, CARET_SIZE.FULL, "f sx<Esc>;.", "f cx<Esc>;.", "f sx<Esc>.", "f cx<Esc>."),
            new Problem(mHardIdx++, 0, "aaa bbb aaa" + LF_STR + "ddd aaa fff" + LF_STR + "aaa hhh aaa", 0, 0, CARET_SIZE.FULL, "aaa bbb xxx" + LF_STR + "ddd xxx fff" + LF_STR + "xxx hhh aaa", 2, 2, CARET_SIZE.FULL, "*cwxxx<Esc>n.n.", "#cwxxx<Esc>n,n,", "#swxxx<Esc>n.n.", "*sxxx<Esc>n,n,"),
            new Problem(mHardIdx++, 0, "a a a", 2, 0, CARET_SIZE.FULL, "a a a", 2, 0, CARET_SIZE.FULL, "fa,", "ta,", "Ta;", "Fa;"),

            new Problem(mHardIdx++, 0, "a a a", 2, 0, CARET_SIZE.FULL, "a a a", 2, 0, CARET_SIZE.FULL, "fa,", "ta,", "Ta;", "Fa;"),

            new Problem(mHardIdx++, 1, "aaa bbb" + LF_STR + "ccc ddd", 4, 0, CARET_SIZE.FULL, "aaa bbb" + LF_STR + "ccc ddd", 0, 0, CARET_SIZE.FULL, "mxj`x", "mxj'x", "qxj@x", "qxj,x"),

            new Problem(mHardIdx++, 0, "aaa bbb ccc", 5, 0, CARET_SIZE.FULL, "aaa ccc", 4, 0, CARET_SIZE.FULL, "daw", "xaw", "dw", "xw"),

            new Problem(mHardIdx++, 0, "AaA BbB CcC" , 0, 0, CARET_SIZE.FULL, "AAA BBB CCC" , 0, 0, CARET_SIZE.FULL, "VU", "V~", "Vu", "V^"),
            new Problem(mHardIdx++, 2, "AaA BbB CcC" , 0, 0, CARET_SIZE.FULL, "aaa bbb ccc" , 0, 0, CARET_SIZE.FULL, "VU", "V~", "Vu", "V^"),
            new Problem(mHardIdx++, 1, "AaA BbB CcC" , 0, 0, CARET_SIZE.FULL, "aAa bBb cCc" , 0, 0, CARET_SIZE.FULL, "VU", "V~", "Vu", "V^"),

            new Problem(mHardIdx++, 0, "int main(void) {\nprintf(\"Hello\");\nreturn 0;\n}" , 0, 1, CARET_SIZE.FULL, "int main(void) {" + LF_STR +  "    printf(\"Hello\");" + LF_STR +  "    return 0;" + LF_STR +  "}" , 0, 0, CARET_SIZE.FULL, "gg=G", "gg=gg", "=gg","g=G"),

            new Problem(mHardIdx++, 0, "aaa bbb ccc" , 8, 0, CARET_SIZE.HALF, "aaa ccc" , 4, 0, CARET_SIZE.HALF, "<C-w>", "<C-h>", "<C-b>", "<C-u>"),
            new Problem(mHardIdx++, 3, "aaa bbb ccc" , 8, 0, CARET_SIZE.HALF, "ccc" , 0, 0, CARET_SIZE.HALF, "<C-w>", "<C-h>", "<C-b>", "<C-u>"),
            new Problem(mHardIdx++, 1, "aaa bbb" , 4, 0, CARET_SIZE.HALF, "aaabbb" , 3, 0, CARET_SIZE.HALF, "<C-w>", "<C-h>", "<C-b>", "<C-u>"),
            new Problem(mHardIdx++, 0, "aaa bbb" + LF_STR + "ccc ddd" , 4, 0, CARET_SIZE.HALF, "aaa bbb ccc ddd" , 7, 0, CARET_SIZE.HALF, "<C-o>J", "<C-[>J", "<Esc>J", "<C-]>J"),

            new Problem(mHardIdx++, 0, "aaa bbb" , 4, 0, CARET_SIZE.FULL, "aaa bbb" + LF_STR + "bbb " , 3, 1, CARET_SIZE.HALF, "ywo<C-r>0", "ywpa", "ywPs", "ywpo"),

            new Problem(mHardIdx++, 0, " " , 0, 0, CARET_SIZE.HALF, "100 " , 3, 0, CARET_SIZE.HALF, "<C-r>=10*10<Enter>", "<C-i>=10*10<Enter>", "<C-a>%10*10<Enter>", "<C-x>#10*10<Enter>"),

            new Problem(mHardIdx++, 0, "aaa bbb" + LF_STR + "ccc ddd" , 0, 0, CARET_SIZE.FULL, "aaa|bbb" + LF_STR + "-------" + LF_STR + "ccc|ddd" , 0, 1, CARET_SIZE.FULL, "tb<C-v>jr|yypVr-", "fb<C-v>jr|yypVr-", "tb<C-v>jr|yypVR-", "fb<C-v>jr|yypVR-"),

            new Problem(mHardIdx++, 0, "aaa" + LF_STR + "bbb" , 0, 0, CARET_SIZE.FULL, "#aaa" + LF_STR + "#bbb" , 0, 0, CARET_SIZE.FULL, "<C-v>jI#<Esc>", "<C-v>jy#","<C-v>ji#<Esc>", "<C-v>jc#<Esc>"),

            new Problem(mHardIdx++, 2, "aaa" + LF_STR + "bbb" , 0, 0, CARET_SIZE.FULL, "aaa#" + LF_STR + "bbb#" , 0, 0, CARET_SIZE.FULL, "<C-v>jA#<Esc>", "<C-v>jy#","<C-v>j$A#<Esc>", "<C-v>j$#<Esc>"),

            new Problem(mHardIdx++, 3, "aaa" + LF_STR + "bbb" , 0, 0, CARET_SIZE.FULL, "#aa" + LF_STR + "#bb" , 0, 0, CARET_SIZE.FULL, "<C-v>jR#<Esc>", "<C-v>jy#","<C-v>jI#<Esc>", "<C-v>jc#<Esc>"),

            new Problem(mHardIdx++, 0, "aaa" + LF_STR + "bbb" + LF_STR + "ccc" + LF_STR + "ddd" + LF_STR + "eee", 0, 0, CARET_SIZE.FULL, "aaa" + LF_STR + "bbb" + LF_STR + "ccc" + LF_STR + "ddd" + LF_STR + "eee", 0, 4, CARET_SIZE.FULL, ":$<Enter>", ":G<Enter>", ":#<Enter>", ":&<Enter>"),

            new Problem(mHardIdx++, 0, "aaa" + LF_STR + "bbb" + LF_STR +  "ccc", 0, 0, CARET_SIZE.FULL, "aaa" + LF_STR + "ccc" + LF_STR + "bbb" + LF_STR + "ccc", 0, 1, CARET_SIZE.FULL, ":3t.<Enter>", ":sp<Enter>", ":t3<Enter>", ":1,3t.<Enter>"),

            new Problem(mHardIdx++, 2, "aaa" + LF_STR + "bbb" + LF_STR +  "ccc", 0, 0, CARET_SIZE.FULL, "aaa" + LF_STR + "bbb" + LF_STR +  "ccc" + LF_STR + "aaa", 0, 3, CARET_SIZE.FULL, ":vs<Enter>", ":3t<Enter>", ":t$<Enter>", ":t.<Enter>"),

            new Problem(mHardIdx++, 0, "aaa" + LF_STR + "bbb" + LF_STR +  "ccc", 0, 0, CARET_SIZE.FULL, "aaa" + LF_STR + "bbb" + LF_STR +  "aaa" + LF_STR + "ccc", 0, 2, CARET_SIZE.FULL, ":t2<Enter>", ":2t<Enter>", ":tabnew<Enter>", ":2t.<Enter>"),

            new Problem(mHardIdx++, 0, "aaa bbb ccc" + LF_STR +  "ddd aaa fff" + LF_STR +  "ggg hhh aaa", 0, 0, CARET_SIZE.FULL, "xxx bbb ccc"+ LF_STR + "ddd xxx fff"+ LF_STR + "ggg hhh xxx", 0, 2, CARET_SIZE.FULL, ":%s/<C-r><C-w>/xxx/<Enter>", ":%s/<C-y><C-w>/xxx/<Enter>", ":%s/<C-u><C-y>/xxx/<Enter>", ":%s/<C-w><C-u>/xxx/<Enter>"),

            new Problem(mHardIdx++, 0, "aaa bbb ccc" , 5, 0, CARET_SIZE.FULL, "aaa bbb ccc" , 2, 0, CARET_SIZE.FULL, "ge", "b", "F", "W"),
            new Problem(mHardIdx++, 0, "int main(void) {" + LF_STR +  "    printf();" + LF_STR +  "    return 0;" + LF_STR +  "}", 0, 1, CARET_SIZE.FULL, "int main(void) {" + LF_STR +  "}", 0, 1, CARET_SIZE.FULL, "di}", "xi}", "dx}", "xd}"),
            new Problem(mHardIdx++, 1, "int main(void) {" + LF_STR +  "    printf();" + LF_STR +  "    return 0;" + LF_STR +  "}", 0, 1, CARET_SIZE.FULL, "int main(void) {" + LF_STR +  "  " + LF_STR +  "}", 0, 1, CARET_SIZE.FULL, "vi}d", "ci}<Esc>", "si}<Esc>", "di}"),
            new Problem(mHardIdx++, 0, "aaa bbb ccc" , 5, 0, CARET_SIZE.FULL, "aaa  ccc" , 4, 0, CARET_SIZE.HALF, "ciw", "daw", "caw", "diw"),
            new Problem(mHardIdx++, 3, "aaa bbb ccc" , 4, 0, CARET_SIZE.FULL, "aaa  ccc" , 4, 0, CARET_SIZE.FULL, "ciw", "daw", "caw", "diw"),

            new Problem(mHardIdx++, 0, "aaa bbb ccc" + LF_STR +  "ddd eee fff" + LF_STR +  "ggg hhh iii" + LF_STR +  "jjj kkk lll" + LF_STR , 5, 1, CARET_SIZE.FULL, "aaa bbb ccc" + LF_STR +  "ddd eee fff" + LF_STR +  "ggg hhh iii" + LF_STR +  "jjj kkk lll" + LF_STR, 10, 2, CARET_SIZE.FULL, "2$", "3$", "4$", "$"),

            new Problem(mHardIdx++, 0, "aaa bbb", 4, 0, CARET_SIZE.FULL, "aaa bbb", 4, 0, CARET_SIZE.FULL, "mxb`x", "mxb'x", "qxb@x", "qxb,x"),
            new Problem(mHardIdx++, 0, "aaa bbb xxx" + LF_STR + "ddd xxx fff" + LF_STR + "xxx hhh iii", 0, 0, CARET_SIZE.FULL, "aaa bbb xxx" + LF_STR + "ddd xxx fff" + LF_STR + "xxx hhh iii", 0, 2, CARET_SIZE.FULL, "/^x<Enter>", "/~x<Enter>", "/$x<Enter>", "/%x<Enter>"),
            new Problem(mHardIdx++, 2, "xxx bbb ccc" + LF_STR + "ddd xxx fff" + LF_STR + "ggg hhh xxx", 0, 0, CARET_SIZE.FULL, "xxx bbb ccc" + LF_STR + "ddd xxx fff" + LF_STR + "ggg hhh xxx", 10, 2, CARET_SIZE.FULL, "/x^<Enter>", "/x~<Enter>", "/x$<Enter>", "/^x<Enter>"),
            new Problem(mHardIdx++, 0, "1+1" + LF_STR + "1-2" + LF_STR + "1*3" + LF_STR + "1/4" + LF_STR, 0, 0, CARET_SIZE.FULL, "1+1" + LF_STR + "1-2" + LF_STR + "1*3" + LF_STR + "1/4" + LF_STR, 0, 2, CARET_SIZE.FULL, "/1.3<Enter>", "/1,3<Enter>", "/1*3<Enter>", "/1+3<Enter>"),
            new Problem(mHardIdx++, 1, "aaa" + LF_STR + "bbb" , 0, 0, CARET_SIZE.FULL, "aaabbb" , 3, 0, CARET_SIZE.FULL, "J", "gJ", "zJ", "`J"),
            new Problem(mHardIdx++, 0, "aaa" + LF_STR + "bbb" , 0, 0, CARET_SIZE.FULL, "aaa" + LF_STR + "aaa" + LF_STR + "bbb" , 0, 1, CARET_SIZE.FULL, "yygP", "yyP", "yyGp", "yygp"),
            new Problem(mHardIdx++, 0, " " , 0, 0, CARET_SIZE.FULL, "100" , 2, 0, CARET_SIZE.FULL, "\"=10*10<Enter>p", "\"%10*10<Enter>p", "\"_10*10<Enter>p", "\"#10*10<Enter>p"),
            new Problem(mHardIdx++, 0, "aaa bbb" + LF_STR + "ddd eee" , 0, 0, CARET_SIZE.FULL, "aaa aaa bbb" + LF_STR + "ddd ddd eee" , 0, 0, CARET_SIZE.FULL, "<C-v>jteyP", "vjteyP", "<C-v>jy3P", "yjteP"),

            new Problem(mHardIdx++, 1, "aaa bbb ccc" + LF_STR + "ddd eee fff" + LF_STR + "ggg hhh iii" + LF_STR + "jjj kkk lll", 4, 0, CARET_SIZE.FULL, "aaa ll", 4, 0, CARET_SIZE.HALF, "qwdwjq3@w", "v3jwc", "V3jws", "<C-v>3jtlc"),

            new Problem(mHardIdx++, 0, "aaa" + LF_STR + "bbb" + LF_STR + "ccc" + LF_STR + "aaa" + LF_STR + "bbb" + LF_STR + "ccc" + LF_STR + "aaa" + LF_STR + "bbb" + LF_STR + "ccc", 0, 0, CARET_SIZE.FULL, "aaa" + LF_STR + "aaa" + LF_STR + "aaa", 0, 2, CARET_SIZE.FULL, ":v/a/d<Enter>", ":g/a/d<Enter>", ":v/a/x<Enter>", ":g/a/x<Enter>"),
            new Problem(mHardIdx++, 1, "aaa" + LF_STR + "bbb" + LF_STR + "ccc" + LF_STR + "aaa" + LF_STR + "bbb" + LF_STR + "ccc" + LF_STR + "aaa" + LF_STR + "bbb" + LF_STR + "ccc", 0, 0, CARET_SIZE.FULL, "bbb" + LF_STR + "ccc" + LF_STR + "bbb" + LF_STR + "ccc" + LF_STR + "bbb" + LF_STR + "ccc", 0, 4, CARET_SIZE.FULL, ":v/a/d<Enter>", ":g/a/d<Enter>", ":v/a/x<Enter>", ":g/a/x<Enter>"),
            new Problem(mHardIdx++, 1, "aaa aaa aaa" + LF_STR + "aaa aaa aaa", 0, 0, CARET_SIZE.FULL, "aaa aaa aaa" + LF_STR +  "aaa aaa aaa" , 4, 1, CARET_SIZE.FULL, "*N", "#n", "/a<Enter>N", "?a<Enter>n"),

    };
}
