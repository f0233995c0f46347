// Stand-in for the native media engine's codec table: not the real engine.
package cip.mmgr;

/**
 * Audio codecs by their RTP payload type number, as reported in the call statistics pegs.
 */
public enum MediaType {
    G711_ULAW(0, "G.711 u-law"),
    GSM(3, "GSM"),
    G723(4, "G.723"),
    G711_ALAW(8, "G.711 a-law"),
    G722(9, "G.722"),
    G728(15, "G.728"),
    G729(18, "G.729");

    private final int code;
    private final String friendlyName;

    MediaType(int code, String friendlyName) {
        this.code = code;
        this.friendlyName = friendlyName;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    /** Returns the codec with the given payload type, or null when it is not known. */
    public static MediaType get(int code) {
        for (MediaType t : values()) {
            if (t.code == code) {
                return t;
            }
        }
        return null;
    }
}
