package com.jalvorix.tourneytracker;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 *	Implements the FocusListener to pass each FocusEvent
 *	on to its TeamNameRow.
 */
final class TeamNameFocusListener implements FocusListener
{
	private TeamNameRow slot;
	
	TeamNameFocusListener(TeamNameRow slot)
	{
		this.slot=slot;
	}
	
	public final void focusLost(FocusEvent event)
	{
		// Focus loss and focus gain go to separate TeamNameRow calls, nameFocusLost and nameFocusGained.
		TeamNameRow.nameFocusLost(slot, event);
	}
	
	public final void focusGained(FocusEvent event)
	{
		TeamNameRow.nameFocusGained(slot, event);
	}
}
