/*
 * Builds the right-click menu of a GEF diagram viewer and runs the actions that menu offers: show
 * or hide classifier compartments, resize classifiers, show or hide wire kinds, select shapes or
 * connectors, and add a constraint or comment linked to the selection. menuAboutToShow first lets
 * the superclass rebuild the named groups through buildContextMenu. It then calls updateSelection
 * to reset the selection flags, and fills the groups from those flags. The compartment actions
 * write the shared eventType and selectedParts fields, then call runShowCompartment, whose inner
 * ShowCompartementAction reads those fields back into a CompartmentActionEvent and sends one
 * request to every selected part.
 */
package com.lorsator.uml.ui.diagrams;

import com.lorsator.uml.IPopupMenuConstants;
import com.lorsator.uml.actions.HideAction;
import com.lorsator.uml.actions.SelectionRequestConstants;
import com.lorsator.uml.actions.ShowCompartmentRequest;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.diagram.InstanceEditPart;
import com.lorsator.uml.diagram.WireConnectionEditPart;
import com.lorsator.uml.diagram.ConstraintEditPart;
import com.lorsator.uml.diagram.ClassEditPart;
import com.lorsator.uml.diagram.RoutedConnectionFigure;
import com.lorsator.uml.diagram.ClassifierEditPart;
import com.lorsator.uml.diagram.AbstractDiagramEditPart;
import com.lorsator.uml.diagram.IndicationConnectionEditPart;
import com.lorsator.uml.diagram.EnumerationLiteralEditPart;
import com.lorsator.uml.diagram.GeneralizationConnectionFigure;
import com.lorsator.uml.diagram.ReconnectWireCommand;
import com.lorsator.uml.diagram.InterfaceEditPart2;
import com.lorsator.uml.diagram.NoteConnectionEditPart;
import com.lorsator.uml.diagram.GeneralizationConnectionEditPart;
import com.lorsator.uml.diagram.CreateElementCommand3;
import com.lorsator.uml.diagram.DependencyConnectionEditPart;
import com.lorsator.uml.diagram.MethodEditPart;
import com.lorsator.uml.diagram.WireEditPart;
import com.lorsator.uml.diagram.EndpointSide;
import com.lorsator.uml.diagram.GeneralizationEditPart;
import com.lorsator.uml.diagram.ActorEditPart2;
import com.lorsator.uml.diagram.DecoratedConnectionEditPart;
import com.lorsator.uml.diagram.DashedConnectionFactory2;
import com.lorsator.uml.diagram.IndicationEditPart;
import com.lorsator.uml.diagram.IndicationConnectionEditPart2;
import com.lorsator.uml.diagram.AssociationEditPart;
import com.lorsator.uml.diagram.AbstractNodeEditPart;
import com.lorsator.uml.diagram.EnumerationLiteralPart;
import com.lorsator.uml.diagram.ConnectionFigureEditPart;
import com.lorsator.uml.diagram.AttributeEditPart;
import com.lorsator.uml.diagram.NoteConnectionEditPart2;
import com.lorsator.uml.diagram.CommentEditPart;
import com.lorsator.uml.diagram.ProfileStereotypeAttributeEditPart;
import com.lorsator.uml.diagram.EnumerationEditPart2;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorPolylineConnection;
import com.lorsator.uml.standard.LorsatorSelectionAction;
import com.lorsator.uml.ui.diagrams.menu.MenuContributor;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramClassifierPreference;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EMFClassDiagramClassifierPreference;
import com.lorsator.uml.ui.editors.editmodel.EMFClassDiagramPreference;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.builders.CommentEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ConstraintEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.IndicationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.WireToolBuilder;
import com.lorsator.uml.ui.editors.editparts.NotepadEditPart;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;
import com.lorsator.uml.ui.refactor.RefactorMenuManager;
import com.lorsator.uml.ui.views.listeners.CompartmentActionEvent;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.uml2.uml.Classifier;

/**
 * A context menu provider for GEF diagram viewers.
 */
public class DiagramContextMenuProvider extends ContextMenuProvider {

	/**
	 * Labels for the entries of the UML2 "add" submenu, read from the resource bundle once when
	 * the class loads.
	 */
	private static final String ADD_UML2_LABEL = UMLResources
			.getString("ClassDiagramEditPart.contextMenu.addUml2.label");

	private static final String SIGNAL_LABEL = UMLResources
			.getString("ClassDiagramEditPart.contextMenu.signal.label");

	private static final String ARTIFACT_LABEL = UMLResources
			.getString("ClassDiagramEditPart.contextMenu.artifact.label");

	private static final String SUBSYSTEM_LABEL = UMLResources
			.getString("ClassDiagramEditPart.contextMenu.subsystem.label");

	private static final String NODE_LABEL = UMLResources
			.getString("ClassDiagramEditPart.contextMenu.node.label");

	private static final String COMPONENT_LABEL = UMLResources
			.getString("ClassDiagramEditPart.contextMenu.component.label");

	private static final String ACTOR_LABEL = UMLResources
			.getString("ClassDiagramEditPart.contextMenu.actor.label");

	private static final String USECASE_LABEL = UMLResources
			.getString("ClassDiagramEditPart.contextMenu.usecase.label");

	// =====================================================================
	// Members
	// =====================================================================
	private ActionRegistry actionRegistry;

	/**
	 * The three show-flags are set back to true on each menu opening. They drop to false when a
	 * selected classifier's preference, or the diagram preference, hides that compartment, and
	 * ShowCompartementAction copies them into its event.
	 */
	public boolean showOperations;

	public boolean showAttributes;

	public boolean showLiterals;

	/**
	 * True when nothing is selected, so that selectedParts holds the root's children instead;
	 * menuAboutToShow then takes the whole-diagram branch.
	 */
	public boolean wholeDiagram;

	/**
	 * Both flags are set by menuAboutToShow while it scans the selection. addCompartmentMenu uses
	 * them to choose between the literal entries and the attribute/operation entries.
	 */
	public boolean hasEnumerations;

	public boolean hasClassifiers;

	// true if editmodel is classdiagram
	public boolean isClassDiagram;

	// true if there is no class / interface / enumeration in the selection
	public boolean noClassifiers;

	// true if an EMF preference is used
	public boolean emfPreference;

	/**
	 * updateSelection sets 0, and menuAboutToShow sets 1 or 2; addCompartmentMenu branches on this
	 * value.
	 */
	public int selectionMode; // 0 : whole diagram; 1 : single; 2: more than 1;

	public ClassDiagramPreference diagramPreference; // diagram preference

	public ClassDiagramEditModel diagramModel; // diagram EditModel

	/**
	 * Replaced by updateSelection on each menu opening and again by runShowCompartment just before
	 * it runs, because the inner action reads this field when it builds its event.
	 */
	public java.util.List selectedParts; // selected elements

	/**
	 * A compartment action sets this field just before runShowCompartment and sets it back to null
	 * right after, so it is non-null only while that command is built and executed.
	 */
	public CompartmentActionEvent.EventType eventType;

	// ========================== Actions for Compartments =======/////////////////////////////////////////
	public Action showAttributesAction = new Action(UMLResources.getMessage(1372),
			SystemResourcesManager.SHOW_ATTRIBUTES_ICON) {
		// Sends a SHOW compartment event for the target parts, then redraws the diagram.
		public void run() {
			eventType = CompartmentActionEvent.EventType.SHOW;
			runShowCompartment(eventType);
			eventType = null;
			// The redraw runs after the command has executed, so the figures pick up the changed
			// compartments; node contents use refreshDiagram and any other contents use a plain
			// refresh.
			EditPart rootPart = getViewer().getContents();
			if (rootPart instanceof AbstractNodeEditPart) {
				((AbstractNodeEditPart) rootPart).refreshDiagram();
			} else {
				rootPart.refresh();
			}
		}
	};

