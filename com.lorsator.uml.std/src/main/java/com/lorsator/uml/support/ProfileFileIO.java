/*
 * Converts between XML files and settings in memory through plain DOM. serialize builds a profiles
 * document and turns it into text through toText. read matches the saved profile ids against the
 * profiles the caller knows and copies the saved properties into them. load reads the plug-in's
 * servers file into a ServerList with the helpers children, texts, attribute and readTarget, which
 * look only at direct child elements. Every method makes its own parser or transformer and keeps
 * no state between calls.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.std.external.profile.LorsatorProfile;
import com.pelteno.utils.Properties;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads and writes the project's profile file (.umlProfiles): the profiles chosen for the project,
 * by id, each with its properties.
 * 
 * <pre>
 * &lt;profiles&gt;
 *   &lt;profile id="..."&gt;
 *     &lt;property name="..." value="..."/&gt;
 *   &lt;/profile&gt;
 * &lt;/profiles&gt;
 * </pre>
 * 
 * It also reads the plug-in's servers file (see {@link #load(String)}).
 */
public class ProfileFileIO
{
	/**
	 * Tags and attributes of the profile file.
	 */
	private final static String PROFILES_TAG = "profiles";
	private final static String PROFILE_TAG = "profile";
	private final static String PROPERTY_TAG = "property";
	private final static String ID_ATTR = "id";
	private final static String NAME_ATTR = "name";
	private final static String VALUE_ATTR = "value";

	/**
	 * Tags and attributes of the servers file; server ids and names use the keys of ModelNode, and
	 * item attributes use those of ConfigItem.
	 */
	private final static String SERVER_TAG = "server";
	private final static String ITEM_TAG = "item";
	private final static String START_TAG = "start";
	private final static String STOP_TAG = "stop";
	private final static String CLASSPATH_TAG = "classpath";
	private final static String EAR_TAG = "ear";
	private final static String JAR_TAG = "jar";
	private final static String WAR_TAG = "war";
	private final static String PATH_ATTR = "path";
	private final static String TYPE_ATTR = "type";

	private ProfileFileIO()
	{
	}

	/**
	 * Reads the servers file at the given plug-in path, one DeploymentSettings per server element,
	 * in file order. A server's items become its children; its start and stop elements its primary
	 * and secondary targets; its ear, jar and war elements the directories of its resources,
	 * dependencies and exclusions.
	 * 
	 * <pre>
	 * &lt;servers&gt;
	 *   &lt;server id="..." name="..."&gt;
	 *     &lt;item id="..." label="..." type="..." value="..." default="..." used="..." mandatory="..."/&gt;
	 *     &lt;start path="main type" type="working directory" value="VM arguments" name="arguments"&gt;
	 *       &lt;classpath&gt;entry&lt;/classpath&gt;
	 *     &lt;/start&gt;
	 *     &lt;stop .../&gt;
	 *     &lt;ear&gt;directory&lt;/ear&gt; &lt;jar&gt;directory&lt;/jar&gt; &lt;war&gt;directory&lt;/war&gt;
	 *   &lt;/server&gt;
	 * &lt;/servers&gt;
	 * </pre>
	 * 
	 * A missing or malformed file, or two servers with the same name or id, throw.
	 */
	public static ServerList load(String path) throws Exception
	{
		Document document;
		// The plug-in path is resolved first; if the plug-in root cannot be made local, the path
		// is opened as given.
		InputStream in = new FileInputStream(PathResolver.resolve(path));
		try
		{
			document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		}
		finally
		{
			// Closing in finally releases the file also when parsing throws.
			in.close();
		}

		ServerList servers = new ServerList();
		// Only server elements directly under the root count; one nested deeper is ignored.
		for (Iterator i = children(document.getDocumentElement(), SERVER_TAG).iterator(); i.hasNext();)
		{
			Element serverElement = (Element) i.next();
			DeploymentSettings server = new DeploymentSettings(serverElement.getAttribute(ModelNode.NAME_KEY));
			server.setName(serverElement.getAttribute(ModelNode.NAME_KEY));
			server.setId(serverElement.getAttribute(ModelNode.ID_KEY));
			for (Iterator k = children(serverElement, ITEM_TAG).iterator(); k.hasNext();)
			{
				Element item = (Element) k.next();
				// A missing id, label, type, value or default becomes null, while used and
				// mandatory are true only for the exact text true, so a missing attribute or
				// "TRUE" gives false.
				server.getChildren().add(new ConfigItem(attribute(item, ConfigItem.ID), attribute(item, ConfigItem.LABEL),
						attribute(item, ConfigItem.TYPE), attribute(item, ConfigItem.VALUE), attribute(item, ConfigItem.DEFAULT),
						"true".equals(item.getAttribute(ConfigItem.USED)), "true".equals(item.getAttribute(ConfigItem.MANDATORY))));
			}
			// A server without a start or stop element gets a null target.
			server.setPrimaryTarget(readTarget(serverElement, START_TAG));
			server.setSecondaryTarget(readTarget(serverElement, STOP_TAG));
			server.getResources().addAll(texts(serverElement, EAR_TAG));
			server.getDependencies().addAll(texts(serverElement, JAR_TAG));
			server.getExclusions().addAll(texts(serverElement, WAR_TAG));
			servers.addServer(server);
		}
		return servers;
	}

