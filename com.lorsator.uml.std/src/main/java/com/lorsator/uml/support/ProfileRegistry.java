/*
 * Keeps, per project, two caches of profiles. One holds every profile declared under the
 * "profiles" extension point of com.lorsator.uml.std, and the other holds those the project keeps
 * in its .umlProfiles file. loadProfiles fills both once per project. It creates each profile from
 * its class attribute, adds one fragment per listed element type, fills in its properties, calls
 * init(project), sorts the list by name and then reads the saved file against that full list.
 * Every getter loads first, and the filtered getters split either list by isArchitectProfile.
 * saveProfiles writes the file, copies the edited properties into the live profiles and replaces
 * the saved list. Errors are shown in a dialog and logged.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.util.message.LogManager;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.std.external.profile.LorsatorProfile;
import com.lorsator.uml.std.external.profile.ProfileFragment;
import com.pelteno.utils.Properties;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;

public class ProfileRegistry
{
	private ProfileRegistry()
	{
	}
	
	/**
	 * Type codes accepted by getProfilesOfType; any other value yields an empty array.
	 */
	public final static int NON_ARCHITECT_TYPE = 1;
	public final static int ARCHITECT_TYPE = 2;
	
	private final static String PROFILES_FILE_NAME = ".umlProfiles";

	private final static String NAME_ATTR = "name";
	private final static String ID_ATTR = "id";
	private final static String CLASS_ATTR = "class";
	private final static String MODEL_ATTR = "model";
	private final static String PROPERTY_ATTR = "property";
	private final static String VALUE_ATTR = "value";
	
	private final static String FRAGMENT_ATTR = "fragment";
	private final static String DIAGRAM_TYPE_ATTR = "diagramType";
	private final static String ELEMENT_TYPE_ATTR = "elementType";
	private final static String STEREOTYPE_ATTR = "stereotype";
	
	/**
	 * Maps a project to its profiles sorted by name; a key here marks the project as loaded. No
	 * method in this class removes an entry.
	 */
	private static Map allProfiles = new HashMap();
	/**
	 * Maps a project to the profiles read from its .umlProfiles file, to the list last saved, or
	 * to an empty array when the file does not exist.
	 */
	private static Map savedProfiles = new HashMap();
	
	/**
	 * Uses String.compareTo, which is case-sensitive: "Zeta" sorts before "alpha".
	 */
	private final static Comparator BY_NAME = new Comparator(){
		public int compare(Object obj1, Object obj2)
		{
			LorsatorProfile profile1 = (LorsatorProfile)obj1;
			LorsatorProfile profile2 = (LorsatorProfile)obj2;
			return (profile1.getName().compareTo(profile2.getName()));
		}
	};
	
	/**
	 * Returns the array held in the cache itself, not a copy.
	 */
	public static LorsatorProfile[] getAllProfiles(IProject project)
	{
		loadProfiles(project);
		return(LorsatorProfile[])allProfiles.get(project);
	}
	
	public static LorsatorProfile[] getSavedProfiles(IProject project)
	{
		loadProfiles(project);
		return(LorsatorProfile[])savedProfiles.get(project);
	}
	
	// filtered collections
	
	public static LorsatorProfile[] getSavedArchitectProfiles(IProject project)
	{
		// Keeps the saved profiles whose isArchitectProfile is true, in saved order; the three
		// filters below work the same way.
		LorsatorProfile[] profiles = getSavedProfiles(project);
		List filteredProfiles = new ArrayList();
		
		for(int i = 0; i < profiles.length; i ++)
		{
			LorsatorProfile profile = profiles[i];
			if(profile.isArchitectProfile())
			{
				filteredProfiles.add(profile);
			}
		}
		
		return(LorsatorProfile[])filteredProfiles.toArray(new LorsatorProfile[filteredProfiles.size()]);
	}
	
	public static LorsatorProfile[] getArchitectProfiles(IProject project)
	{
		// Filters all declared profiles, so the result stays sorted by name.
		LorsatorProfile[] profiles = getAllProfiles(project);
		List filteredProfiles = new ArrayList();

		for(int i = 0; i < profiles.length; i ++)
		{
			LorsatorProfile profile = profiles[i];
			if(profile.isArchitectProfile())
			{
				filteredProfiles.add(profile);
			}
		}
		
		return(LorsatorProfile[])filteredProfiles.toArray(new LorsatorProfile[filteredProfiles.size()]);
	}
	
	public static LorsatorProfile[] getNonArchitectProfiles(IProject project)
	{
		LorsatorProfile[] profiles = getAllProfiles(project);
		List filteredProfiles = new ArrayList();

		for(int i = 0; i < profiles.length; i ++)
		{
			LorsatorProfile profile = profiles[i];
			if(!profile.isArchitectProfile())
			{
				filteredProfiles.add(profile);
			}
		}
		
		return(LorsatorProfile[])filteredProfiles.toArray(new LorsatorProfile[filteredProfiles.size()]);
	}
	
	/**
	 * Uses the saved lists, not all declared profiles: type 2 gives the saved architect profiles
	 * and type 1 the saved non-architect ones.
	 */
	public static LorsatorProfile[] getProfilesOfType(IProject project, int type)
	{
		if(type == NON_ARCHITECT_TYPE)
		{
			return getSavedNonArchitectProfiles(project);
		}
		else if(type == ARCHITECT_TYPE)
		{
			return getSavedArchitectProfiles(project);
		}
		else
		{
			return new LorsatorProfile[0];
		}
	}
	
	public static LorsatorProfile[] getSavedNonArchitectProfiles(IProject project)
	{
		LorsatorProfile[] profiles = getSavedProfiles(project);
		List filteredProfiles = new ArrayList();

		for(int i = 0; i < profiles.length; i ++)
		{
			LorsatorProfile profile = profiles[i];
			if(!profile.isArchitectProfile())
			{
				filteredProfiles.add(profile);
			}
		}
		
		return(LorsatorProfile[])filteredProfiles.toArray(new LorsatorProfile[filteredProfiles.size()]);
	}
	
	
	/**
	 * Returns a profile with the given id or <code>null</code>
	 * if a profile with this id does not exist.
	 */
	public static LorsatorProfile findProfile(String id, IProject project)
	{
		// Searches every declared profile, not just saved ones, and returns the first whose
		// getId() equals id.
		return findProfileById(id, getAllProfiles(project));
	}
	
	public static void loadProfiles(IProject project)
	{
		// Loading happens once per project, so extensions added later are not picked up for a
		// project already cached.
		if(allProfiles.containsKey(project))
		{
			return;
		}

		IConfigurationElement[] elements = Platform.getExtensionRegistry()
				.getConfigurationElementsFor("com.lorsator.uml.std", "profiles");
		// Declared outside the loop so that the catch below can name the element being processed
		// when it failed.
		String profileId = null;

		List profileIds = new ArrayList();
		List profileList = new ArrayList();
		
		try 
		{
			for(int i = 0; i < elements.length; i ++)
			{
				IConfigurationElement element = elements[i];

				profileId = element.getAttribute(ID_ATTR);
				// The first element with an id wins, and later ones are reported and skipped. Ids
				// are recorded only after a profile is created, so if the first attempt fails, a
				// later element with the same id is still accepted.
				if(profileIds.contains(profileId))
				{
					showError(Messages.getMessage(15, profileId));
					continue;
				}

				String name = element.getAttribute(NAME_ATTR);
				LorsatorProfile profile = createProfile(element);
				// createProfile has already shown its error when it returns null, so that element
				// is simply dropped.
				if(profile != null)
				{
					profileIds.add(profileId);

					profileList.add(profile);
					
					Properties props = profile.getProperties();
					// Name and id are put before the child properties, so a child property called
					// "name" or "id" overrides them.
					props.put(NAME_ATTR, name);
					props.put(ID_ATTR, profileId);
					
					String model = element.getAttribute(MODEL_ATTR);
					if(model != null)
					{
						// For example, namespace my.plugin and model models/a.uml give
						// platform:/plugin/my.plugin/models/a.uml.
						props.put(MODEL_ATTR, "platform:/plugin/" + element.getDeclaringExtension().getNamespace() + "/" + model);
					}
					
					IConfigurationElement[] children = element.getChildren(PROPERTY_ATTR);
					for(int k = 0; k < children.length; k ++)
					{
						IConfigurationElement child = children[k];
						
						props.put(child.getAttribute(NAME_ATTR), child.getAttribute(VALUE_ATTR));
					}

					// Called only after every property is set, so init sees the complete
					// properties.
					profile.init(project);
				}
			}
		} 
		catch (CoreException e) 
		{
			// A CoreException ends the loop; the profiles collected before it are still sorted and
			// cached below, and the remaining elements are skipped.
			showError(Messages.getMessage(18, profileId));
			LogManager.logError(e);
		}

		Collections.sort(profileList, BY_NAME);
		LorsatorProfile[] profilesObj = (LorsatorProfile[])(profileList.toArray(new LorsatorProfile[profileList.size()]));
		allProfiles.put(project, profilesObj);
		
		IFile projectFile = project.getProject().getFile(PROFILES_FILE_NAME);
		if(!projectFile.exists())
		{
			savedProfiles.put(project, new LorsatorProfile[0]);
		}
		else
		{
			// allProfiles already holds this project at this point, so getAllProfiles returns the
			// cached array without loading again.
			savedProfiles.put(project, readProfiles(projectFile, getAllProfiles(project)));
		}
	}

	/**
	 * propMap maps each profile to its edited Properties. The file is written before those are
	 * copied, so a CoreException from the write leaves the live profiles and the saved list
	 * unchanged.
	 */
	public static void saveProfiles(IProject project, List profiles, Map propMap)
	{
		try
		{
			IFile projectFile = project.getProject().getFile(PROFILES_FILE_NAME);
			if(!projectFile.exists())
			{
				// Creating with a null stream makes an empty file, which setContents then fills.
				projectFile.create(null, true, null);
			}
			
			String profileText = ProfileFileIO.serialize(profiles, propMap);
			// getBytes uses the platform default charset; force and keepHistory are both true.
			projectFile.setContents(new ByteArrayInputStream(profileText.getBytes()), true, true, null);
			
			Iterator entries = propMap.keySet().iterator();
			while(entries.hasNext())
			{
				LorsatorProfile profile = (LorsatorProfile)entries.next();
				Properties props = (Properties)propMap.get(profile);

				props.copyTo(profile.getProperties());
			}
			
			// The saved cache becomes exactly the given list, in the caller's order.
			savedProfiles.put(project, (LorsatorProfile[])profiles.toArray(new LorsatorProfile[profiles.size()]));
		} 
		catch (CoreException e)
		{
			LogManager.logError(e);
		}
	}

	// maps the diagram type name of a fragment to its flag value
	private static int toDiagramType(String type)
	{
		// Each known name maps to a distinct single-bit value, for example "stateDiagram" to 4. A
		// null or unknown name throws IllegalArgumentException, which createProfile catches and
		// reports.
		if("classDiagram".equals(type))
		{
			return 1;
		}
		else if("activityDiagram".equals(type))
		{
			return 32;
		}
		else if("collaborationDiagram".equals(type))
		{
			return 16;
		}
		else if("componentDiagram".equals(type))
		{
			return 128;
		}
		else if("deploymentDiagram".equals(type))
		{
			return 256;
		}
		else if("objectDiagram".equals(type))
		{
			return 64;
		}
		else if("sequenceDiagram".equals(type))
		{
			return 2;
		}
		else if("stateDiagram".equals(type))
		{
			return 4;
		}
		else if("usecaseDiagram".equals(type))
		{
			return 8;
		}
		else if("allModelElementsDiagram".equals(type))
		{
			return 1024;
		}
		else
		{
			throw new IllegalArgumentException("Invalid diagram type: " + type);
		}
	}

	/**
	 * Splits on commas and spaces and maps each token in order, so "class, property" gives [1, 8].
	 * An empty string gives an empty array and therefore no fragments, while null throws. "actor"
	 * yields 1, the same code as "class".
	 */
	private static int[] toElementTypes(String types)
	{
		if(types == null)
		{
			throw new IllegalArgumentException("Element type must be set");
		}
		
		StringTokenizer st = new StringTokenizer(types, ", ");
		int[] typesArray = new int[st.countTokens()];
		
		for(int i = 0; i < typesArray.length; i ++)
		{
			String type = st.nextToken();
			
			if("class".equals(type))
			{
				typesArray[i] = 1;
			}
			else if("association".equals(type))
			{
				typesArray[i] = 16;
			}
			else if("interface".equals(type))
			{
				typesArray[i] = 2;
			}
			else if("operation".equals(type))
			{
				typesArray[i] = 4;
			}
			else if("property".equals(type))
			{
				typesArray[i] = 8;
			}
			else if("primitiveType".equals(type))
			{
				typesArray[i] = 256;
			}
			else if("actor".equals(type))
			{
				typesArray[i] = 1;
			}
			else if("actor".equals(type))
			{
				typesArray[i] = 1;
			}
			else if("allModelElementsDiagram".equals(type))
			{
				typesArray[i] = 1024;
			}
			else 
			{
				throw new IllegalArgumentException("Invalid element type: " + type);
			}
		}
		
		return typesArray;
	}

	private static LorsatorProfile createProfile(IConfigurationElement element) throws CoreException
	{
		try
		{
			LorsatorProfile profile = (LorsatorProfile)element.createExecutableExtension(CLASS_ATTR);

			IConfigurationElement[] children = element.getChildren(FRAGMENT_ATTR);

			for(int i = 0; i < children.length; i ++)
			{
				IConfigurationElement child = children[i];

				// The diagram type and stereotype are shared by every fragment made from this
				// child element.
				int diagramType = toDiagramType(child.getAttribute(DIAGRAM_TYPE_ATTR));
				String stereotype = child.getAttribute(STEREOTYPE_ATTR);
				int[] elementTypes = toElementTypes(child.getAttribute(ELEMENT_TYPE_ATTR));
				
				
				for(int j = 0; j < elementTypes.length; j ++)
				{
					// a new fragment instance for each element type
					ProfileFragment fragment = (ProfileFragment)child.createExecutableExtension(CLASS_ATTR);
					
					// For elementType "class, operation" this loop builds two fragments, with
					// element types 1 and 4 and the same diagram type and stereotype.
					fragment.setDiagramType(diagramType);
					fragment.setElementType(elementTypes[j]);
					fragment.setStereotype(stereotype);
					
					profile.addFragment(fragment);
				}
			}
			
			return profile;
		}
		catch(Exception e)
		{
			// Any failure, including one bad fragment type, shows the message and returns null, so
			// the whole profile is dropped rather than only the fragment.
			showError(e.getMessage());
			return null;
		}
	}

	private static LorsatorProfile findProfileById(String id, LorsatorProfile[] profiles)
	{
		for(int i = 0; i < profiles.length; i ++)
		{
			if((profiles[i].getId()).equals(id))
			{
				return profiles[i];
			}
		}

		return null;
	}
	
	private static LorsatorProfile[] readProfiles(IFile file, LorsatorProfile[] fileProfiles)
	{
		try
		{
			// Any failure here shows an error dialog and logs it, and the project then has no
			// saved profiles.
			return ProfileFileIO.read(file, fileProfiles);			
		}
		catch(Exception e)
		{
			MessageDialog.openError(UMLPlugin.getShell(), Messages.getMessage(17), e.toString());
			LogManager.logError(e);
		}
		return new LorsatorProfile[0];
	}
	
	private static void showError(String msg)
	{
		// Uses message 16 as the dialog title and msg as the body.
		MessageDialog.openError(UMLPlugin.getShell(), Messages.getMessage(16), msg);
	}
}