	public Action showOperationsAction = new Action(UMLResources
			.getMessage(1373), SystemResourcesManager.SHOW_OPERATIONS_ICON) {
		public void run() {
			// Although it is labelled as the operations entry, this action sends a HIDE
			// compartment event and then redraws the diagram the same way as the attributes
			// action.
			eventType = CompartmentActionEvent.EventType.HIDE;
			runShowCompartment(eventType);
			eventType = null;
			EditPart rootPart = getViewer().getContents();
			if (rootPart instanceof AbstractNodeEditPart) {
				((AbstractNodeEditPart) rootPart).refreshDiagram();
			} else {
				rootPart.refresh();
			}
		}
	};

	public Action showNamesAction = new Action(UMLResources.getMessage(194),
			SystemResourcesManager.SHOW_NAMES_ICON) {
		public void run() {
			// Sends a TOGGLE event; unlike the two actions above, it does not refresh the diagram
			// afterwards.
			eventType = CompartmentActionEvent.EventType.TOGGLE;
			runShowCompartment(eventType);
			eventType = null;
		}

		public void runWithEvent(Event event) {
			// Prints the SWT event to standard output, then does the same as run.
			System.out.println("event : " + event);
			run();
		}
	};

	public Action showAllAction = new Action(UMLResources.getMessage(196),
			SystemResourcesManager.SHOW_ALL_ICON) {
		public void run() {
			// Sends a REMOVE compartment event for the target parts.
			eventType = CompartmentActionEvent.EventType.REMOVE;
			runShowCompartment(eventType);
			eventType = null;
		}
	};

	public Action showLiteralsAction = new Action(UMLResources
			.getMessage(1378), SystemResourcesManager.SHOW_LITERALS_ICON) {
		public void run() {
			// Sends an ADD compartment event for the target parts.
			eventType = CompartmentActionEvent.EventType.ADD;
			runShowCompartment(eventType);
			eventType = null;
		}
	};

	public Action fontColorAction = new Action(UMLResources.getMessage(1386),
			SystemResourcesManager.FONT_COLOR_ICON) {
		public void run() {
			try {
				// Opens the font and colours view. showView returns quietly when there is no
				// active window or page, so only a view that fails to open reaches this catch.
				showView("com.lorsator.uml.ui.views.FontAndColorsView");
			} catch (PartInitException e) {
				e.printStackTrace();
			}
		}

	};

	public Action autoSizeAction = new Action(UMLResources.getMessage(1380),
			SystemResourcesManager.AUTO_SIZE_ICON) {
		// Gives every selected classifier of one kind the same size: the preferred size of the
		// last class, interface or enumeration of that kind in the list.
		public void run() {
			/* get all selected elements */
			java.util.List parts = getTargetParts();

			ClassifierEditModel classifierEditModel;
			GraphicalEditModel model;

			Dimension classPreferedSize = null;
			Dimension interfacePreferedSize = null;
			Dimension enumerationPreferedSize = null;

			// First pass records the size for each kind. A later part overwrites an earlier one,
			// so with classes A(100x50) and B(140x90) the class size ends up as 140x90.
			for (int i = 0; i < parts.size(); i++) {
				GraphicalEditPart part = (GraphicalEditPart) parts.get(i);
				model = (GraphicalEditModel) part.getModel();
				// Each target part's model must be a ClassifierEditModel, or this cast throws;
				// that includes the diagram children used when nothing is selected.
				classifierEditModel = (ClassifierEditModel) model;

				if (model instanceof ClassEditModel) {
					classPreferedSize = classifierEditModel.getPreferredSize();
				}

				if (model instanceof InterfaceEditModel) {
					interfacePreferedSize = classifierEditModel
							.getPreferredSize();
				}

				if (model instanceof EnumerationEditModel) {
					enumerationPreferedSize = classifierEditModel
							.getPreferredSize();
				}
			}

			// Second pass writes the recorded size back. A kind that did not appear keeps null,
			// but no part of that kind is touched, so the null is never written.
			for (int i = 0; i < parts.size(); i++) {
				GraphicalEditPart part = (GraphicalEditPart) parts.get(i);
				model = (GraphicalEditModel) part.getModel();
				classifierEditModel = (ClassifierEditModel) model;

				if (model instanceof ClassEditModel) {
					classifierEditModel.setPreferredSize(classPreferedSize);
				}

				if (model instanceof InterfaceEditModel) {
					classifierEditModel
							.setPreferredSize(interfacePreferedSize);
				}

				if (model instanceof EnumerationEditModel) {
					classifierEditModel
							.setPreferredSize(enumerationPreferedSize);
				}

			}

		}
	};

	public Action matchSizeAction = new Action(UMLResources.getMessage(1382),
			SystemResourcesManager.MATCH_SIZE_ICON) {
		// Copies the preferred size of the last part in the list to every part, the last part
		// included.
		public void run() {
			/* get all selected elements */
			java.util.List parts = getTargetParts();
			// The list must not be empty, since index size()-1 would be -1; the last selected part
			// is the reference size.
			GraphicalEditPart lastPart = (GraphicalEditPart) parts.get(parts
					.size() - 1);

			/* get last element model */
			ClassifierEditModel lastEditModel = (ClassifierEditModel) lastPart
					.getModel();

			Dimension size = lastEditModel.getPreferredSize();

			for (int i = 0; i < parts.size(); i++) {
				GraphicalEditPart part = (GraphicalEditPart) parts.get(i);
				ClassifierEditModel editModel = (ClassifierEditModel) part
						.getModel();
				editModel.setPreferredSize(size);
			}

		}
	};

	public Action matchWidthAction = new Action(UMLResources.getMessage(1383),
			SystemResourcesManager.MATCH_WIDTH_ICON) {
		// Copies only the width of the last part, and each part keeps its own height. For example,
		// with a reference of 200x80, a part of 150x120 becomes 200x120.
		public void run() {
			/* get all selected elements */
			java.util.List parts = getTargetParts();
			GraphicalEditPart lastPart = (GraphicalEditPart) parts.get(parts
					.size() - 1);

			/* get last element model */
			ClassifierEditModel lastEditModel = (ClassifierEditModel) lastPart
					.getModel();

			Dimension size = lastEditModel.getPreferredSize();

			ClassifierEditModel editModel;
			for (int i = 0; i < parts.size(); i++) {
				GraphicalEditPart part = (GraphicalEditPart) parts.get(i);
				editModel = (ClassifierEditModel) part.getModel();
				// A new Dimension is built for each part, so no part shares a size object with the
				// reference.
				editModel.setPreferredSize(new Dimension(size.width, editModel
						.getPreferredSize().height));
			}
		}
	};

	public Action matchHeightAction = new Action(UMLResources.getMessage(1384),
			SystemResourcesManager.MATCH_HEIGHT_ICON) {
		// Copies only the height of the last part. For example, with a reference of 200x80, a part
		// of 150x120 becomes 150x80.
		public void run() {
			/* get all selected elements */
			java.util.List parts = getTargetParts();
			GraphicalEditPart lastPart = (GraphicalEditPart) parts.get(parts
					.size() - 1);

			/* get last element model */
			ClassifierEditModel lastEditModel = (ClassifierEditModel) lastPart
					.getModel();

			Dimension size = lastEditModel.getPreferredSize();

			ClassifierEditModel editModel;
			for (int i = 0; i < parts.size(); i++) {
				GraphicalEditPart part = (GraphicalEditPart) parts.get(i);
				editModel = (ClassifierEditModel) part.getModel();
				editModel.setPreferredSize(new Dimension(editModel
						.getPreferredSize().width, size.height));
			}
		}
	};

	public Action showDependenciesAction = new Action(UMLResources
			.getMessage(1404), SystemResourcesManager.DEPENDENCY_ICON) {
		// Each show-wires action passes its wire kind to addWires, which asks
		// UML2DelegateClassifier to add that kind of wire for every selected classifier.
		public void run() {
			addWires(UML2DelegateClassifier.WiresType.dependencies);
		}
	};

	public Action showGeneralizationsAction = new Action(UMLResources
			.getMessage(1407), SystemResourcesManager.GENERALIZATION_ICON) {
		public void run() {
			addWires(UML2DelegateClassifier.WiresType.generalizations);
		}
	};

