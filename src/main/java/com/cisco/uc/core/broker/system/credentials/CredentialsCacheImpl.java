/*
 * Persists each profile's user credentials as an encrypted XML file with a .dat extension in the
 * profile configuration directory. A read scans every such file, decrypts it through the system
 * provider, unmarshals it with JAXB and returns the first one whose profile name matches; files
 * that cannot be read are deleted. A write first looks up the profile and deletes its file if one
 * is found. It then encrypts only the remember-me credentials and writes them to that same path or
 * to a new, randomly named file. init() must run before either operation so that the system
 * provider is attached.
 */
package com.cisco.uc.core.broker.system.credentials;

import com.cisco.uc.core.common.FileUtilities;
import com.cisco.uc.core.common.system.CredentialsDataCore;
import com.cisco.uc.core.common.system.UserCredentialDetails;
import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.manager.PMStartup;
import com.cisco.uc.core.provider.manager.ProviderManager;
import com.cisco.uc.core.provider.system.SystemProvider;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.StringWriter;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class CredentialsCacheImpl implements CredentialsCache
{
    private static final Logger logger = Logger.getLogger("SystemService");
    /**
     * Only directory entries ending in this suffix are treated as cache files, and new files get
     * it appended to a random UUID name.
     */
    private static final String extension = ".dat";
    
    /**
     * Paths are built by joining this string directly to file names, so the directory string must
     * end with a separator.
     */
    private String cacheCredentialsFileLocation = "";
    private ProviderManager providerManager = null;
    private SystemProvider systemProvider = null;
    /**
     * Set by getCredentials to the matching file, or to null when no file matched; setCredentials
     * relies on that value right after its own lookup.
     */
    private File credentialsFile = null;
 
    private static JAXBContext jc;
    private static Unmarshaller unmarshaller;
    private static Marshaller marshaller;
    
    /**
     * A failure here is only logged and leaves jc null, so every later marshal or unmarshal
     * attempt fails and is caught by the generic handlers in the read and write methods.
     */
    static
    {
        try
        {
            jc = JAXBContext.newInstance(UserCredentialDetails.class);
        }
        catch(JAXBException e)
        {
            logger.warn("JAXB initialization error!" + e.getMessage());
        }
    }
    
    public CredentialsCacheImpl()
    {
        cacheCredentialsFileLocation = FileUtilities.cscProfileConfigDirectory;
    }
    
    public void init()
    {
        logger.debug("CredentialsCacheImpl init called");
        // Any manager given to setProviderManager is replaced here by the one from PMStartup; the
        // attached system provider does the encryption and decryption.
        providerManager = PMStartup.getInstance().getProviderManager();
        systemProvider = (SystemProvider)providerManager.attachToProvider(ProviderType.SystemProviderType);
        
        logger.debug("CredentialsCacheImpl init completed");
    }
    
    public void destroy()
    {
        // Uses whichever manager init or setProviderManager last assigned.
        providerManager.detachFromProvider(ProviderType.SystemProviderType);
    }
    
    public void setProviderManager(ProviderManager providerMgr)
    {
        providerManager = providerMgr;
    }
    
    /**
     * Injects a provider directly, so reads and writes can run without init.
     */
    public void testingSetSystemProvider(SystemProvider provider)
    {
        systemProvider = provider;
    }
    
    @Override
    public UserCredentialDetails getCredentials(String profileName)
    {
        logger.debug("Entering getCredentials, profileName: " + profileName + ", cacheCredentialsFileLocation: " + cacheCredentialsFileLocation);
        UserCredentialDetails credentialDetails = null;
        ExtensionFilter filter = new ExtensionFilter(extension);
        File directory = new File(cacheCredentialsFileLocation);
      
        // Cleared before the scan so that a match from an earlier call can't carry over into
        // setCredentials.
        credentialsFile = null;
        String[] fileList = directory.list(filter);
        
        // directory.list returns null when the path is not a readable directory, and that case is
        // handled like an empty directory.
        if (fileList != null && fileList.length > 0)
        {
            for (int i = 0; i < fileList.length; i++)
            {
                logger.debug("Reading cache file: " + cacheCredentialsFileLocation + fileList[i]);
                File file = new File(cacheCredentialsFileLocation + fileList[i]);
                credentialDetails = readCachedCredentailsDetailsFromFile(file);
                if(credentialDetails != null)
                {
                    if(StringUtils.isNotBlank(credentialDetails.getProfileName()))
                    {
                        // Matching is an exact, case-sensitive string comparison, and the first
                        // match ends the scan; if two files carry the same profile, only the one
                        // listed first is used.
                        if(credentialDetails.getProfileName().equals(profileName))
                        {
                            logger.debug("Profile name '" + profileName + "', found in cache '" + cacheCredentialsFileLocation + fileList[i] +"'");
                            credentialsFile = file;
                            break;
                        }
                        else
                        {
                            logger.debug("Cache profile name of '" + credentialDetails.getProfileName() + "' does not match requested profile name of '" + profileName + "'");
                            // Resetting to null stops a non-matching profile from being returned
                            // when the loop ends without a match.
                            credentialDetails = null;
                        }
                    }
                    else
                    {
                        logger.debug("Credentials cache file contained an empty profile name, which is not supported.");
                        credentialDetails = null;
                    }
                }
                else
                {
                    // Any file whose read returned null, including a blank one, is deleted here;
                    // files with other profile names are left in place.
                    logger.debug("Unable to get valid credentials from cache file : '" + file.getName() + "'. Attempting to delete cache file.");
                    try
                    {
                        if(file.delete())logger.debug("Successfully deleted '" + file.getName() + "'");
                        else                            logger.debug("Failed to delete '" + file.getName() + "'");
                    }
                    catch ( Exception e )
                    {
                        logger.warn("Exception thrown when attempting to delete : '" + file.getName() + "' - "+ e.getMessage());
                    }
                }
            }
        }
        else
        {
            logger.debug("No credentials cache files exist.");
        }
        
        logger.debug("Exiting getCredentials, credentialDetails: " + credentialDetails);
        return credentialDetails;
    }

    /**
     * Tests only the name's suffix; it does not check that the entry is a regular file.
     */
    class ExtensionFilter implements FilenameFilter
    {
        private String extension;

        public ExtensionFilter(String extension)
        {
            this.extension = extension;
        }

        public boolean accept(File dir, String name)
        {
            return (name.endsWith(extension));
        }
    }

    private UserCredentialDetails readCachedCredentailsDetailsFromFile(File fileToRead)
    {
        logger.debug("Entering readCachedCredentailsDetailsFromFile, fileToRead: " + fileToRead);
        
        UserCredentialDetails userCredentials = null;
        try
        {
            BufferedReader bufferedReader = new BufferedReader(new FileReader(fileToRead));
            
            String data = "";
            String strLine = null;
            
            // Lines are joined with no separator because readLine strips line endings, so the
            // encrypted payload is read as one string.
            while ((strLine = bufferedReader.readLine()) != null)
            {
                data += strLine;
            }
            bufferedReader.close();

            if(StringUtils.isBlank(data))
            {
                logger.debug("Credentials Cache file is empty, ignoring: " + fileToRead.getName());
                return null; //don't try and delete a cache file which is empty, it may be being written to by setCredentials()
            }
            
            // A null or empty decryption result leaves userCredentials null without reaching the
            // parser.
            String decryptedCredentials = systemProvider.decryptData(data);
            if(decryptedCredentials != null  &&  decryptedCredentials.length() > 0)
            {
                // Parse the decrypted content
                ByteArrayInputStream decryptCredentialsContentBytes = new ByteArrayInputStream(decryptedCredentials.getBytes());
                
                // A new unmarshaller is created for every read and stored in the shared static
                // field.
                unmarshaller =  jc.createUnmarshaller();
                // Parse without DTDs or external entities
                XMLInputFactory inputFactory = XMLInputFactory.newInstance();
                inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
                inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
                // Unmarshalling from this StAX reader means the factory settings above govern the
                // parse.
                XMLStreamReader xmlReader = inputFactory.createXMLStreamReader(decryptCredentialsContentBytes);
                userCredentials = (UserCredentialDetails) unmarshaller.unmarshal(xmlReader);
            }   
        }
        catch(InternalError e)
        {
            logger.info("Decrypting credentials failed: ",e);
            userCredentials = null;
        }
        catch ( UnmarshalException e )
        {
            logger.debug("An unmarshal error occured parsing this credentials file: " + e.getMessage());
            userCredentials = null;
        }
        catch ( IllegalStateException e )
        {
            logger.info("Old version of credentials cache detected. Safe to ignore. " + e.getMessage() );
            userCredentials = null;
        }
        catch(Exception e)
        {
            logger.warn(" Exception: ", e);
            userCredentials = null;
        }
        
        logger.debug("Exiting readCachedCredentailsDetailsFromFile: " + userCredentials);
        return userCredentials;
    }
    
    @Override
    public void setCredentials(UserCredentialDetails userCredentials) throws IOException
    {
        logger.debug("Entering setCredentials. userCredentials: " + userCredentials);

        // userCredentials must not be null. This lookup also sets credentialsFile, which the
        // deletion below and the later write depend on.
        UserCredentialDetails existingCachedCredentials = getCredentials( userCredentials.getProfileName() );
        if( existingCachedCredentials != null )
        {
            //delete existing cache, we will persist new data to its own cache (or to the old cache as is appropriate)
            logger.info("Deleting existing credentials cache, fileName: " + credentialsFile.getName());
            // The old file is removed even if nothing new is written, so a profile with no
            // remember-me credentials ends up with no cache file.
            credentialsFile.delete();
        }
        
        //keep only the credentials that have remember-me enabled
        UserCredentialDetails persistedUserCredentials = null;
        List<CredentialsDataCore> persistentCredentials = new LinkedList<CredentialsDataCore>();
        // Example: three credentials of which one has remember-me enabled produce a stored record
        // holding just that one credential.
        for ( CredentialsDataCore c : userCredentials.getCredentials() )
        {
            if ( c.isRememberMeEnabled() )
            {
                persistentCredentials.add( c );
            }
        }
        persistedUserCredentials = new UserCredentialDetails( userCredentials.getProfileName(),
                persistentCredentials );
        
        if(persistedUserCredentials.getCredentials().size() > 0)
        {
            logger.info("Credentials Cache DOES NOT exist for this profile name: " + userCredentials.getProfileName() );

            // When an old file existed its path is reused, and the FileWriter below recreates it
            // after the delete above.
            if( existingCachedCredentials == null )
            {
                //if existing credentials was found, we use that file, instead of making a new one
                credentialsFile = new File(cacheCredentialsFileLocation + UUID.randomUUID().toString() + extension);

                if(!credentialsFile.exists())
                {
                    logger.debug("File and-or directory does not exist, creating it.");
                    File dir = new File(cacheCredentialsFileLocation);
                    // mkdirs creates the cache directory if it is missing, and createNewFile
                    // creates the empty file before anything is written.
                    dir.mkdirs();
                    credentialsFile.createNewFile();
                }
            }
            logger.info("Credentals Cache: " + credentialsFile.getName());
            
            // Encrypt the User Credentails before writing to the file
            // Convert the persidted user credentials details into byte string.
            String encryptedCredentials = null;
            
            try
            {
                StringWriter userCredentialsXMLContent = new StringWriter();
                
                // The marshalled XML is encrypted in memory; the file is written only if both
                // marshalling and encryption succeed.
                marshaller = jc.createMarshaller();
                marshaller.marshal(persistedUserCredentials , userCredentialsXMLContent);
                
                encryptedCredentials = systemProvider.encryptData(userCredentialsXMLContent.toString());
            }
            catch(JAXBException e)
            {
                logger.warn("JAXB initialization error!" + e.getMessage());
                userCredentials = null;
            }
            catch(InternalError e)
            {
                logger.warn("InternalError: " + e.getMessage());
                userCredentials = null;
            }
            catch(Exception e)
            {
                logger.error("Exception: ", e);
                userCredentials = null;
            }
            
            if(encryptedCredentials != null)
            {
                //write to the file
                logger.debug("encryptedCredentials data size: " + encryptedCredentials.length());
                // FileWriter replaces any existing content, and the finally block closes the
                // writer even if write throws; an IOException from opening or writing reaches the
                // caller.
                BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(credentialsFile));
                try
                {
                    bufferedWriter.write(encryptedCredentials);
                }
                finally
                {   
                    bufferedWriter.close();
                }
            }
            else
            {
                logger.info("Problem caching credentials to file. The encryptions of the user data has failed.");
            }
        }
        
        logger.debug("Exiting setCredentials");
    }
}
