package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each action event runs tracker.editParticipants(); the event is ignored.
 */
final class EditParticipantsActionListener implements ActionListener {
  private TourneyTracker tracker;

  EditParticipantsActionListener(TourneyTracker tracker) { this.tracker = tracker; }

  @Override
  public final void actionPerformed(ActionEvent e) { this.tracker.editParticipants(); }
}
