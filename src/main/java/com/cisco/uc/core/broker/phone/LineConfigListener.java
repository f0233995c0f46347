package com.cisco.uc.core.broker.phone;

import com.cisco.uc.core.common.phone.LineInfo;

/**
 * The listener interface for receiving line configuration events.
 */
public interface LineConfigListener {

    /**
     * On the local participant's line status updated.
     *
     * @param lineData Line status
     */
    void onLocalParticipantLineStatusUpdate(LineInfo lineData);
}