	public Action showAssociationsAction = new Action(UMLResources
			.getMessage(1410), SystemResourcesManager.ASSOCIATION_ICON) {
		public void run() {
			addWires(UML2DelegateClassifier.WiresType.associations);
		}
	};

	public Action hideNonDependenciesAction = new Action(UMLResources
			.getMessage(1405), SystemResourcesManager.HIDE_NON_DEPENDENCIES_ICON) {
		// Hides every outgoing connection that is not a dependency, for every top-level element of
		// the diagram.
		public void run() {
			// The root's first child must be a ClassDiagramEditPart, or this cast throws.
			List classBoxes = ((ClassDiagramEditPart) getViewer()
					.getRootEditPart().getChildren().get(0)).getChildren();
			for (int i = 0; i < classBoxes.size(); i++) {
				GraphicalEditPart classBoxEditPart = (GraphicalEditPart) classBoxes
						.get(i);
				// Refreshing first brings the source connections in line with the model before
				// they are read.
				classBoxEditPart.refresh();
				// The list is copied, so removing entries here never changes the edit part's own
				// connection list.
				List connections = new ArrayList(classBoxEditPart.getSourceConnections());

				// Walking from the end down means each removal only shifts entries that have
				// already been checked. What stays in the list are the dependency parts and
				// DashedConnectionFactory2 entries, and those are the ones hidden.
				for (int x = classBoxEditPart.getSourceConnections().size() - 1; x >= 0; x--) {
					if (!(connections.get(x) instanceof DependencyConnectionEditPart)
							&& !(connections.get(x) instanceof DashedConnectionFactory2)) {
						connections.remove(connections.get(x));
					}
				}
				// A hide command is built only when at least one connection is left, so an element
				// with no matching connection gets no command.
				if (connections.size() > 0) {
					// The command is executed directly rather than through a command stack.
					HideAction delete = new HideAction(null);
					Command cmd = delete.buildHideCommand(connections);
					cmd.execute();
				}

			}
		}
	};

	public Action hideNonGeneralizationsAction = new Action(UMLResources
			.getMessage(1408), SystemResourcesManager.HIDE_NON_GENERALIZATIONS_ICON) {
		// Hides every outgoing connection that is not a generalization, checking each top-level
		// element of the diagram in turn.
		public void run() {
			List classBoxes = ((ClassDiagramEditPart) getViewer()
					.getRootEditPart().getChildren().get(0)).getChildren();
			for (int i = 0; i < classBoxes.size(); i++) {
				GraphicalEditPart classBoxEditPart = (GraphicalEditPart) classBoxes
						.get(i);
				classBoxEditPart.refresh();
				List connections = new ArrayList(classBoxEditPart.getSourceConnections());

				// The loop runs backwards for the same reason as above. Only the
				// generalization-type parts and RoutedConnectionFigure entries stay in the list
				// and get hidden.
				for (int x = classBoxEditPart.getSourceConnections().size() - 1; x >= 0; x--) {
					if (!(connections.get(x) instanceof GeneralizationConnectionEditPart)
							&& !(connections.get(x) instanceof GeneralizationConnectionFigure)
							&& !(connections.get(x) instanceof GeneralizationEditPart)
							&& !(connections.get(x) instanceof RoutedConnectionFigure)) {
						connections.remove(connections.get(x));
					}
				}
				if (connections.size() > 0) {
					HideAction delete = new HideAction(null);
					Command cmd = delete.buildHideCommand(connections);
					cmd.execute();
				}

			}
		}
	};

	public Action hideNonAssociationsAction = new Action(UMLResources.getMessage(1411),
			SystemResourcesManager.HIDE_NON_ASSOCIATIONS_ICON) {
		public void run() {
			// Hides every outgoing connection that is not an AssociationEditPart, using the same
			// copy, backward filter and hide steps as the two actions above.
			EditPartViewer viewer = getViewer();

			List listBox = ((ClassDiagramEditPart) viewer.getRootEditPart()
					.getChildren().get(0)).getChildren();

			for (int i = 0; i < listBox.size(); i++) {
				GraphicalEditPart sel = (GraphicalEditPart) listBox.get(i);
				sel.refresh();
				List connections = new ArrayList(sel.getSourceConnections());

				// Going backwards keeps the indexes of entries not yet checked valid while
				// non-association entries are removed from the copied list.
				for (int x = sel.getSourceConnections().size() - 1; x >= 0; x--) {
					if (!(connections.get(x) instanceof AssociationEditPart)) {
						connections.remove(connections.get(x));
					}
				}
				if (connections.size() > 0) {
					HideAction delete = new HideAction(null);
					Command cmd = delete.buildHideCommand(connections);
					cmd.execute();
				}
			}
		}

	};

	public Action selectAllAction = new Action(UMLResources.getMessage(1413),
			SystemResourcesManager.SELECT_ALL_ICON) {
		// Adds every top-level element and its outgoing connections to the viewer selection.
		// appendSelection adds to the current selection, so parts that were already selected stay
		// selected.
		public void run() {
			EditPartViewer viewer = getViewer();

			WireEditPart conn = null;
			List con = null;
			List listBox = ((AbstractDiagramEditPart) viewer.getRootEditPart()
					.getChildren().get(0)).getChildren();
			for (int i = 0; i < listBox.size(); i++) {
				EditPart sel = (EditPart) listBox.get(i);
				GraphicalEditPart sel2 = (GraphicalEditPart) sel;
				sel2.refresh();
				viewer.appendSelection(sel);
				// Instance and actor parts hold nested child parts, so those children and their
				// own wires are added to the selection as well. Every source connection is cast to
				// WireEditPart.
				if (sel instanceof InstanceEditPart
						|| sel instanceof ActorEditPart2) {
					List listNote = sel.getChildren();
					for (int j = 0; j < listNote.size(); j++) {
						AbstractNodeEditPart note = (AbstractNodeEditPart) listNote
								.get(j);
						viewer.appendSelection(note);
						con = note.getSourceConnections();
						// The nested children of an instance or actor part must be
						// AbstractNodeEditPart, and their connections must be WireEditPart, or
						// these casts throw.
						for (int x = con.size() - 1; x >= 0; x--) {
							WireEditPart box = (WireEditPart) con
									.get(x);
							viewer.appendSelection(box);
						}
					}
				} else {
					// For all other elements, every outgoing connection is cast to WireEditPart,
					// so a connection of another type here throws.
					List connections = sel2.getSourceConnections();
					for (int x = sel2.getSourceConnections().size() - 1; x >= 0; x--) {
						conn = (WireEditPart) connections
								.get(x);
						viewer.appendSelection(conn);
					}
				}
			}
		}
	};

	public Action selectShapesAction = new Action(UMLResources.getMessage(1414),
			SystemResourcesManager.SELECT_SHAPES_ICON) {
		// Like select-all, but only shapes are added: the top-level elements, plus the nested
		// children of instance and actor parts, with no connections.
		public void run() {
			EditPartViewer viewer = getViewer();

			List listBox = ((AbstractDiagramEditPart) viewer.getRootEditPart()
					.getChildren().get(0)).getChildren();
			for (int i = 0; i < listBox.size(); i++) {
				EditPart sel = (EditPart) listBox.get(i);
				viewer.appendSelection(sel);
				if (sel instanceof InstanceEditPart
						|| sel instanceof ActorEditPart2) {
					List listNote = sel.getChildren();
					for (int j = 0; j < listNote.size(); j++) {
						AbstractNodeEditPart note = (AbstractNodeEditPart) listNote
								.get(j);
						viewer.appendSelection(note);
					}
				}
			}
		}
	};

