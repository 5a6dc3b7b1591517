package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to SettingsDialog.collectCustomField3Changed for the held owner.
 */
final class CollectCustomField3Listener implements ActionListener {
  private SettingsDialog owner;

  CollectCustomField3Listener(SettingsDialog owner) { this.owner = owner; }

  @Override
  public final void actionPerformed(ActionEvent e) { SettingsDialog.collectCustomField3Changed(this.owner); }
}
