/*
 * Creates edit-model objects for diagram elements, and converts edit-model data-type values to and
 * from text, choosing the branch in both directions by the classifier ID that EMF reports for the
 * requested class or data type. create(EClass) maps each class ID to one createX method. Most of
 * these only construct an implementation class, but some also give the new object its starting
 * colors, router or anchor type, column sorter, preferred size or text position. convertToString
 * and createFromString handle the same data-type IDs: enumerations go out through toString and
 * come back through a by-name or by-literal lookup, while structured values go through paired
 * writer and reader methods. The class declares no fields, so no call depends on an earlier one.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.editors.editmodel.AcceptEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityParameterEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivityParameterWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.AggregateEditModel;
import com.lorsator.uml.ui.editors.editmodel.AggregationType;
import com.lorsator.uml.ui.editors.editmodel.AllModelElementsDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.AnyReceiveEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ArtifactEditModel;
import com.lorsator.uml.ui.editors.editmodel.AssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.AssociationType;
import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.CallEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.CentralBufferEditModel;
import com.lorsator.uml.ui.editors.editmodel.ChangeEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ChoicePointEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.CollaborationUseEditModel;
import com.lorsator.uml.ui.editors.editmodel.ColumnEditModel;
import com.lorsator.uml.ui.editors.editmodel.ColumnType;
import com.lorsator.uml.ui.editors.editmodel.CommentEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentGeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentRealizeEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompositeStructureDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConnectorEditModel;
import com.lorsator.uml.ui.editors.editmodel.ConstraintEditModel;
import com.lorsator.uml.ui.editors.editmodel.CreationEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.DataStoreEditModel;
import com.lorsator.uml.ui.editors.editmodel.DataTypeEditModel;
import com.lorsator.uml.ui.editors.editmodel.DatabaseAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DatabaseEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.DecisionEditModel;
import com.lorsator.uml.ui.editors.editmodel.DependencyEditModel;
import com.lorsator.uml.ui.editors.editmodel.DeploymentDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DeploymentSpecificationEditModel;
import com.lorsator.uml.ui.editors.editmodel.DestructionEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.DeviceEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramAssociationPreference;
import com.lorsator.uml.ui.editors.editmodel.DiagramDependencyPreference;
import com.lorsator.uml.ui.editors.editmodel.DiagramGeneralizationPreference;
import com.lorsator.uml.ui.editors.editmodel.DiagramWirePreference;
import com.lorsator.uml.ui.editors.editmodel.Direction;
import com.lorsator.uml.ui.editors.editmodel.EMFClassDiagramClassifierPreference;
import com.lorsator.uml.ui.editors.editmodel.EMFClassDiagramPackagePreference;
import com.lorsator.uml.ui.editors.editmodel.EMFClassDiagramPreference;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.EndEditModel;
import com.lorsator.uml.ui.editors.editmodel.EntryPointEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.lorsator.uml.ui.editors.editmodel.ExecutionEnvironmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.ExecutionEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ExitPointEditModel;
import com.lorsator.uml.ui.editors.editmodel.ExtendsEditModel;
import com.lorsator.uml.ui.editors.editmodel.FlowFinalEditModel;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.ForeignKeyColumnEditModel;
import com.lorsator.uml.ui.editors.editmodel.ForeignKeyEditModel;
import com.lorsator.uml.ui.editors.editmodel.ForkEditModel;
import com.lorsator.uml.ui.editors.editmodel.ForkJoinEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameType;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GroupEditModel;
import com.lorsator.uml.ui.editors.editmodel.HistoryEditModel;
import com.lorsator.uml.ui.editors.editmodel.HyperLinkEditModel;
import com.lorsator.uml.ui.editors.editmodel.IncludesEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndexColumnEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndexEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndicationEditModel;
import com.lorsator.uml.ui.editors.editmodel.InheritanceOrientation;
import com.lorsator.uml.ui.editors.editmodel.InputPinEditModel;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceConnectionEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceKind;
import com.lorsator.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceRealizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.JavaDocNoteEditModel;
import com.lorsator.uml.ui.editors.editmodel.JoinEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelAnchorType;
import com.lorsator.uml.ui.editors.editmodel.LabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.Location;
import com.lorsator.uml.ui.editors.editmodel.MergeEditModel;
import com.lorsator.uml.ui.editors.editmodel.MessageLabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.MethodEditModel;
import com.lorsator.uml.ui.editors.editmodel.MultiplicityRange;
import com.lorsator.uml.ui.editors.editmodel.NodeAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.NodeEditModel;
import com.lorsator.uml.ui.editors.editmodel.NotepadEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectFlowEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectLinkEditModel;
import com.lorsator.uml.ui.editors.editmodel.OutputPinEditModel;
import com.lorsator.uml.ui.editors.editmodel.OwnedAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.PartitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.PinWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.PrimaryKeyColumnEditModel;
import com.lorsator.uml.ui.editors.editmodel.PrimaryKeyEditModel;
import com.lorsator.uml.ui.editors.editmodel.PrimitiveTypeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.QualifierAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.RealizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ReceiveOperationEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.ReceiveSignalEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.RecursiveActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ResourceLinkEditModel;
import com.lorsator.uml.ui.editors.editmodel.ReturnArrowEditModel;
import com.lorsator.uml.ui.editors.editmodel.RobustnessDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.RoleBindingEditModel;
import com.lorsator.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SendOperationEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.SendSignalEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceReturnEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceReturnWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.ui.editors.editmodel.SignalEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.SignalInEditModel;
import com.lorsator.uml.ui.editors.editmodel.SignalOutEditModel;
import com.lorsator.uml.ui.editors.editmodel.StartEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateEndPointEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateForkEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateJoinEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateStartEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateThreadEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateTransitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.StatementActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.StatementType;
import com.lorsator.uml.ui.editors.editmodel.StatementWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.StructuredActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.SubActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.SynchronizationType;
import com.lorsator.uml.ui.editors.editmodel.SystemEditModel;
import com.lorsator.uml.ui.editors.editmodel.TableEditModel;
import com.lorsator.uml.ui.editors.editmodel.TerminateEditModel;
import com.lorsator.uml.ui.editors.editmodel.TimeEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.TransitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.TreeGroupEditModel;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramPackagePreference;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramPreference;
import com.lorsator.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseGeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ValuePinEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireBendpoint;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireShowOption;
import com.lorsator.uml.ui.editors.editmodel.impl.AssociationEndEditModelImpl;
import com.lorsator.uml.ui.editors.editmodel.impl.ClassDiagramEditModelImpl;
import com.lorsator.uml.ui.editors.editmodel.impl.LabelEditModelImpl;
import com.lorsator.uml.ui.editors.editmodel.impl.SequenceEndEditModelImpl;
import com.lorsator.uml.ui.editors.editmodel.impl.WireEditModelImpl;
import com.lorsator.uml.user.color.ColorManager;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;
import com.pelteno.uml2.Multiplicity;
import com.pelteno.utils.Properties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.swt.graphics.RGB;

/**
 * EMF factory for the edit-model package. create(EClass) builds edit models by class classifier
 * ID, and createFromString/convertToString turn data-type values to and from the text stored in
 * saved diagrams. Each writer here is paired with a reader below, and the two must keep the same
 * separators.
 */
public class EditModelFactoryImpl extends EFactoryImpl implements EditmodelFactory {

	/**
	 * Casts getEPackage(), so this factory must be registered with an EditmodelPackage.
	 */
	public EditmodelPackage getEditmodelPackage() {
		// A null package passes the cast and comes back as null. A package of any other type
		// throws ClassCastException here rather than later.
		return (EditmodelPackage) getEPackage();
	}

	/**
	 * Returns the static package singleton, not tied to this factory instance.
	 */
	public static EditmodelPackage getPackageInstance() {
		return EditmodelPackage.eINSTANCE;
	}

	/**
	 * Writes "width,height", e.g. a 120 by 40 dimension gives "120,40", which
	 * createDimensionFromString reads back.
	 */
	public String dimensionToString(EDataType eDataType, Object data) {
		// The cast throws ClassCastException for anything other than a draw2d Dimension. A null
		// value throws NullPointerException on the field read, because convertToString passes null
		// through unchecked for this ID.
		Dimension dimension = (Dimension) data;
		// Negative sizes keep their sign, e.g. width -5 and height 3 give "-5,3", and the reader
		// splits only on ',' so Integer.parseInt gets "-5" back unchanged.
		return new StringBuilder(String.valueOf(dimension.width)).append(",")
				.append(dimension.height).toString();
	}

	/**
	 * Writes "name-size-style", e.g. "Sans-9-1", which is the layout createFontInfoFromString
	 * splits on '-'.
	 */
	public String fontInfoToString(EDataType eDataType, Object data) {
		// This method has no null check, so a null FontInfo throws NullPointerException on
		// getName.
		FontInfo fontInfo = (FontInfo) data;
		// String.valueOf writes a null name as the text "null", which the reader then takes as a
		// real font name. A negative size such as -9 gives "Sans--9-1", and because the reader's
		// tokenizer skips the empty token between the dashes, it reads back as size 9.
		return new StringBuilder(String.valueOf(fontInfo.getName())).append(
				"-").append(fontInfo.getSize()).append("-").append(
				fontInfo.getStyle()).toString();
	}

	/**
	 * Joins the entries with ',' and adds no brackets, in HashSet iteration order, e.g. "x,y". An
	 * empty set gives "", which createSetFromString reads back as an empty set.
	 */
	public String setToString(EDataType eDataType, Object data) {
		// The buffer starts empty, so a set with no entries produces "" rather than null.
		StringBuffer buffer = new StringBuffer("");
		// The cast requires a HashSet specifically; another Set implementation, or a List, throws
		// ClassCastException here.
		HashSet lst = (HashSet) data;
		Iterator iterator = lst.iterator();
		while (iterator.hasNext()) {
			// Each entry is cast to String, so a non-String element throws ClassCastException
			// partway through the loop.
			String str = (String) iterator.next();
			buffer.append(str);
			// An entry that itself holds ',' or ';' is split into several entries on reading,
			// because without a '(' createSetFromString treats both as separators. If any entry
			// holds '(', the reader splits on ',' only, so ';' inside entries then survives.
			if (iterator.hasNext())
				buffer.append(",");
		}
		return buffer.toString();
	}

	/**
	 * Writes "{a;b;c}" in list order, and an empty list gives "{}". An entry holding ';' splits
	 * into several on reading. An empty-string entry vanishes, because StringTokenizer skips empty
	 * tokens, so "{a;;b}" reads back as two entries.
	 */
	public String listToString(EDataType eDataType, Object data) {
		// A null list throws NullPointerException on iterator(), since convertToString passes
		// values for this ID through unchecked.
		final List list = (List) data;
		// 100 is only the starting capacity; the buffer grows as needed and the output does not
		// depend on it.
		final StringBuffer out = new StringBuffer(100);
		out.append('{');
		for (Iterator i = list.iterator(); i.hasNext();) {
			// The cast to String throws ClassCastException for other element types. A null element
			// passes the cast and is appended as the text "null", which reads back as the string
			// "null".
			out.append((String) i.next());
			if (i.hasNext())
				out.append(';');
		}
		// The closing brace has to be written, because createListFromString drops the last
		// character without looking at it.
		out.append('}');

		return out.toString();
	}

