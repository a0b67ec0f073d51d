/*
 * Holds the four paths of one export (input, stylesheet, output and base directory), each set by
 * the constructor and replaceable through its setter; no value is checked, so null or empty paths
 * are stored as given.
 */
package com.lorsator.uml.docgen2;

/*
 * export settings to store options
 */
public class ExportSettings {
	private String outputPath;
	private String stylesheetPath;
	private String baseDir;
	private String inputPath;
	
	/**
	 * Arguments come in input, stylesheet, output, base order, which differs from the field order.
	 */
	public ExportSettings(String inputPath, String stylesheetPath, String outputPath, String baseDir) {
		this.inputPath = inputPath;
		this.stylesheetPath = stylesheetPath;
		this.outputPath = outputPath;
		this.baseDir = baseDir;
	}
	
	public void setOutputPath(String outputPath){
		this.outputPath = outputPath;
	}
	
	public String getOutputPath(){
		return this.outputPath;
	}
	
	public void setStylesheetPath(String stylesheetPath){
		this.stylesheetPath = stylesheetPath;
	}
	
	public String getStylesheetPath(){
		return this.stylesheetPath;
	}

	public void setBaseDir(String baseDir){
		this.baseDir = baseDir;
	}
	
	public String getBaseDir(){
		return this.baseDir;
	}
	
	public void setInputPath(String inputPath){
		this.inputPath = inputPath;
	}
	
	public String getInputPath(){
		return this.inputPath;
	}
	
}
