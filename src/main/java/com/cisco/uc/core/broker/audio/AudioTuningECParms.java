package com.cisco.uc.core.broker.audio;

/**
 * Class representing all of the parameters for Echo Canceller Software Subsystem tuning.
 */
public class AudioTuningECParms {

    /**
     * Status of the Echo Canceller Software Subsystem.
     */
    private boolean _enable = false;

    /**
     * Echo Canceller mode.
     */
    private ECModesCore _ecMode = ECModesCore.INVALID;

    /**
     * Aggregate echo suppressor mode.
     */
    private AESModesCore _aesMode = AESModesCore.INVALID;

    /**
     * Attenuation factor used in the comfort noise level.
     * 0 does not reduce the noise. 1, 2 and 3 indicate that the noise is 6, 12 and 18 dB lower, respectively.
     */
    private int _attn = -1;

    /**
     * Empty constructor.
     */
    @SuppressWarnings("unused")
    private AudioTuningECParms() {
        // Do nothing.
    }

    /**
     * Constructor.
     *
     * @param enable  {@code true} to enable the Echo Canceller SubSystem; otherwise {@code false} to disable.
     * @param ecMode  the Echo Canceller SubSystem mode.
     * @param aesMode the Aggregate Echo Supressor mode.
     * @param attn    the AES Attenuation factor for the comfort noise level.
     */
    public AudioTuningECParms(final boolean enable, final ECModesCore ecMode, final AESModesCore aesMode,
                              final int attn) {
        // Every argument is stored as given. Nothing rejects a null mode, an INVALID mode, or an
        // attn outside 0 to 3, so any range check is the caller's job.
        this._enable = enable;
        this._ecMode = ecMode;
        this._aesMode = aesMode;
        this._attn = attn;
    }

    /**
     * Tells us if the Echo Canceller Subsystem is enabled.
     *
     * @return {@code true} if the Echo Canceller Subsystem is enabled, otherwise {@code false}.
     */
    public boolean is_enable() {
        return _enable;
    }

    /**
     * Sets the status of the Echo Canceller Software Subsystem.
     *
     * @param enable {@code true} to enable; otherwise {@code false} to disable.
     */
    public void set_enable(final boolean enable) {
        _enable = enable;
    }

    /**
     * Gets the mode of the Echo Canceller Software Subsystem.
     *
     * @return the mode of the Echo Canceller Software Subsystem.
     */
    public ECModesCore get_ecMode() {
        // INVALID, value -1, is the field default and marks a mode never set. A null passed to the
        // constructor or setter comes back as null.
        return _ecMode;
    }

    /**
     * Sets the mode of the Echo Canceller Software Subsystem.
     *
     * @param ecMode the mode of the Echo Canceller Software Subsystem.
     */
    public void set_ecMode(final ECModesCore ecMode) {
        this._ecMode = ecMode;
    }

    /**
     * Gets the Aggregate echo suppressor mode.
     *
     * @return the Aggregate echo suppressor mode.
     */
    public AESModesCore get_aesMode() {
        return _aesMode;
    }

    /**
     * Sets the Aggregate echo suppressor mode.
     *
     * @param aesMode the Aggregate echo suppressor mode.
     */
    public void set_aesMode(final AESModesCore aesMode) {
        this._aesMode = aesMode;
    }

    /**
     * Gets the attenuation factor used in the comfort noise level.
     *
     * <pre>
     * 0 does not reduce the noise. 1, 2 and 3 indicate that the noise is 6, 12 and 18 dB lower, respectively.</pre>
     *
     * @return the attenuation factor used in the comfort noise level.
     */
    public int get_attn() {
        // -1 is the field default. It remains only when the private no-argument constructor was
        // used, or when a caller stores -1 itself.
        return _attn;
    }

    /**
     * Sets the attenuation factor used in the comfort noise level.
     *
     * <pre>
     * 0 does not reduce the noise. 1, 2 and 3 indicate that the noise is 6, 12 and 18 dB lower, respectively.</pre>
     *
     * @param attn the attenuation factor used in the comfort noise level.
     */
    public void set_attn(final int attn) {
        // Each step of attn lowers the comfort noise by another 6 dB. For example, 2 gives 2 x 6 =
        // 12 dB below the unreduced level.
        this._attn = attn;
    }
}
