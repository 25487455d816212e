/*
 * Offers shortcuts into system settings when mobile data or Wi-Fi is unavailable. initViews finds
 * the two buttons and onContentViewSet attaches their listeners. onResume recomputes which buttons
 * are visible, so returning from a settings page shows the current state.
 */
package com.bratarel.licai.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import com.bratarel.licai.R;

import app.util.NetworkUtils;

/**
 * 检测网络设置功能
 */
public class Activity_Network_Setting extends Activity_base {
    public Button roamingButton;
    public Button wifiButton;

    @Override
    public void onInit() {
        super.onInit();
        setContentView(R.layout.activity_network_setting);
        setLoadingVisible(false);
    }

    @Override
    public void onContentViewSet() {
        // Without a ready SIM, the general settings page opens instead of the roaming page.
        roamingButton.setOnClickListener(view -> {
            if (NetworkUtils.isSimReady(view.getContext())) {
                startActivity(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
            } else {
                startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        });

        wifiButton.setOnClickListener(view -> {
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        });
    }

    @Override
    public void initViews() {
        setupBackButton();
        setTitleText(getString(R.string.title_network_setting));

        roamingButton = (Button) findViewById(R.id.button_roaming);
        wifiButton = (Button) findViewById(R.id.button_wifi);
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isMobileDataEnabled = NetworkUtils.isMobileDataEnabled(getContext2(), null);
        // The roaming button is shown only while mobile data is reported as disabled.
        roamingButton.setVisibility(isMobileDataEnabled ? View.GONE : View.VISIBLE);

        boolean isWifiEnabled = NetworkUtils.isWifiEnabled(getContext2());
        boolean isWifiConnected = NetworkUtils.isWifiConnected(getContext2());
        // The Wi-Fi button stays hidden only when Wi-Fi is enabled and connected.
        wifiButton.setVisibility(!isWifiEnabled || !isWifiConnected ? View.VISIBLE : View.GONE);
    }
}
