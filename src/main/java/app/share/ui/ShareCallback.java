/*
 * Receives share outcomes from the Umeng share SDK for a SharePopup. Success, error and cancel
 * each show a bottom toast, then report to the popup's result listener if one is set. Each outcome
 * ends by releasing the share API through the popup.
 */
package app.share.ui;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.util.AppToast;

public class ShareCallback implements UMShareListener {
    public final SharePopup host;

    public ShareCallback(SharePopup sharePopup_paramUMEmoji) {
        this.host = sharePopup_paramUMEmoji;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        AppToast.showBottomShort("成功了");

        if(SharePopup.getListener(host) != null){
            // A WEIXIN or WEIXIN_CIRCLE success reports true. A success on any other platform
            // reports nothing.
            if ( share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE ) {
                SharePopup.getListener(host).onShareFinished(true);
            }
        }
        host.release2();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        AppToast.showBottomShort("失败" + throwable.getMessage());

        if(SharePopup.getListener(host) != null){
            SharePopup.getListener(host).onShareFinished(false);
        }
        host.release2();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        AppToast.showBottomShort( "取消了");

        if(SharePopup.getListener(host) != null){
            SharePopup.getListener(host).onShareFinished(false);
        }
        host.release2();
    }
}
