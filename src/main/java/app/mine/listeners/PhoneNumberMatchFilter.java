package app.mine.listeners;

import android.text.util.Linkify;

import com.bratarel.licai.ui.mine.Message_Centers_Details;

public class PhoneNumberMatchFilter implements Linkify.MatchFilter {

    public final Message_Centers_Details activity;

    public PhoneNumberMatchFilter(Message_Centers_Details activity) {
        this.activity = activity;
    }

    // Accepts a match only if it holds at least five digits, is not followed by
    // an amount/number suffix character and is not preceded by a Latin letter.
    @Override
    public boolean acceptMatch(CharSequence s, int start, int end) {
        // This check is needed because end may equal the text length, and charAt(end) would then
        // throw.
        if (s.length() > end) {
            String c = String.valueOf(s.charAt(end));
            if (c.matches("[元标号]")) {
                return false;
            }
        }

        if (start > 0) {
            String c = String.valueOf(s.charAt(start - 1));
            if (c.matches("[a-zA-Z]")) {
                return false;
            }
        }

        // Character.isDigit also counts non-ASCII digits. For example, "12-345" passes with five
        // digits, while "1234" is rejected.
        int countDigits = 0;
        for (int i = start; i < end; i++) {
            char c = s.charAt(i);
            if (Character.isDigit(c)) {
                countDigits++;
                if (countDigits >= 5) {
                    return true;
                }
            }
        }
        // A match holding fewer than five digits is rejected, and so is an empty match.
        return false;
    }
}
