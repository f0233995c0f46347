/*
 * Reports a failure to save a custom user configuration setting, under the
 * FailedToSetCustomUserConfigSetting code. Both constructors use that same code, and the second
 * also passes the underlying Throwable on to CoreException with the message.
 */
package com.cisco.uc.core.common.exceptions.instantmessage;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class FailedToSetCustomUserConfigSetting extends CoreException {

    private static final long serialVersionUID = -4962876954027908815L;
    private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.FailedToSetCustomUserConfigSetting;

    public FailedToSetCustomUserConfigSetting(String message)
    {
        super(errorCode, message);
    }

    public FailedToSetCustomUserConfigSetting(String message, Throwable t)
    {
        super(errorCode, message, t);
    }
}
