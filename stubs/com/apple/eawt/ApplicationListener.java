/*
 * Stand-in for Apple's EAWT ApplicationListener, which exists only in Apple's Java on a Mac.
 */
package com.apple.eawt;

import java.util.EventListener;

public interface ApplicationListener extends EventListener {

   void handleQuit(ApplicationEvent event);

   void handleAbout(ApplicationEvent event);

   void handlePreferences(ApplicationEvent event);

   void handleOpenFile(ApplicationEvent event);
}
