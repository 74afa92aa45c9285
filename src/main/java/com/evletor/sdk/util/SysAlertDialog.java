package com.evletor.sdk.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.evletor.sdk.R;
import com.evletor.sdk.widget.ExtProgressDialog;

/**
 * The SDK's blocking loading dialog (one at a time) and its progress dialog.
 */
public class SysAlertDialog {

    private static Dialog loadingDialog;

    /** Shows the loading animation with message, replacing a loading dialog already shown. */
    public static void showLoadingDialog(Context context, String message) {
        cancelLoadingDialog();
        Dialog dialog = new Dialog(context, R.style.meij_common_dialog);
        dialog.setContentView(R.layout.meij_loading_dialog);
        TextView text = dialog.findViewById(R.id.loadingText);
        text.setText(message);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        loadingDialog = dialog;
        dialog.show();
    }

    public static void cancelLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public static ExtProgressDialog showProgressDialog(Context context, String message, boolean canceledOnTouchOutside,
                                                       boolean cancelable) {
        return showProgressDialog(context, message, canceledOnTouchOutside, cancelable, null);
    }

    /** Shows a progress dialog (0..100 unless setMax changes it) with message. */
    public static ExtProgressDialog showProgressDialog(Context context, String message, boolean canceledOnTouchOutside,
                                                       boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        ExtProgressDialog dialog = new ExtProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }
}
