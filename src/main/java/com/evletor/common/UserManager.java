package com.evletor.common;

import android.text.TextUtils;

import com.evletor.common.entity.UserModel;
import com.evletor.common.prefrences.PreferencesRepository;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Login and VIP state, read from what the host app stores in the default preferences: the user
 * JSON under USER_INFO ("" when logged out), each tool's free flag under the tool's id, and the
 * ad switch under PREFERENCE_OPEN_ADV.
 */
public class UserManager {
    public static final String USER_INFO = "USER_INFO";
    public static final String PREFERENCE_OPEN_ADV = "PREFERENCE_OPEN_ADV";

    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /** The stored user, or null when logged out. */
    public UserModel getLoginData() {
        // The JSON is read and parsed again on every call, so a login or logout stored by the host
        // shows up at once.
        String json = PreferencesRepository.getDefaultInstance().getString(USER_INFO, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Malformed JSON counts as logged out, the same as an empty value.
            return new Gson().fromJson(json, UserModel.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public boolean isLogin() {
        UserModel user = getLoginData();
        // A stored user without a uid, or with an empty one, counts as logged out.
        return user != null && !TextUtils.isEmpty(user.getUid());
    }

    public boolean isVip() {
        UserModel user = getLoginData();
        // isLogin() short-circuits first, so user is non-null when getIsVip is read. Both 1 and 2
        // count as VIP, and vipEndTime is not read here.
        return isLogin() && (user.getIsVip() == 1 || user.getIsVip() == 2);
    }

    /** The user id, or "" when logged out. */
    public String getUserId() {
        UserModel user = getLoginData();
        return user == null || user.getUid() == null ? "" : user.getUid();
    }

    /** Whether the host marked the tool free when it opened it. */
    public boolean isFree(String toolKey) {
        // A tool the host never marked reads as not free.
        return PreferencesRepository.getDefaultInstance().getBoolean(toolKey, false);
    }

    public boolean isOpenAdv() {
        return PreferencesRepository.getDefaultInstance().getBoolean(PREFERENCE_OPEN_ADV, false);
    }
}
