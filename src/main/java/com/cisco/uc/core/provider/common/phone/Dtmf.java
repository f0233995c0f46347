package com.cisco.uc.core.provider.common.phone;

/**
 * The Class Dtmf define information for the Dtmf of the CTI CallManager.
 */
public class Dtmf {

    private static final int DEFAULT_RFC2833_PAYLOAD_TYPE = 101;
    /**
     * Starts at NONE, and the payload type at DEFAULT_RFC2833_PAYLOAD_TYPE, until the setters run;
     * neither setter checks its argument, so null or any int is kept.
     */
    private DtmfType type = DtmfType.NONE;

    private int payloadType2833 = DEFAULT_RFC2833_PAYLOAD_TYPE;

    /**
     * Gets the DTMF type.
     *
     * @return the type
     */
    public DtmfType getType() {
        return type;
    }

    /**
     * Sets the DTMF type.
     *
     * @param type the new type
     */
    public void setType(DtmfType type) {
        this.type = type;
    }

    /**
     * Gets the RFC2833 payload type.
     *
     * @return the payload type 2833
     */
    public int getPayloadType2833() {
        return payloadType2833;
    }

    /**
     * Sets the RFC2833 payload type.
     *
     * @param payloadType2833 the new payload type 2833
     */
    public void setPayloadType2833(int payloadType2833) {
        this.payloadType2833 = payloadType2833;
    }
}
