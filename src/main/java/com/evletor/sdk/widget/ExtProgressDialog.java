/*
 * Wraps a Dialog around an inflated MeijProgressDialogBinding; the message, max and progress calls
 * pass straight through to its tvMessage and pbProgress views, so they follow whatever rules
 * pbProgress applies.
 */
package com.evletor.sdk.widget;

import android.app.Dialog;
import android.content.Context;

import com.evletor.sdk.R;
import com.evletor.sdk.databinding.MeijProgressDialogBinding;

/**
 * A dialog with a message and a ring showing the progress of a download; the close icon cancels it.
 */
public class ExtProgressDialog extends Dialog {

    private final MeijProgressDialogBinding binding;

    public ExtProgressDialog(Context context) {
        super(context, R.style.meij_common_dialog);
        binding = MeijProgressDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // cancel() also fires any cancel listener set on the dialog, before it is dismissed.
        binding.imgclose.setOnClickListener(v -> cancel());
    }

    public void setMessage(CharSequence message) {
        binding.tvMessage.setText(message);
    }

    public int getMax() {
        return binding.pbProgress.getMax();
    }

    public void setMax(int max) {
        binding.pbProgress.setMax(max);
    }

    public int getProgress() {
        return binding.pbProgress.getProgress();
    }

    public void setProgress(int progress) {
        binding.pbProgress.setProgress(progress);
    }
}
