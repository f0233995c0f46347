package com.cisco.uc.core.common.contact;

import com.cisco.uc.core.common.presence.EntityCaps;

import java.io.Serializable;
import java.net.URI;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Maps each resource URI to the capability set it last published. addResource keeps at most one
 * entry per URI.
 */
public class ContactCapabilitiesDataCore implements Serializable {

    private static final long serialVersionUID = -8624941458507363196L;

    /**
     * Entity name - Capabilities mapping.
     * Used when last published presence has different resources provided in the entity. 
     */
    private Set<ContactResource> resources = new HashSet<ContactResource>();
    
    private boolean updatePending = false;

    public ContactCapabilitiesDataCore() {
    	// nothing here to initialize
    }

    /**
     * Has no equals or hashCode, so the HashSet holds entries by identity; the URI searches in the
     * methods below are what keep URIs unique. As a non-static inner class it serialises together
     * with its outer instance.
     */
    private class ContactResource implements Serializable {

		private static final long serialVersionUID = 2388936127991208690L;
		private Set<EntityCaps> caps;
		private URI uriResource;

        public ContactResource(final URI uriResource, final Set<EntityCaps> caps) {
            this.uriResource = uriResource;
            this.caps = caps;
        }
        
        public Set<EntityCaps> getCaps() {
			return caps;
		}
        
        public void setCaps(Set<EntityCaps> caps) {
			this.caps = caps;
		}
        
        public URI getResource() {
			return uriResource;
		}
        
        @Override
        public String toString() {
            return "[" + uriResource + ": " + caps + "]";
        }
    }

    /**
     * Updates capabilities for the given resource or add new resource.
     * @param uriResource
     * @param caps
     */
    public void addResource(final URI uriResource, final Set<EntityCaps> caps) {
    	// Locks on the set so that the search and the insert form one step; two concurrent adds
    	// for the same URI cannot both insert.
    	synchronized (resources) {
            for(ContactResource res : resources) {
            	if(res.getResource().equals(uriResource)) {
            		// set the new capabilities for this resource
            		res.setCaps(caps);
            		return;
            	}
            }
            // resource not found -> add it	
            resources.add(new ContactResource(uriResource, caps));
		}
    }
    
    /**
     * Updates capabilities for the given resource.
     * @param uriResource
     * @param caps
     */
    public void updateResource(final String uriResource, final Set<EntityCaps> caps) {
    	synchronized (resources) {
            for(ContactResource res : resources) {
            	// Compares the URI's string form with the argument. An unknown resource is
            	// ignored, not added.
            	if(res.getResource().toString().equals(uriResource)) {
            		// set the new capabilities for this resource
            		res.setCaps(caps);
            		return;
            	}
            }
		}
    }

    /**
     * Removes the resource from the contact capabilities.
     * @param uriResource
     */
    public void removeResource(final URI uriResource) {
    	synchronized (resources) {
            for(ContactResource res : resources) {
            	if(res.getResource().equals(uriResource)) {
            		// Removing inside the for-each works only because the method returns at once;
            		// going on with the loop would throw ConcurrentModificationException.
            		resources.remove(res);
            		return;
            	}
            }
		}
    }

    
    /**
     * Verifies if the contact has the given capability. 
     * Can have more than one capabilities with the same name for ex. audio/TMR
     * @param cap
     * @return Set<URI> -> null if no capability present, list of resources that have the capability
     */
    public Set<URI> hasCapability(final EntityCaps cap) {
    	synchronized (resources) {
            Set<URI> haveCapability = new HashSet<URI>();
            for(ContactResource res : resources) {
                Set<EntityCaps> entityCapabilities = res.getCaps();
                // Every stored caps set must be non-null, or contains() throws.
                if(entityCapabilities.contains(cap))
                	haveCapability.add(res.getResource());
            }
            // Returns null rather than an empty set when no resource has the capability, so
            // callers must check for null.
            if(haveCapability.isEmpty())
            	haveCapability = null;
            return haveCapability; 
		}
    }
    
    /**
     *  Clears all resources for this contact.
     */
    public void clearAllResources() {
    	synchronized (resources) {
			resources.clear();
		}
    }

    @Override
    public String toString() {
    	return resources.toString();
    }

	public void setUpdatePending(boolean updatePending) {
		this.updatePending = updatePending;
	}

	public boolean isUpdatePending() {
		return updatePending;
	}
    

}
