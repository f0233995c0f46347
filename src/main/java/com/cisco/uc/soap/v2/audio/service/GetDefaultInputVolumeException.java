package com.cisco.uc.soap.v2.audio.service;

import javax.xml.ws.WebFault;

/**
 * JAX-WS maps this exception to the fault element Error in the Base namespace and reads the detail
 * through getFaultInfo, so that method's name and return type must stay unchanged.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
/**
 * <b>Purpose</b><br>
 * This exception is thrown by getDefaultInputVolume.<br>
 * <br>
 */
public class GetDefaultInputVolumeException
    extends
    Exception {
    /**
     * Keep this value fixed; changing it stops instances serialized earlier from deserializing
     * into this class.
     */
    public static final long serialVersionUID = 20110421094017L;

    /**
     * <b>Purpose</b><br>
     * Constructor.<br><br>     
     */
    public GetDefaultInputVolumeException() {
        // This constructor and the next two supply no Error, so getFaultInfo returns null for
        // exceptions built through them; callers must check for that.
        super();
    }

    /**
     * <b>Purpose</b><br>
     * Constructor.<br><br>     
     * @param message Detailed message.
     */
    public GetDefaultInputVolumeException(
        String message) {
        super(message);
    }

    /**
     * <b>Purpose</b><br>
     * Constructor.<br><br>     
     * @param message Detailed message.
     * @param cause Generating exception.
     */
    public GetDefaultInputVolumeException(
        String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * <b>Purpose</b><br>
     * Constructor.<br><br>     
     * @param message Detailed message.
     * @param Error Error message.
     */
    public GetDefaultInputVolumeException(
        String message,
        com.cisco.uc.soap.v2.base.Error Error) {
        super(message);
        this.error = Error;
    }

    /**
     * <b>Purpose</b><br>
     * constructor.<br><br>     
     * @param message Detailed message.
     * @param Error Error message.
     * @param cause Generating exception.
     */
    public GetDefaultInputVolumeException(
        String message,
        com.cisco.uc.soap.v2.base.Error Error, Throwable cause) {
        super(message, cause);
        this.error = Error;
    }

    /**
     * <b>Purpose</b><br>
     * Error detailed information.<br>
     * @return the error
     */
    public com.cisco.uc.soap.v2.base.Error getFaultInfo() {
        return error;
    }

    /** Error element. */
    private com.cisco.uc.soap.v2.base.Error error;
}
