/*
 * Holds the settings for one SOAP/XML HTTP call in plain mutable fields: the URL file spec, the
 * HTTP method, the SOAPAction value, the content type, the charset and the XML body. Each getter
 * returns exactly what its setter last stored, with no checks, so null or empty values pass
 * through unchanged.
 */
package com.cisco.uc.core.provider.voicemailwebservice.vmws.client.soapxml.soap;

/**
 * Soap/XML Envelope call meta POJO.
 */
public class EnvelopeImpl implements Envelope {

	/**
	 * Starts null, as do _soapAction and _contentStr, so these three read as null until a setter
	 * fills them.
	 */
	String _urlSpec = null;
	/**
	 * Defaults to POST until setUrlMethod replaces it.
	 */
	String _urlMethod = "POST";
	String _soapAction = null;
	/**
	 * This default names utf-8 inside the content type, while _encodingCharset below has its own
	 * default. Setting one does not update the other.
	 */
	String _contentType = "text/xml; charset=utf-8";
	String _encodingCharset = "UTF-8";
	String _contentStr = null;

	/**
	 * Get XML Content string.
	 */
	@Override
	public String getContent() {
		return _contentStr;
	}

	/**
	 * Get SOAP/XML Content type.
	 */
	@Override
	public String getContentType() {
		return _contentType;
	}

	/**
	 * Get 8-bit SOAP/XML Content encoding charset.
	 */
	@Override
	public String getEncodingCharset() {
		return _encodingCharset;
	}

	/**
	 * Get Soap action string.
	 */
	@Override
	public String getSoapAction() {
		return _soapAction;
	}

	/**
	 * Get URL file Specification.
	 */
	@Override
	public String getUrlFile() {
		return _urlSpec;
	}

	/**
	 * Get URL method like POST, GET.
	 */
	@Override
	public String getUrlMethod() {
		return _urlMethod;
	}

	/**
	 * Set XML Content string.
	 */
	@Override
	public void setContent(String contentStr) {
		_contentStr = contentStr;
	}

	/**
	 * Set SOAP/XML Content type.
	 */
	@Override
	public void setContentType(String contentType) {
		_contentType = contentType;
	}

	/**
	 * Set 8-bit SOAP/XML Content encoding charset.
	 */
	@Override
	public void setEncodingCharset(String charset) {
		_encodingCharset = charset;
	}

	/**
	 * Set Soap action string.
	 */
	@Override
	public void setSoapAction(String action) {
		_soapAction = action;
	}

	/**
	 * Set URL file Specification.
	 */
	@Override
	public void setUrlFile(String urlSpec) {
		_urlSpec = urlSpec;
	}

	/**
	 * Set URL method like POST, GET.
	 */
	@Override
	public void setUrlMethod(String urlMethod) {
		_urlMethod = urlMethod;
	}

}
