package com.cisco.uc.core.provider.cup.soap.config.audio;

import com.cisco.uc.core.common.config.AdminDataKeys;

import java.util.Map;

/**
 * Converts the admin layer's text audio settings into the numeric strings stored back in the same
 * map, in place. Each use-flag becomes "1", "0" or "" and decides whether its type or mode is
 * mapped or cleared.
 */
public class AudioConfigMapping {
	
	/**
	 * Numeric strings written back into the admin map in place of the text values.
	 */
	public static final String NUMERIC_ZERO = "0";
	public static final String NUMERIC_ONE = "1";
	public static final String NUMERIC_TWO = "2";
	public static final String NUMERIC_THREE = "3";
	public static final String NUMERIC_FOUR = "4";
	public static final String NUMERIC_FIVE = "5";
	
    public static final String AGC_ANALOG_CUP_CONFIG_VALUE = "AGC_ANALOG";
	public static final String AGC_DIGITAL_CUP_CONFIG_VALUE = "AGC_DIGITAL";
	public static final String AGC_BOTH_CUP_CONFIG_VALUE = "AGC_BOTH";
	public static final String AGC_STANDALONE_CUP_CONFIG_VALUE = "AGC_STANDALONE";
    public static final String NS_LOW_CUP_CONFIG_VALUE = "NS_LOW";
	public static final String NS_MODERATE_CUP_CONFIG_VALUE = "NS_MODERATE";
	public static final String NS_HIGH_STANDALONE_CUP_CONFIG_VALUE = "NS_HIGH";
	public static final String NS_VERY_HIGH_STANDALONE_CUP_CONFIG_VALUE = "NS_VERY_HIGH";
	public static final String VAD_MINIMAL_CUP_CONFIG_VALUE = "VAD_MINIMAL";
	public static final String VAD_MODERATE_CUP_CONFIG_VALUE = "VAD_MODERATE";
	public static final String VAD_HIGH_CUP_CONFIG_VALUE = "VAD_HIGH";
	public static final String VAD_VERY_HIGH_CUP_CONFIG_VALUE = "VAD_VERY_HIGH";
    public static final String EC_AEC_CUP_CONFIG_VALUE = "EC_AEC";
	public static final String EC_AES_CUP_CONFIG_VALUE = "EC_AES";
	public static final String EC_ATTENUATE_CUP_CONFIG_VALUE = "EC_ATTENUATE";
	public static final String EC_ATTENUATE_SOFT_CUP_CONFIG_VALUE = "EC_ATTENUATE_SOFT_TRANS";
	public static final String EC_HIGH_ECHO_CUP_CONFIG_VALUE = "EC_HIGH_ECHO";
	public static final String EC_HIGH_ECHO_SOFT_CUP_CONFIG_VALUE = "EC_HIGH_ECHO_SOFT_TRANS";
	public static final String EC_NORMAL_CUP_CONFIG_VALUE = "EC_NORMAL";
	public static final String EC_NORMAL_SOFT_CUP_CONFIG_VALUE = "EC_NORMAL_SOFT_TRANS";
	
