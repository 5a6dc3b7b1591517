package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to ViewPicksDialog.showOptions for the held owner.
 */
final class PanelAccess000Listener implements ActionListener {
  private ViewPicksDialog owner;

  PanelAccess000Listener(ViewPicksDialog owner) { this.owner = owner; }

  @Override
  public final void actionPerformed(ActionEvent e) { this.owner.showOptions(); }
}
