package com.cisco.uc.core.broker.phone;

/**
 * 
 * The CtiComponent interface defines the set version system method needed to compare a local component against
 * the version of the component detected on the server. 
 *
 */
public interface CtiComponent {

    /**
     * The sign gives the direction and the magnitude gives the field that differed, e.g. 3 means a
     * greater minor version. Extended build uses ±5, above major's ±4, so callers should test for
     * specific constants and not compare magnitudes. The value -99 sits outside every other code.
     */
    public static final int IS_THE_SAME = 0; 
    public static final int IS_NOT_COMPARABLE = -99; 
    
    public static final int IS_GREATER_MAJOR_VERSION = 4;  
    public static final int IS_GREATER_MINOR_VERSION = 3;  
    public static final int IS_GREATER_REVISION_VERSION = 2; 
    public static final int IS_GREATER_BUILD_VERSION = 1;   
    public static final int IS_GREATER_EXTENDEDBUILD_VERSION = 5;     
    
    public static final int IS_LESSER_MAJOR_VERSION = -4;  
    public static final int IS_LESSER_MINOR_VERSION = -3;
    public static final int IS_LESSER_REVISION_VERSION = -2;
    public static final int IS_LESSER_BUILD_VERSION = -1; 
    public static final int IS_LESSER_EXTENDEDBUILD_VERSION = -5; 
    
    public int getMajorVersion();
    public int getMinorVersion();
    public int getRevisionNumber();
    public int getBuildNumber();
    public int getExtendedBuildNumber();
    
    /**
     * Should provide a more detailed description of the version
     */
	public String getBuildDescription();
	
	public String getLocation();
	
	public String getName();
	
	/**
	 * Compares this component to another component to see if 
	 * they are the same (including build number) 
	 *
	 * @param serverComponent   the component to compare against
	 * 
	 * @return one of the component constants
	 *      IS_THE_SAME
	 *      IS_NOT_COMPARABLE
	 *      IS_GREATER_MAJOR_VERSION
	 *      IS_GREATER_MINOR_VERSION
	 *      IS_GREATER_REVISION_VERSION
	 *      IS_GREATER_BUILD_VERSION
	 *      IS_GREATER_EXTENDEDBUILD_VERSION
	 *      IS_LESSER_MAJOR_VERSION
	 *      IS_LESSER_MINOR_VERSION
	 *      IS_LESSER_REVISION_VERSION
	 *      IS_LESSER_BUILD_VERSION
	 *      IS_LESSER_EXTENDEDBUILD_VERSION
	 *      
	 * @throws IllegalArgumentException if the server component is a different component
	 */
	public int compareTo(CtiComponent serverComponent)
            throws IllegalArgumentException;
}