	/**
	 * Writes the map as "{k1=v1, k2=v2}" in key-set iteration order, and an empty map gives "{}".
	 * Every value is cast to String.
	 */
	public String mapToString(EDataType eDataType, Object data) {
		// A null map throws NullPointerException on size(), before anything is written.
		final Map map = (Map) data;
		// Capacity is only a size guess of 40 characters per entry and has no effect on the
		// output.
		final StringBuffer out = new StringBuffer(40 * map.size());
		out.append('{');
		for (Iterator i = map.keySet().iterator(); i.hasNext();) {
			final Object key = i.next();
			// A null value throws NullPointerException on the replace call below, so every key
			// must map to a non-null String.
			final String value = (String) map.get(key);

			// Commas in a value become spaces because createMapFromString splits entries on ','.
			// For example, value "x,y" under key "a" is written "a=x y" and reads back as "x y".
			// Keys are written unchanged, so a key must not hold ',' or '=', or it splits
			// differently when read.
			out.append(key).append('=').append(value.replace(',', ' '));

			// The separator written is ", ", and createMapFromString trims the space back off each
			// key.
			if (i.hasNext())
				out.append(", ");
		}
		// The final '}' is the character the reader strips as the last one, so it must always be
		// present, even for an empty map.
		out.append('}');

		return out.toString();
	}

	/**
	 * Writes "(lower,upper)", e.g. lower 1 and upper 5 give "(1,5)". This is the shape
	 * createMultiplicityRangeFromString reads, since that reader treats '(', ',' and ')' all as
	 * delimiters. A negative bound keeps its '-', e.g. "(-1,5)", and reads back as -1.
	 */
	public String multiplicityRangeToString(EDataType eDataType, Object data) {
		MultiplicityRange r = (MultiplicityRange) data;
		return new StringBuilder("(").append(r.getLower()).append(",").append(
				r.getUpper()).append(")").toString();
	}

	/**
	 * Always returns "", whatever data is passed.
	 */
	public String blankToString(EDataType eDataType, Object data) {
		// The data argument is never read, so any value, null included, gives the same result.
		return "";
	}

	/**
	 * Writes "x,y", e.g. "10,20", the layout createPointFromString expects.
	 */
	public String pointToString(EDataType eDataType, Object data) {
		Point point = (Point) data;
		// A negative coordinate keeps its sign, e.g. x -10 and y 20 give "-10,20". The reader
		// splits only on ',', so "-10" reaches Integer.parseInt whole and reads back as -10.
		return new StringBuilder(String.valueOf(point.x)).append(",").append(
				point.y).toString();
	}

	/**
	 * Writes "{k1=v1; k2=v2}" in key-set order, and a null argument returns null. The "; "
	 * separator's space is trimmed away by the reader. An empty Properties gives "{}".
	 */
	public String propertiesToString(EDataType eDataType, Object data) {
		if (data == null)
			return null;
		Properties properties = (Properties) data;
		// 150 is only a starting capacity and has no effect on the text produced.
		final StringBuffer out = new StringBuffer(150);
		out.append('{');
		// The separator goes before every entry except the first, so no trailing "; " is left
		// before the '}'.
		boolean isFirst = true;
		// Entries come out in the keySet iteration order of the imported Properties class. The
		// reader does not depend on that order.
		for (Iterator i = properties.keySet().iterator(); i.hasNext();) {
			if (isFirst)
				isFirst = false;
			else
				out.append(';').append(' ');
			// Keys are cast to String, so a key of any other type throws ClassCastException.
			String key = (String) i.next();
			// A null value here would make the replace call on the next line throw
			// NullPointerException, so every key needs a non-null value.
			String value = properties.get(key);
			// ';' in the value becomes ',' because createPropertiesFromString splits entries on
			// ';'. For example, value "x;y" under key "a" is written "a=x,y".
			value = value.replace(';', ',');
			// The key gets the same ';' to ',' swap. '=' is not escaped anywhere, and the reader
			// splits each entry at its first '=', so a key must not contain '='.
			out.append(key.replace(';', ',')).append('=').append(value);
		}
		out.append('}');

		return out.toString();
	}

	/**
	 * Writes "r,g,b", e.g. "75,75,75", the layout createRgbFromString expects.
	 */
	public String rgbToString(EDataType eDataType, Object data) {
		// The red, green and blue fields are written as plain decimal ints, e.g. "189,189,189". A
		// null RGB throws NullPointerException on the first field read.
		RGB rgb = (RGB) data;
		return new StringBuilder(String.valueOf(rgb.red)).append(",").append(
				rgb.green).append(",").append(rgb.blue).toString();
	}

	/**
	 * Dispatches on the data type's classifier ID. IDs 139 to 154 are enumerations written with
	 * toString, and createFromString reads them back by name or literal. Only those cases and
	 * propertiesToString map null to null. IDs with no case, such as 155, 157, 159 and 163, throw
	 * IllegalArgumentException.
	 */
	public String convertToString(EDataType eDataType, Object instanceValue) {
		// getClassifierID is the index of the data type within its EMF package, so these case
		// values must match the package's numbering. createFromString must use the same values.
		switch (eDataType.getClassifierID()) {
		case 139: {
			// A null enumerator gives null here rather than the text "null". Whatever toString
			// returns for a non-null value is the exact string that the matching case in
			// createFromString must be able to look up again.
			return instanceValue == null ? null : instanceValue.toString();
		}
		case 140: {
			return instanceValue == null ? null : instanceValue.toString();
		}
		case 141: {
			return instanceValue == null ? null : instanceValue.toString();
		}
		case 142: {
			return instanceValue == null ? null : instanceValue.toString();
		}
		case 143: {
			return instanceValue == null ? null : instanceValue.toString();
		}
		case 144: {
			return instanceValue == null ? null : instanceValue.toString();
		}
		case 145: {
			return instanceValue == null ? null : instanceValue.toString();
		}
		case 146: {
			return instanceValue == null ? null : instanceValue.toString();
		}
		case 147: {
			return instanceValue == null ? null : instanceValue.toString();
		}
		case 148: {
			return instanceValue == null ? null : instanceValue.toString();
		}
		case 149: {
			return instanceValue == null ? null : instanceValue.toString();
		}
		case 150: {
			return instanceValue == null ? null : instanceValue.toString();
		}
		case 151: {
			return instanceValue == null ? null : instanceValue.toString();
		}
		case 152: {
			return instanceValue == null ? null : instanceValue.toString();
		}
		case 153: {
			return instanceValue == null ? null : instanceValue.toString();
		}
		case 154: {
			// This is the last enumeration case. Anything at 155 or above goes to a writer method
			// or to the default branch.
			return instanceValue == null ? null : instanceValue.toString();
		}
		// From here on, each ID must call the writer whose format the same ID's reader in
		// createFromString parses.
		case 156: {
			// setToString has no null check, so a null set throws NullPointerException rather than
			// returning null.
			return setToString(eDataType, instanceValue);
		}
		case 158: {
			// The font writer joins name, size and style with '-', the separator
			// createFontInfoFromString splits on.
			return fontInfoToString(eDataType, instanceValue);
		}
		case 160: {
			// The point writer uses ',' between x and y, matching createPointFromString.
			return pointToString(eDataType, instanceValue);
		}
		case 161: {
			// The RGB writer writes three comma-separated ints, which createRgbFromString reads in
			// the same order.
			return rgbToString(eDataType, instanceValue);
		}
		case 162: {
			// The dimension writer writes width then height, matching the order in
			// createDimensionFromString.
			return dimensionToString(eDataType, instanceValue);
		}
		case 164: {
			// chainedComparatorToString first casts to ChainedComparator, then hands the value to
			// PropertyValueConverter.format.
			return chainedComparatorToString(eDataType, instanceValue);
		}
		case 165: {
			// Map text uses ", " between pairs and '=' inside each pair, and commas inside values
			// are turned into spaces.
			return mapToString(eDataType, instanceValue);
		}
		case 166: {
			// List text is wrapped in braces with ';' between entries.
			return listToString(eDataType, instanceValue);
		}
		case 167: {
			// Properties text is wrapped in braces with "; " between entries. propertiesToString
			// is the only writer method here that checks for null itself.
			return propertiesToString(eDataType, instanceValue);
		}
		default:
			// The message names the data type, so a value of an unhandled type can be traced to
			// its EDataType from the exception alone.
			throw new IllegalArgumentException(new StringBuilder(
					"The datatype '").append(eDataType.getName()).append(
					"' is not a valid classifier").toString());
		}
	}

	/**
	 * Text produced by PropertyValueConverter.format is turned back into an object by
	 * PropertyValueConverter.parse in createChainedComparatorFromString.
	 */
	public String chainedComparatorToString(EDataType eDataType, Object instanceValue) {
		// Any other type throws ClassCastException. A null value passes the cast and is given to
		// format as null.
		ChainedComparator list = (ChainedComparator) instanceValue;
		return PropertyValueConverter.format(list);
	}

