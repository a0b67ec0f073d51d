/*
 * Builds Draw2D figures for the diagram edit models and styles them from each model and from
 * shared font and colour settings. Most createX methods make a figure, give it a layout manager
 * and call the matching applyX method, which can also be called again later to restyle an existing
 * figure. The apply methods mostly return early for a null model or one without a parent, pick a
 * font through getFontOrDefault, copy text, stereotypes and icons, and end by placing the figure
 * through positionFigure or positionNotationFigure. Icons come either from fixed system resources
 * or from UML2 item providers through loadProviderImage. Classifier figures get their header from
 * populateClassifierFigure before populateClassifierFigureWithStereotypes fills it.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.CorePreferencesAccessor;
import com.lorsator.uml.domain.IColorProvider;
import com.lorsator.uml.profile.Stereotypes;
import com.lorsator.uml.resources.SystemResourcesManager;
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
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramPackagePreference;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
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
import com.lorsator.uml.ui.editors.editmodel.CompositeStructureDiagramEditModel;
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
import com.lorsator.uml.ui.editors.editmodel.FrameType;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.HistoryEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndexColumnEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndexEditModel;
import com.lorsator.uml.ui.editors.editmodel.InputPinEditModel;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceKind;
import com.lorsator.uml.ui.editors.editmodel.JavaDocNoteEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.MemberEditModel;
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
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.SendOperationEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.SendSignalEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceReturnEditModel;
import com.lorsator.uml.ui.editors.editmodel.SignalEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.SignalInEditModel;
import com.lorsator.uml.ui.editors.editmodel.SignalOutEditModel;
import com.lorsator.uml.ui.editors.editmodel.StartEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateEditModel;
import com.lorsator.uml.ui.editors.editmodel.StereotypableElement;
import com.lorsator.uml.ui.editors.editmodel.StructuredActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.SystemEditModel;
import com.lorsator.uml.ui.editors.editmodel.TableEditModel;
import com.lorsator.uml.ui.editors.editmodel.TerminateEditModel;
import com.lorsator.uml.ui.editors.editmodel.TimeEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;
import com.lorsator.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEditModel;
import com.lorsator.uml.ui.editors.editmodel.ValuePinEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.BoundaryEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.ControllerEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.EntityEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.RobustnessItemEditModel;
import com.lorsator.uml.ui.editors.figures.classes.PrimitiveTypeFigure;
import com.lorsator.uml.ui.figures.layouts.AdvancedBorderConstrainedLayout;
import com.lorsator.uml.ui.figures.layouts.CentralBufferFigureLayout;
import com.lorsator.uml.ui.figures.layouts.ContainerLayout;
import com.lorsator.uml.ui.figures.layouts.DatabaseColumnLayout;
import com.lorsator.uml.ui.figures.layouts.DatabaseIndexColumnLayout;
import com.lorsator.uml.ui.figures.layouts.DatabaseIndexLayout;
import com.lorsator.uml.ui.figures.layouts.DatabaseTableLayout;
import com.lorsator.uml.ui.figures.layouts.FrameLayout;
import com.lorsator.uml.ui.figures.layouts.FreeBoxLayout;
import com.lorsator.uml.ui.figures.layouts.FreeXYLayout;
import com.lorsator.uml.ui.figures.layouts.LabelledFigureLayout;
import com.lorsator.uml.ui.figures.layouts.PackageLayout;
import com.lorsator.uml.ui.figures.layouts.RowLayout;
import com.lorsator.uml.ui.figures.layouts.SequenceItemDestructionLayout;
import com.lorsator.uml.ui.figures.layouts.StateLayout;
import com.lorsator.uml.ui.figures.layouts.StereotypeAttributeLayout;
import com.lorsator.uml.ui.figures.layouts.StereotypeLayout;
import com.lorsator.uml.ui.figures.layouts.TypeLayout;
import com.lorsator.uml.ui.figures.layouts.UseCaseFigureLayout;
import com.lorsator.uml.ui.views.ImageProvider;
import com.lorsator.uml.uml2.model.DecorationHelper;
import com.lorsator.uml.uml2.model.UML2TemplateHelper;
import com.lorsator.uml.uml2.ui.UML2ImageProvider;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeCompositeHelper;
import com.lorsator.uml.user.color.ColorManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LayoutAnimator;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.text.FlowAdapter;
import org.eclipse.emf.edit.provider.ComposedImage;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.uml2.uml.Actor;
import org.eclipse.uml2.uml.Artifact;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Collaboration;
import org.eclipse.uml2.uml.CollaborationUse;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.DataType;
import org.eclipse.uml2.uml.DeploymentSpecification;
import org.eclipse.uml2.uml.Device;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.ExecutionEnvironment;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Node;
import org.eclipse.uml2.uml.PrimitiveType;
import org.eclipse.uml2.uml.Signal;
import org.eclipse.uml2.uml.StateMachine;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UseCase;
import org.eclipse.uml2.uml.edit.providers.AcceptEventActionItemProvider;
import org.eclipse.uml2.uml.edit.providers.ActivityItemProvider;
import org.eclipse.uml2.uml.edit.providers.ActivityPartitionItemProvider;
import org.eclipse.uml2.uml.edit.providers.ActorItemProvider;
import org.eclipse.uml2.uml.edit.providers.ArtifactItemProvider;
import org.eclipse.uml2.uml.edit.providers.CentralBufferNodeItemProvider;
import org.eclipse.uml2.uml.edit.providers.ClassItemProvider;
import org.eclipse.uml2.uml.edit.providers.CollaborationItemProvider;
import org.eclipse.uml2.uml.edit.providers.CollaborationUseItemProvider;
import org.eclipse.uml2.uml.edit.providers.ComponentItemProvider;
import org.eclipse.uml2.uml.edit.providers.DataStoreNodeItemProvider;
import org.eclipse.uml2.uml.edit.providers.DataTypeItemProvider;
import org.eclipse.uml2.uml.edit.providers.DeploymentSpecificationItemProvider;
import org.eclipse.uml2.uml.edit.providers.DeviceItemProvider;
import org.eclipse.uml2.uml.edit.providers.ElementItemProvider;
import org.eclipse.uml2.uml.edit.providers.EnumerationItemProvider;
import org.eclipse.uml2.uml.edit.providers.ExecutionEnvironmentItemProvider;
import org.eclipse.uml2.uml.edit.providers.InstanceSpecificationItemProvider;
import org.eclipse.uml2.uml.edit.providers.InterfaceItemProvider;
import org.eclipse.uml2.uml.edit.providers.NodeItemProvider;
import org.eclipse.uml2.uml.edit.providers.OpaqueActionItemProvider;
import org.eclipse.uml2.uml.edit.providers.PrimitiveTypeItemProvider;
import org.eclipse.uml2.uml.edit.providers.PropertyItemProvider;
import org.eclipse.uml2.uml.edit.providers.SendSignalActionItemProvider;
import org.eclipse.uml2.uml.edit.providers.SignalItemProvider;
import org.eclipse.uml2.uml.edit.providers.StateItemProvider;
import org.eclipse.uml2.uml.edit.providers.StateMachineItemProvider;
import org.eclipse.uml2.uml.edit.providers.StructuredActivityNodeItemProvider;
import org.eclipse.uml2.uml.edit.providers.UMLItemProviderAdapterFactory;
import org.eclipse.uml2.uml.edit.providers.UseCaseItemProvider;
import org.eclipse.uml2.uml.internal.impl.ActorImpl;

/**
 * Creates the figures for the diagram edit models and applies their
 * styling.  This factory allows the main styling properties to be set
 * and edited.
 */
