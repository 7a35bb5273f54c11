/*
 * Shows a set of tabbed PageFragment pages whose titles and visibility come from a private
 * settings file, with ads shown unless a purchase flag is set. onCreate fills three default
 * VimMastersTabData entries and decides ad visibility. Every onResume reloads the tab settings
 * over those entries, rebuilds the fragment list with only the enabled tabs, attaches a new
 * TabPagerAdapter and gives each tab a custom title view. The settings menu item opens
 * VimMastersTabSettingActivity, and coming back from it runs onResume again, so any changed
 * settings appear right away.
 */
package develop.example.beta1139.vimmaster.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import develop.example.beta1139.vimmaster.R;
import develop.example.beta1139.vimmaster.adapter.TabPagerAdapter;
import develop.example.beta1139.vimmaster.fragment.PageFragment;
import develop.example.beta1139.vimmaster.model.VimMastersTabData;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class VimMastersActivity extends AppCompatActivity
        implements PageFragment.OnFragmentInteractionListener {

    boolean mFlagAlreadyBuy = false;
    /**
     * Always three entries; loadTabData updates them in place and never replaces the array.
     */
    public VimMastersTabData[] mTabData;
    /**
     * Holds only the enabled tabs, in mTabData order; it is rebuilt on every resume.
     */
    private List<PageFragment> mFragments;
    private TabPagerAdapter mAdapter;
    public boolean mIsTab1Loading = false;
    public boolean mIsTab2Loading = false;
    public boolean mIsTab3Loading = false;

    /**
     * Sets mFlagAlreadyBuy only when the first line of "purchase" is exactly "1"; errors are
     * logged and leave it false.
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
        setContentView(R.layout.activity_vim_masters);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);


        // These defaults stay in effect when the tab settings file is missing or cannot be read.
        mTabData = new VimMastersTabData[3];
        mTabData[0] = new VimMastersTabData("150", "gold_150", true);
        mTabData[1] = new VimMastersTabData("100", "gold_100", true);
        mTabData[2] = new VimMastersTabData("50", "gold_50", true);

        this.mFragments = new ArrayList<PageFragment>();

        getSupportActionBar().setElevation(0);
        setTitle("Vim Masters");

        // Runs before the ad check below, which depends on the flag.
        loadPurchase();

        if (mFlagAlreadyBuy == false) {
            showAd();
        } else {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout2);
            linearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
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

    private void initAdapter(){
        // Clearing first stops repeated onResume calls from piling up duplicate fragments.
        mFragments.clear();

        for (int i = 0; i < mTabData.length; i++) {
            if (mTabData[i].ismEnable()) {
                // The tag uses the array position, so with tab 2 disabled the fragments are tagged
                // "tab1" and "tab3".
                mFragments.add(PageFragment.newInstance("tab" + (i+1), mTabData[i]));
            }
        }
        // The adapter gets the full mTabData array together with the filtered fragment list.
        this.mAdapter = new TabPagerAdapter(getSupportFragmentManager(), mTabData, mFragments);
    }

    @Override
    protected void onResume() {
        Log.e("dbg", "onResume()");
        super.onResume();
        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // A limit equal to the number of tab entries (three) keeps every page alive when the user
        // swipes between them.
        viewPager.setOffscreenPageLimit(mTabData.length);
        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);

        // Must run before initAdapter so the enable flags are current when the fragments are
        // chosen.
        loadTabData();
        initAdapter();

        viewPager.setAdapter(mAdapter);

        // setupWithViewPager creates one tab per adapter page, so the tabs exist by the time the
        // loop below calls getTabAt.
        tabLayout.setupWithViewPager(viewPager);

        // Give each tab a custom view showing its page title
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < mAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View view = inflater.inflate(R.layout.tab_layout, null);
            TextView goldNumText = (TextView) view.findViewById(R.id.gold_num);
            goldNumText.setText(mAdapter.getPageTitle(i));
            tab.setCustomView(view);
        }
    }

    private void loadTabData() {
        Log.e("dbg", "loadTabData()");
        try {
            InputStream in = openFileInput("vimmasterstabdata");
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            String str = br.readLine();
            if (str != null) {
                int idx = 0;
                // Line n of the file updates mTabData[n] in the form title,uri,flag. Only the
                // literal "true" enables a tab, so a second line "100,gold_100,false" hides the
                // second tab.
                for (String lines = str; lines != null; lines = br.readLine()) {
                    String[] data = lines.split(",", 0);
                    mTabData[idx].setmTitle(data[0]);
                    mTabData[idx].setmUri(data[1]);
                    mTabData[idx].setmEnable(data[2].equals("true"));
                    Log.e("dbg", "idx: " + idx + ", title: " + data[0] + ", enable: " + data[2]);
                    idx++;
                }
                br.close();
            }
        } catch (Exception e) {
            // Any failure is caught here, and entries that were already updated keep their new
            // values.
            Log.e("dbg", "purchase file read error");
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    private void showAd() {
        AdView adView = (AdView) findViewById(R.id.adView);

        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vimmasters_activity_actions, menu);

        MenuItem settingItem = menu.findItem(R.id.action_setting);
        settingItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Opens the tab settings screen; the changes are picked up by onResume when the
                // user returns.
                Intent intent = new Intent(VimMastersActivity.this, VimMastersTabSettingActivity.class);
                startActivity(intent);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
}
