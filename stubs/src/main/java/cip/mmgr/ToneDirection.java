// Stand-in for the native media engine's tone directions: not the real engine.
package cip.mmgr;

/**
 * Where a tone is played: to the local speaker (PCM), to the network, or both.
 */
public enum ToneDirection {
    PCM(0),
    NETWORK(1),
    BOTH(2);

    private final int code;

    ToneDirection(int code) {
        this.code = code;
    }

    /** Returns the direction with the given code, or null when there is none. */
    public static ToneDirection get(int code) {
        for (ToneDirection d : values()) {
            if (d.code == code) {
                return d;
            }
        }
        return null;
    }
}
