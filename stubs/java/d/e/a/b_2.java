// Stand-in for the network helper that Activity_ThirdPayment reaches as d.e.a.b_2 (a utility library
// not identified, not served by any registry; nothing else names it): a(Context) tells whether a
// network connection is up.
package d.e.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class b_2 {

    public static boolean a(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
