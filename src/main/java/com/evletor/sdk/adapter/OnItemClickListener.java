/*
 * Callback receiving a tapped row's position and the value of type T that describes it.
 */
package com.evletor.sdk.adapter;

public interface OnItemClickListener<T> {
    public void onItemClick(int position, T info);
}
