/*
 * Builds a row of stereotype labels, framed by guillemets, from tree nodes that each hold a
 * qualified stereotype name and a model node. addStereotypeLabels resolves each node's display
 * name into the shared currentName field, filters the nodes, and adds a plain or icon label;
 * createStereotypeLabel reads currentName from that same pass. Bits in flags (1 first pass, 4
 * compact, 8 decorated, 0x20 clean names) and showAll steer the output, so they must be set before
 * labels are built.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.profile.Stereotypes;
import com.lorsator.uml.uml2.model.DecorationHelper;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeNameCleaner;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.tree.StereotypeNodeRepresenter;
import com.lorsator.uml.uml2.ui.wizards.utils.EJBWizardHelper;
import com.lorsator.uml.util.Node;

import org.eclipse.draw2d.Label;
import org.eclipse.swt.graphics.Font;

public class StereotypeFigure2 extends LabelListFigure {

	private int flags; //the flags for this class

	private boolean showAll; //whether JavaProfile stereotypes should be shown

	private static final StereotypeNameCleaner nameCleaner
		=new StereotypeNameCleaner(true);

	/**
	 * Display name of the node being processed. addStereotypeLabels and countStereotype write it,
	 * and createStereotypeLabel reads it as the label text.
	 */
	private String currentName;

	public StereotypeFigure2(Font font) {
		super(0, font);
		this.setHeaderText(" "+Stereotypes.openGuillemet);
		this.setFooterText(" "+Stereotypes.closeGuillemet+" ");
		this.setTitle(", ");
	}

	public void addStereotypeLabels(TreeNode2[] nodes, String path) {
		// Existing labels are cleared even when the first-pass bit is off, so a call without bit 1
		// leaves the figure without labels.
		super.clearLabels();
		EJBWizardHelper helper=new EJBWizardHelper();
		if (!isFirstPass()) return;
		boolean hasWebService=true;
		if (path!=null) //add the path
			this.addLabel(path,(String)null);
		TreeNode2[] children=nodes;
		for (int i=0, max=children.length; i<max; i++) {
			TreeNode2 node=children[i];
			// Node data must be a StereotypeNodeRepresenter whose first element is the qualified
			// name, or these casts throw ClassCastException.
			Node n=((StereotypeNodeRepresenter)node.getData())
				.getNode();
			String fqn=(String)node.getData().getFirst(); //the qualified stereotype name
			// A nonzero detectType result makes the helper's display label win. Otherwise bit 0x20
			// chooses between the cleaned name and the raw qualified name.
			if (helper.detectType(fqn,n)!=0) {
				currentName=helper.getDisplayLabel();
			} else if (isCleanNames()) {
				currentName=nameCleaner.represent(n);
			} else {
				currentName=fqn;
			}
			//JavaProfile stereotypes are only shown when showing all
			if (fqn.contains("JavaProfile") && !(fqn.contains("JavaProfile")&&getShowAll())) continue;
			if (fqn.contains("::Properties")) continue;
			//only show one Webservice
			if (currentName.equalsIgnoreCase("Webservice")&&hasWebService) {
				// The first display name equal to Webservice, ignoring case, clears this flag, so
				// any later one falls to the continue and is skipped.
				hasWebService=false;
			} else if (!currentName.equalsIgnoreCase("Webservice")) {

			} else continue; //this is a further Webservice
			Label addedLabel=null;
			// Icon labels are built only when both the compact (4) and decorated (8) bits are set;
			// either bit alone gives a plain text label.
			if (isCompact()&&isDecorated()) {
				//add a decorated label for the stereotype
				addedLabel=createStereotypeLabel(n,fqn);
			} else { //just add the label
				addedLabel=this.addLabel(currentName,(String)null);
			}
			addedLabel.setForegroundColor(getForegroundColor());
		}

		if (!this.getShowAll()) {
			//remove all labels if only JavaProfile stereotypes are present
			clearNonJavaLabels(nodes);
		}
	}

	/**
	 * Counts the nodes whose display name matches stereoname, ignoring case, resolving names as
	 * addStereotypeLabels does. It leaves currentName set to the last node's name.
	 */
	private int countStereotype(String stereoname, TreeNode2[] nodes) {
		EJBWizardHelper helper=new EJBWizardHelper();
		int count=0;
		for (TreeNode2 node : nodes) {
			Node n=((StereotypeNodeRepresenter)node.getData()).getNode();
			String fqn=(String)node.getData().getFirst(); //the qualified stereotype name
			if (helper.detectType(fqn,n)!=0) {
				currentName=helper.getDisplayLabel();
			} else if (isCleanNames()) {
				currentName=nameCleaner.represent(n);
			} else {
				currentName=fqn;
			}
			if (currentName.equalsIgnoreCase(stereoname)) count++;
		}
		return count;
	}

	private void clearNonJavaLabels(TreeNode2[] nodes) {
		if (nodes.length==0) return; //there are none anyway
		boolean allJava=true; //whether all the stereotypes are JavaProfile ones
		for (TreeNode2 node : nodes) {
			// This runs only when showAll is false, so the loop only checks whether any qualified
			// name lacks JavaProfile; if none does, every child is removed.
			if (!((String)node.getData().getFirst()).contains("JavaProfile")&&!getShowAll()) {
				allJava=false;
				break;
			}
		}
		if (allJava)
			this.removeAll();
	}

	private Label createStereotypeLabel(Node n, String fqn) {
		// Takes the text after the first "::", so "Profile::EJB" gives "EJB". With no "::",
		// indexOf returns -1 and only the first character is dropped.
		String name=fqn.substring(fqn.indexOf("::")+2);
		String codeName=n.getName();
		Boolean entity = codeName != null && (codeName.contains("ejb_noSyntheticCreateMethod")||codeName.contains("persistence_immutable")||codeName.contains("ejb_automaticKey")||codeName.contains("ejb_resource-ref_jndi-name") || codeName.contains("ejb_resource-ref_res-auth") || codeName.contains("persistence_dummyload_size") || codeName.contains("persistence_schema") || codeName.contains("andromda_persistence_table"));
		if ((codeName != null) && name.equalsIgnoreCase("EJB") && (codeName.contains("andromda_ejb_mdb_")))
			name = "Message Driven Bean";
		else if ((codeName != null) && name.equalsIgnoreCase("Service"))
			name = "Session Bean";

		// A match on any of the tagged-value names above overrides the bean names chosen just
		// before.
		if(entity)
			name = "Entity";

		Label addedLabel=null;
		Boolean delegated = name.equalsIgnoreCase("hibernate") || name.equalsIgnoreCase("spring") || name.equalsIgnoreCase("EJB") ||
			name.equalsIgnoreCase("Webservice") || name.equalsIgnoreCase("BMP Entity Bean") ||name.equalsIgnoreCase("Message Driven Bean") ||
			name.equalsIgnoreCase("Session Bean") || name.equalsIgnoreCase("Process_jbpm") || name.equalsIgnoreCase("Persistence") ||
			name.equalsIgnoreCase("Presentation") || name.equalsIgnoreCase("Manageable") || name.equalsIgnoreCase("Entity");

		// Recognised names get an icon looked up by that name, and any other stereotype gets its
		// icon from the model node's stereotype. In both cases the label text stays currentName.
		if(delegated)
			addedLabel=this.addLabel(
				currentName,
				DecorationHelper.getIconUrl(name));
		else
			addedLabel=this.addLabel(
				currentName,
				DecorationHelper.getIconPath(n.getStereotype()));

		return addedLabel;
	}


	private boolean isDecorated() {
		if ((getFlags()&8)==8) return true;
		else return false;
	}

	private boolean isCompact() {
		if ((getFlags()&4)==4) return true;
		else return false;
	}

	private boolean isFirstPass() {
		if ((getFlags()&1)==1) return true;
		else return false;
	}

	private boolean isCleanNames() {
		if ((getFlags()&0x20)==0x20) return true;
		else return false;
	}



	public void setFlags(int flags) {
		this.flags=flags;
	}

	public int getFlags() {
		return flags;
	}

	public boolean getShowAll() {
		return showAll;
	}

	public void setShowAll(boolean b) {
		showAll=b;
	}
}
