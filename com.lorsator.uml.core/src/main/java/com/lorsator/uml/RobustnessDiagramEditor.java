/*
 * Provides a robustness diagram editor built on UMLDiagramEditor. It takes its domain factory from
 * DomainFactoryRegister and its edit parts from a new EditPartFactories instance. createToolBar
 * reads the image, text and flat preferences and lays out radio items with selection and zoom
 * first. When the diagram is editable it adds creation items for node builders, two connection
 * builders, notes, resource links and labels. Each item is paired with its tool in a
 * ToolItemAction, and the list is handed to the ToolBarEditDomain whether or not the diagram is
 * editable.
 */
package com.lorsator.uml;

import com.lorsator.uml.domain.DomainFactoryRegister;
import com.lorsator.uml.diagram.EditPartFactories;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorConnectionCreationTool;
import com.lorsator.uml.standard.LorsatorSelectionTool;
import com.lorsator.uml.standard.LorsatorZoomTool;
import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;
import com.lorsator.uml.ui.diagrams.ToolItemAction;
import com.lorsator.uml.ui.editors.editmodel.builders.BoundaryEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.CollaborationActorEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ControllerEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.EntityEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.IndicationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.LabelObjectEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.NotepadEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ResourceLinkEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.UseCaseAssociationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.UseCaseEditModelBuilder;
import com.lorsator.uml.uml2.ui.editors.UMLDiagramEditor;

import java.util.Vector;

import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * RobustnessDiagramEditor, a UML diagram editor based on UMLDiagramEditor
 */

public class RobustnessDiagramEditor extends UMLDiagramEditor
{

    /**
     * Constructor RobustnessDiagramEditor
     *
     */

    public RobustnessDiagramEditor()
    {
        // The keys go to DomainFactoryRegister.get exactly as written; only the second key differs
        // from ProfileDiagramEditor's "l".
        super(DomainFactoryRegister.get("uml2-1.0","k"));

    }


    @Override
    public EditPartFactory getFigureFactory()
    {

        // A new factory instance is returned on each call.
        return new EditPartFactories();
    }


    @Override
    public String getTitleNature()
    {
        // Title text is looked up by numeric id in UMLResources.
        return UMLResources.getString(1105);
    }

