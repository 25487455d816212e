/*
 * Html.TagHandler holding a DialogManager whose handleTag ignores every tag it receives, so tags
 * Html does not handle itself add no styling.
 */
package app.util;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

public class SpanTagHandler implements Html.TagHandler {

    public final DialogManager host;

    public SpanTagHandler(DialogManager dialogManager) {
        host = dialogManager;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {

    }

}
