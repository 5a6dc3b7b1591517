package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to TourneyTracker.editSettings for the held tracker.
 */
final class EditSettingsActionListener implements ActionListener {
  private TourneyTracker tracker;

  EditSettingsActionListener(TourneyTracker tracker) { this.tracker = tracker; }

  @Override
  public final void actionPerformed(ActionEvent e) { TourneyTracker.editSettings(this.tracker); }
}