	public Action selectConnectorsAction = new Action(UMLResources.getMessage(1415),
			SystemResourcesManager.SELECT_CONNECTORS_ICON) {
		// Adds only connections to the selection. Top-level elements themselves are never
		// appended.
		public void run() {
			EditPartViewer viewer = getViewer();
			List con = null;
			WireEditPart conn = null;

			List listBox = ((AbstractDiagramEditPart) viewer.getRootEditPart()
					.getChildren().get(0)).getChildren();

			for (int i = 0; i < listBox.size(); i++) {
				EditPart sel = (EditPart) listBox.get(i);
				GraphicalEditPart sel2 = (GraphicalEditPart) sel;
				if (sel instanceof InstanceEditPart
						|| sel instanceof ActorEditPart2) {
					List listNote = sel.getChildren();
					for (int j = 0; j < listNote.size(); j++) {
						AbstractNodeEditPart note = (AbstractNodeEditPart) listNote
								.get(j);
						// Inside instance and actor parts, the wires come from the nested
						// children, not from the container.
						con = note.getSourceConnections();
						for (int x = con.size() - 1; x >= 0; x--) {
							conn = (WireEditPart) con
									.get(x);
							viewer.appendSelection(conn);
						}
					}
				} else {
					// Only non-container elements are refreshed before their connections are read.
					sel2.refresh();
					con = sel2.getSourceConnections();
					for (int x = con.size() - 1; x >= 0; x--) {
						conn = (WireEditPart) con
								.get(x);
						viewer.appendSelection(conn);
					}
				}
			}
		}
	};

	// =====================================================================
	// create context menu
	// =====================================================================
	public DiagramContextMenuProvider(EditPartViewer viewer,
			ActionRegistry registry) {
		// The registry is kept so that buildContextMenu can look up the shared GEF and workbench
		// actions by id.
		super(viewer);
		setActionRegistry(registry);
	}

	// *********************************************
	// Build context menu, according the menu groups
	// *********************************************
	public void buildContextMenu(IMenuManager menuManager) {

		// These separators define the group ids that every later insertBefore and insertAfter call
		// names. Each call needs its id to be present already, so the groups must be created
		// first.
		menuManager.add(new Separator("group.new")); //$NON-NLS-1$

		menuManager.add(new Separator("group.open")); //$NON-NLS-1$
		menuManager.add(new Separator("group-model")); //$NON-NLS-1$
		menuManager.add(new Separator("group.show")); //$NON-NLS-1$
		menuManager.add(new Separator("group-tools")); //$NON-NLS-1$
		menuManager.add(new Separator("group-actions")); //$NON-NLS-1$
		menuManager.add(new Separator("group-file")); //$NON-NLS-1$
		menuManager.add(new Separator("additions")); //$NON-NLS-1$
		menuManager.add(new Separator("group-generate")); //$NON-NLS-1$
		menuManager.add(new Separator("group-profiles")); //$NON-NLS-1$
		menuManager.add(new Separator("group-links")); //$NON-NLS-1$
		menuManager.add(new Separator("group-preferences")); //$NON-NLS-1$
		menuManager.add(new Separator("group.properties")); //$NON-NLS-1$

		ActionRegistry reg = getActionRegistry();

		// add undo and redo
		menuManager.insertAfter("group-actions", //$NON-NLS-1$
				reg.getAction(ActionFactory.UNDO.getId()));
		// Redo is placed right after the undo entry, which means the registry's undo action is
		// expected to carry the UNDO id, and delete is placed after redo in the same way.
		menuManager.insertAfter(ActionFactory.UNDO.getId(),
				reg.getAction(ActionFactory.REDO.getId()));
		IAction deleteAction = reg.getAction(ActionFactory.DELETE.getId());

		menuManager.insertAfter(ActionFactory.REDO.getId(), deleteAction);

		IAction action;

		action = reg.getAction("item-hide"); //$NON-NLS-1$
		// The hide entry appears only when it is registered and enabled, and it goes just before
		// delete.
		if (action != null && action.isEnabled()) {
			menuManager.insertBefore(ActionFactory.DELETE.getId(), action);
		}

		// alignment
		MenuManager alignmentMenu = new MenuManager(UMLResources
				.getMessage(2), "item-alignment"); //$NON-NLS-1$

		// The alignment actions are offered only while the root model is hidden (see
		// isRootVisible). Each getAction result is used directly, so every alignment id must be
		// registered.
		if (!isRootVisible()) {
			action = reg.getAction(GEFActionConstants.ALIGN_TOP);
			if (action.isEnabled()) {
				alignmentMenu.add(action);
			}

			action = reg.getAction(GEFActionConstants.ALIGN_BOTTOM);
			if (action.isEnabled()) {
				alignmentMenu.add(action);
			}

			action = reg.getAction(GEFActionConstants.ALIGN_LEFT);
			if (action.isEnabled()) {
				alignmentMenu.add(action);
			}

			action = reg.getAction(GEFActionConstants.ALIGN_RIGHT);
			if (action.isEnabled()) {
				alignmentMenu.add(action);
			}

			action = reg.getAction(GEFActionConstants.ALIGN_CENTER);
			if (action.isEnabled()) {
				alignmentMenu.add(action);
			}

			action = reg.getAction(GEFActionConstants.ALIGN_MIDDLE);
			if (action.isEnabled()) {
				alignmentMenu.add(action);
			}
		}
		// The alignment submenu is inserted even when nothing was added to it.
		menuManager.insertAfter("group-tools", alignmentMenu); //$NON-NLS-1$

		// ungroup
		action = reg.getAction("item-ungroup"); //$NON-NLS-1$
		// insertAfter puts an item directly after the group marker, so whatever is inserted later
		// ends up above. Group is added after ungroup and therefore appears above it.
		if (action.isEnabled()) {
			menuManager.insertAfter("group-tools", action); //$NON-NLS-1$
		}

		// group
		action = reg.getAction("item-group"); //$NON-NLS-1$
		if (action.isEnabled()) {
			menuManager.insertAfter("group-tools", action); //$NON-NLS-1$
		}

		// viewer selector menu
		action = reg.getAction("viewSelector"); //$NON-NLS-1$
		// Optional actions are checked for null because the registry may not contain them.
		if (action != null && action.isEnabled()) {
			menuManager.insertAfter("group.show", action); //$NON-NLS-1$
		}

		// classifier preferences
		action = reg.getAction("classifierPreference"); //$NON-NLS-1$
		if (action != null && action.isEnabled()) {
			menuManager.insertAfter("group-preferences", action); //$NON-NLS-1$
		}

		// zoom
		MenuManager zoomSubmenu = new MenuManager(UMLResources
				.getString("DiagramContextMenuProvider_zoom_menu_label"), "item-zoom"); //$NON-NLS-1$ //$NON-NLS-2$
		// The zoom actions are added without an enabled check, so they are always listed.
		action = reg.getAction(GEFActionConstants.ZOOM_IN);
		zoomSubmenu.add(action);

		action = reg.getAction(GEFActionConstants.ZOOM_OUT);
		zoomSubmenu.add(action);

		zoomSubmenu.add(reg.getAction("item-zoom-fit-window")); //$NON-NLS-1$
		zoomSubmenu.add(reg.getAction("item-zoom-none")); //$NON-NLS-1$
		menuManager.insertAfter("group.show", zoomSubmenu); //$NON-NLS-1$

		// The same refactor submenu instance is inserted after both group-model and group.show
		// when it is enabled and the root is hidden.
		MenuManager refactorSubmenu = new RefactorMenuManager(reg);

		if (refactorSubmenu.isEnabled() && !isRootVisible()) {
			menuManager.insertAfter("group-model", refactorSubmenu); //$NON-NLS-1$
		}
		if (refactorSubmenu.isEnabled() && !isRootVisible()) {
			menuManager.insertAfter("group.show", refactorSubmenu); //$NON-NLS-1$
		}
	}

