/*
 * Each action event calls refreshText on the held StandingsDialog, the same call
 * ParticipantStandingsListener makes; the event is ignored.
 */
package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TeamStandingsListener implements ActionListener
{
	private StandingsDialog panel;
	
	TeamStandingsListener(StandingsDialog panel)
	{
		this.panel=panel;
	}
	
	public final void actionPerformed(ActionEvent event)
	{
		panel.refreshText();
	}
}
