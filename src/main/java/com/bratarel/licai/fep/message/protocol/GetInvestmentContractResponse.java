/*
 * Reply to /getContract giving a type code and separate addresses for downloading and previewing
 * the contract.
 */
package com.bratarel.licai.fep.message.protocol;

public class GetInvestmentContractResponse extends ResponseSupport {

    public static String REQUEST_URL = "/getContract";

    public GetInvestmentContractResponse() {
        this.setMessageId(REQUEST_URL);
    }

    public String code;//类型编码
    public String contractDownloadUrl;// 合同下载地址
    public String contractPreviewUrl;// 合同预览地址

}
