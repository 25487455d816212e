/*
 * Parses HTML into styled or plain text, using compact mode from API 24, which separates block
 * elements with single line breaks, and the older one-argument parser below that.
 */
package app.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public final class HtmlUtils {

    public static Spanned fromHtmlSpanned(String source) {
        if (Build.VERSION.SDK_INT >= 24) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(source);
        }
    }

    public static String fromHtmlString(String source) {
        if (Build.VERSION.SDK_INT >= 24) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_COMPACT).toString();
        } else {
            return Html.fromHtml(source).toString();
        }
    }
}
