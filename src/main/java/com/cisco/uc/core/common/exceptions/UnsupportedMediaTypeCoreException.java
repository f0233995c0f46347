package com.cisco.uc.core.common.exceptions;

import com.cisco.uc.core.common.ClientID;

/**
 * This Exception is thrown when the media type is not supported. 
 */
public class UnsupportedMediaTypeCoreException extends CoreException {

    private static final long serialVersionUID = 7063207754843148528L;
    /**
     * Fixed code for all constructors.
     */
    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.NotSupportedMediaType;

    /**
     * Constructor
     */
    public UnsupportedMediaTypeCoreException() {
        // No ClientID detail is added here or in the cause constructor.
        super(myCode, "The media type is not supported");
    }

    /**
     * Constructor.
     * @param msg the custom message to use
     * @param t the original Throwable that triggered this UnsupportedMediaTypeCoreException
     */
    public UnsupportedMediaTypeCoreException(String msg, Throwable t) {
        super(myCode, msg, t);
    }
    
    /**
     * Only this constructor records a ClientID detail, as the text "null" when absent.
     */
    public UnsupportedMediaTypeCoreException(String msg, ClientID clientID) {
        super(myCode, msg);

        if (clientID != null) {
            super.addDetail(CoreExceptionDetailKey.ClientID, clientID.toString());
        } else {
            super.addDetail(CoreExceptionDetailKey.ClientID, "null");
        }
    }
}
