/*
 * Maps diagram edit part classes to display names, and uses those names to build tooltip and popup
 * text for the part under the mouse. That text holds the part's name, documentation, callers of a
 * sequence diagram's method or schema comments, and is shown through several SWT controls placed
 * relative to the viewer. For attribute and method parts of a class diagram it also shows a small
 * bar whose buttons move the member up or down through ControllerBase. Other entry points select
 * grouped parts and reveal a clicked element in an open UML2LorsatorEditor. State is shared
 * through static fields: setDiagramEditor decides which diagram-specific branches run,
 * showInfoPopup stores the info the refresh and show methods later read, and browsers, tool bars
 * and caller texts are cached per canvas or per method.
 */
package com.lorsator.uml.standard;

import com.lorsator.uml.ClassDiagramEditor;
import com.lorsator.uml.SequenceDiagramEditor;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.jdt.javadoc.JavaDocAccess;
import com.lorsator.uml.diagram.ActionMenuEditPart;
import com.lorsator.uml.diagram.ComponentInterfaceEditPart;
import com.lorsator.uml.diagram.CentralBufferEditPart;
import com.lorsator.uml.diagram.DiagramLayoutEditPart;
import com.lorsator.uml.diagram.AbstractActionEditPart;
import com.lorsator.uml.diagram.PolylineConnectionEditPart;
import com.lorsator.uml.diagram.InstanceEditPart;
import com.lorsator.uml.diagram.MultilineLabelEditPart;
import com.lorsator.uml.diagram.MergeEditPart;
import com.lorsator.uml.diagram.ConnectionFactory;
import com.lorsator.uml.diagram.MessageWireEditPart;
import com.lorsator.uml.diagram.EntryPointEditPart;
import com.lorsator.uml.diagram.WireConnectionEditPart;
import com.lorsator.uml.diagram.WireEndEditPart;
import com.lorsator.uml.diagram.ConstraintEditPart;
import com.lorsator.uml.diagram.ClassEditPart;
import com.lorsator.uml.diagram.SequenceMessageEditPart;
import com.lorsator.uml.diagram.ActivityDiagramEditPart;
import com.lorsator.uml.diagram.DeploymentDiagramEditPart;
import com.lorsator.uml.diagram.DefaultEditPart;
import com.lorsator.uml.diagram.WireEndEditPart2;
import com.lorsator.uml.diagram.ComponentEditPart;
import com.lorsator.uml.diagram.NotepadPart;
import com.lorsator.uml.diagram.ExitPointEditPart;
import com.lorsator.uml.diagram.FrameEditPart;
import com.lorsator.uml.diagram.StatementActivationEditPart;
import com.lorsator.uml.diagram.AbstractWireEditPart;
import com.lorsator.uml.diagram.AbstractWireEditPart2;
import com.lorsator.uml.diagram.ArtifactEditPart;
import com.lorsator.uml.diagram.ObjectNotepadEditPart;
import com.lorsator.uml.diagram.FlowFinalEditPart;
import com.lorsator.uml.diagram.ComponentDiagramEditPart;
import com.lorsator.uml.diagram.MessageLabelTextProvider;
import com.lorsator.uml.diagram.ObjectDiagramEditPart;
import com.lorsator.uml.diagram.SelectableNodeEditPart;
import com.lorsator.uml.diagram.ChoicePointEditPart;
import com.lorsator.uml.diagram.ClassifierEditPart;
import com.lorsator.uml.diagram.ConstrainedEditPart;
import com.lorsator.uml.diagram.AbstractDiagramEditPart;
import com.lorsator.uml.diagram.AbstractWireEditPart3;
import com.lorsator.uml.diagram.ControlledEditPart;
import com.lorsator.uml.diagram.SystemEditPart;
import com.lorsator.uml.diagram.DefaultEditPart2;
import com.lorsator.uml.diagram.StateEditPart;
import com.lorsator.uml.diagram.IndicationConnectionEditPart;
import com.lorsator.uml.diagram.DashedConnectionFactory;
import com.lorsator.uml.diagram.WireEndEditPart3;
import com.lorsator.uml.diagram.GroupEditPart;
import com.lorsator.uml.diagram.DecisionPart;
import com.lorsator.uml.diagram.InterfaceProviderEditPart;
import com.lorsator.uml.diagram.CollaborationActorEditPart;
import com.lorsator.uml.diagram.EnumerationLiteralEditPart;
import com.lorsator.uml.diagram.SchemaModelObject;
import com.lorsator.uml.diagram.PrimitiveTypeEditPart;
import com.lorsator.uml.diagram.StatementWireEditPart;
import com.lorsator.uml.diagram.ActivationEditPart;
import com.lorsator.uml.diagram.StatementWireEditPart2;
import com.lorsator.uml.diagram.GeneralizationConnectionFigure;
import com.lorsator.uml.diagram.HistoryEditPart;
import com.lorsator.uml.diagram.ActivityEditPart;
import com.lorsator.uml.diagram.WireEndEditPart3;
import com.lorsator.uml.diagram.PlaceholderEditPart;
import com.lorsator.uml.diagram.CollaborationMessageEditPart;
import com.lorsator.uml.diagram.ClassDiagramPart;
import com.lorsator.uml.diagram.PolylineConnectionFactory;
import com.lorsator.uml.diagram.CollaborationDiagramEditPart;
import com.lorsator.uml.diagram.ObjectInstanceEditPart;
import com.lorsator.uml.diagram.UndecoratedConnectionEditPart;
import com.lorsator.uml.diagram.AcceptEventPart;
import com.lorsator.uml.diagram.ControllerEditPart;
import com.lorsator.uml.diagram.InterfaceEditPart2;
import com.lorsator.uml.diagram.ResettableLabelEditPart;
import com.lorsator.uml.diagram.SimpleLabelEditPart;
import com.lorsator.uml.diagram.NotepadPart2;
import com.lorsator.uml.diagram.NoteConnectionEditPart;
import com.lorsator.uml.diagram.BaseEditPart;
import com.lorsator.uml.diagram.StyleEndEditPart;
import com.lorsator.uml.diagram.ValuePinEditPart;
import com.lorsator.uml.diagram.GeneralizationConnectionEditPart;
import com.lorsator.uml.diagram.DiagramMenuStub;
import com.lorsator.uml.diagram.ActivityDiagramEditPart2;
import com.lorsator.uml.diagram.ContainerEditPart;
import com.lorsator.uml.diagram.DependencyConnectionEditPart;
import com.lorsator.uml.diagram.StateEditPart2;
import com.lorsator.uml.diagram.SignalOutEditPart;
import com.lorsator.uml.diagram.StructuredActivityEditPart;
import com.lorsator.uml.diagram.ForkJoinEditPart;
import com.lorsator.uml.diagram.MethodEditPart;
import com.lorsator.uml.diagram.PartitionEditPart;
import com.lorsator.uml.diagram.WireEditPart2;
import com.lorsator.uml.diagram.WireEndEditPart4;
import com.lorsator.uml.diagram.ActivityInstanceEditPart;
import com.lorsator.uml.diagram.WireLabelEditPart;
import com.lorsator.uml.diagram.SelfMessageEditPart;
import com.lorsator.uml.diagram.StateTransitionEditPart;
import com.lorsator.uml.diagram.AbstractTextEditablePart;
import com.lorsator.uml.diagram.WireEditPart;
import com.lorsator.uml.diagram.ResettableLabelEditPart;
import com.lorsator.uml.diagram.DataStoreEditPart;
import com.lorsator.uml.diagram.LabelEditPart3;
import com.lorsator.uml.diagram.DefaultNotepadEditPart;
import com.lorsator.uml.diagram.SequenceDiagramEditPart;
import com.lorsator.uml.diagram.WireConnectionEditPart2;
import com.lorsator.uml.diagram.CentralBufferEditPartBase;
import com.lorsator.uml.diagram.ProfileDiagramEditPart;
import com.lorsator.uml.diagram.GeneralizationEditPart;
import com.lorsator.uml.diagram.UseCaseEditPart;
import com.lorsator.uml.diagram.ProfileStereotypeEditPart;
import com.lorsator.uml.diagram.CompartmentEditPart;
import com.lorsator.uml.diagram.DiagramTreeEditPart;
import com.lorsator.uml.diagram.LabelEditPart2;
import com.lorsator.uml.diagram.TerminateEditPart;
import com.lorsator.uml.diagram.LabelEditPart3;
import com.lorsator.uml.diagram.ResourceLinkEditPart;
import com.lorsator.uml.diagram.EntityEditPart;
import com.lorsator.uml.diagram.PortEditPart;
import com.lorsator.uml.diagram.DirectEditableEditPart;
import com.lorsator.uml.obf.ControllerBase;
import com.lorsator.uml.diagram.PrimitiveTypeEditPart2;
import com.lorsator.uml.diagram.DefaultNodeStyle;
import com.lorsator.uml.diagram.ActorEditPart2;
import com.lorsator.uml.diagram.DecoratedConnectionEditPart;
import com.lorsator.uml.diagram.DashedConnectionFactory2;
import com.lorsator.uml.diagram.ComponentActorEditPart;
import com.lorsator.uml.diagram.NoteEditPart;
import com.lorsator.uml.diagram.DefaultNode;
import com.lorsator.uml.diagram.DefaultContextMenuProvider;
import com.lorsator.uml.diagram.BoundaryEditPart;
import com.lorsator.uml.diagram.NodeEditPart3;
import com.lorsator.uml.diagram.DefaultEditModelProvider;
import com.lorsator.uml.diagram.AssociationEditPart;
import com.lorsator.uml.diagram.DependencyWireEditPart;
import com.lorsator.uml.diagram.IndicationEditPart;
import com.lorsator.uml.diagram.NoteConnectionEditPart;
import com.lorsator.uml.diagram.ConnectionEditPart2;
import com.lorsator.uml.diagram.UseCaseActorEditPart;
import com.lorsator.uml.diagram.ActivityParameterEditPart;
import com.lorsator.uml.diagram.ComponentEditPart4;
import com.lorsator.uml.diagram.PackageEditPart;
import com.lorsator.uml.diagram.ConnectionEditPart2;
import com.lorsator.uml.diagram.ItemEditPart;
import com.lorsator.uml.diagram.MetaClassEditPart;
import com.lorsator.uml.diagram.EmptyStyleEndEditPart;
import com.lorsator.uml.diagram.AssociationEditPart;
import com.lorsator.uml.diagram.QualifierAttributeEditPart;
import com.lorsator.uml.diagram.AbstractNodeEditPart;
import com.lorsator.uml.diagram.InterfaceWireEditPart;
import com.lorsator.uml.diagram.RoutedConnectionFigure;
import com.lorsator.uml.diagram.ModelSupport;
import com.lorsator.uml.diagram.StartNodeEditPart;
import com.lorsator.uml.diagram.JoinEditPart;
import com.lorsator.uml.diagram.ObjectAssociationEditPart;
import com.lorsator.uml.diagram.EnumerationLiteralPart;
import com.lorsator.uml.diagram.SignalInEditPart;
import com.lorsator.uml.diagram.ConnectionFigureEditPart;
import com.lorsator.uml.diagram.AttributeEditPart;
import com.lorsator.uml.diagram.DefaultEditPart3;
import com.lorsator.uml.diagram.RoutedConnectionFigure;
import com.lorsator.uml.diagram.EnumerationEditPart;
import com.lorsator.uml.diagram.NoteEditPart2;
import com.lorsator.uml.diagram.DependencyEditPart;
import com.lorsator.uml.diagram.PolylineConnectionEditPart2;
import com.lorsator.uml.diagram.ConnectionEditPart3;
import com.lorsator.uml.diagram.NoteConnectionEditPart2;
import com.lorsator.uml.diagram.CollaborationInstanceEditPart;
import com.lorsator.uml.diagram.FrameCompartmentEditPart;
import com.lorsator.uml.diagram.WireEditPart4;
import com.lorsator.uml.diagram.DashedConnectionFigure;
import com.lorsator.uml.diagram.PlainElementEditPart;
import com.lorsator.uml.diagram.AbstractConnectionEditPart2;
import com.lorsator.uml.diagram.CommentEditPart;
import com.lorsator.uml.diagram.GroupEditPart2;
import com.lorsator.uml.diagram.ProfileStereotypeAttributeEditPart;
import com.lorsator.uml.diagram.EnumerationEditPart2;
import com.lorsator.uml.diagram.CompartmentEditPart;
import com.lorsator.uml.diagram.DirectEditNodePart;
import com.lorsator.uml.diagram.UseCaseDiagramEditPart;
import com.lorsator.uml.diagram.AssociationConnectionPart2;
import com.lorsator.uml.diagram.RobustnessDiagramPart;
import com.lorsator.uml.diagram.UmlConnectionEditPart;
import com.lorsator.uml.diagram.DefaultChoicePointTool;
import com.lorsator.uml.diagram.OutputPinEditPart;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.diagrams.DiagramEditor;
import com.lorsator.uml.ui.diagrams.DiagramGraphicalViewer;
import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;
import com.lorsator.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.CommentEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConstraintEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.MemberEditModel;
import com.lorsator.uml.ui.editors.editmodel.NotepadEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.SystemEditModel;
import com.lorsator.uml.ui.editors.editparts.NotepadEditPart;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.resources.UML2LorsatorResourceImpl;
import com.lorsator.uml.uml2.ui.editors.UML2LorsatorEditor.UML2LorsatorEditor;
import com.lorsator.uml.util.jdt.JavaModelHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.Button;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.internal.corext.callhierarchy.MethodWrapper;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.text.java.hover.JavaSourceHover;
import org.eclipse.jdt.internal.ui.text.java.hover.JavadocHover;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.internal.text.html.BrowserInformationControl;
import org.eclipse.jface.internal.text.html.HTMLTextPresenter;
import org.eclipse.jface.text.AbstractReusableInformationControlCreator;
import org.eclipse.jface.text.DefaultInformationControl;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IInformationControl;
import org.eclipse.jface.text.IInformationControlCreator;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.jface.text.information.InformationPresenter;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.resource.UMLResource;

