/*
 * Converts one model file into another with TransformateurUML2_20_UML2_10. The setters store the
 * Java project and both file paths, run() creates the transformer and transforms the input file,
 * and save() writes the result, so run() must come before save().
 */
package com.lorsator.uml.jee.data.converters.xmi.tools;

import org.eclipse.jdt.core.IJavaProject;

public class TransformationFacade 
{
    private IJavaProject javaProject;
    private String uml2_20_File = null;
    private String uml2_10_File = null;
    
    /**
     * Replaced on each run() and read by save().
     */
    TransformateurUML2_20_UML2_10 transformateurUML2_20_UML2_10;     

	public void setUml2_10_File(String uml2_10_File){
		this.uml2_10_File = uml2_10_File ;
	}


	public void setUml2_20_File(String uml2_20_File){
		this.uml2_20_File = uml2_20_File ;
	}
	
	public void run()
	{
		transformateurUML2_20_UML2_10 = new TransformateurUML2_20_UML2_10();		
		transformateurUML2_20_UML2_10.setJavaProject(javaProject);
		// A null input path only prints a message, but the transformer is still created.
		if(uml2_20_File != null)
		{
			transformateurUML2_20_UML2_10.transform(uml2_20_File);
		}
		else
		{
			System.out.println("TransformationFacade.run() : The UML2 2.0 file path must not be empty");
		}
	}
	
	public void save() 
	{
		if(uml2_10_File!= null)
		{
			transformateurUML2_20_UML2_10.SaveFile(uml2_10_File);
		}
		else if(uml2_20_File != null)
		{
			// With no output path, saves beside the input: "model.uml" becomes "model.uml2".
			transformateurUML2_20_UML2_10.SaveFile(uml2_20_File+"2");
		}
		else
		{
			System.out.println("TransformationFacade.save() :The UML2 1.0 file path must not be empty");
		}
	}


	public IJavaProject getJavaProject() {
		return javaProject;
	}


	public void setJavaProject(IJavaProject javaProject) {
		this.javaProject = javaProject;
	}
	
}
