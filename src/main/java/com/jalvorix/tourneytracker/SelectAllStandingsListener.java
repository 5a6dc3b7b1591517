package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends each action event to StandingsDialog.selectAllStandings on its dialog.
 */
final class SelectAllStandingsListener implements ActionListener
{
	private StandingsDialog panel;
	
	SelectAllStandingsListener(StandingsDialog panel)
	{
		this.panel=panel;
	}
	
	public final void actionPerformed(ActionEvent event)
	{
		StandingsDialog.selectAllStandings(panel);
	}
}
