package alvolio.ia.gui.kernel.rescue;

/**
 * Messages sent between the rescue server and client.
 */
enum RescueToken {
   /** Starts the rescue procedure */
   RESCUE,
   
   /** Cancels the rescue procedure */
   CANCEL,
   
   /** Checks whether the rescue server is operational */
   PING;
   
}
