/*
 * Request for the searchMyInvestList message; the constructor fixes the message id, and callers
 * fill in a search type, a name value and paging before sending. The static ints form three sets
 * by name prefix: sort keys, sort directions and investment stages. Nothing in the class ties a
 * set to a particular field, so the caller chooses where each value goes. LoanSearchParameter is a
 * nested bean of filter bounds, held in searchParameter.
 */
package com.bratarel.licai.fep.message.protocol;

public class SearchMyInvestListRequest extends RequestSupport {

    /**
     * Sort-key codes: SORTBYID is 0, and the rest step by ten from 20 to 50.
     */
    public static int    SORTBYID       = 0;
    public static int    SORTBYNUM      = 20;
    public static int    SORTBYTIME     = 30;
    public static int    SORTBYRATIO    = 40;
    public static int    SORTBYPROGRESS = 50;

    /**
     * Direction codes: 0 for descending and 1 for ascending, as their names say.
     */
    public static int    SORTBYDESC     = 0;
    public static int    SORTBYASC      = 1;

    /**
     * Stage codes run from 0 to 3; INVEST4ALL at 0 equals the value of an int field left unset.
     */
    public static int    INVEST4ALL     = 0;
    public static int    INVEST4BEFORE  = 1;
    public static int    INVEST4AFTER   = 2;
    public static int    INVEST4DONE    = 3;

    /**
     * Primitive int, so an unset value reads as 0 rather than null, unlike the boxed paging
     * fields.
     */
    private int                   searchtype;
    private LoanSearchParameter   searchParameter;
    /**
     * Boxed: these are null until setPageno or setPagesize is called, and unboxing either of them
     * into an int while it is null throws a NullPointerException.
     */
    private Integer               pageno;
    private Integer               pagesize;
    /**
     * Primitive like searchtype, so it also defaults to 0.
     */
    private int                   searchname;

    public SearchMyInvestListRequest() {
        setMessageId("searchMyInvestList");
    }

    public int getSearchtype() {
        return searchtype;
    }

    public void setSearchtype(int searchtype) {
        this.searchtype = searchtype;
    }

    public Integer getPageno() {
        return pageno;
    }

    public void setPageno(Integer pageno) {
        this.pageno = pageno;
    }

    public Integer getPagesize() {
        return pagesize;
    }

    public void setPagesize(Integer pagesize) {
        this.pagesize = pagesize;
    }

    public int getSearchname() {
        return searchname;
    }

    public void setSearchname(int searchname) {
        this.searchname = searchname;
    }

    /**
     * Filter values for a loan search, each a primitive int that defaults to 0; due date and
     * interest each come as a min and max pair.
     */
    public static class LoanSearchParameter {
        private   int   minDueDate;
        private   int   maxDueDate;
        private   int   minInterest;
        private   int   maxInterest;
        private   int   productId;
        private   int   minimumInvestNum;
        private   int   status;

        public int getMinDueDate() {
            return minDueDate;
        }
        public void setMinDueDate(int minDueDate) {
            this.minDueDate = minDueDate;
        }
        public int getMaxDueDate() {
            return maxDueDate;
        }
        public void setMaxDueDate(int maxDueDate) {
            this.maxDueDate = maxDueDate;
        }
        public int getMinInterest() {
            return minInterest;
        }
        public void setMinInterest(int minInterest) {
            this.minInterest = minInterest;
        }
        public int getMaxInterest() {
            return maxInterest;
        }
        public void setMaxInterest(int maxInterest) {
            this.maxInterest = maxInterest;
        }
        public int getProductId() {
            return productId;
        }
        public void setProductId(int productId) {
            this.productId = productId;
        }
        public int getMinimumInvestNum() {
            return minimumInvestNum;
        }
        public void setMinimumInvestNum(int minimumInvestNum) {
            this.minimumInvestNum = minimumInvestNum;
        }
        public int getStatus() {
            return status;
        }
        public void setStatus(int status) {
            this.status = status;
        }
    }
}
