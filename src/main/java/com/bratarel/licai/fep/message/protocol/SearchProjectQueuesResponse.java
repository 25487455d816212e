/*
 * Holds a page of ProjectQueue records with totalrows; each record pairs an int status code with
 * its own statusDisplay text and carries amount and queuedAmount side by side.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

public class SearchProjectQueuesResponse extends ResponseSupport {

    public int totalrows;
    public List<ProjectQueue> projectQueues;

    public static class ProjectQueue {
        public int id;
        public String projectName;
        public double amount;
        public double queuedAmount;
        public boolean canCancel;               // 是否可取消，true 可以，false 不可以
        /**
         * status and statusDisplay are separate fields; no code here derives the label from the
         * code.
         */
        public int status; // 1排队中 2已匹配 4已取消
        public String statusDisplay; // 取消 排队中 已匹配 已失败
        public int rank;
        public String createdAt;
        public int sourceType;
        public int repaymentType;
        public int quitType;                    // 1 中转   2 快退  3 闪退 

    }
}
