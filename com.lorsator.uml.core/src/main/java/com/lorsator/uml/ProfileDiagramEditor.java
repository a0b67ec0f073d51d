/*
 * Provides a diagram editor for UML profiles built on UMLDiagramEditor. The constructor takes its
 * domain factory from DomainFactoryRegister. loadDiagram accepts only diagrams whose represented
 * element is a Profile, and closes the editor for any other diagram. doSave calls define() on a
 * modified profile before the inherited save runs. createToolBar builds an SWT toolbar from the
 * image, text and flat preferences and pairs each radio item with a GEF tool in a ToolItemAction.
 * When the diagram is editable it also adds creation tools backed by the edit-model builder
 * classes and hands the list to the ToolBarEditDomain.
 */
package com.lorsator.uml;

import com.lorsator.uml.domain.DomainFactoryRegister;
import com.lorsator.uml.diagram.DiagramEditPartFactoryProvider;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorConnectionCreationTool;
import com.lorsator.uml.standard.LorsatorZoomTool;
import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;
import com.lorsator.uml.ui.diagrams.ToolItemAction;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.builders.GeneralizationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.IndicationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.NotepadEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ProfileReferenceEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ProfileStereotypeEditModelBuilder;
import com.lorsator.uml.uml2.ui.editors.UMLDiagramEditor;

import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.gef.tools.SelectionTool;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.uml2.uml.Profile;

/**
 * ProfileDiagramEditor, a UML diagram editor based on UMLDiagramEditor
 */

public class ProfileDiagramEditor extends UMLDiagramEditor
{


    /**
     * Constructor ProfileDiagramEditor
     *
     */

    public ProfileDiagramEditor()
    {
        // Both keys are passed to DomainFactoryRegister.get exactly as written, and whatever
        // factory it returns goes to the UMLDiagramEditor constructor; RobustnessDiagramEditor
        // uses the same first key with "k".
        super(DomainFactoryRegister.get("uml2-1.0","l"));
    }


    /**
     * @see org.eclipse.ui.ISaveablePart#doSave(org.eclipse.core.runtime.IProgressMonitor)
     */
    @Override
    public void doSave(IProgressMonitor monitor)
    {

        // The cast requires the diagram's represented element to be a Profile; any other element
        // type throws ClassCastException here before anything is saved.
        Profile profile = (Profile) getDiagram().getRepresentedElement();
        // Only a resource with unsaved changes triggers define(), so saving an unchanged profile
        // goes straight to the inherited save.
        if (profile.eResource().isModified())
        {
            // In UML2, define() builds the profile's Ecore definition; running it before
            // super.doSave means that definition is written by the same save.
            profile.define();

        }

        super.doSave(monitor);
    }

    public void savePoint(IProgressMonitor monitor) throws CoreException
    {
    }


    @Override
    public EditPartFactory getFigureFactory()
    {
        // A new provider is created on every call, so callers that cache the factory and callers
        // that ask again get different instances.
        return new DiagramEditPartFactoryProvider();
    }


    @Override
    public String getTitleNature()
    {
        // The title text is looked up by numeric id in UMLResources, the same way as every label
        // and tooltip below.
        return UMLResources.getString(1162);
    }


