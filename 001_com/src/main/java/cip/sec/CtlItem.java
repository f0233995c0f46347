package cip.sec;

/**
 * One CTL record. The role is decoded through CtlRole, and the rest is kept as given.
 */
public class CtlItem {

    private CtlRole itemRole;
    private boolean hasCert;
    private String peerName;
    private String peerType;
    
    CtlItem(int role, String subjectName, String dnsName, boolean hasCert) {
        // peerName holds the DNS name and peerType holds the subject name. The getters and
        // toString rely on this crossed mapping.
        this.peerName = dnsName;
        this.peerType = subjectName;
        // A role code outside -1..4 leaves itemRole null.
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
        return peerType;
    }

    /**
     * @return the dnsName
     */
    public String getDnsName() {
        return peerName;
    }
    
    /**
     * @return the hasCert
     */
    boolean hasCert() {
        return hasCert;
    }
    
    public String toString() 
    {
        StringBuffer b = new StringBuffer();
        b.append("role: " + itemRole + " ");
        b.append("subjectName: " + peerType + " ");
        b.append("dnsName: " + peerName + " ");
        b.append("hasCert: " + hasCert + " ");
        return b.toString();
    }


}
