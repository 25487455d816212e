/*
 * Full-screen popup that offers WeChat and WeChat Moments sharing of the page described by the
 * static ShareContent fields. A click on either share button starts an Umeng ShareAction that uses
 * this popup's ShareCallback. Every click, cancel included, dismisses the popup. The result comes
 * back through ShareCallback, which reads the listener through getListener and calls release2
 * afterwards. The listener therefore has to be set before a result arrives.
 */
package app.share.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bratarel.licai.R;
import com.bratarel.licai.model.ShareContent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class SharePopup extends PopupWindow implements View.OnClickListener {

    public Activity activity;
    public ShareResultListener listener;
    /**
     * One callback instance per popup, reused for every share started from it.
     */
    public UMShareListener shareCallback = new ShareCallback(this);

    public SharePopup(Activity activity) {
        super(activity);
        this.activity = activity;

        initView(activity);
    }

    // Lets the share callback reach the result listener
    public static ShareResultListener getListener(SharePopup sharePopup) {
        return sharePopup.listener;
    }

    public void setListener(ShareResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // tv_cancel matches no case, so it only reaches the dismiss below.
        switch (view.getId()){
            case R.id.btn_share_wechat:
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.btn_share_circle:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }

        dismiss();
    }


    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_share, null);
        view.findViewById(R.id.btn_share_wechat).setOnClickListener(this);
        view.findViewById(R.id.btn_share_circle).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);

        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(false);
        this.setAnimationStyle(R.style.share_popup_anim);
    }


    public interface ShareResultListener {
        void onShareFinished(boolean succeed);
    }


    /**
     * Frees the Umeng share API resources tied to the activity; ShareCallback calls this after
     * every outcome.
     */
    public void release2() {
        UMShareAPI.get(activity).release();
    }


    public final void shareTo(SHARE_MEDIA media) {
        // The remote image becomes the card thumbnail, and it carries the launcher icon as its own
        // thumbnail.
        UMImage thumb = new UMImage(activity, ShareContent.imageurl);
        thumb.setThumb(new UMImage(activity, R.drawable.ic_launcher));
        UMWeb web = new UMWeb(ShareContent.url);
        web.setTitle(ShareContent.title);
        web.setThumb(thumb);
        web.setDescription(ShareContent.text);


        new ShareAction(activity)
                .withMedia(web)
                .setPlatform(media)
                .setCallback(shareCallback)
                .share();
    }

}
