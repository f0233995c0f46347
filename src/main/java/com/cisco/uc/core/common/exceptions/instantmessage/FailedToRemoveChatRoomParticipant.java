/*
 * Reports a failed participant removal under the FailedToRemoveChatRoomParticipant code, recording
 * the room and the participant as details in the same way as the add case.
 */
package com.cisco.uc.core.common.exceptions.instantmessage;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

import java.net.URI;

public class FailedToRemoveChatRoomParticipant extends CoreException
{

    private static final long serialVersionUID = 362528323702494454L;

    private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.FailedToRemoveChatRoomParticipant;

    public FailedToRemoveChatRoomParticipant(String msg, URI roomUri, URI participantUri)
    {
        super(errorCode, msg);
        // Each URI contributes only its scheme-specific part, so im:user1 becomes user1. A null
        // participantUri throws NullPointerException after the RoomUri detail has been added.
        addDetail(CoreExceptionDetailKey.RoomUri, roomUri.getSchemeSpecificPart());
        addDetail(CoreExceptionDetailKey.Uri, participantUri.getSchemeSpecificPart());
    }

}
