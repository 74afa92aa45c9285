/*
 * Handles taps from the help screen. ivBack sets backSuccess so that HelpActivity finishes. The
 * other three handlers start WebViewActivity with a title, and pass either a fixed feedback url or
 * a document id read from the default preferences.
 */
package com.fenvorix.xiuyan.mine;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.evletor.common.prefrences.PreferencesRepository;
import com.fenvorix.xiuyan.base.BaseVM;
import com.fenvorix.xiuyan.webview.WebViewActivity;

public class HelpVM extends BaseVM {

    public MutableLiveData<Boolean> backSuccess = new MutableLiveData<>();

    public HelpVM(@NonNull Application application) {
        super(application);
    }


    public void ivBack(View view) {
     backSuccess.setValue(true);
    }

    public void toBack(View view) {
        Intent intent = new Intent(view.getContext(), WebViewActivity.class);
        // This entry passes a url extra, while the two document pages pass an id extra instead.
        // WebViewActivity therefore receives different extras depending on the entry.
        intent.putExtra("url", "http://feedback-form.example/survey");
        intent.putExtra("title", "投诉建议");
        view.getContext().startActivity(intent);
    }

    public void toYinsi(View view) {
        Intent intent = new Intent(view.getContext(), WebViewActivity.class);
        // Falls back to an empty id when nothing is stored under the privacy key. toFuWu does the
        // same with the agreement key.
        intent.putExtra("id", PreferencesRepository.getDefaultInstance().getString("privacy", ""));
        intent.putExtra("title", "隐私政策");
        view.getContext().startActivity(intent);
    }

    public void toFuWu(View view) {
        Intent intent = new Intent(view.getContext(), WebViewActivity.class);
        intent.putExtra("id", PreferencesRepository.getDefaultInstance().getString("agreement", ""));
        intent.putExtra("title", "用户协议");
        view.getContext().startActivity(intent);
    }
}
