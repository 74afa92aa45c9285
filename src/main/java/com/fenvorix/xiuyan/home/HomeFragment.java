/*
 * Builds the home screen: a collapsible header with an auto-playing image banner, above a fixed
 * list of photo tools. Banner taps and tool taps both go through gotoActivity, which picks the
 * target screen from a string id. isOpen is shared by the app bar's offset listener and the toggle
 * button, so the icon matches the header state.
 */
package com.fenvorix.xiuyan.home;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.google.android.material.appbar.AppBarLayout;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.evletor.common.prefrences.PreferencesRepository;
import com.evletor.sdk.tencent.MeijAiActivity;
import com.evletor.sdk.ui.MeijBeforeAfterActivity;
import com.evletor.sdk.ui.MeijIntroduceActivity;
import com.evletor.sdk.util.ScreenUtils;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.adapter.HomeToolsAdapter;
import com.fenvorix.xiuyan.base.BaseFragment;
import com.fenvorix.xiuyan.base.Cons;
import com.fenvorix.xiuyan.data.BannerBean;
import com.fenvorix.xiuyan.data.ToolsBean;
import com.fenvorix.xiuyan.databinding.FragmentHomeBinding;
import com.fenvorix.xiuyan.holder.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * @description : 首页
 */
public class HomeFragment extends BaseFragment<HomeVM, FragmentHomeBinding> {
	/**
	 * Display order of the tiles; the adapter is built over this same list.
	 */
	private List<ToolsBean> dataList = new ArrayList<>();
	private HomeToolsAdapter mAdapter;
	/**
	 * Starts true to match an expanded app bar.
	 */
	private boolean isOpen = true;
	
	@Override
	public void initImmersionBar() {
		dealCommon();
	}
	
	@Override
	public void initData() {
		super.initData();
		
		binding.setViewModel(viewModel);
		initOpenOrClose();
		initBanner();
		initRecyclerView();
	}
	