/**
 * Helper methods for diagram edit parts: tooltips, information popups and the
 * member move tool bar.
 */

public class LorsatorEditPartHelper {
	/**
	 * Prefix that getJavadocText and the package branch of addModelDoc put before documentation
	 * text. getJavadocHtml later passes it to replaceFirst as a regular expression and swaps it
	 * for a heading, so a change here changes both ends, and any regex metacharacter added to it
	 * would be read as pattern syntax.
	 */
	private static final String JAVADOC_HEADER = "Javadoc: \n======\n";
	private static HashMap cache = new HashMap();
	/**
	 * Point reused by showBarreTool for the move bar's location; it is created on the first show,
	 * and after that only its coordinates are overwritten.
	 */
	private static Point dragOrigin;
	/**
	 * Last viewer passed through getFigureCanvas, written as a side effect of every canvas lookup.
	 */
	private static DiagramGraphicalViewer diagramViewer;
	/**
	 * Member edit part the move bar was last shown for. ButtonNewElem reads it through
	 * getCurrentEditPart when a button is pressed, so showBarreTool must have set it before any
	 * press.
	 */
	private static AbstractGraphicalEditPart selectedEditPart;
	/**
	 * Editor given to setDiagramEditor. Its type decides whether addDiagramInfo adds sequence
	 * details, whether showBarreTool shows the move bar, and whether resetCallerCache clears
	 * anything.
	 */
	private static DiagramEditor diagramEditor;
	/**
	 * Set by the static initializer. At that point the field is still null, so createEditPartNames
	 * fills a new map, and this assignment then stores the same map again.
	 */
	private static Map editPartNames = createEditPartNames();
	/**
	 * One move bar per FigureCanvas, created by getOrCreateToolBar and looked up again by
	 * setToolBarVisible.
	 */
	private static Map toolBars = new HashMap();
	/**
	 * Caller text per IMethod, filled by getCallersText; entries live until resetCallerCache
	 * replaces the map.
	 */
	private static Map callerTexts = new HashMap();
	/**
	 * Declared volatile so that a write from one thread is seen by readers on another.
	 */
	private static volatile boolean onButtonBar;
	private static TextViewer textViewer;
	private static BrowserInformationControl browserInfoControl;
	private static Browser browser;
	/**
	 * Size that positionControl gives every control it places; popupX and popupY keep the location
	 * it last computed.
	 */
	private static int popupWidth = 400;
	private static int popupHeight = 300;
	private static int popupX;
	private static int popupY;
	/**
	 * Info last built by showInfoPopup. showTooltip, showJavadocPopup, showBrowserInfo and
	 * HtmlViewer.showForInfo dereference it without a null check, so showInfoPopup must have
	 * stored one first; refreshTooltip checks for null itself.
	 */
	private static EditPartInfo currentInfo;
	private static JavadocHover javadocHover;
	private static IInformationControl hoverControl;
	/**
	 * Browser per FigureCanvas, as created in ensureBrowser; HtmlViewer reads and writes the same
	 * map through getBrowsers.
	 */
	private static Map browsers = new HashMap();
	private static List selectedParts;
	private static HtmlViewer htmlViewer;
	/**
	 * Shared outer instance; TmpBrowserJavadoc is an inner class and needs one to be constructed.
	 */
	public static LorsatorEditPartHelper instance = new LorsatorEditPartHelper();
	/**
	 * Composite built once by ensurePanel on the plugin shell, holding a Browser and two labels.
	 */
	private static Composite panel;
	private static boolean active = false;

