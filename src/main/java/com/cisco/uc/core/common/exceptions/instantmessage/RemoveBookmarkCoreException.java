/*
 * Exception for a failure to remove a chat room bookmark, with the FailedToRemoveChatRoomBookmark
 * code unless the caller supplies another.
 */
package com.cisco.uc.core.common.exceptions.instantmessage;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class RemoveBookmarkCoreException extends CoreException {

    private static final long serialVersionUID = 5183410847456319858L;
    private final static CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.FailedToRemoveChatRoomBookmark;

    public RemoveBookmarkCoreException(String msg) {

        super(errorCode, msg);
    }

    /**
     * The caller's code replaces the default, so errorCode is not used for an instance built this
     * way.
     */
    public RemoveBookmarkCoreException(CoreExceptionErrorCode code, String msg) {

        super(code, msg);
    }

}
