/*
 * Groups video-related enums and string keys in one interface, so importing or implementing it
 * gives access to all of them. The nested enums are implicitly static and the fields implicitly
 * public static final, so the key strings are compile-time constants built by concatenation.
 */
package com.cisco.uc.core.common.video;

public interface VideoConstants
{
	public enum RenderShowCmd {
		RS_HIDE,
		RS_SHOW,
		RS_SHOW_FULLSCREEN,
		RS_SHOW_NOT_VISIBLE;
	}
	
    public static enum ProfileChangedReasonCore {
	    STREAM_DYNAMIC_THROTTLE_ENCODER,
	    STREAM_ENCODER_PREFS_CHANGE,
	    STREAM_RENEGOTIATE_VIDEO,
	    STREAM_UPDATE_BITRATE,
	    NO_CHANGE
    }
    
    public static enum FrameSize {
        FS_QCIF,
        FS_CIF,
        FS_VGA,
        FS_720_P
    }
    
    /**
     * Declaration order matters because toInteger returns the ordinal, so adding a value before
     * existing ones would shift their integers.
     */
    public static enum ProfileLevelCore {  

        // New values need to be added at the end.
        H264_PROFILE_1,
        H264_PROFILE_1_B,
        H264_PROFILE_1_1,
        H264_PROFILE_1_2,
        H264_PROFILE_1_3,

        H264_PROFILE_2,
        H264_PROFILE_2_1,
        H264_PROFILE_2_2,

        H264_PROFILE_3,
        H264_PROFILE_3_1,
        H264_PROFILE_3_2,

        H264_PROFILE_4,
        H264_PROFILE_4_1,
        H264_PROFILE_4_2,

        H264_PROFILE_5,
        H264_PROFILE_5_1,

        H264_PROFILE_NONE;      // must be the last profile.

        /**
         * Maps each profile to its ordinal except H264_PROFILE_NONE, which gives -1:
         * H264_PROFILE_1 -> 0, H264_PROFILE_1_B -> 1, H264_PROFILE_2 -> 5 and H264_PROFILE_5_1 ->
         * 15.
         */
        public int toInteger() {
            if (this.equals(H264_PROFILE_NONE)) {
                return -1;
            }
            return this.ordinal();
        }
    }
    
    /**
     * Constants run from level 5 down to level 1 and end with LOW_BITRATE_OFF, so ordinal 0 is
     * LOW_BITRATE_LEVEL_5.
     */
    public static enum LowBitRateLevel {
        	LOW_BITRATE_LEVEL_5,
        	LOW_BITRATE_LEVEL_4,
        	LOW_BITRATE_LEVEL_3,
        	LOW_BITRATE_LEVEL_2,
        	LOW_BITRATE_LEVEL_1,
        	LOW_BITRATE_OFF;
    }

    public static enum VideoEnableMode {
        	VIDEO_DISABLED,
        	VIDEO_ENABLE_SEND_AND_RECEIVE,
        	VIDEO_ENABLE_SEND_ONLY,
        	VIDEO_ENABLE_RECEIVE_ONLY,
        	VIDEO_OFF;
    }
    
    public static enum CastState {
    	CAST_STATE_NO_PHONE,
    	CAST_STATE_DISALLOWED,
    	CAST_STATE_PHONE_DETECTED,
    	CAST_STATE_CONNECTED,
    	CAST_STATE_VIDEO_CAPABLE,
    	CAST_STATE_VIDEO_ENABLED,
    	CAST_STATE_CONNECTION_DOWN;
    }  
    
    public static enum CastDownReason {
    	CAST_DOWN_REASON_NONE,
    	CAST_DOWN_REASON_MISSED_KEEPALIVES,
    	CAST_DOWN_REASON_PREMATURE_CLOSE,
    	CAST_DOWN_REASON_READ_ERROR,
    	CAST_DOWN_REASON_WRITE_ERROR,
    	CAST_DOWN_REASON_CONNECTION_REFUSED,
    	CAST_DOWN_REASON_CONNECT_TIMEOUT,
    	CAST_DOWN_REASON_CONNECTIONS_DISABLED,
    	CAST_DOWN_REASON_SOCKET_ERROR
    }
    
	public final static String VT_SYSTEM     = "vt";
	/**
	 * Keys are built by prefixing, e.g. VT_CAST is "vt.cast" and VT_CDP_MIB_IPADDRESS is
	 * "vt.cdp.mib.ipaddress".
	 */
	public final static String VT_CAST       = VT_SYSTEM + ".cast";
	public final static String VT_CDP        = VT_SYSTEM + ".cdp";
	public final static String VT_CDP_MIB_IPADDRESS   = VT_CDP + ".mib.ipaddress";
	public final static String VT_CDP_MIB_DEVICEID    = VT_CDP + ".mib.deviceid";
	
	public final static String VT_CAST_IPADDRESS      = VT_CAST + ".ipaddress";
	/**
	 * Resolves to "vt.cast.connectiondownreason".
	 */
	public final static String VT_CAST_CONNECTIONDOWNREASON = VT_CAST + ".connectiondownreason";
	
	/**
	 * Unlike the keys above, this value is not built from the "vt" prefix.
	 */
	public static final String VT_CAST_SERVER_PROTOCOL = "CAST";
}
