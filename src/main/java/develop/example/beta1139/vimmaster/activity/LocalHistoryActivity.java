/*
 * Shows the saved history records in a list and either loads a banner ad or hides the ad area,
 * depending on a flag read from the private "purchase" file. onCreate must read that flag before
 * it makes the ad choice, and only then does it pull every row from HistoryDataBase and bind the
 * rows to the ListView through HistoryDataAdapter. The action bar's up arrow closes the screen.
 */
package develop.example.beta1139.vimmaster.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import develop.example.beta1139.vimmaster.R;
import develop.example.beta1139.vimmaster.adapter.HistoryDataAdapter;
import develop.example.beta1139.vimmaster.db.HistoryDataBase;
import develop.example.beta1139.vimmaster.model.HistoryData;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class LocalHistoryActivity extends AppCompatActivity {
    /**
     * Becomes true only when loadPurchase reads exactly "1"; a missing file or a read error leaves
     * it false, so ads are shown by default.
     */
    boolean mFlagAlreadyBuy = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_history);
        setTitle("Local History");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must run before the check below, because that check reads the flag this call sets.
        loadPurchase();

        if (mFlagAlreadyBuy == false) {
            showAd();
        } else {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout2);
            linearLayout.setVisibility(View.GONE);
        }
        HistoryDataBase db = new HistoryDataBase(this);
        List<HistoryData> historyData = db.getAllData();

        // When the database has no rows, the no_data view stays visible and the ListView gets no
        // adapter.
        if (historyData.size() != 0) {
            findViewById(R.id.no_data).setVisibility(View.GONE);
            HistoryDataAdapter adapter = new HistoryDataAdapter(this, 0, historyData, false);
            final ListView listView = (ListView) findViewById(R.id.listView);
            listView.setAdapter(adapter);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The home id is the up arrow enabled in onCreate; finishing returns to the screen
            // below on the back stack.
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

        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    private void loadPurchase() {
        try {
            // openFileInput reads from the app's private storage and throws when the file was
            // never written; the catch below then leaves the flag false.
            InputStream in = openFileInput("purchase");
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            String str = br.readLine();
            if (str != null) {
                // Only the exact first line "1" sets the flag, so "1 " or "true" still count as
                // not bought.
                if (str.equals("1")) {
                    mFlagAlreadyBuy = true;
                }
                br.close();
            }
        } catch (Exception e) {
            Log.e("dbg", "purchase file read error");
        }
    }
}
