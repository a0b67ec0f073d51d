/*
 * Chooses the fill and style colours that diagram figures draw UML elements with, from the edit
 * model's kind, its stored RGB values and user preferences. Each method runs a fixed series of
 * stages, and a later stage that matches overwrites the colour an earlier one chose, so the order
 * of the blocks sets precedence. Fills may start from StereotypeColorRules' archetype colours and
 * style colours from NatureColorRules. Stored RGBs are turned into colours through
 * SystemResourcesManager.sharedColor, and everything else uses the fixed colours declared here or
 * inherited from ColorConstants.
 */
package com.lorsator.uml.user.color;

import com.lorsator.uml.CorePreferencesAccessor;
import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.editors.editmodel.AcceptEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.AllModelElementsDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.CentralBufferEditModel;
import com.lorsator.uml.ui.editors.editmodel.ChoicePointEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.CommentEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompositeStructureDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConstraintEditModel;
import com.lorsator.uml.ui.editors.editmodel.DataStoreEditModel;
import com.lorsator.uml.ui.editors.editmodel.DataTypeEditModel;
import com.lorsator.uml.ui.editors.editmodel.DecisionEditModel;
import com.lorsator.uml.ui.editors.editmodel.DeploymentDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DeploymentSpecificationEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.EventEditModel;
import com.lorsator.uml.ui.editors.editmodel.FlowFinalEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceKind;
import com.lorsator.uml.ui.editors.editmodel.MemberEditModel;
import com.lorsator.uml.ui.editors.editmodel.MergeEditModel;
import com.lorsator.uml.ui.editors.editmodel.NodeEditModel;
import com.lorsator.uml.ui.editors.editmodel.NotepadEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.PartitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.PrimitiveTypeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.QualifierAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.RobustnessDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceReturnEditModel;
import com.lorsator.uml.ui.editors.editmodel.SignalInEditModel;
import com.lorsator.uml.ui.editors.editmodel.SignalOutEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateEditModel;
import com.lorsator.uml.ui.editors.editmodel.StructuredActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.SystemEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.uml2.ui.UML2ImageProvider;

import org.eclipse.jdt.core.Flags;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.NamedElement;

public class ColorManager implements ColorConstants {

	/**
	 * Compared with an element's stored style RGB: getStyleColor treats black as no chosen style
	 * colour and only then applies its kind rules.
	 */
	public static final RGB blackRgb = new RGB(0, 0, 0);

	/**
	 * Used where a rule forces black: the fill of return messages and the style of activity-like
	 * nodes and of classes in composite structure diagrams.
	 */
	public final static Color black2 = new Color(null, 0, 0, 0);

	/**
	 * Same RGB as lightGray, but a separate Color object.
	 */
	public static final Color gray2 = new Color(null, 180, 180, 180);

	/**
	 * Declared here, it hides the inherited ColorConstants.white, so every unqualified white in
	 * this class, including the white RGB that getFillColor compares stored fills with, is this
	 * object.
	 */
	public static final Color white = new Color(null, 255, 255, 255);

	public static final Color lightGray = new Color(null, 180, 180, 180);

	/**
	 * Serves both as defaultGridColor and as the style colour of diagram models.
	 */
	public static final Color paleBlue = new Color(null, 227, 233, 249);

	/**
	 * Style colour of packages in the non-standard style; same RGB as ashGray.
	 */
	private static final Color silver = new Color(null, 176, 176, 176);

	/**
	 * Default fill of constraints that have no fill or a white one.
	 */
	private static final Color pink = new Color(null, 255, 203, 203);

	/**
	 * Default fill of comments that have no fill or a white one.
	 */
	private static final Color lavender = new Color(null, 202, 203, 255);

	/**
	 * Default fill of notepads that have no fill or a white one.
	 */
	private static final Color lightYellow = new Color(null, 255, 253, 155);

	/**
	 * Non-standard style colour of primitive types.
	 */
	public static final Color azure = new Color(null, 116, 164, 252);

	/**
	 * Non-standard style colour of enumerations and of enum-typed instances.
	 */
	public static final Color beige = new Color(null, 220, 204, 186);

	/**
	 * Non-standard style colour of interfaces and of interface-typed instances.
	 */
	public static final Color lilac = new Color(null, 216, 196, 225);

	/**
	 * Main UML2.1 style colour; systems get it in every style when their style RGB is black.
	 */
	public static final Color softGray = new Color(null, 215, 215, 215);

	/**
	 * Style colour of all three actor kinds.
	 */
	public static final Color darkGray = new Color(null, 88, 88, 88);

