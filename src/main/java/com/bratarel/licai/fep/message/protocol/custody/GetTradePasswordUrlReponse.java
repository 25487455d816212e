/*
 * Response message with url, postData and changeUrl strings.
 */
package com.bratarel.licai.fep.message.protocol.custody;

import com.bratarel.licai.fep.message.protocol.ResponseSupport;

public class GetTradePasswordUrlReponse extends ResponseSupport {
    public String url;
    public String postData;
    public String changeUrl;
}
