package com.cisco.uc.core.common.exceptions.phone;

import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

/**
 * CallError subclass with its own JtapiError code; the conversation and call ID details are never
 * set here.
 */
public class JtapiError extends CallError
{

	private static final long serialVersionUID = -5730965936469789923L;
	private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.JtapiError;
	
	private int    jtapiErrorCode; 
	private String jtapiErrorMessage;

	/**
	 * Constructs a JtapiError without any other information
	 */
	public JtapiError()
	{
		// jtapiErrorCode stays 0 and jtapiErrorMessage stays null, the field defaults, since no
		// JTAPI values are given.
		super(myCode, REASON_JTAPI_EXCEPTION);
	}
	
	/**
	 * Constructs a JtapiError with the JTAPI error code and error message
	 * @param errorCode
	 * @param errorMsg
	 */
	public JtapiError(int errorCode, String errorMsg)
	{
		super(myCode, REASON_JTAPI_EXCEPTION);
		// Stored as text, e.g. code 17 becomes "17"; the same value is also kept in the int field.
		this.addDetail(CoreExceptionDetailKey.JtapiErrorCode, "" + errorCode);
		this.addDetail(CoreExceptionDetailKey.JtapiErrorMessage, errorMsg);
    	jtapiErrorCode = errorCode;
    	jtapiErrorMessage = errorMsg;
	}
	
	public int getJtapiErrorCode()
	{
		return jtapiErrorCode;
	}

	public String getJtapiErrorMessage()
	{
		return jtapiErrorMessage;
	}
	
}
