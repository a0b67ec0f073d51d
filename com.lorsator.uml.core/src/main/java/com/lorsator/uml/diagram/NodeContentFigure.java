/*
 * Draw2D figure holding three compartments in display order: stereotype figure, property label and
 * tagged-value figure. They sit in either a horizontal flow or a vertical toolbar layout chosen at
 * construction. updateContents feeds one entry list to both the stereotype and tagged-value
 * figures and filters them by the bits in layoutFlags. refreshVisibility then hides whichever of
 * those two ends up without labels.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.StereotypableElement;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FlowLayout;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.uml2.uml.Element;

public class NodeContentFigure extends Figure
{
	public NodeContentFigure(boolean flowLayout, int width, int height)
	{
		if (flowLayout)
		{
			FlowLayout layout = new FlowLayout(true);
			layout.setMinorAlignment(16384);
			setLayoutManager(layout);
		}
		else
		{
			ToolbarLayout layout = new ToolbarLayout(false);
			layout.setMinorAlignment(2);
			layout.setStretchMinorAxis(true);
			setLayoutManager(layout);
		}
		// Children are shown in the order added here.
		add(this.stereotypeFigure);
		add(this.propertyLabel);
		add(this.taggedValueFigure);
		refreshVisibility();
	}

	public UnderlinedLabel getPropertyCompartment()
	{
		return this.propertyLabel;
	}

	public void setPropertiesExpanded(boolean expanded)
	{
		this.propertyLabel.setUnderlined(expanded);
	}

	public StereotypeFigure2 getStereotypeCompartment()
	{
		return this.stereotypeFigure;
	}

	public TaggedValuesFigure getOperationCompartment()
	{
		return this.taggedValueFigure;
	}

	/**
	 * A null entry list is treated as empty. Only the model element's first keyword is shown. A
	 * "Metamodel Association" keyword is removed from the element and replaced by an annotation,
	 * which changes the UML model while the figure updates. stereotypableElement must be non-null,
	 * and its model element must be an Element or null.
	 */
	public void updateContents(List<TreeNode2<String>> entries, StereotypableElement stereotypableElement)
	{
		if (entries == null)
		{
			entries = new ArrayList<>();
		}
		this.stereotypeFigure.setFlags(getLayoutFlags());
		this.stereotypeFigure.setShowAll(isKeywordsVisible());
		Element element = (Element) stereotypableElement.getModelElement();
		String keyword = null;
		if ((element != null) && (!element.getKeywords().isEmpty()))
		{
			keyword = element.getKeywords().get(0);
			// the legacy keyword is replaced by an annotation
			if (keyword.equals("Metamodel Association"))
			{
				element.removeKeyword("Metamodel Association");
				element.createEAnnotation("MetamodelAssociation");
				keyword = null;
			}
		}
		this.stereotypeFigure.addStereotypeLabels(entries.toArray(new TreeNode2[0]), keyword);
		// With no entries and no keyword the stereotype figure is emptied. If flag bit 0 is clear,
		// it is emptied regardless.
		if ((entries != null) && (entries.size() == 0) && (keyword == null))
			this.stereotypeFigure.removeAll();
		if (!isKeywordsFlagSet())
			this.stereotypeFigure.removeAll();
		this.taggedValueFigure.setFlags(getLayoutFlags());
		this.taggedValueFigure.setJavaProfileEnabled(isKeywordsVisible());
		this.taggedValueFigure.writeTaggedValues(entries);
		// If flag bit 1 is clear, the tagged values are cleared after being written.
		if (!isOperationsFlagSet())
			this.taggedValueFigure.removeAll();
		// Runs last so visibility reflects the labels that survived the flag checks.
		refreshVisibility();
	}

	public void refreshVisibility()
	{
		// Visibility depends only on the label count, so callers must invoke this after changing
		// contents.
		this.stereotypeFigure.setVisible(this.stereotypeFigure.getLabelCount() != 0);
		this.taggedValueFigure.setVisible(this.taggedValueFigure.getLabelCount() != 0);
	}

	public boolean isExpanded()
	{
		return expanded;
	}

	public void setExpanded(boolean expanded)
	{
		this.expanded = expanded;
	}

	public void setLayoutFlags(int layoutFlags)
	{
		this.layoutFlags = layoutFlags;
	}

	public int getLayoutFlags()
	{
		return layoutFlags;
	}

	/**
	 * Tests bit 0. For the default 27, 27 & 1 = 1, so this returns true.
	 */
	private boolean isKeywordsFlagSet()
	{
		int i = getLayoutFlags();
		int j = i & 0x1;
		return j == 1;
	}

	/**
	 * Tests bit 1. For 27, 27 & 2 = 2 gives true; for 25 (binary 11001), 25 & 2 = 0 gives false.
	 */
	private boolean isOperationsFlagSet()
	{
		int i = getLayoutFlags();
		int j = i & 0x2;
		return j == 2;
	}

	public boolean isKeywordsVisible()
	{
		return keywordsVisible;
	}

	public void setKeywordsVisible(boolean keywordsVisible)
	{
		this.keywordsVisible = keywordsVisible;
	}

	public StereotypeFigure2 stereotypeFigure = new StereotypeFigure2(null);

	public UnderlinedLabel propertyLabel = new UnderlinedLabel();

	public TaggedValuesFigure taggedValueFigure = new TaggedValuesFigure(null);

	private boolean expanded;

	/**
	 * 27 is binary 11011, so both the keyword bit and the operations bit start set.
	 */
	private int layoutFlags = 27;

	private boolean keywordsVisible = true;
}
