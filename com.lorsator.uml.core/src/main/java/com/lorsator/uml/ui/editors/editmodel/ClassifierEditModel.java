package com.lorsator.uml.ui.editors.editmodel;

import com.lorsator.uml.diagram.DiagramContext;
import com.lorsator.uml.diagram.InheritanceStateImpl;
import com.lorsator.uml.util.TreeNode;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.graphics.Font;

/**
 * Interface for a classifier edit model
 */

public interface ClassifierEditModel extends MemberEditModel {

	/**
	 * Implicitly public static final, so every implementing classifier shares these two size
	 * constants.
	 */
	int MIN_WIDTH = 20;
	int MIN_HEIGHT = 80;


	void setTextPosition(String text, int x, int y);

	Font getFont();

	FontInfo getFontInfo();


	WireEditModel[] getWires();


	/**
	 * Restore and save both take the inheritance state and a progress monitor, so they pair up.
	 */
	void restoreFromResource(InheritanceStateImpl inheritanceState, IProgressMonitor monitor);


	boolean isLeaf();

	boolean isRoot();


	boolean isVisible();

	boolean isSelectable();


	boolean isFinal();


	boolean isReadOnly();


	void setDocumentation(String string);

	void setComment(String comment);


	void refreshLabels();


	void activate();


	void setPreference(ClassDiagramClassifierPreference preference);

	ClassDiagramClassifierPreference getPreference();

	TreeNode getSupertypeTree();

	TreeNode getSubtypeTree();

	ClassifierEditModel getOwningClassifier();

	void ensureCompartmentCount(int count);

	boolean isShortShow();

	boolean isResizable();

	void layoutHierarchy(InheritanceStateImpl inheritanceState, IProgressMonitor monitor);

	void layoutWires();


	void setFontInfo(FontInfo fontInfo);

	/**
	 * Classifiers reached through association wires, recursively, and the classifiers one wire
	 * away.
	 */
	ClassifierEditModel[] getAllShownAssociationClassifiers();

	ClassifierEditModel[] getShownWireParticipants();

	WireEditModel[] getAssociationWires();

	/**
	 * The classifiers at the source of the interface realization wires that end at this one.
	 */
	ClassifierEditModel[] getRealizedModels();

	void collectAssociatedClassifiers(Collection target);

	void collectAllAssociated(Collection target);

	void collectAllSuperclasses(Collection target);

	/**
	 * Generalizations to the shown superclasses and from the shown subclasses.
	 */
	GeneralizationEditModel[] getShownGeneralizations();

	GeneralizationEditModel[] getShownSpecializations();

	boolean hasInheritance();

	ClassifierEditModel[] getSuperclasses();

	ClassifierEditModel[] getSubclasses();

	void collectSuperclasses(Collection target);

	void collectSubclasses(Collection target);

	boolean isSuperclassOf(ClassifierEditModel classifier);

	boolean isSubclassOf(ClassifierEditModel classifier);

	void mergeGeneralizations();

	List getChildClassifiers();

	/**
	 * The show methods and the tree node methods forward to the delegate, within the given state
	 * and scope.
	 */
	void showNames(InheritanceStateImpl state, ShowScope scope);

	void showIncomingWires(InheritanceStateImpl state, ShowScope scope);

	void showInheritances(InheritanceStateImpl state, ShowScope scope);

	void showAssociations(InheritanceStateImpl state, ShowScope scope);

	void showDependencyWires(InheritanceStateImpl state, ShowScope scope);

	void addTreeNode(TreeNode node, InheritanceStateImpl state, ShowScope scope);

	void removeTreeNode(TreeNode node, InheritanceStateImpl state, ShowScope scope);

	void layoutAssociations(InheritanceStateImpl state, IProgressMonitor monitor);

	boolean isAttributesShown();

	boolean isMethodsShown();

	boolean hasRelations();

	boolean canGroupMembers();

	/**
	 * The code is the key of a show/hide compartment operation.
	 */
	void setCompartmentLabel(String code);

	void clearContents();

	DiagramContext getContents();

	void setContentsAndRefresh(DiagramContext context, boolean fullRefresh);

	void toggleCompartments();

	void setShortShow(boolean shortShow);

	void setPackageIndication(int packageIndication);

	/**
	 * The names of the members already handled in the compartments.
	 */
	void setRunTimeClasses(HashSet runTimeClasses);

	HashSet getRunTimeClasses();

	String getQualifiedName();

	/**
	 * True when the classifier is a child of a diagram rather than nested in another model.
	 */
	boolean isExternal();
}
