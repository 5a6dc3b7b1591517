/*
 * A window-closing event runs validateSettings on the held SettingsDialog; the listener closes
 * nothing itself and ignores other window events.
 */
package com.jalvorix.tourneytracker;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class SettingsWindowCloseListener extends WindowAdapter {
  private SettingsDialog owner;

  SettingsWindowCloseListener(SettingsDialog owner) { this.owner = owner; }

  @Override
  public final void windowClosing(WindowEvent e) { this.owner.validateSettings(); }
}
