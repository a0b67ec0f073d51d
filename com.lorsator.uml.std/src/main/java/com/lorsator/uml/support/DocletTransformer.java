/*
 * Runs a fixed XSLT step that transforms doclets.xml with the stylesheet foo.xsl into build.xml,
 * with all paths relative to the working directory. It then prints a marker line to standard
 * output.
 */
package com.lorsator.uml.support;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

public class DocletTransformer
{
	public static void transformDoclets(String[] args) 
	throws TransformerException, TransformerConfigurationException, FileNotFoundException, IOException	
	{			
		TransformerFactory tFactory = TransformerFactory.newInstance();					
		Transformer transformer = tFactory.newTransformer(new StreamSource("foo.xsl"));
		// Failures in reading, transforming or writing propagate to the caller as the declared
		// exceptions.
		transformer.transform(new StreamSource("doclets.xml"), new StreamResult(new FileOutputStream("build.xml")));
		System.out.println("************* ok *************");
	}
}
