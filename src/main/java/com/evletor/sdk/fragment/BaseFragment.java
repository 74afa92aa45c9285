/*
 * Base fragment that inflates the layout chosen by getLayoutId, passes the root to initView, then
 * returns it. Subclasses supply both methods, and $ finds child views inside that stored root.
 */
package com.evletor.sdk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    protected String TAG = BaseFragment.class.getName();

    protected View mRoot;

    public abstract int getLayoutId();

    /**
     * @param rootView 布局的rootView
     */
    public abstract void initView(View rootView);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The false argument leaves attaching the view to the fragment manager; mRoot must be set
        // before initView or $ runs.
        mRoot = inflater.inflate(getLayoutId(), container, false);
        initView(mRoot);
        return mRoot;
    }

    public <T extends View> T $(int id){
        return mRoot.findViewById(id);
    }
}
