/*
 * Converts a UML activity, already split into NodePair groups, into a tree of model objects rooted
 * at a BpelProcess, and writes that tree as an XML file named after the activity in the project's
 * location. The constructor fixes the output URI, prepares the resource set and creates the
 * process. exportActivities or exportNode then fills the process, adds it to the resource, saves
 * it, and rewrites the saved file without lines that are only "<if>" or "</if>". convertNode
 * dispatches on the pair's runtime type to the sequence, fork, conditional and loop converters,
 * and these call convertNode again for nested pairs, so the tree is built recursively. Leaf UML
 * nodes are mapped by kind: AcceptEventAction to Label2, StructuredActivityNode and any other
 * Action to Destination, SendSignalAction to Multiplicity2, and FlowFinalNode to OwnedAttribute.
 */
package com.lorsator.uml.diagram;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.uml2.uml.AcceptEventAction;
import org.eclipse.uml2.uml.Action;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityEdge;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.FlowFinalNode;
import org.eclipse.uml2.uml.SendSignalAction;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.StructuredActivityNode;

public class BpelExporter {

	/**
	 * File URI built from filePath in the constructor; the save and the read-back and rewrite in
	 * both export methods all go through it.
	 */
	public URI uri = null;
	/**
	 * Root object that the export methods fill; the constructor creates it with the activity's
	 * name, a fixed target namespace and suppressJoinFailure set to YES.
	 */
	public BpelProcess process;
	/**
	 * Its extension map sends the wildcard "*" to ModelResourceFactory, so the resource for uri
	 * gets that factory whatever the file suffix is.
	 */
	public ResourceSet resourceSet;
	public Resource resource;
	public IProject project;
	/**
	 * Static, so it is shared by every exporter. The save-and-strip steps in exportActivities and
	 * exportNode read and rewrite the file of each instance's own resource URI.
	 */
	public static String filePath;
	/**
	 * Activity name plus ".bpel"; like filePath it is static and is overwritten by each new
	 * exporter.
	 */
	public static String fileName = "";
	
