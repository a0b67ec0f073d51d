/*
 * Tests the diagram image exports. One test drives the registered export wizard through a dialog
 * for a new use case diagram and checks that a readable PNG is written next to the diagram.
 * Another paints a dashed draw2d polyline through AWTGraphics onto a BufferedImage and counts the
 * black pixels in one column. A third passes a blank SWT image to the SVG action and checks the
 * text it writes. Message boxes are answered from setup until teardown, which also closes all
 * editors without saving.
 */
package com.lorsator.uml.tests.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.eclipse.core.resources.IFile;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Polyline;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.lorsator.uml.ExportImageWizard;
import com.lorsator.uml.ui.diagrams.AWTGraphics;
import com.lorsator.uml.ui.diagrams.export.ExportSVGAction;

/**
 * File > Export > UML > Diagrams as Images writes each checked diagram of the selected folder
 * as an image of the checked type, beside the diagram under the name the Save dialog proposes.
 * The export has no licence check.
 */
public class ExportImageTest {

    @Before
    public void answerMessages() {
        // Paired with stopAnswering in closeEditors, so answering lasts for exactly one test.
        CoreFixtures.answerMessageBoxes();
    }

    @After
    public void closeEditors() {
        CoreFixtures.stopAnswering();
        CoreFixtures.page().closeAllEditors(false);
    }

    @Test
    public void diagramIsWrittenAsPng() throws Exception {
        IFile diagram = CoreFixtures.newDiagram(CoreFixtures.javaProject("exportImage"),
            CoreFixtures.USE_CASE_WIZARD, "Checkout.uud");
        // The editors that newDiagram opened are closed here, so the final check of zero editors
        // counts only what the export opened.
        CoreFixtures.page().closeAllEditors(false);
        IWorkbenchWizard wizard = PlatformUI.getWorkbench().getExportWizardRegistry()
            .findWizard("com.lorsator.uml.ExportImageWizard").createWizard();
        // The selection is the diagram's parent folder, so the main page checks diagrams from that
        // folder; the next assertion requires that the new diagram is the only one checked.
        wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(diagram.getParent()));
        WizardDialog dialog = new WizardDialog(CoreFixtures.shell(), wizard);
        // create() builds the page controls, so the type buttons exist before the loop reads them.
        dialog.create();
        try {
            ExportImageWizard export = (ExportImageWizard) wizard;
            assertEquals(Arrays.asList(diagram), Arrays.asList(export.fMainPage.getCheckedElements()));
            for (Button type : export.fImageTypePage.typeButtons) {
                // Every type button is set, so any type checked earlier is cleared and only a
                // label ending in "(*.png)" stays selected.
                type.setSelection(type.getText().endsWith("(*.png)"));
            }
            assertTrue(wizard.canFinish());
            // Set up before performFinish, because the Save dialog opens while the export runs.
            CoreFixtures.saveInFileDialog();

            assertTrue(wizard.performFinish());
        } finally {
            // Closing in finally keeps a failed assertion from leaving the dialog open for later
            // tests.
            dialog.close();
        }

        // For example, .../Checkout.uud becomes .../Checkout.png in the same folder.
        File png = diagram.getLocation().removeFileExtension().addFileExtension("png").toFile();
        assertTrue(png + " was not written", png.isFile());
        byte[] bytes = Files.readAllBytes(png.toPath());
        // These are the first four bytes of the PNG file signature.
        assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, Arrays.copyOf(bytes, 4));
        // Decoding the file through SWT shows that it parses as an image and not just that its
        // header is right.
        ImageData image = new ImageData(png.getPath());
        assertTrue(image.width > 0 && image.height > 0);
        assertEquals(0, CoreFixtures.page().getEditorReferences().length);
    }

    /**
     * A dashed line 3 pixels wide, painted into an image the way the GIF and WMF exports paint
     * their layers, is 3 pixels wide and still dashed.
     */
    @Test
    public void dashedLineKeepsItsWidthInTheImage() {
        // A white 100x20 canvas, so the only black pixels are the ones the line paints.
        BufferedImage image = new BufferedImage(100, 20, BufferedImage.TYPE_INT_RGB);
        Graphics2D awtGraphics = image.createGraphics();
        awtGraphics.setColor(java.awt.Color.WHITE);
        awtGraphics.fillRect(0, 0, 100, 20);
        AWTGraphics graphics = new AWTGraphics(awtGraphics);
        Polyline line = new Polyline();
        line.setForegroundColor(ColorConstants.black);
        line.setBackgroundColor(ColorConstants.white);
        line.setLineStyle(SWT.LINE_DASH);
        line.setLineWidth(3);
        // A horizontal line along y=10 across the full width; at width 3 it covers the three rows
        // around y=10.
        line.addPoint(new Point(0, 10));
        line.addPoint(new Point(99, 10));

        line.paint(graphics);
        graphics.dispose();

        // The test expects column 5 to fall inside a dash (all 3 rows black) and column 17 inside
        // a gap (none black).
        assertEquals(3, blackRows(image, 5));
        assertEquals(0, blackRows(image, 17));
    }

    /** The number of black pixels in column x of the image. */
    private static int blackRows(BufferedImage image, int x) {
        int rows = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            // getRGB returns ARGB, so the mask drops the alpha byte and only pure black RGB
            // counts.
            if ((image.getRGB(x, y) & 0xFFFFFF) == 0) {
                rows++;
            }
        }
        return rows;
    }

    /** The SVG export writes an SVG document holding the picture, not bitmap data. */
    @Test
    public void svgExportWritesAnSvgDocument() {
        Image image = new Image(Display.getDefault(), 4, 3);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // The action is called with its own format, the same path it uses when exporting.
            ExportSVGAction.instance.saveImage(image, out, ExportSVGAction.instance.format);
        } finally {
            image.dispose();
        }
        String svg = new String(out.toByteArray(), StandardCharsets.UTF_8);
        // The SVG text is the failure message; the test needs both an svg element and a PNG data
        // URI embedding the picture.
        assertTrue(svg, svg.contains("<svg ") && svg.contains("data:image/png;base64,iVBORw0KGgo"));
    }
}
