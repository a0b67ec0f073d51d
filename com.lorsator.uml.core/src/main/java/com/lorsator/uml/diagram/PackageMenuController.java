/*
 * Builds the context menu for a package figure in a diagram and runs the actions it offers, each
 * of which calls refresh() after its work. buildContextMenu adds an import entry on class
 * diagrams, a dependencies submenu and a properties entry. Model changes go through
 * executeCommand, with commands built from the package edit model or from its delegate, which
 * getDependencyModel casts to PackageEditCommand. The three add...At methods share one path: list
 * matching Java types in the package fragment found by the package title, let the user pick one,
 * look up its UML classifier, and place a new child view at the cursor relative to the package
 * centre.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.controllers.AbstractPackageController;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.uml2.domain.UML2OptionsFactoryUtil;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.ui.editors.command.ClassifierCollector;
import com.lorsator.uml.uml2.ui.editors.command.UML2DependencyLayoutCommand;
import com.lorsator.uml.uml2.ui.editors.command.UML2ShowDependencyCommand;
import com.lorsator.uml.uml2.ui.editors.dialogs.ClassDiagramContentImporter;

import java.util.Collection;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.NamedElement;

/**
 * Context menu controller for a package shown in a diagram.
 */
public class PackageMenuController extends AbstractPackageController {

	@Override
	public void buildContextMenu(IMenuManager manager) {
		// The inherited entries come first; the insertBefore and insertAfter calls below anchor on
		// group ids, and JFace's MenuManager throws IllegalArgumentException when an id is not
		// already in the menu.
		super.buildContextMenu(manager);

		addRevealMenu(manager);

		// Captured in display coordinates when the menu is built, so the import drops content
		// where the menu was opened, not where the cursor is when the action runs.
		Point b = Display.getDefault().getCursorLocation();

		// Assumes the edit model is a PackageEditModel whose container is a diagram; any other
		// type fails with ClassCastException.
		DiagramEditModel diagram = (DiagramEditModel) ((PackageEditModel) getEditModel())
				.getContainer();

		if (diagram instanceof ClassDiagramEditModel) {

			// Import Class Diagram
			Action action = new Action(UMLResources
					.getString(501),
					PlatformUI.getWorkbench().getSharedImages()
							.getImageDescriptor("IMG_ETOOL_IMPORT_WIZ")) {
				public void run() {
					importClassDiagramContent(b);
					refresh();
				}
			};
			action.setToolTipText(UMLResources
					.getString(502));
			manager.insertBefore("group.open", action);
		}

		// The submenu is added even when it has no dependency entries, so it can appear with only
		// the layout and delete items.
		MenuManager dependencies = new MenuManager(UMLResources
				.getString(721),
				"item-dependencies");
		Dependency[] dps = getDependencies();

		MenuManager showDependencyMenu = new MenuManager(UMLResources
				.getString(644));
		if (dps.length > 0) {

			// Only the first supplier of each dependency gives an entry. Dependencies with no
			// suppliers, or whose first supplier has a null name, get none, and two dependencies
			// on the same name give two entries.
			for (int i = 0; i < dps.length; i++) {
				Collection classes = dps[i].getSuppliers();
				if (!classes.isEmpty()) {
					String className = ((NamedElement) classes.iterator()
							.next()).getName();
					if (className != null) {
						showDependencyMenu.add(new Action(className, null) {
							public void run() {

								// This b is the package figure's bounds, copied so the command
								// works on its own rectangle; the action text passed next is the
								// supplier name.
								Rectangle b = getFigure().getBounds()
										.getCopy();
								showDependency(getText(), b);
								refresh();
							}
						});
					}
				}
			}
		}
		dependencies.add(showDependencyMenu);

		Action layoutDependencyAction = new Action(UMLResources
				.getString(724), null) {
			public void run() {
				layoutDependencies();
				refresh();
			}
		};
		dependencies.add(layoutDependencyAction);
		// Both dependency actions are enabled only while the delegate reports at least one
		// dependency; hasDependencies queries it again rather than reusing dps.
		layoutDependencyAction.setEnabled(hasDependencies());

		Action deleteDependencyAction = new Action(UMLResources
				.getString(722), null) {
			public void run() {
				deleteFromDiagram();
				refresh();
			}
		};
		deleteDependencyAction.setEnabled(hasDependencies());
		dependencies.add(deleteDependencyAction);

		manager.insertAfter("group-tools", dependencies);

		Action action = new Action(UMLResources.getString(166),
				SystemResourcesManager.propertyMenuIcon) {
			public void run() {
				performOpen();
				refresh();
			}
		};
		action.setToolTipText(UMLResources.getString(165));
		manager.insertAfter("group.properties", action);

	}

