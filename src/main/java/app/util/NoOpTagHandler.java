/*
 * A tag handler for Html.fromHtml in show that does nothing, so tags the parser does not know are
 * dropped and only their inner text remains.
 */
package app.util;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

public class NoOpTagHandler implements Html.TagHandler {

    public final DialogManager2 owner;

    public NoOpTagHandler(DialogManager2 owner) {
        this.owner = owner;
    }

    @Override public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
    }
}
