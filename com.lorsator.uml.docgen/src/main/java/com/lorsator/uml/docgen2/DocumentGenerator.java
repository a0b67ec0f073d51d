/*
 * Picks a ProgressReporter and passes it the source, destination, name, style sheet and monitor,
 * leaving the actual work to the reporter.
 */
package com.lorsator.uml.docgen2;

import org.eclipse.core.runtime.IProgressMonitor;

public class DocumentGenerator{
	
		public void generate(String source, String destination, String name, String styleSheet, IProgressMonitor monitor){
			ProgressReporter reporter = null;
	    // The suffix test is case-sensitive, so page.html gets ExportProgressTask while page.HTML
	    // or page.pdf get ProgressDummyTask; name must not be null.
	    if (name.endsWith(".htm") || name.endsWith(".html")) {
	    	reporter = new ExportProgressTask();
	    }else{
	    	reporter = new ProgressDummyTask();
	    }
	    reporter.report(source, destination, name, styleSheet, monitor);
		}
		
		public void generate(String source, String destination, String name, String styleSheet, FileType fileType, IProgressMonitor monitor){
			ProgressReporter reporter = ExporterFactory.getInstance().reporterFor(fileType);
	    reporter.report(source, destination, name, styleSheet, monitor);
		}

}
