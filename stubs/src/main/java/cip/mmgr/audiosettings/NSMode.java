// Stand-in for the native media engine's noise suppression modes: not the real engine.
package cip.mmgr.audiosettings;

/**
 * Noise suppression modes by code.
 */
public enum NSMode {
    NS_Mode_Unchanged(0),
    NS_Mode_Default(1),
    NS_Mode_Conference(2),
    NS_Mode_LowSuppression(3),
    NS_Mode_ModerateSuppression(4),
    NS_Mode_HighSuppression(5),
    NS_Mode_VeryHighSuppression(6);

    private final int code;

    NSMode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** Returns the mode with the given code, or null when there is none. */
    public static NSMode get(int code) {
        for (NSMode m : values()) {
            if (m.code == code) {
                return m;
            }
        }
        return null;
    }
}