	/**
	 * The method called to process all audio configuration settings
	 * @param adminMap The Map containing the admin layer configuration settings
	 */
	public static void processAudioSettings(Map<AdminDataKeys,String> adminMap) {
	 	
		// Process Audio Auto Gain Control Settings
		processAutomaticGainControl(adminMap);
		  
		// Process Audio Echo Cancellation Settings
		processEchoCancellation(adminMap);
	 
		// Process Audio Voice Detection
		processVoiceActivityDetection(adminMap);
		 		
		// Process Audio Noise Suppression Settings
		processNoiseSuppression(adminMap);
		 		
	}
	 
	  
	/**
	 * The method used to process the EC mode and type as needed.
	 * @param adminMap The admin configuration Map with properties to be updated
	 */
	  public static void processEchoCancellation(Map<AdminDataKeys,String> adminMap) {
		
	     // A missing flag becomes "", so the feature is treated as disabled and its type and mode
	     // are cleared.
	     String useEC = mapFromBooleanStringToIntegerString(adminMap.get(AdminDataKeys.AUDIO_USE_EC));
		 
		 // Store the converted EC flag back in the map
	     adminMap.put(AdminDataKeys.AUDIO_USE_EC, useEC);
		 
		 // Only "1" maps type and mode; "0" and "" both fall to the clearing branch.
		 if(useEC.equals(NUMERIC_ONE)) {
		// Map the EC_TYPE to its numeric value
	    	 String ecType = adminMap.get(AdminDataKeys.AUDIO_EC_TYPE);
	    
	    	 // AUDIO_EC_TYPE must be present when EC is enabled, since it is trimmed without a
	    	 // null check. A value matching no constant is left as stored text.
	    	 if(ecType.trim().equals(EC_AEC_CUP_CONFIG_VALUE)) {
			// convert the value to a 0
	    	 adminMap.put(AdminDataKeys.AUDIO_EC_TYPE, NUMERIC_ZERO);
	    	 } else if(ecType.trim().equals(EC_AES_CUP_CONFIG_VALUE)) { 
			// convert the value to a 1
	    	 adminMap.put(AdminDataKeys.AUDIO_EC_TYPE, NUMERIC_ONE);
	    	 }
	    
	     // AUDIO_EC_MODE must also be present when EC is enabled. It maps NORMAL 0, HIGH_ECHO 1,
	     // ATTENUATE 2, then the soft-transition variants 3 to 5.
	     String ecMode = adminMap.get(AdminDataKeys.AUDIO_EC_MODE);
		 
		 if(ecMode.trim().equals(EC_NORMAL_CUP_CONFIG_VALUE)) {
			 adminMap.put(AdminDataKeys.AUDIO_EC_MODE,NUMERIC_ZERO); } 
		 else if(ecMode.trim().equals(EC_HIGH_ECHO_CUP_CONFIG_VALUE)) {
			 adminMap.put(AdminDataKeys.AUDIO_EC_MODE,NUMERIC_ONE); } 
		 else if(ecMode.trim().equals(EC_ATTENUATE_CUP_CONFIG_VALUE)) {
			 adminMap.put(AdminDataKeys.AUDIO_EC_MODE,NUMERIC_TWO); } 
		 else if(ecMode.trim().equals(EC_NORMAL_SOFT_CUP_CONFIG_VALUE)) {
			 adminMap.put(AdminDataKeys.AUDIO_EC_MODE,NUMERIC_THREE); } 
		 else if(ecMode.trim().equals(EC_HIGH_ECHO_SOFT_CUP_CONFIG_VALUE)) {
			 adminMap.put(AdminDataKeys.AUDIO_EC_MODE,NUMERIC_FOUR); } 
		 else if(ecMode.trim().equals(EC_ATTENUATE_SOFT_CUP_CONFIG_VALUE)) {
			 adminMap.put(AdminDataKeys.AUDIO_EC_MODE,NUMERIC_FIVE); }
	  } 
	  
	  else {
	    
		 // With EC off, mode and type are stored as empty strings rather than removed.
		 adminMap.put(AdminDataKeys.AUDIO_EC_MODE,"");
		 adminMap.put(AdminDataKeys.AUDIO_EC_TYPE,"");  
		  
	  }
	  
	}
	
	
	/**
	 * The method used to process the AGC setting 
	 * @param adminMap The admin configuration Map with properties to be updated
	 */
	  public static void processAutomaticGainControl(Map<AdminDataKeys,String> adminMap) { 
		
	    String useAGC = mapFromBooleanStringToIntegerString(adminMap.get(AdminDataKeys.AUDIO_USE_AGC));
		    
	    // Store the converted AGC flag back in the map
		adminMap.put(AdminDataKeys.AUDIO_USE_AGC, useAGC);
	    
	    // AUDIO_AGC_TYPE must be present when enabled. It maps ANALOG 0, DIGITAL 1, BOTH 2,
	    // STANDALONE 3, and any other text is left unchanged.
	    if(useAGC.equals(NUMERIC_ONE)) {	
		// Map the AGC_TYPE to its numeric value
	    	String agcType = adminMap.get(AdminDataKeys.AUDIO_AGC_TYPE);
	   
	    	if(agcType.trim().equals(AGC_ANALOG_CUP_CONFIG_VALUE)) {
			// convert the value to a 0
	    		adminMap.put(AdminDataKeys.AUDIO_AGC_TYPE, NUMERIC_ZERO);
	    		} 
	    	else if(agcType.trim().equals(AGC_DIGITAL_CUP_CONFIG_VALUE)) {
	    		adminMap.put(AdminDataKeys.AUDIO_AGC_TYPE, NUMERIC_ONE);
	    		} 
	    	else if(agcType.trim().equals(AGC_BOTH_CUP_CONFIG_VALUE)) {
	    		adminMap.put(AdminDataKeys.AUDIO_AGC_TYPE, NUMERIC_TWO);
	    		} 
	    	else if(agcType.trim().equals(AGC_STANDALONE_CUP_CONFIG_VALUE)) {
	    		adminMap.put(AdminDataKeys.AUDIO_AGC_TYPE, NUMERIC_THREE);
	    		}   
	    } else {
    
	    	adminMap.put(AdminDataKeys.AUDIO_AGC_TYPE,"");
	      
	    }
	}
	
