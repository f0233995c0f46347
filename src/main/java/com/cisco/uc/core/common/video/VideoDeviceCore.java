/*
 * Holds the selection flag, numeric id, name, vendor and OS string of one video device as a
 * serializable bean, with a getter and a setter for each. Equality and hashing depend on the name
 * alone. toString hands off to objectToString, which prints every field on its own line.
 */
package com.cisco.uc.core.common.video;

import java.io.Serializable;

/**
 * Class containing basic information for a video device.
 */
public class VideoDeviceCore implements Serializable {

    /**
     * Declared explicitly so Java does not compute the serialization id from the class shape,
     * which keeps previously serialized instances readable when members change.
     */
    private static final long serialVersionUID = -6803312720427680326L;

	/**
	 * Written by setVideoSelected and read by isSelected, and false until set; the id likewise
	 * starts at 0 because no constructor assigns it.
	 */
	private boolean isSelected;
	
    private int videoDeviceId;
    
    private String videoDeviceName;

    private String videoDeviceVendor;

    private String videoDeviceOsString;

    public boolean isSelected() {
        return isSelected;
    }

    public void setVideoSelected(boolean selected) {
        this.isSelected = selected;
    }

    public int getVideoDeviceId() {
        return videoDeviceId;
    }

    public void setVideoDeviceId(int deviceId) {
        this.videoDeviceId = deviceId;
    }

    public String getVideoDeviceName() {
        return videoDeviceName;
    }

    public void setVideoDeviceName(String name) {
        videoDeviceName = name;
    }

    public String getVideoDeviceVendor() {
        return videoDeviceVendor;
    }

    public void setVideoDeviceVendor(String vendor) {
        videoDeviceVendor = vendor;
    }

    public String getOsDeviceString() {
        return videoDeviceOsString;
    }

    public void setOsDeviceString(String osDeviceString) {
        this.videoDeviceOsString = osDeviceString;
    }

    /**
     * Builds a multi-line dump that starts with a header and puts one field per line;
     * concatenation turns null strings into the text "null" instead of throwing.
     */
    public String objectToString() {
        StringBuffer sb = new StringBuffer("Video Device Info: ");
        sb.append("\ndId=" + videoDeviceId);
        sb.append("\ndName=" + videoDeviceName);
        sb.append("\nVendor=" + videoDeviceVendor);
        sb.append("\nisSelected=" + isSelected);
        sb.append("\nosString=" + videoDeviceOsString);
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Needs an exact class match, so a subclass instance is never equal to a plain
        // VideoDeviceCore.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final VideoDeviceCore other = (VideoDeviceCore) obj;
        // Two devices match only when both names are non-null and equal; id, vendor, selection and
        // OS string are ignored, and a null name on either side yields false.
        if (this.videoDeviceName != null && other.videoDeviceName != null) {
            if (!this.videoDeviceName.equals(other.videoDeviceName)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        // Only the name is folded in, with multiplier 97 from seed 5, as equals compares only the
        // name; a null name gives 5*97 = 485.
        hash = 97 * hash + (this.videoDeviceName != null ? this.videoDeviceName.hashCode()
                : 0);
        return hash;
    }

    @Override
    public String toString() {
        return objectToString();
    }

}
