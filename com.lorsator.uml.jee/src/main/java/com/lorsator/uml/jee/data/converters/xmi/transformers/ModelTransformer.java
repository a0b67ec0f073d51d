package com.lorsator.uml.jee.data.converters.xmi.transformers;

import com.lorsator.uml.jee.data.converters.xmi.tools.ParseUtil;
import com.lorsator.uml.jee.data.converters.xmi.uml.pojos.DataTypes;
import com.lorsator.uml.jee.data.converters.xmi.uml.pojos.MappedUseCase;
import com.lorsator.uml.jee.data.converters.xmi.uml.pojos.MultiDimensionType;
import com.lorsator.uml.jee.data.converters.xmi.uml.pojos.State;
import com.lorsator.uml.jee.data.converters.xmi.uml.pojos.StateTransition;

import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class used to parse model
 */
public class ModelTransformer {

	/**
	 * The java project from the selected project
	 */
	private IJavaProject javaProject;
	
	/**
	 * Contains the StateTransitions (balise : stateToState) of the file pojo 
	 */
	private Vector<StateTransition> vecStateTransition= new Vector<StateTransition>();
	
	/**
	 * Contains the UseCases in diagram of the file pojo
	 */
	private Vector<MappedUseCase> vectorMapUseCase= new  Vector<MappedUseCase>();
	
	private Hashtable<String,MultiDimensionType> hashMultiDimTypes = new Hashtable<String, MultiDimensionType>();
	
	private Vector<State> vecSubvertex= new Vector<State>();
	
	/**
	 * Contains all Steriotypes
	 */
	private Hashtable hashStereotypes= new Hashtable();
	
	/**
	 * Contains all applied data types
	 */
	private Vector vecAppliedDataTypes = new Vector();
	
	/**
	 * Contains the banned state ids of element
	 */
	private Vector<String> BannedStateId = new Vector<String>();
	/**
	 * Contains the banned class ids of element
	 */
	private Vector<String> BannedClassId = new Vector<String>();
	
	/**
	 * Contains all dataTypes
	 */
	private Hashtable<String,DataTypes> hashData;
	
	/**
	 * Init class
	 * @param doc
	 */
	public ModelTransformer(Document doc){
		// Field initializers run before the constructor body, so hashMappingBalise already exists
		// here even though it is declared further down.
		initHashMappingBalise();
		dataTypesTransformer = new DataTypesTransformer(doc);
	}

	/**
	 * Contains balise from the old version with its mapping to the new one
	 */
	private Hashtable<String,String> hashMappingBalise= new Hashtable<String,String>();;
	
	/**
	 * Manage steriotypes
	 */
	private StereotypesTransformer stereotypesTransformer= new StereotypesTransformer();
	
	/**
	 * Manage dataTypes
	 */
	private DataTypesTransformer dataTypesTransformer;
		
	/**
	 * Init the hashMappingBalise.
	 */
	public void initHashMappingBalise(){	
		// Keys are source tag names and values the names written out; transformBalise copies any
		// tag not listed here unchanged.
		hashMappingBalise.put("packagedElement", "ownedMember");
		hashMappingBalise.put("appliedProfile","importedProfile");
		hashMappingBalise.put("returnResult","ownedParameter");
	}	
	
