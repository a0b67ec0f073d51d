/*
 * Renders a diagram's primary and connection layers either onto printer pages or into preview
 * images. The diagram's extent comes from its figures, connection points and connection labels,
 * and is cached on first use. All page math converts screen pixels to printer units by the ratio
 * of printer to display horizontal DPI, times the user scale, then cuts the result into a grid of
 * pages, each the printer client area less the four margins. printDiagram and printPage reuse one
 * lazily built PrinterGraphics and paint each page through printPageAt. renderOverview and
 * toOverviewCell share computeOverviewInfo, so a click maps onto the same grid that was drawn.
 */
package com.lorsator.uml.ui.diagrams;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.standard.LorsatorPrinter;
import com.lorsator.uml.ui.editors.figures.WireEndFigure;

import java.util.Iterator;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.SWTGraphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;

public class DiagramPrinter {

	/**
	 * Geometry of the page-grid thumbnail: size is the fitted paper area in image pixels, scale
	 * maps diagram pixels onto it, columns and rows count pages, and cellWidth and cellHeight give
	 * one page's size in image pixels.
	 */
	static class OverviewInfo {
		// scaled to fit 
		public Dimension size;
		public float scale;
		public int columns;
		public int rows;
		public float cellHeight;
		public float cellWidth;
		public OverviewInfo() {};
	}
	
	public LorsatorPrinter	printer;
	/**
	 * The four margins are in printer units, since they are subtracted from the printer client
	 * area; they start from the preferences and the setters can override them.
	 */
	private int				marginTop;
	private int				marginLeft;
	private int				marginBottom;
	private int				marginRight;
	/**
	 * Pixel padding around preview images, separate from the printer margins above.
	 */
	private Insets			margin = new Insets(10, 10, 10, 10);
	/**
	 * User print scale, multiplied with the DPI ratio wherever diagram pixels become printer
	 * units.
	 */
	private float			scale;
	private boolean			showGrid = true;
	/**
	 * Filled by getDiagramBounds on first call and reused afterwards.
	 */
	private Rectangle		diagramBounds;
	private LayerManager	layerManager;
	/**
	 * These three are created together in getPrinterGraphics and released together in dispose.
	 */
	private PrinterGraphics	printerGraphics;
	private GC				gc;
	private SWTGraphics		swtGraphics;
	
	public DiagramPrinter(LayerManager layerManager, LorsatorPrinter printer) {
		this.layerManager	= layerManager;
		this.printer		= printer;
		this.marginTop		= UMLPreferences.getPrintMarginTop();
		this.marginBottom	= UMLPreferences.getPrintMarginBottom();
		this.marginLeft		= UMLPreferences.getPrintMarginLeft();
		this.marginRight	= UMLPreferences.getPrintMarginRight();
		this.scale			= UMLPreferences.getPrintScale();
	}

	public void setMarginBottom(int marginBottom) {
		this.marginBottom = marginBottom;
	}
	public int getMarginBottom() {
		return marginBottom;
	}

	/**
	 * Computes the bounds once; later calls return the same Rectangle object.
	 */
	public Rectangle getDiagramBounds() {
		if (diagramBounds == null) {
			diagramBounds = computeDiagramBounds(layerManager); 
		}
		return diagramBounds;
	}

	/**
	 * Unions the bounds of every child of the first figure on the primary layer, then every
	 * connection-layer child. A PolylineConnection adds each of its points, its Label children,
	 * and the children of any WireEndFigure it holds; any other figure adds its own bounds.
	 * Returns null when nothing was found.
	 */
	public static Rectangle computeDiagramBounds(LayerManager layerManager) {
		IFigure notesLayer = layerManager.getLayer(LayerConstants.PRIMARY_LAYER);
		IFigure connLayer = layerManager.getLayer(LayerConstants.CONNECTION_LAYER);
		// Requires the primary layer to have at least one child; on an empty layer get(0) throws.
		IFigure diagram = (IFigure)notesLayer.getChildren().get(0);
		Rectangle bounds = null;
		for (Iterator it = diagram.getChildren().iterator(); it.hasNext();) {
			IFigure fig = (IFigure)it.next();
			bounds = unionBounds(fig, bounds);
		}
		if (connLayer.getChildren().size() > 0) {
			for (Iterator it = connLayer.getChildren().iterator(); it.hasNext();) {
				IFigure obj = (IFigure)it.next();
				if (obj instanceof PolylineConnection) {
					PolylineConnection conn = (PolylineConnection)obj;
					PointList points = conn.getPoints();
					for (int i = 0; i < points.size(); i++) {
						// The first point seeds a 1x1 rectangle so that later points have
						// something to grow.
						if (bounds == null)
							bounds = new Rectangle(points.getPoint(i), new Dimension(1,1));
						else
							bounds.union(points.getPoint(i));
					}
					for (Iterator it2 = conn.getChildren().iterator(); it2.hasNext();) {
						IFigure fig = (IFigure)it2.next();
						// Only the end figure's children count, not the end figure's own bounds.
						if (fig instanceof WireEndFigure) {
							for (Iterator it3 = ((WireEndFigure)fig).getChildren().iterator(); it3.hasNext();) {
								IFigure endLabel = (IFigure)it3.next();
								bounds = unionBounds(endLabel, bounds);
							}
						} else if (fig instanceof Label) {
							bounds = unionBounds(fig, bounds);
						}
					}
				} else {
					bounds = unionBounds(obj, bounds);
				}
			}
		}
		return bounds;
	}