	// Maps edit part classes to the type names shown in tooltips
	private static Map createEditPartNames() {
		// Keys are exact classes and lookups use getClass(), so a subclass of a listed class finds
		// no name unless it is listed itself. Several classes share one name, such as "Indication"
		// or "Notepad", and callers test the name rather than the class.
		if (editPartNames == null) {
			editPartNames = new HashMap();
			editPartNames.put(LorsatorConnectionEditPart.class, "LorsatorConnection");
			editPartNames.put(LorsatorEditPart.class, "Lorsator");
			// This name is one of the three that make updateTooltip leave the move bar as it is.
			editPartNames.put(LorsatorScalableFreeformRootEditPart.class, "LorsatorScalableFreeformRoot");
			editPartNames.put(LorsatorTreeEditPart.class, "LorsatorTree");

			editPartNames.put(CompartmentEditPart.class, "Compartment");

			editPartNames.put(AbstractDiagramEditPart.class, "Diagram");
			editPartNames.put(AbstractNodeEditPart.class, "Generic");
			editPartNames.put(GroupEditPart.class, "Group");
			editPartNames.put(SelectableNodeEditPart.class, "HyperLink");

			editPartNames.put(NoteConnectionEditPart.class, "Indication");

			editPartNames.put(UndecoratedConnectionEditPart.class, "AssociationClassLink");

			editPartNames.put(LabelEditPart3.class, "LabelObject");
			editPartNames.put(ResettableLabelEditPart.class, "LocatedLabel");
			editPartNames.put(SchemaModelObject.class, "Model");
			editPartNames.put(ContainerEditPart.class, "Module");
			editPartNames.put(ItemEditPart.class, "ModuleItem");
			editPartNames.put(NotepadEditPart.class, "Notepad");

			editPartNames.put(CommentEditPart.class, "Comment");
			editPartNames.put(ConstraintEditPart.class, "Constraint");

			editPartNames.put(ResourceLinkEditPart.class, "ResourceLink");
			// LabelEditPart3 was already put above with "LabelObject"; HashMap keeps the later
			// value, so its stored name is "SimpleLabel".
			editPartNames.put(LabelEditPart3.class, "SimpleLabel");

			editPartNames.put(DirectEditNodePart.class, "StereotypeWireLabel");
			editPartNames.put(WireEditPart.class, "Wire");

			editPartNames.put(WireEndEditPart3.class, "WireEnd");

			editPartNames.put(WireLabelEditPart.class, "WireLabel");
			editPartNames.put(AssociationEditPart.class, "Association");
			editPartNames.put(AssociationEditPart.class, "Association");
			editPartNames.put(WireEndEditPart4.class, "AssociationEnd");
			// The "Attribute" and "Method" names matter beyond tooltips: updateTooltip,
			// showInfoPopup and showBarreTool branch on them.
			editPartNames.put(AttributeEditPart.class, "Attribute");
			editPartNames.put(ClassDiagramEditPart.class, "ClassDiagram");
			editPartNames.put(ClassEditPart.class, "Class");
			editPartNames.put(ClassifierEditPart.class, "Classifier");
			editPartNames.put(DiagramTreeEditPart.class, "ContainerTree");
			editPartNames.put(DependencyConnectionEditPart.class, "Dependency");
			editPartNames.put(EnumerationEditPart2.class, "Enumeration");
			editPartNames.put(EnumerationLiteralEditPart.class, "EnumerationLiteral");
			editPartNames.put(GeneralizationConnectionEditPart.class, "Generalization");
			editPartNames.put(RoutedConnectionFigure.class, "Realization");

			editPartNames.put(DefaultContextMenuProvider.class, "InterfaceRealization");

			editPartNames.put(NoteConnectionEditPart.class, "Indication");
			editPartNames.put(InterfaceWireEditPart.class, "InterfaceConnection");
			editPartNames.put(InterfaceEditPart2.class, "Interface");
			editPartNames.put(InterfaceProviderEditPart.class, "InterfaceProvider");
			editPartNames.put(AbstractWireEditPart2.class, "InterfaceWire");

			editPartNames.put(BaseEditPart.class, "Member");
			editPartNames.put(MethodEditPart.class, "Method");

			editPartNames.put(PackageEditPart.class, "Package");
			editPartNames.put(PrimitiveTypeEditPart2.class, "PrimitiveType");
			editPartNames.put(QualifierAttributeEditPart.class, "QualifierAttribute");
			editPartNames.put(PolylineConnectionEditPart.class, "RequiredInterface");
			editPartNames.put(DefaultNodeStyle.class, "TreeGroup");

			editPartNames.put(CollaborationActorEditPart.class, "Actor");

			editPartNames.put(BoundaryEditPart.class, "Boundary");

			editPartNames.put(CollaborationDiagramEditPart.class, "CollaborationDiagram");

			editPartNames.put(CollaborationMessageEditPart.class, "CollaborationLabel");
			editPartNames.put(AbstractWireEditPart.class, "CollaborationWire");

			editPartNames.put(ControllerEditPart.class, "Controller");

			editPartNames.put(EntityEditPart.class, "Entity");
			editPartNames.put(IndicationEditPart.class, "Indication");
			editPartNames.put(CollaborationInstanceEditPart.class, "Instance");

			editPartNames.put(ComponentEditPart.class, "Item");
			editPartNames.put(MessageWireEditPart.class, "Message");
			editPartNames.put(NotepadPart.class, "Notepad");

			editPartNames.put(PolylineConnectionFactory.class, "RobustnessAssociation");
			editPartNames.put(RobustnessDiagramPart.class, "RobustnessDiagram");

			editPartNames.put(ArtifactEditPart.class, "Artifact");

			editPartNames.put(ComponentActorEditPart.class, "Actor");

			editPartNames.put(ComponentDiagramEditPart.class, "ComponentDiagram");

			editPartNames.put(ComponentEditPart4.class, "Component");

			editPartNames.put(WireEditPart4.class, "ComponentWire");

			editPartNames.put(DashedConnectionFactory2.class, "Dependency");
			editPartNames.put(DependencyEditPart.class, "Dependency");

			editPartNames.put(DeploymentDiagramEditPart.class, "DeploymentDiagram");

			editPartNames.put(GeneralizationConnectionFigure.class, "Generalization");

			editPartNames.put(ConnectionFigureEditPart.class, "Indication");

			editPartNames.put(ComponentInterfaceEditPart.class, "Interface");

			editPartNames.put(AssociationConnectionPart2.class, "NodeAssociation");

			editPartNames.put(NodeEditPart3.class, "Node");

			editPartNames.put(DefaultNotepadEditPart.class, "Notepad");

			// RoutedConnectionFigure was mapped to "Realization" above; this later put replaces
			// it, so the stored name is "Realize".
			editPartNames.put(RoutedConnectionFigure.class, "Realize");

			editPartNames.put(ConstrainedEditPart.class, "WireEnd");

			editPartNames.put(PortEditPart.class, "Port");

			editPartNames.put(ObjectAssociationEditPart.class, "Association");

			editPartNames.put(PolylineConnectionEditPart2.class, "Link");

			editPartNames.put(NoteConnectionEditPart2.class, "Indication");

			editPartNames.put(ObjectInstanceEditPart.class, "Instance");

			editPartNames.put(AbstractActionEditPart.class, "Item");

			editPartNames.put(LabelEditPart2.class, "NamedWireLabel");

			editPartNames.put(ObjectNotepadEditPart.class, "Notepad");
			editPartNames.put(PlaceholderEditPart.class, "Comment");
			editPartNames.put(ModelSupport.class, "Constraint");

			editPartNames.put(ObjectDiagramEditPart.class, "ObjectDiagram");

			editPartNames.put(WireEditPart2.class, "ObjectWire");

			// ProfileStereotypeAttributeEditPart also yields "Attribute", so it passes the name
			// tests in updateTooltip and showBarreTool. showBarreTool still requires an
			// AttributeEditPart or MethodEditPart before it shows a bar.
			editPartNames.put(ProfileStereotypeAttributeEditPart.class, "Attribute");
			editPartNames.put(PrimitiveTypeEditPart.class, "Datatype");
			editPartNames.put(EnumerationEditPart.class, "Enumeration");
			editPartNames.put(EnumerationLiteralPart.class, "EnumerationLiteral");
			editPartNames.put(GeneralizationEditPart.class, "Generalization");

			editPartNames.put(WireConnectionEditPart.class, "Indication");
			editPartNames.put(ControlledEditPart.class, "Item");
			editPartNames.put(MetaClassEditPart.class, "MetaClass");
			editPartNames.put(ProfileDiagramEditPart.class, "ProfileDiagram");
			editPartNames.put(ConnectionEditPart2.class, "ProfileWire");
			editPartNames.put(UmlConnectionEditPart.class, "Reference");

			editPartNames.put(ProfileStereotypeEditPart.class, "Stereotype");

			editPartNames.put(ActivationEditPart.class, "Activation");
			editPartNames.put(ActorEditPart2.class, "Actor");
			editPartNames.put(FrameCompartmentEditPart.class, "FrameCompartment");
			editPartNames.put(FrameEditPart.class, "Frame");
			editPartNames.put(InstanceEditPart.class, "Instance");
			editPartNames.put(ResettableLabelEditPart.class, "LocatedLabel");
			editPartNames.put(SequenceMessageEditPart.class, "Message");
			editPartNames.put(MessageLabelTextProvider.class, "MessageLabel");
			editPartNames.put(NotepadPart2.class, "Notepad");
			editPartNames.put(DefaultEditPart.class, "Comment");
			editPartNames.put(DefaultEditModelProvider.class, "Constraint");
			// ConnectionEditPart2 was put above with "ProfileWire"; this later put leaves
			// "ReturnArrow" as its name.
			editPartNames.put(ConnectionEditPart2.class, "ReturnArrow");
			editPartNames.put(SelfMessageEditPart.class, "SelfMessage");
			editPartNames.put(SequenceDiagramEditPart.class, "SequenceDiagram");
			editPartNames.put(WireEndEditPart2.class, "SequenceEnd");
			editPartNames.put(AbstractTextEditablePart.class, "SequenceItem");
			editPartNames.put(StatementActivationEditPart.class, "Statement");

			editPartNames.put(StatementWireEditPart.class, "StatementLabel");
			editPartNames.put(StatementWireEditPart2.class, "StatementWire");

			editPartNames.put(ActivityDiagramEditPart2.class, "ActivityDiagram");
			editPartNames.put(ActivityEditPart.class, "Action");
			editPartNames.put(CompartmentEditPart.class, "Compartment");

			editPartNames.put(DecisionPart.class, "Decision");
			editPartNames.put(MergeEditPart.class, "Merge");
			editPartNames.put(GroupEditPart2.class, "InputPin");
			editPartNames.put(OutputPinEditPart.class, "OutputPin");
			editPartNames.put(ValuePinEditPart.class, "ValuePin");
			editPartNames.put(ActivityParameterEditPart.class, "ActivityParameter");

			editPartNames.put(DataStoreEditPart.class, "DataStore");
			editPartNames.put(StyleEndEditPart.class, "End");
			editPartNames.put(EmptyStyleEndEditPart.class, "End");
			editPartNames.put(FlowFinalEditPart.class, "Flow Final");
			editPartNames.put(ForkJoinEditPart.class, "ForkJoin");
			editPartNames.put(PlainElementEditPart.class, "Fork");

			editPartNames.put(JoinEditPart.class, "Join");
			editPartNames.put(ChoicePointEditPart.class, "Choice Point");
			editPartNames.put(ExitPointEditPart.class, "Exit Point");
			editPartNames.put(TerminateEditPart.class, "Terminate");
			editPartNames.put(EntryPointEditPart.class, "Entry Point");

			editPartNames.put(CentralBufferEditPart.class, "CentralBuffer");

			editPartNames.put(HistoryEditPart.class, "History");

			editPartNames.put(DecoratedConnectionEditPart.class, "Indication");

			editPartNames.put(ActivityInstanceEditPart.class, "Instance");

			editPartNames.put(NoteEditPart.class, "Notepad");

			editPartNames.put(DefaultChoicePointTool.class, "Comment");

			editPartNames.put(DefaultEditPart2.class, "Constraint");

			editPartNames.put(ConnectionEditPart3.class, "ObjectFlow");

			editPartNames.put(PartitionEditPart.class, "Partition");

			editPartNames.put(SignalInEditPart.class, "SignalIn");

			editPartNames.put(SignalOutEditPart.class, "SignalOut");

			editPartNames.put(AcceptEventPart.class, "AcceptEvent");
			editPartNames.put(StartNodeEditPart.class, "Start");
			editPartNames.put(DefaultNode.class, "Start");

			editPartNames.put(StateEditPart.class, "StateDiagram");
			editPartNames.put(StateEditPart2.class, "State");
			editPartNames.put(StructuredActivityEditPart.class, "StructuredActivity");
			editPartNames.put(DiagramMenuStub.class, "Structured Activity");
			editPartNames.put(ActivityDiagramEditPart.class, "Activity");
			editPartNames.put(WireEndEditPart.class, "StateEnd");
			editPartNames.put(CentralBufferEditPartBase.class, "StateItem");
			editPartNames.put(AbstractConnectionEditPart2.class, "StateWire");
			editPartNames.put(WireConnectionEditPart2.class, "Transition");
			editPartNames.put(StateTransitionEditPart.class, "Transition");
			editPartNames.put(DirectEditableEditPart.class, "TransitionLabel");

			editPartNames.put(UseCaseActorEditPart.class, "Actor");
			editPartNames.put(ConnectionFactory.class, "Association");
			editPartNames.put(DependencyWireEditPart.class, "Extends");
			editPartNames.put(MultilineLabelEditPart.class, "ExtendsLabel");
			editPartNames.put(GeneralizationEditPart.class, "Generalization");
			editPartNames.put(DashedConnectionFigure.class, "Includes");
			editPartNames.put(IndicationConnectionEditPart.class, "Indication");
			editPartNames.put(NoteEditPart2.class, "Notepad");
			editPartNames.put(DefaultEditPart3.class, "Comment");
			editPartNames.put(SimpleLabelEditPart.class, "Constraint");

			editPartNames.put(SystemEditPart.class, "System");
			editPartNames.put(UseCaseDiagramEditPart.class, "UseCaseDiagram");

			editPartNames.put(DiagramLayoutEditPart.class, "AllModelElementsDiagram");

			editPartNames.put(UseCaseEditPart.class, "UseCase");
			// WireEndEditPart3 was put above with "WireEnd"; this later put leaves "UseCaseEnd" as
			// its name.
			editPartNames.put(WireEndEditPart3.class, "UseCaseEnd");
			editPartNames.put(ActionMenuEditPart.class, "UseCaseItem");
			editPartNames.put(AbstractWireEditPart3.class, "UseCaseWire");

			editPartNames.put(ClassDiagramPart.class, "CompositeStructureDiagram");

			editPartNames.put(DashedConnectionFactory.class, "RoleBinding");
		}
		return editPartNames;
	}

	/**
	 * Finds the part under the mouse. When there is one and its mapped name is not "Attribute",
	 * "Method" or the root name, the move bar of this canvas is hidden. Unmapped classes count as
	 * "" and so also hide it. Over those three names nothing changes, so the bar stays where
	 * showBarreTool put it. When no part is found the SWT tooltip text is cleared.
	 */
	public static void updateTooltip(MouseEvent event, EditPartViewer viewer) {
		String info = "";
		EditPart editPart = viewer.findObjectAt(new Point(event.x, event.y));
		Object obj = null;
		if (editPart instanceof EditPart) {
			EditPart part = editPart;
			if (part != null) {
				String type = (String) editPartNames.get(part.getClass());
				if (type == null || type.equals("null")) {
					type = "";
				}
				if (type != null && !type.equals("Attribute") && !type.equals("Method") && !type.equals("LorsatorScalableFreeformRoot")) {
					setToolBarVisible(viewer, false);
					return;
				}
			}
		} else {
			viewer.getControl().setToolTipText("");
		}
	}

	/**
	 * Does nothing when the canvas has no bar yet; a bar is only created by getOrCreateToolBar.
	 */
	private static void setToolBarVisible(EditPartViewer viewer, boolean flag) {
		FigureCanvas canvas = getFigureCanvas(viewer);
		BarreTool barreTool = (BarreTool) toolBars.get(canvas);
		if (barreTool != null) {
			barreTool.setVisible(flag);
		}
	}

