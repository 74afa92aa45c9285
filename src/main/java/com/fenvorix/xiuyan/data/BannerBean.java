/*
 * Gson-filled list of banners, each with an image URL in showImg and a title; data is null when
 * the reply has no list.
 */
package com.fenvorix.xiuyan.data;

import java.util.List;

/**
 * Reply of app/article/u/bannerList.
 */
public class BannerBean extends BaseResponse {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String showImg;
        private String title;

        public String getShowImg() {
            return showImg;
        }

        public String getTitle() {
            return title;
        }
    }
}
