package com.cisco.uc.core.provider.common.phone;

import com.cisco.uc.core.common.phone.LineIdCore;
import com.cisco.uc.core.common.phone.LineInfo;

/**
 * The Interface LineEventsListener which is notified of a line status update.
 *
 */
public interface LineEventsListener {

    /**
     * Called when a line status update has occurred.
     *
     * @param lineInfo the line info for the line being updated
     */
    void onLineStatusUpdate(LineInfo lineInfo);

    /**
     * Called when a line status update has been deleted.
     *
     * @param lineId the line id for the line being deleted
     */
    void onLineStatusDeleted(LineIdCore lineId);

    /**
     * Called when a line has been selected.
     *
     * @param lineId the line id for the line being selected
     */
    void onLineSelect(LineIdCore lineId);
}
