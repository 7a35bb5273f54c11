/*
 * Runs the title screen: it builds the level-selection dialogs, turns the chosen list entry into a
 * set of boolean flags, and starts MainActivity with those flags and a level string as Intent
 * extras. For each level, ResultDataLoder supplies the counts of unanswered, bronze, silver and
 * gold questions through initField. These counts are appended to the dialog labels, and
 * getSelectedProblemNum reuses them to refuse an empty selection. The activity also binds to the
 * in-app billing service in onCreate. The connection callback, onActivityResult and
 * loadPurchase/savePurchase share mFlagAlreadyBuy and the private "purchase" file to decide
 * whether the ad area is shown, while the options menu opens the status, history, settings,
 * version and donation screens.
 */
package develop.example.beta1139.vimmaster.activity;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import develop.example.beta1139.vimmaster.MyApplication;
import develop.example.beta1139.vimmaster.R;
import develop.example.beta1139.vimmaster.model.ProblemData;
import develop.example.beta1139.vimmaster.model.ResultDataLoder;
import develop.example.beta1139.vimmaster.util.Util;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class TitleActivity extends AppCompatActivity {
    /**
     * Set in onCreate from the default locale; every dialog title, label array and message picks
     * its Japanese or English text from this flag.
     */
    boolean mIsJP = false;
    /**
     * Japanese labels for the Easy, Normal and Hard dialogs. The position of each entry is the
     * `which` value the click handlers map to a selection flag, so the order must stay in step
     * with those handlers and with itemsE.
     */
    String[] itemsJ = new String[]{"全問", "5問", "10問", "25問", "ID 01-10", "ID 11-20", "ID 21-30", "ID 31-40", "ID 41-50", "未正解", "銅", "銀", "金"};
    String[] itemsE = new String[]{"All", "5 questions", "10 questions"
            , "25 questions", "ID 01-25", "ID 11-20"
            , "ID 21-30", "ID 31-40", "ID 41-50", "Unanswered", "Bronze", "Silver", "Gold"};
    /**
     * Labels for the Random dialog; positions 0 to 5 map to 5, 10, 25, 50, 100 and 150 questions
     * in the switch of the Random click handler.
     */
    String[] itemsNumJ = new String[]{"5問", "10問", "25問", "50問", "100問", "150問"};
    String[] itemsNumE = new String[]{"5 questions", "10 questions", "25 questions", "50 questions", "100 questions", "150 questions"};
    /**
     * Holds the list dialog most recently shown by the Easy, Normal, Hard or Random button.
     */
    public AlertDialog mDialog;

    /**
     * Counts for the level last passed to initField. They are both appended to the labels and
     * returned by getSelectedProblemNum, so the label the user tapped and the zero check always
     * agree within one dialog.
     */
    int mNotYetAnswerNum = 0;
    int mBronzeNum = 0;
    int mSilverNum = 0;
    int mGoldNum = 0;
    /**
     * One flag per list entry. initSelectedFlag clears them all before a click sets exactly one,
     * and each is copied into an Intent extra with a matching key.
     */
    boolean mSelectedAll = false;
    boolean mSelected5 = false;
    boolean mSelected10 = false;
    boolean mSelected25 = false;
    boolean mSelectedId01_10 = false;
    boolean mSelectedId11_20 = false;
    boolean mSelectedId21_30 = false;
    boolean mSelectedId31_40 = false;
    boolean mSelectedId41_50 = false;
    boolean mSelectedNotyet = false;
    boolean mSelectedBronze = false;
    boolean mSelectedSilver = false;
    boolean mSelectedGold = false;

    /**
     * Item ids given to menu.add and switched on in onOptionsItemSelected. Because every add call
     * passes Menu.NONE as the order, the items appear in the order they are added.
     */
    private final static int MENU_DONATE_ID = 0;
    private final static int MENU_STATUS_ID = 1;
    private final static int MENU_LOCAL_HISTORY_ID = 2;
    private final static int MENU_ONLINE_HISTORY_ID = 3;
    private final static int MENU_VIM_MASTERS_ID = 4;
    private final static int MENU_ERASE_AD_ID = 5;
    private final static int MENU_REVIEW_ID = 6;
    private final static int MENU_VERSION_ID = 7;
    private final static int MENU_SETTINGS_ID = 8;

    /**
     * State for the Settings dialog: oldSetting is what Util.loadSettings returned when the dialog
     * opened, and newSetting follows the checkbox (1 ticked, 0 not). OK saves only when the two
     * differ.
     */
    public int oldSetting;
    public int newSetting;

    /**
     * Kept so the erase-ad entry can be hidden once mFlagAlreadyBuy is true; it is null whenever
     * findItem finds no item with MENU_ERASE_AD_ID.
     */
    private MenuItem mEraseAdMenuItem;

    /**
     * Rebuilds both label arrays from fixed text, then appends the counts for the given level;
     * with 7 unanswered questions, entry 9 becomes "Unanswered (7)". The reset must come first
     * because the appends mutate the shared arrays, so a second click without it would show
     * "Unanswered (7) (7)".
     */
    private void initField(final ProblemData.LEVEL level) {
        itemsJ[0] = "全問";
        itemsJ[1] = "5問";
        itemsJ[2] = "10問";
        itemsJ[3] = "25問";
        itemsJ[4] = "ID 01-10";
        itemsJ[5] = "ID 11-20";
        itemsJ[6] = "ID 21-30";
        itemsJ[7] = "ID 31-40";
        itemsJ[8] = "ID 41-50";
        itemsJ[9] = "未正解";
        itemsJ[10] = "銅";
        itemsJ[11] = "銀";
        itemsJ[12] = "金";

        itemsE[0] = "All";
        itemsE[1] = "5 questions";
        itemsE[2] = "10 questions";
        itemsE[3] = "25 questions";
        itemsE[4] = "ID 01-10";
        itemsE[5] = "ID 11-20";
        itemsE[6] = "ID 21-30";
        itemsE[7] = "ID 31-40";
        itemsE[8] = "ID 41-50";
        itemsE[9] = "Unanswered";
        itemsE[10] = "Bronze";
        itemsE[11] = "Silver";
        itemsE[12] = "Gold";

        // A loader is built on every call and queried for the chosen level; each of its four
        // counts is stored in a field and also shown in a label.
        ResultDataLoder resultDataLoder = new ResultDataLoder(this);
        mNotYetAnswerNum = resultDataLoder.getNotYesAnswerNum(level);
        // Both language arrays get the same suffix, so whichever one is shown carries the count.
        itemsJ[9] += " (" + mNotYetAnswerNum + ")";
        itemsE[9] += " (" + mNotYetAnswerNum + ")";

        mBronzeNum = resultDataLoder.getBronzeNum(level);
        itemsJ[10] += " (" + mBronzeNum + ")";
        itemsE[10] += " (" + mBronzeNum + ")";
        mSilverNum = resultDataLoder.getSilverNum(level);
        itemsJ[11] += " (" + mSilverNum + ")";
        itemsE[11] += " (" + mSilverNum + ")";
        mGoldNum = resultDataLoder.getGoldNum(level);
        itemsJ[12] += " (" + mGoldNum + ")";
        itemsE[12] += " (" + mGoldNum + ")";
    }

    // 選択した問題のNum返す
    public int getSelectedProblemNum() {
        // Later checks overwrite earlier ones, so if several flags were set the last matching one
        // would win; the dialog handlers set only one. "All" counts as 50 and each ID range as 10.
        // The medal and unanswered entries return the count from the last initField call, so
        // picking "Gold (0)" yields 0 and triggers the "select at least one question" message.
        int num = 0;
        if (mSelectedAll) {
            num = 50;
        }
        if (mSelected5) {
            num = 5;
        }
        if (mSelected10) {
            num = 10;
        }
        if (mSelected25) {
            num = 25;
        }
        if (mSelectedId01_10) {
            num = 10;
        }
        if (mSelectedId11_20) {
            num = 10;
        }
        if (mSelectedId21_30) {
            num = 10;
        }
        if (mSelectedId31_40) {
            num = 10;
        }
        if (mSelectedId41_50) {
            num = 10;
        }
        if (mSelectedNotyet) {
            num = mNotYetAnswerNum;
        }
        if (mSelectedBronze) {
            num = mBronzeNum;
        }
        if (mSelectedSilver) {
            num = mSilverNum;
        }
        if (mSelectedGold) {
            num = mGoldNum;
        }
        return num;
    }


    /**
     * Called at the start of every list click so flags from an earlier pick cannot leak into the
     * next Intent.
     */
    private void initSelectedFlag() {
        mSelectedAll = false;
        mSelected5 = false;
        mSelected10 = false;
        mSelected25 = false;
        mSelectedId01_10 = false;
        mSelectedId11_20 = false;
        mSelectedId21_30 = false;
        mSelectedId31_40 = false;
        mSelectedId41_50 = false;
        mSelectedNotyet = false;
        mSelectedBronze = false;
        mSelectedSilver = false;
        mSelectedGold = false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen comes to the front, the orientation choice is handed back to the
        // system.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The billing connection is released here only while mFlagAlreadyBuy is false.
        if (!mFlagAlreadyBuy) {
            if (mServiceConn != null) {
                unbindService(mServiceConn);
            }
        }
    }

    /**
     * Billing service proxy. It is null until onServiceConnected runs and again after
     * onServiceDisconnected, which is why both buy methods return early when it is null.
     */
    private IInAppBillingService mService;

    /**
     * Bound in onCreate. On connect it asks the service which in-app items are already owned, so
     * an earlier purchase hides the ad even when the local "purchase" file is missing or
     * unreadable.
     */
    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("dbg", "onServiceDisconnected name: " + name);
            // Only the proxy is dropped; mFlagAlreadyBuy and the ad area keep their current state.
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Converts the raw binder into the proxy that the purchase, buy and SKU-detail calls
            // go through.
            mService = IInAppBillingService.Stub.asInterface(service);
            Log.e("dbg", "onServiceConnected");
            try
            {
                // Billing API version 3, in-app item type, and no continuation token, so only the
                // first page of owned items is read.
                Bundle ownedItems = mService.getPurchases(3, getPackageName(), "inapp", null);

                int response = ownedItems.getInt("RESPONSE_CODE");
                Log.e("dbg", "response: " + response);
                if (response == 0) {
                    ArrayList<?> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                    // Any non-empty owned list counts as bought, whatever SKUs it holds. A missing
                    // list makes size() throw, which the catch below logs.
                    if (ownedSkus.size() != 0) {
                        Log.e("dbg", "already buy");
                        // Writing the file first means the next onCreate reads mFlagAlreadyBuy as
                        // true and never loads the ad; removeAd only hides the area for this run.
                        savePurchase();
                        removeAd();
                    } else {
                        Log.e("dbg", "not yet buy");
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };


    /**
     * Created as a field on the main thread, so runnables posted to it run on the main thread even
     * when posted from the worker threads below.
     */
    private Handler mHandler = new Handler();
    /**
     * Becomes true once the "purchase" file reads "1" or a purchase is saved. It decides whether
     * the ad is loaded, whether the erase-ad item is hidden and whether onDestroy unbinds.
     */
    boolean mFlagAlreadyBuy = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("dbg", "onActivityResult requestCode:" + requestCode + " resultCode: " + resultCode);
        // 1001 is the request code buyInnappItem uses for the erase-ad item; 1002 is the one
        // buyDonateInnappItemSub uses for donations.
        if (requestCode == 1001) {
            // The billing result carries the purchase details as a JSON string under this key;
            // only its productId field is read.
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");

            if (resultCode == RESULT_OK) {
                JSONObject jo = null;
                try {
                    jo = new JSONObject(purchaseData);
                    String sku = jo.getString("productId");
                    Log.e("dbg", "success buy sku: " + sku);

                    // Only the erase-ad SKU unlocks anything; a successful result for any other
                    // SKU is logged and ignored.
                    if (sku.equals("vim_master_erase_ad_item")) {
                        savePurchase();
                        removeAd();
                        mEraseAdMenuItem.setVisible(false);
                    }
                } catch (JSONException e) {
                    Log.e("dbg", "fail buy");
                    e.printStackTrace();
                }
            }
        }
        else if (requestCode == 1002) {
            // A donation succeeded. The work below consumes the owned donation items, which lets
            // the same donation be bought again.
            if (resultCode == RESULT_OK) {

                Toast.makeText(this, "Thank you!!", Toast.LENGTH_LONG).show();

                // The new thread only posts to mHandler, so getPurchases and consumePurchase
                // actually run on the main thread.
                new Thread(new Runnable () {
                    @Override
                    public void run () {
                        mHandler.post(new Runnable () {
                            @Override
                            public void run () {
                                try {
                                    // Re-reads every owned in-app item, not just the one just
                                    // bought, so a donation left unconsumed by an earlier attempt
                                    // is consumed here too.
                                    Bundle ownedItems = mService.getPurchases(3, getPackageName(), "inapp", null);
                                    ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");

                                    for (String purchaseData : purchaseDataList){
                                        JSONObject jo = new JSONObject(purchaseData);
                                        // Falls back from "token" to "purchaseToken", giving an
                                        // empty string when neither key exists.
                                        String purchaseToken = jo.optString("token", jo.optString("purchaseToken")); // 'token'

                                        // get item id
                                        String inAppItemId = jo.optString("productId", ""); // 'productId'

                                        Log.e("dbg", "consumePurchase productId: " + inAppItemId);

                                        // Every owned item except the erase-ad SKU is consumed.
                                        // That item must stay owned because onServiceConnected
                                        // treats ownership as proof of purchase.
                                        if (!inAppItemId.equals("vim_master_erase_ad_item")) {
                                            mService.consumePurchase(3, getPackageName(), purchaseToken);
                                        }
                                    }

                                } catch (Exception e) {
                                    Log.e("dbg", "fail buy");
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }).start();

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title);

        // Cleared first so that only loadPurchase, and later the billing callbacks, can set it.
        mFlagAlreadyBuy = false;

        loadPurchase();

        // Setting the package makes the service intent explicit, which bindService requires for
        // service intents on current platforms.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        // Binding is asynchronous, so mService is still null for the rest of onCreate.
        bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);

        // This decision rests only on the local file; if the billing check later finds a purchase,
        // onServiceConnected hides the area itself.
        if (!mFlagAlreadyBuy) {
            showAd();
        } else {
            // 購入済みなので広告領域を非表示
            LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayout2);
            layout.setVisibility(View.GONE);
        }

        // Only an exact match with the Japan locale (ja_JP) selects Japanese; every other locale,
        // including other Japanese variants, gets English.
        if (!Locale.JAPAN.equals(Locale.getDefault())) {
            mIsJP = false;
        } else {
            mIsJP = true;
        }

        setTitle("Vim Master");

        // Loads the checked-question set that the Checked button later counts through
        // getCheckedProblemNum.
        ProblemData.loadCheckedData(this);

        // The Easy, Normal and Hard handlers below repeat one sequence. Only the level passed to
        // initField, the dialog title and the "level" extra differ.
        Button buttonEasy = (Button) findViewById(R.id.button_easy);
        Button buttonNormal = (Button) findViewById(R.id.button_normal);
        Button buttonHard = (Button) findViewById(R.id.button_hard);
        Button buttonChecked = (Button) findViewById(R.id.button_checked);
        Button buttonRandom = (Button) findViewById(R.id.button_random);

        // Easyボタン処理
        buttonEasy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Must run before the builder below reads the label arrays, so the counts shown
                // belong to this level.
                initField(ProblemData.LEVEL.EASY);

                mDialog = new AlertDialog.Builder(TitleActivity.this)
                        .setTitle(mIsJP ? "問題選択 - Easy" : "Select a question - Easy").setItems(mIsJP ? itemsJ
                                : itemsE, new DialogInterface.OnClickListener() {
                            // リスト選択時の処理
                            public void onClick(DialogInterface dialog, int which) {
                                initSelectedFlag();
                                // Each index matches a position in itemsJ and itemsE; for example,
                                // which 10 is the Bronze entry and sets mSelectedBronze.
                                if (which == 0) {
                                    mSelectedAll = true;
                                }
                                if (which == 1) {
                                    mSelected5 = true;
                                }
                                if (which == 2) {
                                    mSelected10 = true;
                                }
                                if (which == 3) {
                                    mSelected25 = true;
                                }
                                if (which == 4) {
                                    mSelectedId01_10 = true;
                                }
                                if (which == 5) {
                                    mSelectedId11_20 = true;
                                }
                                if (which == 6) {
                                    mSelectedId21_30 = true;
                                }
                                if (which == 7) {
                                    mSelectedId31_40 = true;
                                }
                                if (which == 8) {
                                    mSelectedId41_50 = true;
                                }
                                if (which == 9) {
                                    mSelectedNotyet = true;
                                }
                                if (which == 10) {
                                    mSelectedBronze = true;
                                }
                                if (which == 11) {
                                    mSelectedSilver = true;
                                }
                                if (which == 12) {
                                    mSelectedGold = true;
                                }

                                // The count is derived from the flag just set and the counts
                                // initField stored for this level.
                                int num = getSelectedProblemNum();
                                // Zero happens when the chosen medal or unanswered group is empty
                                // for this level; the title screen then stays up with an
                                // explanatory message.
                                if (num == 0) {
                                    new AlertDialog.Builder(TitleActivity.this).setMessage(mIsJP ? "少なくとも一つ以上質問を選択してください" : "Select at least one question to play.").setPositiveButton("Close", null).show();
                                } else {
                                    ((MyApplication) getApplicationContext()).mMainActivitySaveData = null;
                                    // Every flag is sent, set or not, under fixed key strings that
                                    // the receiving activity must read with the same names.
                                    Intent intent = new Intent(TitleActivity.this, MainActivity.class);
                                    intent.putExtra("level", "easy");
                                    intent.putExtra("all", mSelectedAll);
                                    intent.putExtra("5", mSelected5);
                                    intent.putExtra("10", mSelected10);
                                    intent.putExtra("25", mSelected25);
                                    intent.putExtra("id01_10", mSelectedId01_10);
                                    intent.putExtra("id11_20", mSelectedId11_20);
                                    intent.putExtra("id21_30", mSelectedId21_30);
                                    intent.putExtra("id31_40", mSelectedId31_40);
                                    intent.putExtra("id41_50", mSelectedId41_50);
                                    intent.putExtra("notYet", mSelectedNotyet);
                                    intent.putExtra("bronze", mSelectedBronze);
                                    intent.putExtra("silver", mSelectedSilver);
                                    intent.putExtra("gold", mSelectedGold);
                                    startActivity(intent);
                                }
                            }
                        }).show();
            }
        });


        // Normalボタン処理
        buttonNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as Easy, with NORMAL counts and the "normal" level extra.
                initField(ProblemData.LEVEL.NORMAL);

                mDialog = new AlertDialog.Builder(TitleActivity.this)
                        .setTitle(mIsJP ? "問題選択 - Normal" : "Select a question - Normal").setItems(mIsJP ? itemsJ
                                : itemsE, new DialogInterface.OnClickListener() {
                            // リスト選択時の処理
                            public void onClick(DialogInterface dialog, int which) {
                                initSelectedFlag();
                                if (which == 0) {
                                    mSelectedAll = true;
                                }
                                if (which == 1) {
                                    mSelected5 = true;
                                }
                                if (which == 2) {
                                    mSelected10 = true;
                                }
                                if (which == 3) {
                                    mSelected25 = true;
                                }
                                if (which == 4) {
                                    mSelectedId01_10 = true;
                                }
                                if (which == 5) {
                                    mSelectedId11_20 = true;
                                }
                                if (which == 6) {
                                    mSelectedId21_30 = true;
                                }
                                if (which == 7) {
                                    mSelectedId31_40 = true;
                                }
                                if (which == 8) {
                                    mSelectedId41_50 = true;
                                }
                                if (which == 9) {
                                    mSelectedNotyet = true;
                                }
                                if (which == 10) {
                                    mSelectedBronze = true;
                                }
                                if (which == 11) {
                                    mSelectedSilver = true;
                                }
                                if (which == 12) {
                                    mSelectedGold = true;
                                }

                                int num = getSelectedProblemNum();
                                if (num == 0) {
                                    new AlertDialog.Builder(TitleActivity.this).setMessage(mIsJP ? "少なくとも一つ以上質問を選択してください" : "Select at least one question to play.").setPositiveButton("Close", null).show();
                                } else {
                                    ((MyApplication) getApplicationContext()).mMainActivitySaveData = null;
                                    Intent intent = new Intent(TitleActivity.this, MainActivity.class);
                                    intent.putExtra("level", "normal");
                                    intent.putExtra("all", mSelectedAll);
                                    intent.putExtra("5", mSelected5);
                                    intent.putExtra("10", mSelected10);
                                    intent.putExtra("25", mSelected25);
                                    intent.putExtra("id01_10", mSelectedId01_10);
                                    intent.putExtra("id11_20", mSelectedId11_20);
                                    intent.putExtra("id21_30", mSelectedId21_30);
                                    intent.putExtra("id31_40", mSelectedId31_40);
                                    intent.putExtra("id41_50", mSelectedId41_50);
                                    intent.putExtra("notYet", mSelectedNotyet);
                                    intent.putExtra("bronze", mSelectedBronze);
                                    intent.putExtra("silver", mSelectedSilver);
                                    intent.putExtra("gold", mSelectedGold);
                                    startActivity(intent);
                                }
                            }
                        }).show();
            }
        });

        // Hardボタン処理
        buttonHard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as Easy, with HARD counts and the "hard" level extra.
                initField(ProblemData.LEVEL.HARD);

                mDialog = new AlertDialog.Builder(TitleActivity.this)
                        .setTitle(mIsJP ? "問題選択 - Hard" : "Select a question - Hard").setItems(mIsJP ? itemsJ
                                : itemsE, new DialogInterface.OnClickListener() {
                            // リスト選択時の処理
                            public void onClick(DialogInterface dialog, int which) {
                                initSelectedFlag();
                                if (which == 0) {
                                    mSelectedAll = true;
                                }
                                if (which == 1) {
                                    mSelected5 = true;
                                }
                                if (which == 2) {
                                    mSelected10 = true;
                                }
                                if (which == 3) {
                                    mSelected25 = true;
                                }
                                if (which == 4) {
                                    mSelectedId01_10 = true;
                                }
                                if (which == 5) {
                                    mSelectedId11_20 = true;
                                }
                                if (which == 6) {
                                    mSelectedId21_30 = true;
                                }
                                if (which == 7) {
                                    mSelectedId31_40 = true;
                                }
                                if (which == 8) {
                                    mSelectedId41_50 = true;
                                }
                                if (which == 9) {
                                    mSelectedNotyet = true;
                                }
                                if (which == 10) {
                                    mSelectedBronze = true;
                                }
                                if (which == 11) {
                                    mSelectedSilver = true;
                                }
                                if (which == 12) {
                                    mSelectedGold = true;
                                }

                                int num = getSelectedProblemNum();
                                if (num == 0) {
                                    new AlertDialog.Builder(TitleActivity.this).setMessage(mIsJP ? "少なくとも一つ以上質問を選択してください" : "Select at least one question to play.").setPositiveButton("Close", null).show();
                                } else {
                                    ((MyApplication) getApplicationContext()).mMainActivitySaveData = null;
                                    Intent intent = new Intent(TitleActivity.this, MainActivity.class);
                                    intent.putExtra("level", "hard");
                                    intent.putExtra("all", mSelectedAll);
                                    intent.putExtra("5", mSelected5);
                                    intent.putExtra("10", mSelected10);
                                    intent.putExtra("25", mSelected25);
                                    intent.putExtra("id01_10", mSelectedId01_10);
                                    intent.putExtra("id11_20", mSelectedId11_20);
                                    intent.putExtra("id21_30", mSelectedId21_30);
                                    intent.putExtra("id31_40", mSelectedId31_40);
                                    intent.putExtra("id41_50", mSelectedId41_50);
                                    intent.putExtra("notYet", mSelectedNotyet);
                                    intent.putExtra("bronze", mSelectedBronze);
                                    intent.putExtra("silver", mSelectedSilver);
                                    intent.putExtra("gold", mSelectedGold);
                                    startActivity(intent);
                                }
                            }
                        }).show();
            }
        });

        // Randomボタン処理
        buttonRandom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Random mode skips initField and the selection flags; it sends level "mix" and a
                // question count instead.
                mDialog = new AlertDialog.Builder(TitleActivity.this)
                        .setTitle(mIsJP ? "出題数選択" : "Select number of questions").setItems(mIsJP ? itemsNumJ : itemsNumE, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                ((MyApplication) getApplicationContext()).mMainActivitySaveData = null;
                                Intent intent = new Intent(TitleActivity.this, MainActivity.class);
                                intent.putExtra("level", "mix");
                                // The default of 10 covers any index outside 0 to 5; for example,
                                // which 3 sends 50.
                                int num = 10;
                                switch (which) {
                                    case 0:
                                        num = 5;
                                        break;
                                    case 1:
                                        num = 10;
                                        break;
                                    case 2:
                                        num = 25;
                                        break;
                                    case 3:
                                        num = 50;
                                        break;
                                    case 4:
                                        num = 100;
                                        break;
                                    case 5:
                                        num = 150;
                                        break;
                                }
                                // In this mode MainActivity receives a count under "num" rather
                                // than the ID-range and size flags.
                                intent.putExtra("num", num);

                                // mixの時は必ずfalse
                                intent.putExtra("notYet", false);
                                intent.putExtra("bronze", false);
                                intent.putExtra("silver", false);
                                intent.putExtra("gold", false);
                                startActivity(intent);
                            }
                        })
                        .show();
            }
        });

        buttonChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCheckedProblemNum counts the questions selected in advance, as loaded by
                // loadCheckedData in onCreate. With zero, a help message explains the mode instead
                // of starting a game.
                int num = ProblemData.getCheckedProblemNum();
                if (num == 0) {
                    new AlertDialog.Builder(TitleActivity.this).setMessage(mIsJP ? "Checkedモードはあらかじめ選択した質問を出題するモードです。出題したい質問を選択し、もう一度選択してください。" : "Checked mode allows you to play a customized set of questions. Select the questions you want and try again.").setPositiveButton("Close", null).show();
                } else {
                    ((MyApplication) getApplicationContext()).mMainActivitySaveData = null;
                    // Only the level is sent; Checked mode passes no flags and no count.
                    Intent intent = new Intent(TitleActivity.this, MainActivity.class);
                    intent.putExtra("level", "checked");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Called only from onCreate when no purchase is recorded. A purchase found later hides
     * linearLayout2 through removeAd rather than touching the AdView.
     */
    private void showAd() {
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_DONATE_ID, Menu.NONE, "DONATE");
        menu.add(Menu.NONE, MENU_STATUS_ID, Menu.NONE, "STATUS");
        menu.add(Menu.NONE, MENU_LOCAL_HISTORY_ID, Menu.NONE, "LOCAL HISTORY");
        menu.add(Menu.NONE, MENU_ONLINE_HISTORY_ID, Menu.NONE, "WORLD HISTORY");
        menu.add(Menu.NONE, MENU_VIM_MASTERS_ID, Menu.NONE, "VIM MASTERS");
        menu.add(Menu.NONE, MENU_REVIEW_ID, Menu.NONE, "REVIEW");
        menu.add(Menu.NONE, MENU_VERSION_ID, Menu.NONE, "VERSION");
        menu.add(Menu.NONE, MENU_SETTINGS_ID, Menu.NONE, "SETTINGS");

        // Looked up once and kept so it can be hidden later; findItem returns null when no item
        // has this id, which the checks here and in onMenuOpened guard against.
        mEraseAdMenuItem = menu.findItem(MENU_ERASE_AD_ID);


        if (mFlagAlreadyBuy && mEraseAdMenuItem != null) {
            mEraseAdMenuItem.setVisible(false);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Repeats the hide each time the menu opens, which covers a purchase the billing callback
        // recorded after the menu was created.
        if (mFlagAlreadyBuy && mEraseAdMenuItem != null) {
            mEraseAdMenuItem.setVisible(false);
        }
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The intent variable is declared in the first case that uses it and reused by the later
        // cases, which Java allows because they share one switch block.
        switch (item.getItemId()) {
            case MENU_DONATE_ID:
                buyDonateInnappItem();
                break;
            case MENU_ERASE_AD_ID:
                buyInnappItem();
                break;
            case MENU_STATUS_ID:
                Intent intent = new Intent(TitleActivity.this, StatusActivity.class);
                startActivity(intent);
                break;
            case MENU_ONLINE_HISTORY_ID:
                intent = new Intent(TitleActivity.this, WorldHistoryActivity.class);
                startActivity(intent);
                break;
            case MENU_LOCAL_HISTORY_ID:
                intent = new Intent(TitleActivity.this, LocalHistoryActivity.class);
                startActivity(intent);
                break;
            case MENU_VERSION_ID:
                openVersionDialog();
                break;
            case MENU_VIM_MASTERS_ID:
                intent = new Intent(TitleActivity.this, VimMastersActivity.class);
                startActivity(intent);
                break;
            case MENU_REVIEW_ID:
                // Opens this app's own store page through a market-scheme URI built from the
                // package name.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent);
                break;
            case MENU_SETTINGS_ID:
                openSettingDialog();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void openSettingDialog() {
        // Util.loadSettings returns an int; 1 ticks the checkbox and any other value leaves it
        // unticked.
        oldSetting = Util.loadSettings(this);
        newSetting = oldSetting;
        final CharSequence[] chkItems = {mIsJP ? "解説表示の有効化" : "Enable explanation of question."};
        boolean chkSts[] = new boolean[1];
        chkSts[0] = oldSetting == 1;

        final AlertDialog.Builder checkDlg = new AlertDialog.Builder(this);
        checkDlg.setTitle("Settings");

        checkDlg.setMultiChoiceItems(chkItems,
                chkSts,
                new DialogInterface.OnMultiChoiceClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which, boolean isChecked) {
                        switch (which) {
                            case 0:
                                // Only index 0 exists. Ticking sets 1 and unticking sets 0, and
                                // nothing is written until OK.
                                newSetting = isChecked ? 1 : 0;
                                break;
                        }
                    }
                });
        checkDlg.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Saving is skipped when the box ends where it started, for example ticked
                        // and then unticked again.
                        if (oldSetting != newSetting) {
                            Util.saveSettings(TitleActivity.this, newSetting);
                        }
                    }
                });
        checkDlg.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        // Cancel has an empty handler, so closing the dialog that way discards newSetting.
        checkDlg.create().show();
    }

    private void buyDonateInnappItem() {
        // The index of each name is passed to buyDonateInnappItemSub and mapped to a SKU by
        // getSkuFromMenuIdx, so both lists must keep the same order.
        final String[] menu = {"Coffee", "Hamburger", "Beer", "Spaghetti", "Pizza", "Sushi", "Yakiniku"};
        new AlertDialog.Builder(TitleActivity.this)
                .setTitle("Donate")
                .setItems(menu, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        buyDonateInnappItemSub(i);
                    }
                })
                .show();

        // Shown right after the list dialog without waiting for it, so this notice sits on top and
        // is dismissed before a donation can be picked.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Donate").setMessage("This is a donation. It does not provide additional features or content.").setPositiveButton("OK", null).show();
    }

    private String getSkuFromMenuIdx(Integer idx) {
        // Indexes outside 0 to 6 fall back to the coffee SKU; index 4, for example, gives
        // "donate_pizza".
        String sku = "donate_coffee";
        switch(idx) {
            case 0:
                sku = "donate_coffee";
                break;
            case 1:
                sku = "donate_hamburger";
                break;
            case 2:
                sku = "donate_beer";
                break;
            case 3:
                sku = "donate_spaghetti";
                break;
            case 4:
                sku = "donate_pizza";
                break;
            case 5:
                sku = "donate_sushi";
                break;
            case 6:
                sku = "donate_yakiniku";
                break;
        }
        return sku;
    }

    private void buyDonateInnappItemSub(final Integer idx) {
        try {
            // With no connected service, tapping a donation does nothing and shows no message.
            if (mService == null) {
                return;
            }

            // Asks the billing service for a purchase screen for the mapped SKU; request code 1002
            // routes the outcome to the donation branch of onActivityResult.
            Bundle buyIntentBundle = mService.getBuyIntent(3, getPackageName(), getSkuFromMenuIdx(idx), "inapp", "vimmasterinappbuy");
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            // Any failure, including a null BUY_INTENT that makes getIntentSender throw, is caught
            // below and only logged, and the method then returns before the SKU lookup.
            startIntentSenderForResult(pendingIntent.getIntentSender(), 1002, new Intent(), 0, 0, 0);
        } catch (RemoteException e) {
            Log.e("dbg", "RemoteException");
            return;
        }
        catch (IntentSender.SendIntentException e) {
            Log.e("dbg", "SendIntentException");
            return;
        }
        catch (Exception e) {
            Log.e("dbg", "Exception");
            return;
        }

        // Reached only after the purchase screen was launched. The posted runnable queries the SKU
        // details on the main thread and only logs productId and price.
        new Thread(new Runnable () {
            @Override
            public void run () {
                mHandler.post(new Runnable () {
                    @Override
                    public void run () {
                        try {
                            ArrayList skuList = new ArrayList();
                            skuList.add(getSkuFromMenuIdx(idx));

                            Bundle querySkus = new Bundle();
                            querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
                            Bundle skuDetails = mService.getSkuDetails(3, getPackageName(), "inapp", querySkus);

                            int response = skuDetails.getInt("RESPONSE_CODE");
                            Log.e("dbg", "response: " + response);
                            // 0 is the success code; for any other code the details list is
                            // skipped and only the code is logged.
                            if (response == 0) {
                                ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");

                                for (String thisResponse : responseList) {
                                    JSONObject object = new JSONObject(thisResponse);
                                    String sku = object.getString("productId");
                                    String price = object.getString("price");
                                    Log.e("dbg", "sku: " + sku + " price: " + price);
                                }
                            }

                        } catch (RemoteException e) {
                            Log.e("dbg", "RemoteException");
                        } catch (JSONException e) {
                            Log.e("dbg", "JSONException");
                        }
                    }
                });
            }
        }).start();
    }

    private void buyInnappItem() {
        try {
            // Same early return as the donation path: with no service proxy nothing happens.
            if (mService == null) {
                return;
            }

            // Same flow as buyDonateInnappItemSub, but for the fixed erase-ad SKU and request code
            // 1001, whose result unlocks ad removal in onActivityResult.
            Bundle buyIntentBundle = mService.getBuyIntent(3, getPackageName(), "vim_master_erase_ad_item", "inapp", "vimmasterinappbuy");
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), 0, 0, 0);
        } catch (RemoteException e) {
            Log.e("dbg", "RemoteException");
            return;
        }
        catch (IntentSender.SendIntentException e) {
            Log.e("dbg", "SendIntentException");
            return;
        }
        catch (Exception e) {
            Log.e("dbg", "Exception");
            return;
        }

        // Only logs the item's price; nothing in this runnable changes purchase state.
        new Thread(new Runnable () {
            @Override
            public void run () {
                mHandler.post(new Runnable () {
                    @Override
                    public void run () {
                        try {
                            ArrayList skuList = new ArrayList();
                            skuList.add("vim_master_erase_ad_item");

                            Bundle querySkus = new Bundle();
                            querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
                            Bundle skuDetails = mService.getSkuDetails(3, getPackageName(), "inapp", querySkus);

                            int response = skuDetails.getInt("RESPONSE_CODE");
                            Log.e("dbg", "response: " + response);
                            if (response == 0) {
                                ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");

                                for (String thisResponse : responseList) {
                                    JSONObject object = new JSONObject(thisResponse);
                                    String sku = object.getString("productId");
                                    String price = object.getString("price");
                                    Log.e("dbg", "sku: " + sku + " price: " + price);
                                }
                            }

                        } catch (RemoteException e) {
                            Log.e("dbg", "RemoteException");
                        } catch (JSONException e) {
                            Log.e("dbg", "JSONException");
                        }
                    }
                });
            }
        }).start();
    }

    private void openVersionDialog() {
        String versionName = "";
        Date dateLastUpdateTime = null;
        // The pattern "kk" prints hours from 1 to 24, so midnight is shown as 24.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd kk:mm:ss");
        PackageManager packageManager = this.getPackageManager();
        PackageInfo packageInfo;
        try {
            // lastUpdateTime is in milliseconds since the epoch, the unit the Date constructor
            // expects.
            packageInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            versionName = packageInfo.versionName;
            dateLastUpdateTime = new Date(packageInfo.lastUpdateTime);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The message is built as HTML so that <br> becomes a line break and the anchor becomes a
        // link.
        AlertDialog alertDialog = new AlertDialog.Builder(TitleActivity.this).setTitle("Version info")
                .setMessage(Html.fromHtml("Version" + "<br>" +
                        versionName + "<br><br>" + "Last updated" +
                        "<br>" + sdf.format(dateLastUpdateTime) + "<br><br>" + "<a href=\"https://play.google.com/store/apps/details?id=develop.example.beta1139.vimmaster\">Check update</a>"))
                .setPositiveButton("Close", null) // null= ダイアログを閉じるだけ
                .create();
        // The dialog must be shown before the message view is looked up below, because that view
        // exists only once the dialog has been created and shown.
        alertDialog.show();

        // メッセージ内のリンクをタップ可能にする
        ((TextView) alertDialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void removeAd() {
        // GONE rather than INVISIBLE, so linearLayout2 stops taking space in the layout.
        LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayout2);
        layout.setVisibility(View.GONE);
    }


    /**
     * Reads the first line of the private "purchase" file. Only the exact text "1" sets
     * mFlagAlreadyBuy; a missing file or read error leaves the flag unchanged and is only logged.
     */
    private void loadPurchase() {
        try {
            // 購入情報ファイルオープン
            InputStream in = openFileInput("purchase");

            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            String str = br.readLine();
            if (str != null) {
                // Any other first line, such as an empty one, leaves the flag false.
                if (str.equals("1")) {
                    mFlagAlreadyBuy = true;
                }
                br.close();
            }
        } catch (Exception ex) {
            Log.e("dbg", "purchase file read error");
        }
    }

    private void savePurchase() {
        try {
            // MODE_PRIVATE overwrites any earlier contents, so after a successful write the file
            // holds just "1".
            FileOutputStream output = openFileOutput("purchase", Context.MODE_PRIVATE);
            String res = "1";   // 常に1
            output.write(res.getBytes());
            output.close();

            // The flag is set only after the write succeeds. On failure it stays false for this
            // run, and the next onCreate binding asks the service for owned items again.
            mFlagAlreadyBuy = true;
        } catch (FileNotFoundException e) {
            Log.e("dbg", "purchase file not found");
        } catch (IOException e) {
            Log.e("dbg", "purchase file write error");
        }
    }
}
