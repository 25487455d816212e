// Stand-in for the APK channel reader that ChannelHelper reaches as d.k.a.b.a_2 (a library not
// identified, not served by any registry; nothing else names it): b(Context) gives the channel that
// the packaging tool wrote into the installed APK. No packaging tool writes one into the APK here,
// so there is none to read and it answers null, as a reader does for an APK without a channel.
package d.k.a.b;

import android.content.Context;

public final class a_2 {

    public static String b(Context context) {
        return null;
    }
}
