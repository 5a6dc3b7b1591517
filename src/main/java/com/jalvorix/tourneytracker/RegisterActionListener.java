package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Help > Register handler that sends each event to TourneyTracker.register on its tracker.
 */
final class RegisterActionListener implements ActionListener
{
	private TourneyTracker tracker;
	
	RegisterActionListener(TourneyTracker tracker)
	{
		this.tracker=tracker;
	}
	
	public final void actionPerformed(ActionEvent event)
	{
		TourneyTracker.register(tracker);
	}
}
