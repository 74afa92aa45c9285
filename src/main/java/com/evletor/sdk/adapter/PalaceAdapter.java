/*
 * Shows a fixed row of icon buttons and highlights one of them. The type value picks one of three
 * sets, and each set is a pair of normal and pressed image arrays. getItemCount sizes the list
 * from the normal array of the chosen set, and refresh loads either the pressed or the normal icon
 * for each position with Glide. A tap reports its position to the registered listener, stores it
 * as press and rebinds every item, so only the new position shows its pressed icon. Taps do
 * nothing until setMOnItemClickListener has been called.
 */
package com.evletor.sdk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evletor.sdk.R;

public class PalaceAdapter extends RecyclerView.Adapter<PalaceAdapter.ViewHolder> {

    private int type;//0代表长宽比 1代表宫格模版 2代表坐位按钮
    private LayoutInflater mLayoutInflater;
    private MOnItemClickListener mOnItemClickListener;
    /**
     * The position that shows its pressed icon. It starts at the constructor value and is
     * overwritten on each handled tap; a value outside 0..count-1, such as -1, leaves every item
     * on its normal icon.
     */
    private int press;
    /**
     * Each normal array lines up index by index with its _press array, so position n uses entry n
     * of both arrays; the two arrays of a set need the same length and order, because only the
     * normal one sizes the list.
     */
    private Integer[] proportionImg={R.mipmap.icon_modify_dimensions_02, R.mipmap.icon_modify_dimensions_05, R.mipmap.icon_modify_dimensions_07,R.mipmap.icon_modify_dimensions_01};
    private Integer[] proportionImgPress={R.mipmap.icon_modify_dimensions_02_press, R.mipmap.icon_modify_dimensions_05_press, R.mipmap.icon_modify_dimensions_07_press,R.mipmap.icon_modify_dimensions_01_press};
    private Integer[] latticeImg={ R.mipmap.icon_lattice_two, R.mipmap.icon_lattice_three, R.mipmap.icon_lattice_four, R.mipmap.icon_lattice_six, R.mipmap.icon_lattice_nine};
    private Integer[] latticeImgPress={ R.mipmap.icon_lattice_two_press, R.mipmap.icon_lattice_three_press, R.mipmap.icon_lattice_four_press, R.mipmap.icon_lattice_six_press, R.mipmap.icon_lattice_nine_press};
    private Integer[] numberImg={ R.mipmap.icon_number_no, R.mipmap.icon_number_01, R.mipmap.icon_number_02, R.mipmap.icon_number_03};
    private Integer[] numberImgPress={ R.mipmap.icon_number_no_press, R.mipmap.icon_number_01_press, R.mipmap.icon_number_02_press, R.mipmap.icon_number_03_press};



    /**
     * Nothing else assigns type, so it fixes the icon set for the adapter's whole life; press sets
     * which position starts highlighted.
     */
    public PalaceAdapter(int type,int press) {
        super();
        this.type=type;
        this.press=press;

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;

        ViewHolder(View view) {
            super(view);
            mImageView = view.findViewById(R.id.image_type);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent's context and reused for every later
        // item.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        View itemView = mLayoutInflater.inflate(R.layout.meij_item_palace,
                parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The icon is chosen from the current press on each bind, so the rebind after a tap
        // redraws every row with the updated highlight.
        refresh(holder,position);


        // A new listener is set on every bind and captures this bind's position; the next rebind
        // replaces it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the tap is ignored entirely, so the highlight does not move
                // either.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                    // press changes only after the callback, so the old highlight is still in
                    // place during onItemClick; the full rebind then swaps the icons of both the
                    // old and the new position.
                    press=position;
                    notifyDataSetChanged();
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        int count=0;
        // An unknown type leaves count at 0, so nothing is shown and refresh is never reached.
        switch (type){
            case 0:
                count= proportionImg.length;
                break;
            case 1:
                count=latticeImg.length;
                break;
            case 2:
                count=numberImg.length;
                break;
        }
        return count;
    }

    public interface MOnItemClickListener {
        void onItemClick(int position);
    }

    public void setMOnItemClickListener(MOnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private void refresh(ViewHolder holder,int position){
        Integer img = 0;


          // Example: with type 1 and press 2, position 2 loads the third pressed grid icon, and
          // positions 0, 1, 3 and 4 load their normal icons.
          if(press==position) {
            switch (type) {
                case 0:
                    img = proportionImgPress[position];
                    break;
                case 1:
                    img = latticeImgPress[position];
                    break;
                case 2:
                    img = numberImgPress[position];
                    break;
            }
        }else {
              switch (type) {
                  case 0:
                      img = proportionImg[position];
                      break;
                  case 1:
                      img = latticeImg[position];
                      break;
                  case 2:
                      img = numberImg[position];
                      break;
              }
          }
            Glide.with(holder.itemView).load(img).into(holder.mImageView);

    }

}
