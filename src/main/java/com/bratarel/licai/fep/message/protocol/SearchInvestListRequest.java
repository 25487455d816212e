/*
 * Request with message id "searchInvestList" that carries two int codes (searchtype and
 * searchname), paging values and a nested range filter. All of these fields are private with
 * getters and setters, except searchParameter.
 */
package com.bratarel.licai.fep.message.protocol;

public class SearchInvestListRequest extends RequestSupport {

	public static int SORTBYID = 0;
	public static int SORTBYNUM = 20;
	public static int SORTBYTIME = 30;
	public static int SORTBYRATIO = 40;
	public static int SORTBYPROGRESS = 50;
	public static int SORTBYTIMES = 70;

    /**
     * SORTDEFAULT is 10, which falls between SORTBYID (0) and SORTBYNUM (20).
     */
    public static int SORTDEFAULT = 10;

	/**
	 * Direction flags: 1 means ascending and 0 means descending, so an unset int field reads as
	 * descending.
	 */
	public static int SORTBYASC = 1;
	public static int SORTBYDESC = 0;

    /**
     * Stage codes 0 to 3. INVEST4ALL is 0, the value an unset int field already holds.
     */
    public static int INVEST4ALL = 0;
    public static int INVEST4BEFORE = 1;
    public static int INVEST4AFTER = 2;
    public static int INVEST4DONE = 3;

	public SearchInvestListRequest() {
		super();
		this.setMessageId("searchInvestList");
	}

    /**
     * Starts at 0, which equals SORTBYID, until setSearchtype is called.
     */
    private int searchtype;

	/**
	 * 排序方式
	 */
	public int getSearchtype() {
		return searchtype;
	}

	public void setSearchtype(int searchtype) {
		this.searchtype = searchtype;
	}

    private int searchname;

    public int getSearchname() {
        return searchname;
    }

    public void setSearchname(int searchname) {
        this.searchname = searchname;
    }

    /**
     * This class has no accessor for searchParameter and never assigns it, so within the class it
     * keeps its default null.
     */
    private LoanSearchParameter searchParameter;

    private int pageno;

    public int getPageno() {
        return pageno;
    }

    public void setPageno(int pageno) {
        this.pageno = pageno;
    }

    private int pagesize;

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    /**
     * Filter with minimum and maximum bounds for due date and interest, plus product id, minimum
     * invest count and status. All are ints that default to 0, each with a plain getter and
     * setter.
     */
    public static class LoanSearchParameter {
        private int minDueDate; // 期限

        private int maxDueDate;

        private int minInterest; // 年化收益

        private int maxInterest;

        private int productId; // 标的ID

        private int minimumInvestNum; // 历史投资数量

        private int status; // 标的状态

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
