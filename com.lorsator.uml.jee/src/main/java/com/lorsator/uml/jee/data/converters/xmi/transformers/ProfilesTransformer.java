package com.lorsator.uml.jee.data.converters.xmi.transformers;

import com.lorsator.uml.jee.data.converters.xmi.uml.pojos.Profiles;

import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class transform old profile mapping to the newest one.
 */
public class ProfilesTransformer {

	/**
	 * Hashtable of profiles. The old profiles is in the key and it is associate with the new to which it need to be transform
	 */
	private Hashtable<Profiles,Profiles> hashMappingProfils= new Hashtable<Profiles,Profiles>();
	
	/**
	 * Initialise profile mapping from old to new
	 */
	public void initHashMappingProfils(){
		//set Basic profil mapping
		hashMappingProfils.put(new Profiles("pathmap://UML_PROFILES/Standard.profile.uml#__LeIQK86Edih9-GG5afQ0g","pathmap://UML_PROFILES/Standard.profile.uml#_0"),new Profiles("pathmap://UML2_PROFILES/Basic.profile.uml2#_6mFRgK86Edih9-GG5afQ0g","pathmap://UML2_PROFILES/Basic.profile.uml2#_6mFRgK86Edih9-GG5afQ0g"));
		//set Intermediate profil mapping
		hashMappingProfils.put(new Profiles("pathmap://UML_PROFILES/Standard.profile.uml#_JtpGgK87Edih9-GG5afQ0g","pathmap://UML_PROFILES/Standard.profile.uml#_0"),new Profiles("pathmap://UML2_PROFILES/Intermediate.profile.uml2#_Cz7csK87Edih9-GG5afQ0g","pathmap://UML2_PROFILES/Intermediate.profile.uml2#_Cz7csK87Edih9-GG5afQ0g"));
		//set Complete profil mapping
		hashMappingProfils.put(new Profiles("pathmap://UML_PROFILES/Standard.profile.uml#_QHin0K87Edih9-GG5afQ0g","pathmap://UML_PROFILES/Standard.profile.uml#_0"),new Profiles("pathmap://UML2_PROFILES/Complete.profile.uml2#_M7pTkK87Edih9-GG5afQ0g","pathmap://UML2_PROFILES/Complete.profile.uml2#_M7pTkK87Edih9-GG5afQ0g"));	
	}
	
	
	/**
	 * Insert Profil to the new version
	 * <packageImport xmi:type="uml:ProfileApplication" xmi:id="_GhyVYAMgEd6LX5OkXrQ2lg">
    	 <eAnnotations xmi:id="_GhzwcAMgEd6LX5OkXrQ2lg" source="attributes">
        	<details xmi:id="_GhzwcQMgEd6LX5OkXrQ2lg" key="version" value="1.0.0.1250801"/>
    	 </eAnnotations>
   		 <importedPackage xmi:type="uml:Profile" href="pathmap://UML2_PROFILES/Basic.profile.uml2#_6mFRggMgEd6LX5OkXrQ2lg"/>
         <importedProfile href="pathmap://UML2_PROFILES/Basic.profile.uml2#_6mFRggMgEd6LX5OkXrQ2lg"/>
	 </packageImport>
	 * @param doc : document building
	 * @param profiles
	 * @return
	 */
	public Element insertProfil(Document doc,Profiles profiles){
		 // Returns null unless initHashMappingProfils has filled the map; the map starts empty, so
		 // without that call every profile keeps its own hrefs.
		 Profiles tempProfiles=getNewVersionProfile(profiles);
		 Element newElement = doc.createElement("packageImport");
		 newElement.setAttribute("xmi:type","uml:ProfileApplication");
		 newElement.setAttribute("xmi:id",profiles.getIdProfil());
		 Element newEAnnotationsElement= doc.createElement("eAnnotations");
		 newEAnnotationsElement.setAttribute("xmi:id",profiles.getIdAnnotation());
		 newEAnnotationsElement.setAttribute("source","attributes");
		 Element newDetailsElement= doc.createElement("details");
		 // The details id is derived from the annotation id; for example, "_abc" gives "_abc1".
		 newDetailsElement.setAttribute("xmi:id", profiles.getIdAnnotation()+"1");
		 newDetailsElement.setAttribute("key", "version");
		 newDetailsElement.setAttribute("value",String.valueOf(profiles.getVersion()));
		 Element newImportedPackageElement= doc.createElement("importedPackage");
		 newImportedPackageElement.setAttribute("xmi:type","uml:Profile");
		 Element newImportedProfileElement= doc.createElement("importedProfile");
		//if the profil is in the list of profil mapping 
		 if(tempProfiles!=null){
				 //set him 
				 newImportedPackageElement.setAttribute("href", tempProfiles.getHrefPackage());
				 newImportedProfileElement.setAttribute("href", tempProfiles.getHrefProfil());
				 // The details element is added in both branches; only the hrefs differ.
				 newEAnnotationsElement.appendChild(newDetailsElement);
			}
			//add the old one = no mapping could be made
		 else
			 {
				 	newImportedPackageElement.setAttribute("href", profiles.getHrefPackage());
				 	newImportedProfileElement.setAttribute("href", profiles.getHrefProfil());
				 	newEAnnotationsElement.appendChild(newDetailsElement);
			 }
		 
		 // Child order is eAnnotations, importedPackage, importedProfile, as in the sample above.
		 newElement.appendChild(newEAnnotationsElement);
		 newElement.appendChild(newImportedPackageElement);
		 newElement.appendChild(newImportedProfileElement);
		 return newElement;
	}
	
	/**
	 * Return profile : diff than null  if this profil could be mapped to a new one
	 * @param oldProfil : the old profile
	 * @return 
	 */
	public Profiles getNewVersionProfile(Profiles oldProfil){
		
		// The copy is built from the two hrefs alone, so no other field of the argument takes part
		// in the match.
		Profiles tempProfil= new Profiles(oldProfil.getHrefPackage(), oldProfil.getHrefProfil());
		Profiles profile;

		Enumeration<Profiles> enumerationProfile= hashMappingProfils.keys();

		// The keys are scanned with equals instead of being looked up with get, so matching does
		// not depend on Profiles.hashCode.
		while(enumerationProfile.hasMoreElements()){
			profile=enumerationProfile.nextElement();
			if(tempProfil.equals(profile))
				return hashMappingProfils.get(profile);
		}
		return null;
	}
	
	/**
	 * Return the mapping profile list
	 * @return
	 */
	public Hashtable<Profiles,Profiles> getHashMappingProfils() {
			return hashMappingProfils;
	}

}
