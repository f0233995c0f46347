/*
 * Stand-in for the presence server's SOAP client classes (package cisco.epas.soap): not the real
 * generated classes. Only the members that provider.cup.soap uses, bound with JAXB to the namespace
 * urn:cisco:epas:soap so that Spring-WS (CUPSoapProviderImpl's WebServiceTemplate) can send them to
 * the server's address and read its replies.
 */
package cisco.epas.soap;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * JAXB registry of the package (Jaxb2Marshaller's context path "cisco.epas.soap" loads it): the
 * request and response elements that have no class of their own, and the classes with one.
 */
@XmlRegistry
public class ObjectFactory {

    private static final String NAMESPACE = "urn:cisco:epas:soap";

    private static final QName _LoginResp_QNAME = new QName(NAMESPACE, "login-resp");
    private static final QName _LogoutResp_QNAME = new QName(NAMESPACE, "logout-resp");
    private static final QName _GetOnetimePasswordResp_QNAME = new QName(NAMESPACE, "get-onetime-password-resp");
    private static final QName _GetCalendaringResp_QNAME = new QName(NAMESPACE, "get-calendaring-resp");
    private static final QName _GetNonPresenceAwareContactsResp_QNAME = new QName(NAMESPACE, "get-non-presence-aware-contacts-resp");
    private static final QName _ModifyContactInfo_QNAME = new QName(NAMESPACE, "modify-contact-info");
    private static final QName _ModifyContactInfoResp_QNAME = new QName(NAMESPACE, "modify-contact-info-resp");
    private static final QName _AddContact_QNAME = new QName(NAMESPACE, "add-contact");
    private static final QName _AddContactResp_QNAME = new QName(NAMESPACE, "add-contact-resp");
    private static final QName _DeleteContact_QNAME = new QName(NAMESPACE, "delete-contact");
    private static final QName _DeleteContactResp_QNAME = new QName(NAMESPACE, "delete-contact-resp");
    private static final QName _ModifyGroup_QNAME = new QName(NAMESPACE, "modify-group");
    private static final QName _GetSystemConfigRespProperty_QNAME = new QName(NAMESPACE, "property");

    public ObjectFactory() {
    }

    public Login createLogin() { return new Login(); }
    public Logout createLogout() { return new Logout(); }
    public GetOnetimePassword createGetOnetimePassword() { return new GetOnetimePassword(); }
    public GetPhonePreference createGetPhonePreference() { return new GetPhonePreference(); }
    public GetPhonePreferenceResp createGetPhonePreferenceResp() { return new GetPhonePreferenceResp(); }
    public SetPhonePreference createSetPhonePreference() { return new SetPhonePreference(); }
    public GetCalendaring createGetCalendaring() { return new GetCalendaring(); }
    public GetAllConfig createGetAllConfig() { return new GetAllConfig(); }
    public GetAllConfigResp createGetAllConfigResp() { return new GetAllConfigResp(); }
    public SetUserConfig createSetUserConfig() { return new SetUserConfig(); }
    public GetDialingRules createGetDialingRules() { return new GetDialingRules(); }
    public GetDialingRulesResp createGetDialingRulesResp() { return new GetDialingRulesResp(); }
    public GetNonPresenceAwareContacts createGetNonPresenceAwareContacts() { return new GetNonPresenceAwareContacts(); }
    public SetContactNickname createSetContactNickname() { return new SetContactNickname(); }

    @XmlElementDecl(namespace = NAMESPACE, name = "login-resp")
    public JAXBElement<LoginStatusType> createLoginResp(LoginStatusType value) {
        return new JAXBElement<LoginStatusType>(_LoginResp_QNAME, LoginStatusType.class, null, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "logout-resp")
    public JAXBElement<LogoutStatusType> createLogoutResp(LogoutStatusType value) {
        return new JAXBElement<LogoutStatusType>(_LogoutResp_QNAME, LogoutStatusType.class, null, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "get-onetime-password-resp")
    public JAXBElement<GetOneTimePasswordStatusType> createGetOnetimePasswordResp(GetOneTimePasswordStatusType value) {
        return new JAXBElement<GetOneTimePasswordStatusType>(_GetOnetimePasswordResp_QNAME, GetOneTimePasswordStatusType.class, null, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "get-calendaring-resp")
    public JAXBElement<String> createGetCalendaringResp(String value) {
        return new JAXBElement<String>(_GetCalendaringResp_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "get-non-presence-aware-contacts-resp")
    public JAXBElement<NonPresenceAwareContactListType> createGetNonPresenceAwareContactsResp(NonPresenceAwareContactListType value) {
        return new JAXBElement<NonPresenceAwareContactListType>(_GetNonPresenceAwareContactsResp_QNAME, NonPresenceAwareContactListType.class, null, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "modify-contact-info")
    public JAXBElement<ContactInfoListType> createModifyContactInfo(ContactInfoListType value) {
        return new JAXBElement<ContactInfoListType>(_ModifyContactInfo_QNAME, ContactInfoListType.class, null, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "modify-contact-info-resp")
    public JAXBElement<ContactListStatusType> createModifyContactInfoResp(ContactListStatusType value) {
        return new JAXBElement<ContactListStatusType>(_ModifyContactInfoResp_QNAME, ContactListStatusType.class, null, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "add-contact")
    public JAXBElement<ContactIndexListType> createAddContact(ContactIndexListType value) {
        return new JAXBElement<ContactIndexListType>(_AddContact_QNAME, ContactIndexListType.class, null, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "add-contact-resp")
    public JAXBElement<ContactListStatusType> createAddContactResp(ContactListStatusType value) {
        return new JAXBElement<ContactListStatusType>(_AddContactResp_QNAME, ContactListStatusType.class, null, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "delete-contact")
    public JAXBElement<ContactListType> createDeleteContact(ContactListType value) {
        return new JAXBElement<ContactListType>(_DeleteContact_QNAME, ContactListType.class, null, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "delete-contact-resp")
    public JAXBElement<ContactListStatusType> createDeleteContactResp(ContactListStatusType value) {
        return new JAXBElement<ContactListStatusType>(_DeleteContactResp_QNAME, ContactListStatusType.class, null, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "modify-group")
    public JAXBElement<GroupModificationListType> createModifyGroup(GroupModificationListType value) {
        return new JAXBElement<GroupModificationListType>(_ModifyGroup_QNAME, GroupModificationListType.class, null, value);
    }

    @XmlElementDecl(namespace = NAMESPACE, name = "property", scope = GetSystemConfigResp.class)
    public JAXBElement<GetSystemConfigResp.Property> createGetSystemConfigRespProperty(GetSystemConfigResp.Property value) {
        return new JAXBElement<GetSystemConfigResp.Property>(_GetSystemConfigRespProperty_QNAME, GetSystemConfigResp.Property.class, GetSystemConfigResp.class, value);
    }
}