	@Override
	public void menuAboutToShow(IMenuManager menuManager) {
		// The superclass empties the menu and calls buildContextMenu, so the named groups exist
		// before the contributions below insert into them.
		super.menuAboutToShow(menuManager);
		updateSelection();
		java.util.List selected = selectedParts;

		// With no selected parts and no root children, the menu keeps only the standard entries.
		if (selectedParts.size() == 0) {
			return;
		}

		// A non-empty viewer selection takes this branch; an empty one was replaced by the root's
		// children in updateSelection.
		if (!wholeDiagram) {

			// one selected part
			if (selected.size() == 1) {
				// noClassifiers starts as true and turns false only if the single part is a class,
				// interface or enumeration.
				noClassifiers = true;
				selectionMode = 1;
				// The loop runs once, because the list holds exactly one part here, and it always
				// reads index 0.
				for (int i = 0; i < selectedParts.size(); i++) {
					EditPart part = (EditPart) selectedParts.get(0);
					if (part instanceof EnumerationEditPart2
							|| part instanceof ClassEditPart
							|| part instanceof InterfaceEditPart2) {
						noClassifiers = false;
					}
					if (part instanceof EnumerationEditPart2) {
						hasEnumerations = true;
					}
					if (part instanceof AbstractNodeEditPart) {
						// Every AbstractNodeEditPart reaching here must also implement
						// MenuContributor, and every connection part must be a WireEditPart.
						// Otherwise the cast throws.
						MenuContributor parts = (MenuContributor) part;
						// The part adds its own entries to the menu.
						parts.contribute(menuManager);
					} else if (part instanceof AbstractConnectionEditPart) {
						WireEditPart parts = (WireEditPart) part;
						parts.contribute(menuManager);
					}

					// The New submenu, with its constraint and comment entries, is offered for
					// every single part except notes, comments, constraints, indications and these
					// connection kinds.
					if (!(part instanceof NotepadEditPart)
							&& !(part instanceof IndicationConnectionEditPart2)
							&& !(part instanceof IndicationEditPart)
							&& !(part instanceof ConnectionFigureEditPart)
							&& !(part instanceof NoteConnectionEditPart)
							&& !(part instanceof NoteConnectionEditPart2)
							&& !(part instanceof WireConnectionEditPart)
							&& !(part instanceof DecoratedConnectionEditPart)
							&& !(part instanceof IndicationConnectionEditPart)
							&& !(part instanceof ConstraintEditPart)
							&& !(part instanceof CommentEditPart)) {
						addNewMenu(menuManager);
					}
				}
			}

			// For a multiple selection, noClassifiers is reset here and then decided by the loop
			// below.
			if (selected.size() > 1) {
				selectionMode = 2; // more than 1 selected part
				noClassifiers = true;
			}

			// This scan runs for single and multiple selections alike and gathers which classifier
			// kinds are present.
			for (int i = 0; i < selectedParts.size(); i++) {
				EditPart part = (EditPart) selectedParts.get(i);

				/* set if selected parts has enumeration */
				if (part instanceof EnumerationEditPart2) {
					hasEnumerations = true;
				}
				/* set if selected parts has class, interface */
				if (part instanceof InterfaceEditPart2
						|| part instanceof ClassEditPart) {
					hasClassifiers = true;
				}

				if (part instanceof InterfaceEditPart2
						|| part instanceof ClassEditPart
						|| part instanceof EnumerationEditPart2) {
					noClassifiers = false;
					// Only class, interface and enumeration parts reach this cast, and their
					// models must be ClassifierEditModel.
					ClassifierEditModel editmodel = (ClassifierEditModel) ((GraphicalEditPart) part)
							.getModel();

					// check if EMF preferences are set
					if (editmodel.getPreference() instanceof EMFClassDiagramClassifierPreference) {
						emfPreference = true;
					}

					// A preference that hides a compartment clears the matching check mark and
					// flag. It is never set back to true here, so one hiding classifier is enough
					// to uncheck the entry for the whole selection.
					if (editmodel.getPreference() instanceof ClassDiagramClassifierPreference) {

						ClassDiagramClassifierPreference diagramPreference = editmodel
								.getPreference();

						// For classes and interfaces, the operations and attributes preferences
						// set the state of the matching entries.
						if (editmodel instanceof ClassEditModel
								|| editmodel instanceof InterfaceEditModel) {

							if (!diagramPreference.isShowOperations()) {
								showOperationsAction.setChecked(false);
								showOperations = false;
							}

							if (!diagramPreference.isShowAttributes()) {

								showAttributesAction.setChecked(false);
								showAttributes = false;
							}
						}

						// For enumerations, the names preference sets the literals entry.
						if (editmodel instanceof EnumerationEditModel) {
							if (!diagramPreference.isShowNames()) {
								showLiteralsAction.setChecked(false);
								showLiterals = false;
							}
						}

					}

				}

			}

			// The flags gathered above decide which compartment entries appear.
			addCompartmentMenu(menuManager);
		} else {
			// With nothing selected, the single root child, which is the diagram contents part,
			// stands for the whole diagram.
			EditPart part = (EditPart) selectedParts.get(0);

			if (part instanceof MenuContributor) {
				MenuContributor c = (MenuContributor) part;
				c.contribute(menuManager);
			}

			// Only a class diagram gets compartment entries and the UML2 add menu; every
			// whole-diagram menu gets the select submenu.
			if (part instanceof ClassDiagramEditPart) {
				initFromClassDiagram(part);
				addCompartmentMenu(menuManager);
				addUml2Menu(menuManager);
			}
			addSelectMenu(menuManager);
		}
	}

	/** ============================================ * 
	 * init from class diagram 
	 * ============================================= */
	private void initFromClassDiagram(EditPart part) {
		// Reads the diagram-wide preference and clears the show-flags and check marks for
		// compartments that it hides. The part must be a ClassDiagramEditPart with a
		// ClassDiagramEditModel.
		diagramModel = (ClassDiagramEditModel) ((ClassDiagramEditPart) part)
				.getModel();

		ClassDiagramPreference p = diagramModel.getClassDiagramPreference();

		// check for an EMF diagram preference
		if (p instanceof EMFClassDiagramPreference) {
			emfPreference = true;
		}

		// check other preferences
		if (!p.isShowAttributes()) {
			showAttributes = false;
			showAttributesAction.setChecked(false);
		}

		if (!p.isShowOperations()) {
			showOperationsAction.setChecked(false);
			showOperations = false;
		}

		// The literals flag is driven by the diagram preference's isShowLiterlas value.
		if (!p.isShowLiterlas()) {
			showLiterals = false;
			showLiteralsAction.setChecked(false);
		}

	}

	// update Menu for selection in viewer
	private void updateSelection() {
		// Resets all flags and check marks before each menu opening, so nothing carries over from
		// the previous selection.
		EditPartViewer viewer = getViewer();
		showOperations = true;
		showAttributes = true;
		showLiterals = true;
		showOperationsAction.setChecked(true);
		showAttributesAction.setChecked(true);
		showLiteralsAction.setChecked(true);

		/* reset all values */
		wholeDiagram = false;
		hasEnumerations = false;
		hasClassifiers = false;
		isClassDiagram = false;
		noClassifiers = true;
		emfPreference = false;

		RootEditPart rootEditPart = viewer.getRootEditPart();

		// only enable those menu items, which make sence in a ClassDiagram
		if (rootEditPart.getContents() instanceof ClassDiagramEditPart) {
			// isClassDiagram is decided from the root contents, not from the selected parts.
			isClassDiagram = true;
		}

		// The viewer's own list of selected parts is stored.
		selectedParts = viewer.getSelectedEditParts();

		if (selectedParts.size() == 0) {
			// The root's children stand in for an empty selection. getTargetParts instead falls
			// back to the children of the contents part.
			selectedParts = rootEditPart.getChildren();
			wholeDiagram = true;
			selectionMode = 0;
			noClassifiers = false;
		}
	}

