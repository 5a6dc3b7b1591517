package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to ViewPicksDialog.showOptions for the held owner.
 */
final class PicksOptionsListener implements ActionListener {
  private ViewPicksDialog owner;

  PicksOptionsListener(ViewPicksDialog owner) { this.owner = owner; }

  @Override
  public final void actionPerformed(ActionEvent e) { this.owner.showOptions(); }
}
