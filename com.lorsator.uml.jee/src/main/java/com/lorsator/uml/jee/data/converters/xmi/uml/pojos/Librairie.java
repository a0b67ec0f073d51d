/*
 * Presents ProfileImport's id and href pair as a library for the converters; the constructor
 * passes both straight through.
 */
package com.lorsator.uml.jee.data.converters.xmi.uml.pojos;

import com.lorsator.uml.xmi.ProfileImport;

/**
 * A library imported by the model: the xmi:id of its packageImport and the href of the imported
 * package (the same pair as ProfileImport of the XMI readers).
 */
public class Librairie extends ProfileImport {

	public Librairie(String id, String href) {
		super(id, href);
	}
}
