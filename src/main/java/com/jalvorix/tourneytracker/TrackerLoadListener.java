package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Help > About handler that sends each event to TourneyTracker.showAbout on its tracker.
 */
final class TrackerLoadListener implements ActionListener
{
	private TourneyTracker tracker;
	
	TrackerLoadListener(TourneyTracker tracker)
	{
		this.tracker=tracker;
	}
	
	public final void actionPerformed(ActionEvent event)
	{
		TourneyTracker.showAbout(tracker);
	}
}
