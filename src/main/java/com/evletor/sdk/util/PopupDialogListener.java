package com.evletor.sdk.util;

/**
 * The two buttons of an OptionsDialog.
 */
public interface PopupDialogListener {
    void onDialogSure();

    void onDialogCancel();
}
