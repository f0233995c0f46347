// Stand-in for the native media engine's echo metric: not the real engine.
package cip.mmgr.audiosettings;

/**
 * Echo return loss (ERL), its enhancement (ERLE), residual echo return loss (RERL) and non-linear
 * processing attenuation (ANLP).
 */
public class AudioEchoMetric {
    private final int erl;
    private final int erle;
    private final int rerl;
    private final int anlp;

    public AudioEchoMetric(int erl, int erle, int rerl, int anlp) {
        this.erl = erl;
        this.erle = erle;
        this.rerl = rerl;
        this.anlp = anlp;
    }

    public int getErl() {
        return erl;
    }

    public int getErle() {
        return erle;
    }

    public int getRerl() {
        return rerl;
    }

    public int getAnlp() {
        return anlp;
    }
}
