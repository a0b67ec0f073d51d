/*
 * Draws through ZoomGraphics onto a printer, copying each source image into a printer-device Image
 * the first time it is drawn and reusing that copy afterwards.
 */
package com.lorsator.uml.ui.diagrams;

import com.lorsator.uml.standard.LorsatorPrinter;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.draw2d.Graphics;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;

public class PrinterGraphics extends ZoomGraphics {

    /**
     * Keyed by source image, holding the printer copy made from its image data; this class only
     * adds entries.
     */
    public Map imageCache = new HashMap();
    private LorsatorPrinter printer;

    public PrinterGraphics(LorsatorPrinter printer, Graphics target) {
        super(target);
        this.printer = printer;
    }

    public void setPrinter(LorsatorPrinter printer) {
        this.printer = printer;
    }

    public LorsatorPrinter getPrinter() {
        return printer;
    }

    public void drawImage(Image srcImg, int sX, int sY, int sW, int sH,
            int dX, int dY, int dW, int dH) {
        Image i = (Image) imageCache.get(srcImg);
        if (i == null) {
            i = new Image(printer.printer, srcImg.getImageData());
            imageCache.put(srcImg, i);
        }
        super.drawImage(i, sX, sY, sW, sH, dX, dY, dW, dH);
    }

    public void drawImage(Image srcImg, int x, int y) {
        Rectangle r = srcImg.getBounds();
        // Draws the whole image at its own size, so it too goes through the cached printer copy.
        drawImage(srcImg, 0, 0, r.width, r.height, x, y, r.width, r.height);
    }
}
