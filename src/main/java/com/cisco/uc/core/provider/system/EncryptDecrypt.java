/*
 * Wraps native encryption and decryption so callers work with strings. encrypt passes text to the
 * native library and returns the resulting bytes as Base64 text; decrypt reverses this by decoding
 * the Base64 before the native call. The library loads when the class initializes, and getInstance
 * hands out one shared instance.
 */
package com.cisco.uc.core.provider.system;

import com.cisco.uc.core.provider.common.LoadSystemLib;

import org.apache.commons.codec.binary.Base64;
import org.apache.log4j.Logger;

public final class EncryptDecrypt {

		private static final Logger LOG = Logger.getLogger("EncryptDecrypt");

        private static EncryptDecrypt _instance = null;

        static {
            LOG.debug("EncryptDecrypt loading system library...");
            LoadSystemLib.loadSystemLibrary();
        }

        private EncryptDecrypt() {
        }

        public static EncryptDecrypt getInstance() {

            if (null == _instance) {
                 _instance = new EncryptDecrypt();
            }

            return _instance;

        }

        private native byte[] encryptData(String data);

        private native String decryptData(byte[] encryptedData);

        /**
         * Throws on null input. If the native call returns null, this method returns null instead
         * of a Base64 string.
         */
        public String encrypt(String data)throws IllegalArgumentException {
        	LOG.trace("Entering encrypt.");
        	if (data == null){
        		LOG.warn("data == null.");
        		throw new IllegalArgumentException("Data to encrypt is null");
        	}
        	if (LOG.isTraceEnabled()){
        		LOG.trace("Data size to encrypt: " + data.length());
        	}
        	String retValue = null;
        	byte[] encryptedBytes = encryptData(data);
        	if (encryptedBytes != null){
        		if (LOG.isTraceEnabled()){
        			LOG.trace("Data size after encryption: " + encryptedBytes.length);
        		}
        		// Base64 turns arbitrary encrypted bytes into printable text, so the result can be
        		// stored or passed as a String and later given back to decrypt.
        		retValue = new String(Base64.encodeBase64(encryptedBytes));
        	}
        	LOG.trace("Exiting encrypt.");
        	return retValue;
        }

        public String decrypt(String encryptedData)throws IllegalArgumentException{
        	LOG.trace("Entering decrypt.");
        	if (encryptedData == null){
        		LOG.warn("encryptedData == null.");
        		throw new IllegalArgumentException("Data to decrypt is null");
        	}
        	if (LOG.isTraceEnabled()){
        		LOG.trace("Data size to decrypt: " + encryptedData.length());
        	}
        	byte[] buffer = new byte[encryptedData.length()];
        	// getBytes uses the platform default charset; Base64 text is ASCII, so each character
        	// becomes one matching byte before decoding.
        	buffer = Base64.decodeBase64(encryptedData.getBytes());
        	String retValue = null;
        	if (buffer != null){
        		if (LOG.isTraceEnabled()){
        			LOG.trace("Data size after decodeBase64: " + buffer.length);
        		}
        		// The native call receives raw encrypted bytes, the same form that encryptData
        		// produced before encrypt applied Base64.
        		retValue = decryptData(buffer);
        	}
        	LOG.trace("Exiting decrypt.");
        	return retValue;
        }

}