	/**
	 * Builds a submenu of UML2 element kinds, each with its own label and icon.
	 */
	private void addUml2Menu(IMenuManager menuManager) {
		MenuManager addMenu = new MenuManager(ADD_UML2_LABEL,
				"item-adduml2-menu"); //$NON-NLS-1$

		Action signalAction = new Action(SIGNAL_LABEL) {
			public void run() {
			}
		};
		signalAction.setImageDescriptor(SystemResourcesManager.SIGNAL_ICON);

		Action actorAction = new Action(ACTOR_LABEL) {
			public void run() {
			}
		};
		actorAction.setImageDescriptor(SystemResourcesManager.ACTOR_ICON);

		Action usecaseAction = new Action(USECASE_LABEL) {
			public void run() {
			}
		};
		usecaseAction.setImageDescriptor(SystemResourcesManager.USECASE_ICON);

		Action artifactAction = new Action(ARTIFACT_LABEL) {
			public void run() {
			}
		};
		artifactAction.setImageDescriptor(SystemResourcesManager.ARTIFACT_ICON);

		Action componentAction = new Action(COMPONENT_LABEL) {
			public void run() {
			}
		};
		componentAction.setImageDescriptor(SystemResourcesManager.COMPONENT_ICON);

		Action nodeAction = new Action(NODE_LABEL) {
			public void run() {
			}
		};
		nodeAction.setImageDescriptor(SystemResourcesManager.NODE_ICON);

		Action subsystemAction = new Action(SUBSYSTEM_LABEL) {
			public void run() {
			}
		};
		subsystemAction.setImageDescriptor(SystemResourcesManager.SUBSYSTEM_ICON);

		// insertAfter needs an entry with id item-insert to exist already, which means a
		// contributor must have added it earlier in menuAboutToShow; otherwise JFace throws
		// IllegalArgumentException.
		menuManager.insertAfter("item-insert", new Separator()); //$NON-NLS-1$
		addMenu.add(new Separator());

		addMenu.add(signalAction);

		addMenu.add(actorAction);

		addMenu.add(usecaseAction);

		addMenu.add(artifactAction);

		addMenu.add(componentAction);

		addMenu.add(nodeAction);

		addMenu.add(subsystemAction);

		// This insert comes after the separator insert, so the submenu lands directly after
		// item-insert and above that separator.
		menuManager.insertAfter("item-insert", addMenu); //$NON-NLS-1$
	}

	// *********************************************
	// run ShowCompartement Action
	// *********************************************
	public void runShowCompartment(CompartmentActionEvent.EventType eventType) {
		// The active page's editor must be a DiagramEditor, or this cast throws.
		IWorkbenchPage page = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getActivePage();
		DiagramEditor editor = (DiagramEditor) page.getActiveEditor();

		/* try to get registered action */
		ShowCompartementAction showCompartementAction = (ShowCompartementAction) editor
				.getActionRegistry().getAction(
						ShowCompartementAction.SHOW_COMPARTMENT_ID);

		/* remove and dispose old action */
		if (showCompartementAction != null) {
			// Any action registered earlier is removed and disposed first, so the registry holds
			// one ShowCompartementAction at a time.
			editor.getActionRegistry().removeAction(showCompartementAction);
			showCompartementAction.dispose();
		}

		/* create a new one and register */
		showCompartementAction = new ShowCompartementAction(editor);
		// A fresh action is created and registered on every call.
		editor.getActionRegistry().registerAction(showCompartementAction);

		/* get selected parts */
		selectedParts = getTargetParts();

		// run builds its event from eventType, selectedParts, wholeDiagram and the show-flags, so
		// the caller must set eventType before this call.
		showCompartementAction.run();
	}

	private final void showView(String viewId) throws PartInitException {
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		if (window == null) {
			return;
		}

		IWorkbenchPage page = window.getActivePage();
		if (page == null) {
			return;
		}

		// With both a window and a page present, the view is opened or brought forward; a failure
		// is thrown as PartInitException.
		page.showView(viewId);
	}

	// *********************************************
	// add wires
	// *********************************************
	private void addWires(UML2DelegateClassifier.WiresType wiresType) {
		// get current element
		List parts = getTargetParts();

		// The diagram model supplies the domain factory and project that every
		// UML2DelegateClassifier below shares.
		ClassDiagramEditModel diagram = (ClassDiagramEditModel) ((ClassDiagramEditPart) this
				.getViewer().getRootEditPart().getChildren().get(0))
				.getModel();
		IDomainFactory factory = diagram.getDomainFactory();

		for (int i = 0; i < parts.size(); i++) {
			GraphicalEditPart part = (GraphicalEditPart) parts.get(i);
			// Parts that are not classifiers are skipped, so with an empty selection only the
			// classifiers among the diagram's elements gain wires.
			if (part instanceof ClassifierEditPart) {
				Classifier c = (Classifier) ((ClassifierEditPart) part)
						.getModelObject();
				ClassifierEditModel editModel = (ClassifierEditModel) part
						.getModel();
				UML2DelegateClassifier uml2DelegateClassifier = new UML2DelegateClassifier(
						editModel, c, diagram.getProject(), factory);
				// The wires are added for the requested kind only.
				uml2DelegateClassifier.addWires(wiresType, true);
			}
		}
	}

	/**
	 * Returns the viewer selection or, when it is empty, the children of the root's first child,
	 * which must be a ClassDiagramEditPart.
	 */
	private List getTargetParts() {
		EditPartViewer viewer = this.getViewer();
		java.util.List selectedParts = viewer.getSelectedEditParts();

		// if no selected parts, then select all
		if (selectedParts.size() == 0) {
			// On a diagram that is not a class diagram, this cast throws when nothing is selected.
			EditPart rootEditPart = (EditPart) viewer.getRootEditPart();
			ClassDiagramEditPart cont = (ClassDiagramEditPart) rootEditPart
					.getChildren().get(0);
			selectedParts = cont.getChildren();
		}
		return selectedParts;
	}

