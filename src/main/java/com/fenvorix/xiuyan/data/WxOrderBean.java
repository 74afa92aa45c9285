/*
 * Gson-filled WeChat Pay order: partner id, prepay id, nonce, timestamp and sign, all kept as
 * strings just as the server sent them.
 */
package com.fenvorix.xiuyan.data;

/**
 * Reply of app/mall/generatOrder: the WeChat Pay request fields.
 */
public class WxOrderBean extends BaseResponse {
    /**
     * Null when the reply carries no data object, so getData() needs a null check before its
     * fields are read.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