	/**
	 * Returns a bar only for AttributeEditPart or MethodEditPart parts and null for any other
	 * part. The bar is created at most once per canvas, and only on creation is it added to the
	 * canvas contents figure, so a figure is never added twice.
	 */
	private static BarreTool getOrCreateToolBar(FigureCanvas figurecanvas, IProject ms_proj, EditPart editpart) {
		FigureCanvas figurecanvas2 = figurecanvas;
		BarreTool barreTool = null;
		boolean flag = false;
		if (editpart instanceof AttributeEditPart || editpart instanceof MethodEditPart) {
			barreTool = (BarreTool) toolBars.get(figurecanvas2);
			if (barreTool == null) {
				barreTool = new BarreTool(ms_proj);
				toolBars.put(figurecanvas2, barreTool);
				flag = true;
			}
		}
		if (barreTool != null && flag) {
			figurecanvas.getContents().add(barreTool);
		}
		return barreTool;
	}

	private static ToolBar findToolBar(DiagramGraphicalViewer v) {
		return null;
	}

	private static DiagramEditor getDiagramEditor(DiagramGraphicalViewer viewer) {
		// The viewer's edit domain must be a ToolBarEditDomain and its editor part a
		// DiagramEditor, or these casts throw.
		ToolBarEditDomain ded = (ToolBarEditDomain) viewer.getEditDomain();
		return (DiagramEditor) ded.getEditorPart();
	}

	private static IProject getProject(DiagramGraphicalViewer viewer) {
		return getDiagramEditor(viewer).getProject();
	}

	/**
	 * Sizes the control to popupWidth by popupHeight, then places it next to the point. When x and
	 * y are both negative only the size changes. If the popup would cross the right edge of the
	 * viewer control, it opens to the left of the point: with a viewer 800 wide and x = 500, 500 +
	 * 400 = 900 > 800, so it goes to x 100. Otherwise it opens one pixel right of x.
	 */
	public static void positionControl(EditPartViewer viewer, String text, int x, int y, Control control) {
		control.setSize(popupWidth, popupHeight);
		if (x < 0 && y < 0) {
			return;
		}

		org.eclipse.swt.graphics.Point point = viewer.getControl().getSize();
		if (x + popupWidth > point.x) {
			popupX = x - popupWidth;
			popupY = y;
		} else {
			popupX = x + 1;
			popupY = y;
		}
		control.setLocation(popupX, popupY);
	}

	/**
	 * Builds an EditPartInfo for the part under the mouse, stores it as currentInfo and shows its
	 * plain-text form as the SWT tooltip. Name and documentation come from the mapped type name,
	 * the model title and the three add methods. Nothing is stored unless the part's model is a
	 * GraphicalEditModel; in that case the tooltip stays cleared and currentInfo keeps its earlier
	 * value.
	 */
	public static void showInfoPopup(MouseEvent event, EditPartViewer viewer, EditPart editPart) {
		viewer.getControl().setToolTipText("");
		Object obj = null;
		String type = (String) editPartNames.get(editPart.getClass());
		if (type == null) {
			type = "";
		}
		if (editPart != null) {
			EditPart part = editPart;
			EditPartInfo info = new EditPartInfo();
			info.setName(type);
			// Only these types enter focus mode. Focus mode makes refreshTooltip re-show the info
			// in a browser and adds a focus hint under the plain tooltip.
			if (type.equals("Class") || type.equals("Interface") || type.equals("Enumeration") || type.equals("Package") || type.equals("Attribute") || type.equals("Method") || type.equals("Instance") || type.equals("Message") || type.equals("LocatedLabel")
					|| type.equals("CollaborationLabel")) {
				EditPartInfo.setFocusModeOf(info, true);
			} else {
				EditPartInfo.setFocusModeOf(info, false);
			}
			String s1 = null;
			Object obj2 = part.getModel();
			if (obj2 instanceof GraphicalEditModel) {
				GraphicalEditModel gem = (GraphicalEditModel) obj2;
				String s = gem.getTitle();
				if (s == null) {
					s = "";
				}
				// For type "Class" and title "Foo" the name becomes "Class Foo"; a null title
				// gives "Class ".
				info.setName(info.getName() + " " + s);
				// Order matters: addDiagramInfo runs before addModelDoc, so where both set the
				// documentation the later one wins. addSchemaInfo runs last and only extends the
				// name.
				addDiagramInfo(viewer, info, editPart, gem);
				addModelDoc(info, editPart, gem);
				addSchemaInfo(info, editPart, gem);
				if (info.getName().equals("")) {
					info.setName(gem.getTitle());
				}
				// Keeps the documentation a non-null string for the text builders in EditPartInfo.
				if (info.getJavadoc() == null) {
					info.setJavadoc("");
				}
				info.setViewer(viewer);
				// The mouse position is kept in viewer control coordinates; the later show methods
				// reuse it as the popup position.
				info.setMousePosition(event.x, event.y);
				currentInfo = info;
				setTooltipFromInfo(viewer, info, event.x, event.y);
				return;
			}
		}
	}

	/**
	 * Shows the info's HTML through a JFace InformationPresenter installed on the viewer control.
	 * The presenter's own placement is overridden: the control opens at computeLocation plus the
	 * given offsets.
	 */
	public static void showPresenter(final IInformationControlCreator creator, final EditPartViewer viewer, EditPart editpart, final EditPartInfo info, final int offsetX, final int offsetY) {
		final Control control = viewer.getControl();
		InformationPresenter presenter = new InformationPresenter(creator) {
			public void computeInformation() {
				// The viewer control's bounds are passed as the subject area the information
				// relates to.
				setInformation(info.getHtml(), viewer.getControl().getBounds());
			}

			@Override
			public void showInformation() {
				super.showInformation();
				// The location chosen by the superclass is replaced after it shows: the control
				// moves to the viewer origin from computeLocation shifted by offsetX and offsetY,
				// then is made visible.
				org.eclipse.swt.graphics.Point point = LorsatorEditPartHelper.getViewerOrigin(viewer);
				int x = point.x + offsetX;
				int y = point.y + offsetY;
				org.eclipse.swt.graphics.Point point2 = new org.eclipse.swt.graphics.Point(x, y);
				fInformationControl.setLocation(point2);
				fInformationControl.setVisible(true);
			}
		};
		// Constrains the presented control to 60 by 10, enforced both as minimum and as maximum.
		presenter.setSizeConstraints(60, 10, true, true);
		presenter.install(control);
		presenter.setDocumentPartitioning("___java_partitioning");
		presenter.showInformation();
	}

	/**
	 * Returns the part at the event position, or null when the viewer returns none, since
	 * instanceof is false for null.
	 */
	public static EditPart findEditPartAt(MouseEvent event, EditPartViewer viewer) {
		EditPart editPart = viewer.findObjectAt(new Point(event.x, event.y));
		EditPart part = null;
		if (editPart instanceof EditPart) {
			part = editPart;
		} else {
			part = null;
		}
		return part;
	}

	/**
	 * Only the full plain-text form of the info is used; the position arguments play no part here.
	 */
	private static void setTooltipFromInfo(EditPartViewer viewer, EditPartInfo info, int x, int y) {
		String text = info.getFullTooltip();
		viewer.getControl().setToolTipText(text);
	}

	/**
	 * Extends the name of a node part whose model is a SchemaEditModel. A non-empty comment is
	 * appended in parentheses and a non-empty status on a new line. For name "Class Foo", comment
	 * "draft" and status "new" the result is "Class Foo (draft) " followed by a line "new"; with
	 * an empty name each value replaces it instead.
	 */
	private static void addSchemaInfo(EditPartInfo info, EditPart editPart, GraphicalEditModel gem) {
		if (editPart instanceof AbstractNodeEditPart) {
			if (gem instanceof SchemaEditModel) {
				SchemaEditModel sem = (SchemaEditModel) gem;
				String s = sem.getComment();
				if (s != null && !s.equals("")) {
					if (info.getName().equals("")) {
						info.setName(s);
					} else {
						info.setName(info.getName() + " (" + s + ") ");
					}
				}
				s = sem.getStatus();
				if (s != null && !s.equals("")) {
					if (info.getName().equals("")) {
						info.setName(s);
					} else {
						info.setName(info.getName() + "\n" + s);
					}
				}
			}
		}
	}

	/**
	 * Picks the documentation source first by part type, then by model type. Members get their
	 * Javadoc, packages their package documentation, notepads their text, systems their item name.
	 * Comments and constraints get their text whatever the part type, but only when the part is
	 * none of the four types tested first.
	 */
	private static void addModelDoc(EditPartInfo info, EditPart editPart, GraphicalEditModel gem) {
		if (editPart instanceof BaseEditPart || editPart instanceof ClassEditPart) {

			if (gem instanceof MemberEditModel) {
				MemberEditModel mem = (MemberEditModel) gem;
				// A MemberEditModel reached here must wrap an IMember, or this cast throws.
				IMember member = (IMember) mem.getModelElement();
				info.setJavadoc(getJavadocText(member));
			}
		} else if (editPart instanceof PackageEditPart) {
			if (gem instanceof PackageEditModel) {
				PackageEditModel pem = (PackageEditModel) gem;
				IPackageFragment fragment = (IPackageFragment) pem.getModelElement();
				// Gets the header like member Javadoc does, so getJavadocHtml turns both into the
				// same heading.
				info.setJavadoc(JAVADOC_HEADER + JavaDocAccess.readWritablePackageJavadoc(fragment));
			}
		} else if (editPart instanceof NotepadEditPart) {
			if (gem instanceof NotepadEditModel) {
				NotepadEditModel nem = (NotepadEditModel) gem;
				info.setJavadoc(nem.getText());
			}
		} else if (editPart instanceof SystemEditPart) {
			if (gem instanceof SystemEditModel) {
				SystemEditModel sem = (SystemEditModel) gem;
				info.setJavadoc(sem.getItemName());
			}
		} else if (gem instanceof CommentEditModel) {
			CommentEditModel cem = (CommentEditModel) gem;
			info.setJavadoc(cem.getText());
		} else if (gem instanceof ConstraintEditModel) {
			ConstraintEditModel cem = (ConstraintEditModel) gem;
			info.setJavadoc(cem.getText());
		}
	}