	/**
	 * Casts the package model's delegate, so a delegate of any other type fails with
	 * ClassCastException.
	 */
	public PackageEditCommand getDependencyModel() {
		return (PackageEditCommand) getPackageModel().getDelegate();
	}

	public IFigure getFigure() {
		return getEditPart().getFigure();
	}

	public Dependency[] getDependencies() {
		return getDependencyModel().getDependencies();
	}

	@Override
	public Action createLayoutAction() {
		Action action = new Action(UMLResources
				.getString(614),
				SystemResourcesManager.reorganizeMenuIcon) {
			public void run() {
				layoutDiagram();
				refresh();
			}
		};
		// Enabled only while the edit model reports that it is not visible.
		action.setEnabled(!getEditModel().isVisible());
		return action;
	}

	/**
	 * The arrange area is a copy of the bounds of the root edit part's figure, not of the package
	 * figure.
	 */
	public ArrangeAllCommand createLayoutContext() {
		PackageEditModel model = getPackageModel();
		Rectangle size = ((GraphicalEditPart) getEditPart().getRoot()).getFigure()
				.getBounds().getCopy();
		return new ArrangeAllCommand(model, size);
	}

	/**
	 * Layouts the dependencies
	 */
	public void layoutDependencies() {
		executeCommand(new UML2DependencyLayoutCommand(getDependencyModel()));
	}

	public boolean hasDependencies() {
		return getDependencyModel().getDependencies().length > 0;
	}

	@Override
	public void addClassAt(Point b) {
		// Converts the display-coordinate point into the viewer control's coordinates.
		Point c = ((EditPartViewer) getViewer()).getControl().toControl(b);
		PackageEditModel model = getPackageModel();
		IProject project = model.getProject();
		DiagramEditModel diagram = (DiagramEditModel) model.getContainer();
		// Null when no package fragment matches, the user cancels, or a Java model error occurs;
		// then nothing is added.
		IType type = selectClass();
		if (type != null) {
			// The cast assumes the classifier found for the selected type is a UML Class.
			org.eclipse.uml2.uml.Class c2 = (org.eclipse.uml2.uml.Class) UMLModelCore
					.findClassifierByType(project, type);
			GraphicalEditModel child = model.getDomainFactory()
					.getModelViewFactory().createEditModel(project, c2,
							diagram);
			org.eclipse.draw2d.geometry.Point translated = model.getCenter2();
			// The child is placed relative to the package centre: cursor at control point (300,
			// 200) with centre (250, 150) moves it to (50, 50).
			child.moveTo(c.x - translated.x, c.y - translated.y);
			model.addChild(child);
			// Signals the size change after the child is added, so the package can react to its
			// new content.
			model.notifySizeChanged();
		}
	}

	@Override
	public void addNoteAt(Point b) {
		Point c = ((EditPartViewer) getViewer()).getControl().toControl(b);
		PackageEditModel model = getPackageModel();
		IProject project = model.getProject();
		DiagramEditModel diagram = (DiagramEditModel) model.getContainer();
		// Same placement path as addClassAt, but the user picks from the package's enum types and
		// the classifier is cast to Enumeration.
		IType type = selectEnumeration();
		if (type != null) {
			Enumeration c2 = (Enumeration) UMLModelCore
					.findClassifierByType(project, type);
			GraphicalEditModel child = model.getDomainFactory()
					.getModelViewFactory().createEditModel(project, c2,
							diagram);
			org.eclipse.draw2d.geometry.Point translated = model.getCenter2();
			child.moveTo(c.x - translated.x, c.y - translated.y);
			model.addChild(child);
			model.notifySizeChanged();
		}
	}

