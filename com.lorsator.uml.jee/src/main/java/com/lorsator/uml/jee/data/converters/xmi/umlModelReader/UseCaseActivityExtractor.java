/*
 * Reads presentation use-case-activity stereotype tags from an XMI DOM document and turns each
 * complete tag into a UseCaseActivity tied to a state machine. getAllUseCaseActivity collects
 * every matching tag under the document's first child. Each tag that has all three required
 * attributes goes to getUseCaseActivityFromNode, which resets the shared search state and runs a
 * depth-first name search from the document root. The activity list and BannedId are fields that
 * keep growing across calls, and each found state machine's xmi:id is added to BannedId.
 */
package com.lorsator.uml.jee.data.converters.xmi.umlModelReader;

import com.lorsator.uml.jee.data.converters.xmi.tools.ParseUtil;
import com.lorsator.uml.jee.data.converters.xmi.uml.pojos.UseCaseActivity;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UseCaseActivityExtractor {
	
	/**
	 * Backing list shared by the accessors below and filled by getAllUseCaseActivity, which
	 * appends to it and does not clear it first.
	 */
	private Vector<UseCaseActivity> useCaseActivity;
	public UseCaseActivityExtractor()
	{
		useCaseActivity=new Vector<UseCaseActivity>();
	}

	public List<UseCaseActivity> getUseCaseActivity() {
		return useCaseActivity;
	}

	public UseCaseActivity getUseCaseActivity(
			int index) {
		return useCaseActivity.get(index);
	}

	public Iterator<UseCaseActivity> useCaseActivityIterator() {
		return useCaseActivity.iterator();
	}

	public boolean isUseCaseActivityEmpty() {
		return useCaseActivity.isEmpty();
	}

	public boolean containsUseCaseActivity(
			UseCaseActivity UseCaseActivity) {
		return useCaseActivity.contains(UseCaseActivity);
	}

	public boolean containsAllUseCaseActivity(
			Collection<? extends UseCaseActivity> useCaseActivity) {
		return this.useCaseActivity.containsAll(useCaseActivity);
	}

	public int useCaseActivitySize() {
		return useCaseActivity.size();
	}

	public UseCaseActivity[] useCaseActivityToArray() {
		return useCaseActivity.toArray(new UseCaseActivity[useCaseActivity
				.size()]);
	}

	public <T extends UseCaseActivity> T[] useCaseActivityToArray(
			 T[] useCaseActivity) {

		return this.useCaseActivity.toArray(useCaseActivity);
	}

	/**
	 * Follows Vector.add(int, E): the index must be within 0..size, or an
	 * ArrayIndexOutOfBoundsException is thrown.
	 */
	public void addUseCaseActivity(int index,
			UseCaseActivity UseCaseActivity) {
		useCaseActivity.add(index, UseCaseActivity);
	}

	public boolean addUseCaseActivity(UseCaseActivity UseCaseActivity) {
		return useCaseActivity.add(UseCaseActivity);
	}

	/**
	 * Returns the removed element, typed as Object.
	 */
	public Object removeUseCaseActivity(int index) {
		return useCaseActivity.remove(index);
	}

	public boolean removeUseCaseActivity(UseCaseActivity UseCaseActivity) {
		return useCaseActivity.remove(UseCaseActivity);
	}

	public void clearUseCaseActivity() {
		useCaseActivity.clear();
	}

	/**
	 * Replaces the backing list, so later extraction appends to the supplied vector rather than to
	 * the one built in the constructor.
	 */
	public void setUseCaseActivity(Vector<UseCaseActivity> useCaseActivity) {
		this.useCaseActivity = useCaseActivity;
	}

	/**
	 * Holds the xmi:id of each state machine matched so far; a machine named by two tags is added
	 * twice.
	 */
	private Vector<String> BannedId=new Vector<String>();
	private Node StateCharteNode;
	public Vector<UseCaseActivity> getAllUseCaseActivity(Document doc){

				
		try{
		Vector UseCaseActivityVector = null;
		// Only elements with this exact qualified tag name are considered.
		UseCaseActivityVector = ParseUtil.getNodesFromNode(doc.getFirstChild(),"AndroMDAProfilePresentation_1:AndroMDAProfilePresentation__andromda_presentation_usecase_activity");
		if(UseCaseActivityVector!= null && UseCaseActivityVector.size() != 0){
			for (int i=0; i<UseCaseActivityVector.size(); i++){
				Node nodeUseCaseActivity = (Node) UseCaseActivityVector.get(i);
				// A tag is used only if xmi:id, base_UseCase and the state machine name are all
				// present.
				if ( ParseUtil.isAttributExist(nodeUseCaseActivity, "xmi:id") && ParseUtil.isAttributExist(nodeUseCaseActivity, "base_UseCase") && ParseUtil.isAttributExist(nodeUseCaseActivity, "andromda_presentation_usecase_activity") ){
				addUseCaseActivity(getUseCaseActivityFromNode (nodeUseCaseActivity, doc));}
				else{
					// The nested checks report only the first missing attribute, in the order
					// xmi:id, base_UseCase, name, so one incomplete tag prints exactly one
					// warning.
					if (!ParseUtil.isAttributExist(nodeUseCaseActivity, "xmi:id")){
						System.out.println("[ Warning ] --  The attribute \"xmi:id\" cannot be found in the \"andromda_presentation_usecase_activity\" stereotype's Tag. That is caused by an export dysfunction. In case where the problem persists after re-exportation, please contact the team of support.");	}
						else {
							if (!ParseUtil.isAttributExist(nodeUseCaseActivity, "base_UseCase"))
							{System.out.println("[ Warning ] --  The attribute \"base_UseCase\" cannot be found in the \"andromda_presentation_usecase_activity\" stereotype's Tag. That is caused by an export dysfunction. In case where the problem persists after re-exportation, please contact the team of support.");}
							else {
								if (!ParseUtil.isAttributExist(nodeUseCaseActivity, "andromda_presentation_usecase_activity")){
									System.out.println("[ Warning ] --  The attribute \"andromda_presentation_usecase_activity\", essential for the beacon of the stereotype \"andromda_presentation_usecase_activity\" whose id is "+ParseUtil.getAttributeFromNode (nodeUseCaseActivity, "xmi:id")+", cannot be found. that is caused by a dysfunction of export or a misuse.");}}}											
							}							
		}}

	}catch(Exception e){e.printStackTrace();}
			// Returns the same list object as getUseCaseActivity(); calling this again on the same
			// instance appends duplicates. If an exception is caught, the activities added before
			// it are still returned.
			return useCaseActivity;
		}
	

	public UseCaseActivity getUseCaseActivityFromNode(Node node, Document doc){
		UseCaseActivity activity=new UseCaseActivity();
		try {
			//set the Id of the useCaseActivity
			activity.setId(ParseUtil.getAttributeFromNode(node, "xmi:id"));
			
			//set the Id of the useCase
			activity.setIdUseCase(ParseUtil.getAttributeFromNode(node, "base_UseCase"));
			//set the StateChartName
			found=false;
			// Both search fields must be cleared first. Otherwise a match left over from the
			// previous tag would stop the new search at once and reuse the old node.
			this.StateCharteNode=null;
			
			activity.setStateChartName(ParseUtil.getAttributeFromNode(node, "andromda_presentation_usecase_activity"));
			// The search starts at the document node rather than at the tag, so it scans the whole
			// model.
			getStateCharteNode(doc,ParseUtil.getAttributeFromNode(node, "andromda_presentation_usecase_activity"));
			// On a miss the activity still carries its id, use case id and state chart name, but
			// it has no node and no state chart id.
			if (StateCharteNode != null) {activity.setNode(StateCharteNode);
			BannedId.add(ParseUtil.getAttributeFromNode(this.StateCharteNode, "xmi:id"));
			activity.setIdStateChart(ParseUtil.getAttributeFromNode(this.StateCharteNode, "xmi:id"));}
										
		else System.out.println("[ Warning ]-- The name "+ParseUtil.getAttributeFromNode(node, "andromda_presentation_usecase_activity")+" of the specified UseCase is untraceable in the model. ");
				} catch (Exception e) {e.printStackTrace();}
		return activity;
	}

boolean found=false;
// depth-first search for the state machine with the given name; stops at the first match
private void getStateCharteNode(Node node, String stateChart) {
			// Name comparison ignores case, so "Login" and "login" both match. The first match in
			// document order wins.
			if (!found && ParseUtil.isNodeEqual(node, "packagedElement", "xmi:type", "uml:StateMachine")  && ParseUtil.getAttributeFromNode(node, "name").equalsIgnoreCase(stateChart) ){StateCharteNode=node;found=true;}
			
			// The found check lets a match deep in one branch stop the search of later siblings.
			// Setting i to the list length ends the loop.
			if (!found && node.hasChildNodes()){NodeList list=node.getChildNodes();
			for (int i=0; i<list.getLength();i++){
				if (!found){Node node2=list.item(i);
				getStateCharteNode(node2,stateChart);}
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