	 /**
	  * Insert the right balise if needed (is the modified is from the old format so the balise has to change)
	  * 
	  * Return value or return null 
	  * @param doc
	  * @param node
	  * @param isEffect
	  * @return
	  */
	public Element insertBalise(Document doc,Node node,boolean isEffect){	
		// Returning null drops the node and its whole subtree. The checks run in order: an
		// ownedParameter inside an effect becomes "parameter" before the direction="return" test
		// is reached.
		IType type=null;
		try {
			//if effect : parameter is transform in parameter (not ownedParam...)
				if(isEffect && node.getNodeName().equalsIgnoreCase("ownedParameter")){ 
					return doc.createElement("parameter");
				}
				//if ownedParam && direction==return=> create a return param
				else if(ParseUtil.isNodeEqual(node, "ownedParameter", "direction", "return")){
							return insertReturnParameter(doc);
						}
						else if(node.getNodeName().startsWith("uml:")){
									Element newElement= doc.createElement("ownedMember");
									newElement.setAttribute("xmi:type",node.getNodeName());
									
									return newElement;
						     }
							 //if node generalization 
							 else if(node.getNodeName().equalsIgnoreCase("generalization")){
										//if existe attribut general
										if(ParseUtil.isAttributExist(node, "general")){
											// getQualifyedName joins package and name with a dot,
											// so a null package gives a string such as "null.Foo",
											// which the startsWith("null") test catches.
											String genIdElement =ParseUtil.getAttributeFromNode(node, "general");
											//get qualified name of general ID
											String qualifyedName= getQualifyedName(genIdElement,vecAppliedDataTypes);
											//if qualified name exists 
											if (qualifyedName!=null){ 
												//if package is null, keep the generalization
												if(qualifyedName.startsWith("null")){ 
													return doc.createElement(transformBalise(node.getNodeName()));}
												else{
														//search if type exists
														type=javaProject.findType(qualifyedName,new NullProgressMonitor());
														//if class is a jar we do not generalization 
														if(type==null || !type.isBinary()){															
															return doc.createElement(transformBalise(node.getNodeName()));}
														else
															return null;	
												    }
											}
											else
												return  null;
										}
										else
						                   return null;			
								 }
								 else{
									 //manage simple Balise 
								 		 return doc.createElement(transformBalise(node.getNodeName()));
								 }
			} catch (JavaModelException e) {
				// A lookup failure drops the node, just as an unresolved general id does.
				e.printStackTrace();
			return null;
			}			
		}
	
	/**  
	 * Has source node a returnResult
	 * @param nodeSource
	 * @return
	 */
	public boolean hasReturnParameter(Node nodeSource){
		
			// Returns true only if at least one ownedParameter child has direction="return".
			if(ParseUtil.isNodeExist(nodeSource, "ownedParameter")){
				Vector  VecParameter=ParseUtil.getNodesFromNode(nodeSource, "ownedParameter");
				for(int i=0;i<VecParameter.size();i++){
					if (ParseUtil.isAttributExist((Node)VecParameter.get(i), "direction", "return")){
							return true;
						}
				}
				return false;
			}
			else
				return false;	
	}
		
	/**
	 * Insert ReturnResult Balise
	 * @param doc
	 * @return
	 */
	public Element insertReturnParameter(Document doc){
			// Each call builds a new element with a fresh random xmi:id, but the name and the type
			// href are always the same.
			Element newElement= doc.createElement("returnResult");
			newElement.setAttribute("xmi:id",ParseUtil.getRandomString());
			newElement.setAttribute("name", "ReturnResultParameter1");
			newElement.setAttribute("direction","return");
			Element newChild =doc.createElement("type");
			newChild.setAttribute("xmi:type","uml:PrimitiveType");
			String href= "pathmap://m2repository/org/andromda/profiles/emf/uml2/andromda-profile-datatype/3.2-SNAPSHOT/andromda-profile-datatype-3.2-SNAPSHOT.uml2#_pg7wYhiHEduGO9US2WjLjg";
			newChild.setAttribute("href",href);
			newElement.appendChild(newChild);
			
			return newElement;
	}
	/**
	 * Give for the old naming of appliedProfile and packageElement the new naming.
	 * @param BaliseName
	 * @return
	 */
	public String transformBalise(String BaliseName){
		// The three default entries are put back on every call, so they win over any other value
		// for those keys in a map given through setHashMappingBalise.
		initHashMappingBalise();
		if(hashMappingBalise.get(BaliseName)==null){
			return BaliseName;
		}
		else
			return hashMappingBalise.get(BaliseName);
	}
	
