package com.lorsator.uml.support;

import com.lorsator.uml.std.external.profile.LorsatorProfile;
import com.pelteno.utils.Properties;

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
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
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
 */
public class ProfileFileIO
{
	private final static String PROFILES_TAG = "profiles";
	private final static String PROFILE_TAG = "profile";
	private final static String PROPERTY_TAG = "property";
	private final static String ID_ATTR = "id";
	private final static String NAME_ATTR = "name";
	private final static String VALUE_ATTR = "value";

	private ProfileFileIO()
	{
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
				profileElement.setAttribute(ID_ATTR, profile.getId());
				root.appendChild(profileElement);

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

			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			StringWriter writer = new StringWriter();
			transformer.transform(new DOMSource(document), new StreamResult(writer));
			return writer.toString();
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Returns, in file order, the profiles of knownProfiles whose ids the file lists; ids that no
	 * known profile has are passed over. The properties saved for a profile are put into its
	 * properties, over the values it had.
	 */
	public static LorsatorProfile[] read(IFile file, LorsatorProfile[] knownProfiles) throws Exception
	{
		Document document;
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
		NodeList profileElements = document.getDocumentElement().getElementsByTagName(PROFILE_TAG);
		for (int i = 0; i < profileElements.getLength(); i++)
		{
			Element profileElement = (Element) profileElements.item(i);
			String id = profileElement.getAttribute(ID_ATTR);
			LorsatorProfile profile = null;
			for (int k = 0; k < knownProfiles.length && profile == null; k++)
			{
				if (id.equals(knownProfiles[k].getId()))
				{
					profile = knownProfiles[k];
				}
			}
			if (profile == null || result.contains(profile))
			{
				continue;
			}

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