	/**
	 * Dispatches on the class's classifier ID. The numbering has gaps, and any ID without a case,
	 * such as 1, 3, 5 or 9, throws IllegalArgumentException. Several interfaces are built from
	 * implementation classes with unrelated names, e.g. case 17 returns a LifelineEditModel.
	 */
	public EObject create(EClass eClass) {
		// Every branch returns a newly constructed object; no case hands back a shared or cached
		// instance.
		switch (eClass.getClassifierID()) {
		case 0:
			return createAssociation();
		case 2:
			return createCollaborationMessage();
		case 4:
			return createCollaborationActor();
		case 6:
			return createCollaborationInstance();
		case 7:
			return createCollaborationEnd();
		case 8:
			return createSequenceMessage();
		case 10:
			return createFrame();
		case 11:
			return createFrameCompartment();
		case 12:
			return createActivation();
		case 13:
			return createSubActivation();
		case 14:
			return createRecursiveActivation();
		case 15:
			return createStatementWire();
		case 16:
			return createStatementActivation();
		case 17:
			return createInstance();
		case 18:
			return createActor();
		case 20:
			return createSequenceEnd();
		case 21:
			return createMessageLabel();
		case 22:
			return createAssociationEnd();
		case 23:
			return createQualifierAttribute();
		case 25:
			return createAttribute();
		case 26:
			return createCollaborationDiagram();
		case 27:
			return createDeploymentDiagram();
		case 28:
			return createStateDiagram();
		case 29:
			return createClassDiagram();
		case 30:
			return createProfileDiagram();
		case 31:
			return createComponentDiagram();
		case 32:
			return createObjectDiagram();
		case 33:
			return createActivityDiagram();
		case 34:
			return createSequenceDiagram();
		case 35:
			return createUseCaseDiagram();
		case 36:
			return createClass();
		case 38:
			return createGroup();
		case 39:
			return createTreeGroup();
		case 40:
			return createCompartment();
		case 41:
			return createDependency();
		case 43:
			return createGeneralization();
		case 45:
			return createIndication();
		case 46:
			return createInterface();
		case 47:
			return createLabel();
		case 49:
			return createMethod();
		case 51:
			return createNotepad();
		case 52:
			return createPackage();
		case 53:
			return createPrimitiveType();
		case 55:
			return createWireBendpoint();
		case 56:
			return createWire();
		case 57:
			return createWireLabel();
		case 58:
			return createEnumeration();
		case 59:
			return createEnumerationLiteral();
		case 60:
			return createReturnArrow();
		case 61:
			return createSelfSequenceMessage();
		case 63:
			return createUseCaseActor();
		case 64:
			return createUseCase();
		case 65:
			return createSystem();
		case 67:
			return createUseCaseAssociation();
		case 68:
			return createUseCaseGeneralization();
		case 69:
			return createExtends();
		case 70:
			return createIncludes();
		case 71:
			return createUseCaseEnd();
		case 73:
			return createStateThread();
		case 74:
			return createStart();
		case 76:
			return createPartition();
		case 77:
			return createActivity();
		case 78:
			return createDecision();
		case 79:
			return createSignalIn();
		case 80:
			return createSignalOut();
		case 81:
			return createActivityInstance();
		case 82:
			return createEnd();
		case 83:
			return createState();
		case 84:
			return createHistory();
		case 85:
			return createForkJoin();
		case 86:
			return createTransition();
		case 87:
			return createObjectFlow();
		case 88:
			return createStateEnd();
		case 89:
			return createObjectEnd();
		case 90:
			return createObjectLink();
		case 91:
			return createObjectAssociation();
		case 92:
			return createObjectInstance();
		case 93:
			return createComponentGeneralization();
		case 94:
			return createComponentRealize();
		case 95:
			return createComponent();
		case 96:
			return createArtifact();
		case 97:
			return createNode();
		case 98:
			return createNodeAssociation();
		case 99:
			return createComponentInterface();
		case 100:
			return createComponentEnd();
		case 103:
			return createUMLClassDiagramPreference();
		case 104:
			return createEMFClassDiagramPreference();
		case 109:
			return createEMFClassDiagramClassifierPreference();
		case 110:
			return createUMLClassDiagramClassifierPreference();
		case 112:
			return createUMLClassDiagramPackagePreference();
		case 113:
			return createEMFClassDiagramPackagePreference();
		case 114:
			return createDiagramWirePreference();
		case 115:
			return createDiagramGeneralizationPreference();
		case 116:
			return createDiagramDependencyPreference();
		case 117:
			return createDiagramAssociationPreference();
		case 118:
			return createDatabaseDiagram();
		case 119:
			return createTable();
		case 120:
			return createAggregate();
		case 121:
			return createColumn();
		case 122:
			return createIndex();
		case 123:
			return createPrimaryKey();
		case 124:
			return createForeignKey();
		case 125:
			return createPrimaryKeyColumn();
		case 126:
			return createForeignKeyColumn();
		case 127:
			return createDatabaseEnd();
		case 128:
			return createIndexColumn();
		case 129:
			return createDatabaseAssociation();
		case 130:
			return createHyperLink();
		case 131:
			return createResourceLink();
		case 132:
			return createLabelObject();
		case 134:
			return createRobustnessDiagram();
		case 136:
			return createInterfaceProvider();
		case 137:
			return createRequiredInterface();
		case 138:
			return createInterfaceConnection();
		case 168:
			return createChoicePoint();
		case 169:
			return createConstraint();
		case 170:
			return createComment();
		case 172:
			return createJavaDocNote();
		case 173:
			return createMerge();
		case 174:
			return createFlowFinal();
		case 175:
			return createFork();
		case 176:
			return createJoin();
		case 177:
			return createCentralBuffer();
		case 178:
			return createAcceptEvent();
		case 179:
			return createComponentActor();
		case 180:
			return createOutputPin();
		case 181:
			return createInputPin();
		case 182:
			return createDataStore();
		case 183:
			return createValuePin();
		case 184:
			return createActivityParameter();
		case 185:
			return createActivityActivity();
		case 186:
			return createExitPoint();
		case 187:
			return createTerminate();
		case 188:
			return createEntryPoint();
		case 189:
			return createPortWire();
		case 190:
			return createPort();
		case 191:
			return createStructuredActivity();
		case 192:
			return createStateStart();
		case 193:
			return createStateEndPoint();
		case 194:
			return createStateTransition();
		case 195:
			return createStateFork();
		case 196:
			return createStateJoin();
		case 197:
			return createComponentAssociation();
		case 198:
			return createActivityParameterWire();
		case 200:
			return createPinWire();
		case 201:
			return createRealization();
		case 202:
			return createInterfaceRealization();
		case 203:
			return createCompositeStructureDiagram();
		case 205:
			return createCollaborationUse();
		case 207:
			return createOwnedAttribute();
		case 208:
			return createConnector();
		case 209:
			return createRoleBinding();
		case 210:
			return createSequenceReturn();
		case 211:
			return createSequenceReturnWire();
		case 212:
			return createCollaboration();
		case 213:
			return createDevice();
		case 214:
			return createExecutionEnvironment();
		case 215:
			return createAllModelElementsDiagram();
		case 216:
			return createDataType();
		case 217:
			return createDeploymentSpecification();
		case 220:
			return createAnyReceiveEvent();
		case 221:
			return createCallEvent();
		case 222:
			return createChangeEvent();
		case 223:
			return createReceiveOperationEvent();
		case 224:
			return createReceiveSignalEvent();
		case 225:
			return createSendOperationEvent();
		case 226:
			return createSendSignalEvent();
		case 227:
			return createCreationEvent();
		case 228:
			return createExecutionEvent();
		case 229:
			return createSignalEvent();
		case 230:
			return createTimeEvent();
		case 231:
			return createDestructionEvent();
		default:
			// The message carries the EClass name, so a class with no matching case can be
			// identified from the exception.
			throw new IllegalArgumentException(new StringBuilder("The class '")
					.append(eClass.getName()).append(
							"' is not a valid classifier").toString());
		}
	}

	public ActivationEditModel createActivation() {
		// The object is returned exactly as its constructor leaves it; this factory adds no
		// starting values.
		ActivationEditModelImpl activation = new ActivationEditModelImpl();
		return activation;
	}

	public ActivityDiagramEditModel createActivityDiagram() {
		ActivityDiagramEditModelImpl activitydiagram = new ActivityDiagramEditModelImpl();
		return activitydiagram;
	}

	/**
	 * ColorManager is asked for colors for this particular instance, so the object must exist
	 * before the lookup. The background comes from the style color and the foreground from the
	 * fill color. Decision, Merge, DataStore, Partition, SignalIn, SignalOut, StructuredActivity,
	 * FlowFinal, CentralBuffer and AcceptEvent follow the same two steps.
	 */
	public ActivityEditModel createActivity() {
		ActivityEditModelImpl activity = new ActivityEditModelImpl();
		// a is a second reference to the same object, so the color setters below change the
		// instance that is returned.
		ActivityEditModelImpl a = activity;

		RGB bgColor = ColorManager.getStyleColor(a).getRGB();
		a.setBackgroundRGB(bgColor);
		RGB fontColor = ColorManager.getFillColor(a).getRGB();
		// The fill color becomes the foreground. createNode, createDevice and
		// createExecutionEnvironment apply only this step and set no background.
		a.setForeground(fontColor);

		return activity;
	}

	/**
	 * Same color setup as createActivity, applied through the ActivityInstanceModel cast.
	 */
	public ActivityInstanceEditModel createActivityInstance() {
		ActivityInstanceEditModel activityinstance = new ActivityInstanceModel();
		// The cast cannot fail, because the object was built as an ActivityInstanceModel just
		// above. It is needed only to reach the color setters on that class.
		ActivityInstanceModel a = (ActivityInstanceModel) activityinstance;

		RGB bgColor = ColorManager.getStyleColor(a).getRGB();
		a.setBackgroundRGB(bgColor);
		RGB fontColor = ColorManager.getFillColor(a).getRGB();
		a.setForeground(fontColor);

		return activityinstance;
	}

	public ActorEditModel createActor() {
		// Actors here are ActorEditModelImpl2 objects. createComponentActor builds
		// ActorEditModelImpl and createCollaborationActor builds ActorEditModel2, so the three
		// actor kinds are three separate classes.
		ActorEditModel actor = new ActorEditModelImpl2();
		return actor;
	}

	public AggregateEditModel createAggregate() {
		AggregateEditModel aggregate = new AggregateEditModelImpl();
		return aggregate;
	}

	public ArtifactEditModel createArtifact() {
		ArtifactEditModel artifact = new ArtifactEditModelImpl();
		return artifact;
	}

	public AssociationEditModel createAssociation() {
		// Associations are built as AssociationModelImpl, while their ends in createAssociationEnd
		// come from the imported AssociationEndEditModelImpl.
		AssociationEditModel association = new AssociationModelImpl();
		return association;
	}

	public AssociationEndEditModel createAssociationEnd() {
		AssociationEndEditModel associationend = new AssociationEndEditModelImpl();
		return associationend;
	}

	public AttributeEditModel createAttribute() {
		AttributeEditModel attribute = new AttributeEditModelImpl();
		return attribute;
	}

	public ClassDiagramEditModel createClassDiagram() {
		// ClassDiagramEditModelImpl is the one from the imported impl package. Implementation
		// names that have no import resolve to classes in this factory's own package.
		ClassDiagramEditModel classdiagram = new ClassDiagramEditModelImpl();
		return classdiagram;
	}

	public ClassEditModel createClass() {
		ClassEditModel class0 = new ClassEditModelImpl();
		return class0;
	}

	public CollaborationActorEditModel createCollaborationActor() {
		// Collaboration actors are ActorEditModel2 objects, a different class from the ones
		// createActor and createComponentActor build.
		CollaborationActorEditModel collaborationactor = new ActorEditModel2();
		return collaborationactor;
	}

	public CollaborationDiagramEditModel createCollaborationDiagram() {
		CollaborationDiagramEditModel collaborationdiagram = new CollaborationDiagramEditModelImpl();
		return collaborationdiagram;
	}

	public CollaborationEndEditModel createCollaborationEnd() {
		CollaborationEndEditModel collaborationend = new CollaborationEndEditModelImpl();
		return collaborationend;
	}

	public CollaborationInstanceEditModel createCollaborationInstance() {
		CollaborationInstanceEditModel collaborationinstance = new CollaborationInstanceEditModelImpl();
		return collaborationinstance;
	}

	public CollaborationMessageEditModel createCollaborationMessage() {
		CollaborationMessageEditModel collaborationmessage = new CollaborationMessageEditModelImpl();
		return collaborationmessage;
	}