	private static void addDiagramInfo(EditPartViewer viewer, EditPartInfo info, EditPart editPart, GraphicalEditModel gem) {
		// Adds sequence-specific details, and only while the editor set through setDiagramEditor
		// is a SequenceDiagramEditor; for other editors the info is left unchanged.
		if (diagramEditor instanceof SequenceDiagramEditor) {
			if (editPart instanceof InstanceEditPart) {
				InstanceEditPart iep = (InstanceEditPart) editPart;
				Object obj = iep.getSchemaElement();
				if (obj instanceof org.eclipse.uml2.uml.Class) {
					org.eclipse.uml2.uml.Class clazz = (org.eclipse.uml2.uml.Class) obj;
					// The whole name is replaced, dropping the type and title built in
					// showInfoPopup.
					info.setName("Instance of the class named: " + clazz.getName());
				} else if (obj instanceof org.eclipse.uml2.uml.Interface) {
					Interface anInterface = (Interface) obj;
					info.setName("Instance of the interface named: " + anInterface.getName());
				}
				// The model of an InstanceEditPart must be an InstanceEditModel, or this cast
				// throws.
				Object modelElement = ((InstanceEditModel) gem).getModelElement();
				if (modelElement instanceof IJavaElement) {
					info.setJavadoc(getJavadocText((IJavaElement) modelElement));
				}
			} else if (editPart instanceof SequenceMessageEditPart) {
				SequenceMessageEditPart smep = (SequenceMessageEditPart) editPart;
				IJavaElement javaElement = smep.getJavaElement();
				info.setJavadoc(getJavadocText(javaElement));
			} else if (editPart instanceof ResettableLabelEditPart) {
				// A label shows its message's documentation when the message sits two levels above
				// it.
				if (editPart.getParent().getParent() instanceof SequenceMessageEditPart) {
					SequenceMessageEditPart smep = (SequenceMessageEditPart) editPart.getParent().getParent();
					IJavaElement javaElement = smep.getJavaElement();
					info.setJavadoc(getJavadocText(javaElement));
				}
			} else if (editPart instanceof ActorEditPart2) {
				ActorEditPart2 aep = (ActorEditPart2) editPart;
				GraphicalEditPart sdep = null;
				if (aep.getParent() instanceof SequenceDiagramEditPart || aep.getParent() instanceof FrameEditPart) {
					GraphicalEditPart part = null;
					part = (GraphicalEditPart) aep.getParent();
					// Walks up the parents until a SequenceDiagramEditPart is found, so a frame
					// may be nested at any depth. A SequenceDiagramEditPart ancestor must exist,
					// and its Java element must be an IMethod for the cast below.
					while (!(part instanceof SequenceDiagramEditPart)) {
						part = (GraphicalEditPart) part.getParent();
					}
					sdep = part;
					IMethod javaElement = (IMethod) ((SequenceDiagramEditPart) sdep).getJavaElement();
					// This text is set before getCallersText runs; setTooltipFromInfo in
					// showInfoPopup replaces it once the info is complete.
					viewer.getControl().setToolTipText("waiting ...");
					info.setJavadoc(getCallersText(javaElement));
				}
			} else if (editPart instanceof ActivationEditPart) {
				ActivationEditPart aep = (ActivationEditPart) editPart;
				List list = aep.getTargetConnections();
				if (list != null) {
					// With no incoming connections the documentation is left as it was.
					if (list.size() <= 0) {
						return;
					}
					// Lists the element name of each incoming message that has a Java element, one
					// per line: messages "foo" and "bar" give "\n==> foo\n==> bar".
					StringBuffer buf = new StringBuffer("");
					for (Object obj : list) {
						if (obj instanceof SequenceMessageEditPart) {
							SequenceMessageEditPart smep = (SequenceMessageEditPart) obj;
							IJavaElement javaElement = smep.getJavaElement();
							if (javaElement != null) {
								buf.append("\n==> " + javaElement.getElementName());
							}
						}
					}
					info.setJavadoc(buf.toString());
					return;
				}
			}

		}
	}

	/**
	 * Hides the browser held in the static field, which is the one most recently created or looked
	 * up by ensureBrowser or ensurePanel. Does nothing when there is none or it is disposed.
	 */
	public static void hideBrowser() {
		if (browser != null && !browser.isDisposed()) {
			browser.setVisible(false);
		}
	}

	/**
	 * Re-shows the current info in a browser, but only when that info is in focus mode; otherwise
	 * nothing happens.
	 */
	public static void refreshTooltip() {
		if (currentInfo != null && EditPartInfo.isFocusModeOf(currentInfo)) {
			showTooltip();
		}
	}

	private static void showTooltip() {
		// Clears the SWT tooltip so it does not show on top of the browser, which opens at the
		// stored mouse position.
		currentInfo.getViewer().getControl().setToolTipText("");
		showBrowser(currentInfo.getViewer(), currentInfo.getHtml(), EditPartInfo.getMouseXOf(currentInfo), EditPartInfo.getMouseYOf(currentInfo));
	}

	/**
	 * Shows the current info's HTML in the shared panel. positionControl first sizes and places
	 * the panel, but the calls after browser.setText set it to 400 by 400 at (x, 0), and those are
	 * the values that stay.
	 */
	private static void showBrowserPopup() {
		EditPartViewer viewer = currentInfo.getViewer();
		String html = currentInfo.getHtml();
		int x = EditPartInfo.getMouseXOf(currentInfo);
		int y = EditPartInfo.getMouseYOf(currentInfo);
		if (html == null) {
			html = "";
		}
		ensurePanel(viewer);
		LorsatorEditPartHelper.positionControl(viewer, html, x, y, panel);
		browser.setText(html);
		// A new Color is created on each call.
		panel.setBackground(new Color(Display.getCurrent(), 0, 0, 255));
		panel.setSize(400, 400);
		panel.setLocation(x, 0);
		panel.setVisible(true);
	}

	/**
	 * Creates the panel once, as a child of the plugin shell, and returns the same panel on every
	 * later call whatever viewer is passed.
	 */
	private static Composite ensurePanel(EditPartViewer viewer) {
		if (panel == null) {

			Shell shell = UMLPlugin.getShell();

			Display display = shell.getDisplay();
			GridLayout gridLayout = new GridLayout(1, false);
			GridData gridData = new GridData(GridData.FILL_BOTH);
			panel = new Composite(shell, 2064);
			panel.setLayout(gridLayout);
			panel.setLayoutData(gridData);

			panel.setForeground(display.getSystemColor(28));
			panel.setBackground(display.getSystemColor(29));

			// This assigns the shared static browser, so getBrowser and hideBrowser refer to the
			// panel's browser until ensureBrowser replaces it.
			browser = new Browser(panel, 0);
			GridData gridData2 = new GridData(1809);
			browser.setLayoutData(gridData2);

			browser.setForeground(display.getSystemColor(28));
			browser.setBackground(display.getSystemColor(29));
			browser.setVisible(true);
			browser.addKeyListener(new KeyListener() {
				public void keyPressed(KeyEvent e) {
					// The Escape character hides the whole panel, not just the browser.
					if (e.character == '\u001b') {
						LorsatorEditPartHelper.getPanel().setVisible(false);
					}
				}

				public void keyReleased(KeyEvent e) {
				}
			});
			new Label(panel, 259).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			Label nfo = new Label(panel, 131072);
			// Fixed hint text; no key handling for it exists in this class.
			nfo.setText("Press myF2 for Focus");
			nfo.setLayoutData(new GridData(802));
			nfo.setForeground(display.getSystemColor(17));
			nfo.setBackground(display.getSystemColor(29));

		}
		return panel;
	}

	/**
	 * Shows the HTML in the browser of this viewer's canvas at the given point; a null text is
	 * shown as empty.
	 */
	private static void showBrowser(EditPartViewer viewer, String html, int x, int y) {
		if (html == null) {
			html = "";
		}
		ensureBrowser(viewer);
		positionControl(viewer, html, x, y, browser);
		browser.setText(html);
		browser.setVisible(true);
	}

	/**
	 * Keeps one Browser per FigureCanvas and always points the static browser field at this
	 * canvas's browser. As a result, the last canvas used decides what getBrowser and hideBrowser
	 * act on.
	 */
	private static void ensureBrowser(EditPartViewer viewer) {
		FigureCanvas fc = getFigureCanvas(viewer);
		browser = (Browser) browsers.get(fc);
		if (browser == null) {
			browser = new Browser(fc, 2064);
			Color background = new Color(Display.getCurrent(), new RGB(0, 0, 255));
			Color fore = new Color(Display.getCurrent(), new RGB(0, 255, 0));
			browser.setBackground(background);
			browser.setForeground(fore);
			browser.setToolTipText("Press ESCAPE to quit");

			browser.addKeyListener(new KeyListener() {
				public void keyReleased(KeyEvent e) {
				}

				public void keyPressed(KeyEvent e) {
					// Key code 27 is Escape, matching the tooltip text set above.
					if (e.keyCode == 27) {
						LorsatorEditPartHelper.getBrowser().setVisible(false);
					}
				}
			});
			// Added once per canvas, when its browser is created. It calls getBrowser when the
			// mouse is released, so it hides whichever browser is current then, which is not
			// always this canvas's.
			viewer.getControl().addMouseListener(new MouseListener() {
				public void mouseUp(MouseEvent e) {
					LorsatorEditPartHelper.getBrowser().setVisible(false);
				}

				public void mouseDown(MouseEvent e) {
				}

				public void mouseDoubleClick(MouseEvent e) {
				}
			});
			browsers.put(fc, browser);
		}
	}

	/**
	 * Creates the JDT Javadoc hover and its information control once, on the active workbench
	 * shell. The control is constrained to 700 by 500, and any mouse-up on the first viewer passed
	 * in hides it.
	 */
	private static void ensureJavadocHover(EditPartViewer viewer) {
		if (javadocHover == null) {
			javadocHover = new JavadocHover();
			Shell shell = JavaPlugin.getActiveWorkbenchShell();
			hoverControl = javadocHover.getHoverControlCreator().createInformationControl(shell);
			hoverControl.setSizeConstraints(700, 500);
			hoverControl.computeSizeHint();
			viewer.getControl().addMouseListener(new MouseListener() {
				public void mouseUp(MouseEvent e) {
					if (LorsatorEditPartHelper.getHoverControl() != null) {
						LorsatorEditPartHelper.getHoverControl().setVisible(false);
					}
				}

				public void mouseDown(MouseEvent e) {
				}

				public void mouseDoubleClick(MouseEvent e) {
				}
			});
		}
	}

	/**
	 * The hover's editor is reset to the current diagram editor on each call. The control is
	 * shown, moved to the given point and then sized to 300 by 200, so the size constraint set at
	 * creation is not what decides the final size.
	 */
	private static void showJavadocHover(EditPartViewer viewer, String html, int x, int y) {
		ensureJavadocHover(viewer);
		javadocHover.setEditor(diagramEditor);
		hoverControl.setInformation(html);
		hoverControl.setVisible(true);
		hoverControl.setLocation(new org.eclipse.swt.graphics.Point(x, y));
		hoverControl.setSize(300, 200);
	}

	private static void showJavadocPopup() {
		currentInfo.getViewer().getControl().setToolTipText("");
		showJavadocHover(currentInfo.getViewer(), currentInfo.getHtml(), EditPartInfo.getMouseXOf(currentInfo), EditPartInfo.getMouseYOf(currentInfo));
	}

	/**
	 * Converts to display coordinates by adding the location of the fourth ancestor above the
	 * canvas's parent, the shell location and fixed offsets of 25 and 160. With that ancestor at
	 * (10, 20) and the shell at (100, 50), the result is (135, 230). The canvas must have that
	 * many ancestors, or the chain of getParent calls fails.
	 */
	private static org.eclipse.swt.graphics.Point computeLocation(EditPartViewer viewer) {
		int x = 0;
		int y = 0;
		Control canvas = viewer.getControl();
		Composite diagramComposite = canvas.getParent();
		org.eclipse.swt.graphics.Point location = diagramComposite.getLocation();
		location = diagramComposite.getParent().getParent().getParent().getParent().getLocation();
		x += location.x;
		y += location.y;
		x += canvas.getShell().getLocation().x + 25;
		y += canvas.getShell().getLocation().y + 160;
		return new org.eclipse.swt.graphics.Point(x, y);
	}

	private static void showBrowserInfo() {
		currentInfo.getViewer().getControl().setToolTipText("");
		showInformationControl(currentInfo.getViewer(), currentInfo.getHtml(), EditPartInfo.getMouseXOf(currentInfo), EditPartInfo.getMouseYOf(currentInfo));
	}

