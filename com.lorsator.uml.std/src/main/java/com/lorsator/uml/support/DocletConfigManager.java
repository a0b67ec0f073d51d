/*
 * Loads and saves the XDoclet configuration of one project. getDoclets and getTags read their data
 * once and keep the result for the life of the instance. loadTagsFromFile and saveTags read or
 * write the project file on every call and never touch those caches. All XML goes through
 * createBuilder and the helpers for direct children. Failures go to ErrorReporter instead of being
 * thrown, so callers see only null, empty or partial results.
 */
package com.lorsator.uml.support;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * The XDoclet configuration of a project: the Javadoc tags the doclets understand (the tag
 * catalogue) and the Ant tasks that run them.
 * <p>
 * The tag catalogue is read from the <code>META-INF/xtags.xml</code> descriptor of every jar in
 * the library directory. Each namespace there becomes one {@link CodeOutlineNode}; its tags are
 * {@link PropertyDescriptor}s (id and name are the tag name, "unique" makes the tag required to
 * occur once) whose children are {@link ConfigItem}s, one per tag parameter. The node lists are
 * filled in the way {@link JavadocTagEditor} reads them: class level tags go to the namespaces,
 * field level tags to the classes and method level tags to the fields.
 * <p>
 * The task definitions are read from <code>doclets.xml</code> in the library directory, and the
 * tasks chosen for the project are kept in the project's <code>.xdoclet</code> file. Both files
 * have the same form:
 * 
 * <pre>
 * &lt;doclets&gt;
 *   &lt;task name="..." class="..." used="true"&gt;
 *     &lt;item id="..." label="..." type="..." value="..." default="..." used="..." mandatory="..."/&gt;
 *     &lt;task name="..." used="true"&gt; ... &lt;/task&gt;
 *   &lt;/task&gt;
 * &lt;/doclets&gt;
 * </pre>
 * 
 * ConfigItem keeps its mandatory flag to itself, so the flag is read but not written back.
 */
public class DocletConfigManager
{
	public static final String TAGS_DESCRIPTOR = "META-INF/xtags.xml";
	public static final String DEFINITIONS_FILE_NAME = "doclets.xml";
	public static final String TAGS_FILE_NAME = ".xdoclet";

	/**
	 * These element names are used both when reading and when writing the task files.
	 */
	private static final String DOCLETS_TAG = "doclets";
	private static final String TASK_TAG = "task";
	private static final String ITEM_TAG = "item";
	private static final String TAGS_TAG = "tags";
	private static final String UNIQUE_TAG = "unique";
	private static final String MANDATORY_TAG = "mandatory";
	private static final String DEFAULT_TAG = "default";
	/**
	 * In the tag descriptor, the parameter type is read from an attribute, while every other field
	 * of a tag is read from a child element.
	 */
	private static final String TYPE_ATTR = "type";

	/**
	 * Orders tree nodes by name; two nodes of the same name compare as 0 whatever else they hold.
	 */
	public static final Comparator nameComparator = new Comparator()
	{
		public int compare(Object o1, Object o2)
		{
			// Both arguments must be TreeNode2 with non-null names, or the cast or the compareTo
			// call throws.
			return ((TreeNode2) o1).getName().compareTo(((TreeNode2) o2).getName());
		}
	};

	private IProject project;
	private String libraryDirectory;
	/**
	 * Read on first use and kept; null until then.
	 */
	private CodeOutlineNode[] doclets;
	/**
	 * Once getTags has run, this holds at least an empty array and is never null again.
	 */
	private NamedTypeRef[] tags;

	/**
	 * @param project the project the configuration belongs to
	 * @param libraryDirectory the project relative folder holding the XDoclet jars
	 */
	public DocletConfigManager(IProject project, String libraryDirectory)
	{
		this.project = project;
		this.libraryDirectory = libraryDirectory;
	}

	public IProject getProject()
	{
		return project;
	}

	/**
	 * The namespaces of every jar of the library directory, in jar name order. A namespace name
	 * that a former jar already gave is reported and left out. Jars without a tag descriptor, or
	 * no library directory, give no namespace.
	 */
	public CodeOutlineNode[] getDoclets()
	{
		// The cache is never reset, so jars added later are not seen by this instance.
		if (doclets == null)
		{
			NamedItemList list = new NamedItemList();
			File[] jars = getLibraryJars();
			for (int i = 0; i < jars.length; i++)
			{
				try
				{
					// When one jar fails, the rest are still read, and namespaces already added
					// from the failing jar stay in the list.
					readTagDescriptor(jars[i], list);
				}
				catch (Exception e)
				{
					ErrorReporter.report(e);
				}
			}
			doclets = list.toArray();
		}
		return doclets;
	}

