package com.fenvorix.xiuyan.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evletor.common.prefrences.PreferencesRepository;
import com.fenvorix.xiuyan.MyApplication;
import com.fenvorix.xiuyan.TestApp;
import com.fenvorix.xiuyan.base.Cons;
import com.fenvorix.xiuyan.login.WxLoginActivity;
import com.fenvorix.xiuyan.vip.VipActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK's local login/VIP broadcast, as MyApplication registers it, routed by login and VIP state. */
@RunWith(RobolectricTestRunner.class)
public class LoginVipReceiverTest {

    /**
     * Each test has a fresh application, so MyApplication's registration is redone before every
     * test.
     */
    @Before
    public void registerOnThisTestsApplication() throws ReflectiveOperationException {
        TestApp.start();
    }

    /**
     * Gives the class name of the activity the broadcast started, or null when it started none.
     */
    private static String routeFor(String userJson) {
        Application app = RuntimeEnvironment.getApplication();
        PreferencesRepository.getDefaultInstance().setString(Cons.USER_INFO, userJson);
        // sendBroadcastSync delivers on this thread before returning, so any started activity is
        // already queued.
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(new Intent(MyApplication.LOGIN_VIP_BROAD));
        Intent started = shadowOf(app).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void routesByLoginAndVipState() {
        // No user info leads to login; logged in without VIP leads to VipActivity; a VIP starts
        // nothing.
        assertEquals(WxLoginActivity.class.getName(), routeFor(""));
        assertEquals(VipActivity.class.getName(), routeFor("{\"uid\":\"u1\",\"isVip\":0}"));
        assertNull(routeFor("{\"uid\":\"u1\",\"isVip\":1}"));
    }
}
