package com.cisco.uc.core.common.exceptions;

/**
 * Reports InvalidContactId and records the contact id under the ContactID detail key.
 */
public class InvalidContactIdCoreException extends CoreException
{

    private static final long serialVersionUID = 5318994331887747221L;
    private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.InvalidContactId;

    /**
     * Constructor
     * 
     * @param contactId the contact id of the Contact
     */
    public InvalidContactIdCoreException(String contactId)
    {
        // Delegates so the ContactID detail is added in one place only.
        this("Invalid contact ID", contactId);
    }

    /**
     * Constructor
     * 
     * @param message the custom message to use
     * @param contactId the contact id of the Contact
     */
    public InvalidContactIdCoreException(String message, String contactId)
    {
        super(errorCode, message);
        addDetail(CoreExceptionDetailKey.ContactID, contactId);
    }

}
