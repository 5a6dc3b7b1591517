package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Refresh handler that calls refreshText() on its StandingsDialog, the same as the update
 * listener.
 */
final class StatusPanelRefreshListener implements ActionListener
{
	private StandingsDialog panel;

	StatusPanelRefreshListener(StandingsDialog panel)
	{
		this.panel=panel;
	}

	public final void actionPerformed(ActionEvent event)
	{
		panel.refreshText();
	}
}
