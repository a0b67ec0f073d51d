/*
 * Keeps one project's reverse-engineering options in a JFace DialogSettings object that is loaded
 * from reverse_settings.xml in the project's root folder. The constructor works out the file path,
 * loads the file and registers itself as the shared instance. getInstance(project) reuses that
 * instance only for the same project object and re-reads the file each time. The setters change
 * only the in-memory settings, and nothing reaches disk until SaveSettings runs. A missing key
 * reads as false for booleans and null for arrays. The two path methods join parallel location and
 * name arrays by index.
 */
package com.lorsator.uml.exchange.reverse;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.IDialogSettings;

public class ReverseConfig {

    private IDialogSettings reverseSettings = new DialogSettings("reverseSettings");

    private String reverseConfigFile;
    private static ReverseConfig instance;
	private IProject project ; 
	/**
	 * Held only in this object and never written to the settings file, so it starts as true for
	 * every new instance.
	 */
	private boolean  force = true;
    
    public ReverseConfig(IProject project) {
    	
    	
    	this.reverseConfigFile = project.getLocation().toOSString()+File.separator+"reverse_settings.xml";
    	// The file path must be set first because loading reads it; load fills the object created
    	// at the field initializer, which is then returned, so the reference stays the same.
    	this.reverseSettings = getReverseSettings();
    	this.project = project; 
    	// Any new instance replaces the shared one, including instances created directly rather
    	// than through getInstance.
    	ReverseConfig.instance=this;
    	
    	
    }
    
    
	/**
	 * @return IProject
	 */
	public IProject getProject() {
		return project;
	}

	/**
	 * Sets the project.
	 * @param project The project to set
	 */
	public void setProject(IProject project) {
		this.project = project;
	}
	public static ReverseConfig getInstance(IProject project){
		// Compared by reference, so a different IProject object gets a new config even if it
		// equals the current project.
		if (ReverseConfig.instance == null || project != instance.getProject())
		{
			return new ReverseConfig(project); 
		}
		// Re-reads the file on each lookup so the reused instance sees the last saved values.
		instance.reverseSettings = instance.getReverseSettings();
		return instance;
	}

    public IDialogSettings getReverseSettings() {
       
    	// Any failure, such as the file not existing on first use, is ignored and the current
    	// contents are kept.
    	try{
		reverseSettings.load(this.reverseConfigFile);
    	}catch (Exception e) {
		}
        return reverseSettings;
    }
    
    public void setReverseSettings(IDialogSettings reverseSettings){
    	this.reverseSettings  = reverseSettings;
    }
   
    public boolean isEjbAnnotation(){
    	return reverseSettings.getBoolean("isEjbAnnotation");
    }
    
    public void setEjbAnnotation(boolean value){
    	reverseSettings.put("isEjbAnnotation",value);
    }
    public boolean isEjbJar(){
    	return reverseSettings.getBoolean("isJar");
    }
    
    public void setEjbJar(boolean value){
    	reverseSettings.put("isJar",value);
    }
    public boolean isHbm() {
    	return reverseSettings.getBoolean("isHbm");
    }
    
    public void setHbm(boolean value) {
    	reverseSettings.put("isHbm",value);
    }
    public boolean isHiberAnnotation(){
    	return reverseSettings.getBoolean("isHibernateAnnot");
    }
    public boolean isSpringAnnotation(){
    	return reverseSettings.getBoolean("isSpringAnnot");
    }
    public void setSpringAnnotation(boolean value){
    	reverseSettings.put("isSpringAnnot",value);
    }
    public void setHiberAnnotation(boolean value){
    	reverseSettings.put("isHibernateAnnot",value);
    }
    public boolean isJboss(){
    	return reverseSettings.getBoolean("isJBoss");
    }
    
    public void setJboss(boolean value){
    	reverseSettings.put("isJBoss",value);
    }


	public String getReverseConfigFile() {
		return reverseConfigFile;
	}

	public void setReverseConfigFile(String reverseConfigFile) {
		this.reverseConfigFile = reverseConfigFile;
	}


	public String[] getHbmLocations() {
		return reverseSettings.getArray("hbmLocation");
	}


	public void setHbmLocations(String[] hbmLocations) {
		reverseSettings.put("hbmLocation",hbmLocations);
	}


	public void setHbmNames(String[] hbmNames) {
		reverseSettings.put("hbmName",hbmNames);
	}


	public String[] getHbmNames() {
		return reverseSettings.getArray("hbmName");
	}
	
	
	/**
	 * Reads the springContextName key, the same key used by getContextNames and
	 * setContexFilestNames, not the springContextFiles key written by setSpringContextFiles.
	 */
	public String[] getSpringContextFiles() {
		return reverseSettings.getArray("springContextName");
	}


	public void setProjectBinDirectory(String tmpFile) {
		reverseSettings.put("projectBinDIR",tmpFile );
	}


	public String[] getContextNames() {
		return reverseSettings.getArray("springContextName");
	}


	public void setContexFilestNames(String[] contexFiles) {
		reverseSettings.put("springContextName",contexFiles);
	}


	public void setSpringContextFilesLocations(String[] contextLoc) {
		reverseSettings.put("contextFilesLocation",contextLoc);
		
	}


	public String[] getSpringContextFilesLocations() {
		return reverseSettings.getArray("contextFilesLocation");
	}


	public void setSpringContextFiles(String[] contextFiles) {
		reverseSettings.put("springContextFiles",contextFiles);
		
	}
	public void setSpringUseDefaultContextFile(boolean value) {
		reverseSettings.put("springDefaultContextFile",value );
		
	} public boolean getSpringUseDefaultContextFile() {
		return reverseSettings.getBoolean("springDefaultContextFile")
		;
		
	}


	/**
	 * An IOException is swallowed, so a failed save gives no sign to the caller.
	 */
	public void SaveSettings() {
		try {
			reverseSettings.save(reverseConfigFile);
		} catch (IOException e) {
		}
	}


	/**
	 * Needs hbmLocation to hold at least as many entries as hbmName. For example, location
	 * "/p/map" and name "A.hbm.xml" give "/p/map/A.hbm.xml" where the separator is "/". If no
	 * names are stored, the list is empty.
	 */
	public List<IPath> getHbmPaths() {
		List<IPath> result = new ArrayList<IPath>(); 
		if (getHbmNames()!= null){
			for ( int i = 0 ; i<getHbmNames().length; i++){
				result.add(new Path(getHbmLocations()[i]+File.separator+getHbmNames()[i]));
			}
			return result ;
		}else {
			return result;
		}
	}
	
	public String[] getSpringContextFilesPaths() {
		// Sized from the springContextName count, or empty when that key is missing.
		String[] result = getSpringContextFiles() != null ? new String[getSpringContextFiles().length] : new String[0]; 
		if (getSpringContextFiles()!= null){
			for ( int i = 0 ; i<getSpringContextFiles().length; i++){
				result[i] = "file:/"+getSpringContextFilesLocations()[i]+File.separator+getContextNames()[i];
			}
			return result ;
		}else {
			return result;
		}
	}


	/**
	 * @return Returns the force.
	 */
	public boolean isForce() {
		return force;
	}


	/**
	 * @param force The force to set.
	 */
	public void setForce(boolean force) {
		this.force = force;
	}


	/**
	 * Returns the last instance constructed or set, or null before either has happened.
	 */
	public static ReverseConfig getInstance() {
		return instance;
	}


	public static void setInstance(ReverseConfig instance) {
		ReverseConfig.instance = instance;
	}
	

}
