/*
 * Shows the General tab for a selected diagram connector: a small draw2d preview of both connected
 * elements and the line between them, a read-only name field, and, for associations, the end
 * widgets built by AssociationGeneralSection. setInput stores the selected edit part's
 * WireEditModel and end titles in static fields. refresh then flattens the wire's association ends
 * into the eight-slot endData array through collectEndData and rebuilds the preview. It picks the
 * line style and end decorations through createEndDecoration and createDecoration, and fills or
 * hides the association widgets. Much of the state is static, so commitName, clearName and
 * AssociationGeneralSection act on whatever the last setInput and refresh left behind. Images and
 * the label font made in refresh belong to this section and are freed on the next refresh or in
 * dispose.
 */
package com.lorsator.uml.ui.properties.sections.dependency;

import com.lorsator.uml.diagram.ClassEditModelImpl;
import com.lorsator.uml.diagram.ClassifierEditModelImpl;
import com.lorsator.uml.diagram.InterfaceEditModelImpl;
import com.lorsator.uml.diagram.TransitionLabelEditModelImpl;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.ui.editors.editmodel.AssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.DependencyEditModel;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceRealizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.RealizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.impl.AssociationEndEditModelImpl;
import com.lorsator.uml.ui.properties.utils.UMLClassFigure;