	/**
	 * The tag of the given name from the first namespace that has it, or null.
	 */
	public PropertyDescriptor findDocletElement(String tagName)
	{
		CodeOutlineNode[] nodes = getDoclets();
		for (int i = 0; i < nodes.length; i++)
		{
			// Namespaces are searched in jar name order, so the first jar that has the tag wins.
			PropertyDescriptor pd = nodes[i].findElement(tagName);
			if (pd != null)
			{
				return pd;
			}
		}
		return null;
	}

	/**
	 * The task definitions of the library directory's doclets.xml. Never null: an empty array when
	 * the file is missing or cannot be read.
	 */
	public NamedTypeRef[] getTags()
	{
		if (tags == null)
		{
			NamedTypeRef[] result = null;
			IFolder folder = getLibraryFolder();
			if (folder != null)
			{
				result = readTasks(folder.getFile(DEFINITIONS_FILE_NAME));
			}
			// A missing folder, a missing file and a read failure all end up as a cached empty
			// array, so a failed read is not tried again.
			tags = (result == null) ? new NamedTypeRef[0] : result;
		}
		return tags;
	}

	/**
	 * The tasks saved for the project, or null when the project has none saved or the file cannot
	 * be read.
	 */
	public NamedTypeRef[] loadTagsFromFile()
	{
		// Not cached, so each call reads the file again.
		return readTasks(project.getFile(TAGS_FILE_NAME));
	}

	/**
	 * Writes the given tasks (NamedTypeRef) to the project's file, creating it when missing.
	 */
	public void saveTags(List values)
	{
		try
		{
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = document.createElement(DOCLETS_TAG);
			document.appendChild(root);
			writeNodes(document, root, values);

			IFile file = project.getFile(TAGS_FILE_NAME);
			InputStream in = new ByteArrayInputStream(ProfileFileIO.toText(document).getBytes(StandardCharsets.UTF_8));
			// create would fail on an existing file, so an existing file is overwritten through
			// setContents instead, with force and keep-history set.
			if (file.exists())
			{
				file.setContents(in, true, true, null);
			}
			else
			{
				file.create(in, true, null);
			}
		}
		catch (Exception e)
		{
			// The caller gets no signal that the save failed; the failure is only reported.
			ErrorReporter.report(e);
		}
	}

	private IFolder getLibraryFolder()
	{
		// With no library directory there are no jars and no task definitions.
		if (libraryDirectory == null || libraryDirectory.length() == 0)
		{
			return null;
		}
		return project.getFolder(libraryDirectory);
	}

	/**
	 * The jars directly in the library directory, sorted by name.
	 */
	private File[] getLibraryJars()
	{
		List jars = new ArrayList();
		IFolder folder = getLibraryFolder();
		if (folder != null && folder.exists())
		{
			try
			{
				IResource[] members = folder.members();
				for (int i = 0; i < members.length; i++)
				{
					IPath location = members[i].getLocation();
					// Only files directly in the folder are taken, with the extension matched in
					// any case, so "X.JAR" counts; members with no local location are skipped.
					if (members[i].getType() == IResource.FILE && "jar".equalsIgnoreCase(members[i].getFileExtension())
							&& location != null)
					{
						jars.add(location.toFile());
					}
				}
			}
			catch (CoreException e)
			{
				// A failure to list the folder is reported and gives no jars.
				ErrorReporter.report(e);
			}
		}
		File[] result = (File[]) jars.toArray(new File[jars.size()]);
		// File ordering compares path names; since all the jars share one folder, this orders them
		// by file name.
		java.util.Arrays.sort(result);
		return result;
	}

	private static DocumentBuilder createBuilder() throws Exception
	{
		DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		// The descriptors name a DTD on the web; it is not fetched.
		builder.setEntityResolver(new EntityResolver()
		{
			public InputSource resolveEntity(String publicId, String systemId)
			{
				// Every external entity, the DTD included, resolves to empty text, so parsing
				// needs no network and the DTD supplies no attribute defaults.
				return new InputSource(new StringReader(""));
			}
		});
		return builder;
	}

