/*
 * Progress reporter that only animates the monitor: it begins a one-unit task, names a subtask
 * from resource strings, completes it and ends after a pause, ignoring the location and name
 * arguments.
 */
package com.lorsator.uml.docgen2;

import org.eclipse.core.runtime.IProgressMonitor;

public class ProgressDummyTask implements ProgressReporter{

	public ProgressDummyTask(){}
	
    public void report(String fromLoc, String toLoc, String fromName, String toName, IProgressMonitor monitor)  {
    	
        if (monitor != null) monitor.beginTask(DocGenResources.getString(18), 1);
        
        if (monitor != null) monitor.subTask(DocGenResources.getString(20));
        
        if (monitor != null) monitor.worked(1);
        
        try{
            // Blocks the calling thread for 500 ms; a null monitor skips every monitor call but
            // not this wait.
            Thread.sleep(500);
        }catch(InterruptedException e){
            e.printStackTrace();
        }
        
        if (monitor != null) monitor.done();
        
    }
}
