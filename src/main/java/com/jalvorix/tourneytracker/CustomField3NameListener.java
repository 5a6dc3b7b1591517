package com.jalvorix.tourneytracker;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Passes each focus-lost event, with its event, to SettingsDialog.customField3NameChanged.
 */
final class CustomField3NameListener extends FocusAdapter {
  private SettingsDialog owner;

  CustomField3NameListener(SettingsDialog owner) { this.owner = owner; }

  @Override
  public final void focusLost(FocusEvent e) { SettingsDialog.customField3NameChanged(this.owner, e); }
}
