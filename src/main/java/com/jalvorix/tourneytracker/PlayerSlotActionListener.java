package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action to its row's check-change handler; the event itself is not used.
 */
final class PlayerSlotActionListener implements ActionListener
{
	private TeamNameRow slot;
	
	PlayerSlotActionListener(TeamNameRow slot)
	{
		this.slot=slot;
	}
	
	public final void actionPerformed(ActionEvent event)
	{
		slot.onCheckChanged();
	}
}
