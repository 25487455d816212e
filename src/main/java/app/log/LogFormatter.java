/*
 * Builds plain-text network log entries. formatHeader joins the request method, URL, API id, the
 * signed-in account when there is one, and the start time. formatNetworkInfo adds a signal reading
 * chosen by connection type. The format methods pass lines to stackTraceToString, which writes
 * each line tab-indented, then the stack trace of any given throwable and its causes, and returns
 * everything as one string. formatNetworkLog passes status, header, network-info and body lines,
 * while the other three format methods pass an empty line array, so their result holds only a
 * throwable's trace, if any.
 */
package app.log;

import com.bratarel.licai.fep.message.protocol.ResponseSupport;
import com.bratarel.licai.system.ZKBCApplication;

import app.util.NetworkUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

public class LogFormatter {

    /**
     * 生成失败日志
     *
     * @param method 请求方式
     * @param url    API地址
     * @param id     API ID
     * @param error  异常
     */
    public static String formatErrorLog(int method, String url, String id, VolleyError error) {
        String errMsg = error.getMessage();

        return stackTraceToString(error,
                new String[]{});
    }

    /**
     * 生成请求日志
     *
     * @param method  请求方式
     * @param url     API地址
     * @param id      API ID
     * @param request 请求
     */
    public static String formatNetworkLog(int method, String url, String id, NetworkResponse request) {
        String body;
        try {
            // Decodes the response bytes; if decoding throws, it falls back to the byte array's
            // own toString.
            body = new String(request.data, "");
        } catch (Exception e) {
            body = request.data.toString();
        }

        // The throwable is null here, so the result is only the four tab-indented lines.
        return stackTraceToString(null,
                "" + request.statusCode + "" + body,
                "" + formatHeader(method, url, id, request.networkTimeMs),
                "" + formatNetworkInfo(),
                "" + body);
    }

    /**
     * 生成响应日志
     *
     * @param method   请求方式
     * @param url      API地址
     * @param id       API ID
     * @param request  请求
     * @param response 响应
     */
    public static String formatResponseLog(int method, String url, String id, NetworkResponse request, ResponseSupport response) {
        String rawData = response.getStatusMessage();
        if (rawData == null) {
            rawData = "";
        }

        return stackTraceToString(null,
                new String[]{});
    }

    /**
     * 生成出错日志
     *
     * @param method    请求方式
     * @param url       API地址
     * @param id        API ID
     * @param request   请求
     * @param throwable 异常
     */
    public static String formatExceptionLog(int method, String url, String id, NetworkResponse request, Throwable throwable) {
        String errMsg = throwable.getMessage();

        String header = "" + formatHeader(method, url, id, request.networkTimeMs);

        String requestBody = "";

        try {
            requestBody += new String(request.data, "");
        } catch (Exception e) {
            requestBody += request.data;
        }

        if (errMsg == null) {
            errMsg = "";
        }

        return stackTraceToString(throwable,
                new String[]{});
    }

    /**
     * Uses Volley method codes: 0 writes GET, 1 takes the second branch, and other codes add no
     * method text. The account is added only when the application holds user info, so requests
     * made while logged out omit it.
     */
    public static String formatHeader(int method, String url, String id, long startTime) {
        StringBuffer sb = new StringBuffer("");
        if (0 == method) {
            sb.append("GET");
        } else if (1 == method) {
            sb.append("");
        }

        sb.append("");
        sb.append(url);
        sb.append("");

        sb.append("");
        sb.append(id);
        sb.append("");
        sb.append("");

        if (ZKBCApplication.getInstance().getUserInfo() != null) {
            sb.append(ZKBCApplication.getInstance().getUserInfo().account);
            sb.append("");
        }

        sb.append("");
        sb.append(startTime);

        return sb.toString();
    }

    /**
     * Picks the reading from NetworkUtils.getDataConnectionType: code 1 reads the Wi-Fi signal
     * level, codes 2 and 3 read the cell signal level, and code 0 writes -1. Any other code adds
     * no reading.
     */
    public static String formatNetworkInfo() {
        StringBuffer sb = new StringBuffer("");
        int dataConnectionType = NetworkUtils.getDataConnectionType(ZKBCApplication.getInstance());
        if (1 == dataConnectionType) {
            sb.append("");
            sb.append("");
            sb.append(NetworkUtils.getWifiSignalLevel(ZKBCApplication.getInstance()));
        } else if (2 == dataConnectionType) {
            sb.append("");
            sb.append("");
            sb.append(NetworkUtils.getCellSignalLevel(ZKBCApplication.getInstance()));

        } else if (3 == dataConnectionType) {
            sb.append("");
            sb.append("");
            sb.append(NetworkUtils.getCellSignalLevel(ZKBCApplication.getInstance()));
        } else if (0 == dataConnectionType) {
            sb.append("");
            sb.append("");
            sb.append(-1);
        }

        return sb.append("").toString();
    }

    /**
     * Null or empty line arrays are skipped. After the throwable's own trace, each cause is
     * printed in turn by following getCause until it returns null.
     */
    public static String stackTraceToString(Throwable throwable,
                                            String... lines) {
        StringWriter w = new StringWriter();
        PrintWriter pw = new PrintWriter(w);
        //在头部插入
        if (lines != null && lines.length > 0) {
            for (String line : lines) {
                pw.println("\t" + line);
            }
        }
        Throwable t = throwable;
        if (t != null) {
            pw.println("");
            t.printStackTrace(pw);
            for (Throwable cause = t.getCause(); cause != null; cause = cause
                    .getCause()) {
                cause.printStackTrace(pw);
            }
        }
        // The text is taken before closing. StringWriter.close declares IOException, which is
        // ignored here.
        String ret = w.toString();
        try {
            pw.close();
            w.close();
        } catch (IOException e) {
            // nop
        }
        return ret;
    }
}
