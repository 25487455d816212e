/*
 * Reply for the message center inbox: a page of inner mail entries and the total row count. Both
 * are exposed as public fields and also through getters and setters that read and write those same
 * fields.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

/**
 * 消息中心列表
 */
public class SearchMessageCenterListResponse extends ResponseSupport {

    //需要列表数据
    public List<ElementInnerMail> innerMailList;
    //总条数
    public int totalrows;

    public SearchMessageCenterListResponse() {
        super();
        // The id passed here is discarded, because ResponseSupport.setMessageId has an empty body.
        setMessageId("searchInnerMail");
    }

    public List<ElementInnerMail> getElementInnerMailList() {
        return innerMailList;
    }

    public int getTotalrows() {
        return totalrows;
    }

    /**
     * Despite its parameter name, this replaces innerMailList, which is the same list
     * getElementInnerMailList returns.
     */
    public void setInvestList(List<ElementInnerMail> investList) {
        this.innerMailList = investList;
    }

    public void setTotalrows(int totalrows) {
        this.totalrows = totalrows;
    }

    /**
     * One inbox message. id is boxed and may be null, and the read flag is exposed as getIsread
     * and setIsread rather than in the usual isX form.
     */
    public static class ElementInnerMail {

        public String content;
        public Integer id;
        public boolean isread;
        public String messageType;
        public String sendtime;
        public String title;

        public String getContent() {
            return content;
        }

        public Integer getId() {
            return id;
        }

        /**
         * Returns the primitive flag, so a value absent from the reply reads as false.
         */
        public boolean getIsread() {
            return isread;
        }

        public String getMessageType() {
            return messageType;
        }

        public String getSendtime() {
            return sendtime;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setIsread(boolean isread) {
            this.isread = isread;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public void setSendtime(String sendtime) {
            this.sendtime = sendtime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

}
