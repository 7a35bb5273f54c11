/*
 * Shared helpers for the Robolectric tests. They launch the title screen, press buttons and menu
 * items, play a quiz through to its result dialog, read and write the app's private files, and
 * poll the Firebase database. Each step that posts work to the main looper is followed by idle, so
 * queued dialogs and activity starts have run before a test looks. The file helpers and the
 * database helpers share no state; tests that count database records call clearDatabase first.
 */
package develop.example.beta1139.vimmaster;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.vending.billing.UnpaidBillingService;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import develop.example.beta1139.vimmaster.activity.MainActivity;
import develop.example.beta1139.vimmaster.activity.TitleActivity;
import develop.example.beta1139.vimmaster.model.ProblemData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Drives the app as a user would under Robolectric: launches it as StartApp does, opens menus
 * and dialogs, plays quizzes, and waits for the local database stand-in.
 */
public class AppTestSupport {
    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** ProblemData keeps its checked flags in static fields, which outlive one test. */
    public static void resetProblemData() {
        // Only these three levels are walked; RANDOM and CHECKED are never passed to
        // getProblemNum.
        for (ProblemData.LEVEL level : new ProblemData.LEVEL[]{ProblemData.LEVEL.EASY, ProblemData.LEVEL.NORMAL, ProblemData.LEVEL.HARD}) {
            for (int i = 0; i < ProblemData.getProblemNum(level); i++) {
                ProblemData.setChecked(level, i, false);
            }
        }
        ProblemData.mProblemOrderList.clear();
        ProblemData.initProblemIdx();
    }

    public static void idle() {
        // Runs every task already posted to the main looper, such as dialog clicks and activity
        // starts queued by the code under test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static TitleActivity launchTitle() throws Exception {
        return launchTitle(new UnpaidBillingService());
    }

    public static TitleActivity launchTitle(IBinder billingService) throws Exception {
        return (TitleActivity) StartApp.launch(billingService);
    }

