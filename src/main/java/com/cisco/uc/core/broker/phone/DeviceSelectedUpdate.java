package com.cisco.uc.core.broker.phone;

import com.cisco.uc.core.common.phone.LineInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Data from device
 */
public class DeviceSelectedUpdate implements Serializable{

    /**
	 * Serialization version id
	 */
    static final long serialVersionUID = 1209395042662211174L;

    /**
     * List of line info
     */
    private List<LineInfo> lineInfos;

    /**
     * Selected device name
     */
    private String selectedDeviceName;

    /**
     * Default directory number
     */
    private String defaultDirectoryNumber;

    /**
     * Get list of lineinfo
     *
     * @return List of LineInfo
     */
    public List<LineInfo> getLineInfos() {
        // Returns the stored list itself. It is null until setLineInfos is called.
        return lineInfos;
    }

    /**
     * Set list of lineinfo
     *
     * @param lineInfos List of LineInfo
     */
    public void setLineInfos(List<LineInfo> lineInfos) {
        // Keeps the caller's list, so later changes to it show here. Serialization succeeds only
        // if the list and its elements are serializable.
        this.lineInfos = lineInfos;
    }

    /**
     * Get selected device name
     *
     * @return Name of the selected device
     */
    public String getSelectedDeviceName() {
        return selectedDeviceName;
    }

    /**
     * Set selected device name
     *
     * @param selectedDeviceName Selected device name
     */
    public void setSelectedDeviceName(String selectedDeviceName) {
        this.selectedDeviceName = selectedDeviceName;
    }

    /**
     * Get default directory number
     *
     * @return Default dir number
     */
    public String getDefaultDirectoryNumber() {
        return defaultDirectoryNumber;
    }

    /**
     * Set default directory number
     *
     * @param defaultDirectoryNumber Default dir number
     */
    public void setDefaultDirectoryNumber(String defaultDirectoryNumber) {
        this.defaultDirectoryNumber = defaultDirectoryNumber;
    }
}
