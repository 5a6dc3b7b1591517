package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to ViewPicksDialog.selectAllPicks for the held owner.
 */
final class SelectAllPicksListener implements ActionListener {
  private ViewPicksDialog owner;

  SelectAllPicksListener(ViewPicksDialog owner) { this.owner = owner; }

  @Override
  public final void actionPerformed(ActionEvent e) { this.owner.selectAllPicks(); }
}
