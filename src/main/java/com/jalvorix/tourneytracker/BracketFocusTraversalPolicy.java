/*
 * Tab and Shift+Tab focus order that cycles only through the team-name fields of the bracket,
 * reading the rows from the tracker's team panel on each call. After and before step one slot
 * along the panel's row array, and first, last and default come from that panel's end slots.
 */
package com.jalvorix.tourneytracker;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;

public final class BracketFocusTraversalPolicy extends FocusTraversalPolicy
{
	private TourneyTracker tracker;
	
	public BracketFocusTraversalPolicy(TourneyTracker tracker)
	{
		this.tracker=tracker;
	}
	
	/**
	 *	Returns the component after the component passed in.
	 */
	public final Component getComponentAfter(Container root, Component current)
	{
		// The last slot is left out of the loop because it has no next slot, so its name field,
		// like any component not found, gets the first slot's name field.
		TeamNameRow[] slots=tracker.teamPanel.getSlots();
		
		for(int i=0;i<slots.length-1;i++)
			if(current.equals(slots[i].getNameComponent()))
				return slots[i+1].getNameComponent();
		
		if(current.equals(slots[slots.length-1]))
			return slots[0].getNameComponent();
		return slots[0].getNameComponent();
	}
	
	/**
	 *	Returns the component before the component passed in.
	 */
	public final Component getComponentBefore(Container root, Component current)
	{
		TeamNameRow[] slots=tracker.teamPanel.getSlots();
		
		// The loop starts at 1 so that index 0 is never used to look up a previous slot; slot 3's
		// field gives slot 2's.
		for(int i=1;i<slots.length;i++)
			if(current.equals(slots[i].getNameComponent()))
				return slots[i-1].getNameComponent();
		
		// Backing off the first field wraps to the last; an unrecognised component falls back to
		// the first field.
		if(current.equals(slots[0].getNameComponent()))
			return slots[slots.length-1].getNameComponent();
		return slots[0].getNameComponent();
	}
	
	/**
	 *	Returns the default component.
	 */
	public final Component getDefaultComponent(Container root)
	{
		// Default and first are the same, so focus enters the bracket at the top team.
		return tracker.teamPanel.getFirstSlot().getNameComponent();
	}
	
	/**
	 *	Returns the last component.
	 */
	public final Component getLastComponent(Container root)
	{
		return tracker.teamPanel.getLastSlot().getNameComponent();
	}
	
	/**
	 *	Returns the first component.
	 */
	public final Component getFirstComponent(Container root)
	{
		return tracker.teamPanel.getFirstSlot().getNameComponent();
	}
}
