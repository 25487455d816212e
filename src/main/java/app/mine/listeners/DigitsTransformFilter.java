/*
 * Gives Linkify the URL text for a match by keeping only the digits and plus signs that the match
 * found, so "+1 (555) 010" becomes "+1555010".
 */
package app.mine.listeners;

import android.text.util.Linkify;
import android.util.Patterns;

import com.bratarel.licai.ui.mine.Message_Centers_Details;

import java.util.regex.Matcher;

public class DigitsTransformFilter implements Linkify.TransformFilter {
    public final Message_Centers_Details activity;

    public DigitsTransformFilter(Message_Centers_Details activity) {
        this.activity = activity;
    }

    @Override
    public final String transformUrl(Matcher match, String url) {
        // digitsAndPlusOnly works on the text matched by the Matcher, so the result is built from
        // match.
        return Patterns.digitsAndPlusOnly(match);
    }
}