import org.eclipse.draw2d.BorderLayout;
import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.ConnectionEndpointLocator;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LightweightSystem;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.Polyline;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.PolylineDecoration;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.gef.EditPart;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class DependencyGeneralSection extends AbstractPropertySection
{
	/**
	 * The canvas hosts a draw2d LightweightSystem whose root figure uses a BorderLayout; refresh
	 * empties and refills that root on every call.
	 */
	private Canvas diagramCanvas;

	private LightweightSystem lightweightSystem;

	private Figure rootFigure;

	private UMLClassFigure sourceFigure;

	private UMLClassFigure targetFigure;

	private PolylineConnection connection;

	private Polyline targetDecoration;

	private Polyline sourceDecoration;

	private Composite composite;

	private FormData formData;

	public static Text nameText;

	public String text;

	public static String elementName;

	public static Label centerLabel;

	public static String[] endNames;

	public static WireEditModel wireModel;

	private EditPart editPart;

	public static Object editModel;

	/**
	 * Written as a side effect of createEndDecoration and then read by refresh, so it holds the
	 * style of the last decoration built.
	 */
	private int lineStyle;

	private CLabel nameLabel;

	/**
	 * Eight slots, four per association end in child order: multiplicity, aggregation text,
	 * navigable ("true" or "false") and role title. Slots 0 to 3 hold the first end and 4 to 7 the
	 * second.
	 */
	public static String[] endData;

	public static AssociationEndEditModelImpl currentEnd;

	private AssociationGeneralSection associationSection;

	/**
	 * These are released in disposeGraphics; the images are SWT.IMAGE_COPY copies, so disposing
	 * them leaves the shared icons in SystemResourcesManager untouched.
	 */
	private Image sourceImage;

	private Image targetImage;

	private Font labelFont;

	@Override
	public void createControls(Composite parent,
			TabbedPropertySheetPage tabbedPropertySheetPage)
	{
		super.createControls(parent, tabbedPropertySheetPage);
		// The composite comes from the tabbed page's widget factory, so the FormData set on every
		// child below applies to it.
		composite = getWidgetFactory().createFlatFormComposite(parent);

		diagramCanvas = new Canvas(composite, 0);
		diagramCanvas.setBackground(ColorConstants.white);
		lightweightSystem = new LightweightSystem(diagramCanvas);
		rootFigure = new Figure();
		BorderLayout layout = new BorderLayout();
		rootFigure.setLayoutManager(layout);
		lightweightSystem.setContents(rootFigure);
		formData = new FormData();
		formData.left = new FormAttachment(0, 85);
		formData.right = new FormAttachment(70, 0);
		formData.top = new FormAttachment(0, 4);
		diagramCanvas.setLayoutData(formData);

		// nameText is created before AssociationGeneralSection.createContents because the
		// association rows attach below this static field.
		nameText = getWidgetFactory().createText(composite, "");
		formData = new FormData();
		formData.left = new FormAttachment(0, 85);
		formData.right = new FormAttachment(70, 0);
		formData.top = new FormAttachment(diagramCanvas, 4);
		nameText.setLayoutData(formData);
		nameText.setEditable(false);
		nameLabel = getWidgetFactory().createCLabel(composite, "Name:");
		formData = new FormData();
		formData.left = new FormAttachment(0);
		formData.right = new FormAttachment(nameText, -5);
		formData.top = new FormAttachment(nameText, 0, SWT.CENTER);
		nameLabel.setLayoutData(formData);

		associationSection = new AssociationGeneralSection();
		associationSection.createContents(composite);

	}

	/**
	 * Index 0 gets the wire target's title and index 1 the source's; refresh relies on this order
	 * when labelling the preview boxes. The result is also stored in the static endNames.
	 */
	public String[] getEndNames(EditPart part)
	{
		endNames = new String[2];
		WireEditModel model = (WireEditModel) part.getModel();
		String targetName = model.getTarget().getTitle();
		endNames[0] = targetName;
		String sourceName = model.getSource().getTitle();
		endNames[1] = sourceName;
		return endNames;
	}

	@Override
	public void setInput(IWorkbenchPart part, ISelection selection)
	{
		// Only the first element of a structured selection is used, and it must be an EditPart
		// whose model is a WireEditModel; other input fails the casts or the Assert checks.
		// refresh reads the static fields set here, so this must run first.
		super.setInput(part, selection);
		Assert.isTrue(selection instanceof IStructuredSelection);
		Object input = ((IStructuredSelection) selection).getFirstElement();
		this.editPart = (EditPart) input;
		Assert.isTrue(input instanceof EditPart);
		this.editModel = ((EditPart) input).getModel();
		Assert.isTrue(editModel instanceof WireEditModel);
		this.wireModel = (WireEditModel) editModel;
		this.endNames = getEndNames(editPart);
	}

	public void refresh()
	{
		Image image = null;

		Image image1 = null;

		// Clearing the figures and freeing the previous images and font first keeps repeated
		// refreshes from stacking figures or leaking resources.
		rootFigure.removeAll();
		disposeGraphics();

		Font font = new Font(null, "Arial", 10, SWT.BOLD);
		labelFont = font;

		// The checks run in this order and the first match wins; an end of none of these three
		// types gets a null image, and its label then shows text only.
		if (wireModel.getSource() instanceof ClassEditModelImpl)
		{
			image = new Image(diagramCanvas.getDisplay(),
					SystemResourcesManager
							.getImage(SystemResourcesManager.classObj1Icon),
					SWT.IMAGE_COPY);
		}
		else if (wireModel.getSource() instanceof InterfaceEditModelImpl)
		{
			image = new Image(diagramCanvas.getDisplay(),
					SystemResourcesManager
							.getImage(SystemResourcesManager.interfaceObj1Icon),
					SWT.IMAGE_COPY);
		}
		else if (wireModel.getSource() instanceof ClassifierEditModelImpl)
		{
			image = new Image(diagramCanvas.getDisplay(),
					SystemResourcesManager
							.getImage(SystemResourcesManager.enumerationObj1Icon),
					SWT.IMAGE_COPY);
		}

		if (wireModel.getTarget() instanceof ClassEditModelImpl)
		{
			image1 = new Image(diagramCanvas.getDisplay(),
					SystemResourcesManager
							.getImage(SystemResourcesManager.classObj1Icon),
					SWT.IMAGE_COPY);
		}
		else if (wireModel.getTarget() instanceof InterfaceEditModelImpl)
		{
			image1 = new Image(diagramCanvas.getDisplay(),
					SystemResourcesManager
							.getImage(SystemResourcesManager.interfaceObj1Icon),
					SWT.IMAGE_COPY);
		}
		else if (wireModel.getTarget() instanceof ClassifierEditModelImpl)
		{
			image1 = new Image(diagramCanvas.getDisplay(),
					SystemResourcesManager
							.getImage(SystemResourcesManager.enumerationObj1Icon),
					SWT.IMAGE_COPY);
		}

		// The six trailing spaces pad the title text beside the icon.
		Label targetName = new Label(this.endNames[0] + "      ", image1);
		targetName.setFont(font);
		Label sourceName = new Label(this.endNames[1] + "      ", image);
		sourceName.setFont(font);
		sourceImage = image;
		targetImage = image1;

		// sourceFigure carries the model target's title (endNames[0]) and is placed on the right.
		// targetFigure carries the model source's title and goes on the left. The connection
		// therefore starts at the left box and ends at the right one.
		sourceFigure = new UMLClassFigure(targetName);

		targetFigure = new UMLClassFigure(sourceName);

		org.eclipse.draw2d.Label emptyLabel = new org.eclipse.draw2d.Label("");
		sourceFigure.getAttributesCompartment().add(emptyLabel);

		org.eclipse.draw2d.Label emptyLabel1 = new org.eclipse.draw2d.Label("");
		targetFigure.getAttributesCompartment().add(emptyLabel1);
		connection = new PolylineConnection();

		ChopboxAnchor linkTarget = new ChopboxAnchor(targetFigure);
		ChopboxAnchor linkSource = new ChopboxAnchor(sourceFigure);

		connection.setSourceAnchor(linkTarget);
		connection.setTargetAnchor(linkSource);

		// collectEndData also sets the static elementName when the wire has a label child, and the
		// name field further down depends on it.
		endData = collectEndData(wireModel);

		if (editModel instanceof AssociationEditModel)
		{
			AssociationGeneralSection.sourceTypeCombo.setVisible(true);
			AssociationGeneralSection.targetTypeCombo.setVisible(true);
			associationSection.sourceMultiplicityLabel.setVisible(true);
			associationSection.targetMultiplicityLabel.setVisible(true);
			associationSection.sourceNavigableLabel.setVisible(true);
			associationSection.targetNavigableLabel.setVisible(true);
			associationSection.sourceRoleLabel.setVisible(true);
			associationSection.targetRoleLabel.setVisible(true);
			associationSection.sourceTypeLabel.setVisible(true);
			associationSection.targetTypeLabel.setVisible(true);
			AssociationGeneralSection.sourceMultiplicityText.setVisible(true);
			AssociationGeneralSection.targetMultiplicityText.setVisible(true);
			// An empty multiplicity is shown as "0..1". A wire with fewer than two association
			// ends leaves slots null, and the compareTo calls here would then throw
			// NullPointerException.
			if (endData[0].compareTo("") != 0)
			{
				AssociationGeneralSection.sourceMultiplicityText.setText(endData[0]);
			}
			else
			{
				AssociationGeneralSection.sourceMultiplicityText.setText("0..1");
			}
			if (endData[4].compareTo("") != 0)
			{
				AssociationGeneralSection.targetMultiplicityText.setText(endData[4]);
			}
			else
			{
				AssociationGeneralSection.targetMultiplicityText.setText("0..1");
			}

			AssociationGeneralSection.sourceRoleText.setVisible(true);

			try
			{
				AssociationGeneralSection.sourceRoleText.setText(endData[3]);
			}
			catch (Exception e)
			{
				AssociationGeneralSection.sourceRoleText.setText("");
			}

			AssociationGeneralSection.targetRoleText.setVisible(true);

			AssociationGeneralSection.targetRoleText.setText(endData[7] != null ? endData[7] : "");

			AssociationGeneralSection.sourceNavigableButton.setVisible(true);
			AssociationGeneralSection.targetNavigableButton.setVisible(true);

			// Index 5 gives the connection's start, on the left box, a decoration chosen from the
			// second end's aggregation text and the first end's navigable flag. It also sets
			// lineStyle to solid.
			sourceDecoration = createEndDecoration(5);

			connection.setSourceDecoration((RotatableDecoration) sourceDecoration);
			// The target combo follows the second end's aggregation text (slot 5). The literal is
			// matched ignoring case and "Composition" only exactly; any other text selects 0.
			if (endData[5].compareToIgnoreCase("aggregration") == 0)
			{
				AssociationGeneralSection.targetTypeCombo.select(1);
			}
			else if (endData[5].compareTo("Composition") == 0)
			{
				AssociationGeneralSection.targetTypeCombo.select(2);
			}
			else
			{
				AssociationGeneralSection.targetTypeCombo.select(0);
			}
		}
		else
		{
			AssociationGeneralSection.sourceTypeCombo.setVisible(false);
			AssociationGeneralSection.targetTypeCombo.setVisible(false);
			associationSection.sourceMultiplicityLabel.setVisible(false);
			associationSection.targetMultiplicityLabel.setVisible(false);
			associationSection.sourceNavigableLabel.setVisible(false);
			associationSection.targetNavigableLabel.setVisible(false);
			associationSection.sourceRoleLabel.setVisible(false);
			associationSection.targetRoleLabel.setVisible(false);
			associationSection.sourceTypeLabel.setVisible(false);
			associationSection.targetTypeLabel.setVisible(false);
			AssociationGeneralSection.sourceMultiplicityText.setVisible(false);
			AssociationGeneralSection.targetMultiplicityText.setVisible(false);
			AssociationGeneralSection.sourceRoleText.setVisible(false);
			AssociationGeneralSection.targetRoleText.setVisible(false);
			AssociationGeneralSection.sourceNavigableButton.setVisible(false);
			AssociationGeneralSection.targetNavigableButton.setVisible(false);
		}

		// This call must come before setLineStyle, because createEndDecoration is what assigns
		// lineStyle for the current wire type.
		targetDecoration = createEndDecoration(1);
		// Set line style and target decoration
		connection.setLineStyle(lineStyle);
		connection.setTargetDecoration((RotatableDecoration) targetDecoration);
		// The source combo follows the first end's aggregation text (slot 1). equalsIgnoreCase on
		// the literal tolerates a null slot on non-association wires.
		if ("aggregration".equalsIgnoreCase(endData[1]))
		{
			AssociationGeneralSection.sourceTypeCombo.select(1);
		}
		else if ("Composition".equals(endData[1]))
		{
			AssociationGeneralSection.sourceTypeCombo.select(2);
		}
		else
		{
			AssociationGeneralSection.sourceTypeCombo.select(0);
		}

		// Generalizations show the name only when they are interface realizations, dependencies
		// always show it, and every other wire shows it filled from elementName.
		if (editModel instanceof GeneralizationEditModel)
		{
			if (wireModel instanceof InterfaceRealizationEditModel)
			{
				nameText.setVisible(true);
				nameLabel.setVisible(true);
			}
			else
			{
				nameText.setVisible(false);
				nameLabel.setVisible(false);
			}
		}
		else if (editModel instanceof DependencyEditModel)
		{
			nameText.setVisible(true);
			nameLabel.setVisible(true);
		}
		else
		{
			nameText.setVisible(true);
			nameLabel.setVisible(true);
			// SWT's Text.setText throws on null, so a null elementName falls back to an empty
			// field.
			try
			{
				nameText.setText(elementName);
			}
			catch (Exception e)
			{
				nameText.setText("");
			}
		}

		// With false the locator sits at the connection's start, beside the left box. The first
		// end's multiplicity (slot 0) and role (slot 3) go 5 pixels to either side of the line.
		ConnectionEndpointLocator endPointLocator = new ConnectionEndpointLocator(
				connection, false);
		endPointLocator.setVDistance(5);
		Label targetLabel = new org.eclipse.draw2d.Label(endData[0]);
		connection.add(targetLabel, endPointLocator);

		// Role label
		ConnectionEndpointLocator rolelocator = new ConnectionEndpointLocator(
				connection, false);
		rolelocator.setVDistance(-5);
		Label roleLabel = new org.eclipse.draw2d.Label(endData[3]);
		connection.add(roleLabel, rolelocator);

		// With true the locator sits at the connection's end, beside the right box, for the second
		// end's multiplicity (slot 4) and role (slot 7).
		ConnectionEndpointLocator sourceEndpointLocator = new ConnectionEndpointLocator(
				connection, true);
		sourceEndpointLocator.setVDistance(5);
		Label sourceLabel = new org.eclipse.draw2d.Label(endData[4]);
		connection.add(sourceLabel, sourceEndpointLocator);

		// Role label
		ConnectionEndpointLocator rolelocator1 = new ConnectionEndpointLocator(
				connection, true);
		rolelocator1.setVDistance(-5);
		Label roleLabel1 = new org.eclipse.draw2d.Label(endData[7]);
		connection.add(roleLabel1, rolelocator1);
		centerLabel = new Label();
		try
		{
			centerLabel.setText(elementName);
		}
		catch (Exception e)
		{
			centerLabel.setText("");
		}

		// Under BorderLayout, the connection is added without a constraint and the centre label
		// takes the top strip.
		rootFigure.add(sourceFigure, BorderLayout.RIGHT);
		rootFigure.add(targetFigure, BorderLayout.LEFT);
		rootFigure.add(connection);
		rootFigure.add(centerLabel, BorderLayout.TOP);
	}

	/**
	 * Returns, and stores in the sourceDecoration field, the shape for one association end; index
	 * 1 feeds the target end and index 5 the source end. It also ticks or clears the matching
	 * navigable check box. A navigable end of type "none" gets an open arrow, and a non-navigable
	 * end gets null. Aggregation and composition then replace that with a diamond. The template
	 * (0,0), (-1,1), (-2,0), (-1,-1) is a diamond two units long with its tip at the end point.
	 */
	public Polyline createDecoration(int index)
	{
		String decorationType = endData[index];

		// Slot 1 is paired with the navigable flag in slot 6, slot 5 with the one in slot 2
		if (index == 1)
		{
			if (endData[index + 5].compareTo("true") == 0)
			{
				AssociationGeneralSection.targetNavigableButton.setSelection(true);
				if (decorationType.compareToIgnoreCase("none") == 0)
				{
					sourceDecoration = new PolylineDecoration();
				}
			}
			else
			{
				// Here null means the connection draws no shape at this end, unless the diamond
				// check below sets one.
				sourceDecoration = null;
				AssociationGeneralSection.targetNavigableButton.setSelection(false);
			}
		}
		else if (index == 5)
		{
			if (endData[index - 3].compareTo("true") == 0)
			{
				AssociationGeneralSection.sourceNavigableButton.setSelection(true);
				if (decorationType.compareToIgnoreCase("none") == 0)
				{
					sourceDecoration = new PolylineDecoration();
				}
			}
			else
			{
				sourceDecoration = null;
				AssociationGeneralSection.sourceNavigableButton.setSelection(false);
			}
		}

		// The aggregation diamond is filled white so it reads as hollow, while the composition
		// diamond below keeps PolygonDecoration's default fill.
		if (decorationType.compareToIgnoreCase("aggregration") == 0)
		{
			sourceDecoration = new PolygonDecoration();
			((PolygonDecoration) sourceDecoration)
					.setBackgroundColor(ColorConstants.white);
			PointList decorationPointList = new PointList();
			decorationPointList.addPoint(0, 0);
			decorationPointList.addPoint(-1, 1);
			decorationPointList.addPoint(-2, 0);
			decorationPointList.addPoint(-1, -1);
			((PolygonDecoration) sourceDecoration)
					.setTemplate(decorationPointList);

		}
		else if (decorationType.compareToIgnoreCase("composition") == 0)
		{
			sourceDecoration = new PolygonDecoration();
			PointList decorationPointList = new PointList();
			decorationPointList.addPoint(0, 0);
			decorationPointList.addPoint(-1, 1);
			decorationPointList.addPoint(-2, 0);
			decorationPointList.addPoint(-1, -1);
			((PolygonDecoration) sourceDecoration)
					.setTemplate(decorationPointList);
		}
		return sourceDecoration;
	}

	/**
	 * Chooses the line style and end shape from the wire type. Dependencies are dashed with an
	 * open arrow, and realizations among them get a white triangle instead. Generalizations get a
	 * white triangle, dashed for interface realizations and solid otherwise. Associations are
	 * solid and defer to createDecoration with the given index. Both lineStyle and the
	 * targetDecoration field are overwritten, and for other wire types the field keeps its earlier
	 * value.
	 */
	public Polyline createEndDecoration(int index)
	{
		if (editModel instanceof DependencyEditModel)
		{
			lineStyle = SWT.LINE_DASH;

			targetDecoration = new PolylineDecoration();

			if (wireModel instanceof RealizationEditModel)
			{
				// The template (0,0), (-2,2), (-2,-2) is a triangle with its tip on the end point,
				// and a white fill makes it hollow.
				targetDecoration = new PolygonDecoration();
				((PolygonDecoration) targetDecoration)
						.setBackgroundColor(ColorConstants.white);
				PointList decorationPointList = new PointList();
				decorationPointList.addPoint(0, 0);
				decorationPointList.addPoint(-2, 2);
				decorationPointList.addPoint(-2, -2);
				((PolygonDecoration) targetDecoration)
						.setTemplate(decorationPointList);
			}
		}
		else if (editModel instanceof GeneralizationEditModel)
		{
			if (wireModel instanceof InterfaceRealizationEditModel)
			{
				lineStyle = SWT.LINE_DASH;

				targetDecoration = new PolygonDecoration();
				((PolygonDecoration) targetDecoration)
						.setBackgroundColor(ColorConstants.white);
				PointList decorationPointList = new PointList();
				decorationPointList.addPoint(0, 0);
				decorationPointList.addPoint(-2, 2);
				decorationPointList.addPoint(-2, -2);
				((PolygonDecoration) targetDecoration)
						.setTemplate(decorationPointList);
			}
			else
			{
				lineStyle = SWT.LINE_SOLID;

				targetDecoration = new PolygonDecoration();
				((PolygonDecoration) targetDecoration)
						.setBackgroundColor(ColorConstants.white);
				PointList decorationPointList = new PointList();
				decorationPointList.addPoint(0, 0);
				decorationPointList.addPoint(-2, 2);
				decorationPointList.addPoint(-2, -2);
				((PolygonDecoration) targetDecoration)
						.setTemplate(decorationPointList);
			}
		}
		else if (editModel instanceof AssociationEditModel)
		{
			lineStyle = SWT.LINE_SOLID;
			targetDecoration = createDecoration(index);

		}
		// return decoration
		return targetDecoration;
	}

	/**
	 * Walks the wire's children in order and writes four slots for each association end, then
	 * advances. For example, ends with multiplicities "1" and "*" and titles "owner" and "items"
	 * give "1" in slot 0, "owner" in slot 3, "*" in slot 4 and "items" in slot 7. A failing
	 * multiplicity or title read becomes an empty string, but the aggregation read is not guarded.
	 * There is room for only two ends.
	 */
	public String[] collectEndData(WireEditModel wireModel)
	{
		int count = 0;
		String[] endData = new String[8];
		for (int i = 0; i < wireModel.getChildren().size(); i++)
		{
			if (wireModel.getChildren().get(i) instanceof AssociationEndEditModelImpl)
			{
				// currentEnd is left pointing at the last association end visited.
				currentEnd = (AssociationEndEditModelImpl) wireModel
						.getChildren().get(i);

				try
				{
					endData[count] = currentEnd.getMultiplicity()
							.getCardinality();
				}
				catch (Exception e)
				{
					endData[count] = "";
				}
				count++;
				// aggregation type
				endData[count] = currentEnd.getAggregation()
						.toString();
				count++;
				// navigable
				endData[count] = String.valueOf(currentEnd.isNavigable());
				count++;
				// role name
				try
				{
					endData[count] = currentEnd
							.getTitle();
				}
				catch (Exception e)
				{
					endData[count] = "";
				}
				count++;
			}
			// Any label child sets the static elementName; with several label children the last
			// one wins, and with none the value from an earlier wire remains.
			if (wireModel.getChildren().get(i) instanceof TransitionLabelEditModelImpl)
			{
				elementName = ((TransitionLabelEditModelImpl) wireModel
						.getChildren().get(i)).getTitle();
			}
		}
		return endData;
	}

	/**
	 * Writes the static elementName into the wire's title and label text, the name field and the
	 * preview's centre label. It needs setInput and refresh to have run, because wireModel and
	 * centerLabel must be non-null.
	 */
	public static void commitName(Object obj)
	{
		wireModel.setTitle(DependencyGeneralSection.elementName);
		wireModel.setLabelText(DependencyGeneralSection.elementName);
		DependencyGeneralSection.nameText.setText(DependencyGeneralSection.elementName);
		DependencyGeneralSection.centerLabel.setText(DependencyGeneralSection.elementName);
	}

	/**
	 * Like commitName, but only the name field is blanked; the model and the centre label still
	 * receive elementName.
	 */
	public static void clearName(Object obj)
	{
		wireModel.setTitle(DependencyGeneralSection.elementName);
		wireModel.setLabelText(DependencyGeneralSection.elementName);
		DependencyGeneralSection.nameText.setText("");
		DependencyGeneralSection.centerLabel.setText(DependencyGeneralSection.elementName);
	}

	/**
	 * Each resource is set to null after dispose, so calling this from both refresh and dispose
	 * never frees the same object twice.
	 */
	private void disposeGraphics()
	{
		if (sourceImage != null)
		{
			sourceImage.dispose();
			sourceImage = null;
		}
		if (targetImage != null)
		{
			targetImage.dispose();
			targetImage = null;
		}
		if (labelFont != null)
		{
			labelFont.dispose();
			labelFont = null;
		}
	}

	@Override
	public void dispose()
	{
		super.dispose();
		disposeGraphics();
	}

	/**
	 * Returning true lets the tabbed property page give this section the remaining vertical space.
	 */
	public boolean shouldUseExtraSpace()
	{
		return true;
	}

}
