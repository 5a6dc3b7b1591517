package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to SettingsDialog.collectCustomField3Changed for the held owner.
 */
final class OwnerAccess1000Listener implements ActionListener {
  private SettingsDialog owner;

  OwnerAccess1000Listener(SettingsDialog owner) { this.owner = owner; }

  @Override
  public final void actionPerformed(ActionEvent e) { SettingsDialog.collectCustomField3Changed(this.owner); }
}
