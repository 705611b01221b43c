// Stand-in for the QQ connect SDK's HttpUtils: the two request failures it reports to a QqRequestListener.
package http;

public class RequestUtil {

    /**
     * No network was available for the request.
     */
    public static class NetworkException extends Exception {
    }

    /**
     * The server answered with an HTTP error status.
     */
    public static class StatusException extends Exception {
    }
}
