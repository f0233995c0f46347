package com.cisco.uc.soap.v2.audio.service;

import javax.xml.ws.WebFault;

/**
 * JAX-WS maps this exception to the fault element Error in the Base namespace and carries the
 * fault detail through getFaultInfo, so keep that method's name and return type as they are.
 */
@WebFault(name = "Error", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
/**
 * <b>Purpose</b><br>
 * This exception is thrown by getDefaultOutputVolume.<br>
 * <br>
 */
public class GetDefaultOutputVolumeException
    extends
    Exception {
    /**
     * Keep this value fixed; changing it makes previously serialized instances fail to deserialize
     * into this class.
     */
    public static final long serialVersionUID = 20110421094017L;

    /**
     * <b>Purpose</b><br>
     * Constructor.<br><br>     
     */
    public GetDefaultOutputVolumeException() {
        // This constructor and the next two set no Error, so getFaultInfo returns null for
        // exceptions built through them and callers must allow for that.
        super();
    }

    /**
     * <b>Purpose</b><br>
     * Constructor.<br><br>     
     * @param message Detailed message.
     */
    public GetDefaultOutputVolumeException(
        String message) {
        super(message);
    }

    /**
     * <b>Purpose</b><br>
     * Constructor.<br><br>     
     * @param message Detailed message.
     * @param cause Generating exception.
     */
    public GetDefaultOutputVolumeException(
        String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * <b>Purpose</b><br>
     * Constructor.<br><br>     
     * @param message Detailed message.
     * @param Error Error message.
     */
    public GetDefaultOutputVolumeException(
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
    public GetDefaultOutputVolumeException(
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
