/*
 * Request tagged "markInnerMail" that carries a list of integer ids and an isReadAll flag, each
 * settable through its own setter.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

public class ReadMessageRequest extends RequestSupport {

    public List<Integer> ids;
    public boolean isReadAll;

    public ReadMessageRequest() {
        setMessageId("markInnerMail");
    }


    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }

    public void setReadAll(boolean readAll) {
        isReadAll = readAll;
    }
}
