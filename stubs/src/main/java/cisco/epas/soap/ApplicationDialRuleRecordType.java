/*
 * Stand-in for the presence server's SOAP client classes (package cisco.epas.soap): not the real
 * generated classes. Only the members that provider.cup.soap uses, bound with JAXB to the namespace
 * urn:cisco:epas:soap so that Spring-WS (CUPSoapProviderImpl's WebServiceTemplate) can send them to
 * the server's address and read its replies.
 */
package cisco.epas.soap;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/** One dialing rule; type 1 is an application dial rule, type 2 a directory lookup rule. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ApplicationDialRuleRecordType", propOrder = { "type", "priority", "numberBeginsWith", "numberOfDigits", "digitsToBeRemoved", "prefix" })
public class ApplicationDialRuleRecordType {

    protected BigInteger type;
    protected BigInteger priority;
    @XmlElement(name = "number-begins-with")
    protected String numberBeginsWith;
    @XmlElement(name = "number-of-digits")
    protected BigInteger numberOfDigits;
    @XmlElement(name = "digits-to-be-removed")
    protected BigInteger digitsToBeRemoved;
    protected String prefix;

    public BigInteger getType() { return type; }
    public void setType(BigInteger value) { this.type = value; }
    public BigInteger getPriority() { return priority; }
    public void setPriority(BigInteger value) { this.priority = value; }
    public String getNumberBeginsWith() { return numberBeginsWith; }
    public void setNumberBeginsWith(String value) { this.numberBeginsWith = value; }
    public BigInteger getNumberOfDigits() { return numberOfDigits; }
    public void setNumberOfDigits(BigInteger value) { this.numberOfDigits = value; }
    public BigInteger getDigitsToBeRemoved() { return digitsToBeRemoved; }
    public void setDigitsToBeRemoved(BigInteger value) { this.digitsToBeRemoved = value; }
    public String getPrefix() { return prefix; }
    public void setPrefix(String value) { this.prefix = value; }
}