	private void initOpenOrClose() {
		// 监听状态改变
		binding.appBar1.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener)
				(appBarLayout, verticalOffset) -> {
					// Offsets between zero and the full range change nothing, so the state flips
					// only at the two extremes.
					if (verticalOffset == 0) {// 完全展开
						isOpen = true;
						binding.ivOpenClose.setImageResource(R.mipmap.icon_slide_up);
					}
					// appBarLayout.getTotalScrollRange()滑出去的高度，verticalOffset实时滑动的即负数，所以取绝对值
					else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
						isOpen = false;
						binding.ivOpenClose.setImageResource(R.mipmap.icon_hide);
					}
				});
		
		// RecyclerView顶部的hide按钮
		binding.ivOpenClose.setOnClickListener(v -> {
			// State and icon are set at once; the offset listener repeats them when the animation
			// ends.
			if (isOpen) {
				binding.appBar1.setExpanded(false);
				isOpen = false;
				binding.ivOpenClose.setImageResource(R.mipmap.icon_hide);
			} else {
				// Returns the list to its first item before expanding, so the header reopens above
				// the top tools.
				binding.rlVertical.scrollToPosition(0);
				binding.appBar1.setExpanded(true);
				isOpen = true;
				binding.ivOpenClose.setImageResource(R.mipmap.icon_slide_up);
			}
		});
	}
	
	private void initBanner() {
		// getBannerList returns a new LiveData per call, so this observer fires only if that
		// request answers.
		viewModel.getBannerList().observe(HomeFragment.this, new Observer<List<BannerBean.DataDTO>>() {
			@Override
			public void onChanged(List<BannerBean.DataDTO> banners) {
				List<Object> list = new ArrayList<>();
				for (BannerBean.DataDTO dto : banners) {
					// Relative paths join the base URL minus its last character, so a base ending
					// in a slash and a path starting with one meet at a single slash.
					if (dto.getShowImg().startsWith("http")) {
						list.add(dto.getShowImg());
					} else {
						list.add(Cons.BASE_URL.substring(0, Cons.BASE_URL.length() - 1) + dto.getShowImg());
					}
				}
				
				// Rebuilt on every emission, with pages every 3000 ms; a non-success response
				// arrives as an empty list and still reaches here.
				binding.banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR)// 显示圆形指示器
						.setImages(list)
						.setImageLoader(new GlideImageLoader())
						.setBannerAnimation(Transformer.Default)
						.setDelayTime(3000)
						.isAutoPlay(true)
						.setIndicatorGravity(BannerConfig.CENTER)
						.start();
				
				binding.banner.setOnBannerListener(new OnBannerListener() {
					@Override
					public void OnBannerClick(int position) {
						// Positions match banners because one image was added per entry in order;
						// vip opens the VIP flow, and other non-empty titles are treated as tool
						// ids.
						if (banners != null && banners.size() > 0) {
							if ("vip".equals(banners.get(position).getTitle())){
								// 跳转到VIP页面（未登录时先去登录）
								viewModel.onGotoVip(binding.banner);
							}else if (!TextUtils.isEmpty(banners.get(position).getTitle())) {
								gotoActivity(banners.get(position).getTitle());
							}
						}
					}
				});
			}
		});
	}
	
	private void initRecyclerView() {
		dataList.add(new ToolsBean("AI_Painting", R.mipmap.btn_tool_08));
		dataList.add(new ToolsBean("old_photo_repair", R.mipmap.btn_tool_019));
		dataList.add(new ToolsBean("black_and_white_coloring", R.mipmap.btn_tool_20));
		dataList.add(new ToolsBean("change_background", R.mipmap.btn_tool_14));
		dataList.add(new ToolsBean("one_click_puzzle", R.mipmap.btn_tool_015));
		dataList.add(new ToolsBean("triple_cover", R.mipmap.btn_tool_12));
		dataList.add(new ToolsBean("picture_moves", R.mipmap.btn_tool_06));
		dataList.add(new ToolsBean("gender_conversion", R.mipmap.btn_tool_02));
		dataList.add(new ToolsBean("age_conversion", R.mipmap.btn_tool_01));
		dataList.add(new ToolsBean("cartoon_avatar", R.mipmap.btn_tool_04));
		dataList.add(new ToolsBean("head_day", R.mipmap.btn_tool_016));
		dataList.add(new ToolsBean("stylistic_shifts", R.mipmap.btn_tool_03));
		dataList.add(new ToolsBean("ID_Photo", R.mipmap.btn_tool_07));
		dataList.add(new ToolsBean("photo_defogging", R.mipmap.btn_tool_018));
		dataList.add(new ToolsBean("photo_amplify", R.mipmap.btn_tool_017));
		dataList.add(new ToolsBean("picture_compression", R.mipmap.btn_tool_22, true));
		dataList.add(new ToolsBean("change_size", R.mipmap.btn_tool_13));
		dataList.add(new ToolsBean("format_conversion", R.mipmap.btn_tool_21, true));
		dataList.add(new ToolsBean("color_enhancement", R.mipmap.btn_tool_11));
		dataList.add(new ToolsBean("revise_picture", R.mipmap.btn_tool_10));
		
		mAdapter = new HomeToolsAdapter(dataList);
		// Spacing below uses three columns and 10 dp converted to pixels, applied on the outer
		// edges too because the last argument is true.
		binding.rlVertical.setHasFixedSize(true);
		
		// 设置Spacing（item的间隔）
		binding.rlVertical.addItemDecoration(
				new GridSpacingItemDecoration(3, ScreenUtils.dp2px(10f), true));
		binding.rlVertical.setAdapter(mAdapter);
		
		mAdapter.setOnItemClickListener((position, item) -> {
			ToolsBean bean = (ToolsBean) item;
			String toolType = bean.getId();
			// Saves the tool's free flag under its id before launching, overwriting any earlier
			// value for that tool.
			PreferencesRepository.getDefaultInstance().setBoolean(toolType, bean.isFree());
			gotoActivity(toolType);
		});
	}
	
	/**
	 * AI painting and the listed ids get their own screens; every other string, including any
	 * unmatched banner title, goes to the before-and-after screen with the id as tool_type.
	 */
	private void gotoActivity(String title) {
		Intent intent;
		switch (title) {
			case "AI_Painting":
				intent = new Intent(getActivity(), MeijAiActivity.class);
				break;
			// Not among the tiles above, so only a banner title can reach this id.
			case "photo_border":
			case "change_size":
			case "revise_picture":
			case "one_click_puzzle":
			case "triple_cover":
			case "picture_moves":
				intent = new Intent(getActivity(), MeijIntroduceActivity.class);
				break;
			default:
				intent = new Intent(getActivity(), MeijBeforeAfterActivity.class);
				break;
		}
		intent.putExtra("tool_type", title);
		startActivity(intent);
	}
	
	
	@Override
	public void onStart() {
		super.onStart();
		//开始轮播
		binding.banner.startAutoPlay();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		//结束轮播
		binding.banner.stopAutoPlay();
	}
	
	@Override
	public int getContentViewId() {
		return R.layout.fragment_home;
	}
}
