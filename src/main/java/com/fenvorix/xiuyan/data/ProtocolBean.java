package com.fenvorix.xiuyan.data;

import java.util.List;

/**
 * Reply of app/article/u/protocolList: the ids of the protocol documents by title.
 */
public class ProtocolBean extends BaseResponse {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        /**
         * Looked up by title.
         */
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
