/*
 * Provides the state diagram editor. It binds the editor to the domain factory registered under
 * two fixed keys, supplies the figure factory and the title, and builds the palette toolbar. It
 * can also rebuild a diagram file from a Java element. createToolBar creates the SWT items in
 * display order, pairs each radio item with a GEF tool, and hands the whole list to the edit
 * domain, which must be a ToolBarEditDomain. restorePhantomDiagram maps a file to a Java element
 * through its name and parent folder, then asks the same registered factory's edit model factory
 * to write a fresh state diagram file for that element.
 */
package com.lorsator.uml;

import com.lorsator.uml.domain.DomainFactoryRegister;
import com.lorsator.uml.domain.OptionsFactoryUtil;
import com.lorsator.uml.diagram.StateDiagramFactories;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorConnectionCreationTool;
import com.lorsator.uml.standard.LorsatorSelectionTool;
import com.lorsator.uml.standard.LorsatorZoomTool;
import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;
import com.lorsator.uml.ui.diagrams.ToolItemAction;
import com.lorsator.uml.ui.editors.editmodel.builders.ChoicePointEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.EntryPointEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ExitPointEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.HistoryEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.IndicationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.LabelObjectEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.NotepadEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ResourceLinkEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.StateEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.StateEndPointEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.StateForkEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.StateJoinEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.StateStartEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.StateTransitionEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.TerminateEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.options.StateDiagramOptions;
import com.lorsator.uml.uml2.domain.UML2EditModelFactory;
import com.lorsator.uml.uml2.ui.editors.UMLDiagramEditor;

