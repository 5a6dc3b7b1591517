/*
 * Calls saveAs on the tracker for every action event it receives; the event's details are not
 * used.
 */
package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveAsActionListener implements ActionListener {
  private TourneyTracker tracker;

  SaveAsActionListener(TourneyTracker tracker) { this.tracker = tracker; }

  @Override
  public final void actionPerformed(ActionEvent e) { this.tracker.saveAs(); }
}
