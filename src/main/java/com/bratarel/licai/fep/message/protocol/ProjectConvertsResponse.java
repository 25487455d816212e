/*
 * Response with a total row count and a list of convert records. Each record has a target project
 * name, an amount split into principal and interest, and created and completed time strings.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

/**
 * 项目转入记录
 */
public class ProjectConvertsResponse extends ResponseSupport {

    public int totalRows;

    public List<ProjectConvert> projectConverts;

    public class ProjectConvert {
        public String inProjectName;
        public double amount;
        public double principal;
        public double interest;
        public String completeAt;
        public String createAt;
    }
}
