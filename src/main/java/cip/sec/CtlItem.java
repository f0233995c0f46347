/*
 * Stores one CTL record's role, names and certificate flag, turning the numeric role into a
 * CtlRole when built; CtlInfoObject creates these items and filters them by role.
 */
package cip.sec;

public class CtlItem {

    private CtlRole itemRole;
    private boolean hasCert;
    private String dnsName;
    private String subjectName;
    
    CtlItem(int role, String subjectName, String dnsName, boolean hasCert) {
        this.dnsName = dnsName;
        this.subjectName = subjectName;
        // A role code with no CtlRole constant leaves the role null.
        this.itemRole = CtlRole.get(role);
        this.hasCert = hasCert;
    }
    
    CtlRole getRole() {
    	return itemRole;
    }

    /**
     * @return the subjectName
     */
    String getSubjectName() {
        return subjectName;
    }

    /**
     * @return the dnsName
     */
    public String getDnsName() {
        return dnsName;
    }
    
    /**
     * @return the hasCert
     */
    boolean hasCert() {
        return hasCert;
    }
    
    public String toString() 
    {
        // Each field is followed by a space, so the text ends with a trailing space.
        StringBuffer b = new StringBuffer();
        b.append("role: " + itemRole + " ");
        b.append("subjectName: " + subjectName + " ");
        b.append("dnsName: " + dnsName + " ");
        b.append("hasCert: " + hasCert + " ");
        return b.toString();
    }


}
