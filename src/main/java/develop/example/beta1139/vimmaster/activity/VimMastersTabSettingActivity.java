/*
 * Shows the three tab entries, each a title, a second string and an enabled flag, in a
 * DragListView. onCreate reads the purchase flag first, fills defaults, overwrites them from a
 * saved comma-separated file, then binds the array to the list; the flag decides whether a banner
 * ad loads or its container is hidden.
 */
package develop.example.beta1139.vimmaster.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import develop.example.beta1139.vimmaster.R;
import develop.example.beta1139.vimmaster.adapter.VimMastersTabSettingsListViewItemAdapter;
import develop.example.beta1139.vimmaster.model.VimMastersTabData;
import develop.example.beta1139.vimmaster.view.DragListView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class VimMastersTabSettingActivity extends AppCompatActivity {

    /**
     * Fixed at three slots in onCreate; loadTabData writes into these existing objects by line
     * index, so it must run after they are created.
     */
    private VimMastersTabData[] mTabData;

    /**
     * Set only by loadPurchase when the purchase file's first line is exactly "1"; stays false if
     * the file is absent or unreadable.
     */
    boolean mFlagAlreadyBuy = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vim_masters_tab_setting);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("Tab settings");

        loadPurchase();

        // Defaults kept when the saved file is missing; file lines replace them in order, e.g. a
        // one-line file changes only slot 0.
        mTabData = new VimMastersTabData[3];

        mTabData[0] =  new VimMastersTabData("150", "gold_150", true);
        mTabData[1] =  new VimMastersTabData("100", "gold_100", true);
        mTabData[2] =  new VimMastersTabData("50", "gold_50", true);

        loadTabData();

        loadListData();

        if( !mFlagAlreadyBuy ) showAd();
        else{ ((LinearLayout)findViewById(R.id.linearLayout2)).setVisibility(View.GONE); }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void loadListData(){
        List<VimMastersTabData> list = new ArrayList<VimMastersTabData>();

        // Copied in array order, so row order matches slots 0..2.
        for( int i = 0; i < mTabData.length; i++ ) list.add(mTabData[i]);

        VimMastersTabSettingsListViewItemAdapter adapter =
                new VimMastersTabSettingsListViewItemAdapter(
                        this, 0,
                        list
                );

        DragListView dragListView = (DragListView) findViewById(R.id.drag_list_view);
        dragListView.setAdapter(adapter);
    }

    private void loadTabData(){
        Log.e("dbg", "loadTabData()");

        try {
            InputStream in = openFileInput("vimmasterstabdata");

            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            //１行ずつ読み込む
            String str = br.readLine();

            if (str != null) {

                int idx = 0;

                while(str != null){

                    // Each line is "title,uri,enable"; limit 0 drops trailing empty fields, so
                    // "a,b," gives two elements and data[2] throws into the catch, keeping earlier
                    // lines.
                    String[] data = str.split(",", 0);

                    // idx is not bounded by the array: a fourth line throws
                    // ArrayIndexOutOfBoundsException, caught after all three slots are set.
                    mTabData[idx].setmTitle( data[0] );
                    mTabData[idx].setmUri( data[1] );
                    // Only the exact lowercase "true" enables; "TRUE" or anything else disables.
                    mTabData[idx].setmEnable( data[2].equals("true") );

                    Log.e("dbg", "idx: " + idx + ", title: " + data[0] + ", uri: ?, enable: " + data[2]);

                    str = br.readLine();

                    idx++;
                }

                br.close();
            }
        } catch (Exception e) {
            Log.e("dbg", "purchase file read error");
        }
    }
    private void loadPurchase(){
        try {
            InputStream in = openFileInput("purchase");

            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            String str = br.readLine();

            if (str != null) {

                // Only the first line counts; any other value leaves the flag false.
                if(str.equals("1")) mFlagAlreadyBuy = true;

                br.close();
            }
        } catch (Exception e) {
            Log.e("dbg", "purchase file read error");
        }
    }

    private void showAd(){
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }
}
