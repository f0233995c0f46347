/*
 * Signals that the server wants the next login sent to another server, and carries that server's
 * name for the caller; it reports the FailedToConnect code with a fixed message.
 */
package com.cisco.uc.core.common.exceptions.presence;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class CUPRedirectRequestedCoreException extends CoreException {
    private static final long serialVersionUID = 1249488628976063022L;
    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.FailedToConnect;
    
    String serverToRedirectNextLogin = "";
    
    public CUPRedirectRequestedCoreException(String serverToRedirectNextLogin) {
        super(myCode, "Redirect to another server.");
        // The empty-string default is always replaced here, so a null argument makes the getter
        // return null.
        this.serverToRedirectNextLogin = serverToRedirectNextLogin;
    }

	public String getServerToRedirectNextLogin() {
		return serverToRedirectNextLogin;
	}
}
