package com.lorsator.uml.ui.diagrams.export;

import com.lorsator.uml.resources.UMLResources;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;

/**
 * Exports an diagram as scalable vector graphics, an SVG document that holds the rendered
 * diagram as an embedded PNG picture
 */
public class ExportSVGAction extends ExportImageAction {

	public ExportSVGAction() {
		super(UMLResources.getString(443), ".svg", SWT.IMAGE_PNG); //$NON-NLS-1$
	}
	
	/**
	 * Shared instance. This exporter is not listed in DiagramImageExporter.exporters.
	 */
	public static ExportSVGAction instance = new ExportSVGAction();
	
	@Override
	public boolean isAvailable() {
		return true;
	}

	/** Saves a diagram as an SVG document holding the image as PNG data, the format given above */
	@Override
	public void saveImage(final Image image, OutputStream out, int format) {
		ByteArrayOutputStream picture = new ByteArrayOutputStream();
		super.saveImage(image, picture, format);
		Rectangle size = image.getBounds();
		PrintStream svg = new PrintStream(out, true, StandardCharsets.UTF_8);
		svg.print("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<svg xmlns=\"http://www.w3.org/2000/svg\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" width=\""
				+ size.width + "\" height=\"" + size.height + "\">\n<image width=\"" + size.width + "\" height=\""
				+ size.height + "\" xlink:href=\"data:image/png;base64,"
				+ Base64.getEncoder().encodeToString(picture.toByteArray()) + "\"/>\n</svg>\n");
		svg.flush();
	}
}
