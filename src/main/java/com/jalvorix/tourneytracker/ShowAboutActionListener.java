package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Help > About handler that sends each event to TourneyTracker.showAbout on its tracker.
 */
final class ShowAboutActionListener implements ActionListener
{
	private TourneyTracker tracker;
	
	ShowAboutActionListener(TourneyTracker tracker)
	{
		this.tracker=tracker;
	}
	
	public final void actionPerformed(ActionEvent event)
	{
		TourneyTracker.showAbout(tracker);
	}
}