    @Override
    public ToolBar createToolBar(Composite parent)
    {

        Vector<ToolItemAction> actions = new Vector<ToolItemAction>();
        // The three preferences are read once per call, so changing them affects only toolbars
        // built later; the boolean named Image does not clash with the SWT Image type, because
        // Java resolves that name as a type in a declaration.
        boolean Image = UMLPreferences.useImage();
        boolean Text = UMLPreferences.useText();
        boolean Flat = UMLPreferences.useFlat();
        // Flat adds SWT.FLAT to the horizontal style, e.g. style becomes SWT.HORIZONTAL |
        // SWT.FLAT; otherwise it stays SWT.HORIZONTAL alone.
        int style = SWT.HORIZONTAL;
        if (Flat)
            style |= SWT.FLAT;
        ToolBar toolBar = new ToolBar(parent, style);

        // The leading separator has no tool, so it never gets an entry in the actions list.
        new ToolItem(toolBar, SWT.SEPARATOR);

        ToolItem item1 = new ToolItem(toolBar, SWT.RADIO);

        // The image and the text are each added only when their preference is on, while the
        // tooltip and hot image below are set in every case; with both preferences off, the item
        // has neither image nor text, only its tooltip and hot image.
        if (Image)
        {
            Image image = SystemResourcesManager
                          .getImage(SystemResourcesManager.selectionIcon);
            item1.setImage(image);

        }
        if (Text)
            item1.setText(
                    UMLResources.getString(3));
        item1.setToolTipText(UMLResources.getString(
                                     4));
        item1.setHotImage(
                SystemResourcesManager.getImage(
                    SystemResourcesManager.selectionOnIcon));
        SelectionTool selectionTool1 = new SelectionTool();
        // Each ToolItemAction binds one toolbar item to one tool, and actions are appended in
        // toolbar order, separators excluded.
        actions.addElement(new ToolItemAction(item1, selectionTool1));

        ToolItem zoomItem = new ToolItem(toolBar, SWT.RADIO);

        if (Image)
        {
            Image image = SystemResourcesManager
                          .getImage(SystemResourcesManager.zoomIcon);
            zoomItem.setImage(image);

        }
        if (Text)
            zoomItem.setText(
                    UMLResources.getString(776));
        zoomItem.setToolTipText(UMLResources.getString(
                                        777));
        zoomItem.setHotImage(
                SystemResourcesManager.getImage(
                    SystemResourcesManager.zoomOnIcon));
        // The zoom tool gets a reference to this editor, unlike the selection tool, which needs no
        // constructor arguments.
        LorsatorZoomTool zoomTool = new LorsatorZoomTool(this);
        actions.addElement(new ToolItemAction(zoomItem, zoomTool));

        // Creation tools are only added when the diagram is editable; otherwise the toolbar holds
        // just the selection and zoom items.
        if (this.isDiagramEditable())
        {

            new ToolItem(toolBar, SWT.SEPARATOR);
            ToolItem stereotype = new ToolItem(toolBar, SWT.RADIO);
            if (Image)
            {
                Image image = SystemResourcesManager
                              .getImage(
                                      SystemResourcesManager.activityIcon);
                stereotype.setImage(image);

            }
            if (Text)
                stereotype.setText(UMLResources
                                   .getString(1158));
            stereotype.setToolTipText(
                    UMLResources.getString(1159));

            // Stereotypes and notes are placed as nodes with the plain CreationTool. Extensions,
            // generalizations and indications are connections and use
            // LorsatorConnectionCreationTool.
            SimpleFactory factStereotype = new SimpleFactory(ProfileStereotypeEditModelBuilder.class);
            // The stereotype tool creates instances of ProfileStereotypeEditModelBuilder through
            // its SimpleFactory.
            CreationTool toolStereotype = new CreationTool(factStereotype);
            actions.addElement(new ToolItemAction(stereotype, toolStereotype));

            ToolItem extension = new ToolItem(toolBar, SWT.RADIO);
            if (Image)
            {
                Image image = SystemResourcesManager
                              .getImage(
                                      SystemResourcesManager.extensionIcon);
                extension.setImage(image);

            }
            if (Text)
                extension.setText(UMLResources
                                  .getString(1160));
            extension.setToolTipText(
                    UMLResources.getString(1161));
            extension.setHotImage(
                    SystemResourcesManager.getImage(
                        SystemResourcesManager.extensionOnIcon));

            // GEF's SimpleFactory creates a new instance of the given class by reflection for each
            // creation request, so every builder class passed here needs an accessible no-argument
            // constructor.
            SimpleFactory factExtension = new SimpleFactory(ProfileReferenceEditModelBuilder.class);
            LorsatorConnectionCreationTool toolExtension = new LorsatorConnectionCreationTool(factExtension);
            actions.addElement(new ToolItemAction(extension, toolExtension));


            ToolItem inheritance = new ToolItem(toolBar, SWT.RADIO);
            if (Image)
            {
                Image image = SystemResourcesManager
                              .getImage(
                                      SystemResourcesManager.inheritanceIcon);

                inheritance.setImage(image);

            }
            if (Text)
                inheritance.setText(UMLResources
                                    .getString(13));
            inheritance.setToolTipText(
                    UMLResources.getString(14));
            inheritance.setHotImage(
                    SystemResourcesManager.getImage(
                        SystemResourcesManager.inheritanceOnIcon));


            SimpleFactory factInherit = new SimpleFactory(GeneralizationEditModelBuilder.class);
            LorsatorConnectionCreationTool toolInherit = new LorsatorConnectionCreationTool(factInherit);
            // The generalization tool is added after the extension tool, matching the order of
            // their toolbar items.
            actions.addElement(new ToolItemAction(inheritance, toolInherit));

            ToolItem indication = new ToolItem(toolBar, SWT.RADIO);
            if (Image)
            {
                Image image = SystemResourcesManager
                              .getImage(
                                      SystemResourcesManager.indicationIcon);
                indication.setImage(image);

            }
            if (Text)
                indication.setText(UMLResources
                                   .getString(17));
            indication.setToolTipText(
                    UMLResources.getString(18));
            indication.setHotImage(
                    SystemResourcesManager.getImage(
                        SystemResourcesManager.indicationOnIcon));

            SimpleFactory factIndication = new SimpleFactory(IndicationEditModelBuilder.class);
            LorsatorConnectionCreationTool toolIndication = new LorsatorConnectionCreationTool(factIndication);
            actions.addElement(new ToolItemAction(indication, toolIndication));


            ToolItem note = new ToolItem(toolBar, SWT.RADIO);
            if (Image)
            {
                Image image = SystemResourcesManager
                              .getImage(
                                      SystemResourcesManager.noteIcon);
                note.setImage(image);
            }
            if (Text)
                note.setText(
                        UMLResources.getString(19));
            note.setToolTipText(
                    UMLResources.getString(20));
            note.setHotImage(
                    SystemResourcesManager.getImage(
                        SystemResourcesManager.noteOnIcon));
            SimpleFactory factNote = new SimpleFactory(NotepadEditModelBuilder.class);
            CreationTool toolNote = new CreationTool(factNote);
            // The note is the last action; the list then goes to the edit domain, whose cast
            // throws ClassCastException if getEditDomain() does not return a ToolBarEditDomain.
            actions.addElement(new ToolItemAction(note, toolNote));

            ((ToolBarEditDomain) getEditDomain())
            .setToolItemActions(actions);
        }

        // The toolbar is returned whether or not any creation items were added.
        return toolBar;
    }