	public ColumnEditModel createColumn() {
		ColumnEditModel column = new ColumnEditModelImpl();
		return column;
	}

	public CompartmentEditModel createCompartment() {
		CompartmentEditModel compartment = new CompartmentEditModelImpl();
		return compartment;
	}

	public ComponentDiagramEditModel createComponentDiagram() {
		// Component diagrams are built as ComponentDiagram objects.
		ComponentDiagramEditModel componentdiagram = new ComponentDiagram();
		return componentdiagram;
	}

	public CompositeStructureDiagramEditModel createCompositeStructureDiagram() {
		CompositeStructureDiagramEditModel compositestructurediagram = new CompositeStructureDiagramEditModelImpl();
		return compositestructurediagram;
	}

	public ComponentEditModel createComponent() {
		ComponentEditModel component = new ComponentEditModelImpl();
		return component;
	}

	public CollaborationUseEditModel createCollaborationUse() {
		CollaborationUseEditModel collaborationuse = new CollaborationUseEditModelImpl();
		return collaborationuse;
	}

	public CollaborationEditModel createCollaboration() {
		CollaborationEditModel collaboration = new CollaborationEditModelImpl();
		return collaboration;
	}

	public SequenceReturnEditModel createSequenceReturn() {
		SequenceReturnEditModel sequencereturn = new SequenceReturnEditModelImpl();
		return sequencereturn;
	}

	public OwnedAttributeEditModel createOwnedAttribute() {
		OwnedAttributeEditModel ownedattribute = new OwnedAttributeEditModelImpl();
		return ownedattribute;
	}

	public ComponentActorEditModel createComponentActor() {
		// Component actors use ActorEditModelImpl, not the ActorEditModelImpl2 that createActor
		// uses.
		ComponentActorEditModel componentactor = new ActorEditModelImpl();
		return componentactor;
	}

	public ComponentEndEditModel createComponentEnd() {
		// Component ends are LabelledAssociationEnd objects.
		ComponentEndEditModel componentend = new LabelledAssociationEnd();
		return componentend;
	}

	public ComponentGeneralizationEditModel createComponentGeneralization() {
		// Component generalizations use GeneralizationWireEditModelImpl. createGeneralization uses
		// GeneralizationWireEditModel, a separate class without the Impl suffix.
		ComponentGeneralizationEditModel componentgeneralization = new GeneralizationWireEditModelImpl();
		return componentgeneralization;
	}

	public ComponentInterfaceEditModel createComponentInterface() {
		ComponentInterfaceEditModel componentinterface = new ComponentInterfaceEditModelImpl();
		return componentinterface;
	}

	public ComponentRealizeEditModel createComponentRealize() {
		ComponentRealizeEditModel componentrealize = new ComponentRealizeImpl();
		return componentrealize;
	}

	/**
	 * New database associations start with Manhattan routing.
	 */
	public DatabaseAssociationEditModel createDatabaseAssociation() {
		DatabaseAssociationEditModel databaseassociation = new DatabaseAssociationEditModelImpl();
		// The cast cannot fail, because the object was constructed as this class on the previous
		// line.
		DatabaseAssociationEditModelImpl d = (DatabaseAssociationEditModelImpl) databaseassociation;
		// Only database associations receive a router type in this factory. The other wires are
		// returned with whatever router type their constructor sets.
		d.setRouterType(RouterType.MANHATTAN_LITERAL);
		return databaseassociation;
	}

	public DatabaseDiagramEditModel createDatabaseDiagram() {
		DatabaseDiagramEditModel databasediagram = new DatabaseDiagramEditModelImpl();
		return databasediagram;
	}

	public DatabaseEndEditModel createDatabaseEnd() {
		DatabaseEndEditModel databaseend = new DatabaseEndLabel();
		return databaseend;
	}

	public DecisionEditModel createDecision() {
		DecisionEditModel decision = new DecisionEditModelImpl();
		DecisionEditModelImpl d = (DecisionEditModelImpl) decision;

		RGB bgColor = ColorManager.getStyleColor(d).getRGB();
		d.setBackgroundRGB(bgColor);
		RGB fontColor = ColorManager.getFillColor(d).getRGB();
		d.setForeground(fontColor);

		return decision;
	}

	public MergeEditModel createMerge() {
		MergeEditModel merge = new MergeEditModelImpl();
		MergeEditModelImpl d = (MergeEditModelImpl) merge;

		RGB bgColor = ColorManager.getStyleColor(d).getRGB();
		d.setBackgroundRGB(bgColor);
		RGB fontColor = ColorManager.getFillColor(d).getRGB();
		d.setForeground(fontColor);

		return merge;
	}

	public InputPinEditModel createInputPin() {
		InputPinEditModel inputpin = new InputPinEditModelImpl();
		return inputpin;
	}

	public OutputPinEditModel createOutputPin() {
		OutputPinEditModel outputpin = new OutputPinEditModelImpl();
		return outputpin;
	}

	public ValuePinEditModel createValuePin() {
		ValuePinEditModel valuepin = new ValuePinEditModelImpl();
		return valuepin;
	}

	public ActivityParameterEditModel createActivityParameter() {
		ActivityParameterEditModel activityparameter = new ActivityParameterEditModelImpl();
		return activityparameter;
	}

	public DataStoreEditModel createDataStore() {
		DataStoreEditModel datastore = new DataStoreEditModelImpl();
		DataStoreEditModelImpl d = (DataStoreEditModelImpl) datastore;

		RGB bgColor = ColorManager.getStyleColor(d).getRGB();
		d.setBackgroundRGB(bgColor);
		RGB fontColor = ColorManager.getFillColor(d).getRGB();
		d.setForeground(fontColor);

		return datastore;
	}

	public DependencyEditModel createDependency() {
		DependencyEditModel dependency = new DependencyEditModelImpl();
		return dependency;
	}

	public DeploymentDiagramEditModel createDeploymentDiagram() {
		DeploymentDiagramEditModel deploymentdiagram = new DeploymentDiagramEditModelImpl();
		return deploymentdiagram;
	}

	public DiagramAssociationPreference createDiagramAssociationPreference() {
		DiagramAssociationPreference diagramassociationpreference = new DiagramAssociationPreferenceImpl();
		return diagramassociationpreference;
	}

	public DiagramDependencyPreference createDiagramDependencyPreference() {
		// This preference is backed by DependencyPreferenceImpl, whose name differs from the
		// pattern used by the other diagram preference classes.
		DiagramDependencyPreference diagramdependencypreference = new DependencyPreferenceImpl();
		return diagramdependencypreference;
	}

	public DiagramGeneralizationPreference createDiagramGeneralizationPreference() {
		DiagramGeneralizationPreference diagramgeneralizationpreference = new DiagramGeneralizationPreferenceImpl();
		return diagramgeneralizationpreference;
	}

	public DiagramWirePreference createDiagramWirePreference() {
		DiagramWirePreference diagramwirepreference = new DiagramWirePreferenceImpl();
		return diagramwirepreference;
	}

	/**
	 * Reads "width,height", e.g. "120,40". A missing part throws NoSuchElementException, a
	 * non-integer throws NumberFormatException, and any tokens after the second are ignored.
	 */
	public Dimension createDimensionFromString(EDataType eDataType,
			String initialValue) {
		// A new draw2d Dimension starts at 0 by 0, and both fields are overwritten below, so that
		// default is never returned.
		Dimension dimension = new Dimension();

		// Only ',' separates the parts, so spaces stay inside tokens: "120, 40" hands " 40" to
		// Integer.parseInt, which throws NumberFormatException.
		StringTokenizer strTokenizer = new StringTokenizer(initialValue, ",");
		// Width is read first, the same order dimensionToString writes.
		dimension.width = Integer.parseInt(strTokenizer.nextToken());
		dimension.height = Integer.parseInt(strTokenizer.nextToken());

		return dimension;
	}

	public EMFClassDiagramClassifierPreference createEMFClassDiagramClassifierPreference() {
		// The EMF classifier preference is a ClassifierPreferences object, while
		// createUMLClassDiagramClassifierPreference builds ClassDiagramClassifierPreferenceImpl.
		EMFClassDiagramClassifierPreference emfclassdiagramclassifierpreference = new ClassifierPreferences();
		return emfclassdiagramclassifierpreference;
	}

	public EMFClassDiagramPackagePreference createEMFClassDiagramPackagePreference() {
		// The EMF package preference uses ClassDiagramPreferenceImpl2, and
		// createEMFClassDiagramPreference below uses ClassDiagramPreferenceImpl.
		EMFClassDiagramPackagePreference emfclassdiagrampackagepreference = new ClassDiagramPreferenceImpl2();
		return emfclassdiagrampackagepreference;
	}

	public EMFClassDiagramPreference createEMFClassDiagramPreference() {
		EMFClassDiagramPreference emfclassdiagrampreference = new ClassDiagramPreferenceImpl();
		return emfclassdiagrampreference;
	}

	public EndEditModel createEnd() {
		EndEditModel end = new EndEditModelImpl();
		return end;
	}

	public StateEndPointEditModel createStateEndPoint() {
		StateEndPointEditModel stateEndPoint = new StateEndPointEditModelImpl();
		return stateEndPoint;
	}

	public EnumerationEditModel createEnumeration() {
		// Enumerations are built from ClassifierEditModelImpl, and their literals from
		// EnumerationLiteralEditModelImpl.
		EnumerationEditModel enumeration = new ClassifierEditModelImpl();
		return enumeration;
	}

	public EnumerationLiteralEditModel createEnumerationLiteral() {
		EnumerationLiteralEditModel enumerationliteral = new EnumerationLiteralEditModelImpl();
		return enumerationliteral;
	}

	public ExtendsEditModel createExtends() {
		ExtendsEditModel extends0 = new ExtendEditModelImpl();
		return extends0;
	}

	public ObjectLinkEditModel createObjectLink() {
		ObjectLinkEditModel objectlink = new ObjectLinkEditModelImpl();
		return objectlink;
	}

	/**
	 * Reads "name-size-style", e.g. "Sans-9-1" gives name "Sans", size 9 and style 1. Parsing
	 * stops at the first failure and keeps what was read so far. Size and style default to 0, and
	 * name stays null only when there is no token at all.
	 */
	public FontInfo createFontInfoFromString(EDataType eDataType,
			String _initialValue) {
		String initialValue = _initialValue;

		// These three values are what FontInfo receives for any part that is absent or fails to
		// parse.
		String name = null;
		int size = 0;
		int var = 0;
		// Splitting on '-' means a font name containing '-' comes apart. "A-B-9-1" gives name "A",
		// and then "B" fails to parse, so size and style both stay 0.
		StringTokenizer strTokenizer = new StringTokenizer(initialValue, "-");
		// The tokenizer is created outside this try block, so a null input throws
		// NullPointerException instead of falling back to the defaults. Inside it, a failure such
		// as NoSuchElementException for the single word "Sans" leaves the fields that have not yet
		// been read at 0.
		try {
			// An empty string has no token at all, so name stays null and size and style stay 0.
			name = strTokenizer.nextToken();
			size = Integer.parseInt(strTokenizer.nextToken());
			var = Integer.parseInt(strTokenizer.nextToken());
		} catch (Exception e) {
		}

		// The FontInfo is built from whatever was read before any failure, e.g. "Sans-x-1" gives
		// Sans, 0, 0, because the style token is never reached once the size fails to parse.
		return new FontInfo(name, size, var);
	}