	/**
	 * Builds an ownedStateMachine from the activity mapped to this use case id. It copies the
	 * activity's attributes except xmi:type, then adds the controller class and the activity's
	 * non-text children. Returns null when no mapping matches; if several match, only the last one
	 * built is returned.
	 */
	public Element manageUseCase(Document doc,String Id){
		Element newElement=null; 
	
		for(int i=0;i<vectorMapUseCase.size();i++){
				if(vectorMapUseCase.get(i).getUseCaseActivity().getIdUseCase().equalsIgnoreCase(Id)){
					Node nodeActivity =vectorMapUseCase.get(i).getUseCaseActivity().getNode();
					Node nodeController= vectorMapUseCase.get(i).getUseCaseController().getClassNode();
					newElement=doc.createElement("ownedStateMachine");
					NamedNodeMap namedNodeMap=nodeActivity.getAttributes();
					for(int j=0;j<namedNodeMap.getLength();j++){
						if(!namedNodeMap.item(j).getNodeName().equalsIgnoreCase("xmi:type")){
							newElement.setAttribute(namedNodeMap.item(j).getNodeName(), namedNodeMap.item(j).getNodeValue());
						}
					}
					// Passing "nestedClassifier" forces the tag name and exempts the controller
					// class from the BannedClassId filter in transformModel.
					Element child=transformModel(idElement, doc, nodeController,"nestedClassifier");
					newElement.appendChild(child);	
					NodeList nodeList= nodeActivity.getChildNodes();
					for(int j=0;j<nodeList.getLength();j++){
						if(!nodeList.item(j).getNodeName().equalsIgnoreCase("#text")){
							Element activityChild=transformModel(idElement, doc, nodeList.item(j),"");
							if (activityChild!=null)
								newElement.appendChild(activityChild);
						}
					}
			}
		}
		return newElement;
	}

	/**
	 * Contains ids of the elements currently being transformed
	 */
	private Vector idElement= new Vector();
	private int i=0;
	
	/**
	 * If node is state insert incomming and outgoing link
	 * @param nodeSource
	 * @param newElement
	 */
	private void insertIncommingOutGoing(Node nodeSource,Element newElement){
		//if the source node is a state 
		if(nodeSource.getNodeName().equalsIgnoreCase("subvertex")){
			//get id
			String idState=ParseUtil.getAttributeFromNode(nodeSource,"xmi:id");
			// Ids are joined with a trailing space each; for example, outgoing ids t1 and t2 give
			// "t1 t2 ". An attribute is written only when its list is non-empty.
			for (int i=0;i<vecSubvertex.size();i++){
				//find the state 
				if(vecSubvertex.get(i).getId().equalsIgnoreCase(idState)){
					StringBuffer outGoing= new StringBuffer();
					StringBuffer inComming= new StringBuffer();
					//build the outgoing link
					for(int j=0;j<vecSubvertex.get(i).getVecOutGoing().size();j++){
						outGoing.append(vecSubvertex.get(i).getVecOutGoing().get(j)+" ");
					}
					//build the incomming link
					for(int j=0;j<vecSubvertex.get(i).getVecInComming().size();j++){
						inComming.append(vecSubvertex.get(i).getVecInComming().get(j)+" ");
					}
					//set attribute
					if(outGoing.toString().length()!=0){
						newElement.setAttribute("outgoing",outGoing.toString());
					}
					if(inComming.toString().length()!=0){
						newElement.setAttribute("incoming",inComming.toString());
					}
				}
			}
		}

	}
	
