/*
 * Edits a Maven pom in place through DOM. The constructor parses the file and drops every module
 * element whose trimmed text equals the given name. It also drops every dependency whose
 * artifactId matches that name. It then overwrites the jdbc.username and jdbc.password elements
 * from the static fields and writes the tree back to the same file as UTF-8. The static fields are
 * shared by all instances, so they must be set before construction for their values to be written.
 * Any failure is only printed to standard output; the constructor never throws.
 */
package com.lorsator.uml.jee.common;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Cleans a pom.xml of a generated AndroMDA application: the "common" module is folded into the core
 * module when the modules are imported, so the pom must neither list it as a module nor depend on
 * its artifact. The database chosen in the new-project wizard is written into the jdbc properties.
 */
public class PomFileClean {

	/** The database, user, password and SID chosen in the new-project wizard. */
	public static String dbname;
	/**
	 * A null value keeps the pom's jdbc.username element as it is.
	 */
	public static String user;
	/**
	 * A null value keeps the pom's jdbc.password element as it is.
	 */
	public static String pswd;
	public static String sid;

	/**
	 * Removes the "common" module from the pom and writes the chosen database settings into it.
	 */
	public PomFileClean(String pomPath) {
		this(pomPath, "common");
	}

	/**
	 * Removes the module from the pom: its &lt;module&gt; entry and the dependencies on its artifact
	 * (artifactId equal to the module or ending with "-" + module).
	 */
	public PomFileClean(String pomPath, String module) {
		try {
			File pom = new File(pomPath);
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Namespace awareness is needed for the getElementsByTagNameNS lookups with "*" and
			// for getLocalName in childText; without it, local names would be null.
			factory.setNamespaceAware(true);
			Document document = factory.newDocumentBuilder().parse(pom);
			// Marking the document standalone keeps the serializer from adding standalone="no" to
			// the XML declaration.
			document.setXmlStandalone(true);

			NodeList modules = document.getElementsByTagNameNS("*", "module");
			// The NodeList is live, so removing items while walking backwards keeps the indices of
			// the items not yet visited valid.
			for (int i = modules.getLength() - 1; i >= 0; i--) {
				if (module.equals(modules.item(i).getTextContent().trim())) {
					remove(modules.item(i));
				}
			}
			NodeList dependencies = document.getElementsByTagNameNS("*", "dependency");
			for (int i = dependencies.getLength() - 1; i >= 0; i--) {
				// Only a direct artifactId child counts. For example, with module "common",
				// artifactIds "common" and "myapp-common" are removed but "commons-lang" stays.
				String artifactId = childText((Element) dependencies.item(i), "artifactId");
				if (artifactId != null && (artifactId.equals(module) || artifactId.endsWith("-" + module))) {
					remove(dependencies.item(i));
				}
			}
			if (user != null) {
				setText(document, "jdbc.username", user);
			}
			if (pswd != null) {
				setText(document, "jdbc.password", pswd);
			}

			javax.xml.transform.Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.transform(new DOMSource(document), new StreamResult(pom));
		} catch (Exception e) {
			System.out.println("PomFileClean: " + pomPath + ": " + e.getMessage());
		}
	}

	/**
	 * Also removes a whitespace-only text node just before the element, so the indentation of the
	 * removed line does not remain as a blank line.
	 */
	private static void remove(Node node) {
		Node previous = node.getPreviousSibling();
		if (previous != null && previous.getNodeType() == Node.TEXT_NODE && previous.getTextContent().trim().length() == 0) {
			node.getParentNode().removeChild(previous);
		}
		node.getParentNode().removeChild(node);
	}

	/**
	 * Returns the trimmed text of the first direct child element with that local name, or null
	 * when there is none; deeper descendants are not searched.
	 */
	private static String childText(Element element, String name) {
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE && name.equals(child.getLocalName())) {
				return child.getTextContent().trim();
			}
		}
		return null;
	}

	/**
	 * Every element with that local name, in any namespace, gets the value, so a property repeated
	 * in several profiles is overwritten in each of them; if none is found, nothing changes.
	 */
	private static void setText(Document document, String property, String value) {
		NodeList elements = document.getElementsByTagNameNS("*", property);
		for (int i = 0; i < elements.getLength(); i++) {
			elements.item(i).setTextContent(value);
		}
	}
}