	public ForeignKeyColumnEditModel createForeignKeyColumn() {
		ForeignKeyColumnEditModel foreignkeycolumn = new ForeignKeyColumnEditModelImpl();
		return foreignkeycolumn;
	}

	/**
	 * Every foreign key gets the one shared ForeignKeyColumnSorter.INSTANCE rather than an object
	 * of its own.
	 */
	public ForeignKeyEditModel createForeignKey() {
		ForeignKeyEditModel foreignkey = new ForeignKeyEditModelImpl();
		ForeignKeyEditModelImpl f_ = (ForeignKeyEditModelImpl) foreignkey;
		f_.setStyle(ForeignKeyColumnSorter.INSTANCE);
		return foreignkey;
	}

	public ForkJoinEditModel createForkJoin() {
		// Fork-join nodes use EditModelBase2. createFork and createJoin each build their own
		// separate class and set fixed colors on it.
		ForkJoinEditModel forkjoin = new EditModelBase2();
		return forkjoin;
	}

	/**
	 * Fixed gray shades are used instead of ColorManager: background 75,75,75 and foreground
	 * 189,189,189. createStateFork uses the same values.
	 */
	public ForkEditModel createFork() {
		ForkEditModel fork = new ForkEditModelImpl();
		ForkEditModelImpl d = (ForkEditModelImpl) fork;

		// colorFromRgb returns a Color, and only its RGB value is stored as the background,
		// 75,75,75 here.
		d.setBackgroundRGB(SystemResourcesManager.colorFromRgb(75, 75, 75)
				.getRGB());
		d.setForeground(SystemResourcesManager.colorFromRgb(189, 189, 189)
				.getRGB());

		return fork;
	}

	/**
	 * Same as createFork but with a lighter background of 117,117,117. createStateJoin uses the
	 * same values.
	 */
	public JoinEditModel createJoin() {
		JoinEditModel join = new JoinEditModelImpl();
		JoinEditModelImpl d = (JoinEditModelImpl) join;

		d.setBackgroundRGB(SystemResourcesManager.colorFromRgb(117, 117, 117)
				.getRGB());
		d.setForeground(SystemResourcesManager.colorFromRgb(189, 189, 189)
				.getRGB());

		return join;
	}

	/**
	 * Same colors as createFork.
	 */
	public StateForkEditModel createStateFork() {
		StateForkEditModel stateFork = new StateForkEditModelImpl();
		StateForkEditModelImpl d = (StateForkEditModelImpl) stateFork;

		d.setBackgroundRGB(SystemResourcesManager.colorFromRgb(75, 75, 75)
				.getRGB());
		d.setForeground(SystemResourcesManager.colorFromRgb(189, 189, 189)
				.getRGB());

		return stateFork;
	}

	/**
	 * Same colors as createJoin.
	 */
	public StateJoinEditModel createStateJoin() {
		StateJoinEditModel stateJoin = new StateJoinEditModelImpl();
		StateJoinEditModelImpl d = (StateJoinEditModelImpl) stateJoin;

		d.setBackgroundRGB(SystemResourcesManager.colorFromRgb(117, 117, 117)
				.getRGB());
		d.setForeground(SystemResourcesManager.colorFromRgb(189, 189, 189)
				.getRGB());

		return stateJoin;
	}

	public FrameCompartmentEditModel createFrameCompartment() {
		// Frame compartments are CompartmentFrameEditModel objects.
		FrameCompartmentEditModel framecompartment = new CompartmentFrameEditModel();
		return framecompartment;
	}

	public FrameEditModel createFrame() {
		FrameEditModel frame = new FrameEditModelImpl();
		return frame;
	}

	/**
	 * The IDs here must match convertToString one for one. Each enumeration case throws
	 * IllegalArgumentException, naming both the value and the data type, when no enumerator
	 * matches. AnchorType and RouterType are looked up with get, the others with getByName or
	 * fromLiteral.
	 */
	public Object createFromString(EDataType eDataType, String initialValue) {
		// Each enumeration case rejects an unknown string with an exception instead of returning
		// null, so a bad value is reported where it is read.
		switch (eDataType.getClassifierID()) {
		case 139:
			// FrameType is matched by enumerator name. A string that matches no name gives null
			// and leads to the exception below.
			FrameType frameType = FrameType.getByName(initialValue);
			if (frameType == null)
				throw new IllegalArgumentException(new StringBuilder(
						"The value '").append(initialValue).append(
						"' is not a valid enumerator of '").append(
						eDataType.getName()).append("'").toString());
			return frameType;
		case 140:
			AggregationType aggregationType = AggregationType.getByName(initialValue);
			if (aggregationType == null)
				throw new IllegalArgumentException(new StringBuilder(
						"The value '").append(initialValue).append(
						"' is not a valid enumerator of '").append(
						eDataType.getName()).append("'").toString());
			return aggregationType;
		case 141:
			// AnchorType comes from the imported diagrams package, and its get(String) is the
			// by-literal lookup of a generated EMF enumeration, so the text must be a literal
			// rather than a name.
			AnchorType anchorType = AnchorType.get(initialValue);
			if (anchorType == null)
				throw new IllegalArgumentException(new StringBuilder(
						"The value '").append(initialValue).append(
						"' is not a valid enumerator of '").append(
						eDataType.getName()).append("'").toString());
			return anchorType;
		case 142:
			LabelAnchorType labelAnchorType = LabelAnchorType.getByName(initialValue);
			if (labelAnchorType == null)
				throw new IllegalArgumentException(new StringBuilder(
						"The value '").append(initialValue).append(
						"' is not a valid enumerator of '").append(
						eDataType.getName()).append("'").toString());
			return labelAnchorType;
		case 143:
			RouterType routerType = RouterType.get(initialValue);
			if (routerType == null)
				throw new IllegalArgumentException(new StringBuilder(
						"The value '").append(initialValue).append(
						"' is not a valid enumerator of '").append(
						eDataType.getName()).append("'").toString());
			return routerType;
		case 144:
			EditModelState state = EditModelState.getByName(initialValue);
			if (state == null)
				throw new IllegalArgumentException(new StringBuilder(
						"The value '").append(initialValue).append(
						"' is not a valid enumerator of '").append(
						eDataType.getName()).append("'").toString());
			return state;
		case 145:
			// ShowScope, StatementType and SynchronizationType use fromLiteral. Most of the other
			// local enumerations here use getByName, so literal text is expected for these three.
			ShowScope scope = ShowScope.fromLiteral(initialValue);
			if (scope == null)
				throw new IllegalArgumentException(new StringBuilder(
						"The value '").append(initialValue).append(
						"' is not a valid enumerator of '").append(
						eDataType.getName()).append("'").toString());
			return scope;
		case 146:
			StatementType statementType = StatementType.fromLiteral(initialValue);
			if (statementType == null)
				throw new IllegalArgumentException(new StringBuilder(
						"The value '").append(initialValue).append(
						"' is not a valid enumerator of '").append(
						eDataType.getName()).append("'").toString());
			return statementType;
		case 147:
			SynchronizationType synchronizationType = SynchronizationType
					.fromLiteral(initialValue);
			if (synchronizationType == null)
				throw new IllegalArgumentException(new StringBuilder(
						"The value '").append(initialValue).append(
						"' is not a valid enumerator of '").append(
						eDataType.getName()).append("'").toString());
			return synchronizationType;
		case 148:
			InheritanceOrientation orientation = InheritanceOrientation
					.getByName(initialValue);
			if (orientation == null)
				throw new IllegalArgumentException(new StringBuilder(
						"The value '").append(initialValue).append(
						"' is not a valid enumerator of '").append(
						eDataType.getName()).append("'").toString());
			return orientation;
		case 149:
			AssociationType associationType = AssociationType.getByName(initialValue);
			if (associationType == null)
				throw new IllegalArgumentException(new StringBuilder(
						"The value '").append(initialValue).append(
						"' is not a valid enumerator of '").append(
						eDataType.getName()).append("'").toString());
			return associationType;
		case 150:
			WireShowOption option = WireShowOption.getByName(initialValue);
			if (option == null)
				throw new IllegalArgumentException(new StringBuilder(
						"The value '").append(initialValue).append(
						"' is not a valid enumerator of '").append(
						eDataType.getName()).append("'").toString());
			return option;
		case 151:
			Direction direction = Direction.getByName(initialValue);
			if (direction == null)
				throw new IllegalArgumentException(new StringBuilder(
						"The value '").append(initialValue).append(
						"' is not a valid enumerator of '").append(
						eDataType.getName()).append("'").toString());
			return direction;
		case 152:
			ColumnType columnType = ColumnType.getByName(initialValue);
			if (columnType == null)
				throw new IllegalArgumentException(new StringBuilder(
						"The value '").append(initialValue).append(
						"' is not a valid enumerator of '").append(
						eDataType.getName()).append("'").toString());
			return columnType;
		case 153:
			Location location = Location.getByName(initialValue);
			if (location == null)
				throw new IllegalArgumentException(new StringBuilder(
						"The value '").append(initialValue).append(
						"' is not a valid enumerator of '").append(
						eDataType.getName()).append("'").toString());
			return location;
		case 154:
			InterfaceKind kind = InterfaceKind.getByName(initialValue);
			if (kind == null)
				throw new IllegalArgumentException(new StringBuilder(
						"The value '").append(initialValue).append(
						"' is not a valid enumerator of '").append(
						eDataType.getName()).append("'").toString());
			return kind;
		case 156:
			// Set text may separate entries with ',' or ';', depending on whether it contains a
			// '('.
			return createSetFromString(eDataType, initialValue);
		case 158:
			return createFontInfoFromString(eDataType, initialValue);
		case 160:
			return createPointFromString(eDataType, initialValue);
		case 161:
			return createRgbFromString(eDataType, initialValue);
		case 162:
			return createDimensionFromString(eDataType, initialValue);
		// Parsed by PropertyValueConverter, the counterpart of the format call in
		// chainedComparatorToString.
		case 164:
			return createChainedComparatorFromString(eDataType, initialValue);
		case 165:
			return createMapFromString(eDataType, initialValue);
		case 166:
			return createListFromString(eDataType, initialValue);
		case 167:
			return createPropertiesFromString(eDataType, initialValue);
		default:
			// IDs skipped in the numbering, and any other unknown ID, throw with the data type's
			// name in the message.
			throw new IllegalArgumentException(new StringBuilder(
					"The datatype '").append(eDataType.getName()).append(
					"' is not a valid classifier").toString());
		}
	}

