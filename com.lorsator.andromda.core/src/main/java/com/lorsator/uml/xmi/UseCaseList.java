/*
 * Keeps use cases in a vector behind list-like accessors, and fills it from the stereotype tags
 * found directly under the document's first child. For each tag that carries an id, a base UseCase
 * and an activity attribute, buildUseCase creates a use case. It then runs findStateMachine, a
 * depth-first search of the whole document for a uml:StateMachine packagedElement whose name
 * equals the activity name, ignoring case. The search reports through the shared fields found and
 * stateMachineNode, which buildUseCase resets before each search. The ids of matched state
 * machines collect in usedIds.
 */
package com.lorsator.uml.xmi;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UseCaseList {
  private Vector<UseCase> useCases = new Vector<UseCase>();

  /**
   * Returns the backing vector itself, so changes made through it change this list.
   */
  public List<UseCase> getUseCases(){
    return this.useCases;
  }

  public UseCase getUseCase(int index) {
    return this.useCases.get(index);
  }

	public Iterator<UseCase> iterateUseCases() {
    return this.useCases.iterator();
  }


  public boolean isEmpty() {
    return this.useCases.isEmpty();
  }


  public boolean contains(UseCase c) {
    return this.useCases.contains(c);
  }


	public boolean containsAll(Collection<? extends UseCase> c) {
    return this.useCases.containsAll(c);
  }

 
  public int size() {
    return this.useCases.size();
  }


  public UseCase[] toArray() {
    UseCase[] array = new UseCase[this.useCases.size()];
    return this.useCases.toArray(array);
  }


	/**
	 * Delegates to Vector.toArray, which allocates a new array of the same runtime type when a is
	 * too small.
	 */
	public <T extends UseCase> T[] toTypedArray(T[] a) {
    return this.useCases.toArray(a);
  }

  public void insertUseCase(int index, UseCase eObject) {
    this.useCases.add(index, eObject);
  }


  public boolean addUseCase(UseCase c) {
    return this.useCases.add(c);
  }


  /**
   * Returns the removed element; an index outside the list throws ArrayIndexOutOfBoundsException.
   */
  public Object removeUseCaseAt(int index) {
    return this.useCases.remove(index);
  }
 
  public boolean removeUseCase(UseCase c) {
    return this.useCases.remove(c);
  }


  public void clear() {
    this.useCases.clear();
  }

	/**
	 * Replaces the backing vector with the one given; later changes to either are shared.
	 */
	public void setUseCases(Vector<UseCase> useCases) {
		this.useCases = useCases;
	}

	private  Vector <String> usedIds = new Vector<String>();
	private  Node stateMachineNode ;

	public Vector<UseCase> parseUseCases(Document document){

		Vector nodes ;
		Node node ;
		try{
			// Only direct children of the document's first node are examined, and deeper tags are
			// not reached.
			nodes = XmlUtil.getChildElementsByName(document.getFirstChild(), "AndroMDAProfilePresentation_1:AndroMDAProfilePresentation__andromda_presentation_usecase_activity") ;
			if(nodes != null && nodes.size() != 0){	
				for(int index = 0; index < nodes.size(); index++){
					node = (Node)nodes.get(index);
					// hasAttribute also accepts attribute names that merely contain the text, so a
					// tag can pass here while the exact-name read in buildUseCase finds nothing.
					if(XmlUtil.hasAttribute(node,XmlUtil.XMI_ID) 
					&& XmlUtil.hasAttribute(node,XmlUtil.BASE_PREFIX+ "UseCase") 
					&& XmlUtil.hasAttribute(node,"andromda_presentation_usecase_activity")){
						UseCase uc  = buildUseCase(node,document);
					    addUseCase(uc);
					}else{
						// The checks run in this order, so only the first missing attribute of a
						// tag is reported.
						if(!XmlUtil.hasAttribute(node,XmlUtil.XMI_ID)){
							System.out.println("[ Warning ] --  The attribute \""+XmlUtil.XMI_ID+"\" cannot be found in the \"andromda_presentation_usecase_activity\" stereotype's Tag. "
									+ "That is caused by an export dysfunction. In case where the problem persists after re-exportation, please contact the team of support.");

						}else if(!XmlUtil.hasAttribute(node,XmlUtil.BASE_PREFIX+ "UseCase")){
							System.out.println("[ Warning ] --  The attribute \""+XmlUtil.BASE_PREFIX+ "UseCase" 
									+ "\" cannot be found in the \"andromda_presentation_usecase_activity\" stereotype's Tag. "
								    + "That is caused by an export dysfunction. In case where the problem persists after re-exportation, please contact the team of support.");

						}else if(!XmlUtil.hasAttribute(node, "andromda_presentation_usecase_activity")){
							System.out.println("[ Warning ] --  The attribute \"andromda_presentation_usecase_activity\", essential for the beacon of the stereotype \"andromda_presentation_usecase_activity"+
									"\" whose id is "+XmlUtil.getAttributeValue(node, XmlUtil.XMI_ID)+", cannot be found. that is caused by a dysfunction of export or a misuse.");
						}

					}
				
				}
			}
			
			
		}catch (Exception e) {
			// An exception stops the loop; the use cases added before it are still returned.
			e.printStackTrace();
		}
		// Returns the backing vector, so each further call appends to the same list.
		return useCases ;
	}

	public UseCase buildUseCase(Node useCaseStereotypeTag , Document document ){
		UseCase usecase  = new UseCase();
		try {
			usecase.setId(XmlUtil.getAttributeValue(useCaseStereotypeTag, XmlUtil.XMI_ID));	
			usecase.setUseCaseId(XmlUtil.getAttributeValue(useCaseStereotypeTag,XmlUtil.BASE_PREFIX+"UseCase"));
			
			// Both flags must be cleared, or a match from the previous use case would stop the new
			// search at once.
			found = false ;
			stateMachineNode = null ;
			usecase.setActivityName(XmlUtil.getAttributeValue(useCaseStereotypeTag, "andromda_presentation_usecase_activity"));
			// The search starts at the document node, so state machines at any depth are found, in
			// document order.
			findStateMachine(document, XmlUtil.getAttributeValue(useCaseStereotypeTag, "andromda_presentation_usecase_activity"));
			
			if(stateMachineNode !=null){
				usecase.setStateMachine(stateMachineNode);
				usedIds.add(XmlUtil.getAttributeValue(stateMachineNode , XmlUtil.XMI_ID));
				usecase.setStateMachineId(XmlUtil.getAttributeValue(stateMachineNode , XmlUtil.XMI_ID));
			}else{	 
				System.out.println("[ Warning ]-- The name "+XmlUtil.getAttributeValue(useCaseStereotypeTag, "andromda_presentation_usecase_activity")+
								   " of the specified UseCase is untraceable in the model. ");
			}

		} catch (Exception e) {
			// An exception here leaves the use case only partly filled, and it is still returned
			// and added by the caller.
			e.printStackTrace() ;
			}
		
		return usecase ;
	}
	
	public boolean found = false ;
	/**
	 * Preorder search that stops at the first match, e.g. activity "Checkout" matches a
	 * packagedElement with xmi:type "uml:StateMachine" and name "checkout". A matching element
	 * without a name attribute makes getAttributeValue throw NullPointerException, which reaches
	 * the catch in buildUseCase.
	 */
	private void findStateMachine(Node root ,String name ){
		
		if(!found){
			
			if((XmlUtil.hasTagWithAttributeValue(root, "packagedElement", XmlUtil.XMI_TYPE, "uml:StateMachine")) ){
				if(XmlUtil.getAttributeValue(root, XmlUtil.NAME).equalsIgnoreCase(name)){
					stateMachineNode = root ;
					found = true ;
				}
			}
		}	
		if(!found){
			if(root.hasChildNodes()){
			NodeList list = root.getChildNodes() ;
				for(int j=0 ; j<list.getLength() ;j++){					
					if (!found){
						findStateMachine(list.item(j) , name);
					}else{
						// Setting j to the length ends the loop once a deeper call has found the
						// match.
						j=list.getLength();
					}
				}							
			}
		}
	}

	public Vector<String> getUsedIds() {
		return usedIds;
	}

	public void setUsedIds(Vector<String> usedIds) {
		this.usedIds = usedIds;
	}
  }
