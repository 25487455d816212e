/*
 * Response listing per-project daily earning items, each with a project name and beneficial,
 * matching and held principal amounts.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

/**
 * 投资项目详情
 */
public class ProjectDailyEarningResponse extends ResponseSupport {

    public class ProjectDailyEarningItem {
        public String projectName; //项目名称
        public double beneficialPrincipal; //受益本金
        public double matchingAmount; //配标金额
        public double holdPrincipal; //持有本金
    }

    public List<ProjectDailyEarningItem> projectDailyEarningList;
}
