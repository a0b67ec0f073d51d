/*
 * Shows named labels in one horizontal flow, with an optional header figure before them and an
 * optional footer figure after them. The label text from setTitle is inserted as a separator
 * between neighbouring labels. Labels are kept in a name-keyed insertion-ordered map. relayout()
 * rebuilds all child figures from that map and the header and footer fields. Setters mark
 * layoutDirty but do not rebuild. addLabel is the only path here that calls relayout, so later
 * changes to the title, header or footer appear only after another addLabel or an explicit
 * relayout().
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.uml2.model.DecorationHelper;

import java.util.Collection;
import java.util.LinkedHashMap;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FlowLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LightweightSystem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Lays out a set of labels in a flow, separated by an optional separator text, between an optional header and
 * footer figure.
 */
public class LabelListFigure extends Figure {

	/**
	 * Keyed by label text. Adding a name that is already present replaces its Label but keeps the
	 * key's original position in the order.
	 */
	public LinkedHashMap<String, Label> labels = new LinkedHashMap<String, Label>();

	/**
	 * Set by every mutator. Only addLabel reads it, and it clears it after relayout.
	 */
	public boolean layoutDirty = true;

	// separator text placed between two labels
	public String title;

	public org.eclipse.draw2d.IFigure headerFigure;

	public org.eclipse.draw2d.IFigure footerFigure;

	public Font labelFont = SystemResourcesManager.getFontByName("Arial", 12, SWT.BOLD);
	
	/**
	 * Uses a horizontal FlowLayout; spacing is the gap between children in a row. font becomes the
	 * figure font that add() gives to every Label child.
	 */
	public LabelListFigure(int spacing, Font font) {
		FlowLayout flowLayout = new FlowLayout(true);
		flowLayout.setMajorAlignment(0);
		flowLayout.setMinorSpacing(spacing);
		setLayoutManager(flowLayout);
		setFont(font);
	}

	public void setTitle(String title) {
		layoutDirty = true;
		this.title = title;
	}

	public Label addLabel(String name, String symbolId) {

		layoutDirty = true;

		Label l = new Label(name);

		if (symbolId != null) {
			l.setIcon(SystemResourcesManager.getImage(DecorationHelper.createImageDescriptor(symbolId)));
		}

		labels.put(name, l);

		// TODO should relayout not before revalidate()
		if (layoutDirty) {
			relayout();
			layoutDirty = false;
		}

		return l;

	}

	/**
	 * Only empties the map. The figures already shown stay until the next relayout().
	 */
	public void clearLabels() {
		layoutDirty = true;
		labels.clear();
	}

	public Label getLabel(String name) {
		return labels.get(name);
	}

	public Collection<Label> getLabels() {
		return labels.values();
	}

	public int getLabelCount() {
		return labels.size();
	}

	/**
	 * Removes every child and adds them again in the order header, labels, footer. With title ", "
	 * and labels one to four, the children become one, ", ", two, ", ", three, ", ", four. Inside
	 * the loop c never reaches cmax, so a separator is added before every label except the first.
	 */
	public void relayout() {

		removeAll();

		if (headerFigure != null) {
			this.add(headerFigure);
		}

		final Collection<Label> labels2 = labels.values();
		int c = 0;
		int cmax = labels2.size();

		for (IFigure label : labels2) {

			if (title != null) {
				if (c != 0 && c != cmax) {
					this.add(new Label(title));
				}
			}
			this.add(label);
			c++;
		}

		if (footerFigure != null) {
			this.add(footerFigure);
		}
	}

	/**
	 * @return the footer
	 */
	public org.eclipse.draw2d.IFigure getFooter() {
		return footerFigure;
	}

	/**
	 * @param footer
	 *            the footer to set
	 */
	public void setFooter(org.eclipse.draw2d.IFigure footer) {
		this.layoutDirty = true;
		this.footerFigure = footer;
	}

	/**
	 * The labelFont set here is replaced by the figure font when relayout adds this Label, because
	 * add() resets the font of every Label.
	 */
	public void setFooterText(String text) {
		setFooter(new Label(text));
		this.footerFigure.setFont(labelFont);
	}

	/**
	 * @return the header
	 */
	public org.eclipse.draw2d.IFigure getHeader() {
		return headerFigure;
	}

	/**
	 * @param header
	 *            the header to set
	 */
	public void setHeader(org.eclipse.draw2d.IFigure header) {
		this.layoutDirty = true;
		this.headerFigure = header;
	}

	public void setHeaderText(String text) {
		setHeader(new Label(text));
		this.headerFigure.setFont(labelFont);
	}

	/**
	 * Stand-alone demo: shows four comma-separated labels in a shell and runs the SWT event loop
	 * until the window is closed.
	 */
	public static void main(String[] args) {

		Shell shell = new Shell();
		LightweightSystem lws = new LightweightSystem(shell);

		LabelListFigure pr = new LabelListFigure(2, null);

		lws.setContents(pr);

		pr.setTitle(", ");

		pr.addLabel("one", null);
		pr.addLabel("two", null);
		pr.addLabel("three", null);
		pr.addLabel("four", null);

		shell.setSize(130, 120);
		shell.open();
		shell.setText("Example");

		Display display = Display.getDefault();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}

	}

	/**
	 * Each add overload in draw2d ends up here, so each Label child gets the figure font,
	 * including separators and header or footer labels.
	 */
	@Override
	public void add(IFigure figure, Object constraint, int index) {
		if (figure instanceof Label) {
			figure.setFont(getFont());
		}
		super.add(figure, constraint, index);
	}

	/**
	 * @return the labelFont
	 */
	public Font getLabelFont() {
		return labelFont;
	}

	/**
	 * @param labelFont the labelFont to set
	 */
	public void setLabelFont(Font labelFont) {
		this.labelFont = labelFont;
		if (headerFigure != null) {
			headerFigure.setFont(labelFont);
		}
		if (footerFigure != null) {
			footerFigure.setFont(labelFont);
		}
	}

}
