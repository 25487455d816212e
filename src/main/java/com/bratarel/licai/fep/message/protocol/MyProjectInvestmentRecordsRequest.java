/*
 * List request for investment records, tagged "myProjectInvestmentRecords", with filters on
 * parent, status, project, id, repay date and quit type.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

public class MyProjectInvestmentRecordsRequest extends BaseListRequestSupport {

    /**
     * Starts at -1 unless the caller sets another parent id.
     */
    public long parentId = -1L;
    public List<String> includes;
    public String repaidAt;
    public int quitType;
    public Integer status;
    public Long projectId;
    public Long id;

    public MyProjectInvestmentRecordsRequest() {
        setMessageId("myProjectInvestmentRecords");
    }
}