	/**
	 * The first child of the given name as a target, with its classpath entries as items; null when
	 * the server has no such child.
	 */
	private static ProfileNode readTarget(Element serverElement, String name)
	{
		// Only the first start or stop child is read; later ones are ignored.
		List elements = children(serverElement, name);
		if (elements.isEmpty())
		{
			return null;
		}
		Element element = (Element) elements.get(0);
		ProfileNode target = new ProfileNode(attribute(element, PATH_ATTR), attribute(element, TYPE_ATTR),
				attribute(element, VALUE_ATTR), attribute(element, NAME_ATTR));
		target.getItems().addAll(texts(element, CLASSPATH_TAG));
		return target;
	}

	/**
	 * Null for a missing attribute.
	 */
	private static String attribute(Element element, String name)
	{
		// Checking hasAttribute tells a missing attribute apart from one written empty, which
		// getAttribute alone does not.
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}

	/**
	 * The direct child elements of the given name, in document order.
	 */
	private static List children(Element parent, String name)
	{
		List result = new ArrayList();
		// Walks siblings instead of using getElementsByTagName, which would also return deeper
		// descendants.
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
		{
			if (child instanceof Element && name.equals(child.getNodeName()))
			{
				result.add(child);
			}
		}
		return result;
	}

	/**
	 * The trimmed text of each direct child element of the given name, in document order.
	 */
	private static List texts(Element parent, String name)
	{
		List result = new ArrayList();
		for (Iterator i = children(parent, name).iterator(); i.hasNext();)
		{
			// Trimming drops the whitespace of indented files: a classpath element holding a
			// newline and spaces around lib/a.jar gives lib/a.jar.
			result.add(((Element) i.next()).getTextContent().trim());
		}
		return result;
	}

	/**
	 * Writes the given profiles in their order. The properties of a profile are taken from
	 * propMap (keyed by profile) and, when it has no entry there, from the profile itself.
	 */
	public static String serialize(List profiles, Map propMap)
	{
		try
		{
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = document.createElement(PROFILES_TAG);
			document.appendChild(root);
			for (Iterator i = profiles.iterator(); i.hasNext();)
			{
				LorsatorProfile profile = (LorsatorProfile) i.next();
				Element profileElement = document.createElement(PROFILE_TAG);
				// Every profile gets an element, even one with no properties.
				profileElement.setAttribute(ID_ATTR, profile.getId());
				root.appendChild(profileElement);

				// An entry in propMap replaces the profile's own properties as a whole; the two
				// are not merged.
				Properties props = (Properties) propMap.get(profile);
				if (props == null)
				{
					props = profile.getProperties();
				}
				if (props != null)
				{
					for (Iterator keys = props.keySet().iterator(); keys.hasNext();)
					{
						String key = (String) keys.next();
						String value = props.get(key);
						// Entries with a null key or value are left out of the file, so read never
						// sees them.
						if (key == null || value == null)
						{
							continue;
						}
						Element property = document.createElement(PROPERTY_TAG);
						property.setAttribute(NAME_ATTR, key);
						property.setAttribute(VALUE_ATTR, value);
						profileElement.appendChild(property);
					}
				}
			}

			return toText(document);
		}
		catch (Exception e)
		{
			// Parser and transformer failures are rethrown unchecked, so callers need not declare
			// them.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The document as indented UTF-8 XML text.
	 */
	static String toText(Document document) throws TransformerException
	{
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		// Because the result goes to a StringWriter, the encoding setting only names UTF-8 in the
		// XML declaration; the text matches that declaration only when it is written out as UTF-8.
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		StringWriter writer = new StringWriter();
		transformer.transform(new DOMSource(document), new StreamResult(writer));
		return writer.toString();
	}

	/**
	 * Returns, in file order, the profiles of knownProfiles whose ids the file lists; ids that no
	 * known profile has are passed over. The properties saved for a profile are put into its
	 * properties, over the values it had.
	 */
	public static LorsatorProfile[] read(IFile file, LorsatorProfile[] knownProfiles) throws Exception
	{
		Document document;
		// getContents(true) reads the file even when the workspace is out of sync with the disk.
		InputStream in = file.getContents(true);
		try
		{
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			document = builder.parse(in);
		}
		finally
		{
			in.close();
		}

		List result = new ArrayList();
		// Unlike children, getElementsByTagName finds profile elements at any depth, in document
		// order.
		NodeList profileElements = document.getDocumentElement().getElementsByTagName(PROFILE_TAG);
		for (int i = 0; i < profileElements.getLength(); i++)
		{
			Element profileElement = (Element) profileElements.item(i);
			String id = profileElement.getAttribute(ID_ATTR);
			LorsatorProfile profile = null;
			// The first known profile with the id wins; the loop stops as soon as one matches.
			for (int k = 0; k < knownProfiles.length && profile == null; k++)
			{
				if (id.equals(knownProfiles[k].getId()))
				{
					profile = knownProfiles[k];
				}
			}
			// A repeated id is skipped, so only the first element naming a profile has its
			// properties applied.
			if (profile == null || result.contains(profile))
			{
				continue;
			}

			// This also takes property elements at any depth inside the profile element.
			NodeList properties = profileElement.getElementsByTagName(PROPERTY_TAG);
			for (int k = 0; k < properties.getLength(); k++)
			{
				Element property = (Element) properties.item(k);
				profile.getProperties().put(property.getAttribute(NAME_ATTR), property.getAttribute(VALUE_ATTR));
			}
			result.add(profile);
		}
		return (LorsatorProfile[]) result.toArray(new LorsatorProfile[result.size()]);
	}
}
