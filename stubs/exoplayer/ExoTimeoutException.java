// Stand-in for ExoPlayer's ExoTimeoutException: a timeout of the given kind.
package exoplayer;

public final class ExoTimeoutException extends RuntimeException {
    public ExoTimeoutException(int timeoutOperation) {
        super("Timeout " + timeoutOperation);
    }
}
