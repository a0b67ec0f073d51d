/*
 * Keeps the plugin's documentation templates in one lazily created registry object and moves them
 * to and from XML. On first use the constructor loads the user templates file from the plugin
 * state location when it exists and is non-empty, otherwise the bundled default resource, and then
 * writes the result back to the user file. loadFromStream turns each template element into a
 * TemplateDescriptor, packing the onX attributes into an int kind through BitFlags and the option
 * attributes into a long through ModifierFlags. saveToStream writes the same attributes back
 * through the matching readers. Lookups filter the shared list by kind flag or id and keep
 * registry order.
 */
package com.lorsator.uml.docgen2;

import com.lorsator.uml.docgen.DocGenPlugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.Serializer;
import org.apache.xml.serialize.SerializerFactory;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaElement;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * A registry of documentation templates.
 */
public class TemplateRegistry {

	/**
	 * Shared by every lookup, load and save; holds TemplateDescriptor objects in insertion order,
	 * which is the order lookups return and saveToStream writes. Loading replaces templates by id,
	 * while addTemplate on its own only rejects an entry equal to one already held.
	 */
	private List templates = new ArrayList();

	/**
	 * The name of the templates file in the plugin data directory.
	 */
	private static final String USER_TEMPLATES_FILE = "templates-2.xml";

	/**
	 * Read from the classpath relative to the package of DocGenPlugin, which is
	 * com.lorsator.uml.docgen and not this class's package, because openDefaultTemplates resolves
	 * the name through DocGenPlugin.class.
	 */
	private static final String DEFAULT_TEMPLATES_FILE = "default-templates-2.xml";

	/* XML attributes of the template element. */

	private static final String ATTR_NAME = "name";
	private static final String ATTR_DESCRIPTION = "description";
	private static final String ATTR_FILE = "file";

	/* XML attributes telling which elements the template applies to. */

	private static final String ATTR_ON_PROJECT = "onProject";
	/**
	 * Like ATTR_ON_PROJECT, each of these names sets one flag of the int kind when loading and is
	 * written back as true or false when saving; getTemplatesForContext and getDiagramTemplates
	 * test those same flags.
	 */
	private static final String ATTR_ON_PACKAGE = "onPackage";
	private static final String ATTR_ON_CLASSIFIER = "onClassifier";
	private static final String ATTR_ON_FIELD = "onField";
	private static final String ATTR_ON_METHOD = "onMethod";
	private static final String ATTR_ON_DIAGRAM = "onDiagram";

	/* XML attributes of the template's generation options. */

	private static final String INSERT_EMPTY_DOCUMENTED_PACKAGES = "insertEmptyDocumentedPackages";
	private static final String INSERT_EMPTY_UNDOCUMENTED_PACKAGES = "insertEmptyUndocumentedPackages";

	/**
	 * Each documented and undocumented pair is loaded through one setBits call, documented value
	 * first, and saved through two isBit reads with the same numbers, so changing one side alone
	 * would swap or lose flags on the next round trip.
	 */
	private static final String INSERT_EMPTY_DOCUMENTED_CLASSIFIERS = "insertEmptyDocumentedClassifiers";
	private static final String INSERT_EMPTY_UNDOCUMENTED_CLASSIFIERS = "insertEmptyUndocumentedClassifiers";

	/**
	 * The method pairs are not numbered in declaration order: public uses setBits4And5, protected
	 * setBits6And7, package setBits8And9 and private setBits10And11.
	 */
	private static final String INSERT_DOCUMENTED_PUBLIC_METHODS = "insertDocumentedPublicMethods";
	private static final String INSERT_UNDOCUMENTED_PUBLIC_METHODS = "insertUndocumentedPublicMethods";
	private static final String INSERT_DOCUMENTED_PRIVATE_METHODS = "insertDocumentedPrivateMethods";
	private static final String INSERT_UNDOCUMENTED_PRIVATE_METHODS = "insertUndocumentedPrivateMethods";
	private static final String INSERT_DOCUMENTED_PROTECTED_METHODS = "insertDocumentedProtectedMethods";
	private static final String INSERT_UNDOCUMENTED_PROTECTED_METHODS = "insertUndocumentedProtectedMethods";
	private static final String INSERT_DOCUMENTED_PACKAGE_METHODS = "insertDocumentedPackageMethods";
	private static final String INSERT_UNDOCUMENTED_PACKAGE_METHODS = "insertUndocumentedPackageMethods";

	/**
	 * Constructor pairs likewise go public setBits12And13, protected setBits14And15, package
	 * setBits16And17 and private setBits18And19.
	 */
	private static final String INSERT_DOCUMENTED_PUBLIC_CONSTRUCTORS = "insertDocumentedPublicConstructors";
	private static final String INSERT_UNDOCUMENTED_PUBLIC_CONSTRUCTORS = "insertUndocumentedPublicConstructors";
	private static final String INSERT_DOCUMENTED_PRIVATE_CONSTRUCTORS = "insertDocumentedPrivateConstructors";
	private static final String INSERT_UNDOCUMENTED_PRIVATE_CONSTRUCTORS = "insertUndocumentedPrivateConstructors";
	private static final String INSERT_DOCUMENTED_PROTECTED_CONSTRUCTORS = "insertDocumentedProtectedConstructors";
	private static final String INSERT_UNDOCUMENTED_PROTECTED_CONSTRUCTORS = "insertUndocumentedProtectedConstructors";
	private static final String INSERT_DOCUMENTED_PACKAGE_CONSTRUCTORS = "insertDocumentedPackageConstructors";
	private static final String INSERT_UNDOCUMENTED_PACKAGE_CONSTRUCTORS = "insertUndocumentedPackageConstructors";