	/**
	 * If the source effect is in an effect balise
	 */
	boolean isEffect=false;
	/**
	 * Method to transform node 
	 * @param vector : not used
	 * @param doc : document building
	 * @param nodeSource : the node to transform
	 * @param optionalNodeName : optionel node name used for transformation
	 * @return
	 */
	 public Element transformModel(Vector vector,Document doc, Node nodeSource,String optionalNodeName){

		 NamedNodeMap currentNodeListAttributes=null;
	     NodeList currentNodeListeChildren = null;
		 boolean isNotEmpty=true;
		 Element newElement=null;
		 //if there is a need to transform the source node name 
		 if (optionalNodeName!=null && !optionalNodeName.equals("")){
			 // A non-empty optionalNodeName replaces the tag name outright and skips the renaming
			 // rules in insertBalise.
			 newElement =doc.createElement(optionalNodeName);}
		 else{
			 //manage the balise (change old named)
			 newElement =insertBalise(doc, nodeSource,isEffect);	
		 	}
		 //if"keep the node" 
		 if (newElement!=null){
			 currentNodeListAttributes=nodeSource.getAttributes();
			 currentNodeListeChildren = nodeSource.getChildNodes();
			 //manage incommming outgoing bound for states
			 insertIncommingOutGoing(nodeSource, newElement);
			 //check if it us effect source
			 if(nodeSource.getNodeName().equalsIgnoreCase("effect")){
					// While an effect subtree is being transformed, every ownedParameter below it
					// becomes "parameter". The flag is a shared field and is reset only when this
					// effect finishes.
					isEffect=true;
			 }

	
			 
			 //if usecase
			 if(ParseUtil.isNodeEqual(nodeSource, "packagedElement", "xmi:type", "uml:UseCase")
									&& ParseUtil.isAttributExist(nodeSource,"xmi:id")){
							Element node =manageUseCase(doc,ParseUtil.getAttributeFromNode(nodeSource, "xmi:id"));
							if (node!=null)
								newElement.appendChild(node);
			 }
			 //if exist steriotype + add steriotype
			 boolean hasSteriotype=false;
			 //if exist dataTypes
			 boolean hasDataType=false;
			 String idElementData=null;
			 boolean hasId=true;
			 
			 	// Banned ids return before the id is pushed onto idElement, which keeps the push
			 	// at this level matched by the pop after the children. optionalNodeName must be
			 	// non-null when BannedClassId is not empty.
			 	if(ParseUtil.isAttributExist(nodeSource,"xmi:id")){
						//if state id is banned
				 		for(int i=0;i<BannedStateId.size();i++){
							if(ParseUtil.getAttributeFromNode(nodeSource, "xmi:id").equalsIgnoreCase(BannedStateId.get(i)))
								return null;
						}
				 		//if id is banned
				 		for(int i=0;i<BannedClassId.size();i++){
				 			if(!optionalNodeName.equalsIgnoreCase("nestedClassifier") && (ParseUtil.getAttributeFromNode(nodeSource, "xmi:id"))
				 					.equalsIgnoreCase(BannedClassId.get(i)))
								return null;
						}
						//if not banned add to list
						idElement.add(ParseUtil.getAttributeFromNode(nodeSource, "xmi:id"));
			 	}
			 	else
			 		hasId=false;	

			 	//for every attchibutes
			 	for(int i=0;i< currentNodeListAttributes.getLength();i++){
					//if xmi id 
			 			if(currentNodeListAttributes.item(i).getNodeName().equals("xmi:id")){
							//if exist Steriotype 	
			 					hasSteriotype=stereotypesTransformer.hasSteriotype(hashStereotypes, currentNodeListAttributes.item(i));
			 			}
			 			//if usage => dependency
						if(nodeSource.getNodeName().equalsIgnoreCase("packagedElement") && currentNodeListAttributes.item(i).getNodeName().equalsIgnoreCase("xmi:type") && currentNodeListAttributes.item(i).getNodeValue().equalsIgnoreCase("uml:Usage")){
								// Only the packagedElement's xmi:type is rewritten; its other
								// attributes go through the remaining branches.
								newElement.setAttribute("xmi:type", "uml:Dependency");
						}//unbounded multiplicity
						else if (currentNodeListAttributes.item(i).getNodeName().equals("value") && currentNodeListAttributes.item(i).getNodeValue().equals("*")){
										// Any attribute named value holding "*" is written as -1,
										// the unbounded multiplicity.
										newElement.setAttribute("value", "-1");
						}//check if dataType
						else if (currentNodeListAttributes.item(i).getNodeName().equals("type")){
							    	// The type attribute is not copied here; it is resolved after
							    	// the loop, using the id on top of idElement.
							    	idElementData=currentNodeListAttributes.item(i).getNodeValue();
									hasDataType=true;
						}//change path map
						else if (currentNodeListAttributes.item(i).getNodeName().equals("href")){
									// The top of idElement is the id of this node, or of the
									// nearest enclosing node that has an xmi:id.
									newElement.setAttribute(currentNodeListAttributes.item(i).getNodeName(), dataTypesTransformer.transformPathMap(currentNodeListAttributes.item(i).getNodeValue(),(String)idElement.get(idElement.size()-1)));
							     }				
						//if packagedElement with uml package => name=unnamed
						else if(currentNodeListAttributes.item(i).getNodeName().equals("name")
							    	 && currentNodeListAttributes.item(i).getNodeValue().equals("")
									 && ParseUtil.isNodeEqual(nodeSource,"packagedElement","xmi:type","uml:Package")){
												// Only an empty name on a uml:Package becomes
												// "unnamed"; any other name is copied in the last
												// branch.
												newElement.setAttribute(currentNodeListAttributes.item(i).getNodeName(), "unnamed");
						}//remove attribut
						else if (currentNodeListAttributes.item(i).getNodeName().equals("clientDependency")
									||currentNodeListAttributes.item(i).getNodeName().equals("raisedException")
									||(nodeSource.getNodeName().equalsIgnoreCase("effect")
									&& currentNodeListAttributes.item(i).getNodeName().equalsIgnoreCase("xmi:type")))
						{}//other attributes
						else{
							// Reached only by attributes that no branch above handled.
							// clientDependency, raisedException and an effect's xmi:type fall into
							// the empty branch and are dropped.
							newElement.setAttribute(currentNodeListAttributes.item(i).getNodeName(), currentNodeListAttributes.item(i).getNodeValue());
						}
					}
			 	//has Steriotype
			 	if(hasSteriotype){
									newElement.appendChild(stereotypesTransformer.insertSteriotype(hashStereotypes, doc, (String)idElement.get(idElement.size()-1)));
								}
			 	//has dataType=> if data type from external project add element
			 	if(hasDataType){	
			 						DataTypes dataTypes=dataTypesTransformer.getDataTypes(vecAppliedDataTypes,idElementData,(String)idElement.get(idElement.size()-1));
			 						// A data type with a non-empty package is added as a child
			 						// element; otherwise the type attribute is set to the resolved
			 						// id.
			 						if(dataTypes.getNamePackage()!=null && !dataTypes.getNamePackage().equals("")){
			 							newElement.appendChild(dataTypesTransformer.insertDataType(doc, dataTypes));
			 						}
			 						else{
			 							//set the good type id
			 							newElement.setAttribute("type",dataTypes.getId());
			 						}
			 					}
				//if ownedOperation and ReturnResult not exist => add ownedParam returnResult
				if(nodeSource.getNodeName().equalsIgnoreCase("ownedOperation")){
					// This makes sure every converted ownedOperation carries a return parameter,
					// either copied from the source or generated.
					if(!hasReturnParameter(nodeSource)){
							newElement.appendChild(insertReturnParameter(doc));
					}
				}
			
				int i=0;
				// Children are handled in document order. A text child ending in a space is
				// skipped; any other text replaces the element's text content through
				// setTextContent.
				while(isNotEmpty){
							if(i<currentNodeListeChildren.getLength()){
									//if children's node 
									if(!currentNodeListeChildren.item(i).getNodeName().equalsIgnoreCase("#text")){
										 Element element=transformModel( idElement, doc, currentNodeListeChildren.item(i),"");
										 	if (element!=null){
										 		newElement.appendChild(element);
								 			   	  }									  											
									  }else{//if text node
											 if (!currentNodeListeChildren.item(i).getNodeValue().endsWith(" ")){
												 newElement.setTextContent(currentNodeListeChildren.item(i).getNodeValue());  
												}
										}
								   
									i++;
							}else{
									// The pop happens only after all children are done, so every
									// descendant sees this node's id on top of idElement.
									if(hasId)
										  idElement.remove(idElement.size()-1);
									i=0;
								    isNotEmpty=false;
								    //check if is aeffect => reinit to false
								    if(nodeSource.getNodeName().equalsIgnoreCase("effect")){
										isEffect=false;
								    }	
							      }
				   }//fin while
				return newElement;
			}//fin keep node
		 // A dropped effect node still clears the flag, so its ownedParameters do not affect later
		 // siblings.
		 if(nodeSource.getNodeName().equalsIgnoreCase("effect")){
			    isEffect=false;
		 }	
		 return null;
	}
	 
