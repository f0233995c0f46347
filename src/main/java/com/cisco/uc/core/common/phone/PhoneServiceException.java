package com.cisco.uc.core.common.phone;

/**
 * An exception that indicates an error condition within the Phone Service
 * specific to the method being invoked.
 */
public class PhoneServiceException extends Exception
{
    static final long serialVersionUID = 1206882458721037593L;

    /**
     * Set only in the constructor. A caller may pass null, in which case getErrorCode returns
     * null.
     */
    private PhoneServiceErrorCodes errorCode;

    /**
     * This method is used to create the exception object.
     *
     * @param errorCode
     *            The error code associated with the exception.
     * @param reason
     *            The reason for the exception.
     */
    public PhoneServiceException(PhoneServiceErrorCodes errorCode, String reason)
    {
        // The reason becomes the standard exception message, returned by getMessage().
        super(reason);
        this.errorCode = errorCode;
    }

    /**
     * This method is used to obtain the error code associated with this
     * exception.
     *
     * @return The error code associated with this exception.
     */
    public PhoneServiceErrorCodes getErrorCode()
    {
        return errorCode;
    }
}