	/**
	 * Stored through setBit40 and read back through isBit40, although it is declared between the
	 * constructor and attribute groups.
	 */
	private static final String INHERIT_JAVADOC = "inheritJavadoc";

	/**
	 * Attribute pairs go public setBits20And21, protected setBits22And23, package setBits24And25
	 * and private setBits26And27.
	 */
	private static final String INSERT_DOCUMENTED_PUBLIC_ATTRIBUTES = "insertDocumentedPublicAttributes";
	private static final String INSERT_UNDOCUMENTED_PUBLIC_ATTRIBUTES = "insertUndocumentedPublicAttributes";
	private static final String INSERT_DOCUMENTED_PRIVATE_ATTRIBUTES = "insertDocumentedPrivateAttributes";
	private static final String INSERT_UNDOCUMENTED_PRIVATE_ATTRIBUTES = "insertUndocumentedPrivateAttributes";
	private static final String INSERT_DOCUMENTED_PROTECTED_ATTRIBUTES = "insertDocumentedProtectedAttributes";
	private static final String INSERT_UNDOCUMENTED_PROTECTED_ATTRIBUTES = "insertUndocumentedProtectedAttributes";
	private static final String INSERT_DOCUMENTED_PACKAGE_ATTRIBUTES = "insertDocumentedPackageAttributes";
	private static final String INSERT_UNDOCUMENTED_PACKAGE_ATTRIBUTES = "insertUndocumentedPackageAttributes";

	/**
	 * Single flag set with setBit28 and read with isBit28.
	 */
	private static final String ATTRIBUTE_STATIC_FINAL_AS_CONSTANT = "attributeStaticFinalAsConstant";

	/**
	 * The diagram options each take one flag, from setBit29 for activity diagrams through setBit39
	 * for robustness diagrams, in the order declared here.
	 */
	private static final String INSERT_ACTIVITY_DIAGRAMS = "insertActivityDiagrams";
	private static final String INSERT_CLASS_DIAGRAMS = "insertClassDiagrams";
	private static final String GENERATE_CLASS_DIAGRAMS = "generateClassDiagrams";
	private static final String INSERT_COLLABORATION_DIAGRAMS = "insertCollaborationDiagrams";
	private static final String INSERT_COMPONENT_DIAGRAMS = "insertComponentDiagrams";
	private static final String INSERT_DEPLOYMENT_DIAGRAMS = "insertDeploymentDiagrams";
	private static final String INSERT_OBJECT_DIAGRAMS = "insertObjectDiagrams";
	private static final String INSERT_SEQUENCE_DIAGRAMS = "insertSequenceDiagrams";
	private static final String INSERT_STATE_DIAGRAMS = "insertStateDiagrams";
	private static final String INSERT_USECASE_DIAGRAMS = "insertUsecaseDiagrams";
	private static final String INSERT_ROBUSTNESS_DIAGRAMS  = "insertRobustnessDiagrams";


	/**
	 * The name of a template element in the templates file.
	 */
	private static final String ELEMENT_NAME = "docgentemplate";

	/**
	 * Created on the first getInstance call; creating it reads and rewrites the user templates
	 * file, so that first call does disk I/O.
	 */
	private static TemplateRegistry instance;

	/**
	 * Later calls return the same object even after clear or a reload, since those change its list
	 * rather than replace the registry.
	 */
	public static TemplateRegistry getInstance() {
		if(instance == null) {
			instance = new TemplateRegistry();
		}
		return instance;
	}

	/**
	 * Private so getInstance is the only way to obtain a registry, and the initial load is
	 * attempted before the object is handed out.
	 */
	private TemplateRegistry() {
		loadInitialTemplates();
	}

	/**
	 * The same tag name is used when reading and when writing, so changing ELEMENT_NAME would make
	 * files written with the old name load no templates.
	 */
	public String getElementName() {
		return ELEMENT_NAME;
	}

	/**
	 * Returns a new array copied from the list in registry order, so changing the array does not
	 * change the registry; an empty registry gives a zero-length array.
	 */
	public TemplateDescriptor[] getTemplates() {
		return (TemplateDescriptor[]) templates.toArray(new TemplateDescriptor[templates.size()]);
	}

