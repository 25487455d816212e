/*
 * Builds full request URLs from relative paths. messageApiUrl prefixes a fixed host directly for
 * the paths it lists. Any other path is joined to the message base, with File.separator added only
 * when the base lacks it, and membershipApiUrl always uses that same join.
 */
package com.bratarel.api;

import java.io.File;

public class ApiEndpoints {

    public static String versionsPath = "/Versions/latest";
    public static String emptyPath = "";

    public static String activitiesPath = "/activities";
    public static String memberFeedbacksPath = "/MemberFeedbacks";
    public static String articlesPath = "/Articles";
    public static String articleCategoriesPath = "/Articles/Categories";

    // The listed paths are served by the infrastructure host, everything else by the message API
    public static String messageApiUrl(String path) {
        // The path fields are public and non-final, so matching uses their current values; a null
        // path throws here.
        if (path.equals(versionsPath)
                || path.equals(emptyPath)
                || path.equals(activitiesPath)
                || path.equals(memberFeedbacksPath)
                || path.equals(articlesPath)
                || path.equals(articleCategoriesPath)) {
            return "https://api.infrastructures.service.example" + path;
        } else {
            String messageBase = "https://m.portal.example/api/message";
            return (messageBase.endsWith(File.separator) ? messageBase : messageBase + File.separator) + path;
        }
    }

    public static String membershipApiUrl(String path) {
        String membershipBase = "https://api-membership.service.example";
        return (membershipBase.endsWith(File.separator) ? membershipBase : membershipBase + File.separator) + path;
    }
}
