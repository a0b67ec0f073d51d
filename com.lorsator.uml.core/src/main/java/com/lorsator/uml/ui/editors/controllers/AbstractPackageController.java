/*
 * Context-menu controller for package nodes on a diagram. buildContextMenu adds an insert submenu
 * (class, package, note), a list of the package's diagram resources, a short/long name toggle and
 * a resize-to-fit item. Each action added here changes the PackageEditModel taken from the edit
 * part and then calls refresh(). Subclasses supply the three add*At placements. The insert submenu
 * appears only when the package sits in a class diagram, has an edit delegate and carries no "UML"
 * annotation. getCommand produces no command but copies title4 back into title5 on every call.
 */
package com.lorsator.uml.ui.editors.controllers;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.diagram.AbstractNodeEditPart;
import com.lorsator.uml.diagram.PackageEditCommand;
import com.lorsator.uml.resources.DiagramResource;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.uml2.ui.editors.dialogs.PackageViewSelectionInfo;

import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.uml.internal.impl.PackageImpl;

public abstract class AbstractPackageController extends AbstractModuleController implements IPackageController
{
	@Override
	public GraphicalViewer getViewer()
	{
		return (GraphicalViewer)((AbstractNodeEditPart)getEditPart()).getViewer();
	}

	@Override
	public Command getCommand()
	{
		// The call's effect is to restore the displayed title from title4; no command is produced,
		// so callers get null.
		resetContents();
		return null;
	}

	@Override
	public void buildContextMenu(IMenuManager menu)
	{
		super.buildContextMenu(menu);
		// oPackage stays null when the model has no delegate, and a null package keeps the insert
		// submenu out of the menu.
		PackageImpl oPackage = null;
		PackageEditModel packageEditModel = (PackageEditModel)getEditModel();
		PackageEditCommand packageEditCommand = (PackageEditCommand) packageEditModel.getDelegate();
		if (packageEditCommand != null) {
			oPackage = (PackageImpl) packageEditCommand.getUmlElement();
		}
		// the insert menu is offered only for packages shown in a class diagram that carry no "UML" annotation
		if (((DiagramEditModel) packageEditModel.getContainer() instanceof ClassDiagramEditModel) && oPackage != null && oPackage.getEAnnotation("UML") == null)
		{
			IMenuManager addMenu = null; 
			addMenu = new MenuManager(UMLResources.getString(230),"item-insert");
			menu.insertBefore("group.open", addMenu);
			
			// The cursor is read once while the menu is built, in screen coordinates, so each
			// insert action places its element where the pointer was when the menu opened, not
			// where it is when the item is clicked.
			final Point cursor = Display.getDefault().getCursorLocation();
			final Action propertyAction;
			// Both branches build the same action and differ only in icon, chosen by the UML 2.1
			// style preference; the next two actions repeat this pattern.
			if (UMLPreferences.isUML2_1Style()) {
				propertyAction = new Action(UMLResources.getString(174),SystemResourcesManager.umlClassIcon)
				{
					public void run()
					{
						addClassAt(cursor);
						refresh();
					}
				};
			} else {
				propertyAction = new Action(UMLResources.getString(174),SystemResourcesManager.newClassToolImage)
				{
					public void run()
					{
						addClassAt(cursor);
						refresh();
					}
				};
			}
			propertyAction.setToolTipText(UMLResources.getString(175));	
			addMenu.add(propertyAction);
			
			final Action associationAction;
			if (UMLPreferences.isUML2_1Style()) {
				associationAction = new Action(UMLResources.getString(177), SystemResourcesManager.umlInterfaceIcon)
				{
					public void run()
					{
						addPackageAt(cursor);
						refresh();
					}
				};
			} else {
				associationAction = new Action(UMLResources.getString(177), SystemResourcesManager.newInterfaceToolImage)
				{
					public void run()
					{
						addPackageAt(cursor);
						refresh();
					}
				};
			}
			associationAction.setToolTipText(UMLResources.getString(176));	
			addMenu.add(associationAction);	

			final Action commentAction;
			if (UMLPreferences.isUML2_1Style()) {
				commentAction = new Action(UMLResources.getString(1356),SystemResourcesManager.umlEnumerationIcon)
				{
					public void run()
					{
						addNoteAt(cursor);
						refresh();
					}
				};
			} else {
				commentAction = new Action(UMLResources.getString(1356),SystemResourcesManager.newEnumToolImage)
				{
					public void run()
					{
						addNoteAt(cursor);
						refresh();
					}
				};
			}
			commentAction.setToolTipText(UMLResources.getString(1355));	
			addMenu.add(commentAction);				
		}
		PackageEditModel packageModel = getPackageModel();
		// A null status counts as not "UML", so such packages still get the resource list; only
		// status "UML" skips it.
		if(packageModel.getStatus()==null || !packageModel.getStatus().equals("UML"))
		{
			DiagramResource[] documents = packageModel.getResources();
			IMenuManager resourceMenu = addPackageMenu(menu);
			if(menu != null && documents.length > 0) {
				resourceMenu.add(new Separator());
				for(int i=0; i<documents.length; i++) {
					// Each item is labelled with a resource name, and running it copies that label
					// into title5 through getText(), so choosing the resource "Orders" sets title5
					// to "Orders" until resetContents restores title4.
					Action action = new Action(documents[i].getResource().getName(),SystemResourcesManager.classDiagramOnIcon)
					{
						public void run()
						{
							getPackageModel().setTitle5(getText());
							refresh();
						}
					};
					action.setToolTipText(UMLResources.getString(232));
					resourceMenu.add(action);
				}
			}	
		}
		PackageEditModel packageModel2 = getPackageModel();
		// Any exception while reading the preference or building the toggle is caught and ignored,
		// so the menu then simply lacks this item.
		try {		
			Action visibility;
			// The toggle offers the opposite of the current setting: with the short name format on
			// it calls setVisibleMode(false), with it off setVisibleMode(true).
			if(packageModel2.getPreference().getShortPackageNameFormat()) {
				visibility = new Action(UMLResources.getString(233),null)
				{
					public void run()
					{
						setVisibleMode(false);
						refresh();
					}
				};
				visibility.setToolTipText(UMLResources.getString(234));	
			} else {
				visibility = new Action(UMLResources.getString(235),null)
				{
					public void run()
					{
						setVisibleMode(true);
						refresh();
					}
				};
				visibility.setToolTipText(UMLResources.getString(236));					
			}
			menu.insertAfter("group.show",visibility);
		} catch(Exception ex) {};	
		
		Action resizeToFitAction = new ResizeToFitAction();
		resizeToFitAction.setToolTipText(UMLResources.getString(199));	
		// insertAfter puts an item right after the "group.show" marker, so this item, added
		// second, ends up ahead of the visibility toggle.
		menu.insertAfter("group.show",resizeToFitAction);
	}

