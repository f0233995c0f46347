/*
 * Converts between vCard text and a ContactDataCore in both directions. parse reads the text one
 * key:value line at a time, splits each key with parseKey, and routes the value by name to a
 * contact setter, to parseAddress for ADR, or to VCardTelephoneParser for TEL. A second pass,
 * parsePhotos, extracts PHOTO data, which can span several lines, and saves it as an image file.
 * generateVCard writes the same fields back in layouts that parse reads, and it can rewrite the
 * contact's photo path while doing so.
 */
package com.cisco.uc.core.provider.cup.soap.contact.vcard;

import com.cisco.uc.core.common.FileUtilities;
import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.contact.PhoneDetailsDataCore;
import com.cisco.uc.core.provider.common.ldap.ImageEncodingUtils;

import java.io.File;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class VCardParser {
	
	protected static final Logger logger = Logger.getLogger("CUPSoapProvider");

    /**
     * One property line: the key is everything before the first colon and the value is the rest of
     * that line. A line matches only when a newline ends it, so a last line without one, such as
     * the END:VCARD that generateVCard writes, is never read.
     */
    private static Pattern vcardPattern = Pattern
            .compile("([^:\\n]*):([^\\n]+)\\n");

    private static Pattern photoPattern = Pattern.compile("(PHOTO[^:]*)(:)",
            Pattern.DOTALL);

    /**
     * Each PHOTO key found starts a value that runs on until the next property line, so base64
     * data spread over many lines stays whole.
     */
    private void parsePhotos(ContactDataCore contact, String vcardAsString) {
        int vcardPos = 0;
        Matcher photoMatcher = photoPattern.matcher(vcardAsString);
        while (photoMatcher.find(vcardPos)) {
            String rawKey = photoMatcher.group(1);
            String photo = vcardAsString.substring(photoMatcher.end());
            vcardPos = photoMatcher.end();
            // back to the previous ":"
            int i;
            // Stops at 0 or at the character just before a line break that comes ahead of the next
            // colon, so the search below starts on the line holding the next key. With no later
            // colon, the value runs to the end of the text.
            for (i = photo.indexOf(':'); i > 0 && photo.charAt(i + 1) != '\n'; i--) {
            }
            if(i == -1) {
                i = 0;
            }
            Matcher matcher = vcardPattern.matcher(photo);
            if (matcher.find(i)) {
            	photo = photo.substring(0, matcher.start()); 
            }
            
            VCardProperty vkey = parseKey(rawKey);
            vkey.setValue(photo);
            
            try {
				// A decoding failure is only logged: the photo path stays unchanged and any later
				// PHOTO entries are still tried.
				File file = ImageEncodingUtils.decodeJPGFromBase64String(photo, FileUtilities.cscAvatarsConfigDirectory, contact.getContactID());
				if(file != null){
					contact.getAdditionalPersonalData().setPhotoURI(file.getAbsolutePath());	
				}
			} catch (Exception e) {
				logger.error("There was an error decoding image: ", e);
			}
        }
    }
    
    /**
     * Fields are taken by position after splitting on ';'. For example,
     * ;;Room1;CPoint2;Mothership;564564-6533;Galaxy gives location Room1, street CPoint2, state
     * Mothership, postal code 564564-6533 and country Galaxy, and the first two slots are ignored.
     * split drops trailing empty slots, so ;;Room1;; sets only the location.
     */
    public void parseAddress(ContactDataCore contact,String vcardStr){
    	try{
    		String delims = ";";
    		String[] tokens = vcardStr.split(delims);
    		/*     ADR:;;Room1;CPoint2;Mothership;564564-6533;Galaxy*/
    		if (tokens.length > 2) {
    			contact.setLocation(tokens[2]);
    		} 
    		if (tokens.length > 3) {
    			contact.setStreetAddress(tokens[3]);
    		} 
    		if (tokens.length > 4) {
    			contact.setState(tokens[4]);
    		}
    		if (tokens.length > 5) {
    			contact.setPostalCode(tokens[5]);
    		} 
    		if (tokens.length > 6) {
    			contact.setCountry(tokens[6]);
    		}
    		
    	}catch (Exception ex){
    		logger.error(ex.getMessage());
    	}
    }

    public void parse(ContactDataCore contact, String vcardStr) {
        logger.debug("Entering parse. vcardStr: " + vcardStr);
        Matcher matcher = vcardPattern.matcher(vcardStr);
        // Keys with no branch below, such as FN, VERSION or PHOTO, are read and ignored; PHOTO
        // data is handled by parsePhotos.
        while ( matcher.find() ) {
            String rawKey = matcher.group(1);
            String value = matcher.group(2);
            VCardProperty vkey = parseKey(rawKey);
            vkey.setValue(value);
            if (vkey.getKey().equalsIgnoreCase("TITLE")) {
				contact.setTitle(value);
			} else if (vkey.getKey().equalsIgnoreCase("EMAIL")) {
				contact.setEmailAddress(value);
			} else if (vkey.getKey().equalsIgnoreCase("N")) {
				/*     N:Lastname;Firstname;;;                */
				String delims = "[;=]+";
				// Splitting on runs of ';' or '=' turns Lastname;Firstname;;; into [Lastname,
				// Firstname], because split drops trailing empty parts.
				String[] tokens = value.split(delims);
				if (tokens.length > 0) {
					contact.setLastName(tokens[0]);
				}
				if (tokens.length > 1) {
					contact.setFirstName(tokens[1]);
				}
			} else if (vkey.getKey().equalsIgnoreCase("ORG")) {
				contact.setCompanyName(value);
			} else if (vkey.getKey().equalsIgnoreCase("TEL")) {
				VCardTelephoneParser.parse(vkey, contact,value,rawKey);
			} 
			else if(vkey.getKey().equalsIgnoreCase("ADR")) {
				parseAddress(contact,value);
			}
        }
        // Runs over the whole text after the line loop, because a photo value may cross line
        // breaks where the line pattern stops.
        parsePhotos(contact, vcardStr);
        logger.debug("Exiting parse. contact: " + contact);
    }

    public String generateVCard(ContactDataCore contact) {
    	logger.debug("Entering generateVCard.");
        String vcardData = "";
        int phoneDetailsCount = 1;
        // Only personal and federated contacts get name, company, title, email, fixed phones,
        // photo and address written; other types get at most the custom phones.
        if (contact.getType().equals(ContactDataCore.ContactType.PERSONAL) ||
                contact.getType().equals(ContactDataCore.ContactType.FEDERATED)) {
            if (StringUtils.isNotBlank(contact.getDisplayName())) {
                vcardData += "FN:" + contact.getDisplayName() + "\n";
            }
            if (StringUtils.isNotBlank(contact.getFirstName()) || StringUtils.isNotBlank(contact.getLastName())) {
                vcardData += "N:" + contact.getLastName() + ";" + contact.getFirstName() + "\n";
            }
            if (StringUtils.isNotBlank(contact.getCompanyName())) {
                vcardData += "ORG:"  + contact.getCompanyName()  + "\n";
            }
            if (StringUtils.isNotBlank(contact.getTitle())) {
                vcardData += "TITLE:"  + contact.getTitle() + "\n";
            }
            if (StringUtils.isNotBlank(contact.getEmailAddress())) {
                vcardData += "EMAIL:" + contact.getEmailAddress() + "\n";
            }
            if (StringUtils.isNotBlank(contact.getBusinessPhone())) {
                vcardData += "TEL;TYPE=WORK,VOICE:" + contact.getBusinessPhone() + "\n";
            }
            if (StringUtils.isNotBlank(contact.getHomePhone())) {
                vcardData += "TEL;TYPE=HOME,VOICE:" + contact.getHomePhone() + "\n";
            }
            if (StringUtils.isNotBlank(contact.getMobilePhone())) {
                vcardData += "TEL;TYPE=WORK,CELL:" + contact.getMobilePhone() + "\n";
            }
            if (StringUtils.isNotBlank(contact.getOtherPhone())) {
                vcardData += "TEL;TYPE=WORK,X-OTHER:" + contact.getOtherPhone() + "\n";
            }
            vcardData += generatePhoto(contact);
            vcardData += generateAddress(contact);
        }

        // Custom phones are numbered from 1, for example
        // TEL;TYPE=X-CUSTOM1,VOICE;X-LABEL=Desk:555, which VCardTelephoneParser reads back as
        // number 555 with label Desk.
        for (PhoneDetailsDataCore phoneDetails : contact.getAdditionalPersonalData().getPhoneDetails()) {
            vcardData += "TEL;TYPE=" + "X-CUSTOM" + phoneDetailsCount + ",VOICE;X-LABEL=" + phoneDetails.getLabel() + ":"
                    + phoneDetails.getNumber() + "\n";
            phoneDetailsCount++;
        }

        // When nothing was written the result is an empty string, not an empty card; otherwise
        // VERSION goes last, just before END:VCARD.
        if (StringUtils.isNotBlank(vcardData)) {
            vcardData = "BEGIN:VCARD\n" + vcardData + "VERSION:3.0\nEND:VCARD";
        }
        logger.debug("Exiting generateVCard. vcardData: " + vcardData);
        return vcardData;
    }
    
    protected String generatePhoto(ContactDataCore contact) {
        String photo = "";
        if( contact.getAdditionalPersonalData()!=null && StringUtils.isNotBlank(contact.getAdditionalPersonalData().getPhotoURI())) {
			
			boolean preExisting = contact.getAdditionalPersonalData().getPhotoURI().startsWith(FileUtilities.cscAvatarsConfigDirectory);
			File converted = ImageEncodingUtils.convertImageToJPG(new File(contact.getAdditionalPersonalData().getPhotoURI()), !preExisting);
			String base64 = ImageEncodingUtils.encodeJPGToBase64String(converted);
			photo += "PHOTO;ENCODING=BASE64;TYPE=JPG:" + base64 + "\n";
			// The contact's photo path is replaced with the converted file's path, so generating a
			// vCard changes the contact.
			contact.getAdditionalPersonalData().setPhotoURI(converted.getPath());
        }

		return photo;
	}
    
    protected String generateAddress(ContactDataCore contact) {
        String retValue = "";
        if((StringUtils.isNotBlank(contact.getLocation())) ||(StringUtils.isNotBlank(contact.getStreetAddress())) ||
       		(StringUtils.isNotBlank(contact.getState())) ||(StringUtils.isNotBlank(contact.getPostalCode())) ||
        		(StringUtils.isNotBlank(contact.getCountry()))  ) {
          
        	// The slot order matches the positions parseAddress reads, including the two empty
        	// leading slots.
        	retValue += "ADR:;;"+ contact.getLocation() +";" +
        		contact.getStreetAddress() + ";" + contact.getState() + ";" +
        		contact.getPostalCode() + ";" + contact.getCountry() +  "\n";  
        }
		return retValue;
	}

    /**
     * Splits a raw key at ';' into a name and attributes. TEL;TYPE=WORK,VOICE;X-LABEL=Desk gives
     * name TEL with TYPE=WORK,VOICE and X-LABEL=Desk. A part with no '=', such as BASE64, is
     * stored under an empty attribute name, and StringTokenizer skips empty parts.
     */
    private VCardProperty parseKey(String rawKey) {
        int semi = rawKey.indexOf(';');
        if (semi == -1) {
            return new VCardProperty(rawKey);
        }
        String att = rawKey.substring(semi + 1);
        rawKey = rawKey.substring(0, semi);
        VCardProperty vkey = new VCardProperty(rawKey);
        StringTokenizer st = new StringTokenizer(att, ";");
        while (st.hasMoreTokens()) {
            att = st.nextToken();
            int eq = att.indexOf('=');
            if (eq == -1) {
                vkey.addAttribute("", att);
                continue;
            }
            String akey = att.substring(0, eq);
            att = att.substring(eq + 1);
            vkey.addAttribute(akey, att);
        }
        return vkey;
    }
    
}
