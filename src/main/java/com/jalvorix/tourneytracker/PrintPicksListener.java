/*
 * Forwards each action event to printPicks on the ViewPicksDialog it was built with; the event is
 * ignored.
 */
package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PrintPicksListener implements ActionListener
{
	private ViewPicksDialog owner;
	
	PrintPicksListener(ViewPicksDialog owner)
	{
		this.owner=owner;
	}
	
	public final void actionPerformed(ActionEvent event)
	{
		owner.printPicks();
	}
}