	  public static void processVoiceActivityDetection(Map<AdminDataKeys,String> adminMap) {
   
	   	// The flag is stored as "1", "0" or "" like the other settings.
	   	String useVAD = mapFromBooleanStringToIntegerString(adminMap.get(AdminDataKeys.AUDIO_USE_VAD));
		    
	   	// Store the converted VAD flag back in the map
	   	adminMap.put(AdminDataKeys.AUDIO_USE_VAD, useVAD);
		   
	   	if(useVAD.equals(NUMERIC_ONE)) {	
	   	// Map the VAD value to its numeric value
	   		String vadValue = adminMap.get(AdminDataKeys.AUDIO_VAD_MODE);
		
	   		if(vadValue.trim().equals(VAD_MINIMAL_CUP_CONFIG_VALUE)) {
	   		// convert the value to a 0
	   			adminMap.put(AdminDataKeys.AUDIO_VAD_MODE, NUMERIC_ZERO);
	   		} else if(vadValue.trim().equals(VAD_MODERATE_CUP_CONFIG_VALUE)) {
	   			adminMap.put(AdminDataKeys.AUDIO_VAD_MODE, NUMERIC_ONE);
	   		} else if(vadValue.trim().equals(VAD_HIGH_CUP_CONFIG_VALUE)) {
	   			adminMap.put(AdminDataKeys.AUDIO_VAD_MODE, NUMERIC_TWO);
	   		} else if(vadValue.trim().equals(VAD_VERY_HIGH_CUP_CONFIG_VALUE)) {
	   			adminMap.put(AdminDataKeys.AUDIO_VAD_MODE, NUMERIC_THREE);
	   		}   
	   	} else {
   // VAD not enabled: clear the VAD_MODE value
	   		adminMap.put(AdminDataKeys.AUDIO_VAD_MODE,"");
	   	}
	}
	
	  public static void processNoiseSuppression(Map<AdminDataKeys,String> adminMap) {
	      
		  // When enabled, AUDIO_NS_MODE must be present. LOW maps to 0, MODERATE to 1, and the
		  // next two constants to 2 and 3; when disabled the mode is cleared.
		  String useNS = mapFromBooleanStringToIntegerString(adminMap.get(AdminDataKeys.AUDIO_USE_NS));
		    
		  // Store the converted NS flag back in the map
		  adminMap.put(AdminDataKeys.AUDIO_USE_NS, useNS);
			    
		  if(useNS.equals(NUMERIC_ONE)) {	
			// Map the NS_MODE to its numeric value
			 String agcType = adminMap.get(AdminDataKeys.AUDIO_NS_MODE);
		
			 if(agcType.trim().equals(NS_LOW_CUP_CONFIG_VALUE)) {
			// convert the value to a 0
			 	adminMap.put(AdminDataKeys.AUDIO_NS_MODE, NUMERIC_ZERO);
			 } 
			 else if(agcType.trim().equals(NS_MODERATE_CUP_CONFIG_VALUE)) {
			  	adminMap.put(AdminDataKeys.AUDIO_NS_MODE, NUMERIC_ONE);
			  	} 
			 else if(agcType.trim().equals(NS_HIGH_STANDALONE_CUP_CONFIG_VALUE)) {
				adminMap.put(AdminDataKeys.AUDIO_NS_MODE, NUMERIC_TWO);
				} 
			 else if(agcType.trim().equals(NS_VERY_HIGH_STANDALONE_CUP_CONFIG_VALUE)) {
				adminMap.put(AdminDataKeys.AUDIO_NS_MODE, NUMERIC_THREE);
				}  
		  } else {
	    
			  adminMap.put(AdminDataKeys.AUDIO_NS_MODE,"");
	      
		  }
	      
	 }
	  
	  /**
	   * A null value gives "". Otherwise the result is "1" only for "true" in any letter case
	   * after trimming, so "yes" or "1" give "0".
	   */
	  private static String mapFromBooleanStringToIntegerString(String value) {
		  	
		  String retValue = "";
		  
		  if(value == null) {
			  return retValue;
		  }
		  if(Boolean.parseBoolean(value.trim())) {
			  return NUMERIC_ONE;
		  } else if(!Boolean.parseBoolean(value.trim())) {
			  return NUMERIC_ZERO;
		  }
		  
		  return retValue;
	  }
}
