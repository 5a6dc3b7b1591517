package com.jalvorix.tourneytracker;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 *	Implements the FocusListener to pass each FocusEvent
 *	on to its TeamNameRow.
 */
final class PlayerSlotFocusListener implements FocusListener
{
	private TeamNameRow slot;
	
	PlayerSlotFocusListener(TeamNameRow slot)
	{
		this.slot=slot;
	}
	
	public final void focusLost(FocusEvent event)
	{
		// Focus loss and focus gain go to separate TeamNameRow calls, access$000 and access$100.
		TeamNameRow.access$000(slot, event);
	}
	
	public final void focusGained(FocusEvent event)
	{
		TeamNameRow.access$100(slot, event);
	}
}
