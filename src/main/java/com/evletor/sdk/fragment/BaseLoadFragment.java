package com.evletor.sdk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A fragment that loads its content the first time it is shown (resumed) rather than when it is
 * created: in a pager with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the current page resumes.
 * A page whose view was destroyed loads again when it is shown next.
 */
public abstract class BaseLoadFragment extends Fragment {

    /**
     * This goes back to false in onDestroyView, so a rebuilt view loads again.
     */
    private boolean loaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // createView, initView and initListener all run before the view is returned.
        View view = createView(inflater, container, savedInstanceState);
        initView(view);
        initListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment hidden by a transaction still resumes. It is skipped here and loads at a
        // later onResume while visible.
        if (!loaded && !isHidden()) {
            // The flag is set before the call, so each view gets one lazyLoad.
            loaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The new view that comes with the next onCreateView starts without data.
        loaded = false;
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initView(View view);

    protected abstract void initListener();

    /** Called once the page is first shown; the list and its loading are set up here. */
    protected abstract void lazyLoad();
}
