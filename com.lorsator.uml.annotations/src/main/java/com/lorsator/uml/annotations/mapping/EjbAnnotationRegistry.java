/*
 * Registers one handler object for each of a fixed set of fully qualified persistence annotation
 * names, EJB 3.0 javax.persistence ones first and then Hibernate ones, all from initialize.
 * getInstance hands back the shared registry, or builds one when none exists yet. Every
 * constructor call stores the new object in the static field. So the registry that getInstance
 * returns is always the one most recently constructed.
 */
package com.lorsator.uml.annotations.mapping;

public class EjbAnnotationRegistry extends ProfileRegistry {

	/**
	 * Assigned only by the constructor, so it holds the most recently constructed registry, not
	 * necessarily the one built by getInstance.
	 */
	private static EjbAnnotationRegistry instance = null;

	public EjbAnnotationRegistry() {
		instance = this;
	}

	/**
	 * Neither the constructor nor this method calls initialize, so a registry obtained here has no
	 * handlers until initialize runs.
	 */
	public static EjbAnnotationRegistry getInstance() {
		if (instance == null) {
			// The constructor stores the new object in the static field, so later calls return
			// this same registry instead of building another.
			return new EjbAnnotationRegistry();
		} else {
			return instance;
		}
	}

	/**
	 * @see com.lorsator.uml.annotations.mapping.ProfileRegistry#initialize()
	 */
	@Override
	public void initialize() {
		//
		// EJB 3.0 annotations
		//
		// generic
		register("javax.persistence.Entity", new EntityMapper());
		// Keys are annotation type names written out in full, so lookups must use the qualified
		// name, such as "javax.persistence.Id", not the simple name.
		register("javax.persistence.Id", new IdAnnotation());
		register("javax.persistence.Table", new TableMapper());
		register("javax.persistence.Version", new VersionHandler());
		register("javax.persistence.Column", new ColumnAnnotation());
		register("javax.persistence.Transient", new TransientStereotype());
		register("javax.persistence.Basic", new BasicStereotype());
		register("javax.persistence.Temporal", new TemporalMapper());
		register("javax.persistence.Enumerated",
				new EnumeratedAnnotationHandler());
		register("javax.persistence.Lob", new LobMapper());
		register("javax.persistence.SequenceGenerator",
				new SequenceGeneratorTag());
		register("javax.persistence.TableGenerator", new TableGeneratorMapper());
		// inheritance
		register("javax.persistence.Inheritance", new InheritanceAnnotation());
		register("javax.persistence.DiscriminatorValue",
				new DiscriminatorValueTag());
		register("javax.persistence.DiscriminatorColumn",
				new DiscriminatorColumnHandler());
		// relationships
		register("javax.persistence.ManyToOne", new ManyToOneTag());
		register("javax.persistence.OneToOne", new OneToOneStereotype());
		register("javax.persistence.OneToMany", new OneToManyAnnotation());
		register("javax.persistence.ManyToMany", new ManyToManyMapper());
		register("javax.persistence.OrderBy", new OrderByTag());
		//
		// HIBERNATE annotations
		//
		register("org.hibernate.annotations.Cache", new CacheStereotype());
		register("org.hibernate.annotations.ForeignKey",
				new ForeignKeyStereotype());
		register("org.hibernate.annotations.Formula", new FormulaStereotype());
		register("org.hibernate.annotations.Index", new IndexStereotype());
		register("org.hibernate.annotations.IndexColumn",
				new IndexColumnMapper());
		register("org.hibernate.annotations.Sort", new SortAnnotationHandler());
		register("org.hibernate.annotations.Where", new WhereStereotype());
	}
}
