package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to SettingsDialog.access$1000 for the held owner.
 */
final class OwnerAccess1000Listener implements ActionListener {
  private SettingsDialog owner;

  OwnerAccess1000Listener(SettingsDialog owner) { this.owner = owner; }

  @Override
  public final void actionPerformed(ActionEvent e) { SettingsDialog.access$1000(this.owner); }
}
