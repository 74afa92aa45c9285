package com.fenvorix.xiuyan.data;

import com.evletor.common.entity.UserModel;

/**
 * Reply of app/member/u/login_v1: the logged-in user, stored as JSON under Cons.USER_INFO.
 */
public class LoginBean extends BaseResponse {
    /**
     * Null when the reply carries no data.
     */
    private UserModel data;

    public UserModel getData() {
        return data;
    }
}
