package com.bratarel.licai.fep.message.protocol;

/**
 * 契约列表
 */
public class SearchManifestItemListRequest extends RequestSupport  {



    /**
     * No constructor sets a message id, so messageId stays null unless a caller sets it.
     */
    public Long loanId;

    public Integer pageno;
    //页数
    public Integer pagesize;
    //分页大小

    /**
     * 非必传参数
     * 查询类型 0 抵质押契约 1 债权人-回购证券 2 担保人-担保的契约 3 投资人-回购证券
     */
    public Integer type;

    public Long projectId;
}