import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public class StateDiagramEditor extends UMLDiagramEditor {
    public StateDiagramEditor() {
        // Uses the domain factory registered under the same two keys that restorePhantomDiagram
        // later looks up, so editing and rebuilding go through one registration.
        super(DomainFactoryRegister.get("uml2-1.0", "d"));
    }

    @Override
    public EditPartFactory getFigureFactory() {
        // A new factory object is returned on each call; as a GEF EditPartFactory it turns the
        // diagram's model objects into edit parts.
        return new StateDiagramFactories();
    }

    @Override
    public String getTitleNature() {
        // The title is looked up by message number, so changing it means changing the resource,
        // not this method.
        return UMLResources.getMessage(684);
    }

    @Override
    public ToolBar createToolBar(Composite parent) {
        // Collects one ToolItemAction per radio item, in toolbar order. Separators are never
        // added, so the vector ends with 2 entries for a non-editable diagram and 17 for an
        // editable one.
        Vector toolItemActions = new Vector();

        ToolItem toolItem;
        CreationTool creationTool;
        LorsatorConnectionCreationTool creationConnectionTool;
        SimpleFactory factory;
        // The three preferences are read once into locals, so a later change only shows in
        // toolbars built after it.
        boolean showImages = UMLPreferences.useImage();
        boolean showText = UMLPreferences.useText();
        boolean showFlat = UMLPreferences.useFlat();
        // Flat is OR-ed onto the horizontal style, giving HORIZONTAL | FLAT when the flat
        // preference is on. SWT fixes a widget's style at construction, so the style must be
        // settled before the ToolBar is created.
        int style = SWT.HORIZONTAL;
        if (showFlat) {
            style |= SWT.FLAT;
        }
        ToolBar toolBar = new ToolBar(parent, style);

        // Leading separator; the local is overwritten at once because only radio items are paired
        // with tools.
        toolItem = new ToolItem(toolBar, SWT.SEPARATOR);
        //
        // Selection button
        //
        toolItem = new ToolItem(toolBar, SWT.RADIO);
        // Image and text are each set only when their own preference is on; the tooltip and hot
        // image below are set in every case.
        if (showImages) {
            toolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.selectionIcon));
        }
        if (showText) {
            toolItem.setText(UMLResources.getMessage(3));
        }
        toolItem.setToolTipText(UMLResources.getMessage(4));
        toolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.selectionOnIcon));
        // The selection tool is added whether or not the diagram is editable, so a read-only
        // diagram still gets a selection button.
        LorsatorSelectionTool selectionTool = new LorsatorSelectionTool();
        toolItemActions.addElement(new ToolItemAction(toolItem, selectionTool));

        //
        // Zoom button
        //
        toolItem = new ToolItem(toolBar, SWT.RADIO);
        if (showImages) {
            toolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.zoomOnIcon));
        }
        if (showText) {
            toolItem.setText(UMLResources.getMessage(776));
        }
        toolItem.setToolTipText(UMLResources.getMessage(777));
        toolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.zoomOnIcon));
        // The zoom tool receives this editor, and like selection it is added regardless of
        // editability.
        LorsatorZoomTool zoomTool = new LorsatorZoomTool(this);
        toolItemActions.addElement(new ToolItemAction(toolItem, zoomTool));

        // Every creation button below depends on this check; when it fails, the toolbar ends after
        // the zoom button.
        if (isDiagramEditable()) {
            toolItem = new ToolItem(toolBar, SWT.SEPARATOR);

            //
            // INITIAL STATE button
            //
            toolItem = new ToolItem(toolBar, SWT.RADIO);
            if (showImages) {
                toolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.initialStateOnIcon));
            }
            if (showText) {
                toolItem.setText(UMLResources.getMessage(688));
            }
            toolItem.setToolTipText(UMLResources.getMessage(689));
            toolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.initialStateOnIcon));
            // GEF's SimpleFactory instantiates the given class for each creation request, so every
            // builder class used this way needs an accessible no-argument constructor.
            creationTool = new CreationTool(new SimpleFactory(StateStartEditModelBuilder.class));
            toolItemActions.addElement(new ToolItemAction(toolItem, creationTool));

            //
            // FINAL STATE button
            //
            toolItem = new ToolItem(toolBar, SWT.RADIO);
            if (showImages) {
                toolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.finalStateOnIcon));
            }
            if (showText) {
                toolItem.setText(UMLResources.getMessage(690));
            }
            toolItem.setToolTipText(UMLResources.getMessage(691));
            toolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.finalStateOnIcon));
            creationTool = new CreationTool(new SimpleFactory(StateEndPointEditModelBuilder.class));
            // Each button follows the same pattern: the radio item, then a new tool, then the pair
            // appended in that order, so the vector's order matches the buttons on screen.
            toolItemActions.addElement(new ToolItemAction(toolItem, creationTool));

            //
            // STATE button
            //
            toolItem = new ToolItem(toolBar, SWT.RADIO);
            if (showImages) {
                toolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.stateOnIcon));
            }
            if (showText) {
                toolItem.setText(UMLResources.getMessage(692));
            }
            toolItem.setToolTipText(UMLResources.getMessage(693));
            toolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.stateOnIcon));
            creationTool = new CreationTool(new SimpleFactory(StateEditModelBuilder.class));
            toolItemActions.addElement(new ToolItemAction(toolItem, creationTool));

            //
            // HISTORY button
            //
            toolItem = new ToolItem(toolBar, SWT.RADIO);
            if (showImages) {
                toolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.historyOnIcon));
            }
            if (showText) {
                toolItem.setText(UMLResources.getMessage(694));
            }
            toolItem.setToolTipText(UMLResources.getMessage(695));
            toolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.historyOnIcon));
            // The history button closes the first group; a separator follows before the choice
            // button.
            creationTool = new CreationTool(new SimpleFactory(HistoryEditModelBuilder.class));
            toolItemActions.addElement(new ToolItemAction(toolItem, creationTool));

            toolItem = new ToolItem(toolBar, SWT.SEPARATOR);
            //
            // CHOICE BUTTON
            //
            toolItem = new ToolItem(toolBar, SWT.RADIO);
            if (showImages) {
                toolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.choicePointOnIcon));
            }

            if (showText) {
                // The choice, exit, terminate, join, fork and transition buttons look up their
                // text by string key. The other buttons use message numbers; both forms are
                // resolved by UMLResources.
                toolItem.setText(UMLResources.getString("StateDiagram.toolbar.Choicebutton.label"));
            }
            toolItem.setToolTipText(UMLResources.getString("StateDiagram.toolbar.Choicebutton.tooltip"));
            toolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.choicePointOnIcon));
            // Choice, exit and terminate each sit between separators, so each forms its own group
            // on the toolbar.
            creationTool = new CreationTool(new SimpleFactory(ChoicePointEditModelBuilder.class));
            toolItemActions.addElement(new ToolItemAction(toolItem, creationTool));

            toolItem = new ToolItem(toolBar, SWT.SEPARATOR);
            //
            // EXIT BUTTON
            //
            toolItem = new ToolItem(toolBar, SWT.RADIO);
            if (showImages) {
                toolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.exitPointOnIcon));
            }

            if (showText) {
                toolItem.setText(UMLResources.getString("StateDiagram.toolbar.Exitbutton.label"));
            }
            toolItem.setToolTipText(UMLResources.getString("StateDiagram.toolbar.Exitbutton.tooltip"));
            toolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.exitPointOnIcon));
            creationTool = new CreationTool(new SimpleFactory(ExitPointEditModelBuilder.class));
            toolItemActions.addElement(new ToolItemAction(toolItem, creationTool));

            toolItem = new ToolItem(toolBar, SWT.SEPARATOR);
            //
            // Terminate button
            //
            toolItem = new ToolItem(toolBar, SWT.RADIO);
            if (showImages) {
                toolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.terminateOnIcon));
            }

            if (showText) {
                toolItem.setText(UMLResources.getString("StateDiagram.toolbar.Terminatebutton.label"));
            }
            toolItem.setToolTipText(UMLResources.getString("StateDiagram.toolbar.Terminatebutton.tooltip"));
            toolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.terminateOnIcon));
            creationTool = new CreationTool(new SimpleFactory(TerminateEditModelBuilder.class));
            toolItemActions.addElement(new ToolItemAction(toolItem, creationTool));

            toolItem = new ToolItem(toolBar, SWT.SEPARATOR);
            //
            // Entry button
            //
            toolItem = new ToolItem(toolBar, SWT.RADIO);
            if (showImages) {
                toolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.entryPointOnIcon));
            }
            if (showText) {
                toolItem.setText(UMLResources.getMessage(688));
            }
            toolItem.setToolTipText(UMLResources.getString("StateDiagram.toolbar.Entrybutton.tooltip"));
            toolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.entryPointOnIcon));
            // Entry, join and fork follow one another without separators until the transition
            // button.
            creationTool = new CreationTool(new SimpleFactory(EntryPointEditModelBuilder.class));
            toolItemActions.addElement(new ToolItemAction(toolItem, creationTool));

            //
            // Join button
            //
            toolItem = new ToolItem(toolBar, SWT.RADIO);
            if (showImages) {
                toolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.newJoinIcon));
            }

            if (showText) {
                toolItem.setText(UMLResources.getString("StateDiagram.toolbar.JOINButton.label"));
            }
            toolItem.setToolTipText(UMLResources.getString("StateDiagram.toolbar.JOINButton.tooltip"));
            toolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.newJoinIcon));
            creationTool = new CreationTool(new SimpleFactory(StateJoinEditModelBuilder.class));
            toolItemActions.addElement(new ToolItemAction(toolItem, creationTool));

            //
            // FORK button
            //
            toolItem = new ToolItem(toolBar, SWT.RADIO);
            if (showImages) {
                toolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.newForkIcon));
            }

            if (showText) {
                toolItem.setText(UMLResources.getString("StateDiagram.toolbar.FORKButton.label"));
            }
            toolItem.setToolTipText(UMLResources.getString("StateDiagram.toolbar.FORKButton.tooltip"));
            toolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.newForkIcon));
            creationTool = new CreationTool(new SimpleFactory(StateForkEditModelBuilder.class));
            toolItemActions.addElement(new ToolItemAction(toolItem, creationTool));

            //
            // State Transition button
            //
            toolItem = new ToolItem(toolBar, SWT.RADIO);
            if (showImages) {
                toolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.transitionIcon));
            }
            if (showText) {
                toolItem.setText(UMLResources.getString("StateDiagram.toolbar.stateTransitionButton.label"));
            }
            toolItem.setToolTipText(UMLResources.getString("StateDiagram.toolbar.stateTransitionButton.tooltip"));
            toolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.transitionOnIcon));
            // Unlike the node buttons, the transition and indication buttons wrap their factory in
            // the connection creation tool instead of a CreationTool; the factory is kept in a
            // local first.
            factory = new SimpleFactory(StateTransitionEditModelBuilder.class);
            creationConnectionTool = new LorsatorConnectionCreationTool(factory);
            toolItemActions.addElement(new ToolItemAction(toolItem, creationConnectionTool));

            toolItem = new ToolItem(toolBar, SWT.SEPARATOR);
            //
            // Indication button
            //
            toolItem = new ToolItem(toolBar, SWT.RADIO);
            if (showImages) {
                toolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.indicationIcon));
            }
            if (showText) {
                toolItem.setText(UMLResources.getMessage(17));
            }
            toolItem.setToolTipText(UMLResources.getMessage(18));
            toolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.indicationOnIcon));
            // Indication also uses the connection creation tool, reusing the factory and
            // connection tool locals from the transition button.
            factory = new SimpleFactory(IndicationEditModelBuilder.class);
            creationConnectionTool = new LorsatorConnectionCreationTool(factory);
            toolItemActions.addElement(new ToolItemAction(toolItem, creationConnectionTool));

            //
            // Note button
            //
            toolItem = new ToolItem(toolBar, SWT.RADIO);
            if (showImages) {
                toolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.noteIcon));
            }

            if (showText) {
                toolItem.setText(UMLResources.getMessage(19));
            }
            toolItem.setToolTipText(UMLResources.getMessage(20));
            toolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.noteOnIcon));
            // Note, resource link and label go back to plain CreationTool with a SimpleFactory,
            // like the state buttons.
            creationTool = new CreationTool(new SimpleFactory(NotepadEditModelBuilder.class));
            toolItemActions.addElement(new ToolItemAction(toolItem, creationTool));

            //
            // Resource Link button
            //
            toolItem = new ToolItem(toolBar, SWT.RADIO);
            if (showImages) {
                toolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.linkOffIcon));
            }

            if (showText) {
                toolItem.setText(UMLResources.getMessage(293));
            }

            toolItem.setToolTipText(UMLResources.getMessage(294));
            toolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.linkOnIcon));
            creationTool = new CreationTool(new SimpleFactory(ResourceLinkEditModelBuilder.class));
            toolItemActions.addElement(new ToolItemAction(toolItem, creationTool));

            //
            // Label Object button
            //
            toolItem = new ToolItem(toolBar, SWT.RADIO);
            if (showImages) {
                toolItem.setImage(SystemResourcesManager.getImage(SystemResourcesManager.labelOffIcon));
            }
            if (showText) {
                toolItem.setText(UMLResources.getMessage(1041));
            }
            toolItem.setToolTipText(UMLResources.getMessage(1042));
            toolItem.setHotImage(SystemResourcesManager.getImage(SystemResourcesManager.labelOnIcon));
            // Label is the last button, so its action is the final element of the vector.
            creationTool = new CreationTool(new SimpleFactory(LabelObjectEditModelBuilder.class));
            toolItemActions.addElement(new ToolItemAction(toolItem, creationTool));

        }
        ((ToolBarEditDomain) getEditDomain()).setToolItemActions(toolItemActions);

        // The action list has already been handed to the edit domain through a cast that throws if
        // that domain is not a ToolBarEditDomain; the caller places the returned toolbar.
        return toolBar;
    }

    @Override
    public IFile restorePhantomDiagram(IFile file) {
        IJavaElement javaElement = null;
        IProject project = null;
        IContainer storeContainer = null;

        // The name is split at its last dot, e.g. "Order.flow.sd" gives base "Order.flow". A name
        // with no dot cannot be split, and the method returns null rather than a file.
        String fileName = file.getName();
        int divider = fileName.lastIndexOf('.');
        if (divider == -1) return null;

        String baseName = fileName.substring(0, divider);
        String extension = fileName.substring(divider + 1);

        storeContainer = file.getParent();
        // Uses the factory registered under the constructor's keys; the cast requires its edit
        // model factory to be a UML2EditModelFactory.
        UML2EditModelFactory factory = (UML2EditModelFactory) DomainFactoryRegister.get("uml2-1.0", "d")
                .getEditModelFactory();
        project = file.getProject();

        // findMember searches only the file's own parent folder, so a sibling named exactly like
        // the base name (e.g. "Order" next to "Order.sd") decides which Java element is used.
        IResource child = storeContainer.findMember(baseName);

        if (child != null) {
            // When such a sibling exists, the diagram is tied to the whole Java project rather
            // than to the folder.
            javaElement = JavaCore.create(project);
        } else {
            // Otherwise the parent folder itself is mapped to a Java element.
            javaElement = JavaCore.create(storeContainer);
        }

        // javaElement may be null; check that it exists
        if (javaElement == null || javaElement.exists() == false) {
            // With no usable element, the original file comes back unchanged. Callers can
            // therefore receive null (no dot in the name), this same file, or a newly created
            // file.
            return file;
        }
        StateDiagramOptions fileOptions = OptionsFactoryUtil.createStateDiagramOptions();
        // Rebuilt diagrams start with attributes hidden; every other option keeps the value the
        // options factory gives it.
        fileOptions.setShowAttributes(false);
        IFile fileFigure;
        // The two nulls are passed through as given, and the file returned by the factory becomes
        // the result, which may differ from the file passed in.
        fileFigure = factory.createStateDiagramFile(javaElement, null, null, fileOptions);

        return fileFigure;
    }
}
