/*
 * Holds an AGC enable flag and an AGCModesCore mode as one pair, with plain getters and setters.
 */
package com.cisco.uc.core.broker.audio;

public class AudioTuningAGCParms
{

    private boolean _enable = false;
    private AGCModesCore _mode = AGCModesCore.INVALID;
    
    /**
     * Being private, this constructor stops outside code from creating an instance without both
     * values.
     */
    @SuppressWarnings("unused")
	private AudioTuningAGCParms(){}
    
    public AudioTuningAGCParms(boolean enable, AGCModesCore mode )
    {
    	_enable = enable;
    	_mode = mode;
    }

	public boolean is_enable()
	{
		return _enable;
	}

	public void set_enable(boolean enable)
	{
		this._enable = enable;
	}

	public AGCModesCore get_mode()
	{
		return _mode;
	}

	public void set_mode(AGCModesCore mode)
	{
		this._mode = mode;
	}
	
}
