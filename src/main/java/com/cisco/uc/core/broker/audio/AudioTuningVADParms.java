package com.cisco.uc.core.broker.audio;

/**
 * Class representing all of the parameters for the
 * Voice Activity Detection Subsystem tuning.
 */
public class AudioTuningVADParms {

    /**
     * Status of this Voice Activity Detection Subsystem.
     */
    private boolean _enable = false;

    /**
     * Voice Activity Detection mode.
     *
     *
     * Mode       Value
     * ---------------
     * conv          0
     * alow          1
     * alm2          2
     * alhi          3
     */
    private VADModesCore _mode = VADModesCore.INVALID;

    /**
     * Empty constructor.
     */
    @SuppressWarnings("unused")
    private AudioTuningVADParms() {
        // Do nothing.
    }

    /**
     * Constructor.
     *
     * @param enable {@code true} to enable the Voice Activity Detection Subsystem; otherwise {@code false} to disable.
     * @param mode   the Voice Activity Detection mode.
     */
    public AudioTuningVADParms(final boolean enable, final VADModesCore mode) {
        // Both arguments are stored unchecked. A null or INVALID mode is kept as given, and the
        // enable flag is independent of the mode.
        this._enable = enable;
        this._mode = mode;
    }

    /**
     * Tells us if the Voice Activity Detection Subsystem is enabled.
     *
     * @return {@code true} if the Voice Activity Detection Subsystem is enabled, otherwise {@code false}.
     */
    public boolean is_enable() {
        return _enable;
    }

    /**
     * Sets the status of the Voice Activity Detection Subsystem.
     *
     * @param enable {@code true} to enable; otherwise {@code false} to disable.
     */
    public void set_enable(final boolean enable) {
        _enable = enable;
    }

    /**
     * Gets the Voice Activity Detection mode.
     *
     *
     * Mode       Value
     * ---------------
     * conv          0
     * alow          1
     * alm2          2
     * alhi          3
     *
     * @return the Voice Activity Detection mode.
     */
    public VADModesCore get_mode() {
        // The values 0 to 3 in the table equal VADModesCore.getValue() of the stored constant.
        // INVALID reports -1, which lies outside the table.
        return _mode;
    }

    /**
     * Sets the Voice Activity Detection mode.
     *
     *
     * Mode       Value
     * ---------------
     * conv          0
     * alow          1
     * alm2          2
     * alhi          3
     *
     * @param mode the Voice Activity Detection mode.
     */
    public void set_mode(final VADModesCore mode) {
        // There is no check here. A null or INVALID mode replaces the current one as given.
        this._mode = mode;
    }
}
