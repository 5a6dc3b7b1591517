package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * View > Standings handler that sends each event to TourneyTracker.showStandings on its tracker.
 */
final class ShowStandingsActionListener implements ActionListener
{
	private TourneyTracker tracker;
	
	ShowStandingsActionListener(TourneyTracker tracker)
	{
		this.tracker=tracker;
	}
	
	public final void actionPerformed(ActionEvent event)
	{
		TourneyTracker.showStandings(tracker);
	}
}
