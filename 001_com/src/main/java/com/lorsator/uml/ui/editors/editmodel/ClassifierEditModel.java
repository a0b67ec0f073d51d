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

	/**
	 * Relations come back as arrays, while member collections come back as raw Lists.
	 */
	ClassifierEditModel[] getSuperClassifiers();

	ClassifierEditModel[] getSubClassifiers();

	boolean isAbstract();

	List getOwnedMembers();

	int getCompartmentCount();

	String getQualifiedName();

	ClassifierEditModel getOwner();

	/**
	 * Takes and returns a concrete HashSet, so callers are tied to that type rather than to Set.
	 */
	void setHiddenMembers(HashSet hiddenMembers);

	HashSet getHiddenMembers();

	void setTextPosition(String text, int x, int y);

	Font getFont();

	FontInfo getFontInfo();

	void setAbstract(boolean decorationAbstract);

	boolean isTemplate();

	TreeNode getTree();

	TreeNode getMemberTree();

	ClassifierEditModel[] getInterfaces();

	WireEditModel[] getWires();

	ClassifierEditModel[] getClients();

	GeneralizationEditModel[] getGeneralizations();

	List getOperations();

	ClassifierEditModel[] getSpecializations();

	GeneralizationEditModel[] getChildGeneralizations();

	List getNestedClassifiers();

	List getPorts();

	void setPackageName(String name);

	String getPackageName();

	void setContext(DiagramContext context, boolean flags);

	DiagramContext getContext();

	/**
	 * Restore and save both take the inheritance state and a progress monitor, so they pair up.
	 */
	void restoreFromResource(InheritanceStateImpl inheritanceState, IProgressMonitor monitor);

	void setDepth(int depth);

	void addMembers(Collection members);

	void removeMembers(Collection members);

	void setMembers(Collection collection);

	void addOperations(Collection operations);

	void removeOperations(Collection operations);

	boolean isInterface();

	boolean isEnumeration();

	boolean isDataType();

	boolean isActive();

	boolean isLeaf();

	boolean isRoot();

	boolean isSubclassOf(ClassifierEditModel classifier);

	boolean isTopLevel();

	boolean isVisible();

	boolean isSelectable();

	boolean isExpanded();

	boolean isSuperclassOf(ClassifierEditModel classifier);

	boolean isFinal();

	boolean isSealed();

	boolean isTemplateInstance();

	boolean isReadOnly();

	void saveToResource(InheritanceStateImpl inheritanceState, IProgressMonitor monitor);

	void setDocumentation(String string);

	void setComment(String comment);

	boolean hasStereotype(String name);

	void setKeyword(String name);

	void refreshLabels();

	void refreshLayout();

	void activate();

	void deactivate();

	/**
	 * Every show and hide operation takes the same inheritance state and ShowScope pair.
	 */
	void showAll(InheritanceStateImpl inheritanceState, ShowScope showScope);

	void showAttributes(InheritanceStateImpl inheritanceState, ShowScope showScope);

	void showOperations(InheritanceStateImpl inheritanceState, ShowScope showScope);

	void showNestedClassifiers(InheritanceStateImpl inheritanceState, ShowScope showScope);

	void hideNestedClassifiers(InheritanceStateImpl inheritanceState, ShowScope showScope);

	void showTree(TreeNode node, InheritanceStateImpl inheritanceState, ShowScope showScope);

	void hideTree(TreeNode node, InheritanceStateImpl inheritanceState, ShowScope showScope);

	void setPreference(ClassDiagramClassifierPreference preference);

	ClassDiagramClassifierPreference getPreference();

	void setCompartmentHeight(int height);

	void setFontInfo(FontInfo fontInfo);
}