public class FigureFactory
implements FigureStyleFactory {
	/**
	 * Holds the four palette slots behind the colour accessors below: text maps to primary, fill
	 * to highlight, border to accent and shadow to success. The visibility colour getters read the
	 * same slots, so the setters here and those getters share state.
	 */
	public ColorStyle colorPalette = new ColorStyle();

	/**
	 * Starts from the static defaults: header bold 10, name bold italic 10, attribute regular 8
	 * and operation italic 8. Referring to static fields declared further down is legal because
	 * static fields are set when the class is initialised, before any instance exists. Each setter
	 * replaces the FontInfo object, and the matching getter looks up the SWT Font from it on every
	 * call.
	 */
	public FontInfo headerFontInfo = boldFont,
			nameFontInfo = boldItalicFont,
			attributeFontInfo = regularFont,
			operationFontInfo = italicFont;
	
	/**
	 * Fixed Arial faces used as defaults. smallFont also backs getTitleFont, which
	 * applyInstanceStyle uses for the lifeline title font.
	 */
	public static final FontInfo smallFont = new FontInfo("Arial", 7, SWT.NORMAL);
	public static final FontInfo regularFont = new FontInfo("Arial", 8, SWT.NORMAL);
	public static final FontInfo boldFont = new FontInfo("Arial",10, SWT.BOLD);
	public static final FontInfo italicFont = new FontInfo("Arial", 8, SWT.ITALIC);
	public static final FontInfo boldItalicFont = new FontInfo("Arial",10, SWT.BOLD | SWT.ITALIC);

	/**
	 * One adapter factory shared by every FigureFactory instance. Each icon lookup builds a fresh
	 * item provider around it and hands that provider to loadProviderImage.
	 */
	public static final UMLItemProviderAdapterFactory itemProviderFactory = new UMLItemProviderAdapterFactory();

	/**
	 * Returns the palette object itself, so changes made through it are seen by every colour
	 * getter in this class.
	 */
	public ColorStyle getStyleSettings() {
		return colorPalette;
	}

	public void setTextColor(Color color) {
		colorPalette.setPrimaryColor(color);
	}

	public Color getTextColor() {
		return colorPalette.getPrimaryColor();
	}

	/**
	 * Sets headerFontInfo, which getTextFont and getTextFontInfo read. Figures styled earlier keep
	 * the Font they were given until they are styled again.
	 */
	public void setHeaderFontInfo(String face, int size, int style) {
		headerFontInfo = new FontInfo(face, size, style);
	}

	/**
	 * Resolves the current header FontInfo through SystemResourcesManager on each call, so a
	 * changed setting takes effect at the next styling pass.
	 */
	public Font getTextFont() {
		return SystemResourcesManager.getFont(headerFontInfo);
	}

	public FontInfo getTextFontInfo() {
		return headerFontInfo;
	}

	/**
	 * Sets nameFontInfo, which getNameFont serves. populateClassifierLabel uses that font for the
	 * name of static classifiers.
	 */
	public void setNameFontInfo(String face, int size, int style) {
		nameFontInfo = new FontInfo(face, size, style);
	}
	
	public Font getNameFont() {
		return SystemResourcesManager.getFont(nameFontInfo);
	}

	public FontInfo getNameFontInfo() {
		return nameFontInfo;
	}
	
	/**
	 * The highlight slot is also what getPrivateColor returns, so a new fill colour changes the
	 * private visibility colour too.
	 */
	public void setFillColor(Color color) {
		colorPalette.setHighlightColor(color);
	}
	
	public Color getFillColor() {
		return colorPalette.getHighlightColor();
	}
	
	/**
	 * The accent slot doubles as the protected visibility colour.
	 */
	public void setBorderColor(Color color) {
		colorPalette.setAccentColor(color);
	}

	public Color getBorderColor() {
		return colorPalette.getAccentColor();
	}

	/**
	 * The success slot doubles as the public visibility colour.
	 */
	public void setShadowColor(Color color) {
		colorPalette.setSuccessColor(color);
	}

	public Color getShadowColor() {
		return colorPalette.getSuccessColor();
	}

	/**
	 * Sets attributeFontInfo, which getLabelFont serves. That is the fallback font of most apply
	 * methods when the model has no font of its own.
	 */
	public void setAttributeFontInfo(String face, int size, int style) {
		attributeFontInfo = new FontInfo(face, size, style);
	}

	public Font getLabelFont() {
		return SystemResourcesManager.getFont(attributeFontInfo);
	}

	public FontInfo getLabelFontInfo() {
		return attributeFontInfo;
	}

	/**
	 * Sets operationFontInfo, which getOperationFont serves. Static members and static use cases
	 * are drawn in that font whatever font their model carries.
	 */
	public void setOperationFontInfo(String face, int size, int style) {
		operationFontInfo = new FontInfo(face, size, style);
	}

	public Font getOperationFont() {
		return SystemResourcesManager.getFont(operationFontInfo);
	}

	public FontInfo getHeaderFontInfo() {
		return operationFontInfo;
	}

	public int getStyleVersion() {
		return 0;
	}

	/**
	 * The palette colours that UML2ColorProvider gives each visibility: primary by default,
	 * success for public, accent for protected and highlight for private.
	 */
	public Color getDefaultColor() {
		return colorPalette.getPrimaryColor();
	}

	public Color getPublicColor() {
		return colorPalette.getSuccessColor();
	}

	public Color getProtectedColor() {
		return colorPalette.getAccentColor();
	}

	public Color getPrivateColor() {
		return colorPalette.getHighlightColor();
	}

	/**
	 * Fixed small font, independent of the editable font settings above.
	 */
	public Font getTitleFont() {
		return SystemResourcesManager.getFont(smallFont);
	}

	public IFigure createAbstractActivationFigure(AbstractActivationEditModel model) {
		// The model's nesting level is passed to the constructor; applyAbstractActivationStyle
		// does not read it again. A fresh XYLayout is made for each figure instead of a shared
		// instance.
		GradientBarFigure figure = new GradientBarFigure(model.getNestingLevel());
		
		figure.setLayoutManager(new XYLayout());
		applyAbstractActivationStyle(figure, model);
		
		return figure;
	}

	public IFigure createActivityFigure(ActivityEditModel model) {
		// The icon comes from the state item provider. When found, it is wrapped in a FlowAdapter
		// holding an ImageFigure and handed to the constructor. A null image, for a model without
		// a UML element or with a provider image that is not composed, gives a figure without that
		// icon. applyActivityStyle later sets a second icon from the opaque action provider.
		Image iconImage = loadProviderImage(new StateItemProvider(itemProviderFactory), model);

		ShadowedLabelFigure figure;
		if (iconImage != null) {
			FlowAdapter adapter = new FlowAdapter();
			adapter.add(new org.eclipse.draw2d.ImageFigure(iconImage));
			figure = new ShadowedLabelFigure(adapter);
		} else {
			figure = new ShadowedLabelFigure();
		}
		// LabelledFigureLayout.INSTANCE is one shared layout object used by many figure kinds in
		// this class.
		figure.setLayoutManager(LabelledFigureLayout.INSTANCE);
		applyActivityStyle(figure, model);
		
		return figure;
	}

	public IFigure createUseCaseActorFigure(UseCaseActorEditModel model) {
		ComponentShape figure = new ComponentShape();
		figure.setLayoutManager(LabelledFigureLayout.INSTANCE);
		applyUseCaseActorStyle(figure, model);
		
		return figure;
	}

	public IFigure createCollaborationActorFigure(CollaborationActorEditModel model) {
		HeaderFigure figure = new HeaderFigure();
		
		figure.setLayoutManager(LabelledFigureLayout.INSTANCE);

		applyCollaborationActorStyle(figure,model);
		
		return figure;
	}

	public IFigure createCollaborationActorLabelFigure(CollaborationActorEditModel model) {
		ComponentShape figure = new ComponentShape();
		figure.setLayoutManager(LabelledFigureLayout.INSTANCE);	
		
		applyCollaborationActorFigure(figure, model);		
		
		return figure;
	}
	
	public ActorFigure createActorStyle(ActorEditModel model) {
		// The actor name goes to the constructor and is set again by applyActorStyle, so restyling
		// refreshes it.
		ActorFigure figure = new ActorFigure(model.getItemName());
		figure.setLayoutManager(FreeXYLayout.INSTANCE);
		applyActorStyle(figure, model);
		
		return figure;
	}

	public IFigure createComponentActorFigure(ComponentActorEditModel model) {
		ComponentShape figure = new ComponentShape();
		figure.setLayoutManager(LabelledFigureLayout.INSTANCE);
		applyComponentActorFigure(figure, model);		

		return figure;
	}
	
	public IFigure createArtifactFigure(ArtifactEditModel model) {
		IconLabelFigure figure = new IconLabelFigure();
		figure.setLayoutManager(FreeXYLayout.INSTANCE);
		applyArtifactStyle(figure, model);
		
		return figure;
	}

	public IFigure createPortFigure(PortEditModel model) {
		ShadowedShapeFigure figure = new ShadowedShapeFigure();
		figure.setLayoutManager(new XYLayout());
		applyPortStyle(figure, model);
		
		return figure;
	}

	final public NodeContentFigure createAttributeStyle(AttributeEditModel model) {
		
		NodeContentFigure figure = createAttributeBox(model);
		applyAttributeStyle(figure, model);
		// The size is set only after styling, so the preferred size reflects the text and font the
		// apply step put into the property compartment.
		figure.setSize(figure.getPreferredSize());
		
		return figure;
	}
	
	public IFigure createBoundaryFigure(BoundaryEditModel model) {
		ProvidedInterfaceFigure figure = new ProvidedInterfaceFigure();
		figure.setLayoutManager(LabelledFigureLayout.INSTANCE);
		applyBoundaryStyle(figure, model);
		
		return figure;
	}

	public IFigure createColumnFigure(ColumnEditModel model) {
		LabeledFigure4 figure = new LabeledFigure4();
		figure.setLayoutManager(DatabaseColumnLayout.INSTANCE);
		applyColumnStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createComponentFigure(ComponentEditModel model) {
		NameCompartmentFigure figure = new NameCompartmentFigure();
		figure.setLayoutManager(FreeXYLayout.INSTANCE);
		applyComponentStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createComponentLabelFigure(ComponentEditModel model) {
		ComponentFigure figure = new ComponentFigure();
		figure.setLayoutManager(FreeXYLayout.INSTANCE);
		applyComponentLabelStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createCollaborationUseFigure(CollaborationUseEditModel model) {
		CollaborationFigure figure = new CollaborationFigure();
		figure.setLayoutManager(FreeXYLayout.INSTANCE);
		applyCollaborationUseStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createOwnedAttributeFigure(OwnedAttributeEditModel model) {
		AttributeFigure figure = new AttributeFigure(model);
		figure.setLayoutManager(FreeXYLayout.INSTANCE);
		applyOwnedAttributeStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createCollaborationFigure(CollaborationEditModel model) {
		ClassifierFigure3 figure = new ClassifierFigure3();
		figure.setLayoutManager(FreeXYLayout.INSTANCE);
		applyCollaborationStyle(figure, model);
		
		return figure;
	}

	public IFigure createSequenceReturnFigure(SequenceReturnEditModel model) {
		// One size value drives both the figure and the model's preferred size, so figure and
		// model both start at 11 by 11.
		int size = 11;
		SequenceReturnFigure figure = new SequenceReturnFigure(size);
		model.setPreferredSize(new Dimension(size, size));
		// The model background is set to charcoal before styling because applySequenceReturnStyle
		// copies the model background into the figure's foreground colour.
		model.setBackgroundRGB(ColorManager.charcoal.getRGB());
		figure.setLayoutManager(FreeXYLayout.INSTANCE);
		applySequenceReturnStyle(figure, model);
		
		return figure;
	}
	
	public void applySequenceReturnStyle(SequenceReturnFigure figure, SequenceReturnEditModel model) {
		if (model == null || model.getParent() == null ) return;
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		// positionNotationFigure passes no size, so the 11 by 11 preferred size set at creation is
		// used as it is rather than merged with the figure's own size.
		positionNotationFigure(figure, model);	
	}
	
	public IFigure createControllerFigure(ControllerEditModel model) {
		CircleShape figure = new CircleShape();
		figure.setLayoutManager(LabelledFigureLayout.INSTANCE);
		applyControllerStyle(figure, model);
		
		return figure;
	}

	public IFigure createDecisionFigure(DecisionEditModel model) {
		DiamondFigure figure = new DiamondFigure();
		figure.setLayoutManager(LabelledFigureLayout.INSTANCE);
		applyDecisionStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createEndFigure(EndEditModel model) {
		FinalNodeFigure figure = new FinalNodeFigure();
		figure.setLayoutManager(LabelledFigureLayout.INSTANCE);
		applyEndStyle(figure, model);
		 
		return figure;
	}
	
	public IFigure createFlowFinalFigure(FlowFinalEditModel model) {
		FlowFinalFigure figure = new FlowFinalFigure();
		figure.setLayoutManager(LabelledFigureLayout.INSTANCE);
		applyFlowFinalStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createTerminateFigure(TerminateEditModel model) {
		CloseButtonFigure figure = new CloseButtonFigure();
		figure.setLayoutManager(LabelledFigureLayout.INSTANCE);
		applyTerminateStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createEntryPointFigure(EntryPointEditModel model) {
		FinalNodeFigure figure = new FinalNodeFigure();
		figure.setLayoutManager(LabelledFigureLayout.INSTANCE);
		applyEntryPointStyle(figure, model);
		
		return figure;
	}

	public IFigure createCentralBufferFigure(CentralBufferEditModel model) {
		NameLabelFigure2 figure = new NameLabelFigure2();
		figure.setLayoutManager(CentralBufferFigureLayout.INSTANCE);
		applyCentralBufferStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createEntityFigure(EntityEditModel model) {
		CircleFigure figure = new CircleFigure();
		figure.setLayoutManager(LabelledFigureLayout.INSTANCE);
		applyEntityStyle(figure, model);
		
		return figure;
	}
	
	final public EnumerationFigure createEnumerationStyle(EnumerationEditModel model) {
		// The status goes to the constructor. populateClassifierFigure must run before
		// applyEnumerationStyle, which casts the header added by the former to NodeContentFigure.
		EnumerationFigure figure = new EnumerationFigure(model.getStatus());
		
		populateClassifierFigure(figure, model);
		applyEnumerationStyle(figure, model);
		
		return figure;
	}

	final public NodeContentFigure createEnumerationLiteralFigure(EnumerationLiteralEditModel model) {
		
		NodeContentFigure figure = createEnumerationLiteralBox(model);
		applyEnumerationLiteralStyle(figure, model);
		figure.setSize(figure.getPreferredSize());
		
		return figure;
	}
	
	public IFigure createForeignKeyFigure(ForeignKeyEditModel model) {
		// The title is given at construction and set again through setLabelText by
		// applyForeignKeyStyle.
		ShadowedTitleFigure figure = new ShadowedTitleFigure(model.getTitle());
		
		figure.setLayoutManager(DatabaseIndexLayout.INSTANCE);
		applyForeignKeyStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createForeignKeyColumnFigure(ForeignKeyColumnEditModel model) {
		LabeledFigure figure = new LabeledFigure();

		figure.setLayoutManager(DatabaseIndexColumnLayout.INSTANCE);
		// Colours are set before the guarded apply method, so even a model without a parent gets
		// them.
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		applyForeignKeyColumnStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createForkJoinFigure(ForkJoinEditModel model) {
		// Unlike most figures here, fork and join bars get no layout manager.
		ForkJoinFigure figure = new ForkJoinFigure();

		applyForkJoinStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createFrameFigure(FrameEditModel model) {
		CombinedFragmentFigure figure = new CombinedFragmentFigure();
		
		figure.setLayoutManager(FrameLayout.instance);
		applyFrameStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createFrameCompartmentFigure(FrameCompartmentEditModel model) {
		TextShape figure = new TextShape();

		// Only the layout is set here. Text, bounds and colours are given by
		// applyFrameCompartmentStyle.
		figure.setLayoutManager(FreeBoxLayout.INSTANCE);
		
		return figure;
	}
	
	public IFigure createHistoryFigure(HistoryEditModel model) {
		// No layout manager is set. applyHistoryStyle has no null-model check, so the model must
		// exist.
		CircleLabelFigure figure = new CircleLabelFigure();
		applyHistoryStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createIndexFigure(IndexEditModel model) {
		ShadowedTitleFigure figure = new ShadowedTitleFigure(model.getTitle());
		figure.setLayoutManager(DatabaseIndexLayout.INSTANCE);
		applyIndexStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createIndexColumnFigure(IndexColumnEditModel model) {
		LabeledFigure figure = new LabeledFigure();
		figure.setLayoutManager(DatabaseIndexColumnLayout.INSTANCE);
		// As for foreign key columns, colours are applied here before the guarded style method.
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		applyIndexColumnStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createActivityInstanceFigure(ActivityInstanceEditModel model) {
		NameLabelFigure3 figure = new NameLabelFigure3();
		applyActivityInstanceStyle(figure, model);
		
		return figure;
	}

	public SequenceLifelineFigure createInstanceFigure(InstanceEditModel model) {
		SequenceLifelineFigure figure = new SequenceLifelineFigure(model.getItemName());
		figure.setLayoutManager(SequenceItemDestructionLayout.INSTANCE);
		applyInstanceStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createComponentInterfaceFigure(ComponentInterfaceEditModel model) {
		EmptyDiagramEditModel figure = new EmptyDiagramEditModel();
		figure.setLayoutManager(FreeXYLayout.INSTANCE);
		// applyComponentInterfaceStyle fixes both the figure size and the model's preferred size
		// to the figure's preferred size.
		applyComponentInterfaceStyle(figure, model);
		
		return figure;
	}
	
	final public NodeContentFigure createMethodStyle(MethodEditModel model) {
		
		NodeContentFigure figure = createMethodBox(model);
		applyMethodStyle(figure, model);
		figure.setSize(figure.getPreferredSize());
		
		return figure;
	}

	public IFigure createNodeFigure(NodeEditModel model) {
		NamedElementFigure figure = new NamedElementFigure();

		// Node figures take the border-constrained layout from the runtime that RouterFactory
		// returns for this model, not a shared instance.
		figure.setLayoutManager(getAdvancedBorderLayout(model));
		applyNodeStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createNodeLabelFigure(NodeEditModel model) {
		GradientTitleFigure figure = new GradientTitleFigure();
		figure.setLayoutManager(getAdvancedBorderLayout(model));
		applyNodeLabelStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createCollaborationInstanceFigure(CollaborationInstanceEditModel model) {

		NameLabelFigure figure = new NameLabelFigure();
		
		applyCollaborationInstanceStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createObjectInstanceFigure(ObjectInstanceEditModel model) {

		DeviceFigure figure = new DeviceFigure();
		
		applyObjectInstanceStyle(figure, model);
		
		return figure;
	}
	
	final public ClassifierHeaderFigure createPackageStyle(PackageEditModel model) {
		
		// The package status goes to the constructor. applyPackageStyle may replace it with the
		// UML tag found on the model.
		ClassifierHeaderFigure figure = new ClassifierHeaderFigure(model.getStatus());
		
        // Two plain labels are added in this order: the first shows the stereotype line and the
        // second the display name. applyPackageStyle casts entries 0 and 1 of getChildFigures() to
        // Label, so children added before them would break styling.
        IFigure intermediary = new Label();
        IFigure icon = new Label();
        figure.add(intermediary);
        figure.add(icon);
        
        figure.setSections(new IFigure[] {intermediary, icon});
		
		applyPackageStyle(figure, model);
		// The layout is attached after styling and built around this model. The LayoutAnimator
		// listener animates later relayouts of the package.
		figure.setLayoutManager(new PackageLayout(model));
	    figure.addLayoutListener(LayoutAnimator.getDefault());
		
		return figure;
	}

	public IntegerHolder createClassStyle(ClassEditModel model) {
		
		// populateClassifierFigure adds the header that applyClassStyle later fills, so these two
		// calls must stay in this order.
		IntegerHolder figure = new IntegerHolder(model.getStatus());
		populateClassifierFigure(figure, model);
		applyClassStyle(figure, model);
		
		return figure;
	}
	
	public NoteFigure createClassNameStyle(ClassEditModel model) {
		NoteFigure figure = new NoteFigure();
		figure.setLayoutManager(FreeXYLayout.INSTANCE);
		applyClassNameStyle(figure, model);
		
		return figure;
	}

	public void applyClassNameStyle(NoteFigure figure, ClassEditModel model) {
		// A bold 8 point Arial font is the fallback when the model has no font. A null title
		// leaves any earlier text in place.
		figure.setFont(getFontOrDefault(model,SystemResourcesManager.getFont(new FontInfo("Arial",8, SWT.BOLD))));
		String s = model.getTitle();
		if (s != null) figure.setText(s);
		
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		positionNotationFigure(figure, model);
	}
		
	public IFigure createInterfaceFigure(InterfaceEditModel model) {
		// The figure shape depends on the kind. CLASSIFIER gets a full classifier box. A provided
		// or required interface inside a composite structure diagram gets a padded symbol, and
		// every other case gets a plain symbol.
		if (model.getKind() == InterfaceKind.CLASSIFIER) {
			LevelSetting figure = new LevelSetting(model.getStatus());
			
			populateClassifierFigure(figure, model);
			
			applyInterfaceFigure(figure, model);
			
			return figure;
			
		} else if (model.getKind() == InterfaceKind.PROVIDER ||
				model.getKind() == InterfaceKind.REQUIRED ) {
			// Inside composite structure diagrams the model gets a charcoal foreground, and the
			// padding is picked by kind: defaultInset for a provided interface, defaultPadding for
			// a required one.
			if (model.getContainer() instanceof CompositeStructureDiagramEditModel) {
				model.setForeground(ColorManager.charcoal.getRGB());
				int padding = (model.getKind()==InterfaceKind.PROVIDER)?
						InterfaceFigure.defaultInset :
						InterfaceFigure.defaultPadding;
				InterfaceFigure figure = new InterfaceFigure(padding, false);
				
				populateInterfaceBody(figure, model);
				// populateInterfaceBody stores the size before resizeToPreferred runs, so the size
				// is stored again below, after the resize.
				figure.resizeToPreferred();
				
				// A set abstract flag is used up here. It is cleared and the preferred size is
				// left unchanged for this call; otherwise the resized figure size becomes the
				// model's preferred size.
				if (model.isAbstract()) model.setAbstract(false);
				else model.setPreferredSize(figure.getSize());
				
				return figure;
			}
		}
		
		// Fallback for every other kind, including provided or required interfaces outside
		// composite structure diagrams; the size handling is the same.
		InterfaceFigure figure = new InterfaceFigure(false);
		
		populateInterfaceBody(figure, model);
		figure.resizeToPreferred();
		
		if (model.isAbstract()) model.setAbstract(false);
		else model.setPreferredSize(figure.getSize());
		
		return figure;
	}

	public FoldedNoteFigure createNotepadStyle(NotepadEditModel model) {
		// The text goes into the constructor and is set again by applyNotepadStyle, so restyling
		// picks up edited text.
		FoldedNoteFigure figure = new FoldedNoteFigure(model.getText());
		
		applyNotepadStyle(figure, model);
		
		return figure;
	}

	public NamedElementImpl createCommentStyle(CommentEditModel model) {
		NamedElementImpl figure = new NamedElementImpl(model.getText());
		
		applyCommentStyle(figure, model);
		
		return figure;
	}

	public ConstraintTextFigure createConstraintStyle(ConstraintEditModel model) {
		ConstraintTextFigure figure = new ConstraintTextFigure(model.getText());
		
		applyConstraintStyle(figure, model);
		
		return figure;
	}
	
	public JavaDocFigure createJavaDocNoteStyle(JavaDocNoteEditModel model) {
		JavaDocFigure figure = new JavaDocFigure(model.getText());
		
		applyJavaDocNoteStyle(figure, model);
		
		return figure;
	}

	public IFigure createPartitionFigure(PartitionEditModel model) {
		PartitionFigure figure = new PartitionFigure();
		figure.setLayoutManager(FreeBoxLayout.INSTANCE);
		applyPartitionStyle(figure, model);
		return figure;
	}

	public IFigure createPrimaryKeyFigure(PrimaryKeyEditModel model) {
		ShadowedTitleFigure figure = new ShadowedTitleFigure(model.getTitle());

		figure.setLayoutManager(DatabaseIndexLayout.INSTANCE);
		applyPrimaryKeyStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createPrimaryKeyColumnFigure(PrimaryKeyColumnEditModel model) {
		LabeledFigure figure = new LabeledFigure();

		figure.setLayoutManager(DatabaseIndexColumnLayout.INSTANCE);
		applyPrimaryKeyColumnStyle(figure, model);
		
		return figure;
	}
	
	public PrimitiveTypeFigure createPrimitiveTypeFigure(PrimitiveTypeEditModel model) {
		// The status goes to the constructor. populateClassifierFigure builds the header that
		// applyPrimitiveTypeFigure then fills.
		PrimitiveTypeFigure figure = new PrimitiveTypeFigure(model.getStatus());
		
		populateClassifierFigure(figure, model);
		applyPrimitiveTypeFigure(figure, model);
		
		return figure;
	}

	public IFigure createProfileMetaClassFigure(ProfileMetaClassEditModel model) {
		// The label font goes to the constructor and the text font to the figure. RowLayout(3, 3)
		// is a new instance per figure. Colours are set here, and applyProfileMetaClassStyle sets
		// them again.
		ClassFigure figure = new ClassFigure(getLabelFont());
		figure.setLayoutManager(new RowLayout(3, 3));
		figure.setFont(getTextFont());
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		applyProfileMetaClassStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createProfileStereotypeFigure(ProfileStereotypeEditModel model) {
		StereotypeFigure figure = new StereotypeFigure(getLabelFont());
		figure.setLayoutManager(StereotypeLayout.INSTANCE);
		figure.setFont(getTextFont());
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		applyProfileStereotypeStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createProfileStereotypeAttributeFigure(ProfileStereotypeAttributeEditModel model) {
		LifelineFigure figure = new LifelineFigure();
		figure.setLayoutManager(StereotypeAttributeLayout.INSTANCE);
		figure.setFont(getLabelFont());
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());

		applyProfileStereotypeAttributeStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createQualifierAttributeFigure(QualifierAttributeEditModel model) {
		ShadowFigure figure = new ShadowFigure();	
		// The location is taken from the model's centre before the layout exists.
		// applyQualifierAttributeStyle positions the figure again.
		figure.setLocation(model.getCenter2());
		figure.setLayoutManager(ContainerLayout.INSTANCE);

		applyQualifierAttributeStyle(figure, model);
		
		return figure;
	}
	
	public CaptionFigure createResourceLinkStyle(ResourceLinkEditModel model) {
		CaptionFigure figure = new CaptionFigure(model.getTitle());
		
		applyResourceLinkStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createSignalInFigure(SignalInEditModel model) {
		ArrowLabelFigure figure = new ArrowLabelFigure();
		figure.setLayoutManager(LabelledFigureLayout.INSTANCE);
		applySignalInStyle(figure, model);
		return figure;
	}

	public IFigure createSignalOutFigure(SignalOutEditModel model) {
		LabelShapeFigure figure = new LabelShapeFigure();
		figure.setLayoutManager(LabelledFigureLayout.INSTANCE);
		applySignalOutStyle(figure, model);
		return figure;
	}
	
	public IFigure createAcceptEventFigure(AcceptEventEditModel model) {
		ShapeLabelFigure figure = new ShapeLabelFigure();
		figure.setLayoutManager(LabelledFigureLayout.INSTANCE);
		applyAcceptEventStyle(figure, model);
		return figure;
	}
	
	public IFigure createStartFigure(StartEditModel model) {
		GradientCircleFigure figure = new GradientCircleFigure();
		figure.setLayoutManager(LabelledFigureLayout.INSTANCE);
		applyStartStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createChoicePointFigure(ChoicePointEditModel model) {
		PlaceholderAdapter figure = new PlaceholderAdapter();
		figure.setLayoutManager(LabelledFigureLayout.INSTANCE);
		applyChoicePointStyle(figure, model);
		
		return figure;
	}

	public IFigure createStateFigure(StateEditModel model) {
		// Icon handling is the same as for activities, using the state item provider. A new
		// StateLayout is made for each state figure.
		Image iconImage = loadProviderImage(new StateItemProvider(itemProviderFactory), model);

		ClassifierFigure2 figure;
		if (iconImage != null) {
			FlowAdapter adapter = new FlowAdapter();
			adapter.add(new org.eclipse.draw2d.ImageFigure(iconImage));
			figure = new ClassifierFigure2(adapter);
		} else {
			figure = new ClassifierFigure2();
		}
	
		figure.setLayoutManager(new StateLayout());
		applyStateStyle(figure, model);

		return figure;
	}

	public IFigure createStructuredActivityFigure(StructuredActivityEditModel model) {
		StereotypedLabelFigure figure = new StereotypedLabelFigure();
		
		figure.setLayoutManager(new StateLayout());
		applyStructuredActivityStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createActivityActivityFigure(ActivityActivityEditModel model) {
		GradientTitleFigure2 figure = new GradientTitleFigure2();
		
		figure.setLayoutManager(new StateLayout());
		applyActivityActivityStyle(figure, model);

		return figure;
	}
	
	// Load the EMF ComposedImages.
	//
	public Image loadProviderImage(ElementItemProvider provider, SchemaEditModel model) {
	    // Returns null when the delegate has no UML element or when the provider's image is not a
	    // ComposedImage; callers pass the result straight to setIcon or setIcon2. The delegate
	    // itself must not be null. A composed image is turned into an SWT Image by
	    // ExtendedImageRegistry.
	    Image image = null;
	    
	    if (model.getDelegate().getUmlElement() != null) {
	    	Object composedImage = provider.getImage(model.getDelegate().getUmlElement());

    	    if (composedImage instanceof ComposedImage) {
    	    	image = ExtendedImageRegistry.getInstance().getImage(composedImage);
    	    }
	    }
	    
	    return image;
	}
	
	public IFigure createSystemFigure(SystemEditModel model) {
		ShadowedLabelFigure2 figure = new ShadowedLabelFigure2();
		// Systems, data types, deployment specifications and every event kind below take the
		// runtime border layout for their model.
		figure.setLayoutManager(getAdvancedBorderLayout(model));
			
		applySystemStyle(figure, model);
	
		return figure;
	}

	public IFigure createDataTypeFigure(DataTypeEditModel model) {
		// One HeaderedNodeFigure class serves data types, deployment specifications and all event
		// kinds. The matching apply method sets the fixed stereotype text and icon that tell them
		// apart.
		HeaderedNodeFigure figure = new HeaderedNodeFigure();
		figure.setLayoutManager(getAdvancedBorderLayout(model));
		
		applyDataTypeStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createDeploymentSpecificationFigure(DeploymentSpecificationEditModel model) {
		HeaderedNodeFigure figure = new HeaderedNodeFigure();
		figure.setLayoutManager(getAdvancedBorderLayout(model));
		
		applyDeploymentSpecificationStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createAnyReceiveEventFigure(AnyReceiveEventEditModel model) {
		HeaderedNodeFigure figure = new HeaderedNodeFigure();
		figure.setLayoutManager(getAdvancedBorderLayout(model));
		
		applyAnyReceiveEventStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createCallEventFigure(CallEventEditModel model) {
		HeaderedNodeFigure figure = new HeaderedNodeFigure();
		figure.setLayoutManager(getAdvancedBorderLayout(model));
		
		applyCallEventStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createChangeEventFigure(ChangeEventEditModel model) {
		HeaderedNodeFigure figure = new HeaderedNodeFigure();
		figure.setLayoutManager(getAdvancedBorderLayout(model));
		
		applyChangeEventStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createCreationEventFigure(CreationEventEditModel model) {
		HeaderedNodeFigure figure = new HeaderedNodeFigure();
		figure.setLayoutManager(getAdvancedBorderLayout(model));
		
		applyCreationEventStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createExecutionEventFigure(ExecutionEventEditModel model) {
		HeaderedNodeFigure figure = new HeaderedNodeFigure();
		figure.setLayoutManager(getAdvancedBorderLayout(model));
		
		applyExecutionEventStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createReceiveOperationEventFigure(ReceiveOperationEventEditModel model) {
		HeaderedNodeFigure figure = new HeaderedNodeFigure();
		figure.setLayoutManager(getAdvancedBorderLayout(model));
		
		applyReceiveOperationEventStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createReceiveSignalEventFigure(ReceiveSignalEventEditModel model) {
		HeaderedNodeFigure figure = new HeaderedNodeFigure();
		figure.setLayoutManager(getAdvancedBorderLayout(model));
		
		applyReceiveSignalEventStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createSendOperationEventFigure(SendOperationEventEditModel model) {
		HeaderedNodeFigure figure = new HeaderedNodeFigure();
		figure.setLayoutManager(getAdvancedBorderLayout(model));
		
		applySendOperationEventStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createSendSignalEventFigure(SendSignalEventEditModel model) {
		HeaderedNodeFigure figure = new HeaderedNodeFigure();
		figure.setLayoutManager(getAdvancedBorderLayout(model));
		
		applySendSignalEventStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createSignalEventFigure(SignalEventEditModel model) {
		HeaderedNodeFigure figure = new HeaderedNodeFigure();
		figure.setLayoutManager(getAdvancedBorderLayout(model));
		
		applySignalEventStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createTimeEventFigure(TimeEventEditModel model) {
		HeaderedNodeFigure figure = new HeaderedNodeFigure();
		figure.setLayoutManager(getAdvancedBorderLayout(model));
		
		applyTimeEventStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createDestructionEventFigure(DestructionEventEditModel model) {
		HeaderedNodeFigure figure = new HeaderedNodeFigure();
		figure.setLayoutManager(getAdvancedBorderLayout(model));
		
		applyDestructionEventStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createTableFigure(TableEditModel model) {
		LabelFigure figure = new LabelFigure(model.getTitle());

		figure.setLayoutManager(DatabaseTableLayout.INSTANCE);
		applyTableStyle(figure, model);
		
		return figure;
	}
	
	public IFigure createUseCaseFigure(UseCaseEditModel model) {
		ExtensionPointsFigure figure = new ExtensionPointsFigure();
		figure.setLayoutManager(UseCaseFigureLayout.INSTANCE);
		applyUseCaseStyle(figure, model);
		
		return figure;
	}

	
	// Apply the style based on the current settings.
	
	public void applyAbstractActivationStyle(GradientBarFigure figure, AbstractActivationEditModel model) {
		// A null model, or one with no parent, leaves the figure exactly as created. Most
		// apply methods below start with the same check.
		if (model == null || model.getParent() == null ) return;
		
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		positionNotationFigure(figure, model);
	}
	
	public void applyActivityStyle(ShadowedLabelFigure figure, ActivityEditModel model) {	
		if (model == null || model.getParent() == null ) return;
		
		// Same fallback as getFontOrDefault, written inline: the model's font, else the label
		// font.
		Font font = model.getFont();
		if(font == null) font = getLabelFont();
		figure.setFont(font);
		figure.setHeaderText(model.getItemName());
			
		// The comment holds the stereotype list. formatStereotypes shortens it and
		// Stereotypes.wrap decorates it before it becomes the label; otherwise the label is
		// cleared to null.
		if (model.getComment() != null && model.getComment() != "")
			figure.setLabel( Stereotypes.wrap(formatStereotypes(model.getComment())));
		else
			figure.setLabel(null);
		
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		// A second icon comes from the opaque action item provider, beside the state icon chosen
		// in createActivityFigure.
		figure.setIcon2( loadProviderImage(new OpaqueActionItemProvider(itemProviderFactory), model));
		// Passing the preferred size lets positionFigure grow the model's stored size to fit the
		// header and label just set.
		positionFigure(figure, model, figure.getPreferredSize());
	}

	public void applyCollaborationActorFigure(IFigure figure, CollaborationActorEditModel model) {
		if(model == null || model.getParent() == null ) return;
		
		// The figure must be a ComponentShape, as built by createCollaborationActorLabelFigure;
		// any other figure fails the cast.
		ComponentShape actor = (ComponentShape)figure;
		Font font = model.getFont();
		if(font == null) font = getLabelFont();
		actor.setFont(font);		
 	  	
		actor.setBackgroundColor(model.getForeground());
		actor.setForegroundColor(model.getBackground());

		positionFigure(actor, model, actor.getPreferredSize());
	}
	
	public void applyCollaborationActorStyle(HeaderFigure figure, CollaborationActorEditModel model) {
		if (model == null || model.getParent() == null ) return;
		
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		
		figure.setLabel(model.getItemName());
		
		// A null or empty comment is replaced in the model by "Actor", so later passes and other
		// readers of the model see that value, while the figure shows "composite_Actor". For
		// example, comment "" gives model comment "Actor" and figure stereotype "composite_Actor".
		if (model.getComment() != null && model.getComment().compareTo("") != 0) {
			figure.setStereotype(model.getComment());
		} else {
			model.setComment("Actor");
			figure.setStereotype("composite_Actor");
		}
		
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		// The subsystem icon is shown when the status is CompositeActor_Subsystem or the comment
		// is subsystem, both compared ignoring case. Otherwise an existing icon is removed, and a
		// figure without one is left alone. The default "Actor" set above does not match.
		if ((model.getStatus() != null && model.getStatus().equalsIgnoreCase("CompositeActor_Subsystem")) ||
			(model.getComment() != null && model.getComment().equalsIgnoreCase("subsystem")))
			figure.setIcon2(SystemResourcesManager.getImage(SystemResourcesManager.subsystemIcon));
		else {
			if (figure.getImage() != null) {
				figure.setIcon2((Image)null);
			}
		}

		positionNotationFigure(figure, model);
	}
	
	public void applyUseCaseActorStyle(ComponentShape figure, UseCaseActorEditModel model) {
		if(model == null || model.getParent() == null ) return;

		figure.setFont(getFontOrDefault(model, getLabelFont()));
       	
		if (model.getDelegate() != null && model.getDelegate().getUmlElement() != null) {
			// The model element must be an ActorImpl and the model a UseCaseActorEditModelImpl.
			// The element's current name is copied into item name and title before updateLayout2(), so
			// the shape shows the UML name.
			model.setItemName( ((ActorImpl)model.getDelegate().getUmlElement()).getName());
			model.setTitle( model.getItemName());
			((UseCaseActorEditModelImpl)model).updateLayout2();
		}
 	  	
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());

		positionFigure(figure, model, figure.getPreferredSize());
	}

	
	/**
	 * Formats a comma separated stereotype list for display: qualified names are
	 * reduced to their part after "::" and the "andromda_presentation_" prefix is
	 * stripped.  On failure the given text is returned unchanged.
	 */
	private String formatStereotypes(String comment){
		// Example: "P::Entity,P::Control" splits on commas into two tokens. The first becomes
		// "Entity", and the second becomes "Control" and is appended after ", ", giving "Entity,
		// Control".
		String output ="";
		try{
			String ret [] = comment.split(",");
			
			for(int i = 0; i < ret.length; i++){
				String currentToken = "";
				if (output != ""){
					if(ret[i].indexOf("::")!=-1){
						 String period = "::";
						 // Only the segment after the first "::" is kept, so "A::B::C" gives "B".
						 currentToken = ret[i].split(period)[1];
					}else{
						currentToken = ret[i];
					}
					
					if (currentToken.trim().startsWith("andromda_presentation_"))currentToken = currentToken.substring(23, currentToken.length());
					
					output = output + ", " + currentToken;
				}else{
					
					if(ret[i].indexOf("::")!=-1){
						 String period = "::";
						 output = ret[i].split(period)[1];
					}else{
						output = ret[i];
					}
					if (output.startsWith("andromda_presentation_"))output = output.substring(22, output.length());
				}
			}
		}catch(Exception ex){
			// Any exception returns the input as given. This covers a token such as "A::", whose
			// split has no second element, and a null comment, which comes back as null.
			return comment;
		}
		return output;
	}
	public void applyComponentActorFigure(IFigure figure, ComponentActorEditModel model) {
		
		if(model == null || model.getParent() == null ) return;
		
		// As with collaboration actors, the figure must be a ComponentShape, or the cast fails.
		ComponentShape actor = (ComponentShape)figure;
		Font font = model.getFont();
		if(font == null) font = getLabelFont();
		actor.setFont(font);		
       	
		if (model.getDelegate() != null && model.getDelegate().getUmlElement() != null) {
			// The model element must be an ActorImpl and the model an ActorEditModelImpl. The name
			// is synced into item name and title before updateLayout2().
			model.setItemName( ((ActorImpl)model.getDelegate().getUmlElement()).getName());
			model.setTitle( model.getItemName());
			((ActorEditModelImpl)model).updateLayout2();
		}
 	  	
		actor.setBackgroundColor(model.getForeground());
		actor.setForegroundColor(model.getBackground());

		positionFigure(actor, model, actor.getPreferredSize());
	}
	
	public void applyActorStyle(ActorFigure figure, ActorEditModel model) {
		
		if (model == null || model.getParent()== null ) return;

		// Name and display mode are pushed on every styling pass, so a renamed actor updates
		// without a new figure.
		figure.setActorName(model.getItemName());
		figure.setDisplayMode(model.getDisplayMode());

		Font font = model.getFont();
		if(font == null) font = getLabelFont();
		figure.setFont(font);
	
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		// Actors are placed with positionNotationFigure, which passes no size, so the model's
		// preferred size is used unchanged.
		positionNotationFigure(figure, model);
	}
	
	public void applyArtifactStyle(IconLabelFigure figure, ArtifactEditModel model) {
		
		if (model == null || model.getParent()== null ) return;
		
		Font font = model.getFont();
		if(font == null) font = getLabelFont();
		figure.setFont(font);
	
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		figure.setLabel(model.getItemName());
		// The comment is shown as the stereotype as it is, without Stereotypes.wrap, unlike
		// activities and states.
		figure.setStereotype(model.getComment());
		figure.setIcon2(loadProviderImage(new ArtifactItemProvider(itemProviderFactory), model));
		
		positionFigure(figure, model, figure.getPreferredSize());
	}
	
	public void applyPortStyle(ShadowedShapeFigure figure, PortEditModel model) {
		if (model == null || model.getParent()== null ) return;
		
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		figure.setLocation(model.getCenter2());
		positionFigure(figure, model, figure.getPreferredSize());
	}
	
	public void applyAttributeStyle(NodeContentFigure figure, AttributeEditModel model) {
		figure.setPropertiesExpanded(model.isFinal());
		// The show-constraints preference is read from the model two parents up. That model must
		// be a ClassifierEditModel holding a UMLClassDiagramClassifierPreference. This runs before
		// the null guard in populateMemberFigure, so the model and both parents must already
		// exist.
		figure.setKeywordsVisible(((UMLClassDiagramClassifierPreference)((ClassifierEditModel)model.getParent().getParent()).getPreference()).isShowConstraints());
		if (!populateMemberFigure(figure, model)) return;
		figure.getPropertyCompartment().setText(getAttributeText(model));
		decorateAttributeLabel(figure.getPropertyCompartment(), model);
	}

	
	/**
	 * Shared by attribute and method styling. It returns false, leaving the label text, fonts and
	 * keyword rows as they were, when the model or its parent is missing.
	 */
	private boolean populateMemberFigure(NodeContentFigure figure, MemberEditModel model) {
		if (model == null || model.getParent() == null ) return false;
		
		Label label = figure.getPropertyCompartment();
		
		label.setText(model.getDisplayName());

		// The label gets the model's own font only when the model has one; otherwise the label
		// keeps whatever font it had.
		if (model.getFont() != null)
			label.setFont(model.getFont());
		
		figure.setPropertiesExpanded(model.isFinal());
		
		Font font = null;
		// Static members use the operation font, italic 8 by default, even when the model has a
		// font of its own. Other members use the model font or else the label font. This sets the
		// figure font, separately from the label font above.
		if (model.isStatic()) {
			font = getOperationFont();
		} else {
			font = model.getFont();
			if (font == null) font = getLabelFont();
		}
		
		figure.setFont(font);
		model.getStereotypes();
		
		// Stereotype rows come from the model's applied stereotypes with their values.
		// getStereotypeCompositeList builds them into a tree, which updateContents receives
		// together with the model.
		List<TreeNode2<String>> compositeList =
			getStereotypeCompositeList(model);
		
		figure.updateContents(compositeList, model);
				
		return true;
	}

	public void applyBoundaryStyle(ProvidedInterfaceFigure figure, BoundaryEditModel model) {
		if (model == null || model.getParent()== null ) return;
		
		// The null and parent check is repeated inside populateRobustnessFigure, so boundary,
		// controller and entity share one body.
		populateRobustnessFigure(figure, model);
	}

	public void applyClassStyle(IntegerHolder figure, ClassEditModel model) {
		if (model == null || model.getParent()== null ) return;
		
		populateClassifierFigureWithStereotypes(figure, model);
	}
	
	public void applyColumnStyle(LabeledFigure4 figure, ColumnEditModel model) {
		if (model == null || model.getParent()== null ) return;
		
		// decorateFigure runs first so the icon provider can set the column's icon before text and
		// colours.
		decorateFigure(model, figure);
		figure.setOpaque(true);
		
		figure.setName(model.getTitle());
		String type = model.getType();
		
		String size = model.getLength();
		
		// The length is appended in parentheses when present: type "VARCHAR" with length "40"
		// shows "VARCHAR(40)". A null or empty length shows just the type.
		if (size!= null && (!size.equals(""))) type = type + "(" + size + ")";
		figure.setEndText(type);
		// Columns use the label font whatever font the model holds.
		figure.setFont(getLabelFont());
	
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		positionFigure(figure, model, figure.getPreferredSize());
	}
	
	public void applyComponentStyle(NameCompartmentFigure figure, ComponentEditModel model) {

		if (model == null || model.getParent()== null ) return;

		figure.setFont(getFontOrDefault(model, getLabelFont()));
		
		figure.setLabel(model.getItemName());
		
		// An empty or null comment writes "component" into the model as well as the figure, so the
		// default is stored.
		if (model.getComment() != null && model.getComment().compareTo("") != 0)
			figure.setStereotype(model.getComment());
		else {
			model.setComment("component");
			figure.setStereotype("component");
		}
		
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		figure.setIcon2(loadProviderImage(new ComponentItemProvider(itemProviderFactory), model));
		
		positionNotationFigure(figure, model);
	}
	
	public void applyOwnedAttributeStyle(AttributeFigure figure, OwnedAttributeEditModel model) {

		if (model == null || model.getParent()== null ) return;

		figure.setFont(getFontOrDefault(model, getLabelFont()));
		
		figure.setLabel(model.getItemName());
		// The title is kept in step with the item name each time the attribute is styled.
		model.setTitle( model.getItemName());
		
		figure.setStereotype(model.getComment());
		
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		figure.setIcon2(loadProviderImage(new PropertyItemProvider(itemProviderFactory), model));
		
		positionNotationFigure(figure, model);
	}
	
	public void applyCollaborationUseStyle(CollaborationFigure figure, CollaborationUseEditModel model) {
		
		if (model == null || model.getParent()== null ) return;
		
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		
		// The represented element must be a CollaborationUse; its collaboration type is handed to
		// the figure.
		figure.setCollaboration(((CollaborationUse)model.getRepresentedElement()).getType());
		figure.setLabel(model.getItemName());
		model.setTitle( model.getItemName());
		figure.setStereotype(model.getComment());
		
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		figure.setIcon2(loadProviderImage(new CollaborationUseItemProvider(itemProviderFactory), model));
		
		positionNotationFigure(figure, model);
	}

	public void applyCollaborationStyle(ClassifierFigure3 figure, CollaborationEditModel model) {
	
		if (model == null || model.getParent()== null ) return;

		figure.setFont(getFontOrDefault(model, getLabelFont()));
		
		figure.setLabel(model.getItemName());
		model.setTitle( model.getItemName());
		// A collaboration with child models gets the alternate layout; one without children keeps
		// the default layout.
		figure.setAlternateLayout(!model.getChildren().isEmpty());
		figure.setStereotype(model.getComment());
		
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		figure.setIcon2(loadProviderImage(new CollaborationItemProvider(itemProviderFactory), model));
		
		positionNotationFigure(figure, model);
	}
	
	public void applyComponentLabelStyle(ComponentFigure figure, ComponentEditModel model) {
		
		if (model == null || model.getParent()== null ) return;
		
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		
		// A null comment leaves the stereotype from an earlier pass in place rather than clearing
		// it.
		if (model.getComment() != null) 
		figure.setStereotype(model.getComment());
		
		figure.setTitle(model.getItemName());
		
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		// The label form of a component is left without an icon; one set earlier is removed.
		if (figure.getIcon() != null) {
			figure.setIcon((Image)null);
		}
		
		positionNotationFigure(figure, model);
	}

	public void applyControllerStyle(CircleShape figure, ControllerEditModel model) {
		if (model == null || model.getParent()== null ) return;
		
		populateRobustnessFigure(figure, model);
	}

	public void applyDecisionStyle(DiamondFigure figure, DecisionEditModel model) {
		if (model == null || model.getParent()== null ) return;
		
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		positionFigure(figure, model, figure.getPreferredSize());
	}

	public void applyEndStyle(FinalNodeFigure figure, EndEditModel model) {
		// There is no null-model check here, so the model must exist.
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		// The preferred size is set to 20 by 20 before positionFigure, which merges it with the
		// figure's preferred size by taking the larger width and height. For example, 20 by 20
		// merged with 24 by 18 gives 24 by 20.
		model.setPreferredSize(new Dimension(20,20));
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		positionFigure(figure, model, figure.getPreferredSize());
	}
	
	public void applyFlowFinalStyle(FlowFinalFigure figure, FlowFinalEditModel model) {

		// Names starting with "default" count as generated and are shown empty: "default2" shows
		// nothing, while "Final1" shows as is. The test is case sensitive, so "Default1" is shown.
		if (model.getItemName() != null && !model.getItemName().startsWith("default"))
			figure.setName(model.getItemName());
		else
			figure.setName("");
		
		// A non-empty comment is wrapped as stereotype text; null or empty sets the empty string.
		String stereotypes = model.getComment();
		if (stereotypes != null && !stereotypes.equals(""))
			figure.setStereotype(Stereotypes.wrap(stereotypes));
		else
			figure.setStereotype("");
		
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		positionFigure(figure, model, figure.getPreferredSize());
	}
	
	public void applyTerminateStyle(CloseButtonFigure figure, TerminateEditModel model) {

		// Same rules as flow final nodes: generated default names are hidden and the comment is
		// wrapped as stereotype text. There is no null-model check.
		if (model.getItemName() != null && !model.getItemName().startsWith("default"))
			figure.setName(model.getItemName());
		else
			figure.setName("");
		
		String stereotypes = model.getComment();
		if (stereotypes != null && !stereotypes.equals(""))
			figure.setStereotype(Stereotypes.wrap(stereotypes));
		else
			figure.setStereotype("");
		
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		positionFigure(figure, model, figure.getPreferredSize());
	}
	
	public void applyEntryPointStyle(FinalNodeFigure figure, EntryPointEditModel model) {
		// Entry points follow the same name and stereotype rules, also without a null-model check.
		if(model.getItemName() != null && !model.getItemName().startsWith("default"))
			figure.setName(model.getItemName());
		else
			figure.setName("");
		String stereotypes = model.getComment();
		if(stereotypes != null && !stereotypes.equals(""))
			figure.setStereotype(Stereotypes.wrap(stereotypes));
		else
			figure.setStereotype("");
		
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		positionFigure(figure, model, figure.getPreferredSize());
	}
	
	public void applyCentralBufferStyle(NameLabelFigure2 figure, CentralBufferEditModel model) {
		// Unlike the final nodes, central buffers show their name unfiltered and load an icon from
		// the central buffer node provider.
		figure.setName(model.getItemName());
		
		String stereotypes = model.getComment();
		if(stereotypes != null && !stereotypes.equals(""))
			figure.setStereotype(Stereotypes.wrap(stereotypes));
		else
			figure.setStereotype("");
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		figure.setIcon(loadProviderImage(new CentralBufferNodeItemProvider(itemProviderFactory), model));
		
		positionFigure(figure, model, figure.getPreferredSize());
	}

	public void applyEntityStyle(CircleFigure figure, EntityEditModel model) {
		// There is no check here; populateRobustnessFigure does the null and parent checks itself.
		populateRobustnessFigure(figure, model);
	}
	
	public void applyEnumerationStyle(EnumerationFigure figure, EnumerationEditModel model) {
		// There is no check here. The model must be non-null, and the figure must already hold the
		// header added by populateClassifierFigure.
		populateClassifierFigureWithStereotypes(figure, model);
	}
	
	public void applyEnumerationLiteralStyle(NodeContentFigure figure, EnumerationLiteralEditModel model) {
		if (model == null || model.getParent()== null ) return;
		
		Label label = figure.getPropertyCompartment();

		label.setText(getEnumerationLiteralText(model));

		Font font = model.getFont();
		if(font == null) font = getLabelFont();
		label.setFont(font);

		// Literals are left aligned on all three settings, unlike the centred classifier name.
		label.setLabelAlignment(PositionConstants.LEFT);
		label.setIconAlignment(PositionConstants.LEFT);
		label.setTextAlignment(PositionConstants.LEFT);

		// Colours come from the domain colour provider rather than the model's own colours. The
		// visibility colour is then set on the label text by the decorate call.
		applyColorsToCompartment(model, figure);
		decorateEnumerationLiteralLabel(label, model);
	}
	
	public void applyForeignKeyStyle(ShadowedTitleFigure figure, ForeignKeyEditModel model) {
		if (model == null || model.getParent()== null ) return;
		
		decorateFigure(model, figure);
		
		figure.setLabelText(model.getTitle());
		// The title label takes the header text font, while the rest of the figure uses the label
		// font.
		figure.getLabel().setFont(getTextFont());
		
		figure.setFont(getLabelFont());
	
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		positionFigure(figure, model, figure.getPreferredSize());
	}

	public void applyForeignKeyColumnStyle(LabeledFigure figure, ForeignKeyColumnEditModel model) {
		if (model == null || model.getParent()== null ) return;

		decorateFigure(model, figure);
		
		figure.setOpaque(true);
		figure.setLabelText(model.getTitle());
		figure.setFont(getLabelFont());
		
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		positionFigure(figure, model, figure.getPreferredSize());
	}
	
	public void applyForkJoinStyle(ForkJoinFigure figure, ForkJoinEditModel model) {
		// The same generated-name rule as final nodes hides names starting with "default".
		if (model.getItemName() != null && !model.getItemName().startsWith("default"))
			figure.setText(model.getItemName());
		else
			figure.setText("");
		
		figure.setHorizontal(model.isHorizontal());
 
		// Fork and join bars fall back to the header text font, bold 10 by default, not the label
		// font used by most figures.
		figure.setFont(getFontOrDefault(model, getTextFont()));
		
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		positionNotationFigure(figure, model);
	}
	
	public void applyFrameStyle(CombinedFragmentFigure figure, FrameEditModel model) {

		figure.setFont(getFontOrDefault(model, SystemResourcesManager.getFont(new FontInfo("Arial",8, SWT.BOLD))));
		
		FrameType frameType = model.getFrameType();
		
		// The operator text is the frame type's name. A null type keeps any operator set earlier,
		// and a null title keeps the condition.
		if (frameType != null) {
			figure.setOperator(frameType.getName());
		}
		
		String s = model.getTitle();
		if (s != null) figure.setCondition(s);
		
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		positionNotationFigure(figure, model);
	}

	public void applyFrameCompartmentStyle(TextShape figure, FrameCompartmentEditModel model) {
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		// Layout bounds come from the model's inner bounds, while the figure bounds below come
		// from its client area; the two are set separately.
		figure.setLayoutBounds(model.getInnerBounds());
		
		String kind = model.getKind();
		
		if (kind != null) {
			kind = kind.trim();
			
			// A trimmed kind is put in brackets unless it is empty or the owning frame, taken from
			// the parent, is PLAIN. For example, " x > 0 " becomes "[x > 0]". A null kind is
			// passed on as null. The parent must be a FrameEditModel with a non-null frame
			// type whenever the kind is non-empty.
			if (kind.length() != 0 && !((FrameEditModel)model.getParent()).getFrameType().equals(FrameType.PLAIN))
				kind = '[' + kind + ']';
		}
		
		figure.setText(kind);

		figure.setBounds(model.getClientArea());
		// The model's level is used as the text alignment.
		figure.setAlignment(model.getLevel());
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
	}
	
	public void applyHistoryStyle(CircleLabelFigure figure, HistoryEditModel model) {

		// The star follows the model's recording flag. There is no null-model check, so the model
		// must exist.
		figure.setStarred(model.isRecording());
		
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		positionFigure(figure, model, figure.getPreferredSize());
	}
	
	public void applyIndexStyle(ShadowedTitleFigure figure, IndexEditModel model) {
		if (model == null || model.getParent()== null ) return;
		
		decorateFigure(model, figure);
		
		figure.setLabelText(model.getTitle());
	
		figure.getLabel().setFont(getTextFont());
		
		figure.setFont(getLabelFont());
	
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		positionFigure(figure, model, figure.getPreferredSize());
	}
	
	public void applyIndexColumnStyle(LabeledFigure figure, IndexColumnEditModel model) {
		if (model == null || model.getParent()== null ) return;

		decorateFigure(model, figure);
				
		figure.setOpaque(true);
		figure.setLabelText(model.getTitle());
		figure.setFont(getLabelFont());
		
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		positionFigure(figure, model, figure.getPreferredSize());
	}
	
	public void applyActivityInstanceStyle(NameLabelFigure3 figure, ActivityInstanceEditModel model) {

		if ( model == null || model.getParent()== null ) return;

		figure.setFinal(model.isFinal());
		
		figure.setLabel(model.getLabel());
		figure.setText(model.getComment());
		figure.setText(model.getItemName());

		figure.setBracketText(model.getDescription());
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		positionFigure(figure, model, figure.getPreferredSize());
	}
	
	public void applyInstanceStyle(SequenceLifelineFigure figure, InstanceEditModel model) {
		// Fixed colours for typed lifelines: classColor for the Class selector and interfaceColor
		// for Interface. They are stored as the model's foreground, which then becomes the
		// figure's background below.
		RGB interfaceColor = new RGB(216, 196, 225);
		RGB classColor = new RGB(196, 220, 196);
		
		if ( model == null || model.getParent()== null ) return;
		
		// Compact drawing follows the active flag, and the destroyed mark follows isDestroyed.
		figure.setCompact(model.isActive());
		figure.setDestroyed(model.isDestroyed());
		
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		figure.setTitleFont(getTitleFont());
		figure.setInstanceName(model.getItemName());
		figure.setTypeLabel(model.getClassifierName());
		// The selector picks a fixed icon by case-insensitive match and must not be null.
		// Boundary, Entity, Controller and Component only set the icon, while Class and Interface
		// also store their colour in the model.
		if (model.getSelector().equalsIgnoreCase("Boundary"))
			figure.setIcon(SystemResourcesManager.getImage(SystemResourcesManager.boundaryIcon));
		if (model.getSelector().equalsIgnoreCase("Entity"))
			figure.setIcon(SystemResourcesManager.getImage(SystemResourcesManager.entityIcon));
		if (model.getSelector().equalsIgnoreCase("Controller"))
			figure.setIcon(SystemResourcesManager.getImage(SystemResourcesManager.controllerIcon));
		if (model.getSelector().equalsIgnoreCase("Component"))
			figure.setIcon(SystemResourcesManager.getImage(SystemResourcesManager.componentIcon));
		if (model.getSelector().equalsIgnoreCase("Class")) {
			figure.setIcon(SystemResourcesManager.getImage(SystemResourcesManager.classIcon));
			model.setForeground(classColor);
		}
		if (model.getSelector().equalsIgnoreCase("Interface")) {
			figure.setIcon(SystemResourcesManager.getImage(SystemResourcesManager.interfaceIcon));
			model.setForeground(interfaceColor);
		}
	
		if (model != null && model.getDelegate()!= null && model.getDelegate().getUmlElement() != null && model.getSelector().equalsIgnoreCase("") || 
				model.getSelector().equalsIgnoreCase("Class") || model.getSelector().equalsIgnoreCase("Interface")) {
			// The represented element is resolved to a type. A Lifeline is replaced by the type of
			// the property it represents, or by null when it represents nothing. Any other element
			// is used as it is and is cast to Classifier below.
			Element representation = (Element)model.getRepresentedElement();  
			
			if (representation instanceof Lifeline) {
				if ( ((Lifeline)representation).getRepresents() != null)
					representation = (Classifier)((Lifeline)representation).getRepresents().getType();	
				else representation = null;
			}
			
			if ( representation != null) {
				// Actors use the shared Actor image and components the component icon. Other
				// classifiers use the descriptor that UML2ImageProvider gives for them.
				if (representation instanceof Actor)
					figure.setIcon(ImageProvider.getInstance().getImage("Actor") );
				else if (representation instanceof Component) {
					figure.setIcon(SystemResourcesManager.getImage(SystemResourcesManager.componentIcon));
				} else {
					figure.setIcon(SystemResourcesManager.getImage(UML2ImageProvider.getClassifierDescriptor((Classifier)representation)));
				}
				
				// The selector is rewritten from the classifier's flags: Interface when the
				// interface flag is set, Class otherwise. The next styling pass then takes the
				// matching colour branch above. Example: an empty selector on a lifeline typed by
				// an interface becomes "Interface", and the following pass stores interfaceColor.
				int modifiers = UML2ImageProvider.getVisibilityFlags((Classifier)representation);
				
				if(Flags.isInterface(modifiers)) {
					model.setSelector("Interface");
				} else {				
					model.setSelector("Class");
				}
			}
		}
		
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());

		positionNotationFigure(figure, model);
	}

	public void applyComponentInterfaceStyle(EmptyDiagramEditModel figure, ComponentInterfaceEditModel model) {
		if (model == null || model.getParent() == null) return;

		figure.setFont(getFontOrDefault(model, getLabelFont()));
		figure.setLabelText(model.getInterfaceName());
		
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());

		// Both the figure and the model are set to the preferred size before placement, so
		// positionFigure merges equal sizes and the bounds equal the preferred size.
		figure.setSize(figure.getPreferredSize());
		model.setPreferredSize(figure.getPreferredSize());

		positionFigure(figure, model, figure.getPreferredSize());
	}

	public void applyInterfaceFigure(IFigure figure, InterfaceEditModel model) {
		if (model == null || model.getParent() == null) return;
		
		// CLASSIFIER models get the full classifier styling. Any other kind needs an
		// InterfaceFigure, or the cast fails.
		if (model.getKind() == InterfaceKind.CLASSIFIER)
			populateClassifierFigureWithStereotypes(
					(ResizableFigure)figure, model);
		else {
			populateInterfaceBody((InterfaceFigure)figure, model);
		} 
	}

	public void applyMethodStyle(NodeContentFigure figure, MethodEditModel model) {
		figure.setPropertiesExpanded(model.isFinal());
		// Same rules as attribute styling. The preference comes from the model two parents up,
		// and the method text set after populateMemberFigure replaces the plain display name.
		figure.setKeywordsVisible(((UMLClassDiagramClassifierPreference)((ClassifierEditModel)model.getParent().getParent()).getPreference()).isShowConstraints());
		if (!populateMemberFigure(figure, model)) return;
		figure.getPropertyCompartment().setText(getMethodText(model));
		decorateMethodLabel(figure.getPropertyCompartment(), model);
	}

	
	public void applyNodeStyle(NamedElementFigure figure, NodeEditModel model) {
		if (model == null || model.getParent() == null ) return;
				
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		figure.setLabel(model.getItemName());
		// The deployment spec text is the subtitle, and the separator is shown only for a deployed
		// node.
		figure.setSubtitle(model.getDeploymentSpec());
		figure.setStereotype(model.getComment());

		figure.setSeparatorVisible(model.isDeployed());
		
		// The represented element must be a UML Node. Node is checked before Class in
		// createItemProvider, and Device and ExecutionEnvironment before it, so a Node always gets
		// a provider.
		figure.setIcon2(  loadProviderImage(createItemProvider((Node)model.getRepresentedElement()), model));
    	
		positionFigure(figure, model, figure.getPreferredSize());
	}
	
	public void applyNotepadStyle(FoldedNoteFigure figure, NotepadEditModel model) {
		if (model == null || model.getParent()== null ) return;

		figure.setText(model.getText());
		
		Font font = model.getFont();
		if(font == null) font = getLabelFont();
		figure.setFont(font);

		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		positionFigure(figure, model, figure.getPreferredSize());
	}

	public void applyNodeLabelStyle(GradientTitleFigure figure, NodeEditModel model) {
		if (model == null || model.getParent() == null ) return;
		
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		
		figure.setLabel(model.getItemName());

		// Same defaulting as collaboration actors: the model comment becomes "Node" and the figure
		// shows "composite_Node". The subsystem icon follows a Compositenode_Subsystem status or a
		// subsystem comment, both ignoring case.
		if (model.getComment() != null && model.getComment().compareTo("") != 0)
			figure.setStereotype(model.getComment());
		else {
			model.setComment("Node");
			figure.setStereotype("composite_Node");
		}
		
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		if ((model.getStatus() != null && model.getStatus().equalsIgnoreCase("Compositenode_Subsystem")) ||
				(model.getComment() != null && model.getComment().equalsIgnoreCase("subsystem")))
				figure.setIcon2(SystemResourcesManager.getImage(SystemResourcesManager.subsystemIcon));
			else {
				if (figure.getImage() != null) {
					figure.setIcon2((Image)null);
				}
			}
		
		positionNotationFigure(figure, model);
	}
	
	public void applyCommentStyle(NamedElementImpl figure, CommentEditModel model) {
		if (model == null || model.getParent() == null ) return;
		
		figure.setText(model.getText());
		
		Font font = model.getFont();
		if(font == null) font = getLabelFont();
		figure.setFont(font);

		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		positionFigure(figure, model, figure.getPreferredSize());
	}

	public void applyConstraintStyle(ConstraintTextFigure figure, ConstraintEditModel model) {
		if (model == null || model.getParent() == null ) return;
		
		figure.setText(model.getText());
		
		Font font = model.getFont();
		if(font == null) font = getLabelFont();
		figure.setFont(font);

		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		positionFigure(figure, model, figure.getPreferredSize());
	}
	
	public void applyJavaDocNoteStyle(JavaDocFigure figure, JavaDocNoteEditModel model) {
		if (model == null || model.getParent() == null ) return;
		
		figure.setText(model.getText());
		
		Font font = model.getFont();
		if(font == null) font = getLabelFont();
		figure.setFont(font);

		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		positionFigure(figure, model, figure.getPreferredSize());	
	}
	
	public void setConstraintText(ConstraintTextFigure figure, ConstraintEditModel model) {
		// Wraps the model text in braces, so "x > 0" shows as "{x > 0}". applyConstraintStyle sets
		// the plain text, so the braces appear only after this call.
		figure.setText("{"+model.getText()+"}");
	}
	

	public void applyCollaborationInstanceStyle(NameLabelFigure figure, CollaborationInstanceEditModel model) {
		
		if (model == null || model.getParent()== null ) return;

		figure.setFont(getFontOrDefault(model, getLabelFont()));
		figure.setText(model.getItemName());	
		figure.setDisplayStyle(model.getDisplayStyle());
		figure.setClassifierName(model.getClassifierName());
		figure.setText(model.getRole());
		figure.setTitleText(model.getCaption());
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
        // An icon is loaded only for a Lifeline that represents a typed property whose type has a
        // known item provider. Otherwise the icon is left as it was.
        if (model.getRepresentedElement() instanceof Lifeline
                && ((Lifeline)model.getRepresentedElement()).getRepresents() != null) {
               Classifier classifier = (Classifier)((Lifeline)model.getRepresentedElement()).getRepresents().getType();
               if (classifier != null) {
            	   ElementItemProvider provider = createItemProvider(classifier);
                   if (provider != null) {
                       figure.setIcon(loadProviderImage(provider, model));
                   }
               }
        }
		
		positionFigure(figure, model, figure.getPreferredSize());
	}


	public void applyObjectInstanceStyle(DeviceFigure figure, ObjectInstanceEditModel model) {
		
		if (model == null || model.getParent() == null ) return;
		
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		
		figure.setAttributes(model.getSlotMap());
		
        figure.setSelected(model.isAttributesVisible());
        figure.setShadowed(model.isOperationsVisible());
        figure.setText(model.getItemName());
        
        figure.setConstraint(model.getValue());
        figure.setName(model.getSlotName());
        
        figure.setBackgroundColor(model.getForeground());
        figure.setForegroundColor(model.getBackground());
        
		// The comment becomes formatted stereotype text, set through setName together with the
		// model; null or empty gives the empty string.
		String s = model.getComment();
		if (s != null && !s.equals(""))
			figure.setName(model, Stereotypes.wrap(formatStereotypes(s)));
		else
			figure.setName(model, "");
		
		ElementItemProvider provider = null;
		// Icons are chosen only for instance specifications. One without classifiers gets the
		// generic instance icon; otherwise its first classifier decides.
		if (model.getRepresentedElement() instanceof InstanceSpecification) {
			if (((InstanceSpecification)model.getRepresentedElement()).getClassifiers().isEmpty()) {
				provider = new InstanceSpecificationItemProvider(itemProviderFactory);
			} else {
				// createItemProvider returns null for kinds it does not list; such instances
				// keep the current icon.
				provider = createItemProvider(((InstanceSpecification)model.getRepresentedElement()).getClassifiers().get(0));
			}
		    if (provider != null) figure.setIcon2(loadProviderImage(provider, model));
		}
		
		positionFigure(figure, model, figure.getPreferredSize());
	}

	/**
	 * Maps a classifier to the UML2 item provider of its metaclass. Order matters because
	 * instanceof also matches subtypes. Device and ExecutionEnvironment are checked before Node,
	 * DeploymentSpecification before Artifact, and Enumeration and PrimitiveType before DataType.
	 * Class comes near the end, so a Node or StateMachine is not taken for a Class. Other kinds,
	 * and null, give null.
	 */
	private ElementItemProvider createItemProvider(Classifier classifier) {
		if (classifier instanceof Signal) {
			return new SignalItemProvider(itemProviderFactory);
		} else if (classifier instanceof Enumeration) {
			return new EnumerationItemProvider(itemProviderFactory);
		} else if (classifier instanceof Component) {
			return new ComponentItemProvider(itemProviderFactory);
		} else if (classifier instanceof Device) {
			return new DeviceItemProvider(itemProviderFactory);
		} else if (classifier instanceof Collaboration) {
			return new CollaborationItemProvider(itemProviderFactory);
		} else if (classifier instanceof UseCase) {
			return new UseCaseItemProvider(itemProviderFactory);
		} else if (classifier instanceof ExecutionEnvironment) {
			return new ExecutionEnvironmentItemProvider(itemProviderFactory);
		} else if (classifier instanceof Actor) {
			return new ActorItemProvider(itemProviderFactory);
		} else if (classifier instanceof StateMachine) {
			return new StateMachineItemProvider(itemProviderFactory);
		} else if (classifier instanceof DeploymentSpecification) {
			return new DeploymentSpecificationItemProvider(itemProviderFactory);
		} else if (classifier instanceof Artifact) {
			return new ArtifactItemProvider(itemProviderFactory);
		} else if (classifier instanceof Node) {
			return new NodeItemProvider(itemProviderFactory);
		} else if (classifier instanceof PrimitiveType) {
			return new PrimitiveTypeItemProvider(itemProviderFactory);
		} else if (classifier instanceof DataType) {
			return new DataTypeItemProvider(itemProviderFactory);
		} else if (classifier instanceof org.eclipse.uml2.uml.Class) {
			return new ClassItemProvider(itemProviderFactory);
		} else if (classifier instanceof Interface) {
			return new InterfaceItemProvider(itemProviderFactory);
		}

		return null;
	}

	public void applyPackageStyle(ClassifierHeaderFigure figure, PackageEditModel model) {
		if ( model == null || model.getParent()== null ) return;

		Element delegate = (Element)model.getRepresentedElement();
		
		// A delegate carrying a "UML" annotation forces the status to "UML"; otherwise the model's
		// status stays. The result is written back to the model and shown as the figure's
		// language.
		String status = (delegate == null || delegate.getEAnnotation("UML") == null) ? model.getStatus() : "UML";
		
		model.setStatus(status);
		figure.setLanguage(status);

		// Entry 0 is the stereotype label and entry 1 the name label, as added by
		// createPackageStyle.
		IFigure[] sections = figure.getChildFigures();
		Label intermediary = (Label) sections[0];
		Label icon = (Label) sections[1];
  
		String displayString = null;
		ClassDiagramPackagePreference packagePreference = model.getPreference();
		
		// The stereotype line is offered when there is no preference or the preference is
		// highlighted, and shown only for a non-empty comment. Otherwise the first label is hidden
		// and keeps its old text.
		if (packagePreference == null || packagePreference.isHighlighted()) {
			displayString = model.getComment();
		}
		
		if(displayString != null && !displayString.equals("")) {
			intermediary.setVisible(true);
			
			intermediary.setText( Stereotypes.wrap(displayString));
			intermediary.setFont(getLabelFont());
			intermediary.setTextAlignment(PositionConstants.CENTER);
			intermediary.setIcon(null);
			intermediary.setForegroundColor(getTextColor());
		} else {
			intermediary.setVisible(false);
			
		}
		
		icon.setText(model.getDisplayName());
		icon.setFont(getTextFont());
		icon.setTextAlignment(PositionConstants.CENTER);
		icon.setIcon(null);
		icon.setForegroundColor(getTextColor());
		

		positionNotationFigure(figure, model);
		// Provider colours are applied last and replace the colours set earlier on the package
		// figure.
		applyColorsToFigure(model, figure);
	}

	public void applyPartitionStyle(PartitionFigure figure, PartitionEditModel model) {
		if (model == null || model.getParent()== null ) return;
		
		figure.setName(model.getItemName());
	
		figure.setName(model.getItemName());
		if (model.getComment() != null && model.getComment() != "")
			figure.setStereotype( Stereotypes.wrap(formatStereotypes(model.getComment())));
		else
			figure.setStereotype(null);
		
		figure.setFont(getFontOrDefault(model, getLabelFont()));

		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		figure.setIcon( loadProviderImage( new ActivityPartitionItemProvider(itemProviderFactory), model));
		
		positionFigure(figure, model, figure.getPreferredSize());
	}

	public void applyPrimaryKeyStyle(ShadowedTitleFigure figure, PrimaryKeyEditModel model) {
		if (model == null || model.getParent()== null ) return;
		
		decorateFigure(model, figure);
		figure.setLabelText(model.getTitle());
		figure.getLabel().setFont(getTextFont());
		
		figure.setFont(getLabelFont());
	
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		positionFigure(figure, model, figure.getPreferredSize());
	}
	
	public void applyPrimaryKeyColumnStyle(LabeledFigure figure, PrimaryKeyColumnEditModel model) {
		if (model == null || model.getParent()== null ) return;

		decorateFigure(model, figure);
				
		figure.setOpaque(true);
		figure.setLabelText(model.getTitle());
		figure.setFont(getLabelFont());

		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		positionFigure(figure, model, figure.getPreferredSize());
	}
	
	public void applyPrimitiveTypeFigure(PrimitiveTypeFigure figure, PrimitiveTypeEditModel model) {
		if (model == null || model.getParent()== null ) return;
		populateClassifierFigureWithStereotypes(figure, model);
	}
	
	public void applyProfileMetaClassStyle(ClassFigure figure, ProfileMetaClassEditModel model) {
		
		// There is no parent check, so the model must exist. decorateFigure runs first so the icon
		// is in place before name and colours.
		decorateFigure(model, figure);
		
		figure.setName(model.getTitle());
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		positionFigure(figure, model, figure.getPreferredSize());
	}
	
	public void applyProfileStereotypeStyle(StereotypeFigure figure, ProfileStereotypeEditModel model) {
		decorateFigure(model, figure);
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		
		figure.setNameText(model.getTitle());
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		positionFigure(figure, model, figure.getPreferredSize());
	}
	
	public void applyProfileStereotypeAttributeStyle(LifelineFigure figure, ProfileStereotypeAttributeEditModel model) {
 
		// Only font, header, type name and position are set here; the colours come from
		// createProfileStereotypeAttributeFigure.
		decorateFigure(model, figure);
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		
		figure.setHeaderText(model.getTitle());
		
		figure.setEndText(model.getTypeName());
		
		positionFigure(figure, model, figure.getPreferredSize());
	}
	
	public void applyQualifierAttributeStyle(ShadowFigure figure, QualifierAttributeEditModel model) {
		
		if (model == null || model.getParent() == null) return;
		
		Font font = model.getFont();
		
		if (font == null) {
			font = getLabelFont();
		}
		
		Label shapeLabel = null;
		List c = figure.getChildren();
		// The first child is reused when present and must be a Label. Otherwise a top-aligned
		// label is created and added once, so repeated styling does not add more labels.
		if (c.size() != 0) {
			shapeLabel = (Label) c.get(0);
		} else {		
			shapeLabel = new Label();
			shapeLabel.setTextAlignment(PositionConstants.TOP);
		    shapeLabel.setTextPlacement(PositionConstants.NORTH);
	        figure.add(shapeLabel);
		}
		
		shapeLabel.setText(model.getDisplayName());
		shapeLabel.setFont(font);
		shapeLabel.setForegroundColor(getTextColor());

		
		// The model's position value becomes the figure style.
		figure.setStyle(model.getPosition());
		
		positionNotationFigure(figure, model);
		// Provider colours are applied after placement and replace any set earlier.
		applyColorsToFigure(model, figure);

		// The figure is laid out at once so the label reflects the new text. A figure without a
		// layout manager is skipped.
		LayoutManager layoutManager = figure.getLayoutManager();
		if (layoutManager != null) {
		    layoutManager.layout(figure);
		}
	}
	
	public void applyResourceLinkStyle(CaptionFigure figure, ResourceLinkEditModel model) {
		if (model == null || model.getParent() == null) return;
		
		figure.setCaption(model.getTitle());
		// The icon is the workspace image for the link's target.
		figure.setIcon(SystemResourcesManager.getWorkspaceImage(model.getTarget()));

		Font font = model.getFont();
		
		if (font == null) {
            font = getLabelFont();
        }
		
		figure.setFont(font);
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		positionFigure(figure, model, figure.getPreferredSize());
	}
	
	public void applySignalInStyle(ArrowLabelFigure figure, SignalInEditModel model) {
		
		if (model == null || model.getParent()== null ) return;
		
		figure.setText(model.getItemName());
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		figure.setIcon2(loadProviderImage(new SignalItemProvider(itemProviderFactory), model));
		
		positionFigure(figure, model, figure.getPreferredSize());
	}

	public void applySignalOutStyle(LabelShapeFigure figure, SignalOutEditModel model) {

		if ( model == null || model.getParent()== null ) return;
				
		figure.setText(model.getItemName());
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		figure.setIcon2(loadProviderImage(new SendSignalActionItemProvider(itemProviderFactory), model));
		
		positionFigure(figure, model, figure.getPreferredSize());
	}
	
	public void applyAcceptEventStyle(ShapeLabelFigure figure, AcceptEventEditModel model) {
		if(model == null || model.getParent() == null) return;
		
		figure.setLabel(model.getItemName());
		figure.setLabel(model.getItemName());
		if (model.getComment() != null && model.getComment() != "")
			figure.setSecondaryText( Stereotypes.wrap(formatStereotypes(model.getComment())));
		else
			figure.setSecondaryText(null);
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		figure.setIcon2(loadProviderImage(new AcceptEventActionItemProvider(itemProviderFactory), model));
		
		positionFigure(figure, model, figure.getPreferredSize());
	}
	
	public void applyStartStyle(GradientCircleFigure figure, StartEditModel model) {
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		// The preferred size is set to 16 by 16 before positionFigure merges it with the figure's
		// preferred size. There is no null-model check.
		model.setPreferredSize(new Dimension(16,16));
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		positionFigure(figure, model, figure.getPreferredSize());
	}
	
	public void applyChoicePointStyle(PlaceholderAdapter figure, ChoicePointEditModel model) {
		// Choice points have no null-model check, so the model must exist.
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		positionFigure(figure, model, figure.getPreferredSize());
	}

	public void applyStateStyle(ClassifierFigure2 figure, StateEditModel model) {
	
		// Colours are read first. There is no null-model check, so the model must exist.
		Color textColor = model.getForeground();
		Color labelColor = model.getBackground();
		
		figure.setName(model.getItemName());
		if (model.getComment() != null && model.getComment() != "")
			figure.setInsertBefore( Stereotypes.wrap(formatStereotypes(model.getComment())));
		else
			figure.setInsertBefore("");
		
		figure.setOperations(model.getLabel());
		
		figure.setHorizontal(model.isExpanded());
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		
		figure.setBackgroundColor(textColor);
		figure.setForegroundColor(labelColor);
		
		figure.applyLayoutMode(model.getDepth());
		
		positionFigure(figure, model, figure.getPreferredSize());
	
	}
	
	public void applyStructuredActivityStyle(StereotypedLabelFigure figure, StructuredActivityEditModel model) {
		Color textColor = model.getForeground();
		Color labelColor = model.getBackground();
		
		figure.setName( model.getItemName());
		
		String comment = model.getComment();
		// Unlike states, the comment is wrapped without formatStereotypes, so qualified names stay
		// whole.
		if (comment != null && !comment.equals("")) 
			figure.setInsertBefore(Stereotypes.wrap(comment));
		else figure.setInsertBefore("");
		
		figure.setOperations(model.getLabel());
		
		figure.setHorizontal(model.isExpanded());
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		
		figure.setBackgroundColor(textColor);
		figure.setForegroundColor(labelColor);
		
		figure.applyLayoutMode(model.getDepth());
		figure.setIcon2(loadProviderImage(new StructuredActivityNodeItemProvider(itemProviderFactory), model));
			
		positionFigure(figure, model, figure.getPreferredSize());
	}

	public void applyActivityActivityStyle(GradientTitleFigure2 figure, ActivityActivityEditModel model) {
		Color textColor = model.getForeground();
		Color labelColor = model.getBackground();
		
		// No stereotype text is set for this figure, unlike states and structured activities.
		figure.setName(model.getItemName());
		figure.setOperations(model.getLabel());
		figure.setHorizontal(model.isExpanded());
		
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		
		figure.setBackgroundColor(textColor);
		figure.setForegroundColor(labelColor);
		figure.applyLayoutMode(model.getDepth());
		
		figure.setIcon2(loadProviderImage(new ActivityItemProvider(itemProviderFactory), model));
		
		positionFigure(figure, model, figure.getPreferredSize());
	}
	
	public void applySystemStyle(ShadowedLabelFigure2 figure, SystemEditModel model) {
		if (model == null || model.getParent() == null) return;

		figure.setLabel(model.getItemName());
		
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		// The raw comment is the stereotype text. A subsystem comment, in any case, also brings
		// the subsystem icon, and any other value removes an existing icon.
		figure.setStereotype(model.getComment());

		if (model.getComment() != null && model.getComment().equalsIgnoreCase("subsystem"))
			figure.setIcon2(SystemResourcesManager.getImage(SystemResourcesManager.subsystemIcon));
		else {
			if (figure.getImage() != null) {
				figure.setIcon2((Image)null);
			}
		}
		
		positionFigure(figure, model, figure.getPreferredSize());
	}
	
	public void applyDataTypeStyle(HeaderedNodeFigure figure, DataTypeEditModel model) {
		if (model == null  || model.getParent()== null) return;
		
		figure.setLabel(model.getTitle());
		
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		// The stereotype is the fixed text DataType. The icon depends only on whether a comment
		// exists, so an empty string still shows it.
		figure.setStereotype("DataType");
		
		if ( model.getComment() != null)
			figure.setIcon2( SystemResourcesManager.getImage(SystemResourcesManager.dataTypeIcon) );
		else {
			if (figure.getIcon() != null) {
				figure.setIcon2( (Image)null);
			}
		}
		
		positionFigure(figure, model, figure.getPreferredSize());
	}

	public void applyDeploymentSpecificationStyle(HeaderedNodeFigure figure, DeploymentSpecificationEditModel model) {
		if (model == null || model.getParent()==null) return;
		
		figure.setLabel(model.getTitle());
		
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		figure.setStereotype("DeploymentSpecification");
		figure.setIcon2( SystemResourcesManager.getImage(SystemResourcesManager.deploymentSpecificationIcon) );
		
		positionFigure(figure, model, figure.getPreferredSize());
	}
	
	public void applyAnyReceiveEventStyle(HeaderedNodeFigure figure, AnyReceiveEventEditModel model) {
		if (model == null || model.getParent()==null) return;
		
		figure.setLabel(model.getTitle());
		
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		// Every event kind below follows this pattern: the title as label, the event kind as fixed
		// stereotype text and a fixed system icon.
		figure.setStereotype("AnyReceiveEvent");
		figure.setIcon2( SystemResourcesManager.getImage(SystemResourcesManager.anyReceiveEventIcon) );
		
		positionFigure(figure, model, figure.getPreferredSize());
	}
	
	public void applyCallEventStyle(HeaderedNodeFigure figure, CallEventEditModel model) {
		if (model == null || model.getParent()==null ) return;
		
		figure.setLabel(model.getTitle());
		
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		figure.setStereotype("CallEvent");
		figure.setIcon2( SystemResourcesManager.getImage(SystemResourcesManager.callEventIcon) );
		
		positionFigure(figure, model, figure.getPreferredSize());
	}
	
	public void applyChangeEventStyle(HeaderedNodeFigure figure, ChangeEventEditModel model) {
		if (model == null || model.getParent()==null) return;
		
		figure.setLabel(model.getTitle());
		
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		figure.setStereotype("ChangeEvent");
		figure.setIcon2( SystemResourcesManager.getImage(SystemResourcesManager.changeEventIcon) );
		
		positionFigure(figure, model, figure.getPreferredSize());
	}

	public void applyCreationEventStyle(HeaderedNodeFigure figure, CreationEventEditModel model) {
		if (model == null || model.getParent()==null) return;
		
		figure.setLabel(model.getTitle());
		
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		figure.setStereotype("CreationEvent");
		figure.setIcon2( SystemResourcesManager.getImage(SystemResourcesManager.creationEventIcon) );
		
		positionFigure(figure, model, figure.getPreferredSize());
	}
	
	public void applyExecutionEventStyle(HeaderedNodeFigure figure, ExecutionEventEditModel model) {
		if (model == null || model.getParent()==null) return;
		
		figure.setLabel(model.getTitle());
		
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		figure.setStereotype("ExecutionEvent");
		figure.setIcon2( SystemResourcesManager.getImage(SystemResourcesManager.executionEventIcon) );
		
		positionFigure(figure, model, figure.getPreferredSize());
	}

	public void applyReceiveOperationEventStyle(HeaderedNodeFigure figure, ReceiveOperationEventEditModel model) {
		if (model == null || model.getParent()==null) return;
		
		figure.setLabel(model.getTitle());
		
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		figure.setStereotype("ReceiveOperationEvent");
		figure.setIcon2( SystemResourcesManager.getImage(SystemResourcesManager.receiveOperationEventIcon) );
		
		positionFigure(figure, model, figure.getPreferredSize());
	}
	
	public void applyReceiveSignalEventStyle(HeaderedNodeFigure figure, ReceiveSignalEventEditModel model) {
		if (model == null || model.getParent()==null) return;
		
		figure.setLabel(model.getTitle());
		
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		figure.setStereotype("ReceiveSignalEvent");
		figure.setIcon2( SystemResourcesManager.getImage(SystemResourcesManager.receiveSignalEventIcon) );
		
		positionFigure(figure, model, figure.getPreferredSize());
	}
	
	public void applySendOperationEventStyle(HeaderedNodeFigure figure, SendOperationEventEditModel model) {
		if (model == null || model.getParent()==null) return;
		
		figure.setLabel(model.getTitle());
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		figure.setStereotype("SendOperationEvent");
		figure.setIcon2( SystemResourcesManager.getImage(SystemResourcesManager.sendOperationEventIcon) );
		
		positionFigure(figure, model, figure.getPreferredSize());
	}
	
	public void applySendSignalEventStyle(HeaderedNodeFigure figure, SendSignalEventEditModel model) {
		if (model == null || model.getParent()==null) return;
		
		figure.setLabel(model.getTitle());
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		figure.setStereotype("SendSignalEvent");
		figure.setIcon2( SystemResourcesManager.getImage(SystemResourcesManager.sendSignalEventIcon) );
		
		positionFigure(figure, model, figure.getPreferredSize());
	}
	
	public void applySignalEventStyle(HeaderedNodeFigure figure, SignalEventEditModel model) {
		if ( model == null || model.getParent()==null) return;
		
		figure.setLabel( model.getTitle());
		
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		figure.setStereotype("SignalEvent");
		figure.setIcon2( SystemResourcesManager.getImage(SystemResourcesManager.signalEventIcon));
		
		positionFigure(figure,  model, figure.getPreferredSize());
	}

	public void applyTimeEventStyle(HeaderedNodeFigure figure, TimeEventEditModel model) {
		if (model == null || model.getParent() == null) return;
		
		figure.setLabel( model.getTitle());
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		figure.setStereotype("TimeEvent");
		
		figure.setIcon2( SystemResourcesManager.getImage(SystemResourcesManager.timeEventIcon));
		
		positionFigure(figure, model, figure.getPreferredSize());
	}
	
	public void applyDestructionEventStyle(HeaderedNodeFigure figure, DestructionEventEditModel model) {
		if (model == null || model.getParent() == null) return;
		
		figure.setLabel(model.getTitle());
		
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		figure.setStereotype("DestructionEvent");
		
		figure.setIcon2(SystemResourcesManager.getImage(SystemResourcesManager.destructionEventIcon) );
		
		positionFigure(figure, model, figure.getPreferredSize());
	}

	public void applyTableStyle(LabelFigure figure, TableEditModel model) {
		if (model == null || model.getParent()== null) return;

		decorateFigure(model, figure);
		
		figure.setLabelText(model.getTitle());
		figure.getLabel().setFont(getTextFont());
		figure.setFont(getLabelFont());
		
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		positionFigure(figure, model, figure.getPreferredSize());
	}
	
	/**
	 * Compartments take their title, font and colours, but are not positioned here.
	 */
	public void applyCompartmentStyle (TextLabelFigure figure, CompartmentEditModel model) {
		if (model == null || model.getParent()== null) return;
			
		figure.setText(model.getTitle());
		figure.setFont(getFontOrDefault((model), getLabelFont()));

		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
	}
	
	/**
	 * Caption and colours are passed in rather than read from a model; the font is always the
	 * label font.
	 */
	public void populateCompartmentLabel(CompartmentFigure figure, String caption, Color background, Color foreground) {
		figure.setFont(getLabelFont());
		
		figure.setBackgroundColor(background);
		figure.setForegroundColor(foreground);
		figure.setLabelText(caption);
	}

	public void applyUseCaseStyle(ExtensionPointsFigure figure, UseCaseEditModel model) {
		
		if (model == null || model.getParent()== null ) return;
		
		// Static use cases take the operation font, italic by default, and ignore the model font.
		if (model.isStatic())
            figure.setFont(getOperationFont());
        else
        	figure.setFont(getFontOrDefault(model, getLabelFont()));
		
		figure.setName(model.getItemName());
		
		String s = model.getComment();
		
		if (s!= null && !s.equals(""))
			figure.setStereotype(model, Stereotypes.wrap(formatStereotypes(s)));
		else
			figure.setStereotype(model, "");
		
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		// The model's trigger supplies the extension points, which are shown only while the model
		// is enabled.
		figure.setExtensionPoints(model.getTrigger());
		
		figure.setExtensionPointsVisible(model.isEnabled());
		positionFigure(figure, model, figure.getPreferredSize());
	}
	
	// Apply the style based on the properties within the editmodel.
		
	public void decorateAttributeLabel(Label label, AttributeEditModel model) {
		// Attribute labels get no extra icon. decorateMemberLabel lets the icon provider choose
		// the image and then sets the visibility colour.
		decorateMemberLabel(label, null, model);
	}

	public String getAttributeText(AttributeEditModel model) {
		
		// The text is the default value, then the wrapped stereotype and one space when a comment
		// exists, then the display name. The pieces are joined with no other separator.
		String s = model.getDisplayName();
		String stereotype = model.getComment();
		if (stereotype!= null && !stereotype.equals("")) 
			return (new StringBuffer(50)).append(model.getDefaultValue()).append(Stereotypes.wrap(stereotype)).append(' ').append(s).toString();
		else
			return (new StringBuilder(String.valueOf(model.getDefaultValue()))).append(s).toString();
	}
	
	public AdvancedBorderConstrainedLayout getAdvancedBorderLayout(GraphicalEditModel model) {
		return RouterFactory.getRuntime(model).getBorderLayout();
	}

	public void decorateClassLabel(Label label, ClassEditModel model) {
		decorateMemberLabel(label, null, model);
	}
	
	public void decorateClassifierLabel(Label label, ClassifierEditModel model) {
		decorateMemberLabel(label, null, model);
	}

	public void applyColorsToFigure(GraphicalEditModel model, ColorableFigure figure) {
		// Colours come from the domain factory's colour provider, not from the model's own values.
		// Classifier models also push the background down to their member rows.
		IColorProvider colorProvider = model.getDomainFactory().getColorProvider();
		
        figure.setBackgroundColor(colorProvider.getBackgroundColor(model));
        figure.setForegroundColor(colorProvider.getForegroundColor(model));

        if (model instanceof ClassifierEditModel) {   	
        	applyColorsToChildren(model, colorProvider);
        }
	}
	
	public void applyColorsToCompartment(GraphicalEditModel model, NodeContentFigure figure) {
		IColorProvider colorProvider = model.getDomainFactory().getColorProvider();
        figure.setBackgroundColor(colorProvider.getBackgroundColor(model));
        figure.setForegroundColor(colorProvider.getForegroundColor(model));

	}
	
	public void applyColorsToChildren(GraphicalEditModel model, IColorProvider colorProvider) {
		// Walks two levels: each direct child, then that child's children. Only attribute, method
		// and enumeration literal models get a new background RGB equal to the provider's
		// background for the classifier. For example, (255, 255, 204) is copied to each such
		// member. Other grandchildren are untouched, and every child and grandchild must be a
		// GraphicalEditModel or the casts fail.
		int count = model.getChildren().size();
		
		for (int i=0; i<count; i++) {
			List items = ((GraphicalEditModel) ((List) model.getChildren()).get(i)).getChildren();
			
			for (int j = 0; j<items.size(); j++) {
				GraphicalEditModel subObject = (GraphicalEditModel) items.get(j);
				
				if ( subObject instanceof AttributeEditModel ||
						subObject instanceof MethodEditModel ||
						subObject instanceof EnumerationLiteralEditModel)
				subObject.setBackgroundRGB(new RGB(
							colorProvider.getBackgroundColor(
			        		model).getRed(),
			        		colorProvider.getBackgroundColor(
			        		model).getGreen(),
			        		colorProvider.getBackgroundColor(
			        		model).getBlue())
				);		
			}
		}
	}

	public void decorateMemberLabel(Label label, ImageDescriptor icon, MemberEditModel model) {
		// The icon provider sets the label image from the given icon or from null. The label text
		// then takes the colour the colour provider gives for the member's visibility.
		model.getDomainFactory().getIconProvider().setDecoratedImage(label, icon, model);
		setMemberLabelColor(label, model);
	}
	
	public void decorateEnumerationLiteralLabel(Label label, EnumerationLiteralEditModel model) {
		decorateMemberLabel(label, null, model);
	}

	public String getEnumerationLiteralText(EnumerationLiteralEditModel model) {
		
		String s = model.getDisplayName();
		
		// The literal text is the default value followed directly by the display name. No
		// stereotype is added, unlike attributes and methods.
		return (new StringBuilder(String.valueOf(model.getDefaultValue()))).append(s).toString();
	}
	
	public void decorateClassCompartmentLabel(Label label, ClassEditModel model) {
		decorateMemberLabel(label, null, model);
	}

	public void decorateInterfaceLabel(Label label, InterfaceEditModel model) {
		decorateMemberLabel(label, null, model);
	}
	
	public void decorateInterfaceCompartmentLabel(Label label, InterfaceEditModel model) {
		decorateMemberLabel(label, null, model);
	}
	
	public void decorateMethodLabel(Label label, MethodEditModel model) {
		decorateMemberLabel(label, null, model);
	}
	
	public String getMethodText(MethodEditModel model) {
		
		String s = model.getDisplayName();
		String stereotype = model.getComment();
		String text;
		
		// Same composition as getAttributeText: default value, optional wrapped stereotype with a
		// trailing space, then the display name.
		text = (stereotype!= null && !stereotype.equals("")) ? 
				(new StringBuffer(50)).append(model.getDefaultValue()).append(Stereotypes.wrap(stereotype)).append(' ').append(s).toString() :
				(new StringBuilder(String.valueOf(model.getDefaultValue()))).append(s).toString();

		return text;
	}
	
	public TypeLayout getTypeLayout(GraphicalEditModel model) {
		return RouterFactory.getRuntime(model).getTypeLayout();
	}
	
  public void setMemberLabelColor(Label label, MemberEditModel model) {
	  // The colour provider picks the colour from the member's visibility; getVisilityColor is
	  // that provider's method.
	  label.setForegroundColor(model.getDomainFactory().getColorProvider().getVisilityColor(model));
  }

  public NodeContentFigure createAttributeBox(AttributeEditModel model) {
		// Attribute, method and literal boxes are built alike: an opaque NodeContentFigure whose
		// expanded state follows isFinal. The apply step fills in the text.
		NodeContentFigure figure = new NodeContentFigure(true, 0, 0);
		figure.setOpaque(true);
		figure.setPropertiesExpanded(model.isFinal());
		
		return figure;
	}

  // Builds the common structure shared by all classifier figures.
  
  public void populateClassifierFigure(ResizableFigure figure, ClassifierEditModel model) {
	  
	  // The template suffix is set as the figure's stereotype first. An empty header is then
	  // attached both as the header and as a child, and the layout comes from the model's runtime.
	  // populateClassifierFigureWithStereotypes later casts getHeader() to NodeContentFigure, so
	  // this must run before it.
	  populateClassifierHeader(figure, model);
	  
	  NodeContentFigure header = new NodeContentFigure(false, 2, 0);
	  
	  figure.setHeader(header);
	  header.setForegroundColor(getTextColor());
	  figure.setLayoutManager(getTypeLayout(model));
      figure.add(header);
  }
  
  private void populateClassifierHeader(ResizableFigure figure, ClassifierEditModel model) {
	  
	  setClassifierTemplateSuffix(figure, model);  
  }
  
  private void setClassifierTemplateSuffix(ResizableFigure figure, ClassifierEditModel model) {
	  
	  // The represented element must be a NamedElement; a fresh empty map is passed on every call.
	  figure.setStereotype(UML2TemplateHelper.templateHelper.getTemplateSuffixString((NamedElement)model.getRepresentedElement(), null, new HashMap()));
  }

	public NodeContentFigure createEnumerationLiteralBox(EnumerationLiteralEditModel model) {
		NodeContentFigure figure = new NodeContentFigure(true, 0, 0);
		figure.setOpaque(true);
		figure.setPropertiesExpanded(model.isFinal());
		
		return figure;
	}

	public NodeContentFigure createMethodBox(MethodEditModel model) {
		NodeContentFigure figure = new NodeContentFigure(true, 0, 0);
		figure.setOpaque(true);
		figure.setPropertiesExpanded(model.isFinal());
		
		return figure;
	}
	
	public IFigure createPackageLabel(PackageEditModel model) {
		return new Label();
	}

	public void decorateFigure(GraphicalEditModel model, ImageFigure figure) {
		// Delegates to the domain icon provider, which decorates the figure for this model.
		model.getDomainFactory().getIconProvider().decorateFigure(figure, model);
	}
	
	/**
	 * If valid, transfer the preferred size attributes to the given
	 * figure along with the location details from the given model.
	 * 
	 * @param dimension - merged into the model's preferred size when given
	 */
	public void positionFigure(IFigure figure, GraphicalEditModel model, Dimension dimension) {
		Point location = model.getCenter2();
		Dimension size = model.getPreferredSize();
		
		if (size != null) {
			// union grows size in place to the larger width and height. For example, 40 by 20 with
			// 60 by 10 gives 60 by 20. The bounds then sit at the model's location with that size.
			if (dimension != null) size.union(dimension);
			Rectangle bounds = new Rectangle(location, size);
			figure.setBounds(bounds);

			// Also register the bounds as the figure's constraint in the parent layout.
			if (dimension != null) {
				IFigure parent = figure.getParent();
				// A figure not yet added to a parent keeps the bounds but gets no layout
				// constraint.
				if (parent == null) return;
				LayoutManager lm = parent.getLayoutManager();
				
				if (lm != null)lm.setConstraint(figure, bounds);
			}
		} else {
			// Without a stored preferred size only the location moves and the given dimension is
			// ignored; a null location leaves the figure unchanged.
			if (location != null) figure.setLocation(location);
		}

	}
	
	public void populateClassifierFigureWithStereotypes(ResizableFigure figure, ClassifierEditModel model) {

		// The template suffix is set again here, so restyling picks up template changes.
		setClassifierTemplateSuffix(figure, model);

		Classifier delegate = (Classifier)model.getRepresentedElement();
		
		// Same status rule as packages: a "UML" annotation forces status "UML". The represented
		// element must be a Classifier or null.
		String status = (delegate == null || delegate.getEAnnotation("UML") == null) ? model.getStatus(): "UML";
		
		model.setStatus(status);
		
		figure.setKind(status);
		
		Font font = model.getFont();
		
        if (font == null) {
            font = getLabelFont();
        }
        
		// The header must be the NodeContentFigure that populateClassifierFigure attached.
		NodeContentFigure header = (NodeContentFigure) figure.getHeader();
		
		header.setPropertiesExpanded(model.isFinal());
		
					
		// Interfaces and enumerations get a first row for their keyword, built from a Node named
		// "interface" or "enumeration", followed by the matching stereotypes. Other classifiers
		// get only the matching stereotypes.
		if (model instanceof InterfaceEditModel || model instanceof EnumerationEditModel) {
			List<TreeNode2<String>> compositeList = new ArrayList();
			
			com.lorsator.uml.util.Node gntn = new com.lorsator.uml.util.Node();
			gntn.setName(model instanceof InterfaceEditModel ? "interface" :"enumeration");

			List l = new ArrayList();
			l.add(gntn);
			
			compositeList = StereotypeCompositeHelper.buildRepresenterTree(l);
		
			List temp =  getMatchingStereotypes(model);
			
			if (temp != null)compositeList.addAll(temp);

			header.updateContents(compositeList, model);
		
		} else {
			header.updateContents(getMatchingStereotypes(model), model);
		}		
		
		// The name label is styled before the header font is set; populateClassifierLabel sets the
		// label font on its own.
		populateClassifierLabel(header.getPropertyCompartment(), model);
		
		header.setFont(font);
		
		// Short-show models are drawn collapsed.
		figure.setCollapsed(model.isShortShow());
		
		positionNotationFigure(figure, model);
		
		// Colours from the provider are applied after positioning and replace the figure colours.
		// For classifiers they also reach member rows.
		applyColorsToFigure(model, figure);
	}
	
	/**
	 * Builds the stereotype tree for the stereotypes of the given element.
	 */
	public static List<TreeNode2<String>> getStereotypeCompositeList(StereotypableElement model) {
		
		// The represented element is used first. When it is null the delegate's UML element is
		// used, so the delegate must then be non-null.
		Element delegate = null;
		if (model.getRepresentedElement() != null) {
			delegate = (Element)model.getRepresentedElement();
		} else {
			delegate =	model.getDelegate().getUmlElement();
		}
		// Applied stereotypes are paired with their values on that element and turned into a
		// display tree.
		List computedValue = StereotypeCompositeHelper.toNodesWithValues(model.getStereotypes(), delegate);
		List<TreeNode2<String>> compositeList = StereotypeCompositeHelper.buildRepresenterTree(computedValue);
		
		return compositeList;
	}
	
	/**
	 * Get the applied stereotypes whose qualified names contain one of the
	 * comma separated names in the caption.
	 */
	public static List<TreeNode2<String>>getMatchingStereotypes(StereotypableElement model) {
		List matchingStereotypes = new ArrayList();

		if (model.getCaption() != null) {
			
			// The caption is split on a comma followed by one space, so "Entity, Persistent" gives
			// two names while "Entity,Persistent" stays one name.
			String[] stereoTypeStrings = model.getCaption().split(", ");
			Vector stereotypes = new Vector();
				
			Element delegate = null;
			if (model.getRepresentedElement() != null) {
				delegate = (Element)model.getRepresentedElement();
			} else {
				delegate =	model.getDelegate().getUmlElement();
			}

			if (delegate != null) {
				for (int idx=0; idx<stereoTypeStrings.length; idx++) {
					String stereoTypeString = stereoTypeStrings[idx];
					// Empty names are skipped. Each remaining name is matched, ignoring case, as a
					// substring of every applied stereotype's qualified name: "entity" matches
					// "Prof::Entity" and also "Prof::EntityBase". A stereotype matching two names
					// is added once for each.
					if (!stereoTypeString.equals("")) {
						
						for (Iterator i=delegate.getAppliedStereotypes().iterator(); i.hasNext(); ) {
							Stereotype stereotype = (Stereotype) i.next();
							
							if (stereotype.getQualifiedName().toLowerCase().contains(stereoTypeString.toLowerCase())) {
								stereotypes.add(stereotype);
							}
						}
					}
				}
			
				// With a null caption, or with neither a represented element nor a UML element,
				// the list stays empty and that empty list is still passed to
				// buildRepresenterTree.
				matchingStereotypes = StereotypeCompositeHelper.toNodesWithValues(stereotypes, delegate);
			}
		}

		List<TreeNode2<String>> compositeList = StereotypeCompositeHelper.buildRepresenterTree(matchingStereotypes);
					
		return compositeList;
	}
	
	public void populateClassifierLabel(IFigure compartment, ClassifierEditModel model) {
		Label label = (Label) compartment;
		
		label.setText(model.getDisplayName());
		Font font = null;
		
		DecorationHelper.applyMetaStyle();		
		
        // Static classifiers use the name font, bold italic by default; others use the model font
        // or else the header text font. The name is centred and then decorated with icon and
        // visibility colour.
        if (model.isStatic()) {
            font = getNameFont();
        } else {
            font = model.getFont();
            if (font == null) {
                font = getTextFont();
            }
        }
		
		label.setFont(font);
		label.setTextAlignment(PositionConstants.CENTER);
		
		decorateMemberLabel(label, null, model);
	}
	
	public void positionNotationFigureSized(ImageFigure figure, GraphicalEditModel model, Dimension size) {
		// The highlight flag follows the notation 2X preference on every call.
		figure.setHighlighted(CorePreferencesAccessor.isNotation2X());
		positionFigure(figure, model, size);
	}
	
	public void positionNotationFigure(ImageFigure figure, GraphicalEditModel model) {
		// No size is passed, so positionFigure neither merges a size nor sets a layout constraint.
		positionNotationFigureSized(figure, model, null);
	}
	
	public void populateInterfaceBody(InterfaceFigure figure, InterfaceEditModel model) {
		if ( model == null|| model.getParent() == null) return;
		
		figure.setKind(model.getKind());
		figure.setFont(getLabelFont());
		
		// Inside a composite structure diagram the label is blank; elsewhere the title is shown.
		if (model.getContainer() instanceof CompositeStructureDiagramEditModel) {
			figure.setLabelText("");
		} else {
			figure.setLabelText(model.getTitle());	
		}
		
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		// The model's modifiers set the position, and its kind code sets the inner size.
		figure.setPosition(model.getModifiers());
		
		figure.setInnerSize(model.getKindCode());
		
		positionFigure(figure, model, figure.getPreferredSize());
		
		// The figure's size after placement becomes the model's preferred size, so the next
		// placement starts from it.
		model.setPreferredSize(figure.getSize());	
	}
	
	public void populateInterfaceSymbol(SequenceReturnFigure figure, InterfaceEditModel model) {
		
		if ( model == null|| model.getParent() == null) return;
		
		figure.setFont(getLabelFont());
		
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		positionFigure(figure, model, figure.getPreferredSize());
		
		// As with interface bodies, the placed figure size is written back as the model's
		// preferred size.
		model.setPreferredSize(figure.getSize());
	}
	
	private void populateRobustnessFigure(RobustnessFigure figure, RobustnessItemEditModel model) {
		if (model == null || model.getParent() == null ) return;	
		        		
		figure.setFont(getFontOrDefault(model, getLabelFont()));
			
		// Robustness figures show the title rather than the item name. A non-empty comment is
		// wrapped as stereotype text, and the model's kind is passed to the figure.
		figure.setName(model.getTitle());
		
		String s = model.getComment();
		if (s != null && !s.equals(""))
			figure.setStereotype( Stereotypes.wrap(s));
		else
			figure.setStereotype("");

		figure.setKind(model.getKind());
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		positionFigure(figure, model, figure.getPreferredSize());
	}

	public Font getFontOrDefault(GraphicalEditModel model, Font defaultFont) {
		// The caller evaluates the default before the call, even when the model has its own font.
		Font font = model.getFont();
		
        if (font == null) {
           font = defaultFont;
        }
        
        return font;
	}

	public IFigure createMergeFigure(MergeEditModel model) {
		DiamondFigure figure = new DiamondFigure();
		  	
		figure.setLayoutManager(LabelledFigureLayout.INSTANCE);
		applyMergeStyle( figure, model);
		  
		return figure;
	}
	 
	public void applyMergeStyle(DiamondFigure figure, MergeEditModel model) {
		if (model == null || model.getParent() == null ) return;
			
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
			
		positionFigure(figure, model, figure.getPreferredSize());
	}

	public void setPinSide(DirectionIndicatorFigure figure, String side) {
		// Only Y1, Y2, X1 and X2 are passed on. Any other value leaves the figure's side
		// unchanged, and a null side fails on equals.
		if(side.equals("Y1"))
			figure.setSide("Y1");
		else if (side.equals("Y2"))
			figure.setSide("Y2");
		else if (side.equals("X1"))
			figure.setSide("X1");
		else if (side.equals("X2"))
			figure.setSide("X2");
	}
	 
	public IFigure createInputPinFigure(InputPinEditModel model, String side) {
		// The side is set before styling because applyInputPinStyle reads getSide to place the
		// pin's label.
		DirectionIndicatorFigure figure = new DirectionIndicatorFigure();	
		
		setPinSide(figure, side);
		
		figure.setLayoutManager(LabelledFigureLayout.INSTANCE);
		applyInputPinStyle(figure, model);
		
		return figure;
	}

	public void applyInputPinStyle(FigureBase figure, InputPinEditModel model) {
		if (model == null || model.getParent() == null) return;
		
		String comment = model.getComment();
		// Only input pins trim the comment, so a comment of spaces counts as empty here.
		if (comment != null && !comment.trim().equals("")) {
			figure.setStereotype( Stereotypes.wrap(comment));
		} else {
			figure.setStereotype("");	
		}
		
		figure.setFont(getFontOrDefault(model, getLabelFont()));		
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		// The first diagram element must be the pin's LabelObjectEditModel. It goes 20 units above
		// the pin centre when the side is Y1 and 20 below otherwise: centre (100, 50) gives (100,
		// 30) for Y1 and (100, 70) for any other side.
		LabelObjectEditModel label = (LabelObjectEditModel)(model.getDiagramElements().get(0));
		if (figure.getSide().equalsIgnoreCase("Y1"))
			label.setLocation(new Point(model.getCenter2().x, model.getCenter2().y - 20));
		else
			label.setLocation(new Point(model.getCenter2().x, model.getCenter2().y + 20));
		
		positionFigure(figure, model, figure.getPreferredSize());	
	}
	
	public IFigure createOutputPinFigure(OutputPinEditModel model, String side) {
		DirectionIndicatorFigure figure = new DirectionIndicatorFigure();	
		
		setPinSide(figure, side);
		
		figure.setLayoutManager(LabelledFigureLayout.INSTANCE);
		applyOutputPinStyle(figure, model);
		
		return figure;
 
	}

	public void applyOutputPinStyle(FigureBase figure, OutputPinEditModel model) {
		if (model == null || model.getParent() == null) return;
		
		String comment = model.getComment();
		// Unlike input pins, a comment made only of spaces is wrapped and shown.
		if (comment != null && !comment.equals("")) {
			figure.setStereotype( Stereotypes.wrap(comment));
		} else {
			figure.setStereotype("");	
		}
		
		figure.setFont(getFontOrDefault(model, getLabelFont()));		
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		LabelObjectEditModel label = (LabelObjectEditModel)(model.getDiagramElements().get(0) );
		
		// Output pins put the label above only for side Y2. For example, centre (100, 50) gives
		// (100, 30) for Y2 and (100, 70) for any other side.
		if (figure.getSide().equalsIgnoreCase("Y2"))
			label.setLocation(new Point(model.getCenter2().x, model.getCenter2().y - 20));
		else
			label.setLocation(new Point(model.getCenter2().x, model.getCenter2().y + 20));
		
		positionFigure(figure, model, figure.getPreferredSize());

	}
	
	public IFigure createValuePinFigure(ValuePinEditModel model, String side) {
		DirectionIndicatorFigure figure = new DirectionIndicatorFigure();	
		
		setPinSide(figure, side);
		
		figure.setLayoutManager(LabelledFigureLayout.INSTANCE);
		applyValuePinStyle(figure, model);
		
		return figure;
 
	}

	public void applyValuePinStyle(FigureBase figure, ValuePinEditModel model) {
		if (model == null || model.getParent() == null) return;
		
		// Value pins also show their title as the name. The label goes above for Y1, as with input
		// pins.
		figure.setName(model.getTitle());
		String comment = model.getComment();
		if (comment != null && !comment.equals("")) {
			figure.setStereotype( Stereotypes.wrap(comment));
		} else {
			figure.setStereotype("");	
		}
		
		figure.setFont(getFontOrDefault(model, getLabelFont()));		
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		LabelObjectEditModel label = (LabelObjectEditModel)(model.getDiagramElements().get(0));
		
		if (figure.getSide().equalsIgnoreCase("Y1"))
			label.setLocation(new Point(model.getCenter2().x, model.getCenter2().y - 20));
		else
			label.setLocation(new Point(model.getCenter2().x, model.getCenter2().y + 20));
		
		positionFigure(figure, model, figure.getPreferredSize());
	}
	
	public IFigure createActivityParameterFigure(ActivityParameterEditModel model) {
		ActivityFigure figure = new ActivityFigure();	
		
		figure.setLayoutManager(LabelledFigureLayout.INSTANCE);
		applyActivityParameterStyle(figure, model);
		
		return figure;
	}
	
	public void applyActivityParameterStyle(ActivityFigure figure,
			ActivityParameterEditModel model) {
			if (model == null || model.getParent() == null) return;
			
			model.getParameter();
			String comment = model.getComment();
			// A non-empty comment is wrapped as stereotype text, untrimmed, as for output pins.
			if (comment != null && !comment.equals("")) {
				figure.setStereotype( Stereotypes.wrap(comment));
			} else {
				figure.setStereotype("");	
			}
			
			figure.setFont(getFontOrDefault(model, getLabelFont()));		
			figure.setBackgroundColor(model.getForeground());
			figure.setForegroundColor(model.getBackground());
			
			positionFigure(figure, model, figure.getPreferredSize());
	}

	public IFigure createDataStoreFigure(DataStoreEditModel model) {
		ClassHeaderFigure figure = new ClassHeaderFigure();	
		
		// Data stores reuse the central buffer layout.
		figure.setLayoutManager(CentralBufferFigureLayout.INSTANCE);
		applyDataStoreStyle(figure, model);
		
		return figure;
	}

	public void applyDataStoreStyle(ClassHeaderFigure figure, DataStoreEditModel model) {
		if (model == null || model.getParent() == null) return;
		
		figure.setName(model.getItemName());
	
		String comment = model.getComment();
		if (comment != null && !comment.equals("")) {
			figure.setStereotype( Stereotypes.wrap(comment));
		} else {
			figure.setStereotype("");	
		}
		figure.setFont(getFontOrDefault(model, getLabelFont()));
		
		figure.setBackgroundColor(model.getForeground());
		figure.setForegroundColor(model.getBackground());
		
		// The icon goes straight onto the figure's nameLabel field and is loaded from the data
		// store node provider.
		figure.nameLabel.setIcon(loadProviderImage( new DataStoreNodeItemProvider(itemProviderFactory), model));
		
		positionFigure(figure, model, figure.getPreferredSize());
	}
}