	public static final Color mediumGray = new Color(null, 177, 177, 177);

	/**
	 * Non-standard style colour of classes and of instances typed by other classifiers.
	 */
	public static final Color sageGreen = new Color(null, 196, 220, 196);

	public static final Color fogGray = new Color(null, 215, 215, 215);

	/**
	 * The object behind outlineColor, frameLineColor and diamondForeground.
	 */
	public static final Color ashGray = new Color(null, 176, 176, 176);

    public static final Color charcoal = new Color(null, 96, 96, 96);

	/**
	 * Default fill of use cases that have no fill or a white one.
	 */
	public static final Color ghostWhite = new Color(null, 249, 249, 255);

	/**
	 * Fill forced on activity, state, node, decision and similar kinds.
	 */
	public static final Color offWhite = new Color(null, 251, 251, 251);

	/**
	 * UML2.1 style colour of interfaces whose kind is not CLASSIFIER.
	 */
	public static final Color dimGray = new Color(null, 154, 154, 154);

	public static final Color stoneGray = new Color(null, 140, 140, 140);

	/**
	 * Non-standard style colour of instances whose type cannot be resolved.
	 */
	public static final Color smokeGray = new Color(null, 219, 219, 219);

	public static final Color cream = new Color(null, 249, 241, 187);

	public static final Color khaki = new Color(null, 240, 238, 147);

	/**
	 * The colour a figure sets as foreground before fillGradient: the light end of its gradient.
	 */
	public static final Color gradientColor = fogGray;

	/**
	 * The outline colour of a shape that is filled and then outlined (border, frame, diamond).
	 */
	public static final Color outlineColor = ashGray;

	/**
	 * Same object as outlineColor, hence ashGray.
	 */
	public static final Color frameLineColor = outlineColor;

	public static final Color diamondForeground = outlineColor;

	/**
	 * The default grid colour of a board whose grid colour is not custom.
	 */
	public static final Color defaultGridColor = paleBlue;

	/**
	 * The background of the labels in the property sections.
	 */
	public static final Color BACKGROUND = white;

	/**
	 * 
	 * <b><em>Purpose: </em></b>
	 * <p>
	 * Returns the fill colour for a UML diagram element.
	 */
	public static Color getFillColor(GraphicalEditModel model) {

		// Can still be null at the end, e.g. for a compartment with no fill RGB that matches no
		// later rule, so callers must handle a null fill.
		Color color = null;
		// getArchetypeColor returns null for a qualifier that is not a ClassifierEditModel, for an
		// element without an 'Archetype' stereotype and for unknown stereotype names, which leaves
		// the fallback below to decide.
		if (model instanceof ClassifierEditModel || model instanceof QualifierAttributeEditModel) {
			if (CorePreferencesAccessor.useArchetypeColors() == true) {
				// Get colour based on RUP Archetype stereotype.
				color = StereotypeColorRules.getArchetypeColor(model);
			}
			// Archetype colours disabled: use white.
			else {
				// With a colour already set, the fallback below is skipped for these models; only
				// later stages can replace white.
				color = white;
			}
		}

		// Fall back to the shared colour of the element's fill RGB.
		if (color == null && ((model instanceof CompartmentEditModel) == false && (model instanceof MemberEditModel) == false
				|| model instanceof ClassifierEditModel || model instanceof QualifierAttributeEditModel)) {
			// Because && binds tighter than ||, the test above reads: no colour yet, and the model
			// is either neither a compartment nor a member, or is a classifier or qualifier. A
			// null model passes it, since instanceof is false for null, and gets white.
			if (model != null) {
				color = SystemResourcesManager.sharedColor(model.getBackgroundRGB());
			}
			else {
				color = white;
			}
		}

		// rules for setting correct UML2.1 style colour if none has been set.
		if (model == null || model.getBackgroundRGB() == null || white.getRGB().equals(model.getBackgroundRGB())) {
			// Reached only when no fill RGB is stored or it is white, so these defaults cover
			// elements the user has not coloured, overriding earlier stages. Example: a constraint
			// with a white RGB gets the shared white from the fallback, then pink here, and the
			// last stage keeps pink because its RGB is white.
			if (model instanceof ConstraintEditModel) {
				color = pink;
			}
			else if (model instanceof CommentEditModel) {
				color = lavender;
			}
			else if (model instanceof NotepadEditModel) {
				color = lightYellow;
			}
			else if (model instanceof PackageEditModel) {
				color = white;
			}
			else if (model instanceof UseCaseEditModel) {
				color = ghostWhite;
			}
		}
		// hard coded rules for setting fill colour
		if (model instanceof ActivityEditModel || model instanceof StructuredActivityEditModel || model instanceof SignalInEditModel
				|| model instanceof SignalOutEditModel || model instanceof AcceptEventEditModel || model instanceof DataStoreEditModel
				|| model instanceof CentralBufferEditModel || model instanceof FlowFinalEditModel
				|| model instanceof ActivityInstanceEditModel || model instanceof DecisionEditModel || model instanceof MergeEditModel
				|| model instanceof StateEditModel || model instanceof ChoicePointEditModel || model instanceof NodeEditModel
				|| model instanceof ComponentInterfaceEditModel) {
			// Applies whatever earlier stages chose; only a stored non-white RGB in the last stage
			// replaces offWhite.
			color = offWhite;
		}
		// Checked after the offWhite list, so it wins if a model matches both.
		if (model instanceof ActivityActivityEditModel) {
			color = white;
		}

		if (model instanceof SequenceReturnEditModel) {
			// Return messages are filled black unless a non-white RGB is stored.
			color = black2;
		}

		// Example: a stored fill of (200, 100, 100) on a return message yields the shared colour
		// for (200, 100, 100) instead of black2.
		if (model != null && model.getBackgroundRGB() != null && !white.getRGB().equals(model.getBackgroundRGB())) {
			// This stage runs last, so an explicit non-white fill RGB overrides every rule above.
			// Like the fallback above, this is the shared colour for that RGB.
			color = SystemResourcesManager.sharedColor(model.getBackgroundRGB());
		}
		return color;
	} // end of getFillColor()