	/**
	 * Returns either scaleX or scaleY (smallest)
	 */
	public float computeFitScale() {
		// Compares the diagram in printer units with the page less margins. With a 4800x6000 page
		// and a 600x400 diagram at ratio 6.25, the diagram becomes 3750x2500, giving scaleX 1.28
		// and scaleY 2.4, so 1.28 is returned.
		float dpiRatio = getDpiRatio();
		org.eclipse.swt.graphics.Rectangle pageRect = printer.getClientArea();
		Rectangle dimension = getDiagramBounds().getCopy();
		dimension.scale(dpiRatio);
		int margins = 0;
		margins = getMarginLeft() + getMarginRight();
		pageRect.width -= margins;
		margins = getMarginTop() + getMarginBottom();
		pageRect.height -= margins;
		float scaleX	= (float)pageRect.width / dimension.width;
		float scaleY	= (float)pageRect.height / dimension.height;
		return (scaleX < scaleY)? scaleX : scaleY;
	}

	public void setLayerManager(LayerManager layerManager) {
		this.layerManager = layerManager;
	}
	public LayerManager getLayerManager() {
		return layerManager;
	}

	public void setMarginLeft(int marginLeft) {
		this.marginLeft = marginLeft;
	}

	public int getMarginLeft() {
		return marginLeft;
	}

	/**
	 * Draws the page grid as a sheet of paper centered in a new image: a gray shadow, a white
	 * sheet, an outline, the diagram scaled inside it, dotted page boundaries and a 2px frame
	 * around the chosen cell. The caller owns and must dispose the returned Image.
	 */
	public Image renderOverview(Dimension dimension, Point cell) {
		Rectangle paperRect;
		OverviewInfo info = computeOverviewInfo(dimension);
		Image image = new Image(null, dimension.width, dimension.height);
		GC imageGC = new GC(image);
		SWTGraphics swtGraphics = new SWTGraphics(imageGC);
		ZoomGraphics graphics = new ZoomGraphics(swtGraphics);
		IFigure notesLayer	= layerManager.getLayer(LayerConstants.PRIMARY_LAYER);
		IFigure connLayer	= layerManager.getLayer(LayerConstants.CONNECTION_LAYER);

		// Centers the paper: for a 300x200 image and a 180x150 paper the offset is (60,25).
		graphics.translate(
			(dimension.width - info.size.width) / 2,
			(dimension.height - info.size.height) / 2);
		
		paperRect = new Rectangle(0, 0, info.size.width, info.size.height);
		swtGraphics.pushState();
		swtGraphics.setLineStyle(SWT.LINE_SOLID);
		swtGraphics.setLineWidth(1);
		swtGraphics.setBackgroundColor(ColorConstants.gray);
		// The shadow is the same rectangle filled 4px down and right, then covered by the white
		// sheet.
		swtGraphics.translate(4,4);
		swtGraphics.fillRectangle(paperRect);
		swtGraphics.translate(-4,-4);
		swtGraphics.setBackgroundColor(ColorConstants.white);
		swtGraphics.fillRectangle(paperRect);
		swtGraphics.popState();
		swtGraphics.drawRectangle(paperRect);

		graphics.pushState();
		// Shrinking the clip by one pixel keeps the diagram from painting over the 1px outline.
		paperRect.shrink(1, 1);
		swtGraphics.setClip(paperRect);
		graphics.scale(info.scale);
		Rectangle rect = getDiagramBounds();
		// Moves the diagram's top-left corner onto the paper origin.
		graphics.translate(-rect.x, -rect.y);
		notesLayer.paint(graphics);
		connLayer.paint(graphics);
		graphics.popState();

		swtGraphics.setLineStyle(SWT.LINE_DOT);
		int x, y;
		// Starting at 1 draws only the inner boundaries, columns minus one lines.
		for (int i = 1; i < info.columns; i++) {
			x = (int)(info.cellWidth * i);
			// Possible 1 pixel difference
			// Make sure cols does not extend too far
			if (x >= info.size.width) x = info.size.width - 1;
			swtGraphics.drawLine(x, 0, x, info.size.height);
		}
		for (int i = 1; i < info.rows; i++) {
			y = (int)(info.cellHeight * i);
			if (y >= info.size.height) y = info.size.height - 1;
			swtGraphics.drawLine(0, y, info.size.width, y);
		}

		// Clamps the requested cell into the grid, changing the caller's Point in place.
		if (cell.x >= info.columns) cell.x = info.columns - 1;
		if (cell.y >= info.rows) cell.y = info.rows - 1;
		swtGraphics.setLineStyle(SWT.LINE_SOLID);
		swtGraphics.setLineWidth(2);
		// The +1 and -1 keep the thick frame inside the dotted cell lines.
		swtGraphics.drawRectangle(
			(int)(cell.x * info.cellWidth) + 1, (int)(cell.y * info.cellHeight) + 1,
			(int)info.cellWidth - 1, (int)info.cellHeight - 1
		);

		imageGC.dispose();
		swtGraphics.dispose();
		graphics.dispose();
		return image;
	}

