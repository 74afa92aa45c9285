/*
 * Builds dialogs in two styles. createDialog, simpleDialog and NoPermissionDialog wrap
 * AlertDialog.Builder and return the dialog without showing it, so the caller must call show().
 * onLimitDialog and onReminDialog inflate custom layouts with the SimpleDialog style, wire their
 * buttons to dismiss, and show the dialog at once. The reminder dialog hands its type argument
 * back through OnReminListener when its go button is pressed.
 */
package com.huantansheng.easyphotos.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.huantansheng.easyphotos.R;

public class DialogUtils {
        /**
         * Full-control variant: besides both buttons, the caller decides whether back or outside
         * touches cancel the dialog and can observe both cancel and dismiss.
         */
        public static Dialog createDialog(Context context, String title, String message,
                                          String negativeTxt, DialogInterface.OnClickListener negativeListener,
                                          String positiveTxt, DialogInterface.OnClickListener positiveListener,
                                          boolean cancelable, DialogInterface.OnCancelListener cancelListener,
                                          DialogInterface.OnDismissListener dismissListener) {
                return new AlertDialog.Builder(context)
                        .setTitle(title)
                        .setMessage(message)
                        .setNegativeButton(negativeTxt, negativeListener)
                        .setPositiveButton(positiveTxt, positiveListener)
                        .setCancelable(cancelable)
                        .setOnCancelListener(cancelListener)
                        .setOnDismissListener(dismissListener)
                        .create();

        }

        /**
         * Leaves cancelability at the builder's default of true and sets no cancel or dismiss
         * listeners.
         */
        public static Dialog simpleDialog(Context context, String title, String message,
                                          String negativeTxt, DialogInterface.OnClickListener negativeListener,
                                          String positiveTxt, DialogInterface.OnClickListener positiveListener) {
                return new AlertDialog.Builder(context)
                        .setTitle(title)
                        .setMessage(message)
                        .setNegativeButton(negativeTxt, negativeListener)
                        .setPositiveButton(positiveTxt, positiveListener)
                        .create();
        }

        /**
         * The negative button has a null listener, so pressing it only closes the dialog; activity
         * is final so the anonymous listener can capture it.
         */
        public static Dialog NoPermissionDialog(final Activity activity,String title,String msg, String negativeTxt,
                                                String positiveTxt) {
                return new AlertDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage(msg)
                        .setNegativeButton(negativeTxt, null)
                        .setPositiveButton(positiveTxt, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                        // Opens the system's app management settings screen, not a
                                        // page for this app alone.
                                        activity.startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
                                }
                        })
                        .create();
        }


        public  static void onLimitDialog(final Context context, String msg){
                // The layout must contain tvContent and tvKnew, which are looked up by id right
                // after setContentView.
                final Dialog dialog = new Dialog(context, R.style.SimpleDialog);
                dialog.setContentView(R.layout.layout_img_limit);
                TextView tvContent=(TextView)dialog.findViewById(R.id.tvContent);
                // The tvKnew button's only action is to close the dialog.
                dialog.findViewById(R.id.tvKnew).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                dialog.dismiss();
                        }
                });
                // A null or empty msg keeps the layout's own text.
                if(!TextUtils.isEmpty(msg)){
                        tvContent.setText(msg);
                }
                dialog.show();
        }

        /**
         * type is not used by the dialog itself; it is passed back unchanged to the listener, so
         * one listener can tell callers apart.
         */
        public  static void onReminDialog(final Context context, String msg,final int type,final OnReminListener reminListener){
                final Dialog dialog = new Dialog(context, R.style.SimpleDialog);
                dialog.setContentView(R.layout.layout_remin_size);
                TextView tvContent=(TextView)dialog.findViewById(R.id.tvRemind);
                // The tvNo button closes the dialog without calling the listener.
                dialog.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                dialog.dismiss();
                        }
                });
                dialog.findViewById(R.id.tvGoto).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // reminListener may be null; the dialog is dismissed either way,
                                // after the callback runs.
                                if(reminListener!=null){
                                        reminListener.onClicked(type);
                                }
                                dialog.dismiss();
                        }
                });
                // As in onLimitDialog, a null or empty msg leaves the layout's default text in
                // tvRemind.
                if(!TextUtils.isEmpty(msg)){
                        tvContent.setText(msg);
                }
                dialog.show();
        }

        /**
         * Callback for the tvGoto button of onReminDialog, receiving the type that was passed in.
         */
        public  interface OnReminListener{
                void onClicked(int type);
        }
}
