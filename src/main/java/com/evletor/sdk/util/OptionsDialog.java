package com.evletor.sdk.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.evletor.sdk.R;
import com.evletor.sdk.databinding.MeijCommonDialogOptionsBinding;

/**
 * A title, a message and cancel/sure buttons (meij_common_dialog_options); either button closes it.
 */
public class OptionsDialog extends Dialog {

    public OptionsDialog(@NonNull Context context) {
        super(context, R.style.meij_common_dialog);
    }

    public static OptionsDialog create(Context context, String title, String message, boolean cancelable,
                                       boolean canceledOnTouchOutside, PopupDialogListener listener) {
        return create(context, title, message, cancelable, canceledOnTouchOutside, listener, null);
    }

    public static OptionsDialog create(Context context, String title, String message, boolean cancelable,
                                       boolean canceledOnTouchOutside, PopupDialogListener listener,
                                       DialogInterface.OnDismissListener dismissListener) {
        OptionsDialog dialog = new OptionsDialog(context);
        MeijCommonDialogOptionsBinding binding = MeijCommonDialogOptionsBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(binding.getRoot());
        binding.tvTitle.setText(title);
        binding.tvMessage.setText(message);
        binding.btnSure.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onDialogSure();
            }
        });
        binding.btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onDialogCancel();
            }
        });
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnDismissListener(dismissListener);
        return dialog;
    }
}
