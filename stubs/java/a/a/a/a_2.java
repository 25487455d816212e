// Stand-in for the API-statistics client that the app reaches under the obfuscated names a.a.a.a_2
// and a.a.a.b_2 (outside code of unknown origin, not served by any registry; nothing else names it):
// a_2 is its configuration, the app key, the URL that takes the call records (/statistics/post),
// the URL that tells the client's IP (/statistics/getip), and a listener for the client's own failures.
package a.a.a;

public class a_2 {
    /** Told each failure of the statistics client, as text. */
    public interface Listener {
        void onError(String message);
    }

    final String appKey;
    final String postUrl;
    final String ipUrl;
    Listener listener;

    public a_2(String appKey, String postUrl, String ipUrl) {
        this.appKey = appKey;
        this.postUrl = postUrl;
        this.ipUrl = ipUrl;
    }

    public void a(Listener listener) {
        this.listener = listener;
    }

    void report(String message) {
        if (listener != null) {
            listener.onError(message);
        }
    }
}