	/**
	 * Previews one page shaped like the printer page. The printer margins are scaled to image
	 * pixels by fitScale and the diagram by viewScale times scale. viewCenterFraction picks which
	 * part is visible, and dotted margin lines are drawn when showGrid is set.
	 */
	public Image renderScaledImage(Dimension fitDimension, Point viewCenterFraction) {
		Rectangle paperRect;
		// Largest size with the printer page's aspect ratio that fits inside the requested size.
		Dimension imageSize = fitDimension(fitDimension);
		Dimension dim = imageSize.getCopy();
		dim.shrink(margin.left + margin.right, margin.right + margin.bottom);

		// fitScale is image pixels per printer unit.
		float fitScale = computeFitScaleFor(dim);
		float viewScale = computeScale(imageSize, fitScale);
		float screenScale = viewScale * scale;
		// Margins in image pixels: a margin of 300 printer units at fitScale 0.05 becomes 15px.
		float translateX = getMarginLeft() * fitScale;
		float translateY = getMarginTop() * fitScale;
		float viewX = getMarginRight() * fitScale;
		float viewY = getMarginBottom() * fitScale;
		float width	 = dim.width - translateX - viewX;
		float height = dim.height - translateY - viewY;

		Image image = new Image(null, fitDimension.width, fitDimension.height);
		GC imageGC = new GC(image);
		SWTGraphics swtGraphics = new SWTGraphics(imageGC);
		ZoomGraphics graphics = new ZoomGraphics(swtGraphics);
		IFigure notesLayer	= layerManager.getLayer(LayerConstants.PRIMARY_LAYER);
		IFigure connLayer	= layerManager.getLayer(LayerConstants.CONNECTION_LAYER);

		swtGraphics.translate(
			margin.left + (fitDimension.width - imageSize.width) / 2,
			margin.top + (fitDimension.height - imageSize.height) / 2);

		paperRect = new Rectangle(0, 0, dim.width, dim.height);
		swtGraphics.pushState();
		swtGraphics.setLineStyle(SWT.LINE_SOLID);
		swtGraphics.setLineWidth(1);
		swtGraphics.setBackgroundColor(ColorConstants.gray);
		swtGraphics.translate(4,4);
		swtGraphics.fillRectangle(paperRect);
		swtGraphics.translate(-4,-4);
		swtGraphics.setBackgroundColor(ColorConstants.white);
		swtGraphics.fillRectangle(paperRect);
		swtGraphics.popState();
		swtGraphics.drawRectangle(paperRect);

		graphics.pushState();
		// Clips painting to the area inside the scaled margins.
		paperRect = new Rectangle((int)translateX, (int)translateY, (int)width, (int)height); 
		graphics.setClip(paperRect);
		graphics.scale(screenScale);
		Rectangle rect = getDiagramBounds();
		int x, y;
		// Puts the diagram's left edge at the margin, then shifts left by viewCenterFraction.x
		// visible widths, divided by screenScale because the translation applies before scaling.
		// Point holds ints, so x=1 moves by one whole visible width.
		x = (int)(translateX / screenScale - rect.x - (width * viewCenterFraction.x / screenScale));
		y = (int)(translateY / screenScale - rect.y - (height * viewCenterFraction.y / screenScale));
		graphics.translate(x, y);
		notesLayer.paint(graphics);
		connLayer.paint(graphics);
		graphics.popState();

		// The dotted lines mark the four margin edges and span the whole paper.
		if (isShowGrid()) {
			swtGraphics.setLineStyle(SWT.LINE_DOT);
			swtGraphics.drawLine((int)translateX, 0, (int)translateX, dim.height);
			swtGraphics.drawLine(0, (int)translateY, dim.width, (int)translateY);
			swtGraphics.drawLine((int)(dim.width - viewX), 0, (int)(dim.width - viewX), dim.height);
			swtGraphics.drawLine(0, (int)(dim.height - viewY), dim.width, (int)(dim.height - viewY));
		}

		imageGC.dispose();
		swtGraphics.dispose();
		graphics.dispose();
		return image;
	}

