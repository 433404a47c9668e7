package com.ixtavio.mobad.core.ipc;

/**
 * The video source that a web page with video plays.
 */
public interface VideoSource {
}
