/*
 * Plays quizzes from start to finish. Each test launches the title screen, starts MainActivity
 * from a level dialog and answers through AppTestSupport. It then checks what appears on screen,
 * in the result file r, in the checked file c, in the history table and in the Firebase database.
 * ProblemData's static state is reset before each test, and tests that count database records
 * clear the database first.
 */
package develop.example.beta1139.vimmaster;

import static develop.example.beta1139.vimmaster.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.firebase.client.DataSnapshot;

import develop.example.beta1139.vimmaster.activity.MainActivity;
import develop.example.beta1139.vimmaster.activity.TitleActivity;
import develop.example.beta1139.vimmaster.db.HistoryDataBase;
import develop.example.beta1139.vimmaster.model.HistoryData;
import develop.example.beta1139.vimmaster.model.Problem;
import develop.example.beta1139.vimmaster.model.ProblemData;
import develop.example.beta1139.vimmaster.view.CustomProgressBar;
import develop.example.beta1139.vimmaster.view.LeftCanvas;
import develop.example.beta1139.vimmaster.view.RightCanvas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/** A quiz in MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    @Before
    public void setUp() {
        resetProblemData();
    }

    /**
     * The problem MainActivity is showing, taken from ProblemData's current level and index rather
     * than from the screen.
     */
    private static Problem current() {
        return ProblemData.getProblem(ProblemData.getLevel());
    }

    /**
     * A set, so the check ignores which button shows which choice.
     */
    private static HashSet<String> choices(MainActivity main) {
        HashSet<String> texts = new HashSet<>();
        for (int i = 0; i < 4; i++) {
            texts.add(choice(main, i).getText().toString());
        }
        return texts;
    }

    @Test
    public void quizShowsGradesAdvancesAndSavesResults() throws Exception {
        TitleActivity title = launchTitle();
        // Item 1 of the Easy dialog starts a quiz of five questions, as the (1/5) counter shows.
        MainActivity main = startQuiz(title, R.id.button_easy, 1);
        CustomProgressBar progress = (CustomProgressBar) main.findViewById(R.id.progress_view);
        Problem first = current();
        assertEquals("(1/5)", text(main, R.id.contentsTypeTextView));
        // The screen counts ids from 1, while getmId counts from 0.
        assertEquals("ID: " + (first.getmId() + 1), text(main, R.id.contentsIdTextView));
        assertEquals("- - -", text(main, R.id.ansResultTextView));
        assertEquals(View.GONE, main.findViewById(R.id.crownImageView).getVisibility());
        assertEquals(new HashSet<>(Arrays.asList(first.getmAns0(), first.getmAns1(), first.getmAns2(), first.getmAns3())), choices(main));
        assertTrue(((FrameLayout) main.findViewById(R.id.leftFrameLayout)).getChildAt(0) instanceof LeftCanvas);
        assertTrue(((FrameLayout) main.findViewById(R.id.rightFrameLayout)).getChildAt(0) instanceof RightCanvas);

        // Read before answering, so the graded labels can be checked on the same buttons.
        int ansId = main.getAnsId();
        answer(main, true);
        // Grading adds Correct to the right choice and Incorrect to the others, and Answer stays
        // disabled until next.
        assertEquals(first.getAns(first.getmAnsId()) + " Correct", choice(main, ansId).getText().toString());
        assertTrue(choice(main, (ansId + 1) % 4).getText().toString().endsWith(" Incorrect"));
        assertFalse(main.findViewById(R.id.button2).isEnabled());
        next(main);
        assertEquals("(2/5)", text(main, R.id.contentsTypeTextView));
        // The progress bar counts finished questions: 1 after the first next, 5 after the last.
        assertEquals(1, progress.getNow());
        assertTrue(main.findViewById(R.id.button2).isEnabled());

        answer(main, false);
        next(main);
        for (int i = 2; i < 5; i++) {
            answer(main, true);
            next(main);
        }
        assertEquals(5, progress.getNow());
        AlertDialog result = latestDialog();
        // 4 right out of 5 gives 80%; each right answer fills a bronze slot of a problem that had
        // no result, so Bronze gains 4 and Unanswered falls from 50 to 46.
        assertEquals("Correct: 4\nIncorrect: 1\nRate: 80%\n\nGold: 0  (±0)\nSilver: 0  (±0)\nBronze: 4  (+4)\nUnanswered: 46  (-4)",
                message(result));
        clickButton(result, DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
        // The first problem, answered right, now has a line holding level 0, its id and the slots
        // 1,0,0.
        assertTrue(readFile("r").contains("0," + first.getmId() + ",1,0,0,\n"));

        // Reopening the Easy dialog shows the counts read from r: items 9 and 10 are the
        // Unanswered and Bronze entries.
        title.findViewById(R.id.button_easy).performClick();
        List<String> items = Arrays.asList(latestDialog().getListView().getAdapter().getItem(9).toString(),
                latestDialog().getListView().getAdapter().getItem(10).toString());
        assertEquals(Arrays.asList("Unanswered (46)", "Bronze (4)"), items);
    }

    @Test
    public void finishedQuizIsRecordedLocallyAndInWorldHistory() throws Exception {
        // Cleared so that world_history holds only this quiz's record.
        clearDatabase();
        // Item 1 of the Normal dialog gives five questions: three answered right, two wrong.
        MainActivity main = startQuiz(launchTitle(), R.id.button_normal, 1);
        playAll(main, 3);
        List<HistoryData> rows = new HistoryDataBase(main).getAllData();
        assertEquals(1, rows.size());
        assertEquals(Arrays.asList(1, 3, 2), Arrays.asList(rows.get(0).getLv(), rows.get(0).getPassNum(), rows.get(0).getFailNum()));

        // The database write completes on its own schedule, so the test polls until one record
        // exists.
        waitForChildren("world_history", 1);
        DataSnapshot record = read("world_history").getChildren().iterator().next();
        assertEquals(3L, record.child("passNum").getValue());
        assertEquals(1L, record.child("lv").getValue());
        // The timestamp child reads back as a Long, not as a map.
        assertTrue(record.child("timestamp").getValue() instanceof Long);
        assertNotNull(record.child("date").getValue());
    }

    @Test
    public void fiftyGoldAsksANameRecordsItAndRequestsAReview() throws Exception {
        clearDatabase();
        // Problems 0 to 9 start with slots 1,1,0 and problems 10 to 49 with 1,1,1; once the quiz
        // from item 4 gets its ten questions right, the name dialog counts 50 gold crowns.
        String[] slots = new String[50];
        for (int i = 0; i < 50; i++) {
            slots[i] = i < 10 ? "1,1,0" : "1,1,1";
        }
        writeEasyResults(slots);
        MainActivity main = startQuiz(launchTitle(), R.id.button_easy, 4);
        // Closing the result dialog is what brings up the name dialog.
        clickButton(playAll(main, 10), DialogInterface.BUTTON_POSITIVE);

        AlertDialog nameDialog = latestDialog();
        assertEquals("You got 50 gold crowns. Please input your name or nickname.",
                ((TextView) nameDialog.findViewById(R.id.input_name_dialog_text_view)).getText().toString());
        ((EditText) nameDialog.findViewById(R.id.input_name_dialog_edit_text)).setText("Alice");
        clickButton(nameDialog, DialogInterface.BUTTON_POSITIVE);
        // The entered name is kept in the file rn; the newline comes from readFile.
        assertEquals("Alice\n", readFile("rn"));
        // After the name is entered, a dialog asks for a review.
        assertEquals("Thank you for playing. If you are satisfied, please select 5 stars.", message(latestDialog()));

        // 50 gold writes to gold_50 only, and gold_100 stays empty.
        waitForChildren("gold_50", 1);
        DataSnapshot record = read("gold_50").getChildren().iterator().next();
        assertEquals("Alice", record.child("name").getValue());
        assertTrue(record.child("timestamp").getValue() instanceof Long);
        assertEquals(0, read("gold_100").getChildrenCount());
    }

    @Test
    public void checkIconTogglesTheProblemAndIsLoadedOnTheTitle() throws Exception {
        MainActivity main = startQuiz(launchTitle(), R.id.button_easy, 1);
        Problem problem = current();
        // Runs the item's click listener and then onOptionsItemSelected, as a real tap would.
        tapActionItem(main, R.id.action_check);
        assertEquals("Checked", ShadowToast.getTextOfLatestToast());
        assertTrue(problem.isChecked());
        // The checked file is rewritten at once; for an Easy problem the line index equals its id.
        String[] lines = readFile("c").split("\n");
        assertEquals(150, lines.length);
        assertEquals("1", lines[problem.getmId()]);

        // Cleared in memory only, so the next assert shows that the title screen reloads c.
        problem.setIsChecked(false);
        launchTitle();
        assertTrue(problem.isChecked());

        // A second tap on the same MainActivity flips the flag back, and the problem's line goes
        // back to 0.
        tapActionItem(main, R.id.action_check);
        assertEquals("Unchecked", ShadowToast.getTextOfLatestToast());
        assertEquals("0", readFile("c").split("\n")[problem.getmId()]);
    }

    @Test
    public void answerShowsEachChoicesExplanation() throws Exception {
        // Choice texts that have a known explanation string; any other choice should show Unknown
        // command.
        HashMap<String, Integer> known = new HashMap<>();
        known.put("*cwxxx<Esc>n.n.", R.string.astar_cwxxx_esc_n_comma_n_comma);
        known.put("#cwxxx<Esc>n.n.", R.string.sharp_cwxxx_esc_n_comma_n_comma);
        known.put("*sxxx<Esc>n.n.", R.string.astar_sxxx_esc_n_comma_n_comma);
        // Marks every Hard problem whose third choice has this text, so the checked quiz draws
        // only from them.
        for (Problem problem : ProblemData.mProblemsHard) {
            if (problem.getmAns2().equals("#swxxx<Esc>n.n.")) {
                ProblemData.setChecked(ProblemData.LEVEL.HARD, problem.getmId(), true);
            }
        }
        TitleActivity title = launchTitle();
        // The Checked button starts the quiz at once, with no item dialog.
        title.findViewById(R.id.button_checked).performClick();
        MainActivity main = startMain(shadowOf(title).getNextStartedActivity());
        // Hidden before any answer; answer makes it visible.
        assertEquals(View.GONE, main.findViewById(R.id.explanation_root).getVisibility());
        String[] texts = new String[4];
        for (int i = 0; i < 4; i++) {
            texts[i] = choice(main, i).getText().toString();
        }
        answer(main, true);
        assertEquals(View.VISIBLE, main.findViewById(R.id.explanation_root).getVisibility());
        int[] names = {R.id.select1, R.id.select2, R.id.select3, R.id.select4};
        int[] rows = {R.id.select1r, R.id.select2r, R.id.select3r, R.id.select4r};
        for (int i = 0; i < 4; i++) {
            // Each explanation row repeats its choice after a leading bullet, in button order.
            assertEquals("・" + texts[i], text(main, names[i]));
            Integer id = known.get(texts[i]);
            assertEquals(id == null ? "Unknown command." : main.getString(id), text(main, rows[i]));
        }
    }

    @Test
    public void backAsksBeforeQuitting() throws Exception {
        MainActivity main = startQuiz(launchTitle(), R.id.button_easy, 1);
        // Back is consumed and opens a confirm dialog instead of closing the screen.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = latestDialog();
        assertEquals("Are you sure you want to quit?", message(dialog));
        // The negative button keeps the quiz running.
        clickButton(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        clickButton(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void rotationKeepsTheQuiz() throws Exception {
        TitleActivity title = launchTitle();
        title.findViewById(R.id.button_easy).performClick();
        // Item 2 of the Easy dialog gives ten questions.
        shadowOf(latestDialog()).clickOnItem(2);
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, shadowOf(title).getNextStartedActivity()).setup();
        answer(controller.get(), true);
        next(controller.get());
        // The second question is answered wrong, so the screen has graded labels and an open
        // explanation to restore.
        answer(controller.get(), false);
        String order = ProblemData.mProblemOrderList.toString();
        String[] texts = new String[4];
        for (int i = 0; i < 4; i++) {
            texts[i] = choice(controller.get(), i).getText().toString();
        }
        String explanation = text(controller.get(), R.id.select2r);

        // Switching to landscape before recreate makes this a real configuration change.
        RuntimeEnvironment.setQualifiers("+land");
        controller.recreate();
        idle();
        MainActivity main = controller.get();
        // The order list is static and is kept as it was across the recreation.
        assertEquals(order, ProblemData.mProblemOrderList.toString());
        assertEquals("(2/10)", text(main, R.id.contentsTypeTextView));
        for (int i = 0; i < 4; i++) {
            assertEquals(texts[i], choice(main, i).getText().toString());
        }
        assertEquals(explanation, text(main, R.id.select2r));
        assertEquals(View.VISIBLE, main.findViewById(R.id.explanation_root).getVisibility());
        assertFalse(main.findViewById(R.id.button2).isEnabled());
        assertEquals(1, ((CustomProgressBar) main.findViewById(R.id.progress_view)).getNow());
        // The snapshot kept in MyApplication is dropped once it has been restored.
        assertNull(((MyApplication) main.getApplication()).mMainActivitySaveData);
    }
}