	/**
	 * Shows the HTML in the shared BrowserInformationControl. The mouse offset is added to
	 * computeLocation, and the control is sized to its size hint plus 20 each way: a hint of (250,
	 * 120) gives 270 by 140.
	 */
	private static void showInformationControl(EditPartViewer viewer, String html, int x, int y) {
		ensureInformationControl(viewer);
		if (html == null) {
			html = "";
		}
		browserInfoControl.setInformation(html);
		org.eclipse.swt.graphics.Point point = computeLocation(viewer);
		x = point.x + x;
		y = point.y + y;
		browserInfoControl.setLocation(new org.eclipse.swt.graphics.Point(x, y));
		org.eclipse.swt.graphics.Point point2 = browserInfoControl.computeSizeHint();
		browserInfoControl.setSize(point2.x + 20, point2.y + 20);
		browserInfoControl.setVisible(true);
	}

	private static void ensureInformationControl(EditPartViewer viewer) {
		// Built once on the plugin shell with the dialog font and a resizable control; a mouse-up
		// on the first viewer passed in hides it.
		if (browserInfoControl == null) {

			Shell shell = UMLPlugin.getShell();
			browserInfoControl = new BrowserInformationControl(shell, "org.eclipse.jface.dialogfont", true);
			browserInfoControl.setSizeConstraints(300, 300);

			viewer.getControl().addMouseListener(new MouseListener() {
				public void mouseUp(MouseEvent e) {
					LorsatorEditPartHelper.getBrowserInfoControl().setVisible(false);
				}

				public void mouseDown(MouseEvent e) {
				}

				public void mouseDoubleClick(MouseEvent e) {
				}
			});
		}
	}

	/**
	 * Shows source text in the shared read-only TextViewer, with a JavaSourceHover for the
	 * "text/html" content type. positionControl then places it, so it gets the same 400 by 300
	 * size as the other popups.
	 */
	private static void showSourceHover(EditPartViewer viewer, String sourceText, int x, int y) {
		ensureTextViewer(viewer);

		textViewer.setDefaultPrefixes(null, "text/html");
		JavaSourceHover jsh = new JavaSourceHover();
		textViewer.setTextHover(jsh, "text/html");

		textViewer.setDocument(new Document(sourceText));
		positionControl(viewer, sourceText, x, y, textViewer.getControl());
		textViewer.getControl().setVisible(true);
	}

	/**
	 * Creates the text viewer once, on the canvas of the first viewer passed in. Later calls
	 * return that viewer even for a different canvas. Its hover control creator builds a
	 * non-resizable DefaultInformationControl that renders HTML.
	 */
	private static TextViewer ensureTextViewer(EditPartViewer viewer) {
		if (textViewer == null) {
			FigureCanvas fc = getFigureCanvas(viewer);
			textViewer = new TextViewer(fc, 2818);
			textViewer.setEditable(false);// the source is shown read-only
			AbstractReusableInformationControlCreator creator = new AbstractReusableInformationControlCreator() {
				public IInformationControl doCreateInformationControl(Shell parent) {
					final boolean isResizable = false;
					int style = isResizable ? 0 : 768;
					return new DefaultInformationControl(parent, 20, style, new HTMLTextPresenter(isResizable));
				}
			};
			textViewer.setHoverControlCreator(creator);
			viewer.getControl().addMouseListener(new MouseListener() {
				public void mouseUp(MouseEvent e) {
					LorsatorEditPartHelper.getTextViewer().getControl().setVisible(false);
				}

				public void mouseDown(MouseEvent e) {
				}

				public void mouseDoubleClick(MouseEvent e) {
				}
			});
		}
		return textViewer;
	}

	private static FigureCanvas getFigureCanvas(EditPartViewer viewer) {
		// Also stores the viewer in diagramViewer. The viewer must be a DiagramGraphicalViewer
		// whose control is a FigureCanvas, or the casts throw.
		diagramViewer = (DiagramGraphicalViewer) viewer;
		return (FigureCanvas) diagramViewer.getControl();
	}

	/**
	 * Shows the move bar next to an attribute or method of a class diagram, and only when its
	 * compartment holds more than one child; a lone member gets no bar. The part is recorded as
	 * selectedEditPart for the buttons, and the bar is placed at the click in diagram coordinates.
	 */
	public static void showBarreTool(MouseEvent event, EditPartViewer viewer, EditPart editPart) {
		String info = "";
		EditPart editp = editPart;
		boolean addToTheDiagram = false;
		if (editp instanceof AttributeEditPart || editp instanceof MethodEditPart) {
			// The parent of an AttributeEditPart or MethodEditPart must be a CompartmentEditPart,
			// or this cast throws.
			CompartmentEditPart cep = (CompartmentEditPart) editp.getParent();
			int size = cep.getChildren().size();
			if (size > 1) {
				addToTheDiagram = true;
			}
		}

		if (editPart != null) {
			EditPart editPart2 = editPart;
			String type = (String) editPartNames.get(editPart2.getClass());
			if (type == null) {
				type = "";
			}
			// The name test goes by exact class through editPartNames, while the compartment test
			// above uses instanceof; both must pass before the bar is shown.
			if (type != null && (type.equals("Attribute") || type.equals("Method"))) {
				if (diagramEditor instanceof ClassDiagramEditor) {
					if (addToTheDiagram) {
						DiagramGraphicalViewer viewer2 = (DiagramGraphicalViewer) viewer;
						FigureCanvas fc = getFigureCanvas(viewer);
						IProject proj = getProject(viewer2);
						BarreTool barreTool = getOrCreateToolBar(fc, proj, editPart2);
						if (barreTool != null) {
							selectedEditPart = (AbstractGraphicalEditPart) editPart2;
							int x = event.x;
							int y = event.y;
							if (dragOrigin == null) {
								dragOrigin = new Point(x, y);
							}

							// Adding the viewport's view location turns the click, which is
							// relative to the visible area, into a position on the scrolled
							// diagram. The root edit part must be a ScalableFreeformRootEditPart.
							Point viewLoc = ((ScalableFreeformRootEditPart) viewer.getRootEditPart()).getZoomManager().getViewport().getViewLocation();

							dragOrigin.x = x + viewLoc.x;
							// The 24 matches the button height set in layoutButtons, so the bar
							// sits one button height above the click: a click at (50, 100) with
							// view location (0, 200) places it at (50, 276).
							dragOrigin.y = y + viewLoc.y - (24);
							barreTool.setLocation(dragOrigin);
							barreTool.setVisible(true);
						}
					}
				}
			}
		}
	}

	/**
	 * Always returns a string starting with JAVADOC_HEADER; when JavaDocAccess returns null, the
	 * text after the header is empty.
	 */
	private static String getJavadocText(IJavaElement javaElement) {
		String str = JavaDocAccess.getJavadocText(javaElement, true);
		if (str == null) {
			str = "";
		}
		return JAVADOC_HEADER + str;
	}

	/**
	 * Builds a numbered list of the callers of a method and caches it per IMethod in callerTexts.
	 * A null method gives "". When no caller is found the result is "Number of callers: 0", which
	 * is not cached, so the next call searches again. Two callers give the count line followed by
	 * "1. " and "2. " entries, each a signature with its declaring type's fully qualified name.
	 */
	private static String getCallersText(IMethod im) {
		String info = "Number of callers: ";
		int ncallers = 0;
		if (im == null) {
			return "";
		}
		String text = (String) callerTexts.get(im);
		if (text != null) {
			return text;
		}
		MethodWrapper[] members = JavaModelHelper.getCallerRoots(im);
		if (members == null || members.length < 1) {
			return info + ncallers;
		}
		int total = members.length;
		StringBuffer callers = new StringBuffer(info + total + "\n");
		for (int i = 0; i < total; i++) {
			MethodWrapper mw = members[i];
			IMethod method = (IMethod) mw.getMember();
			// Cuts the method's string form after the first closing parenthesis on its line,
			// keeping just the name and parameter list: "foo(int) [in B]" becomes "foo(int)".
			String s2 = method.toString().replaceAll("\\).*", "\\)");
			String s3 = s2 + " in class: " + method.getDeclaringType().getFullyQualifiedName();
			s3 = s3 + "\n";
			// i + 1 is added as numbers before the string is joined, so the first caller is
			// numbered "1. ", not "01. ".
			s2 = i + 1 + ". ";
			callers.append(s2 + s3);

		}
		String callerString = callers.toString();
		callerTexts.put(im, callerString);
		return callerString;
	}

	/**
	 * Hides the current browser whenever the editor changes, so a popup from the previous editor
	 * does not stay visible.
	 */
	public static void setDiagramEditor(DiagramEditor editor) {
		diagramEditor = editor;
		hideBrowser();
	}

	/**
	 * Clears cached caller lists only while a sequence diagram editor is current; for any other
	 * editor the cache is kept.
	 */
	public static void resetCallerCache() {
		if (diagramEditor instanceof SequenceDiagramEditor) {
			callerTexts = new HashMap();
		}
	}

	public static boolean isOnButtonBar() {
		return onButtonBar;
	}

	public static void setOnButtonBar(boolean flag) {
		// Each change is also printed to standard output.
		System.out.println("setOnButtonBar(" + flag + ")");
		onButtonBar = flag;
	}

	/**
	 * Returns the parts to treat as selected for this click and keeps them in selectedParts.
	 * Clicking a diagram part itself gives a list holding only that part. Otherwise the viewer's
	 * selection is used, each selected sequence item's minimum size is fixed to its preferred
	 * size, and the outermost group around each selected part is appended to the viewer's
	 * selection. Viewers that are not DiagramGraphicalViewer give null.
	 */
	public static List selectEditParts(MouseEvent event, EditPartViewer viewer) {
		selectedParts = null;
		if (viewer instanceof DiagramGraphicalViewer) {
			DiagramGraphicalViewer dgViewer = (DiagramGraphicalViewer) viewer;
			EditPart editpart = findEditPartAt(event, viewer);
			if (editpart instanceof AbstractDiagramEditPart) {
				AbstractDiagramEditPart diagramEditPart = (AbstractDiagramEditPart) editpart;
				selectedParts = new ArrayList();
				selectedParts.add(diagramEditPart);
				return selectedParts;
			}
			// This is the list object the viewer returns; it is kept as returned, not copied here.
			selectedParts = dgViewer.getSelectedEditParts();
			Object obj = null;
			List groups = new ArrayList();
			for (Object part : selectedParts) {
				if (part instanceof GraphicalEditPart) {
					GraphicalEditPart abstractGraphicalEditPart = (GraphicalEditPart) part;
					GraphicalEditPart parent = (GraphicalEditPart) abstractGraphicalEditPart.getParent();
					if (parent instanceof GroupEditPart) {
						groups.add((GroupEditPart) parent);
					}
					Object obj2 = abstractGraphicalEditPart.getModel();
					if (obj2 instanceof SequenceItemEditModel) {
						SequenceItemEditModel item = (SequenceItemEditModel) obj2;
						item.setMinimumSize(item.getPreferredSize());
					}
				}
			}
			// Climbs from each collected group to the outermost GroupEditPart and appends that one
			// to the selection, so nested groups select as their top group.
			for (GroupEditPart part : (List<GroupEditPart>) groups) {
				Object parent = part.getParent();
				while ((parent instanceof GroupEditPart)) {
					part = (GroupEditPart) part.getParent();
					parent = part.getParent();
				}
				viewer.appendSelection(part);
			}
		}
		return selectedParts;
	}

	public static List getSelectedParts() {
		return selectedParts;
	}

