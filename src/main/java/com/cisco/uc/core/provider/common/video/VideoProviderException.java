package com.cisco.uc.core.provider.common.video;

/**
 * Base helper class for exceptions thrown by the Video Provider. It is a checked
 * exception.
 * 
 * The {@link VideoProviderException} carries with it a {@link VideoErrorCode}
 * indicating error code.
 * 
 */
public class VideoProviderException extends Exception {
	private static final long serialVersionUID = -3273998071752951735L;

	/**
	 * Each constant carries a fixed description that is separate from the exception's own message.
	 */
	public enum VideoErrorCode {

		MocConfigInvalidXMLFormatting("The xml formatted config data obtained from the moc registry listener dll was badly formed. ");

		private String message;

		VideoErrorCode(String message) {
			this.message = message;
		}

		public String getMessage() {
			return message;
		}
	}

	/**
	 * This is set only by the error-code constructor. It is null for exceptions built from a
	 * message alone.
	 */
	public VideoErrorCode code;

	public VideoProviderException(String message) {
		super(message);
	}

	public VideoProviderException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * The code's description is not used as the message, so callers pass msg separately.
	 */
	public VideoProviderException(VideoErrorCode errorCode, String msg) {
		super(msg);
		code = errorCode;
	}

}