	public GeneralizationEditModel createGeneralization() {
		// Generalizations are GeneralizationWireEditModel objects, a separate class from the one
		// createComponentGeneralization uses.
		GeneralizationEditModel generalization = new GeneralizationWireEditModel();
		return generalization;
	}

	public RealizationEditModel createRealization() {
		RealizationEditModel realization = new RealizationEditModelImpl();
		return realization;
	}

	public InterfaceRealizationEditModel createInterfaceRealization() {
		// Interface realizations are EditModelObject instances, while createRealization uses
		// RealizationEditModelImpl.
		InterfaceRealizationEditModel interfaceRealization = new EditModelObject();
		return interfaceRealization;
	}

	public GroupEditModel createGroup() {
		GroupEditModel group = new GroupEditModelImpl();
		return group;
	}

	/**
	 * Entries are added to a HashSet, so duplicates collapse and order is not kept.
	 * StringTokenizer skips empty tokens, so ",,a" yields just {"a"}.
	 */
	public HashSet createSetFromString(EDataType eDataType, String initialValue) {
		// Raw HashSet with no type parameter; every element added below is a String token.
		HashSet h = new HashSet();
		// without a '(' both ';' and ',' separate the entries
		if ((initialValue.indexOf('(') == -1)) {
			// For example "a;b,c" gives {"a","b","c"}, since either character ends an entry.
			for (StringTokenizer strTokenizer = new StringTokenizer(
					initialValue, ";,"); strTokenizer.hasMoreTokens();) {
				String tok = strTokenizer.nextToken();
				h.add(tok);
			}

			return h;
		} else {
			// With a '(' anywhere, only ',' splits, so "f(a;b),c" gives {"f(a;b)","c"} and keeps
			// ';' inside entries. A ',' inside parentheses still splits, e.g. "f(a,b)" gives "f(a"
			// and "b)".
			for (StringTokenizer strTokenizer = new StringTokenizer(
					initialValue, ","); strTokenizer.hasMoreTokens();) {
				String tok = strTokenizer.nextToken();
				h.add(tok);
			}

			return h;
		}
	}

	public HistoryEditModel createHistory() {
		// History nodes are always DeepHistoryEditModel objects.
		HistoryEditModel history = new DeepHistoryEditModel();
		return history;
	}

	public HyperLinkEditModel createHyperLink() {
		HyperLinkEditModel hyperlink = new HyperLinkEditModelImpl();
		return hyperlink;
	}

	public IncludesEditModel createIncludes() {
		IncludesEditModel includes = new IncludeEditModelImpl();
		return includes;
	}

	public IndexColumnEditModel createIndexColumn() {
		IndexColumnEditModel indexcolumn = new IndexColumnImpl();
		return indexcolumn;
	}

	/**
	 * All indexes share IndexColumnSorter.INSTANCE.
	 */
	public IndexEditModel createIndex() {
		IndexEditModel index = new IndexEditModelImpl();
		// The cast cannot fail, since the object was built as IndexEditModelImpl just above. It
		// gives access to setStyle.
		IndexEditModelImpl i_ = (IndexEditModelImpl) index;
		i_.setStyle(IndexColumnSorter.INSTANCE);
		return index;
	}

	public IndicationEditModel createIndication() {
		IndicationEditModel indication = new WireIndicationModel();
		return indication;
	}

	public PortWireEditModel createPortWire() {
		PortWireEditModel portWire = new PortWireEditModelImpl();
		return portWire;
	}

	public ActivityParameterWireEditModel createActivityParameterWire() {
		ActivityParameterWireEditModel activityParameterWire = new ActivityParameterWireImpl();
		return activityParameterWire;
	}

	public PinWireEditModel createPinWire() {
		PinWireEditModel pinWire = new PinWireEditModelImpl();
		return pinWire;
	}

	public InstanceEditModel createInstance() {
		InstanceEditModel instance = new LifelineEditModel();
		return instance;
	}

	public InterfaceConnectionEditModel createInterfaceConnection() {
		InterfaceConnectionEditModel interfaceconnection = new InterfaceConnectionImpl();
		return interfaceconnection;
	}

	public InterfaceEditModel createInterface() {
		InterfaceEditModel interface0 = new InterfaceEditModelImpl();
		return interface0;
	}

	public InterfaceProviderEditModel createInterfaceProvider() {
		// Interface providers are EditModelImpl2 objects. createStateThread uses EditModelImpl.
		InterfaceProviderEditModel interfaceprovider = new EditModelImpl2();
		return interfaceprovider;
	}

	public LabelEditModel createLabel() {
		LabelEditModel label = new LabelEditModelImpl();
		return label;
	}

	public LabelObjectEditModel createLabelObject() {
		LabelObjectEditModel labelobject = new LabelObjectElement();
		return labelobject;
	}

	/**
	 * Reads the "{a;b;c}" text of listToString back into a new ArrayList in text order, e.g.
	 * "{a;b}" gives ["a", "b"].
	 */
	public ArrayList createListFromString(EDataType eDataType,
			String initialValue) {
		// The first and last characters are dropped without checking them, so the input must be
		// wrapped in one character on each side, normally the braces from listToString. A string
		// shorter than two characters makes substring throw. "{}" gives an empty list.
		final String input = initialValue.substring(1, initialValue.length() - 1);
		// Only ';' splits, and no trimming is done, so "{a; b}" gives "a" and " b" with its
		// leading space.
		final StringTokenizer t = new StringTokenizer(input, ";");

		// countTokens only sizes the list and does not advance the tokenizer, so every token is
		// still read below.
		final ArrayList result = new ArrayList(t.countTokens());
		// hasMoreElements is StringTokenizer's Enumeration form of hasMoreTokens and gives the
		// same answer.
		while (t.hasMoreElements()) {
			result.add(t.nextToken());
		}

		return result;
	}

	/**
	 * Reads mapToString's "{k1=v1, k2=v2}" text back into a new HashMap, e.g. "{a=1, b=2}" maps a
	 * to 1 and b to 2.
	 */
	public HashMap createMapFromString(EDataType eDataType, String initialValue) {
		// Same brace stripping as createListFromString. The input must be at least two characters
		// long, and "{}" gives an empty map.
		final String input = initialValue.substring(1, initialValue.length() - 1);
		// ',' ends each entry, which is why mapToString turns commas inside values into spaces
		// before writing.
		final StringTokenizer t = new StringTokenizer(input, ",");

		// Initial capacity is 1.5 times the entry count, e.g. 4 entries give 6.
		final HashMap result = new HashMap((int) (t.countTokens() * 1.5));
		while (t.hasMoreTokens()) {
			// Each token holds one "key=value" pair, possibly with a leading space left from the
			// writer's ", ".
			final String kvp = t.nextToken();

			// Every entry must contain '='. With pos at -1, substring(0, -1) throws
			// StringIndexOutOfBoundsException. A value may itself contain '=', because only the
			// first one splits key from value.
			final int pos = kvp.indexOf('=');
			// trim() removes the space that mapToString writes after each ',', and also any space
			// around '='. A repeated key keeps its last value.
			result.put(kvp.substring(0, pos).trim(), kvp.substring(pos + 1)
					.trim());
		}

		return result;
	}

	public MessageLabelEditModel createMessageLabel() {
		MessageLabelEditModel messagelabel = new MessageLabelImpl();
		return messagelabel;
	}

	public MethodEditModel createMethod() {
		MethodEditModel method = new MethodEditModelImpl();
		return method;
	}

	public Multiplicity createMultiplicityFromString(EDataType eDataType,
			String initialValue) {
		return null;
	}

	/**
	 * '(', ',' and ')' are all delimiters, so "(1,5)" yields the tokens "1" and "5", giving lower
	 * 1 and upper 5. "1,5" without parentheses reads the same way. Both bounds are required.
	 */
	public MultiplicityRange createMultiplicityRangeFromString(
			EDataType eDataType, String initialValue) {
		// Spaces are not delimiters, so "(1, 5)" leaves " 5", which Integer.parseInt rejects with
		// NumberFormatException.
		StringTokenizer strTokenizer = new StringTokenizer(initialValue,
				"(,)");

		// Integer.parseInt accepts a leading '-', so "(-1,5)" gives lower -1. The two bounds are
		// taken as written, and no ordering between them is enforced here.
		int lower = Integer.parseInt(strTokenizer.nextToken());
		int upper = Integer.parseInt(strTokenizer.nextToken());
		return new MultiplicityRange(lower, upper);
	}

	public NodeAssociationEditModel createNodeAssociation() {
		// Node associations are AssociationWireEditModel objects.
		NodeAssociationEditModel nodeassociation = new AssociationWireEditModel();
		return nodeassociation;
	}

	/**
	 * Only the foreground is taken from ColorManager here, and the background is left as the
	 * instance sets it. createDevice and createExecutionEnvironment do the same.
	 */
	public NodeEditModel createNode() {
		NodeEditModel node = new ItemEditModel3();
		ItemEditModel3 n = (ItemEditModel3) node;
		// getFillColor is passed the new node itself, which is why the node is constructed and
		// cast first.
		n.setForeground(ColorManager.getFillColor(n).getRGB());

		return node;
	}

	public DeviceEditModel createDevice() {
		DeviceEditModel device = new ItemEditModel2();
		ItemEditModel2 n = (ItemEditModel2) device;
		n.setForeground(ColorManager.getFillColor(n).getRGB());

		return device;
	}

	public ExecutionEnvironmentEditModel createExecutionEnvironment() {
		ExecutionEnvironmentEditModel executionenvironment = new ExecutionEnvironmentEditModelImpl();
		ExecutionEnvironmentEditModelImpl n = (ExecutionEnvironmentEditModelImpl) executionenvironment;
		n.setForeground(ColorManager.getFillColor(n).getRGB());

		return executionenvironment;
	}

	public NotepadEditModel createNotepad() {
		NotepadEditModel notepad = new NotepadEditModelImpl();
		return notepad;
	}

	public ConstraintEditModel createConstraint() {
		ConstraintEditModel constraint = new ConstraintImpl();
		return constraint;
	}

	public CommentEditModel createComment() {
		CommentEditModel comment = new CommentEditModelImpl();
		return comment;
	}

	public JavaDocNoteEditModel createJavaDocNote() {
		JavaDocNoteEditModel javadocnote = new JavaDocNoteEditModelImpl();
		return javadocnote;
	}

	public ObjectAssociationEditModel createObjectAssociation() {
		ObjectAssociationEditModel objectassociation = new ObjectAssociationEditModelImpl();
		return objectassociation;
	}

	public ObjectDiagramEditModel createObjectDiagram() {
		ObjectDiagramEditModel objectdiagram = new ObjectDiagramEditModelImpl();
		return objectdiagram;
	}

	public ObjectEndEditModel createObjectEnd() {
		ObjectEndEditModel objectend = new ObjectEndEditModelImpl();
		return objectend;
	}

