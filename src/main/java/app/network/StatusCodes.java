/*
 * Decides which response status codes are expected; responses with other codes are reported but
 * still delivered.
 */
package app.network;

public class StatusCodes {
    public static boolean isValidStatusCode(int code) {
        return code == 200 || code == 0
            || code == 1 || code == -1
            || (400 <= code && code <= 451)
            || code == 454
            || code == 500
            || code == 50001
            || code == 50002;
    }
}
