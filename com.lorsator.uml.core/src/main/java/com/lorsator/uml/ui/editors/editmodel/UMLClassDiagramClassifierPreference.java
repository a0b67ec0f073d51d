package com.lorsator.uml.ui.editors.editmodel;

import com.lorsator.uml.diagram.DisplayOptionsListener;

/**
 * Holds the display settings of one classifier on a class diagram and also acts as a
 * DisplayOptionsListener.
 */
public interface UMLClassDiagramClassifierPreference extends ClassDiagramClassifierPreference, DisplayOptionsListener
{
	public void setTitleFormat(String titleFormat);
	public String getTitleFormat();


	/**
	 * Set the font size to use on the diagram
	 */
	public void setFontSize(int fontSize);
	public int getFontSize();


	/**
	 * Set the visibility of any stereotypes shown in the title
	 */
	public void setShowStereotypes(boolean show);
	public boolean isShowStereotypes();


	/**
	 * Set the visibility of the attribute compartments
	 */
	public void setShowAttributes2(boolean showAttributes);
	/**
	 * Read here, but written by setShowAttributes2, so the two names do not form a standard bean
	 * property.
	 */
	public boolean isShowAttributes();


	/**
	 * Set the visibility of the operation compartments
	 */
	public void setShowOperations2(boolean show);
	/**
	 * Read here, but written by setShowOperations2, so the two names do not form a standard bean
	 * property.
	 */
	public boolean isShowOperations();


	/**
	 * Set whether all visibility symbols are shown
	 */
	public void setShowVisibility(boolean show);
	public boolean isShowVisibility();


	/**
	 * Set whether to always show a namespace for elements
	 */
	public void setShowNamespace(boolean show);
	public boolean isShowNamespace();


	/**
	 * Set whether to show operation signatures or not
	 */
	public void setShowSignature(boolean show);
	public boolean isShowSignature();


	/**
	 * Set whether to show multiplicity against attributes and association
	 * ends.
	 */
	public void setShowMultiplicity(boolean show);
	public boolean isShowMultiplicity();


	/**
	 * Set whether all the initial representations of an element should be
	 * displayed.
	 */
	public void setShowInitial(boolean show);
	public boolean isShowInitial();


	/**
	 * Set whether abstract elements should be shown as such.
	 */
	public void setShowAbstract(boolean show);
	public boolean isShowAbstract();


	/**
	 * Set whether static attributes or operations should be shown as such.
	 */
	public void setShowStatic(boolean show);
	public boolean isShowStatic();


	/**
	 * Set whether final elements should be shown as such.
	 */
	public void setShowFinal(boolean showFinal);
	public boolean isShowFinal();


	/**
	 * Set whether derived attributes should be shown as such.
	 */
	public void setShowDerived(boolean show);
	public boolean isShowDerived();


	/**
	 * Set whether all ordered attributes should be shown as such
	 */
	public void setShowOrdered(boolean show);
	public boolean isShowOrdered();


	/**
	 * Set whether all unique attributes should be shown as such
	 */
	public void setShowUnique(boolean show);
	public boolean isShowUnique();


	/**
	 * Set whether all association end navigations should be displayed.
	 */
	public void setShowNavigable(boolean show);
	public boolean isShowNavigable();


	/**
	 * Set whether all attributes and association ends should be shown as 
	 * aggregation, if applicable
	 */
	public void setShowAggregation(boolean show);
	public boolean isShowAggregation();


	/**
	 * Set whether all attributes and association ends should be shown as 
	 * composite, if applicable
	 */
	public void setShowComposite(boolean show);
	public boolean isShowComposite();


	/**
	 * Set the diagram preference.
	 */
	public void setDiagramPreference(DiagramPreference diagramPreference);


	/**
	 * Define whether notes should be shown on this item or not.
	 */
	public boolean isShowNotes();
	/**
	 * These notes, constraints and tags settings apply to this one classifier, separate from the
	 * diagram-wide preference set through setDiagramPreference.
	 */
	public void setShowNotes(boolean show);


	/**
	 * Set whether all constraints placed on this item should be shown or not
	 */
	public boolean isShowConstraints();
	public void setShowConstraints(boolean show);


	/**
	 * Set whether all tagged values placed on this item should be shown or
	 * not
	 */
	public boolean isShowTags();
	public void setShowTags(boolean show);


	/**
	 * Set whether the decomposition should show ports
	 */
	public void setShowPorts(boolean showPorts);
	public boolean isShowPorts();


	/**
	 * Set whether the decomposition should show roles (i.e. properties)
	 */
	public void setShowRoles(boolean showRoles);
	public boolean isShowRoles();


	/**
	 * Set whether this element shows contained signal event receptions
	 */
	public boolean isShowEvents();
	public void setShowEvents(boolean showEvents);


	/**
	 * Whether the user has turned off the confirmation asked before members are deleted.
	 */
	public boolean isConfirmationSuppressed();

}
