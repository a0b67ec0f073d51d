/*
 * Eclipse editor for UML class diagrams, built on UMLDiagramEditor, that listens for Java model
 * changes, builds the SWT tool bar of diagram tools, and loads, restores and saves diagram files.
 * The constructor binds the editor to the domain factory registered under "uml2-1.0"/"a" and
 * registers fRefresher with JavaCore; dispose undoes that registration. createToolBar pairs each
 * tool button with a GEF tool in a ToolItemAction, collects them in creation order and hands the
 * list to the ToolBarEditDomain. Which buttons appear depends on the diagram's lock state and on
 * user preferences. loadDiagram stores the diagram's own PSM code-generation bit mask in psmPref,
 * and createToolBar tests that mask through activated to enable or disable the framework buttons
 * when it runs.
 */
package com.lorsator.uml;

import com.lorsator.uml.actions.ViewSelectorAction;
import com.lorsator.uml.domain.DomainFactoryRegister;
import com.lorsator.uml.domain.IEditModelFactory;
import com.lorsator.uml.domain.OptionsFactoryUtil;
import com.lorsator.uml.diagram.EditPartFactories2;
import com.lorsator.uml.diagram.PropertyChangeBatcher;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorConnectionCreationTool;
import com.lorsator.uml.standard.LorsatorCreationTool;
import com.lorsator.uml.standard.LorsatorSelectionTool;
import com.lorsator.uml.standard.LorsatorZoomTool;
import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;
import com.lorsator.uml.ui.diagrams.ToolItemAction;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.builders.AssociationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ClassEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ClassJPAEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ClassSessionBeanEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ClassWebEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DependencyEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ElementImportDependencyEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.EnumerationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.GeneralizationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.IndicationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InterfaceConnectionEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InterfaceEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.InterfaceProviderEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.LabelObjectEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.NotepadEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.PackageEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.PortWireEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.RealizationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.RequiredInterfaceEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ResourceLinkEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.UseCaseAssociationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.lorsator.uml.ui.refactor.RefactorMenuManager;
import com.lorsator.uml.uml2.domain.UML2EditModelFactory;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.resources.UML2LorsatorResourceImpl;
import com.lorsator.uml.uml2.ui.editors.UMLDiagramEditor;
import com.lorsator.uml.util.FileUtil;

import java.io.IOException;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.jdt.core.ElementChangedEvent;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IFileEditorInput;

public class ClassDiagramEditor extends UMLDiagramEditor {
	/**
	 * One listener instance lives for the whole editor; dispose must pass this same object to
	 * removeElementChangedListener, and no code in this class ever replaces it.
	 */
	private Refresher fRefresher = new Refresher();

	/**
	 * Static, so it is shared by every editor instance. It is read both in the constructor and in
	 * dispose, and registration and removal only pair up when it has the same value at both
	 * points.
	 */
	public static boolean refresherActive = true;

	/**
	 * Assigned in createToolBar and returned by getToolBar; until createToolBar runs it holds null
	 * unless something outside sets it, since the field is public.
	 */
	public ToolBar toolBar;

	/**
	 * createToolBar reassigns this for each dropdown it builds, so afterwards it refers to the
	 * last one created. The locked path reads it without assigning it, so there it may be a
	 * dropdown left from an earlier call, or null on the first call.
	 */
	private ClassDiagramDropdownToolbar listener;
	/**
	 * These labels are resolved once per editor instance at construction. The menu strings become
	 * entries of the class and note dropdowns, and the two tool-tip strings go on the class and
	 * note buttons.
	 */
	private String NOTE_MENU = UMLResources.getString("DiagramEditor.toolBar.noteButton.label"); //$NON-NLS-1$
	private String COMMENT_MENU = UMLResources.getString("ClassifierEditPart.contextMenu.new.comment.label"); //$NON-NLS-1$
	private String CONSTRAINT_MENU = UMLResources.getString("ClassifierEditPart.contextMenu.new.constraint.label"); //$NON-NLS-1$
	private String CLASS_MENU = UMLResources.getString("ClassPropertiesDialog.window.title"); //$NON-NLS-1$
	private String SIGNAL_MENU = UMLResources.getString("ClassDiagramEditPart.contextMenu.signal.label"); //$NON-NLS-1$
	private String ASSOCIATION_CLASS_MENU = UMLResources.getString("ClassDiagramEditPart.contextMenu.associationClass.label"); //$NON-NLS-1$
	private String CLASS_TOOL_TIP = UMLResources.getLabel(8);
	private String NOTE_TOOL_TIP = UMLResources.getLabel(20);

	/**
	 * Bit mask tested by activated. It starts as the workspace preference read in the constructor,
	 * and loadDiagram overwrites it with the value stored in the loaded diagram.
	 */
	private int psmPref;
	
	/**
	 * The key passed to the superclass is the same one restorePhantomDiagram uses to reach the
	 * UML2 edit model factory, so both work against one registered domain.
	 */
	public ClassDiagramEditor() {
		super(DomainFactoryRegister.get("uml2-1.0", "a"));  //$NON-NLS-1$ //$NON-NLS-2$
		psmPref = UMLPreferences.getPSMCodeGenerationPreferences();
		// The refresher is registered for post-change and post-reconcile Java element events, so
		// it receives changes that are applied to the workspace and changes that are reconciled in
		// working copies.
		if (refresherActive) {
			JavaCore.addElementChangedListener(fRefresher, ElementChangedEvent.POST_CHANGE);
			JavaCore.addElementChangedListener(fRefresher, ElementChangedEvent.POST_RECONCILE);
		}
	}

	@Override
	public void dispose() {
		// The listener is removed before the superclass disposes the editor. The guard is the same
		// static flag the constructor checked, read again now.
		if (refresherActive)
			JavaCore.removeElementChangedListener(fRefresher);
		super.dispose();
	}

	/**
	 * A new factory object is returned on each call; nothing here caches it.
	 */
	@Override
	public EditPartFactory getFigureFactory(){
		return new EditPartFactories2();
	}
	
	@Override
	public String getTitleNature() {
		return UMLResources.getLabel(318);
	}

