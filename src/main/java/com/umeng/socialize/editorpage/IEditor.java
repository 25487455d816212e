/*
 * Converts share content to a Bundle and merges a Bundle back into existing content.
 */
package com.umeng.socialize.editorpage;

import android.os.Bundle;

import com.umeng.socialize.ShareContent;

public interface IEditor {
	Bundle toBundle(ShareContent content);

	ShareContent fromBundle(ShareContent content, Bundle bundle);
}
