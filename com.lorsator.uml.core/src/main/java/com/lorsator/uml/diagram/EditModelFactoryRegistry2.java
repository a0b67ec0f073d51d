/*
 * Picks the edit part object the diagram builds for each kind of edit model. Two anonymous
 * ControllerFactory visitors hold the mapping. elementFactory covers diagrams, shapes,
 * compartments, members, labels and connection ends, while relationFactory covers connections such
 * as associations, generalizations, dependencies, includes and extends. The visit methods keep no
 * state. Only visitWireLabel reads its argument; every other visit chooses by model type alone.
 * Callers reach the two visitors through getNodeRegistry and getConnectionRegistry, or through the
 * public fields directly.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.obf.ControllerFactory;
import com.lorsator.uml.ui.editors.editmodel.AllModelElementsDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ArtifactEditModel;
import com.lorsator.uml.ui.editors.editmodel.AssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.CommentEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConstraintEditModel;
import com.lorsator.uml.ui.editors.editmodel.DependencyEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ExtendsEditModel;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GroupEditModel;
import com.lorsator.uml.ui.editors.editmodel.IncludesEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndicationEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceRealizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.MethodEditModel;
import com.lorsator.uml.ui.editors.editmodel.NodeEditModel;
import com.lorsator.uml.ui.editors.editmodel.NotepadEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.ResourceLinkEditModel;
import com.lorsator.uml.ui.editors.editmodel.SystemEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseGeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;

import org.eclipse.emf.ecore.EObject;

/**
 * Maps edit models to the objects the diagram uses for them through two visitor factories, one for
 * elements and labels and one for connections.
 */
public class EditModelFactoryRegistry2 extends AbstractEditPartFactory
{
/**
 * Both factories are also public, non-final fields, so callers can replace them as well as read
 * them.
 */
public ControllerFactory getNodeRegistry(){
    // The field is read on each call, so once a caller assigns a different factory to
    // elementFactory, later calls return that one.
    return elementFactory;
  }
  public ControllerFactory getConnectionRegistry(){
    // Reads relationFactory the same way, so replacing that field changes what this returns from
    // then on.
    return relationFactory;
  }

