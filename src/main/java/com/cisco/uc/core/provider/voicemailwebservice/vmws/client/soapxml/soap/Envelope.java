package com.cisco.uc.core.provider.voicemailwebservice.vmws.client.soapxml.soap;

/**
 * Soap/XML Envelope call meta interface.
 */
public interface Envelope {

	/**
	 * Get URL file Specification.
	 */
	public String getUrlFile();

	/**
	 * Set URL file Specification.
	 */
	public void setUrlFile(String urlSpec);

	/**
	 * Get URL method like POST, GET.
	 */
	public String getUrlMethod();

	/**
	 * Set URL method like POST, GET.
	 */
	public void setUrlMethod(String urlMethod);

	/**
	 * Get Soap action string.
	 */
	public String getSoapAction();

	/**
	 * Set Soap action string.
	 */
	public void setSoapAction(String soapAction);

	/**
	 * Get 8-bit SOAP/XML Content encoding charset.
	 */
	public String getEncodingCharset();

	/**
	 * Set 8-bit SOAP/XML Content encoding charset.
	 */
	public void setEncodingCharset(String charset);

	/**
	 * Get SOAP/XML Content type.
	 */
	public String getContentType();

	/**
	 * Set SOAP/XML Content type.
	 */
	public void setContentType(String contentType);

	/**
	 * Get XML Content string.
	 */
	public String getContent();

	/**
	 * Set XML Content string.
	 */
	public void setContent(String content);

}
