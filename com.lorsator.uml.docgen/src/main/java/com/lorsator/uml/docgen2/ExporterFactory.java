/*
 * Lazily created single instance that chooses a progress reporter by documentation format.
 */
package com.lorsator.uml.docgen2;

public class ExporterFactory{
      
    private static ExporterFactory instance;
    
    private ExporterFactory(){}
    
    public static ExporterFactory getInstance(){
        if (instance == null) {
            instance = new ExporterFactory();
        }
        return instance;
    }
    
    public ProgressReporter reporterFor(FileType documentationFormat){

    	ProgressReporter result = null;

    	// HTML gets an ExportProgressTask, any other format the dummy reporter; a null format
    	// throws NullPointerException here.
    	if (documentationFormat.equals(FileType.HTML))
    		return new ExportProgressTask();
    	else
    		return new ProgressDummyTask();
    	
    } 
}
