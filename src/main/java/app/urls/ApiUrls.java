/*
 * Builds full API addresses from relative paths over three fixed hosts. membershipUrl joins its
 * host and the path with a separator. messageUrl sends the version, ad, activity, feedback,
 * article and statistics paths to the infrastructure host, and every other path to the message
 * inbox address.
 */
package app.urls;

import java.io.File;

public class ApiUrls {

    private static final String MEMBERSHIP_URL = "https://accounts.example";

    private static final String MESSAGE_URL = "https://notices.example/inbox";

    /**
     * Infrastructures相关API的域名，提供版本升级、广告、活动等模块.
     */
    private static final String INFRASTRUCTURES_URL = "https://platform.example";

    public static String versionsPath = "/Versions";
    public static String adsPath = "/ads";
    public static String activitiesPath = "/activities";
    public static String memberFeedbacksPath = "/MemberFeedbacks";
    public static String articlesPath = "/Articles";
    public static String articleCategoriesPath = "/Articles/Categories";

    public static String postStatisticsPath = "/statistics/post";
    public static String ipStatisticsPath = "/statistics/getip";

    /**
     * Membership相关API的域名
     * @param path 不带域名的URL。
     */
    public static  String membershipUrl(String path) {
        // Since the host does not end in a separator, "Me/SignedOut" becomes host + separator +
        // "Me/SignedOut".
        return (MEMBERSHIP_URL.endsWith(File.separator) ? MEMBERSHIP_URL : MEMBERSHIP_URL + File.separator) + path;
    }

    /**
     * Message相关API的地址<br>
     * 版本、广告、活动、反馈、文章、统计等路径使用Infrastructures域名 <br>
     */
    public static  String messageUrl(String path) {

        // Version paths match by substring, so "/Versions/latest" also goes to the infrastructure
        // host; the other paths must match exactly.
        if (path.contains(versionsPath) || path.equals(adsPath) || path.equals(activitiesPath) || path.equals(memberFeedbacksPath) || path.equals(articlesPath) || path.equals(articleCategoriesPath) || path.equals(postStatisticsPath) || path.equals(ipStatisticsPath)) {
            // These paths already begin with a slash and are appended as they are.
            return INFRASTRUCTURES_URL + path;
        } else {
            // A separator is inserted only when the message address does not already end with one.
            return MESSAGE_URL + (MESSAGE_URL.endsWith(File.separator) ? path : File.separator + path);
        }

    }

}
