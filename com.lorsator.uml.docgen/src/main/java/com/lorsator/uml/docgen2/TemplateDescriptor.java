package com.lorsator.uml.docgen2;

/**
 * Simple class to hold the available informations for a template
 */
public class TemplateDescriptor {
	private String name;
	private String id;
	private String fileName;
	/**
	 * The array is stored and returned without copying, so caller changes show through.
	 */
	private String[] extensions;
	private int kind;
	private long options;

	/**
	 * The argument order differs from the field order: kind comes before options, and
	 * extensions comes last.
	 */
	public TemplateDescriptor(String id, String name, String fileName, int kind,
			long options, String[] extensions) {
		super();
		this.id = id;
		this.name = name;
		this.fileName = fileName;
		this.options = options;
		this.kind = kind;
		this.extensions = extensions;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return this.name;
	}

	public void setOptions(long options) {
		this.options = options;
	}

	/**
	 * @return Returns the options.
	 */
	public long getOptions() {
		return this.options;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return Returns the id.
	 */
	public String getId() {
		return this.id;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String[] getExtensions() {
		return this.extensions;
	}

	public void setExtensions(String[] extensions) {
		this.extensions = extensions;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public int getKind() {
		return this.kind;
	}

	/**
	 * @return Returns the fileName.
	 */
	public String getFileName() {
		return this.fileName;
	}

}