	@Override
	public ToolBar createToolBar(Composite parent) {
		// Collects one ToolItemAction per tool button in the order the buttons are created.
		// Separators are added to the tool bar but get no action, so indexes in this list don't
		// match tool bar item indexes.
		Vector vector = new Vector();
		boolean image = UMLPreferences.useImage();
		boolean text = UMLPreferences.useText();
		boolean isFlat = UMLPreferences.useFlat();
		boolean isEclipseStyle = UMLPreferences.isEclipseStyle();
		boolean isEclipseStyle2 = UMLPreferences.isEclipseUML2_1Style();
		// Either Eclipse style preference selects the Eclipse icon set. In every icon choice
		// below, isEclipseStyle is tested before isUML2_1, so it wins when both preferences are
		// on.
		if (isEclipseStyle || isEclipseStyle2) isEclipseStyle = true;
		boolean isUML2_1 = UMLPreferences.isUML2_1Style();
		int style = SWT.HORIZONTAL;
		// The mask is read once here. It is whatever psmPref holds at this moment: the workspace
		// preference, or the diagram's own value if loadDiagram has already run.
		int preferences = getPSMPreferences();

		if (isFlat) {
			style |= SWT.FLAT;
		}
		toolBar = new ToolBar(parent, style);

		// The tool bar starts with a separator. The same variable is then reused for the selection
		// radio button and later again for a separator, so only the ToolItemAction keeps a link to
		// the selection button.
		ToolItem selectionItem = new ToolItem(toolBar, SWT.SEPARATOR);
		selectionItem = new ToolItem(toolBar, SWT.RADIO);
		if (image) {
			selectionItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.selectionIcon));
		}
		if (text) {
			selectionItem.setText(UMLResources.getLabel(3));
		}
		selectionItem.setToolTipText(UMLResources.getLabel(4));
		selectionItem.setData("selection"); //$NON-NLS-1$
		selectionItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.selectionOnIcon));
		// Each button is bound to its GEF tool through a ToolItemAction, and the edit domain
		// receives these actions rather than the bare ToolItems.
		LorsatorSelectionTool selectionTool = new LorsatorSelectionTool();
		ToolItemAction action = new ToolItemAction(selectionItem, selectionTool);
		vector.addElement(action);

		ToolItem zoomItem = new ToolItem(toolBar, SWT.RADIO);
		if (image) {
			zoomItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.zoomIcon));
		}
		if (text) {
			zoomItem.setText(UMLResources.getLabel(776));
		}
		zoomItem.setToolTipText(UMLResources.getLabel(777));
		zoomItem.setData("zoom"); //$NON-NLS-1$
		zoomItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.zoomOnIcon));
		LorsatorZoomTool zoomTool = new LorsatorZoomTool(this);
		action = new ToolItemAction(zoomItem, zoomTool);
		vector.addElement(action);

		// Read-only diagrams get only the selection and zoom tools.
		if (getDiagram().isLocked()) {
			// Only the selection and zoom actions collected so far are registered. The cast
			// requires the edit domain to be a ToolBarEditDomain; any other type throws
			// ClassCastException here.
			ToolBarEditDomain parentEditDomain = (ToolBarEditDomain) getEditDomain();
			parentEditDomain.setToolItemActions(vector);
			// listener is not assigned on this path, so this call reaches a dropdown from an
			// earlier createToolBar call on this editor, or nothing at all on the first call.
			if (listener!=null) listener.setToolBarEditDomain(parentEditDomain);
			return toolBar;
		}

		// Separator between the navigation tools and the element creation tools.
		selectionItem = new ToolItem(toolBar, SWT.SEPARATOR);

		ToolItem packageItem = new ToolItem(toolBar, SWT.RADIO);
		if (image) {
			// The icon is chosen in this order: Eclipse style, then UML 2.1 style, then the
			// default set. Only the default set also sets a hot image, here and for the class,
			// interface and enumeration buttons.
			if (isEclipseStyle){
				packageItem.setImage(SystemResourcesManager.getImage(JavaPluginImages.DESC_TOOL_NEWPACKAGE));
			} else if (isUML2_1){
				packageItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.umlPackageIcon));
			} else {
				packageItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.packageIcon));
				packageItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.packageOnIcon));
			}
		}
		if (text) {
			packageItem.setText(UMLResources.getLabel(5));
		}
		packageItem.setToolTipText(UMLResources.getLabel(6));
		packageItem.setData("newPackage"); //$NON-NLS-1$

		// SimpleFactory creates a new instance of the given builder class each time the tool asks
		// for a new object, so each use of the tool gets a fresh PackageEditModelBuilder.
		LorsatorCreationTool packageTool = new LorsatorCreationTool(new SimpleFactory(PackageEditModelBuilder.class));

		action = new ToolItemAction(packageItem, packageTool);
		vector.addElement(action);

		ToolItem classItem = new ToolItem(toolBar, SWT.DROP_DOWN);
		if (image) {
			if (isEclipseStyle) {
				classItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.eclipseClassIcon));
			} else if (isUML2_1) {
				classItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.umlClassIcon));
			} else {
				classItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.classIcon));
				classItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.classOnIcon));
			}
		}
		if (text) {
			classItem.setText(UMLResources.getLabel(7));
		}
		classItem.setToolTipText(CLASS_TOOL_TIP);
		classItem.setData("newClass"); //$NON-NLS-1$

		// The class dropdown offers the same six entries in the same order in both branches:
		// class, association class, signal, artifact, collaboration and data type. Only the icons
		// depend on the UML 2.1 preference.
		listener = new ClassDiagramDropdownToolbar(classItem);
		// Resets a static flag of ClassDiagramDropdownToolbar to false each time a tool bar is
		// built. Because the flag is static, every dropdown and every editor shares it.
		ClassDiagramDropdownToolbar.setClassAssociation(false);
		if (isUML2_1) {
			listener.add(CLASS_MENU, SystemResourcesManager.getImage(SystemResourcesManager.umlClassIcon));
			listener.add(ASSOCIATION_CLASS_MENU, SystemResourcesManager.getImage(SystemResourcesManager.umlClassIcon));
			listener.add(SIGNAL_MENU, SystemResourcesManager.getImage(SystemResourcesManager.umlSignalIcon));
			listener.add(UMLResources.getString("ClassDiagramEditPart.contextMenu.artifact.label"), //$NON-NLS-1$
					SystemResourcesManager.getImage(SystemResourcesManager.umlArtifactIcon));
			listener.add(UMLResources.getString("ClassDiagramEditPart.contextMenu.collaboration.label"), //$NON-NLS-1$
					SystemResourcesManager.getImage(SystemResourcesManager.metaCollaborationMenuIcon));
			listener.add(UMLResources.getString("ClassDiagramEditPart.contextMenu.datatype.label"), //$NON-NLS-1$
					SystemResourcesManager.getImage(SystemResourcesManager.umlDataTypeIcon));
		} else {
			listener.add(CLASS_MENU, SystemResourcesManager.getImage(SystemResourcesManager.innerClassIcon));
			listener.add(ASSOCIATION_CLASS_MENU, SystemResourcesManager.getImage(SystemResourcesManager.umlClassIcon));
			listener.add(SIGNAL_MENU, SystemResourcesManager.getImage(SystemResourcesManager.metaSignalSendingIcon));
			listener.add(UMLResources.getString("ClassDiagramEditPart.contextMenu.artifact.label"), //$NON-NLS-1$
					SystemResourcesManager.getImage(SystemResourcesManager.metaArtifactIcon));
			listener.add(UMLResources.getString("ClassDiagramEditPart.contextMenu.collaboration.label"), //$NON-NLS-1$
					SystemResourcesManager.getImage(SystemResourcesManager.metaCollaborationMenuIcon));
			listener.add(UMLResources.getString("ClassDiagramEditPart.contextMenu.datatype.label"), //$NON-NLS-1$
					SystemResourcesManager.getImage(SystemResourcesManager.metaDatabaseIcon));
		}
		classItem.addSelectionListener(listener);
		
		// Clicking the button itself uses ClassEditModelBuilder. Selections from the arrow menu go
		// to the listener added above, not to this tool.
		LorsatorCreationTool classTool = new LorsatorCreationTool(new SimpleFactory(ClassEditModelBuilder.class));
		action = new ToolItemAction(classItem, classTool);
		vector.addElement(action);

		ToolItem interfaceItem = new ToolItem(toolBar, SWT.RADIO);

		if (image) {
			if (isEclipseStyle) {
				interfaceItem.setImage(SystemResourcesManager.getImage(JavaPluginImages.DESC_TOOL_NEWINTERFACE));
			}
			else if (isUML2_1) {
				interfaceItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.umlInterfaceIcon));
			}
			else {
				interfaceItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.interfaceIcon));
				interfaceItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.interfaceOnIcon));
			}
		}
		if (text) {
			interfaceItem.setText(UMLResources.getLabel(9));
		}
		interfaceItem.setToolTipText(UMLResources.getLabel(10));
		interfaceItem.setData("newInterface"); //$NON-NLS-1$

		LorsatorCreationTool interfaceTool = new LorsatorCreationTool(new SimpleFactory(InterfaceEditModelBuilder.class));
		action = new ToolItemAction(interfaceItem, interfaceTool);
		vector.addElement(action);

		ToolItem enumItem = new ToolItem(toolBar, SWT.RADIO);
		if (image) {
			if (isEclipseStyle) {
				enumItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.eclipseEnumerationIcon));
			}
			else if (isUML2_1) {
				enumItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.umlEnumerationIcon));
			}
			else {
				// Without an Eclipse or UML 2.1 style, the enumeration button reuses the interface
				// icons.
				enumItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.interfaceIcon));
				enumItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.interfaceOnIcon));
			}
		}
		if (text) {
			enumItem.setText(UMLResources.getLabel(1328));
		}
		enumItem.setToolTipText(UMLResources.getLabel(1329));
		enumItem.setData("newEnumeration"); //$NON-NLS-1$

		LorsatorCreationTool enumTool = new LorsatorCreationTool(new SimpleFactory(EnumerationEditModelBuilder.class));

		action = new ToolItemAction(enumItem, enumTool);
		vector.addElement(action);

		ToolItem portItem = new ToolItem(toolBar, SWT.RADIO);
		if (image) {
			portItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.port100Icon));
		}
		if (text) {
			// The port label and tool tip are literal strings rather than UMLResources lookups,
			// and unlike most buttons this item gets no setData key.
			portItem.setText("Port"); //$NON-NLS-1$
		}
		portItem.setToolTipText("Port"); //$NON-NLS-1$
		portItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.port100Icon));
		SimpleFactory factory = new SimpleFactory(PortWireEditModelBuilder.class);
		LorsatorCreationTool portTool = new LorsatorCreationTool(factory);
		action = new ToolItemAction(portItem, portTool);
		vector.addElement(action);
	
		ToolItem item = new ToolItem(toolBar, SWT.SEPARATOR);
		
		ToolItem associationItem = new ToolItem(toolBar, SWT.DROP_DOWN);
		if (image) {
			associationItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.compositionIcon));
		}
		if (text) {
			associationItem.setText(UMLResources.getLabel(11));
		}
		associationItem.setToolTipText(UMLResources.getLabel(12));
		associationItem.setData("association"); //$NON-NLS-1$
		associationItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.compositionOnIcon));

		// The association dropdown receives a listener, but no menu entries are added to it here.
		listener = new ClassDiagramDropdownToolbar(associationItem);
		associationItem.addSelectionListener(listener);

		factory = new SimpleFactory(AssociationEditModelBuilder.class);
		// From here on, relationship buttons use LorsatorConnectionCreationTool instead of
		// LorsatorCreationTool.
		LorsatorConnectionCreationTool ctool = new LorsatorConnectionCreationTool(factory);
		
		action = new ToolItemAction(associationItem, ctool);
		vector.addElement(action);

		ToolItem communicationItem = new ToolItem(toolBar, SWT.RADIO);
		if (image) {
			communicationItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.communicationIcon));
		}
		if (text) {
			communicationItem.setText(UMLResources.getLabel(599));
		}
		// The tool tip is a literal string, while the text comes from label 599; the tool builds
		// UseCaseAssociationEditModelBuilder objects.
		communicationItem.setToolTipText("Metamodel Association"); //$NON-NLS-1$
		communicationItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.communicationOnIcon));
		factory = new SimpleFactory(UseCaseAssociationEditModelBuilder.class);
		ctool = new LorsatorConnectionCreationTool(factory);
		action = new ToolItemAction(communicationItem, ctool);
		vector.addElement(action);
	
		// associationItem is reused for the dependency button. The association button built above
		// keeps its own listener and action.
		associationItem = new ToolItem(toolBar, SWT.DROP_DOWN);
		if (image) {
			associationItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.dependencyIcon));
		}
		if (text) {
			associationItem.setText(UMLResources.getLabel(15));
		}
		associationItem.setToolTipText(UMLResources.getLabel(16));
		associationItem.setData("dependency"); //$NON-NLS-1$
		associationItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.dependencyOnIcon));

		// Thirteen dependency kinds are offered. The first uses the dependency icon and the other
		// twelve share the stereotype icon.
		listener = new ClassDiagramDropdownToolbar(associationItem);
		listener.add(UMLResources.getString("ClassDiagram.toolBar.dependency.label"), SystemResourcesManager.getImage(SystemResourcesManager.dependencyOnIcon)); //$NON-NLS-1$
		listener.add(UMLResources.getString("ClassDiagram.toolBar.abstraction.label"), SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon)); //$NON-NLS-1$
		listener.add(UMLResources.getString("ClassDiagram.toolBar.binding.label"), SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon)); //$NON-NLS-1$
		listener.add(UMLResources.getString("ClassDiagram.toolBar.call.label"), SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon)); //$NON-NLS-1$
		listener.add(UMLResources.getString("ClassDiagram.toolBar.create.label"), SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon)); //$NON-NLS-1$
		listener.add(UMLResources.getString("ClassDiagram.toolBar.deployment.label"), SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon)); //$NON-NLS-1$
		listener.add(UMLResources.getString("ClassDiagram.toolBar.implementation.label"), SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon)); //$NON-NLS-1$
		listener.add(UMLResources.getString("ClassDiagram.toolBar.instantiate.label"), SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon)); //$NON-NLS-1$
		listener.add(UMLResources.getString("ClassDiagram.toolBar.manifestation.label"), SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon)); //$NON-NLS-1$
		listener.add(UMLResources.getString("ClassDiagram.toolBar.permission.label"), SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon)); //$NON-NLS-1$
		listener.add(UMLResources.getString("ClassDiagram.toolBar.responsibility.label"), SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon)); //$NON-NLS-1$
		listener.add(UMLResources.getString("ClassDiagram.toolBar.send.label"), SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon)); //$NON-NLS-1$
		listener.add(UMLResources.getString("ClassDiagram.toolBar.usage.label"), SystemResourcesManager.getImage(SystemResourcesManager.dependencStereotypIcon)); //$NON-NLS-1$
		associationItem.addSelectionListener(listener);

		// The button itself always starts from DependencyEditModelBuilder; the choice of a
		// dependency kind from the menu is handled by the listener.
		factory = new SimpleFactory(DependencyEditModelBuilder.class);
		ctool = new LorsatorConnectionCreationTool(factory);
		action = new ToolItemAction(associationItem, ctool);
		vector.addElement(action);


		ToolItem generItem = new ToolItem(toolBar, SWT.RADIO);

		if (image) {
			generItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.inheritanceIcon));
		}
		if (text) {
			generItem.setText(UMLResources.getLabel(13));
		}
		generItem.setToolTipText(UMLResources.getLabel(14));

		generItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.inheritanceOnIcon));
		generItem.setData("generalization"); //$NON-NLS-1$

		factory = new SimpleFactory(GeneralizationEditModelBuilder.class);
		ctool = new LorsatorConnectionCreationTool(factory);
		action = new ToolItemAction(generItem, ctool);
		vector.addElement(action);

		// Realization dropdown with three entries: realization, interface realization and
		// substitution. The button's own tool builds RealizationEditModelBuilder objects.
		ToolItem realItem = new ToolItem(toolBar, SWT.DROP_DOWN);
		if (image) {
			realItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.realizationOffIcon));
		}
		if (text) {
			realItem.setText(UMLResources.getString("ClassDiagram.toolBar.realizationButton.label")); //$NON-NLS-1$
		}
		realItem.setToolTipText(UMLResources.getString("ClassDiagram.toolBar.realizationButton.label")); //$NON-NLS-1$
		realItem.setData("realization"); //$NON-NLS-1$
		realItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.realizationIcon));

		listener = new ClassDiagramDropdownToolbar(realItem);
		listener.add(UMLResources.getString("ClassDiagram.toolBar.realizationButton.label"), SystemResourcesManager.getImage(SystemResourcesManager.realizationMenuIcon)); //$NON-NLS-1$
		listener.add(UMLResources.getString("ClassDiagram.toolBar.InterfaceRealization.label"), SystemResourcesManager.getImage(SystemResourcesManager.realizationMenuIcon)); //$NON-NLS-1$
		listener.add(UMLResources.getString("ClassDiagram.toolBar.Substitution.label"), SystemResourcesManager.getImage(SystemResourcesManager.realizationMenuIcon)); //$NON-NLS-1$
		realItem.addSelectionListener(listener);

		factory = new SimpleFactory(RealizationEditModelBuilder.class);
		ctool = new LorsatorConnectionCreationTool(factory);
		action = new ToolItemAction(realItem, ctool);
		vector.addElement(action);

		// Import dropdown with three entries: element import, package import and package merge.
		// The default tool builds ElementImportDependencyEditModelBuilder objects.
		ToolItem importItem = new ToolItem(toolBar, SWT.DROP_DOWN);
		if (image) {
			importItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.elementImportIcon));
		}
		if (text) {
			importItem.setText(UMLResources.getString("ClassDiagram.toolBar.importButton.label")); //$NON-NLS-1$
		}
		importItem.setToolTipText(UMLResources.getString("ClassDiagram.toolBar.importButton.toolTipText")); //$NON-NLS-1$
		importItem.setData("ElementImport"); //$NON-NLS-1$
		importItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.elementImportOnIcon));

		listener = new ClassDiagramDropdownToolbar(importItem);
		listener.add(UMLResources.getString("ClassDiagram.toolBar.importButton.label"), SystemResourcesManager.getImage(SystemResourcesManager.elementImportOnIcon)); //$NON-NLS-1$
		listener.add(UMLResources.getString("ClassDiagram.toolBar.PackImporButton.label"), SystemResourcesManager.getImage(SystemResourcesManager.packageImportIcon)); //$NON-NLS-1$
		listener.add(UMLResources.getString("ClassDiagram.toolBar.PackMergButton.label"), SystemResourcesManager.getImage(SystemResourcesManager.packageImportIcon)); //$NON-NLS-1$
		importItem.addSelectionListener(listener);

		factory = new SimpleFactory(ElementImportDependencyEditModelBuilder.class);
		ctool = new LorsatorConnectionCreationTool(factory);
		action = new ToolItemAction(importItem, ctool);
		vector.addElement(action);

		item = new ToolItem(toolBar, SWT.SEPARATOR);
		// The provided-interface, required-interface and interface-connection buttons exist only
		// when the 2.x notation preference is on. The first two use creation tools and the third
		// uses a connection tool; none of them gets a setData key.
		if (UMLPreferences.isNotation2X()) {
			ToolItem componentItem = new ToolItem(toolBar, SWT.RADIO);

			if (image) {
				componentItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.interfaceProviderIcon));
			}
		
			if (text) {
				componentItem.setText(UMLResources.getLabel(1272));
			}
			componentItem.setToolTipText(UMLResources.getLabel(1273));

			componentItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.interfaceProviderOnIcon));

			factory = new SimpleFactory(InterfaceProviderEditModelBuilder.class);
			LorsatorCreationTool ptool = new LorsatorCreationTool(factory);
			action = new ToolItemAction(componentItem, ptool);
			vector.addElement(action);
			
			componentItem = new ToolItem(toolBar, SWT.RADIO);

			if (image) {
				componentItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.requiredInterfaceIcon));
			}
		
			if (text) {
				componentItem.setText(UMLResources.getLabel(1274));
			}
			componentItem.setToolTipText(UMLResources.getLabel(1275));

			componentItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.requiredInterfaceOnIcon));

			factory = new SimpleFactory(RequiredInterfaceEditModelBuilder.class);
			ptool = new LorsatorCreationTool(factory);
			action = new ToolItemAction(componentItem, ptool);
			vector.addElement(action);
			
			
			componentItem = new ToolItem(toolBar, SWT.RADIO);

			if (image) {
				componentItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.interfaceConnectionIcon));
			}
		
			if (text) {
				componentItem.setText(UMLResources.getLabel(1276));
			}
			componentItem.setToolTipText(UMLResources.getLabel(1277));

			componentItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.interfaceConnectionOnIcon));

			factory = new SimpleFactory(InterfaceConnectionEditModelBuilder.class);
			ctool = new LorsatorConnectionCreationTool(factory);
			action = new ToolItemAction(componentItem, ctool);
			vector.addElement(action);
		}

		// When the notation preference is off, this separator directly follows the previous one
		// with no button between them.
		item = new ToolItem(toolBar, SWT.SEPARATOR);
		ToolItem noteItem = new ToolItem(toolBar, SWT.DROP_DOWN);
		if (image) {
			noteItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.noteIcon));
		}
		if (text) {
			noteItem.setText(UMLResources.getLabel(19));
		}
		noteItem.setToolTipText(NOTE_TOOL_TIP);
		noteItem.setData("note"); //$NON-NLS-1$

		noteItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.noteOnIcon));
		// Note dropdown with note, constraint and comment entries. The button's own tool builds
		// NotepadEditModelBuilder objects.
		listener = new ClassDiagramDropdownToolbar(noteItem);
		listener.add(NOTE_MENU, SystemResourcesManager.getImage(SystemResourcesManager.noteOnIcon));
		listener.add(CONSTRAINT_MENU, SystemResourcesManager.getImage(SystemResourcesManager.constraintMenuIcon));
		listener.add(COMMENT_MENU, SystemResourcesManager.getImage(SystemResourcesManager.commentMenuIcon));

		noteItem.addSelectionListener(listener);

		// Notes, resource links and labels use the plain GEF CreationTool rather than
		// LorsatorCreationTool.
		CreationTool notepadTool = new CreationTool(new SimpleFactory(NotepadEditModelBuilder.class));
		action = new ToolItemAction(noteItem, notepadTool);
		vector.addElement(action);

		ToolItem indicationItem = new ToolItem(toolBar, SWT.RADIO);
		if (image) {
			indicationItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.indicationIcon));
		}
		if (text) {
			indicationItem.setText(UMLResources.getLabel(17));
		}
		indicationItem.setToolTipText(UMLResources.getLabel(18));
		indicationItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.indicationOnIcon));

		// Indication is a relationship, so it gets the connection creation tool even though it
		// sits among the annotation buttons.
		factory = new SimpleFactory(IndicationEditModelBuilder.class);
		ctool = new LorsatorConnectionCreationTool(factory);
		action = new ToolItemAction(indicationItem, ctool);
		vector.addElement(action);

		ToolItem linkItem = new ToolItem(toolBar, SWT.RADIO);
		if (image) {
			linkItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.linkOffIcon));
		}
		if (text) {
			linkItem.setText(UMLResources.getLabel(293));
		}
		linkItem.setToolTipText(UMLResources.getLabel(294));
		linkItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.linkOnIcon));

		factory = new SimpleFactory(ResourceLinkEditModelBuilder.class);
		CreationTool resTool = new CreationTool(factory);
		action = new ToolItemAction(linkItem, resTool);
		vector.addElement(action);

		ToolItem labelItem = new ToolItem(toolBar, SWT.RADIO);
		if (image) {
			labelItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.labelOffIcon));
		}
		if (text) {
			labelItem.setText(UMLResources.getLabel(1041));
		}
		labelItem.setToolTipText(UMLResources.getLabel(1042));
		labelItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.labelOnIcon));

		factory = new SimpleFactory(LabelObjectEditModelBuilder.class);
		resTool = new CreationTool(factory);
		action = new ToolItemAction(labelItem, resTool);
		vector.addElement(action);

		item = new ToolItem(toolBar, SWT.SEPARATOR);
		// The JPA button is always enabled, unlike the framework buttons after it, whose state
		// comes from activated.
		ToolItem jpaItem = new ToolItem(toolBar, SWT.DROP_DOWN);

		jpaItem.setData("JPA"); //$NON-NLS-1$
		if (image) {
			// Both branches set the same image; the style only decides whether the same icon is
			// also set as the hot image.
			if (isEclipseStyle) {
				jpaItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.jpaDetailsIcon));
			} else {
				jpaItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.jpaDetailsIcon));
				jpaItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.jpaDetailsIcon));
			}
		}
		if (text) {
			jpaItem.setText(UMLResources.getString("ClassDiagram.toolBar.jpaButton.label")); //$NON-NLS-1$
		}
		jpaItem.setToolTipText(UMLResources.getString("ClassDiagram.toolBar.jpaButton.toolTipText")); //$NON-NLS-1$

		listener = new ClassDiagramDropdownToolbar(jpaItem);
		listener.add("JPAEntity", SystemResourcesManager.getImage(SystemResourcesManager.jpaEntityIcon)); //$NON-NLS-1$
		listener.add(UMLResources.getString("ClassDiagram.toolBar.mappedSuperclass.label"), SystemResourcesManager.getImage(SystemResourcesManager.jpaMappedSuperclassIcon)); //$NON-NLS-1$
		listener.add("Embeddable", SystemResourcesManager.getImage(SystemResourcesManager.jpaEmbeddableIcon)); //$NON-NLS-1$

		jpaItem.addSelectionListener(listener);

		jpaItem.setEnabled(true);
		// The button's default tool builds ClassJPAEditModelBuilder objects; the three menu
		// entries go to the listener.
		LorsatorCreationTool jpaTool = new LorsatorCreationTool(new SimpleFactory(ClassJPAEditModelBuilder.class));
		action = new ToolItemAction(jpaItem, jpaTool);
		vector.addElement(action);

		
		ToolItem ejbItem = new ToolItem(toolBar, SWT.DROP_DOWN);

		ejbItem.setData("EJB"); //$NON-NLS-1$
		if (image) {
			if (isEclipseStyle) {
				ejbItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.newEjbIcon));
			} else {
				ejbItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.newEjbIcon));
				ejbItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.newEjbIcon));
			}
		}
		if (text) {
			ejbItem.setText(UMLResources.getString("ClassDiagram.toolBar.ejbButton.label")); //$NON-NLS-1$
		}
		ejbItem.setToolTipText(UMLResources.getString("ClassDiagram.toolBar.ejbButton.toolTipText")); //$NON-NLS-1$

		// This is the last assignment to listener in this method, so it is the dropdown that
		// receives the edit domain at the end.
		listener = new ClassDiagramDropdownToolbar(ejbItem);
		listener.add(UMLResources.getString("ClassDiagram.toolBar.sessionBean.label"), SystemResourcesManager.getImage(SystemResourcesManager.sessionBeanIcon)); //$NON-NLS-1$
		listener.add(UMLResources.getString("ClassDiagram.toolBar.messageBean.label"), SystemResourcesManager.getImage(SystemResourcesManager.messageBeanIcon)); //$NON-NLS-1$
		listener.add(UMLResources.getString("ClassDiagram.toolBar.entityBean.label"), SystemResourcesManager.getImage(SystemResourcesManager.entityBeanIcon)); //$NON-NLS-1$
		listener.add(UMLResources.getString("ClassDiagram.toolBar.CMP.entity.label"), SystemResourcesManager.getImage(SystemResourcesManager.cmpEntityIcon)); //$NON-NLS-1$

		ejbItem.addSelectionListener(listener);

		// The button is enabled when bit 2 or bit 4 is set. With preferences 6, both tests pass.
		// With preferences 1, 1 & 2 and 1 & 4 are both 0, so the button is disabled.
		ejbItem.setEnabled(activated(preferences, 2) || activated(preferences, 4));
		LorsatorCreationTool ejbTool = new LorsatorCreationTool(new SimpleFactory(ClassSessionBeanEditModelBuilder.class));
		action = new ToolItemAction(ejbItem, ejbTool);
		vector.addElement(action);

		ToolItem hibernateItem = new ToolItem(toolBar, SWT.DROP_DOWN);
		hibernateItem.setData("hibernate"); //$NON-NLS-1$
		if (image) {
			if (isEclipseStyle) {
				hibernateItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.hibernateNewIcon));
			} else {
				hibernateItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.hibernateNewIcon));
				hibernateItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.hibernateNewIcon));
			}
		}
		if (text) {
			hibernateItem.setText(UMLResources.getString("ClassDiagram.toolBar.hibernate.label")); //$NON-NLS-1$
		}
		hibernateItem.setToolTipText(UMLResources.getString("ClassDiagram.toolBar.hibernate.toolTipText")); //$NON-NLS-1$
		// The Hibernate, Spring and Struts buttons are bound to a LorsatorSelectionTool rather
		// than a creation tool, and no dropdown listener is attached to them here.
		LorsatorSelectionTool hibernateTool = new LorsatorSelectionTool();
		action = new ToolItemAction(hibernateItem, hibernateTool);
		vector.addElement(action);
		// Needs bit 1: preferences 3 gives 3 & 1 = 1, so the button is enabled; preferences 2
		// gives 0, so it is disabled.
		hibernateItem.setEnabled(activated(preferences, 1));
		
		ToolItem wsItem = new ToolItem(toolBar, SWT.DROP_DOWN);
		wsItem.setData("webServices"); //$NON-NLS-1$
		if (image) {
			if (isEclipseStyle) {
				wsItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.webServicesIcon));
			} else {
				wsItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.webServicesIcon));
				wsItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.webServicesIcon));
			}
		}
		if (text) {
			wsItem.setText(UMLResources.getString("ClassDiagram.toolBar.webServices.label")); //$NON-NLS-1$
		}
		wsItem.setToolTipText(UMLResources.getString("ClassDiagram.toolBar.webServices.toolTipText")); //$NON-NLS-1$
		// Needs bit 512: a mask of 513 enables the button, while 511 does not, because 511 & 512
		// is 0.
		wsItem.setEnabled(activated(preferences, 512));
		LorsatorCreationTool wsTool = new LorsatorCreationTool(new SimpleFactory(ClassWebEditModelBuilder.class));
		action = new ToolItemAction(wsItem, wsTool);
		vector.addElement(action);
		
		ToolItem springItem = new ToolItem(toolBar, SWT.DROP_DOWN);

		if (image) {
			springItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.springIcon));
			springItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.springIcon));
		}
		if (text) {
			springItem.setText(UMLResources.getString("ClassDiagram.toolBar.Spring.label")); //$NON-NLS-1$
		}
		springItem.setToolTipText(UMLResources.getString("ClassDiagram.toolBar.Spring.label")); //$NON-NLS-1$
		springItem.setData("spring"); //$NON-NLS-1$
		LorsatorSelectionTool springTool = new LorsatorSelectionTool();
		action = new ToolItemAction(springItem, springTool);
		vector.addElement(action);
		springItem.setEnabled(activated(preferences, 8));
		
		ToolItem  jsfItem = new ToolItem(toolBar, SWT.DROP_DOWN);

		if (image) {
			jsfItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.jsfIcon));
			jsfItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.jsfIcon));
		}
		if (text) {
			jsfItem.setText(UMLResources.getString("ClassDiagram.toolBar.JSF.label")); //$NON-NLS-1$
		}
		jsfItem.setToolTipText(UMLResources.getString("ClassDiagram.toolBar.JSF.toolTipText")); //$NON-NLS-1$
		jsfItem.setData("JSF"); //$NON-NLS-1$
		// Unlike the other creation tools, the JSF tool is created without a factory.
		LorsatorCreationTool jsfTool = new LorsatorCreationTool();
		action = new ToolItemAction(jsfItem, jsfTool);
		vector.addElement(action);
		// Enabled only when bit 64 is set in the mask.
		jsfItem.setEnabled(activated(preferences, 64));
		
		ToolItem strutsItem = new ToolItem(toolBar, SWT.DROP_DOWN);
		if (image) {
			strutsItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.strutsIcon));
			strutsItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.strutsIcon));
		}
		if (text) {
			strutsItem.setText(UMLResources.getString("ClassDiagram.toolBar.Struts.label")); //$NON-NLS-1$
		}
		strutsItem.setToolTipText(UMLResources.getString("ClassDiagram.toolBar.Struts.toolTipText")); //$NON-NLS-1$
		strutsItem.setData("struts"); //$NON-NLS-1$
		// Enabled only when bit 32 is set. Here the state is set before the action is built,
		// whereas the neighbouring buttons set it afterwards.
		strutsItem.setEnabled(activated(preferences, 32));
		LorsatorSelectionTool strutsTool = new LorsatorSelectionTool();
		action = new ToolItemAction(strutsItem, strutsTool);
		vector.addElement(action);

		// Hands the complete ordered action list to the edit domain; as on the locked path, the
		// cast requires a ToolBarEditDomain.
		ToolBarEditDomain parentEditDomain = (ToolBarEditDomain) getEditDomain();
		parentEditDomain.setToolItemActions(vector);

		EditDomain editDomain = getEditDomain();
		ToolBarEditDomain toolDomain = (ToolBarEditDomain) editDomain;
		// The same edit domain object is fetched and cast again. Only the EJB dropdown, the last
		// one built, receives it from this call; the earlier dropdown listeners are not given it
		// here.
		if (listener!=null) listener.setToolBarEditDomain(toolDomain);

		return toolBar;
	}

	@Override
	public void initializeActionRegistry() {
		// The superclass registers its actions first, and the view selector and refactor actions
		// are added to the registry after them.
		super.initializeActionRegistry();

		ViewSelectorAction action = new ViewSelectorAction(this);
		getActionRegistry().registerAction(action);
		// Putting the action id in the selection action list makes GEF update the action whenever
		// the editor selection changes.
		getSelectionActions().add(action.getId());
		
		// Refactor actions are registered with the editor site, the same registry and the same
		// selection list, so they are also updated on selection changes.
		RefactorMenuManager.registerActions(getSite(), getActionRegistry(), getSelectionActions());
	}

	@Override
	public DiagramEditModel loadDiagram(IFileEditorInput input){
		// The factory is fetched before the diagram is loaded, but it is only used in the
		// synchronization branch below.
		IEditModelFactory factory = getDomainFactory().getEditModelFactory();
		// The cast requires the superclass to return a ClassDiagramEditModel for this editor's
		// input; any other model type throws ClassCastException.
		ClassDiagramEditModel model = (ClassDiagramEditModel)super.loadDiagram(input);
		// The diagram's own PSM mask replaces the workspace value set in the constructor, so a
		// tool bar built after this call follows the diagram's settings.
		setPSMPreferences(model.getPSMCodeGenerationPreferences());
		
		// An error is shown only for a model that is not virtual and whose model element is null.
		// A virtual model without an element, or any model that has an element, goes to
		// synchronization instead.
		if (model.getModelElement()==null && !model.isVirtual()){
			if (!model.isQuiet()) {
				// The model's note is used as the source name in the message. If the model is
				// quiet, nothing is shown; in both cases the model is still returned without being
				// synchronized.
				String sourceName = model.getNote();
				MessageDialog.openError(UMLPlugin.getShell(),
						UMLResources.getLabel(421),  
						UMLResources.formatLabel(1157, sourceName));
			}
		}else {
			// The project of the edited file defines the scope for synchronizing the default class
			// diagram.
			IProject project = input.getFile().getProject();
			try {
				// Property change notifications are batched while the diagram is synchronized. The
				// finally block ends the batch even when synchronization throws, so the batch
				// never stays open after an error.
				PropertyChangeBatcher.beginBatch();
				factory.synchronizeDefaultClassDiagram(model, project);
			} finally {
				PropertyChangeBatcher.endBatchWith(false);
			}
		}
		
		return model;
	}
	
	/**
	 * Can also be called from outside. It only affects tool bars built afterwards, because
	 * createToolBar reads the mask once.
	 */
	public void setPSMPreferences(int psmPref){
		this.psmPref = psmPref;
	}
	
	public int getPSMPreferences(){
		return psmPref;
	}

	/**
	 * The result depends on the file name. The two fixed names return the input file, a name
	 * without a dash returns null, and any other name returns a newly created diagram file when
	 * the derived Java element exists, or the input file otherwise.
	 */
	@Override
	public IFile restorePhantomDiagram(IFile file) throws CoreException, IOException{
		UML2EditModelFactory factory =
			(UML2EditModelFactory)DomainFactoryRegister.get("uml2-1.0", "a").getEditModelFactory(); //$NON-NLS-1$ //$NON-NLS-2$
		IJavaElement element = null;
		IProject project = file.getProject();
		// Default wiring code. The dash branch replaces it before it is ever passed to
		// setWireOptions.
		String wiring = "d";
		IJavaProject fProject = JavaCore.create(project);
		String name = file.getName();

		// For the default package diagram, the loop looks for the package fragment with an empty
		// name. The input file is returned whether or not a match is found, and also after a
		// JavaModelException, which is only printed.
		if (name.equals("(default package).ucd")){ //$NON-NLS-1$
			try{

				IPackageFragment[] pack = fProject.getPackageFragments();

				for (int i=0;i< pack.length;i++){

					if (pack[i].getElementName().equals("")){ //$NON-NLS-1$
						element = pack[i];
						return file;
					}
				}
			}catch(JavaModelException jme){
				jme.printStackTrace();
			}
			return file;
		}else if (name.equals("default diagram.ucd")){ //$NON-NLS-1$
			//get all package fragment roots in the project.
			try{
				// For the default diagram, the loop looks for the first source root. As above, the
				// input file is returned in every case, including a printed JavaModelException.
				IPackageFragmentRoot[] roots = fProject.getPackageFragmentRoots();
				//Find first root that is a real source folder.
				for(int i=0;i<roots.length;i++){
					if(  roots[i].getKind() ==
						IPackageFragmentRoot.K_SOURCE){
						element = roots[i];
						return file;
					}
				}
			}catch(JavaModelException jme){
				jme.printStackTrace();
			}
			return file;
		}else{
			// The name is split at its last dash. For "util-d.ucd", index is 4, packageName is
			// "util" and wiring is "d.ucd", so the file extension stays in the wiring string.
			int index = name.lastIndexOf('-'); 
			// Without a dash, file becomes null and element stays null, so the check below fails
			// and the method returns null.
			if (index==-1){
				file = null;
			}else{
				String packageName = name.substring(0,index);
				wiring = name.substring(index+1);
				IContainer container = file.getParent();
				// If the parent folder has a member with the package name, the whole Java project
				// becomes the diagram element. Otherwise the element is created from the parent
				// container; JavaCore.create can return null for a container that is not a Java
				// element, and then the input file is returned.
				if (container.findMember(packageName)!=null){
					element = JavaCore.create(project);
				}else
					element = JavaCore.create(container);
			}

			// Only an existing element leads to a new diagram file. It is built with inherited
			// members hidden and wire options taken from the name suffix, and the factory's result
			// is returned in place of the input file.
			if (element != null && element.exists()){
				ClassDiagramOptions options = OptionsFactoryUtil.createClassDiagramOptions();
				options.setShowInherited(false);
				OptionsFactoryUtil.setWireOptions(options,wiring);
				return factory.createClassDiagramFile(element,null,null,options);
			}
			return file;
		}
	}

	/**
	 * Returns the same listener instance that the constructor registered with JavaCore.
	 */
	public Refresher getFRefresher() {
		return this.fRefresher;
	}

	public ToolBar getToolBar() {
		return toolBar;
	}

	@Override
	public void doSave(IProgressMonitor monitor) {
		// The monitor argument is not used. Progress goes to a dialog opened here, whose monitor
		// is passed to the superclass save.
		ProgressMonitorDialog pmd = new ProgressMonitorDialog(UMLPlugin.getShell());
		pmd.open();
		IProgressMonitor progMonitor = pmd.getProgressMonitor();		
		
		// The superclass performs the actual save with the dialog's monitor, so its progress is
		// reported in that dialog.
		super.doSave(progMonitor);
		
		// fProject here is a field, not the local variable of the same name in
		// restorePhantomDiagram; the cast requires the extended resource to be a
		// UML2LorsatorResourceImpl.
		UML2LorsatorResourceImpl behavModelImpl = (UML2LorsatorResourceImpl) UMLModelCore.getModelManager(fProject).getExtendUmlResource();
		
		IFile iFile = ((IFileEditorInput)getEditorInput()).getFile();
		
	    // The task and sub-task start only after super.doSave has returned, so they report 20 of
	    // 120 units just before the dialog closes.
	    progMonitor.beginTask("Save Diagram UML Model..", 120);
	    progMonitor.subTask("Find elements...");
	    progMonitor.worked(20);
	    pmd.close();
	    // Refreshes the parent of the saved file in the workspace once the dialog has closed.
	    FileUtil.refreshFileParent(iFile);		
	}
	
	/**
	 * Returns true only when every bit of code is also set in i. For i = 6 and code = 2, 6 & 2 =
	 * 2, so the result is true. For i = 5 and code = 2, 5 & 2 = 0, so it is false. A code with
	 * several bits, such as 6, needs all of them set.
	 */
	private boolean activated(int i, int code){
		if ((i & code) == code){
			return true;
		}else{
			return false;
		}
	}
	
}
