/*
 * Request for one project's investment summary, tagged "myProjectInvestment", with a projectId
 * that is boxed so it may be null.
 */
package com.bratarel.licai.fep.message.protocol;

public class MyProjectInvestmentRequest extends RequestSupport {

    public Long projectId;

    public MyProjectInvestmentRequest() {
        setMessageId("myProjectInvestment");
    }
}
