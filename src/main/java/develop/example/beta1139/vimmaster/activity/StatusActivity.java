/*
 * Builds a status screen with one row per problem for the easy, normal and hard levels, plus
 * totals of gold, silver and bronze crowns, and offers a share action for those totals. onCreate
 * reads the purchase flag to show or hide the ad area, then creates one ResultDataLoder. Each
 * level's result array is turned into inflated rows that carry a 1-based number, a three-mark
 * result string and a crown image chosen from getPassNum. The share menu item reads the crown
 * totals again from the same loader and sends them as plain text through the system share chooser.
 */
package develop.example.beta1139.vimmaster.activity;

import android.os.Bundle;
import android.support.v4.app.ShareCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import develop.example.beta1139.vimmaster.R;
import develop.example.beta1139.vimmaster.model.ProblemData;
import develop.example.beta1139.vimmaster.model.ResultDataLoder;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

public class StatusActivity extends AppCompatActivity {
    /**
     * Holds the share item found in onCreateOptionsMenu; it is used only to attach the click
     * listener.
     */
    private MenuItem mMenuItem;
    /**
     * Created once in onCreate and kept so the share listener reports the same data that the rows
     * display.
     */
    ResultDataLoder mResultDataLoder;

    /**
     * Becomes true only when the first line of the private "purchase" file is exactly "1";
     * otherwise ads are loaded.
     */
    boolean mFlagAlreadyBuy = false;

    /**
     * Reads just the first line of the file; a missing file or a read failure is logged and leaves
     * the flag false.
     */
    private void loadPurchase() {
        try {
            InputStream in = openFileInput("purchase");
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            String str = br.readLine();
            if (str != null) {
                if (str.equals("1")) {
                    mFlagAlreadyBuy = true;
                }
                br.close();
            }
        } catch (Exception e) {
            Log.e("dbg", "purchase file read error");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);
        setTitle("Status");

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Must come before the ad check so that the flag is already set when it is read.
        loadPurchase();

        if (mFlagAlreadyBuy == false) {
            showAd();
        } else {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout2);
            linearLayout.setVisibility(View.GONE);
        }

        // The lengths of its three result arrays decide how many rows each level section gets.
        mResultDataLoder = new ResultDataLoder(this);
        for (int i = 0; i < mResultDataLoder.mEasyResultData.length; i++){
            // The easy-level container; each new row is appended to it at the end of the loop
            // body.
            LinearLayout llAll = (LinearLayout)findViewById(R.id.result_all_linear_layout);
            // Rows alternate between two layouts by index parity: index 0 uses nocolor, index 1
            // uses color, index 2 uses nocolor again, which gives a striped list.
            LinearLayout llin = (LinearLayout) getLayoutInflater().inflate(i % 2 == 0 ? R.layout.result_all_layout_nocolor : R.layout.result_all_layout_color, null);
            TextView idTv = (TextView)llin.findViewById(R.id.idText);
            // Shows a 1-based number, so array index 0 is labelled "1".
            idTv.setText(String.valueOf(i + 1));
            TextView resultTv = (TextView)llin.findViewById(R.id.idResult);
            String resultString = "";
            // Each of the three pass fields maps 0 to "-", 1 to "o" and 2 to "x", and each mark is
            // followed by a space; any other value adds nothing. For example, values 1, 2, 0
            // produce "o x - ".
            if (mResultDataLoder.mEasyResultData[i].mIsPass1 == 0) {
                resultString += "- ";
            } else if (mResultDataLoder.mEasyResultData[i].mIsPass1 == 1) {
                resultString += "o ";
            } else if (mResultDataLoder.mEasyResultData[i].mIsPass1 == 2) {
                resultString += "x ";
            }

            if (mResultDataLoder.mEasyResultData[i].mIsPass2 == 0) {
                resultString += "- ";
            } else if (mResultDataLoder.mEasyResultData[i].mIsPass2 == 1) {
                resultString += "o ";
            } else if (mResultDataLoder.mEasyResultData[i].mIsPass2 == 2) {
                resultString += "x ";
            }

            if (mResultDataLoder.mEasyResultData[i].mIsPass3 == 0) {
                resultString += "- ";
            } else if (mResultDataLoder.mEasyResultData[i].mIsPass3 == 1) {
                resultString += "o ";
            } else if (mResultDataLoder.mEasyResultData[i].mIsPass3 == 2) {
                resultString += "x ";
            }

            resultTv.setText(resultString);



            ImageView imageView = (ImageView)llin.findViewById(R.id.idImage);
            // The pass count picks the crown: 1 is bronze, 2 is silver and 3 is gold. Any other
            // value leaves the image as it was inflated.
            int passNum = mResultDataLoder.getPassNum(ProblemData.LEVEL.EASY, i);

            if (passNum == 0) {
                // INVISIBLE rather than GONE keeps the image's space, so rows without a crown stay
                // aligned with rows that have one.
                imageView.setVisibility(View.INVISIBLE);
            } else if (passNum == 1) {
                imageView.setImageResource(R.drawable.crown_bronze);
                imageView.setVisibility(View.VISIBLE);
            } else if (passNum == 2) {
                imageView.setImageResource(R.drawable.crown_silver);
                imageView.setVisibility(View.VISIBLE);
            } else if (passNum == 3) {
                imageView.setImageResource(R.drawable.crown_gold);
                imageView.setVisibility(View.VISIBLE);
            }
            llAll.addView(llin);
        }


