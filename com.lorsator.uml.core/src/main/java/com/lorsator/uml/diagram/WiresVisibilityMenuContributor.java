/*
 * Adds a context-menu action that hides, with one command per edit part, the outgoing wires of one
 * kind among the parts the menu provider supplies. When the action runs, it asks the provider for
 * the parts and walks them recursively, descending into packages, into the third child compartment
 * of classes and into the first compartment of activity diagrams. For each part it copies the
 * source connections, removes those that do not match the wires type, and hands what remains to
 * HideAction, which builds a hide command and executes it. The index given to the constructor
 * changes only the dependencies filter.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.actions.HideAction;
import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;
import com.lorsator.uml.ui.editors.editmodel.AssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier.WiresType;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Label;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Extends an inner class of BasicContextMenuProvider, so each instance needs an enclosing
 * provider, supplied through the qualified super call in the constructor.
 */
public class WiresVisibilityMenuContributor extends BasicContextMenuProvider.ProtectedAccessMenuContributors
{
    public static final int KIND_ZERO = 0;
    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;
    public static final int KIND_THREE = 3;
    public static final int KIND_FOUR = 4;    
    public static final int KIND_FIVE = 5;
    public static final int KIND_SIX = 6;
    public static final int KIND_SEVEN = 7;
    public static final int KIND_EIGHT = 8;
    public static final int KIND_NINE = 9;
    public static final int KIND_TEN = 10;
    public static final int KIND_ELEVEN = 11;
        
    private boolean active;
    
    public SelectionDependentContextProvider menuProvider;

	/**
	 * menuProvider must also be a BasicContextMenuProvider: it is cast to serve as the enclosing
	 * instance, and a provider of another type throws ClassCastException.
	 */
	public WiresVisibilityMenuContributor(SelectionDependentContextProvider menuProvider,
											String title, ImageDescriptor image, WiresType wiresType, int index)
	{
		((BasicContextMenuProvider) menuProvider).super();
		
		this.menuProvider = menuProvider;
		// The int constructor of HideWiresAction is used, so index reaches the dependencies filter
		// when the action runs.
		setAction(new HideWiresAction(title, image, wiresType, index));
	}
	
    /**
     * Static entry point used by the action; it calls the private instance method on the given
     * contributor.
     */
    public static void hideWiresFor(WiresVisibilityMenuContributor menuContributor, WiresType wiresType, 
			int i, List children)
    {
    	menuContributor.hideWires(wiresType, i, children);
    }
	
