/*
 * Carries the UnknownSelectedDevice code and the device name under the DeviceName detail key. It
 * differs from the plain unknown-device exception only in its code, which lets handlers tell a bad
 * selection from a bad reference.
 */
package com.cisco.uc.core.common.exceptions.device;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

/**
 * Exception caused by selecting a device not owned by the user
 */
public class UnknownSelectedDeviceCoreException extends CoreException
{
    private static final long serialVersionUID = -3159468735083465434L;

    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.UnknownSelectedDevice;

    public UnknownSelectedDeviceCoreException(String deviceName, String msg)
    {
        super(myCode, msg);
        super.addDetail(CoreExceptionDetailKey.DeviceName, deviceName);
    }
}
