package com.cisco.uc.core.common.exceptions;

/**
 * An invalid parameter was passed into a method.
 */
public class InvalidParameterCoreException extends CoreException {

    /**
     * Serialization identity for this class.
     */
    private static final long serialVersionUID = 8987147587557611176L;
    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.InvalidParameter;

    /**
     * Constructor.
     * @param paramName the parameter name that is invalid
     * @param paramValue the parameter value that is invalid
     */
    public InvalidParameterCoreException(String paramName, String paramValue) {
        // Both values are embedded in single quotes. For example, ("count", "-1") gives "Invalid
        // parameter name = 'count' value = '-1'". A null argument appears as null through string
        // concatenation.
        super(myCode, "Invalid parameter name = '" + paramName + "' value = '" + paramValue + "'");

        // Name and value are also stored as separate details, so code reading the details need not
        // parse the message.
        super.addDetail(CoreExceptionDetailKey.ParameterName, paramName);
        super.addDetail(CoreExceptionDetailKey.ParameterValue, paramValue);
    }
    /**
     * Constructor.
     * @param paramName the parameter name that is invalid
     * @param paramValue the parameter value that is invalid
     * @param msg the custom message to use
     */
    public InvalidParameterCoreException(String paramName, String paramValue, String msg) {
        // The custom message replaces the generated text, but both details are still recorded.
        super(myCode, msg);

        super.addDetail(CoreExceptionDetailKey.ParameterName, paramName);
        super.addDetail(CoreExceptionDetailKey.ParameterValue, paramValue);
    }
    /**
     * Constructor.
     * @param paramName the parameter name that is invalid
     * @param paramValue the parameter value that is invalid
     * @param t the original Throwable that triggered this exception
     */
    public InvalidParameterCoreException(String paramName, String paramValue, Throwable t) {
        // Same generated message as the two-string constructor, with the cause attached.
        super(myCode, "Invalid parameter name = '" + paramName + "' value = '" + paramValue + "'", t);

        super.addDetail(CoreExceptionDetailKey.ParameterName, paramName);
        super.addDetail(CoreExceptionDetailKey.ParameterValue, paramValue);
    }
    /**
     * Constructor.
     * @param paramName the parameter name that is invalid
     * @param paramValue the parameter value that is invalid
     * @param msg the custom message to use
     * @param t the original Throwable that triggered this exception
     */
    public InvalidParameterCoreException(String paramName, String paramValue, String msg, Throwable t) {
        super(myCode, msg, t);

        super.addDetail(CoreExceptionDetailKey.ParameterName, paramName);
        super.addDetail(CoreExceptionDetailKey.ParameterValue, paramValue);
    }

}
