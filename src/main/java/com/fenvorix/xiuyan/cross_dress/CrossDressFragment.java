/*
 * Builds a tabbed screen from one list of titles. initData fills tabList, adding the first title
 * only when UserManager reports isOpenAdv(), then links a ViewPager and a TabLayout in both
 * directions. It gives the pager an adapter whose count, titles and page classes all follow
 * tabList. A second tab listener swaps the selected tab's label for a bold black TextView and
 * clears it on unselect, and initTabView puts the same view on tab 0 once the tabs exist. tabList
 * must be complete before the adapter is set, since getItem picks its page table from the list's
 * size.
 */
package com.fenvorix.xiuyan.cross_dress;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evletor.common.UserManager;
import com.evletor.sdk.util.ScreenUtils;
import com.evletor.sdk.widget.tab.TabLayout;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.backgroup.BackgroupsFragment;
import com.fenvorix.xiuyan.base.BaseFragment;
import com.fenvorix.xiuyan.databinding.FragmentCorssDressBinding;
import com.fenvorix.xiuyan.face.FaceFragment;
import com.fenvorix.xiuyan.template.TemplatesChileFragment;
import com.fenvorix.xiuyan.template.VideoTemFragment;

import java.util.ArrayList;
import java.util.List;

public class CrossDressFragment extends BaseFragment<CrossDressVM, FragmentCorssDressBinding> {
    /**
     * Titles in tab order; its size decides both the page count and which page table getItem uses.
     * initData only appends, so a second call would double the list and getItem would no longer
     * see a size of 5.
     */
    private List<String> tabList = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.fragment_corss_dress;
    }

    @Override
    public void initImmersionBar() {
        dealCommon();
    }

    @Override
    public void initData() {
        super.initData();

        binding.setViewModel(viewModel);

        // The "变装" tab is added only when isOpenAdv() is true, so every later tab index moves by
        // one; getItem follows that list.
        if (UserManager.getInstance().isOpenAdv()) tabList.add("变装");
        tabList.add("换背景");
        tabList.add("治愈壁纸");
        tabList.add("问候语");
        tabList.add("视频素材");

        // Swiping the pager selects the matching tab; the listener below does the reverse, moving
        // the pager when a tab is tapped.
        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.viewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The child fragment manager is used because the pages live inside this fragment; the
        // state adapter creates each page through getItem when it is needed.
        binding.viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // This placeholder is replaced in every case: positions run from 0 to
                // getCount()-1, and both tables cover exactly that range (0 to 4 for five titles,
                // 0 to 3 for four).
                Fragment fragment = new Fragment();
                Bundle bundle = new Bundle();
                // The pages follow the titles built above (five with the "变装" tab).
                if (tabList.size() == 5) {
                    switch (position){
                        case 0:
                            fragment = new FaceFragment();
                            break;
                        case 1:
                            fragment = new BackgroupsFragment();
                            break;
                        case 2:
                            fragment = new TemplatesChileFragment();
                            // The two TemplatesChileFragment pages share one class and differ only
                            // by this type_name argument.
                            bundle.putString("type_name", "wallpaper");
                            fragment.setArguments(bundle);
                            break;
                        case 3:
                            fragment = new TemplatesChileFragment();
                            bundle.putString("type_name", "greetings");
                            fragment.setArguments(bundle);
                            break;
                        case 4:
                            fragment = new VideoTemFragment();
                            break;
                    }
                } else {
                    switch (position){
                        case 0:
                            fragment = new BackgroupsFragment();
                            break;
                        case 1:
                            fragment = new TemplatesChileFragment();
                            bundle.putString("type_name", "wallpaper");
                            fragment.setArguments(bundle);
                            break;
                        case 2:
                            fragment = new TemplatesChileFragment();
                            bundle.putString("type_name", "greetings");
                            fragment.setArguments(bundle);
                            break;
                        case 3:
                            fragment = new VideoTemFragment();
                            break;
                    }
                }
                return fragment;
            }

            @Override
            public int getCount() {
                // Count and titles both come from tabList, so they match the tab strip that is
                // built from this adapter.
                return tabList.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tabList.get(position);
            }
        });
        binding.tabLayout.setTabMode(0);
        // Sets an indicator width of 15 dp, converted to pixels for the current screen.
        binding.tabLayout.setIndicatorWidth(ScreenUtils.dp2px(15.0F));
        // Creates one tab per adapter page, with getPageTitle as its text; the tabs exist only
        // after this call, which initTabView depends on.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Keeps as many pages on each side as there are tabs, so a page, once created, is not
        // destroyed and rebuilt when the user switches tabs.
        binding.viewPager.setOffscreenPageLimit(tabList.size());
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tabSelect = new TextView(getActivity());
                // applyDimension with COMPLEX_UNIT_PX returns its value unchanged, so this sets 18
                // sp.
                tabSelect.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 18, getResources().getDisplayMetrics()));
                tabSelect.setTypeface(Typeface.DEFAULT_BOLD);
                tabSelect.setGravity(Gravity.CENTER_HORIZONTAL);
                tabSelect.setTextColor(getResources().getColor(R.color.black));
                tabSelect.setText(tab.getText());
                tab.setCustomView(tabSelect);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Clearing the custom view brings back the tab's default label style.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Tab 0 gets the bold view directly, because this listener only runs for selections made
        // after it is added.
        initTabView();
    }

    private void initTabView() {
        // This is always tab 0, the first page shown, whatever the title list holds.
        TabLayout.Tab tab = binding.tabLayout.getTabAt(0);
        TextView tabSelect = new TextView(getActivity());
        tabSelect.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 18, getResources().getDisplayMetrics()));
        tabSelect.setTypeface(Typeface.DEFAULT_BOLD);
        tabSelect.setGravity(Gravity.CENTER_HORIZONTAL);
        tabSelect.setTextColor(getResources().getColor(R.color.black));
        tabSelect.setText(tab.getText());
        tab.setCustomView(tabSelect);
    }
}
