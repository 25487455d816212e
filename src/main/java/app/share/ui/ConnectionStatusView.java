/*
 * A bar that inflates the action bar layout and shows one of four connection states. Each state
 * sets the container background, the state text, the container's enabled flag and the visibility
 * of both icons. Only the offline state shows the icons and enables the container, and a click on
 * the container opens the network settings screen. setStateText and reset change only text and
 * icons, so the background and clickability stay as the last state set them.
 */
package app.share.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratarel.licai.R;
import com.bratarel.licai.ui.Activity_Network_Setting;

/**
 * 网络连接状态信息控件
 */

public class ConnectionStatusView extends LinearLayout implements View.OnClickListener {

    /**
     * 容器
     */
    public RelativeLayout actionContainer;
    /**
     * 状态文本
     */
    public TextView stateText;
    /**
     * 状态图标
     */
    public ImageView iconView;
    /**
     * 另一个状态图标
     */
    public ImageView statusIcon;

    /**
     * Constructor
     *
     * @param context 应用上下文
     */
    public ConnectionStatusView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * 初始化控件
     *
     * @param context 应用上下文
     */
    public final void initViews(Context context) {
        // With a null parent, the layout's root layout params are not applied. The view is then
        // added with this LinearLayout's default params.
        View actionBarView = LayoutInflater.from(context).inflate(R.layout.view_actionbar, null);
        actionContainer = (RelativeLayout) actionBarView.findViewById(R.id.action_container);
        stateText = (TextView) actionBarView.findViewById(R.id.text_connection_state);
        iconView = (ImageView) actionBarView.findViewById(R.id.img_action_bar);
        statusIcon = (ImageView) actionBarView.findViewById(R.id.img_status_icon);
        // Clicks take effect only while the container is enabled. Only showOffline enables it,
        // and the other states disable it.
        actionContainer.setOnClickListener(this);
        addView(actionBarView);
    }

    /**
     * 显示连接中状态
     */
    public void showConnecting() {
        // The connecting, disconnected and failed states differ only in the string shown. All
        // three use the light grey background, disable clicks and hide both icons.
        actionContainer.setBackgroundResource(R.color.light_grey3);
        actionContainer.setEnabled(false);
        stateText.setText(R.string.connection_state_connecting);
        statusIcon.setVisibility(GONE);
        iconView.setVisibility(GONE);
    }

    /**
     * 显示断网状态（点击打开网络设置）
     */
    public void showOffline() {
        // This state uses the connection_state_connected color and string resources.
        actionContainer.setBackgroundResource(R.color.connection_state_connected);
        actionContainer.setEnabled(true);
        stateText.setText(R.string.connection_state_connected);
        statusIcon.setVisibility(VISIBLE);
        iconView.setVisibility(VISIBLE);
    }

    /**
     * 显示已断开连接状态
     */
    public void showDisconnected() {
        actionContainer.setBackgroundResource(R.color.light_grey3);
        actionContainer.setEnabled(false);
        stateText.setText(R.string.connection_state_disconnected);
        statusIcon.setVisibility(GONE);
        iconView.setVisibility(GONE);
    }

    /**
     * 显示连接失败状态
     */
    public void showFailed() {
        actionContainer.setBackgroundResource(R.color.light_grey3);
        actionContainer.setEnabled(false);
        stateText.setText(R.string.connection_state_failed);
        statusIcon.setVisibility(GONE);
        iconView.setVisibility(GONE);
    }

    /**
     * @param text 更新状态文本描述
     */
    public void setStateText(String text) {
        // Only the text changes here. The background, the icons and the enabled flag stay as they
        // were.
        stateText.setText(text);
    }

    /**
     * 清空状态文本并隐藏图标
     */
    public void reset() {
        // The background and enabled flag are left untouched, so the bar stays clickable if
        // showOffline was the last state shown.
        stateText.setText("");
        statusIcon.setVisibility(GONE);
        iconView.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // The clicked view's context is the one passed to the constructor and used for inflation.
        Intent intent = new Intent(v.getContext(), Activity_Network_Setting.class);
        v.getContext().startActivity(intent);
    }
}
