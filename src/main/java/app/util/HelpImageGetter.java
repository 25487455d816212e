/*
 * Supplies drawables for img tags while show parses the dialog's HTML message. The sources "help"
 * and "warm_tip", matched without regard to case, load their drawable from the resources of the
 * manager's message view. Each is wrapped as level 0 of a LevelListDrawable and sized to its
 * intrinsic width and height; any other source gets null. It needs the manager's content view to
 * be present, which holds during show.
 */
package app.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.support.v7.appcompat.R;
import android.text.Html;

public class HelpImageGetter implements Html.ImageGetter {

    public final DialogManager2 owner;

    public HelpImageGetter(DialogManager2 owner) {
        this.owner = owner;
    }

    @Override public Drawable getDrawable(String source) {
        if (source.equalsIgnoreCase("help")) {
            LevelListDrawable d = new LevelListDrawable();
            Drawable empty = DialogManager2.getContentView(owner).findViewById(R.id.message).getResources().getDrawable(
                    R.drawable.zkbc_help);
            d.addLevel(0, 0, empty);
            d.setBounds(0, 0, empty.getIntrinsicWidth(), empty.getIntrinsicHeight());
            return d;
        } else if (source.equalsIgnoreCase("warm_tip")) {
            LevelListDrawable d = new LevelListDrawable();
            Drawable empty = DialogManager2.getContentView(owner).findViewById(R.id.message).getResources().getDrawable(
                    R.drawable.warm_tip);
            d.addLevel(0, 0, empty);
            d.setBounds(0, 0, empty.getIntrinsicWidth(), empty.getIntrinsicHeight());
            return d;
        } else {
            return null;
        }
    }
}
