// Stand-in for the native media engine's status codes: not the real engine.
package cip.mmgr;

/**
 * Result of a media termination call.
 */
public enum MediaTerminationStatus {
    MT_STATUS_OK(0),
    MT_STATUS_FAILURE(-1),
    MT_STATUS_INVALID_PARAMETER(-2),
    MT_STATUS_NOT_INITIALIZED(-3);

    private final int code;

    MediaTerminationStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
