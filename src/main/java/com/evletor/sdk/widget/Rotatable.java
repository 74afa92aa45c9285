/*
 * Declares one method for objects that take an orientation value.
 */
package com.evletor.sdk.widget;

public interface Rotatable {
    public void setOrientation(int orientation);
}
