/*
 * Stand-in for the presence server's SOAP client classes (package cisco.epas.soap): not the real
 * generated classes. Only the members that provider.cup.soap uses, bound with JAXB to the namespace
 * urn:cisco:epas:soap so that Spring-WS (CUPSoapProviderImpl's WebServiceTemplate) can send them to
 * the server's address and read its replies.
 */
package cisco.epas.soap;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/** Group renames; sent as modify-group. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GroupModificationListType", propOrder = { "group" })
public class GroupModificationListType {

    protected List<Group> group;

    public List<Group> getGroup() {
        if (group == null) {
            group = new ArrayList<Group>();
        }
        return group;
    }

    /** &lt;group old-name="..." new-name="..."/&gt; */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Group {
        @XmlAttribute(name = "old-name")
        protected String oldName;
        @XmlAttribute(name = "new-name")
        protected String newName;

        public String getOldName() { return oldName; }
        public void setOldName(String value) { this.oldName = value; }
        public String getNewName() { return newName; }
        public void setNewName(String value) { this.newName = value; }
    }
}
