/*
 * Request holding a message id and a last id, both as boxed Integers.
 */
package com.bratarel.licai.fep.message.protocol;

public class DeletMessageRequest extends RequestSupport {

    public Integer id;
    public Integer lastId;

    public DeletMessageRequest(){
        setMessageId("deletMessage");
    }

    /**
     * The int getters unbox id and lastId, so those fields must be set before the getters are
     * called.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLastId() {
        return lastId;
    }

    public void setLastId(int messageId) {
        this.lastId = messageId;
    }
}
