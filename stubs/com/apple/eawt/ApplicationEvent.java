/*
 * Stand-in for Apple's EAWT ApplicationEvent, which exists only in Apple's Java on a Mac.
 */
package com.apple.eawt;

import java.util.EventObject;

public class ApplicationEvent extends EventObject {
   private static final long serialVersionUID = 1L;

   private final String filename;
   private boolean handled;

   public ApplicationEvent(Object source, String filename) {
      super(source);
      this.filename = filename;
   }

   public String getFilename() {
      return filename;
   }

   public void setHandled(boolean handled) {
      this.handled = handled;
   }

   public boolean isHandled() {
      return handled;
   }
}
