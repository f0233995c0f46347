package com.cisco.uc.core.provider.common.phone;

import java.io.Serializable;

public class VendorConfig implements Serializable{

    static final long serialVersionUID = 1207084343286378115L;

    private String videoCapability;

    /**
     * @return the videoCapability
     */
    public String getVideoCapability() {
        return videoCapability;
    }

    /**
     * @param videoCapability the videoCapability to set
     */
    public void setVideoCapability(String videoCapability) {
        this.videoCapability = videoCapability;
    }

    /**
     * Checks if video is enabled.  if videoCapability is empty or null value it returns true
     * 
     * @return true if video is enabled
     */
    public boolean isVideoEnabled() {
        if (null == videoCapability) {
            return true;
        }
        else if (videoCapability.isEmpty()) {
            return true;
        }
        
        // Once a value is present, only the exact string "1" enables video. Values such as "0", "
        // 1" or "true" all give false.
        boolean isVideoEnabled = videoCapability.equals("1");
        return isVideoEnabled;
    }
    
   
    
}
