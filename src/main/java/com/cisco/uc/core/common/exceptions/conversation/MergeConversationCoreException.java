/*
 * Signals an invalid merge of conversations; unlike the capability exceptions, the caller must
 * supply the message text.
 */
package com.cisco.uc.core.common.exceptions.conversation;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class MergeConversationCoreException extends CoreException {

    private static final long serialVersionUID = -6142786487632095697L;

    /**
     * Every instance carries the InvalidMerge code, whatever message is given.
     */
    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.InvalidMerge;

    /**
     * Instantiates a new merge conversation core exception.
     * 
     * @param msg
     *            the message
     */
    public MergeConversationCoreException(String msg) {
        super(myCode, msg);
    }

}