        // Same row building as the easy loop, but it reads mNormalResultData, fills the normal
        // container and asks getPassNum for the NORMAL level.
        for (int i = 0; i < mResultDataLoder.mNormalResultData.length; i++){
            LinearLayout llAll = (LinearLayout)findViewById(R.id.result_all_linear_layout_normal);
            LinearLayout llin = (LinearLayout) getLayoutInflater().inflate(i % 2 == 0 ? R.layout.result_all_layout_nocolor : R.layout.result_all_layout_color, null);
            TextView idTv = (TextView)llin.findViewById(R.id.idText);
            idTv.setText(String.valueOf(i + 1));
            TextView resultTv = (TextView)llin.findViewById(R.id.idResult);
            String resultString = "";
            if (mResultDataLoder.mNormalResultData[i].mIsPass1 == 0) {
                resultString += "- ";
            } else if (mResultDataLoder.mNormalResultData[i].mIsPass1 == 1) {
                resultString += "o ";
            } else if (mResultDataLoder.mNormalResultData[i].mIsPass1 == 2) {
                resultString += "x ";
            }

            if (mResultDataLoder.mNormalResultData[i].mIsPass2 == 0) {
                resultString += "- ";
            } else if (mResultDataLoder.mNormalResultData[i].mIsPass2 == 1) {
                resultString += "o ";
            } else if (mResultDataLoder.mNormalResultData[i].mIsPass2 == 2) {
                resultString += "x ";
            }

            if (mResultDataLoder.mNormalResultData[i].mIsPass3 == 0) {
                resultString += "- ";
            } else if (mResultDataLoder.mNormalResultData[i].mIsPass3 == 1) {
                resultString += "o ";
            } else if (mResultDataLoder.mNormalResultData[i].mIsPass3 == 2) {
                resultString += "x ";
            }

            resultTv.setText(resultString);


            ImageView imageView = (ImageView)llin.findViewById(R.id.idImage);
            int passNum = mResultDataLoder.getPassNum(ProblemData.LEVEL.NORMAL, i);

            if (passNum == 0) {
                imageView.setVisibility(View.INVISIBLE);
            } else if (passNum == 1) {
                imageView.setImageResource(R.drawable.crown_bronze);
                imageView.setVisibility(View.VISIBLE);
            } else if (passNum == 2) {
                imageView.setImageResource(R.drawable.crown_silver);
                imageView.setVisibility(View.VISIBLE);
            } else if (passNum == 3) {
                imageView.setImageResource(R.drawable.crown_gold);
                imageView.setVisibility(View.VISIBLE);
            }
            llAll.addView(llin);
        }

