/*
 * Builds a CoreException with the DeviceNotSelectable code and records the offending device name
 * under the DeviceName detail key. Handlers can then read which device was refused without parsing
 * the message text, which the caller supplies separately.
 */
package com.cisco.uc.core.common.exceptions.device;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

/**
 * Exception indicating a given device is not selectable
 */
public class DeviceNotSelectableCoreException extends CoreException
{
    private static final long serialVersionUID = -3159468735083465434L;

    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.DeviceNotSelectable;

    public DeviceNotSelectableCoreException(String deviceName, String msg)
    {
        super(myCode, msg);
        super.addDetail(CoreExceptionDetailKey.DeviceName, deviceName);
    }
}
