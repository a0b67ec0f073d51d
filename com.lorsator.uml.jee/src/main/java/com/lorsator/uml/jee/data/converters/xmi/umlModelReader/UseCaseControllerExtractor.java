/*
 * Reads presentation controller stereotype tags from an XMI DOM document and turns each complete
 * tag into a UseCaseController. It works out two links for each one: the use case's xmi:id, found
 * by name, and the class node, found by the base_Class id. getAllUseCaseController collects the
 * tags under the document's first child and builds one controller per tag that has xmi:id,
 * base_Class and the use case name. getUseCaseControllerFromNode resets the fields shared by two
 * independent depth-first searches, getUseCaseId and getClassNode, and each search has its own
 * flag. The controller list and BannedId keep growing across calls, and each resolved class id is
 * recorded in BannedId.
 */
package com.lorsator.uml.jee.data.converters.xmi.umlModelReader;

import com.lorsator.uml.jee.data.converters.xmi.tools.ParseUtil;
import com.lorsator.uml.jee.data.converters.xmi.uml.pojos.UseCaseController;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UseCaseControllerExtractor {
	
	/**
	 * Backing list shared by the accessors below. getAllUseCaseController appends to it without
	 * clearing it first.
	 */
	private Vector<UseCaseController> useCaseController;
	public UseCaseControllerExtractor()
	{
		useCaseController=new Vector<UseCaseController>();
	}

	public Vector<UseCaseController> getUseCaseController() {
		return useCaseController;
	}

	public UseCaseController getUseCaseController(
			int index) {
		return useCaseController.get(index);
	}

	public Iterator<UseCaseController> useCaseControllerIterator() {
		return useCaseController.iterator();
	}

	public boolean isUseCaseControllerEmpty() {
		return useCaseController.isEmpty();
	}

	public boolean containsUseCaseController(
			UseCaseController UseCaseController) {
		return useCaseController.contains(UseCaseController);
	}

	public boolean containsAllUseCaseController(
			Collection<? extends UseCaseController> useCaseController) {
		return this.useCaseController.containsAll(useCaseController);
	}

	public int useCaseControllerSize() {
		return useCaseController.size();
	}

	public UseCaseController[] useCaseControllerToArray() {
		return useCaseController.toArray(new UseCaseController[useCaseController
				.size()]);
	}

	public <T extends UseCaseController> T[] useCaseControllerToArray(
			 T[] useCaseController) {

		return this.useCaseController.toArray(useCaseController);
	}

	public void addUseCaseController(int index,
			UseCaseController UseCaseController) {
		useCaseController.add(index, UseCaseController);
	}

	public boolean addUseCaseController(UseCaseController UseCaseController) {
		return useCaseController.add(UseCaseController);
	}

	public Object removeUseCaseController(int index) {
		return useCaseController.remove(index);
	}

	public boolean removeUseCaseController(UseCaseController UseCaseController) {
		return useCaseController.remove(UseCaseController);
	}

	public void clearUseCaseController() {
		useCaseController.clear();
	}

	/**
	 * Replaces the backing list, so later extraction appends to the supplied vector.
	 */
	public void setUseCaseController(Vector<UseCaseController> useCaseController) {
		this.useCaseController = useCaseController;
	}

	/**
	 * Collects the base_Class id of each controller whose class node was found.
	 */
	private Vector<String> BannedId=new Vector<String>();
	private Node ClassNode;
	/**
	 * There is no try/catch here, so an exception thrown during extraction leaves this method, and
	 * controllers added before it stay in the list.
	 */
	public Vector<UseCaseController> getAllUseCaseController(Document doc){

				
		
		Vector UseCaseControllerVector = null;
		UseCaseControllerVector = ParseUtil.getNodesFromNode(doc.getFirstChild(),"AndroMDAProfilePresentation_1:AndroMDAProfilePresentation__andromda_presentation_controller_usecase");
		if(UseCaseControllerVector!= null && UseCaseControllerVector.size() != 0){
			for (int i=0; i<UseCaseControllerVector.size(); i++){
				Node nodeUseCaseController = (Node) UseCaseControllerVector.get(i);
				// All three attributes are required. If any is missing, the nested checks below
				// print one warning for the first missing attribute only.
				if ( ParseUtil.isAttributExist(nodeUseCaseController, "xmi:id") && ParseUtil.isAttributExist(nodeUseCaseController, "base_Class") && ParseUtil.isAttributExist(nodeUseCaseController, "andromda_presentation_controller_usecase") ){
				addUseCaseController(getUseCaseControllerFromNode (nodeUseCaseController, doc));}
				else{
					if (!ParseUtil.isAttributExist(nodeUseCaseController, "xmi:id")){
						System.out.println("[ Warning ] --  The attribute \"xmi:id\" cannot be found in the \"andromda_presentation_usecase_activity\" stereotype's Tag. That is caused by an export dysfunction. In case where the problem persists after re-exportation, please contact the team of support.");}
						else {
							if (!ParseUtil.isAttributExist(nodeUseCaseController, "base_Class"))
							{System.out.println("[ Warning ] --  The attribute \"base_Class\" cannot be found in the \"andromda_presentation_usecase_activity\" stereotype's Tag. That is caused by an export dysfunction. In case where the problem persists after re-exportation, please contact the team of support.");}
							else {
								if (!ParseUtil.isAttributExist(nodeUseCaseController, "andromda_presentation_controller_usecase")){
									System.out.println("[ Warning ] --  The attribute \"andromda_presentation_controller_usecase\", essential for the beacon of the stereotype's Tag \"andromda_presentation_controller_usecase\" whose id is "+ParseUtil.getAttributeFromNode (nodeUseCaseController, "xmi:id")+", cannot be found. that is caused by a dysfunction of export or a misuse.");}}}											
							}							
		}}
			// Returns the same list object as getUseCaseController(), so repeated calls add
			// duplicate controllers.
			return useCaseController;
		}
	

	public UseCaseController getUseCaseControllerFromNode(Node node, Document doc){
		 this.ClassNode=null;
		 // Resetting Id keeps a failed lookup from inheriting the previous controller's result.
		 // For example, if controller A resolves use case "Login" to "_u1" and controller B names
		 // "Missing", B gets "" rather than "_u1".
		 this.Id="";
		 foundid=false;
		 found=false;
		 UseCaseController Controller=new UseCaseController();
		//set the Id
		Controller.setId(ParseUtil.getAttributeFromNode(node, "xmi:id"));
		Controller.setIdClass(ParseUtil.getAttributeFromNode(node, "base_Class"));
		Controller.setUseCaseName(ParseUtil.getAttributeFromNode(node, "andromda_presentation_controller_usecase"));
		// Searches the whole document for a uml:UseCase packagedElement whose name matches,
		// ignoring case. The result is left in the Id field.
		getUseCaseId(doc, ParseUtil.getAttributeFromNode(node, "andromda_presentation_controller_usecase"));
		// The use case id is empty when no use case of that name exists; no warning is printed for
		// that case.
		Controller.setIdUseCase(Id);
		this.getClassNode(doc,ParseUtil.getAttributeFromNode(node, "base_Class"));
		if (this.ClassNode!=null){Controller.setClassNode(this.ClassNode);
		// The recorded id is the base_Class value, which matches the found node's xmi:id only up
		// to case, because the search ignores case.
		this.BannedId.add(Controller.getIdClass());}
		else System.out.println("[ Warning ]-- The name "+ParseUtil.getAttributeFromNode(node, "andromda_presentation_usecase_activity")+" of the specified State Machine is untraceable in the model. ");

		return Controller;
		
	}

boolean found=false;
// depth-first search for the packagedElement with the given xmi:id; stops at the first match
private void getClassNode(Node node, String idClass) {
			node.getNodeName().equalsIgnoreCase("#text");
			// Any packagedElement counts here, whatever its xmi:type, as long as its xmi:id
			// matches idClass, ignoring case.
			if (!found && (node.getNodeName().equalsIgnoreCase("packagedElement")  && ParseUtil.getAttributeFromNode(node, "xmi:id").equalsIgnoreCase(idClass) )){
				
				this.ClassNode=node;found=true;}
			
			// After the first match, the found flag stops both the descent and the loops over
			// remaining siblings.
			if (!found && node.hasChildNodes()){NodeList list=node.getChildNodes();
			for (int i=0; i<list.getLength();i++){
				if (!found){Node node2=list.item(i);
				getClassNode(node2,idClass);}
				else i=list.getLength();
			}
		}
}
/**
 * Result field of getUseCaseId. It stays "" when no use case matches.
 */
private String Id="";
boolean foundid=false;
// depth-first search for the use case with the given name; stores its xmi:id
private void getUseCaseId(Node node, String UseCaseName) {
		// The first use case in document order whose name matches, ignoring case, supplies the id.
		// Later matches are not visited.
		if (!foundid && ParseUtil.isNodeEqual(node, "packagedElement", "xmi:type", "uml:UseCase") && ParseUtil.getAttributeFromNode(node, "name").equalsIgnoreCase(UseCaseName) ){this.Id=ParseUtil.getAttributeFromNode(node, "xmi:id");foundid=true;}
		
		if (!foundid && node.hasChildNodes()){NodeList list=node.getChildNodes();
		for (int i=0; i<list.getLength();i++){
			if (!foundid){Node node2=list.item(i);
			getUseCaseId(node2,UseCaseName);}
			else i=list.getLength();
		}
	}
}
public Vector<String> getBannedId() {
	return BannedId;
}

public void setBannedId(Vector<String> bannedId) {
	BannedId = bannedId;
}



}