	@Override
	public void addPackageAt(Point b) {
		Point c = ((EditPartViewer) getViewer()).getControl().toControl(b);
		PackageEditModel model = getPackageModel();
		IProject project = model.getProject();
		DiagramEditModel diagram = (DiagramEditModel) model.getContainer();
		// Same placement path as addClassAt, but the user picks from the package's interface types
		// and the classifier is cast to Interface.
		IType type = selectInterface();
		if (type != null) {
			Interface c2 = (Interface) UMLModelCore
					.findClassifierByType(project, type);
			GraphicalEditModel child = model.getDomainFactory()
					.getModelViewFactory().createEditModel(project, c2,
							diagram);
			org.eclipse.draw2d.geometry.Point translated = model.getCenter2();
			child.moveTo(c.x - translated.x, c.y - translated.y);
			model.addChild(child);
			model.notifySizeChanged();
		}
	}

	@Override
	public void layoutDiagram() {
		ArrangeAllCommand command = createLayoutContext();
		// Only this menu-triggered layout turns position recording on; importClassDiagramContent
		// runs createLayoutContext without it.
		command.setRecordPositions(true);
		executeCommand(command);
	}

	/**
	 * Imports a Class Diagram into the current Package
	 */
	public void importClassDiagramContent(final Point b) {
		PackageEditModel packageEditModel = (PackageEditModel) getEditModel();
		DiagramEditModel diagram = (DiagramEditModel) packageEditModel
				.getContainer();
		ClassifierCollector collector = UML2OptionsFactoryUtil
				.createDiagramClassifierCollector(diagram);
		ClassDiagramContentImporter importer = new ClassDiagramContentImporter(
				packageEditModel, collector);
		// The prompt flag is set on the diagram options before the command is built and is not
		// reset here.
		diagram.getOptions().setPromptForContent(true);
		Command command = importer.createDroppedCommand(getEditPart(), b.x, b.y);
		// A null command means the importer produced nothing, so no size notification or layout
		// follows.
		if (command != null) {
			executeCommand(command);
			// The size change is announced before the arrange command runs, so the layout works
			// with the updated package size.
			packageEditModel.notifySizeChanged();
			executeCommand(createLayoutContext());
		}
	}

	@Override
	public void performOpen() {
		UMLPlugin.getDefault().getWorkbench();
		PackageEditModel in = getPackageModel();
		Shell shell = UMLPlugin.getShell();
		IModelElementPropertiesDialog dialog = PointsFactory
				.getClassDiagramPoints().createDialog(shell, in);
		dialog.setEditModel(in);
		// The label is refreshed only when the dialog reports index 0.
		if (dialog.getIndex() == 0)
			in.updateLabel();
	}

	public void deleteFromDiagram() {
		Vector removed = new Vector();
		PackageEditModel model = getPackageModel();

		// The models reached through the package's dependencies follow the package in the vector
		// handed to the command.
		removed.addElement(model);
		// Appends the models reached through the package's connections to the same vector, so one
		// command removes them all.
		model.addWireModels(removed);
		executeCommand(new GraphicalEditModelCommand(removed));
	}

	/**
	 * Shows the dependency with the given supplier name
	 */
	public void showDependency(String className, Rectangle size) {
		executeCommand(new UML2ShowDependencyCommand(getDependencyModel(),
				className, size));
	}

	private IPackageFragment findPackageFragment() {
		PackageEditModel p_in = getPackageModel();
		// The Java package is found by the package's title within its project; null means no
		// fragment matched.
		String packageName = p_in.getTitle();
		return UMLModelHelper.findPackage(p_in.getProject(), packageName);
	}

	private IType selectEnumeration() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		IPackageFragment packFrag = findPackageFragment();
		if (packFrag == null)
			return null;

