/*
 * Request for the submitUploadPic message, holding a list of picture entries, each made of a type
 * string and a name string.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

public class SubmitUploadPicRequest extends RequestSupport {

    /**
     * No initializer, so getPicList returns null until setPicList is called.
     */
    private List<ElementPicList> picList;

    public SubmitUploadPicRequest() {
        setMessageId("submitUploadPic");
    }

    public List<ElementPicList> getPicList() {
        return picList;
    }

    public void setPicList(List<ElementPicList> picList) {
        this.picList = picList;
    }

    /**
     * Plain bean for one picture entry; both strings stay null until set.
     */
    public static class ElementPicList {
        private String pictype;
        private String picname;

        public String getPictype() {
            return pictype;
        }

        public void setPictype(String pictype) {
            this.pictype = pictype;
        }
        public String getPicname() {
            return picname;
        }

        public void setPicname(String picname) {
            this.picname = picname;
        }
    }


}
