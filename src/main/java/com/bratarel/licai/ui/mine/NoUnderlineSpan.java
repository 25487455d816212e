/*
 * Underline span whose draw step turns the underline off, used to strip link underlines.
 */
package com.bratarel.licai.ui.mine;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

public class NoUnderlineSpan extends UnderlineSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
