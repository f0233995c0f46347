/*
 * Stand-in for the JTAPI interface (javax.telephony): not the real library. Only the members the
 * desk phone provider calls, plus a small in-memory provider (see javax.telephony.JtapiPeerFactory).
 */
package javax.telephony;

/**
 * Hands out the JtapiPeer of the named class. A null name gives the default peer, which in this
 * stand-in is com.cisco.jtapi.StandInPeer: an in-memory peer whose providers hold the terminals
 * and addresses named in the system property "jtapi.standin.devices" (see StandInProvider).
 */
public class JtapiPeerFactory {

    public static final String DEFAULT_PEER = "com.cisco.jtapi.StandInPeer";

    private JtapiPeerFactory() {
    }

    public static synchronized JtapiPeer getJtapiPeer(String peerName) throws JtapiPeerUnavailableException {
        // Where this one loads DEFAULT_PEER, JTAPI's own factory falls back to a class named
        // DefaultJtapiPeer.
        String name = (peerName == null || peerName.length() == 0) ? DEFAULT_PEER : peerName;
        try {
            return (JtapiPeer) Class.forName(name).newInstance();
        } catch (Exception e) {
            throw new JtapiPeerUnavailableException("JtapiPeer " + name + " is not available: " + e);
        } catch (LinkageError e) {
            throw new JtapiPeerUnavailableException("JtapiPeer " + name + " is not available: " + e);
        }
    }
}