  /**
   * Element factory: every visit builds a new instance, so no edit part is ever shared between two
   * models.
   */
  public ControllerFactory elementFactory = new ControllerFactory() {
		// Notes, comments and constraints each get their own edit part class, and none of these
		// three visits looks at its model argument.
		public Object visitNotepad(NotepadEditModel notepadEditModel) {
			return new NoteEditPart2();
		}


		public Object visitComment(CommentEditModel commentEditModel) {
			return new DefaultEditPart3();
		}

		public Object visitConstraint(ConstraintEditModel constraintEditModel) {
			return new SimpleLabelEditPart();
		}

    public Object visitPackage(PackageEditModel packageEditModel) {
        return new PackageEditPart();
    }
    // The argument is never read, so every resource link gets the same ResourceLinkEditPart type
    // whatever its contents.
    public Object visitResourceLink(ResourceLinkEditModel ch_journalEditModel) {
        return new ResourceLinkEditPart();
    }
	// A label whose parent is null fails the instanceof test below, so a label not attached to any
	// ExtendsEditModel, including one with no parent yet, gets a WireLabelEditPart.
	public Object visitWireLabel(WireLabelEditModel wireLabelEditModel) {
        // A label whose parent is an ExtendsEditModel gets the multi-line edit part; every other
        // wire label gets the single-line one.
        if(wireLabelEditModel.getParent()instanceof ExtendsEditModel){
            return new MultilineLabelEditPart();
        }else{
            return new WireLabelEditPart();
        }
	}

	public Object visitLabel(LabelEditModel labelEditModel) {
		return new ResettableLabelEditPart();
	}

	public Object visitLabelObject(LabelObjectEditModel labelObjectEditModel) {
		return new LabelEditPart3();
	}

	// The two diagram roots map to different part types: use-case diagrams to
	// UseCaseDiagramEditPart, and all-model-elements diagrams to DiagramLayoutEditPart.
	public Object visitUseCaseDiagram(UseCaseDiagramEditModel useCaseDiagramEditModel) {
		return new UseCaseDiagramEditPart();
	}

	public Object visitAllModelElementsDiagram(AllModelElementsDiagramEditModel allModelElementsDiagramEditModel) {
		return new DiagramLayoutEditPart();
	}

	public Object visitUseCaseActor(UseCaseActorEditModel useCaseActorEditModel) { 
		return new UseCaseActorEditPart();
	}

	// Use-case ends and association ends (visitAssociationEnd below) get different end part
	// classes, WireEndEditPart3 and WireEndEditPart4, so changing one of those classes leaves the
	// other kind of end as it is.
	public Object visitUseCaseEnd(UseCaseEndEditModel useCaseEndEditModel) {
		return new WireEndEditPart3();
	}

    public Object visitSystem(SystemEditModel systemEditModel) {
        return new SystemEditPart();
    }

    public Object visitUseCase(UseCaseEditModel useCaseEditModel) {
        return new UseCaseEditPart();
    }

	// Nodes, artifacts, systems and components each map to a distinct part class, so each kind can
	// be changed separately.
	public Object visitNode(NodeEditModel nodeEditModel) {
        return new NodeEditPart3();
	}

	public Object visitArtifact(ArtifactEditModel artifactEditModel) {
		return new ArtifactEditPart();
	}

	public Object visitInterface(InterfaceEditModel interfaceEditModel) {
		return new InterfaceEditPart2();
	}

	// Compartments, methods and attributes each get their own part class, built fresh on every
	// call like the shape parts.
	public Object visitCompartment(CompartmentEditModel compartmentEditModel) {
		return new CompartmentEditPart();
	}

	public Object visitMethod(MethodEditModel methodEditModel) {
		return new MethodEditPart();
	}

	public Object visitAttribute(AttributeEditModel attributeEditModel) {
		return new AttributeEditPart();
	}

	public Object visitEnumeration(EnumerationEditModel enumerationEditModel) {
		return new EnumerationEditPart2();
	}

	// Classes, interfaces and enumerations are kept apart, going to ClassEditPart,
	// InterfaceEditPart2 and EnumerationEditPart2 respectively.
	public Object visitClass(ClassEditModel classEditModel) {
		return new ClassEditPart();
	}
	public Object visitAssociationEnd(AssociationEndEditModel associationEnd) {
		return new WireEndEditPart4();
	}
	public Object visitGroup(GroupEditModel aGroup) {
		return new GroupEditPart();
	}

    public Object visitComponent(ComponentEditModel componentEditModel) {
        return new ComponentEditPart4();
    }


  };

	/**
	 * Connection factory, which also builds a new object on every visit. visitObject is its
	 * fallback and yields a plain WireEditPart.
	 */
	public ControllerFactory relationFactory = new ControllerFactory() {

	// Each connection visit here also ignores its argument, so the part chosen depends only on the
	// connection model's type.
	public Object visitIndication(IndicationEditModel abstractLinkEditModel) {
		return new IndicationConnectionEditPart();
	}

	public Object visitDependency(DependencyEditModel abstractLinkEditModel) {
		return new DashedConnectionFactory2();
	}

	// Use-case generalizations share the same edit part type as class generalizations.
	public Object visitUseCaseGeneralization(UseCaseGeneralizationEditModel useCaseAssociationEditModel) {
		return new GeneralizationEditPart();
	}
	
	// A change to GeneralizationEditPart therefore affects both class generalizations and use-case
	// generalizations.
	public Object visitGeneralization(GeneralizationEditModel abstractLinkEditModel) {
		return new GeneralizationEditPart();
	}

  // Extends connections get a DependencyWireEditPart. Labels whose parent is an ExtendsEditModel
  // are handled separately by elementFactory.visitWireLabel, which gives them the multi-line label
  // part.
  public Object visitExtends(ExtendsEditModel abstractLinkEditModel) {
    return new DependencyWireEditPart();
  }

  public Object visitIncludes(IncludesEditModel abstractLinkEditModel) {
	return new DashedConnectionFigure();
  }

public Object visitUseCaseAssociation(UseCaseAssociationEditModel useCaseAssociationEditModel) {
	return new ConnectionFactory();
}

	public Object visitAssociation(AssociationEditModel abstractLinkEditModel) {
		return new AssociationEditPart();
	}

	public Object visitInterfaceRealization(InterfaceRealizationEditModel abstractLinkEditModel) {
		return new DefaultContextMenuProvider();
	}

	// Default
	public Object visitObject(EObject that) {
		// This visit takes any EObject rather than a specific edit model type, and it builds a new
		// WireEditPart on each call.
		return new WireEditPart();
	}

} ; 




}
