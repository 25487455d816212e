/*
 * Gson-mapped payload that adds a row count and a list of investment elements to the fields
 * inherited from ResponseSupport.
 */
package com.bratarel.licai.model;

import com.google.gson.annotations.SerializedName;
import com.bratarel.licai.fep.message.protocol.ResponseSupport;
import com.bratarel.licai.fep.message.protocol.SearchInvestListResponse;

import java.util.List;

public class InvestItemList extends ResponseSupport {
	
	/**
	 * Reads the JSON key "totalrows" into the camel-cased field.
	 */
	@SerializedName(value="totalrows")
	public int totalRows;
	public List<SearchInvestListResponse.ElementInvestList> investList;
	
}
