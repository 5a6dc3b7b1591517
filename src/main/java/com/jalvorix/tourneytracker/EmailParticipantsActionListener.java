package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to TourneyTracker.emailParticipants for the held tracker.
 */
final class EmailParticipantsActionListener implements ActionListener {
  private TourneyTracker tracker;

  EmailParticipantsActionListener(TourneyTracker tracker) { this.tracker = tracker; }

  @Override
  public final void actionPerformed(ActionEvent e) { TourneyTracker.emailParticipants(this.tracker); }
}