        // Same row building again for the hard level, into its own container.
        for (int i = 0; i < mResultDataLoder.mHardResultData.length; i++){
            LinearLayout llAll = (LinearLayout)findViewById(R.id.result_all_linear_layout_hard);
            LinearLayout llin = (LinearLayout) getLayoutInflater().inflate(i % 2 == 0 ? R.layout.result_all_layout_nocolor : R.layout.result_all_layout_color, null);
            TextView idTv = (TextView)llin.findViewById(R.id.idText);
            idTv.setText(String.valueOf(i + 1));
            TextView resultTv = (TextView)llin.findViewById(R.id.idResult);
            String resultString = "";
            if (mResultDataLoder.mHardResultData[i].mIsPass1 == 0) {
                resultString += "- ";
            } else if (mResultDataLoder.mHardResultData[i].mIsPass1 == 1) {
                resultString += "o ";
            } else if (mResultDataLoder.mHardResultData[i].mIsPass1 == 2) {
                resultString += "x ";
            }

            if (mResultDataLoder.mHardResultData[i].mIsPass2 == 0) {
                resultString += "- ";
            } else if (mResultDataLoder.mHardResultData[i].mIsPass2 == 1) {
                resultString += "o ";
            } else if (mResultDataLoder.mHardResultData[i].mIsPass2 == 2) {
                resultString += "x ";
            }

            if (mResultDataLoder.mHardResultData[i].mIsPass3 == 0) {
                resultString += "- ";
            } else if (mResultDataLoder.mHardResultData[i].mIsPass3 == 1) {
                resultString += "o ";
            } else if (mResultDataLoder.mHardResultData[i].mIsPass3 == 2) {
                resultString += "x ";
            }

            resultTv.setText(resultString);


            ImageView imageView = (ImageView)llin.findViewById(R.id.idImage);
            int passNum = mResultDataLoder.getPassNum(ProblemData.LEVEL.HARD, i);

            if (passNum == 0) {
                imageView.setVisibility(View.INVISIBLE);
            } else if (passNum == 1) {
                imageView.setImageResource(R.drawable.crown_bronze);
                imageView.setVisibility(View.VISIBLE);
            } else if (passNum == 2) {
                imageView.setImageResource(R.drawable.crown_silver);
                imageView.setVisibility(View.VISIBLE);
            } else if (passNum == 3) {
                imageView.setImageResource(R.drawable.crown_gold);
                imageView.setVisibility(View.VISIBLE);
            }

            llAll.addView(llin);
        }

        // The three counters show totals computed by the loader across all levels; they are boxed
        // as Integer so toString can be called on them.
        TextView goldText = (TextView)findViewById(R.id.gold_num_text);
        Integer goldNum = mResultDataLoder.getAllGoldNum();
        goldText.setText(goldNum.toString());

        TextView silverText = (TextView)findViewById(R.id.silver_num_text);
        Integer silverNum = mResultDataLoder.getAllSilverNum();
        silverText.setText(silverNum.toString());

        TextView bronzeText = (TextView)findViewById(R.id.bronze_num_text);
        Integer bronzeNum = mResultDataLoder.getAllBronzeNum();
        bronzeText.setText(bronzeNum.toString());
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The up arrow enabled in onCreate arrives as android.R.id.home and closes the screen;
        // other items go to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    private void showAd() {
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }





    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the share menu; action_check is the item that gets the share listener below.
        getMenuInflater().inflate(R.menu.status_activity_share, menu);

        mMenuItem = menu.findItem(R.id.action_check);
        mMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                boolean isJP;
                // Needs an exact match with Locale.JAPAN (ja_JP), so a default locale of plain
                // "ja" without a country still gets the English labels.
                if (Locale.JAPAN.equals(Locale.getDefault())) {
                    isJP = true;
                } else {
                    isJP = false;
                }

                // The totals are fetched at click time from the loader created in onCreate, not
                // from the TextViews.
                Integer goldNum = mResultDataLoder.getAllGoldNum();
                Integer silverNum = mResultDataLoder.getAllSilverNum();
                Integer bronzeNum = mResultDataLoder.getAllBronzeNum();

                final String articleTitle = "Vim Master";
                final String articleURL = "https://play.google.com/store/apps/details?id=develop.example.beta1139.vimmaster";
                final String currentStatus = isJP ? "現在のステータス" : "Current status";
                final String gold = isJP ? "金" : "Gold";
                final String silver = isJP ? "銀" : "Silver";
                final String bronze = isJP ? "銅" : "Bronze";
                // The text has four lines: the title, the status heading, a line such as "Gold: 3,
                // Silver: 1, Bronze: 0", and then the store link.
                final String sharedText = articleTitle + "\n" + currentStatus + "\n" + gold + ": " + goldNum + ", " + silver + ": " + silverNum + ", " + bronze + ": " + bronzeNum + "\n" + articleURL;

                // ShareCompat builds a plain-text send intent with the subject and text, and
                // startChooser shows the system app picker with the localized title.
                ShareCompat.IntentBuilder
                        .from(StatusActivity.this)
                        .setChooserTitle(isJP ? "アプリを選択" : "Choose send app")
                        .setSubject(articleTitle)
                        .setText(sharedText)
                        .setType("text/plain")
                        .startChooser();

                // Returning false leaves the click unconsumed, so it still reaches
                // onOptionsItemSelected, where it falls to the default branch.
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }



}
