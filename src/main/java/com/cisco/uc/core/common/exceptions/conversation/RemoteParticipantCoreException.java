/*
 * Reports an invalid remote participant under one error code, with each constructor attaching a
 * different set of identifying details.
 */
package com.cisco.uc.core.common.exceptions.conversation;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.utils.URIUtils;

import java.net.URI;

/**
 * Invalid remote participant exception class
 *
 * 
 */
public class RemoteParticipantCoreException extends CoreException {

    private static final long serialVersionUID = 5115786173487990516L;

    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.InvalidRemoteParticipant;

    public RemoteParticipantCoreException(String message, String eventID, URI roomUri) {
        super(myCode, message);
        super.addDetail(CoreExceptionDetailKey.CommunicationEventID, eventID);
        // The room URI is stored as text produced by URIUtils.toUnescapedString.
        super.addDetail(CoreExceptionDetailKey.RoomUri, URIUtils.toUnescapedString(roomUri));
    }

    /**
     * A bare null third argument matches both this and the URI constructor, so such a call does
     * not compile without a cast.
     */
    public RemoteParticipantCoreException(String msg, String conversationId, String contactId) {
        super(myCode, msg);
        super.addDetail(CoreExceptionDetailKey.ConversationID, conversationId);
        super.addDetail(CoreExceptionDetailKey.ContactID, contactId);
    }

    public RemoteParticipantCoreException(String message, String mediaAddress) {
        super(myCode, message + ", mediaAddress : " + mediaAddress);
        super.addDetail(CoreExceptionDetailKey.MediaAddress, mediaAddress);
    }
}