	/**
	 * Derives the output path from the project location and the activity name: a project located
	 * at /ws/p with activity Order gives /ws/p/Order.bpel and fileName Order.bpel.
	 */
	public BpelExporter(IProject project, Activity activity){
		this.project = project;
		BpelExporter.fileName = activity.getName()
				+ ".bpel";
		BpelExporter.filePath = project.getLocationURI().getPath()
				+ "/"+activity.getName() + ".bpel";
       uri = URI.createFileURI(filePath);
       
       resourceSet = new ResourceSetImpl();
       
       resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new ModelResourceFactory());
       // Registers ModelPackage under the WS-BPEL 2.0 executable process namespace so the resource
       // set can resolve that namespace URI when the resource is used.
       resourceSet.getPackageRegistry().put("http://docs.oasis-open.org/wsbpel/2.0/process/executable", ModelPackage.eINSTANCE);
       process = ChildDescriptorsHelper.instance.createProcess();
       process.setName(activity.getName());
       process.setTargetNamespace("http://eclipse.org/bpel/sample");
       process.setSuppressJoinFailure(BpelYesNo.YES);
       // createResource only makes an empty resource bound to uri; nothing reaches the disk until
       // an export method calls save.
       resource = resourceSet.createResource(uri);
	}

	/**
	 * Converts each top-level pair and hands the result to the process setter chosen by its result
	 * type. A later pair of the same result type goes through the same setter after the earlier
	 * one. A null result, such as from a loop with an unknown name, matches no branch and is
	 * dropped.
	 */
	public void exportActivities(ArrayList<NodePair> nodePairs){
		
		ModelGroupBase bpelElement;
		
		for(NodePair pair : nodePairs){
			bpelElement = convertNode(pair);
			if(bpelElement instanceof Invoke){
				process.setActivity((Invoke)bpelElement);
			}else if(bpelElement instanceof Reply){
				process.setFlow((Reply)bpelElement);
			}else if(bpelElement instanceof ServiceRef){
				process.setSwitch((ServiceRef)bpelElement);
			}else if(bpelElement instanceof If){
				process.setPick((If)bpelElement);
			}else if(bpelElement instanceof While){
				process.setWhile((While)bpelElement);
			}			
		}
		
		// The process is attached only after every pair has been converted, so the saved file
		// reflects all the setters called above.
		resource.getContents().add(process);
        try {
			// The file is saved first and then read back from the URI this resource was created
			// for. Any exception is printed and swallowed, and
			// callers get no signal that the export failed.
			resource.save(null);
			// The text is rebuilt line by line, dropping only lines whose trimmed content is
			// exactly "<if>" or "</if>"; a tag with attributes, or one sharing a line with other
			// content, is kept.
			String expBpel = "";
			String line = "";
			BufferedReader reader = new BufferedReader(new FileReader(new File(uri.toFileString())));
			while((line = reader.readLine()) != null){
				if(!line.trim().equals("<if>") && !line.trim().equals("</if>")){
					expBpel += line+"\n";
				}
			}
			reader.close();
			// Overwrites the same file with the filtered text; since readLine strips terminators,
			// every kept line now ends with a plain "\n".
			BufferedWriter writer = new BufferedWriter(new FileWriter(new File(uri.toFileString())));
			writer.write(expBpel);
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Tests are tried in this order, which matters only if one of these pair types extends
	 * another. A pair of none of these types yields null, which every caller's instanceof chain
	 * then ignores.
	 */
	public ModelGroupBase convertNode(NodePair nodePair){
		ModelGroupBase node = null;
		
		if(nodePair instanceof ActivityNodeGroup2){
			node = convertSequence((ActivityNodeGroup2)nodePair);
		}else if(nodePair instanceof ForkJoinGroup){
			node = convertFork((ForkJoinGroup)nodePair);
		}else if(nodePair instanceof ActivityNodeGroup){
			node = convertConditional((ActivityNodeGroup)nodePair);
		}else if(nodePair instanceof MergeDecisionGroup){
			node = convertLoop((MergeDecisionGroup)nodePair);
		}
		
		return node;
	}
	
	/**
	 * Walks from sequence.source along outgoing edges, adding one leaf element per UML node to a
	 * new Invoke and nesting converted child pairs where a node opens one. The walk stops after
	 * processing sequence.target, at a FlowFinalNode, at a node with no outgoing edges, or when a
	 * child pair ends at sequence.target. For A→B→C, with A and C plain actions, B an
	 * AcceptEventAction and C the target, the Invoke gets links [A, C] and ports [B].
	 */
	public Invoke convertSequence(ActivityNodeGroup2 sequence){
		
		Invoke invoke = ChildDescriptorsHelper.instance.createInvoke();
		
		ActivityNode currentNode = sequence.source;
		// proceed is cleared before the target is mapped, not instead of mapping it, so the target
		// is still converted on its own pass.
		Boolean proceed = true;
		
		while(proceed && currentNode != null) {
			if(currentNode == sequence.target){
				proceed = false;
			}
			
			// Action is checked last: the other action kinds are subtypes of it
			if(currentNode instanceof AcceptEventAction){
				
				Label2 label = ChildDescriptorsHelper.instance.createLabel();
				label.setName(currentNode.getName());
				invoke.getPorts().add(label);
				
			}else if(currentNode instanceof StructuredActivityNode){
				
				Destination destination = ChildDescriptorsHelper.instance.createDestination();
				destination.setName(currentNode.getName());
				invoke.getLinks().add(destination);
				
			}else if(currentNode instanceof SendSignalAction){
				
				Multiplicity2 multiplicity = ChildDescriptorsHelper.instance.createMultiplicity();
				multiplicity.setName(currentNode.getName());
				invoke.getRealizations().add(multiplicity);	
				
			}else if(currentNode instanceof FlowFinalNode){
				
				OwnedAttribute attribute = ChildDescriptorsHelper.instance.createOwnedAttribute();
				attribute.setName(currentNode.getName());
				invoke.getAssociations().add(attribute);
				// A flow-final node ends the walk even if it has outgoing edges.
				proceed = false;
			}else if(currentNode instanceof Action){
				
				Destination destination = ChildDescriptorsHelper.instance.createDestination();
				destination.setName(currentNode.getName());
				invoke.getLinks().add(destination);
			
			}
			
			// When the current node opens a nested pair, the whole pair is converted recursively
			// and the walk resumes after that pair's target rather than at the current node's own
			// successors.
			if(sequence.hasChild(currentNode)){
				NodePair n = sequence.getChild(currentNode);
				ModelGroupBase nBe = convertNode(n);
				
				// The converted child goes into the Invoke list chosen by its type; a null result
				// adds nothing.
				if(nBe instanceof Invoke){
					invoke.getPackages().add((Invoke)nBe);
				}else if(nBe instanceof Reply){
					invoke.getOperations2().add((Reply)nBe);
				}else if(nBe instanceof ServiceRef){
					invoke.getTemplates().add((ServiceRef)nBe);
				}else if(nBe instanceof If){
					invoke.getComments().add((If)nBe);
				}else if(nBe instanceof While){
					invoke.getConstraints().add((While)nBe);
				}
				
				// continue with proceed false ends the loop at once, so the child's target,
				// already covered by the child, is not mapped again as a leaf here.
				if(n.target == sequence.target){
					proceed = false;
					continue;
				}
				
				// Looks among the successors of the child's end for one that opens another child
				// or belongs to this sequence; the loop does not break, so when several match, the
				// last in edge order becomes currentNode.
				Iterator<ActivityEdge> edges = n.target.getOutgoings().iterator();
				while(edges.hasNext()){

					ActivityEdge ae = edges.next();
					
					if(sequence.hasChild(ae.getTarget()) || sequence.containsNode(ae.getTarget())){
						currentNode = ae.getTarget();
					}	
				}
			}else if(currentNode.getOutgoings().size()>0){
				// Outside child pairs, only the first outgoing edge with a non-null target is
				// followed.
				Iterator<ActivityEdge> edges = currentNode.getOutgoings().iterator();

				while(edges.hasNext()){
					ActivityEdge ae = edges.next();
					if(ae.getTarget() != null){
						currentNode = ae.getTarget();
						break;
					}	
				}
			}else{
				// A node with no outgoing edges ends the walk.
				proceed = false;
			}			
		}
		
		return invoke;
	}
	
	/**
	 * Builds a Reply from the direct successors of the fork's source. A successor for which
	 * fork.containsNode holds is converted through the pair that findChild returns; any other
	 * successor becomes a leaf element. Nodes further down a branch are reached only through those
	 * nested pairs.
	 */
	public Reply convertFork(ForkJoinGroup fork){
		Reply reply = ChildDescriptorsHelper.instance.createReply();
	
		Iterator<ActivityEdge> edges = fork.source.getOutgoings().iterator();
		while(edges.hasNext()){
			ActivityEdge ae = edges.next();
			
			if(fork.containsNode(ae.getTarget())){
				ModelGroupBase nBe = convertNode(fork.findChild(ae.getTarget()));
				if(nBe instanceof Invoke){
					// Nested results go into Reply lists chosen by type; a null result adds
					// nothing.
					reply.getOwnedTypes().add((Invoke)nBe);
				}else if(nBe instanceof Reply){
					reply.getNestedGroups().add((Reply)nBe);
				}else if(nBe instanceof ServiceRef){
					// A ServiceRef result is first wrapped in the templates of a fresh Invoke,
					// which then goes into ownedTypes; the other result types are added directly.
					Invoke invoke = ChildDescriptorsHelper.instance.createInvoke();
					invoke.getTemplates().add((ServiceRef)nBe);
					reply.getOwnedTypes().add(invoke);
				}else if(nBe instanceof If){
					reply.getOwnedUses().add((If)nBe);
				}else if(nBe instanceof While){
					reply.getOwnedRealizations().add((While)nBe);
				}
				// Skips the leaf mapping so that a successor handled as a child pair is not also
				// added as a leaf.
				continue;
			}
			
			// Structured nodes and plain actions both land in ownedClasses as Destinations; a
			// target of none of these kinds, such as a join or decision node, adds nothing.
			if(ae.getTarget() instanceof AcceptEventAction){
				
				Label2 label = ChildDescriptorsHelper.instance.createLabel();
				label.setName(ae.getTarget().getName());
				reply.getOwnedInterfaces().add(label);
				
			}else if(ae.getTarget() instanceof StructuredActivityNode){
				
				Destination destination = ChildDescriptorsHelper.instance.createDestination();
				destination.setName(ae.getTarget().getName());
				reply.getOwnedClasses().add(destination);
				
			}else if(ae.getTarget() instanceof SendSignalAction){
				
				Multiplicity2 multiplicity = ChildDescriptorsHelper.instance.createMultiplicity();
				multiplicity.setName(ae.getTarget().getName());
				reply.getOwnedComponents().add(multiplicity);	
				
			}else if(ae.getTarget() instanceof FlowFinalNode){
				
				OwnedAttribute attribute = ChildDescriptorsHelper.instance.createOwnedAttribute();
				attribute.setName(ae.getTarget().getName());
				reply.getOwnedAttributes().add(attribute);
			}else if(ae.getTarget() instanceof Action){
				
				Destination destination = ChildDescriptorsHelper.instance.createDestination();
				destination.setName(ae.getTarget().getName());
				reply.getOwnedClasses().add(destination);
			
			}	
		}

		return reply;
	}
	
	/**
	 * Builds a ServiceRef holding one Linkable per mapped outgoing edge of the conditional's
	 * source. The first Linkable goes into the single element slot and every later one into the
	 * elements list, so three branches give element the first and elements the second and third.
	 */
	public ServiceRef convertSwitch(ActivityNodeGroup conditional){
		ServiceRef serviceRef = ChildDescriptorsHelper.instance.createServiceRef();
		// Called once per switch, before any Linkable is created.
		ChildDescriptorsHelper.instance.prepareAnnotation();
		Iterator<ActivityEdge> edges = conditional.source.getOutgoings().iterator();
		while(edges.hasNext()){
			ActivityEdge ae = edges.next();
			
			// A branch that has its own pair is converted recursively, and the result is stored in
			// the Linkable slot for its type: slot12, slot9, slot15, slot13 or slot11. A null
			// result creates no Linkable.
			if(conditional.hasBranchFor(ae.getTarget())){
				ModelGroupBase nBe = convertNode(conditional.findBranch(ae.getTarget()));
				if(nBe instanceof Invoke){
					Linkable linkable = ChildDescriptorsHelper.instance.createLinkable();
					linkable.setSlot12((Invoke)nBe);
					if(serviceRef.getElement() == null){
						serviceRef.setElement(linkable);
					}else{
						serviceRef.getElements().add(linkable);
					}
				}else if(nBe instanceof Reply){
					Linkable linkable = ChildDescriptorsHelper.instance.createLinkable();
					linkable.setSlot9((Reply)nBe);
					if(serviceRef.getElement() == null){
						serviceRef.setElement(linkable);
					}else{
						serviceRef.getElements().add(linkable);
					}
				}else if(nBe instanceof ServiceRef){
					Linkable linkable = ChildDescriptorsHelper.instance.createLinkable();
					linkable.setSlot15((ServiceRef)nBe);
					if(serviceRef.getElement() == null){
						serviceRef.setElement(linkable);
					}else{
						serviceRef.getElements().add(linkable);
					}
				}else if(nBe instanceof If){
					Linkable linkable = ChildDescriptorsHelper.instance.createLinkable();
					linkable.setSlot13((If)nBe);
					if(serviceRef.getElement() == null){
						serviceRef.setElement(linkable);
					}else{
						serviceRef.getElements().add(linkable);
					}
				}else if(nBe instanceof While){
					Linkable linkable = ChildDescriptorsHelper.instance.createLinkable();
					linkable.setSlot11((While)nBe);
					if(serviceRef.getElement() == null){
						serviceRef.setElement(linkable);
					}else{
						serviceRef.getElements().add(linkable);
					}
				}
				// Skips the leaf mapping so that a branch converted as a pair is not also added as
				// a leaf.
				continue;
			}
			
			// Leaf targets use fixed slots: Label2 in slot3, Destination in slot2 for structured
			// nodes and plain actions alike, Multiplicity2 in slot7 and OwnedAttribute in slot4.
			// Targets of other kinds add nothing.
			if(ae.getTarget() instanceof AcceptEventAction){
				
				Label2 label = ChildDescriptorsHelper.instance.createLabel();
				label.setName(ae.getTarget().getName());
				Linkable linkable = ChildDescriptorsHelper.instance.createLinkable();
				linkable.setSlot3(label);
				if(serviceRef.getElement() == null){
					serviceRef.setElement(linkable);
				}else{
					serviceRef.getElements().add(linkable);
				}
				
			}else if(ae.getTarget() instanceof StructuredActivityNode){
				
				Destination destination = ChildDescriptorsHelper.instance.createDestination();
				destination.setName(ae.getTarget().getName());
				Linkable linkable = ChildDescriptorsHelper.instance.createLinkable();
				linkable.setSlot2(destination);
				if(serviceRef.getElement() == null){
					serviceRef.setElement(linkable);
				}else{
					serviceRef.getElements().add(linkable);
				}
				
			}else if(ae.getTarget() instanceof SendSignalAction){
				
				Multiplicity2 multiplicity = ChildDescriptorsHelper.instance.createMultiplicity();
				multiplicity.setName(ae.getTarget().getName());
				Linkable linkable = ChildDescriptorsHelper.instance.createLinkable();
				linkable.setSlot7(multiplicity);
				if(serviceRef.getElement() == null){
					serviceRef.setElement(linkable);
				}else{
					serviceRef.getElements().add(linkable);
				}
				
			}else if(ae.getTarget() instanceof FlowFinalNode){
				
				OwnedAttribute attribute = ChildDescriptorsHelper.instance.createOwnedAttribute();
				attribute.setName(ae.getTarget().getName());
				Linkable linkable = ChildDescriptorsHelper.instance.createLinkable();
				linkable.setSlot4(attribute);
				if(serviceRef.getElement() == null){
					serviceRef.setElement(linkable);
				}else{
					serviceRef.getElements().add(linkable);
				}
			}else if(ae.getTarget() instanceof Action){
				Destination destination = ChildDescriptorsHelper.instance.createDestination();
				destination.setName(ae.getTarget().getName());
				Linkable linkable = ChildDescriptorsHelper.instance.createLinkable();
				linkable.setSlot2(destination);
				if(serviceRef.getElement() == null){
					serviceRef.setElement(linkable);
				}else{
					serviceRef.getElements().add(linkable);
				}
			
			}	
		}
		
		return serviceRef;
	}
	
	/**
	 * Builds a new If object with one OnAlarm or OnMessage per outgoing edge whose branch is an
	 * ActivityNodeGroup2; other edges add nothing. The branch's first node picks the kind through
	 * its Intermediate_Node_Receive_Event stereotype: a Type literal named Timer gives an alarm,
	 * and anything else, including a missing stereotype, gives a message.
	 */
	public If convertPick(ActivityNodeGroup conditional){
		If conditional2 = ChildDescriptorsHelper.instance.createIf();
		
		Iterator<ActivityEdge> edges = conditional.source.getOutgoings().iterator();
		
		while(edges.hasNext()){
			ActivityEdge ae = edges.next();
			
			// Reset for each edge, so an alarm or message from an earlier branch is not added
			// again at the end of this pass.
			Invoke onAlarm = null;
			Invoke onMessage = null;
			OnAlarm alarm = null;
			OnMessage message = null;
			
			if(conditional.hasBranchFor(ae.getTarget()) && conditional.findBranch(ae.getTarget()) instanceof ActivityNodeGroup2){
				ActivityNodeGroup2 sequence = (ActivityNodeGroup2) conditional.findBranch(ae.getTarget());
				Stereotype st = null;
				// If several applied stereotypes have that name, the last one in iteration order
				// is used.
				Iterator<Stereotype> stereotypes = ae.getTarget().getAppliedStereotypes().iterator();
				while(stereotypes.hasNext()){
					Stereotype s = stereotypes.next();
					if(s.getName().equals("Intermediate_Node_Receive_Event")){
						st = s;
					}
				}
				String type = "";
				if(st != null){
					// The Type value is cast to EnumerationLiteral and only its name is compared.
					type = ((EnumerationLiteral)ae.getTarget().getValue(st, "Type")).getName();
				}
								
				// An alarm's Invoke gets an OwnedPort in interfaces, while a message's Invoke gets
				// a Label2 in ports; both are named after the event node.
				if(type.equals("Timer")){
					alarm = ChildDescriptorsHelper.instance.createOnAlarm();
					OwnedPort port = ChildDescriptorsHelper.instance.createOwnedPort();
					port.setName(ae.getTarget().getName());
					onAlarm = ChildDescriptorsHelper.instance.createInvoke();
					onAlarm.getInterfaces().add(port);
					alarm.setConstraint(onAlarm);
				}else{
					message = ChildDescriptorsHelper.instance.createOnMessage();
					Label2 label = ChildDescriptorsHelper.instance.createLabel();
					label.setName(ae.getTarget().getName());
					onMessage = ChildDescriptorsHelper.instance.createInvoke();
					onMessage.getPorts().add(label);
					message.setConstraint(onMessage);
				}
				
				ModelGroupBase elementB = null;
				// Uses only the event node's first outgoing edge and checks whether the branch
				// pair has a child starting at the node it leads to.
				if(sequence.getChild(ae.getTarget().getOutgoings().get(0).getTarget()) != null){
					ActivityEdge edge = sequence.getChild(ae.getTarget().getOutgoings().get(0).getTarget()).target.getOutgoings().get(0);
					// If that child does not lead straight into the conditional's end, the whole
					// branch is converted from the child's source. This assigns sequence.source,
					// so the pair object itself changes and any later conversion of it starts
					// there.
					if(edge.getTarget() != conditional.target){
						sequence.source = sequence.getChild(ae.getTarget().getOutgoings().get(0).getTarget()).source;
						elementB = convertNode(sequence);
					}else{
						// When the child leads straight into the end, only the child pair is
						// converted.
						elementB = convertNode(sequence.getChild(ae.getTarget().getOutgoings().get(0).getTarget()));
					}
					
					// Exactly one of alarm and message was created above, so each body is added to
					// a single Invoke.
					if(elementB instanceof Invoke){
						if(alarm != null){ 
							onAlarm.getPackages().add((Invoke)elementB);
						}
						if(message != null){
							onMessage.getPackages().add((Invoke)elementB);
						}
					}else if(elementB instanceof Reply){
						if(alarm != null){ 
							onAlarm.getOperations2().add((Reply)elementB);
						}
						if(message != null){
							onMessage.getOperations2().add((Reply)elementB);
						}
						
					}else if(elementB instanceof ServiceRef){
						if(alarm != null){ 
							onAlarm.getTemplates().add((ServiceRef)elementB);
						}
						if(message != null){
							onMessage.getTemplates().add((ServiceRef)elementB);
						}
					}else if(elementB instanceof If){
						if(alarm != null){ 
							onAlarm.getComments().add((If)elementB);
						}
						if(message != null){
							onMessage.getComments().add((If)elementB);
						}
					}else if(elementB instanceof While){
						if(alarm != null){ 
							onAlarm.getConstraints().add((While)elementB);
						}
						if(message != null){
							onMessage.getConstraints().add((While)elementB);
						}
					}
					
				}else{
					
					// Without a child pair there are three cases by distance to the end. If the
					// event node leads straight to the end, an empty Origin is added. With one
					// node in between, a Destination named after that node is added. Anything
					// longer is converted by convertSequence from the node after the event.
					if(ae.getTarget().getOutgoings().get(0).getTarget() == conditional.target){
						Origin origin = ChildDescriptorsHelper.instance.createOrigin();
						if(alarm != null){ 
							onAlarm.getNodes().add(origin);
						}
						if(message != null){
							onMessage.getNodes().add(origin);
						}
					}
					
					else if(ae.getTarget().getOutgoings().get(0).getTarget().getOutgoings().get(0).getTarget() == conditional.target){
						Destination destination = ChildDescriptorsHelper.instance.createDestination();
						destination.setName(ae.getTarget().getOutgoings().get(0).getTarget().getName());
						if(alarm != null){ 
							onAlarm.getLinks().add(destination);
						}
						if(message != null){
							onMessage.getLinks().add(destination);
						}
					}else{
						// setSource changes the branch pair just as the direct assignment above
						// does.
						sequence.setSource(ae.getTarget().getOutgoings().get(0).getTarget());
						Invoke invoke = convertSequence(sequence);
						if(alarm != null){ 
							onAlarm.getPackages().add(invoke);
						}
						if(message != null){
							onMessage.getPackages().add(invoke);
						}
					}
				}
			}
			
			// Alarms go into describedElements and messages into elementProperties, in edge order.
			if(alarm != null){
				conditional2.getDescribedElements().add(alarm);
			}
			if(message != null){
				conditional2.getElementProperties().add(message);
			}
		}
		
		return conditional2;
	}
	
	/**
	 * Maps a loop whose body is exactly one nested pair, or exactly one node, onto a While. Any
	 * other combination, including an empty loop or one with both links and nodes, returns an
	 * empty While.
	 */
	public While convertWhile(MergeDecisionGroup loop){
		While loop2 = ChildDescriptorsHelper.instance.createWhile();
	
		if(loop.links.size()==1 && loop.nodes.size()==0){
			
			// The single link's result goes into the While setter matching its type; a null result
			// leaves the While empty.
			ModelGroupBase elementB = convertNode(loop.links.get(0));
			
			if(elementB instanceof Invoke){
				loop2.setOwner((Invoke)elementB);
			}else if(elementB instanceof Reply){
				loop2.setTarget((Reply)elementB);
			}else if(elementB instanceof ServiceRef){
				loop2.setPalette((ServiceRef)elementB);
			}else if(elementB instanceof If){
				loop2.setNameProvider((If)elementB);
			}else if(elementB instanceof While){
				loop2.setParentModel((While)elementB);
			}	
		}else if(loop.nodes.size()==1 && loop.links.size()==0){
			
			// A single node is set through the setter for its kind, and structured nodes and plain
			// actions share setFont.
			if(loop.nodes.get(0) instanceof AcceptEventAction){
				
				Label2 label = ChildDescriptorsHelper.instance.createLabel();
				label.setName(loop.nodes.get(0).getName());
				loop2.setColor(label);
				
			}else if(loop.nodes.get(0) instanceof StructuredActivityNode){
				
				Destination destination = ChildDescriptorsHelper.instance.createDestination();
				destination.setName(loop.nodes.get(0).getName());
				loop2.setFont(destination);
				
			}else if(loop.nodes.get(0) instanceof SendSignalAction){
				
				Multiplicity2 multiplicity = ChildDescriptorsHelper.instance.createMultiplicity();
				multiplicity.setName(loop.nodes.get(0).getName());
				loop2.setRouter(multiplicity);	
				
			}else if(loop.nodes.get(0) instanceof FlowFinalNode){
				
				OwnedAttribute attribute = ChildDescriptorsHelper.instance.createOwnedAttribute();
				attribute.setName(loop.nodes.get(0).getName());
				loop2.setBorder(attribute);
			}else if(loop.nodes.get(0) instanceof Action){
				
				Destination destination = ChildDescriptorsHelper.instance.createDestination();
				destination.setName(loop.nodes.get(0).getName());
				loop2.setFont(destination);
			
			}	
		}
		
		return loop2;
	}
	
	/**
	 * Builds an Invoke that holds the body once and then a While, forward, holding a second copy,
	 * so the body appears twice in the output. Only the same single-link or single-node shapes as
	 * convertWhile are handled; anything else returns an empty Invoke.
	 */
	public Invoke convertRepeat(MergeDecisionGroup loop){
		Invoke loop2 = ChildDescriptorsHelper.instance.createInvoke();
		While forward = ChildDescriptorsHelper.instance.createWhile();
	
		if(loop.links.size()==1 && loop.nodes.size()==0){
			
			ModelGroupBase elementB = convertNode(loop.links.get(0));
			// convertNode runs twice on the same pair to get two separate objects instead of one
			// object referenced from both loop2 and forward.
			ModelGroupBase elementBNew = convertNode(loop.links.get(0));
			
			
			if(elementB instanceof Invoke){
				loop2.getPackages().add((Invoke)elementB);
				forward.setOwner((Invoke)elementBNew);
				loop2.getConstraints().add(forward);
			}else if(elementB instanceof Reply){
				loop2.getOperations2().add((Reply)elementB);
				forward.setTarget((Reply)elementBNew);
				loop2.getConstraints().add(forward);
			}else if(elementB instanceof ServiceRef){
				loop2.getTemplates().add((ServiceRef)elementB);
				forward.setPalette((ServiceRef)elementBNew);
				loop2.getConstraints().add(forward);
			}else if(elementB instanceof If){
				loop2.getComments().add((If)elementB);
				forward.setNameProvider((If)elementBNew);
				loop2.getConstraints().add(forward);
			}else if(elementB instanceof While){
				// A While body also goes into constraints, so that list ends with the body first
				// and forward second.
				loop2.getConstraints().add((While)elementB);
				forward.setParentModel((While)elementBNew);
				loop2.getConstraints().add(forward);
			}	
		}else if(loop.nodes.size()==1 && loop.links.size()==0){
			
			// For a single node, two equal elements named after it are created, one for loop2's
			// list and one for forward.
			if(loop.nodes.get(0) instanceof AcceptEventAction){
				
				Label2 label = ChildDescriptorsHelper.instance.createLabel();
				label.setName(loop.nodes.get(0).getName());
				
				Label2 label2 = ChildDescriptorsHelper.instance.createLabel();
				label2.setName(loop.nodes.get(0).getName());
				
				loop2.getPorts().add(label);
				forward.setColor(label2);
				loop2.getConstraints().add(forward);
				
			}else if(loop.nodes.get(0) instanceof StructuredActivityNode){
				
				Destination destination = ChildDescriptorsHelper.instance.createDestination();
				destination.setName(loop.nodes.get(0).getName());
				
				Destination destination2 = ChildDescriptorsHelper.instance.createDestination();
				destination2.setName(loop.nodes.get(0).getName());
				
				loop2.getLinks().add(destination);
				forward.setFont(destination2);
				loop2.getConstraints().add(forward);
				
			}else if(loop.nodes.get(0) instanceof SendSignalAction){
				
				Multiplicity2 multiplicity = ChildDescriptorsHelper.instance.createMultiplicity();
				multiplicity.setName(loop.nodes.get(0).getName());
				
				Multiplicity2 multiplicity2 = ChildDescriptorsHelper.instance.createMultiplicity();
				multiplicity2.setName(loop.nodes.get(0).getName());
				
				loop2.getRealizations().add(multiplicity);
				forward.setRouter(multiplicity2);
				loop2.getConstraints().add(forward);
				
			}else if(loop.nodes.get(0) instanceof FlowFinalNode){
				
				OwnedAttribute attribute = ChildDescriptorsHelper.instance.createOwnedAttribute();
				attribute.setName(loop.nodes.get(0).getName());
				
				OwnedAttribute attribute2 = ChildDescriptorsHelper.instance.createOwnedAttribute();
				attribute2.setName(loop.nodes.get(0).getName());
				
				loop2.getAssociations().add(attribute);
				forward.setBorder(attribute2);
				loop2.getConstraints().add(forward);
			}else if(loop.nodes.get(0) instanceof Action){
				
				Destination destination = ChildDescriptorsHelper.instance.createDestination();
				destination.setName(loop.nodes.get(0).getName());
				
				Destination destination2 = ChildDescriptorsHelper.instance.createDestination();
				destination2.setName(loop.nodes.get(0).getName());
				
				loop2.getLinks().add(destination);
				forward.setFont(destination2);
				loop2.getConstraints().add(forward);
			
			}	
		}
		
		return loop2;
	}
	
	/**
	 * Builds loop2 holding the first body part directly, followed by a While, forward, whose owner
	 * loop3 holds the parts reached from loop.target plus a second copy of that first part. The
	 * first part is the target of loop.source's first outgoing edge.
	 */
	public Invoke convertWhileRepeat(MergeDecisionGroup loop){
		Invoke loop2 = ChildDescriptorsHelper.instance.createInvoke();
		Invoke loop3 = ChildDescriptorsHelper.instance.createInvoke();
		While forward = ChildDescriptorsHelper.instance.createWhile();
	
		ModelGroupBase elementB = null; 
		ModelGroupBase elementBNew = null;
		ModelGroupBase repeatElement = null;
		
		Iterator<ActivityEdge> edges = loop.target.getOutgoings().iterator();
		while(edges.hasNext()){
			ActivityEdge ae = edges.next();
			
			// Only successors of loop.target that are loop nodes or open a loop link are used;
			// other edges are skipped.
			if(!loop.nodes.contains(ae.getTarget()) && !loop.containsLinkFor(ae.getTarget())){
				continue;
			}
			
			if(loop.containsLinkFor(ae.getTarget())){
				// If several successors open links, each is converted but only the last one is
				// kept in repeatElement.
				repeatElement = convertNode(loop.getLinkFor(ae.getTarget()));
				continue;
			}
			
			if(ae.getTarget() instanceof AcceptEventAction){
				
				Label2 label = ChildDescriptorsHelper.instance.createLabel();
				label.setName(ae.getTarget().getName());
				
				loop3.getPorts().add(label);
				
			}else if(ae.getTarget() instanceof StructuredActivityNode){
				
				Destination destination = ChildDescriptorsHelper.instance.createDestination();
				destination.setName(ae.getTarget().getName());
				
				loop3.getLinks().add(destination);
				
			}else if(ae.getTarget() instanceof SendSignalAction){
				
				Multiplicity2 multiplicity = ChildDescriptorsHelper.instance.createMultiplicity();
				multiplicity.setName(ae.getTarget().getName());
				
				loop3.getRealizations().add(multiplicity);	
				
			}else if(ae.getTarget() instanceof FlowFinalNode){
				
				OwnedAttribute attribute = ChildDescriptorsHelper.instance.createOwnedAttribute();
				attribute.setName(ae.getTarget().getName());
				
				loop3.getAssociations().add(attribute);
			}else if(ae.getTarget() instanceof Action){
				
				Destination destination = ChildDescriptorsHelper.instance.createDestination();
				destination.setName(ae.getTarget().getName());
			
				loop3.getLinks().add(destination);
			
			}	
		}
		
		// The repeat part is added to loop3 after the leaf elements collected above.
		if(repeatElement != null){
			if(repeatElement instanceof Invoke){
				loop3.getPackages().add((Invoke)repeatElement);
			}else if(repeatElement instanceof Reply){
				loop3.getOperations2().add((Reply)repeatElement);
			}else if(repeatElement instanceof ServiceRef){
				loop3.getTemplates().add((ServiceRef)repeatElement);
			}else if(repeatElement instanceof If){
				loop3.getComments().add((If)repeatElement);
			}else if(repeatElement instanceof While){
				loop3.getConstraints().add((While)repeatElement);
			}	
		}
		
		// Only the first outgoing edge of loop.source is considered; its target must exist.
		ActivityNode firstNode = loop.source.getOutgoings().get(0).getTarget();
		// The pair is converted twice so that loop2 and loop3 each get their own copy.
		if(loop.containsLinkFor(firstNode)){
			elementB = convertNode(loop.getLinkFor(firstNode));
			elementBNew = convertNode(loop.getLinkFor(firstNode));
		}else{
			// A leaf first node gets two equal elements named after it, one for loop2 and one for
			// loop3.
			if(firstNode instanceof AcceptEventAction){
				
				Label2 label = ChildDescriptorsHelper.instance.createLabel();
				label.setName(firstNode.getName());
				
				Label2 label2 = ChildDescriptorsHelper.instance.createLabel();
				label2.setName(firstNode.getName());
				
				loop2.getPorts().add(label);
				loop3.getPorts().add(label2);
				
			}else if(firstNode instanceof StructuredActivityNode){
				
				Destination destination = ChildDescriptorsHelper.instance.createDestination();
				destination.setName(firstNode.getName());
				
				Destination destination2 = ChildDescriptorsHelper.instance.createDestination();
				destination2.setName(firstNode.getName());
				
				loop2.getLinks().add(destination);
				loop3.getLinks().add(destination2);
				
			}else if(firstNode instanceof SendSignalAction){
				
				Multiplicity2 multiplicity = ChildDescriptorsHelper.instance.createMultiplicity();
				multiplicity.setName(firstNode.getName());
				
				Multiplicity2 multiplicity2 = ChildDescriptorsHelper.instance.createMultiplicity();
				multiplicity2.setName(firstNode.getName());
				
				loop2.getRealizations().add(multiplicity);
				loop3.getRealizations().add(multiplicity2);
				
			}else if(firstNode instanceof FlowFinalNode){
				
				OwnedAttribute attribute = ChildDescriptorsHelper.instance.createOwnedAttribute();
				attribute.setName(firstNode.getName());
				
				OwnedAttribute attribute2 = ChildDescriptorsHelper.instance.createOwnedAttribute();
				attribute2.setName(firstNode.getName());
				
				loop2.getAssociations().add(attribute);
				loop3.getAssociations().add(attribute2);
			}else if(firstNode instanceof Action){
				
				Destination destination = ChildDescriptorsHelper.instance.createDestination();
				destination.setName(firstNode.getName());
				
				Destination destination2 = ChildDescriptorsHelper.instance.createDestination();
				destination2.setName(firstNode.getName());
				
				loop2.getLinks().add(destination);
				loop3.getLinks().add(destination2);
			
			}	
		}
		
		if(elementB != null){
			if(elementB instanceof Invoke){
				loop2.getPackages().add((Invoke)elementB);
				loop3.getPackages().add((Invoke)elementBNew);
			}else if(elementB instanceof Reply){
				loop2.getOperations2().add((Reply)elementB);
				loop3.getOperations2().add((Reply)elementBNew);
			}else if(elementB instanceof ServiceRef){
				loop2.getTemplates().add((ServiceRef)elementB);
				loop3.getTemplates().add((ServiceRef)elementBNew);
			}else if(elementB instanceof If){
				loop2.getComments().add((If)elementB);
				loop3.getComments().add((If)elementBNew);
			}else if(elementB instanceof While){
				loop2.getConstraints().add((While)elementB);
				loop3.getConstraints().add((While)elementBNew);
			}	
		}
		// forward is added last, so it follows any While body already in loop2's constraints.
		forward.setOwner(loop3);
		loop2.getConstraints().add(forward);
		
		return loop2;
	}
	
	/**
	 * Any label other than exactly "Switch" goes to convertPick; the label must not be null, since
	 * equals is called on it.
	 */
	public ModelGroupBase convertConditional(ActivityNodeGroup conditional){
		if(conditional.label.equals("Switch")){
			return convertSwitch(conditional);
		}else{
			return convertPick(conditional);
		}
		
	}
	
	/**
	 * Names are matched exactly and case-sensitively; an unknown name, for example "While",
	 * returns null, which convertNode passes on to its caller.
	 */
	public ModelGroupBase convertLoop(MergeDecisionGroup loop){
		if(loop.name.equals("while")){
			return convertWhile(loop);
		}else if(loop.name.equals("repeat")){
			return convertRepeat(loop);
		}else if(loop.name.equals("while-repeat")){
			return convertWhileRepeat(loop);
		}else{
			return null;
		}
		
	}
	
	/**
	 * Wraps a single UML node in a new Invoke using the same kind mapping as convertSequence; a
	 * node of none of these kinds yields an empty Invoke.
	 */
	public Invoke convertSimpleNode(ActivityNode activityNode){
		
		Invoke invoke = ChildDescriptorsHelper.instance.createInvoke();

		if(activityNode instanceof AcceptEventAction){
			
			Label2 label = ChildDescriptorsHelper.instance.createLabel();
			label.setName(activityNode.getName());
			invoke.getPorts().add(label);
			
		}else if(activityNode instanceof StructuredActivityNode){
			
			Destination destination = ChildDescriptorsHelper.instance.createDestination();
			destination.setName(activityNode.getName());
			invoke.getLinks().add(destination);
			
		}else if(activityNode instanceof SendSignalAction){
			
			Multiplicity2 multiplicity = ChildDescriptorsHelper.instance.createMultiplicity();
			multiplicity.setName(activityNode.getName());
			invoke.getRealizations().add(multiplicity);	
			
		}else if(activityNode instanceof FlowFinalNode){
			
			OwnedAttribute attribute = ChildDescriptorsHelper.instance.createOwnedAttribute();
			attribute.setName(activityNode.getName());
			invoke.getAssociations().add(attribute);
		}else if(activityNode instanceof Action){
			
			Destination destination = ChildDescriptorsHelper.instance.createDestination();
			destination.setName(activityNode.getName());
			invoke.getLinks().add(destination);
		
		}	
		
		return invoke;
	}
	
	/**
	 * Exports one node as the process activity, then saves the file and strips the same "<if>" and
	 * "</if>" lines as exportActivities; errors are printed and not rethrown.
	 */
	public void exportNode(ActivityNode activityNode){
		process.setActivity(convertSimpleNode(activityNode));
		resource.getContents().add(process);
        try {
			resource.save(null);
			String expBpel = "";
			String line = "";
			// Reads back the file just saved at uri, so the save must finish before this step.
			BufferedReader reader = new BufferedReader(new FileReader(new File(uri.toFileString())));
			while((line = reader.readLine()) != null){
				if(!line.trim().equals("<if>") && !line.trim().equals("</if>")){
					expBpel += line+"\n";
				}
			}
			reader.close();
			BufferedWriter writer = new BufferedWriter(new FileWriter(new File(uri.toFileString())));
			writer.write(expBpel);
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
