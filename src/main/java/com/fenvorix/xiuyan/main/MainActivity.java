/*
 * Hosts three fragments in a ViewPager and keeps a three-item bottom bar in step with it. initData
 * binds the view model, builds the pages through initPage, then wires each bottom item to move the
 * pager to its own index. The pager's page-selected callback feeds changBottomView, which marks
 * the chosen item and greys the others. Taps and swipes therefore share one path, because both end
 * in a page change and only that change updates the bar.
 */
package com.fenvorix.xiuyan.main;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.adapter.FragmentViewPagerAdapter;
import com.fenvorix.xiuyan.base.BaseActivity;
import com.fenvorix.xiuyan.cross_dress.CrossDressFragment;
import com.fenvorix.xiuyan.databinding.ActivityMainBinding;
import com.fenvorix.xiuyan.home.HomeFragment;
import com.fenvorix.xiuyan.mine.MineFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<MainVM, ActivityMainBinding> {

    /**
     * Pages in pager order. Indexes 0, 1 and 2 must match the bottom items' click targets and the
     * cases in changBottomView. initPage fills the list once.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public void initData() {
        super.initData();
        binding.setViewModel(viewModel);

        // Installs the pages and the adapter before the bottom items are wired to move the pager.
        initPage();

        // Each tap only changes the pager's current item. The highlight then follows from
        // onPageSelected rather than from this listener.
        binding.llMain.setOnClickListener(view -> {
            binding.vp.setCurrentItem(0);
        });

        binding.llCrossDressing.setOnClickListener(view -> {
            binding.vp.setCurrentItem(1);
        });

        binding.llMine.setOnClickListener(view -> {
            binding.vp.setCurrentItem(2);
        });


    }

    /**
     * Gives the item at position the app colour and a visible marker, and greys the other two.
     * Their markers are set INVISIBLE rather than GONE, so the bar keeps its layout size. A
     * position outside 0 to 2 matches no case and leaves the bar unchanged.
     */
    private void changBottomView(int position) {
        switch (position) {
            case 0: {
                binding.tvMain.setTextColor(getResources().getColor(R.color.app_color));
                binding.vMain.setVisibility(View.VISIBLE);

                binding.tvCrossDressing.setTextColor(getResources().getColor(R.color.color_6));
                binding.vCrossDressing.setVisibility(View.INVISIBLE);

                binding.tvMine.setTextColor(getResources().getColor(R.color.color_6));
                binding.vMine.setVisibility(View.INVISIBLE);
            }
            break;

            case 1: {
                binding.tvMain.setTextColor(getResources().getColor(R.color.color_6));
                binding.vMain.setVisibility(View.INVISIBLE);

                binding.tvCrossDressing.setTextColor(getResources().getColor(R.color.app_color));
                binding.vCrossDressing.setVisibility(View.VISIBLE);

                binding.tvMine.setTextColor(getResources().getColor(R.color.color_6));
                binding.vMine.setVisibility(View.INVISIBLE);
            }
            break;

            case 2: {
                binding.tvMain.setTextColor(getResources().getColor(R.color.color_6));
                binding.vMain.setVisibility(View.INVISIBLE);

                binding.tvCrossDressing.setTextColor(getResources().getColor(R.color.color_6));
                binding.vCrossDressing.setVisibility(View.INVISIBLE);

                binding.tvMine.setTextColor(getResources().getColor(R.color.app_color));
                binding.vMine.setVisibility(View.VISIBLE);
            }
            break;
        }
    }

    private void initPage() {
        fragmentList.add(new HomeFragment());
        fragmentList.add(new CrossDressFragment());
        fragmentList.add(new MineFragment());

        // With only three pages, a limit of 3 keeps all of them retained, so swiping between pages
        // does not tear down their views.
        binding.vp.setOffscreenPageLimit(3);
        binding.vp.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        binding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The selected index is the same 0 to 2 index used by fragmentList, so both swipes
                // and taps update the bar here.
                changBottomView(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }
}
