package com.lorsator.uml.standard;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.printing.PrinterData;

/**
 * Instances of this class represent printers. Printer objects manage the
 * printing of data via the Windows Print Manager or similar built-in
 * mechanism.
 * <p>
 * This class allows you to query the returned bounds of the printable area of the printer paper
 * and the number of dots per inch (<code>DPI</code>) available on the printer.
 * </p>
 * 
 * @see org.eclipse.swt.printing.Printer
 * 
 * 
 */
public class LorsatorPrinter {
	/**
	 * The wrapped SWT printer. Every method below delegates to it unchanged, with no checks of its
	 * own.
	 */
	public Printer printer;
	
    public LorsatorPrinter() {
        printer = new Printer();
    }

    public LorsatorPrinter(PrinterData pd) {
        printer = new Printer(pd);
    }

    public static PrinterData[] getPrinterList() {
        return Printer.getPrinterList();
    }

    /**
     * Returns a rectangle describing the receiver's size and location.
     * 
     * @return the bounding rectangle
     */
    public Rectangle getBounds() {
        return printer.getBounds();
    }

    /**
     * Returns the bounds of the printer's client area.
     * 
     * @return the client area
     */
    public Rectangle getClientArea() {
        return printer.getClientArea();
    }

    /**
     * Returns a point object denoting the number of dots per inch 
     * available in the x and y axes on the printer.
     * 
     * 
     * @return the number of pixels per inch
     */
    public Point getDPI() {
        // Converts between inches and printer pixels: 8 inches at 600 DPI is 4800 pixels.
        return printer.getDPI();
    }

    /**
     * Returns the PrinterData object that describes the configuration 
     * of this printer.
     * 
     * @return the PrinterData for this printer
     */
    public PrinterData getPrinterData() {
        return printer.getPrinterData();
    }

    /**
     * If a print job is in progress, end it and notify the printer device to cancel the job.
     */
    public void cancelJob() {
        printer.cancelJob();
    }

    /**
     * Given a client area (assumed to be the result of a call to 
     * getClientArea()), computes the bounds of the associated printer paper including the trim added 
     * by the printer driver. This method can be used to compute an appropriate size for the
     * printer paper when the printer must be sized to fit an existing client area.
     * Note that the bounds of the printer paper cannot be set explicitly.
     * 
     */
    public Rectangle computeTrim(int x, int y, int width, int height) {
        // Works backwards from a client-area rectangle to the full paper bounds, which are larger
        // by the driver's trim on each side.
        return printer.computeTrim(x, y, width, height);
    }

    /**
     * Destroys the device in the operating system and releases the 
     * device's handle.
     */
    public void dispose() {
        // The printer holds an operating-system resource. After dispose, no other method here may
        // be called.
        printer.dispose();
    }

    /**
     * Ends the current job and tells the printer to print its contents. 
     */
    public void endJob() {
        printer.endJob();
    }

    /**
     * If a page is in progress, ends the page and causes the device to eject the page onto the paper.
     */
    public void endPage() {
        printer.endPage();
    }

    /**
     * Starts a print job and returns true if the job started successfully and false otherwise.
     */
    public boolean startJob(String jobName) {
        // A false result means no job was started, so startPage, endPage and endJob should follow
        // only after true.
        return printer.startJob(jobName);
    }

    /**
     * Starts a page in the printer job and returns true if the page started
     * successfully and false otherwise.
     */
    public boolean startPage() {
        return printer.startPage();
    }
}
