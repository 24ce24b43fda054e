package app.base.mvp;

/**
 * Business-related errors
 */
public interface ErrorCallback {
    /**
     * Process error
     *
     * @param code    Returned code
     * @param message Description
     */
    public void onError(int code, String message);
}
