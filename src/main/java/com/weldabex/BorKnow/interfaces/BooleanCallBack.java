/*
 * Callback that passes one boolean result back to whoever registered it.
 */
package com.weldabex.BorKnow.interfaces;

public interface BooleanCallBack {
  void isTrue( boolean isTrue );
}
