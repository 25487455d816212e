/*
 * Reply listing fund records with paging counts and the available and frozen cash and credit
 * amounts. The list lives in moneyRecordList but is exposed through getRecords and setRecords.
 * Bean-style access therefore sees a records property, while direct field access uses
 * moneyRecordList.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

public class GetRecordListResponse extends ResponseSupport {

    /**
     * Returns the boxed value, which is null until set.
     */
    public Integer getCount() {
        return count;
    }


    public List<RecordItem> getRecords() {
        return moneyRecordList;
    }


    public Integer getTotalrows() {
        return totalrows;
    }


    public void setCount(Integer count) {
        this.count = count;
    }


    public void setRecords(List<RecordItem> records) {
        this.moneyRecordList = records;
    }


    public void setTotalrows(Integer totalrows) {
        this.totalrows = totalrows;
    }

    /**
     * One money record. Only businessSource has accessors; the other fields are read directly.
     */
    public static class RecordItem {
        public double amount;

        public String loantitle;

        public String createtime;

        public String recordtype;

        public String recordtypename;

        /**
         * 业务来源
         */
        public String businessSource;

        public void setBusinessSource(String businessSource) {
            this.businessSource = businessSource;
        }

        public String getBusinessSource() {
            return businessSource;
        }
    }

    public List<RecordItem> moneyRecordList;

    /**
     * Starts as null, so getCount returns null rather than 0 until a value is set.
     */
    public Integer count = null;

    /**
     * Also null until set, which lets callers tell a missing total from zero.
     */
    public Integer totalrows = null;

    public double availableAmount;

    public double availableCreditAmount;

    public double freezeAmount;

    public double freezeCreditAmount;
}