	private void readTagDescriptor(File jar, NamedItemList list) throws Exception
	{
		// The zip is closed in the finally block, even on the early return for a jar without a
		// descriptor.
		ZipFile zip = new ZipFile(jar);
		try
		{
			ZipEntry entry = zip.getEntry(TAGS_DESCRIPTOR);
			if (entry == null)
			{
				return;
			}
			Document document;
			InputStream in = zip.getInputStream(entry);
			try
			{
				document = createBuilder().parse(in);
			}
			finally
			{
				in.close();
			}
			// Unlike the children helper, this search finds namespace elements at any depth under
			// the root.
			NodeList namespaces = document.getDocumentElement().getElementsByTagName(CodeOutlineNode.namespaceKey);
			for (int i = 0; i < namespaces.getLength(); i++)
			{
				Element namespace = (Element) namespaces.item(i);
				CodeOutlineNode node = new CodeOutlineNode();
				node.setLabel(childText(namespace, CodeOutlineNode.nameKey));
				Element tagsElement = firstChild(namespace, TAGS_TAG);
				// Tags are looked for under a "tags" wrapper when there is one; otherwise they are
				// read straight from the namespace.
				List tagElements = children(tagsElement == null ? namespace : tagsElement, CodeOutlineNode.tagKey);
				for (Iterator k = tagElements.iterator(); k.hasNext();)
				{
					Element tag = (Element) k.next();
					String level = childText(tag, CodeOutlineNode.levelKey);
					List target;
					if (CodeOutlineNode.classKey.equals(level))
					{
						target = node.getNamespaces();
					}
					else if (CodeOutlineNode.fieldKey.equals(level))
					{
						target = node.getClasses();
					}
					else if (CodeOutlineNode.methodKey.equals(level))
					{
						target = node.getFields();
					}
					else
					{
						// A tag whose level is missing or matches none of the three keys is
						// skipped.
						continue;
					}
					target.add(createTag(tag));
				}
				try
				{
					list.addItem(node);
				}
				catch (GenerationException e)
				{
					// A rejected namespace is reported, and the remaining namespaces of the jar
					// are still read.
					ErrorReporter.report(e);
				}
			}
		}
		finally
		{
			zip.close();
		}
	}

	private PropertyDescriptor createTag(Element tag)
	{
		PropertyDescriptor pd = new PropertyDescriptor();
		String name = childText(tag, PropertyDescriptor.NAME_ATTRIBUTE);
		pd.setId(name);
		pd.setName(name);
		// Only the exact trimmed text "true" makes the tag required; "TRUE" or "yes" do not.
		pd.setRequired("true".equals(childText(tag, UNIQUE_TAG)));
		UniqueIdList parameters = (UniqueIdList) pd.getChildren();
		for (Iterator i = children(tag, PropertyDescriptor.PARAMETER_ATTRIBUTE).iterator(); i.hasNext();)
		{
			Element parameter = (Element) i.next();
			String parameterName = childText(parameter, PropertyDescriptor.NAME_ATTRIBUTE);
			// A parameter listed twice is kept once.
			if (parameterName == null || parameters.findById(parameterName) != null)
			{
				continue;
			}
			// The parameter name serves as both id and label; a missing type attribute gives "",
			// the value starts as null and the used flag as false.
			parameters.add(new ConfigItem(parameterName, parameterName, parameter.getAttribute(TYPE_ATTR), null,
					childText(parameter, DEFAULT_TAG), false, "true".equals(childText(parameter, MANDATORY_TAG))));
		}
		return pd;
	}

	/**
	 * Null when the file is missing or cannot be read (the failure is reported).
	 */
	private NamedTypeRef[] readTasks(IFile file)
	{
		// A missing file gives null without a report; a read or parse failure is reported and also
		// gives null.
		if (!file.exists())
		{
			return null;
		}
		try
		{
			Document document;
			InputStream in = file.getContents(true);
			try
			{
				document = createBuilder().parse(in);
			}
			finally
			{
				in.close();
			}
			List result = new ArrayList();
			// Only tasks directly under the root are listed here; nested tasks are read by
			// readTask as it recurses.
			for (Iterator i = children(document.getDocumentElement(), TASK_TAG).iterator(); i.hasNext();)
			{
				result.add(readTask((Element) i.next()));
			}
			return (NamedTypeRef[]) result.toArray(new NamedTypeRef[result.size()]);
		}
		catch (Exception e)
		{
			ErrorReporter.report(e);
			return null;
		}
	}

