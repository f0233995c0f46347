package com.cisco.uc.core.broker.audio;

/**
 * Class representing all of the parameters for Noise Suppressor Software Subsystem tuning.
 */
public class AudioTuningNSParms {

    /**
     * Status of the Noise Suppressor Software Subsystem.
     */
    private boolean _enable = false;

    /**
     * Noise Suppressor mode.
     */
    private NSModesCore _mode = NSModesCore.INVALID;

    /**
     * Empty constructor.
     */
    @SuppressWarnings("unused")
    private AudioTuningNSParms() {
        // Do nothing
    }

    /**
     * Constructor.
     *
     * @param enable {@code true} to enable the Noise Suppressor Software Subsystem; otherwise {@code false} to disable.
     * @param mode   the Noise Suppressor mode.
     */
    public AudioTuningNSParms(final boolean enable, final NSModesCore mode) {
        // Both arguments are stored unchecked, so a null or INVALID mode passes straight through
        // to get_mode().
        this._enable = enable;
        this._mode = mode;
    }

    /**
     * Tells us if the Noise Suppression Subsystem  is enabled.
     *
     * @return {@code true} if the Noise Suppression Subsystem  is enabled, otherwise {@code false}.
     */
    public boolean is_enable() {
        return _enable;
    }

    /**
     * Sets the status of the Noise Suppressor Software Subsystem.
     *
     * @param enable {@code true} to enable; otherwise {@code false} to disable.
     */
    public void set_enable(final boolean enable) {
        this._enable = enable;
    }

    /**
     * Gets the mode for the Noise Suppressor.
     *
     * @return the mode for the Noise Suppressor.
     */
    public NSModesCore get_mode() {
        // INVALID comes back only when the private no-argument constructor was used or a caller
        // stored it.
        return _mode;
    }

    /**
     * Sets the mode for the Noise Suppressor.
     *
     * @param mode the mode for the Noise Suppressor.
     */
    public void set_mode(final NSModesCore mode) {
        this._mode = mode;
    }
}
