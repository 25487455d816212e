/*
 * Response shape for the activity list. data holds a count and a list of items, each describing
 * one activity with its link, image, name, status and available-from and available-to strings. It
 * uses activitiesPath as its message id, like SearchActivityListRequest.
 */
package com.bratarel.licai.fep.message.protocol;

import com.bratarel.api.ApiEndpoints;

import java.util.List;

public class SearchActivityListResponse extends ResponseSupport {

    public SearchActivityListResponse(){
        super();
        this.setMessageId(ApiEndpoints.activitiesPath);
    }
    public ElementActivityData data;
    public static class ElementActivityData{
        public int count;
        public List<ElementActivity> items;
        public static class ElementActivity{
            public int id;
            public String url;
            public String image;
            public boolean header;
            public boolean footer;
            public String name;
            public String status;
            public String availableFrom;
            public String availableTo;
            public boolean isOfficial;
        }
    }
}
