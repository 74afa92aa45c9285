/*
 * Shows an introduction screen for the tool named by the "tool_type" intent extra. initData binds
 * the view model, reads the extra and closes the screen at once when it is missing or empty.
 * Otherwise it finishes whenever the view model's backSuccess fires, then calls setData to fill
 * the before/after view. Only "hbss" currently loads an image; the other recognised keys fall
 * through with no change.
 */
package com.fenvorix.xiuyan.introduce;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.base.BaseActivity;
import com.fenvorix.xiuyan.databinding.ActivityIntroduceBinding;

public class IntroduceActivity extends BaseActivity<IntroduceVM, ActivityIntroduceBinding> {

    /**
     * Key read from the "tool_type" intent extra, such as "hbss" or "zpqw", and used by setData to
     * choose content.
     */
    private String tool_type;//工具类型

    @Override
    public int getContentViewId() {
        return R.layout.activity_introduce;
    }

    @Override
    public void initData() {
        super.initData();
        binding.setVm(viewModel);
        // Both a null and an empty extra count as missing here, and the return stops setData,
        // which would otherwise switch on a null string.
        tool_type = getIntent().getStringExtra("tool_type");
        if (TextUtils.isEmpty(tool_type)) {
            finish();
            return;
        }
        // Any value posted to backSuccess closes the screen, whether true or false.
        viewModel.backSuccess.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                finish();
            }
        });
        setData();
    }

    private void setData() {
        // An unmatched key has no default branch, so the before/after view keeps whatever the
        // layout gives it.
        switch (tool_type) {
            case "hbss":
                // Decodes the bundled before-image from the mipmap resources on the main thread at
                // its full size.
                binding.beforeAfter.setBeforeImage(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_hbss_befor));
                break;
            case "zpqw":
                break;
            case "lzpxf":
                break;
            case "wsfd":
                break;
            case "jrtx":
            case "xgcc":
            case "jypt":
            case "kthbj":
            case "slfm":
            case "xcb":
            case "sczq":
            case "ztxt":
            case "zpdql":
            case "zjz":
            case "zpbk":
            case "tpys":
            case "gszh":
            case "kttx":
            case "fgzh":
            case "xbzh":
            case "nlzh":
            case "AIhh":
                break;
        }
    }
}