	public void setMarginRight(int marginRight) {
		this.marginRight = marginRight;
	}

	public int getMarginRight() {
		return marginRight;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public float getScale() {
		return scale;
	}

	public void setShowGrid(boolean showGrid) {
		this.showGrid = showGrid;
	}

	public boolean isShowGrid() {
		return showGrid;
	}

	public void setMarginTop(int marginTop) {
		this.marginTop = marginTop;
	}

	public int getMarginTop() {
		return marginTop;
	}

	/**
	 * Ceiling division of the scaled diagram by the page: a width of 7000 on a 4800 page gives
	 * 7000/4800=1, and 4800<7000 raises it to 2. A zero extent gives 0 in that direction, and
	 * printDiagram then prints nothing.
	 */
	public Point computePageCount() {
		Rectangle bounds = getDiagramBounds();
		float dpiRatio = getDpiRatio();
		org.eclipse.swt.graphics.Rectangle pageRect = printer.getClientArea();
		pageRect.width -= (getMarginLeft() + getMarginRight());
		pageRect.height -= (getMarginTop() + getMarginBottom());
		int w = (int)(bounds.width * dpiRatio * this.scale);
		int h = (int)(bounds.height * dpiRatio * this.scale);
		int x = w / pageRect.width;
		if (x * pageRect.width < w)
			x++;
		int y = h / pageRect.height;
		if (y * pageRect.height < h)
			y++;
		return new Point(x, y);
	}

	/**
	 * The printer is always disposed; the GC and graphics only if getPrinterGraphics created them.
	 */
	public void dispose() {
		printer.dispose();
		if (printerGraphics != null) {
			printerGraphics.dispose();
			gc.dispose();
			swtGraphics.dispose();
		}
	}

	/**
	 * Prints every page in one job, row by row and left to right in each row; when startJob
	 * returns false nothing is printed.
	 */
	public void printDiagram(String name) {
		Point pageCount = computePageCount();
		PrinterGraphics graphics = getPrinterGraphics();
		if (printer.startJob(name)) {
			for (int y = 0; y < pageCount.y; y++) {
				for (int x = 0; x < pageCount.x; x++) {
					printPageAt(graphics, x, y);
				}
			}
			printer.endJob();
		}
	}

	public void printPage(Point pageNo, String prefix) {
		Point pageCount = computePageCount();
		// Page label from products of the 1-based indices: pageNo (1,0) with pageCount (2,3) gives
		// a job title ending "2/12".
		int pg = (pageNo.x + 1) * (pageNo.y + 1);
		int y = (pageCount.x + 1) * (pageCount.y + 1);
		PrinterGraphics graphics = getPrinterGraphics();
		if (printer.startJob(prefix + " - " + pg + "/" + y) ) {
			printPageAt(graphics, pageNo.x, pageNo.y);
			printer.endJob();
		}
	}

	/**
	 * Inverse of renderOverview's centering. A 300x200 image with a 180x150 paper has offsets
	 * (60,25), so a click at (150,100) becomes (90,75); with 90x75 cells that is cell (1,1).
	 * Returns null outside the paper. A click on the far edge gives an index equal to columns or
	 * rows, which renderOverview clamps.
	 */
	public Point toOverviewCell(Dimension imageSize, int x, int y) {
		OverviewInfo info = computeOverviewInfo(imageSize);
		int rightExtent = (imageSize.width - info.size.width) / 2;
		int bottomExtent = (imageSize.height - info.size.height) / 2;
		x -= rightExtent;
		y -= bottomExtent;
		if (x < 0 || y < 0 || x > info.size.width || y > info.size.height)
			return null;
		return new Point((int)(x / info.cellWidth), (int)(y / info.cellHeight));
	}

	public static Rectangle unionBounds(IFigure fig, Rectangle union) {
		Rectangle b = fig.getBounds();
		// The first figure's bounds are copied so later unions do not resize the figure itself.
		if (union == null)
			union = b.getCopy();
		else
			union.union(b);

		return union;
	}

	/**
	 * Subtracts the scaled printer margins and the image padding from the image size, then divides
	 * by the page less margins to get image pixels per printer unit. It multiplies by dpiRatio to
	 * get image pixels per diagram pixel, using the horizontal axis for a wide diagram and the
	 * vertical one otherwise. The bounds are recomputed here, not taken from the cache.
	 */
	public float computeScale(Dimension dimension, float fitScale) {
		float leftMargin = getMarginLeft() * fitScale;
		float rightMargin = getMarginRight() * fitScale;
		float topMargin = getMarginTop() * fitScale;
		float bottomMargin = getMarginBottom() * fitScale;

		float splitMarginH = dimension.width - leftMargin - rightMargin;
		splitMarginH = splitMarginH - margin.left - margin.right;
		float splitMarginV = dimension.height - topMargin - bottomMargin;
		splitMarginV = splitMarginV - margin.top - margin.bottom;
		float horz, vert;
		float dpiRatio = getDpiRatio();
		org.eclipse.swt.graphics.Rectangle pageRect = printer.getClientArea();
		pageRect.width	-= (getMarginLeft() + getMarginRight());
		pageRect.height	-= (getMarginTop() + getMarginBottom());
		horz = splitMarginH / (float)pageRect.width;
		vert = splitMarginV / (float)pageRect.height;
		Rectangle bounds = computeDiagramBounds(layerManager);
		return (bounds.width > bounds.height)? (horz*dpiRatio) : (vert*dpiRatio);
	}

	/**
	 * Uses the smaller of the two ratios, divided by dpiRatio: an 800x600 area and a 400x400
	 * diagram give 1.5/6.25 = 0.24.
	 */
	public float computeViewScale(Dimension clientArea) {
		float dpiRatio = getDpiRatio();
		Rectangle rect = getDiagramBounds();
		float horz = (float)clientArea.width / rect.width;
		float vert = (float)clientArea.height / rect.height;
		return (horz < vert) ? horz / dpiRatio : vert / dpiRatio;
	}

	/**
	 * Compares against the full client area with margins included, taking the smaller axis.
	 */
	public float computeFitScaleFor(Dimension dim) {
		org.eclipse.swt.graphics.Rectangle pageRect = printer.getClientArea();
		float scaleX = (float)dim.width / pageRect.width;
		float scaleY = (float)dim.height / pageRect.height;
		return (scaleX < scaleY) ? scaleX : scaleY;
	}

	/**
	 * Uses horizontal DPI only, divided as floats: 600 and 96 give 6.25.
	 */
	public float getDpiRatio() {
		Point imageDPI = Display.getDefault().getDPI();
		Point printerDPI = printer.getDPI();
		return (float)printerDPI.x / imageDPI.x;
	}

	/**
	 * Created on first call on the underlying printer and reused for every later job.
	 */
	public PrinterGraphics getPrinterGraphics() {
		if (printerGraphics == null) {
			gc = new GC(printer.printer);
			swtGraphics = new SWTGraphics(gc);
			printerGraphics = new PrinterGraphics(printer, swtGraphics);
		}
		return printerGraphics;
	}

	/**
	 * Rows and columns are ceiling divisions of the scaled bounds by the page, never below 1,
	 * which keeps the cell-size divisions away from zero. With a 4800x6000 page and scaled bounds
	 * 7000x5000 this gives 2 columns and 1 row. That is a 9600x6000 grid with ratio 0.625. A
	 * 300x200 image less 10px padding leaves 280x180, and since the ratio is not above 1 the
	 * height becomes 175, giving cells of 140x175.
	 */
	public OverviewInfo computeOverviewInfo(Dimension imageSize) {
		OverviewInfo info = new OverviewInfo();
		info.size = imageSize.getCopy(); 
		Rectangle bounds = getDiagramBounds().getCopy();
		float dpiRatio = getDpiRatio();
		bounds.scale(dpiRatio * scale);
		Dimension pageSize = getPageSize();
		info.rows = bounds.height / pageSize.height;
		if (info.rows == 0) info.rows = 1;
		if (info.rows * pageSize.height < bounds.height)
			info.rows += 1;
		
		info.columns = bounds.width / pageSize.width;
		if (info.columns == 0) info.columns = 1;
		if (info.columns * pageSize.width < bounds.width)
			info.columns += 1;

		// calculate ratios after cols & rows are known
		// some cells may be empty
		bounds.width	= pageSize.width * info.columns;
		bounds.height	= pageSize.height * info.rows;
		float ratio = (float)bounds.height / (float)bounds.width;

		// first remove space from margins
		info.size.width -= margin.left + margin.right;
		info.size.height -= margin.top + margin.bottom;

		if (ratio > 1.0f)
				info.size.width = (int)(info.size.height / ratio);
		else
				info.size.height = (int)(info.size.width * ratio);

		// A diagram pixel times dpiRatio times scale is in printer units, and times
		// size.height/bounds.height is in thumbnail pixels.
		info.scale = ((scale * info.size.height) * dpiRatio) / bounds.height;
		info.cellWidth = (float)info.size.width / info.columns;
		info.cellHeight = (float)info.size.height / info.rows;
		return info;
	}

	/**
	 * A portrait page keeps the height and narrows the width: a 400x300 area and a 4800x6000 page
	 * (ratio 1.25) give 240x300.
	 */
	public Dimension fitDimension(Dimension clientArea) {
		Dimension imageSize = clientArea.getCopy();
		org.eclipse.swt.graphics.Rectangle pageRect = printer.getClientArea();
		float ratio = (float)pageRect.height / (float)pageRect.width;
		if (ratio > 1.0f)
			imageSize.width = (int)(imageSize.height / ratio);
		else
			imageSize.height = (int)(imageSize.width * ratio);
		return imageSize;
	}

	/**
	 * Printable page area in printer units, the client area less all four margins.
	 */
	public Dimension getPageSize() {
		org.eclipse.swt.graphics.Rectangle pageRect = printer.getClientArea();
		int margins = 0;
		margins = getMarginLeft() + getMarginRight();
		pageRect.width -= margins;
		margins = getMarginTop() + getMarginBottom();
		pageRect.height -= margins;
		return new Dimension(pageRect.width, pageRect.height);
	}

	/**
	 * Offsets the diagram so that page (x,y) lands inside the margin box. With the diagram origin
	 * at 0, a page width of 4800 and marginLeft 300, page x=1 is shifted by -4500. The origin term
	 * scales by dpiRatio, then by scale, matching pageScale.
	 */
	private void printPageAt(PrinterGraphics graphics, int x, int y) {
		graphics.pushState();
		Rectangle bounds = getDiagramBounds().getCopy();
		Dimension pageSize = getPageSize();
		float dpiRatio = getDpiRatio();
		float pageScale = dpiRatio * scale;
		bounds.scale(dpiRatio);
		int x1 = (int)(-bounds.x * scale);
		int y1 = (int)(-bounds.y * scale);
		int offsetX = x1 - pageSize.width * x + getMarginLeft();
		int offsetY = y1 - pageSize.height * y + getMarginTop();
		graphics.setClip(new Rectangle(getMarginLeft(), getMarginTop(), pageSize.width, pageSize.height));
		graphics.translate(offsetX, offsetY);
		graphics.setScale(pageScale);
		IFigure notesLayer	= layerManager.getLayer(LayerConstants.PRIMARY_LAYER);
		IFigure connLayer	= layerManager.getLayer(LayerConstants.CONNECTION_LAYER);
		// If startPage fails the page is skipped, but the state is still popped.
		if (printer.startPage()) {
			notesLayer.paint(graphics);
			connLayer.paint(graphics);
			printer.endPage();
		}
		graphics.popState();
	}

}
