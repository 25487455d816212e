/*
 * One page of invited users for getInviteList, each with a mobile number, real name and
 * registration date as text, plus a totalrows count.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

public class GetInviteListResponse extends ResponseSupport {

    public GetInviteListResponse() {
        this.setMessageId("getInviteList");
    }

    public static class InvitorItem {
        public String mobile;
        public String realName;
        public String registDate;
    }

    public int totalrows;
    public List<InvitorItem> inviteList;
}
