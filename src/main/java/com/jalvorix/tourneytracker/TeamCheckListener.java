/*
 * Each action event calls onCheckChanged on the TeamNameRow it was built with, so one listener
 * serves one row.
 */
package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TeamCheckListener implements ActionListener
{
	private TeamNameRow slot;
	
	TeamCheckListener(TeamNameRow slot)
	{
		this.slot=slot;
	}
	
	public final void actionPerformed(ActionEvent event)
	{
		slot.onCheckChanged();
	}
}
