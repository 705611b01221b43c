// Stand-in for the QQ connect SDK's UiError: why a sign-in or share failed.
package tencent;

public class QqUiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public QqUiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
