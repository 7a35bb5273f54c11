/*
 * Keeps each problem's answer history for three difficulty levels, as arrays of ResultData records
 * with three answer slots coded 0 for unanswered, 1 for correct and 2 for wrong. The constructor
 * sizes each array from ProblemData.getProblemNum, fills it with fresh records and then calls
 * load, which overwrites records from lines in a private app file. setResult passes a list of
 * AnswerState entries one by one to updateResultData, which merges each outcome into a record's
 * slots, and save writes all three arrays back to the same file. The counting methods turn the
 * number of slots holding 1 into medal totals: three for gold, two for silver, one for bronze.
 */
package develop.example.beta1139.vimmaster.model;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class ResultDataLoder {
    /**
     * Each array is indexed by problem id, because load, getPassNum and updateResultData look
     * records up directly by that id.
     */
    public ResultData[] mEasyResultData;
    public ResultData[] mNormalResultData;
    public ResultData[] mHardResultData;
    Activity mActivity;
    /**
     * Bare file name given to both openFileOutput and openFileInput, so save and load use the same
     * file in the app's private storage.
     */
    private static final String RESULT_FILE_PATH = "r";

    public ResultDataLoder(Activity activity) {

        mActivity = activity;
        // Array lengths are fixed here; a saved line or an answer whose problem id is at or past
        // the length throws ArrayIndexOutOfBoundsException on lookup.
        mEasyResultData = new ResultData[ProblemData.getProblemNum(ProblemData.LEVEL.EASY)];
        mNormalResultData = new ResultData[ProblemData.getProblemNum(ProblemData.LEVEL.NORMAL)];
        mHardResultData = new ResultData[ProblemData.getProblemNum(ProblemData.LEVEL.HARD)];
        for (int i = 0; i < mEasyResultData.length; i++) {
            mEasyResultData[i] = new ResultData(0, i, 0,0,0);
        }
        for (int i = 0; i < mNormalResultData.length; i++) {
            mNormalResultData[i] = new ResultData(1, i, 0,0,0);
        }
        for (int i = 0; i < mHardResultData.length; i++) {
            mHardResultData[i] = new ResultData(2, i, 0,0,0);
        }
        // Runs after the arrays are filled so that load can assign into existing records; if the
        // file is absent the records stay as built above.
        load();
    }

    /**
     * Adds the three single-level counts, which gives the same total as getGoldNum(RANDOM) or
     * getGoldNum(CHECKED).
     */
    public int getAllGoldNum() {
        return getGoldNum(ProblemData.LEVEL.EASY) + getGoldNum(ProblemData.LEVEL.NORMAL) + getGoldNum(ProblemData.LEVEL.HARD);
    }

    public int getAllSilverNum() {
        return getSilverNum(ProblemData.LEVEL.EASY) + getSilverNum(ProblemData.LEVEL.NORMAL) + getSilverNum(ProblemData.LEVEL.HARD);
    }

    public int getAllBronzeNum() {
        return getBronzeNum(ProblemData.LEVEL.EASY) + getBronzeNum(ProblemData.LEVEL.NORMAL) + getBronzeNum(ProblemData.LEVEL.HARD);
    }

    //０が解答なし、１が正解、２が不正解
    public int getGoldNum(ProblemData.LEVEL level) {
        // Counts the problems whose three slots all hold 1; for example slots 1,1,2 give ans_num 2
        // and are not counted. A LEVEL value outside the five cases leaves the count at 0.
        int gold_num = 0;
        switch (level) {
            case EASY:
                for (int i = 0; i < mEasyResultData.length; i++) {
                    int ans_num = 0;
                    if (mEasyResultData[i].mIsPass1 == 1) ans_num++;
                    if (mEasyResultData[i].mIsPass2 == 1) ans_num++;
                    if (mEasyResultData[i].mIsPass3 == 1) ans_num++;
                    if (ans_num == 3) {
                        gold_num++;
                    }
                }
                break;
            case NORMAL:
                for (int i = 0; i < mNormalResultData.length; i++) {
                    int ans_num = 0;
                    if (mNormalResultData[i].mIsPass1 == 1) ans_num++;
                    if (mNormalResultData[i].mIsPass2 == 1) ans_num++;
                    if (mNormalResultData[i].mIsPass3 == 1) ans_num++;
                    if (ans_num == 3) {
                        gold_num++;
                    }
                }
                break;
            case HARD:
                for (int i = 0; i < mHardResultData.length; i++) {
                    int ans_num = 0;
                    if (mHardResultData[i].mIsPass1 == 1) ans_num++;
                    if (mHardResultData[i].mIsPass2 == 1) ans_num++;
                    if (mHardResultData[i].mIsPass3 == 1) ans_num++;
                    if (ans_num == 3) {
                        gold_num++;
                    }
                }
                break;
            // RANDOM and CHECKED share this branch and count over all three arrays in turn.
            case RANDOM:
            case CHECKED:
                for (int i = 0; i < mEasyResultData.length; i++) {
                    int ans_num = 0;
                    if (mEasyResultData[i].mIsPass1 == 1) ans_num++;
                    if (mEasyResultData[i].mIsPass2 == 1) ans_num++;
                    if (mEasyResultData[i].mIsPass3 == 1) ans_num++;
                    if (ans_num == 3) {
                        gold_num++;
                    }
                }
                for (int i = 0; i < mNormalResultData.length; i++) {
                    int ans_num = 0;
                    if (mNormalResultData[i].mIsPass1 == 1) ans_num++;
                    if (mNormalResultData[i].mIsPass2 == 1) ans_num++;
                    if (mNormalResultData[i].mIsPass3 == 1) ans_num++;
                    if (ans_num == 3) {
                        gold_num++;
                    }
                }
                for (int i = 0; i < mHardResultData.length; i++) {
                    int ans_num = 0;
                    if (mHardResultData[i].mIsPass1 == 1) ans_num++;
                    if (mHardResultData[i].mIsPass2 == 1) ans_num++;
                    if (mHardResultData[i].mIsPass3 == 1) ans_num++;
                    if (ans_num == 3) {
                        gold_num++;
                    }
                }
                break;
        }
        return gold_num;
    }

    //０が解答なし、１が正解、２が不正解
    public int getSilverNum(ProblemData.LEVEL level) {
        // Counts problems with exactly two slots holding 1; slots 1,2,1 give ans_num 2 and count,
        // while 1,1,1 give 3 and do not.
        int silver_num = 0;
        switch (level) {
            case EASY:
                for (int i = 0; i < mEasyResultData.length; i++) {
                    int ans_num = 0;
                    if (mEasyResultData[i].mIsPass1 == 1) ans_num++;
                    if (mEasyResultData[i].mIsPass2 == 1) ans_num++;
                    if (mEasyResultData[i].mIsPass3 == 1) ans_num++;
                    if (ans_num == 2) {
                        silver_num++;
                    }
                }
                break;
            case NORMAL:
                for (int i = 0; i < mNormalResultData.length; i++) {
                    int ans_num = 0;
                    if (mNormalResultData[i].mIsPass1 == 1) ans_num++;
                    if (mNormalResultData[i].mIsPass2 == 1) ans_num++;
                    if (mNormalResultData[i].mIsPass3 == 1) ans_num++;
                    if (ans_num == 2) {
                        silver_num++;
                    }
                }
                break;
            case HARD:
                for (int i = 0; i < mHardResultData.length; i++) {
                    int ans_num = 0;
                    if (mHardResultData[i].mIsPass1 == 1) ans_num++;
                    if (mHardResultData[i].mIsPass2 == 1) ans_num++;
                    if (mHardResultData[i].mIsPass3 == 1) ans_num++;
                    if (ans_num == 2) {
                        silver_num++;
                    }
                }
                break;
            // RANDOM and CHECKED total silver across all three levels.
            case RANDOM:
            case CHECKED:
                for (int i = 0; i < mEasyResultData.length; i++) {
                    int ans_num = 0;
                    if (mEasyResultData[i].mIsPass1 == 1) ans_num++;
                    if (mEasyResultData[i].mIsPass2 == 1) ans_num++;
                    if (mEasyResultData[i].mIsPass3 == 1) ans_num++;
                    if (ans_num == 2) {
                        silver_num++;
                    }
                }
                for (int i = 0; i < mNormalResultData.length; i++) {
                    int ans_num = 0;
                    if (mNormalResultData[i].mIsPass1 == 1) ans_num++;
                    if (mNormalResultData[i].mIsPass2 == 1) ans_num++;
                    if (mNormalResultData[i].mIsPass3 == 1) ans_num++;
                    if (ans_num == 2) {
                        silver_num++;
                    }
                }
                for (int i = 0; i < mHardResultData.length; i++) {
                    int ans_num = 0;
                    if (mHardResultData[i].mIsPass1 == 1) ans_num++;
                    if (mHardResultData[i].mIsPass2 == 1) ans_num++;
                    if (mHardResultData[i].mIsPass3 == 1) ans_num++;
                    if (ans_num == 2) {
                        silver_num++;
                    }
                }
                break;
        }
        return silver_num;
    }

    //０が解答なし、１が正解、２が不正解
    public int getBronzeNum(ProblemData.LEVEL level) {
        // Counts problems with exactly one slot holding 1; slots 1,2,2 count, and so do 1,0,0.
        int bronze_num = 0;
        switch (level) {
            case EASY:
                for (int i = 0; i < mEasyResultData.length; i++) {
                    int ans_num = 0;
                    if (mEasyResultData[i].mIsPass1 == 1) ans_num++;
                    if (mEasyResultData[i].mIsPass2 == 1) ans_num++;
                    if (mEasyResultData[i].mIsPass3 == 1) ans_num++;
                    if (ans_num == 1) {
                        bronze_num++;
                    }
                }
                break;
            case NORMAL:
                for (int i = 0; i < mNormalResultData.length; i++) {
                    int ans_num = 0;
                    if (mNormalResultData[i].mIsPass1 == 1) ans_num++;
                    if (mNormalResultData[i].mIsPass2 == 1) ans_num++;
                    if (mNormalResultData[i].mIsPass3 == 1) ans_num++;
                    if (ans_num == 1) {
                        bronze_num++;
                    }
                }
                break;
            case HARD:
                for (int i = 0; i < mHardResultData.length; i++) {
                    int ans_num = 0;
                    if (mHardResultData[i].mIsPass1 == 1) ans_num++;
                    if (mHardResultData[i].mIsPass2 == 1) ans_num++;
                    if (mHardResultData[i].mIsPass3 == 1) ans_num++;
                    if (ans_num == 1) {
                        bronze_num++;
                    }
                }
                break;
            // RANDOM and CHECKED total bronze across all three levels.
            case RANDOM:
            case CHECKED:
                for (int i = 0; i < mEasyResultData.length; i++) {
                    int ans_num = 0;
                    if (mEasyResultData[i].mIsPass1 == 1) ans_num++;
                    if (mEasyResultData[i].mIsPass2 == 1) ans_num++;
                    if (mEasyResultData[i].mIsPass3 == 1) ans_num++;
                    if (ans_num == 1) {
                        bronze_num++;
                    }
                }
                for (int i = 0; i < mNormalResultData.length; i++) {
                    int ans_num = 0;
                    if (mNormalResultData[i].mIsPass1 == 1) ans_num++;
                    if (mNormalResultData[i].mIsPass2 == 1) ans_num++;
                    if (mNormalResultData[i].mIsPass3 == 1) ans_num++;
                    if (ans_num == 1) {
                        bronze_num++;
                    }
                }
                for (int i = 0; i < mHardResultData.length; i++) {
                    int ans_num = 0;
                    if (mHardResultData[i].mIsPass1 == 1) ans_num++;
                    if (mHardResultData[i].mIsPass2 == 1) ans_num++;
                    if (mHardResultData[i].mIsPass3 == 1) ans_num++;
                    if (ans_num == 1) {
                        bronze_num++;
                    }
                }
                break;
        }
        return bronze_num;
    }

    //１（正解）が一つもない
    public int getNotYesAnswerNum(ProblemData.LEVEL level) {
        // Counts problems with no slot equal to 1, which covers both untouched records (0,0,0) and
        // all-wrong ones (2,2,2). For one level, this count plus gold, silver and bronze always
        // equals the array length.
        int not_yes_ans_num = 0;
        switch (level) {
            case EASY:
                for (int i = 0; i < mEasyResultData.length; i++) {
                    if (!(mEasyResultData[i].mIsPass1 == 1 || mEasyResultData[i].mIsPass2 == 1 || mEasyResultData[i].mIsPass3 == 1)) {
                        not_yes_ans_num++;
                    }
                }
                break;
            case NORMAL:
                for (int i = 0; i < mNormalResultData.length; i++) {
                    if (!(mNormalResultData[i].mIsPass1 == 1 || mNormalResultData[i].mIsPass2 == 1 || mNormalResultData[i].mIsPass3 == 1)) {
                        not_yes_ans_num++;
                    }
                }
                break;
            case HARD:
                for (int i = 0; i < mHardResultData.length; i++) {
                    if (!(mHardResultData[i].mIsPass1 == 1 || mHardResultData[i].mIsPass2 == 1 || mHardResultData[i].mIsPass3 == 1)) {
                        not_yes_ans_num++;
                    }
                }
                break;
            // As in the medal counters, these two levels sum over every array.
            case RANDOM:
            case CHECKED:
                for (int i = 0; i < mEasyResultData.length; i++) {
                    if (!(mEasyResultData[i].mIsPass1 == 1 || mEasyResultData[i].mIsPass2 == 1 || mEasyResultData[i].mIsPass3 == 1)) {
                        not_yes_ans_num++;
                    }
                }
                for (int i = 0; i < mNormalResultData.length; i++) {
                    if (!(mNormalResultData[i].mIsPass1 == 1 || mNormalResultData[i].mIsPass2 == 1 || mNormalResultData[i].mIsPass3 == 1)) {
                        not_yes_ans_num++;
                    }
                }
                for (int i = 0; i < mHardResultData.length; i++) {
                    if (!(mHardResultData[i].mIsPass1 == 1 || mHardResultData[i].mIsPass2 == 1 || mHardResultData[i].mIsPass3 == 1)) {
                        not_yes_ans_num++;
                    }
                }
                break;
        }
        return not_yes_ans_num;
    }

    //０が未回答、１が正解、２が不正解
    public int getPassNum(ProblemData.LEVEL level, int ProblemId) {
        // Returns how many of one problem's slots hold 1, from 0 to 3. RANDOM and CHECKED have no
        // case here and return 0, and an out-of-range ProblemId throws.
        int pass_num = 0;
        switch (level) {
            case EASY:
                if (mEasyResultData[ProblemId].mIsPass1 == 1) pass_num++;
                if (mEasyResultData[ProblemId].mIsPass2 == 1) pass_num++;
                if (mEasyResultData[ProblemId].mIsPass3 == 1) pass_num++;
                break;
            case NORMAL:
                if (mNormalResultData[ProblemId].mIsPass1 == 1) pass_num++;
                if (mNormalResultData[ProblemId].mIsPass2 == 1) pass_num++;
                if (mNormalResultData[ProblemId].mIsPass3 == 1) pass_num++;
                break;
            case HARD:
                if (mHardResultData[ProblemId].mIsPass1 == 1) pass_num++;
                if (mHardResultData[ProblemId].mIsPass2 == 1) pass_num++;
                if (mHardResultData[ProblemId].mIsPass3 == 1) pass_num++;
                break;
        }
        return pass_num;
    }

    /**
     * Writes the outcome of list entry i into the first slot of its record that is still 0, and
     * moves a correct answer ahead of earlier wrong ones. resultData must be the array for that
     * entry's level, and its mProblemId must be a valid index into it.
     */
    public void updateResultData(ResultData[] resultData, ArrayList<AnswerState> answerState_list, int i) {
        //すべてのans=0（未回答）の場合
        if (resultData[answerState_list.get(i).mProblemId].mIsPass1 == 0) {
            // NONE writes 0 again, so the slot stays open for the next answer.
            switch (answerState_list.get(i).mAnsResult) {
                case NONE:
                    resultData[answerState_list.get(i).mProblemId].mIsPass1 = 0;
                    break;
                case PASS:
                    resultData[answerState_list.get(i).mProblemId].mIsPass1 = 1;
                    break;
                case FAIL:
                    resultData[answerState_list.get(i).mProblemId].mIsPass1 = 2;
                    break;
            }
        }
        //ans2が未回答
        else if (resultData[answerState_list.get(i).mProblemId].mIsPass2 == 0) {
            switch (answerState_list.get(i).mAnsResult) {
                case NONE:
                    resultData[answerState_list.get(i).mProblemId].mIsPass2 = 0;
                    break;
                case PASS:
                    // A pass after a wrong first answer keeps both but puts the 1 first: slots
                    // 2,0,0 become 1,2,0 rather than 2,1,0.
                    if (resultData[answerState_list.get(i).mProblemId].mIsPass1 == 2) {
                        resultData[answerState_list.get(i).mProblemId].mIsPass1 = 1;
                        resultData[answerState_list.get(i).mProblemId].mIsPass2 = 2;
                    } else {
                        resultData[answerState_list.get(i).mProblemId].mIsPass2 = 1;
                    }
                    break;
                case FAIL:
                    resultData[answerState_list.get(i).mProblemId].mIsPass2 = 2;
                    break;
            }
        }
        //ans3が未回答
        else if (resultData[answerState_list.get(i).mProblemId].mIsPass3 == 0) {
            switch (answerState_list.get(i).mAnsResult) {
                case NONE:
                    resultData[answerState_list.get(i).mProblemId].mIsPass3 = 0;
                    break;
                case PASS:
                    // Third answer is a pass after a wrong first slot: 2,2,0 becomes 1,2,2, and
                    // any other second value gives 1,1,2.
                    if (resultData[answerState_list.get(i).mProblemId].mIsPass1 == 2) {
                        if (resultData[answerState_list.get(i).mProblemId].mIsPass2 == 2) {
                            resultData[answerState_list.get(i).mProblemId].mIsPass1 = 1;
                            resultData[answerState_list.get(i).mProblemId].mIsPass2 = 2;
                            resultData[answerState_list.get(i).mProblemId].mIsPass3 = 2;
                        } else {
                            resultData[answerState_list.get(i).mProblemId].mIsPass1 = 1;
                            resultData[answerState_list.get(i).mProblemId].mIsPass2 = 1;
                            resultData[answerState_list.get(i).mProblemId].mIsPass3 = 2;
                        }
                    } else if (resultData[answerState_list.get(i).mProblemId].mIsPass2 == 2) {
                        resultData[answerState_list.get(i).mProblemId].mIsPass1 = 1;
                        resultData[answerState_list.get(i).mProblemId].mIsPass2 = 1;
                        resultData[answerState_list.get(i).mProblemId].mIsPass3 = 2;
                    } else {
                        resultData[answerState_list.get(i).mProblemId].mIsPass3 = 1;
                    }
                    break;
                case FAIL:
                    resultData[answerState_list.get(i).mProblemId].mIsPass3 = 2;
                    break;
            }
        }
        //すべての回答が１or2
        else {
            // With all slots filled, only a pass changes anything: the first slot holding 2
            // becomes 1, so 1,2,2 becomes 1,1,2. FAIL and NONE leave a full record as it is, and
            // 1,1,1 cannot change.
            if (answerState_list.get(i).mAnsResult == AnswerState.AnsResult.PASS) {
                if (resultData[answerState_list.get(i).mProblemId].mIsPass1 == 2) {
                    resultData[answerState_list.get(i).mProblemId].mIsPass1 = 1;
                } else if (resultData[answerState_list.get(i).mProblemId].mIsPass2 == 2) {
                    resultData[answerState_list.get(i).mProblemId].mIsPass2 = 1;
                } else if (resultData[answerState_list.get(i).mProblemId].mIsPass3 == 2) {
                    resultData[answerState_list.get(i).mProblemId].mIsPass3 = 1;
                }
            }
        }
    }

    //回答リストの結果をレベルごとの結果データに反映する
    public void setResult(ArrayList<AnswerState> answerState_list) {
        // Entries are handled in list order, so several entries for one problem fill its slots one
        // after another. Levels other than EASY, NORMAL and HARD are skipped, and nothing is
        // written to the file until save is called.
        for (int i = 0; i < answerState_list.size(); i++) {
            switch (answerState_list.get(i).mLevel) {
                case EASY:
                    updateResultData(mEasyResultData, answerState_list, i);
                    break;
                case NORMAL:
                    updateResultData(mNormalResultData, answerState_list, i);
                    break;
                case HARD:
                    updateResultData(mHardResultData, answerState_list, i);
                    break;
            }
        }

    }

    public void save() {
        // One counter is reused by all three loops; each loop sets it back to 0.
        int i;
        //各問題の解答状態を保存する
        // MODE_PRIVATE replaces any earlier content of the file.
        try (FileOutputStream out = mActivity.openFileOutput(RESULT_FILE_PATH, Context.MODE_PRIVATE)) {

            //レベル、ID、各解答状態を逐次書き込んでいく
            StringBuilder sb = new StringBuilder();

            for (i = 0; i < mEasyResultData.length; i++) {
                // Each line reads level code, problem id, then the three slots, each followed by a
                // comma; an easy problem 4 with slots 1,2,0 gives "0,4,1,2,0,". The level codes 0,
                // 1 and 2 must match the cases in load's switch.
                sb.append("0" + "," + mEasyResultData[i].mProblemId + ",");
                sb.append(mEasyResultData[i].mIsPass1 + ",");
                sb.append(mEasyResultData[i].mIsPass2 + ",");
                sb.append(mEasyResultData[i].mIsPass3 + ",");
                sb.append("\n");
            }
            for (i = 0; i < mNormalResultData.length; i++) {
                sb.append("1" + "," + mNormalResultData[i].mProblemId + ",");
                sb.append(mNormalResultData[i].mIsPass1 + ",");
                sb.append(mNormalResultData[i].mIsPass2 + ",");
                sb.append(mNormalResultData[i].mIsPass3 + ",");
                sb.append("\n");
            }
            for (i = 0; i < mHardResultData.length; i++) {
                sb.append("2" + "," + mHardResultData[i].mProblemId + ",");
                sb.append(mHardResultData[i].mIsPass1 + ",");
                sb.append(mHardResultData[i].mIsPass2 + ",");
                sb.append(mHardResultData[i].mIsPass3 + ",");
                sb.append("\n");
            }

            //文字列に変換してセーブ
            out.write(sb.toString().getBytes());
        } catch (Exception e) {
            // Any exception is logged and swallowed, so the caller is not told when the file was
            // not written.
            Log.e("dbg", "save failed");
        }
    }

    public void load() {
        //セーブデータを読み込み、メンバに反映
        try (InputStream in = mActivity.openFileInput(RESULT_FILE_PATH)) {
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            String line = br.readLine();
            while (line != null) {
                //","で区切る
                String[] str_split = line.split(",", 0);
                int lvId = Integer.parseInt(str_split[0]);
                int ProblemId = Integer.parseInt(str_split[1]);
                int ans1 = Integer.parseInt(str_split[2]);
                int ans2 = Integer.parseInt(str_split[3]);
                int ans3 = Integer.parseInt(str_split[4]);
                // Lines with a level code other than 0, 1 or 2 are read and skipped.
                switch (lvId) {
                    case 0:
                        mEasyResultData[ProblemId].mIsPass1 = ans1;
                        mEasyResultData[ProblemId].mIsPass2 = ans2;
                        mEasyResultData[ProblemId].mIsPass3 = ans3;
                        break;
                    case 1:
                        mNormalResultData[ProblemId].mIsPass1 = ans1;
                        mNormalResultData[ProblemId].mIsPass2 = ans2;
                        mNormalResultData[ProblemId].mIsPass3 = ans3;
                        break;
                    case 2:
                        mHardResultData[ProblemId].mIsPass1 = ans1;
                        mHardResultData[ProblemId].mIsPass2 = ans2;
                        mHardResultData[ProblemId].mIsPass3 = ans3;
                        break;
                }

                line = br.readLine();
            }
        } catch (Exception e) {
            // Every exception ends up here, including bad numbers and out-of-range ids. Reading
            // stops at the first bad line, and the lines before it stay applied.
            Log.e("dbg", "activity_status file not found");
        }
    }



}