	// *********************************************
	// add compartement menu
	// *********************************************
	private void addCompartmentMenu(IMenuManager menuManager) {

		// Outside a class diagram, or with no classifier selected, only the font and colour
		// submenu is offered, in the preferences group.
		if (!isClassDiagram || noClassifiers) {
			menuManager.insertAfter("group-model", new Separator()); //$NON-NLS-1$

			MenuManager fontColorMenu = new MenuManager(UMLResources
					.getMessage(1385), "group_show_hide_compartments"); //$NON-NLS-1$
			fontColorMenu.add(fontColorAction);

			menuManager.insertAfter("group-preferences", fontColorMenu); //$NON-NLS-1$
		} else {

			menuManager.insertAfter("group-model", new Separator()); //$NON-NLS-1$

			MenuManager showHideCompartmentMenu = new MenuManager(UMLResources
					.getMessage(1371), "group_show_hide_compartments"); //$NON-NLS-1$

			// selection mode 1 : single OR 2: more than 1
			if (selectionMode == 1 || selectionMode == 2) {

				// add size menu for the selected classifiers
				if (!noClassifiers) {
					// A selection containing classifiers gets a submenu with auto size, the match
					// size entries and font and colour.
					MenuManager showHideCompartmentMenu_selected = new MenuManager(
							UMLResources.getMessage(1379),
							"group_show_hide_compartments"); //$NON-NLS-1$
					// The submenu is inserted first and then filled; entries added afterwards
					// still appear in it.
					menuManager.insertAfter("group-model", //$NON-NLS-1$
							showHideCompartmentMenu_selected);

					showHideCompartmentMenu_selected.add(new Separator());

					// add auto size action
					showHideCompartmentMenu_selected.add(autoSizeAction);

					// sizemenu
					MenuManager sizeMenu = new MenuManager(UMLResources
							.getMessage(1381), "group_show_hide_compartments"); //$NON-NLS-1$

					sizeMenu.add(matchSizeAction);
					sizeMenu.add(matchWidthAction);
					sizeMenu.add(matchHeightAction);

					showHideCompartmentMenu_selected.add(sizeMenu);

					showHideCompartmentMenu_selected.add(new Separator());
					// font menu

					MenuManager fontColorMenu = new MenuManager(UMLResources
							.getMessage(1385), "group_show_hide_compartments"); //$NON-NLS-1$
					showHideCompartmentMenu_selected.add(fontColorMenu);

					fontColorMenu.add(fontColorAction);

				}

			}

			// For the whole diagram, font and colour goes next to the model group, and all
			// compartment entries are shown.
			if (selectionMode == 0) {

				/* add font menu on top */
				menuManager.insertAfter("group-model", new Separator()); //$NON-NLS-1$

				MenuManager fontColorMenu = new MenuManager(UMLResources
						.getMessage(1385), "group_show_hide_compartments"); //$NON-NLS-1$
				fontColorMenu.add(fontColorAction);

				menuManager.insertAfter("group-model", fontColorMenu); //$NON-NLS-1$

				/* add compartment options */
				showHideCompartmentMenu.add(new Separator());

				// check EMF preference
				if (!emfPreference) {
					// Literal entries are left out whenever an EMF preference is in use.
					showHideCompartmentMenu.add(showLiteralsAction);
				}
				showHideCompartmentMenu.add(showAttributesAction);
				showHideCompartmentMenu.add(showOperationsAction);

				if (!emfPreference) {
					// The show and hide wire submenus are offered only for a whole class diagram
					// without an EMF preference.
					menuManager.insertAfter("group-tools", new Separator()); //$NON-NLS-1$
					MenuManager dependenciesSubmenu = new MenuManager(
							UMLResources.getMessage(1403),
							"group_show_hide_compartments"); //$NON-NLS-1$
					MenuManager generalizationSubmenu = new MenuManager(
							UMLResources.getMessage(1406),
							"group_show_hide_compartments"); //$NON-NLS-1$
					MenuManager associationSubmenu = new MenuManager(
							UMLResources.getMessage(1409),
							"group_show_hide_compartments"); //$NON-NLS-1$

					dependenciesSubmenu.add(showDependenciesAction);
					dependenciesSubmenu.add(hideNonDependenciesAction);
					generalizationSubmenu.add(showGeneralizationsAction);
					generalizationSubmenu.add(hideNonGeneralizationsAction);
					associationSubmenu.add(showAssociationsAction);
					associationSubmenu.add(hideNonAssociationsAction);

					// Each of these insertAfter calls puts its submenu directly after group-tools,
					// so they appear in reverse order: associations, generalizations,
					// dependencies.
					menuManager.insertAfter("group-tools", dependenciesSubmenu); //$NON-NLS-1$
					menuManager.insertAfter("group-tools", generalizationSubmenu); //$NON-NLS-1$
					menuManager.insertAfter("group-tools", associationSubmenu); //$NON-NLS-1$
				}

			} else {

				// Enumerations alone get only the literals entry.
				if (hasEnumerations && !hasClassifiers && !emfPreference
						&& !noClassifiers) {
					showHideCompartmentMenu.add(new Separator());
					showHideCompartmentMenu.add(showLiteralsAction);
				}

				// Classes or interfaces alone get the attributes and operations entries.
				if (!hasEnumerations && hasClassifiers && !noClassifiers) {

					showHideCompartmentMenu.add(new Separator());
					showHideCompartmentMenu.add(showAttributesAction);
					showHideCompartmentMenu.add(showOperationsAction);

				}

				// A mix of kinds gets all three entries, except literals under an EMF preference.
				if (hasEnumerations && hasClassifiers && !noClassifiers) {
					showHideCompartmentMenu.add(new Separator());

					// check EMF preference
					if (!emfPreference) {
						showHideCompartmentMenu.add(showLiteralsAction);
					}

					showHideCompartmentMenu.add(showAttributesAction);
					showHideCompartmentMenu.add(showOperationsAction);
				}

				// The condition is true unless an EMF preference is used together with
				// enumerations. For example, EMF with only classes still gets show-all and names,
				// while EMF with an enumeration does not.
				if ((!hasEnumerations && emfPreference || !emfPreference)
						&& !noClassifiers) {
					showHideCompartmentMenu.add(new Separator());
					showHideCompartmentMenu.add(showAllAction);
					showHideCompartmentMenu.add(showNamesAction);
				}

			}

			// The compartment submenu is inserted even when no entry was added to it.
			menuManager.insertAfter("group-model", showHideCompartmentMenu); //$NON-NLS-1$
		}

	}

	/**
	 * Returns if rootEditPart is visible
	 * 
	 * @return True if is visible.
	 */
	public boolean isRootVisible() {
		// Returns false for an empty root; otherwise returns the visible flag of the first root
		// child's model.
		Object part;
		List rootEditParts = getViewer().getRootEditPart().getChildren();
		if (rootEditParts.size() > 0) {
			part = rootEditParts.get(0);
		} else {
			return false;
		}

		// The model of that child must be a GraphicalEditModel.
		GraphicalEditModel model = (GraphicalEditModel) ((EditPart) part)
				.getModel();

		return model.isVisible();
	}

	private void setActionRegistry(ActionRegistry actionRegistry) {
		this.actionRegistry = actionRegistry;
	}

	private ActionRegistry getActionRegistry() {
		return actionRegistry;
	}

	// *********************************************
	// add new menu based on selected element
	// *********************************************
	public void addNewMenu(IMenuManager menuManager) {

		// An existing New submenu is reused, so the entries are appended to whatever other
		// contributors put there.
		IMenuManager newMenu = menuManager
				.findMenuUsingPath(IPopupMenuConstants.NEW);

		if (newMenu == null) {
			newMenu = new MenuManager(UMLResources.getMessage(167),
					IPopupMenuConstants.NEW);
			menuManager.insertAfter("group.new", newMenu); //$NON-NLS-1$
		}

		// A separator marks off these entries from any entries already in the submenu.
		newMenu.add(new Separator());

		Action constraintAction = new Action(UMLResources.getMessage(1395)) {
			public void run() {

				// Each entry calls createElement with a builder class that the request factory
				// instantiates.
				createElement(ConstraintEditModelBuilder.class);
			}
		};

		constraintAction.setToolTipText(UMLResources.getMessage(1395));
		constraintAction.setImageDescriptor(SystemResourcesManager.CONSTRAINT_ICON);

		newMenu.add(constraintAction);

		Action commentAction = new Action(UMLResources.getMessage(1396)) {
			public void run() {

				createElement(CommentEditModelBuilder.class);
			}
		};

		commentAction.setToolTipText(UMLResources.getMessage(1396));
		commentAction.setImageDescriptor(SystemResourcesManager.COMMENT_ICON);

		newMenu.add(commentAction);

	}

	// *********************************************
	// create element
	// *********************************************
	public void createElement(Class class1) {

		// Creates an element from the given builder class next to the first target part and, when
		// creation succeeds, links it to that part.
		GraphicalEditPart part = (GraphicalEditPart) getTargetParts().get(0);

		GraphicalEditModel editmodel = (GraphicalEditModel) part.getModel();

		Point point = editmodel.getCenter2();

		CreateRequest request2 = new CreateRequest();
		request2.setFactory(new SimpleFactory(class1));

		CreateElementCommand3 createelement = null;
		// For a node, the element goes to the right of it and slightly higher. For example, a
		// centre of (100,200) and a width of 120 give (270,160).
		if (part instanceof AbstractNodeEditPart) {
			request2.setLocation(new Point(editmodel.getCenter2().x
					+ editmodel.getPreferredSize().width + 50, editmodel
					.getCenter2().y - 40));
		}

		if (part instanceof MethodEditPart
				|| part instanceof AttributeEditPart
				|| part instanceof ProfileStereotypeAttributeEditPart
				|| part instanceof EnumerationLiteralEditPart
				|| part instanceof EnumerationLiteralPart) {
			// For a feature part, the grandparent must be a ClassifierEditPart, and the element is
			// placed 80 left of and 20 above that classifier's centre.
			ClassifierEditModel editmodel_ = (ClassifierEditModel) ((ClassifierEditPart) part
					.getParent().getParent()).getModel();

			request2.setLocation(new Point(editmodel_.getCenter2().x - 80,
					editmodel_.getCenter2().y - 20));
		}

		if (part instanceof WireEditPart) {
			LorsatorPolylineConnection connection = (LorsatorPolylineConnection) part
					.getFigure();

			// For a wire, the midpoint of its end points is offset by (50,-50). For example, (0,0)
			// to (100,40) gives (50,20), which becomes (100,-30).
			int x = (connection.getStart().x + connection.getEnd().x) / 2;
			int y = (connection.getStart().y + connection.getEnd().y) / 2;

			request2.setLocation(new Point(x + 50, y - 50));
		}

		// The new element is added to the model of the diagram contents part.
		AbstractDiagramEditPart cont = (AbstractDiagramEditPart) ((EditPart) getViewer()
				.getRootEditPart()).getChildren().get(0);

		DiagramEditModel model = (DiagramEditModel) cont.getModel();

		createelement = new CreateElementCommand3(request2, model);

		// The result of canExecute is not checked; execute runs in every case.
		createelement.canExecute();

		createelement.execute();

		// The link is made only when the command reports that it ran.
		if (createelement.isExecuted()) {
			addConnectionTo(part, cont, createelement);
		}

	}

