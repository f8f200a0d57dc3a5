/*
 * Q0 is final: it first attaches the subclass's listener to the u_2, then passes the value from
 * buildValue to its d method.
 */
package ui.presenters;

import cw.p_2;
import cw.u_2;

public abstract class ResultOperation extends p_2 {

  @Override protected final void Q0(u_2 stateObservable) {
    attachListener(stateObservable);
    Object state = buildValue();
    stateObservable.d(state);
  }

  protected abstract Object buildValue();

  protected abstract void attachListener(u_2 stateObservable);

}
