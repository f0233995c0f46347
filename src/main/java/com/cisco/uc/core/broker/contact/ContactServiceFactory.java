package com.cisco.uc.core.broker.contact;

/**
 * Lazily creates one shared service and one shared cache DAO.
 */
public class ContactServiceFactory {

    private static ContactServiceCoreImpl contactService;

    private static ContactsCacheDAO dao;

    private ContactServiceFactory(){}

    /**
     * Returns an instance of {@link com.cisco.uc.core.broker.contact.ContactServiceCoreImpl}
     * @return an implementation of {@link com.cisco.uc.core.broker.contact.ContactServiceCore}
     */
    public static ContactServiceCore ContactServiceCore() {
        if (contactService == null) {
            contactService = new ContactServiceCoreImpl();
            // The service gets the same DAO that ContactsCacheDAO() returns, so both see one
            // cache.
            contactService.setContactsCacheDao(ContactsCacheDAO());
        }
        return contactService;
    }

    /**
     * Returns an instance of {@link com.cisco.uc.core.broker.contact.ContactsCacheDAO}
     *
     * @return an implementation of {@link com.cisco.uc.core.broker.contact.ContactsCacheDAO}
     */
    public static ContactsCacheDAO ContactsCacheDAO() {
        if (dao == null) {
            dao = new InMemoryContactsCacheDAO();
        }

        return dao;
    }

    /**
     * An instance method, not static. It builds a new mock each call that is neither cached nor
     * given the DAO.
     */
    public ContactServiceCore ContactServiceCoreMock() {
        ContactServiceCoreMock service = new ContactServiceCoreMock();
        return service;
    }

}