	public ObjectFlowEditModel createObjectFlow() {
		ObjectFlowEditModel objectflow = new ObjectFlowEditModelImpl();
		return objectflow;
	}

	public ObjectInstanceEditModel createObjectInstance() {
		ObjectInstanceEditModel objectinstance = new ObjectInstanceEditModelImpl();
		return objectinstance;
	}

	public PackageEditModel createPackage() {
		PackageEditModel package0 = new PackageEditModelImpl();
		return package0;
	}

	public PartitionEditModel createPartition() {
		PartitionEditModel partition = new PartitionEditModelImpl();
		PartitionEditModelImpl a = (PartitionEditModelImpl) partition;

		RGB bgColor = ColorManager.getStyleColor(a).getRGB();
		a.setBackgroundRGB(bgColor);
		RGB fontColor = ColorManager.getFillColor(a).getRGB();
		a.setForeground(fontColor);

		return partition;
	}

	/**
	 * Reads "x,y", e.g. "10,20". It fails on missing or non-integer parts the same way
	 * createDimensionFromString does.
	 */
	public Point createPointFromString(EDataType eDataType, String initialValue) {
		// A new draw2d Point starts at 0,0, and both coordinates are replaced below.
		Point point = new Point();

		StringTokenizer strTokenizer = new StringTokenizer(initialValue, ",");
		// x is read before y, the order pointToString writes them in.
		point.x = Integer.parseInt(strTokenizer.nextToken());
		point.y = Integer.parseInt(strTokenizer.nextToken());

		return point;
	}

	public PrimaryKeyColumnEditModel createPrimaryKeyColumn() {
		PrimaryKeyColumnEditModel primarykeycolumn = new PrimaryKeyColumnEditModelImpl();
		return primarykeycolumn;
	}

	/**
	 * All primary keys share IndexColumnSorter.INSTANCE, the index sorter.
	 */
	public PrimaryKeyEditModel createPrimaryKey() {
		PrimaryKeyEditModel primarykey = new PrimaryKeyEditModelImpl();
		PrimaryKeyEditModelImpl p_ = (PrimaryKeyEditModelImpl) primarykey;
		p_.setStyle(IndexColumnSorter.INSTANCE);
		return primarykey;
	}

	public PrimitiveTypeEditModel createPrimitiveType() {
		PrimitiveTypeEditModel primitivetype = new PrimitiveTypeEditModelImpl();
		return primitivetype;
	}

	public ProfileDiagramEditModel createProfileDiagram() {
		ProfileDiagramEditModel profilediagram = new ProfileDiagramEditModelImpl();
		return profilediagram;
	}

	/**
	 * Reads the "{k1=v1; k2=v2}" text of propertiesToString into a new Properties object, e.g.
	 * "{a=1; b=x,y}" gives a=1 and b="x,y", because the ';' that the writer turned into ',' is not
	 * turned back.
	 */
	public Properties createPropertiesFromString(EDataType eDataType,
			String initialValue) {
		// Same brace stripping as the list and map readers, so the input needs at least two
		// characters.
		final String input = initialValue.substring(1, initialValue.length() - 1);
		// Only ';' splits entries, and the space the writer puts after it is removed by the trim
		// calls below.
		final StringTokenizer t = new StringTokenizer(input, ";");

		final Properties result = new Properties();
		while (t.hasMoreTokens()) {
			final String kvp = t.nextToken();

			// pos is the first '=', so a value may contain more '=' signs, e.g. "a=b=c" gives key
			// "a" and value "b=c".
			final int pos = kvp.indexOf('=');
			// Unlike createMapFromString, an entry with no '=' is skipped rather than failing, so
			// "{a=1; junk; b=2}" yields a and b.
			if (pos != -1) {
				// Both sides are trimmed, so "{ a = 1 }" gives key "a" and value "1".
				result.put(kvp.substring(0, pos).trim(), kvp
						.substring(pos + 1).trim());
			}
		}

		return result;
	}

	public QualifierAttributeEditModel createQualifierAttribute() {
		// Qualifier attributes are OrientedEditModel objects.
		QualifierAttributeEditModel qualifierattribute = new OrientedEditModel();
		return qualifierattribute;
	}

	/**
	 * Reads "r,g,b", e.g. "75,75,75". All three parts are required, and anything after the third
	 * is ignored.
	 */
	public RGB createRgbFromString(EDataType eDataType, String initialValue) {
		// Only ',' separates, so "75, 75, 75" leaves spaces in the tokens and fails in parseInt.
		StringTokenizer strTokenizer = new StringTokenizer(initialValue, ",");

		int r = Integer.parseInt(strTokenizer.nextToken());
		int g = Integer.parseInt(strTokenizer.nextToken());
		int b = Integer.parseInt(strTokenizer.nextToken());

		// The values go to the SWT RGB constructor, which rejects any component outside 0 to 255
		// with IllegalArgumentException.
		return new RGB(r, g, b);
	}

	public RecursiveActivationEditModel createRecursiveActivation() {
		RecursiveActivationEditModel recursiveactivation = new RecursiveActivationEditModelImpl();
		return recursiveactivation;
	}

	public RequiredInterfaceEditModel createRequiredInterface() {
		RequiredInterfaceEditModel requiredinterface = new RequiredInterfaceEditModelImpl();
		return requiredinterface;
	}

	public ResourceLinkEditModel createResourceLink() {
		ResourceLinkEditModel resourcelink = new ResourceLinkModel();
		return resourcelink;
	}

	public ReturnArrowEditModel createReturnArrow() {
		ReturnArrowEditModel returnarrow = new ReturnArrowWire();
		return returnarrow;
	}

	public RobustnessDiagramEditModel createRobustnessDiagram() {
		RobustnessDiagramEditModel robustnessdiagram = new RobustnessDiagramEditModelImpl();
		return robustnessdiagram;
	}

	public SelfSequenceMessageEditModel createSelfSequenceMessage() {
		SelfSequenceMessageEditModel selfsequencemessage = new SelfSequenceMessageImpl();
		return selfsequencemessage;
	}

	public SequenceDiagramEditModel createSequenceDiagram() {
		// Sequence diagrams are SequenceDiagramEditModel2 objects.
		SequenceDiagramEditModel sequencediagram = new SequenceDiagramEditModel2();
		return sequencediagram;
	}

	public SequenceEndEditModel createSequenceEnd() {
		SequenceEndEditModel sequenceend = new SequenceEndEditModelImpl();
		return sequenceend;
	}

	public SequenceMessageEditModel createSequenceMessage() {
		SequenceMessageEditModel sequencemessage = new SequenceMessageEditModelImpl();
		return sequencemessage;
	}

	public SignalInEditModel createSignalIn() {
		SignalInEditModel signalin = new SignalInEditModelImpl();
		SignalInEditModelImpl d = (SignalInEditModelImpl) signalin;

		RGB bgColor = ColorManager.getStyleColor(d).getRGB();
		d.setBackgroundRGB(bgColor);
		RGB fontColor = ColorManager.getFillColor(d).getRGB();
		d.setForeground(fontColor);

		return signalin;
	}

	public SignalOutEditModel createSignalOut() {
		SignalOutEditModel signalout = new SignalOutEditModelImpl();
		SignalOutEditModelImpl d = (SignalOutEditModelImpl) signalout;

		RGB bgColor = ColorManager.getStyleColor(d).getRGB();
		d.setBackgroundRGB(bgColor);
		RGB fontColor = ColorManager.getFillColor(d).getRGB();
		d.setForeground(fontColor);

		return signalout;
	}

	public StartEditModel createStart() {
		// Start nodes are built as ActivityDiagramModel objects, while createStateStart uses
		// StateStartEditModelImpl.
		StartEditModel start = new ActivityDiagramModel();
		return start;
	}

	public StateStartEditModel createStateStart() {
		StateStartEditModel stateStart = new StateStartEditModelImpl();
		return stateStart;
	}

	/**
	 * Foreground only, like createState; no background is set here.
	 */
	public ChoicePointEditModel createChoicePoint() {
		ChoicePointEditModel choicePoint = new ChoicePointEditModelImpl();
		ChoicePointEditModelImpl d = (ChoicePointEditModelImpl) choicePoint;

		RGB fontColor = ColorManager.getFillColor(d).getRGB();
		d.setForeground(fontColor);

		return choicePoint;
	}

	public ExitPointEditModel createExitPoint() {
		ExitPointEditModel exitPoint = new ExitPointEditModelImpl();
		return exitPoint;
	}

	public TerminateEditModel createTerminate() {
		// Terminate nodes use GraphicalEditModelImpl with no color setup. createAcceptEvent uses
		// GraphicalEditModelImpl2 and does set colors.
		TerminateEditModel terminate = new GraphicalEditModelImpl();
		return terminate;
	}

	public EntryPointEditModel createEntryPoint() {
		EntryPointEditModel entryPoint = new EntryPointEditModelImpl();
		return entryPoint;
	}

	public StateDiagramEditModel createStateDiagram() {
		StateDiagramEditModel statediagram = new StateDiagramEditModelImpl();
		return statediagram;
	}

	/**
	 * Only the foreground fill color is set, as in createChoicePoint.
	 */
	public StateEditModel createState() {
		StateEditModel state = new StateEditModelImpl();
		StateEditModelImpl d = (StateEditModelImpl) state;

		RGB fontColor = ColorManager.getFillColor(d).getRGB();
		d.setForeground(fontColor);

		return state;
	}

	public StructuredActivityEditModel createStructuredActivity() {
		StructuredActivityEditModel structuredActivity = new StructuredActivityEditModelImpl();
		StructuredActivityEditModelImpl a = (StructuredActivityEditModelImpl) structuredActivity;

		RGB bgColor = ColorManager.getStyleColor(a).getRGB();
		a.setBackgroundRGB(bgColor);
		RGB fontColor = ColorManager.getFillColor(a).getRGB();
		a.setForeground(fontColor);

		return structuredActivity;
	}

	/**
	 * Same setTextPosition arguments as createSystem and createUseCase.
	 */
	public ActivityActivityEditModel createActivityActivity() {
		ActivityActivityEditModel activityActivity = new ActivityActivityEditModelImpl();
		// This call goes through the interface type with no cast, whereas createSystem and
		// createUseCase cast to the implementation before calling setTextPosition.
		activityActivity.setTextPosition("", 8, 1);
		return activityActivity;
	}

	public StateEndEditModel createStateEnd() {
		StateEndEditModel stateend = new StateEndEditModelImpl();
		return stateend;
	}

	public StateThreadEditModel createStateThread() {
		// State threads are EditModelImpl objects.
		StateThreadEditModel statethread = new EditModelImpl();
		return statethread;
	}

	public StatementActivationEditModel createStatementActivation() {
		StatementActivationEditModel statementactivation = new StatementActivationImpl();
		return statementactivation;
	}

