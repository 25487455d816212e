/*
 * Inherits all behavior from the share library's WXCallbackActivity and adds none.
 */
package com.bratarel.licai.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
