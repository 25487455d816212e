/*
 * Request for page contracts, tagged "getPageContract" and selected by referCode.
 */
package com.bratarel.licai.fep.message.protocol;

public class PageContractRequest extends RequestSupport {

    public String referCode;

    public PageContractRequest() {
        setMessageId("getPageContract");
    }

    /**
     * Named page code strings, one each for register, close account, real name authentication and
     * credit transfer application.
     */
    public static final class PageCode {
        public static final String PAGE_REGISTER = "Registered";
        public static final String PAGE_CLOSE_ACCOUNT = "Deletion";
        public static final String PAGE_REAL_NAME_AUTHENTICATED = "RealNameAuthenticated";
        public static final String PAGE_CREDIT_TRANSFERS_APPLIED = "CreditTransfersApplied";
    }
}
