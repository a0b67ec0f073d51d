/*
 * Declares the style service that creates and styles diagram figures. It offers text, fill, border
 * and shadow colours with setters, fonts, colours by member visibility, and create and apply
 * methods for many edit-model kinds. InstanceEditPart obtains an implementation through
 * UMLPreferences.getStyleFactory(), builds its figure with createInstanceFigure in createFigure,
 * and restyles that same figure with applyInstanceStyle in refreshVisuals after the superclass
 * refresh. Several apply methods take a narrower figure type than their create method returns, so
 * a caller restyling a figure casts the figure it holds, and that cast works only if the
 * implementation created that type.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.AcceptEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityParameterEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.AnyReceiveEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ArtifactEditModel;
import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.CallEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.CentralBufferEditModel;
import com.lorsator.uml.ui.editors.editmodel.ChangeEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ChoicePointEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationUseEditModel;
import com.lorsator.uml.ui.editors.editmodel.ColumnEditModel;
import com.lorsator.uml.ui.editors.editmodel.CommentEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConstraintEditModel;
import com.lorsator.uml.ui.editors.editmodel.CreationEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.DataStoreEditModel;
import com.lorsator.uml.ui.editors.editmodel.DataTypeEditModel;
import com.lorsator.uml.ui.editors.editmodel.DecisionEditModel;
import com.lorsator.uml.ui.editors.editmodel.DeploymentSpecificationEditModel;
import com.lorsator.uml.ui.editors.editmodel.DestructionEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.EndEditModel;
import com.lorsator.uml.ui.editors.editmodel.EntryPointEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.lorsator.uml.ui.editors.editmodel.ExecutionEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.FlowFinalEditModel;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.ForeignKeyColumnEditModel;
import com.lorsator.uml.ui.editors.editmodel.ForeignKeyEditModel;
import com.lorsator.uml.ui.editors.editmodel.ForkJoinEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.HistoryEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndexColumnEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndexEditModel;
import com.lorsator.uml.ui.editors.editmodel.InputPinEditModel;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.JavaDocNoteEditModel;
import com.lorsator.uml.ui.editors.editmodel.MergeEditModel;
import com.lorsator.uml.ui.editors.editmodel.MethodEditModel;
import com.lorsator.uml.ui.editors.editmodel.NodeEditModel;
import com.lorsator.uml.ui.editors.editmodel.NotepadEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.OutputPinEditModel;
import com.lorsator.uml.ui.editors.editmodel.OwnedAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.PartitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;
import com.lorsator.uml.ui.editors.editmodel.PrimaryKeyColumnEditModel;
import com.lorsator.uml.ui.editors.editmodel.PrimaryKeyEditModel;
import com.lorsator.uml.ui.editors.editmodel.PrimitiveTypeEditModel;
import com.lorsator.uml.ui.editors.editmodel.QualifierAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ReceiveOperationEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ReceiveSignalEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ResourceLinkEditModel;
import com.lorsator.uml.ui.editors.editmodel.SendOperationEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.SendSignalEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceReturnEditModel;
import com.lorsator.uml.ui.editors.editmodel.SignalEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.SignalInEditModel;
import com.lorsator.uml.ui.editors.editmodel.SignalOutEditModel;
import com.lorsator.uml.ui.editors.editmodel.StartEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateEditModel;
import com.lorsator.uml.ui.editors.editmodel.StructuredActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.SystemEditModel;
import com.lorsator.uml.ui.editors.editmodel.TableEditModel;
import com.lorsator.uml.ui.editors.editmodel.TerminateEditModel;
import com.lorsator.uml.ui.editors.editmodel.TimeEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEditModel;
import com.lorsator.uml.ui.editors.editmodel.ValuePinEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.BoundaryEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.ControllerEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.EntityEditModel;
import com.lorsator.uml.ui.editors.figures.classes.PrimitiveTypeFigure;

import org.eclipse.draw2d.IFigure;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

public interface FigureStyleFactory {
   /**
    * Only text, fill, border and shadow colours have setters, each paired with a getter. Fonts,
    * visibility colours and the style settings are read-only here, so their values come from the
    * implementation.
    */
   void setTextColor(Color color);

   Color getTextColor();

   /**
    * Text, name and label fonts are each offered both as an SWT Font and as a FontInfo. The header
    * has only getHeaderFontInfo, and the title has only getTitleFont.
    */
   Font getTextFont();

   FontInfo getTextFontInfo();

   Font getNameFont();

   FontInfo getNameFontInfo();

   void setFillColor(Color color);

   Color getFillColor();

   void setBorderColor(Color color);

   Color getBorderColor();

   void setShadowColor(Color color);

   Color getShadowColor();

   Font getLabelFont();

   FontInfo getLabelFontInfo();

   FontInfo getHeaderFontInfo();

   /**
    * Text colours by visibility: public, protected and private members each have their own
    * colour, and every other member gets the default one.
    */
   Color getDefaultColor();

   Color getPublicColor();

   Color getProtectedColor();

   Color getPrivateColor();

   /**
    * Returns a plain IFigure, but applyAbstractActivationStyle takes a GradientBarFigure. A caller
    * restyling this figure therefore casts it, which succeeds only if the implementation built a
    * GradientBarFigure.
    */
   IFigure createAbstractActivationFigure(AbstractActivationEditModel model);

   /**
    * For several kinds in this first group, the create method returns the very type its apply
    * method takes. For example, createActorStyle returns ActorFigure and applyActorStyle takes
    * one, so no cast is needed.
    */
   ActorFigure createActorStyle(ActorEditModel model);

   /**
    * The component actor is created and styled as a plain IFigure, so its apply call needs no
    * cast.
    */
   IFigure createComponentActorFigure(ComponentActorEditModel model);

   NodeContentFigure createAttributeStyle(AttributeEditModel model);

   /**
    * A class model yields two figures from the same ClassEditModel: an IntegerHolder from
    * createClassStyle and a NoteFigure from createClassNameStyle. Each has its own apply method
    * taking the matching type.
    */
   IntegerHolder createClassStyle(ClassEditModel model);

   NoteFigure createClassNameStyle(ClassEditModel model);

   EnumerationFigure createEnumerationStyle(EnumerationEditModel model);

   /**
    * Returned as IFigure, while applyEnumerationLiteralStyle takes a NodeContentFigure, the same
    * parameter type used for attribute and method rows.
    */
   IFigure createEnumerationLiteralFigure(EnumerationLiteralEditModel model);

   /**
    * InstanceEditPart casts its figure to SequenceLifelineFigure before calling
    * applyInstanceStyle, relying on this declared return type.
    */
   SequenceLifelineFigure createInstanceFigure(InstanceEditModel model);

   IFigure createInterfaceFigure(InterfaceEditModel model);

   NodeContentFigure createMethodStyle(MethodEditModel model);

   FoldedNoteFigure createNotepadStyle(NotepadEditModel model);

   ConstraintTextFigure createConstraintStyle(ConstraintEditModel model);

   NamedElementImpl createCommentStyle(CommentEditModel model);

   JavaDocFigure createJavaDocNoteStyle(JavaDocNoteEditModel model);

   ClassifierHeaderFigure createPackageStyle(PackageEditModel model);

   PrimitiveTypeFigure createPrimitiveTypeFigure(PrimitiveTypeEditModel model);

   /**
    * Returned as IFigure, but applyQualifierAttributeStyle takes a ShadowFigure, so restyling
    * needs a cast.
    */
   IFigure createQualifierAttributeFigure(QualifierAttributeEditModel model);

   CaptionFigure createResourceLinkStyle(ResourceLinkEditModel model);

   /**
    * Apply methods return void and receive both the figure and its model. InstanceEditPart calls
    * applyInstanceStyle on every refreshVisuals, so an apply method can run many times on one
    * figure.
    */
   void applyActorStyle(ActorFigure figure, ActorEditModel model);

   void applyAttributeStyle(NodeContentFigure figure, AttributeEditModel model);

   void applyClassStyle(IntegerHolder figure, ClassEditModel model);

   void applyClassNameStyle(NoteFigure figure, ClassEditModel model);

   void applyEnumerationStyle(EnumerationFigure figure, EnumerationEditModel model);

   void applyEnumerationLiteralStyle(NodeContentFigure figure, EnumerationLiteralEditModel model);

   void applyInstanceStyle(SequenceLifelineFigure figure, InstanceEditModel model);

   /**
    * The interface figure is created and styled as a plain IFigure, so no cast is involved.
    */
   void applyInterfaceFigure(IFigure figure, InterfaceEditModel model);

   void applyMethodStyle(NodeContentFigure figure, MethodEditModel model);

   void applyNotepadStyle(FoldedNoteFigure figure, NotepadEditModel model);

   void applyConstraintStyle(ConstraintTextFigure figure, ConstraintEditModel model);

   void applyCommentStyle(NamedElementImpl figure, CommentEditModel model);

   void applyJavaDocNoteStyle(JavaDocFigure figure, JavaDocNoteEditModel model);

   void applyPackageStyle(ClassifierHeaderFigure figure, PackageEditModel model);

   void applyPrimitiveTypeFigure(PrimitiveTypeFigure figure, PrimitiveTypeEditModel model);

   void applyQualifierAttributeStyle(ShadowFigure figure, QualifierAttributeEditModel model);

   void applyResourceLinkStyle(CaptionFigure figure, ResourceLinkEditModel model);

   ColorStyle getStyleSettings();

   int getStyleVersion();

   Font getTitleFont();

   /**
    * Every create method from here on returns IFigure, while most apply methods below take a
    * concrete figure class. The caller's cast therefore depends on what the implementation
    * actually builds.
    */
   IFigure createActivityFigure(ActivityEditModel model);

   IFigure createUseCaseActorFigure(UseCaseActorEditModel model);

   /**
    * A collaboration actor has two create methods, a label figure and a figure. It also has two
    * apply methods: applyCollaborationActorFigure takes an IFigure and
    * applyCollaborationActorStyle takes a HeaderFigure.
    */
   IFigure createCollaborationActorLabelFigure(CollaborationActorEditModel model);

   IFigure createCollaborationActorFigure(CollaborationActorEditModel model);

   IFigure createArtifactFigure(ArtifactEditModel model);

   IFigure createPortFigure(PortEditModel model);

   IFigure createBoundaryFigure(BoundaryEditModel model);

   IFigure createColumnFigure(ColumnEditModel model);

   /**
    * A component model also yields a second figure through createComponentLabelFigure.
    * applyComponentStyle takes a NameCompartmentFigure, and applyComponentLabelStyle takes a
    * ComponentFigure.
    */
   IFigure createComponentFigure(ComponentEditModel model);

   IFigure createCollaborationUseFigure(CollaborationUseEditModel model);

   IFigure createOwnedAttributeFigure(OwnedAttributeEditModel model);

   IFigure createCollaborationFigure(CollaborationEditModel model);

   IFigure createSequenceReturnFigure(SequenceReturnEditModel model);

   IFigure createComponentLabelFigure(ComponentEditModel model);

   IFigure createControllerFigure(ControllerEditModel model);

   /**
    * Decision and merge are styled through the same DiamondFigure parameter type.
    */
   IFigure createDecisionFigure(DecisionEditModel model);

   IFigure createMergeFigure(MergeEditModel model);

   /**
    * The three pin kinds take a label string only when created. Their apply methods take a
    * FigureBase and no label, so restyling never receives the label again.
    */
   IFigure createInputPinFigure(InputPinEditModel model, String label);

   IFigure createOutputPinFigure(OutputPinEditModel model, String label);

   IFigure createValuePinFigure(ValuePinEditModel model, String label);

   IFigure createActivityParameterFigure(ActivityParameterEditModel model);

   IFigure createDataStoreFigure(DataStoreEditModel model);

   /**
    * End and entry point are both styled as FinalNodeFigure, and flow final has its own
    * FlowFinalFigure.
    */
   IFigure createEndFigure(EndEditModel model);

   IFigure createFlowFinalFigure(FlowFinalEditModel model);

   IFigure createCentralBufferFigure(CentralBufferEditModel model);

   IFigure createEntityFigure(EntityEditModel model);

   /**
    * Among the table kinds, foreign key, index and primary key are all styled as
    * ShadowedTitleFigure, and their column kinds as LabeledFigure. A plain column instead takes
    * LabeledFigure4, and a table takes LabelFigure.
    */
   IFigure createForeignKeyFigure(ForeignKeyEditModel model);

   IFigure createForeignKeyColumnFigure(ForeignKeyColumnEditModel model);

   IFigure createForkJoinFigure(ForkJoinEditModel model);

   /**
    * The frame is styled as a CombinedFragmentFigure, and its compartments as TextShape.
    */
   IFigure createFrameFigure(FrameEditModel model);

   IFigure createFrameCompartmentFigure(FrameCompartmentEditModel model);

   IFigure createHistoryFigure(HistoryEditModel model);

   IFigure createIndexFigure(IndexEditModel model);

   IFigure createIndexColumnFigure(IndexColumnEditModel model);

   IFigure createActivityInstanceFigure(ActivityInstanceEditModel model);

   IFigure createComponentInterfaceFigure(ComponentInterfaceEditModel model);

   /**
    * A node model yields two figures, the node itself and its label. applyNodeStyle takes a
    * NamedElementFigure.
    */
   IFigure createNodeFigure(NodeEditModel model);

   IFigure createNodeLabelFigure(NodeEditModel model);

   IFigure createCollaborationInstanceFigure(CollaborationInstanceEditModel model);

   IFigure createObjectInstanceFigure(ObjectInstanceEditModel model);

   IFigure createPartitionFigure(PartitionEditModel model);

   IFigure createPrimaryKeyFigure(PrimaryKeyEditModel model);

   IFigure createPrimaryKeyColumnFigure(PrimaryKeyColumnEditModel model);

   /**
    * The three profile kinds are styled as ClassFigure, StereotypeFigure and LifelineFigure
    * respectively.
    */
   IFigure createProfileMetaClassFigure(ProfileMetaClassEditModel model);

   IFigure createProfileStereotypeFigure(ProfileStereotypeEditModel model);

   IFigure createProfileStereotypeAttributeFigure(ProfileStereotypeAttributeEditModel model);

   /**
    * Signal in and signal out use different apply types: ArrowLabelFigure and LabelShapeFigure.
    */
   IFigure createSignalInFigure(SignalInEditModel model);

   IFigure createSignalOutFigure(SignalOutEditModel model);

   IFigure createAcceptEventFigure(AcceptEventEditModel model);

   /**
    * Start, choice point and terminate are styled as GradientCircleFigure, PlaceholderAdapter and
    * CloseButtonFigure.
    */
   IFigure createStartFigure(StartEditModel model);

   IFigure createChoicePointFigure(ChoicePointEditModel model);

   IFigure createTerminateFigure(TerminateEditModel model);

   IFigure createEntryPointFigure(EntryPointEditModel model);

   IFigure createStateFigure(StateEditModel model);

   IFigure createActivityActivityFigure(ActivityActivityEditModel model);

   IFigure createStructuredActivityFigure(StructuredActivityEditModel model);

   IFigure createSystemFigure(SystemEditModel model);

   IFigure createTableFigure(TableEditModel model);

   IFigure createUseCaseFigure(UseCaseEditModel model);

   /**
    * Data type, deployment specification and the twelve event kinds that follow all share
    * HeaderedNodeFigure as their apply parameter type.
    */
   IFigure createDataTypeFigure(DataTypeEditModel model);

   IFigure createDeploymentSpecificationFigure(DeploymentSpecificationEditModel model);

   IFigure createAnyReceiveEventFigure(AnyReceiveEventEditModel model);

   IFigure createCallEventFigure(CallEventEditModel model);

   IFigure createChangeEventFigure(ChangeEventEditModel model);

   IFigure createCreationEventFigure(CreationEventEditModel model);

   IFigure createExecutionEventFigure(ExecutionEventEditModel model);

   IFigure createReceiveOperationEventFigure(ReceiveOperationEventEditModel model);

   IFigure createReceiveSignalEventFigure(ReceiveSignalEventEditModel model);

   IFigure createSendOperationEventFigure(SendOperationEventEditModel model);

   IFigure createSendSignalEventFigure(SendSignalEventEditModel model);

   IFigure createSignalEventFigure(SignalEventEditModel model);

   IFigure createTimeEventFigure(TimeEventEditModel model);

   IFigure createDestructionEventFigure(DestructionEventEditModel model);

   /**
    * Apply methods from here on mirror the IFigure-returning create methods above, usually naming
    * a concrete figure class that the caller must cast to.
    */
   void applyAbstractActivationStyle(GradientBarFigure figure, AbstractActivationEditModel model);

   void applyActivityStyle(ShadowedLabelFigure figure, ActivityEditModel model);

   /**
    * Takes a plain IFigure, unlike applyCollaborationActorStyle, which needs a HeaderFigure.
    */
   void applyCollaborationActorFigure(IFigure figure, CollaborationActorEditModel model);

   void applyComponentActorFigure(IFigure figure, ComponentActorEditModel model);

   void applyCollaborationActorStyle(HeaderFigure figure, CollaborationActorEditModel model);

   void applyUseCaseActorStyle(ComponentShape figure, UseCaseActorEditModel model);

   void applyArtifactStyle(IconLabelFigure figure, ArtifactEditModel model);

   void applyPortStyle(ShadowedShapeFigure figure, PortEditModel model);

   void applyBoundaryStyle(ProvidedInterfaceFigure figure, BoundaryEditModel model);

   void applyColumnStyle(LabeledFigure4 figure, ColumnEditModel model);

   void applyComponentStyle(NameCompartmentFigure figure, ComponentEditModel model);

   void applyCollaborationUseStyle(CollaborationFigure figure, CollaborationUseEditModel model);

   void applyCollaborationStyle(ClassifierFigure3 figure, CollaborationEditModel model);

   void applyOwnedAttributeStyle(AttributeFigure figure, OwnedAttributeEditModel model);

   void applySequenceReturnStyle(SequenceReturnFigure figure, SequenceReturnEditModel model);

   void applyComponentLabelStyle(ComponentFigure figure, ComponentEditModel model);

   void applyControllerStyle(CircleShape figure, ControllerEditModel model);

   void applyDecisionStyle(DiamondFigure figure, DecisionEditModel model);

   void applyMergeStyle(DiamondFigure figure, MergeEditModel model);

   /**
    * All three pin kinds share FigureBase, matching their shared creation pattern with a label.
    */
   void applyInputPinStyle(FigureBase figure, InputPinEditModel model);

   void applyOutputPinStyle(FigureBase figure, OutputPinEditModel model);

   void applyValuePinStyle(FigureBase figure, ValuePinEditModel model);

   /**
    * The activity parameter is styled as an ActivityFigure, while the activity itself uses
    * ShadowedLabelFigure.
    */
   void applyActivityParameterStyle(ActivityFigure figure, ActivityParameterEditModel model);

   void applyDataStoreStyle(ClassHeaderFigure figure, DataStoreEditModel model);

   void applyEndStyle(FinalNodeFigure figure, EndEditModel model);

   void applyFlowFinalStyle(FlowFinalFigure figure, FlowFinalEditModel model);

   void applyTerminateStyle(CloseButtonFigure figure, TerminateEditModel model);

   void applyEntryPointStyle(FinalNodeFigure figure, EntryPointEditModel model);

   void applyCentralBufferStyle(NameLabelFigure2 figure, CentralBufferEditModel model);

   void applyEntityStyle(CircleFigure figure, EntityEditModel model);

   void applyForeignKeyStyle(ShadowedTitleFigure figure, ForeignKeyEditModel model);

   void applyForeignKeyColumnStyle(LabeledFigure figure, ForeignKeyColumnEditModel model);

   void applyForkJoinStyle(ForkJoinFigure figure, ForkJoinEditModel model);

   void applyFrameStyle(CombinedFragmentFigure figure, FrameEditModel model);

   void applyFrameCompartmentStyle(TextShape figure, FrameCompartmentEditModel model);

   void applyHistoryStyle(CircleLabelFigure figure, HistoryEditModel model);

   void applyIndexStyle(ShadowedTitleFigure figure, IndexEditModel model);

   void applyIndexColumnStyle(LabeledFigure figure, IndexColumnEditModel model);

   void applyActivityInstanceStyle(NameLabelFigure3 figure, ActivityInstanceEditModel model);

   void applyComponentInterfaceStyle(EmptyDiagramEditModel figure, ComponentInterfaceEditModel model);

   /**
    * Takes the node's NamedElementFigure, which is distinct from the GradientTitleFigure used for
    * its label.
    */
   void applyNodeStyle(NamedElementFigure figure, NodeEditModel model);

   /**
    * The node label is styled as a GradientTitleFigure, separately from the node's NamedElementFigure.
    */
   void applyNodeLabelStyle(GradientTitleFigure figure, NodeEditModel model);

   void applyCollaborationInstanceStyle(NameLabelFigure figure, CollaborationInstanceEditModel model);

   void applyObjectInstanceStyle(DeviceFigure figure, ObjectInstanceEditModel model);

   void applyPartitionStyle(PartitionFigure figure, PartitionEditModel model);

   void applyPrimaryKeyStyle(ShadowedTitleFigure figure, PrimaryKeyEditModel model);

   void applyPrimaryKeyColumnStyle(LabeledFigure figure, PrimaryKeyColumnEditModel model);

   void applyProfileMetaClassStyle(ClassFigure figure, ProfileMetaClassEditModel model);

   void applyProfileStereotypeStyle(StereotypeFigure figure, ProfileStereotypeEditModel model);

   void applyProfileStereotypeAttributeStyle(LifelineFigure figure, ProfileStereotypeAttributeEditModel model);

   void applySignalInStyle(ArrowLabelFigure figure, SignalInEditModel model);

   void applySignalOutStyle(LabelShapeFigure figure, SignalOutEditModel model);

   void applyAcceptEventStyle(ShapeLabelFigure figure, AcceptEventEditModel model);

   void applyStartStyle(GradientCircleFigure figure, StartEditModel model);

   void applyChoicePointStyle(PlaceholderAdapter figure, ChoicePointEditModel model);

   /**
    * The state is styled as ClassifierFigure2, and the collaboration as ClassifierFigure3.
    */
   void applyStateStyle(ClassifierFigure2 figure, StateEditModel model);

   /**
    * Activity-in-activity and structured activity use GradientTitleFigure2 and
    * StereotypedLabelFigure.
    */
   void applyActivityActivityStyle(GradientTitleFigure2 figure, ActivityActivityEditModel model);

   void applyStructuredActivityStyle(StereotypedLabelFigure figure, StructuredActivityEditModel model);

   void applySystemStyle(ShadowedLabelFigure2 figure, SystemEditModel model);

   void applyTableStyle(LabelFigure figure, TableEditModel model);

   /**
    * No create method here takes a CompartmentEditModel. The figure passed in comes from elsewhere
    * but must be a TextLabelFigure.
    */
   void applyCompartmentStyle(TextLabelFigure figure, CompartmentEditModel model);

   void applyUseCaseStyle(ExtensionPointsFigure figure, UseCaseEditModel model);

   /**
    * From here to the end, all fourteen apply methods take a HeaderedNodeFigure, so one figure
    * type serves data types, deployment specifications and every event kind.
    */
   void applyDataTypeStyle(HeaderedNodeFigure figure, DataTypeEditModel model);

   void applyDeploymentSpecificationStyle(HeaderedNodeFigure figure, DeploymentSpecificationEditModel model);

   void applyAnyReceiveEventStyle(HeaderedNodeFigure figure, AnyReceiveEventEditModel model);

   void applyCallEventStyle(HeaderedNodeFigure figure, CallEventEditModel model);

   void applyChangeEventStyle(HeaderedNodeFigure figure, ChangeEventEditModel model);

   void applyCreationEventStyle(HeaderedNodeFigure figure, CreationEventEditModel model);

   void applyExecutionEventStyle(HeaderedNodeFigure figure, ExecutionEventEditModel model);

   void applyReceiveOperationEventStyle(HeaderedNodeFigure figure, ReceiveOperationEventEditModel model);

   void applyReceiveSignalEventStyle(HeaderedNodeFigure figure, ReceiveSignalEventEditModel model);

   void applySendOperationEventStyle(HeaderedNodeFigure figure, SendOperationEventEditModel model);

   void applySendSignalEventStyle(HeaderedNodeFigure figure, SendSignalEventEditModel model);

   void applySignalEventStyle(HeaderedNodeFigure figure, SignalEventEditModel model);

   void applyTimeEventStyle(HeaderedNodeFigure figure, TimeEventEditModel model);

   /**
    * The destruction event closes the HeaderedNodeFigure group and is styled like the other
    * events.
    */
   void applyDestructionEventStyle(HeaderedNodeFigure figure, DestructionEventEditModel model);
}
