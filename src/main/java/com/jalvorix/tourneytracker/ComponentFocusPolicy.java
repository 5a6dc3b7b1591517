/*
 * Cycles keyboard focus through the owning edit dialog's inputFields list in index order, wrapping
 * from the last field to the first and back, and ignores the container argument. Every method
 * reads owner.inputFields at call time and indexes element 0 or size - 1, so the list must hold at
 * least one component.
 */
package com.jalvorix.tourneytracker;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;

public final class ComponentFocusPolicy extends FocusTraversalPolicy {
  private EditParticipantsDialog owner;

  public ComponentFocusPolicy(EditParticipantsDialog owner) { this.owner = owner; }

  @Override
  public final Component getFirstComponent(Container aContainer) { return (Component)this.owner.inputFields.elementAt(0); }

  @Override
  public final Component getLastComponent(Container aContainer) { return (Component)this.owner.inputFields.elementAt(this.owner.inputFields.size() - 1); }

  @Override
  public final Component getDefaultComponent(Container aContainer) { return (Component)this.owner.inputFields.elementAt(0); }

  @Override
  public final Component getComponentAfter(Container aContainer, Component aComponent) {
    int index;
    // The scan leaves index at the component's position, or at size when it is not in the list.
    // Both the last field and an unknown component then give field 0: with three fields, after
    // field 2 comes field 0.
    for(index = 0; index < this.owner.inputFields.size() && !aComponent.equals(this.owner.inputFields.elementAt(index)); ++index) ;

    Component next;
    if (index < this.owner.inputFields.size() - 1) next = (Component)this.owner.inputFields.elementAt(index + 1);
    else next = (Component)this.owner.inputFields.elementAt(0);

    return next;
  }

  @Override
  public final Component getComponentBefore(Container aContainer, Component aComponent) {
    int index;
    for(index = 0; index < this.owner.inputFields.size() && !aComponent.equals(this.owner.inputFields.elementAt(index)); ++index) ;

    Component previous;
    // With three fields, before field 0 comes field 2. An unknown component leaves index at 3,
    // which also gives field 2.
    if (index > 0) previous = (Component)this.owner.inputFields.elementAt(index - 1);
    else if (index == 0) previous = (Component)this.owner.inputFields.elementAt(this.owner.inputFields.size() - 1);
    else previous = (Component)this.owner.inputFields.elementAt(0);

    return previous;
  }
}
