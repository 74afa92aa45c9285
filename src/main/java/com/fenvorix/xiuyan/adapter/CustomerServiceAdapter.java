/*
 * Binds ServiceBean contacts into ItemCustomerServiceBinding rows held by CsItemViewHolder.
 * onBindViewHolder sets the bean as the row's data variable and runs the bindings at once; only
 * the row's btnService button reports clicks, with its current adapter position and bean.
 */
package com.fenvorix.xiuyan.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.evletor.sdk.adapter.OnItemClickListener;
import com.fenvorix.xiuyan.data.ServiceBean;
import com.fenvorix.xiuyan.databinding.ItemCustomerServiceBinding;
import com.fenvorix.xiuyan.holder.CsItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Customer-service contacts; the row's button reports its position and contact.
 */
public class CustomerServiceAdapter extends RecyclerView.Adapter<CsItemViewHolder> {
    private List<ServiceBean> dataList = new ArrayList<>();
    private OnItemClickListener<ServiceBean> onItemClickListener;

    @SuppressLint("NotifyDataSetChanged")
    public void setDataList(List<ServiceBean> dataList) {
        // Keeps the caller's list itself rather than a copy, then redraws every row; later changes
        // to that list show only after another notify.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<ServiceBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Binding adapter for an imgRes attribute in the layouts: the integer is set as a drawable
     * resource id on the ImageView.
     */
    @BindingAdapter("imgRes")
    public static void setImgRes(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    @NonNull
    @Override
    public CsItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CsItemViewHolder(ItemCustomerServiceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CsItemViewHolder holder, int position) {
        ServiceBean bean = dataList.get(position);
        holder.getBinding().setData(bean);
        // Runs the binding now rather than on the next frame, so a recycled row shows the new bean
        // before it is drawn.
        holder.getBinding().executePendingBindings();
        holder.getBinding().btnService.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getBindingAdapterPosition(), bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
