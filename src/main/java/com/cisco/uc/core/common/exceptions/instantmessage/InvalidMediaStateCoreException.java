/*
 * Exception carrying the InvalidMediaState code and a caller-supplied message; its two
 * constructors differ only in which identifiers they pass to addDetail.
 */
package com.cisco.uc.core.common.exceptions.instantmessage;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class InvalidMediaStateCoreException extends CoreException {

	    private static final long serialVersionUID = 6522645783228206008L;
	    private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.InvalidMediaState;

	    /**
	     * Identifies the media by conversation, passing conversationID to addDetail under the
	     * ConversationID key.
	     */
	    public InvalidMediaStateCoreException(String message, String conversationID) {

	        super(errorCode, message);
	        this.addDetail(CoreExceptionDetailKey.ConversationID, conversationID);
	    }
	    
	    /**
	     * Identifies the media by event and room instead of by conversation, so this constructor
	     * adds no ConversationID detail.
	     */
	    public InvalidMediaStateCoreException(String message, String eventID, String room) {

	        super(errorCode, message);
	        this.addDetail(CoreExceptionDetailKey.CommunicationEventID, eventID);
	        this.addDetail(CoreExceptionDetailKey.RoomUri, room);
	    }

	}
