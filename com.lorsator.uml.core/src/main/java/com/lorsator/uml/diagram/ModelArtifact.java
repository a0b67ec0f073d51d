/*
 * Holds a model artifact's name, group and version plus a revision counter that starts at 1 and is
 * raised only by incrementRevision; subclasses report their kind through getKind.
 */
package com.lorsator.uml.diagram;

/**
 *	Abstract model object identified by name, group and version, with a revision counter
 */
public abstract class ModelArtifact {
	
	private String name;
	private int revision = 1;
	private String group;
	private String version;

	
	public ModelArtifact(String name,String group,String version){
		this.name = name;
		this.group=group;
		this.version=version;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public abstract int getKind();
	
	public String getShortId(){
		StringBuffer b = new StringBuffer();
		b.append(group);
		b.append('-');
		b.append(version);
		return b.toString();		
	}

	/**
	 * Joins the fields with hyphens, e.g. "a", "g", "1" give "a-g-1"; a null field appears as
	 * "null".
	 */
	public String getFullId(){
		StringBuffer b = new StringBuffer();
		b.append(name);
		b.append('-');
		b.append(group);
		b.append('-');
		b.append(version);
		return b.toString();		
	}
	
	public int getRevision(){
		return revision;
	}
	
	public void incrementRevision(){
		revision++;
	}
	
	public String getVersion(){
		return version;		
	}	
	public String getGroup(){
		return group;		
	}	
}
