// Stand-in for the native media engine's exception: not the real engine.
package cip.mmgr;

/**
 * Thrown when the media termination refuses a request.
 */
public class MediaTerminationException extends Exception {
    private static final long serialVersionUID = 1L;

    public MediaTerminationException(String message) {
        super(message);
    }
}
