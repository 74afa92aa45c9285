package com.fenvorix.xiuyan;

/**
 * Variable ids of the data-binding layouts (normally generated): alphabetical, as the Impl classes
 * use them as literals.
 */
public class BR {
    /**
     * In data binding, _all (0) stands for every variable at once.
     */
    public static final int _all = 0;
    public static final int data = 1;
    public static final int onClick = 2;
    public static final int viewModel = 3;
    public static final int vm = 4;
}
