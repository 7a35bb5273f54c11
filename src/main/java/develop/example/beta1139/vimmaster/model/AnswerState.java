/*
 * Holds one problem's answer record (id, level and a PASS, FAIL or NONE result) as a Serializable
 * object. Static helpers turn stored names back into these enums, using a default for unknown
 * text.
 */
package develop.example.beta1139.vimmaster.model;

import java.io.Serializable;

public class AnswerState implements Serializable {
    public int mProblemId;
    public ProblemData.LEVEL mLevel;
    public enum AnsResult {
        NONE, PASS, FAIL
    }
    public AnsResult mAnsResult;
    /**
     * A new record starts with result NONE.
     */
    public AnswerState(int problemId, ProblemData.LEVEL level) {
        mProblemId = problemId;
        mLevel = level;
        mAnsResult = AnsResult.NONE;
    }
    public AnswerState(int problemId, AnsResult result, ProblemData.LEVEL level) {
        mProblemId = problemId;
        mLevel = level;
        mAnsResult = result;
    }

    /**
     * Matching is exact and case-sensitive, so "easy" or any unknown name yields EASY. A null
     * argument throws NullPointerException.
     */
    public static ProblemData.LEVEL getLvFromString(String str) {
        if(str.equals("EASY"))
            return ProblemData.LEVEL.EASY;
        else if(str.equals("NORMAL"))
            return ProblemData.LEVEL.NORMAL;
        else if(str.equals("HARD"))
            return ProblemData.LEVEL.HARD;
        else if(str.equals("RANDOM"))
            return ProblemData.LEVEL.RANDOM;
        else if(str.equals("CHECKED"))
            return ProblemData.LEVEL.CHECKED;
        else
            return ProblemData.LEVEL.EASY;
    }
    /**
     * Any text other than "PASS" or "FAIL" maps to NONE. Null throws.
     */
    public static AnsResult getAnsResultFromString(String str) {
        if(str.equals("PASS"))
            return AnsResult.PASS;
        else if(str.equals("FAIL"))
            return AnsResult.FAIL;
        else
            return AnsResult.NONE;
    }
}
