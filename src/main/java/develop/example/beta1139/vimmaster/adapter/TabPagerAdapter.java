/*
 * Supplies a ViewPager with the given PageFragment list, one page per fragment. Each page takes
 * its title from the tab data, skipping tabs that are disabled.
 */
package develop.example.beta1139.vimmaster.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import develop.example.beta1139.vimmaster.fragment.PageFragment;
import develop.example.beta1139.vimmaster.model.VimMastersTabData;

import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter{
    private List<PageFragment> mFragments;

    /**
     * Holds all tabs, including disabled ones, so its length can differ from getCount().
     */
    public VimMastersTabData[] mTabData;

    public TabPagerAdapter(final FragmentManager fragmentManager, VimMastersTabData[] tabData, List<PageFragment> fragments) {
        super(fragmentManager);
        mTabData = tabData;
        mFragments = fragments;
    }


    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position counts only the enabled tabs
        int count = 0;
        // Example: with enabled flags false, true, true, position 0 returns the title at index 1
        // and position 1 the title at index 2. A position past the last enabled tab falls through
        // to an empty title.
        for(int i = 0;i < mTabData.length;i++) {
            if(mTabData[i].ismEnable()) {
                if(count == position) {
                    return mTabData[i].getmTitle();
                }
                count++;
            }
        }
        return "";
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
