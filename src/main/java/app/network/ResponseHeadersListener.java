package app.network;

import java.util.Map;

/**
 * The success listener of the app's Volley copy that also receives the response headers. The
 * served Volley has only Response.Listener and Response.ErrorListener.
 */
public interface ResponseHeadersListener<T> {
    void onResponse(T response, Map<String, String> headers);
}