		/*GETTER AND SETTER*/
	 
	 /**
	  * @return hashMappingBalise : contains old and new naming of tag
	  */
		 public Hashtable<String, String> getHashMappingBalise() {
			return hashMappingBalise;
		}
		    /**
		     * @param dataTypesTransformer
		     */
		    public void setDataTypesTransformer(DataTypesTransformer dataTypesTransformer){
		    	this.dataTypesTransformer=dataTypesTransformer;
		    }
		 /**
		  * To set the hashtable
		  * @param hashMappingBalise : containing old and new naming
		  */
		    public void setHashMappingBalise(
					Hashtable<String, String> hashMappingBalise) {
				this.hashMappingBalise = hashMappingBalise;
			}
		  /**
		   * @param stereotypesTransformer : class for manipulate steriotype
		   */
			public void setStereotypesTransformer(
					StereotypesTransformer stereotypesTransformer) {
				this.stereotypesTransformer = stereotypesTransformer;
			}
			
			/**
			 * Linear search by exact id. Returns null when nothing matches, and insertBalise then
			 * drops the generalization.
			 */
			private String getQualifyedName(String genIdElement,Vector vecdatas){
				 for(int i=0;i<vecdatas.size();i++){
					 DataTypes dataTypes=(DataTypes) vecdatas.get(i);
					 if(dataTypes.getId().equals(genIdElement))
						 return dataTypes.getNamePackage()+"."+dataTypes.getName();
				 }
				 return null;
			}
			