		try {
			IJavaElement[] elements = packFrag.getChildren();
			Vector typesVector = new Vector();
			for (int i = 0; i < elements.length; i++) {
				IJavaElement element = elements[i];
				// Class files, compilation units and types are the three child kinds searched; any
				// other child is skipped.
				if (element instanceof IClassFile) {
					IType type2 = ((IClassFile) element).getType();
					if (type2.isEnum())
						typesVector.add(type2);
				} else if (element instanceof ICompilationUnit) {
					// ICompilationUnit.getTypes returns only top-level types, so nested enums are
					// not offered.
					IType[] pTypes2 = ((ICompilationUnit) element).getTypes();
					for (int j = 0; j < pTypes2.length; j++) {
						if (pTypes2[j].isEnum())
							typesVector.add(pTypes2[j]);
					}
				} else if (element instanceof IType) {
					IType type2 = (IType) element;
					if (type2.isEnum())
						typesVector.add(type2);
				}
			}
			IType[] types = new IType[typesVector.size()];
			typesVector.copyInto(types);
			ElementListSelectionDialog dialog = new ElementListSelectionDialog(
					workbench.getActiveWorkbenchWindow().getShell(),
					new ClassFileLabelProvider());
			dialog.setElements(types);
			dialog.setTitle(UMLResources
					.getString(163));
			dialog.setMessage(UMLResources
					.getString(164));
			// Only the first selected element is returned; cancel, and any JavaModelException
			// below, yield null, the same as no selection.
			if (dialog.open() == Window.OK) {
				Object result = dialog.getFirstResult();
				return (IType) result;
			} else {
				return null;
			}
		} catch (JavaModelException ex) {
			return null;
		}
	}

	/**
	 * Same search and dialog as selectEnumeration, filtering with isInterface and using its own
	 * title and message strings.
	 */
	private IType selectInterface() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		IPackageFragment packFrag = findPackageFragment();

		if (packFrag == null)
			return null;

		try {
			IJavaElement[] elements = packFrag.getChildren();
			Vector typesVector = new Vector();
			for (int i = 0; i < elements.length; i++) {
				IJavaElement element = elements[i];
				if (element instanceof IClassFile) {
					IType type2 = ((IClassFile) element).getType();
					if (type2.isInterface())
						typesVector.add(type2);
				} else if (element instanceof ICompilationUnit) {
					IType[] pTypes2 = ((ICompilationUnit) element).getTypes();
					for (int j = 0; j < pTypes2.length; j++) {
						if (pTypes2[j].isInterface())
							typesVector.add(pTypes2[j]);
					}
				} else if (element instanceof IType) {
					IType type2 = (IType) element;
					if (type2.isInterface())
						typesVector.add(type2);
				}
			}
			IType[] types = new IType[typesVector.size()];
			typesVector.copyInto(types);
			ElementListSelectionDialog dialog = new ElementListSelectionDialog(
					workbench.getActiveWorkbenchWindow().getShell(),
					new ClassFileLabelProvider());
			dialog.setElements(types);
			dialog.setTitle(UMLResources
					.getString(239));
			dialog.setMessage(UMLResources
					.getString(240));
			if (dialog.open() == Window.OK) {
				Object result = dialog.getFirstResult();
				return (IType) result;
			} else {
				return null;
			}
		} catch (JavaModelException ex) {
			return null;
		}
	}

	/**
	 * Same search and dialog as selectEnumeration, filtering with isClass and using its own title
	 * and message strings.
	 */
	private IType selectClass() {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		IPackageFragment packFrag = findPackageFragment();
		if (packFrag == null)
			return null;

		try {
			IJavaElement[] elements = packFrag.getChildren();
			Vector typesVector = new Vector();
			for (int i = 0; i < elements.length; i++) {
				IJavaElement element = elements[i];
				if (element instanceof IClassFile) {
					IType type2 = ((IClassFile) element).getType();
					if (type2.isClass())
						typesVector.add(type2);
				} else if (element instanceof ICompilationUnit) {
					IType[] pTypes2 = ((ICompilationUnit) element).getTypes();
					for (int j = 0; j < pTypes2.length; j++) {
						if (pTypes2[j].isClass())
							typesVector.add(pTypes2[j]);
					}
				} else if (element instanceof IType) {
					IType type2 = (IType) element;
					if (type2.isClass())
						typesVector.add(type2);
				}
			}
			IType[] types = new IType[typesVector.size()];
			typesVector.copyInto(types);
			ElementListSelectionDialog dialog = new ElementListSelectionDialog(
					workbench.getActiveWorkbenchWindow().getShell(),
					new ClassFileLabelProvider());
			dialog.setElements(types);
			dialog.setTitle(UMLResources
					.getString(237));
			dialog.setMessage(UMLResources
					.getString(238));
			if (dialog.open() == Window.OK) {
				Object result = dialog.getFirstResult();
				return (IType) result;
			} else {
				return null;
			}
		} catch (JavaModelException ex) {
			return null;
		}
	}

}
