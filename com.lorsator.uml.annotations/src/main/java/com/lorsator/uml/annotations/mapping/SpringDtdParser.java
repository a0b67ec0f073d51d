package com.lorsator.uml.annotations.mapping;

import java.io.IOException;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Spring application context DTD parser utilities.
 *
 */
public class SpringDtdParser
{
	/** the Spring XML DTD parser. */
	public DOMParser parser;
	
	/** the Spring DTD url name. */
	public static String SPRING_DTD_URL = "http://www.springframework.org/dtd/spring-beans.dtd";
	
	/**
	 * Creates the parser.
	 */
	public void createParser()
	{
		// Each call replaces the parser. It must be called before getDoctypeSystemId, which uses
		// this field directly.
		this.parser = new DOMParser();	
		try
		{
			// only the DOCTYPE system id is read, so external DTDs and entities are not loaded
			this.parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			this.parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			this.parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}
		catch (SAXException e)
		{
			// feature not supported by this parser; keep its defaults
		}
	}
	
	/**
	 * Retrieves the DOCTYPE system id from the XML file/stream.
	 * 
	 * @param systemId
	 * @return Return the system id or the empty string if it's not parsable.
	 */
	public String getDoctypeSystemId(String systemId)
	{		
		try
		{
			// The whole document is parsed only to read its DOCTYPE.
			this.parser.parse(systemId);
			Document document = this.parser.getDocument();
			// A document without a DOCTYPE gives "", so isSpringBeansDtd returns false.
			if (document.getDoctype() == null)
				return "";
			return document.getDoctype().getSystemId();
		}
		catch (SAXException e)
		{
			// Not parsable, so fall through and return the empty string.
			return "";
		}
		catch (IOException e)
		{
			return "";
		}
	}
	
	/**
	 * Check if the DTD of this XML document is the Spring DTD.
	 * 
	 * @param systemId
	 * @return true if the DTD is the Spring DTD, false otherwise.
	 */
	public boolean isSpringBeansDtd(String systemId)
	{
		// The comparison is exact, so any other spelling of the DTD URL is not recognised.
		return SPRING_DTD_URL.equals(getDoctypeSystemId(systemId));
	}
}
