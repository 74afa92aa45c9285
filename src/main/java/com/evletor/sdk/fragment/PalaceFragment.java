/*
 * Shows a horizontal row of items for one type and reports a change of selection through EventBus
 * as an EventPalace carrying the type and the chosen position. The type comes from the "type"
 * argument, and press holds the current selection. Analytics page start and end are recorded in
 * onResume and onPause under the same page name.
 */
package com.evletor.sdk.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evletor.sdk.R;
import com.evletor.sdk.adapter.PalaceAdapter;
import com.evletor.sdk.event.EventPalace;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class PalaceFragment extends BaseFragment {

    RecyclerView listviewPalace;
    private  int type = 0;
    PalaceAdapter adapter;

    /**
     * Index of the selected item, starting at 0.
     */
    private int press=0;

    public static PalaceFragment newInstance(int type) {
        Bundle args = new Bundle();
        PalaceFragment fragment = new PalaceFragment();
        args.putInt("type",type);

        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.meij_fragment_palace;
    }

    @Override
    public void initView(View view) {
        listviewPalace = view.findViewById(R.id.listview_palace);
        type = getArguments().getInt("type",0);
        Log.i("MyTAG","--------------type:"+type);
        LinearLayoutManager layoutmanager  = new LinearLayoutManager(requireActivity());
        layoutmanager.setOrientation(RecyclerView.HORIZONTAL);
        listviewPalace.setLayoutManager(layoutmanager);
        adapter = new PalaceAdapter(type, press);
        listviewPalace.setAdapter(adapter);
        adapter.setMOnItemClickListener(new PalaceAdapter.MOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Log.i("MyTAG","----------------type:"+type+",position:"+position);
                // Only a change of selection is broadcast. With press at 0, tapping item 0 does
                // nothing, while tapping item 2 sets press to 2 and posts EventPalace(type, 2).
                if(position!=press){
                    press=position;
                    EventBus.getDefault().post(new EventPalace(type,position));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PalaceFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PalaceFragment");
    }
}