    @Override
    public DiagramEditModel loadDiagram(IFileEditorInput fileInput)
    {

        // The inherited load reads the model from the file; this override only checks what kind of
        // element the result represents.
        DiagramEditModel diagramEditModel = super.loadDiagram(fileInput);

        // A Profile as the represented element is the only case that returns at once without
        // closing the editor.
        if (diagramEditModel.getRepresentedElement() instanceof Profile)
            return diagramEditModel;

        // The diagram does not represent a profile: report it and close the editor
        this.setDiagramOpenable(false);
        // The documentation string is used as the resource path in the message; if it is null, no
        // dialog is shown, but the editor is still marked unopenable and closed.
        String resourcePath = diagramEditModel.getDocumentation();
        if (resourcePath != null)
        {
            // drop the fragment part after '#'
            int idx = resourcePath.indexOf('#');
            // Everything from the first '#' onwards is removed, e.g. "models/a.uml#_x1" becomes
            // "models/a.uml"; a path without '#' is left unchanged.
            if (idx != -1)
                resourcePath = resourcePath.substring(0, idx);

            // The title and message come from UMLResources, with the trimmed path passed as an
            // argument to the message lookup.
            MessageDialog.openError(UMLPlugin.getShell(),
                                    UMLResources.getString(421),
                                    UMLResources.getString(1292, resourcePath));
        }
        // asyncExec queues the close on the display thread, so it runs after loadDiagram has
        // returned rather than while the editor is still loading.
        Display.getDefault().asyncExec(new Runnable()
        {
            public void run()
            {
                closeEditor(false);
            }
        });
        // The rejected model is still returned, so the caller gets a non-null result before the
        // queued close runs.
        return diagramEditModel;

    }


    public void registerEditor()
    {

    }


    public void unregisterEditor()
    {

    }

}
