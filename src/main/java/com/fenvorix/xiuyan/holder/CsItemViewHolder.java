/*
 * Holds the generated customer-service item binding for a RecyclerView row, passing the binding's
 * root view to the base holder so an adapter can reach the row's views through getBinding.
 */
package com.fenvorix.xiuyan.holder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvorix.xiuyan.databinding.ItemCustomerServiceBinding;

/**
 * description : adapter中item的ViewHolder
 */
public class CsItemViewHolder extends RecyclerView.ViewHolder{
	
	private ItemCustomerServiceBinding binding;
	public CsItemViewHolder(@NonNull ItemCustomerServiceBinding binding) {
		super(binding.getRoot());
		this.binding = binding;
	}
	
	public ItemCustomerServiceBinding getBinding() {
		return binding;
	}
	
	public void setBinding(ItemCustomerServiceBinding binding) {
		this.binding = binding;
	}
}