	/**
	 * COMPILATION_UNIT and TYPE select the same flag. Any element type not listed here yields an empty array rather
	 * than an error.
	 */
	public TemplateDescriptor[] getTemplatesForContext(int context) {
		// Matches are collected in registry order; a template carrying several kind flags, say
		// project and classifier, is returned for each of those contexts.
		List list = new ArrayList();
		Iterator iter = templates.iterator();
		while(iter.hasNext()) {
			TemplateDescriptor desc = (TemplateDescriptor) iter.next();
			// the context code selects which kind flag the template must have
			switch(context) {
			case IJavaElement.JAVA_PROJECT: {
				if(BitFlags.hasProjectFlag(desc.getKind())) {
					list.add(desc);
				}
				break;
			}
			case IJavaElement.PACKAGE_FRAGMENT: {
				if(BitFlags.hasPackageFlag(desc.getKind())) {
					list.add(desc);
				}
				break;
			}
			case IJavaElement.COMPILATION_UNIT:
			case IJavaElement.TYPE: {
				if(BitFlags.hasClassifierFlag(desc.getKind())) {
					list.add(desc);
				}
				break;
			}
			case IJavaElement.FIELD: {
				if(BitFlags.hasFieldFlag(desc.getKind())) {
					list.add(desc);
				}
				break;
			}
			case IJavaElement.METHOD: {
				if(BitFlags.hasMethodFlag(desc.getKind())) {
					list.add(desc);
				}
				break;
			}
			}
		}
		return (TemplateDescriptor[]) list.toArray(new TemplateDescriptor[list.size()]);
	}

	/**
	 * Selects every template whose kind has the diagram flag, in registry order.
	 */
	public TemplateDescriptor[] getDiagramTemplates(IFile diagram) {
		List list = new ArrayList();
		Iterator iter = templates.iterator();
		while(iter.hasNext()) {
			TemplateDescriptor desc = (TemplateDescriptor) iter.next();
			if(BitFlags.hasDiagramFlag(desc.getKind())) {
				list.add(desc);
			}
		}
		return (TemplateDescriptor[]) list.toArray(new TemplateDescriptor[list.size()]);
	}

	/**
	 * Compares each template id with String.equals, so the match is exact and case-sensitive;
	 * several templates can share an id when added through addTemplate, while loadFromStream
	 * leaves one per id it loads.
	 */
	public TemplateDescriptor[] getTemplatesByName(String id) {
		ArrayList list = new ArrayList();
		Iterator iter = templates.iterator();
		while(iter.hasNext()) {
			TemplateDescriptor desc = (TemplateDescriptor) iter.next();
			if(desc.getId().equals(id)) {
				list.add(desc);
			}
		}
		return (TemplateDescriptor[]) list.toArray(new TemplateDescriptor[list.size()]);
	}

	/**
	 * Appends at the end, so the new template comes last in lookups and saves; the duplicate test
	 * relies on TemplateDescriptor.equals, not on the id.
	 */
	public void addTemplate(TemplateDescriptor template) {
		if(containsTemplate(template)) {
			// make sure each template appears only once in the registry.
			return;
		}
		templates.add(template);
	}