	/**
	 * Statement wires start with the statement hidden and the anchor fixed at the edge.
	 */
	public StatementWireEditModel createStatementWire() {
		StatementWireEditModel statementwire = new StatementWireEditModelImpl();
		// The cast cannot fail, because the wire was just built as StatementWireEditModelImpl. It
		// gives access to the two setters below.
		StatementWireEditModelImpl s = (StatementWireEditModelImpl) statementwire;
		s.setStatementType(StatementType.NONE);
		// FIXED_AT_EDGE_LITERAL is an enumerator of the imported AnchorType, the same type that
		// createFromString reads for case 141.
		s.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
		return statementwire;
	}

	public SubActivationEditModel createSubActivation() {
		SubActivationEditModel subactivation = new SubActivation();
		return subactivation;
	}

	/**
	 * Same setTextPosition arguments as createUseCase and createActivityActivity.
	 */
	public SystemEditModel createSystem() {
		SystemEditModel system = new DiagramSystemModel();
		DiagramSystemModel d = (DiagramSystemModel) system;
		
		d.setTextPosition("", 8, 1);
		return system;
	}

	public DataTypeEditModel createDataType() {
		DataTypeEditModel datatype = new DataTypeEditModelImpl();
		return datatype;
	}

	public DeploymentSpecificationEditModel createDeploymentSpecification() {
		DeploymentSpecificationEditModel deploymentspecification = new DeploymentSpecificationEditModelImpl();
		return deploymentspecification;
	}

	public AnyReceiveEventEditModel createAnyReceiveEvent() {
		AnyReceiveEventEditModel anyreceiveevent = new AnyReceiveEventEditModelImpl();
		return anyreceiveevent;
	}

	public CallEventEditModel createCallEvent() {
		CallEventEditModel callevent = new CallEventEditModelImpl();
		return callevent;
	}

	public ChangeEventEditModel createChangeEvent() {
		// Change events are BoardEditModel objects.
		ChangeEventEditModel changeevent = new BoardEditModel();
		return changeevent;
	}

	public CreationEventEditModel createCreationEvent() {
		CreationEventEditModel creationevent = new CreationEventEditModelImpl();
		return creationevent;
	}

	public ExecutionEventEditModel createExecutionEvent() {
		ExecutionEventEditModel executionevent = new ExecutionEventEditModelImpl();
		return executionevent;
	}

	public ReceiveOperationEventEditModel createReceiveOperationEvent() {
		ReceiveOperationEventEditModel receiveoperationevent = new ReceiveOperationEventEditModelImpl();
		return receiveoperationevent;
	}

	public ReceiveSignalEventEditModel createReceiveSignalEvent() {
		ReceiveSignalEventEditModel receivesignalevent = new ReceiveSignalEventImpl();
		return receivesignalevent;
	}

	public SendOperationEventEditModel createSendOperationEvent() {
		SendOperationEventEditModel sendoperationevent = new SendOperationEventEditModelImpl();
		return sendoperationevent;
	}

	public SendSignalEventEditModel createSendSignalEvent() {
		SendSignalEventEditModel sendsignalevent = new SendSignalEventEditModelImpl();
		return sendsignalevent;
	}

	public SignalEventEditModel createSignalEvent() {
		SignalEventEditModel signalevent = new SignalEventEditModelImpl();
		return signalevent;
	}

	public TimeEventEditModel createTimeEvent() {
		TimeEventEditModel timeevent = new TimeEventEditModelImpl();
		return timeevent;
	}

	public DestructionEventEditModel createDestructionEvent() {
		DestructionEventEditModel destructionevent = new DestructionEventEditModelImpl();
		return destructionevent;
	}

	/**
	 * Unlike the key and index sorters, each table gets a new TableSorter built around that same
	 * table, so the sorter must be created after the table.
	 */
	public TableEditModel createTable() {
		// Tables are DatabaseTableEditModel objects, and t_ below is the same object under its
		// implementation type.
		TableEditModel table = new DatabaseTableEditModel();
		DatabaseTableEditModel t_ = (DatabaseTableEditModel) table;
		t_.setStyle(new TableSorter(t_));
		return table;
	}

	public TransitionEditModel createTransition() {
		TransitionEditModel transition = new TransitionEditModelImpl();
		return transition;
	}

	public StateTransitionEditModel createStateTransition() {
		StateTransitionEditModel stateTransition = new StateTransitionEditModelImpl();
		return stateTransition;
	}

	public TreeGroupEditModel createTreeGroup() {
		TreeGroupEditModel treegroup = new TreeGroupEditModelImpl();
		return treegroup;
	}

	public UMLClassDiagramClassifierPreference createUMLClassDiagramClassifierPreference() {
		UMLClassDiagramClassifierPreference umlclassdiagramclassifierpreference = new ClassDiagramClassifierPreferenceImpl();
		return umlclassdiagramclassifierpreference;
	}

	public UMLClassDiagramPackagePreference createUMLClassDiagramPackagePreference() {
		UMLClassDiagramPackagePreference umlclassdiagrampackagepreference = new UMLClassDiagramPackagePreferenceImpl();
		return umlclassdiagrampackagepreference;
	}

	public UMLClassDiagramPreference createUMLClassDiagramPreference() {
		UMLClassDiagramPreference umlclassdiagrampreference = new UMLClassDiagramPreferenceImpl();
		return umlclassdiagrampreference;
	}

	/**
	 * Only the foreground is fixed, at 253,253,253; the background is left as the instance sets
	 * it.
	 */
	public UseCaseActorEditModel createUseCaseActor() {
		UseCaseActorEditModel usecaseactor = new UseCaseActorEditModelImpl();
		UseCaseActorEditModelImpl u = (UseCaseActorEditModelImpl) usecaseactor;
		// A fresh RGB is created for each actor, so no two actors share one color object from this
		// method.
		u.setForeground(new RGB(253, 253, 253));
		return usecaseactor;
	}

	public UseCaseAssociationEditModel createUseCaseAssociation() {
		UseCaseAssociationEditModel usecaseassociation = new UseCaseAssociationModel();
		return usecaseassociation;
	}

	public ConnectorEditModel createConnector() {
		ConnectorEditModel connector = new ConnectorModelImpl();
		return connector;
	}

	public RoleBindingEditModel createRoleBinding() {
		RoleBindingEditModel roleBinding = new RoleBindingEditModelImpl();
		return roleBinding;
	}

	public SequenceReturnWireEditModel createSequenceReturnWire() {
		SequenceReturnWireEditModel sequenceReturnWire = new SequenceReturnWireEditModelImpl();
		return sequenceReturnWire;
	}

	public ComponentAssociationEditModel createComponentAssociation() {
		ComponentAssociationEditModel componentAssociation = new ComponentAssociationEditModelImpl();
		return componentAssociation;
	}

	public UseCaseDiagramEditModel createUseCaseDiagram() {
		UseCaseDiagramEditModel usecasediagram = new UseCaseDiagramEditModelImpl();
		return usecasediagram;
	}

	public AllModelElementsDiagramEditModel createAllModelElementsDiagram() {
		AllModelElementsDiagramEditModel allModelElementsDiagram = new AllModelElementsDiagramEditModelImpl();
		return allModelElementsDiagram;
	}

	/**
	 * Fixed colors are used instead of ColorManager: background 96,96,96 and foreground
	 * 249,249,255. The setTextPosition call matches the one in createSystem and
	 * createActivityActivity.
	 */
	public UseCaseEditModel createUseCase() {
		UseCaseEditModel usecase = new UseCaseEditModelImpl();
		UseCaseEditModelImpl u = (UseCaseEditModelImpl) usecase;
		// New RGB objects are created for each use case, for the background here and for the
		// foreground next.
		u.setBackgroundRGB(new RGB(96, 96, 96));
		u.setForeground(new RGB(249, 249, 255));
		u.setTextPosition("", 8, 1);
		return usecase;
	}

	public UseCaseEndEditModel createUseCaseEnd() {
		// Use-case ends are AssociationEndModel objects, a separate class from the
		// AssociationEndEditModelImpl that createAssociationEnd builds.
		UseCaseEndEditModel usecaseend = new AssociationEndModel();
		return usecaseend;
	}

	public UseCaseGeneralizationEditModel createUseCaseGeneralization() {
		UseCaseGeneralizationEditModel usecasegeneralization = new UseCaseGeneralizationEditModelImpl();
		return usecasegeneralization;
	}

	/**
	 * Returns whatever PropertyValueConverter.parse produces for the text, and any exception it
	 * throws reaches the caller, which is createFromString for case 164.
	 */
	public ChainedComparator createChainedComparatorFromString(EDataType eDataType,
			String initialValue) {
		return PropertyValueConverter.parse(initialValue);
	}

	public WireBendpoint createWireBendpoint() {
		WireBendpoint wirebendpoint = new WireBendpointImpl();
		return wirebendpoint;
	}

	public WireEditModel createWire() {
		WireEditModel wire = new WireEditModelImpl();
		return wire;
	}

	public WireLabelEditModel createWireLabel() {
		// Wire labels are TransitionLabelEditModelImpl objects.
		WireLabelEditModel wirelabel = new TransitionLabelEditModelImpl();
		return wirelabel;
	}

	public FlowFinalEditModel createFlowFinal() {
		FlowFinalEditModel flowfinal = new FlowFinalEditModelImpl();
		FlowFinalEditModelImpl d = (FlowFinalEditModelImpl) flowfinal;

		RGB bgColor = ColorManager.getStyleColor(d).getRGB();
		d.setBackgroundRGB(bgColor);
		RGB fontColor = ColorManager.getFillColor(d).getRGB();
		d.setForeground(fontColor);

		return flowfinal;
	}

	public CentralBufferEditModel createCentralBuffer() {
		CentralBufferEditModel centralBufferEditModel = new CentralBufferEditModelImpl();
		CentralBufferEditModelImpl c = (CentralBufferEditModelImpl) centralBufferEditModel;

		RGB bgColor = ColorManager.getStyleColor(c).getRGB();
		c.setBackgroundRGB(bgColor);
		RGB fontColor = ColorManager.getFillColor(c).getRGB();
		c.setForeground(fontColor);

		return centralBufferEditModel;
	}

	public AcceptEventEditModel createAcceptEvent() {
		// Accept events use GraphicalEditModelImpl2 and get the same style-then-fill color setup
		// as createActivity.
		AcceptEventEditModel acceptEventEditModel = new GraphicalEditModelImpl2();
		GraphicalEditModelImpl2 a_ = (GraphicalEditModelImpl2) acceptEventEditModel;

		RGB bgColor = ColorManager.getStyleColor(a_).getRGB();
		a_.setBackgroundRGB(bgColor);
		RGB fontColor = ColorManager.getFillColor(a_).getRGB();
		a_.setForeground(fontColor);

		return acceptEventEditModel;
	}

	/**
	 * Ports start with a 16 by 16 preferred size.
	 */
	public PortEditModel createPort() {
		PortEditModel port = new NodeEditModel2();
		NodeEditModel2 n = (NodeEditModel2) port;
		// Each port gets its own new Dimension object rather than a shared one.
		n.setPreferredSize(new Dimension(16, 16));

		return port;
	}

}
