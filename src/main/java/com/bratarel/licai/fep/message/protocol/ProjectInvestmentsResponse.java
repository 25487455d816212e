/*
 * Response listing invested projects together with a total amount. Each ProjectView carries its
 * id, name, icon, amount, quit and repayment types, and its group's name, code, icon and sort
 * order.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

public class ProjectInvestmentsResponse extends ResponseSupport {

    public static final class ProjectView {

        public long id;
        public String icon;

        public String name;

        public String projectGroupName;
        public String projectGroupCode;
        public String projectGroupIcon;
        public int projectGroupSort;

        public int quitType;
        public int repaymentType;

        public double amount;
    }

    public List<ProjectView> investProjects;

    public double totalAmount;
}