	/**
	 * Linear scan calling equals on the argument, so a null template would throw here before
	 * anything is added.
	 */
	private boolean containsTemplate(TemplateDescriptor template) {
		Iterator iter = templates.iterator();
		while(iter.hasNext()) {
			if(template.equals(iter.next())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Hands the opened file to loadFromStream; a missing or unreadable file is printed and
	 * swallowed, leaving the registry as it was, and the stream is closed in finally whether
	 * parsing worked or not, with close failures ignored.
	 */
	public void loadFromFile(File file) throws CoreException {
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			loadFromStream(in);
		}
		catch(IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if(in != null) {
					in.close();
				}
			}
			catch(IOException e) {
			}
		}
	}

	/**
	 * Parses the whole document before touching the registry, so a configuration or parse error is
	 * printed and leaves the templates unchanged. For each template element, any held template
	 * with the same id is removed and the new one appended, so the later of two same-named entries
	 * wins and a replaced template moves to the end: a registry of a and b plus a stream holding a
	 * gives b then a.
	 */
	public void loadFromStream(InputStream input) throws CoreException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Both features turn off external entities; a JAXP factory that does not support one
			// throws ParserConfigurationException from setFeature, which the catch below prints,
			// and nothing is loaded.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(new InputSource(input));
			// getElementsByTagName searches all descendants in document order, so the root
			// element's name is not checked and the templates root that saveToStream writes is
			// accepted like any other.
			NodeList tlist = doc.getElementsByTagName(getElementName());
			for(int i = 0, N = tlist.getLength(); i != N; ++i) {
				Node tnode = tlist.item(i);
				NamedNodeMap attrs = tnode.getAttributes();
				if(attrs != null) {
					String id = getStringAttribute(attrs, ATTR_NAME);
					String file = getStringAttribute(attrs, ATTR_FILE);
					// A template without a name or a file is reported and skipped. The templates
					// before and after it are still registered.
					if(id == null || file == null) {
						// The message text comes from DocGenResources; the exception is only
						// printed, never thrown, so loading goes on with the next element.
						new SAXException(DocGenResources.getString(12)).printStackTrace();
						continue;
					}

					// An onX attribute sets its flag only when it reads exactly true; a missing or
					// other value leaves that flag clear.
					int kind = 0;
					kind = BitFlags.withProjectFlag(kind, getBooleanAttribute(attrs, ATTR_ON_PROJECT));
					kind = BitFlags.withPackageFlag(kind, getBooleanAttribute(attrs, ATTR_ON_PACKAGE));
					kind = BitFlags.withClassifierFlag(kind, getBooleanAttribute(attrs, ATTR_ON_CLASSIFIER));
					kind = BitFlags.withFieldFlag(kind, getBooleanAttribute(attrs, ATTR_ON_FIELD));
					kind = BitFlags.withMethodFlag(kind, getBooleanAttribute(attrs, ATTR_ON_METHOD));
					kind = BitFlags.withDiagramFlag(kind, getBooleanAttribute(attrs, ATTR_ON_DIAGRAM));

					// options starts at 0 and each call returns the updated value, so dropping one
					// reassignment would silently lose that flag. The order of these calls need
					// not follow the bit numbers, as the private method pair before the protected
					// one shows.
					long options = 0;
					options = ModifierFlags.setBits0And1(options, getBooleanAttribute(attrs, INSERT_EMPTY_DOCUMENTED_PACKAGES), getBooleanAttribute(attrs, INSERT_EMPTY_UNDOCUMENTED_PACKAGES));
					options = ModifierFlags.setBits2And3(options, getBooleanAttribute(attrs, INSERT_EMPTY_DOCUMENTED_CLASSIFIERS), getBooleanAttribute(attrs, INSERT_EMPTY_UNDOCUMENTED_CLASSIFIERS));
					options = ModifierFlags.setBits4And5(options, getBooleanAttribute(attrs, INSERT_DOCUMENTED_PUBLIC_METHODS), getBooleanAttribute(attrs, INSERT_UNDOCUMENTED_PUBLIC_METHODS));

					options = ModifierFlags.setBits10And11(options, getBooleanAttribute(attrs, INSERT_DOCUMENTED_PRIVATE_METHODS), getBooleanAttribute(attrs, INSERT_UNDOCUMENTED_PRIVATE_METHODS));
					options = ModifierFlags.setBits6And7(options, getBooleanAttribute(attrs, INSERT_DOCUMENTED_PROTECTED_METHODS), getBooleanAttribute(attrs, INSERT_UNDOCUMENTED_PROTECTED_METHODS));
					options = ModifierFlags.setBits8And9(options, getBooleanAttribute(attrs, INSERT_DOCUMENTED_PACKAGE_METHODS), getBooleanAttribute(attrs, INSERT_UNDOCUMENTED_PACKAGE_METHODS));

					options = ModifierFlags.setBits12And13(options, getBooleanAttribute(attrs, INSERT_DOCUMENTED_PUBLIC_CONSTRUCTORS), getBooleanAttribute(attrs, INSERT_UNDOCUMENTED_PUBLIC_CONSTRUCTORS));

					options = ModifierFlags.setBits18And19(options, getBooleanAttribute(attrs, INSERT_DOCUMENTED_PRIVATE_CONSTRUCTORS), getBooleanAttribute(attrs, INSERT_UNDOCUMENTED_PRIVATE_CONSTRUCTORS));
					options = ModifierFlags.setBits14And15(options, getBooleanAttribute(attrs, INSERT_DOCUMENTED_PROTECTED_CONSTRUCTORS), getBooleanAttribute(attrs, INSERT_UNDOCUMENTED_PROTECTED_CONSTRUCTORS));
					options = ModifierFlags.setBits16And17(options, getBooleanAttribute(attrs, INSERT_DOCUMENTED_PACKAGE_CONSTRUCTORS), getBooleanAttribute(attrs, INSERT_UNDOCUMENTED_PACKAGE_CONSTRUCTORS));
					// Sits among the constructor pairs here but is read back with isBit40 in
					// saveToStream.
					options = ModifierFlags.setBit40(options, getBooleanAttribute(attrs, INHERIT_JAVADOC));

					options = ModifierFlags.setBits20And21(options, getBooleanAttribute(attrs, INSERT_DOCUMENTED_PUBLIC_ATTRIBUTES), getBooleanAttribute(attrs, INSERT_UNDOCUMENTED_PUBLIC_ATTRIBUTES));

					options = ModifierFlags.setBits26And27(options, getBooleanAttribute(attrs, INSERT_DOCUMENTED_PRIVATE_ATTRIBUTES), getBooleanAttribute(attrs, INSERT_UNDOCUMENTED_PRIVATE_ATTRIBUTES));
					options = ModifierFlags.setBits22And23(options, getBooleanAttribute(attrs, INSERT_DOCUMENTED_PROTECTED_ATTRIBUTES), getBooleanAttribute(attrs, INSERT_UNDOCUMENTED_PROTECTED_ATTRIBUTES));
					options = ModifierFlags.setBits24And25(options, getBooleanAttribute(attrs, INSERT_DOCUMENTED_PACKAGE_ATTRIBUTES), getBooleanAttribute(attrs, INSERT_UNDOCUMENTED_PACKAGE_ATTRIBUTES));

					options = ModifierFlags.setBit28(options, getBooleanAttribute(attrs, ATTRIBUTE_STATIC_FINAL_AS_CONSTANT));


					options = ModifierFlags.setBit29(options, getBooleanAttribute(attrs, INSERT_ACTIVITY_DIAGRAMS));
					options = ModifierFlags.setBit30(options, getBooleanAttribute(attrs, INSERT_CLASS_DIAGRAMS));
					options = ModifierFlags.setBit31(options, getBooleanAttribute(attrs, GENERATE_CLASS_DIAGRAMS));
					options = ModifierFlags.setBit32(options, getBooleanAttribute(attrs, INSERT_COLLABORATION_DIAGRAMS));
					options = ModifierFlags.setBit33(options, getBooleanAttribute(attrs, INSERT_COMPONENT_DIAGRAMS));
					options = ModifierFlags.setBit34(options, getBooleanAttribute(attrs, INSERT_DEPLOYMENT_DIAGRAMS));
					options = ModifierFlags.setBit35(options, getBooleanAttribute(attrs, INSERT_OBJECT_DIAGRAMS));
					options = ModifierFlags.setBit36(options, getBooleanAttribute(attrs, INSERT_SEQUENCE_DIAGRAMS));
					options = ModifierFlags.setBit37(options, getBooleanAttribute(attrs, INSERT_STATE_DIAGRAMS));
					options = ModifierFlags.setBit38(options, getBooleanAttribute(attrs, INSERT_USECASE_DIAGRAMS));
					options = ModifierFlags.setBit39(options, getBooleanAttribute(attrs, INSERT_ROBUSTNESS_DIAGRAMS));


					// Builds the description from the direct children: each resource element adds
					// its path attribute to the extensions list, a resource without a path adding
					// a null entry, and every other child adds its DOM node value, which is the
					// text for text and CDATA nodes and null for elements, so text inside other
					// nested elements is dropped.
					StringBuffer description = new StringBuffer();
					NodeList clist = tnode.getChildNodes();
					ArrayList extensions = new ArrayList();
					for(int ci = 0; ci != clist.getLength(); ++ci) {
						Node cnode = clist.item(ci);
						String value;
						if(cnode.getNodeName().equals("resource")) {
							NamedNodeMap resourceAttrs = cnode.getAttributes();
							if(resourceAttrs != null) {
								String path = getStringAttribute(resourceAttrs, "path");
								extensions.add(path);
							}
							continue;
						}
						else {
							value = cnode.getNodeValue();
						}
						if(value != null) {
							description.append(value);
						}
					}

					// Trimming removes the indentation around the text: a newline, two spaces,
					// Javadoc and a newline give the description Javadoc.
					String descriptionText = description.toString().trim();
					TemplateDescriptor template = new TemplateDescriptor(id, descriptionText, file, kind, options, (String[]) extensions.toArray(new String[extensions.size()]));
					// This local array shadows the templates field; removal still goes through
					// removeTemplate on the field's list.
					TemplateDescriptor[] templates = getTemplatesByName(id);
					for(int i0 = 0; i0 < templates.length; ++i0) {
						removeTemplate(templates[i0]);
					}
					addTemplate(template);
				}
			}
		}
		catch(ParserConfigurationException e) {
			e.printStackTrace();
		}
		catch(IOException e) {
			e.printStackTrace();
		}
		catch(SAXException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Empties the shared list in place; getInstance keeps returning this object, now with no
	 * templates until the next load.
	 */
	public void clear() {
		templates.clear();
	}

	/**
	 * List.remove drops the first element equal to the argument by equals; with no match nothing
	 * changes.
	 */
	public void removeTemplate(TemplateDescriptor template) {
		templates.remove(template);
	}

	/**
	 * clear runs first, so if the user file is missing or fails to parse, the registry ends up
	 * empty rather than keeping the previous templates.
	 */
	public void reloadUserTemplates() throws CoreException {
		clear();
		loadFromFile(getUserTemplateFile());
	}

	/**
	 * Replaces the in-memory list with the bundled defaults and then overwrites the user file with
	 * them, so user-defined templates are gone from both.
	 */
	public void restoreDefaults() {
		try {
			clear();
			loadFromStream(openDefaultTemplates());
			saveUserTemplates();
		}
		catch(CoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * CoreException is printed here and I/O errors are printed inside saveToFile, so callers get
	 * no failure signal.
	 */
	public void saveUserTemplates() {
		try {
			saveToFile(getUserTemplateFile());
		}
		catch(CoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * FileOutputStream creates or truncates the file before saveToStream runs, so a failure during
	 * writing can leave it empty or partial; loadInitialTemplates treats an empty file as absent
	 * and falls back to the defaults.
	 */
	public void saveToFile(File file) throws CoreException {
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			saveToStream(out);
		}
		catch(IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if(out != null) {
					out.close();
				}
			}
			catch(IOException e) {
			}
		}
	}

	/**
	 * Builds a new DOM with a templates root and one element per template in registry order, then
	 * serializes it. Every flag is written explicitly as true or false, so loadFromStream can read
	 * each back through the matching setter.
	 */
	public void saveToStream(OutputStream output) throws CoreException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();

			Document doc = builder.newDocument();
			Node root = doc.createElement("templates");

			doc.appendChild(root);
			for(int i = 0; i != templates.size(); ++i) {
				TemplateDescriptor template = (TemplateDescriptor) templates.get(i);
				Node node = doc.createElement(getElementName());
				root.appendChild(node);
				NamedNodeMap attrs = node.getAttributes();
				{
					Attr attr = doc.createAttribute(ATTR_NAME);
					attr.setValue(template.getId());
					attrs.setNamedItem(attr);
				}
				{
					Attr attr = doc.createAttribute(ATTR_FILE);
					attr.setValue(template.getFileName());
					attrs.setNamedItem(attr);
				}
				{ // attributes
					// String.valueOf of a boolean yields true or false, exactly the value
					// getBooleanAttribute accepts as set.
					int kind = template.getKind();
					{
						Attr attr = doc.createAttribute(ATTR_ON_PROJECT);
						attr.setValue(String.valueOf(BitFlags.hasProjectFlag(kind)));
						attrs.setNamedItem(attr);
					}
					{
						Attr attr = doc.createAttribute(ATTR_ON_PACKAGE);
						attr.setValue(String.valueOf(BitFlags.hasPackageFlag(kind)));
						attrs.setNamedItem(attr);
					}
					{
						Attr attr = doc.createAttribute(ATTR_ON_CLASSIFIER);
						attr.setValue(String.valueOf(BitFlags.hasClassifierFlag(kind)));
						attrs.setNamedItem(attr);
					}
					{
						Attr attr = doc.createAttribute(ATTR_ON_FIELD);
						attr.setValue(String.valueOf(BitFlags.hasFieldFlag(kind)));
						attrs.setNamedItem(attr);
					}
					{
						Attr attr = doc.createAttribute(ATTR_ON_METHOD);
						attr.setValue(String.valueOf(BitFlags.hasMethodFlag(kind)));
						attrs.setNamedItem(attr);
					}
					{
						Attr attr = doc.createAttribute(ATTR_ON_DIAGRAM);
						attr.setValue(String.valueOf(BitFlags.hasDiagramFlag(kind)));
						attrs.setNamedItem(attr);
					}
				}

				{ // modifiers
					// Each option is written from the isBit read that pairs with its setter in
					// loadFromStream; for example the documented protected constructors flag is
					// loaded as the first argument of setBits14And15 and saved from isBit14.
					long modifiers = template.getOptions();
					{
						Attr attr = doc.createAttribute(INSERT_EMPTY_DOCUMENTED_PACKAGES);
						attr.setValue(String.valueOf(ModifierFlags.isBit0(modifiers)));
						attrs.setNamedItem(attr);
					}
					{
						Attr attr = doc.createAttribute(INSERT_EMPTY_UNDOCUMENTED_PACKAGES);
						attr.setValue(String.valueOf(ModifierFlags.isBit1(modifiers)));
						attrs.setNamedItem(attr);
					}

					{
						Attr attr = doc.createAttribute(INSERT_EMPTY_DOCUMENTED_CLASSIFIERS);
						attr.setValue(String.valueOf(ModifierFlags.isBit2(modifiers)));
						attrs.setNamedItem(attr);
					}
					{
						Attr attr = doc.createAttribute(INSERT_EMPTY_UNDOCUMENTED_CLASSIFIERS);
						attr.setValue(String.valueOf(ModifierFlags.isBit3(modifiers)));
						attrs.setNamedItem(attr);
					}
					{
						Attr attr = doc.createAttribute(INSERT_DOCUMENTED_PUBLIC_METHODS);
						attr.setValue(String.valueOf(ModifierFlags.isBit4(modifiers)));
						attrs.setNamedItem(attr);
					}
					{
						Attr attr = doc.createAttribute(INSERT_UNDOCUMENTED_PUBLIC_METHODS);
						attr.setValue(String.valueOf(ModifierFlags.isBit5(modifiers)));
						attrs.setNamedItem(attr);
					}
					{
						Attr attr = doc.createAttribute(INSERT_DOCUMENTED_PRIVATE_METHODS);
						attr.setValue(String.valueOf(ModifierFlags.isBit10(modifiers)));
						attrs.setNamedItem(attr);
					}
					{
						Attr attr = doc.createAttribute(INSERT_UNDOCUMENTED_PRIVATE_METHODS);
						attr.setValue(String.valueOf(ModifierFlags.isBit11(modifiers)));
						attrs.setNamedItem(attr);
					}
					{
						Attr attr = doc.createAttribute(INSERT_DOCUMENTED_PROTECTED_METHODS);
						attr.setValue(String.valueOf(ModifierFlags.isBit6(modifiers)));
						attrs.setNamedItem(attr);
					}
					{
						Attr attr = doc.createAttribute(INSERT_UNDOCUMENTED_PROTECTED_METHODS);
						attr.setValue(String.valueOf(ModifierFlags.isBit7(modifiers)));
						attrs.setNamedItem(attr);
					}
					{
						Attr attr = doc.createAttribute(INSERT_DOCUMENTED_PACKAGE_METHODS);
						attr.setValue(String.valueOf(ModifierFlags.isBit8(modifiers)));
						attrs.setNamedItem(attr);
					}
					{
						Attr attr = doc.createAttribute(INSERT_UNDOCUMENTED_PACKAGE_METHODS);
						attr.setValue(String.valueOf(ModifierFlags.isBit9(modifiers)));
						attrs.setNamedItem(attr);
					}


					{
						Attr attr = doc.createAttribute(INSERT_DOCUMENTED_PUBLIC_CONSTRUCTORS);
						attr.setValue(String.valueOf(ModifierFlags.isBit12(modifiers)));
						attrs.setNamedItem(attr);
					}
					{
						Attr attr = doc.createAttribute(INSERT_UNDOCUMENTED_PUBLIC_CONSTRUCTORS);
						attr.setValue(String.valueOf(ModifierFlags.isBit13(modifiers)));
						attrs.setNamedItem(attr);
					}
					{
						Attr attr = doc.createAttribute(INSERT_DOCUMENTED_PRIVATE_CONSTRUCTORS);
						attr.setValue(String.valueOf(ModifierFlags.isBit18(modifiers)));
						attrs.setNamedItem(attr);
					}
					{
						Attr attr = doc.createAttribute(INSERT_UNDOCUMENTED_PRIVATE_CONSTRUCTORS);
						attr.setValue(String.valueOf(ModifierFlags.isBit19(modifiers)));
						attrs.setNamedItem(attr);
					}

					{
						Attr attr = doc.createAttribute(INSERT_DOCUMENTED_PROTECTED_CONSTRUCTORS);
						attr.setValue(String.valueOf(ModifierFlags.isBit14(modifiers)));
						attrs.setNamedItem(attr);
					}
					{
						Attr attr = doc.createAttribute(INSERT_UNDOCUMENTED_PROTECTED_CONSTRUCTORS);
						attr.setValue(String.valueOf(ModifierFlags.isBit15(modifiers)));
						attrs.setNamedItem(attr);
					}

					{
						Attr attr = doc.createAttribute(INSERT_DOCUMENTED_PACKAGE_CONSTRUCTORS);
						attr.setValue(String.valueOf(ModifierFlags.isBit16(modifiers)));
						attrs.setNamedItem(attr);
					}
					{
						Attr attr = doc.createAttribute(INSERT_UNDOCUMENTED_PACKAGE_CONSTRUCTORS);
						attr.setValue(String.valueOf(ModifierFlags.isBit17(modifiers)));
						attrs.setNamedItem(attr);
					}
					{
						Attr attr = doc.createAttribute(INHERIT_JAVADOC);
						attr.setValue(String.valueOf(ModifierFlags.isBit40(modifiers)));
						attrs.setNamedItem(attr);
					}


					{
						Attr attr = doc.createAttribute(INSERT_DOCUMENTED_PUBLIC_ATTRIBUTES);
						attr.setValue(String.valueOf(ModifierFlags.isBit20(modifiers)));
						attrs.setNamedItem(attr);
					}
					{
						Attr attr = doc.createAttribute(INSERT_UNDOCUMENTED_PUBLIC_ATTRIBUTES);
						attr.setValue(String.valueOf(ModifierFlags.isBit21(modifiers)));
						attrs.setNamedItem(attr);
					}
					{
						Attr attr = doc.createAttribute(INSERT_DOCUMENTED_PRIVATE_ATTRIBUTES);
						attr.setValue(String.valueOf(ModifierFlags.isBit26(modifiers)));
						attrs.setNamedItem(attr);
					}
					{
						Attr attr = doc.createAttribute(INSERT_UNDOCUMENTED_PRIVATE_ATTRIBUTES);
						attr.setValue(String.valueOf(ModifierFlags.isBit27(modifiers)));
						attrs.setNamedItem(attr);
					}
					{
						Attr attr = doc.createAttribute(INSERT_DOCUMENTED_PROTECTED_ATTRIBUTES);
						attr.setValue(String.valueOf(ModifierFlags.isBit22(modifiers)));
						attrs.setNamedItem(attr);
					}
					{
						Attr attr = doc.createAttribute(INSERT_UNDOCUMENTED_PROTECTED_ATTRIBUTES);
						attr.setValue(String.valueOf(ModifierFlags.isBit23(modifiers)));
						attrs.setNamedItem(attr);
					}
					{
						Attr attr = doc.createAttribute(INSERT_DOCUMENTED_PACKAGE_ATTRIBUTES);
						attr.setValue(String.valueOf(ModifierFlags.isBit24(modifiers)));
						attrs.setNamedItem(attr);
					}
					{
						Attr attr = doc.createAttribute(INSERT_UNDOCUMENTED_PACKAGE_ATTRIBUTES);
						attr.setValue(String.valueOf(ModifierFlags.isBit25(modifiers)));
						attrs.setNamedItem(attr);
					}


					{
						Attr attr = doc.createAttribute(ATTRIBUTE_STATIC_FINAL_AS_CONSTANT);
						attr.setValue(String.valueOf(ModifierFlags.isBit28(modifiers)));
						attrs.setNamedItem(attr);
					}

					{
						Attr attr = doc.createAttribute(INSERT_ACTIVITY_DIAGRAMS);
						attr.setValue(String.valueOf(ModifierFlags.isBit29(modifiers)));
						attrs.setNamedItem(attr);
					}
					{
						Attr attr = doc.createAttribute(INSERT_CLASS_DIAGRAMS);
						attr.setValue(String.valueOf(ModifierFlags.isBit30(modifiers)));
						attrs.setNamedItem(attr);
					}
					{
						Attr attr = doc.createAttribute(GENERATE_CLASS_DIAGRAMS);
						attr.setValue(String.valueOf(ModifierFlags.isBit31(modifiers)));
						attrs.setNamedItem(attr);
					}
					{
						Attr attr = doc.createAttribute(INSERT_COLLABORATION_DIAGRAMS);
						attr.setValue(String.valueOf(ModifierFlags.isBit32(modifiers)));
						attrs.setNamedItem(attr);
					}
					{
						Attr attr = doc.createAttribute(INSERT_COMPONENT_DIAGRAMS);
						attr.setValue(String.valueOf(ModifierFlags.isBit33(modifiers)));
						attrs.setNamedItem(attr);
					}
					{
						Attr attr = doc.createAttribute(INSERT_DEPLOYMENT_DIAGRAMS);
						attr.setValue(String.valueOf(ModifierFlags.isBit34(modifiers)));
						attrs.setNamedItem(attr);
					}
					{
						Attr attr = doc.createAttribute(INSERT_OBJECT_DIAGRAMS);
						attr.setValue(String.valueOf(ModifierFlags.isBit35(modifiers)));
						attrs.setNamedItem(attr);
					}
					{
						Attr attr = doc.createAttribute(INSERT_SEQUENCE_DIAGRAMS);
						attr.setValue(String.valueOf(ModifierFlags.isBit36(modifiers)));
						attrs.setNamedItem(attr);
					}
					{
						Attr attr = doc.createAttribute(INSERT_STATE_DIAGRAMS);
						attr.setValue(String.valueOf(ModifierFlags.isBit37(modifiers)));
						attrs.setNamedItem(attr);
					}
					{
						Attr attr = doc.createAttribute(INSERT_USECASE_DIAGRAMS);
						attr.setValue(String.valueOf(ModifierFlags.isBit38(modifiers)));
						attrs.setNamedItem(attr);
					}
					{
						Attr attr = doc.createAttribute(INSERT_ROBUSTNESS_DIAGRAMS);
						attr.setValue(String.valueOf(ModifierFlags.isBit39(modifiers)));
						attrs.setNamedItem(attr);
					}

				}
				{ // text content of the template element
					// The name goes out as the element text, which loadFromStream reads back and
					// trims as the description.
					node.appendChild(doc.createTextNode(template.getName()));
				}
				{ // extensions
					// Each extension becomes a resource child with a path attribute, the shape
					// loadFromStream collects into the extensions array.
					String[] extensions = template.getExtensions();
					for(int i0 = 0; i0 < extensions.length; ++i0) {
						Node extnode = doc.createElement("resource");
						Attr attr = doc.createAttribute("path");
						attr.setValue(extensions[i0]);
						extnode.getAttributes().setNamedItem(attr);
						node.appendChild(extnode);
					}
				}
			}
			// Preserving space keeps the element text as written instead of letting the serializer
			// reformat it.
			OutputFormat format = new OutputFormat();
			format.setPreserveSpace(true);
			try {
				// Errors thrown while creating or running the serializer are caught and printed,
				// so they do not reach the caller.
				Serializer serializer = SerializerFactory.getSerializerFactory("xml").makeSerializer(output, format);
				serializer.asDOMSerializer().serialize(doc);
			}
			catch(Error e) {
				e.printStackTrace();
			}
		}
		catch(ParserConfigurationException e) {
			e.printStackTrace();
		}
		catch(IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the input stream of the default templates.
	 */
	private static InputStream openDefaultTemplates() {
		// Class.getResourceAsStream resolves the relative name against DocGenPlugin's package and
		// returns null when no such resource is found.
		return DocGenPlugin.class.getResourceAsStream(DEFAULT_TEMPLATES_FILE);
	}

	/**
	 * Returns the file that stores user templates in the plugin data directory.
	 */
	private static File getUserTemplateFile() {
		return DocGenPlugin.getDefault().getStateLocation().append(USER_TEMPLATES_FILE).toFile();
	}

	/**
	 * Only the exact lowercase string true counts; a missing attribute, TRUE or yes all give
	 * false.
	 */
	private boolean getBooleanAttribute(NamedNodeMap attrs, String attrName) {
		Node node = attrs.getNamedItem(attrName);
		String value = (node != null) ? node.getNodeValue() : null;
		return (value != null && value.equals("true")) ? true : false;
	}

	/**
	 * Returns null when the attribute is absent, which loadFromStream uses to skip templates that
	 * lack a name or file.
	 */
	private String getStringAttribute(NamedNodeMap attrs, String attrName) {
		Node node = attrs.getNamedItem(attrName);
		return (node != null) ? node.getNodeValue() : null;
	}

	/**
	 * The user file wins when it exists with at least one byte; otherwise the defaults are loaded.
	 * Either way the result is saved back, so the first run creates the user file from the
	 * defaults and later runs rewrite it in the layout saveToStream produces. A CoreException
	 * empties the registry.
	 */
	private void loadInitialTemplates() {
		try {
			File file = getUserTemplateFile();
			if(file.exists() && file.length() > 0) {
				loadFromFile(file);
			}
			else {
				loadFromStream(openDefaultTemplates());
			}
			saveToFile(file);
		}
		catch(CoreException e) {
			e.printStackTrace();
			clear();
		}
	}
}
