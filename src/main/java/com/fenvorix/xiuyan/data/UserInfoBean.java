/*
 * Gson-filled envelope whose data is the member's UserModel, null when absent.
 */
package com.fenvorix.xiuyan.data;

import com.evletor.common.entity.UserModel;

/**
 * Reply of app/member/memberInfo.
 */
public class UserInfoBean extends BaseResponse {
    private UserModel data;

    public UserModel getData() {
        return data;
    }
}
