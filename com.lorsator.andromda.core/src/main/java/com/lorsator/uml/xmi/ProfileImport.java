/*
 * Holds one imported package as an id and an href, both set by the constructor and replaceable
 * through setters.
 */
package com.lorsator.uml.xmi;

public class ProfileImport {
  
  private String id;
  private String href;
  
  public ProfileImport(String id, String href) {
    this.id = id ;
    this.href = href ;
  }
  
  
  public String getHref() {
  	return href;
  }
  
  public void setHref(String href) {
  	this.href = href;
  }
  
  public String getId() {
  	return id;
  }
  
  public void setId(String id) {
  	this.id = id;
  }
}