	public void resetContents()
	{
		PackageEditModel packageEditModel = getPackageModel();
		packageEditModel.setTitle5(packageEditModel.getTitle4());
	}
	
	public PackageEditModel getPackageModel()
	{
		return (PackageEditModel)getEditPart().getModel();
	}
	
	public void setVisibleMode(boolean visible)
	{
		PackageEditModel packageEditModel = getPackageModel();
		// The expanded flag is set on the model and the same value is saved through
		// PackageViewSelectionInfo; releaseModel is called last, after the save.
		packageEditModel.setExpanded(visible);
		PackageViewSelectionInfo selectionInfos = new PackageViewSelectionInfo(packageEditModel);
		selectionInfos.packageVisible = visible;
		selectionInfos.savePreferences();
		selectionInfos.releaseModel();
	}
	
	/**
	 * Each of the three placement methods receives the screen cursor point captured when the
	 * context menu was built.
	 */
	public abstract void addClassAt(Point point);

	public abstract void addNoteAt(Point point);
	
	public abstract void addPackageAt(Point point);
	
	public void resizeToFit()
	{
		PackageEditModel packageEditModel = getPackageModel();
		List children = packageEditModel.getChildren();
		GraphicalEditPart edit = (GraphicalEditPart)getEditPart();
		// The figure's preferred size is the starting point; with no children the height is forced
		// to 70 and the width kept, so a preferred 140x30 becomes 140x70. notifySizeChanged runs
		// in both cases.
		Dimension dimension = edit.getFigure().getPreferredSize();
		if(children.size() != 0)
		{	
			packageEditModel.setPreferredSize(dimension);
		} else {
			dimension.height = 70;
			packageEditModel.setPreferredSize(dimension);
		}		
		packageEditModel.notifySizeChanged();			
	}

	/**
	 * Menu item that runs resizeToFit and then refresh on the enclosing controller.
	 */
	private class ResizeToFitAction extends Action
	{
		ResizeToFitAction()
		{
			super(UMLResources.getString(198),SystemResourcesManager.packViewMenuIcon);
		}
		
		public void run()
		{
			resizeToFit();
			refresh();
		}
	}	
}
