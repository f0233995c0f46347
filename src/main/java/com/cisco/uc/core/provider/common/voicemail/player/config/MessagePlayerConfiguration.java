package com.cisco.uc.core.provider.common.voicemail.player.config;

/**
 * Maintains values and default values for voice message player changeable
 * settings.
 * 
 * Accepts and check values for gain, speed and volume that can be applied 
 * to the message player.
 * 
 * Factory based resets and user session defaults are contained.
 */
public class MessagePlayerConfiguration {

	
	/**
	 * The default gain level for media playback if one is not set
	 */
	public static int DEFAULT_GAIN_LEVEL = 127;
	
	/**
	 * The default speed level for media playback if one is not set
	 */
	public static int DEFAULT_SPEED_LEVEL = 200;
	
	/**
	 * The default volume level for media playback if one is not set
	 */
	public static int DEFAULT_VOLUME_LEVEL = 127;

	
	/**
	 * The current gain level.
	 */
	int _gain = DEFAULT_GAIN_LEVEL;
	
	/**
	 * The current speed level.
	 */
	int _speed = DEFAULT_SPEED_LEVEL;
	
	/**
	 * The current volume level.
	 */
	int _volume = DEFAULT_VOLUME_LEVEL;

	
	/**
	 * The default gain level for this media playback instance.
	 */
	int _defaultGain = DEFAULT_GAIN_LEVEL;
	
	/**
	 * The default speed level for this media playback instance.
	 */
	int _defaultSpeed = DEFAULT_SPEED_LEVEL;
	
	/**
	 * The default volume level for this media playback instance.
	 */
	int _defaultVolume = DEFAULT_VOLUME_LEVEL;

	
	/**
	 * Construct a complete message audio config.
	 */
	public MessagePlayerConfiguration() {
		super();
		// Defaults must be set before the current levels are copied from them, so a new instance
		// starts with every level at its factory value.
		resetAllToFactory();
	}

	
	/**
	 * Construct a complete message audio config but set the default values.
	 */
	public MessagePlayerConfiguration(int dfltGain, int dfltSpeed, int dfltVolume) {
		super();
		// Defaults are clamped, never rejected: a default gain of 300 is stored as 255 and a
		// default speed of 50 as 100.
		_defaultGain = checkGain(dfltGain);
		_defaultSpeed = checkSpeed(dfltSpeed);
		_defaultVolume = checkVolume(dfltVolume);
		
		// The current levels start equal to the clamped defaults.
		resetCurrentToDefaults();		
	}

	
	/**
	 * Construct a complete message audio config and set the default levels and current levels.
	 */
	public MessagePlayerConfiguration(int dfltGain, int dfltSpeed, int dfltVolume,
			int gain, int speed, int volume) {
		// This first copies the defaults into the current levels; the explicit current levels
		// below then overwrite them.
		this(dfltGain, dfltSpeed, dfltVolume);
			
		_gain = checkGain(gain);
		_speed = checkSpeed(speed);
		_volume = checkVolume(volume);		
	}


	/**
	 * Resets the current levels to the set defaults.
	 */
	public void resetCurrentToDefaults() {
		_gain = _defaultGain;
		_speed = _defaultSpeed;
		_volume = _defaultVolume;	
	}

	
	/**
	 * Resets the default levels to the factory defaults.
	 */
	public void resetDefaultsToFactory() {
		// These constants are public and not final, so changing them at runtime changes what every
		// later factory reset uses.
		_defaultGain = DEFAULT_GAIN_LEVEL;
		_defaultSpeed = DEFAULT_SPEED_LEVEL;
		_defaultVolume = DEFAULT_VOLUME_LEVEL;
	}


	/**
	 * Resets the default and current levels to the factory defaults.
	 */
	public void resetAllToFactory() {
		resetDefaultsToFactory();
		// Order matters: if the current levels were copied first, they would take the old defaults
		// instead of the factory ones.
		resetCurrentToDefaults();
	}


