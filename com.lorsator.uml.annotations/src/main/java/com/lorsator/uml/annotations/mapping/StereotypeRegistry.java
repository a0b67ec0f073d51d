/*
 * Keeps one shared registry that pairs annotation class names with the mappers that turn them into
 * stereotypes. The constructor records itself as the shared instance, and getInstance creates one
 * on first use. initialize fills the table by calling register for each annotation name.
 * getInstance does not call initialize itself.
 */
package com.lorsator.uml.annotations.mapping;

/**
 * The global stereotype registry that keeps track of all annotation
 * implementations using the stereotype mapping.
 *
 */
public class StereotypeRegistry
	extends ProfileRegistry
{
	/**
	 * Set by the constructor, so it points at the most recently built registry.
	 */
	private static StereotypeRegistry instance;
	
	public StereotypeRegistry() {
		super();
		// Every construction overwrites the shared instance, including direct calls to new that
		// bypass getInstance.
		instance = this;
	}
	
	public static StereotypeRegistry getInstance() {
		if(instance == null) {
			// The new object is returned directly; its constructor has already stored it in
			// instance, so later calls return that same object.
			return new StereotypeRegistry();
		}
		return instance;
	}
	
	@Override
	public void initialize() {
		
		// Each key is the fully qualified name of a Java annotation, and its value is the mapper
		// used for that annotation.
		register("javax.interceptor.Interceptors", new InterceptorsService());
		
		// EJB 3
		register("javax.ejb.Stateless", new StatelessStereotype());
		register("javax.ejb.Stateful", new StatefulMapper());
		register("javax.ejb.Remote", new RemoteTag());
		register("javax.ejb.Local", new LocalService());
		register("javax.ejb.MessageDriven", new MessageDrivenService());
		// Where a mapper defines a name constant, that constant is used as the key, so the key and
		// the mapper's own name stay in step.
		register(TransactionManagementStereotype.TRANSACTION_MANAGEMENT_NAME, new TransactionManagementStereotype());
		register("javax.ejb.TransactionAttribute", new TransactionAttributeStereotype());
		register("javax.ejb.PostActivate", new PostActivateTag());
		register("javax.annotation.PreDestroy", new PreDestroyTag());
		register("javax.ejb.PrePassivate", new PrePassivateStereotype());
		register("javax.annotation.security.DenyAll", new DenyAllMapper());
		
		// This mapper applies a true boolean tag value whatever the annotation contains.
		register(ExcludeClassInterceptorsStereotype.EXCLUDE_CLASS_INTERCEPTORS_NAME, new ExcludeClassInterceptorsStereotype());
		register("javax.interceptor.ExcludeDefaultInterceptors", new ExcludeDefaultInterceptorsTag());
		register("javax.annotation.security.PermitAll", new PermitAllService());
		register("javax.annotation.PostConstruct", new PostConstructTag());
		register("javax.ejb.Timeout" , new TimeoutMapper());
		register("javax.persistence.Entity", new EntityMapper());
		register("javax.persistence.Embeddable" , new EmbeddableMapper());
		register("javax.persistence.IdClass" , new IdClassStereotype());
		register("javax.persistence.DiscriminatorColumn", new DiscriminatorColumnHandler());		
		register("javax.persistence.MappedSuperclass", new MappedSuperclassStereotype());
		register("javax.persistence.PostLoad", new PostLoadTag());
		register("javax.persistence.PostPersist",  new PostPersistHandler());
		// PostRemove applies only the bare stereotype and ignores any tag values.
		register(PostRemoveStereotype.POST_REMOVE_NAME, new PostRemoveStereotype());
		register("javax.persistence.PostUpdate", new PostUpdateAnnotation());
		register("javax.persistence.PrePersist", new PrePersistStereotype());
        
		register("javax.persistence.PreRemove", new PreRemoveHandler());
		
		register("javax.persistence.PreUpdate", new PreUpdateAnnotation());
		
		register("javax.persistence.DiscriminatorValue", new DiscriminatorValueTag());
		register("javax.persistence.Inheritance", new InheritanceAnnotation());
		// GeneratedValue maps its strategy through toGenerationType, which turns unrecognised
		// strategies into AUTO. It also forwards a quoted generator tag to a separate
		// generator-name mapper.
		register(GeneratedValueStereotype.GENERATED_VALUE_NAME, new GeneratedValueStereotype());
		register("javax.persistence.SequenceGenerator", new SequenceGeneratorTag());
		register("javax.persistence.TableGenerator", new TableGeneratorMapper());
		register("javax.persistence.Enumerated", new EnumeratedAnnotationHandler());
		register("javax.persistence.ManyToOne", new ManyToOneTag());
		// OneToOne splits its fetch, cascade and optional tags into helper stereotypes instead of
		// applying one of its own.
		register(OneToOneStereotype.ONE_TO_ONE_NAME, new OneToOneStereotype());
		register("javax.persistence.OneToMany", new OneToManyAnnotation());
		register("javax.persistence.ManyToMany", new ManyToManyMapper());
		register("javax.persistence.Column", new ColumnAnnotation());
		register("javax.persistence.JoinColumn", new JoinColumnMapper());
		register("javax.persistence.JoinTable", new JoinTableAnnotation());
		register("javax.persistence.OrderBy", new OrderByTag());
		register("javax.persistence.MapKey", new MapKeyHandler());
		register("javax.persistence.Temporal", new TemporalMapper());
		// Basic does the same for its fetch and optional tags.
		register(BasicStereotype.BASIC_NAME, new BasicStereotype());
		register("javax.persistence.Id", new IdAnnotation());
		register("javax.persistence.Embedded", new EmbeddedMapper());
		// EmbeddedId, like PostRemove, applies only the bare stereotype.
		register(EmbeddedIdStereotype.EMBEDDED_ID_NAME, new EmbeddedIdStereotype());
		register("javax.persistence.Lob", new LobMapper());
		register("javax.persistence.Table", new TableMapper());
		register("javax.persistence.SecondaryTable", new SecondaryTableTag());
		register("javax.persistence.Transient", new TransientStereotype());
		register("javax.persistence.Version", new VersionHandler());
		register("javax.persistence.PrimaryKeyJoinColumn", 
				new PrimaryKeyJoinColumnMapper());
		
	}

}
