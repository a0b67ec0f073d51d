package com.lorsator.uml.docgen2;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A Task Monitor component. Monitors a GenDocs Task.
 * 
 */
public class ExportProgressTask implements ProgressReporter
//-----------------------------------------
{
    /**
     * Monitors a GenDocs Task.
     * 
     * @param inputFile
     *            to process
     * @param xsltFile
     *            to process with
     * @param outputFile
     *            to generate
     * @param javaDocBase
     *            prefix for task
     * @param progressMonitor
     *            to display progress for
     */
    public void report(String inputFile, String xsltFile, String outputFile, String javaDocBase, IProgressMonitor progressMonitor)
    //---------------------------------------------------------------------------------------------------------------------------
    {
        // The monitor may be null; every use is guarded.
        if (progressMonitor != null)
        {
            // One unit of total work, reported after the transformation finishes.
            progressMonitor.beginTask(DocGenResources.getString(18), 1);
        }
        if (progressMonitor != null)
        {
            progressMonitor.subTask(DocGenResources.getString(19));
        }

        // do the transformation
        new XsltTransformer().transform(inputFile, xsltFile, outputFile, javaDocBase);

        // If transform throws, neither worked nor done is called.
        if (progressMonitor != null)
        {
            progressMonitor.worked(1);
        }
        try
        {
            // Blocks the caller for 500 ms before done. If interrupted, the trace is printed, the
            // interrupt status stays cleared, and done still runs.
            Thread.sleep(500);
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        if (progressMonitor != null)
        {
            progressMonitor.done();
        }
    }
}
