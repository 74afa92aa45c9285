/*
 * Lists ID-photo size specs in the tab row layout, filling the name, pixel and millimetre text
 * through BaseViewHolder. A clicked row's bean is reported to an ItemClickListener.
 */
package com.evletor.sdk.editimg.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.evletor.sdk.R;
import com.evletor.sdk.editimg.bean.IDPhotoBean;

import java.util.List;

public class IDPhotoTabAdapter1 extends BaseAdapter<IDPhotoBean, BaseViewHolder> {

  public IDPhotoTabAdapter1(List<IDPhotoBean> mData) {
    super(mData);
  }

  /**
   * Appends to the list getData returns, so the new rows are shown.
   */
  public void addAll(List<IDPhotoBean> list) {
    // The constructor's list must be mutable, since rows are written into it before the full
    // rebind.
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
    return R.layout.meij_item_id_photo_tab;
  }

  @Override
  public void onBindBaseViewHolder(@NonNull BaseViewHolder baseViewHolder, final int position) {
    IDPhotoBean entity = getData().get(position);
    String sizeMm = "mm:" + entity.getWidthMm() + "*" + entity.getHeightMm();
    // Labels read like px:295*413 and mm:25*35 for a spec of 295 by 413 pixels and 25 by 35
    // millimetres.
    String sizePx = "px:" + entity.getWidthPx() + "*" + entity.getHeightPx();
    baseViewHolder.setText(R.id.tv_name, entity.getSpecName());
    baseViewHolder.setText(R.id.tv_px, sizePx);
    baseViewHolder.setText(R.id.tv_mm, sizeMm);

    // Replaces the row listener set by BaseAdapter, so only setListener receives clicks, and the
    // position is not passed on.
    baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mListener != null) {
          mListener.onClick(getData().get(position));
        }
      }
    });
  }

  public void setListener(ItemClickListener listener) {
    this.mListener = listener;
  }

  public interface ItemClickListener {

    void onClick(IDPhotoBean bean);
  }

}
