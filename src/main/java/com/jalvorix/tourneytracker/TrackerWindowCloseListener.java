package com.jalvorix.tourneytracker;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the window sends the event to TourneyTracker.exitTracker, the same as File > Exit.
 */
final class TrackerWindowCloseListener extends WindowAdapter
{
	private TourneyTracker tracker;
	
	TrackerWindowCloseListener(TourneyTracker tracker)
	{
		this.tracker=tracker;
	}
	
	public final void windowClosing(WindowEvent event)
	{
		TourneyTracker.exitTracker(tracker);
	}
}
