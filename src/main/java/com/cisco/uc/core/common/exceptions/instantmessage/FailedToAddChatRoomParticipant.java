/*
 * Reports a failed participant add under the FailedToAddChatRoomParticipant code, recording the
 * room as one detail and the participant as another.
 */
package com.cisco.uc.core.common.exceptions.instantmessage;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

import java.net.URI;

public class FailedToAddChatRoomParticipant extends CoreException
{

    private static final long serialVersionUID = 2701906926406916700L;

    private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.FailedToAddChatRoomParticipant;

    public FailedToAddChatRoomParticipant(String msg, URI roomUri, URI participantUri)
    {
        super(errorCode, msg);
        // Only the scheme-specific part is stored, so for im:room1 the RoomUri detail is room1. A
        // null roomUri throws NullPointerException before any detail is added.
        addDetail(CoreExceptionDetailKey.RoomUri, roomUri.getSchemeSpecificPart());
        addDetail(CoreExceptionDetailKey.Uri, participantUri.getSchemeSpecificPart());
    }
}
