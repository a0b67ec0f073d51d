/*
 * Holds one profile entry of a UML model: two href strings, a profile id, an annotation id and an
 * integer version. The three constructors fill fewer and fewer fields, and any field a constructor
 * skips keeps its default until its setter is called.
 */
package com.lorsator.uml.jee.data.converters.xmi.uml.pojos;

/**
 * This class is a POJO which contains informations related to Profiles of the
 * UML model
 */
public class Profiles {

	/**
	 * Defaults to 0, which the four-argument and two-argument constructors keep.
	 */
	private int version = 0;

	public Profiles(int version, String idProfil, String idAnnotion,
			String hrefPackage, String hrefProfil) {
		super();
		this.version = version;
		this.idProfil = idProfil;
		this.idAnnotation = idAnnotion;
		this.hrefPackage = hrefPackage;
		this.hrefProfil = hrefProfil;
	}

	/**
	 * Leaves version at 0.
	 */
	public Profiles(String idProfil, String idAnnotion, String hrefPackage,
			String hrefProfil) {
		super();
		this.idProfil = idProfil;
		this.idAnnotation = idAnnotion;
		this.hrefPackage = hrefPackage;
		this.hrefProfil = hrefProfil;
	}

	/**
	 * Sets only the two hrefs; idProfil and idAnnotation stay null.
	 */
	public Profiles(String hrefPackage, String hrefProfil) {
		super();
		this.hrefPackage = hrefPackage;
		this.hrefProfil = hrefProfil;
	}

	public String getHrefPackage() {
		return hrefPackage;
	}

	public void setHrefPackage(String hrefPackage) {
		this.hrefPackage = hrefPackage;
	}

	public String getHrefProfil() {
		return hrefProfil;
	}

	public void setHrefProfil(String hrefProfil) {
		this.hrefProfil = hrefProfil;
	}

	public String getIdProfil() {
		return idProfil;
	}

	public void setIdProfil(String idProfil) {
		this.idProfil = idProfil;
	}

	public String getIdAnnotation() {
		return idAnnotation;
	}

	public void setIdAnnotation(String idAnnotation) {
		this.idAnnotation = idAnnotation;
	}

	private String hrefPackage;
	private String hrefProfil;
	private String idProfil;
	private String idAnnotation;

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}
}
