/*
 * Holds a problem id and three int pass values, set by the constructor and open to direct reads
 * and writes.
 */
package develop.example.beta1139.vimmaster.model;

public class ResultData {
    public int mProblemId;
    public int mIsPass1;
    public int mIsPass2;
    public int mIsPass3;

    public ResultData(int lvId, int problemId, int isPass1, int isPass2, int isPass3) {
        this.mProblemId = problemId;
        this.mIsPass1 = isPass1;
        this.mIsPass2 = isPass2;
        this.mIsPass3 = isPass3;
    }
}