	// Getters
	// 
	/**
	 * Gets the default gain level.
	 * @return int
	 */
	public int getDefaultGain() {
		return _defaultGain;
	}


	/**
	 * Gets the default speed level.
	 * @return int
	 */
	public int getDefaultSpeed() {
		return _defaultSpeed;
	}
	

	/**
	 * Gets the default volume level.
	 * @return int
	 */
	public int getDefaultVolume() {
		return _defaultVolume;
	}
	

	/**
	 * Gets the gain level.
	 * @return int
	 */
	public int getGain() {
		return _gain;
	}


	/**
	 * Gets the speed level.
	 * @return int
	 */
	public int getSpeed() {
		return _speed;
	}
	

	/**
	 * Gets the volume level.
	 * @return int
	 */
	public int getVolume() {
		return _volume;
	}
	
	
	// Setters
	// 
	/**
	 * Sets the default gain level.
	 * @param gain
	 */
	public void setDefaultGain(int gain) {
		_defaultGain = checkGain(gain);
	}


	/**
	 * Sets the default speed level.
	 * @param speed
	 */
	public void setDefaultSpeed(int speed) {
		_defaultSpeed = checkSpeed(speed);
	}
	

	/**
	 * Sets the default volume level.
	 * @param volume
	 */
	public void setDefaultVolume(int volume) {
		_defaultVolume = checkVolume(volume);
	}
	

	/**
	 * Sets the gain level.
	 * @param gain
	 */
	public void setGain(int gain) {
		_gain = checkGain(gain);
	}


	/**
	 * Sets the speed level.
	 * @param speed
	 */
	public void setSpeed(int speed) {
		_speed = checkSpeed(speed);
	}
	

	/**
	 * Sets the volume level.
	 * @param volume
	 */
	public void setVolume(int volume) {
		_volume = checkVolume(volume);
	}

	
	/**
	 * Check input gain with min and max value constraints
	 * 
	 * @param gain
	 * @return int
	 */
	public static int checkGain(int gain) {		
		// Gain is clamped to 0..255 and never throws, so out-of-range input is corrected silently.
		return checkValue(gain, 0, 255);
	}

	
	/**
	 * Check input gain is within min and max value constraints
	 * 
	 * @param gain
	 * @return boolean
	 */
	public static boolean checkGainInBounds(int gain) {
		int checked = checkGain(gain);
		// A value is out of bounds exactly when clamping changes it. For example, 256 clamps to
		// 255, so this returns false.
		boolean inBounds = (checked == gain);
		
		return inBounds;
	}
	

	/**
	 * Check input speed with min and max value constraints
	 * 
	 * @param speed
	 * @return int
	 */
	public static int checkSpeed(int speed) {		
		// Speed is clamped to 100..400; the factory default of 200 lies inside this range.
		return checkValue(speed, 100, 400);
	}


	/**
	 * Check input speed is within min and max value constraints
	 * 
	 * @param speed
	 * @return boolean
	 */
	public static boolean checkSpeedInBounds(int speed) {
		int checked = checkSpeed(speed);
		boolean inBounds = (checked == speed);
			
		return inBounds;
	}


	/**
	 * Check input volume with min and max value constraints
	 * 
	 * @param volume
	 * @return int
	 */
	public static int checkVolume(int volume) {		
		return checkValue(volume, 0, 255);
	}

	
	/**
	 * Check input volume is within min and max value constraints
	 * 
	 * @param volume
	 * @return boolean
	 */
	public static boolean checkVolumeInBounds(int volume) {
		int checked = checkVolume(volume);
		boolean inBounds = (checked == volume);
			
		return inBounds;
	}

	
	/**
	 * Check input value with provided min and max value
	 * 
	 * @param value
	 * @param min
	 * @param max
	 * @return int
	 */
	private static int checkValue(int value, int min, int max) {
		// Assumes min <= max. Values outside the range return the nearer bound, so checkValue(-5,
		// 0, 255) gives 0.
		if (value < min)
			return min;
		else if (value > max)
			return max;
		else
			return value;
	}
}
