/*
 * Describes one exercise: a text and caret before the change and a text and caret after it, each
 * caret with an X and Y position and a ProblemData.CARET_SIZE. It also holds four answer strings,
 * an answer id and a checked flag. The constructor fills every field, and each can be changed
 * afterwards through its setter. getAns gives indexed access to the four answers, and the flag
 * starts false until setIsChecked changes it.
 */
package develop.example.beta1139.vimmaster.model;

public class Problem {
    private int mId;
    private int mAnsId;
    private String mBeforeText;
    private int mBeforeCaretPosX;
    private int mBeforeCaretPosY;
    /**
     * Caret size for the before state; it may differ from the caret size of the after state.
     */
    private ProblemData.CARET_SIZE mBeforeCaretSize;
    private String mAfterText;
    private int mAfterCaretPosX;
    private int mAfterCaretPosY;
    private ProblemData.CARET_SIZE mAfterCaretSize;
    private String mAns0;
    private String mAns1;
    private String mAns2;
    private String mAns3;
    /**
     * Always false right after construction; only setIsChecked changes it.
     */
    private boolean mIsChecked;


    /**
     * Stores every argument as given, with no range or null checks, so null texts, null answers or
     * negative caret positions are kept unchanged.
     */
    public Problem(int id, int ansId, String beforeText, int beforeCaretPosX, int beforeCaretPosY, ProblemData.CARET_SIZE beforeCaretSize,
                   String afterText, int afterCaretPosX, int afterCaretPosY, ProblemData.CARET_SIZE afterCaretSize,
                   String ans0, String ans1, String ans2, String ans3) {
        mId = id;
        mAnsId = ansId;
        mBeforeText = beforeText;
        mBeforeCaretPosX = beforeCaretPosX;
        mBeforeCaretPosY = beforeCaretPosY;
        mBeforeCaretSize = beforeCaretSize;
        mAfterText = afterText;
        mAfterCaretPosX = afterCaretPosX;
        mAfterCaretPosY = afterCaretPosY;
        mAfterCaretSize = afterCaretSize;
        mAns0 = ans0;
        mAns1 = ans1;
        mAns2 = ans2;
        mAns3 = ans3;
        mIsChecked = false;
    }

    public ProblemData.CARET_SIZE getmBeforeCaretSize() {
        return mBeforeCaretSize;
    }

    public void setmBeforeCaretSize(ProblemData.CARET_SIZE mBeforeCaretSize) {
        this.mBeforeCaretSize = mBeforeCaretSize;
    }

    public ProblemData.CARET_SIZE getmAfterCaretSize() {
        return mAfterCaretSize;
    }

    public void setmAfterCaretSize(ProblemData.CARET_SIZE mAfterCaretSize) {
        this.mAfterCaretSize = mAfterCaretSize;
    }

    /**
     * Maps index 0 to 3 onto mAns0 to mAns3; for example getAns(2) returns mAns2. Any other index
     * matches no case and returns mAns0, so getAns(7) or getAns(-1) gives the first answer rather
     * than null or an exception.
     */
    public String getAns(int idx) {
        // Preset to the first answer so that an index outside 0 to 3 still returns a value.
        String ansStr = this.mAns0;
        switch (idx) {
            case 0:
                ansStr = this.mAns0;
                break;
            case 1:
                ansStr = this.mAns1;
                break;
            case 2:
                ansStr = this.mAns2;
                break;
            case 3:
                ansStr = this.mAns3;
                break;
        }
        return ansStr;
    }

    public String getmAns0() {
        return mAns0;
    }

    public void setmAns0(String mAns0) {
        this.mAns0 = mAns0;
    }

    public String getmAns1() {
        return mAns1;
    }

    public void setmAns1(String mAns1) {
        this.mAns1 = mAns1;
    }

    public String getmAns2() {
        return mAns2;
    }

    public void setmAns2(String mAns2) {
        this.mAns2 = mAns2;
    }

    public String getmAns3() {
        return mAns3;
    }

    public void setmAns3(String mAns3) {
        this.mAns3 = mAns3;
    }

    public int getmId() {
        return mId;
    }

    public void setmId(int mId) {
        this.mId = mId;
    }

    /**
     * Returns the stored answer id unchanged; getAns takes its index from its caller, not from
     * this value.
     */
    public int getmAnsId() {
        return mAnsId;
    }

    public void setmAnsId(int mAnsId) {
        this.mAnsId = mAnsId;
    }

    public int getmBeforeCaretPosX() {
        return mBeforeCaretPosX;
    }

    public void setmBeforeCaretPosX(int mBeforeCaretPosX) {
        this.mBeforeCaretPosX = mBeforeCaretPosX;
    }

    public int getmBeforeCaretPosY() {
        return mBeforeCaretPosY;
    }

    public void setmBeforeCaretPosY(int mBeforeCaretPosY) {
        this.mBeforeCaretPosY = mBeforeCaretPosY;
    }

    public int getmAfterCaretPosX() {
        return mAfterCaretPosX;
    }

    public void setmAfterCaretPosX(int mAfterCaretPosX) {
        this.mAfterCaretPosX = mAfterCaretPosX;
    }

    public int getmAfterCaretPosY() {
        return mAfterCaretPosY;
    }

    public void setmAfterCaretPosY(int mAfterCaretPosY) {
        this.mAfterCaretPosY = mAfterCaretPosY;
    }

    public String getmAfterText() {
        return mAfterText;
    }

    public void setmAfterText(String mAfterText) {
        this.mAfterText = mAfterText;
    }

    public String getmBeforeText() {
        return mBeforeText;
    }

    public void setmBeforeText(String mBeforeText) {
        this.mBeforeText = mBeforeText;
    }

    public boolean isChecked() {
        return mIsChecked;
    }

    public void setIsChecked(boolean flag) {
        this.mIsChecked = flag;
    }

}
