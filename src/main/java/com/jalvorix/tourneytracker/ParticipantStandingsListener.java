/*
 * Each action event calls refreshText on the held StandingsDialog, the same call
 * TeamStandingsListener makes; the event is ignored.
 */
package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ParticipantStandingsListener implements ActionListener
{
	private StandingsDialog panel;

	ParticipantStandingsListener(StandingsDialog panel)
	{
		this.panel=panel;
	}

	public final void actionPerformed(ActionEvent event)
	{
		panel.refreshText();
	}
}