	/**
	 * Selects the UML element behind a clicked diagram part in an open UML2LorsatorEditor for the
	 * same model resource. The part must have an LorsatorScalableFreeformRootEditPart ancestor, or
	 * the upward walk fails.
	 */
	public static void openUmlElement(MouseEvent event, EditPartViewer viewer, EditPart editPart) {
		Element umlElement = null;
		GraphicalEditPart rootPart = (GraphicalEditPart) editPart;
		// Climbs from the clicked part to the root edit part, whose zoom manager supplies the
		// scroll value.
		while (!(rootPart instanceof LorsatorScalableFreeformRootEditPart)) {
			rootPart = (GraphicalEditPart) rootPart.getParent();
		}
		LorsatorScalableFreeformRootEditPart rootEditPart = (LorsatorScalableFreeformRootEditPart) rootPart;
		LorsatorZoomManager zoomManager = rootEditPart.getZoomManager();
		// Adding the vertical scroll value gives the click position on the whole diagram rather
		// than in the visible area.
		int eventY = event.y + zoomManager.getVerticalScrollValue();
		Object obj2 = editPart.getModel();
		AbstractActivationEditModel activationEditModel = null;
		if (obj2 instanceof AbstractActivationEditModel) {
			activationEditModel = (AbstractActivationEditModel) obj2;
			// An activation is resolved through its root model. Its status, when set,
			// is used as a URI fragment in the model resource.
			obj2 = ((AbstractActivationEditModel) obj2).getRoot();
		} else if (obj2 instanceof InstanceEditModel) {
			if (((InstanceEditModel) obj2).getRepresentedElement() instanceof org.eclipse.uml2.uml.Lifeline) {
				// A click less than 80 below the instance's center picks the type the lifeline
				// represents. With center y 100, scroll 50 and event y 120, eventY is 170 < 180,
				// so the type is chosen; lower clicks fall through to the generic lookup below.
				if (eventY < ((InstanceEditModel) obj2).getCenter2().y + 80) {
					org.eclipse.uml2.uml.Lifeline lifeline = (org.eclipse.uml2.uml.Lifeline) ((InstanceEditModel) obj2).getRepresentedElement();
					umlElement = lifeline.getRepresents().getType();
				}
			}
		} else if (obj2 instanceof ActorEditModel) {
			if (((ActorEditModel) obj2).getRepresentedElement() instanceof org.eclipse.uml2.uml.Lifeline) {
				if (eventY < ((ActorEditModel) obj2).getLocation2().y + 80) {
					org.eclipse.uml2.uml.Lifeline lifeline = (org.eclipse.uml2.uml.Lifeline) ((ActorEditModel) obj2).getRepresentedElement();
					umlElement = lifeline.getRepresents().getType();
				}
			}
		}
		// A compartment stands for the element that follows it, so its parent is used
		// instead.
		if (obj2 instanceof CompartmentEditModel || obj2 instanceof FrameCompartmentEditModel) {
			obj2 = ((GraphicalEditModel) obj2).getParent();

		}
		if (obj2 instanceof SchemaEditModel) {
			SchemaEditModel container = (SchemaEditModel) ((SchemaEditModel) obj2).getContainer();
			// The model resource of the container's project is the one the open editors are
			// matched against.
			UMLResource res = (UMLResource) UMLModelCore.getModelManager(container.getProject()).getProjectModel().eResource();
			IEditorPart[] parts = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getEditors();
			UML2LorsatorEditor uml2LorsatorEditor = null;
			for (int i = 0; i < parts.length; i++) {
				IEditorPart ed = parts[i];
				if (ed instanceof UML2LorsatorEditor) {
					FileEditorInput ed2 = (FileEditorInput) ed.getEditorInput();
					String resName = res.getURI().toPlatformString(true);
					// An editor matches when its file path ends with the resource's platform path;
					// the first match on the active page is used.
					if (ed2.getPath().toString().endsWith(resName)) {
						uml2LorsatorEditor = (UML2LorsatorEditor) ed;
						break;
					}
				}
			}

			if (uml2LorsatorEditor != null) {
				if (umlElement == null) {
					// Resolution order: the lifeline type chosen above, then the element whose URI
					// fragment is the activation's status, then the represented element, then the
					// delegate's UML element.
					if (activationEditModel != null && activationEditModel.getStatus() != null) {
						umlElement = (Element) res.getEObject(activationEditModel.getStatus());
					} else {
						umlElement = (Element) (((SchemaEditModel) obj2).getRepresentedElement() != null ? ((SchemaEditModel) obj2).getRepresentedElement()
								: ((SchemaEditModel) obj2).getDelegate() != null ? ((SchemaEditModel) obj2).getDelegate().getUmlElement() : null);
					}
				}
				if (umlElement != null) {
					UML2LorsatorResourceImpl rsrc = (UML2LorsatorResourceImpl) uml2LorsatorEditor.getViewer().getInput();
					try {
						// The element is mapped into the editor's own resource through its ID in
						// the model resource, so the editor selects its own copy of the element.
						umlElement = (Element) rsrc.getEObject(res.getID(umlElement));
						uml2LorsatorEditor.handleContentOutlineSelection(new StructuredSelection(umlElement));
					} catch (Exception e) {
						// On any failure while mapping or selecting, the method returns without
						// changing the editor's selection.
						return;
					}
				}
			}
		}
	}

	/**
	 * Base for HTML popups that wraps a single SWT control; subclasses supply setHtml, and the
	 * shared browsers map serves as the per-canvas registry of viewers.
	 */
	static abstract class HtmlViewer {
		public Control control;

		public Control getControl() {
			return control;
		}

		public void setControl(Control control) {
			this.control = control;
		}

		public HtmlViewer() {
		}

		/**
		 * A mouse-up on the viewer's control hides every control registered in the shared browsers
		 * map.
		 */
		public void addCloseListener(EditPartViewer viewer) {
			viewer.getControl().addMouseListener(new MouseListener() {
				public void mouseUp(MouseEvent e) {
					hideAllFor(HtmlViewer.this);
				}

				public void mouseDown(MouseEvent e) {
				}

				public void mouseDoubleClick(MouseEvent e) {
				}
			});
		}

		private void hideAll() {
			// Takes each value in the shared browsers map as an HtmlViewer and hides its control.
			for (Iterator iter = LorsatorEditPartHelper.getBrowsers().keySet().iterator(); iter.hasNext();) {
				FigureCanvas fc = (FigureCanvas) iter.next();
				Object dup = LorsatorEditPartHelper.getBrowsers().get(fc);
				HtmlViewer hv = (HtmlViewer) dup;
				hv.getControl().setVisible(false);
			}
		}

		public static void hideAllFor(HtmlViewer h) {
			h.hideAll();
		}

		/**
		 * Shows the current info's HTML at its stored mouse position, after clearing the SWT
		 * tooltip; currentInfo must already be set.
		 */
		public void showForInfo() {
			LorsatorEditPartHelper.getCurrentInfo().getViewer().getControl().setToolTipText("");
			show(LorsatorEditPartHelper.getCurrentInfo().getViewer(), LorsatorEditPartHelper.getCurrentInfo().getHtml(), EditPartInfo.getMouseXOf(LorsatorEditPartHelper.getCurrentInfo()), EditPartInfo
					.getMouseYOf(LorsatorEditPartHelper.getCurrentInfo()));
		}

		public abstract void setHtml(String string);

		public void setVisible(boolean visible) {
			Control control = getControl();
			control.setVisible(visible);
		}

		/**
		 * Places this object's control with positionControl, then hands the HTML to the viewer
		 * registered for the canvas and makes that viewer visible.
		 */
		public void show(EditPartViewer viewer, String html, int x, int y) {
			if (html == null) {
				html = "";
			}
			HtmlViewer htmlViewer = getViewerFor(viewer);
			LorsatorEditPartHelper.positionControl(viewer, html, x, y, getControl());
			htmlViewer.setHtml(html);
			htmlViewer.setVisible(true);
		}

		/**
		 * Returns the entry registered for the viewer's canvas in the shared browsers map. When
		 * there is none it stores null under that canvas and returns null.
		 */
		public HtmlViewer getViewerFor(EditPartViewer viewer) {
			HtmlViewer htmlViewer;
			FigureCanvas fc = LorsatorEditPartHelper.canvasFor(viewer);
			htmlViewer = (HtmlViewer) LorsatorEditPartHelper.getBrowsers().get(fc);
			if (htmlViewer == null) {
				LorsatorEditPartHelper.getBrowsers().put(fc, htmlViewer);
			}
			return htmlViewer;

		}

	}

	private static class JavaDocViewer {
		/**
		 * Delegates to the shared htmlViewer, read through getHtmlViewer.
		 */
		public static void showJavadoc() {
			HtmlViewer htmlViewer = LorsatorEditPartHelper.getHtmlViewer();
			htmlViewer.showForInfo();
		}
	}

	private static class HtmlBrowser {
	}

	/**
	 * Being an inner class, it can only be created through an LorsatorEditPartHelper instance such
	 * as instance.
	 */
	public class TmpBrowserJavadoc extends HtmlViewer {
		public TmpBrowserJavadoc() {
			super();
		}

		private HtmlViewer findViewer(EditPartViewer viewer) {
			return null;
		}

		@Override
		public void setHtml(String html) {
		}
	}

	/**
	 * Public route to getFigureCanvas, with the same side effect of storing the viewer in
	 * diagramViewer.
	 */
	public static FigureCanvas canvasFor(EditPartViewer viewer) {
		return getFigureCanvas(viewer);
	}

	/**
	 * Display position of the viewer as computed by computeLocation; showPresenter adds its
	 * offsets to it.
	 */
	public static org.eclipse.swt.graphics.Point getViewerOrigin(EditPartViewer viewer) {
		return computeLocation(viewer);
	}

	public static Composite getPanel() {
		return panel;
	}

	/**
	 * The browser most recently created or looked up by ensureBrowser or ensurePanel.
	 */
	public static Browser getBrowser() {
		return browser;
	}

	public static IInformationControl getHoverControl() {
		return hoverControl;
	}

	public static BrowserInformationControl getBrowserInfoControl() {
		return browserInfoControl;
	}

	public static TextViewer getTextViewer() {
		return textViewer;
	}

	public static Map getBrowsers() {
		return browsers;
	}

	public static EditPartInfo getCurrentInfo() {
		return currentInfo;
	}

	public static HtmlViewer getHtmlViewer() {
		return htmlViewer;
	}

	/**
	 * The member part recorded by showBarreTool; the move bar buttons act on it.
	 */
	public static AbstractGraphicalEditPart getCurrentEditPart() {
		return selectedEditPart;
	}

	/**
	 * Holds the name, raw documentation, viewer, mouse position and focus flag of one hovered
	 * part. It renders them as HTML for browser popups and as wrapped plain text for the SWT
	 * tooltip.
	 */
	private static class EditPartInfo {
		public String name = "";
		public String javadoc = "";
		/**
		 * Heading level for the name in getHtml; the documentation heading uses the next level
		 * down.
		 */
		public int headingLevel = 4;
		private EditPartViewer viewer;
		private int mouseX;
		private int mouseY;
		private boolean focusMode = false;

