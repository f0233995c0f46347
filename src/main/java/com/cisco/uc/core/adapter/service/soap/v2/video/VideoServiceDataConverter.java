/*
 * Maps video enums between the core and SOAP type sets in both directions, using static methods
 * and no state besides a logger. Core low-bit-rate levels and capability lists go out to SOAP
 * messages, and SOAP frame sizes and low-bit-rate levels come back as core values. Each mapping
 * matches constant names and falls back for null or unmatched input: off, 720p, or dropping the
 * entry. So none of these methods returns null.
 */
package com.cisco.uc.core.adapter.service.soap.v2.video;

import com.cisco.uc.core.broker.video.VideoServiceCapabilities;
import com.cisco.uc.core.common.video.VideoConstants;
import com.cisco.uc.soap.v2.video.types.FrameSize;
import com.cisco.uc.soap.v2.video.types.LowBitRateLevel;
import com.cisco.uc.soap.v2.video.types.VideoCapability;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class VideoServiceDataConverter {

    private static Logger logger = Logger.getLogger("VideoService");

    /**
     * Core-to-SOAP direction. Null and any level outside the five listed become LOW_BITRATE_OFF;
     * for example, core LOW_BITRATE_LEVEL_2 becomes SOAP LOW_BITRATE_LEVEL_2.
     */
    public static LowBitRateLevel convertLowBitRateLevel(VideoConstants.LowBitRateLevel lowBitRateLevel){

        if(lowBitRateLevel == null)
            return LowBitRateLevel.LOW_BITRATE_OFF;

        // The null check above is needed because a switch on a null enum reference throws
        // NullPointerException.
        switch(lowBitRateLevel){
        case LOW_BITRATE_LEVEL_5:
            return LowBitRateLevel.LOW_BITRATE_LEVEL_5;
        case LOW_BITRATE_LEVEL_4:
            return LowBitRateLevel.LOW_BITRATE_LEVEL_4;
        case LOW_BITRATE_LEVEL_3:
            return LowBitRateLevel.LOW_BITRATE_LEVEL_3;
        case LOW_BITRATE_LEVEL_2:
            return LowBitRateLevel.LOW_BITRATE_LEVEL_2;
        case LOW_BITRATE_LEVEL_1:
            return LowBitRateLevel.LOW_BITRATE_LEVEL_1;
        default:
            return LowBitRateLevel.LOW_BITRATE_OFF;
        }
    }

    /**
     * Builds a new list in input order, keeping duplicates. For null or empty input the result is
     * an empty list, never null.
     */
    public static ArrayList<VideoCapability> convertVideoCaps(List<VideoServiceCapabilities> coreVideoServiceCaps)
    {
        ArrayList<VideoCapability> capsList = new ArrayList<VideoCapability>();

        if(null == coreVideoServiceCaps || coreVideoServiceCaps.size() == 0)
        {
            logger.debug("Empty Core video caps list, nothing to convert");
            return capsList;
        }

        for(VideoServiceCapabilities cap : coreVideoServiceCaps)
        {
            switch(cap)
            {
            case SET_MUTE_VIDEO_PREFERENCES:
                capsList.add(VideoCapability.SET_MUTE_VIDEO_PREFERENCES);
                break;
            case MUTE_VIDEO:
                capsList.add(VideoCapability.MUTE_VIDEO);
                break;
            case UNMUTE_VIDEO:
                capsList.add(VideoCapability.UNMUTE_VIDEO);
                break;
            case PAUSE_VIDEO:
                capsList.add(VideoCapability.PAUSE_VIDEO);
                break;
            case RESUME_VIDEO:
                capsList.add(VideoCapability.RESUME_VIDEO);
                break;
            case DESKPHONE_VIDEO:
                capsList.add(VideoCapability.DESKPHONE_VIDEO);
                break;
            case VIDEO_ENABLED:
                capsList.add(VideoCapability.VIDEO_ENABLED);
                break;
            // Any capability without a case here is logged and left out. For example, a
            // three-entry input with one unmatched value yields a two-entry list.
            default:
                logger.debug("Nothing to convert.");
                break;
            }
        }

        return capsList;
    }

    /**
     * SOAP-to-core direction, the reverse of the two methods above. A null or unmatched size gives
     * FS_720_P, so an omitted frame size is treated as 720p.
     */
    public static VideoConstants.FrameSize convertVideoFrameSize(FrameSize frameSize)
    {
        if(frameSize == null)
            return VideoConstants.FrameSize.FS_720_P;

        switch(frameSize)
        {
        case FS_QCIF:
            return VideoConstants.FrameSize.FS_QCIF;
        case FS_CIF:
            return VideoConstants.FrameSize.FS_CIF;
        case FS_VGA:
            return VideoConstants.FrameSize.FS_VGA;
        case FS_720_P:
            return VideoConstants.FrameSize.FS_720_P;
        default:
            return VideoConstants.FrameSize.FS_720_P;
        }
    }

    /**
     * This SOAP-to-core overload of convertLowBitRateLevel is selected by argument type. Null and
     * unmatched levels give LOW_BITRATE_OFF, as in the other direction.
     */
    public static VideoConstants.LowBitRateLevel convertLowBitRateLevel(LowBitRateLevel lowBitRateLevel){
        if(lowBitRateLevel == null)
            return VideoConstants.LowBitRateLevel.LOW_BITRATE_OFF;

        switch(lowBitRateLevel){
        case LOW_BITRATE_LEVEL_5:
            return VideoConstants.LowBitRateLevel.LOW_BITRATE_LEVEL_5;
        case LOW_BITRATE_LEVEL_4:
            return VideoConstants.LowBitRateLevel.LOW_BITRATE_LEVEL_4;
        case LOW_BITRATE_LEVEL_3:
            return VideoConstants.LowBitRateLevel.LOW_BITRATE_LEVEL_3;
        case LOW_BITRATE_LEVEL_2:
            return VideoConstants.LowBitRateLevel.LOW_BITRATE_LEVEL_2;
        case LOW_BITRATE_LEVEL_1:
            return VideoConstants.LowBitRateLevel.LOW_BITRATE_LEVEL_1;
        default:
            return VideoConstants.LowBitRateLevel.LOW_BITRATE_OFF;
        }
    }
}
