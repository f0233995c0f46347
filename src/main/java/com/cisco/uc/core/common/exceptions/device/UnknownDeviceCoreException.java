/*
 * Raised with the UnknownDevice code. The constructor stores the device name under the DeviceName
 * detail key, so callers can report which device was referenced without parsing msg.
 */
package com.cisco.uc.core.common.exceptions.device;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

/**
 * Exception caused by referencing a device not owned by the user
 */
public class UnknownDeviceCoreException extends CoreException
{
    private static final long serialVersionUID = -3159468735083465434L;

    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.UnknownDevice;

    public UnknownDeviceCoreException(String deviceName, String msg)
    {
        super(myCode, msg);
        super.addDetail(CoreExceptionDetailKey.DeviceName, deviceName);
    }
}
