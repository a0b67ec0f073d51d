/*
 * Exports a named UML activity to BPEL: it finds the Activity in the project model, reduces its
 * node graph with an ActivityStructurer, and passes the result to a BpelExporter. If the reduction
 * ends with exactly one region, the regions are exported. Otherwise export starts from the
 * activity's start node; with neither, the user is warned and false is returned. Each success path
 * refreshes every workspace project.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.uml2.model.IUMLModelManager;
import com.lorsator.uml.uml2.model.UMLModelCore;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityNode;

public class BpelExportAction {
	private String activityName="";
	/**
	 * Static, so one list is shared by every instance; the constructor and export() assign a fresh
	 * list rather than clearing it, so code still holding the earlier list keeps its old entries.
	 */
	public static ArrayList <NodePair>matchingNodes=new ArrayList<NodePair>();
	public static ArrayList <ActivityNode>matchingActivityNodes=new ArrayList<ActivityNode>();
	public IProject project;
	public static String exportName;
	public BpelExportAction(IProject project, String activityName) {
		super();
		this.activityName = activityName;
		matchingNodes = new ArrayList<NodePair>();
		this.project = project;
	}
	public boolean export() {
		matchingActivityNodes = new ArrayList<ActivityNode>();
		matchingNodes = new ArrayList<NodePair>();
		final IUMLModelManager modelManager=UMLModelCore.getModelManager(project);
    	Activity activity=null;
    	// The search stops at the first Activity with the given name. With no match, the export
    	// stops with a warning. Activities without a name are skipped.
    	Iterator iterator= modelManager.getProjectModel().eAllContents();
    	while(iterator.hasNext()) {
    		final EObject element= (EObject)iterator.next();
    		if (element instanceof Activity){
        		// If no Activity has the wanted name, this variable is left holding the last
        		// Activity visited, which is why the check after the loop tests the name again and
        		// not only for null.
        		activity=(Activity)element;
        		if (activity.getName() != null && activity.getName().equals(activityName)) break;
        	}
    	}
    	if (activity == null || activity.getName() == null || !activity.getName().equals(activityName)) {
    		MessageDialog.openInformation(new Shell(), "BPEL Export Warning", "Activity not found");
    		return false;
    	}
    	ActivityStructurer activityStructurer = new ActivityStructurer();
    	// Counts passes; if the region count never reaches one, for example staying at 3 after
    	// every pass, the loop stops after 100 passes and the start-node fallback is tried.
    	int n=0;
    	// reduce the activity until one region is left, at most 100 passes
    	while (activityStructurer.regions.size() != 1 && n < 100) {
    		activityStructurer.collapseSequences(activity);
    		activityStructurer.collapseLoops(activity);
    		activityStructurer.mergeChainedRegions(activity);
    		activityStructurer.collapseDecisions(activity);
    		activityStructurer.mergeChainedRegions(activity);
    		activityStructurer.collapseForks(activity);
    		activityStructurer.mergeChainedRegions(activity);
    		n++;
    	}
    	if (activityStructurer.regions.size() ==1) {

    		BpelExporter bpelExporter = new BpelExporter(project, activity);
    		bpelExporter.exportActivities(activityStructurer.regions);
    		refreshWorkspace();
    		MessageDialog.openInformation(new Shell(), "BPEL Export", "BPEL File Generated Successfully");
    		return true;
    	}
    	else {
    		// Fallback when the graph did not reduce to one region: findStartNode is called again
    		// for the export, and the result is still reported as success.
    		if (activityStructurer.findStartNode(activity)!=null) {
    			BpelExporter bpelExporter = new BpelExporter(project, activity);
    			bpelExporter.exportNode(activityStructurer.findStartNode(activity));
    			refreshWorkspace();
    			MessageDialog.openInformation(new Shell(), "BPEL Export", "BPEL File Generated Successfully");
    			return true;
    		}
    
    		MessageDialog.openInformation(new Shell(), "BPEL Export Warning", "Check Diagram structure");
    		return false;
    	}

	}
	
	public static void refreshWorkspace() {
		// Refresh workspace
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkspaceRoot root = workspace.getRoot();
		IProject[] projects = root.getProjects();
		// Each project is refreshed to full depth with no progress monitor so files written by the
		// exporter show in the workspace; the try encloses the whole loop, so an exception from
		// one project skips the projects after it.
		try {
			for (int i = 0; i < projects.length; i++) {
				IProject iProject = projects[i];
				iProject.refreshLocal(IResource.DEPTH_INFINITE, null);
			}
		} catch (Exception e) {

		}

	}

}