    @Override
    public ToolBar createToolBar(Composite parent)
    {

        Vector<ToolItemAction> actions = new Vector<ToolItemAction>();
        // The preferences are read once per call and only affect this toolbar; the boolean named
        // Image still leaves the SWT Image type usable in the declarations below.
        boolean Image = UMLPreferences.useImage();
        boolean Text = UMLPreferences.useText();
        boolean Flat = UMLPreferences.useFlat();
        // For example, with Flat on the style becomes SWT.HORIZONTAL | SWT.FLAT; with it off it
        // stays SWT.HORIZONTAL.
        int style = SWT.HORIZONTAL;
        if (Flat)
            style |= SWT.FLAT;
        ToolBar toolBar = new ToolBar(parent, style);

        // The separator gets no tool and so no entry in the actions list.
        new ToolItem(toolBar, SWT.SEPARATOR);

        ToolItem item1 = new ToolItem(toolBar, SWT.RADIO);

        // The image and text appear only when their preferences are on, while the tooltip and hot
        // image are always set.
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
        // This editor uses LorsatorSelectionTool, not the plain GEF SelectionTool.
        LorsatorSelectionTool selectionTool1 = new LorsatorSelectionTool();
        // Actions are appended in toolbar order, separators excluded.
        actions.addElement(new ToolItemAction(item1, selectionTool1));

        ToolItem zoomItem = new ToolItem(toolBar, SWT.RADIO);

        if (Image)
        {
            Image image = SystemResourcesManager
                          .getImage(SystemResourcesManager.zoomIcon);
            zoomItem.setImage(image);

        }
        if (Text)
            zoomItem.setText(UMLResources.getString(776));
        zoomItem.setToolTipText(UMLResources.getString(
                                        777));
        zoomItem.setHotImage(
                SystemResourcesManager.getImage(
                    SystemResourcesManager.zoomOnIcon));
        // The zoom tool keeps a reference to this editor.
        LorsatorZoomTool zoomTool = new LorsatorZoomTool(this);
        actions.addElement(new ToolItemAction(zoomItem, zoomTool));

        // Only an editable diagram gets the creation items below; a read-only diagram keeps just
        // selection and zoom.
        if (this.isDiagramEditable())
        {

            new ToolItem(toolBar, SWT.SEPARATOR);

            ToolItem actor = new ToolItem(toolBar, SWT.RADIO);
            if (Image)
            {
                Image image = SystemResourcesManager
                              .getImage(
                                      SystemResourcesManager.actorIcon);
                actor.setImage(image);

            }
            if (Text)
                actor.setText(UMLResources.getString(582));
            actor.setToolTipText(
                    UMLResources.getString(583));
            actor.setHotImage(
                    SystemResourcesManager.getImage(
                        SystemResourcesManager.actorOnIcon));

            // fact and tool are reassigned for each of the next node items; this is safe because
            // each ToolItemAction has already taken its own tool object before the variables
            // change.
            CreationFactory fact = new SimpleFactory(
                CollaborationActorEditModelBuilder.class);
            // CreationTool creates the node through the factory, which builds
            // CollaborationActorEditModelBuilder instances.
            CreationTool tool = new CreationTool(fact);
            actions.addElement(new ToolItemAction(actor, tool));

            ToolItem boundary = new ToolItem(toolBar, SWT.RADIO);
            if (Image)
            {
                Image image = SystemResourcesManager
                              .getImage(
                                      SystemResourcesManager.boundaryIcon);

                boundary.setImage(image);
            }
            if (Text)
                boundary.setText(UMLResources.getString(1107));
            boundary.setToolTipText(
                    UMLResources.getString(1108));
            boundary.setHotImage(
                    SystemResourcesManager.getImage(
                        SystemResourcesManager.boundaryOnIcon));

            // SimpleFactory creates a new instance of the builder class by reflection for each
            // request, so each builder needs an accessible no-argument constructor.
            fact = new SimpleFactory(
                    BoundaryEditModelBuilder.class);
            tool = new CreationTool(fact);
            actions.addElement(new ToolItemAction(boundary, tool));

            ToolItem controller = new ToolItem(toolBar, SWT.RADIO);
            if (Image)
            {
                Image image = SystemResourcesManager
                              .getImage(
                                      SystemResourcesManager.controlIcon);

                controller.setImage(image);
            }
            if (Text)
                controller.setText(
                        UMLResources.getString(1109));
            controller.setToolTipText(
                    UMLResources.getString(1110));
            controller.setHotImage(
                    SystemResourcesManager.getImage(
                        SystemResourcesManager.controlOnIcon));

            fact = new SimpleFactory(
                    ControllerEditModelBuilder.class);
            // The controller item uses the same plain CreationTool as the other node items.
            tool = new CreationTool(fact);
            actions.addElement(new ToolItemAction(controller, tool));

            ToolItem entity = new ToolItem(toolBar, SWT.RADIO);
            if (Image)
            {
                Image image = SystemResourcesManager
                              .getImage(
                                      SystemResourcesManager.entityIcon);

                entity.setImage(image);
            }
            if (Text)
                entity.setText(UMLResources.getString(1111));
            entity.setToolTipText(
                    UMLResources.getString(1112));
            entity.setHotImage(
                    SystemResourcesManager.getImage(
                        SystemResourcesManager.entityOnIcon));

            fact = new SimpleFactory(
                    EntityEditModelBuilder.class);
            tool = new CreationTool(fact);
            actions.addElement(new ToolItemAction(entity, tool));

            ToolItem usecase = new ToolItem(toolBar, SWT.RADIO);
            if (Image)
            {
                Image image = SystemResourcesManager
                              .getImage(
                                      SystemResourcesManager.usecaseIcon);

                usecase.setImage(image);
            }
            if (Text)
                usecase.setText(UMLResources.getString(589));
            usecase.setToolTipText(
                    UMLResources.getString(590));
            usecase.setHotImage(
                    SystemResourcesManager.getImage(
                        SystemResourcesManager.usecaseOnIcon));

            // Use cases are created as nodes with the plain CreationTool, like the four items
            // before them.
            fact = new SimpleFactory(UseCaseEditModelBuilder.class);
            tool = new CreationTool(fact);
            actions.addElement(new ToolItemAction(usecase, tool));

            ToolItem association = new ToolItem(toolBar, SWT.RADIO);
            if (Image)
            {
                Image image = SystemResourcesManager
                              .getImage(
                                      SystemResourcesManager.communicationIcon);

                association.setImage(image);
            }
            if (Text)
                association.setText(
                        UMLResources.getString(599));
            association.setToolTipText(
                    UMLResources.getString(600));
            association.setHotImage(
                    SystemResourcesManager.getImage(
                        SystemResourcesManager.communicationOnIcon));

            // The association and indication items create connections, so they use
            // LorsatorConnectionCreationTool and not the plain CreationTool.
            SimpleFactory factAssociation = new SimpleFactory(UseCaseAssociationEditModelBuilder.class);
            // This tool is held in its own variable rather than reusing tool, because it is a
            // LorsatorConnectionCreationTool and not a CreationTool.
            LorsatorConnectionCreationTool toolAssociation = new LorsatorConnectionCreationTool(factAssociation);
            actions.addElement(new ToolItemAction(association, toolAssociation));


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
            // The indication item is set up the same way here as in ProfileDiagramEditor, with the
            // same resource ids and builder.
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
                note.setText(UMLResources.getString(19));
            note.setToolTipText(
                    UMLResources.getString(20));
            note.setHotImage(
                    SystemResourcesManager.getImage(
                        SystemResourcesManager.noteOnIcon));

            // Notes go back to the plain CreationTool, so they are placed as nodes.
            SimpleFactory factNote = new SimpleFactory(NotepadEditModelBuilder.class);
            CreationTool toolNote = new CreationTool(factNote);
            actions.addElement(new ToolItemAction(note, toolNote));


            // This item shows the link-off icon normally and the link-on icon as its hot image, so
            // only the hover image differs.
            ToolItem linkOff = new ToolItem(toolBar, SWT.RADIO);
            if (Image)
            {
                Image image = SystemResourcesManager
                              .getImage(
                                      SystemResourcesManager.linkOffIcon);
                linkOff.setImage(image);
            }
            if (Text)
                linkOff.setText(
                        UMLResources.getString(293));
            linkOff.setToolTipText(
                    UMLResources.getString(294));
            linkOff.setHotImage(
                    SystemResourcesManager.getImage(
                        SystemResourcesManager.linkOnIcon));
            // Resource links are created as nodes through the plain CreationTool, not through the
            // connection tool.
            SimpleFactory factLink = new SimpleFactory(ResourceLinkEditModelBuilder.class);
            CreationTool toolLink = new CreationTool(factLink);
            actions.addElement(new ToolItemAction(linkOff, toolLink));

            ToolItem labelOff = new ToolItem(toolBar, SWT.RADIO);
            if (Image)
            {
                Image image = SystemResourcesManager
                              .getImage(
                                      SystemResourcesManager.labelOffIcon);
                labelOff.setImage(image);
            }
            if (Text)
                labelOff.setText(
                        UMLResources.getString(1041));
            labelOff.setToolTipText(
                    UMLResources.getString(1042));
            labelOff.setHotImage(
                    SystemResourcesManager.getImage(
                        SystemResourcesManager.labelOnIcon));
            // The label item uses the same off/on icon pair pattern and a plain CreationTool.
            SimpleFactory factLabel = new SimpleFactory(LabelObjectEditModelBuilder.class);
            CreationTool toolLabel = new CreationTool(factLabel);
            actions.addElement(new ToolItemAction(labelOff, toolLabel));
        }

        ((ToolBarEditDomain) getEditDomain()).setToolItemActions(actions);
        // The actions were handed to the edit domain just before this return, for editable and
        // read-only diagrams alike; the cast fails with ClassCastException unless the edit domain
        // is a ToolBarEditDomain.
        return toolBar;
    }

}
