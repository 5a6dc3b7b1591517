/*
 * Calls cancel on the settings dialog for every action event it receives; the event's details are
 * not used.
 */
package com.jalvorix.tourneytracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SettingsCancelListener implements ActionListener {
  private SettingsDialog owner;

  SettingsCancelListener(SettingsDialog owner) { this.owner = owner; }

  @Override
  public final void actionPerformed(ActionEvent e) { this.owner.cancel(); }
}
