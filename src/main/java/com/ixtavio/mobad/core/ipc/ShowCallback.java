package com.ixtavio.mobad.core.ipc;

/**
 * The callback the show screen hands over with its show events.
 */
public interface ShowCallback {
}
