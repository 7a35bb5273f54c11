/*
 * Runs one quiz session of multiple-choice problems. It builds an ordered problem list from the
 * intent's level and filter extras in the static state of ProblemData, and shows each problem's
 * four answers in shuffled order. The Answer button grades the checked choice and the Next button
 * advances. After the last problem it tallies the run, stores results in ResultDataLoder and a
 * local history table, pushes a history record to Firebase, and may prompt for a name when a
 * gold-crown threshold is first reached. Across a recreate, widget and session state go through an
 * object held on the application, not the Bundle. onCreate skips rebuilding the session when that
 * object exists, and onRestoreInstanceState applies it and then clears it.
 */
package develop.example.beta1139.vimmaster.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.firebase.client.Firebase;
import com.firebase.client.ServerValue;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import develop.example.beta1139.vimmaster.D;
import develop.example.beta1139.vimmaster.MyApplication;
import develop.example.beta1139.vimmaster.R;
import develop.example.beta1139.vimmaster.db.HistoryDataBase;
import develop.example.beta1139.vimmaster.model.AnswerState;
import develop.example.beta1139.vimmaster.model.ExplanationReferenceMap;
import develop.example.beta1139.vimmaster.model.HistoryData;
import develop.example.beta1139.vimmaster.model.MainActivitySaveData;
import develop.example.beta1139.vimmaster.model.ProblemData;
import develop.example.beta1139.vimmaster.model.ResultDataLoder;
import develop.example.beta1139.vimmaster.model.VimMasterData;
import develop.example.beta1139.vimmaster.util.Util;
import develop.example.beta1139.vimmaster.view.CustomProgressBar;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class MainActivity extends AppCompatActivity {
	/**
	 * Static, so the value outlives this instance and carries over to the next session. It is set
	 * from the "level" extra in onCreate and read by the end-of-session tallies as
	 * MainActivity.mLevel.
	 */
	public static ProblemData.LEVEL mLevel = ProblemData.LEVEL.EASY;
	/**
	 * True only when the default locale equals Locale.JAPAN, meaning language and country both
	 * match. It chooses between Japanese and English for every label, dialog and toast.
	 */
	public boolean mIsJP = false;
	public ResultDataLoder mResultDataLoader;
	/**
	 * Private app file that holds the last name entered in the gold dialog; getRegistedName reads
	 * it back to prefill the field and to tag the Firebase records.
	 */
	private static final String REGISTED_NAME_FILE_PATH = "rn";
	/**
	 * The three indices address both mIsGold and GOLD_FILE_PATH, so each crown threshold (150,
	 * 100, 50) has one flag and one marker file.
	 */
	final private static int GOLD150_IDX = 0;
	final private static int GOLD100_IDX = 1;
	final private static int GOLD50_IDX = 2;
	/**
	 * Marker file names by index; loadIsGold treats a file with at least one line as "threshold
	 * already awarded", whatever the line says.
	 */
	final private static String GOLD_FILE_PATH[] = { "g150", "g100", "g50" };
	/**
	 * Per-threshold awarded flags. Boxed, so each element is null until loadIsGold fills it in
	 * onCreate; the result dialog unboxes them, so that loading must come first.
	 */
	Boolean mIsGold[] = new Boolean[3];
	private final static int MAX_WORLD_HISTORY_NUM = 1000;
	/**
	 * Kept as fields so the check-menu handler can cancel whichever toast is still on screen
	 * before showing the next one.
	 */
	private Toast mCheckedToast;
	private Toast mUnCheckedToast;
	/**
	 * The action-bar check item. It stays null until onCreateOptionsMenu runs, which is why
	 * onCreate guards its updateMenuCheck call.
	 */
	private MenuItem mMenuItem;
	private LinearLayout mExplanationRoot;
	private TextView mSelect1;
	private TextView mSelect2;
	private TextView mSelect3;
	private TextView mSelect4;
	private TextView mSelect1r;
	private TextView mSelect2r;
	private TextView mSelect3r;
	private TextView mSelect4r;
	/**
	 * Maps a choice's command text to its explanation; keys with an "i_" prefix hold the
	 * insert-mode meaning used for HARD control keys.
	 */
	private ExplanationReferenceMap mExplanationMap;
	/**
	 * Non-null while the result dialog is up; the Next handler checks it so a second tap cannot
	 * rerun the end-of-session logic.
	 */
	private AlertDialog mResultAlertDialog;
	private CustomProgressBar mCustomProgressBar;
	/**
	 * True when Util.loadSettings returns 1; only then does grading fill and show the explanation
	 * panel.
	 */
	private boolean mEnableExplanation;
	private HistoryDataBase mDBHelper;
	/**
	 * Set by loadPurchase; when true, onCreate hides the ad container instead of requesting an ad.
	 */
	boolean mFlagAlreadyBuy = false;
	/**
	 * Reads only the first line of the private file "purchase"; the flag is set only for exactly
	 * "1". A missing file throws and is logged, and an empty file gives null; both leave the flag
	 * false.
	 */
	private void loadPurchase() {
		try {
			InputStream opFile = openFileInput("purchase");
			BufferedReader br = new BufferedReader(new InputStreamReader(opFile));

			String str = br.readLine();
			if (str != null) {
				if (str.equals("1")) { mFlagAlreadyBuy = true; }
				br.close();
			}
		} catch (Exception e) { Log.e("dbg", "purchase file read error"); }
	}
	/**
	 * Wires the views, reads level and filters from the intent, builds a new session only when no
	 * saved data is waiting, and installs the Answer and Next handlers.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		D.p("");
		MyApplication myApplication = (MyApplication)this.getApplicationContext();
		// Non-null only after onSaveInstanceState stored state for a recreate; null on a normal
		// launch. This decides below whether the session is rebuilt or left for
		// onRestoreInstanceState.
		MainActivitySaveData save = myApplication.mMainActivitySaveData;
		mEnableExplanation = (Util.loadSettings(this) == 1);
		mExplanationMap = new ExplanationReferenceMap(this);
		mDBHelper = new HistoryDataBase(this);
		// All three flags load here, before the result dialog can read them.
		loadIsGold(GOLD150_IDX);
		loadIsGold(GOLD100_IDX);
		loadIsGold(GOLD50_IDX);
		loadPurchase();

		// Without a purchase an ad request is made; otherwise the whole linearLayout2 container is
		// removed from layout with GONE.
		if (!mFlagAlreadyBuy) { showAd(); }
		else {
			LinearLayout layout = ((LinearLayout)findViewById(R.id.linearLayout2));
			layout.setVisibility(View.GONE);
		}
		mIsJP = Locale.JAPAN.equals(Locale.getDefault());

		// Created up front so the first tap on the check item has live toasts to cancel.
		mCheckedToast = Toast.makeText(getApplicationContext(), "Checked", Toast.LENGTH_SHORT);
		mUnCheckedToast = Toast.makeText(getApplicationContext(), "Unchecked", Toast.LENGTH_SHORT);

		mExplanationRoot = (LinearLayout)findViewById(R.id.explanation_root);
		mSelect1 = (TextView) findViewById(R.id.select1);
		mSelect1r = (TextView) findViewById(R.id.select1r);
		mSelect2 = (TextView) findViewById(R.id.select2);
		mSelect2r = (TextView) findViewById(R.id.select2r);
		mSelect3 = (TextView) findViewById(R.id.select3);
		mSelect3r = (TextView) findViewById(R.id.select3r);
		mSelect4 = (TextView) findViewById(R.id.select4);
		mSelect4r = (TextView) findViewById(R.id.select4r);
		// The explanation panel starts hidden and is shown only after grading when explanations
		// are enabled.
		hideExplanation();

		setRadioListener();

		Intent intent = getIntent();
		// Maps the "level" extra to a LEVEL and title. An unrecognised value is only logged, so
		// mLevel keeps its static value, which may come from an earlier session (EASY at first).
		String levelString = intent.getStringExtra("level");
		if (levelString.equals("easy")) {
			mLevel = ProblemData.LEVEL.EASY;
			setTitle("Easy");
		}
		else if (levelString.equals("normal")) {
			mLevel = ProblemData.LEVEL.NORMAL;
			setTitle("Normal");
		}
		else if (levelString.equals("hard")) {
			mLevel = ProblemData.LEVEL.HARD;
			setTitle("Hard");
		}
		else if (levelString.equals("mix")) {
			mLevel = ProblemData.LEVEL.RANDOM;
			setTitle("Mix");
		}
		else if (levelString.equals("checked")) {
			mLevel = ProblemData.LEVEL.CHECKED;
			setTitle("Checked");
		}
		else { Log.e("dbg", "intent.getStringExtra(level): " + levelString); }
		// Filter flags default to false and "num" defaults to -1; all of them go unchanged to
		// ProblemData.createProblemOrder.
		boolean isSelectedAll = intent.getBooleanExtra("all", false);
		boolean isSelected5 = intent.getBooleanExtra("5", false);
		boolean isSelected10 = intent.getBooleanExtra("10", false);
		boolean isSelected25 = intent.getBooleanExtra("25", false);
		boolean isSelectedId01_10 = intent.getBooleanExtra("id01_10", false);
		boolean isSelectedId11_20 = intent.getBooleanExtra("id11_20", false);
		boolean isSelectedId21_30 = intent.getBooleanExtra("id21_30", false);
		boolean isSelectedId31_40 = intent.getBooleanExtra("id31_40", false);
		boolean isSelectedId41_50 = intent.getBooleanExtra("id41_50", false);
		boolean isSelectedNotyetAnswer = intent.getBooleanExtra("notYet", false);
		boolean isSelectedBronze = intent.getBooleanExtra("bronze", false);
		boolean isSelectedSilver = intent.getBooleanExtra("silver", false);
		boolean isSelectedGold = intent.getBooleanExtra("gold", false);
		int randomProblemNum = intent.getIntExtra("num", -1);

		mCustomProgressBar = (CustomProgressBar)findViewById(R.id.progress_view);

		// Fresh session: reset the problem index and build the order list. The progress bar runs
		// from 0 to the list size, and each Next press adds one.
		if (save == null) {
			ProblemData.initProblemIdx();
			ProblemData.createProblemOrder(
					this,
					isSelectedAll, isSelected5, isSelected10, isSelected25,
					isSelectedId01_10, isSelectedId11_20, isSelectedId21_30, isSelectedId31_40, isSelectedId41_50,
					isSelectedNotyetAnswer, isSelectedBronze, isSelectedSilver, isSelectedGold, randomProblemNum);
			// On a normal launch mMenuItem is usually still null here; the menu then refreshes its
			// icon itself in onCreateOptionsMenu.
			if (mMenuItem != null) { updateMenuCheck(); }

			mCustomProgressBar.setMax(ProblemData.mProblemOrderList.size());
			mCustomProgressBar.setNow(0);
		}

		// button2 is Answer and button3 is Next; other methods find them again by these ids to
		// switch them on and off.
		Button cBtn = (Button) findViewById(R.id.button2);
		final Button rBtn = (Button) findViewById(R.id.button3);
		cBtn.setText(mIsJP ? "答え" : "Answer");
		rBtn.setText(mIsJP ? "次へ" : "Next");

		// setRadioText shuffles at random, so on a recreate these steps are skipped to keep the
		// restored choices instead of reshuffling.
		if (save == null) {
			setContentsTypeTextView();
			setContentsIdTextView();
			setRadioText();
			initRadioButton();
		}

		// The loader must exist before the result text and crown are drawn, since both read its
		// per-level result arrays.
		mResultDataLoader = new ResultDataLoder(this);
		setAnsResultTextView();
		setCrownImageView();


		// An empty order list means nothing matched the filters, so the activity closes without
		// installing handlers.
		if (ProblemData.mProblemOrderList.size() == 0) {
			finish();
		}
		else {
			// isPass must run before setAnsRadioButton. That method appends " Correct" or "
			// Incorrect" to every choice, after which the text match inside getAnsId no longer
			// finds the answer. setExplanation also needs the unmodified texts as map keys.
			cBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isPass()) {
						ProblemData.setPass();
					}
					else {
						ProblemData.setFail();
					}
					if (mEnableExplanation) { setExplanation(); }
					setAnsRadioButton();
				}
			});

			rBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Ignores taps while the result dialog is showing.
					if (mResultAlertDialog == null || !mResultAlertDialog.isShowing()) {
						// The bar moves before the end check, so the last Next press fills it to
						// its maximum.
						mCustomProgressBar.incNow();
						mCustomProgressBar.redraw();
						if (!ProblemData.canIncProblemIdx()) {
							// 末尾まで問題を解いたので今回のスコア表示
							int passNum = 0;
							int failNum = 0;
							for (int i = 0; i < ProblemData.mProblemOrderList.size(); i++) {
								if (ProblemData.mProblemOrderList.get(i).mAnsResult == AnswerState.AnsResult.PASS) {
									++passNum;
								} else if (ProblemData.mProblemOrderList.get(i).mAnsResult == AnswerState.AnsResult.FAIL) {
									++failNum;
								}
							}
							// Counts are taken before and after setResult and save so the dialog
							// can show each change, for example gold 12 before and 14 after gives
							// "(+2)".
							final int oldUnanswered = mResultDataLoader.getNotYesAnswerNum(MainActivity.mLevel);
							final int oldBronzeNum = mResultDataLoader.getBronzeNum(MainActivity.mLevel);
							final int oldSilverNum = mResultDataLoader.getSilverNum(MainActivity.mLevel);
							final int oldGoldNum = mResultDataLoader.getGoldNum(MainActivity.mLevel);
							mResultDataLoader.setResult(ProblemData.mProblemOrderList);
							mResultDataLoader.save();
							final int newUnanswered = mResultDataLoader.getNotYesAnswerNum(MainActivity.mLevel);
							final int newBronzeNum = mResultDataLoader.getBronzeNum(MainActivity.mLevel);
							final int newSilverNum = mResultDataLoader.getSilverNum(MainActivity.mLevel);
							final int newGoldNum = mResultDataLoader.getGoldNum(MainActivity.mLevel);

							// Integer percentage, truncated: 7 correct and 3 wrong gives 700/10 =
							// 70, and 2 of 3 gives 200/3 = 66. With nothing graded it is 0, so
							// there is no division by zero.
							int rateNum = ((passNum + failNum) == 0 ? 0 : (passNum * 100) / (passNum + failNum));
							// Japanese and English texts are both built; the dialog picks one by
							// mIsJP.
							String str = "正解: " + passNum + "\n"
									+ "不正解: " + failNum + "\n"
									+ "正答率: " + rateNum + "%" + "\n\n"
									+ "金: " + newGoldNum + "  (" + getPlusMinusText(oldGoldNum, newGoldNum) + ")\n"
									+ "銀: " + newSilverNum + "  (" + getPlusMinusText(oldSilverNum, newSilverNum) + ")\n"
									+ "銅: " + newBronzeNum + "  (" + getPlusMinusText(oldBronzeNum, newBronzeNum) + ")\n"
									+ "未正解: " + newUnanswered + "  (" + getPlusMinusText(oldUnanswered, newUnanswered) + ")";

							String strE = "Correct: " + passNum + "\n"
									+ "Incorrect: " + failNum + "\n"
									+ "Rate: " + rateNum + "%" + "\n\n"
									+ "Gold: " + newGoldNum + "  (" + getPlusMinusText(oldGoldNum, newGoldNum) + ")\n"
									+ "Silver: " + newSilverNum + "  (" + getPlusMinusText(oldSilverNum, newSilverNum) + ")\n"
									+ "Bronze: " + newBronzeNum + "  (" + getPlusMinusText(oldBronzeNum, newBronzeNum) + ")\n"
									+ "Unanswered: " + newUnanswered + "  (" + getPlusMinusText(oldUnanswered, newUnanswered) + ")";

							// History record: the date is this moment in milliseconds as a string,
							// the level is coded EASY 0 to CHECKED 4, and crown totals come from
							// the all-level getters. ServerValue.TIMESTAMP is a placeholder that
							// the Firebase server fills in.
							HistoryData data = new HistoryData();
							// The same time value is reused for any gold records pushed from the
							// name dialog, tying them to this session.
							final Long time = System.currentTimeMillis();
							data.setDate(time.toString());
							switch (mLevel) {
								case EASY:
									data.setLv(0);
									break;
								case NORMAL:
									data.setLv(1);
									break;
								case HARD:
									data.setLv(2);
									break;
								case RANDOM:
									data.setLv(3);
									break;
								case CHECKED:
									data.setLv(4);
									break;
								default:
									break;
							}
							data.setPassNum(passNum);
							data.setFailNum(failNum);
							data.setGoldNum(mResultDataLoader.getAllGoldNum());
							data.setSilverNum(mResultDataLoader.getAllSilverNum());
							data.setBronzeNum(mResultDataLoader.getAllBronzeNum());
							data.setTimestamp(ServerValue.TIMESTAMP);
							// The record is stored locally, then pushed under "world_history".
							mDBHelper.insert(data);
							registWorldHistoryData(data);

							AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
							builder.setTitle(mIsJP ? "結果" : "Result");
							builder.setMessage(mIsJP ? str : strE);
							// Not cancelable, so OK is the only way out and the gold checks below
							// always run.
							builder.setCancelable(false);
							builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									mResultAlertDialog = null;

									// Only the highest tier reached is checked. For example, 120
									// gold takes the 100 branch; if that flag is already set, no
									// dialog appears and the activity finishes. Each flag is set
									// and saved before its dialog opens so the player is never
									// asked twice. The return leaves finishing to the name dialog.
									if (mResultDataLoader.getAllGoldNum() == 150) {
										if (!mIsGold[GOLD150_IDX]) {
											mIsGold[GOLD150_IDX] = true;
											saveIsGold(GOLD150_IDX);
											showInputNameDialog(time, GOLD150_IDX);
											return;
										}
									} else if (mResultDataLoader.getAllGoldNum() >= 100) {
										if (!mIsGold[GOLD100_IDX]) {
											mIsGold[GOLD100_IDX] = true;
											saveIsGold(GOLD100_IDX);
											showInputNameDialog(time, GOLD100_IDX);
											return;
										}
									} else if (mResultDataLoader.getAllGoldNum() >= 50) {
										if (!mIsGold[GOLD50_IDX]) {
											mIsGold[GOLD50_IDX] = true;
											saveIsGold(GOLD50_IDX);
											showInputNameDialog(time, GOLD50_IDX);
											return;
										}
									}
									finish();
								}
							});
							mResultAlertDialog = builder.create();
							mResultAlertDialog.show();

							// Pins the screen to its current orientation while the result dialog
							// is up, so rotating the device does not recreate the activity under
							// it.
							int orientation = getResources().getConfiguration().orientation;
							if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
								MainActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
							} else {
								MainActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
							}
						} else {
							// Not the last problem: advance the index and redraw every part.
							// setRadioText reshuffles the choices before initRadioButton resets
							// their styles and the two buttons.
							ProblemData.incProblemIdx();
							setContentsTypeTextView();
							setContentsIdTextView();
							setAnsResultTextView();
							updateCanvas();
							setRadioText();
							initRadioButton();
							setCrownImageView();
							updateMenuCheck();
							hideExplanation();
						}
					}
				}
			});
		}
	}
	/**
	 * For each of the four choices, looks up the explanation by its text. HARD control keys use
	 * the "i_" key instead, and a missing entry shows a localized "Unknown command." Each row gets
	 * a "・" bullet, then the panel is made visible.
	 */
	private void setExplanation() {
		RadioButton[] rbs = new RadioButton[]{
				(RadioButton)findViewById(R.id.radioButton0),
				(RadioButton)findViewById(R.id.radioButton1),
				(RadioButton)findViewById(R.id.radioButton2),
				(RadioButton)findViewById(R.id.radioButton3)
		};
		String rText1 = mExplanationMap.mMap.get(rbs[0].getText());
		if (isInsertCtrl(rbs[0].getText().toString())) {
			rText1 = mExplanationMap.mMap.get("i_" + rbs[0].getText());
		}
		if (rText1 == null) { rText1 = (mIsJP ? "不明なコマンド" : "Unknown command."); }
		mSelect1.setText("・" + rbs[0].getText());
		mSelect1r.setText(rText1);

		String rText2 = mExplanationMap.mMap.get(rbs[1].getText());
		if (isInsertCtrl(rbs[1].getText().toString())) {
			rText2 = mExplanationMap.mMap.get("i_" + rbs[1].getText());
		}
		if (rText2 == null) { rText2 = (mIsJP ? "不明なコマンド" : "Unknown command."); }
		mSelect2.setText("・" + rbs[1].getText());
		mSelect2r.setText(rText2);

		String rText3 = mExplanationMap.mMap.get(rbs[2].getText());
		if (isInsertCtrl(rbs[2].getText().toString())) {
			rText3 = mExplanationMap.mMap.get("i_" + rbs[2].getText());
		}
		if (rText3 == null) { rText3 = (mIsJP ? "不明なコマンド" : "Unknown command."); }
		mSelect3.setText("・" + rbs[2].getText());
		mSelect3r.setText(rText3);

		String rText4 = mExplanationMap.mMap.get(rbs[3].getText());
		if (isInsertCtrl(rbs[3].getText().toString())) {
			rText4 = mExplanationMap.mMap.get("i_" + rbs[3].getText());
		}
		if (rText4 == null) { rText4 = (mIsJP ? "不明なコマンド" : "Unknown command."); }
		mSelect4.setText("・" + rbs[3].getText());
		mSelect4r.setText(rText4);

		mExplanationRoot.setVisibility(View.VISIBLE);
	}
	/**
	 * True only for <C-w>, <C-h> or <C-u> when ProblemData.getLevel() is HARD; it reads that level
	 * rather than mLevel.
	 */
	private boolean isInsertCtrl(String text) {
		return (
				ProblemData.getLevel() == ProblemData.LEVEL.HARD
						&& (text.equals("<C-w>") || text.equals("<C-h>") || text.equals("<C-u>"))
		);
	}
	private void hideExplanation() {
		mExplanationRoot.setVisibility(View.GONE);
	}
	/**
	 * push() adds a child with a generated key under "world_history" at the URL from the
	 * firebase_url resource.
	 */
	private void registWorldHistoryData(HistoryData data) {
		Firebase firebaseRef = new Firebase(getString(R.string.firebase_url));
		firebaseRef.child("world_history").push().setValue(data);
	}
	/**
	 * MODE_PRIVATE replaces the file contents, so only the latest name is kept; a write error is
	 * only logged.
	 */
	private void setRegistedName(String name) {
		try {
			FileOutputStream output = openFileOutput(REGISTED_NAME_FILE_PATH, Context.MODE_PRIVATE);
			output.write((name + "").getBytes());
			output.close();
		}
		catch (Exception e) {
			Log.e("dbg", "failed");
		}
		Log.e("dbg", "setRegistedName() registedName: " + name);
	}
	/**
	 * Returns the last line in the file, or "" when the file is missing or empty.
	 */
	private String getRegistedName() {
		String name = "";
		try {
			InputStream opFile = openFileInput(REGISTED_NAME_FILE_PATH);
			BufferedReader br = new BufferedReader(new InputStreamReader(opFile));

			String str = br.readLine();
			while (str != null) {
				name = str;
				str = br.readLine();
			}
			br.close();
		} catch (Exception e) { Log.e("dbg", "file not found"); }
		Log.e("dbg", "getRegistedName() registedName: " + name);
		return name;
	}
	/**
	 * Texts depend on the tier, and the name field is prefilled with the stored name. On OK the
	 * name is saved and the tier record pushed. For 150, any lower tiers not yet flagged are also
	 * flagged, saved and pushed with the same time, and for 100 likewise the 50 tier. The 50 case
	 * instead opens a review prompt, and finishing waits for that prompt's buttons.
	 */
	private void showInputNameDialog(final Long time, final int idx) {
		View inputView = LayoutInflater.from(MainActivity.this).inflate(R.layout.input_name_dialog, null);
		TextView textView = (TextView)inputView.findViewById(R.id.input_name_dialog_text_view);
		if (idx == GOLD50_IDX) {
			textView.setText(mIsJP ?
					"50個の金を獲得しました。名前かニックネームを入力してください。" :
					"You got 50 gold crowns. Please input your name or nickname.");
		}
		else if (idx == GOLD100_IDX) {
			textView.setText(mIsJP ?
					"100個の金を獲得しました。名前かニックネームを入力してください。" :
					"You got 100 gold crowns. Please input your name or nickname.");
		}
		else {
			textView.setText(mIsJP ?
					"150個の金を獲得しました。名前かニックネームを入力してください。" :
					"You got 150 gold crowns. Please input your name or nickname.");
		}
		final EditText editText = (EditText)inputView.findViewById(R.id.input_name_dialog_edit_text);
		editText.setText(getRegistedName());

		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
		builder.setTitle(mIsJP ? "おめでとう" : "Congratulations");
		builder.setView(inputView);
		builder.setCancelable(false);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener(){
			public void onClick(final DialogInterface dialog, int whichButton){
				// The name is written first because registFireBaseData reads it back from the file
				// for each record.
				setRegistedName(editText.getText().toString());
				String toastText = (mIsJP ?
						"記録を保存しました。メニューのVIM MASTERSから確認できます。" :
						"Registed your record. You can confirm it from VIM MASTERS in the menu.");
				if (idx == GOLD150_IDX) {
					registFireBaseData(GOLD150_IDX, time);
					if (!mIsGold[GOLD100_IDX]) {
						mIsGold[GOLD100_IDX] = true;
						saveIsGold(GOLD100_IDX);
						registFireBaseData(GOLD100_IDX, time);
					}
					if (!mIsGold[GOLD50_IDX]) {
						mIsGold[GOLD50_IDX] = true;
						saveIsGold(GOLD50_IDX);
						registFireBaseData(GOLD50_IDX, time);
					}
					Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_LONG).show();
					finish();
				}
				else if (idx == GOLD100_IDX) {
					registFireBaseData(GOLD100_IDX, time);
					if (!mIsGold[GOLD50_IDX]) {
						mIsGold[GOLD50_IDX] = true;
						saveIsGold(GOLD50_IDX);
						registFireBaseData(GOLD50_IDX, time);
					}
					Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_LONG).show();
					finish();
				}
				else {
					registFireBaseData(GOLD50_IDX, time);

					AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
					builder.setTitle(mIsJP ? "レビューリクエスト" : "Review request");
					builder.setMessage(mIsJP ?
							"プレイしていただきありがとうございます。もし満足されましたら、星５つを選択していただけますと大変励みになります。" :
							"Thank you for playing. If you are satisfied, please select 5 stars.");
					builder.setCancelable(false);
					builder.setPositiveButton("Review", new DialogInterface.OnClickListener(){
						public void onClick(final DialogInterface dialog, int whichButton){
							String packageName = getPackageName();
							// A market URI for this app's own package, opened with ACTION_VIEW
							// before the activity finishes.
							Uri uri = Uri.parse("market://details?id=" + packageName);
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(intent);
							finish();
						}
					});
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener(){
						public void onClick(final DialogInterface dialog, int whichButton){
							finish();
						}
					});
					builder.create().show();
					Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_LONG).show();
				}
			}
		});
		final AlertDialog dialog = builder.create();
		// The keyboard is requested in onShow because the edit text belongs to the dialog window
		// only once the dialog is shown.
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface arg0) {
				EditText editText = (EditText)dialog.findViewById(R.id.input_name_dialog_edit_text);
				InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
				inputMethodManager.showSoftInput(editText, 0);
			}
		});
		dialog.show();
	}
	/**
	 * Builds a VimMasterData from the session time and the stored name, with a server timestamp.
	 * Index 150 goes to "gold_150", 100 to "gold_100", and any other index to "gold_50", each
	 * under a generated key.
	 */
	private void registFireBaseData(int idx, Long time) {
		Firebase firebaseRef = new Firebase(getString(R.string.firebase_url));
		VimMasterData vimMasterData = new VimMasterData(time.toString(), getRegistedName());
		vimMasterData.setTimestamp(ServerValue.TIMESTAMP);
		if (idx == GOLD150_IDX) {
			firebaseRef.child("gold_150").push().setValue(vimMasterData);
			Log.e("dbg", "set 150, " + time + ", name: " + vimMasterData.name);
		}
		else if (idx == GOLD100_IDX) {
			firebaseRef.child("gold_100").push().setValue(vimMasterData);
			Log.e("dbg", "set 100, " + time + ", name: " + vimMasterData.name);
		}
		else {
			firebaseRef.child("gold_50").push().setValue(vimMasterData);
			Log.e("dbg", "set 50, " + time + ", name: " + vimMasterData.name);
		}
	}
	/**
	 * Writes the flag's text form; loadIsGold only checks that a line exists, so the content
	 * itself is never parsed.
	 */
	private void saveIsGold(int idx) {
		try {
			FileOutputStream output = openFileOutput(GOLD_FILE_PATH[idx], Context.MODE_PRIVATE);
			output.write((mIsGold[idx] + "").getBytes());
			output.close();
			Log.e("dbg", "saveGold mIsGold[" + idx + "]: " + mIsGold[idx]);
		}
		catch (Exception e) {
			Log.e("dbg", "save idx: " + idx + " failed");
		}
	}
	/**
	 * Defaults to false. The flag becomes true once any line is read, and a missing file throws
	 * and is logged, leaving it false.
	 */
	private void loadIsGold(int idx) {
		mIsGold[idx] = false;
		try {
			InputStream opFile = openFileInput(GOLD_FILE_PATH[idx]);
			BufferedReader br = new BufferedReader(new InputStreamReader(opFile));

			String str = br.readLine();
			while (str != null) {
				mIsGold[idx] = true;
				str = br.readLine();
			}
			Log.e("dbg", "gold[" + idx + "] file found, mIsGold[" + idx + "]: " + mIsGold[idx]);
			br.close();
		}
		catch (Exception e) {
			Log.e("dbg", "gold[" + idx + "] file not found");
		}
	}
	/**
	 * Needs mMenuItem set and a current problem; the icon shows the checked state of the problem
	 * at the current index.
	 */
	private void updateMenuCheck() {
		boolean isChecked = ProblemData.getNowProblemChecked();
		if (isChecked) {
			mMenuItem.setIcon(R.drawable.ic_check_box_white_24dp);
		}
		else {
			mMenuItem.setIcon(R.drawable.ic_check_box_outline_blank_white_24dp);
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_activity_actions, menu);
		mMenuItem = menu.findItem(R.id.action_check);
		// With an empty list there is no current problem, so the icon is left as inflated.
		if (ProblemData.mProblemOrderList.size() != 0) {
			updateMenuCheck();
		}
		mMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// The toast shows the state after the toggle: a problem checked before the tap
				// shows "Unchecked". Both toasts are cancelled first so rapid taps do not queue
				// them. The state is then toggled, saved and redrawn, and returning false lets
				// normal menu handling continue.
				boolean isChecked = ProblemData.getNowProblemChecked();
				if (isChecked) {
					mCheckedToast.cancel();
					mUnCheckedToast.cancel();
					mUnCheckedToast = Toast.makeText(getApplicationContext(), "Unchecked", Toast.LENGTH_SHORT);
					mUnCheckedToast.show();
				}
				else {
					mCheckedToast.cancel();
					mUnCheckedToast.cancel();
					mCheckedToast = Toast.makeText(getApplicationContext(), "Checked", Toast.LENGTH_SHORT);
					mCheckedToast.show();
				}
				ProblemData.toggleNowProblemChecked();
				ProblemData.saveCheckedData(MainActivity.this);
				updateMenuCheck();
				return false;
			}
		});
		return super.onCreateOptionsMenu(menu);
	}
	/**
	 * Signed difference text: old 3 and new 5 give "+2", equal values give "±0", and old 5 and new
	 * 2 give "-3".
	 */
	public String getPlusMinusText(int oldValue, int newValue) {
		String s;
		if (newValue > oldValue) {
			int num = newValue - oldValue;
			s = "+" + num;
		} else if (newValue == oldValue) {
			s = "±" + 0;
		} else {
			int num = oldValue - newValue;
			s = "-" + num;
		}
		return s;
	}
	/**
	 * Counts how many of the problem's three pass slots equal 1, looked up by its zero-based id in
	 * the level's result array. 0 hides the crown, 1 shows bronze, 2 silver and 3 gold. For any
	 * level other than EASY, NORMAL or HARD the count stays 0 and the crown is hidden.
	 */
	public void setCrownImageView() {
		if (ProblemData.mProblemOrderList.size() != 0) {
			int passNum = 0;
			int problemId = ProblemData.getProblem(ProblemData.getLevel()).getmId();
			switch (ProblemData.getLevel()) {
				case EASY:
					if (mResultDataLoader.mEasyResultData[problemId].mIsPass1 == 1) { ++passNum; }
					if (mResultDataLoader.mEasyResultData[problemId].mIsPass2 == 1) { ++passNum; }
					if (mResultDataLoader.mEasyResultData[problemId].mIsPass3 == 1) { ++passNum; }
					break;
				case NORMAL:
					if (mResultDataLoader.mNormalResultData[problemId].mIsPass1 == 1) { ++passNum; }
					if (mResultDataLoader.mNormalResultData[problemId].mIsPass2 == 1) { ++passNum; }
					if (mResultDataLoader.mNormalResultData[problemId].mIsPass3 == 1) { ++passNum; }
					break;
				case HARD:
					if (mResultDataLoader.mHardResultData[problemId].mIsPass1 == 1) { ++passNum; }
					if (mResultDataLoader.mHardResultData[problemId].mIsPass2 == 1) { ++passNum; }
					if (mResultDataLoader.mHardResultData[problemId].mIsPass3 == 1) { ++passNum; }
					break;
				default:
					break;
			}

			final ImageView iv = (ImageView)this.findViewById(R.id.crownImageView);
			if (passNum == 0) { iv.setVisibility(View.GONE); }
			else if (passNum == 1) { iv.setImageResource(R.drawable.crown_bronze); iv.setVisibility(View.VISIBLE); }
			else if (passNum == 2) { iv.setImageResource(R.drawable.crown_silver); iv.setVisibility(View.VISIBLE); }
			else if (passNum == 3) { iv.setImageResource(R.drawable.crown_gold); iv.setVisibility(View.VISIBLE); }
		}
	}
	/**
	 * Clears both frames and inflates fresh left and right canvas layouts, discarding whatever the
	 * previous problem drew.
	 */
	public void updateCanvas() {
		FrameLayout fl = (FrameLayout)this.findViewById(R.id.leftFrameLayout);
		fl.removeAllViews();
		fl.addView(getLayoutInflater().inflate(R.layout.left_canvas, null));

		FrameLayout fl1 = (FrameLayout)this.findViewById(R.id.rightFrameLayout);
		fl1.removeAllViews();
		fl1.addView(getLayoutInflater().inflate(R.layout.right_canvas, null));
	}
	/**
	 * Shows the 1-based position, for example index 0 of 20 problems gives "(1/20)".
	 */
	public void setContentsTypeTextView() {
		final TextView textViewTop = (TextView)this.findViewById(R.id.contentsTypeTextView);
		textViewTop.setText("(" + (ProblemData.mProblemIdx + 1) + "/" + ProblemData.mProblemOrderList.size() + ")");

	}
	/**
	 * The id shown is 1-based. In Mix and Checked sessions it is prefixed with
	 * ProblemData.getLevel(), since problems there can come from more than one level.
	 */
	public void setContentsIdTextView() {
		if (ProblemData.mProblemOrderList.size() != 0) {
			final TextView textViewTop = (TextView) this.findViewById(R.id.contentsIdTextView);
			int id = ProblemData.getProblem(ProblemData.getLevel()).getmId() + 1;
			if (mLevel == ProblemData.LEVEL.RANDOM || mLevel == ProblemData.LEVEL.CHECKED) {
				textViewTop.setText(ProblemData.getLevel() + " ID: " + id);
			} else {
				textViewTop.setText("ID: " + id);
			}
		}
	}
	/**
	 * Builds three marks from the pass slots: 0 gives "-", 1 gives "o", and any other value gives
	 * "x". For example, slots 1, 2, 0 give "o x -".
	 */
	public void setAnsResultTextView() {
		if (ProblemData.mProblemOrderList.size() != 0) {
			final TextView tv = (TextView) this.findViewById(R.id.ansResultTextView);
			String str = "";
			int problemId = ProblemData.getProblem(ProblemData.getLevel()).getmId();
			switch (ProblemData.getLevel()) {
				case EASY:
					if (mResultDataLoader.mEasyResultData[problemId].mIsPass1 == 0) {
						str = "-";
					} else if (mResultDataLoader.mEasyResultData[problemId].mIsPass1 == 1) {
						str = "o";
					} else {
						str = "x";
					}
					if (mResultDataLoader.mEasyResultData[problemId].mIsPass2 == 0) {
						str += " -";
					} else if (mResultDataLoader.mEasyResultData[problemId].mIsPass2 == 1) {
						str += " o";
					} else {
						str += " x";
					}
					if (mResultDataLoader.mEasyResultData[problemId].mIsPass3 == 0) {
						str += " -";
					} else if (mResultDataLoader.mEasyResultData[problemId].mIsPass3 == 1) {
						str += " o";
					} else {
						str += " x";
					}
					break;
				case NORMAL:
					if (mResultDataLoader.mNormalResultData[problemId].mIsPass1 == 0) {
						str = "-";
					} else if (mResultDataLoader.mNormalResultData[problemId].mIsPass1 == 1) {
						str = "o";
					} else {
						str = "x";
					}
					if (mResultDataLoader.mNormalResultData[problemId].mIsPass2 == 0) {
						str += " -";
					} else if (mResultDataLoader.mNormalResultData[problemId].mIsPass2 == 1) {
						str += " o";
					} else {
						str += " x";
					}
					if (mResultDataLoader.mNormalResultData[problemId].mIsPass3 == 0) {
						str += " -";
					} else if (mResultDataLoader.mNormalResultData[problemId].mIsPass3 == 1) {
						str += " o";
					} else {
						str += " x";
					}
					break;
				case HARD:
					if (mResultDataLoader.mHardResultData[problemId].mIsPass1 == 0) {
						str = "-";
					} else if (mResultDataLoader.mHardResultData[problemId].mIsPass1 == 1) {
						str = "o";
					} else {
						str = "x";
					}
					if (mResultDataLoader.mHardResultData[problemId].mIsPass2 == 0) {
						str += " -";
					} else if (mResultDataLoader.mHardResultData[problemId].mIsPass2 == 1) {
						str += " o";
					} else {
						str += " x";
					}
					if (mResultDataLoader.mHardResultData[problemId].mIsPass3 == 0) {
						str += " -";
					} else if (mResultDataLoader.mHardResultData[problemId].mIsPass3 == 1) {
						str += " o";
					} else {
						str += " x";
					}
					break;
				default:
					break;
			}
			tv.setText(str);
		}
	}
	/**
	 * The answer's index is found first, while the texts are unchanged. The answer turns blue and
	 * bold with a Correct suffix, the others red with Incorrect, and the player's checked choice
	 * is bolded.
	 */
	public void setAnsRadioButton() {		// 答えを選択肢に表示する
		RadioButton[] rbs = new RadioButton[] {
				(RadioButton)findViewById(R.id.radioButton0),
				(RadioButton)findViewById(R.id.radioButton1),
				(RadioButton)findViewById(R.id.radioButton2),
				(RadioButton)findViewById(R.id.radioButton3)
		};
		int ansId = getAnsId();
		for (int i = 0; i < 4; i++) {
			if (i == ansId) { // 正解
				rbs[i].setTextColor(Color.argb(255, 33, 150, 243));
				String str;
				if (mIsJP) { str = " 正解"; }
				else { str = " Correct"; }
				rbs[i].setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
				rbs[i].setText(rbs[i].getText() + str);
			}
			else {
				String s;
				if (mIsJP) { s = " 不正解"; }
				else { s = " Incorrect"; }
				rbs[i].setTextColor(Color.argb(255, 255, 0, 0));
				rbs[i].setTypeface(Typeface.MONOSPACE, Typeface.NORMAL);
				rbs[i].setText(rbs[i].getText() + s);
			}
			if (rbs[i].isChecked()) {
				rbs[i].setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
				rbs[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			}
		}
		// All choices are disabled so the grade cannot change, then the correct one is enabled
		// again so it is not greyed out. Answer is turned off and Next on.
		for (int i = 0; i < 4; i++) {
			rbs[i].setClickable(false);
			rbs[i].setEnabled(false);
		}
		rbs[ansId].setEnabled(true);

		final Button button = (Button)findViewById(R.id.button2);
		button.setEnabled(false);

		final Button rbutton = (Button)findViewById(R.id.button3);
		rbutton.setEnabled(true);
	}
	/**
	 * True only when the button holding the answer text is checked; with nothing checked it
	 * returns false and counts as a fail.
	 */
	public boolean isPass() {
		int ansId = getAnsId();
		RadioButton[] rbs = new RadioButton[] {
				(RadioButton)findViewById(R.id.radioButton0),
				(RadioButton)findViewById(R.id.radioButton1),
				(RadioButton)findViewById(R.id.radioButton2),
				(RadioButton)findViewById(R.id.radioButton3)
		};
		return rbs[ansId].isChecked();
	}
	/**
	 * Resets the choices to black, normal 15sp, unchecked and enabled. Answer is enabled and Next
	 * disabled, so Next cannot be pressed before grading.
	 */
	public void initRadioButton() {
		RadioButton[] rbs = new RadioButton[] {
				(RadioButton)findViewById(R.id.radioButton0),
				(RadioButton)findViewById(R.id.radioButton1),
				(RadioButton)findViewById(R.id.radioButton2),
				(RadioButton)findViewById(R.id.radioButton3)
		};
		for (int i = 0; i < 4; i++) {
			rbs[i].setClickable(true);
			rbs[i].setEnabled(true);
			rbs[i].setTextColor(Color.argb(255, 0, 0, 0));
			rbs[i].setTypeface(Typeface.MONOSPACE, Typeface.NORMAL);
			rbs[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			rbs[i].setChecked(false);
		}

		final Button button = (Button)findViewById(R.id.button2);
		button.setEnabled(true);

		final Button rbutton = (Button)findViewById(R.id.button3);
		rbutton.setEnabled(false);

		RadioGroup rg = (RadioGroup)findViewById(R.id.radioGroup);
		rg.clearCheck();
	}
	/**
	 * Finds which of the four buttons shows answer number getmAnsId of the current problem. It
	 * falls back to 0 when none matches, for example once grading has added suffixes to the texts.
	 */
	public int getAnsId() {
		RadioButton[] rbs = new RadioButton[] {
				(RadioButton)findViewById(R.id.radioButton0),
				(RadioButton)findViewById(R.id.radioButton1),
				(RadioButton)findViewById(R.id.radioButton2),
				(RadioButton)findViewById(R.id.radioButton3)
		};
		int ansId = ProblemData.getProblem(ProblemData.getLevel()).getmAnsId();
		return (
				ProblemData.getProblem(ProblemData.getLevel()).getAns(ansId).equals(rbs[0].getText()) ? 0 : (
						ProblemData.getProblem(ProblemData.getLevel()).getAns(ansId).equals(rbs[1].getText()) ? 1 : (
								ProblemData.getProblem(ProblemData.getLevel()).getAns(ansId).equals(rbs[2].getText()) ? 2 : (
										ProblemData.getProblem(ProblemData.getLevel()).getAns(ansId).equals(rbs[3].getText()) ? 3 : 0
								)
						)
				)
		);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this)
					.setTitle(mIsJP ? "終了" : "Quit")
					.setMessage(mIsJP ? "終了しますか？" : "Are you sure you want to quit?")
					.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					})
					.setNegativeButton("No", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					}).show();
			ret = true;
		}
		return ret;
	}
	/**
	 * Each button, when checked, unchecks the other three, so at most one choice stays selected.
	 */
	private void setRadioListener() {
		RadioButton[] rbs = new RadioButton[] {
				(RadioButton)findViewById(R.id.radioButton0),
				(RadioButton)findViewById(R.id.radioButton1),
				(RadioButton)findViewById(R.id.radioButton2),
				(RadioButton)findViewById(R.id.radioButton3)
		};

		rbs[0].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					rbs[1].setChecked(false);
					rbs[2].setChecked(false);
					rbs[3].setChecked(false);
				}
			}
		});
		rbs[1].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					rbs[0].setChecked(false);
					rbs[2].setChecked(false);
					rbs[3].setChecked(false);
				}
			}
		});
		rbs[2].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					rbs[0].setChecked(false);
					rbs[1].setChecked(false);
					rbs[3].setChecked(false);
				}
			}
		});
		rbs[3].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					rbs[0].setChecked(false);
					rbs[1].setChecked(false);
					rbs[2].setChecked(false);
				}
			}
		});
	}
	/**
	 * Shuffles answers 0 to 3 onto the buttons by drawing from a shrinking list. For example, from
	 * [0,1,2,3] a draw of 2 puts answer 2 on button 0, leaving [0,1,3] for button 1. Nothing
	 * happens when the order list is empty.
	 */
	private void setRadioText() {
		if (ProblemData.mProblemOrderList.size() != 0) {
			RadioButton[] rbs = new RadioButton[]{
					(RadioButton) findViewById(R.id.radioButton0),
					(RadioButton) findViewById(R.id.radioButton1),
					(RadioButton) findViewById(R.id.radioButton2),
					(RadioButton) findViewById(R.id.radioButton3)
			};
			List<Integer> list = new ArrayList<Integer>();
			list.add(0);
			list.add(1);
			list.add(2);
			list.add(3);
			int ransu;
			// Seeded from the current time, so each problem display can produce a different order.
			Random rnd = new Random(System.currentTimeMillis());
			int targetRb = 0;
			while (list.size() != 0) {
				ransu = rnd.nextInt(list.size());
				rbs[targetRb].setText("                             ");
				rbs[targetRb].setText(ProblemData.getProblem(ProblemData.getLevel()).getAns(list.get(ransu)));
				list.remove(ransu);
				++targetRb;
			}
		}
	}
	/**
	 * Requests an ad into the adView; it is called only when no purchase is recorded.
	 */
	private void showAd() {
		AdView adView = (AdView)findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		D.p("");
		MainActivitySaveData save = new MainActivitySaveData();
		RadioButton[] rbs = new RadioButton[]{
				(RadioButton) findViewById(R.id.radioButton0),
				(RadioButton) findViewById(R.id.radioButton1),
				(RadioButton) findViewById(R.id.radioButton2),
				(RadioButton) findViewById(R.id.radioButton3)
		};

		for (int i = 0; i < 4; i++) {
			save.r_isChecked[i] = rbs[i].isChecked();
			save.r_text[i] = rbs[i].getText().toString();
			save.r_textColor[i] = rbs[i].getCurrentTextColor();
			save.r_clickable[i] = rbs[i].isClickable();
			save.r_enable[i] = rbs[i].isEnabled();
		}

		final Button button = (Button) findViewById(R.id.button2);
		final Button rbutton = (Button) findViewById(R.id.button3);
		save.b_enable = button.isEnabled();
		save.br_enable = rbutton.isEnabled();

		save.t_select1 = mSelect1.getText().toString();
		save.tr_select1 = mSelect1r.getText().toString();
		save.t_select2 = mSelect2.getText().toString();
		save.tr_select2 = mSelect2r.getText().toString();
		save.t_select3 = mSelect3.getText().toString();
		save.tr_select3 = mSelect3r.getText().toString();
		save.t_select4 = mSelect4.getText().toString();
		save.tr_select4 = mSelect4r.getText().toString();

		save.explanation_root_visibility = mExplanationRoot.getVisibility();

		save.problem_idx = ProblemData.mProblemIdx;
		save.problem_order_list = new ArrayList<AnswerState>(ProblemData.mProblemOrderList);

		save.set_now = mCustomProgressBar.getNow();

		MyApplication myApplication = (MyApplication)this.getApplicationContext();
		myApplication.mMainActivitySaveData = save;
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		D.p("");
		MyApplication myApplication = (MyApplication)this.getApplicationContext();
		MainActivitySaveData save = myApplication.mMainActivitySaveData;

		RadioButton[] rbs = new RadioButton[]{
				(RadioButton) findViewById(R.id.radioButton0),
				(RadioButton) findViewById(R.id.radioButton1),
				(RadioButton) findViewById(R.id.radioButton2),
				(RadioButton) findViewById(R.id.radioButton3)
		};

		if (save == null || rbs[0] == null) { return; }
		for (int i = 0; i < 4; i++) {
			rbs[i].setChecked(save.r_isChecked[i]);
			rbs[i].setText(save.r_text[i]);
			rbs[i].setTextColor(save.r_textColor[i]);
			rbs[i].setClickable(save.r_clickable[i]);
			rbs[i].setEnabled(save.r_enable[i]);
		}

		final Button button = (Button) findViewById(R.id.button2);
		final Button rbutton = (Button) findViewById(R.id.button3);
		button.setEnabled(save.b_enable);
		rbutton.setEnabled(save.br_enable);

		mSelect1.setText(save.t_select1);
		mSelect1r.setText(save.tr_select1);
		mSelect2.setText(save.t_select2);
		mSelect2r.setText(save.tr_select2);
		mSelect3.setText(save.t_select3);
		mSelect3r.setText(save.tr_select3);
		mSelect4.setText(save.t_select4);
		mSelect4r.setText(save.tr_select4);

		// Only VISIBLE and INVISIBLE are kept as they were; any other stored value becomes GONE.
		if (save.explanation_root_visibility == View.VISIBLE) { mExplanationRoot.setVisibility(View.VISIBLE); }
		else if (save.explanation_root_visibility == View.INVISIBLE) { mExplanationRoot.setVisibility(View.INVISIBLE); }
		else { mExplanationRoot.setVisibility(View.GONE); }

		ProblemData.mProblemIdx = save.problem_idx;
		ProblemData.mProblemOrderList = new ArrayList<AnswerState>(save.problem_order_list);

		mCustomProgressBar = (CustomProgressBar)findViewById(R.id.progress_view);
		mCustomProgressBar.setMax(ProblemData.mProblemOrderList.size());
		mCustomProgressBar.setNow(save.set_now);

		setContentsTypeTextView();
		setContentsIdTextView();
		setAnsResultTextView();
		setCrownImageView();

		// Clearing the saved object makes the next launch that finds it null start a new session.
		myApplication.mMainActivitySaveData = null;
	}
}
