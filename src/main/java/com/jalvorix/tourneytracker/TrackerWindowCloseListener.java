package com.jalvorix.tourneytracker;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the window sends the event to TourneyTracker.access$400, not to the Exit handler's
 * access$800.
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
		TourneyTracker.access$400(tracker);
	}
}
