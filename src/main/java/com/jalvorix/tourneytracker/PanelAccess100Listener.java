package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to ViewPicksDialog.selectAllPicks for the held owner.
 */
final class PanelAccess100Listener implements ActionListener {
  private ViewPicksDialog owner;

  PanelAccess100Listener(ViewPicksDialog owner) { this.owner = owner; }

  @Override
  public final void actionPerformed(ActionEvent e) { this.owner.selectAllPicks(); }
}
