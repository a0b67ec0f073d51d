/*
 * Toolbar action that arms a connection-creation tool for one kind of association. The constructor
 * compares the menu label with the localized toolbar labels and picks an edit-model builder class,
 * which it wraps in a GEF SimpleFactory. When the action runs, it gives that factory to a new
 * creation tool and makes the tool active in the toolbar edit domain. It also records itself in a
 * static field that every instance shares. The label text decides which builder is used, so the
 * label resources and this matching must stay in step.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorConnectionCreationTool;
import com.lorsator.uml.ui.diagrams.ToolBarEditDomain;
import com.lorsator.uml.ui.editors.editmodel.builders.AggregationAssociationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.AssociationClassLinkEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.CompositionAssociationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DefaultAssociationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.DirectedAssociationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ManyToManyBidirectionalAssociationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ManyToManyUnidirectionalAssociationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ManyToOneBidirectionalAssociationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.ManyToOneUnidirectionalAssociationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.OneToManyBidirectionalAssociationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.OneToManyUnidirectionalAssociationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.OneToOneBidirectionalAssociationEditModelBuilder;
import com.lorsator.uml.ui.editors.editmodel.builders.OneToOneUnidirectionalAssociationEditModelBuilder;

import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public class AssociationCreationAction extends Action {

    /**
     * These field initializers run for each instance before the constructor body, after the
     * superclass constructor. The comparisons below therefore see the strings from the current
     * resources.
     */
    private String assocMenuLabel = UMLResources.getString("ClassDiagram.toolBar.assocMenu.label");
    private String directedAssocLabel = UMLResources.getString("ClassDiagram.toolBar.directedAssoc.label");
    private String aggregationAssocLabel = UMLResources.getString("ClassDiagram.toolBar.aggregationAssoc.label");
    private String compositionAssocLabel = UMLResources.getString("ClassDiagram.toolBar.compositionAssoc.label");
    private String oneOneUnidirectionalLabel = UMLResources.getString("ClassDiagram.toolBar.oneOneUnidirectionalAssoc.label");
    private String oneOneBidirectionalLabel = UMLResources.getString("ClassDiagram.toolBar.oneOneBidirectionalAssoc.label");
    private String oneManyUnidirectionalLabel = UMLResources.getString("ClassDiagram.toolBar.oneManyUnidirectionalAssoc.label");
    private String oneManyBidirectionalLabel = UMLResources.getString("ClassDiagram.toolBar.oneManyBidirectionalAssoc.label");
    private String manyOneUnidirectionalLabel = UMLResources.getString("ClassDiagram.toolBar.manyOneUnidirectionalAssoc.label");
    private String manyOneBidirectionalLabel = UMLResources.getString("ClassDiagram.toolBar.manyOneBidirectionalAssoc.label");
    private String manyManyUnidirectionalLabel = UMLResources.getString("ClassDiagram.toolBar.manyManyUnidirectionalAssoc.label");
    private String manyManyBidirectionalLabel = UMLResources.getString("ClassDiagram.toolBar.manyManyBidirectionalAssoc.label");
    private String associationClassLinkLabel = UMLResources.getString("ClassDiagram.toolBar.associationClassLink.label");

    /**
     * Stays null when the menu label matches no branch. It also stays null when a multiplicity
     * label comes with an association kind that doesn't fit it. In either case run passes the null
     * factory to the creation tool.
     */
    public SimpleFactory factory;
    public ToolBarEditDomain editDomain;
    private LorsatorConnectionCreationTool creationTool;
    /**
     * This field is static, so all instances share it. Each call to run overwrites it with the
     * action that most recently armed its tool.
     */
    public static AssociationCreationAction activeAction;

    public AssociationCreationAction(ToolBarEditDomain editDomain, Class model, String associationKind, String menuLabel, ImageDescriptor image) {
        super(menuLabel, image);
        this.editDomain = editDomain;
        // Comparisons ignore case, and the first match wins. menuLabel must not be null, or this
        // first call throws. The first five kinds depend only on the label. For example, the
        // directed label selects DirectedAssociationEditModelBuilder whatever associationKind
        // holds.
        if (menuLabel.equalsIgnoreCase(assocMenuLabel)) {
            this.factory = new SimpleFactory(DefaultAssociationEditModelBuilder.class);
        } else if (menuLabel.equalsIgnoreCase(directedAssocLabel)) {
            this.factory = new SimpleFactory(DirectedAssociationEditModelBuilder.class);
        } else if (menuLabel.equalsIgnoreCase(aggregationAssocLabel)) {
            this.factory = new SimpleFactory(AggregationAssociationEditModelBuilder.class);
        } else if (menuLabel.equalsIgnoreCase(compositionAssocLabel)) {
            this.factory = new SimpleFactory(CompositionAssociationEditModelBuilder.class);
        } else if (menuLabel.equalsIgnoreCase(associationClassLinkLabel)) {
            this.factory = new SimpleFactory(AssociationClassLinkEditModelBuilder.class);
        } else if (menuLabel.equalsIgnoreCase(oneOneUnidirectionalLabel) && associationKind.equalsIgnoreCase("OneToOne")) {
            this.factory = new SimpleFactory(OneToOneUnidirectionalAssociationEditModelBuilder.class);
        } else if (menuLabel.equalsIgnoreCase(oneOneBidirectionalLabel) && associationKind.equalsIgnoreCase("OneToOne")) {
            this.factory = new SimpleFactory(OneToOneBidirectionalAssociationEditModelBuilder.class);
        } else if (menuLabel.equalsIgnoreCase(oneManyUnidirectionalLabel) && associationKind.equalsIgnoreCase("OneToMany")) {
            this.factory = new SimpleFactory(OneToManyUnidirectionalAssociationEditModelBuilder.class);
        } else if (menuLabel.equalsIgnoreCase(oneManyBidirectionalLabel) && associationKind.equalsIgnoreCase("OneToMany")) {
            this.factory = new SimpleFactory(OneToManyBidirectionalAssociationEditModelBuilder.class);
        } else if (menuLabel.equalsIgnoreCase(manyOneUnidirectionalLabel) && associationKind.equalsIgnoreCase("ManyToOne")) {
            this.factory = new SimpleFactory(ManyToOneUnidirectionalAssociationEditModelBuilder.class);
        } else if (menuLabel.equalsIgnoreCase(manyOneBidirectionalLabel) && associationKind.equalsIgnoreCase("ManyToOne")) {
            this.factory = new SimpleFactory(ManyToOneBidirectionalAssociationEditModelBuilder.class);
        } else if (menuLabel.equalsIgnoreCase(manyManyUnidirectionalLabel) && associationKind.equalsIgnoreCase("ManyToMany")) {
            this.factory = new SimpleFactory(ManyToManyUnidirectionalAssociationEditModelBuilder.class);
        } else if (menuLabel.equalsIgnoreCase(manyManyBidirectionalLabel) && associationKind.equalsIgnoreCase("ManyToMany")) {
            this.factory = new SimpleFactory(ManyToManyBidirectionalAssociationEditModelBuilder.class);
        }
    }

    public void run() {
        // A new tool object is built on every run from the factory chosen in the constructor. The
        // tool is then made the domain's active tool before activeAction is updated.
        creationTool = new LorsatorConnectionCreationTool(factory);
        editDomain.setActiveTool(creationTool);
        activeAction = AssociationCreationAction.this;
    }

}