		/**
		 * Wraps the name in a level 4 heading, then the converted documentation, a rule and, for
		 * names containing "Class ", "Interface ", "Attribute " or "Method ", a code-search link.
		 * The query joins the name's space-separated words with "+": "Method foo" gives
		 * "?q=Method+foo".
		 */
		public String getHtml() {
			boolean hasCodeSearchLink = false;
			StringBuffer buf = new StringBuffer("http://www.google.com/codesearch");
			if (name.indexOf("Class ") >= 0 || name.indexOf("Interface ") >= 0 || name.indexOf("Attribute ") >= 0 || name.indexOf("Method ") >= 0) {
				hasCodeSearchLink = true;
				String[] ss = name.split(" ");
				buf.append("?q=" + ss[0]);
				for (int i = 1; i < ss.length; i++) {
					buf.append("+" + ss[i]);
				}
			}
			String javaDoc = getJavadocHtml();
			StringBuffer info = new StringBuffer("<html> <body> ");
			info.append("<H" + headingLevel + ">" + name + "</H" + headingLevel + ">");
			info.append("<p>" + javaDoc + "</p>");
			info.append("<hr></hr>");
			if (hasCodeSearchLink) {
				info.append("<p> <a href=" + buf + "> Search with Google CodeSearch (" + name + ") </a>" + "</p>");
			}
			info.append("</body> </html> ");
			return info.toString();
		}

		private String getJavadocHtml() {
			if (javadoc != null && !javadoc.equals("")) {
				int level = headingLevel + 1;
				String s = javadoc.replaceFirst(JAVADOC_HEADER, "<H" + level + ">JavaDoc:</H" + level + ">");
				StringBuffer javaDoc = new StringBuffer();
				boolean inTag = false;
				StringBuffer tag = null;
				char[] chars = s.toCharArray();
				for (int i = 0; i < chars.length; i++) {
					char c = chars[i];
					if (!inTag && c != '@') {
						javaDoc.append(c);
						continue;
					}
					if (inTag && c != ' ') {
						tag.append(c);
						continue;
					}
					if (inTag && c == ' ') {
						tag.append(c);
						inTag = false;
						javaDoc.append("<B>" + tag + "</B> ");
						continue;
					}
					if (c == '@') {
						inTag = true;
						tag = new StringBuffer();
						continue;
					}
				}
				return javaDoc.toString();
			}
			return "";
		}

		/**
		 * Wraps and trims the documentation for the SWT tooltip in two passes. First, every fifth
		 * space or tab since the last line break becomes a newline: "a b c d e f" becomes "a b c d
		 * e" and "f". Second, text is copied until the sixth line break has been copied. Each '\r'
		 * and each '\n' counts as one break, so a CRLF counts twice. Empty or null documentation
		 * gives "".
		 */
		private String getTooltipText() {
			if (javadoc != null && !javadoc.equals("")) {
				StringBuffer buf = new StringBuffer();
				int nbrSpaces = 0;
				int maxInput = 5;
				int maxLines = 5;
				char[] chars = javadoc.toCharArray();
				for (int i = 0; i < chars.length; i++) {
					char c = chars[i];
					switch (c) {
					case 0x20:
					case 0x9:
						nbrSpaces++;
						if (nbrSpaces == maxInput) {
							nbrSpaces = 0;
							buf.append("\n");
						} else {
							buf.append(c);
						}
						continue;
					case '\r':
					case '\n':
						buf.append(c);
						nbrSpaces = 0;
						continue;
					default:
						buf.append(c);
						continue;
					}
				}
				int limit = 30;
				int charInLine = 0;
				int maxInLines = 0;
				int nLines = 0;
				StringBuffer buf2 = new StringBuffer();
				chars = buf.toString().toCharArray();
				// nLines is tested before each character, so copying stops right after the break
				// that makes it 6.
				for (int i = 0; i < chars.length && nLines <= maxLines; i++) {
					char c = chars[i];
					switch (c) {
					case '\r':
					case '\n':
						nLines++;
						// A line's length is recorded only when a break ends it, so a final line
						// without a break does not count toward the longest.
						if (maxInLines < charInLine) {
							maxInLines = charInLine;
						}
						charInLine = 0;
						break;
					default:
						charInLine++;
					}
					buf2.append(c);
				}
				if (isFocusMode()) {
					// The rule is 15 longer than the longest line but at least 30 characters: a
					// longest line of 20 gives 35 underscores, and one of 10 gives 30.
					buf2.append("\n" + repeatChar('_', 15 + maxInLines, limit));
					buf2.append("\nPress F7 for focus");
				}
				// Windows line ends are reduced to '\n' only after wrapping and trimming.
				return buf2.toString().replaceAll("\r\n", "\n");
			}
			return "";
		}

		private boolean isFocusMode() {
			return focusMode;
		}

		private void setFocusMode(boolean focusMode) {
			this.focusMode = focusMode;
		}

		/**
		 * Appends c at least limit times: times 12 with limit 30 gives 30 characters, and times 40
		 * gives 40.
		 */
		private StringBuffer repeatChar(char c, int times, int limit) {
			StringBuffer bf = new StringBuffer();
			if (times < limit) {
				times = limit;
			}
			for (int i = 0; i < times; i++) {
				bf.append(c);
			}
			return bf;
		}

		/**
		 * The name becomes the first line, followed by the wrapped documentation.
		 */
		public String getFullTooltip() {
			String txt = getTooltipText();
			txt = name + "\n" + txt;
			return txt;
		}

		public String getJavadoc() {
			return javadoc;
		}

		public void setJavadoc(String tooltip) {
			this.javadoc = tooltip;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setViewer(EditPartViewer viewer) {
			this.viewer = viewer;
		}

		public void setMousePosition(int x, int y) {
			this.mouseX = x;
			this.mouseY = y;
		}

		public EditPartViewer getViewer() {
			return viewer;
		}

		public int getMouseX() {
			return mouseX;
		}

		public int getMouseY() {
			return mouseY;
		}

		/**
		 * Static accessors used by the outer class to read the stored mouse position and focus
		 * flag.
		 */
		public static int getMouseXOf(EditPartInfo info) {
			return info.mouseX;
		}

		public static int getMouseYOf(EditPartInfo info) {
			return info.mouseY;
		}

		public static void setFocusModeOf(EditPartInfo info, boolean flag) {
			info.setFocusMode(flag);
		}

		public static boolean isFocusModeOf(EditPartInfo info) {
			return info.isFocusMode();
		}
	}

	/**
	 * Draw2d figure holding the move buttons in one horizontal row. It is created once per canvas
	 * by getOrCreateToolBar, starts hidden, and showBarreTool shows it and places it.
	 */
	private static class BarreTool extends Figure {
		public Color background = new Color(null, 233, 233, 233);
		public int spacing = 0;
		public Vector items = new Vector();
		public Image[] icons;

		/**
		 * items and icons are index-aligned, so the icon at position i belongs to the label at
		 * position i.
		 */
		public BarreTool(IProject ms_proj) {
			items.add("Move Up");
			items.add("Move Down");
			int len = items.size();
			icons = new Image[len];
			int c = 0;
			icons[c++] = SystemResourcesManager.moveUpIcon.createImage();
			icons[c++] = SystemResourcesManager.moveDownIcon.createImage();
			layoutButtons();
		}

		/**
		 * Lays the buttons out horizontally on an opaque light background with a grey one-pixel
		 * border. Each button is 24 by 24 and gets its item label as its command. When items and
		 * icons differ in length, no buttons are added.
		 */
		public void layoutButtons() {
			ToolbarLayout layout = new ToolbarLayout(true);
			layout.setMinorAlignment(ToolbarLayout.ALIGN_CENTER);
			layout.setStretchMinorAxis(false);
			layout.setSpacing(spacing);
			setLayoutManager(layout);
			setBorder(new LineBorder(new Color(null, 180, 180, 180), 1));
			setBackgroundColor(background);
			setOpaque(true);
			if (items == null || icons == null || items.size() != icons.length) {
				return;
			}

			int len = items.size();
			String[] commands = new String[len];

			for (int i = 0; i < commands.length; i++) {
				commands[i] = (String) items.get(i);
			}
			ButtonNewElem[] butttons = new ButtonNewElem[len];
			Dimension dim = new Dimension(24, 24);
			for (int i = 0; i < butttons.length; i++) {
				butttons[i] = new ButtonNewElem(icons[i]);
				butttons[i].setSize(dim);
				butttons[i].setPreferredSize(dim);
				// The label itself is the command passed to ControllerBase.moveMember when the
				// button is pressed.
				butttons[i].setCommand(commands[i]);
				butttons[i].setOpaque(false);
				add(butttons[i]);
			}
			computeSize();
			// Left hidden; only showBarreTool makes the bar visible.
			setVisible(false);
		}

		/**
		 * Width is the sum of the children's widths and height the tallest child; with s at 0 no
		 * spacing is added. Two 24 by 24 buttons give 48 by 24.
		 */
		public Dimension computeSize() {
			int w = 0, h = 0, s = 0;

			List children = getChildren();
			for (Iterator iter = children.iterator(); iter.hasNext();) {
				IFigure child = (IFigure) iter.next();
				if (child != null) {
					Dimension d = child.getSize();
					if (h < d.height + s) {
						h = d.height + s;
					}
					w += d.width + s;
				}
			}
			Dimension dim = new Dimension(w, h);
			setSize(dim);
			return dim;
		}
	}

	/**
	 * Draw2d button whose command string names the move to perform. It draws a highlight only
	 * while hovered.
	 */
	private static class ButtonNewElem extends Button {
		public String command;

		public ButtonNewElem() {
			command = "";
		}

		public ButtonNewElem(Image image) {
			super(image);
			command = "";
		}

		public ButtonNewElem(String s, Image image) {
			super(s, image);
			command = "";
		}

		public ButtonNewElem(String s) {
			super(s);
			command = "";
		}

		public void handleMouseExited(org.eclipse.draw2d.MouseEvent me) {
			setOpaque(false);
		}

		public void handleMouseHover(org.eclipse.draw2d.MouseEvent me) {
			setOpaque(true);
			setBackgroundColor(ColorConstants.buttonLightest);
		}

		@Override
		public void handleMousePressed(org.eclipse.draw2d.MouseEvent e) {
			super.handleMousePressed(e);
			ControllerBase controllerBase = new ControllerBase();
			CompartmentEditPart compartmentEditPart = (CompartmentEditPart) ((BaseEditPart) LorsatorEditPartHelper.getCurrentEditPart()).getParent();
			controllerBase.initEditPart((ClassifierEditPart) compartmentEditPart.getParent());
			Display.getDefault().getCursorLocation();
			if (!getCommand().equals("")) {
				controllerBase.moveMember((BaseEditPart) LorsatorEditPartHelper.getCurrentEditPart(), getCommand());
			} else {
				MessageDialog.openInformation(null, "infos", getCommand() + "\n\n NOT IMPLEMENTED YET !");
			}
			// The bar is hidden after every press, so showBarreTool has to show it again before
			// the next move.
			IFigure parent = getParent();
			if (parent instanceof BarreTool) {
				BarreTool p2 = (BarreTool) parent;
				p2.setFocusTraversable(false);
				p2.setVisible(false);
			}
		}

		public static IProject getProjectOf(ClassDiagramEditPart cdp) {
			// The part's model must be a ClassDiagramEditModel, or the cast in getEditModel
			// throws.
			ClassDiagramEditModel cdem = getEditModel(cdp);
			return cdem.getProject();
		}

		private static ClassDiagramEditModel getEditModel(ClassDiagramEditPart p) {
			Object obj = p.getModel();
			return ((ClassDiagramEditModel) obj);
		}

		public String getCommand() {
			return command;
		}

		public void setCommand(String string) {
			// The command text also becomes the button's tooltip.
			command = string;
			setToolTip(new org.eclipse.draw2d.Label(command));
		}
	}
}
