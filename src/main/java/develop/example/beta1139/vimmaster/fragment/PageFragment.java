/*
 * Shows one ranking list read from Firebase inside a three-tab host. newInstance packs a tab tag
 * and a VimMastersTabData into the arguments, onCreate unpacks them, and onCreateView starts a
 * single read of that tab's child path. Before the read it raises the tab's loading flag on the
 * host VimMastersActivity and shows the shared progress bar; each callback lowers the flag, and
 * the bar is hidden only once all three flags are down. Received children become VimMasterData
 * entries bound to the list through VimMastersAdapter. The host must implement
 * OnFragmentInteractionListener or attaching throws.
 */
package develop.example.beta1139.vimmaster.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import develop.example.beta1139.vimmaster.R;
import develop.example.beta1139.vimmaster.activity.VimMastersActivity;
import develop.example.beta1139.vimmaster.adapter.VimMastersAdapter;
import develop.example.beta1139.vimmaster.model.VimMasterData;
import develop.example.beta1139.vimmaster.model.VimMastersTabData;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link PageFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PageFragment extends Fragment {

    /**
     * Set in onCreateView; its three loading flags are shared by all tab fragments, which is how
     * one fragment knows whether the others are still fetching.
     */
    VimMastersActivity mActivity;

    /**
     * Argument keys used by both newInstance and onCreate; changing one side alone would leave
     * mTabTag or mTabData null.
     */
    private static final String ARG_TAB_TAG = "param1";
    private static final String ARG_TAB_DATA = "param2";

    private String mTabTag;
    private VimMastersTabData mTabData;

    /**
     * Held only between onAttach and onDetach.
     */
    private OnFragmentInteractionListener mListener;

    /*
    getter
     */
    public String getTabTag(){ return mTabTag;}

    public VimMastersTabData getTabData(){ return mTabData;}


    public PageFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param tabTag Which tab, "tab1" to "tab3".
     * @param tabData The tab's title and board path.
     * @return A new instance of fragment PageFragment.
     */
    public static PageFragment newInstance(String tabTag, VimMastersTabData tabData) {
        // tabTag picks the tab ("tab1" to "tab3"). tabData supplies the Firebase child path and
        // title. Both go through arguments so they survive fragment recreation.
        PageFragment fragment = new PageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TAB_TAG, tabTag);
        args.putSerializable(ARG_TAB_DATA, tabData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.e("dbg", "onCreate");

        super.onCreate(savedInstanceState);
        // Without arguments mTabTag stays null, and onCreateView requires it. Create this fragment
        // through newInstance.
        if (getArguments() != null) {
            // mTabData is read back through a cast, so the argument must be the VimMastersTabData
            // stored by newInstance.
            mTabTag = getArguments().getString(ARG_TAB_TAG);
            mTabData = (VimMastersTabData) getArguments().getSerializable(ARG_TAB_DATA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Log.e("dbg", "onCreateView");

        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_page, container, false);

        // The cast throws ClassCastException unless the host is a VimMastersActivity.
        mActivity = (VimMastersActivity) getActivity();

        // The base URL comes from a string resource; each tab reads a different child of it.
        final Firebase firebaseRef = new Firebase(getString(R.string.firebase_url));

        /*
        Tab1 - Tab3によってとってくるデータが変わる
         */
        if (mTabTag.equals("tab1")) {

            // The flag is raised before the request so that a callback arriving from another tab
            // sees this tab as pending and leaves the bar shown.
            mActivity.mIsTab1Loading = true;
            mActivity.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);

            // A single-value listener delivers one result and then stops, so the list does not
            // refresh when the server data later changes.
            firebaseRef.child(mTabData.getmUri()).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    // A path with no data still yields a snapshot, just with no children, which
                    // leads to an empty list and the no_data view left showing.
                    if (snapshot != null) {
                        Log.e("dbg", mTabData.getmTitle() + " dataNum: " + snapshot.getChildrenCount());
                        setVimMastersAdapter(snapshot, view);
                    }

                    // Cleared on success and on cancel alike, so a failed tab does not keep the
                    // bar on screen.
                    mActivity.mIsTab1Loading = false;

                    // Example: if tab1 finishes while tab2 and tab3 are still true, the bar stays;
                    // whichever tab finishes last hides it.
                    if (isAllTabLoaded()) {
                        mActivity.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                    }
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {
                    mActivity.mIsTab1Loading = false;

                    if (isAllTabLoaded()) {
                        mActivity.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                    }
                }
            });
        } else if (mTabTag.equals("tab2")) {

            // Same sequence as the tab1 branch, but with the tab2 flag.
            mActivity.mIsTab2Loading = true;
            mActivity.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);

            firebaseRef.child(mTabData.getmUri()).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    if (snapshot != null) {
                        Log.e("dbg", mTabData.getmTitle() + " dataNum: " + snapshot.getChildrenCount());
                        setVimMastersAdapter(snapshot, view);
                    }

                    mActivity.mIsTab2Loading = false;

                    if (isAllTabLoaded()) {
                        mActivity.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                    }
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {
                    mActivity.mIsTab2Loading = false;

                    if (isAllTabLoaded()) {
                        mActivity.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                    }
                }
            });
        } else if (mTabTag.equals("tab3")) {

            // Same sequence as the tab1 branch, but with the tab3 flag. A tag other than the three
            // handled here starts no request and leaves the list empty.
            mActivity.mIsTab3Loading = true;
            mActivity.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);

            firebaseRef.child(mTabData.getmUri()).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    if (snapshot != null) {
                        Log.e("dbg", mTabData.getmTitle() + " dataNum: " + snapshot.getChildrenCount());
                        setVimMastersAdapter(snapshot, view);
                    }

                    mActivity.mIsTab3Loading = false;

                    if (isAllTabLoaded()) {
                        mActivity.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                    }
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {
                    mActivity.mIsTab3Loading = false;

                    if (isAllTabLoaded()) {
                        mActivity.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                    }
                }
            });
        }

        return view;
    }

    private boolean isAllTabLoaded() {
        // True only when none of the three flags is set.
        return !mActivity.mIsTab1Loading && !mActivity.mIsTab2Loading && !mActivity.mIsTab3Loading;
    }

    private void setVimMastersAdapter(DataSnapshot snapshot, View parentView) {
        final List<VimMasterData> data = new ArrayList<VimMasterData>();

        Iterable<DataSnapshot> collection = snapshot.getChildren();

        // Each child must have "time" and "name" values; if either is missing, getValue returns
        // null and toString throws NullPointerException. "timestamp" is optional.
        for (DataSnapshot snapshot_i : collection) {
            VimMasterData vmD = new
                    VimMasterData
                    (
                            snapshot_i.child("time").getValue().toString(),
                            snapshot_i.child("name").getValue().toString());

            Object serverTime = snapshot_i.child("timestamp").getValue();

            if (serverTime != null) {
                vmD.serverTime = serverTime.toString();
            }

            data.add(vmD); // gets rank data
        }

        // The no_data view is hidden only when at least one entry arrived; with zero entries it
        // keeps its layout visibility.
        if (0 != data.size()) {
            parentView.findViewById(R.id.no_data).setVisibility(View.GONE);
        }

        // getActivity is null if the fragment was detached before the server replied; in that case
        // the list is left unbound.
        if (getActivity() != null){
            // リストにアダプターをセット
            final VimMastersAdapter adapter = new
                    VimMastersAdapter
                    (
                            getActivity(),
                            0,    // dummy resource id
                            data  // data
                    );

            final ListView listView = ((ListView) parentView.findViewById(R.id.list_view));
            listView.setScrollingCacheEnabled(false);
            listView.setAdapter(adapter);
        }

    }

    public void onButtonPressed(Uri uri) {
        // A null check is needed because mListener is null before onAttach and after onDetach.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Rejects any host that does not implement the listener, so mListener is non-null for as
        // long as the fragment is attached.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference means onButtonPressed sends nothing to an activity that is no
        // longer attached.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called with the Uri passed to onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);
    }
}
