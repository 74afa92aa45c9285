/*
 * Holds the generated home-tools item binding for a RecyclerView row; the constructor hands the
 * binding's root to the base holder, and getBinding gives the adapter the row's views.
 */
package com.fenvorix.xiuyan.holder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvorix.xiuyan.databinding.ItemHomeToolsBinding;

/**
 * description : adapter中item的ViewHolder
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
	
	private ItemHomeToolsBinding binding;
	public ItemViewHolder(@NonNull ItemHomeToolsBinding binding) {
		super(binding.getRoot());
		this.binding = binding;
	}
	
	public ItemHomeToolsBinding getBinding() {
		return binding;
	}
	
	public void setBinding(ItemHomeToolsBinding binding) {
		this.binding = binding;
	}
}
