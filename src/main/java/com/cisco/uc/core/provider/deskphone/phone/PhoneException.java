package com.cisco.uc.core.provider.deskphone.phone;

/**
 * The PhoneException notifies the user of an error condition raised by an operation on the phone.
 */
public class PhoneException extends Exception {

    /**
     * Keep this fixed: changing it makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 2173585200648922310L;

    // Constants used to indicate specific error conditions.

    /**
     * Error returned when there is no specific phone exception available. Error string: Generic error
     */
    public static final int ERROR_GENERIC = 0;

    /**
     * Error returned when the phone control system is unavailable. Error string: Require configuring details for
     * desk phone mode in the preference page.
     */
    public static final int ERROR_UNAVAILABLE_PHONE_CONTROL_SYSTEM = 1;

    /**
     * Error returned when security permissions do not allow performing operation. Error string: No security permission
     */
    public static final int ERROR_NO_SECURITY_PERMISSION = 2;

    /**
     * Error returned when resource is deemed unavailable for performing requested operation. Error string: No resource
     */
    public static final int ERROR_UNAVAILABLE_RESOURCE = 3;

    /**
     * Error returned when operation is invalid given current object state. For example, most Call Control operations are
     * valid only from a specific set of call states. Error string: Invalid state
     */
    public static final int ERROR_INVALID_STATE = 4;

    /**
     * Error returned when party object does not exist. Error string: Party does not exist
     */
    public static final int ERROR_INVALID_PARTY = 5;

    /**
     * Error returned when method argument is invalid. Error string: Phone device not valid to control
     */
    public static final int ERROR_INVALID_ARGUMENT = 6;

    /**
     * Error returned when the device being controlled does not support the operation. Error string: Unsupported
     * operation
     */
    public static final int ERROR_UNSUPPORTED_OPERATION = 7;

    /**
     * Error returned when there is a thread interrupt aborting a call. Error string: Call interrupted
     */
    public static final int ERROR_INTERRUPTED = 8;

    /**
     * Error returned when maximum calls to be connected on the line is reached
     */
    public static final int ERROR_MAX_CALLS_REACHED = 9;

    /**
     * static (as opposed to instance) number of known exception codes
     */
    public static final int NUMBER_OF_ERROR_CODES = 10;

    // Static array that maps the codes to error strings.
    private static final String[] ERROR_STRINGS = new String[NUMBER_OF_ERROR_CODES];

    static {
        // Error codes are array indices, so each must lie between 0 and NUMBER_OF_ERROR_CODES - 1.
        // A new code needs NUMBER_OF_ERROR_CODES raised first; otherwise this block throws
        // ArrayIndexOutOfBoundsException and the class fails to initialize. A code left without an
        // entry maps to null.
        ERROR_STRINGS[ERROR_GENERIC] = "Generic error"; //$NON-NLS-1$
        ERROR_STRINGS[ERROR_UNAVAILABLE_PHONE_CONTROL_SYSTEM] = "Require configuring details for desk phone mode in the preference page."; //$NON-NLS-1$
        ERROR_STRINGS[ERROR_NO_SECURITY_PERMISSION] = "No security permission"; //$NON-NLS-1$
        ERROR_STRINGS[ERROR_UNAVAILABLE_RESOURCE] = "No resource"; //$NON-NLS-1$
        ERROR_STRINGS[ERROR_INVALID_STATE] = "Invalid state"; //$NON-NLS-1$
        ERROR_STRINGS[ERROR_INVALID_PARTY] = "Party does not exist"; //$NON-NLS-1$
        ERROR_STRINGS[ERROR_INVALID_ARGUMENT] = "Phone device not valid to control"; //$NON-NLS-1$
        ERROR_STRINGS[ERROR_UNSUPPORTED_OPERATION] = "Unsupported operation"; //$NON-NLS-1$
        ERROR_STRINGS[ERROR_INTERRUPTED] = "Call interrupted"; //$NON-NLS-1$
        // This is the highest code, 9, which still fits the array of length 10.
        ERROR_STRINGS[ERROR_MAX_CALLS_REACHED] = "Number of calls required for completing operation exceeds allowed maximum on the line"; //$NON-NLS-1$
    }

    /**
     * Instance error code
     */
    private int errorCode;

    /**
     * Construct an exception that holds no detail message.
     */
    public PhoneException() {
        super();
    }

    /**
     * Construct an exception that holds a detail message of the supplied String.
     * 
     * @param detailedMessage The detail message for this exception.
     */
    public PhoneException(String detailedMessage) {
        super(detailedMessage);
    }

    /**
     * Construct an exception that holds a tunnelled exception.
     * 
     * @param throwable The tunnelled exception.
     */
    public PhoneException(Throwable throwable) {
        super(throwable);
    }

    /**
     * Construct an exception that holds a detail message of the String and a tunnelled exception.
     * 
     * @param detailedMessage The detail message for this exception.
     * @param throwable The tunnelled exception.
     */
    public PhoneException(String detailedMessage, Throwable throwable) {
        super(detailedMessage, throwable);
    }

    /**
     * Construct an exception that holds no detail message, with the exception code supplied.
     * 
     * @param error the exception code
     */
    public PhoneException(int error) {
        // Constructors that take no code leave errorCode at 0, which is ERROR_GENERIC.
        this();
        this.errorCode = error;
    }

    /**
     * Construct an exception that holds a detail message of the String with the exception code supplied.
     * 
     * @param error the error exception code.
     * @param detailedMessage the detail message for the exception.
     */
    public PhoneException(int error, String detailedMessage) {
        // The this(...) call must come first, so the code can only be assigned after the
        // superclass is set up.
        this(detailedMessage);
        this.errorCode = error;
    }

    /**
     * Construct an exception that holds a tunnelled exception with the exception code supplied.
     * 
     * @param error the error exception code.
     * @param throwable The tunnelled exception.
     */
    public PhoneException(int error, Throwable throwable) {
        this(throwable);
        this.errorCode = error;
    }

    /**
     * Construct an exception that holds a detail message of the String and a tunnelled exception with the exception
     * code supplied.
     * 
     * @param error the error exception code.
     * @param detailedMessage the detail message for the exception.
     * @param throwable The tunnelled exception.
     */
    public PhoneException(int error, String detailedMessage, Throwable throwable) {
        this(detailedMessage, throwable);
        this.errorCode = error;
    }

    /**
     * Return the error code attached to this exception instance.
     * 
     * @return Return the error code for this instance.
     */
    public int getErrorCode() {
        // Returns 0 both for ERROR_GENERIC and when no code was given; the two cases cannot be
        // told apart.
        return this.errorCode;
    }

    /**
     * Return the error string associated with the error code attached to this exception instance.
     * 
     * @return Return the error string for this instance.
     */
    public String getErrorCodeAsString() {
        // There is no range check here. An exception built with a code such as 42 or -1 throws
        // ArrayIndexOutOfBoundsException from this call, unlike the static overload.
        return ERROR_STRINGS[this.errorCode];
    }

    /**
     * Return the error string associated with the error code supplied.
     * 
     * @param theErrorCode The error code
     * @return Return the error string for the supplied error code.
     */
    public static String getErrorCodeAsString(int theErrorCode) {
        /**
         * make sure the error exists
         */
        if ((theErrorCode >= 0) && (theErrorCode < NUMBER_OF_ERROR_CODES)) {
            // With NUMBER_OF_ERROR_CODES at 10, codes 0 through 9 map to text; -1 or 10 returns
            // null.
            return ERROR_STRINGS[theErrorCode];
        } else {
            return null;
        }
    }

}
