/*
 * Generic RecyclerView adapter. onCreateViewHolder inflates the layout the subclass names for the
 * view type and asks the subclass to wrap it in a holder. onBindViewHolder attaches a whole-row
 * click listener, then hands the rest of the binding to onBindBaseViewHolder. Rows come from a
 * caller-supplied list held by reference, which getData, setData and getItemCount all share.
 */
package com.evletor.sdk.editimg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseAdapter<ItemType, VH extends BaseViewHolder> extends
    RecyclerView.Adapter<VH> {

  /**
   * Must be non-null before the first layout, since getItemCount reads its size directly.
   */
  private List<ItemType> mData;

  public BaseAdapter(List<ItemType> mData) {
    this.mData = mData;
  }

  @Override
  public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int itemType) {
    //创建对应的ViewHolder;
    LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
    //解析出xml下的view布局
    View itemView = inflater.inflate(getItemViewLayoutResId(itemType), viewGroup, false);
    //实例化ViewHolder，这里的具体实现交给子类实现;
    return getViewHolder(itemType, itemView);
  }

  @Override
  public void onBindViewHolder(@NonNull final VH baseViewHolder, final int position) {
    //这里设置item的点击监听事件;
    final ItemType item = getData().get(position);
    // Set before onBindBaseViewHolder runs, so a subclass that sets its own itemView listener
    // replaces this one.
    baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mOnItemViewClickListener != null) {
          // The position is read at click time, so a click that lands during removal or a pending
          // layout gets NO_POSITION and is dropped.
          int currentPosition = baseViewHolder.getAdapterPosition();
          if (currentPosition != RecyclerView.NO_POSITION) {
            mOnItemViewClickListener.onClick(currentPosition, item);
          }
        }
      }
    });
    //这里让子类处理；
    onBindBaseViewHolder(baseViewHolder, position);
  }

  public abstract void onBindBaseViewHolder(@NonNull VH baseViewHolder, int position);

  @Override
  public int getItemCount() {
    return mData.size();
  }

  public List<ItemType> getData() {
    return mData;
  }

  /**
   * Does not notify the RecyclerView; call a notify method afterwards for the rows to refresh.
   */
  public BaseAdapter<ItemType, VH> setData(List<ItemType> mData) {
    this.mData = mData;
    return this;
  }

  protected abstract VH getViewHolder(int itemType, View itemView);

  protected abstract int getItemViewLayoutResId(int itemType);

  private OnItemViewClickListener<ItemType> mOnItemViewClickListener;

  public BaseAdapter<ItemType, VH> setOnItemViewClickListener(
      OnItemViewClickListener<ItemType> listener) {
    this.mOnItemViewClickListener = listener;
    return this;
  }

  public OnItemViewClickListener getOnItemViewClickListener() {
    return mOnItemViewClickListener;
  }

  public interface OnItemViewClickListener<ItemType> {

    void onClick(int position, ItemType itemType);
  }

}
