/*
 * Each action event calls save on the TourneyTracker passed to the constructor; neither the
 * event's source nor its details are read.
 */
package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveButtonListener implements ActionListener {
    private TourneyTracker tracker;

    SaveButtonListener(TourneyTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        tracker.save();
    }
}
