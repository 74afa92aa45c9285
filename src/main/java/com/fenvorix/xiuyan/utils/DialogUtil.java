/*
 * Builds the app's consent and confirmation dialogs on the custom_dialog style, each from a layout
 * whose views are wired up in code. The agreement dialogs fill a body text view with a
 * SpannableStringBuilder, find link phrases by indexOf and attach ClickableSpans that open
 * WebViewActivity with an "id" read from PreferencesRepository and a "title". The first initDialog
 * depends on the stored FLAG_USER_PRIVACY flag and sets it when the user agrees, so after that it
 * returns null. Button outcomes go back to the caller through the LoginDialog and CustomListener
 * callbacks.
 */
package com.fenvorix.xiuyan.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evletor.common.prefrences.PreferencesRepository;
import com.evletor.sdk.base.MeijConfig;
import com.fenvorix.xiuyan.R;
import com.fenvorix.xiuyan.base.Cons;
import com.fenvorix.xiuyan.webview.WebViewActivity;

/**
 * @Description 对话框工具类
 */
public class DialogUtil {

    //初始化对话框
    public static Dialog initDialog(final Activity activity){
        // The dialog is built only while the privacy flag is unset or false; otherwise the method
        // returns null. Unlike the two-argument overload, it never calls show(), so the caller
        // must show the returned dialog.
        if(!PreferencesRepository.getDefaultInstance().getBoolean(Cons.FLAG_USER_PRIVACY, false)){
            final Dialog dialog = new Dialog(activity, R.style.custom_dialog);
            dialog.setContentView(R.layout.layout_login_dialog);
            final TextView contentView =  dialog.findViewById(R.id.tvContent);
            final TextView tv_exit =  dialog.findViewById(R.id.tv_exit);
            final TextView tv_sub =  dialog.findViewById(R.id.tv_sub);
            ClickableSpan CS1 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    // The intent is built from the clicked view's context, so it starts from
                    // whatever context hosts the text view rather than from the captured activity.
                    Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                    // The page id is read when the link is tapped, not when the dialog is built,
                    // so a later change to the stored "agreement" value is picked up; an absent
                    // key yields an empty id.
                    intent.putExtra("id", PreferencesRepository.getDefaultInstance().getString("agreement", ""));
                    intent.putExtra("title", "用户协议");
                    view.getContext().startActivity(intent);
                }
            };
            ClickableSpan CS2 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                    intent.putExtra("id", PreferencesRepository.getDefaultInstance().getString("privacy", ""));
                    intent.putExtra("title", "隐私政策");
                    view.getContext().startActivity(intent);
                }
            };
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("请你务必审慎阅读、充分理解“服务与隐私政策”各条款,包括但不限于:为了向你提供即时通讯、内容分享等服务,我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。\n你可阅读《用户协议》和《隐私政策》了解详细信息。如你同意，请点击同意开始接受我们的服务。");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.app_color));
            // indexOf returns the first match and the end index is exclusive, so +6 spans exactly
            // the six characters of 《用户协议》, book-title marks included.
            builder.setSpan(colorSpan,builder.toString().indexOf("《用户协议》"),builder.toString().indexOf("《用户协议》")+6,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(colorSpan,builder.toString().indexOf("《隐私政策》"),builder.toString().indexOf("《隐私政策》")+6,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The clickable span covers the same range as the colour span; taps reach it only
            // because of the LinkMovementMethod set below.
            builder.setSpan(CS1,builder.toString().indexOf("《用户协议》"),builder.toString().indexOf("《用户协议》")+6,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(CS2,builder.toString().indexOf("《隐私政策》"),builder.toString().indexOf("《隐私政策》")+6,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentView.setText(builder);
            // Without this movement method the ClickableSpans render but never receive clicks.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            tv_exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Declining closes the dialog and also finishes the host activity.
                    activity.finish();
                }
            });
            tv_sub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Once this is true, later calls to this overload return null instead of a
                    // dialog.
                    PreferencesRepository.getDefaultInstance().setBoolean(Cons.FLAG_USER_PRIVACY, true);
                    MeijConfig.setTryNumb(1);

                }
            });

            return dialog;
        }else {
            return null;
        }

    }

    /**
     * Shows a non-cancelable reminder with two links and calls loginDialog.loginDialog() only if
     * the user taps yes.
     */
    public static Dialog initDialog(final Activity activity,final LoginDialog loginDialog){
        final Dialog dialog = new Dialog(activity, R.style.custom_dialog);
        dialog.setContentView(R.layout.layout_remind_dialog);
        // With cancelable false, the back key and outside touches cannot close the dialog, so only
        // tvCancel or tvYes dismisses it.
        dialog.setCancelable(false);
        final TextView contentView =  dialog.findViewById(R.id.tvContent);
        final TextView tvCancel =  dialog.findViewById(R.id.tvCancel);
        final TextView tvYes =  dialog.findViewById(R.id.tvYes);
        ClickableSpan CS1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                intent.putExtra("id", PreferencesRepository.getDefaultInstance().getString("agreement", ""));
                intent.putExtra("title", "用户协议");
                view.getContext().startActivity(intent);
            }
        };
        ClickableSpan CS2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                intent.putExtra("id", PreferencesRepository.getDefaultInstance().getString("privacy", ""));
                intent.putExtra("title", "隐私政策");
                view.getContext().startActivity(intent);
            }
        };
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("我们很注重用户隐私的保护，请阅读并同意用户注册协议和隐私政策，我们会竭诚保护您的权益。");
        // 用户注册协议 is six characters, hence +6; the phrase appears once in the text, so indexOf
        // finds the only occurrence.
        builder.setSpan(CS1,builder.toString().indexOf("用户注册协议"),builder.toString().indexOf("用户注册协议")+6,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This span repaints its range in app_color and clears the underline flag on the paint,
        // drawing over the same range as the clickable span.
        builder.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(activity.getResources().getColor(R.color.app_color));
                ds.setUnderlineText(false);
            }
        },builder.toString().indexOf("用户注册协议"),builder.toString().indexOf("用户注册协议")+6,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 隐私政策 is four characters, hence +4 rather than the +6 used for the bracketed phrases.
        builder.setSpan(CS2,builder.toString().indexOf("隐私政策"),builder.toString().indexOf("隐私政策")+4,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(activity.getResources().getColor(R.color.app_color));
                ds.setUnderlineText(false);
            }
        },builder.toString().indexOf("隐私政策"),builder.toString().indexOf("隐私政策")+4,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(builder);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The callback runs after the dialog is dismissed, so it can open another dialog
                // without this one still on screen.
                loginDialog.loginDialog();
            }
        });
        // This overload shows the dialog itself and returns it so the caller can keep a handle.
        dialog.show();
        return dialog;
    }

    /**
     * Shows a non-cancelable yes/no prompt with msg as its title; only btnSave triggers the
     * callback, and btnCancel just closes the dialog.
     */
    public static void showCustomDialog(Context context,String msg,final CustomListener customListener){
        final Dialog customDialog = new Dialog(context, R.style.custom_dialog);
        customDialog.setContentView(R.layout.item_custom_dialog);
        customDialog.setCancelable(false);
        Button btnCancel = customDialog.findViewById(R.id.btnCancel);
        Button btnSave = customDialog.findViewById(R.id.btnSave);
        TextView tvTitle = customDialog.findViewById(R.id.tvTitle);
        tvTitle.setText(msg);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss, so if it throws, the dialog stays open.
                customListener.customListener();
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * Reuses the login dialog layout and relabels its title and buttons for account deletion.
     * Because setCancelable is not called, the back key can close the dialog without running the
     * callback.
     */
    public static void initCancelDialog(
            Context context,
            final CustomListener customListener){

        final Dialog cancelDialog = new Dialog(context, R.style.custom_dialog);
        cancelDialog.setContentView(R.layout.layout_login_dialog);

        final TextView tvTitle =  cancelDialog.findViewById(R.id.tvTitle);
        final TextView contentView =  cancelDialog.findViewById(R.id.tvContent);
        final TextView tv_exit =  cancelDialog.findViewById(R.id.tv_exit);
        final TextView tv_sub =  cancelDialog.findViewById(R.id.tv_sub);
        tvTitle.setText("账号注销");
        tv_exit.setText("取消");
        tv_sub.setText("注销");


        ClickableSpan CS1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(view.getContext(), WebViewActivity.class);
                intent.putExtra("id", PreferencesRepository.getDefaultInstance().getString("logoutNotice", ""));
                intent.putExtra("title", "注销须知");
                view.getContext().startActivity(intent);
            }
        };
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // 《注销须知》 appears twice in this text, but the indexOf calls below only find the first, so
        // only that occurrence gets the colour and click spans.
        builder.append("很遗憾我们无法继续为您提供服务，在您提交账户注销之前，为避免操作失误带来的损失，请认真阅读并充分理解《注销须知》。确认注销表示您自愿放弃该账户内的所有权益并同意《注销须知》。");
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_color)),builder.toString().indexOf("《注销须知》"),builder.toString().indexOf("《注销须知》")+6,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(CS1,builder.toString().indexOf("《注销须知》"),builder.toString().indexOf("《注销须知》")+6,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(builder);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
            }
        });
        tv_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete callback runs before the dialog is dismissed.
                customListener.customListener();
                cancelDialog.dismiss();
            }
        });
        cancelDialog.show();
    }

    /**
     * Callback that the reminder dialog runs once the user confirms.
     */
    public interface LoginDialog{
        void loginDialog();
    }

    /**
     * Single-method callback for confirm buttons in the custom and account-deletion dialogs.
     */
    public interface CustomListener{
        void customListener();
    }
}