    /** Builds the options menu as the activity does and selects the item with that title. */
    public static void selectMenu(Activity activity, String title) {
        // A fresh menu on each call, built by the activity's own onCreateOptionsMenu, so the items
        // reflect its current state.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(title)) {
                activity.onOptionsItemSelected(menu.getItem(i));
                idle();
                return;
            }
        }
        // Reached only when no title matches exactly; the comparison is case sensitive.
        throw new AssertionError("no menu item " + title);
    }

    /** Taps an action-bar item: its click listener runs, then onOptionsItemSelected as it returns false. */
    public static void tapActionItem(Activity activity, int itemId) {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        // findItem returns null for an unknown id, and click would then throw.
        RoboMenuItem item = (RoboMenuItem) menu.findItem(itemId);
        item.click();
        activity.onOptionsItemSelected(item);
        idle();
    }

    public static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    public static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    /** Clicks a title button, picks an item of its dialog and starts the quiz it asks for. */
    public static MainActivity startQuiz(TitleActivity title, int buttonId, int which) {
        title.findViewById(buttonId).performClick();
        // Robolectric clicks the list item without drawing the dialog; startMain then builds
        // MainActivity from the intent that the click recorded.
        shadowOf(latestDialog()).clickOnItem(which);
        idle();
        Intent intent = shadowOf(title).getNextStartedActivity();
        return startMain(intent);
    }

    public static MainActivity startMain(Intent intent) {
        // setup takes the activity through create, start, resume and visible, so the first
        // question is on screen once idle returns.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    public static RadioButton choice(Activity main, int i) {
        // Choice index 0 to 3 maps onto the four radio buttons; any other index throws
        // ArrayIndexOutOfBoundsException.
        int[] ids = {R.id.radioButton0, R.id.radioButton1, R.id.radioButton2, R.id.radioButton3};
        return (RadioButton) main.findViewById(ids[i]);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks the right or a wrong choice and taps Answer. */
    public static void answer(MainActivity main, boolean correct) {
        int ansId = main.getAnsId();
        // (ansId + 1) % 4 always differs from ansId: with ansId 3, the wrong pick is 0.
        choice(main, correct ? ansId : (ansId + 1) % 4).performClick();
        // button2 grades the picked choice; next taps button3 to move on.
        main.findViewById(R.id.button2).performClick();
    }

    public static void next(MainActivity main) {
        main.findViewById(R.id.button3).performClick();
        idle();
    }

    /** Answers every question, the first correctNum of them right, and returns the result dialog. */
    public static AlertDialog playAll(MainActivity main, int correctNum) {
        // The size is read once, from the order the quiz started with; after the last next, the
        // result dialog is the latest one.
        int size = ProblemData.mProblemOrderList.size();
        for (int i = 0; i < size; i++) {
            answer(main, i < correctNum);
            next(main);
        }
        return latestDialog();
    }

    public static void clickButton(AlertDialog dialog, int which) {
        Button button = dialog.getButton(which);
        button.performClick();
        idle();
    }

    public static void writeFile(String name, String content) throws Exception {
        // Mode 0 is MODE_PRIVATE, which replaces any earlier content of the file.
        try (FileOutputStream out = app().openFileOutput(name, 0)) {
            out.write(content.getBytes());
        }
    }

    public static String readFile(String name) throws Exception {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(app().openFileInput(name)))) {
            for (String line = br.readLine(); line != null; line = br.readLine()) {
                // A newline follows every line, the last one included, so the expected text in the
                // tests ends with \n.
                sb.append(line).append("\n");
            }
        }
        return sb.toString();
    }

    /** A result file whose Easy problem i has the slots given by slots[i]; the rest are unanswered. */
    public static void writeEasyResults(String... slots) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < slots.length; i++) {
            // The leading 0 is the level field that the quiz writes for Easy problems, as
            // QuizTest's check of r shows; writeEasyResults("1,1,0") writes "0,0,1,1,0,\n".
            sb.append("0,").append(i).append(",").append(slots[i]).append(",\n");
        }
        writeFile("r", sb.toString());
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 20 seconds and drains the main looper between checks, so callbacks
        // posted there can change the condition; the 20 ms sleep gives other threads time.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(20);
        }
    }

    public static Firebase database() {
        return new Firebase(app().getString(R.string.firebase_url));
    }

    /** Reads a path of the database stand-in once. */
    public static DataSnapshot read(String path) throws InterruptedException {
        // The AtomicReference carries the snapshot from the callback to the test thread, which
        // waits on it.
        final AtomicReference<DataSnapshot> result = new AtomicReference<>();
        database().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                result.set(snapshot);
            }

            @Override
            public void onCancelled(FirebaseError error) {
                // A cancelled read throws inside the callback; result stays null, so waitFor fails
                // after 20 seconds unless data arrives.
                throw error.toException();
            }
        });
        waitFor(() -> result.get() != null);
        return result.get();
    }

    /** Waits until a path of the database stand-in holds that many children. */
    public static void waitForChildren(String path, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        // Each pass makes a fresh one-time read, because a delivered snapshot never changes. A
        // single read can itself wait up to 20 seconds, so the deadline is only checked between
        // reads.
        while (read(path).getChildrenCount() != count) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Waits for the connection, then empties the database stand-in. */
    public static void clearDatabase() throws InterruptedException {
        // done[0] turns true once the connection reports true, and |= keeps it true through later
        // false reports; done[1] is set by the removal's completion listener.
        final boolean[] done = {false, false};
        database().child(".info/connected").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                done[0] |= Boolean.TRUE.equals(snapshot.getValue());
            }

            @Override
            public void onCancelled(FirebaseError error) {
            }
        });
        waitFor(() -> done[0]);
        // Removing the root deletes every path, world_history and the gold boards included.
        database().removeValue((error, ref) -> done[1] = true);
        waitFor(() -> done[1]);
    }
}
