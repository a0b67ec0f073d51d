package com.lorsator.uml.jee.data.converters.xmi.transformers;

import com.lorsator.uml.jee.data.converters.xmi.mapping.API2AndroDataTypes;
import com.lorsator.uml.jee.data.converters.xmi.tools.ParseUtil;
import com.lorsator.uml.jee.data.converters.xmi.uml.pojos.Librairie;
import com.lorsator.uml.jee.data.converters.xmi.uml.pojos.MappedUseCase;
import com.lorsator.uml.jee.data.converters.xmi.uml.pojos.Profiles;
import com.lorsator.uml.jee.data.converters.xmi.uml.pojos.State;
import com.lorsator.uml.jee.data.converters.xmi.uml.pojos.StateTransition;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.jdt.core.IJavaProject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class is responsible to process all tags under
 * uml:Model throw The FCTs and convert them to new XMI Tree
 * 
 */
public class HeaderTrasformer {
	
	private IJavaProject javaProject;
	private Vector<MappedUseCase> vectorMapUseCase=new Vector<MappedUseCase>();
	private LibrariesTransformer librariesTransformer=new LibrariesTransformer();
	private ProfilesTransformer profilesTransformer=new ProfilesTransformer();
	private ModelTransformer modelTransformer;
	private Date date = new Date();
	private boolean isProject ;
	private Hashtable hashSteriotypes;
	private Vector<Librairie> vecLib;
	private Vector<Profiles> vecProfiles;	
	private Vector<String> vectorAppliedProfiles;
	private Vector<StateTransition> vecStateTransition = new Vector<StateTransition>();
	private Hashtable<String, String> hashXMLNS;
	private Hashtable<String, String> hashLocation;
	private Vector<State> vecSubvertex = new Vector<State>(); ;
	Vector vecAppliedDataTypes;
	
