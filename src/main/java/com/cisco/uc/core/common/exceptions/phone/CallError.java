/*
 * Call-related exception with three constructors. The first takes any code and message. The other
 * two pass a conversation ID and a call ID to addDetail, using either the CallError code or a code
 * chosen by the caller. The REASON_ constants are ready-made message texts for errorMessage;
 * JtapiError, for one, passes REASON_JTAPI_EXCEPTION.
 */
package com.cisco.uc.core.common.exceptions.phone;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class CallError extends CoreException{

	private static final long serialVersionUID = -6142786487632095697L;
	/**
	 * Used only by the constructor that takes the conversation ID, call ID and message; the other
	 * two constructors take the code from the caller.
	 */
	private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.CallError;
	
	/**
	 * As static final String fields with literal values, these are compile-time constants. Callers
	 * compiled against them embed the text, so a change here reaches them only after they are
	 * recompiled.
	 */
	public static final String REASON_CALL_ERROR = "There is error with the call.";
	
	public static final String REASON_FAILED_TO_HOLD = "Failed to hold call.";
	public static final String REASON_FAILED_TO_RESUME = "Failed to resume call.";
	public static final String REASON_FAILED_TO_PARK = "Failed to park call.";
	public static final String REASON_NO_PARK_NUMBER_AVAILABLE = "No park number is available.";
	public static final String REASON_FAILED_TO_IDIVERT = "Failed to iDivert call.";
	public static final String REASON_FAILED_TO_DIVERT = "Failed to divert call.";
	
	public static final String REASON_FAILED_TO_MERGE = "Failed to merge calls.";
	public static final String REASON_FAILED_TO_COMPLETE_TRANSFER = "Failed to complete attended transfer.";
	public static final String REASON_FAILED_TO_CANCEL_TRANSFER = "Failed to cancel attended transfer.";
	public static final String REASON_FAILED_TO_UNATTENDED_TRANSFER = "Failed to unattended transfer.";
	public static final String REASON_CALL_PRESERVATION = "Call Preservation";
	
	public static final String REASON_VM_PILOT_NUMBER_NOT_CONFIGURED = "Voicemail pilot number is not configured.";
	public static final String REASON_CONFERENCE_RESOURCE_UNAVAILABLE = "Conference resource unavailable.";
	public static final String REASON_CONFERENCE_PARTY_LIMIT_REACHED = "Conference party limit reached.";
	public static final String REASON_INVALID_CONFERENCE_PARTICIPANT = "Invalid conference participant.";
	public static final String REASON_JTAPI_EXCEPTION = "Call error due to JTAPI exception.";

	/**
	 * Constructs a CallError with the given CoreExceptionErrorCode and message
	 * @param errorCode
	 * @param errorMessage
	 */
	public CallError(CoreExceptionErrorCode errorCode, String errorMessage)
	{
		// No details are added, so an instance built this way has no ConversationID or CallID
		// entries, only the caller's code and message.
		super(errorCode, errorMessage);
	}
	
	/**
	 * Constructs a CallError with the given conversation ID, call ID and message
	 * @param conversationId
	 * @param callId
	 * @param errorMessage
	 */
	public CallError(String conversationId, String callId, String errorMessage)
	{
		super(myCode, errorMessage);
		// Both IDs are passed on as given; this constructor does not check them for null.
		this.addDetail(CoreExceptionDetailKey.ConversationID, conversationId);
		this.addDetail(CoreExceptionDetailKey.CallID, callId);
	}
	
	/**
	 * Alternative constructor with an overriding error code
	 * @param conversationId
	 * @param callid
	 * @param errorCode
	 * @param errorMessage
	 */
	public CallError(String conversationId, String callid, CoreExceptionErrorCode errorCode, String errorMessage)
	{
		// Adds the same details as the three-argument constructor, but the caller's errorCode
		// replaces CallError, as JtapiError does when it passes its own code.
		super(errorCode, errorMessage);
		this.addDetail(CoreExceptionDetailKey.ConversationID, conversationId);
		this.addDetail(CoreExceptionDetailKey.CallID, callid);
	}
	
}
