/*
 * Drives one conversion of a UML file through XmiProfileConverter. Callers set the paths and
 * project, then call run, which creates the converter and converts umlPath, and then save. save
 * uses the converter created by run, so it must come after run.
 */
package com.lorsator.uml.xmi;

import org.eclipse.jdt.core.IJavaProject;

public class TransformationFacade {

	private IJavaProject javaProject ;
	private String umlPath = null ;
	private String savePath = null ;
	public XmiProfileConverter converter;

	public void setSavePath(String path){
		savePath = path ;
	}

	public void setUmlPath(String path){
		umlPath = path ;
	}

	public void run(){
		converter = new XmiProfileConverter();
		converter.setJavaProject(javaProject);
		if(umlPath != null){
			converter.convertFile(umlPath);
		}else{
			// Without umlPath, a converter is still created but nothing is converted.
			System.out.println("TransformationFacade.run() : The UML2 2.0 file path must not be empty") ;
		}
	}

	public void save(){
		if(savePath != null){
			converter.writeFile(savePath);
		}else if(umlPath != null){
			// Without savePath, the output goes next to the input, e.g. "model.uml" is written as
			// "model.uml2".
			converter.writeFile(umlPath + "2");
		}else{
			System.out.println("TransformationFacade.save() :The UML2 1.0 file path must not be empty") ;
		}
	}

	public IJavaProject getJavaProject() {
		return javaProject;
	}
	public void setJavaProject(IJavaProject javaProject) {
		this.javaProject = javaProject;
	}
}
