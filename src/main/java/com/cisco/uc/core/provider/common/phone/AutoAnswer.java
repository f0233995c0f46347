package com.cisco.uc.core.provider.common.phone;

import java.io.Serializable;

/**
 * The Class AutoAnswer.
 */

public class AutoAnswer implements Serializable {

    /**
     * Fixed so instances serialized earlier still deserialize; changing it makes that old data
     * fail with InvalidClassException.
     */
    static final long serialVersionUID = 1207084025404560971L;
    /**
     * Kept as an int rather than a boolean; any value is stored unchecked, and it is 0 until set.
     */
    private int autoAnswerEnabled;

    /**
     * Gets the auto answer enabled flag.
     *
     * @return int
     */
    public int getAutoAnswerEnabled() {
        return autoAnswerEnabled;
    }

    /**
     * Sets the auto answer enabled flag.
     *
     * @param autoAnswerEnabled the new auto answer enabled flag
     */
    public void setAutoAnswerEnabled(int autoAnswerEnabled) {
        this.autoAnswerEnabled = autoAnswerEnabled;
    }
}
