/*
 * Gson-filled reply whose data holds the string switch useable and a link block of two QQ numbers
 * and an email; any part missing from the JSON stays null.
 */
package com.fenvorix.xiuyan.data;

/**
 * Reply of app/member/u/getapp: the ad switch and the customer-service contacts.
 */
public class AppInfoBean extends BaseResponse {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String useable;
        /**
         * Null when the reply has no link object.
         */
        private LinkDTO link;

        public String getUseable() {
            return useable;
        }

        public LinkDTO getLink() {
            return link;
        }
    }

    public static class LinkDTO {
        private String qq1;
        private String qq2;
        private String email;

        public String getQq1() {
            return qq1;
        }

        public String getQq2() {
            return qq2;
        }

        public String getEmail() {
            return email;
        }
    }
}
