/*
 * Assigns dotted sequence numbers such as "2" and "2.1" to the messages of a sequence diagram by
 * walking activation trees. The constructor gathers the root activation of every activation under
 * each sequence item on the diagram. renumber then replaces each tracked non-root entry with its
 * root, picks a top-level number for the chosen tree and writes labels down through its bend
 * points recursively. The tracked list is the shared state: the free-number search reads it, and
 * the label parsing reports numbers already shown.
 */
package com.lorsator.uml.ui.editors.editmodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SequenceNumberHelper
{
	/**
	 * Activations whose numbers this helper tracks; addActivation admits only entries without a
	 * parent activation and never the same one twice.
	 */
	private List activations = new ArrayList();


	public SequenceNumberHelper( GraphicalEditModel diagram )
	{
		// Add the root activations of all the activations of all the sequence items
		Iterator sequenceItemIterator = diagram.getChildren().iterator();
		while ( sequenceItemIterator.hasNext() )
		{
			Object element = sequenceItemIterator.next();
			if ( element instanceof SequenceItemEditModel )
			{
				// Several children may share one root; addActivation ignores the repeats, so each
				// tree is listed once.
				Iterator activationIterator = ((SequenceItemEditModel)element).getChildren().iterator();
				while ( activationIterator.hasNext() )
				{
					AbstractActivationEditModel activationEditModel = (AbstractActivationEditModel)activationIterator.next();
					addActivation( activationEditModel.getRootActivation() );
				}
			}
		}
	}


	/**
	 * Every helper built by forModel, keyed by its diagram; a second call for the same diagram
	 * replaces the earlier entry.
	 */
	private static Map helpers = new HashMap();


	public List getActivations()
	{
		// A copy is returned, so callers that change the list leave the tracked activations
		// unchanged.
		return new ArrayList(activations);
	}


	public void addActivation( AbstractActivationEditModel model )
	{
		if ( activations.indexOf(model) != -1 ) return;
		// A nested activation throws IllegalStateException, which keeps the list limited to roots.
		if ( model.getParentActivation() != null ) throw new IllegalStateException();
		else activations.add( model );
	}


	public void renumber( AbstractActivationEditModel model )
	{
		// Normalizing first swaps every tracked entry for its root, so the free-number search
		// below sees only top-level trees.
		normalizeActivations();

		AbstractActivationEditModel toNumber = model.getRootActivation();

		// This guarantees at least one tracked entry, so nextFreeNumber's array has at least two
		// slots.
		if ( activations.indexOf(toNumber) == -1 ) addActivation( toNumber );

		// The null prefix tells numberChildren that this is the top level, where counting starts
		// at the chosen number rather than at 1.
		numberChildren( toNumber, nextFreeNumber(toNumber), null );
	}


	public static SequenceNumberHelper forModel( GraphicalEditModel model )
	{
		SequenceNumberHelper helper = new SequenceNumberHelper(model);

		helpers.put( model, helper );
		return helper;
	}


	public void removeActivation( ActivationEditModel model )
	{
		if ( activations.indexOf(model) == -1 ) throw new IllegalStateException();

		activations.remove( model );
	}


	public void replaceActivation( AbstractActivationEditModel old, AbstractActivationEditModel new_ )
	{
		// Swaps the tracked new_ for old. new_ must already be tracked and old must not be,
		// otherwise IllegalStateException is thrown.
		if ( activations.indexOf(new_) == -1 ) throw new IllegalStateException();

		if ( activations.indexOf(old) != -1 ) throw new IllegalStateException();

		activations.remove( new_ );
		activations.add( old );
	}


	private int nextFreeNumber( AbstractActivationEditModel model )
	{
		// Keep the number already shown, otherwise take the lowest number not used by another activation
		int existingNumber = parseNumber(model);
		if ( existingNumber != -1 ) return existingNumber;

		// With n tracked activations, at most n slots are marked, so some index from 1 to 2n-1
		// stays free whenever n is at least 1. For example, numbers 1 and 3 with n = 2 give length
		// 4 and the result 2.
		boolean[] numbers = new boolean[ 2 * activations.size() ];

		Iterator iterator = activations.iterator();
		while ( iterator.hasNext() )
		{
			int number = parseNumber( (ActivationEditModel)iterator.next() );

			// Numbers at or beyond the array end cannot block a slot in range, so they are
			// skipped.
			if ( number != -1 && number < numbers.length ) numbers[ number ] = true;
		}

		// Index 0 is never handed out; numbering starts at 1.
		for ( int i = 1; i < numbers.length; i++ ) if ( numbers[i] == false ) return i;

		throw new IllegalStateException();
	}


	private void numberChildren( AbstractActivationEditModel lifeline, int number, String prefix )
	{
		int count = 1;

		// Without a prefix the numbering of the top level starts at the given number
		if ( prefix == null )
		{
			prefix = "";
			// Top-level siblings are numbered number, number+1, and so on; at deeper levels count
			// restarts at 1 under the prefix, so starting at 2 gives "2", "3" and then "2.1",
			// "2.2" beneath the first.
			count = number;
		}

		Iterator iterator = lifeline.getBendPoints().iterator();
		while ( iterator.hasNext() )
		{
			ActivationEditModel childActivation = null;

			Object object = iterator.next();

			// A recursive activation gets no label of its own, but its children are numbered under
			// the label it would have had; prefix "2" with count 3 gives "2.3.1".
			if ( object instanceof ActivationEditModel ) childActivation = (ActivationEditModel)object;

			else if ( object instanceof InstanceEditModel ) childActivation = ((InstanceEditModel)object).getActivations();

			else if ( object instanceof RecursiveActivationEditModel ) numberChildren( (RecursiveActivationEditModel)object, count, prefix.equals("") ? String.valueOf(count) : prefix + '.' + String.valueOf( count ) );

			if ( childActivation != null )
			{
				String label = null;

				if ( prefix.equals("") ) label = String.valueOf(count);
				else label = prefix + '.' + String.valueOf( count );

				SequenceMessageEditModel message = childActivation.getMessage();
				if ( message != null ) message.setSequenceNumber( label );

				// The children of this activation are labelled beneath this label, starting again
				// at 1.
				numberChildren( childActivation, count, label );
			}

			// Every bend point advances count, even one of none of the three kinds, so such
			// entries leave gaps in the numbering.
			count++;
		}
	}


	private int parseNumber( AbstractActivationEditModel activation )
	{
		ActivationEditModel childActivation = null;

		// -1 means no number is shown; callers then search for a free one.
		if ( activation.getBendPoints().isEmpty() ) return -1;

		// Only the first bend point decides the number of the whole tree.
		Object object = activation.getBendPoints().get(0);

		String label = null;

		if ( object instanceof ActivationEditModel ) childActivation = (ActivationEditModel)object;

		else if ( object instanceof InstanceEditModel ) childActivation = ((InstanceEditModel)object).getActivations();

		if ( childActivation == null ) return -1;

		SequenceMessageEditModel message = childActivation.getMessage();

		if ( message != null ) label = message.getSequenceNumber();

		if ( label == null ) return -1;

		int index = label.indexOf('.');

		// The leading part before the first dot is used, so "2.1" yields 2; a non-numeric part
		// makes Integer.parseInt throw NumberFormatException.
		if ( index != -1 ) return Integer.parseInt(label.substring(0, index));

		else return label.equals("") ? -1 : Integer.parseInt(label);
	}


	private void normalizeActivations()
	{
		// The loop runs over a copy because replaceActivation changes the list while it runs.
		Iterator iterator = new ArrayList(activations).iterator();
		while ( iterator.hasNext() )
		{
			ActivationEditModel model = (ActivationEditModel)iterator.next();
			AbstractActivationEditModel parent = model.getRootActivation();

			// If the root is already tracked as well, replaceActivation throws
			// IllegalStateException.
			if ( !parent.equals(model) ) replaceActivation( parent, model );
		}
	}
}
