package com.lorsator.uml.jee.data.converters.xmi.uml.pojos;

/**
 * This class is a POJO which contains informations related to a name space for
 * UML or an extention of UML
 */
public class NameSpace {

	/**
	 * Both values are stored as given, with no check for null or empty.
	 */
	public NameSpace(String prefix, String uRI) {
		super();
		Prefix = prefix;
		URI = uRI;
	}

	public String getPrefix() {
		return Prefix;
	}

	public void setPrefix(String prefix) {
		Prefix = prefix;
	}

	public String getURI() {
		return URI;
	}

	public void setURI(String uri) {
		URI = uri;
	}

	private String Prefix = null;
	private String URI = null;
}