			public Hashtable<String,DataTypes> getHashData() {
				return hashData;
			}

			public void setHashData(Hashtable<String,DataTypes> hashData) {
				this.hashData = hashData;
			}

			public IJavaProject getJavaProject() {
				return javaProject;
			}

			public void setJavaProject(IJavaProject javaProject) {
				this.javaProject = javaProject;
			}

			public void setMapUseCaser(Vector<MappedUseCase> vectorMapUseCase) {
				this.vectorMapUseCase = vectorMapUseCase;
			}

			public Vector<StateTransition> getVecStateTransition() {
				return vecStateTransition;
			}

			public void setVecStateTransition(Vector<StateTransition> vecStateTransition) {
				this.vecStateTransition = vecStateTransition;
			}
			
			public void setVecSubvertex(Vector<State> vecSubvertex) {
				this.vecSubvertex = vecSubvertex;
			}

			public Hashtable getHashSteriotypes() {
				return hashStereotypes;
			}

			public void setHashSteriotypes(Hashtable hashSteriotypes) {
				this.hashStereotypes = hashSteriotypes;
			}
			
			public Vector getVecAppliedDataTypes() {
				return vecAppliedDataTypes;
			}

			public void setVecAppliedDataTypes(Vector vecAppliedDataTypes) {
				this.vecAppliedDataTypes = vecAppliedDataTypes;
			}

			public Vector<String> getBannedStateId() {
				return BannedStateId;
			}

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
