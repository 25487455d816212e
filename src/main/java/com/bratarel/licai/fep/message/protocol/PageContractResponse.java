/*
 * Response listing contracts, reusing the ContractTemplate type from the project detail search
 * response.
 */
package com.bratarel.licai.fep.message.protocol;

import java.util.List;

public class PageContractResponse extends ResponseSupport {

    public List<SearchProjectDetailResponse.ContractTemplate> contracts;

}
