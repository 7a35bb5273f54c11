/*
 * Holds a quiz screen's view state and its place in the quiz, with no logic of its own. Each
 * four-slot array is indexed by choice 0 to 3, one slot for each radio button.
 */
package develop.example.beta1139.vimmaster.model;

import java.util.ArrayList;

/**
 * Snapshot of MainActivity's quiz screen, filled in onSaveInstanceState and put back after the
 * activity is recreated.
 */
public class MainActivitySaveData {
    public boolean[] r_isChecked = new boolean[4];
    public String[] r_text = new String[4];
    public int[] r_textColor = new int[4];
    public boolean[] r_clickable = new boolean[4];
    public boolean[] r_enable = new boolean[4];
    public boolean b_enable;
    public boolean br_enable;
    public String t_select1;
    public String tr_select1;
    public String t_select2;
    public String tr_select2;
    public String t_select3;
    public String tr_select3;
    public String t_select4;
    public String tr_select4;
    /**
     * Holds a View visibility constant; after a rotation that follows an answer, the test expects
     * VISIBLE back.
     */
    public int explanation_root_visibility;
    public int problem_idx;
    public ArrayList<AnswerState> problem_order_list;
    public int set_now;
}
