/*
 * Reports an invalid security key with the SecurityKeyInvalid code, with or without a cause, and a
 * message that ends with the location where key information can be found.
 */
package com.cisco.uc.core.common.exceptions.system;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class SecurityKeyInvalidException
    extends CoreException
{
    private static final long serialVersionUID = 1249488628976063022L;
    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.SecurityKeyInvalid;
    
    public SecurityKeyInvalidException(String securityLocation)
    {
        // The location is appended as given, so a null argument makes the message end in "null".
        super(
                myCode,
                "The security key is invalid. Please access security key information at "
                        + securityLocation);
    }
    
    public SecurityKeyInvalidException(String securityLocation, Throwable t)
    {
        super(
                myCode,
                "The security key is invalid. Please access security key information at "
                        + securityLocation,
                t);
    }
    
}
