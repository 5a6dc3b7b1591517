package com.jalvorix.tourneytracker;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Passes each focus-lost event, with its event, to SettingsDialog.customField2NameChanged.
 */
final class CustomField2NameListener extends FocusAdapter {
  private SettingsDialog owner;

  CustomField2NameListener(SettingsDialog owner) { this.owner = owner; }

  @Override
  public final void focusLost(FocusEvent e) { SettingsDialog.customField2NameChanged(this.owner, e); }
}
