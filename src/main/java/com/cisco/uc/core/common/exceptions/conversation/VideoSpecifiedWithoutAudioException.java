package com.cisco.uc.core.common.exceptions.conversation;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

/**
 * Exception thrown when an operation is performed on an Conversation that requires video, but does not ALSO request
 * audio.
 */
public class VideoSpecifiedWithoutAudioException extends CoreException {
    /**
     * Kept fixed so that earlier serialized instances still deserialize.
     */
    private static final long serialVersionUID = -7954246391350553622L;

    private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.VideoSpecifiedWithoutAudio;

    /**
     * Raised for requests that name VIDEO without AUDIO. Such a request must list AUDIO as well.
     */
    public VideoSpecifiedWithoutAudioException() {
        super(errorCode, "Video conversation requires AUDIO media type in addition to VIDEO");
    }
}
