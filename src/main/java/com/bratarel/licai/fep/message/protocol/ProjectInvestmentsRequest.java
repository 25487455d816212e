/*
 * Request with no fields, tagged "projectInvestments" when built.
 */
package com.bratarel.licai.fep.message.protocol;

public class ProjectInvestmentsRequest extends RequestSupport {

    public ProjectInvestmentsRequest() {
        setMessageId("projectInvestments");
    }
}
