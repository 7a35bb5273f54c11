package develop.example.beta1139.vimmaster;

import static develop.example.beta1139.vimmaster.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.android.vending.billing.UnpaidBillingService;

import develop.example.beta1139.vimmaster.activity.LocalHistoryActivity;
import develop.example.beta1139.vimmaster.activity.MainActivity;
import develop.example.beta1139.vimmaster.activity.StatusActivity;
import develop.example.beta1139.vimmaster.activity.TitleActivity;
import develop.example.beta1139.vimmaster.activity.VimMastersActivity;
import develop.example.beta1139.vimmaster.activity.VimMastersTabSettingActivity;
import develop.example.beta1139.vimmaster.activity.WorldHistoryActivity;
import develop.example.beta1139.vimmaster.model.AnswerState;
import develop.example.beta1139.vimmaster.model.ProblemData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** What starts on the title screen. */
@RunWith(RobolectricTestRunner.class)
public class TitleScreenTest {
    @Before
    public void setUp() {
        resetProblemData();
    }

    /**
     * Returns each dialog item's toString in list order, which is the text the dialog displays.
     */
    private static List<String> items(AlertDialog dialog) {
        ListView list = dialog.getListView();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items.add(list.getAdapter().getItem(i).toString());
        }
        return items;
    }

    @Test
    public void titleScreenShowsButtonsAndBannerAndAsksBillingUnpaid() throws Exception {
        TitleActivity title = launchTitle();
        int[] ids = {R.id.button_easy, R.id.button_normal, R.id.button_hard, R.id.button_checked, R.id.button_random};
        String[] texts = {"Easy", "Normal", "Hard", "Checked", "Random"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(texts[i], ((Button) title.findViewById(ids[i])).getText().toString());
        }
        assertTrue(title.findViewById(R.id.linearLayout2).isShown());
        // This log line shows the title screen queried billing at launch and found no purchase.
        assertTrue(ShadowLog.getLogsForTag("dbg").stream().anyMatch(l -> l.msg.equals("not yet buy")));
    }

    @Test
    public void levelDialogListsFiltersAndStartsTheQuiz() throws Exception {
        // Easy problem 0 has one pass (bronze), problem 1 three (gold) and problem 2 only a fail.
        // The counts below read 48 unanswered, 1 bronze and 1 gold.
        writeEasyResults("1,0,0", "1,1,1", "2,0,0");
        TitleActivity title = launchTitle();
        title.findViewById(R.id.button_easy).performClick();
        assertEquals(Arrays.asList("All", "5 questions", "10 questions", "25 questions", "ID 01-10", "ID 11-20",
                "ID 21-30", "ID 31-40", "ID 41-50", "Unanswered (48)", "Bronze (1)", "Silver (0)", "Gold (1)"),
                items(latestDialog()));

        // Item 5 of the hard list is "ID 11-20", so the quiz holds ten hard problems with
        // zero-based ids 10 to 19.
        MainActivity main = startQuiz(title, R.id.button_hard, 5);
        assertEquals("Hard", main.getTitle().toString());
        assertEquals(10, ProblemData.mProblemOrderList.size());
        for (AnswerState state : ProblemData.mProblemOrderList) {
            assertEquals(ProblemData.LEVEL.HARD, state.mLevel);
            assertTrue(state.mProblemId >= 10 && state.mProblemId < 20);
        }
    }

    @Test
    public void filterThatSelectsNoneAsksForOne() throws Exception {
        TitleActivity title = launchTitle();
        title.findViewById(R.id.button_normal).performClick();
        // Item 12 is the Gold filter; with no results saved it matches nothing, so a warning shows
        // and no quiz starts.
        shadowOf(latestDialog()).clickOnItem(12);
        assertEquals("Select at least one question to play.", message(latestDialog()));
        assertNull(shadowOf(title).getNextStartedActivity());
    }

    @Test
    public void randomQuizDrawsFromAllLevels() throws Exception {
        TitleActivity title = launchTitle();
        title.findViewById(R.id.button_random).performClick();
        assertEquals(Arrays.asList("5 questions", "10 questions", "25 questions", "50 questions", "100 questions", "150 questions"),
                items(latestDialog()));
        // Item 5 here is "150 questions", so the quiz draws every problem of all three levels
        // once.
        MainActivity main = startQuiz(title, R.id.button_random, 5);
        assertEquals("Mix", main.getTitle().toString());
        Set<String> seen = new HashSet<>();
        for (AnswerState state : ProblemData.mProblemOrderList) {
            seen.add(state.mLevel + " " + state.mProblemId);
        }
        assertEquals(150, seen.size());
        assertEquals("(1/150)", text(main, R.id.contentsTypeTextView));
    }

    @Test
    public void checkedQuizExplainsWhenNoneAndPlaysExactlyTheChecked() throws Exception {
        TitleActivity title = launchTitle();
        title.findViewById(R.id.button_checked).performClick();
        // With nothing checked, the button only explains the mode and starts no quiz.
        assertTrue(message(latestDialog()).startsWith("Checked mode allows you to play a customized set of questions."));
        assertNull(shadowOf(title).getNextStartedActivity());

        ProblemData.setChecked(ProblemData.LEVEL.EASY, 3, true);
        ProblemData.setChecked(ProblemData.LEVEL.HARD, 49, true);
        title.findViewById(R.id.button_checked).performClick();
        // Once problems are checked, the button starts the quiz directly without a dialog.
        MainActivity main = startMain(shadowOf(title).getNextStartedActivity());
        assertEquals("Checked", main.getTitle().toString());
        Set<String> seen = new HashSet<>();
        for (AnswerState state : ProblemData.mProblemOrderList) {
            seen.add(state.mLevel + " " + state.mProblemId);
        }
        assertEquals(new HashSet<>(Arrays.asList("EASY 3", "HARD 49")), seen);
        assertEquals(2, ProblemData.mProblemOrderList.size());
    }

    @Test
    public void settingTurnsExplanationsOffForTheNextQuiz() throws Exception {
        TitleActivity title = launchTitle();
        selectMenu(title, "SETTINGS");
        AlertDialog dialog = latestDialog();
        ListView list = dialog.getListView();
        assertEquals("Enable explanation of question.", list.getAdapter().getItem(0).toString());
        // Explanations are on by default. One click unchecks the item, and the positive button
        // saves the choice.
        assertTrue(list.isItemChecked(0));
        list.performItemClick(list.getChildAt(0), 0, 0);
        clickButton(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("0\n", readFile("settings"));

        MainActivity main = startQuiz(title, R.id.button_easy, 1);
        // One answer is given, and the explanation panel stays hidden because the saved setting is
        // off.
        answer(main, true);
        assertEquals(View.GONE, main.findViewById(R.id.explanation_root).getVisibility());
    }

    /** A billing stand-in that notes the buy requests it is asked. */
    private static class RecordingBillingService extends UnpaidBillingService {
        final List<String> mBuyRequests = new ArrayList<>();

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            mBuyRequests.add(sku);
            return super.getBuyIntent(apiVersion, packageName, sku, type, developerPayload);
        }
    }

    @Test
    public void donatePickAsksBillingAndBuysNothing() throws Exception {
        RecordingBillingService billing = new RecordingBillingService();
        TitleActivity title = launchTitle(billing);
        selectMenu(title, "DONATE");
        assertEquals("This is a donation. It does not provide additional features or content.", message(latestDialog()));
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        // The donation notice is shown after the item list, so the list is the second most recent
        // dialog.
        AlertDialog items = (AlertDialog) shown.get(shown.size() - 2);
        assertEquals(Arrays.asList("Coffee", "Hamburger", "Beer", "Spaghetti", "Pizza", "Sushi", "Yakiniku"), items(items));
        // Item 2 is Beer, which asks billing for donate_beer.
        shadowOf(items).clickOnItem(2);
        idle();
        assertEquals(Arrays.asList("donate_beer"), billing.mBuyRequests);
        assertNull(shadowOf(title).getNextStartedActivityForResult());
        // The donation starts no purchase screen and writes no purchase file, so the banner stays.
        assertFalse(title.getFileStreamPath("purchase").exists());
        assertTrue(title.findViewById(R.id.linearLayout2).isShown());
    }

    @Test
    public void reviewOpensTheStorePage() throws Exception {
        TitleActivity title = launchTitle();
        selectMenu(title, "REVIEW");
        Intent intent = shadowOf(title).getNextStartedActivity();
        // The review entry opens the app's own store listing with a VIEW intent.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=develop.example.beta1139.vimmaster", intent.getDataString());
    }

    @Test
    public void versionDialogShowsVersionNameAndLink() throws Exception {
        TitleActivity title = launchTitle();
        selectMenu(title, "VERSION");
        AlertDialog dialog = latestDialog();
        String text = message(dialog);
        assertTrue(text, text.startsWith("Version\n1.0\n\nLast updated\n"));
        assertTrue(text, text.endsWith("Check update"));
    }

    /** A billing service that answers that the ad-free item is owned: only a test may say so. */
    private static class OwnedBillingService extends UnpaidBillingService {
        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle bundle = super.getPurchases(apiVersion, packageName, type, continuationToken);
            bundle.getStringArrayList("INAPP_PURCHASE_ITEM_LIST").add("vim_master_erase_ad_item");
            return bundle;
        }
    }

    @Test
    public void onlyAPurchaseHidesTheBannerOnEveryScreen() throws Exception {
        writeFile("purchase", "0");
        // A purchase file saying 0 still shows the banner.
        assertTrue(launchTitle().findViewById(R.id.linearLayout2).isShown());

        TitleActivity title = launchTitle(new OwnedBillingService());
        // When billing reports the item as owned, the title screen writes 1 to the purchase file
        // and hides the banner.
        assertEquals("1", readFile("purchase").trim());
        assertFalse(title.findViewById(R.id.linearLayout2).isShown());

        // These extras let the quiz screen start on its own with all easy problems.
        Intent quiz = new Intent().putExtra("level", "easy").putExtra("all", true);
        List<Activity> screens = new ArrayList<>();
        screens.add(launchTitle());
        screens.add(Robolectric.buildActivity(MainActivity.class, quiz).setup().get());
        for (Class<? extends Activity> c : Arrays.asList(StatusActivity.class, LocalHistoryActivity.class,
                WorldHistoryActivity.class, VimMastersActivity.class, VimMastersTabSettingActivity.class)) {
            screens.add(Robolectric.buildActivity(c).setup().get());
        }
        for (Activity screen : screens) {
            assertEquals(screen.getClass().getSimpleName(), View.GONE, screen.findViewById(R.id.linearLayout2).getVisibility());
        }
    }
}
