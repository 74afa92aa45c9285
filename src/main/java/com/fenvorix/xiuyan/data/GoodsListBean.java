/*
 * Gson-filled list of VIP packages, each with id, name, price and original price kept as strings.
 */
package com.fenvorix.xiuyan.data;

import java.util.List;

/**
 * Reply of app/mall/u/goodList: the VIP packages.
 */
public class GoodsListBean extends BaseResponse {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String id;
        private String name;
        private String price;
        private String originalPrice;
        /**
         * The only mutable field, set through setSelect or from a select key in the JSON;
         * VIPItemAdapter marks its choice by its own position and does not read it.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
