/*
 * Update check response whose data holds the newest version's code, description, mandatory flag,
 * download url and maintenance state.
 */
package com.bratarel.licai.fep.message.protocol;

import com.bratarel.licai.system.ZKBCApplication;

public class CheckUpdateResponse extends ResponseSupport {

    public CheckUpdateResponse() {
        setMessageId("checkUpdate");
    }

    public VersionAppInfo data;

    /**
     * Builds a local response instead of parsing one: data.code is the running version name, and
     * every other field keeps its default of null or false, so it describes the installed version.
     */
    public static CheckUpdateResponse getCurrentVersionResponse() {
        CheckUpdateResponse checkUpdateResponse = new CheckUpdateResponse();
        checkUpdateResponse.data = new VersionAppInfo();
        checkUpdateResponse.data.code = ZKBCApplication.getInstance().getVersionName();
        return checkUpdateResponse;
    }

    public static class VersionAppInfo {
        public String code;
        public String description;
        public boolean isMandatory;
        public String url;
        public boolean isSystemMaintenanced;
        public String systemMaintenancedImage;
    }
}
