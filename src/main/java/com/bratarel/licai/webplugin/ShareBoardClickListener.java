/*
 * Handles the share board popup's buttons. Copy puts the web view's original URL on the clipboard,
 * refresh reloads the page, and cancel only closes the board.
 */
package com.bratarel.licai.webplugin;

import android.view.View;
import android.widget.Toast;

import com.bratarel.licai.R;
import com.bratarel.licai.util.AppUtils;

class ShareBoardClickListener implements View.OnClickListener {
	final WebViewOuterActivity.WebViewFragment owner;
	ShareBoardClickListener(WebViewOuterActivity.WebViewFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.copy_tv:
				// Copying needs activity2 as context. The toast appears only when there is a popup
				// to dismiss.
				if(owner.activity2 != null) {
					AppUtils.copyToClipboard(owner.webView.getOriginalUrl(),
							owner.activity2);
					if(owner.popupWindow != null) {
						owner.popupWindow.dismiss();
						Toast.makeText(owner.activity2, "已复制", Toast.LENGTH_LONG).show();
					}
				}
				break;
			case R.id.refresh_tv:
				if(owner.popupWindow != null) owner.popupWindow.dismiss();
				// Closes the board first, then reloads the page through reloadOrLoad(true).
				owner.reloadOrLoad(true);
				break;
			case R.id.cancel:
				if(owner.popupWindow != null) owner.popupWindow.dismiss();
				break;
		}
	}
}
