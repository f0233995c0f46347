package cip.sec;

import java.util.Vector;

/**
 * A CTL info object is callback object.  It contains a list of entries.
 * 
 */
public class CtlInfoObject {

	/**
	 * This list belongs to this instance, and each setCtlItem call adds to it.
	 */
	private Vector<CtlItem> items = new Vector<CtlItem>();

	/**
	 * Called for each CTL record.
	 */
    public void setCtlItem(int index, int hasItem, int role, int hasCert, String subjectName, String dnsName)
    {
    	// Only a hasCert value of exactly 1 counts as true. The index and hasItem arguments are
    	// not stored.
    	items.add(new CtlItem( role,  subjectName, dnsName,  hasCert == 1));
    }

    /* Returns only the TFTP and CCM_TFTP entries.
     * 
     */
    public Vector<CtlItem> tftpItems() {
    	// Builds a new list on each call, so changing the result leaves the stored list as it is.
    	Vector<CtlItem> subset = new Vector<CtlItem>();
    	for (CtlItem item : items) {
    		switch (item.getRole()) {
    		case CCM_TFTP:
    		case TFTP:
    			subset.add(item);
    			break;
    		default:
    			break;
    		}
    	}
    	return subset;
    }
    
    public String toString() {
    	StringBuffer b = new StringBuffer("CtlInfo:\n");
    	for (CtlItem item : items) {
    		b.append(item + "\n");
    	}
    	return b.toString();
    }
}
