/*
 * Lists ID-photo size specs, showing each row's name with its pixel and millimetre dimensions. Row
 * clicks go to an ItemClickListener with the bean and its position.
 */
package com.evletor.sdk.editimg.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;

import com.evletor.sdk.R;
import com.evletor.sdk.editimg.bean.IDPhotoBean;

import java.util.List;

public class IDPhotoAdapter extends BaseAdapter<IDPhotoBean, BaseViewHolder> {

  public IDPhotoAdapter(List<IDPhotoBean> mData) {
    super(mData);
  }

  /**
   * Adds to the list getData returns, so the new rows are shown.
   */
  public void addAll(List<IDPhotoBean> list) {
    // The list passed to the constructor must be mutable, because addAll writes into it; a full
    // rebind follows.
    getData().addAll(list);
    notifyDataSetChanged();
  }

  ItemClickListener mListener;

  @Override
  protected BaseViewHolder getViewHolder(int itemType, View itemView) {
    return new BaseViewHolder(itemView);
  }

  @Override
  protected int getItemViewLayoutResId(int itemType) {
    return R.layout.meij_item_id_photo;
  }

  @Override
  public void onBindBaseViewHolder(@NonNull BaseViewHolder baseViewHolder,
      @SuppressLint("RecyclerView") final int position) {
    baseViewHolder.setText(R.id.tvName, getData().get(position).getSpecName());
    // The description reads pixels first, then millimetres: a 295x413 px, 25x35 mm spec shows as
    // 295x413px | 25x35mm.
    String sizeMm = getData().get(position).getWidthMm() + "x" + getData().get(position).getHeightMm()
        + "mm";
    String sizePx = getData().get(position).getWidthPx() + "x" + getData().get(position).getHeightPx()
        + "px";
    baseViewHolder.setText(R.id.tvDesc, sizePx + " | " + sizeMm);
    // Replaces the listener BaseAdapter set just before, so setOnItemViewClickListener has no
    // effect on these rows and only setListener receives clicks.
    baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mListener != null) {
          mListener.onClick(getData().get(position), position);
        }
      }
    });
  }

  public void setListener(ItemClickListener listener) {
    this.mListener = listener;
  }

  public interface ItemClickListener {

    void onClick(IDPhotoBean bean, int position);
  }

}
