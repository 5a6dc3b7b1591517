package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to TourneyTracker.showPicks for the held tracker.
 */
final class ShowPicksActionListener implements ActionListener {
  private TourneyTracker tracker;

  ShowPicksActionListener(TourneyTracker tracker) { this.tracker = tracker; }

  @Override
  public final void actionPerformed(ActionEvent e) { TourneyTracker.showPicks(this.tracker); }
}
