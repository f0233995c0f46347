/*
 * Exception with the InvalidLine code, built from a LineInfo or a directory number, with an
 * optional message and cause. Each constructor taking a LineInfo follows one pattern. A non-null
 * LineInfo gives addDetail its line ID string and directory number. A null one gives the literal
 * "null" as the directory number and no LineId detail. Without a message, the text is "Invalid
 * Line " plus the directory number.
 */
package com.cisco.uc.core.common.exceptions.phone;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.phone.LineInfo;

public class InvalidLineCoreException extends CoreException{

	private static final long serialVersionUID = -5451469827952993538L;
	private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.InvalidLine;
		
	/**
	 * Constructs an InvalidLineCoreException with the LineInfo
	 * @param lineInfo
	 */
	public InvalidLineCoreException( LineInfo lineInfo )
	{
		// The null check has to be inline because the super call must come first; with a null
		// lineInfo, concatenation turns the null into "Invalid Line null".
		super(myCode, "Invalid Line " + (lineInfo != null ? lineInfo.getDirectoryNumber() : null));
		if( lineInfo != null )
		{
			// Requires lineInfo.getLineId() to be non-null, since getLineIdAsString() is called on
			// it directly.
			super.addDetail(CoreExceptionDetailKey.LineId, lineInfo.getLineId().getLineIdAsString());
			super.addDetail(CoreExceptionDetailKey.DirectoryNumber, lineInfo.getDirectoryNumber());
		}
		else
		{
			// Records the directory number as the four-character text "null" so the detail is
			// present even without a LineInfo; no LineId detail is added.
			super.addDetail(CoreExceptionDetailKey.DirectoryNumber, "null");
		}
	}
	
	/**
	 * Constructs an InvalidLineCoreException with the directory number
	 * @param directoryNumber
	 */
	public InvalidLineCoreException( String directoryNumber )
	{
		// A null directoryNumber gives "Invalid Line null", but the value itself goes to addDetail
		// unchanged, unlike the LineInfo constructors, which substitute the text "null".
		super(myCode, "Invalid Line " + directoryNumber);
		super.addDetail(CoreExceptionDetailKey.DirectoryNumber, directoryNumber);
	}
	
	/**
	 * Constructs an InvalidLineCoreException with the Error message and LineInfo
	 * @param errorMessage
	 * @param lineInfo
	 */
	public InvalidLineCoreException( String errorMessage, LineInfo lineInfo )
	{
		// The caller's message is used as is, so the line appears only in the details added below.
		super(myCode, errorMessage);
		if( lineInfo != null )
		{
			super.addDetail(CoreExceptionDetailKey.LineId, lineInfo.getLineId().getLineIdAsString());
			super.addDetail(CoreExceptionDetailKey.DirectoryNumber, lineInfo.getDirectoryNumber());
		}
		else
		{
			super.addDetail(CoreExceptionDetailKey.DirectoryNumber, "null");
		}
	}
	
	/**
	 * Constructs an InvalidLineCoreException with the LineInfo and throwable
	 * @param lineInfo
	 */
	public InvalidLineCoreException( LineInfo lineInfo, Throwable t )
	{
		// Same message and details as the LineInfo-only constructor, with the cause t passed on as
		// well.
		super(myCode, "Invalid Line " + (lineInfo != null ? lineInfo.getDirectoryNumber() : null), t);
		if( lineInfo != null )
		{
			super.addDetail(CoreExceptionDetailKey.LineId, lineInfo.getLineId().getLineIdAsString());
			super.addDetail(CoreExceptionDetailKey.DirectoryNumber, lineInfo.getDirectoryNumber());
		}
		else
		{
			super.addDetail(CoreExceptionDetailKey.DirectoryNumber, "null");
		}
	}
	
	/**
	 * Constructs an InvalidLineCoreException with the Error message, LineInfo, and throwable
	 * @param errorMessage
	 * @param lineInfo
	 */
	public InvalidLineCoreException( String errorMessage, LineInfo lineInfo, Throwable t )
	{
		// The caller's message and cause t are used; the details follow the same LineInfo or null
		// pattern.
		super(myCode, errorMessage, t);
		if( lineInfo != null )
		{
			super.addDetail(CoreExceptionDetailKey.LineId, lineInfo.getLineId().getLineIdAsString());
			super.addDetail(CoreExceptionDetailKey.DirectoryNumber, lineInfo.getDirectoryNumber());
		}
		else
		{
			super.addDetail(CoreExceptionDetailKey.DirectoryNumber, "null");
		}
	}
}