	// *********************************************
	// connect the created element to the selected part
	// *********************************************
	public void addConnectionTo(GraphicalEditPart part,
			AbstractDiagramEditPart cont, CreateElementCommand3 createelement) {

		((DiagramEditModel) cont.getModel()).addChild(createelement
				.getCreatedModel());

		// After the created model is added, the diagram's children are read to find the new
		// comment or constraint part.
		List list = cont.getChildren();

		final CreateConnectionRequest request = new CreateConnectionRequest();

		// The factory's new object is cast to WireToolBuilder below, so this builder must be one.
		request.setFactory(new SimpleFactory(IndicationEditModelBuilder.class));
		request.setTargetEditPart(part);
		// A fixed location is passed on to the anchor lookups below.
		request.setLocation(new Point(400, 200));

		EditPart part1 = null;

		// the last comment or constraint part of the diagram
		for (int i = 0; i < list.size(); i++) {

			// The last comment or constraint in child order is taken as the one just created.
			if (list.get(i) instanceof CommentEditPart
					|| list.get(i) instanceof ConstraintEditPart) {
				part1 = (EditPart) list.get(i);
			}

		}

		// The diagram must contain at least one comment or constraint part, or part1 is null here.
		GraphicalEditModel editmodel1 = (GraphicalEditModel) part1.getModel();
		WireToolBuilder factory = (WireToolBuilder) request.getNewObject();
		GraphicalEditModel editmodel = (GraphicalEditModel) part.getModel();
		WireEditModel Wire = (WireEditModel) factory.createModel(editmodel);

		ConnectionAnchor anchor, anchor2;

		// The command reconnects the new wire from the selected part's model to the created
		// element's model.
		ReconnectWireCommand command = new ReconnectWireCommand();
		request.setSourceEditPart(part1);

		command.setWire(Wire);
		command.setNewSource(editmodel);
		command.setNewTarget(editmodel1);

		// The source anchor comes from the node, or from the wire when the selected part is a
		// WireEditPart.
		if (part instanceof AbstractNodeEditPart) {

			anchor = ((AbstractNodeEditPart) part)
					.getSourceConnectionAnchor(request);
		} else {

			anchor = ((WireEditPart) part)
					.getSourceConnectionAnchor(request);
		}

		// Source end model: node parts resolve it through resolveEndModelFinal, and wires create
		// one.
		command.setSourceAnchor(anchor);

		// Node parts resolve the end through resolveEndModelFinal. Anything else must be a
		// WireEditPart.
		if (part instanceof AbstractNodeEditPart) {
			AbstractNodeEditPart part_01 = (AbstractNodeEditPart) part;
			command.setNewSourceEnd(part_01.resolveEndModelFinal(anchor, Wire,
					EndpointSide.TARGET));
		} else {
			WireEditPart part_01 = (WireEditPart) part;
			// For a wire, the end comes from createWireEnd.
			command.setNewSourceEnd(part_01.createWireEnd(anchor,
					EndpointSide.TARGET));
		}
		// The target anchor is taken from the created part in the same way.
		if (part1 instanceof AbstractNodeEditPart) {

			anchor2 = ((AbstractNodeEditPart) part1)
					.getSourceConnectionAnchor(request);
		} else {

			// When part1 is not a node, it must be a WireEditPart.
			anchor2 = ((WireEditPart) part1)
					.getSourceConnectionAnchor(request);
		}

		command.setTargetAnchor(anchor2);
		GraphicalEditPart test = (GraphicalEditPart) part1;

		// Non-node ends must be WireEditPart, or the cast throws.
		if (part1 instanceof AbstractNodeEditPart) {
			AbstractNodeEditPart part_01 = (AbstractNodeEditPart) part1;
			command.setNewTargetEnd(part_01.resolveEndModelFinal(anchor, Wire,
					EndpointSide.SOURCE));
		} else {
			WireEditPart part_01 = (WireEditPart) test;
			command.setNewTargetEnd(part_01.createWireEnd(anchor,
					EndpointSide.SOURCE));
		}

		// The command runs directly, not through the editor's command stack.
		command.execute();

	}

	/**
	 * Adds the submenu with select all, select shapes and select connectors to the tools group.
	 */
	private void addSelectMenu(IMenuManager menuManager) {

		menuManager.insertAfter("group-tools", new Separator()); //$NON-NLS-1$

		MenuManager selectSubmenu = new MenuManager(UMLResources
				.getMessage(1412), "group-select"); //$NON-NLS-1$
		selectSubmenu.add(new Separator());

		selectSubmenu.add(selectAllAction);
		selectSubmenu.add(selectShapesAction);
		selectSubmenu.add(selectConnectorsAction);

		menuManager.insertAfter("group-tools", selectSubmenu); //$NON-NLS-1$

	}

	// =====================================================================
	// Show Compartement Action
	// =====================================================================
	public class ShowCompartementAction extends LorsatorSelectionAction {
		/**
		 * runShowCompartment uses this id to find and replace the registered instance.
		 */
		public static final String SHOW_COMPARTMENT_ID = "ShowCompartment"; //$NON-NLS-1$

		/**
		 * Set only for the duration of run, so buildCommand sees an event only when run calls it.
		 */
		private CompartmentActionEvent compartmentEvent;

		public ShowCompartementAction(IWorkbenchPart part) {
			super(part);
		}

		/**
		 * Creates and returns a compound command of the show compartment
		 * requests of the selected edit parts
		 * 
		 * @return a Command to show or hide compartments of the selected objects
		 */
		public Command buildCommand(java.util.List selectedObjects) {
			// Sends one request carrying the current event to each selected part and collects
			// every command that is returned. Returns null for an empty list or when the first
			// entry is not an EditPart.
			Command result = null;
			if (selectedObjects.isEmpty())
				return null;

			if (!(selectedObjects.get(0) instanceof EditPart))
				return null;

			// A single request object is shared by all parts.
			ShowCompartmentRequest rangesRequest = new ShowCompartmentRequest(
					SelectionRequestConstants.SHOW_COMPARTMENT_REQUEST);

			// add the event to the request
			rangesRequest.setCompartmentEvent(compartmentEvent);

			CompoundCommand cc = new CompoundCommand("ShowCompartement"); //$NON-NLS-1$
			Command tmp;
			EditPart currEditPart;

			for (int i = 0; i < selectedObjects.size(); i++) {
				currEditPart = (EditPart) selectedObjects.get(i);

				// Parts without a parent are skipped.
				if (currEditPart.getParent() == null)
					continue;

				tmp = currEditPart.getCommand(rangesRequest);

				if (tmp != null) {
					cc.add(tmp);
				}

			}

			// A CompoundCommand is returned even when no part gave a command.
			result = cc;
			return result;
		}

		/* creates and executes the ShowCompartementAction */
		public void run() {

			// builds the event to send
			compartmentEvent = new CompartmentActionEvent(eventType,
					selectedParts, wholeDiagram, showAttributes,
					showOperations, showLiterals);

			// The event takes eventType, selectedParts, wholeDiagram and the show-flags from the
			// enclosing provider at the moment run is called.
			execute(buildCommand(selectedParts));

			// clears the event
			compartmentEvent = null;
		}

		@Override
		public void setSelection(ISelection s) {
			// Delegates to the superclass unchanged.
			super.setSelection(s);
		}

		@Override
		public void init() {
			// The action starts disabled; runShowCompartment calls run directly, so this flag does
			// not stop that call.
			super.init();
			setText(UMLResources.getMessage(636));

			setId(SHOW_COMPARTMENT_ID);
			setEnabled(false);
		}

	}

}
