/*
 * Raises the LineNotSelectable code and attaches the line id's string form under the LineId detail
 * key, so handlers learn which line was refused. Both constructors do the same work, and the
 * second also passes a cause on.
 */
package com.cisco.uc.core.common.exceptions.device;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.phone.LineIdCore;

/**
 * Exception indicating a given line is not selectable
 */
public class LineNotSelectableCoreException extends CoreException
{
    private static final long serialVersionUID = -3159468335083465434L;

    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.LineNotSelectable;

    public LineNotSelectableCoreException(LineIdCore lineId, String msg)
    {
        super(myCode, msg);
        // A null lineId throws NullPointerException here, because getLineIdAsString is called on
        // it.
        super.addDetail(CoreExceptionDetailKey.LineId, lineId.getLineIdAsString());
    }
    
    public LineNotSelectableCoreException(LineIdCore lineId, String msg, Throwable e)
    {
        super(myCode, msg, e);
        super.addDetail(CoreExceptionDetailKey.LineId, lineId.getLineIdAsString());
    }
}