	/**
	 * Process all the given Node and getiing it in new doc 
	 * @param doc is the new to imprort
	 * @param nodeHeader contain all Node to wrap under 
	 * the uml:model tag thas's why it also take modelName so 
	 * it can take it like a name for the uml:model Element
	 */
	public Element transforHeader( Document doc2, boolean isRootXMI, Document doc, Node nodeHeader, String modelName) {
		// hashXMLNS, hashLocation, vectorAppliedProfiles, vecLib and vecProfiles must all be set
		// before this call. Any exception while building, such as one from an unset table, is
		// printed and becomes a null return.
		try {
		Element newElement = null;
		newElement = doc.createElement("uml:Model");
			// Drops the last extension, so "shop.uml" becomes "shop". A name without '.' makes
			// substring throw, which ends in a null return.
			newElement.setAttribute("name", modelName.substring(0, modelName.lastIndexOf(".")));
			// Each call draws a fresh random id, so repeated runs give different xmi:id values.
			newElement.setAttribute("xmi:id", ParseUtil.getRandomString());
			newElement.setAttribute("xmi:version", "2.0");	
			/*
			 * get xmlns from uml2_2.0 and added here
			 */
			Enumeration<String> enumerationXMLNS= hashXMLNS.keys();
			while (enumerationXMLNS.hasMoreElements()) {
				String XMLNS = enumerationXMLNS.nextElement();
				// xmlns:xsi is not copied here, though the xsi:schemaLocation attribute is still
				// written below.
				if (!XMLNS.equals("xmlns:xsi")){
				newElement.setAttribute(XMLNS, hashXMLNS.get(XMLNS));
				}
			}
			StringBuffer stringBuffLocation = new StringBuffer();
			Enumeration<String> EnuLocation= hashLocation.keys();
			while (EnuLocation.hasMoreElements()) {
				String stringLocation = EnuLocation.nextElement();
				// Builds space-separated "namespace location" pairs with a trailing space.
				// Hashtable order is unspecified, so the pair order can differ between runs.
				stringBuffLocation.append(stringLocation+" ");
				stringBuffLocation.append(hashLocation.get(stringLocation)+" ");				
			}
		
			newElement.setAttribute("xsi:schemaLocation", stringBuffLocation.toString());
			StringBuffer stringAppliedProfies = new StringBuffer();
		for (int i=0; i< vectorAppliedProfiles.size(); i++){
			// appliedProfile is a space-separated list in vector order, ending with a space.
			stringAppliedProfies.append(vectorAppliedProfiles.get(i).toString()+" ");
		}
			newElement.setAttribute("appliedProfile", stringAppliedProfies.toString());		
			NodeList nodeListModel;
			if(!isRootXMI){
				  nodeListModel=	nodeHeader.getChildNodes();
			}else{
				//			boucle pour lire le contenue de tag uml:Model fils de XMI
				nodeListModel= nodeHeader.getChildNodes().item(1).getChildNodes();	
			}
			// Libraries go in first, then profiles, so both come before all transformed model
			// content in the output.
			for(int j=0; j<vecLib.size();j++){
				newElement.appendChild(librariesTransformer.insertlibrarie(doc, vecLib.get(j)));
			}
			for(int j=0; j<vecProfiles.size();j++){
				newElement.appendChild(profilesTransformer.insertProfil(doc,vecProfiles.get(j)));
				
			}
			for(int j=0;j<nodeListModel.getLength();j++){
				if(valideNode(nodeListModel.item(j))){
					/**
					 * Transmet le tag Model au tranformer qui lui correspendent
					 */
					modelTransformer=new ModelTransformer(doc2);
					modelTransformer.setJavaProject(javaProject!=null?javaProject:null);
					modelTransformer.setMapUseCaser(vectorMapUseCase);
					modelTransformer.setVecStateTransition(vecStateTransition);
					modelTransformer.setVecSubvertex(vecSubvertex);
					modelTransformer.setVecAppliedDataTypes(vecAppliedDataTypes);
					modelTransformer.setHashSteriotypes(hashSteriotypes);
					modelTransformer.setBannedStateId(BannedStateId);
					modelTransformer.setBannedClassId(BannedClassId);
					Vector idElement =new Vector();
					// A plain XMI file skips every node named uml:Package. A project instead skips
					// nodes whose name isDataTypesPackage accepts.
					if(!isProject){	
					if(!nodeListModel.item(j).getNodeName().equalsIgnoreCase("uml:Package")){
					Element newElement2= modelTransformer.transformModel(idElement, doc, nodeListModel.item(j),"");
					if(newElement2 !=null){
						newElement.appendChild(newElement2);
					}
					}
					}else{
						if(!isDataTypesPackage(nodeListModel.item(j).getNodeName())){									
							Element newElement2=	modelTransformer.transformModel(idElement, doc, nodeListModel.item(j),"");
							if(newElement2 !=null){
								newElement.appendChild(newElement2);
															}
												
					}
					}
				}
			}
			return newElement;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}	
	/**
	 * Check if the package is AndroMDA DataTypes package 
	 * @param packageName
	 */
	private boolean isDataTypesPackage(String packageName) {		
		API2AndroDataTypes api2AndroDataTypes = new API2AndroDataTypes();
		Enumeration<String> enumerationAPIDataTypes= api2AndroDataTypes.getHashData().keys();
		while (enumerationAPIDataTypes.hasMoreElements()) {
			String dataTypesPackage= enumerationAPIDataTypes.nextElement();
			if (dataTypesPackage.contains(packageName)){
				return true;
			}
		}
		return false;
	}
/**
 * 	
 * @param Hashtable
 * containing The xsi:location
 */
	public void setHashLocation(Hashtable<String, String> Hashtable2) {
		hashLocation=Hashtable2;
		
	}
/**
 * 
 * @param Hashtable
 * containing The profiles Applications of Elment steroptypes
 */
		public void setHashSteriotypes(Hashtable Hashtable) {
			hashSteriotypes=Hashtable;
			
		}
		/**
		 * 
		 * @param Hashtable
		 * containing the XMLNS
		 */
		public void setHashXMLNS(Hashtable<String, String> Hashtable) {
			hashXMLNS=Hashtable;
			
		}
/**
 * 
 * @param boolean
 * true if the model is a project and false if the model is a XMI File
 */
		public void setProject(boolean b) {
			isProject=b;
			
		}
/**
 * 	
 * @param LibrariesTransformer
 * to transform Libraries
 */
		public void setLibrariesTransformer(
				LibrariesTransformer librariesTransformer) {
			this.librariesTransformer = librariesTransformer;
			
		}
		public void setModelTransformer(
				ModelTransformer modelTransformer) {
			this.modelTransformer=modelTransformer ;
		}
/**
 * 	
 * @param ProfilesTransformer
 * to transform Profiles
 */
		public void setProfilesTransformer(
				ProfilesTransformer profilesTransformer) {
			this.profilesTransformer = profilesTransformer;
		}
	/**
	 * 
	 * @param Vector
	 * containing All AppliedDataTypes
	 */
		public void setVecAppliedDataTypes(Vector vecAppliedDataTypes) {
			this.vecAppliedDataTypes=vecAppliedDataTypes;
			
		}
		/**
		 * set the vector containing All Libraries
		 * @param vecLib
		 */
		public void setVecLib(Vector<Librairie> vecLib) {
			this.vecLib = vecLib;
		}
		/**
		 * set the vector containing All profiles 
		 * @param vecProfiles
		 */
		public void setVecProfiles(Vector<Profiles> vecProfiles) {
			this.vecProfiles = vecProfiles;
		}
		public void setVectorAppliedProfiles(Vector<String> vectorAppliedProfiles) {
			this.vectorAppliedProfiles = vectorAppliedProfiles;
		}
		/**
		 * Checks whether the node is Banned or not
		 */
		private boolean isBannedUsage(Node node){
			if(node.getNodeName().equalsIgnoreCase("packagedElement") 
					&& 
							 ParseUtil.getAttributeFromNode(node, "xmi:type").equalsIgnoreCase("uml:Usage"))
						{
				if(ParseUtil.isAttributExist(node, "name")){
					return false;
				}else{					
					return true;
				}				
			}
			return false;
		}		
		private Hashtable<String , String > javaPackageAttributes= new Hashtable<String , String >();
		private Hashtable<String , String > javaxPackageAttributes= new Hashtable<String , String >();

		/**
		 * check if a 
		 * @param node has to be handled or not 
		 */

		public  boolean valideNode(Node node){
			// Refilled on every call. put overwrites the same keys, so each table always holds
			// exactly two entries.
			javaPackageAttributes.put("xmi:type", "uml:Package");
			javaPackageAttributes.put("name", "java");
			
			javaxPackageAttributes.put("xmi:type", "uml:Package");
			javaxPackageAttributes.put("name", "javax");

			if(
				(node.getNodeName().equalsIgnoreCase("#text"))||
				(node.getNodeName().equalsIgnoreCase("packageImport"))||						
				(node.getNodeName().equalsIgnoreCase("profileApplication"))||
				(ParseUtil.isNodeEqual(node, "uml:Package", "name", "MyProfiles"))||
				(ParseUtil.isAttributExist(node, "base_"))|| 
				(isBannedUsage(node)) ||
				(ParseUtil.isNodeEqual(node, "packagedElement", "xmi:type", "uml:InterfaceRealization")) ||
				(ParseUtil.isNodeEqual(node, "packagedElement", "xmi:type", "uml:Abstraction")) ||
				(ParseUtil.isNodeEqual(node, "packagedElement",javaPackageAttributes)) ||
				(ParseUtil.isNodeEqual(node, "packagedElement",javaxPackageAttributes)) ||
				(node.getNodeName().equalsIgnoreCase("eAnnotations"))
			){
				return false;			
			}
			else return true;
		}
		/**
		 * 
		 * @return IJavaProject
		 * project file to process
		 */
		public IJavaProject getJavaProject() {
			return javaProject;
		}
		public void setJavaProject(IJavaProject javaProject) {
			this.javaProject = javaProject;
		}
		public Vector<MappedUseCase> getVectorMapUseCase() {
			return vectorMapUseCase;
		}
		/**
		 * Sets a temp Vector containing The content of use cases from 
		 * the Original XMI, To be passed to ModelTransformer 
		 * @param vectorMapUseCase
		 */
		public void setVectorMapUsecase(Vector<MappedUseCase> vectorMapUseCase) {
			this.vectorMapUseCase = vectorMapUseCase;
		}
		public Vector<StateTransition> getVecStateTransition() {
			return vecStateTransition;
		}
		public void setVecStateTransition(Vector<StateTransition> stateTransition) {
			this.vecStateTransition = stateTransition;
		}
		public void setVecSubvertex(Vector<State> vecSubvertex) {
			this.vecSubvertex = vecSubvertex;		
		}
		/**
		 * Empty until the setters replace them. They are handed as-is to every ModelTransformer
		 * created in transforHeader.
		 */
		private Vector<String> BannedStateId= new Vector<String>();
		private Vector<String> BannedClassId= new Vector<String>();
		
		public void setBannedStateId(Vector<String> bannedId) {
			BannedStateId = bannedId;
		}
		
		public Vector<String> getBannedClassId() {
			return BannedClassId;
		}

		public void setBannedClassId(Vector<String> bannedClassId) {
			BannedClassId = bannedClassId;
		}

		
}
