/*
 * Article list response holding a count and a list of items that nest children and articles as
 * further items.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

public class GetAgreementListResponse extends ResponseSupport {

    public GetAgreementListResponse() {
        setMessageId("/articles");
    }

    public ResponseData data;

    public ResponseData getData() {
        return data;
    }

    public void setData(ResponseData data) {
        this.data = data;
    }

    public static class ResponseData {
        public int count;
        public List<ResponseData.Items> items;

        /**
         * One type serves both categories and articles. A category can hold child categories and
         * articles of the same type, so the data forms a tree of any depth.
         */
        public static class Items {

            public String title;
            public String summary;
            public String coverImage;
            public String body;
            public String author;
            public String source;
            public String seoKeywords;
            public String seoDescription;
            public String createdAt;
            public String lastModifiedAt;
            public String tagName;
            public int categoryId;
            public String categoryName;
            public boolean isRecommended;
            public long id;
            public String name;
            public String code;
            public List<Items> children;
            public List<Items> articles;
        }// Items的内部类
    }//ResponseData的内部类
}
