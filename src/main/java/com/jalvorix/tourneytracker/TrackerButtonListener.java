package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Saves the tracker on every action event, ignoring the event itself.
 */
final class TrackerButtonListener implements ActionListener {
    private TourneyTracker tracker;

    TrackerButtonListener(TourneyTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        tracker.save();
    }
}
