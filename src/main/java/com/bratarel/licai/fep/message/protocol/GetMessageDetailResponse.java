/*
 * Reply for one inner mail message: its id, title, content, type, send time and read flag. Each
 * value is reachable through a public field as well as its getter and setter. The constructor tags
 * the reply with the getInnerMail message id.
 */
package com.bratarel.licai.fep.message.protocol;

public class GetMessageDetailResponse extends ResponseSupport {

    public String content;

    public int id;

    public boolean isread;

    public String messageType;

    public String sendtime;

    public String title;

    public GetMessageDetailResponse() {
        super.setMessageId("getInnerMail");
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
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

    /**
     * Named isIsread because the JavaBeans rule puts "is" in front of the boolean property isread.
     * Renaming it would change the property name that bean-based mappers see.
     */
    public boolean isIsread() {
        return isread;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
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
