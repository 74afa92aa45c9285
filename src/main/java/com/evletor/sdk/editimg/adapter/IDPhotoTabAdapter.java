/*
 * Shows the size specs of one photo type as tabs and keeps a single highlighted tab: white text on
 * the selected background, blue text on the unselected one. The starting selection and the active
 * type come from MeijIDPhotoMakeActivity, so highlighting shows only when typeIndex equals the
 * activity's selected type. A click records the new position and tells the listener. It then
 * recolours the clicked row and the previously highlighted row in place through lastHolder,
 * instead of rebinding.
 */
package com.evletor.sdk.editimg.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evletor.sdk.R;
import com.evletor.sdk.adapter.BaseRVAdapter;
import com.evletor.sdk.editimg.MeijIDPhotoMakeActivity;
import com.evletor.sdk.editimg.bean.IDPhotoBean;

import java.util.ArrayList;
import java.util.List;

public class IDPhotoTabAdapter extends BaseRVAdapter<IDPhotoTabAdapter.ViewHolder> {

  private List<IDPhotoBean> data;
  ItemClickListener mListener;
  private LayoutInflater mLayoutInflater;
  /**
   * Row index of the highlighted spec, -1 for none; seeded from the activity's selected size when
   * the adapter is built.
   */
  private int selectedPos = -1;
  private int typeIndex = -1;
  private int meij_blue;
  private int meij_white;
  /**
   * Holder last drawn as selected, kept so the next click can reset its colours without a notify
   * call.
   */
  private ViewHolder lastHolder;


  /**
   * Replaces the contents rather than appending. selectedPos is kept, so the same index stays
   * highlighted in the new list.
   */
  public void addAll(List<IDPhotoBean> list) {
    data.clear();
    data.addAll(list);
    notifyDataSetChanged();
  }

  public IDPhotoTabAdapter(Context context, int typeIndex) {
    this.typeIndex = typeIndex;
    this.selectedPos = MeijIDPhotoMakeActivity.Companion.getSelectedSize();
    this.data = new ArrayList<>();
    // Resources.getColor with a theme argument exists from API 23; older releases use the
    // single-argument form.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      this.meij_blue = context.getResources()
          .getColor(R.color.meij_blue, null);
      this.meij_white = context.getResources()
          .getColor(R.color.meij_white, null);
    } else {
      this.meij_blue = context.getResources()
          .getColor(R.color.meij_blue);
      this.meij_white = context.getResources()
          .getColor(R.color.meij_white);
    }
  }

  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // The inflater is created once from the first parent's context and reused for later rows.
    if (this.mLayoutInflater == null) {
      this.mLayoutInflater = LayoutInflater.from(parent.getContext());
    }

    View view = this.mLayoutInflater.inflate(R.layout.meij_item_id_photo_tab, parent, false);
    ViewHolder viewHolder = new ViewHolder(view);
    return viewHolder;
  }

  public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int _position) {
    final IDPhotoBean entity = this.data.get(_position);
    final String sizeMm = "mm:" + entity.getWidthMm() + "*" + entity.getHeightMm();
    final String sizePx = "px:" + entity.getWidthPx() + "*" + entity.getHeightPx();
    holder.tvName.setText(entity.getSpecName());
    holder.tvPx.setText(sizePx);
    holder.tvMm.setText(sizeMm);
    // When this adapter's type is not the active one, every row is drawn unselected, even the row
    // at selectedPos.
    if (typeIndex == MeijIDPhotoMakeActivity.Companion.getSelectedType()) {
      if (selectedPos == _position) {//选中
        // Remembered so a later click can reset this row. Every other row gets the unselected
        // look, which clears colours left over from recycling.
        lastHolder = holder;
        holder.itemView.setBackgroundResource(R.drawable.meij_shape_idphoto_selected);
        holder.tvName.setTextColor(meij_white);
        holder.tvPx.setTextColor(meij_white);
        holder.tvMm.setTextColor(meij_white);
      } else {
        holder.itemView.setBackgroundResource(R.drawable.meij_shape_idphoto_unselected);
        holder.tvName.setTextColor(meij_blue);
        holder.tvPx.setTextColor(meij_blue);
        holder.tvMm.setTextColor(meij_blue);
      }
    } else {
      holder.itemView.setBackgroundResource(R.drawable.meij_shape_idphoto_unselected);
      holder.tvName.setTextColor(meij_blue);
      holder.tvPx.setTextColor(meij_blue);
      holder.tvMm.setTextColor(meij_blue);
    }

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Without a listener the click changes nothing, including the selection.
        if (mListener != null) {
          // Colors are changed directly instead of through notify. The old row is reset through
          // lastHolder, unless it is the same holder when the selected row is clicked again.
          selectedPos = _position;
          mListener.onClick(entity, selectedPos);
          holder.itemView.setBackgroundResource(R.drawable.meij_shape_idphoto_selected);
          holder.tvName.setTextColor(meij_white);
          holder.tvPx.setTextColor(meij_white);
          holder.tvMm.setTextColor(meij_white);
          if (lastHolder != null && lastHolder != holder) {
            lastHolder.itemView.setBackgroundResource(R.drawable.meij_shape_idphoto_unselected);
            lastHolder.tvName.setTextColor(meij_blue);
            lastHolder.tvPx.setTextColor(meij_blue);
            lastHolder.tvMm.setTextColor(meij_blue);
          }
          lastHolder = holder;
        }
      }
    });

  }

  public int getItemCount() {
    return this.data.size();
  }

  class ViewHolder extends RecyclerView.ViewHolder {

    TextView tvName;
    TextView tvPx;
    TextView tvMm;

    ViewHolder(View itemView) {
      super(itemView);
      this.tvName = itemView.findViewById(R.id.tv_name);
      this.tvPx = itemView.findViewById(R.id.tv_px);
      this.tvMm = itemView.findViewById(R.id.tv_mm);
    }
  }

  public void setListener(ItemClickListener listener) {
    mListener = listener;
  }

  public interface ItemClickListener {

    void onClick(IDPhotoBean bean, int position);
  }
}
