package com.cisco.uc.core.logging;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.conversation.ConversationId;

public class OperationLogs {

	/**
	 * Convenience method to make log message for SystemStartingOperation.
	 */
	public static String getSystemUpcStartingOperationLog(String version) {
		return "Starting Cisco CSF " +
			   "[Version=" + version + "]" +
			   "[OS=" + System.getProperty("os.name") + "]" +
			   "[OS Arch=" + System.getProperty("os.arch") + "]" +
			   "[JavaRuntime=" + System.getProperty("java.runtime.version") + "]" +
			   "[Timezone=" + System.getProperty("user.timezone") + "]" +
			   "[UserName=" + System.getProperty("user.name") + "]" +
			   "[UserLanguage=" + System.getProperty("user.language") + "]" +
			   "[UserHomeDir=" + System.getProperty("user.home") + "]";
	}

	/**
	 * Convenience method to make log message for SystemStoppingOperation.
	 */
	public static String getSystemUpcStoppingOperationLog(String reason) {
		return "Stopping Cisco CSF [Reason=" + reason + "]";
	}

	/**
	 * Convenience method to make log message for ExceptionOperation.
	 */
	public static String getExceptionOperationLog(Exception ex) {
		String exceptionMessage = null;
		if(null!= ex ){
			exceptionMessage = ex.getMessage();
		}
		return "Exception [ExceptionType=" + ex + "][ExceptionMessage=" + exceptionMessage + "]" ;
	}

	/**
	 * Calls whose argument is typed as Exception bind to the overload above. Here ex must not be
	 * null, and the type part shows ex.getCause(), which is null when no cause was set.
	 */
	public static String getExceptionOperationLog(Throwable ex) {
		return "Exception [ExceptionType=" + ex.getCause() + "]"+"[ExceptionMessage=" +ex.getMessage()+"]" ;
	}

	/**
	 * Convenience method to make log message for ErrorOperation.
	 */
	public static String getErrorOperationLog(ClientID clientId, String errorMessage) {
		return "Error " + LoggingUtility.generateClientIdLogFormat(clientId) + "[ErrorMessage=" + errorMessage + "]";
	}

	/**
	 * Convenience method to make log message for ErrorOperation.
	 */
	public static String getErrorOperationLog(ClientID clientId, String collabId, String errorMessage) {
		return "Error " + LoggingUtility.generateClientIdLogFormat(clientId) + LoggingUtility.generateConversationIdLogFormat(collabId) + "[ErrorMessage=" + errorMessage + "]";
	}

	/**
	 * Convenience method to make log message for ErrorOperation.
	 */
	public static String getErrorOperationLog(ClientID clientId, ConversationId collabId, String errorMessage) {
		return "Error " + LoggingUtility.generateClientIdLogFormat(clientId) + LoggingUtility.generateConversationIdLogFormat(collabId) + "[ErrorMessage=" + errorMessage + "]";
	}
}