	/**
	 * 
	 * <b><em>Purpose: </em></b>
	 * <p>
	 * Returns the style colour for a UML diagram element.
	 */
	public static Color getStyleColor(GraphicalEditModel model) {

		// The model must be non-null, since the fallback and the black test below call its methods
		// without a null check.
		Color color = null;

		if (CorePreferencesAccessor.useNatureColors() == true) {
			// Gives the interface, class, enumeration or package colour, or for a qualifier the
			// colour of the element at its wire end; null for other kinds.
			color = NatureColorRules.getNatureColor(model);
		}

		// Fall back to the shared colour of the element's style RGB.
		if (color == null) {
			// Covers nature colours being off and kinds that NatureColorRules does not cover.
			color = SystemResourcesManager.sharedColor(model.getForegroundRGB());
		}

		// A non-black style RGB replaces the nature colour only when a fill RGB is also stored;
		// without one, the nature colour stays.
		if (model != null && model.getBackgroundRGB() != null && !blackRgb.equals(model.getForegroundRGB())) {
			color = SystemResourcesManager.sharedColor(model.getForegroundRGB());
		}

		// rules for setting correct UML2.1 style colour if none has been set.
		if (blackRgb.equals(model.getForegroundRGB()) == true) {
			// && binds tighter than ||, so UML2.1 colours apply when that style is on, or when the
			// Eclipse UML2.1 style is on and the status is exactly "UML" or "UML association
			// class".
			if (UMLPreferences.isUML2_1Style() == true
					|| UMLPreferences.isEclipseUML2_1Style() == true && model.getStatus() != null
					&& model.getStatus().equals("UML")
					|| UMLPreferences.isEclipseUML2_1Style() == true && model.getStatus() != null
					&& model.getStatus().equals("UML association class")) {
				// Use UML2.1 style colours
				if (model instanceof ClassEditModel && model.getContainer() instanceof CompositeStructureDiagramEditModel) {
					// Only a class whose direct container is a composite structure diagram is
					// black; other classes fall through to softGray.
					color = black2;
				}
				else if (model instanceof ClassEditModel) {
					color = softGray;
				}
				else if (model instanceof InterfaceEditModel) {
					color = softGray;

					if (((InterfaceEditModel) model).getKind().equals(InterfaceKind.CLASSIFIER) == false) {
						color = dimGray;
					}
				}
				else if (model instanceof EnumerationEditModel) {
					color = softGray;
				}
				else if (model instanceof PrimitiveTypeEditModel) {
					color = softGray;
				}
				else if (model instanceof PackageEditModel) {
					color = softGray;
				}
				else if (model instanceof SystemEditModel) {
					color = softGray;
				}
				else if (model instanceof DataTypeEditModel) {
					color = softGray;
				}
				else if (model instanceof DeploymentSpecificationEditModel) {
					color = softGray;
				}
				else if (model instanceof EventEditModel) {
					color = softGray;
				}
				else if (model instanceof UseCaseActorEditModel || model instanceof ActorEditModel
						|| model instanceof ComponentActorEditModel) {
					color = darkGray;
				}
				else if (model instanceof InstanceEditModel) {
					// An instance is coloured by the classifier it stands for; a lifeline is
					// resolved to the type of the element it represents, or to null when it
					// represents nothing.
					Element element = (Element) ((InstanceEditModel) model).getModelElement();

					if (element instanceof Lifeline) {
						element = (((Lifeline) element).getRepresents() != null) ? ((Lifeline) element).getRepresents().getType() : null;
					}

					if (element == null) {
						color = softGray;
					}
					else {
						// The resolved element must be a NamedElement for this cast; its JDT-style
						// flags are read to tell enums and interfaces apart.
						int visibilityFlags = UML2ImageProvider.getVisibilityFlags((NamedElement) element);
						if (Flags.isEnum(visibilityFlags)) {
							color = softGray;
						}
						else if (Flags.isInterface(visibilityFlags)) {
							color = softGray;
						}
						else {
							color = softGray;
						}
					}
				}
			}
			else if (UMLPreferences.isStandardStyle() == false) {
				// Non-standard style colours
				if (model instanceof ClassEditModel) {
					// Non-standard style: each classifier kind has its own colour, and instances
					// reuse the colour of their type's kind below.
					color = sageGreen;
				}
				else if (model instanceof InterfaceEditModel) {
					color = lilac;
				}
				else if (model instanceof EnumerationEditModel) {
					color = beige;
				}
				else if (model instanceof PrimitiveTypeEditModel) {
					color = azure;
				}
				else if (model instanceof PackageEditModel) {
					color = silver;
				}
				else if (model instanceof SystemEditModel) {
					color = softGray;
				}
				else if (model instanceof UseCaseActorEditModel || model instanceof ActorEditModel
						|| model instanceof ComponentActorEditModel) {
					color = darkGray;
				}
				else if (model instanceof InstanceEditModel) {
					Element element = (Element) ((InstanceEditModel) model).getModelElement();

					if (element instanceof Lifeline) {
						element = (((Lifeline) element).getRepresents() != null) ? ((Lifeline) element).getRepresents().getType() : null;
					}

					// A null here means an instance without a resolvable type, which gets
					// smokeGray.
					Classifier classifier = (Classifier) element;
					if (classifier == null) {
						color = smokeGray;
					}
					else {
						int visibilityFlags = UML2ImageProvider.getVisibilityFlags(classifier);
						
						// Enum-typed instances share the enumeration colour, interface-typed ones
						// the interface colour, and the rest the class colour.
						if (Flags.isEnum(visibilityFlags)) {
							color = beige;
						}
						else if (Flags.isInterface(visibilityFlags)) {
							color = lilac;
						}
						else {
							color = sageGreen;
						}
					}
				}
			}
			// In the standard style without UML2.1 neither branch above runs, so the earlier
			// colour stays unless a rule from here on matches.
			if (model instanceof SystemEditModel) {
				color = softGray;
			}

			// hard coded rules for setting style colour
			if (model instanceof ActivityEditModel || model instanceof StructuredActivityEditModel
					|| model instanceof SignalInEditModel || model instanceof SignalOutEditModel
					|| model instanceof AcceptEventEditModel || model instanceof DataStoreEditModel
					|| model instanceof CentralBufferEditModel || model instanceof PartitionEditModel
					|| model instanceof ActivityInstanceEditModel) {
				// Overrides any style branch above for these kinds, but only when their style RGB
				// is black.
				color = black2;
			}
			if (model instanceof ClassDiagramEditModel || model instanceof ActivityDiagramEditModel
					|| model instanceof CollaborationDiagramEditModel || model instanceof ComponentDiagramEditModel
					|| model instanceof DeploymentDiagramEditModel || model instanceof ObjectDiagramEditModel
					|| model instanceof ProfileDiagramEditModel || model instanceof RobustnessDiagramEditModel
					|| model instanceof SequenceDiagramEditModel || model instanceof StateDiagramEditModel
					|| model instanceof UseCaseDiagramEditModel || model instanceof AllModelElementsDiagramEditModel || model instanceof CompositeStructureDiagramEditModel) {
				// The same object as defaultGridColor.
				color = paleBlue;
			}
			if (model instanceof WireEditModel) {
				color = lightGray;
			}
		}

		// For a non-black style RGB, this is the nature colour or the shared colour of that RGB,
		// since no kind rule ran.
		return color;
	} // end of getStyleColor()

} // end of ColorManager