	private Boolean isThreeItems(List figures)
	{
		if (figures.size() == 3)
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Walks the given edit parts (and nested ones) and hides the source connections
	 * that match the given wires type.
	 */
	private void hideWires(WiresType wiresType, int i, List children)
	{
		for (int j = 0; j < children.size(); j++)
		{
			GraphicalEditPart part = (GraphicalEditPart) children.get(j);
			
			// Packages are searched recursively so that wires leaving nested elements are handled;
			// the package's own connections are still processed below.
			if (part instanceof PackageEditPart)
			{
				hideWires(wiresType, i, part.getChildren());
			}
			else if (part instanceof ClassEditPart && part.getChildren().size() > 2)
			{
				// The size check lets classes with fewer than three children skip this step;
				// otherwise the third child's children are searched.
				CompartmentEditPart compartment = (CompartmentEditPart) part.getChildren().get(2);
				
				List operations = compartment.getChildren();
				hideWires(wiresType, i, operations);
			}
			else if (part instanceof ActivityDiagramEditPart)
			{
				CompartmentEditPart compartment = (CompartmentEditPart) part.getChildren().get(0);
				List activities = compartment.getChildren();
				hideWires(wiresType, i, activities);
			}
			// The part is refreshed before its connections are read, so the list matches the
			// current model.
			part.refresh();
			
			// A copy is filtered so that removing entries does not change the part's own
			// connection list.
			List sources = new ArrayList(part.getSourceConnections());
			
	    	if (part.getSourceConnections().size() > 0)
	    	{
				// Walks backwards so that removing at index k leaves the indexes still to be
				// visited unchanged; with three connections, k runs 2, 1, 0.
				for (int k = part.getSourceConnections().size() - 1; k >= 0; k--)
				{
					Object object = sources.get(k);
					
					// Each branch removes a connection that is not of the kind its wires type
					// selects, so only matching wires remain in sources.
					if (wiresType.equals(WiresType.dependencies))
					{
						if (!(object instanceof EditModelMarker))
						{						
							sources.remove(object);
						}
						else
						{
							// With index 5, dependency wires whose model reports not connected are
							// also removed, so only connected ones get hidden.
							if (i == 5)
							{
								WireEditModel edit = (WireEditModel) ((WireEditPart) object).getModel();
	
								if (!edit.isConnected())
								{
									try
									{
										sources.remove(k);
									}
									catch (Exception e){}
								}
							}
						}
					}
					else if (wiresType.equals(WiresType.generalizations))
					{
						if (!(object instanceof EditModelMarker2))
						{
							sources.remove(k);
						}
					}
					else if (wiresType.equals(WiresType.associations))
					{
						WireEditPart editPart = (WireEditPart) object;
						Object editModel = editPart.getModel();
						
						if (!(editModel instanceof AssociationEditModel))
						{
							sources.remove(k);
						}
					}
					else if (wiresType.equals(WiresType.includes))
					{
						if (!(object instanceof DashedConnectionFigure))
						{
							sources.remove(k);
						}
					}
					else if (wiresType.equals(WiresType.extendsWires))
					{
						if (!(object instanceof DependencyWireEditPart))
						{
							sources.remove(k);
						}
					}
					else if (wiresType.equals(WiresType.nestedWires))
					{
						if (!(object instanceof PolylineConnectionEditPart2))
						{
							sources.remove(object);
						}
					}
					else if (wiresType.equals(WiresType.realizations))
					{
						if (!(object instanceof StateTransitionEditPart))
						{
							sources.remove(object);
						}
					}
					else if (wiresType.equals(WiresType.links))
					{
						if (!(object instanceof ConnectionEditPart3))
						{
							sources.remove(object);
						}
					}
					else if (wiresType.equals(WiresType.connections))
					{
						if (!(object instanceof WireConnectionEditPart2))
						{
							sources.remove(object);
						}
					}
					else if (wiresType.equals(WiresType.notes))
					{
						// For note wires, each NodeContentFigure child of the wire figure is
						// checked: a three-entry stereotype compartment keeps the wire only when
						// its middle label reads autodetected, ignoring case, and a compartment of
						// any other size removes it.
						if (object instanceof EditModelMarker)
						{
							Figure figure = (Figure) ((WireEditPart) object).getFigure();
							
							for (int m = 0; m < figure.getChildren().size(); m++)
							{
								if (figure.getChildren().get(m) instanceof NodeContentFigure)
								{
									NodeContentFigure figureStyle = (NodeContentFigure) figure.getChildren().get(m);
									List figures = figureStyle.getStereotypeCompartment().getChildren();
									
									if (isThreeItems(figures))
									{
										Label text = (Label) figures.get(1);
										
										if (!text.getSubStringText().equalsIgnoreCase("autodetected"))
										{
											sources.remove(k);										
										}
									}
									else
									{
										try
										{
											sources.remove(k);
										}
										catch (Exception e){}
									}
								}
							}
						}
						else
						{
							sources.remove(object);
						}
					}
					else if (wiresType.equals(WiresType.attachments))
					{
						// Works like notes, but a three-entry compartment must read import, and a
						// five-entry one must have import and autodetected in labels 1 and 3, in
						// either order, matched as lowercase substrings; any other size removes
						// the wire.
						if (object instanceof EditModelMarker)
						{
							Figure figure = (Figure) ((WireEditPart) object).getFigure();
							
							for (int m = 0; m < figure.getChildren().size(); m++)
							{
								if (figure.getChildren().get(m) instanceof NodeContentFigure)
								{
									NodeContentFigure figureStyle = (NodeContentFigure) figure.getChildren().get(m);
									List figures = figureStyle.getStereotypeCompartment().getChildren();
									
									if (isThreeItems(figures))
									{
										Label text = (Label) figures.get(1);
										
										if (!text.getSubStringText().equalsIgnoreCase("import"))
										{
											sources.remove(k);										
										}
									}
									else if (figures.size() == 5)
									{
										Label text1 = (Label) figures.get(1);
										Label text2 = (Label) figures.get(3);
										
										Boolean boolVal = ((text1.getSubStringText().toLowerCase().contains("import")
												&& text2.getSubStringText().toLowerCase().contains("autodetected"))
											|| (text1.getSubStringText().toLowerCase().contains("autodetected")
													&& text2.getSubStringText().toLowerCase().contains("import")));
										
										if (!boolVal)
										{
											sources.remove(k);										
										}
									}
									else
									{
										sources.remove(k);										
									}
								}
							}
						}
						else
						{
							sources.remove(object);
						}
					}
				}
				// No command is built when nothing matched.
				if (sources.size() > 0)
				{
					// All matching wires of this part are hidden by a single command, built from
					// the list and executed at once.
					HideAction.buildHideCommand(sources).execute();
				}
	    	}
		}
	}
	
	/**
	 * Inner class, so run can reach the enclosing contributor's menuProvider.
	 */
	protected class HideWiresAction extends Action
	{
		private WiresType wiresType;
		private int index;
		private boolean flagged;
		
		/**
		 * This constructor leaves index at 0, so the index-5 dependencies filter does not apply.
		 */
		public HideWiresAction(String title, ImageDescriptor image, WiresType wiresType, boolean flagged)
		{
			super(title, image);
			this.wiresType = wiresType;
			this.flagged = flagged;
		}
	
		public HideWiresAction(String title, ImageDescriptor image, WiresType wiresType, int index)
		{
			super(title, image);
			this.wiresType = wiresType;
			this.index = index;
		}
	
		public void run()
		{
			// The parts are fetched when the action runs, not when the menu is built.
			List children = menuProvider.getSelectedOrChildren();
			hideWiresFor(WiresVisibilityMenuContributor.this, wiresType, index, children);
		}
	}	
}
