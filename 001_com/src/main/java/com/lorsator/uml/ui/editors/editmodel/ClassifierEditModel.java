package com.lorsator.uml.ui.editors.editmodel;

import com.lorsator.uml.diagram.InheritanceStateImpl;
import com.lorsator.uml.util.TreeNode;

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
}
