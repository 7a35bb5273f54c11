/*
 * Displays records from the Firebase "world_history" node as a sorted, paged list. onCreate loads
 * or hides the ad from the stored purchase flag, then fetches the last 100 records;
 * pull-to-refresh repeats that fetch, and scrolling to the end fetches up to 100 records at or
 * before the oldest date seen. Both fetches share one listener that merges records outside the
 * already loaded date range into mHistoryDataList, re-sorts and rebinds. mIsOldDataLoading keeps
 * page fetches from overlapping, and mIsAllOldDataLoaded stops paging once a page adds nothing.
 */
package develop.example.beta1139.vimmaster.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import develop.example.beta1139.vimmaster.D;
import develop.example.beta1139.vimmaster.R;
import develop.example.beta1139.vimmaster.adapter.HistoryDataAdapter;
import develop.example.beta1139.vimmaster.comparator.HistoryDataComparator;
import develop.example.beta1139.vimmaster.model.HistoryData;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class WorldHistoryActivity extends AppCompatActivity{

    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Grows across all fetches and is never cleared, so a refresh adds to it rather than replacing
     * it.
     */
    public List<HistoryData> mHistoryDataList = new ArrayList<HistoryData>();

    /**
     * Starts at Long.MAX_VALUE so any first record lowers it; its string form is the endAt bound
     * of the next old-data query.
     */
    private Long mOldestGotDataMillis = Long.MAX_VALUE;

    private boolean mIsAllOldDataLoaded = false;

    boolean mFlagAlreadyBuy = false;

    /**
     * Set by the scroll listener before loadOldData and cleared when either callback ends, so one
     * page fetch runs at a time and onDataChange knows to keep the scroll position.
     */
    private boolean mIsOldDataLoading = false;

    private View mFooter;

    private void loadPurchase(){
        try {
            InputStream in = openFileInput("purchase");

            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            String str = br.readLine();

            if (str != null) {

                if(str.equals("1")) mFlagAlreadyBuy = true;

                br.close();
            }
        } catch (Exception e) {
            D.p("purchase file read error");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_world_history);
        setTitle("World History");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        loadPurchase();

        if( !mFlagAlreadyBuy ) showAd();
        else{ ((LinearLayout)findViewById(R.id.linearLayout2)).setVisibility(View.GONE); }

        mSwipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipe_refresh);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadNewData();
            }
        });

        ListView listView = (ListView) findViewById(R.id.listView);
        listView.addFooterView(getFooter());
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mIsAllOldDataLoaded || totalItemCount == 0){
                    return;
                }
                // True when the last item is on screen, e.g. 10 items, first visible 6, 4 visible:
                // 6 + 4 == 10 starts a load.
                if (totalItemCount == firstVisibleItem + visibleItemCount && !mIsOldDataLoading) {
                    mIsOldDataLoading = true;
                    loadOldData();
                }
            }
        });

        findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);

        loadNewData();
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

    /**
     * Inflated once and cached, so removeFooterView gets the same instance addFooterView added.
     */
    private View getFooter() {
        if (mFooter == null) {
            mFooter = getLayoutInflater().inflate(R.layout.list_view_footer, null);
        }
        return mFooter;
    }

    private void loadNewData(){
        Firebase ref = new Firebase(getString(R.string.firebase_url));

        // Takes the last 100 children in key order without a date filter; records already held are
        // dropped by the range check in the listener.
        ref.child("world_history")
                .limitToLast(100)
                .addListenerForSingleValueEvent
                        (new FireBaseValueEventListener());
    }
    private void loadOldData(){
        D.p("loadOldData");
        Firebase ref = new Firebase(getString(R.string.firebase_url));

        // endAt is inclusive, so the record at the current oldest date returns again and is
        // dropped by the range check.
        ref.child("world_history")
                .orderByChild("date")
                .endAt(mOldestGotDataMillis.toString())
                .limitToLast(100)
                .addListenerForSingleValueEvent
                        (new FireBaseValueEventListener());
    }

    private class FireBaseValueEventListener implements ValueEventListener {

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {

            if( dataSnapshot != null ){

                // Compared after merging: an old-data page that leaves the size unchanged ends
                // paging.
                int oldListSize = mHistoryDataList.size();

                Long oldestDataTime = Long.MAX_VALUE;
                Long newestDataTime = Long.MIN_VALUE;

                // Bounds come from the first and last elements left by the previous sort; on an
                // empty list MAX and MIN make the range empty, so nothing is skipped.
                if( mHistoryDataList.size() != 0 ){
                    oldestDataTime = Long.parseLong(mHistoryDataList.get(0).getDateMillis());
                    newestDataTime = Long.parseLong(mHistoryDataList.get(mHistoryDataList.size() - 1).getDateMillis());
                }

                for(DataSnapshot data : dataSnapshot.getChildren()) {

                    String dateString = data.child("date").getValue().toString();

                    Object timestampObj = data.child("timestamp").getValue();
                    // A timestamp child, when present, overrides date as the record's time.
                    if( timestampObj != null ) dateString = timestampObj.toString();

                    Long dateLong = Long.parseLong(dateString);

                    DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

                    Date date = new Date(dateLong);

                    String lv = data.child("lv").getValue().toString();
                    String passNum  = data.child("passNum").getValue().toString();
                    String failNum = data.child("failNum").getValue().toString();
                    String goldNum    = data.child("goldNum").getValue().toString();
                    String silverNum    = data.child("silverNum").getValue().toString();
                    String bronzeNum = data.child("bronzeNum").getValue().toString();

                    // skip entries already inside the loaded time range
                    if( dateLong >= oldestDataTime && newestDataTime >= dateLong ){
                        // E.g. loaded range 1000..5000: a record at 3000 is skipped, one at 6000
                        // or 900 is added.
                        continue;
                    }

                    HistoryData historyData = new HistoryData(
                            "0",
                            dateString,
                            df.format(date),
                            lv,
                            passNum,
                            failNum,
                            goldNum,
                            silverNum,
                            bronzeNum
                    );

                    if( dateLong < mOldestGotDataMillis ) mOldestGotDataMillis = dateLong;

                    mHistoryDataList.add(historyData);
                }

                D.p("WorldHistory listSize: " + mHistoryDataList.size());

                if( mHistoryDataList.size() != 0 && WorldHistoryActivity.this != null ){

                    findViewById(R.id.no_data).setVisibility(View.GONE);

                    // Re-sorted after each merge because new records are appended at the end.
                    Collections.sort(mHistoryDataList, new HistoryDataComparator());

                    HistoryDataAdapter adapter = new HistoryDataAdapter(WorldHistoryActivity.this, 0, mHistoryDataList, true);
                    ListView listView = (ListView) findViewById(R.id.listView);

                    // When paging, the first visible position and its pixel offset are saved
                    // because setAdapter scrolls back to the top; setSelectionFromTop restores
                    // them after rebinding.
                    int position = 0;
                    int y = 0;
                    if (mIsOldDataLoading) {
                        position = listView.getFirstVisiblePosition();
                        y = listView.getChildAt(0).getTop();
                    }
                    listView.setAdapter(adapter);
                    if (mIsOldDataLoading) {
                        listView.setSelectionFromTop(position, y);
                    }

                    if( mIsOldDataLoading ) {
                        int newListSize = mHistoryDataList.size();
                        D.p("oldListSize: " + oldListSize + ", newListSize: " + newListSize);
                        // No growth means every returned record was already in range, so the
                        // footer goes and onScroll stops asking for pages.
                        if (newListSize == oldListSize) {
                            mIsAllOldDataLoaded = true;
                            D.p("removeFooterView");
                            listView.removeFooterView(WorldHistoryActivity.this.getFooter());
                        }
                    }
                }
            }

            // Also runs for a null snapshot or empty result, so the spinners stop and the loading
            // flag is released.
            findViewById(R.id.progress_bar).setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
            if( mIsOldDataLoading ) mIsOldDataLoading = false;
        }

        @Override
        public void onCancelled(FirebaseError firebaseError) {
            // Same cleanup as onDataChange, so a failed page fetch can be retried by scrolling to
            // the end again.
            findViewById(R.id.progress_bar).setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
            if( mIsOldDataLoading ) mIsOldDataLoading = false;
        }
    }

    private void showAd(){
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }
}
