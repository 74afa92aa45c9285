// Stand-in for the SegmentedControl library's SegmentedControlItem: one named segment.
package com.dld.view;

public class SegmentedControlItem {
    private final String name;

    public SegmentedControlItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