	private NamedTypeRef readTask(Element element)
	{
		// The class is null when the attribute is absent, and writeNodes then leaves it out, so
		// the absence survives a save.
		String className = element.hasAttribute(NamedTypeRef.KIND_CLASS) ? element.getAttribute(NamedTypeRef.KIND_CLASS) : null;
		NamedTypeRef task = new NamedTypeRef(element.getAttribute(ModelNode.NAME_KEY), className,
				"true".equals(element.getAttribute(TreeNode2.USED)));
		for (Iterator i = children(element, ITEM_TAG).iterator(); i.hasNext();)
		{
			Element item = (Element) i.next();
			// Absent item attributes come back as null rather than "", through the attribute
			// helper.
			task.getChildren().add(new ConfigItem(attribute(item, ConfigItem.ID), attribute(item, ConfigItem.LABEL),
					attribute(item, ConfigItem.TYPE), attribute(item, ConfigItem.VALUE), attribute(item, ConfigItem.DEFAULT),
					"true".equals(item.getAttribute(ConfigItem.USED)), "true".equals(item.getAttribute(ConfigItem.MANDATORY))));
		}
		for (Iterator i = children(element, TASK_TAG).iterator(); i.hasNext();)
		{
			// Nested task elements become child nodes, read recursively to any depth.
			task.getChildNodes().add(readTask((Element) i.next()));
		}
		return task;
	}

	private void writeNodes(Document document, Element parent, List nodes)
	{
		for (Iterator i = nodes.iterator(); i.hasNext();)
		{
			TreeNode2 node = (TreeNode2) i.next();
			Element element = document.createElement(TASK_TAG);
			parent.appendChild(element);
			element.setAttribute(ModelNode.NAME_KEY, node.getName());
			if (node instanceof NamedTypeRef && ((NamedTypeRef) node).getClassName() != null)
			{
				element.setAttribute(NamedTypeRef.KIND_CLASS, ((NamedTypeRef) node).getClassName());
			}
			// The enabled state is written as "true" or "false" under the attribute readTask reads
			// as used.
			element.setAttribute(TreeNode2.USED, String.valueOf(node.isEnabled()));
			for (Iterator k = node.getChildren().iterator(); k.hasNext();)
			{
				// Every child of a node written here must be a ConfigItem, or the cast fails.
				ConfigItem configItem = (ConfigItem) k.next();
				Element item = document.createElement(ITEM_TAG);
				element.appendChild(item);
				setAttribute(item, ConfigItem.ID, configItem.getId());
				setAttribute(item, ConfigItem.LABEL, configItem.getLabel());
				setAttribute(item, ConfigItem.TYPE, configItem.getType());
				setAttribute(item, ConfigItem.VALUE, String.valueOf(configItem.getValue()));
				setAttribute(item, ConfigItem.DEFAULT, configItem.getDefaultValue());
				item.setAttribute(ConfigItem.USED, String.valueOf(configItem.isUsed()));
			}
			// Child nodes are written as nested task elements, the same shape readTask reads back.
			writeNodes(document, element, node.getChildNodes());
		}
	}

	private static void setAttribute(Element element, String name, String value)
	{
		if (value != null)
		{
			// Null values are left out, so they read back as absent, and therefore as null.
			element.setAttribute(name, value);
		}
	}

	/**
	 * Null for a missing attribute.
	 */
	private static String attribute(Element element, String name)
	{
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}

	/**
	 * The direct child elements of the given name, in document order.
	 */
	private static List children(Element parent, String name)
	{
		List result = new ArrayList();
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
		{
			// The name must match exactly and only element nodes count; text and comments between
			// elements are skipped.
			if (child.getNodeType() == Node.ELEMENT_NODE && name.equals(child.getNodeName()))
			{
				result.add(child);
			}
		}
		return result;
	}

	private static Element firstChild(Element parent, String name)
	{
		List list = children(parent, name);
		return list.isEmpty() ? null : (Element) list.get(0);
	}

	/**
	 * The trimmed text of the first direct child of the given name, or null.
	 */
	private static String childText(Element parent, String name)
	{
		Element child = firstChild(parent, name);
		// getTextContent joins the text of all descendants, so nested markup inside the child is
		// flattened before trimming.
		return child == null ? null : child.getTextContent().trim();
	}
}
