package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to TourneyTracker.openTourney for the held tracker.
 */
final class OpenTourneyActionListener implements ActionListener {
  private TourneyTracker tracker;

  OpenTourneyActionListener(TourneyTracker tracker) { this.tracker = tracker; }

  @Override
  public final void actionPerformed(ActionEvent e) { TourneyTracker.openTourney(this.tracker); }
}
