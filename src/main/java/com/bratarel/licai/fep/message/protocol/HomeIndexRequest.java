/*
 * Request for the home page data. It carries no fields beyond the message id set in the
 * constructor.
 */
package com.bratarel.licai.fep.message.protocol;

/**
 * 首页请求对象
 *
 */
public class HomeIndexRequest extends RequestSupport {
    public HomeIndexRequest() {
        super.setMessageId("homeIndex");
    }
}
