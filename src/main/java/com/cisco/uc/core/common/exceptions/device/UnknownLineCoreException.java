/*
 * Raised with the UnknownLine code, and carries two details: the device name and the line id's
 * string form. Together they identify the exact line that was not found on that device.
 */
package com.cisco.uc.core.common.exceptions.device;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.phone.LineIdCore;

/**
 * Exception caused by referencing an unknown line on a device
 */
public class UnknownLineCoreException extends CoreException
{
    private static final long serialVersionUID = -3159468735083465434L;

    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.UnknownLine;

    public UnknownLineCoreException(String deviceName, LineIdCore lineId, String msg)
    {
        super(myCode, msg);
        super.addDetail(CoreExceptionDetailKey.DeviceName, deviceName);
        // A null lineId throws NullPointerException here, after the DeviceName detail has already
        // been added.
        super.addDetail(CoreExceptionDetailKey.LineId, lineId.getLineIdAsString());
    }
}
